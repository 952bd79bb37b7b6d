package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.control.communication.NotificationEventSingleton;
import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.IntegerJTextFieldGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JIntegerPasswordFieldGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.control.AccessFormControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * User access tab of the user dialog, implementing ICrudForm. Each get method builds its component
 * on the first call and caches it. Every later call returns the same instance, so each component
 * is added to only one parent.
 */
public class AccessForm extends JPanel implements ICrudForm{
	
	private static final long serialVersionUID = 3880061881803082075L;
	private Breadcrumbs _breadcrumbsUser = null;
	private JPanel _panelAccess = null;
	private JLabelTitleGiga _titleAccess = null;
	private JLabelGiga _labelUser = null;
	private JLabelGiga _labelName = null;
	private JPanel _panelName = null;
	private JPanel _panelAccessButtons = null;
	private JButtonGiga _buttonCardMifare = null;
	private JButtonGiga _buttonRemote = null;
	private JButtonGiga _buttonFingerprint = null;
	private JPanel _dataAccessPanel = null;
	private JLabelTitleGiga _titleDataAccess = null;
	private JLabelGiga _userNumberLabel = null;
	private IntegerJTextFieldGiga _userNumberField = null;
	private JButtonGiga _userNumberButtom = null;
	private JCheckBoxGiga _doubleAccessCheck = null;
	private JLabelGiga _passLabel = null;
	private JIntegerPasswordFieldGiga _passField = null;
	private JLabelGiga _passConfirmLabel = null;
	private JIntegerPasswordFieldGiga _passConfirmField = null;
	private JPanel _modeAccessPanel = null;
	private JLabelTitleGiga _titleModeAccess = null;
	private JCheckBoxGiga _checkRemote = null;
	private JCheckBoxGiga _checkPass = null;
	private JCheckBoxGiga _checkFinger = null;
	private JComboBoxGiga _comboCard = null;
	private BadgeDialog _badgeDialog = null;
	private RemoteControlDialog _remoteForm = null;
	private FingerPrintForm _fingerPrintForm = null;
	private UserDialog _userDialog;
	private AccessFormControl _controller = null;
	
	
	/**
	 * Shows the form in a bare frame. The AccessForm(JFrame) constructor sizes and shows the frame
	 * before this line adds the panel to it.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(new AccessForm(frame));
		frame.validate();
	}

	/**
	 * Used by main to show the form on its own. The controller and the user dialog stay null here.
	 * The buttons built by init() get a null listener, which Swing ignores, and methods that
	 * delegate to the controller throw NullPointerException.
	 */
	public AccessForm(JFrame frame) {
		// Replaces the EXIT_ON_CLOSE set by main, so closing the frame disposes it rather than
		// exiting.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(frame);
		frame.setSize(920,655);
		frame.setBackground(GigaContantsUI.BACKGROUND);
		init();
		frame.setVisible(true);
	}

	/**
	 * AccessForm constructor.
	 */
	public AccessForm(UserDialog userDialog) {
		// The controller must exist before init() runs. The button getters register
		// getController() as their listener when they first build a button, and cached buttons are
		// never rewired later.
		this._userDialog = userDialog;
		this._controller = new AccessFormControl(this);
		init();
	}
	
	/**
	 * Method that initialize the panel.
	 */
	private void init() {
		setBackground(GigaContantsUI.BACKGROUND);
		/** Define and configure the layout of the AccessForm */
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Both columns share extra width equally. Minimum widths add up to 372 + 339 = 711. In the
		// 920-wide frame, whatever is left beyond that, less borders, is split evenly between the
		// two.
		gridBagLayout.columnWeights = new double[]{1.0, 1.0};
		gridBagLayout.columnWidths = new int[]{372, 339};
		// Only row 2, the access buttons panel, takes extra height. The breadcrumbs, the access
		// panel and the bottom row keep their preferred heights.
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 1.0, 0.0};
		setLayout(gridBagLayout);
		
