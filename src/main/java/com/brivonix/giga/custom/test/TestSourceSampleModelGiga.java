package com.brivonix.giga.custom.test;

import com.brivonix.giga.custom.ui.JTableModelGiga;

import java.util.List;

public class TestSourceSampleModelGiga extends JTableModelGiga
{

	private static final long serialVersionUID = -2512767922846162740L;
	
	public TestSourceSampleModelGiga(final List<Object> userList)
	{
		  this.setList(userList);
		  // Must match the cases in getValueAt and getColumnName; any column past 3 shows an empty
		  // string.
		  this.setColumnCount(4);
		
	}

	/**
	 * PEGA A VO QUE REPRESENTA AQUELA LINHA DA TABELA
	 */
	public Object getVo(int row) 
	{
		// Throws ClassCastException if the list holds anything but TestSourceSample.
		return (TestSourceSample) this.getList().get(row);
	}

	/**
	 * PEGA O VALOR QUE É EXIBIDA NA LINHA X E NA COLUNA Y!  
	 */
	public Object getValueAt(int row, int column) 
	{
		TestSourceSample po = (TestSourceSample) this.getList().get(row);
		switch (column) 
		{
			// Column order is Id, Code, Name, Description, which is not the constructor's argument
			// order.
			case 0: return po.Id;
			case 1: return po.Code;
			case 2: return po.Name;
			case 3: return po.Description;
			
			
		}
		return "";
	}
	
	
	/**
	 * Recupera o nome das colunas
	 */
	public String getColumnName(int column) 
	{
		switch (column) 
		{
			case 0: return "ID";
			case 1: return "Code";
			case 2: return "Name";
			case 3: return "Description";
		}
		return "";
	}

}
