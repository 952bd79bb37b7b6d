/*
 * Default control that DualListPane creates when none is given; null titles and labels give blank
 * headers, and rows show their object's toString().
 */
package com.brivonix.giga.custom.duallistpane;

import javax.swing.JPanel;

public class DualListPaneBasicControl extends DualListPaneAbstractControl {

	public DualListPaneBasicControl(final JPanel selectionListPane) {
		super(selectionListPane);
	}

	@Override
	public String getListUnselectedTitle() {
		return null;
	}

	@Override
	public String getVOLabel(final Object object) {
		return null;
	}

	@Override
	public String getListSelectedTitle() {
		return null;
	}

}
