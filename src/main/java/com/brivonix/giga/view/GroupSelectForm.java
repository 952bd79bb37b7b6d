package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.GroupSelectFormControl;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.table.common.AllUserGroupsTable;
import com.brivonix.giga.gui.table.common.AllUserGroupsTableModel;
import com.brivonix.giga.gui.table.common.AttachUserGroupsTable;
import com.brivonix.giga.gui.table.common.AttachUserGroupsTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * GroupSelectForm is the form to attach users to groups
 */
public class GroupSelectForm extends JPanel implements ICrudForm{

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 9032734091126053655L;
	
	/**
	 * Breadcrumbs
	 */
	private Breadcrumbs _breadcrumbs = null;
	
	/**
	 * Group Panel will have all the components
	 */
	private JPanel _groupsPanel = null;
	
	/**
	 * Title and User Panel
	 */
	private JPanel _panelTitleAndUser = null;
	
	/**
	 * Label for the title
	 */
	private JLabelTitleGiga _lblTitleAndUser = null;
	
	/**
	 * User name panel
	 */
	private JPanel _panelName = null;
	
	/**
	 * Label to descriptor user
	 */
	private JLabelGiga _lblUser = null;
	
	/**
	 * Label for the user name
	 */
	private JLabelGiga _lblUserName = null;
	
	/**
	 * List All Group Panel
	 */
	private JPanel _listAllGroupsPanel = null;
	
	/**
	 * Scroll pane for All Groups
	 */
	private JScrollPaneGiga _scrollPaneAllGroups = null;
	
	/**
	 * Table with all the groups available
	 */
	private AllUserGroupsTable _allUserGroupsTable = null;
	
	/**
	 * List with all Groups
	 */
	private List<Object> _listAllGroups = null;
	
	/**
	 * Table Model for all Groups
	 */
	private AllUserGroupsTableModel _allUserGroupsTableModel = null;
	
	/**
	 * Panel with the list of groups to attach the user
	 */
	private JPanel _listAttachUserGroupsPanel = null;
	
	/**
	 * Scroll pane for the groups to attach
	 */
	private JScrollPaneGiga _scrollPaneAttachUserGroups = null;
	
	/**
	 * Table with all the groups to attach the user
	 */
	private AttachUserGroupsTable _attachUserGroupsTable = null;
	
	/**
	 * List with the groups to attach the user
	 */
	private List<Object> _listAttachUserGroups = null;
	
	/**
	 * Table Model for groups to attach
	 */
	private AttachUserGroupsTableModel _attachUserGroupsTableModel = null;
	
	/**
	 * Panel to hold the buttons
	 */
	private JPanel _buttonsPanel = null;
	
	/**
	 * Add button
	 */
	private JButtonGiga _btnAdd = null;
	
	/**
	 * Add all button
	 */
	private JButtonGiga _btnAddAll = null;
	
	/**
	 * Remove button
	 */
	private JButtonGiga _btnRemove = null;
	
	/**
	 * Remove all button
	 */
	private JButtonGiga _btnRemoveAll = null;
	
	/**
	 * Control for users attached to groups
	 */
	private GroupSelectFormControl _groupSelectFormControl = null;

	/**
	 * Standalone preview that shows the form alone in a dialog of the same 843 by 700 size that
	 * init gives the panel.
	 */
	public static void main(String[] args) {
		JDialog dialog = new JDialog();
		GroupSelectForm form = new GroupSelectForm();
		dialog.setSize(843, 700);
		dialog.add(form);
		dialog.setVisible(true);
	}
	
	/**
	 * Default Constructor
	 */
	public GroupSelectForm() {
		super();
		init();
	}
	
	/**
	 * Constructor taking the dialog that holds this form
	 * @param dialog dialog that will have this form (not used)
	 */
	public GroupSelectForm(JDialog dialog) {
		// The dialog argument is ignored, so this builds exactly the same form as the default
		// constructor.
		super();
		init();
	}
	
	/**
	 * Method to initialize the form
	 */
	private void init(){
		// This size holds only until a parent layout manager lays the panel out. Inside a layout
		// it is replaced by the size the layout assigns.
		setSize(843, 700);
		setLayout(new GridBagLayout());
        setBackground(GigaContantsUI.BACKGROUND);
        
        // One constraints object is reused for both rows, so fill BOTH and weightx 3 carry over to
        // the groups panel. With a single column, any positive weightx gives that column all the
        // extra width.
        GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(20, 20, 0, 20);	
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 3;
		add(getBreadcrumbs(), gbc);
		
		
		gbc.insets = new Insets(10, 20, 0, 20);	
		gbc.gridy = 1;
		// Only row 1 has vertical weight, so the breadcrumbs keep their preferred height and the
		// groups panel takes all the extra height.
		gbc.weighty = 1;
		add(getGroupsPanel(), gbc);
		
	}
	
