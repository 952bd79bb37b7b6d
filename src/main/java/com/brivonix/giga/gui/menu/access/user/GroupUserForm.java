/*
 * Builds a Swing screen with a breadcrumb trail on top and, below it, a panel holding a title, a
 * user label line and a dual list pane backed by a control object. Every child component is
 * created lazily by its getter and cached in a field. That way init only asks for the two
 * top-level pieces, and the getters build the rest through nested calls. The list pane is
 * constructed around one GroupUserFormControl that receives this form, and that control is created
 * during construction, before init has added the groups panel.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.duallistpane.DualListPane;
import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.user.control.GroupUserFormControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.JPanel;

public class GroupUserForm extends JPanel {

	
	private static final long serialVersionUID = 8606008272644201098L;
	
	/**
	 * Each component field stays null until its getter first runs; the getter then builds,
	 * configures and caches it, so repeated calls return the same instance.
	 */
	private Breadcrumbs _breadcrumbs                      = null;
	private JPanel      _panelTitle                       = null;
	private JPanel      _groupsPanel                      = null;
	private JLabelTitleGiga   _title                      = null;
	private JPanel      _panelTitleAndUser                = null;
	private JLabelTitleGiga   _lblTitleAndUser            = null;
	private JPanel      _panelName                        = null;
	private JLabelGiga        _lblUser                    = null;
	private JLabelGiga        _lblUserName                = null;
	private JPanel      _panelTable                       = null;
	private DualListPane _groupListSelectionPane          = null;
	
	private GroupUserFormControl _groupUserFormControl    = null;
	
	public GroupUserForm(UserDialog userDialog) {
		init();
	}
 
	
	private void init() {
		
		setSize(843, 700);
		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.BACKGROUND);
		
		// One constraints object is reused for both rows, so weightx 3 carries into row 1 too;
		// with a single column, any positive weightx lets that column take all extra width.
		GridBagConstraints gbc = new GridBagConstraints();		
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(20, 20, 0, 20);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 3;
		
		add(getBreadcrumbs(), gbc);

		gbc.insets = new Insets(10, 20, 0, 20);
		gbc.gridy = 1;
		// The breadcrumbs row keeps the default weighty 0 and its preferred height, so weighty 1
		// here hands all extra height to the groups panel: if the form is 200 pixels taller than
		// needed, all 200 go to row 1.
		gbc.weighty = 1;
		
		add(getGroupsPanel(), gbc);
	}

	
	public JPanel getGroupsPanel() {
		
		if (_groupsPanel == null) {
			
			_groupsPanel = new JPanel();
			_groupsPanel.setLayout(new GridBagLayout());
			_groupsPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gbc = new GridBagConstraints();	
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(10, 10, 0, 0);
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.gridx = 0;
			gbc.gridy = 0;
			// Because gbc is reused, this gridwidth of 4 also applies to the list row added below.
			gbc.gridwidth = 4;
			_groupsPanel.add(getPanelTitleAndUser(),gbc);
			
			gbc.insets = new Insets(10, 20, 20, 20);
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.gridy = 1;
			// The header row was added with weightx and weighty 0, so only the list row grows when
			// this panel is resized.
			gbc.weightx = 1;
			gbc.weighty = 1;
			_groupsPanel.add(getSelectionListPane(),gbc);
		}
		
		return _groupsPanel;
	}
	
	
	public JPanel getPanelTitle() {
		
		if (_panelTitle == null) {
			
			_panelTitle = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelTitle.setLayout(gridBagLayout);
			_panelTitle.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			 _panelTitle.setBorder(GigaContantsUI.MARGIN_BORDER);
			 
			GridBagConstraints gbc = new GridBagConstraints();	
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 0, 0);
			_panelTitle.add(getTitleAccessProfile(), gbc);
		}
		
		return _panelTitle;
	}
	
	
	public Breadcrumbs getBreadcrumbs() {
		
		if (_breadcrumbs == null) {
			// The array order fixes each crumb's position; index 3 holds the groups entry, and 3
			// is also the value passed to Breadcrumbs.
			String[] crumbs = { 
					BundleUtil.getString("ipass.user.breadcrumbs.data"), 
					BundleUtil.getString("ipass.user.breadcrumbs.hierarchy"), 
					BundleUtil.getString("ipass.user.breadcrumbs.access"), 
					BundleUtil.getString("ipass.user.breadcrumbs.groups"),
					BundleUtil.getString("ipass.user.breadcrumbs.vehicles") };		
			_breadcrumbs = new Breadcrumbs(crumbs , 3);
		}
		
		return _breadcrumbs;
	}

	
	public JPanel getPanelTitleAndUser() {
		
		if (_panelTitleAndUser == null) {
			
			_panelTitleAndUser = new JPanel();
			_panelTitleAndUser.setLayout(new GridBagLayout());
			_panelTitleAndUser.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gbc = new GridBagConstraints();	
			gbc.fill = GridBagConstraints.BOTH;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			// gridwidth 2 is not reset before the second add, so the name row below also spans two
			// columns.
			gbc.gridwidth = 2;
			gbc.insets = new Insets(0, 10, 20, 0);
			
			_panelTitleAndUser.add(getLblTitleAndUser() , gbc);
			
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 9, 0, 0);
			
			_panelTitleAndUser.add(getPanelName(),gbc);
		}
		
		return _panelTitleAndUser;
	}
	
	
	public JLabelTitleGiga getLblTitleAndUser() {
		if (_lblTitleAndUser == null) {
			_lblTitleAndUser = new JLabelTitleGiga();
			_lblTitleAndUser.setText(BundleUtil.getString("ipass.user.group.select.form.title"));
		}
		return _lblTitleAndUser;
	}

	
	public JPanel getPanelName() {
		
		if (_panelName == null) {
			
			_panelName = new JPanel();
			// LEADING alignment with zero horizontal and vertical gaps puts the two labels
			// directly side by side from the leading edge, with no space between them.
			FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
			_panelName.setLayout(flow);
			_panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelName.add(getLabelUser());
			_panelName.add(getLabelUserName());
		}
		
		return _panelName;
	}
	
	
	public JLabelGiga getLabelUser() {
		
		if (_lblUser == null) {
			 _lblUser = new JLabelGiga();
			 _lblUser.setText(BundleUtil.getString("ipass.user.group.select.form.user"));
			 _lblUser.setOpaque(false);
		}
		
		return _lblUser;
	}

	
	public JLabelGiga getLabelUserName() {
		
		if (_lblUserName == null) {
			_lblUserName = new JLabelGiga();
			// The text comes from the resource bundle when the label is first built; nothing in
			// this class changes it afterwards.
			_lblUserName.setText(BundleUtil.getString("ipass.user.group.select.form.userName"));
			_lblUserName.setForeground(GigaContantsUI.LIGHT_GREEN);
			_lblUserName.setOpaque(false);
		}
		
		return _lblUserName;
	}

	
	/**
	 * This panel adds the same cached list pane that getGroupsPanel adds. A Swing component has
	 * only one parent, so calling this moves the pane out of the groups panel if it is already
	 * there.
	 */
	public JPanel getPanelSelectionList() {

		if (_panelTable == null) {
			
			_panelTable = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelTable.setLayout(gridBagLayout);
			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);
			
			GridBagConstraints gbc = new GridBagConstraints();	
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0, 10, 10, 10);
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1;
			gbc.weighty = 1;
			
			_panelTable.add(getSelectionListPane() , gbc);
		}
		
		return _panelTable;
	}

	
	public JLabelTitleGiga getTitleAccessProfile() {

		if (_title == null) {
			_title = new JLabelTitleGiga(BundleUtil.getString("ipass.blackList.datails.title"));
		}
		
		return _title;
	}


	public DualListPane getSelectionListPane() {

		if (_groupListSelectionPane == null) {
			
			_groupListSelectionPane = new DualListPane(getGroupUserFormControl());
			// The component returned by getControl is set to allow several selections, including
			// non-contiguous ranges.
			_groupListSelectionPane.getControl().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}
		
		return _groupListSelectionPane;
	}


	public GroupUserFormControl getGroupUserFormControl() {
		
		// Only one control is ever built; the list pane and any other caller of this getter share
		// it, and it holds a reference back to this form.
		if (_groupUserFormControl == null) {
			
			_groupUserFormControl = new GroupUserFormControl(this);
		}
		
		return _groupUserFormControl;
	}	
}
