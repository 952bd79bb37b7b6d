package com.brivonix.giga.custom.interfaces;

/**
 * Contract for components that take an error flag from their owner.
 */
public interface IGigaComponent 
{
	/**
	 * 	Set to true to indicate an error
	 * @param error
	 */
	public void hasError(final boolean error);
	
}
