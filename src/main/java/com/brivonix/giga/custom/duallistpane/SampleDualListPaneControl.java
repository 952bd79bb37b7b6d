/*
 * Demo control that titles the left table "Hey" and the right "Ho", and labels each row by its
 * Sample's Name; objects that are not Sample fail the cast.
 */
package com.brivonix.giga.custom.duallistpane;

import com.brivonix.giga.custom.test.Sample;

class SampleDualListPaneControl extends DualListPaneAbstractControl {

	public SampleDualListPaneControl() {
	}

	@Override
	public String getListUnselectedTitle() {
		return "Hey";
	}

	@Override
	public String getListSelectedTitle() {
		return "Ho";
	}

	@Override
	public String getVOLabel(final Object object) {
		final Sample testSourceSample = (Sample) object;
		return testSourceSample.Name;
	}

}
