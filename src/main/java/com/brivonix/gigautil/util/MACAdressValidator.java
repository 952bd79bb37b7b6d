/*
 * Checks that a string is six hex-digit pairs joined by colons or hyphens.
 */
package com.brivonix.gigautil.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MACAdressValidator {
	
	private Pattern _pattern;

	public MACAdressValidator() {
		// Each separator is matched on its own, so a mixed form like 00:1A-2B:3C:4D:5E passes.
		_pattern = Pattern.compile("^([0-9a-fA-F][0-9a-fA-F][:-]){5}([0-9a-fA-F][0-9a-fA-F])$", Pattern.CASE_INSENSITIVE);
	}
	
	public boolean validate(String MAC) {
		Matcher mat = _pattern.matcher(MAC);
		return mat.matches();
	}
}
