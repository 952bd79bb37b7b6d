/*
 * Gives a dual list fixed titles for its two lists and labels each item with its Sample name.
 */
package com.brivonix.giga.custom.showcase.duallist;

import com.brivonix.giga.custom.duallistpane.DualListPaneAbstractControl;
import com.brivonix.giga.custom.test.Sample;

class SampleDualListPaneControl extends DualListPaneAbstractControl
{
	public SampleDualListPaneControl()
	{
		super();
	}
	
	@Override
	public String getListUnselectedTitle()
	{
		return "Unselected";
	}
	
	@Override
	public String getListSelectedTitle()
	{
		return "Selected";
	}
	
	@Override
	public String getVOLabel(Object object)
	{
		// Items must be Sample objects: other types throw ClassCastException, and null throws
		// NullPointerException on the field read.
		Sample testSourceSample = (Sample) object;
		return testSourceSample.Name;
	}
}