		/** Define and configure the first row, where is the Breadcrumbs */
		GridBagConstraints gbcBreadcrumbs = new GridBagConstraints();
		gbcBreadcrumbs.gridx = 0;
		gbcBreadcrumbs.gridy = 0;
		gbcBreadcrumbs.weightx = 1;
		gbcBreadcrumbs.gridwidth = 2;
		gbcBreadcrumbs.fill = GridBagConstraints.HORIZONTAL;
		gbcBreadcrumbs.insets = new Insets(20, 20, 0, 20);
		this.add(getBreadcrumbsUser(), gbcBreadcrumbs);

		/** Define and configure the second row, the access panel */
		GridBagConstraints gbcAccessPanel = new GridBagConstraints();
		gbcAccessPanel.gridwidth = 2;
		gbcAccessPanel.gridx = 0;
		gbcAccessPanel.gridy = 1;
		gbcAccessPanel.weightx = 1;
		gbcAccessPanel.fill = GridBagConstraints.BOTH;
		gbcAccessPanel.insets = new Insets(10, 20, 0, 20);
		this.add(getAccessPanel(), gbcAccessPanel);
		
		/** Define and configure the third row, that were the access buttons panel is added */
		GridBagConstraints gbcPanelAccessButtons = new GridBagConstraints();
		gbcPanelAccessButtons.gridwidth = 2;
		gbcPanelAccessButtons.insets = new Insets(0, 20, 0, 20);
		gbcPanelAccessButtons.gridy = 2;
		gbcPanelAccessButtons.gridx = 0;
		gbcPanelAccessButtons.fill = GridBagConstraints.BOTH;		
		this.add(getPanelAccessButtons(), gbcPanelAccessButtons);
		

		/** Define and configure the fourth row, that were is the left panel that containing the 
		 * data access form.*/
		
		GridBagConstraints gbcDataAccessPanel = new GridBagConstraints();
		// NORTH anchor with HORIZONTAL fill keeps this panel at its preferred height at the top of
		// the row. The mode panel beside it fills the full row height.
		gbcDataAccessPanel.anchor = GridBagConstraints.NORTH;
		gbcDataAccessPanel.gridy = 3;
		gbcDataAccessPanel.gridx = 0;
		// Right inset 5 here and left inset 5 on the mode panel give a 10-pixel gap between the
		// two bottom panels. The outer 20 matches the other rows.
		gbcDataAccessPanel.insets = new Insets(10, 20, 0, 5);
		gbcDataAccessPanel.fill = GridBagConstraints.HORIZONTAL;		
		this.add(getDataAccessPanel(), gbcDataAccessPanel);
		
		gbcDataAccessPanel.weighty = 1;
		
