/*
 * Checks that ExtendedSettings keeps typed values through a save and a fresh load, and how it
 * loads a file in which a group name appears twice. The first test writes plain, grouped, JSON and
 * array values into a temp file with one instance. It then reads them back with a second instance
 * built from the path alone. The second test writes the file text by hand and reads it.
 */
package br.com.renvivia.ggatlib.ggsettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.com.renvivia.ggatlib.ggsettings.demo.MyJson;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ExtendedSettingsTest {

	@Test
	public void typedSettingsAreSavedAndReadBack() throws Exception {
		File file = File.createTempFile("ggsettings", ".settings");
		file.deleteOnExit();

		// A separate writer instance is used so the reads below come from the file, not from
		// memory held by this object.
		ExtendedSettings out = new ExtendedSettings(file.getPath(), "utf-8", true, true, false);
		out.set("general.port", Integer.valueOf(123));
		out.beginGroup("Typed");
		out.set("flag", Boolean.TRUE);
		out.set("big", Long.valueOf(123456789987654321L));
		out.set("point", new Point(25, 15));
		// The ${n} markers are filled from getVariant's arguments in order: 2, 3 and 5 give "The
		// sum of 2 + 3 is 5 !".
		out.set("variant", "The sum of ${1} + ${2} is ${3} !");
		out.setJson("json", new MyJson("Alex", 36, "Rua A"));
		// Array values are stored with the separator passed here, and the reads below must use the
		// same separator.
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
		// The one-element defaults only supply the element type; the stored arrays must come back
		// instead.
		assertArrayEquals(new Boolean[] { true, false, true }, in.get("flags", "|", new Boolean[] { false }));
		assertArrayEquals(new Integer[] { 1, 2, 3 }, in.get("numbers", "/", new Integer[] { 0 }));
		assertArrayEquals(new Double[] { 3.14159, 0.5 }, in.get("ratios", ":", new Double[] { 0.0 }));
		// "missing" was never written, so the default 7 comes back.
		assertEquals(Integer.valueOf(7), in.get("missing", 7));
		in.endGroup();
	}

	@Test
	public void aGroupRepeatedInTheFileIsLoadedWithTheGroupsAfterIt() throws Exception {
		File file = File.createTempFile("ggsettings", ".settings");
		file.deleteOnExit();
		// Four headers but three names: [First] appears twice, with key1 under the first header
		// and key3 under the second.
		Files.write(file.toPath(), "[First]\nkey1 = 1\n[Second]\nkey2 = 2\n[First]\nkey3 = 3\n[Third]\nkey4 = 4\n".getBytes("utf-8"));

		ExtendedSettings in = new ExtendedSettings(file.getPath());
		// A repeated name is counted once.
		assertEquals(3, in.groupCount());
		in.beginGroup("First");
		assertEquals(Integer.valueOf(3), in.get("key3", 0));
		// Third is entered without ending First; its key4 must still be found.
		in.beginGroup("Third");
		assertEquals(Integer.valueOf(4), in.get("key4", 0));
		in.endGroup();
	}
}