	/**
	 * Method to return the form breadcrumbs
	 * @return breadcrumbs of the form
	 */
	public Breadcrumbs getBreadcrumbs(){
		// Each getter builds its component on the first call and returns the same instance
		// afterwards. The crumb texts are read from the bundle only once, on that first call.
		if( _breadcrumbs == null ){
			String[] crumbs = { BundleUtil.getString("ipass.user.breadcrumbs.data"), 
					BundleUtil.getString("ipass.user.breadcrumbs.hierarchy"),
					BundleUtil.getString("ipass.user.breadcrumbs.access"),
					BundleUtil.getString("ipass.user.breadcrumbs.groups"),
					BundleUtil.getString("ipass.user.breadcrumbs.vehicles") };
			_breadcrumbs = new Breadcrumbs(crumbs, 3);
		}
		return _breadcrumbs;
	}
	
	/**
	 * Method to return the Group select panel
	 * @return the group select panel
	 */
	public JPanel getGroupsPanel(){
		if( _groupsPanel == null ){
			_groupsPanel = new JPanel();
			_groupsPanel.setLayout(new GridBagLayout());
			_groupsPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			// Graphics constraints
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.anchor=GridBagConstraints.NORTHWEST;
			gbc.gridx = 0;
			gbc.gridy = 0;
			// The title spans the columns below it. Its weightx and weighty stay 0, so its row
			// keeps the title's preferred height.
			gbc.gridwidth = 4;
			_groupsPanel.add(getPanelTitleAndUser(), gbc);
			
			gbc.insets = new Insets(10, 20, 20, 0);
			gbc.anchor=GridBagConstraints.CENTER;
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.gridwidth = 1;
			// GridBagLayout splits extra width by column weight, here 0.65 : 0.05 : 0.65. With 270
			// px of extra width, each list gets 130 px and the buttons column gets 10 px.
			gbc.weightx = 0.65;
			_groupsPanel.add(getListAllGroupsPanel(), gbc);
			
			gbc.insets = new Insets(10, 0, 20, 0);
			gbc.gridx = 1;
			gbc.weightx = 0.05;
			_groupsPanel.add(getButtonsPanel(), gbc);
			
			gbc.insets = new Insets(10, 0, 20, 20);
			gbc.gridx = 2;
			gbc.weightx = 0.65;
			// A row's weight is the largest weight in that row, so setting weighty on this last
			// cell lets the whole list row take all the extra height.
			gbc.weighty = 1;
			_groupsPanel.add(getListAttachUserGroupsPanel(), gbc);
		}
		return _groupsPanel;
	}
	
	/**
	 * Method to return the panel with title and user
	 * @return the panel
	 */
	public JPanel getPanelTitleAndUser(){
		if( _panelTitleAndUser == null ){
			_panelTitleAndUser = new JPanel();
			_panelTitleAndUser.setLayout(new GridBagLayout());
			_panelTitleAndUser.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			// Add the LblTitle
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.anchor=GridBagConstraints.NORTH;
			gbc.gridx = 0;
                        gbc.gridy = 0;
			gbc.weightx = 1;
			// gridwidth 2 is never reset, so the name panel below also spans two columns.
			gbc.gridwidth = 2;
			gbc.insets=new Insets(2,10,20,0);
			_panelTitleAndUser.add(getLblTitleAndUser(), gbc);
			
			// The name panel stretches across its cell but keeps its preferred height, aligned to
			// the left.
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor=GridBagConstraints.WEST;
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1;
			gbc.insets=new Insets(0,9,0,0);
			_panelTitleAndUser.add(getPanelName(), gbc);
		}
		return _panelTitleAndUser;
	}
	
	/**
	 * Method to return the title label
	 * @return the label title giga
	 */
	public JLabelTitleGiga getLblTitleAndUser(){
		if( _lblTitleAndUser == null ){
			_lblTitleAndUser = new JLabelTitleGiga();
			_lblTitleAndUser.setText(BundleUtil.getString("ipass.user.group.select.form.title"));
		}
		return _lblTitleAndUser;
	}
	
	/**
	 * Method to return the user name panel
	 * @return the user name panel
	 */
	public JPanel getPanelName(){
		if( _panelName == null ){
			_panelName = new JPanel();
			// Zero gaps keep the user label and the user name flush against each other, leading
			// edge first.
			FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
			_panelName.setLayout(flow);
			_panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelName.add(getLabelUser());
			_panelName.add(getLabelUserName());
		}
		return _panelName;
	}
	
