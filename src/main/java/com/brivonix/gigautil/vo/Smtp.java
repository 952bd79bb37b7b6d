/*
 * Holds the mail-server settings as a serializable bean with plain getters and setters and no
 * checks, so every value is kept exactly as given.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

/**
 * E-mail (SMTP) settings. tls and ssl hold "true" or "false".
 */
public class Smtp implements Serializable
{
	private static final long serialVersionUID = 1953770431583094117L;

	private String smtp;
	private String username;
	private String password;
	/**
	 * Kept as text; nothing here checks that it is numeric.
	 */
	private String port;
	private String tls;
	private String ssl;
	private String email;
	/**
	 * A primitive, so a new Smtp starts with false and counts as enabled until setDisabled(true).
	 */
	private boolean disabled;

	public String getSmtp()
	{
		return smtp;
	}

	public void setSmtp(String smtp)
	{
		this.smtp = smtp;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getPort()
	{
		return port;
	}

	public void setPort(String port)
	{
		this.port = port;
	}

	public String getTls()
	{
		return tls;
	}

	public void setTls(String tls)
	{
		this.tls = tls;
	}

	public String getSsl()
	{
		return ssl;
	}

	public void setSsl(String ssl)
	{
		this.ssl = ssl;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public boolean isDisabled()
	{
		return disabled;
	}

	public void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}
}
