/*
 * Holds a webcam selection: a device key with pin and format indices, plus optional x, y and sizeY
 * values. The constructor takes primitive ints, so pin and format are non-null right after
 * construction, while the three optional values stay null until their setters run.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

public class WebCamConfigVO implements Serializable{
	
	private static final long serialVersionUID = -7256056715374962604L;
	private String deviceKey = null;
	private Integer pinIndex = null;
	private Integer formatIndex = null;
	
	/**
	 * Null here means the value was never set.
	 */
	private Integer _x = null;
	private Integer _y = null;
	private Integer _sizeY = null;
	  
	public WebCamConfigVO( final String deviceKey, final int pinIndex, final int formatIndex ){
		this.deviceKey = deviceKey;
		this.pinIndex = pinIndex;
		this.formatIndex = formatIndex;
	}

	public String getDeviceKey() {return deviceKey;}
	public void setDeviceKey(String deviceKey) {this.deviceKey = deviceKey;}

	public Integer getPinIndex() {return pinIndex;}
	public void setPinIndex(Integer pinIndex) {this.pinIndex = pinIndex;}

	public Integer getFormatIndex() {return formatIndex;}
	public void setFormatIndex(Integer formatIndex) {this.formatIndex = formatIndex;}

	public Integer getX() {return _x;}
	public void setX(Integer x) {_x = x;}

	public Integer getY() {return _y;}
	public void setY(Integer y) {_y = y;}

	public Integer getSizeY() {return _sizeY;}
	public void setSizeY(Integer sizeY) {_sizeY = sizeY;}
	
}
