/*
 * Hosts a time zone list and a TimeZoneForm as two named cards in a StackPanel that fills the
 * content pane. init builds the content first and only then creates the TimeZoneDialogControl.
 * That control is the window listener and answers edit and exist. The list loads its data once,
 * when it is first built.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.gui.control.TimeZoneDialogControl;
import com.brivonix.giga.gui.control.TimeZoneListPaneControl;
import com.brivonix.giga.gui.form.simple.TimeZoneForm;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class TimeZonesDialog extends JDialog {
	
	private static final long serialVersionUID = -5287979860714382743L;
	private JPanel jContentPane = null;
	private TimeZoneForm _panelForm = null;
	private ListPane _panelList = null;
	private StackPanel _stackPanel = null;
	private TimeZoneDialogControl _c = null;
	
	public TimeZonesDialog(JDialog dialog){
		init();
		// Runs after init, so the placement relative to the parent uses the 1024x630 size already
		// set.
		this.setLocationRelativeTo(dialog);
	}
	
	private void init() {
		setTitle(BundleUtil.getString("ipass.timezoneform.title.timezone"));
		setSize(1024, 630);
		setContentPane(getJContentPane());
		setResizable(false);
		// The close button does nothing by itself; any reaction to closing comes from the control
		// added as window listener below.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// Created after setContentPane, so the form and list control built during that call get
		// null from getControl if they ask for it while being constructed.
		_c = new TimeZoneDialogControl(this);
		addWindowListener(getControl());
	}
	
	private JPanel getJContentPane() {
		if(jContentPane == null) {
			GridBagConstraints gridBagConstraints =
					CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			// define o pad
			gridBagConstraints.ipadx = 36;
			gridBagConstraints.weightx = 1.0d;
			gridBagConstraints.weighty = 1.0d;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getStackPane(), gridBagConstraints);
		}
		return jContentPane;
	}
	
	protected JPanel getStackPane(){
		if (_stackPanel == null) {
			this._stackPanel = new StackPanel();
			// The names "list" and "form" are the keys that identify the two panels inside the
			// stack panel.
			_stackPanel.add(getPanelList(), "list");
			_stackPanel.add(getPanelForm(), "form");
		}
		return this._stackPanel;
	}
	public TimeZoneForm getPanelForm() {
		if(_panelForm == null)
			_panelForm = new TimeZoneForm(this);
		return _panelForm;
	}
	
	public ListPane getPanelList(){
		if(_panelList == null){
			_panelList = new ListPane(BundleUtil.getString("ipass.timezone.dialog.list.title"), 
					new TimeZoneListPaneControl(this));
			// Loads data once, when the pane is first built, passing a newly created Timezone.
			_panelList.loadData(new Timezone());
		}
		return _panelList;
	}

	/**
	 * @return the _stackPanel
	 */
	public StackPanel getStackPanel() {
		// Null until getJContentPane has run; init runs it during construction.
		return _stackPanel;
	}
	
	public void edit(Timezone vo){
		getControl().edit(vo);
	}
	
	/**
	 * Like edit, delegates to the control, which init assigns, so both need construction to have
	 * finished.
	 */
	public boolean exist(Number id){
		return getControl().exist(id);
	}
	
	public TimeZoneDialogControl getControl(){
		return _c;
	}
}
