package com.brivonix.giga.custom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JPasswordField;

import org.junit.Test;

/**
 * The check of the required fields of the client's forms before they are saved.
 */
public class ValidatorCommonUtilTest {

	@Test
	public void aRequiredPasswordIsKeptAsTyped() {
		JPasswordField password = new JPasswordField(" secret ");
		assertTrue(ValidatorCommonUtil.validateFieldsRequired(new Object[] { password }));
		assertEquals(" secret ", new String(password.getPassword()));
	}
}
