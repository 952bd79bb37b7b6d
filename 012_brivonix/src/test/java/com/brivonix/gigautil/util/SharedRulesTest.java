package com.brivonix.gigautil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivonix.gigautil.vo.Function;

import java.io.File;
import java.util.Arrays;

import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules of the shared classes that the client's forms rest on.
 */
public class SharedRulesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void textFieldSizeRefusesTextPastItsLength() {
		JTextField field = new JTextField();
		field.setDocument(new TextFieldSize(5));
		field.setText("12:30");
		assertEquals("12:30", field.getText());
		field.replaceSelection("x");
		assertEquals("a sixth character is refused", "12:30", field.getText());
		field.setText("123456");
		assertEquals("a longer text is refused whole", "", field.getText());
	}

	@Test
	public void ipAddressValidatorTakesDottedQuadsOnly() {
		IPAddressValidator validator = new IPAddressValidator();
		assertTrue(validator.validate("192.168.0.1"));
		assertTrue(validator.validate("255.255.255.0"));
		assertFalse(validator.validate("256.1.1.1"));
		assertFalse(validator.validate("10.0.0"));
		assertFalse(validator.validate("10.0.0.1.5"));
		assertFalse("a DNS name is no IP address", validator.validate("controller.local"));
	}

	@Test
	public void extensionFilterIgnoresCaseAndShowsFolders() throws Exception {
		ExtensionFileFilter filter = new ExtensionFileFilter("images", new String[] { "JPG", "PNG" });
		assertTrue(filter.accept(folder.newFile("photo.jpg")));
		assertTrue(filter.accept(folder.newFile("PHOTO2.PNG")));
		assertFalse(filter.accept(folder.newFile("song.mp3")));
		assertFalse(filter.accept(folder.newFile("jpg")));
		assertTrue(filter.accept(folder.newFolder("sub")));
		assertTrue(new ExtensionFileFilter("MP3", "mp3").accept(new File(folder.getRoot(), "alarm.MP3")));
	}

	@Test
	public void functionsAreEqualByIdWhateverItsNumberType() {
		Function fromServer = function(Integer.valueOf(3), "function_users");
		Function chosen = function(Long.valueOf(3), "other");
		assertEquals(fromServer, chosen);
		assertEquals(fromServer.hashCode(), chosen.hashCode());
		assertNotEquals(fromServer, function(Integer.valueOf(4), "function_users"));
		assertTrue("a list finds the preselected function", Arrays.asList(fromServer).contains(chosen));
		assertNotEquals("functions without an id are distinct", new Function(), new Function());
	}

	private static Function function(Number id, String name) {
		Function function = new Function();
		function.setFunctionId(id);
		function.setName(name);
		return function;
	}
}
