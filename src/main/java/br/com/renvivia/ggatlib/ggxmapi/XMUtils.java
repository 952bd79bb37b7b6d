package br.com.renvivia.ggatlib.ggxmapi;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class XMUtils {
	/**
	 * The digest must be at least 16 bytes long, since bytes 0 to 15 are read in pairs. The result
	 * is the prefix followed by 8 characters from 0-9, A-Z and a-z.
	 */
	public static String encryptPassword(final String prefix, String password,
		final String algorithm)
		throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		MessageDigest md;
		byte[] md5Hash;
		// Fill hash buffer
		md = MessageDigest.getInstance(algorithm);
		md5Hash = md.digest(password.getBytes("UTF-8"));
	
		// Create new password
		password = prefix;
	
		// Each pair of bytes is summed and reduced modulo 62. For bytes 0x10 and 0x20 the sum is
		// 48, which is in the lower-case range and becomes 'm' (48 + 61 = 109).
		for (int i = 0; i <= 7; i++)
		{
			// Add 2 values to a single value between [0 and 61]
			int value = ((md5Hash[2 * i] & 255) + (md5Hash[2 * i + 1] & 255)) % 62;
	
			// Encoded Values
			if (value >= 0 && value <= 9)
			{
				// Append value (digits [48, 57] asscii)
				password += (char)(value + 48);
			}
			else if (value >= 10 && value <= 35)
			{
				// Append value (Upper case [65, 90] asscii)
				password += (char)(value + 55);
			}
			else
			{
				// Append value (Lower case [97, 122] asscii)
				password += (char)(value + 61);
			}
		}
	
		return password;
	}
}
