/*
 * Checks that a whole login is 3 to 50 characters of letters, digits, dots, underscores or
 * hyphens, with letters matching in either case.
 */
package com.brivonix.giga.gui.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginValidatorUtil {

	private Pattern pattern;
	private Matcher matcher;

	private static final String LOGIN_PATTERN = "^[a-z0-9._-]{3,50}$";

	public LoginValidatorUtil() {
		pattern = Pattern.compile(LOGIN_PATTERN,
				java.util.regex.Pattern.CASE_INSENSITIVE);
	}

	public boolean validate(final String login) {

		matcher = pattern.matcher(login);
		return matcher.matches();
	}

}
