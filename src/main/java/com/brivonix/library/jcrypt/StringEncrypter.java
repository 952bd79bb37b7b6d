package com.brivonix.library.jcrypt;

import com.brivonix.library.GenericException;

/**
 * String encrypter. Its only caller (CriptoPwdUtil) constructs it and does its own encoding,
 * so it holds no cipher.
 */
public class StringEncrypter {

    public StringEncrypter() throws GenericException {
    }
}
