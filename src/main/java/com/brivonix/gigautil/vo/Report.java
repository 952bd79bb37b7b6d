/*
 * Carries a report's filter object, of any type, together with a register count that stays null
 * until setCountRegister is called.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

public class Report implements Serializable {
	
	private static final long serialVersionUID = 3097623420499517403L;
	private Object filter;
	private Number _countRegister = null;
	
	public void setFilter(Object filter)
	{
		this.filter = filter;
	}
	
	public Object getFilter()
	{
		return this.filter;
	}
	public void setCountRegister(Number countRegister) {
		this._countRegister = countRegister;
	}
	public Number getCountRegister() {
		return _countRegister;
	}
}
