package com.brivonix.gigautil.exception;

// Esta exceção deve ser lancada/execuatada quando ocorrem problemas com o banco de dados
public class DatabaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public DatabaseException(String error) {
		// The message always begins with "DatabaseException: ", followed by the given text.
		super(new StringBuilder("DatabaseException: ").append(error).toString());
	}

}
