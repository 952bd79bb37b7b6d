package com.brivonix.gigautil.util;

public class HierarchyUtil {

	/**
	 * Gera o nome da hierarquia customizada.
	 * 
	 * @param userName
	 *            nome do usuário, pode ser null
	 * @return nome gerado.
	 */
	public static String generateName(String userName) {
		String name = "Hierarquia Customizada ";
		if (userName != null && !userName.isEmpty()) {
			name += userName;
		}
		return name;
	}

}
