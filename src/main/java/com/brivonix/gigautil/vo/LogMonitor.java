/*
 * Serializable, cloneable bundle describing one monitored log entry: the controller and user it
 * concerns, the log itself, a color, a severity, lists of users and vehicles it is shared with,
 * register counters, a date range and an expression id. Nothing here is persisted; every field is
 * read and written only through its accessors.
 */
package com.brivonix.gigautil.vo;

import java.awt.Color;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

public class LogMonitor implements Serializable, Cloneable
{
	private static final long serialVersionUID = 2781101075670226285L;
	//Fields
    private Controller _controller = null;
    private User _user = null;
    private Log _log = null;
    private Color _color = null;
    private ArrayList<User> _sharedUsers = null;
    private ArrayList<Vehicle> _sharedVehicles = null;
    /**
     * Severity starts at -1 and the counters and expression id at 0; neither constructor touches
     * the counters, dates or expression id, so they keep these values until their setters run.
     */
    private int _severity = -1;
    private int _maxRegisters = 0;
    private int _countRegisters = 0;
    private Timestamp _previewDate = null;
    private Timestamp _endDate = null;
    private int _expression_id = 0;
    
    public LogMonitor()
    {
    	// The no-argument form starts with empty lists so callers can add users and vehicles
    	// without a null check.
    	_sharedUsers = new ArrayList<User>();
    	_sharedVehicles = new ArrayList<Vehicle>();
    }
    
    public LogMonitor(Controller controller, Log log, Color color, ArrayList<User> sharedUserList, ArrayList<Vehicle> sharedVehicles, int severity, User user){
    	super();
    	_controller = controller;
    	_log = log;
    	_color = color;
    	// Here the lists are kept as passed, not copied, and are null if the caller passes null.
    	_sharedUsers = sharedUserList;
    	_sharedVehicles = sharedVehicles;
    	_severity = severity;
    	_user = user;
    }
   
    public ArrayList<User> getSharedUsers()
    {
    	return _sharedUsers;
    }
   
    public void setSharedUsers(ArrayList<User> sharedUserList)
    {
    	this._sharedUsers = sharedUserList;
    }

    public ArrayList<Vehicle> getSharedVehicles()
    {
    	return _sharedVehicles;
    }

    public void setSharedVehicles(ArrayList<Vehicle> sharedVehicleList)
    {
    	this._sharedVehicles = sharedVehicleList;
    }
    
    public Log getLog()
    {
    	return _log;
    }

    public void setLog(Log log)
    {
    	this._log = log;
    }

    public Controller getController()
    {
    	return _controller;
    }

    public void setController(Controller controller)
    {
    	this._controller = controller;
    }
    
    public User getUser()
    {
    	return _user;
    }

    public void setUser(User user)
    {
    	this._user = user;
    }
    
    public Color getColor()
    {
    	return _color;
    }

    public void setColor(Color color)
    {
    	this._color = color;
    }
    
    public int getSeverity()
    {
    	return _severity;
    }

    public void setSeverity(int severity)
    {
    	this._severity = severity;
    }
    
    public int getMaxRegisters()
    {
    	return _maxRegisters;
    }
    
    public void setMaxRegisters(int maxRegisters)
    {
    	this._maxRegisters = maxRegisters;
    }
    
    public int getCountRegisters()
    {
    	return _countRegisters;
    }
    
    public void setCountRegisters(int count)
    {
    	this._countRegisters = count;
    }

	public Timestamp getPreviewDate() 
	{
		return _previewDate;
	}

	public void setPreviewDate(Timestamp previewDate) 
	{
		this._previewDate = previewDate;
	}

	public Timestamp getEndDate() 
	{
		return _endDate;
	}

	public void setEndDate(Timestamp endDate)
	{
		this._endDate = endDate;
	}
	
	public int getExpressionId()
	{
		return _expression_id;
	}
	
	public void setExpressionId(int expressionId)
	{
		this._expression_id = expressionId;
	}	

	public LogMonitor clone(){
		try
		{
			LogMonitor obj = new LogMonitor();
			// Object.clone copies references, so the clone shares both lists, the Timestamps and
			// the referenced objects with the original; adding a user to the clone's shared list
			// also adds it to the original's.
			obj = (LogMonitor)super.clone();
			return obj;
		}
		catch (CloneNotSupportedException exception)
		{
			// The class implements Cloneable, so Object.clone does not throw; this branch logs and
			// returns null.
			com.brivonix.gigautil.util.Log.LOGGER.error("Exception: " + exception.getMessage(), exception);
			return null;
		}
	}
}
