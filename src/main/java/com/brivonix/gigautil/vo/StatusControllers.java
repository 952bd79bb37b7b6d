/*
 * Pairs a controller with an integer status. The controller starts null and the status starts at 0
 * until their setters run.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

public class StatusControllers implements Serializable
{
	
	private static final long serialVersionUID = 6438033011171986615L;
	private Controller _controller = null;
    private int _status = 0;
    
    public Controller getController() {
        return _controller;
    }
    public void setController(Controller controller) {
        this._controller = controller;
    }
    public int getStatus() {
        return _status;
    }
    public void setStatus(int status) {
        this._status = status;
    }
}
