/*
 * A panel that lets the user pick one time zone for an AccessTimeZoneDialog. It embeds a
 * TimeZoneForm with its own buttons hidden and adds a save and cancel bar below it. Both buttons
 * send their events to one inner controller. That controller either passes the chosen zone's id
 * back to the dialog or closes the dialog after asking for confirmation.
 */
package com.brivonix.giga.gui.form.hierarchy;

import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.dialog.AccessTimeZoneDialog;
import com.brivonix.giga.gui.menu.access.timezone.TimeZoneForm;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.ComboVO;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

public class TimeZonePageForm extends JPanel {

	private static final long serialVersionUID = 485456170046637889L;
	JPanel _panelTz = new JPanel();
	private JPanelSaveCancelGiga _panelButtons = null;
	private AccessTimeZoneDialog _dialog = null;
	private TimeZoneForm _timeZoneForm = null;
	private TimeZonePageFormControl _c;

	public TimeZonePageForm() {
		super();
		this.init();
	}

	public TimeZonePageForm(List<Timezone> timeZones, Timezone timezone, AccessTimeZoneDialog dialog) {
		super();

		_dialog = dialog;
		_panelTz = this.getTimeZoneForm().getLinkPanel();
		// The combo is filled before init lays out the panel, so the passed-in time zone can be
		// selected right away. The selection is the entry equal to a ComboVO built from that
		// zone's code and name.
		_timeZoneForm.getController().fillComboLink(timeZones, true);
		_timeZoneForm.getComboLink().setSelectedItem(new ComboVO(timezone.getCode(), timezone.getName()));

		this.init();
	}

	private void init() {
		// The controller must exist before getPanelButtons runs below, because that method
		// registers getControl() as the listener on both buttons.
		_c = new TimeZonePageFormControl();

		GridBagLayout gridBagLayout = new GridBagLayout();
		this.setLayout(gridBagLayout);
		this.setBackground(GigaContantsUI.BACKGROUND);
		GridBagConstraints gbcTimeZoneForm = new GridBagConstraints();

		gbcTimeZoneForm.gridx = 0;
		gbcTimeZoneForm.gridy = 0;
		gbcTimeZoneForm.weighty = 1.0;
		gbcTimeZoneForm.weightx = 1.0;
		// Only the form row has weights, so it takes all extra space, and the button row keeps its
		// preferred height.
		gbcTimeZoneForm.fill = GridBagConstraints.BOTH;
		gbcTimeZoneForm.insets = new Insets(10, 20, 0, 20);
		add(this.getTimeZoneForm(), gbcTimeZoneForm);

		GridBagConstraints getPanelButtons = new GridBagConstraints();

		getPanelButtons.gridy = 1;
		getPanelButtons.gridx = 0;
		getPanelButtons.insets = new Insets(20, 20, 20, 20);
		getPanelButtons.fill = GridBagConstraints.BOTH;
		add(this.getPanelButtons(), getPanelButtons);

	}

	public TimeZonePageFormControl getControl() {
		return _c;
	}

	/**
	 * This replaces only the value that getControl returns later; buttons that were already
	 * created keep the listener they were given.
	 */
	public void setC(TimeZonePageFormControl c) {
		this._c = c;
	}

	public class TimeZonePageFormControl implements ActionListener {

		public void cancel() {
			if (!_dialog.isReadOnly()) {
				// A confirm result of 0 counts as yes. Any other answer leaves the dialog open,
				// while a read-only dialog closes without asking.
				if (CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"), BundleUtil.getMsg("ipass.title.warning")) == 0) {
					_dialog.dispose();
				}
			} else {
				_dialog.dispose();
			}
		}

		public void save() {
			ComboVO comboVO = (ComboVO) TimeZonePageForm.this.getTimeZoneForm().getComboLink().getSelectedItem();
			// An entry whose id is null stands for "no selection". It shows an error and leaves
			// the dialog open instead of saving.
			if (comboVO.getId() == null) {
				CommonGuiUtil.alertError("ipass.hierarchy.selectTimeZone", "ipass.label.hierarchy");
			} else {
				_dialog.setTimeZone(comboVO.getId());
				_dialog.dispose();
			}
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() instanceof JButton) {

				String actionCommand = ((JButton) e.getSource()).getActionCommand();
				// Commands are compared case-sensitively, and events from sources that are not
				// buttons are ignored.
				if (actionCommand.equals("SAVE")) {
					save();
				}

				if (actionCommand.equals("CANCEL")) {
					cancel();
				}
			}
		}

	}

	public JPanelSaveCancelGiga getPanelButtons() {
		if (_panelButtons == null) {
			_panelButtons = new JPanelSaveCancelGiga();
			_panelButtons.getButtonCancel().addActionListener(getControl());
			_panelButtons.getButtonSave().addActionListener(getControl());
		}

		return _panelButtons;
	}

	public TimeZoneForm getTimeZoneForm() {
		if (_timeZoneForm == null) {
			_timeZoneForm = new TimeZoneForm(true);
			_timeZoneForm.hideAllowedPanel();
			// The embedded form's own buttons are hidden so that only this panel's save and cancel
			// bar acts on the selection.
			_timeZoneForm.getPanelButtons().setVisible(false);
		}
		return _timeZoneForm;
	}

}
