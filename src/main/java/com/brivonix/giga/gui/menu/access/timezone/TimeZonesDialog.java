/*
 * Shows a fixed 1024 by 630 dialog whose content pane holds a StackPanel with two cards: the
 * timezone list under "list" and the TimeZoneForm under "form". The list is built and loaded as
 * soon as the content pane is made. Only afterwards is the TimeZoneDialogControl created and
 * registered as window listener. edit and exist forward to that control, so getControl returns
 * null until init ends.
 */
package com.brivonix.giga.gui.menu.access.timezone;

import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.custom.ui.StackPanel;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.menu.access.timezone.control.TimeZoneDialogControl;
import com.brivonix.giga.gui.menu.access.timezone.control.TimeZoneListPaneControl;
import com.brivonix.gigautil.util.BundleUtil;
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

	/**
	 * @param owner dialog this one is centered on
	 */
	public TimeZonesDialog(JDialog owner) {
		init();
		// Centering runs after init, so the dialog's size is already known.
		this.setLocationRelativeTo(owner);
	}

	private void init() {		
		this.setTitle(BundleUtil.getString("ipass.timezoneform.title.timezone"));
		this.setSize(1024, 630);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		// Closing is left to the control's windowClosing handler.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		// Created last; by then getPanelForm already holds the form this control fetches lazily.
		_c = new TimeZoneDialogControl(this);
		this.addWindowListener(getControl());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints1 = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			gridBagConstraints1.ipadx = 36;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			jContentPane = new javax.swing.JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getStackPane(), gridBagConstraints1);
		}
		return jContentPane;
	}

	protected JPanel getStackPane() {
		if(_stackPanel == null){
			 _stackPanel = new StackPanel();

			// Added first, so it is the card shown initially and the one CardLayout.first returns
			// to when the control cancels an edit.
			_stackPanel.add(getPanelList(), "list");
			_stackPanel.add(getPanelForm(), "form");
		}
		return _stackPanel;
	}

	/**
	 * getPanelForm.
	 *
	 * @return TimeZoneForm
	 */
	public TimeZoneForm getPanelForm(){
		if(_panelForm == null){
			_panelForm = new TimeZoneForm(this);
		}
		return _panelForm;
	}
	/**
	 * getPanelList.
	 *
	 * @return ListPane
	 */
	public ListPane getPanelList(){
		if(_panelList == null){
			_panelList = new ListPane(BundleUtil.getString("ipass.timezone.dialog.list.title"), new TimeZoneListPaneControl(this), false);
			// Loads with a blank Timezone, the same call TimeZoneDialogControl.exist repeats to
			// reload after a removal.
			_panelList.loadData(new Timezone());
		}
		return _panelList;
	}
	public StackPanel getStackPanel() {
		// Returns the field directly, so it is null until getStackPane has run; init builds it
		// through getJContentPane.
		return _stackPanel;
	}

	/**
	 * edit.
	 *
	 * @param vo - Timezone
	 */
	public void edit(Timezone vo) {		
		getControl().edit(vo);
	}

	/**
	 * exist.<br/>
	 * Check if the timezone still exists.
	 *
	 * @param id - Number
	 * @return boolean
	 */
	public boolean exist(Number id) {
		return getControl().exist(id);
	}
	public TimeZoneDialogControl getControl() {
		return _c;
	}
}
