/*
 * Lets a form fill its fields from an object or clear them.
 */
package com.brivonix.giga.gui.interfaces;

public interface ICrudForm {
	public void setFields(Object subject);
	public void cleanFields();
}
