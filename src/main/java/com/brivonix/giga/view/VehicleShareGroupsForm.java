/*
 * Builds a dialog for choosing which user groups go with a vehicle share. It shows a table of all
 * groups and a table of attached groups, with add, add-all, remove and remove-all buttons between
 * them, two combo boxes above them and a save/cancel strip below. Each component is made by its
 * getter on first call and cached in a field. As a result, init only asks for the two top panels,
 * and the getters pull in everything beneath them. One VehicleShareGroupsFormControl, built with
 * this dialog, is registered on all six buttons, and each table model is built over a list that
 * this dialog holds.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelCornerGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.VehicleShareGroupsFormControl;
import com.brivonix.giga.gui.table.common.AllUserGroupsTable;
import com.brivonix.giga.gui.table.common.AllUserGroupsTableModel;
import com.brivonix.giga.gui.table.common.AttachUserGroupsTable;
import com.brivonix.giga.gui.table.common.AttachUserGroupsTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class VehicleShareGroupsForm extends JDialog 
{

	private static final long						serialVersionUID				= 1595857599839844123L;
	
	private JPanel									_groupsPanel					= null;
	
	private JPanel									_panelTitleAndUser				= null;
	private JLabelTitleGiga							_lblTitleAndUser				= null;
	private JLabelGiga								_lblUser						= null;
	private JLabelGiga								_lblUserName					= null;

	
	private JPanel									_panelComboBox					= null;
	private JComboBoxGiga 							_comboCards						= null;
	private JComboBoxGiga 							_comboRemotesControl			= null;
	
	
	private JPanel									_listAllGroupsPanel				= null;
	private JScrollPaneGiga							_scrollPaneAllGroups			= null;
	private AllUserGroupsTable						_allUserGroupsTable				= null;
	/**
	 * Backing list for the all-groups table model; getListAllGroups creates it empty on its first
	 * call.
	 */
	private List<Object>							_listAllGroups					= null;
	private AllUserGroupsTableModel					_allUserGroupsTableModel		= null;
	
	
	private JPanel									_listAttachUserGroupsPanel		= null;
	private JScrollPaneGiga							_scrollPaneAttachUserGroups		= null;
	private AttachUserGroupsTable					_attachUserGroupsTable			= null;
	/**
	 * Backing list for the attached-groups table model, created empty by getListAttachUserGroups
	 * on its first call.
	 */
	private List<Object>							_listAttachUserGroups			= null;
	private AttachUserGroupsTableModel				_attachUserGroupsTableModel		= null;
	
	private JPanelCornerGiga						_panelCornerGiga				= null;
	
	private JPanel									_buttonsPanel					= null;
	private JButtonGiga 							_btnAdd							= null;
	private JButtonGiga 							_btnAddAll						= null;
	private JButtonGiga 							_btnRemove						= null;
	private JButtonGiga 							_btnRemoveAll					= null;
	
	private JPanelSaveCancelGiga					_panelSaveCancelGiga			= null;
	/**
	 * One controller instance, built by getVehicleShareGroupsFormControl, serves as listener for
	 * the four arrow buttons and for save and cancel.
	 */
	private VehicleShareGroupsFormControl			_vehicleShareGroupsFormControl	= null;
	
	/**
	 * Form that opened this dialog; it stays null after the no-arg constructor, so
	 * getVehicleUserForm then returns null.
	 */
	private VehicleUserForm							_vehicleUserForm				= null;
	
	
	
	
	/**
	 * Shows the dialog through the no-arg constructor, so it has no user form, is not modal and is
	 * placed at the default location.
	 */
	public static void main(String[] args) 
	{
		final VehicleShareGroupsForm _vehicleShareGroupsForm = new VehicleShareGroupsForm();
		_vehicleShareGroupsForm.setVisible(true);
	}
	
	
	public VehicleShareGroupsForm()
	{
		init();
	}
	
	
	public VehicleShareGroupsForm(JPanel vehicleUserForm)
	{
		// The panel passed in must be a VehicleUserForm, or this cast throws ClassCastException.
		_vehicleUserForm	= (VehicleUserForm) vehicleUserForm;
		
		// Modality is set before the dialog is shown, so setVisible(true) blocks its caller until
		// the dialog is closed.
		setModal(true);
		
		init();
		
		// This runs after init because setLocationRelativeTo centres using the dialog's current
		// size. Called earlier, it would centre a zero-size window rather than the 820 by 680 one.
		setLocationRelativeTo(_vehicleUserForm.getUserDialog());
	}
	
	
	/**
	 * Puts the groups panel in row 0 with 20-pixel margins and the save/cancel strip in row 1. The
	 * strip's top inset is 0, so the only space between the two rows is the groups panel's
	 * 20-pixel bottom inset. Calling getGroupsPanel here builds the whole component tree through
	 * the lazy getters.
	 */
	private void init()
	{
		setSize(820, 680);
		setLayout(new GridBagLayout());
		setTitle(BundleUtil.getString("ipass.vehicle.share.group.select.form.title"));
		setResizable(false);
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		
		GridBagConstraints gc = new GridBagConstraints();
		
		gc.fill = GridBagConstraints.BOTH;
		gc.insets= new Insets(20,20,20,20);
		gc.gridx = 0;
		gc.gridy = 0;
		add(getGroupsPanel(), gc);
		
		gc.insets= new Insets(0,20,20,20);
		gc.gridy = 1;
		add(getSaveCancelGiga(), gc);
	}
	
	
	
	/**
	 * The title row and the combo row span four columns, and row 2 holds three cells: the
	 * all-groups table, the button column and the attached-groups table. The constraints object is
	 * reused, so fill stays BOTH and gridy stays 2 for the last two cells. gridwidth is reset to 1
	 * before row 2 so those cells sit side by side.
	 */
	public JPanel getGroupsPanel() 
	{
		if (_groupsPanel == null)
		{
			_groupsPanel=new JPanel();
			_groupsPanel.setLayout(new GridBagLayout());
			_groupsPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.fill = GridBagConstraints.BOTH;
			gc.insets= new Insets(0,0,0,0);
			gc.gridx = 0;
			gc.gridy = 0;
			gc.gridwidth = 4;
			_groupsPanel.add(getPanelTitleAndUser(), gc);
			
			gc.gridy = 1;
			gc.weightx = 0.8;
			_groupsPanel.add(getPanelCombos(), gc);
			
			gc.insets= new Insets(10,20,20,0);
			gc.gridx = 0;
			gc.gridy = 2;
			gc.gridwidth = 1;
			// With weights of 0.65, 0.05 and 0.65, the two tables take most of any spare width
			// while the button column stays narrow.
			gc.weightx = 0.65;
			_groupsPanel.add(getListAllGroupsPanel(), gc);
			
			
			gc.insets= new Insets(10,0,20,0);
			gc.gridx = 1;
			gc.weightx = 0.05;
			_groupsPanel.add(getButtonsPanel(), gc);
			
			
			gc.insets= new Insets(10,0,20,20);
			gc.gridx = 2;
			gc.weightx = 0.65;
			_groupsPanel.add(getListAttachUserGroupsPanel(), gc);
		}
		return _groupsPanel;
	}
	
	
	
	/**
	 * Places the title in row 0 with a 550-pixel right inset. Under it go the user caption in
	 * column 0 and the user-name label in column 1, set 78 pixels in from that column's left edge.
	 */
	public JPanel getPanelTitleAndUser()
	{
		if (_panelTitleAndUser == null)
		{
			_panelTitleAndUser = new JPanel();
			_panelTitleAndUser.setLayout(new GridBagLayout());
			_panelTitleAndUser.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.gridx = 0;
			gc.gridy = 0;
			gc.gridwidth = 2;
			gc.insets = new Insets(10,20,0,550);
			_panelTitleAndUser.add(getLblTitleAndUser(), gc);
			
			gc.gridx = 0;
			gc.gridy = 1;
			gc.insets = new Insets(10,10,0,0);
			_panelTitleAndUser.add(getLabelUser(), gc);
			
			gc.gridx = 1;
			gc.insets = new Insets(10,78,0,0);
			_panelTitleAndUser.add(getLabelUserName(), gc);
		}
		return _panelTitleAndUser;
	}
	
	
	public JLabelTitleGiga getLblTitleAndUser()
	{
		if(_lblTitleAndUser == null)
		{
			_lblTitleAndUser = new JLabelTitleGiga();
			_lblTitleAndUser.setText(BundleUtil.getString("ipass.vehicle.share.group.select.form.title"));
		}
		return _lblTitleAndUser;
	}
	
	
	public JLabelGiga getLabelUser()
	{
		if(_lblUser == null)
		{
			_lblUser = new JLabelGiga();
			_lblUser.setText(BundleUtil.getString("ipass.vehicle.share.group.select.form.user"));
			_lblUser.setOpaque(false);
		}
		return _lblUser;
	}
	

	public JLabelGiga getLabelUserName()
	{
		if(_lblUserName == null)
		{
			_lblUserName = new JLabelGiga();
			// The label holds a fixed bundle text in the green accent colour; no code in this
			// class changes it after creation.
			_lblUserName.setText(BundleUtil.getString("ipass.vehicle.share.group.select.form.userName"));
			_lblUserName.setOpaque(false);
			_lblUserName.setForeground(GigaContantsUI.GREEN_GIGA);
		}
		return _lblUserName;
	}
	
	
	
	
	/**
	 * Both combo boxes fill their cells. The second cell inherits weightx 1.0 from the reused
	 * constraints, so with equal weights any extra width is split evenly between the two.
	 */
	public JPanel getPanelCombos()
	{
		if (_panelComboBox == null)
		{
			_panelComboBox = new JPanel();
			_panelComboBox.setLayout(new GridBagLayout());
			_panelComboBox.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.insets = new Insets(20,20,0,130);
			gc.fill = GridBagConstraints.BOTH;
			gc.gridx = 0;
			gc.gridy = 0;
			gc.weightx = 1.0;
			_panelComboBox.add(getComboCards(), gc);
			
			gc.insets = new Insets(20,0,0,19);
			gc.gridx = 1;
			gc.gridy = 0;
			_panelComboBox.add(getComboRemotesControl(), gc);
			
		}
		return _panelComboBox;
	}
	
	
	
	
	public JComboBoxGiga getComboCards()
	{
		if (_comboCards == null)
		{
			// Created empty, with no items and no listener added in this class.
			_comboCards = new JComboBoxGiga();
		}
		return _comboCards;
	}
	
	
	
	public JComboBoxGiga getComboRemotesControl()
	{
		if (_comboRemotesControl == null)
		{
			_comboRemotesControl = new JComboBoxGiga();
		}
		return _comboRemotesControl;
	}
	
	
	
	
	/**
	 * Stacks the four arrow buttons in one column. A 70-pixel top inset on the first button and a
	 * 70-pixel bottom inset on the last pad the stack vertically, and the 30-pixel side insets on
	 * the first button widen the column.
	 */
	public JPanel getButtonsPanel()
	{
		if (_buttonsPanel == null)
		{
			_buttonsPanel = new JPanel();
			_buttonsPanel.setLayout(new GridBagLayout());
			_buttonsPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.insets = new Insets(70,30,0,30);
			gc.gridx = 0;
			gc.gridy = 0;
			_buttonsPanel.add(getButtonAdd(), gc);
			
			
			gc.insets = new Insets(10,0,0,0);
			gc.gridy = 1;
			_buttonsPanel.add(getButtonAddAll(), gc);
			
			
			gc.insets = new Insets(10,0,0,0);
			gc.gridy = 2;
			_buttonsPanel.add(getButtonRemove(), gc);
			
			
			gc.insets = new Insets(10,0,70,0);
			gc.gridy = 3;
			_buttonsPanel.add(getButtonRemoveAll(), gc);
		}
		return _buttonsPanel;
	}
	
	
	
	
	public JButtonGiga getButtonAdd()
	{
		if (_btnAdd == null)
		{
			_btnAdd = new JButtonGiga();
			_btnAdd.setIcon(GigaContantsUI.BUTTON_ADD1);
			// The same controller instance is added to every arrow button, so one listener object
			// receives the events of all four.
			_btnAdd.addActionListener(getVehicleShareGroupsFormControl());
		}
		return _btnAdd;
	}
	
	
	
	public JButtonGiga getButtonAddAll()
	{
		if (_btnAddAll == null)
		{
			_btnAddAll = new JButtonGiga();
			_btnAddAll.setIcon(GigaContantsUI.BUTTON_ADD_ALL);
			_btnAddAll.addActionListener(getVehicleShareGroupsFormControl());
		}
		return _btnAddAll;
	}
	
	
	
	public JButtonGiga getButtonRemove()
	{
		if (_btnRemove == null)
		{
			_btnRemove = new JButtonGiga();
			_btnRemove.setIcon(GigaContantsUI.BUTTON_REMOVE1);
			_btnRemove.addActionListener(getVehicleShareGroupsFormControl());
		}
		return _btnRemove;
	}
	
	
	
	public JButtonGiga getButtonRemoveAll()
	{
		if (_btnRemoveAll == null)
		{
			_btnRemoveAll = new JButtonGiga();
			_btnRemoveAll.setIcon(GigaContantsUI.BUTTON_REMOVE_ALL);
			_btnRemoveAll.addActionListener(getVehicleShareGroupsFormControl());
		}
		return _btnRemoveAll;
	}
	
	
	
	
	/**
	 * A component added to a BorderLayout without a constraint goes to the centre, so the scroll
	 * pane and its table fill this panel.
	 */
	public JPanel getListAttachUserGroupsPanel()
	{
		if(_listAttachUserGroupsPanel == null)
		{
			_listAttachUserGroupsPanel = new JPanel();
			_listAttachUserGroupsPanel.setLayout(new BorderLayout());
			_listAttachUserGroupsPanel.add(getScrollPaneAttachUserGroups());
		}
		return _listAttachUserGroupsPanel;
	}
	
	
	
	
	
	public JScrollPaneGiga getScrollPaneAttachUserGroups()
	{
		if(_scrollPaneAttachUserGroups == null)
		{
			_scrollPaneAttachUserGroups = new JScrollPaneGiga(getAttachUserGroupsTable());
		}
		return _scrollPaneAttachUserGroups;
	}
	
	
	
	
	public AttachUserGroupsTable getAttachUserGroupsTable()
	{
		if(_attachUserGroupsTable == null)
		{
			_attachUserGroupsTable = new AttachUserGroupsTable(getAttachUserGroupsTableModel());
		}
		return _attachUserGroupsTable;
	}
	
	
	
	public AttachUserGroupsTableModel getAttachUserGroupsTableModel()
	{
		if(_attachUserGroupsTableModel == null)
		{
			// The model is built over the list returned by getListAttachUserGroups, so asking for
			// the table first creates the list, then the model, then the table.
			_attachUserGroupsTableModel = new AttachUserGroupsTableModel(getListAttachUserGroups());
		}
		return _attachUserGroupsTableModel;
	}
	
	
	
	
	public List<Object> getListAttachUserGroups()
	{
		if(_listAttachUserGroups == null)
		{
			_listAttachUserGroups = new ArrayList<Object>();
		}
		return _listAttachUserGroups;
	}
	
	
	
	
	public JPanel getListAllGroupsPanel()
	{
		if(_listAllGroupsPanel == null)
		{
			_listAllGroupsPanel = new JPanel();
			_listAllGroupsPanel.setLayout(new BorderLayout());
			_listAllGroupsPanel.add(getScrollPaneAllGroups());
		}
		return _listAllGroupsPanel;
	}
	
	
	
	
	
	public JScrollPaneGiga getScrollPaneAllGroups()
	{
		if(_scrollPaneAllGroups == null)
		{
			_scrollPaneAllGroups = new JScrollPaneGiga(getAllUserGroupsTable());
		}
		return _scrollPaneAllGroups;
	}
	
	
	
	public JPanelCornerGiga getPanelCorner()
	{
		if (_panelCornerGiga == null)
		{
			_panelCornerGiga = new JPanelCornerGiga();
		}
		return _panelCornerGiga;
	}
	
	
	
	public AllUserGroupsTable getAllUserGroupsTable()
	{
		if(_allUserGroupsTable == null)
		{
			_allUserGroupsTable = new AllUserGroupsTable(getAllUserGroupsTableModel());
		}
		return _allUserGroupsTable;
	}
	
	
	
	public AllUserGroupsTableModel getAllUserGroupsTableModel()
	{
		if (_allUserGroupsTableModel == null)
		{
			// Asking for the all-groups table creates the list first, then this model over it,
			// then the table.
			_allUserGroupsTableModel = new AllUserGroupsTableModel(getListAllGroups());
		}
		return _allUserGroupsTableModel;
	}
	
	
	
	
	public List<Object> getListAllGroups()
	{
		if (_listAllGroups == null)
		{
			_listAllGroups = new ArrayList<Object>();
		}
		return _listAllGroups;
	}
	
	
	
	
	public JPanelSaveCancelGiga getSaveCancelGiga() 
	{
		if(_panelSaveCancelGiga == null)
		{
			_panelSaveCancelGiga = new JPanelSaveCancelGiga();
			// Save and cancel report to the same controller as the arrow buttons, so all six
			// buttons share one listener.
			_panelSaveCancelGiga.getButtonSave().addActionListener(getVehicleShareGroupsFormControl());
			_panelSaveCancelGiga.getButtonCancel().addActionListener(getVehicleShareGroupsFormControl());
			
		}
		return _panelSaveCancelGiga;
	}
	
	
	
	
	public VehicleShareGroupsFormControl getVehicleShareGroupsFormControl()
	{
		if (_vehicleShareGroupsFormControl == null)
		{
			_vehicleShareGroupsFormControl = new VehicleShareGroupsFormControl(this);
		}
		return _vehicleShareGroupsFormControl;
	}
	
	
	public VehicleUserForm getVehicleUserForm() {
		return _vehicleUserForm;
	}

}
