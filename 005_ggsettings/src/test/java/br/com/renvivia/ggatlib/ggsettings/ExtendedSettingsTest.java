package br.com.renvivia.ggatlib.ggsettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.com.renvivia.ggatlib.ggsettings.demo.MyJson;

import java.awt.Point;
import java.io.File;

import org.junit.Test;

public class ExtendedSettingsTest {

	@Test
	public void typedSettingsAreSavedAndReadBack() throws Exception {
		File file = File.createTempFile("ggsettings", ".settings");
		file.deleteOnExit();

		ExtendedSettings out = new ExtendedSettings(file.getPath(), "utf-8", true, true, false);
		out.set("general.port", Integer.valueOf(123));
		out.beginGroup("Typed");
		out.set("flag", Boolean.TRUE);
		out.set("big", Long.valueOf(123456789987654321L));
		out.set("point", new Point(25, 15));
		out.set("variant", "The sum of ${1} + ${2} is ${3} !");
		out.setJson("json", new MyJson("Alex", 36, "Rua A"));
		out.set("flags", "|", new Boolean[] { true, false, true });
		out.set("numbers", "/", new Integer[] { 1, 2, 3 });
		out.set("ratios", ":", new Double[] { 3.14159, 0.5 });
		out.endGroup();
		out.save();

		ExtendedSettings in = new ExtendedSettings(file.getPath());
		assertEquals(Integer.valueOf(123), in.get("general.port", 0));
		in.beginGroup("Typed");
		assertEquals(Boolean.TRUE, in.get("flag", false));
		assertEquals(Long.valueOf(123456789987654321L), in.get("big", 0L));
		assertEquals(new Point(25, 15), in.get("point", new Point()));
		assertEquals("The sum of 2 + 3 is 5 !", in.getVariant("variant", 2, 3, 5));
		assertEquals(new MyJson("Alex", 36, "Rua A").toString(), in.getJson("json", new MyJson()).toString());
		assertArrayEquals(new Boolean[] { true, false, true }, in.get("flags", "|", new Boolean[] { false }));
		assertArrayEquals(new Integer[] { 1, 2, 3 }, in.get("numbers", "/", new Integer[] { 0 }));
		assertArrayEquals(new Double[] { 3.14159, 0.5 }, in.get("ratios", ":", new Double[] { 0.0 }));
		assertEquals(Integer.valueOf(7), in.get("missing", 7));
		in.endGroup();
	}
}
