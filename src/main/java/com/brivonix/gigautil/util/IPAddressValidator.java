/*
 * Accepts only dotted IPv4 text made of four decimal octets from 0 to 255.
 */
package com.brivonix.gigautil.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IPAddressValidator {

	/**
	 * Leading zeros fail: "010" and "256" never match, while "0" does.
	 */
	private static final String OCTET = "(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])";

	private Pattern _pattern;

	public IPAddressValidator() {
		_pattern = Pattern.compile("^" + OCTET + "\\." + OCTET + "\\." + OCTET + "\\." + OCTET + "$");
	}

	public boolean validate(String ip) {
		Matcher mat = _pattern.matcher(ip);
		return mat.matches();
	}
}
