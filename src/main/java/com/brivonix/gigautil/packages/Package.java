/*
 * Serializable envelope sent over a socket. It holds a numeric id, an int command code from
 * CommandsConstant, an arbitrary payload object, a response type with an optional message key, and
 * flags for database connection, source, controller index and editability. Senders fill it through
 * setters. Receivers such as CommonGuiUtil.processResponse read the type and key to decide whether
 * to show an error. Identity rests on the id alone.
 */
package com.brivonix.gigautil.packages;

import com.brivonix.gigautil.enumerator.TypeResponseEnum;

import java.io.Serializable;

// Classe que define qual objeto sera transportado via socket
public class Package implements Serializable {

	/**
	 * Kept fixed so both socket ends deserialize the same class; changing it breaks the exchange
	 * with peers built on the old value.
	 */
	private static final long serialVersionUID = -8372504452547926393L;

	private long _id = 0;
	private int _command = 0;
	private Object _object = null;
	/**
	 * A new package reports SUCCESS until setType changes it, so processResponse does not treat it
	 * as an error.
	 */
	private TypeResponseEnum _type = TypeResponseEnum.SUCCESS;
	private String _keyMsg = null;
	private boolean _dataBaseConnected = true;
	private int _sourceId = 0;
	private int _indexOfController = 0;
	private boolean _isEditable = true;

	public boolean isDataBaseConnected() {
		return _dataBaseConnected;
	}

	public void setDataBaseConnected(boolean dataBaseConnected) {
		_dataBaseConnected = dataBaseConnected;
	}

	public long getId() {
		return _id;
	}

	public void setId(long id) {
		_id = id;
	}

	public int getCommand() {
		return _command;
	}

	public void setCommand(int command) {
		_command = command;
	}

	public Object getObject() {
		return _object;
	}

	public void setObject(Object object) {
		_object = object;
	}

	public TypeResponseEnum getType() {
		return _type;
	}

	public void setType(TypeResponseEnum type) {
		_type = type;
	}

	public String getKeyMsg() {
		return _keyMsg;
	}

	public void setKeyMsg(String keyMsg) {
		_keyMsg = keyMsg;
	}

	public void setIndexOfController(int indexOfController) {
		this._indexOfController = indexOfController;
	}

	public int getIndexOfController() {
		return _indexOfController;
	}

	/**
	 * Two packages are equal when their ids match, whatever their command or payload; two packages
	 * whose id was never set both have id 0 and so compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Package) {
			if (((Package) obj).getId() == this.getId()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(_id);
	}

	public void setSourceId(int sourceId) {
		this._sourceId = sourceId;
	}

	public int getSourceId() {
		return _sourceId;
	}

	@Override
	public String toString() {
		String object = null;
		if (_object != null) {
			object = _object.toString();
		}
		return new StringBuilder("Command: ").append(_command).append("; Id: ").append(_id).append("; Object: ").append(object).toString();
	}

	public void setIsEditable(boolean isEditable) {
		this._isEditable = isEditable;
	}

	public boolean isEditable() {
		return _isEditable;
	}
}
