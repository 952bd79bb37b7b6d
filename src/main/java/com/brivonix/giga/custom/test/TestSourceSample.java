/*
 * Holds one table row of sample data in public fields. The constructor fills every field once, and
 * toString lists all of them for printing.
 */
package com.brivonix.giga.custom.test;

public class TestSourceSample
{
	public String Id;
	public String Name;
	public String Code;
	public String Description;
	public boolean IsEditable;
	public boolean IsDeletable;
	
	public TestSourceSample(String id,String name,String code,String description,final boolean IsEditable,final boolean IsDeletable)
	{
		 this.Id=id;
		 this.Name=name;
		 this.Code=code;
		 this.Description=description;
		 this.IsEditable=IsEditable;
		 this.IsDeletable=IsDeletable;
	}

	@Override
	public String toString() {
		// A null field prints as the word null.
		return "TestSourceSample [Id=" + Id + ", Name=" + Name + ", Code="+ Code + ", Description=" 
				+ Description + ", IsEditable=" + IsEditable+ ", IsDeletable=" + IsDeletable+ "]";
	}

}
