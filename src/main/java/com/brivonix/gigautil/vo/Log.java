/*
 * Maps one row of the logs table through JPA and decodes two raw byte columns. getActivatedDoors
 * reads the doors bitmap into door numbers on every call. parseControlInfo reads the first
 * controlInfo byte into a LogControlInfo and stores it, so getLogControlInfo returns null until
 * parseControlInfo has run. The transient values (_vLow, _tagSerial, _logControlInfo and
 * _sensorStatus) live only in memory and are never written to the table.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "logs")
public class Log implements Serializable {

	private static final long serialVersionUID = 2800583106462526013L;

	@Id
	@SequenceGenerator(name = "LOGS_SEQ")
	@Column(name="log_id")
	private Number logId;
	
	@Column(name="controller_id")
	private Number controllerId;
	
	@Column(name="log_date")
	private Timestamp logDate;
	
	@Column(name="user_id")
	private Number userId;
	
	@Column(name="type_id")
	private Number typeId;
	
	@Column(name="control_info")
	private byte[] controlInfo;
	
	@Column(name="controller_model")
	private Short model;

	@Column(name="doors")
	private byte[] doors;
	
	@Transient
	private boolean _vLow;
	
	@Transient
	private Number _tagSerial;
	
	@Transient
	private LogControlInfo _logControlInfo;
	
	@Transient
	private SensorStatus _sensorStatus=null;

	public Number getLogId() {

		return logId;
	}

	public void setLogId(Number logId) {

		this.logId = logId;
	}

	public Number getControllerId() {

		return controllerId;
	}

	public void setControllerId(Number controllerId) {

		this.controllerId = controllerId;
	}

	public Timestamp getLogDate() {

		return logDate;
	}

	public void setLogDate(Timestamp logDate) {

		this.logDate = logDate;
	}

	public Number getUserId() {

		return userId;
	}

	public void setUserId(Number userId) {

		this.userId = userId;
	}

	public Number getTypeId() {

		return typeId;
	}

	public void setTypeId(Number typeId) {

		this.typeId = typeId;
	}

	public byte[] getControlInfo() {

		return controlInfo;
	}

	public void setControlInfo(byte[] controlInfo) {

		this.controlInfo = controlInfo;
	}

	public byte[] getDoors() {

		return doors;
	}

	public void setDoors(byte[] doors) {

		this.doors = doors;
	}

	/**
	 * 
	 * @param vLow
	 *            the vLow to set
	 */
	public void setVLow(boolean vLow) {

		_vLow = vLow;
	}

	public boolean getVLow() {

		return this._vLow;
	}

	public void setTagSerial(Number tagSerial) {

		_tagSerial = tagSerial;
	}

	public Number getTagSerial() {

		return _tagSerial;
	}

	public LogControlInfo getLogControlInfo() {

		return _logControlInfo;
	}

	public void setLogControlInfo(LogControlInfo _controlInfo) {

		this._logControlInfo = _controlInfo;
	}

	/**
	 * Devuelvo un array con el id de la puerta que fue desbloqueada
	 * 
	 * @return numeros de las puertas activadas, empezando en 1
	 */
	public ArrayList<String> getActivatedDoors() {

		int result = 0;
		int i = 0;
		ArrayList<String> ports = new ArrayList<String>();

		if (this.getDoors() == null) {
			return ports;
		} else {
			// The array is read in place and not copied. Each byte stands for eight doors, and the
			// counter i keeps numbering on from the previous byte.
			byte[] clone = this.getDoors();
			/*
			 * Viene de a 1 byte x 8 bits, o sea, x 8 puertas. Extraigo bit por
			 * bit.
			 */
			for (byte aux : clone) {
				// The first test reads bit 7. Later steps shift by 6 - j, because additive
				// operators bind tighter than >>, so the bits are read from 7 down to 0. Only the
				// lowest bit is kept after each shift, so sign extension of negative bytes does
				// not change the result. For example, doors {0x81, 0x01} gives "1", "8" and "16":
				// bit 7 of byte n is door 8n+1 and bit 0 is door 8n+8.
				byte shifted = (byte) (aux >> 7);
				int j = 0;
				/*
				 * Como cada byte contiene 8 bits (puertas), las extraigo de a
				 * 1.
				 */
				while (j < 8) {
					/*
					 * Tomo los bits del 7 al 0 y pregunto si es 1 o 0.
					 * Si es 1, prendido, activada (desbloqueada).
					 */
					result = shifted & 1;
					if (result > 0)
						ports.add(i + 1 + "");

					/* Paso al siguiente desplazamiento. */
					shifted = (byte) (aux >> 6 - j);
					// j counts the eight bits of the current byte, while i keeps counting across
					// all bytes and so sets the door number.
					j++;
					i++;
				}
			}
			// An empty array, or one with no bit set, yields an empty list. The entries are
			// decimal strings, not numbers.
			return ports;
		}
	}

	public void parseControlInfo() {

		// Requires controlInfo to be non-null and at least one byte long. Otherwise this line
		// throws NullPointerException or ArrayIndexOutOfBoundsException, and no LogControlInfo is
		// stored.
		byte firstBitmap = this.getControlInfo()[0];
		int result = 0;
		/* Bit 1. */
		firstBitmap = (byte) (firstBitmap >> 1);
		result = ((firstBitmap) >> 0) & 1;

		LogControlInfo logControlInfo = new LogControlInfo();
		/* Seteo el valor del bit 1. */
		logControlInfo.setButton4(result > 0 ? true : false);

		/* Bit 2. */
		firstBitmap = (byte) (firstBitmap >> 1);
		result = ((firstBitmap) >> 0) & 1;
		logControlInfo.setButton3(result > 0 ? true : false);

		/* Bit 3. */
		firstBitmap = (byte) (firstBitmap >> 1);
		result = ((firstBitmap) >> 0) & 1;
		logControlInfo.setButton2(result > 0 ? true : false);

		/* Bit 4. */
		firstBitmap = (byte) (firstBitmap >> 1);
		result = ((firstBitmap) >> 0) & 1;
		logControlInfo.setButton1(result > 0 ? true : false);

		/* Bit 5. */
		firstBitmap = (byte) (firstBitmap >> 1);
		result = ((firstBitmap) >> 0) & 1;
		logControlInfo.setSecondReader(result > 0 ? true : false);

		/* Bit 6. */
		firstBitmap = (byte) (firstBitmap >> 1);
		result = ((firstBitmap) >> 0) & 1;
		logControlInfo.setFirstReader(result > 0 ? true : false);

		/* Bit 7. */
		firstBitmap = (byte) (firstBitmap >> 1);
		result = ((firstBitmap) >> 0) & 1;
		logControlInfo.setControlOrigin(result > 0 ? true : false);

		/* El bit 0 no lo uso, lo ignoro. */

		/* Seteo el objeto. */
		this.setLogControlInfo(logControlInfo);
	}

public Short getModel() {
	
	return model;
}
public void setModel(Short model) {
	
	this.model = model;
}
public SensorStatus getSensorStatus() {
	return _sensorStatus;
}
public void setSensorStatus(SensorStatus _sensorStatus) {
	this._sensorStatus = _sensorStatus;
}
	

}
