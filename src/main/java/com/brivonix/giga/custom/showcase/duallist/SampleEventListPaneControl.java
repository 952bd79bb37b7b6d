/*
 * Extends the basic dual-list control with event hooks, each of which raises a modal dialog.
 * Before a single item or a group is added or removed, the matching onBefore hook asks the user to
 * confirm and returns the answer to the base class. After the move, the onAfter hook lists the
 * affected Sample names.
 */
package com.brivonix.giga.custom.showcase.duallist;

import com.brivonix.giga.custom.duallistpane.DualListPaneAbstractControl;
import com.brivonix.giga.custom.test.Sample;

import java.util.List;

import javax.swing.JOptionPane;

class SampleEventListPaneControl extends DualListPaneAbstractControl
{
	public SampleEventListPaneControl()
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
		Sample testSourceSample = (Sample) object;
		return testSourceSample.Name;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	protected boolean onBeforeAddObjects(List list)
	{
		// True only when the user picks YES; NO, CANCEL or closing the dialog all give false.
		if (JOptionPane.showConfirmDialog(null, "Adicionar todos os " + list.size()
				+ " objetos?") == JOptionPane.YES_OPTION)
		{
			return true;
		}
		return false;
	}
	
	@Override
	protected boolean onBeforeAddObject(Object object)
	{
		// Same YES-only rule as the plural hook, but the prompt names no count.
		if (JOptionPane.showConfirmDialog(null,
				"Adicionar somente esse objeto?") == JOptionPane.YES_OPTION)
		{
			return true;
		}
		return false;
	}
	
	@Override
	protected void onAfterAddObject(Object object)
	{
		Sample testSourceSample = (Sample) object;
		JOptionPane
				.showMessageDialog(null, "Adicionado : " + testSourceSample.Name);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	protected void onAfterAddObjects(List list)
	{
		// One line per added Sample name follows the header; an empty list shows the header alone.
		String msg = "Adicionados: \n";
		for (Object obj : list)
		{
			Sample testSourceSample = (Sample) obj;
			msg += testSourceSample.Name + "\n";
		}
		JOptionPane
				.showMessageDialog(null, msg);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	protected boolean onBeforeRemoveObjects(List list)
	{
		if (JOptionPane.showConfirmDialog(null, "Remover todos os " + list.size()
				+ " objetos?") == JOptionPane.YES_OPTION)
		{
			return true;
		}
		return false;
	}
	
	@Override
	protected boolean onBeforeRemoveObject(Object object)
	{
		if (JOptionPane.showConfirmDialog(null,
				"Remover somente esse objeto?") == JOptionPane.YES_OPTION)
		{
			return true;
		}
		return false;
	}
	
	@Override
	protected void onAfterRemoveObject(Object object)
	{
		Sample testSourceSample = (Sample) object;
		JOptionPane
				.showMessageDialog(null, "Removido : " + testSourceSample.Name);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	protected void onAfterRemoveObjects(List list)
	{
		// Mirrors the add summary: header, then one removed Sample name per line, so a non-Sample
		// element throws ClassCastException.
		String msg = "Removidos: \n";
		for (Object obj : list)
		{
			Sample testSourceSample = (Sample) obj;
			msg += testSourceSample.Name + "\n";
		}
		JOptionPane
				.showMessageDialog(null, msg);
	}
}
