/*
 * Keeps four sensor on/off states and gives them equality and hashing that agree, so equal
 * statuses always hash alike.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

/**
 * Four on/off sensor flags, all false when created.
 */
public class SensorStatus implements Serializable{

	/**
	 * Changing this value makes SensorStatus data serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -3675328385633503316L;
	private boolean _sensor1 = false;
    private boolean _sensor2 = false;
    private boolean _sensor3 = false;
    private boolean _sensor4 = false;
    
    public boolean isSensor1() {
        return _sensor1;
    }
    public void setSensor1(boolean sensor1) {
        this._sensor1 = sensor1;
    }
    public boolean isSensor2() {
        return _sensor2;
    }
    public void setSensor2(boolean sensor2) {
        this._sensor2 = sensor2;
    }
    public boolean isSensor3() {
        return _sensor3;
    }
    public void setSensor3(boolean sensor3) {
        this._sensor3 = sensor3;
    }
    public boolean isSensor4() {
        return _sensor4;
    }
    public void setSensor4(boolean sensor4) {
        this._sensor4 = sensor4;
    }
    
	/**
	 * Equal when all four flags match, e.g. two statuses with only sensor2 set. Instances of
	 * subclasses also qualify through instanceof.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof SensorStatus)
		{
			SensorStatus sensorStatus = (SensorStatus) obj;
			if (sensorStatus.isSensor1() == this.isSensor1() &&
			   sensorStatus.isSensor2() == this.isSensor2() &&
			   sensorStatus.isSensor3() == this.isSensor3() && 
			   sensorStatus.isSensor4() == this.isSensor4())
			{
				return true;
			}
		}
		return false;
	} 

	@Override
	public int hashCode() {
		// Each flag adds 0 or 1 in base 31, so each of the 16 flag combinations gets its own hash,
		// from 0 to 30784; sensor1 and sensor4 set gives 1, 31, 961, then 29792.
		int result = _sensor1 ? 1 : 0;
		result = 31 * result + (_sensor2 ? 1 : 0);
		result = 31 * result + (_sensor3 ? 1 : 0);
		result = 31 * result + (_sensor4 ? 1 : 0);
		return result;
	}
}
