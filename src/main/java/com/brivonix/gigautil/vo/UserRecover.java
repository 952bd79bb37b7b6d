package com.brivonix.gigautil.vo;

/**
 * Classe utilizada para recuperar os dados de usuário.<br>
 */
public class UserRecover {
	
	/**
	 * Numeric fields start at -1 and references at null until their setter runs.
	 */
	private String _tagSerial = null;
	private int _timezoneCode = -1;
	private int _accessMode = -1;
	private boolean _antiPassback = false;
	/**
	 * Byte arrays are stored and returned as given, without copying, so callers share them with
	 * this object.
	 */
	private byte[] _relays = null;
	private int _controllerModel = -1;
	private int _userNumber = -1;
	private byte[] _fingerPrints = null;
	private int _pin = -1;
	
	/**
	 * @return the tagSerial
	 */
	public String getTagSerial() {
		return _tagSerial;
	}
	/**
	 * @param tagSerial the tagSerial to set
	 */
	public void setTagSerial(String tagSerial) {
		_tagSerial = tagSerial;
	}
	/**
	 * @return the timezoneCode
	 */
	public int getTimezoneCode() {
		return _timezoneCode;
	}
	/**
	 * @param timezoneCode the timezoneCode to set
	 */
	public void setTimezoneCode(int timezoneCode) {
		_timezoneCode = timezoneCode;
	}
	/**
	 * @return the accessMode
	 */
	public int getAccessMode() {
		return _accessMode;
	}
	/**
	 * @param accessMode the accessMode to set
	 */
	public void setAccessMode(int accessMode) {
		_accessMode = accessMode;
	}
	/**
	 * @return the antiPassback
	 */
	public boolean getAntiPassback() {
		return _antiPassback;
	}
	/**
	 * @param antiPassback the antiPassback to set
	 */
	public void setAntiPassback(boolean antiPassback) {
		_antiPassback = antiPassback;
	}
	/**
	 * @return the relays
	 */
	public byte[] getRelays() {
		return _relays;
	}
	/**
	 * @param relays the relays to set
	 */
	public void setRelays(byte[] relays) {
		_relays = relays;
	}
	public void setControllerModel( int controllerModel ){
		_controllerModel = controllerModel;
	}
	public int getControllerModel(){
		return _controllerModel;
	}
	public int getUserNumber() {
		return _userNumber;
	}
	public void setUserNumber(int userNumber) {
		_userNumber = userNumber;
	}
	public byte[] getFingerPrints(){
		return _fingerPrints;
	}
	public void setFingerPrints(byte[] fingerPrints) {
		_fingerPrints = fingerPrints;
	}
	public int getPin() {
		return _pin;
	}
	public void setPin(int pin) {
		_pin = pin;
	}
	@Override
	public String toString(){
		// Byte arrays are appended as object references, so fingerprints and relays print as type
		// and identity hash rather than their bytes. The PIN is left out of this text.
		return new StringBuilder("\n\nTAG_SERIAL: ").append(_tagSerial).append("\n").
		append("TIMEZONE: ").append(_timezoneCode).append("\n").
		append("ACCESS_MODE: ").append(_accessMode).append("\n").
		append("ANTI_PASSBACK: ").append(_antiPassback).append("\n").
		append("CONTROLLER_MODEL: ").append(_controllerModel).append("\n").
		append("USER_NUMBER: ").append(_userNumber).append("\n").
		append("FINGERPRINTS: ").append(_fingerPrints).append("\n").
		append("RELAYS: ").append(_relays).toString();
	}
}