	/**
	 * Method to return the user label
	 * @return the user label
	 */
	public JLabelGiga getLabelUser(){
		if( _lblUser == null ){
			_lblUser = new JLabelGiga();
			_lblUser.setText(BundleUtil.getString("ipass.user.group.select.form.user"));
			// A non-opaque label lets the panel background show through.
			_lblUser.setOpaque(false);
		}
		return _lblUser;
	}
	
	/**
	 * Method to return the user name label
	 * @return the user name label
	 */
	public JLabelGiga getLabelUserName(){
		if( _lblUserName == null ){
			_lblUserName = new JLabelGiga();
			_lblUserName.setText(BundleUtil.getString("ipass.user.group.select.form.userName"));
			_lblUserName.setForeground(GigaContantsUI.LIGHT_GREEN);
			_lblUserName.setOpaque(false);
		}
		return _lblUserName;
	}
	
	/**
	 * Method to return the buttons panel
	 * @return the buttons panel
	 */
	public JPanel getButtonsPanel(){
		if( _buttonsPanel == null ){
			_buttonsPanel = new JPanel();
			_buttonsPanel.setLayout(new GridBagLayout());
			_buttonsPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			// Insets for all the border buttons
			GridBagConstraints gbc = new GridBagConstraints();
			// The 30 px side insets on the first button widen the single column all four buttons
			// share, so the panel is the widest button plus 60 px. The 70 px top inset here and
			// the 70 px bottom inset on the last button pad the stack vertically.
			gbc.insets = new Insets(70, 30, 0, 30);
			gbc.gridx = 0;
			gbc.gridy = 0;
			_buttonsPanel.add(getButtonAdd(), gbc);
			
			gbc.insets = new Insets(10, 0, 0, 0);
			gbc.gridy = 1;
			_buttonsPanel.add(getButtonAddAll(), gbc);
			
			gbc.insets = new Insets(10, 0, 0, 0);
			gbc.gridy = 2;
			_buttonsPanel.add(getButtonRemove(), gbc);
			
			gbc.insets = new Insets(10, 0, 70, 0);
			gbc.gridy = 3;
			_buttonsPanel.add(getButtonRemoveAll(), gbc);
		}
		return _buttonsPanel;
	}
	
	/**
	 * Method to return the add button
	 * @return the add button
	 */
	public JButtonGiga getButtonAdd(){
		if( _btnAdd == null ){
			_btnAdd = new JButtonGiga();
			_btnAdd.setIcon(GigaContantsUI.BUTTON_ADD1);
			// All four buttons share one control as listener and set no action command or text.
			// The control can tell them apart only by the event source.
			_btnAdd.addActionListener(getSelectFormControl());
		}
		return _btnAdd;
	}
	
	/**
	 * Method to return the add all button
	 * @return the add all button
	 */
	public JButtonGiga getButtonAddAll(){
		if( _btnAddAll == null ){
			_btnAddAll = new JButtonGiga();
			_btnAddAll.setIcon(GigaContantsUI.BUTTON_ADD_ALL);
			_btnAddAll.addActionListener(getSelectFormControl());
		}
		return _btnAddAll;
	}
	
	/**
	 * Method to return the remove button
	 * @return the remove button
	 */
	public JButtonGiga getButtonRemove(){
		if( _btnRemove == null ){
			_btnRemove = new JButtonGiga();
			_btnRemove.setIcon(GigaContantsUI.BUTTON_REMOVE1);
			_btnRemove.addActionListener(getSelectFormControl());
		}
		return _btnRemove;
	}
	
	/**
	 * Method to return the remove all button
	 * @return the remove all button
	 */
	public JButtonGiga getButtonRemoveAll(){
		if( _btnRemoveAll == null ){
			_btnRemoveAll = new JButtonGiga();
			_btnRemoveAll.setIcon(GigaContantsUI.BUTTON_REMOVE_ALL);
			_btnRemoveAll.addActionListener(getSelectFormControl());
		}
		return _btnRemoveAll;
	}
	
	/**
	 * Method to return the list of groups to attach users panel
	 * @return the list of groups to attach users panel
	 */
	public JPanel getListAttachUserGroupsPanel(){
		if( _listAttachUserGroupsPanel == null ){
			_listAttachUserGroupsPanel = new JPanel();
			_listAttachUserGroupsPanel.setLayout(new BorderLayout());
			// It is added without a constraint, so it goes in the BorderLayout center and the
			// scroll pane fills the panel.
			_listAttachUserGroupsPanel.add(getScrollPaneAttachUserGroups());
		}
		return _listAttachUserGroupsPanel;
	}
	
