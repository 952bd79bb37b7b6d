/*
 * Builds the modal badge form for a user: a profile panel with badge number, user number with a
 * refresh button, a blocked check box and an add button, then a badge table, then save and cancel
 * buttons. Every widget is created lazily by its getter, and init() assembles them once, so later
 * getter calls return the same instances. Behaviour lives in the BadgeDialogControl from
 * getController(). That controller is the window listener, the action listener of the add,
 * refresh, save and cancel buttons, and is handed to the table. setFields, cleanFields and dispose
 * forward to it.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.IntegerJTextFieldGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.control.BadgeDialogAction;
import com.brivonix.giga.gui.menu.access.user.control.BadgeDialogControl;
import com.brivonix.giga.gui.table.BadgeTable;
import com.brivonix.giga.gui.table.model.BadgeTableModel;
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

public class BadgeDialog extends JDialog implements ICrudForm {

  private static final long serialVersionUID = 3880061881803082075L;

  public static final Number CUSTOM_HC =  9999;

	private JPanel _panelProfile = null;
  private JLabelTitleGiga _titleAccessProfile = null;
  private JLabelGiga _labelUser = null;
  private JLabelGiga _labelName= null;
  private JPanel _panelName = null;
  private JLabelGiga _labelBadgeNumber= null;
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
	 * Owner given to the main constructor; it stays null with the no-argument constructor, so
	 * setLocationRelativeTo(null) then centres the dialog on screen.
	 */
	private UserDialog _userDialog;

	/**
	 * Created by the first getController() call, which happens inside init() when the window
	 * listener is added, so the buttons, table and window listener built by init() all receive
	 * this same instance.
	 */
	private BadgeDialogControl _c = null;

	/**
	 * Sizes the dialog, places it, makes it modal and builds its contents, but does not show it:
	 * the caller must call setVisible(true), which blocks until the dialog is closed because it is
	 * modal.
	 */
	public BadgeDialog(UserDialog userDialog) {
   	_userDialog = userDialog;
   	setTitle(BundleUtil.getString("ipass.user.card.form.title"));
   	setSize(700, 725);
   	setLocationRelativeTo(_userDialog);
   	setModal(true);
   	init();
	}
	
	/**
	 * Standalone variant used by main(). setModal(true) runs before setVisible(true), so this
	 * constructor does not return until the dialog is closed.
	 */
	public BadgeDialog (){
		setTitle(BundleUtil.getString("ipass.user.card.form.title"));
		setSize(700, 725);
   	setLocationRelativeTo(_userDialog);
   	init();
   	setModal(true);
   	setVisible(true);
	}

 	/**
 	 * Lays the content pane out as one column: the profile panel on row 0, the table panel on row
 	 * 1 with weighty 1 so it takes all spare height of the fixed 700x725 window, and the
 	 * save/cancel panel on row 2. Adding the window listener first is also what creates the
 	 * controller.
 	 */
 	private void init() {
	  setResizable(false);
	  addWindowListener(getController());
	  getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		GridBagLayout gridBagLayout = new GridBagLayout();
    getContentPane().setLayout(gridBagLayout);
    
		GridBagConstraints gbcProfile = new GridBagConstraints();
		gbcProfile.gridx = 0;
		gbcProfile.gridy = 0;
		gbcProfile.weightx = 1;
		gbcProfile.fill = GridBagConstraints.BOTH;
		gbcProfile.insets = new Insets(10,20,0,20);
    getContentPane().add(getPanelProfile(), gbcProfile);

		GridBagConstraints gbcTablePanel = new GridBagConstraints();
		gbcTablePanel.gridy = 1;
		gbcTablePanel.gridx = 0;
		gbcTablePanel.weightx = 1;
		gbcTablePanel.weighty = 1;
		gbcTablePanel.insets = new Insets(0,20,0,20);
		gbcTablePanel.fill =  GridBagConstraints.BOTH;
    getContentPane().add(getPanelTable(), gbcTablePanel);

    GridBagConstraints gbcButtons = new GridBagConstraints();
		gbcButtons.gridy = 2;
		gbcButtons.gridx = 0;
		gbcButtons.insets = new Insets(20,20,20,20);
		gbcButtons.fill =  GridBagConstraints.BOTH;
		getContentPane().add(getPanelButtoms(), gbcButtons);
	}

	/**
	 * Builds an eight-column grid. Row 0 is the title across all eight columns and row 1 is the
	 * name panel across seven. Row 2 holds the badge label (column 0), the badge field (1-3), the
	 * user number label (4), its field (5-6) and the refresh button (7). Row 3 holds the blocked
	 * check box (0-4) beside the add button (5-7).
	 */
	public JPanel getPanelProfile() {
		if (_panelProfile == null) {
		  _panelProfile = new JPanel();
	    GridBagLayout gridBagLayout = new GridBagLayout();
	    // columnWeights gives column 4 a base weight of 1, and columnWidths sets per-column
	    // minimum widths in pixels, e.g. 100 for the badge label column and 125 for column 6.
	    gridBagLayout.columnWeights = new double[] {0, 0, 0, 0, 1, 0, 0, 0};
	    gridBagLayout.columnWidths = new int[] {100, 55, 0, 115, 0, 0, 125, 0};
      _panelProfile.setLayout(gridBagLayout);
      _panelProfile.setBackground(GigaContantsUI.BACKGROUND_PANEL);
      _panelProfile.setBorder(GigaContantsUI.MARGIN_BORDER);
      
      GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridwidth = 8;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 20, 0);
			_panelProfile.add(getTitleAccessProfile(), gbc);
      
			GridBagConstraints gbcLabelUser  = new GridBagConstraints();
			gbcLabelUser.fill = GridBagConstraints.HORIZONTAL;
			gbcLabelUser.anchor = GridBagConstraints.WEST;
			gbcLabelUser.gridwidth = 7;
			gbcLabelUser.gridy = 1;
			gbcLabelUser.gridx = 0;
			gbcLabelUser.weighty = 0.8;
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

			GridBagConstraints gbcUserNumberF  = new GridBagConstraints();
			gbcUserNumberF.insets = new Insets(0, 0, 10, 10);
			gbcUserNumberF.fill = GridBagConstraints.BOTH;
			gbcUserNumberF.gridwidth = 2;
			gbcUserNumberF.gridy = 2;
			gbcUserNumberF.gridx = 5;
			// This weight spreads spare width over columns 5-6 as well, on top of the base weight
			// of column 4.
			gbcUserNumberF.weightx = 1;

			_panelProfile.add(getUserNumberField(), gbcUserNumberF);

			GridBagConstraints gbcButtonRefresh = new GridBagConstraints();
			gbcButtonRefresh.anchor = GridBagConstraints.EAST;
			gbcButtonRefresh.insets = new Insets(0, 0, 10, 10);
			gbcButtonRefresh.gridy = 2;
			gbcButtonRefresh.gridx = 7;

			_panelProfile.add(getUserNumberButtom(), gbcButtonRefresh);

			GridBagConstraints gbcButtonAdd  = new GridBagConstraints();
			gbcButtonAdd.fill = GridBagConstraints.BOTH;
			gbcButtonAdd.anchor = GridBagConstraints.EAST;
			gbcButtonAdd.gridy = 3;
			gbcButtonAdd.gridx = 5;
			gbcButtonAdd.gridwidth = 3;
			gbcButtonAdd.insets = new Insets(0, 0, 10, 10);
			
									
			_panelProfile.add(getButtonAdd(), gbcButtonAdd);

			GridBagConstraints gbcCheckBlocked  = new GridBagConstraints();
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
	 * Places the user caption and the green name label side by side with no gaps (leading
	 * alignment, 0 horizontal and 0 vertical gap).
	 */
	public JPanel getPanelName() {
		if (_panelName == null) {
			_panelName = new JPanel();
			FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
			_panelName.setLayout(flow);
			_panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelName.add(getLabelUser());
			_panelName.add(getLabelName());
		}
		return _panelName;
	}
	
	/**
	 * The scroll pane is the panel's only child and has both weights at 1, so it fills the
	 * bordered panel.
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
			gbcTable.weightx = 1;
			gbcTable.weighty = 1;

			_panelTable.add(getScrollPane(), gbcTable);
			
		}
		return _panelTable;
	}

	public JLabelTitleGiga getTitleAccessProfile() {
		if (_titleAccessProfile == null) {
			_titleAccessProfile = new JLabelTitleGiga(BundleUtil.getString("ipass.user.card.form.internal.title"));
		}
		return _titleAccessProfile;
	}

	public  JLabelGiga getLabelUser() {
		if (_labelUser == null) {
			_labelUser = new JLabelGiga(BundleUtil.getString("ipass.user.card.form.user"));
			_labelUser.setOpaque(false);
		}
		return _labelUser;
	}

	public JLabelGiga getLabelName() {
		if (_labelName == null) {
			_labelName = new JLabelGiga(BundleUtil.getString("ipass.user.card.form.user.number"));
	    _labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
	    _labelName.setOpaque(false);
		}
		return _labelName;
	}
	
	/**
	 * The "ADD_BADGE" action command is the string the shared controller receives for this
	 * button's events.
	 */
	public JButtonGiga getButtonAdd() {
		if (_buttonAdd == null) {
			_buttonAdd = new JButtonGiga(BundleUtil.getString("ipass.user.card.form.button.add"));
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
			_labelBadgeNumber = new JLabelGiga(BundleUtil.getString("ipass.user.card.form.number"));
		}
		return _labelBadgeNumber;
	}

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
			_userNumberLabel = new JLabelGiga(BundleUtil.getString("ipass.user.card.form.user.number"));
		}
		return _userNumberLabel;
	}
	
	public IntegerJTextFieldGiga getUserNumberField() {
		if (_userNumberField == null) {
			_userNumberField = new IntegerJTextFieldGiga(5, 1L, 16000L, false);
	    _userNumberField.setLabelComponent(getUserNumberLabel());
		}
		return _userNumberField;
	}
	
	/**
	 * Preferred and minimum size are both 35x35, so GridBagLayout keeps the refresh button square
	 * in column 7 even when the row is tight.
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
			_checkBlocked = new JCheckBoxGiga(BundleUtil.getString("ipass.user.card.form.check.block"));
		}
		return _checkBlocked;
	}
	
	public JScrollPaneGiga getScrollPane() {
		if (_scrollPane == null) {
			_scrollPane = new JScrollPaneGiga(getTable());
		}
		return _scrollPane;
	}
	
	/**
	 * Save and cancel both report to the same controller as the add and refresh buttons.
	 */
	public JPanel getPanelButtoms() {
		if(_panelButtons == null) {
			_panelButtons = new JPanelSaveCancelGiga();
			_panelButtons.getButtonSave().addActionListener(getController());
			_panelButtons.getButtonCancel().addActionListener(getController());
		}
		return _panelButtons;
	}
	
	/**
	 * The table starts with an empty model and receives the controller in its constructor.
	 */
	public BadgeTable getTable() {
	  if (_table == null) {
	  	BadgeTableModel model = new BadgeTableModel(new ArrayList<>());
	  	_table = new BadgeTable(getController(), model);
	  }
	  return _table;
  }

	public UserDialog getUserDialog() {
		return _userDialog;
	}

	public BadgeDialogControl getController() {
		if (_c == null) {
			_c = new BadgeDialogControl(this);
		}
		return _c;
	}

	/**
	 * Changes only what later getController() calls return; components built earlier keep the
	 * listener they were given.
	 */
	public void setController(BadgeDialogControl controller) {
		_c = controller;
	}
	
	/**
	 * Opens the dialog without an owner through the no-argument constructor.
	 */
	public static void main(String[] args) {
		  new BadgeDialog();   
	}
	
	/**
	 * Reads the action object from the controller, creating the controller first if needed.
	 */
	public BadgeDialogAction getBadgeFormAction() {
		return getController().getBadgeFormAction();
	}

	@Override
	public void setFields(Object obj) {
		getController().setFields(obj);
	}

	/**
	 * Clears the dialog fields through the controller before the window is released, so any path
	 * that ends in dispose() also resets the form.
	 */
	@Override
	public void dispose() {
		cleanDialogFields();
		super.dispose();
	}

	@Override
	public void cleanFields() {
		getController().cleanFields();
	}

	public void cleanDialogFields() {
	  getController().cleanDialogFields();
  }
}
