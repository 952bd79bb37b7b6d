package br.com.renvivia.ggatlib.ggutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.renvivia.ggatlib.ggutils.demo.MyJson;

import java.awt.Point;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class ConversionsTest {

	@Test
	public void conversionsHashesAndBase64() throws Exception {
		assertArrayEquals(new byte[] { (byte) 0xDE, (byte) 0xAD, (byte) 0xBE, (byte) 0xEF }, ConvertUtils.intToByteArray(0xDEADBEEF, 0));
		assertArrayEquals(new byte[] { (byte) 0xE8, 0x03 }, ConvertUtils.intToByteArray(Integer.reverseBytes(1000), 2));
		assertEquals(0xFADA, ConvertUtils.byteArrayToInt(new byte[] { (byte) 0xFA, (byte) 0xDA }, 4));
		assertEquals(0xFADABEEEDEADBEEFL, ConvertUtils.byteArrayToLong(ConvertUtils.longToByteArray(0xFADABEEEDEADBEEFL, 0), 0));
		assertEquals(255, ConvertUtils.byteToInt((byte) 0xFF));
		assertArrayEquals(new int[] { 0xFA, 0x11 }, ConvertUtils.byteArrayToIntArray(ConvertUtils.intArrayToByteArray(new int[] { 0xFA, 0x11, 0x22 }, 2), 0));

		assertEquals(16000L, ByteUnit.KILOBYTES.toBytes(16L).longValue());
		assertEquals(9000000000000000000L, ByteUnit.BYTES.convert(9L, ByteUnit.EXABYTES));
		assertEquals(Long.MAX_VALUE, ByteUnit.EXABYTES.toBytes(16L).longValue());
		assertEquals(5L, ByteUnit.MEGABYTES.convert(5000000L, ByteUnit.BYTES));
		assertEquals("16.0 KB", ByteUnit.readableUnit(16000L));
		assertEquals("abcdefgh", StringUtils.wrapString("abcdefgh", 8, false));
		assertEquals("...efghi", StringUtils.wrapString("abcdefghi", 8, false));

		assertEquals("DBDC42922EF42871E06E166C628D1314",
				HexUtils.byteArrayToString(EncryptionUtils.generateHash("Carlos Mendes Silva", "MD5", "UTF-8"), "", 0));
		assertTrue(EncryptionUtils.createRandomUUID(15).matches("[0-9A-F]{15}"));
		byte[] encoded = EncryptionUtils.encodeBase64String("Carlos Mendes Silva");
		assertEquals("Q2FybG9zIE1lbmRlcyBTaWx2YQ==", new String(encoded, StandardCharsets.UTF_8));
		assertEquals("Carlos Mendes Silva", new String(EncryptionUtils.decodeBase64String("Q2FybG9zIE1lbmRlcyBTaWx2YQ=="), StandardCharsets.UTF_8));
		String object = new String(EncryptionUtils.encodeBase64Object(new Point(100, 150)), StandardCharsets.UTF_8);
		assertEquals(new Point(100, 150), EncryptionUtils.decodeBase64Object(object));
	}

	/** ListenerHelper finds the method by name, so the listener class is public. */
	public static class ValueListener {
		public String changed(String value) {
			if (value.isEmpty())
				throw new IllegalArgumentException("no value");
			return value;
		}
	}

	@Test
	public void aListenerThatFailsMakesInvokeFail() {
		ListenerHelper<ValueListener> listeners = new ListenerHelper<ValueListener>();
		listeners.add(new ValueListener());
		assertEquals("on", listeners.invoke("changed", "on"));
		assertThrows(RuntimeException.class, () -> listeners.invoke("changed", ""));
	}

	@Test
	public void formattedJsonKeepsStringValuesAsTheyAre() {
		assertEquals("{ \"Name\" : \"Ana  Maria\", \"Age\" : 30, \"Address\" : \"Rua B de Xis\" }",
				JsonUtils.toJson(new MyJson("Ana  Maria", 30, "Rua B de Xis"), true));
	}

	@Test
	public void readTextGivesTheWholeTextOfAFileWithAccents() throws Exception {
		// FileUtils reads with the platform charset, so the file is written in it.
		String text = new String("Configuração de acesso".getBytes(Charset.defaultCharset()), Charset.defaultCharset());
		File file = File.createTempFile("ggutils", ".txt");
		try {
			Files.write(file.toPath(), text.getBytes(Charset.defaultCharset()));
			assertEquals(text, FileUtils.readText(file.getPath(), 0, 0));
		} finally {
			file.delete();
		}
	}
}
