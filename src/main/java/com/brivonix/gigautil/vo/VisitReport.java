/*
 * Flat report row for a visit: setters take raw values (an int status code and Timestamps) and
 * getters return display text. The status is turned into a Portuguese label and each timestamp is
 * formatted with this instance's own date formatter, giving an empty string when the value is
 * null.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class VisitReport implements Serializable {
	
	private static final long serialVersionUID = -8952054618209896376L;
	
	private String name;
	private String cpf;
	private String responsableName;
	private int status;
	private Timestamp previewStart;
	private Timestamp previewEnd;
	private Timestamp realStart;
	private Timestamp realEnd;
	private String description;
	
	/**
	 * The formatter is a non-transient field, so it is serialized along with each report.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy - HH:mm:ss");

	public String getName() {
		return name;
	}
	
	public String getCpf() {
		return cpf;
	}
	
	public String getResponsableName() {
		return responsableName;
	}
	
	/**
	 * Codes 0 to 3 map to labels; any other value, for example 7, hits default and yields an empty
	 * string. Since status starts at 0, a report whose status was never set reads as the first
	 * label.
	 */
	public String getStatus() {
		String statusString = "";
		switch(status) {
		case 0: statusString = "Ativo"; break;
		case 1: statusString = "Pendente"; break;
		case 2: statusString = "Encerrado"; break;
		case 3: statusString = "Inserido"; break;
		default: break;
		}
		return statusString;
	}
	
	/**
	 * Each time getter returns an empty string rather than null when the value is missing.
	 */
	public String getPreviewStart() {
		if(previewStart != null) {
			return sdf.format(previewStart);
		}
		return "";
	}
	
	public String getPreviewEnd() {
		if(previewEnd != null) {
			return sdf.format(previewEnd);
		}
		return "";		
	}
	
	public String getRealStart() {
		if(realStart != null) {
			return sdf.format(realStart);
		}
		return "";		
	}
	
	public String getRealEnd() {
		if(realEnd != null) {
			return sdf.format(realEnd);
		}
		return "";		
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public void setResponsableName(String responsableName) {
		this.responsableName = responsableName;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setPreviewStart(Timestamp previewStart) {
		this.previewStart = previewStart;
	}

	public void setPreviewEnd(Timestamp previewEnd) {
		this.previewEnd = previewEnd;
	}

	public void setRealStart(Timestamp realStart) {
		this.realStart = realStart;
	}

	public void setRealEnd(Timestamp realEnd) {
		this.realEnd = realEnd;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Returns the visitor name, which is null until setName is called.
	 */
	@Override
	public String toString() {
		return name;
	}
	
}