		/** Define and configure the fourth row, that were is the right panel that containing the 
		 * mode access of the user.*/
		GridBagConstraints gbcModeAccessPanel = new GridBagConstraints();
		gbcModeAccessPanel.gridy = 3;
		gbcModeAccessPanel.gridx = 1;
		gbcModeAccessPanel.insets = new Insets(10, 5, 0, 20);
		gbcModeAccessPanel.fill = GridBagConstraints.BOTH;		
		this.add(getModeAccessPanel(), gbcModeAccessPanel);
	}
	
	
	/** Method that get the breadcrumbs of the form */
	public Breadcrumbs getBreadcrumbsUser(){
		if(_breadcrumbsUser == null){
				if(_breadcrumbsUser == null){			
				String [] crumbs = {BundleUtil.getString("ipass.user.breadcrumbs.data"),
					BundleUtil.getString("ipass.user.breadcrumbs.hierarchy"),
					BundleUtil.getString("ipass.user.breadcrumbs.access"),
					BundleUtil.getString("ipass.user.breadcrumbs.groups"),
					BundleUtil.getString("ipass.user.breadcrumbs.vehicles")
				};
				// 2 is the zero-based index of the access crumb in the array above. Reordering the
				// array breaks that match.
				_breadcrumbsUser = new Breadcrumbs(crumbs, 2);
			}			
		}
		
		return _breadcrumbsUser;
	}
	
	/** Method that get the _panelAccess of the form, that has a layout 
	 * of GridBagLayout, with 2 columns, that cointains: one title, the user
	 *  component and the user name component*/
	public JPanel getAccessPanel(){
		if(_panelAccess == null){
			_panelAccess = new JPanel();
			/** Define and configure the layout of the _panelAccess */
			GridBagLayout gridBagLayoutAccess = new GridBagLayout();
			gridBagLayoutAccess.rowWeights = new double[]{0.0, 0.0};
			// Zero minimum heights for both rows, so row heights come from their components.
			gridBagLayoutAccess.rowHeights = new int[2];
			gridBagLayoutAccess.columnWeights = new double[]{1.0, 1.0};
			// Left column minimum is 81 and right is 348. Both weights are 1, so extra width is
			// shared equally. The title and the name panel both span the two columns.
			gridBagLayoutAccess.columnWidths = new int[]{81, 348};
			_panelAccess.setLayout(gridBagLayoutAccess);
			_panelAccess.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelAccess.setBorder(GigaContantsUI.MARGIN_BORDER);
			
			/** Define and configure the first row, here is the _titleAccess component, this
			 *  row has just one component, the method return a JLabelTitle. */
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridwidth = 2;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 20, 0);
			this._panelAccess.add(getTitleAccess(), gbc);
			
			GridBagConstraints gbc2 = new GridBagConstraints();
			gbc2.fill = GridBagConstraints.HORIZONTAL;
			gbc2.gridwidth = 2;
			gbc2.anchor = GridBagConstraints.WEST;
			gbc2.gridy = 1;
			gbc2.gridx = 0;
			gbc2.weightx = 1;
			gbc2.insets = new Insets(0, 0, 0, 0);
			
			_panelAccess.add(getPanelName(), gbc2);
		}
		return _panelAccess;
	}
	
	/** Method that get the _title of the access form.*/
	public JLabelTitleGiga getTitleAccess(){
		if(_titleAccess == null){
			_titleAccess = new JLabelTitleGiga(BundleUtil.getString("ipass.user.dialog.access.form.title"));
		}
		return _titleAccess;
	}
	
	/** Method that get the label of the access form.*/
	public JLabelGiga getLabelUser(){
		if(_labelUser == null){
			_labelUser = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.form.user"));
			_labelUser.setOpaque(false);
		}
		return _labelUser;
	}
	
	/** Method that get the label of the access form.*/
	public JLabelGiga getLabelName(){
		if(_labelName == null){
			_labelName = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.form.user.name"));
			_labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
			_labelName.setOpaque(false);
		}
		return _labelName;
	}
	
	/** Method that get the _panelAccess of the form, creating an empty panel if it does not exist yet.*/
	public JPanel getPanelAccess() {
		// Shares _panelAccess with getAccessPanel. If this runs first, getAccessPanel finds the
		// field set and returns this empty panel without building its layout or children.
		if(_panelAccess == null){
			_panelAccess = new JPanel();
		}
		return _panelAccess;
	}
	
	/** Method that get the panel that contains the access buttons of the form, 
	 *  the layout type is FlowLayout and containt three buttons, fingerprint, 
	 *  remote control and card(Badge).*/
	public JPanel getPanelAccessButtons() {
		if(_panelAccessButtons == null){
			_panelAccessButtons = new JPanel();
			_panelAccessButtons.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			((FlowLayout)_panelAccessButtons.getLayout()).setHgap(25);
			// The adding order is the left-to-right order on screen: fingerprint, card, remote.
			_panelAccessButtons.add(getButtonFingerprint());
			_panelAccessButtons.add(getButtonCard());
			_panelAccessButtons.add(getButtonRemote());
		}
		return _panelAccessButtons;
	}
	
	/** Method that get the fingerprint button of the access form*/
	public JButtonGiga getButtonFingerprint(){
		if(_buttonFingerprint == null){
			_buttonFingerprint = new JButtonGiga(GigaContantsUI.BUTTON_FINGERPRINT);
			GigaDecoratorUI.decoratorCustomButton(_buttonFingerprint, GigaContantsUI.BTN_DARK_GREEN, GigaContantsUI.BTN_DARK_GREEN_OVER,
					Color.WHITE);
			_buttonFingerprint.setText(BundleUtil.getString("ipass.user.dialog.access.form.button.fingerprint"));
			_buttonFingerprint.setVerticalTextPosition(AbstractButton.BOTTOM);
			_buttonFingerprint.setHorizontalTextPosition(AbstractButton.CENTER);
			_buttonFingerprint.setHorizontalAlignment(SwingConstants.CENTER);
			_buttonFingerprint.setPreferredSize(new Dimension(160, 155));
			// All three buttons share the controller as listener, so this command string is what
			// tells them apart. Keep it in step with the controller.
			_buttonFingerprint.setActionCommand("OPEN_FINGERPRINT");
			_buttonFingerprint.addActionListener(getController());
		}
		return _buttonFingerprint;
	}

	/** Method that get the card button of the access form*/
	public JButtonGiga getButtonCard(){
		if(_buttonCardMifare == null){
			_buttonCardMifare = new JButtonGiga();
			_buttonCardMifare.setText(BundleUtil.getString("ipass.user.dialog.access.form.button.card"));
			GigaDecoratorUI.decoratorCustomButton(_buttonCardMifare, GigaContantsUI.BTN_DARK_GREEN,
					GigaContantsUI.BTN_DARK_GREEN_OVER, Color.WHITE);
			_buttonCardMifare.setVerticalTextPosition(AbstractButton.BOTTOM);
			_buttonCardMifare.setHorizontalTextPosition(AbstractButton.CENTER);
			_buttonCardMifare.setHorizontalAlignment(SwingConstants.CENTER);
			_buttonCardMifare.setIcon(GigaContantsUI.BUTTON_CARD);
			_buttonCardMifare.setPreferredSize(new Dimension(160, 155));
			_buttonCardMifare.setPreferredSize(new Dimension(160, 155));
			// Command string that identifies the card button to the shared listener.
			_buttonCardMifare.setActionCommand("OPEN_BADGE");
			_buttonCardMifare.addActionListener(getController());
		}
		return _buttonCardMifare;
	}

	/** Method that get the remote control button of the access form*/
	public JButtonGiga getButtonRemote(){
		if(_buttonRemote == null){
			_buttonRemote = new JButtonGiga();
			_buttonRemote = new JButtonGiga();
			_buttonRemote.setText(BundleUtil.getString("ipass.user.dialog.access.form.button.remote.control"));
			GigaDecoratorUI.decoratorCustomButton(_buttonRemote, GigaContantsUI.BTN_DARK_GREEN,
					GigaContantsUI.BTN_DARK_GREEN_OVER, Color.WHITE);
			_buttonRemote.setVerticalTextPosition(AbstractButton.BOTTOM);
			_buttonRemote.setHorizontalTextPosition(AbstractButton.CENTER);
			_buttonRemote.setHorizontalAlignment(SwingConstants.CENTER);
			_buttonRemote.setIcon(GigaContantsUI.BUTTON_REMOTE_CONTROL);
			_buttonRemote.setPreferredSize(new Dimension(160, 155));
			// Command string that identifies the remote button to the shared listener.
			_buttonRemote.setActionCommand("OPEN_REMOTE_CONTROL");
			_buttonRemote.addActionListener(getController());
			
		}
		return _buttonRemote;
	}
	
	/** Method that get the panel that contains the label user and the
	 * label name(LEADING ALIGNMENT) of the access form*/
	public JPanel getPanelName() {
		if(_panelName == null){
			_panelName = new JPanel();
			// LEADING alignment with zero gaps puts the name label directly after the user label,
			// at the start of the row.
			FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
			_panelName.setLayout(flow);
			_panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelName.add(getLabelUser());
			_panelName.add(getLabelName());
		}
		return _panelName;
	}
	
	/** Method that get the panel that contains components of the data access
	*	form.*/
	public JPanel getDataAccessPanel() {
		if(_dataAccessPanel == null){
			_dataAccessPanel = new JPanel();
			/** Define and configure the layout of the _dataAccessPanel */
			GridBagLayout gridBagLayoutData = new GridBagLayout();
			// Only the field column grows. The label column keeps 174 and the refresh button
			// column 11 as minimums, 323 in all.
			gridBagLayoutData.columnWeights = new double[]{0.0, 1.0, 0.0};
			gridBagLayoutData.columnWidths = new int[]{174, 138, 11};
			_dataAccessPanel.setLayout(gridBagLayoutData);
			_dataAccessPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_dataAccessPanel.setBorder(GigaContantsUI.MARGIN_BORDER);

			/** Define and configure the first row, here is the _titleDataAccess component, this
			 *  row has just one component, the method return a JLabelTitle. */
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			// Spans all three columns, like the passback check in row 4.
			gbc.gridwidth = 3;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 20, 0);
			_dataAccessPanel.add(getTitleDataAccess(), gbc);

			/** Define and configure the second row, with the _userNumberLabel, the user
			 *  number field and the refresh button. */
			GridBagConstraints gbcNumberL = new GridBagConstraints();
			gbcNumberL.anchor = GridBagConstraints.EAST;
			gbcNumberL.fill = GridBagConstraints.BOTH;
			gbcNumberL.insets = new Insets(0, 0, 10, 0);
			gbcNumberL.gridx = 0;
			gbcNumberL.gridy = 1;
			_dataAccessPanel.add(getUserNumberLabel(), gbcNumberL);
			
			GridBagConstraints gbcNumberF = new GridBagConstraints();
			gbcNumberF.insets = new Insets(0, 0, 10, 0);
			gbcNumberF.fill = GridBagConstraints.BOTH;
			gbcNumberF.gridx = 1;
			gbcNumberF.gridy = 1;
			_dataAccessPanel.add(getUserNumberField(), gbcNumberF);
			
			GridBagConstraints gbcButton = new GridBagConstraints();
			// Left inset 10 separates the refresh button from the number field.
			gbcButton.insets = new Insets(0, 10, 10, 0);
			gbcButton.fill = GridBagConstraints.BOTH;			
			gbcButton.gridx = 2;
			gbcButton.gridy = 1;
			_dataAccessPanel.add(getUserNumberButtom(), gbcButton);
			
			GridBagConstraints gbcPassLabel = new GridBagConstraints();
			gbcPassLabel.anchor = GridBagConstraints.EAST;
			gbcPassLabel.fill = GridBagConstraints.BOTH;
			gbcPassLabel.insets = new Insets(0, 0, 10, 0);
			gbcPassLabel.gridx = 0;
			gbcPassLabel.gridy = 2;
			_dataAccessPanel.add(getPassLabel(), gbcPassLabel);

			GridBagConstraints gbcPassField = new GridBagConstraints();
			gbcPassField.insets = new Insets(0, 0, 10, 0);
			gbcPassField.fill = GridBagConstraints.BOTH;			
			gbcPassField.gridx = 1;
			gbcPassField.gridy = 2;
			_dataAccessPanel.add(getPassField(), gbcPassField);
			
			GridBagConstraints gbcConPassLabel = new GridBagConstraints();
			gbcConPassLabel.anchor = GridBagConstraints.EAST;
			gbcConPassLabel.fill = GridBagConstraints.BOTH;
			gbcConPassLabel.insets = new Insets(0, 0, 10, 0);
			gbcConPassLabel.gridx = 0;
			gbcConPassLabel.gridy = 3;
			_dataAccessPanel.add(getPassConfirmLabel(), gbcConPassLabel);
			
			GridBagConstraints gbcConPassField = new GridBagConstraints();
			gbcConPassField.insets = new Insets(0, 0, 10, 0);
			gbcConPassField.fill = GridBagConstraints.BOTH;
			gbcConPassField.gridx = 1;
			gbcConPassField.gridy = 3;
			_dataAccessPanel.add(getPassConfirmField(), gbcConPassField);
			
			GridBagConstraints gbccheck = new GridBagConstraints();
			gbccheck.gridwidth = 3;
			gbccheck.insets = new Insets(0, 0, 10, 0);
			gbccheck.fill = GridBagConstraints.BOTH;
			gbccheck.gridx = 0;
			gbccheck.gridy = 4;
			_dataAccessPanel.add(getCheckDoubleAccess(), gbccheck);
			
		}
		return _dataAccessPanel;
	}

	/** Method that get the panel that contains components of the mode access
	 * user form.*/
	public JPanel getModeAccessPanel() {
		if(_modeAccessPanel == null){
			_modeAccessPanel = new JPanel();
			/** Define and configure the layout of the _modeAccessPanel */
			GridBagLayout gridBagLayoutMode = new GridBagLayout();
			gridBagLayoutMode.columnWeights = new double[]{1.0};
			gridBagLayoutMode.columnWidths = new int[]{267};
			_modeAccessPanel.setLayout(gridBagLayoutMode);
			_modeAccessPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_modeAccessPanel.setBorder(GigaContantsUI.MARGIN_BORDER);
			
			/** Define and configure the first row, here is the _titleModeAccess component, this
			 *  row has just one component, the method return a JLabelTitle. */
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 20, 0);
			_modeAccessPanel.add(getTitleModeAccess(), gbc);		
			
			GridBagConstraints gbcCheck1 = new GridBagConstraints();
			gbcCheck1.anchor = GridBagConstraints.EAST;
			gbcCheck1.fill = GridBagConstraints.BOTH;
			gbcCheck1.insets = new Insets(0, 0, 10, 0);
			gbcCheck1.gridx = 0;
			// Rows run remote (1), fingerprint (2), password (3), card combo (4). The constraint
			// names do not follow that order.
			gbcCheck1.gridy = 1;
			_modeAccessPanel.add(getCheckRemote(), gbcCheck1);		
			
			GridBagConstraints gbcCheck3 = new GridBagConstraints();
			gbcCheck3.anchor = GridBagConstraints.EAST;
			gbcCheck3.fill = GridBagConstraints.BOTH;
			gbcCheck3.insets = new Insets(0, 0, 10, 0);
			gbcCheck3.gridx = 0;
			gbcCheck3.gridy = 2;
			_modeAccessPanel.add(getCheckFinger(), gbcCheck3);		
			
			GridBagConstraints gbcCheck2 = new GridBagConstraints();
			gbcCheck2.anchor = GridBagConstraints.EAST;
			gbcCheck2.fill = GridBagConstraints.BOTH;
			gbcCheck2.insets = new Insets(0, 0, 10, 0);
			gbcCheck2.gridx = 0;
			gbcCheck2.gridy = 3;
			_modeAccessPanel.add(getCheckPassword(), gbcCheck2);				
			gbcCheck2.gridy = 2;
					
			GridBagConstraints gbcCombo = new GridBagConstraints();
			gbcCombo.gridy = 4;
			gbcCombo.anchor = GridBagConstraints.EAST;
			gbcCombo.fill = GridBagConstraints.BOTH;
			gbcCombo.insets = new Insets(0, 0, 10, 0);
			gbcCombo.gridx = 0;
			_modeAccessPanel.add(getComboCard(), gbcCombo);
		}
		return _modeAccessPanel;
	}
	
	/** Method that create the BadgeForm if is the case, or update the current 
	 *  instance.*/
	public BadgeDialog getBadgeForm() {
		if(_badgeDialog == null){
			_badgeDialog = new BadgeDialog(_userDialog);
		}else{
			NotificationEventSingleton event = NotificationEventSingleton.getInstance();
			// Re-registers on every later call, so the singleton gets the listener of whichever of
			// the badge or remote dialog was fetched last. The first call, which creates the
			// dialog, registers nothing here.
			event.setNotificationListener(this._badgeDialog.getBadgeFormAction());
		}

		return _badgeDialog;
	}
	
	/** Method that create the RemoteForm if is the case, or update the current 
	 *  instance.*/
	
	public RemoteControlDialog getRemoteForm(){
		if(_remoteForm == null){
			_remoteForm = new RemoteControlDialog(_userDialog);
		} else {
			NotificationEventSingleton event = NotificationEventSingleton.getInstance();
			// Same re-registration as getBadgeForm, for the remote control dialog.
			event.setNotificationListener(_remoteForm.getRemoteControlDialogAction());
		}

		return _remoteForm;
	}
	/** Method that create the FingerPrintForm if is the case, or return the current 
	 *  instance.*/
	public FingerPrintForm getFingerPrintForm(){
		// Unlike the badge and remote getters, reuse does not touch the notification singleton.
		if(_fingerPrintForm == null){
			this._fingerPrintForm = new FingerPrintForm(_userDialog);
		}
		return _fingerPrintForm;
	}
	
	/** Method that get the title of the data access user form.*/
	public JLabelTitleGiga getTitleDataAccess(){
		if(_titleDataAccess == null){
			_titleDataAccess = new JLabelTitleGiga(BundleUtil.getString("ipass.user.dialog.access.form.access.data"));
		}
		return _titleDataAccess;
	}

	/** Method that get the label of the user number.*/
	public JLabelGiga getUserNumberLabel(){
		if(_userNumberLabel == null){
			_userNumberLabel = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.form.user.number"));
		}
		return _userNumberLabel;
	}

	/** Method that get the field of user number.*/
	public IntegerJTextFieldGiga getUserNumberField(){
		if(_userNumberField == null){
			_userNumberField = new IntegerJTextFieldGiga(5, 1L, 16000L, false);
			_userNumberField.setLabelComponent(getUserNumberLabel());
		}		
		return _userNumberField;
	}
	
	/** Method that get the button  of user number.*/
	public JButtonGiga getUserNumberButtom(){
		if(_userNumberButtom == null){
			_userNumberButtom = new JButtonGiga(GigaContantsUI.BUTTON_REFRESH);
			// The refresh button also goes to the shared controller, told apart by this command.
			_userNumberButtom.setActionCommand("REFRESH_USER_NUMBER");
			_userNumberButtom.addActionListener(getController());
		}
		return _userNumberButtom;
	}
	
	
	/** Method that get the check of the double access.*/
	public JCheckBoxGiga getCheckDoubleAccess(){
		if(_doubleAccessCheck == null){
			_doubleAccessCheck = new JCheckBoxGiga(BundleUtil.getString("ipass.user.dialog.access.form.passback.enable"));
		}
		return _doubleAccessCheck;
	}
	
	/** Method that get the label of the password.*/
	public JLabelGiga getPassLabel(){
		if(_passLabel == null){
			_passLabel = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.form.password.first"));
		}
		return _passLabel;
	}

	/** Method that get the text field of the password.*/
	public JIntegerPasswordFieldGiga getPassField(){
		if(_passField == null){
			_passField = new JIntegerPasswordFieldGiga();
			_passField.setToolTipText(BundleUtil.getString("ipass.user.dialog.access.form.character.max", new Object[]{4}));
			// The document limits input to 4 characters, and the tooltip states the same 4, so
			// change both together. The confirmation field uses the same limit, so both can hold
			// the same value.
			_passField.setDocument(new TextFieldSize(4));
		}
		return _passField;
	}

	/** Method that get the label of the password confirmation.*/
	public JLabelGiga getPassConfirmLabel(){
		if(_passConfirmLabel == null){
			_passConfirmLabel = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.form.password.validate"));
		}
		return _passConfirmLabel;
	}
	
	/** Method that get the text field of the password confirmation.*/
	public JIntegerPasswordFieldGiga getPassConfirmField(){
		if(_passConfirmField == null){
			_passConfirmField = new JIntegerPasswordFieldGiga();
			_passConfirmField.setToolTipText(BundleUtil.getString("ipass.user.dialog.access.form.character.max", new Object[]{4}));
			// Keep this limit and tooltip equal to the password field's, so a full-length password
			// can be confirmed.
			_passConfirmField.setDocument(new TextFieldSize(4));
		}
		return _passConfirmField;
	}
	
	/** Method that get the title of the mode access of the access user form.*/
	public JLabelTitleGiga getTitleModeAccess(){
		if(_titleModeAccess == null){
			_titleModeAccess = new JLabelTitleGiga(BundleUtil.getString("ipass.user.dialog.access.form.access.mode"));
		}
		return _titleModeAccess;
	}

	/** Method that get the label check for access by remote control.*/
	public JCheckBoxGiga getCheckRemote(){
		if(_checkRemote == null){
			_checkRemote = new JCheckBoxGiga(BundleUtil.getString("ipass.user.dialog.access.form.remote.control"));
			_checkRemote.setBackground(GigaContantsUI.WHITE_GIGA);
		}
		return _checkRemote;
	}	

	/** Method that get the label check for access by password.*/
	public JCheckBoxGiga getCheckPassword(){
		if(_checkPass == null){
			_checkPass = new JCheckBoxGiga(BundleUtil.getString("ipass.user.dialog.access.form.password"));
			_checkPass.setBackground(GigaContantsUI.WHITE_GIGA);
		}
		return _checkPass;
	}	
	
	/** Method that get the label check for access by fingerprint.*/
	public JCheckBoxGiga getCheckFinger(){
		if(_checkFinger == null){
			_checkFinger = new JCheckBoxGiga(BundleUtil.getString("ipass.user.dialog.access.form.fingerprint"));
			_checkFinger.setBackground(GigaContantsUI.WHITE_GIGA);
		}
		return _checkFinger;
	}
	
	/**
	 * Method use to communicate to the 
	 * controller that validate the user number.
	 * @return the result of the controller validation
	 */
	public boolean validateUserNumber(){
		// Needs a controller. On a form built through the JFrame constructor this throws
		// NullPointerException.
		return getController().validateUserNumber();
	}
	
	/** Method that get the combo of the access options.*/
	public JComboBoxGiga getComboCard(){
		if(_comboCard == null){
			// Option order is disable, card, card with password, so index 0 is the disable entry.
			// Reordering changes what each index means.
			String [] options = {BundleUtil.getString("ipass.user.dialog.access.form.card.disable"),
				BundleUtil.getString("ipass.user.dialog.access.form.card"), 
				BundleUtil.getString("ipass.user.dialog.access.form.card.password")};
			_comboCard = new JComboBoxGiga(options);
		}
		
		return _comboCard;
	}
	
	public UserDialog getUserDialog(){
		return _userDialog;
	}
	
	/**
	 * Only swaps the field. If _panelName is already built, the old label stays on screen. The new
	 * one is used by later getLabelUser calls, and by getPanelName if it has not run yet.
	 */
	public void setLabelUser(JLabelGiga labelUser) {
		_labelUser = labelUser;
	}
	
	/**
	 * Same as setLabelUser: a label already placed in _panelName is not replaced.
	 */
	public void setLabelName(JLabelGiga labelName) {
		_labelName = labelName;
	}
	
	/**
	 * Delegates to the controller, so it needs a non-null controller like validateUserNumber.
	 */
	@Override
	public void setFields(Object obj) {
		getController().setFields(obj);
		
	}
	/**
	 * Delegates to the controller, so it needs a non-null controller like validateUserNumber.
	 */
	@Override
	public void cleanFields() {
		getController().cleanFields();
		
	}

	/**
	 * Return the controller instance
	 * of this class.
	 * @return AccessFormControl 
	 */
	public AccessFormControl getController() {
		return _controller;
	}

	/**
	 * Buttons already built keep the listener they were given at creation. A new controller only
	 * reaches buttons created after this call.
	 */
	public void setController(AccessFormControl _controller) {
		this._controller = _controller;
	}
	
}// End of class AccessForm.
