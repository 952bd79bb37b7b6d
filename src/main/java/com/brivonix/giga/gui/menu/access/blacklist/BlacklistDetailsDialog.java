/*
 * Shows one blacklist entry, or a list of entries, in a fixed-size modal dialog. The dialog has a
 * data panel with a title and a user caption plus name label, a description pane, and save and
 * cancel buttons. Each constructor builds the components through init() and only then hands the
 * entry or list to BlacklistDetailsDialogControl. That control is created lazily by getControl()
 * and serves as both the window listener and the action listener of both buttons. Field access
 * through setFields, cleanFields and isSave is delegated to that same control, and dispose()
 * clears the fields before releasing the window.
 */
package com.brivonix.giga.gui.menu.access.blacklist;

import com.brivonix.giga.custom.ui.DescriptionPane;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.blacklist.control.BlacklistDetailsDialogControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Blacklist;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class BlacklistDetailsDialog extends JDialog implements ICrudForm {

	private static final long serialVersionUID = -4559327023452741489L;
	private JPanel _panelData = null;
	private JLabelTitleGiga _title = null;
	private JLabelGiga _labelUser = null;
	private JLabelGiga _labelName = null;
	private JPanel _panelName = null;
	private DescriptionPane _descriptionPanel = null;
	private JPanelSaveCancelGiga _panelButtons = null;
	/**
	 * Created on the first call of getControl(); every listener registration and every data call
	 * goes through this one instance.
	 */
	private BlacklistDetailsDialogControl _c;
	/**
	 * Parent list dialog, used only to position this one; it stays null in the no-argument and
	 * list-only constructors, so those dialogs are centered on the screen.
	 */
	private BlacklistDialog _dialog = null;

	/**
	 * Standalone launch without a parent; because the dialog is modal, setVisible(true) blocks
	 * until the dialog is closed.
	 */
	public static void main(String[] args) {
		BlacklistDetailsDialog form = new BlacklistDetailsDialog();
		form.setSize(450, 400);
		form.setVisible(true);
	}

	public BlacklistDetailsDialog() {
		init();
	}

	public BlacklistDetailsDialog(BlacklistDialog dialog) {
		_dialog = dialog;
		init();
	}

	public BlacklistDetailsDialog(BlacklistDialog blacklistDialog,
			Blacklist blacklist) {
		_dialog = blacklistDialog;
		init();
		// init() has to run first so that the panels and labels the control fills already exist
		// when the entry is passed in.
		getControl().setVo(blacklist);
	}

	public BlacklistDetailsDialog(BlacklistDialog blacklistDialog,
			Blacklist blacklist, boolean readOnly) {
		_dialog = blacklistDialog;
		init();
		getControl().setVo(blacklist);
		// Read-only mode is switched on only after the entry has been handed to the control.
		if (readOnly)
			getControl().enableReadOnlyMode();
	}

	public BlacklistDetailsDialog(BlacklistDialog blacklistDialog,
			List<Blacklist> list) {
		_dialog = blacklistDialog;
		init();
		getControl().setVoList(list);
	}

	public BlacklistDetailsDialog(List<Blacklist> list) {
		init();
		// Same as the list constructor above, but without a parent, so the dialog is centered on
		// the screen.
		getControl().setVoList(list);
	}

	private void init() {
		setTitle(BundleUtil.getString("ipass.blackList.datails.title"));
		setSize(450, 400);
		setLocationRelativeTo(_dialog);
		// Closing from the title bar does not hide the dialog by itself; the reaction is left to
		// the control, which is registered as the window listener on the next line.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// This first call of getControl() creates the control while no child component has been
		// built yet, since every panel getter is lazy.
		addWindowListener(getControl());
		setResizable(false);
		setModal(true);
		setBackground(GigaContantsUI.BACKGROUND);
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);

		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		GridBagConstraints gbcData = new GridBagConstraints();
		gbcData.gridx = 0;
		gbcData.gridy = 0;
		gbcData.weightx = 1.0;
		gbcData.fill = GridBagConstraints.HORIZONTAL;
		gbcData.insets = new Insets(20, 20, 0, 20);
		add(getPanelData(), gbcData);

		GridBagConstraints gbcDescription = new GridBagConstraints();
		gbcDescription.insets = new Insets(10, 20, 0, 20);
		gbcDescription.gridy = 1;
		gbcDescription.gridx = 0;
		// Row 1 is the only row with vertical weight, so the description pane takes all extra
		// height while the data row and the button row keep their preferred heights.
		gbcDescription.weighty = 1.0;
		gbcDescription.weightx = 1.0;
		gbcDescription.fill = GridBagConstraints.BOTH;
		add(getDescriptionPanel(), gbcDescription);

		// buttoms
		GridBagConstraints getPanelButtoms = new GridBagConstraints();
		getPanelButtoms.gridy = 2;
		getPanelButtoms.gridx = 0;
		getPanelButtoms.insets = new Insets(20, 20, 20, 20);
		getPanelButtoms.fill = GridBagConstraints.BOTH;
		// The button row has no weight, so it stays at the bottom at its preferred height, with a
		// 20-pixel margin on every side.
		add(getPanelButtoms(), getPanelButtoms);
	}

	/**
	 * 
	 * <p>
	 * Get the panel where are the data, like title and user name.
	 * </p>
	 * 
	 * @return the data panel
	 */
	public JPanel getPanelData() {
		// Built only once; later calls return the same panel, so the layout code in init() and any
		// other caller share it.
		if (_panelData == null) {
			_panelData = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelData.setLayout(gridBagLayout);
			_panelData.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelData.setOpaque(true);
			_panelData.setBorder(GigaContantsUI.MARGIN_BORDER);

			// title

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.FIRST_LINE_START;
			gbc.gridy = 0;
			gbc.gridx = 0;
			// The title spans four columns and the name row below spans three, both starting at
			// column 0 with a 10-pixel gap underneath.
			gbc.gridwidth = 4;
			gbc.weightx = 1.0;
			gbc.insets = new Insets(0, 0, 10, 0);
			_panelData.add(getTitlePanel(), gbc);

			GridBagConstraints gbcl = new GridBagConstraints();
			gbcl.anchor = GridBagConstraints.EAST;
			gbcl.fill = GridBagConstraints.BOTH;
			gbcl.insets = new Insets(0, 0, 10, 0);
			gbcl.gridwidth = 3;
			gbcl.gridx = 0;
			gbcl.gridy = 1;

			_panelData.add(getPanelName(), gbcl);
		}
		return _panelData;
	}

	public JLabelTitleGiga getTitlePanel() {
		if (_title == null) {
			_title = new JLabelTitleGiga(
					BundleUtil.getString("ipass.blackList.datails.title"));
		}
		return _title;
	}

	public JPanel getPanelName() {
		if (_panelName == null) {
			_panelName = new JPanel();
			// Leading alignment with zero gaps places the name label directly after the user
			// caption on one line.
			FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
			_panelName.setLayout(flow);

			_panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelName.add(getLabelUser());
			_panelName.add(getLabelName());
		}
		return _panelName;
	}

	public JLabelGiga getLabelUser() {
		if (_labelUser == null) {
			_labelUser = new JLabelGiga(
					BundleUtil.getString("ipass.blackList.user"));
			_labelUser.setOpaque(false);
		}
		return _labelUser;
	}

	public JLabelGiga getLabelName() {
		if (_labelName == null) {
			// Created without text, unlike the user caption, and drawn in light green to stand
			// apart from it.
			_labelName = new JLabelGiga();
			_labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
			_labelName.setOpaque(false);
		}
		return _labelName;
	}

	public DescriptionPane getDescriptionPanel() {
		if (_descriptionPanel == null) {
			_descriptionPanel = new DescriptionPane();
		}
		return _descriptionPanel;
	}

	public JPanelSaveCancelGiga getPanelButtoms() {
		if (_panelButtons == null) {
			_panelButtons = new JPanelSaveCancelGiga();
			// Save and cancel register the same listener, the control returned by getControl().
			_panelButtons.getButtonSave().addActionListener(getControl());
			_panelButtons.getButtonCancel().addActionListener(getControl());
		}
		return _panelButtons;
	}

	public BlacklistDialog getBlacklistDialog() {
		return _dialog;
	}

	@Override
	public void setFields(Object obj) {
		getControl().setFields(obj);
	}

	public boolean isSave() {
		// Reports the control's save state; the control decides it.
		return getControl().isSave();
	}

	@Override
	public void cleanFields() {
		getControl().cleanFields();
	}

	@Override
	public void dispose() {
		// Fields are cleared through the control first, then the window resources are released.
		cleanFields();
		super.dispose();
	}

	public BlacklistDetailsDialogControl getControl() {
		if (_c == null) {
			_c = new BlacklistDetailsDialogControl(this);
		}
		return _c;
	}
}
