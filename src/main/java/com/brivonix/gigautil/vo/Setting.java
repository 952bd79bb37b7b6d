/*
 * Holds a setting as a command number and a value, plus a modified flag and an ipMac string.
 * Equality and hashing rest on the command number alone.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

public class Setting implements Serializable {

	private static final long serialVersionUID = 6060342656152981688L;
		
	private Number _cmd;
	
	private Number _val;
	
	private boolean _modified;
	
	private String _ipMac;

	public Number getCmd() {
		return _cmd;
	}

	public void setCmd(Number _cmd) {
		this._cmd = _cmd;
	}

	public Number getVal() {
		return _val;
	}

	public void setVal(Number _val) {
		this._val = _val;
	}

	public void setModified(boolean modified) {
		this._modified = modified;		
	}
	
	public boolean getModified(){
		return this._modified;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the command's intValue, so command 3 hashes to 31*1+3 = 34 and a null command
		// hashes to 31. Value, flag and ipMac play no part, which matches equals.
		result = prime * result + ((_cmd == null) ? 0 : _cmd.intValue());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Setting))
			return false;
		Setting other = (Setting) obj;
		if (_cmd == null) {
			if (other._cmd != null)
				return false;
		} else if (other._cmd == null || _cmd.intValue() != other._cmd.intValue())
			return false;
		return true;
	}

	public void setIpMac(String ipMac)
	{
		this._ipMac = ipMac;
	}
	
	public String getIpMac()
	{
		return this._ipMac;
	}
}
