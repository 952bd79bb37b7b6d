/*
 * Adapts a list of Sample objects to a four-column table. The constructor stores the list and
 * fixes the column count at 4, and columns 0 to 3 map to Id, Code, Name and Description.
 */
package com.brivonix.giga.custom.test;

import com.brivonix.giga.custom.ui.JTableModelGiga;

import java.util.List;

public class SampleTableModelGiga extends JTableModelGiga {

    private static final long serialVersionUID = -2512767922846162740L;

    public SampleTableModelGiga(List<Object> list) {
	setList(list);
	setColumnCount(4);
    }

    @Override
    public Object getValueAt(int row, int column) {
	// Every list element must be a Sample, or this cast throws ClassCastException.
	Sample vo = (Sample) getList().get(row);
	switch (column) {
	case 0:
	    return vo.Id;
	case 1:
	    return vo.Code;
	case 2:
	    return vo.Name;
	case 3:
	    return vo.Description;
	}
	return "";
    }

    @Override
    public String getColumnName(int column) {

	switch (column) {
	case 0:
	    return "ID";
	case 1:
	    return "Code";
	case 2:
	    return "Name";
	case 3:
	    return "Description";
	}
	return "";

    }
}
