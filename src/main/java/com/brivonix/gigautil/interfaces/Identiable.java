package com.brivonix.gigautil.interfaces;

// Esta interface deve ser implementa
// por qualquer objeto que será transferido via socket.
// Um identificador anexado a ele, se faz necessário.
public interface Identiable {

	/**
	 * Returned as Object, so any key type can serve as the identifier.
	 */
	public Object getId();

}
