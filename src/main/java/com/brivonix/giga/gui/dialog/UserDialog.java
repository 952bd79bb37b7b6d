/*
 * Manages users in one modal dialog. A StackPanel of six named cards (user list, user form, access
 * profile, access, group selection and vehicle) sits above a CardLayoutManager with save and
 * cancel buttons. One UserDialogControl, created before init, receives the button and window
 * events and handles edit, setFields, cleanFields, getVO and visit mode. The stack panel's
 * CardLayoutGiga is linked to the card manager when the content pane is built.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.custom.ui.CardLayoutGiga;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.UserDialogControl;
import com.brivonix.giga.gui.control.UserListPaneControl;
import com.brivonix.giga.gui.form.user.AccessForm;
import com.brivonix.giga.gui.form.user.AccessProfileForm;
import com.brivonix.giga.gui.form.user.UserForm;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.giga.view.GroupSelectForm;
import com.brivonix.giga.view.VehicleUserForm;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.User;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Dialog to manage {@link User}
 */
public class UserDialog extends JDialog  implements ICrudForm{
	
	private static final long serialVersionUID = -5287979860714382743L;
	private JPanel _contentPane = null;
	private UserForm _panelForm = null;
	private AccessForm _accessForm = null;
	private AccessProfileForm _accessProfileForm = null;
	private GroupSelectForm _groupSelectForm;
	private VehicleUserForm _vehicleUserForm;
	private ListPane _listPane = null;
	private StackPanel _stackPanel = null;
	private CardLayoutManager _cardManager = null;

	/**
	 * Card names under which the forms are added to the stack panel; any code that switches cards
	 * has to use these same strings.
	 */
	public static final String CARD_FORM = "form";
	public static final String CARD_LIST = "list";
	public static final String CARD_HIERARCHY = "hierarchy";
	public static final String CARD_INFO = "info";
	public static final String CARD_GROUP = "group";
	public static final String CARD_VEHICLE = "vehicle";
		
	
	private UserDialogControl _c = null;
	private MainFrame _mainFrame = null;
	
	public UserDialog(JFrame parent){
		super(parent);
		// The cast throws ClassCastException if the parent is any other kind of JFrame.
		this._mainFrame = (MainFrame) parent;
		// The control must exist before init, because init registers it as window listener and,
		// through getCardManager, as the save and cancel listener; Swing silently ignores a null
		// listener, so those registrations would otherwise add nothing.
		this._c = new UserDialogControl(this);
		this.init();
		Log.LOGGER.debug("UserDialog is visible");
		// The dialog is modal, so this call blocks and the constructor returns only after the
		// dialog is hidden.
		this.setVisible(true);
	}
	
	/**
	 * Leaves _mainFrame null, so init centres the dialog on the screen; this constructor does not
	 * show the dialog.
	 */
	public UserDialog(){
		this._c = new UserDialogControl(this);
		this.init();
	}
	
	private void init() {
		setTitle(BundleUtil.getString("ipass.user.dialog.list.title"));
		setSize(950, 745);
		setContentPane(getJContentPane());
		setResizable(false);
		setLocationRelativeTo(_mainFrame);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowEvents();
		setModal(true);
	}
	
	private JPanel getJContentPane(){
		if(_contentPane == null){
			_contentPane = new JPanel();
			_contentPane.setBackground(GigaContantsUI.BACKGROUND);
			
			GridBagConstraints gridBagConstraint =
					CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			
			// define o pad
			gridBagConstraint.ipadx = 36;
			gridBagConstraint.weightx = 1.0d;
			gridBagConstraint.weighty = 1.0d;
			gridBagConstraint.anchor = GridBagConstraints.NORTHEAST;
			
			
			_contentPane.setLayout(new GridBagLayout());
			// The stack panel takes row 0 with all the weight; the card manager goes below it in
			// row 1, inset 20 pixels on the left.
			_contentPane.add(getStackPanel(), gridBagConstraint);
			
			
			gridBagConstraint = CommonGuiUtil.getGridBagConstraints(0,1, new Insets(0, 20, 0, 0));
			
			_contentPane.add(getCardManager(), gridBagConstraint);
			
			// The field is non-null here because getStackPanel ran for the add above, and the cast
			// holds because getStackPanel builds the panel with a CardLayoutGiga.
			CardLayoutGiga cardLayoutGiga = (CardLayoutGiga) _stackPanel.getLayout();
			cardLayoutGiga.setManager(getCardManager());
			cardLayoutGiga.setIgnoreFirstCard(true);
		}
		return _contentPane;
	}
	
