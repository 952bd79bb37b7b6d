package com.brivonix.gigautil.vo;

import java.io.Serializable;

/**
 * Switch-door command payload (command 41): the user for whom the controller's door opens.
 */
public class SwitchDoor implements Serializable
{
	private static final long serialVersionUID = -5607433152170226935L;

	private User user;
	private Controller controller;

	public User getUser()
	{
		return user;
	}

	public void setUser(User user)
	{
		this.user = user;
	}

	public Controller getController()
	{
		return controller;
	}

	public void setController(Controller controller)
	{
		this.controller = controller;
	}
}
