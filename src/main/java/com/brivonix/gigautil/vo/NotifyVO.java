/*
 * Serializable notification payload carrying a controller id, a model code and a tag serial.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

public class NotifyVO implements Serializable
{
	private static final long serialVersionUID = -9115641316535031964L;
	
	/**
	 * The controller id starts at -1, the model at 0 and the tag serial at null until setters
	 * replace them.
	 */
	private int _controllerID = -1;
	private short _model = (short)0;
	private Number _tagSerial = null;

	public int getControllerID()
	{
		return _controllerID;
	}

	public void setControllerID(int id)
	{
		this._controllerID = id;
	}

	public short getModel()
	{
		return _model;
	}

	public void setModel(short model)
	{
		this._model = model;
	}

	public Number getTagSerial()
	{
		return _tagSerial;
	}

	public void setTagSerial(Number tagSerial)
	{
		this._tagSerial = tagSerial;
	}
}