	public JPanel getStackPanel(){
		if (_stackPanel == null){
			// The list card goes in first and the five forms follow, each form built with this
			// dialog.
			_stackPanel = new StackPanel(new CardLayoutGiga());
			_stackPanel.add(getPanelList(), CARD_LIST);
			_stackPanel.add(getPanelForm(), CARD_FORM);
			_stackPanel.add(getAccessProfileForm(), CARD_HIERARCHY);
			_stackPanel.add(getAccessForm(), CARD_INFO);
			_stackPanel.add(getGroupSelectForm(), CARD_GROUP);
			_stackPanel.add(getVehicleUserForm(), CARD_VEHICLE);
		}
		return _stackPanel;
	}
	
	public JPanel getCardManager(){
		if (_cardManager == null){
			_cardManager = new CardLayoutManager(getStackPanel());
			// Save and cancel both go to the single control held in _c.
			_cardManager.getButtonSave().addActionListener(getController());
			_cardManager.getButtonCancel().addActionListener(getController());
		}
		return _cardManager;
	}
	
	
	
	
	public UserForm getPanelForm(){
		if(_panelForm == null){
			_panelForm = new UserForm(this);
		}
		return _panelForm;
	}
	
	public GroupSelectForm getGroupSelectForm(){
		if(_groupSelectForm == null){
			_groupSelectForm = new GroupSelectForm(this);
		}
		return _groupSelectForm;
	}
	
	public VehicleUserForm getVehicleUserForm(){
		if(_vehicleUserForm == null){
			_vehicleUserForm = new VehicleUserForm(this);
		}
		return _vehicleUserForm;
	}
	public ListPane getPanelList(){
		if(_listPane == null){
			UserListPaneControl controller = new UserListPaneControl(this);
			// The list is loaded once, at creation, with a newly created User.
			_listPane = new ListPane("ipass.user.dialog.list.title", controller);
			_listPane.loadData(new User());
		}
		return _listPane;
	}
	
	public AccessProfileForm getAccessProfileForm(){
		if(_accessProfileForm == null){
			_accessProfileForm = new AccessProfileForm(this);
		}
		return _accessProfileForm;
	}
	
	public AccessForm getAccessForm(){
		if(_accessForm == null){
			_accessForm = new AccessForm(this);
		}
		return _accessForm;
	}
	
	public void edit(User user){
		getController().edit(user);
	}
	
	@Override
	public void setFields(Object obj){
		getController().setFields(obj);
	}
	
	public UserDialogControl getController(){
		return this._c;
	}
	
	public User getVO(){
		return getController().getVo();
	}
	
	public void setController(UserDialogControl c){
		// Listeners registered in init keep the control they were given; only later calls through
		// getController see the new one.
		this._c = c;
	}
	
	public void addWindowEvents(){
		addWindowListener(getController());
	}
	
	/**
	 * @return the {@link CardLayoutGiga} from the {@link #getStackPanel()} method
	 */
	public CardLayoutGiga getCardLayout(){
		// Same cast as in getJContentPane; calling getStackPanel builds the panel if it does not
		// exist yet.
		return (CardLayoutGiga) this.getStackPanel().getLayout();
	}

	@Override
	public void cleanFields() {
		getController().cleanFields();
	}
	
	public void setToVisitMode(){
		getController().setToVisitMode();
	}

}
