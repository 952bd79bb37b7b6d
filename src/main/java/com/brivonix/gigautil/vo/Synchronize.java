package com.brivonix.gigautil.vo;

import java.io.Serializable;

/**
 * Carries an id plus optional user, hierarchy, controller and operator, each null until set.
 */
public class Synchronize implements Serializable
{
    
	private static final long serialVersionUID = 2760832574553879953L;
	private Number _id = null;
    private User _user = null;
    private Hierarchy _hierarchy = null;
    private Controller _controller = null;
    private Operator _operator = null;
    
    /**
     * @return the user
     */
    public User getUser() {
        return _user;
    }
    /**
     * @param user the user to set
     */
    public void setUser(User user) {
        this._user = user;
    }
    /**
     * @return the hierarchy
     */
    public Hierarchy getHierarchy() {
        return _hierarchy;
    }
    /**
     * @param hierarchy the hierarchy to set
     */
    public void setHierarchy(Hierarchy hierarchy) {
        this._hierarchy = hierarchy;
    }
    /**
     * @return the controller
     */
    public Controller getController() {
        return _controller;
    }
    /**
     * @param controller the controller to set
     */
    public void setController(Controller controller) {
        this._controller = controller;
    }
	/**
	 * @return the _id
	 */
	public Number getId() {
		return _id;
	}
	/**
	 * @param _id the _id to set
	 */
	public void setId(Number _id) {
		this._id = _id;
	}
	
	public Operator getOperator() {
	    return _operator;
	}
	
	public void setOperator(Operator operator) {
        this._operator = operator;
    }
	
	/**
	 * Equality uses the id alone, compared as a long, so an Integer 7 and a Long 7 match. Both ids
	 * must be non-null, and the other fields are ignored.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof Synchronize && ((Synchronize)obj).getId().longValue() == this.getId().longValue())
			return true;
		return false;
	}
	
	public int hashCode()
	{
		if (this.getId() == null)
			return 0;
		return Long.hashCode(this.getId().longValue());
	}
    
}
