package com.brivonix.giga.gui.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailValidatorUtil {
	private  Pattern pattern;
	private  Matcher matcher;
	/**
	 * The text after the last dot must be 2 to 4 word characters.
	 */
	private static final String EMAIL_PATTERN = "^([\\w-._]+)@([\\w\\S]+)\\.([\\w]{2,4})$";

	public EmailValidatorUtil() {
		pattern = Pattern.compile(EMAIL_PATTERN,Pattern.CASE_INSENSITIVE);
	}

	/**
	 * The whole string must match, and a null email throws NullPointerException.
	 */
	public  boolean validate(String email) {
		matcher = pattern.matcher(email);
		return matcher.matches();
	}
}