	/**
	 * Method to return the scroll attach groups panel
	 * @return the scroll attach groups panel
	 */
	public JScrollPaneGiga getScrollPaneAttachUserGroups(){
		if( _scrollPaneAttachUserGroups == null ){
			_scrollPaneAttachUserGroups = new JScrollPaneGiga(getAttachUserGroupsTable());
		}
		return _scrollPaneAttachUserGroups;
	}
	
	/**
	 * Method to return the attach user groups table
	 * @return the attach user groups table
	 */
	public AttachUserGroupsTable getAttachUserGroupsTable(){
		if( _attachUserGroupsTable == null ){
			_attachUserGroupsTable = new AttachUserGroupsTable(getAttachUserGroupsTableModel());
			_attachUserGroupsTable.setOpaque(true);
			// The header's preferred height is 35, the same as the row height set below.
			_attachUserGroupsTable.getTableHeader().setPreferredSize(new Dimension(1,35));
			_attachUserGroupsTable.setRowHeight(35);
		}
		return _attachUserGroupsTable;
	}

	/**
	 * Method to return the attach user groups table model
	 * @return the attach user groups table model
	 */
	public AttachUserGroupsTableModel getAttachUserGroupsTableModel(){
		if( _attachUserGroupsTableModel == null ){
			// The model receives the same list instance that getListAttachUserGroups returns.
			_attachUserGroupsTableModel = new AttachUserGroupsTableModel(getListAttachUserGroups());
		}
		return _attachUserGroupsTableModel;
	}
	
	/**
	 * Method to return the list of groups to attach users
	 * @return the list of groups to attach users
	 */
	public List<Object> getListAttachUserGroups(){
		if( _listAttachUserGroups == null ){
			_listAttachUserGroups = new ArrayList<Object>();
		}
		return _listAttachUserGroups;
	}
	
	/**
	 * Method to return the list all groups panel
	 * @return the list all groups panel
	 */
	public JPanel getListAllGroupsPanel(){
		if( _listAllGroupsPanel == null ){
			_listAllGroupsPanel = new JPanel();
			_listAllGroupsPanel.setLayout(new BorderLayout());
			_listAllGroupsPanel.add(getScrollPaneAllGroups());
		}
		return _listAllGroupsPanel;
	}
	
	/**
	 * Method to return the scroll all groups panel
	 * @return the scroll all groups panel
	 */
	public JScrollPaneGiga getScrollPaneAllGroups(){
		if( _scrollPaneAllGroups == null ){
			_scrollPaneAllGroups = new JScrollPaneGiga(getAllUserGroupsTable());
		}
		return _scrollPaneAllGroups;
	}
	
	/**
	 * Method to return the all user groups table
	 * @return the all user groups table
	 */
	public AllUserGroupsTable getAllUserGroupsTable(){
		if( _allUserGroupsTable == null ){
			_allUserGroupsTable = new AllUserGroupsTable(getAllUserGroupsTableModel());
			_allUserGroupsTable.setOpaque(true);
			_allUserGroupsTable.getTableHeader().setPreferredSize(new Dimension(1,35));
			_allUserGroupsTable.setRowHeight(35);
		}
		return _allUserGroupsTable;
	}

	/**
	 * Method to return the all user groups table model
	 * @return the all user groups table model
	 */
	public AllUserGroupsTableModel getAllUserGroupsTableModel(){
		if( _allUserGroupsTableModel == null ){
			_allUserGroupsTableModel = new AllUserGroupsTableModel(getListAllGroups());
		}
		return _allUserGroupsTableModel;
	}
	
	/**
	 * Method to return the list of all groups
	 * @return the list of all groups
	 */
	public List<Object> getListAllGroups(){
		if( _listAllGroups == null ){
			_listAllGroups = new ArrayList<Object>();
		}
		return _listAllGroups;
	}
	
	/**
	 * Method to return the select form control
	 * @return the selection form control
	 */
	public GroupSelectFormControl getSelectFormControl(){
		if( _groupSelectFormControl == null ){
			// This is first called during init, while the add button is built. At that point the
			// attach-groups panel, table and model fields are still null, although their getters
			// would create them.
			_groupSelectFormControl = new GroupSelectFormControl(this);
		}
		return _groupSelectFormControl;
	}

	/**
	 * Method to set the fields
	 * @param obj the object to fill the form with
	 */
	@Override
	public void setFields(Object obj) {
		getSelectFormControl().setFields(obj);
	}

	/**
	 * Method to be called to clean form
	 */
	@Override
	public void cleanFields() {
		getSelectFormControl().cleanFields();
	}

}
