/*
 * Plain value object for the sample tables: six public fields, set directly or through the full
 * constructor, which maps the edit and delete flags to IsEditable and IsDeletable.
 */
package com.brivonix.giga.custom.test;

// TEST VO
public class Sample {

	public String Id;

	public String Name;

	public String Code;

	public String Description;

	public boolean IsEditable;

	public boolean IsDeletable;

	public Sample() {
		// Default Constructor
	}

	public Sample(String id, String name, String code, String description,
			boolean edit, boolean delete) {
		Id = id;
		Name = name;
		Code = code;
		Description = description;
		IsEditable = edit;
		IsDeletable = delete;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TestSourceSample [Id=");
		builder.append(Id);
		builder.append(", Name=");
		builder.append(Name);
		builder.append(", Code=");
		builder.append(Code);
		builder.append(", Description=");
		builder.append(Description);
		builder.append(", IsEditable=");
		builder.append(IsEditable);
		builder.append(", IsDeletable=");
		builder.append(IsDeletable);
		builder.append("]");
		return builder.toString();
	}

}
