package com.brivonix.gigautil.vo;

import java.io.Serializable;

/**
 * One row of the user reports. The server sends the photo as byte[] (or null); the client puts
 * an Image in its place before filling the report.
 */
public class UserReport implements Serializable
{
	private static final long serialVersionUID = -3385297719384470530L;

	private String name;
	private String cpf;
	private String tel;
	private Number userNumber;
	private Object photos;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getCpf()
	{
		return cpf;
	}

	public void setCpf(String cpf)
	{
		this.cpf = cpf;
	}

	public String getTel()
	{
		return tel;
	}

	public void setTel(String tel)
	{
		this.tel = tel;
	}

	public Number getUserNumber()
	{
		return userNumber;
	}

	public void setUserNumber(Number userNumber)
	{
		this.userNumber = userNumber;
	}

	public Object getPhotos()
	{
		return photos;
	}

	public void setPhotos(Object photos)
	{
		this.photos = photos;
	}
}
