/*
 * Controls the description dialog for one blacklist entry or for a group of entries. setVo or
 * setVoList fills the labels and picks the mode: while _vo is null, the list mode applies. save
 * copies the typed description into the held entry or into every listed entry, then closes the
 * dialog. cancel closes it, first asking for confirmation when the dialog is editable and holds
 * text. After the dialog closes, the caller reads isSave to learn whether a description was
 * applied.
 */
package com.brivonix.giga.gui.menu.access.blacklist.control;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.blacklist.BlacklistDetailsDialog;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Blacklist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class BlacklistDetailsDialogControl implements ICrudForm, ActionListener, WindowListener {

	private BlacklistDetailsDialog _dialog;
	/**
	 * When non-null this selects single-entry mode; while null, save writes to _voList instead.
	 */
	private Blacklist _vo = null;
	private List<Blacklist> _voList = null;

	/**
	 * Set only by enableReadOnlyMode; it makes cancel close without asking.
	 */
	private boolean _readOnly = false;
	private boolean _save = false;

	public BlacklistDetailsDialogControl(BlacklistDetailsDialog dialog) {
		this._dialog = dialog;
	}

	public void save() {

		// Reset first so a value from an earlier save cannot be reported again.
		_save = false;

		if (_vo == null) {
			// Every listed entry gets the same description; with an empty list the flag stays
			// false and the dialog stays open.
			for (int i = 0; i < _voList.size(); i++) {
				_voList.get(i).setDescription(_dialog.getDescriptionPanel().getDescription());
				_save = true;
			}
		} else {
			_vo.setDescription(_dialog.getDescriptionPanel().getDescription());
			_save = true;
		}

		if (_save) {
			_dialog.dispose();
		}

	}

	public void cancel() {

		// Asks only when editable text is present: "abc" (length 3) prompts, while an empty
		// description closes at once.
		if (!_readOnly) {
			if (_dialog.getDescriptionPanel().getDescription().length() > 0) {

				int response = DialogGigaUtil.confirm(_dialog, "ipass.msg.confirmCancel");

				// Any answer other than yes leaves the dialog open with its text kept.
				if (response == JOptionPane.YES_OPTION) {
					_dialog.cleanFields();
					_dialog.dispose();
					_save = false;
				}

			} else {
				_save = false;
				_dialog.cleanFields();
				_dialog.dispose();
			}
		} else {
			_save = false;
			_dialog.cleanFields();
			_dialog.dispose();
		}

	}
	
	/**
	 * Because _readOnly becomes true, closing afterwards never prompts.
	 */
	public void enableReadOnlyMode() {

		this._readOnly = true;

		_dialog.getPanelButtoms().getButtonSave().setVisible(false);
		_dialog.getPanelButtoms().getButtonCancel().setText(BundleUtil.getString("ipass.menu.close"));
		_dialog.getDescriptionPanel().getTextDescription().setEditable(false);
	}

	@Override
	public void setFields(Object obj) {
		// The argument is ignored and the text comes from _vo, so setVo must run first.
		_dialog.getDescriptionPanel().getTextDescription().setText(_vo.getDescription());
	}

	@Override
	public void cleanFields() {
		_dialog.getDescriptionPanel().getTextDescription().setText("");
		_dialog.getLabelUser().setText(BundleUtil.getString("ipass.blackList.user"));
		_dialog.getLabelName().setText("");
		_dialog.getLabelName().setToolTipText("");
		_dialog.getLabelUser().setToolTipText("");
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() instanceof JButton) {
			String actionCommand = ((JButton) e.getSource()).getActionCommand();

			if (actionCommand.equals("SAVE")) {
				save();
			}

			if (actionCommand.equals("CANCEL")) {
				cancel();
			}
		}
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window takes the same path as the Cancel button, so it can prompt too.
		cancel();
	}

	public void setVo(Blacklist vo) {
		
		// Single mode: the name label shows the user name in green and the user label shows the
		// caption; tooltips are cleared because list mode sets them.
		_dialog.getLabelName().setText(vo.getUserName());
		_dialog.getLabelUser().setText(BundleUtil.getString("ipass.blackList.user"));
		_dialog.getLabelName().setToolTipText("");
		_dialog.getLabelUser().setToolTipText("");
		_dialog.getLabelName().setForeground(GigaContantsUI.LIGHT_GREEN);
		_dialog.getLabelUser().setForeground(GigaContantsUI.LABEL_FOREGROUND);
		
		// A null description leaves the panel's current text untouched.
		if(vo.getDescription() != null){
			_dialog.getDescriptionPanel().setDescription(vo.getDescription());
		}
		
		this._vo = vo;
	}

	public void setVoList(List<Blacklist> voList) {

		// Builds an HTML tooltip with one name per line; names A and B give
		// "<html>A<br>B<br></html>".
		String tooltip = "<html>";
		for (Blacklist blacklist : voList) {
			tooltip = tooltip + blacklist.getUserName() + "<br>";
		}
		tooltip = tooltip + "</html>";
		
		// The label roles swap from single mode: the user label shows the count in green and the
		// name label shows the caption.
		_dialog.getLabelUser().setText(String.valueOf(voList.size()));
		_dialog.getLabelUser().setForeground(GigaContantsUI.LIGHT_GREEN);
		_dialog.getLabelName().setText(BundleUtil.getString("ipass.blackList.count"));
		_dialog.getLabelName().setForeground(GigaContantsUI.LABEL_FOREGROUND);
		_dialog.getLabelUser().setToolTipText(tooltip);
		_dialog.getLabelName().setToolTipText(tooltip);
		
		// _vo is not cleared here, so list mode only applies when setVo was never called.
		this._voList = voList;
	}

	public Blacklist getVo() {
		return _vo;
	}

	public List<Blacklist> getVoList() {
		return _voList;
	}

	@Override
	public void windowOpened(WindowEvent e) {}

	@Override
	public void windowClosed(WindowEvent e) {}

	@Override
	public void windowActivated(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowDeactivated(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}
	
	public boolean isSave() {
		return _save;
	}

	public void setSave(boolean save) {
		this._save = save;
	}

}
