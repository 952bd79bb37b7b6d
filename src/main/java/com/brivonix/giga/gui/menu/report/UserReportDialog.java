/*
 * Builds a modal dialog where the user picks one of three report filters (group, access profile or
 * door), each shown as a radio button, a read-only text field and a magnifier search button. Every
 * component comes from a lazy getter that creates it on first call and caches it in its field, so
 * repeated calls return the same instance. One UserReportDialogControl instance listens to the
 * radio buttons, the three search buttons, and the generate and cancel buttons; the three search
 * buttons differ only by action command. The search dialogs are not built by init and come into
 * being only when their getters are called.
 */
package com.brivonix.giga.gui.menu.report;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JRadioButtonGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.report.control.ReportAccessProfileSearchDialogControl;
import com.brivonix.giga.gui.menu.report.control.ReportDoorsSearchDialogControl;
import com.brivonix.giga.gui.menu.report.control.ReportGroupsSearchDialogControl;
import com.brivonix.giga.gui.menu.report.control.UserReportDialogControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class UserReportDialog 
	extends JDialog {

	private static final long serialVersionUID = 8847194127369641513L;
	
	/**
	 * Each component field starts null and is filled by its getter, so code should reach
	 * components through the getters rather than the fields, which stay null until their getter
	 * has run.
	 */
	private JPanel	_panelFilter							= null;
	private JLabelTitleGiga _titlePanelFilter				= null;
	private ButtonGroup _buttonGroup						= null;
	private JRadioButtonGiga _radioGroup					= null;
	private JTextFieldGiga _fieldGroup						= null;
	private JButtonGiga _buttonSearchGroupDialog			= null;
	private SearchDialog _searchGroupDialog					= null;
	private JRadioButtonGiga _radioProfileAccess			= null;
	private JTextFieldGiga _fieldProfileAccess				= null;
	private JButtonGiga _buttonSearchProfileAccessDialog	= null;
	private SearchDialog _searchProfileAccessDialog			= null;
	private JRadioButtonGiga _radioDoor						= null;
	private JTextFieldGiga _fieldDoor						= null;
	private JButtonGiga _buttonSearchDoorDialog				= null;
	private SearchDialog _searchDoorDialog					= null;
	private JPanelSaveCancelGiga _saveCancelGiga			= null;
	
	/**
	 * Shared listener for every interactive control in this dialog; every call to
	 * getUserReportDialogControl returns this same instance.
	 */
	private UserReportDialogControl _userReportDialogControl	= null;
	
	private JFrame _frame = null;
	
	public UserReportDialog(JFrame frame) {
		super(frame);
		
		_frame = frame;
		
		init();
	}
	
	private void init() {
		setTitle(BundleUtil.getString("ipass.user.report.dialog.title"));
		// Size is set before setLocationRelativeTo, so passing null centres a window that is
		// already 510 by 343 pixels on the screen.
		setSize(510, 343);
		setLocationRelativeTo(null);
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setLayout(new GridBagLayout());
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		
		GridBagConstraints gbc = new GridBagConstraints();
		// The filter panel takes row 0 with weightx 1, so its column receives all extra width and
		// fill BOTH stretches the panel across it.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.insets = new Insets(20, 20, 10, 20);
		add(getPanelFilter(), gbc);
		
		// Weightx drops back to 0 for row 1, but the column already grows through the filter
		// panel's weight, so fill BOTH still stretches the save/cancel panel to full width.
		gbc.weightx = 0;
		gbc.gridy = 1;
		gbc.insets = new Insets(10, 20, 20, 20);
		add(getSaveCancelGiga(), gbc);
	}
	
	public JPanel getPanelFilter() {
		if(_panelFilter == null) {
			_panelFilter = new JPanel();
			_panelFilter.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelFilter.setLayout(new GridBagLayout());
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 4;
			gbc.insets = new Insets(10, 10, 0, 10);
			_panelFilter.add(getTitlePanelFilter(), gbc);
			
			// Each filter row puts the radio at column 0 and the field at column 1 with weightx 1,
			// and the search button at column 2 with weightx 0, so extra width goes to radio and
			// field while the button column stays at the button's 35-pixel preferred width; the
			// left inset only on the radio and the right inset only on the button give each row a
			// 10-pixel outer margin with no gaps between its cells.
			gbc.weightx = 1;
			gbc.gridwidth = 1;
			gbc.gridy = 1;
			gbc.insets = new Insets(10, 10, 10, 0);
			// Through its cross-links, getRadioGroup also creates the group field and the group
			// search button before they are added below, and the cached instances are what get
			// added.
			_panelFilter.add(getRadioGroup(), gbc);
			
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.insets = new Insets(10, 0, 10, 0);
			_panelFilter.add(getFieldGroup(), gbc);
			
			gbc.gridx = 2;
			gbc.weightx = 0;
			gbc.insets = new Insets(10, 0, 10, 10);
			_panelFilter.add(getButtonSearchGroupDialog(), gbc);
			
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.weightx = 1;
			gbc.insets = new Insets(10, 10, 10, 0);
			_panelFilter.add(getRadioProfileAccess(), gbc);
			
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.insets = new Insets(10, 0, 10, 0);
			_panelFilter.add(getFieldProfileAccess(), gbc);
			
			gbc.gridx = 2;
			gbc.weightx = 0;
			gbc.insets = new Insets(10, 0, 10, 10);
			_panelFilter.add(getButtonSearchProfileAccessDialog(), gbc);
			
			gbc.gridx = 0;
			gbc.gridy = 3;
			gbc.weightx = 1;
			gbc.insets = new Insets(10, 10, 10, 0);
			_panelFilter.add(getRadioDoor(), gbc);
			
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.insets = new Insets(10, 0, 10, 0);
			_panelFilter.add(getFieldDoor(), gbc);
			
			gbc.gridx = 2;
			gbc.weightx = 0;
			gbc.insets = new Insets(10, 0, 10, 10);
			_panelFilter.add(getButtonSearchDoorDialog(), gbc);
		}
		
		return _panelFilter;
	}
	
	public JLabelTitleGiga getTitlePanelFilter() {
		if(_titlePanelFilter == null) {
			_titlePanelFilter = new JLabelTitleGiga();
			_titlePanelFilter.setText(BundleUtil.getString("ipass.user.report.dialog.panel.filter.title"));
		}
		
		return _titlePanelFilter;
	}
	
	public ButtonGroup getButtonGroup() {
		if(_buttonGroup == null) {
			_buttonGroup = new ButtonGroup();
		}
		
		return _buttonGroup;
	}
	
	public JRadioButtonGiga getRadioGroup() {
		// The new radio is stored in _radioGroup before getFieldGroup runs; getFieldGroup calls
		// back into getRadioGroup, and that call must find the field already set or the two
		// getters would recurse without end. The same order holds in each radio and field getter
		// pair below.
		if(_radioGroup == null) {
			_radioGroup = new JRadioButtonGiga();
			_radioGroup.setText(BundleUtil.getString("ipass.user.report.dialog.radio.group"));
			// Selected before the item listener is attached, so the controller receives no item
			// event for this initial selection.
			_radioGroup.setSelected(true);
			_radioGroup.setTextFieldComponent(getFieldGroup());
			
			_radioGroup.addItemListener(getUserReportDialogControl());
			
			// All three radios join this one ButtonGroup, so selecting one deselects the others;
			// since the group radio starts selected, one filter is selected when the dialog opens.
			getButtonGroup().add(_radioGroup);
		}
		
		return _radioGroup;
	}
	
	public JTextFieldGiga getFieldGroup() {
		if(_fieldGroup == null) {
			_fieldGroup = new JTextFieldGiga();
			// Not editable, so no text can be typed in; the field is linked to its radio and its
			// search button through the two setters below.
			_fieldGroup.setEditable(false);
			_fieldGroup.setLabelRadioComponent(getRadioGroup());
			_fieldGroup.setButtonComponent(getButtonSearchGroupDialog());
		}
		
		return _fieldGroup;
	}
	
	public JButtonGiga getButtonSearchGroupDialog() {
		if(_buttonSearchGroupDialog == null) {
			_buttonSearchGroupDialog = new JButtonGiga();
			_buttonSearchGroupDialog.setMinimumSize(new Dimension(35, 35));
			_buttonSearchGroupDialog.setPreferredSize(new Dimension(35, 35));
			_buttonSearchGroupDialog.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
			// The action command is what separates this button's events from the other two search
			// buttons, since all three send to the same controller.
			_buttonSearchGroupDialog.setActionCommand("SEARCH_GROUP");
			
			_buttonSearchGroupDialog.addActionListener(getUserReportDialogControl());
		}
		
		return _buttonSearchGroupDialog;
	}
	
	public JRadioButtonGiga getRadioProfileAccess() {
		if(_radioProfileAccess == null) {
			_radioProfileAccess = new JRadioButtonGiga();
			_radioProfileAccess.setText(BundleUtil.getString("ipass.user.report.dialog.radio.profile.access"));
			_radioProfileAccess.setTextFieldComponent(getFieldProfileAccess());
			
			_radioProfileAccess.addItemListener(getUserReportDialogControl());
			
			getButtonGroup().add(_radioProfileAccess);
			_radioProfileAccess.setSelected(false);
		}
		
		return _radioProfileAccess;
	}
	
	public JTextFieldGiga getFieldProfileAccess() {
		if(_fieldProfileAccess == null) {
			_fieldProfileAccess = new JTextFieldGiga();
			_fieldProfileAccess.setEditable(false);
			_fieldProfileAccess.setLabelRadioComponent(getRadioProfileAccess());
			_fieldProfileAccess.setButtonComponent(getButtonSearchProfileAccessDialog());
		}
		
		return _fieldProfileAccess;
	}
	
	public JButtonGiga getButtonSearchProfileAccessDialog() {
		if(_buttonSearchProfileAccessDialog == null) {
			_buttonSearchProfileAccessDialog = new JButtonGiga();
			_buttonSearchProfileAccessDialog.setMinimumSize(new Dimension(35, 35));
			_buttonSearchProfileAccessDialog.setPreferredSize(new Dimension(35, 35));
			_buttonSearchProfileAccessDialog.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
			_buttonSearchProfileAccessDialog.setActionCommand("SEARCH_PROFILE_ACCESS");
			
			_buttonSearchProfileAccessDialog.addActionListener(getUserReportDialogControl());
		}
		
		return _buttonSearchProfileAccessDialog;
	}
	
	public JRadioButtonGiga getRadioDoor() {
		if(_radioDoor == null) {
			_radioDoor = new JRadioButtonGiga();
			_radioDoor.setText(BundleUtil.getString("ipass.user.report.dialog.radio.door"));
			_radioDoor.setTextFieldComponent(getFieldDoor());
			
			// Unlike the group and access-profile radios, the door radio also registers the
			// controller as an action listener, so a click on it reaches the controller both as an
			// action event and as item events.
			_radioDoor.addActionListener(getUserReportDialogControl());
			_radioDoor.addItemListener(getUserReportDialogControl());
			
			getButtonGroup().add(_radioDoor);
			_radioDoor.setSelected(false);
		}
		
		return _radioDoor;
	}
	
	public JTextFieldGiga getFieldDoor() {
		if(_fieldDoor == null) {
			_fieldDoor = new JTextFieldGiga();
			_fieldDoor.setEditable(false);
			_fieldDoor.setLabelRadioComponent(getRadioDoor());
			_fieldDoor.setButtonComponent(getButtonSearchDoorDialog());
		}
		
		return _fieldDoor;
	}
	
	public JButtonGiga getButtonSearchDoorDialog() {
		if(_buttonSearchDoorDialog == null) {
			_buttonSearchDoorDialog = new JButtonGiga();
			_buttonSearchDoorDialog.setMinimumSize(new Dimension(35, 35));
			_buttonSearchDoorDialog.setPreferredSize(new Dimension(35, 35));
			_buttonSearchDoorDialog.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
			_buttonSearchDoorDialog.setActionCommand("SEARCH_DOOR");
			
			_buttonSearchDoorDialog.addActionListener(getUserReportDialogControl());
		}
		
		return _buttonSearchDoorDialog;
	}
	
	public JPanelSaveCancelGiga getSaveCancelGiga() {
		if(_saveCancelGiga == null) {
			_saveCancelGiga = new JPanelSaveCancelGiga();
			_saveCancelGiga.getButtonSave().setText(BundleUtil.getString("ipass.user.report.dialog.button.generate"));
			
			// The save button, relabelled as generate, and the cancel button both report to the
			// shared controller.
			_saveCancelGiga.getButtonSave().addActionListener(getUserReportDialogControl());
			_saveCancelGiga.getButtonCancel().addActionListener(getUserReportDialogControl());
		}
		
		return _saveCancelGiga;
	}
	
	public SearchDialog getSearchDoorDialog() {
		if(_searchDoorDialog == null) {
			_searchDoorDialog = new SearchDialog(this, new ReportDoorsSearchDialogControl());
			// Each search dialog is owned by this dialog, uses its own control for the kind of
			// item it lists, is set to single selection, and is built at most once and reused on
			// later calls.
			_searchDoorDialog.oneSelectionMode(true);
		}
		
		return _searchDoorDialog;
	}
	
	public SearchDialog getSearchGroupDialog() {
		if(_searchGroupDialog == null) {
			_searchGroupDialog = new SearchDialog(this, new ReportGroupsSearchDialogControl());
			_searchGroupDialog.oneSelectionMode(true);
		}
		
		return _searchGroupDialog;
	}
	
	public SearchDialog getSearchProfileAccessDialog() {
		if(_searchProfileAccessDialog == null) {
			_searchProfileAccessDialog = new SearchDialog(this, new ReportAccessProfileSearchDialogControl());
			_searchProfileAccessDialog.oneSelectionMode(true);
		}
		
		return _searchProfileAccessDialog;
	}
	
	public UserReportDialogControl getUserReportDialogControl() {
		if(_userReportDialogControl == null) {
			// The first call happens inside init, from the group search button's getter while the
			// filter panel is still being built, so the controller is constructed before the
			// save/cancel panel and the later filter rows exist.
			_userReportDialogControl = new UserReportDialogControl(this);
		}
		
		return _userReportDialogControl;
	}

	public JFrame getFrame() {
		return _frame;
	}
}
