/*
 * Serializable holder of seven boolean flags, a control origin, a first and second reader and four
 * buttons, each read and written through its own getter and setter.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

public class LogControlInfo implements Serializable
{
	private static final long serialVersionUID = 6402956298989874502L;
	/**
	 * Every flag starts false, so a freshly built instance reports no origin, reader or button
	 * until a setter turns it on.
	 */
	private boolean _controlOrigin = false;
	private boolean _firstReader = false;
	private boolean _secondReader = false;
	private boolean _button1 = false;
	private boolean _button2 = false;
	private boolean _button3 = false;
	private boolean _button4 = false;
	
	/**
	 * Getters use the get prefix instead of is, which JavaBeans introspection also accepts for
	 * boolean properties.
	 */
	public boolean getControlOrigin()
	{
		return _controlOrigin;
	}
	
	public void setControlOrigin(boolean controlOrigin)
	{
		this._controlOrigin = controlOrigin;
	}
	
	public boolean getFirstReader()
	{
		return _firstReader;
	}
	
	public void setFirstReader(boolean firstReader)
	{
		this._firstReader = firstReader;
	}

	public boolean getSecondReader()
	{
		return _secondReader;
	}
	
	public void setSecondReader(boolean secondReader)
	{
		this._secondReader = secondReader;
	}
	
	public boolean getButton1()
	{
		return _button1;
	}
	
	public void setButton1(boolean button1)
	{
		this._button1 = button1;
	}
	
	public boolean getButton2()
	{
		return _button2;
	}
	
	public void setButton2(boolean button2)
	{
		this._button2 = button2;
	}
	
	public boolean getButton3()
	{
		return _button3;
	}
	
	public void setButton3(boolean button3)
	{
		this._button3 = button3;
	}

	public boolean getButton4()
	{
		return _button4;
	}
	
	public void setButton4(boolean button4)
	{
		this._button4 = button4;
	}
}
