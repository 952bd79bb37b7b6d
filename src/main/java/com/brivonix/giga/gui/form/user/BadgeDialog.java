/*
 * Builds a modal Swing dialog for entering a badge number and a user number, marking the badge
 * blocked, and listing badges in a table above save and cancel buttons. Every widget is created
 * lazily by its getter and then cached, and init places them in three stacked rows. A single
 * BadgeDialogControl, also created lazily, is the window listener and the action listener of the
 * add, refresh, save and cancel buttons. It is also handed to the table, so it receives all user
 * events. Filling, clearing and the reader action are delegated to that controller.
 */
package com.brivonix.giga.gui.form.user;

import com.brivonix.giga.custom.ui.IntegerJTextFieldGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.BadgeDialogControl;
import com.brivonix.giga.gui.dialog.UserDialog;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.table.common.BadgeTable;
import com.brivonix.giga.gui.table.common.BadgeTableModel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class BadgeDialog extends JDialog implements ICrudForm{

	private static final long serialVersionUID = 3880061881803082075L;
	
	public static final Number CUSTOM_HC = 9999;

	private JPanel _panelProfile = null;

	private JLabelTitleGiga _titleAccessProfile = null;
	
	private JLabelGiga _labelUser = null;
	
	private JLabelGiga _labelName = null;

	private JPanel _panelName = null;

	private JLabelGiga _labelBadgeNumber = null;
	private JTextFieldGiga _fieldBadgeNumber = null;

	private JLabelGiga _userNumberLabel = null;
	private IntegerJTextFieldGiga _userNumberField = null;
	private JButtonGiga _userNumberButtom = null;

	private JButtonGiga _buttonAdd = null;

	private JCheckBoxGiga _checkBlocked = null;

	private JPanel _panelTable = null;

	private JScrollPaneGiga _scrollPane = null;

	private BadgeTable _table = null;

	private JPanelSaveCancelGiga _panelButtons = null;

	/**
	 * Owning user dialog, used to position this dialog and returned by getUserDialog. The
	 * no-argument constructor leaves it null.
	 */
	private UserDialog _userDialog;

	/**
	 * Created on the first getController call. init makes that call through addWindowListener, so
	 * the controller exists before any widget getter attaches it.
	 */
	private BadgeDialogControl _controller = null;
	
	/**
	 * Stores the owner before positioning, so setLocationRelativeTo centres over it. The dialog is
	 * made modal but is not shown, so the caller decides when to call setVisible.
	 */
	public BadgeDialog(UserDialog userDialog) {
		
		super();
		
		this._userDialog = userDialog;
		setTitle(BundleUtil.getString("ipass.user.card.form.title"));
		setSize(700, 725);
		setLocationRelativeTo(_userDialog);
		setModal(true);
		init();
	
	}
	
	/**
	 * Standalone constructor used by main. With no owner, setLocationRelativeTo receives null and
	 * centres on the screen. Because the dialog is modal, the final setVisible(true) blocks until
	 * the dialog is hidden, so this constructor returns only after it closes.
	 */
	public BadgeDialog() {
		super();
		setTitle(BundleUtil.getString("ipass.user.card.form.title"));
		setSize(700, 725);
		setLocationRelativeTo(_userDialog);
		init();
		setModal(true);
		setVisible(true);
	}

	/**
	 * Lays the content pane out as one column of three rows: profile panel, table panel and
	 * buttons. Only the table row has weighty 1.0, so extra height from the fixed 700 by 725 size
	 * goes to the table. weightx 1.0 on the first two rows lets them fill the width.
	 */
	private void init() {

		setResizable(false);

		// This is the first call to getController, so the controller is created here, before the
		// widget getters below attach it again.
		addWindowListener(getController());

		this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);

		GridBagLayout gridBagLayout = new GridBagLayout();
		
		this.getContentPane().setLayout(gridBagLayout);

		GridBagConstraints gbcProfile = new GridBagConstraints();
		gbcProfile.gridx = 0;
		gbcProfile.gridy = 0;
		gbcProfile.weightx = 1.0D;
		gbcProfile.fill = GridBagConstraints.BOTH;
		gbcProfile.insets = new Insets(10, 20, 0, 20);

		this.getContentPane().add(getPanelProfile(), gbcProfile);

		GridBagConstraints gbcPanelTable = new GridBagConstraints();
		gbcPanelTable.gridy = 1;
		gbcPanelTable.gridx = 0;
		gbcPanelTable.weightx = 1.0D;
		gbcPanelTable.weighty = 1.0D;
		gbcPanelTable.insets = new Insets(0, 20, 0, 20);
		gbcPanelTable.fill = GridBagConstraints.BOTH;

		this.getContentPane().add(getPanelTable(), gbcPanelTable);

		GridBagConstraints gbcPanelButtons = new GridBagConstraints();
		gbcPanelButtons.gridy = 2;
		gbcPanelButtons.gridx = 0;
		gbcPanelButtons.insets = new Insets(20, 20, 20, 20);
		gbcPanelButtons.fill = GridBagConstraints.BOTH;

		this.getContentPane().add(getPanelButtoms(), gbcPanelButtons);
	}

	/**
	 * Builds the form header as an eight-column grid. Row 0 holds the title across all eight
	 * columns and row 1 the user name strip across seven. Row 2 holds the badge number label in
	 * column 0 and its field in columns 1 to 3, the user number label in column 4, its field in
	 * columns 5 and 6, and the refresh button in column 7. Row 3 holds the blocked checkbox in
	 * columns 0 to 4 and the add button in columns 5 to 7.
	 */
	public JPanel getPanelProfile() {

		if (_panelProfile == null) {

			_panelProfile = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			// Column 4 is the only weighted column, so surplus width collects there, between the
			// badge field and the user number label. The column widths act as minimums that keep
			// the fixed columns from collapsing.
			gridBagLayout.columnWeights = new double[] { 0.0D, 0.0D, 0.0D,
					0.0D, 1.0D, 0.0D, 0.0D, 0.0D };
			gridBagLayout.columnWidths = new int[] { 100, 55, 0, 115, 0, 0, 125,
					0 };
			_panelProfile.setLayout(gridBagLayout);
			_panelProfile.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelProfile.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbc = new GridBagConstraints();

			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridwidth = 8;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1.0D;
			gbc.insets = new Insets(0, 0, 20, 0);

			_panelProfile.add(getTitleAccessProfile(), gbc);

			GridBagConstraints gbcLabelUser = new GridBagConstraints();
			gbcLabelUser.fill = GridBagConstraints.HORIZONTAL;
			gbcLabelUser.anchor = GridBagConstraints.WEST;
			gbcLabelUser.gridwidth = 7;
			gbcLabelUser.gridy = 1;
			gbcLabelUser.gridx = 0;
			gbcLabelUser.weighty = 0.8D;
			gbcLabelUser.insets = new Insets(0, 0, 10, 0);

			_panelProfile.add(getPanelName(), gbcLabelUser);

			GridBagConstraints gbcBadgeNumberL = new GridBagConstraints();
			gbcBadgeNumberL.fill = GridBagConstraints.BOTH;
			gbcBadgeNumberL.insets = new Insets(0, 0, 10, 0);
			gbcBadgeNumberL.gridy = 2;
			gbcBadgeNumberL.gridx = 0;

			_panelProfile.add(getBadgeNumberLabel(), gbcBadgeNumberL);

			GridBagConstraints gbcBadgeNumberF = new GridBagConstraints();
			gbcBadgeNumberF.gridwidth = 3;
			gbcBadgeNumberF.gridy = 2;
			gbcBadgeNumberF.gridx = 1;
			gbcBadgeNumberF.fill = GridBagConstraints.BOTH;
			gbcBadgeNumberF.insets = new Insets(0, 0, 10, 10);

			_panelProfile.add(getBadgeNumberField(), gbcBadgeNumberF);

			GridBagConstraints gbcUserNumberL = new GridBagConstraints();
			gbcUserNumberL.anchor = GridBagConstraints.EAST;
			gbcUserNumberL.fill = GridBagConstraints.BOTH;
			gbcUserNumberL.insets = new Insets(0, 0, 10, 0);
			gbcUserNumberL.gridwidth = 1;
			gbcUserNumberL.gridy = 2;
			gbcUserNumberL.gridx = 4;

			_panelProfile.add(getUserNumberLabel(), gbcUserNumberL);

			GridBagConstraints gbcUserNumberF = new GridBagConstraints();
			gbcUserNumberF.insets = new Insets(0, 0, 10, 10);
			gbcUserNumberF.fill = GridBagConstraints.BOTH;
			gbcUserNumberF.gridwidth = 2;
			gbcUserNumberF.gridy = 2;
			gbcUserNumberF.gridx = 5;
			// The field also claims horizontal weight, so it widens with the panel alongside
			// column 4.
			gbcUserNumberF.weightx = 1.0D;

			_panelProfile.add(getUserNumberField(), gbcUserNumberF);

			GridBagConstraints gbcButtonRefresh = new GridBagConstraints();
			gbcButtonRefresh.anchor = GridBagConstraints.EAST;
			gbcButtonRefresh.insets = new Insets(0, 0, 10, 10);
			gbcButtonRefresh.gridy = 2;
			gbcButtonRefresh.gridx = 7;

			_panelProfile.add(getUserNumberButtom(), gbcButtonRefresh);

			GridBagConstraints gbcButtonAdd = new GridBagConstraints();
			gbcButtonAdd.fill = GridBagConstraints.BOTH;
			gbcButtonAdd.anchor = GridBagConstraints.EAST;
			gbcButtonAdd.gridy = 3;
			gbcButtonAdd.gridx = 5;
			gbcButtonAdd.gridwidth = 3;
			gbcButtonAdd.insets = new Insets(0, 0, 10, 10);

			_panelProfile.add(getButtonAdd(), gbcButtonAdd);

			GridBagConstraints gbcCheckBlocked = new GridBagConstraints();
			gbcCheckBlocked.gridwidth = 5;
			gbcCheckBlocked.fill = GridBagConstraints.HORIZONTAL;
			gbcCheckBlocked.anchor = GridBagConstraints.WEST;
			gbcCheckBlocked.gridy = 3;
			gbcCheckBlocked.gridx = 0;
			gbcCheckBlocked.insets = new Insets(0, 0, 0, 10);

			_panelProfile.add(getCheckBlocked(), gbcCheckBlocked);
		}
		return _panelProfile;
	}

	/**
	 * Places the user caption and the name label side by side with no gaps. The panel takes the
	 * profile background so the strip blends into it.
	 */
	public JPanel getPanelName() {

		if (_panelName == null) {

			_panelName = new JPanel();
			
			FlowLayout flow = new FlowLayout(FlowLayout.LEADING,0,0);
			
			_panelName.setLayout(flow);
			
			_panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			_panelName.add(getLabelUser());
			
			_panelName.add(getLabelName());
		}

		return _panelName;
	}

	/**
	 * Wraps the scroll pane in a single cell with both weights at 1.0, so the table fills all the
	 * space the content pane gives this panel.
	 */
	public JPanel getPanelTable() {

		if (_panelTable == null) {

			_panelTable = new JPanel();

			GridBagLayout gridBagLayout = new GridBagLayout();

			_panelTable.setLayout(gridBagLayout);

			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbcTable = new GridBagConstraints();

			gbcTable.anchor = GridBagConstraints.EAST;
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.insets = new Insets(0, 0, 10, 0);
			gbcTable.gridx = 0;
			gbcTable.gridy = 1;
			gbcTable.weightx = 1.0D;
			gbcTable.weighty = 1.0D;
			
			_panelTable.add(getScrollPane(), gbcTable);
		}

		return _panelTable;
	}

	public JLabelTitleGiga getTitleAccessProfile() {

		if (_titleAccessProfile == null) {

			_titleAccessProfile = new JLabelTitleGiga(
					BundleUtil.getString("ipass.user.card.form.internal.title"));
		}

		return _titleAccessProfile;
	}

	public JLabelGiga getLabelUser() {

		if (_labelUser == null) {
			
			_labelUser = new JLabelGiga(BundleUtil.getString("ipass.user.card.form.user"));
			_labelUser.setOpaque(false);
		}
		return _labelUser;
	}
	
	public JLabelGiga getLabelName() {
		
		if(_labelName==null){
			_labelName = new JLabelGiga(BundleUtil.getString("ipass.user.card.form.user.number"));
			_labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
			_labelName.setOpaque(false);
		}
		
		return _labelName;
	}

	/**
	 * Equal preferred and minimum sizes of 180 by 35 keep the button from shrinking when the grid
	 * is tight. The shared controller sees its clicks with the ADD_BADGE action command, so that
	 * string must match whatever the controller compares against.
	 */
	public JButtonGiga getButtonAdd() {

		if (_buttonAdd == null) {

			_buttonAdd = new JButtonGiga(
					BundleUtil.getString("ipass.user.card.form.button.add"));
			_buttonAdd.setBorder(GigaContantsUI.MARGIN_BORDER);
			_buttonAdd.setActionCommand("ADD_BADGE");
			_buttonAdd.setPreferredSize(new Dimension(180, 35));
			_buttonAdd.setMinimumSize(new Dimension(180, 35));
			_buttonAdd.addActionListener(getController());
		}

		return _buttonAdd;
	}

	public JLabelGiga getBadgeNumberLabel() {

		if (_labelBadgeNumber == null) {
			_labelBadgeNumber = new JLabelGiga(
					BundleUtil.getString("ipass.user.card.form.number"));
		}

		return _labelBadgeNumber;
	}

	/**
	 * Installs a TextFieldSize document before the field is returned. All text entered, including
	 * the serial that BadgeDialogAction writes with setText, passes through that document.
	 */
	public JTextFieldGiga getBadgeNumberField() {

		if (_fieldBadgeNumber == null) {

			_fieldBadgeNumber = new JTextFieldGiga();
			_fieldBadgeNumber.setDocument(new TextFieldSize(50));
			_fieldBadgeNumber.setLabelComponent(getBadgeNumberLabel());
		}

		return _fieldBadgeNumber;
	}

	public JLabelGiga getUserNumberLabel() {

		if (_userNumberLabel == null) {
			_userNumberLabel = new JLabelGiga(BundleUtil
					.getString("ipass.user.card.form.user.number"));
		}

		return _userNumberLabel;
	}

	/**
	 * setLabelComponent calls getUserNumberLabel, which creates that label if it does not yet
	 * exist.
	 */
	public IntegerJTextFieldGiga getUserNumberField() {

		if (_userNumberField == null) {
			_userNumberField = new IntegerJTextFieldGiga(5, 1L, 16000L, false);
			_userNumberField.setLabelComponent(getUserNumberLabel());
		}

		return _userNumberField;
	}

	/**
	 * Square icon button held at 35 by 35 by its preferred, minimum and maximum sizes. It reports
	 * REFRESH_USER_NUMBER to the shared controller.
	 */
	public JButtonGiga getUserNumberButtom() {

		if (_userNumberButtom == null) {
			_userNumberButtom = new JButtonGiga(GigaContantsUI.BUTTON_REFRESH);
			_userNumberButtom.setPreferredSize(new Dimension(35, 35));
			_userNumberButtom.setMinimumSize(new Dimension(35, 35));
			_userNumberButtom.setMaximumSize(new Dimension(35, 35));
			_userNumberButtom.setActionCommand("REFRESH_USER_NUMBER");
			_userNumberButtom.addActionListener(getController());
		}

		return _userNumberButtom;
	}

	public JCheckBoxGiga getCheckBlocked() {

		if (_checkBlocked == null) {
			_checkBlocked = new JCheckBoxGiga(
					BundleUtil.getString("ipass.user.card.form.check.block"));
		}

		return _checkBlocked;
	}

	public JScrollPaneGiga getScrollPane() {

		if (_scrollPane == null) {
			_scrollPane = new JScrollPaneGiga(getTable());
		}
		
		return _scrollPane;
	}

	public JPanel getPanelButtoms() {
		
		if (_panelButtons == null) {
			
			_panelButtons = new JPanelSaveCancelGiga();
			_panelButtons.getButtonSave().addActionListener(getController());
			_panelButtons.getButtonCancel().addActionListener(getController());
		}
		
		return _panelButtons;
	}

	/**
	 * Starts with an empty model. The table receives the shared controller, so table events reach
	 * the same instance as the buttons.
	 */
	public BadgeTable getTable() {

		if (_table == null) {
			
			BadgeTableModel model = new BadgeTableModel(new ArrayList<>());
			
			_table = new BadgeTable(getController(),model);
		}
		
		return _table;
	}

	public UserDialog getUserDialog() {
		return _userDialog;
	}

	/**
	 * Lazily creates the one controller this dialog wires to every listener; later calls return
	 * the cached instance.
	 */
	public BadgeDialogControl getController() {

		if(_controller==null){
			_controller = new BadgeDialogControl(this);
		}
		
		return _controller;
	}
	
	/**
	 * Replaces only the cached reference. Listeners attached during init keep the instance they
	 * were given, while the delegating methods below use the new one.
	 */
	public void setController(BadgeDialogControl controller) {
		this._controller = controller;
	}

	/**
	 * Opens the standalone dialog; the call returns once the modal dialog is hidden.
	 */
	public static void main(String[] args) {
		
		new BadgeDialog();
	}

	public BadgeDialogAction getBadgeFormAction(){
		
		return getController().getBadgeFormAction();
	}
	
	@Override
	public void setFields(Object obj) {
		getController().setFields(obj);
	}
	
	/**
	 * Clears the dialog fields through the controller first, then lets JDialog release the window.
	 */
	@Override
	public void dispose() {
		cleanDialogFields();
		super.dispose();
	}

	/**
	 * Part of ICrudForm. It calls the controller's cleanFields, which is separate from the
	 * cleanDialogFields that dispose uses.
	 */
	@Override
	public void cleanFields() {
		
		getController().cleanFields();
	}
	
	public void cleanDialogFields(){
		getController().cleanDialogFields();
	}
}
