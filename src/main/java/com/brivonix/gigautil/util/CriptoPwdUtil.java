package com.brivonix.gigautil.util;

import com.brivonix.library.GenericException;
import com.brivonix.library.jcrypt.StringEncrypter;
import com.thoughtworks.xstream.core.util.Base64Encoder;

public class CriptoPwdUtil {

	StringEncrypter _stringEncrypter = null;

	/**
	 * Método construtor - instancia um StringEncrypter
	 */
	public CriptoPwdUtil() {
		try {
			_stringEncrypter = new StringEncrypter();
		} catch (GenericException e) {
			Log.LOGGER.error("Erro ao criar a criptografia: ", e);
			_stringEncrypter = null;
		}
	}
	
	/**
	 * Codifica a senha em Base64.
	 * 
	 * @param pwd A senha não codificada
	 * @return A senha codificada
	 */
	public String encrypt(String pwd) {
		return new Base64Encoder().encode( pwd.getBytes() );

	}

	/**
	 * Decodifica a senha em Base64.
	 * 
	 * @param pwd A senha codificada
	 * @return A senha decodificada
	 */
	public String decrypt(String pwd) {
		return new String(new Base64Encoder().decode( pwd ));
	}

	/**
	 * Aplica o XOR com a constante 9999 no número
	 * 
	 * @param num O número
	 * @return O número após o XOR
	 */
	public static Integer XORNumber(int num) {
		return num ^ 9999;
	}

	/**
	 * Verifica se a senha é correta.
	 * 
	 * @param pwdInput A senha do input
	 * @param pwdBd A senha salva na base de dados
	 * @return True senha correta, False senha incorreta
	 */
	public boolean verifyPwd(String pwdInput, String pwdBd) {
		if (pwdInput == null || pwdInput.trim().length() <= 0) {
			return false;
		} else {
			pwdInput = encrypt(pwdInput);
			return pwdInput.equals(pwdBd);
		}
	}
	
	/**
	 * Testa a criptografia
	 * @param args
	 *            Argumentos ignorados
	 */
	public static void main(String args[]) {
		CriptoPwdUtil util = new CriptoPwdUtil();
		String pwd = "admin";
		String newPwd = util.encrypt(pwd);
		System.out.println(newPwd);
		if (util.verifyPwd(pwd, newPwd)) {
			System.out.println("Correto");
		} else {
			System.out.println("Incorreto");
		}
		System.out.println(util.decrypt( newPwd ));
	}
	
}
