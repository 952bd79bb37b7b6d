/*
 * Builds a modal, fixed-size dialog where a user's access profile is customized controller by
 * controller: a breadcrumb row, a header with the user name and a select-all checkbox, a
 * scrollable controller table, and Save/Cancel buttons. Each widget is created lazily by its
 * getter and cached in a field, so init only arranges them and later calls return the same
 * instance. Button clicks and the search button go to one AccessProfileCustomControl, and
 * setFields and cleanFields forward to it, so the controller has to exist before init wires those
 * listeners.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.SearchFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.control.AccessProfileCustomControl;
import com.brivonix.giga.gui.table.ControllerPortTable;
import com.brivonix.giga.gui.table.model.ControllerPortTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class AccessProfileCustomDialog extends JDialog implements ICrudForm {

	private static final long serialVersionUID = 3880061881803082075L;

	public static final Number CUSTOM_HC = 9999;

	private Breadcrumbs _breadcrumbsUser = null;

	private JPanel _panelProfile = null;

	private JLabelTitleGiga _titleAccessProfile = null;

	private JLabelGiga _labelUser = null;
	private JLabelGiga _labelName = null;
	
	private JPanel _panelName = null;

	private SearchFieldGiga _searchFieldGiga = null;
	private JCheckBoxGiga _checkAll = null;

	private JPanel _panelTable = null;

	private JScrollPaneGiga _scrollPane = null;

	private ControllerPortTable _tableControllers = null;

	private JPanelSaveCancelGiga _panelButtons = null;

	private UserDialog _userDialog;

	private AccessProfileCustomControl _c = null;

	/**
	 * Keeps the owning UserDialog so getUserDialog can return it and the dialog can be positioned
	 * over it.
	 */
	public AccessProfileCustomDialog(UserDialog userDialog) {
		_userDialog = userDialog;

		// The controller is created before init because getPanelButtoms and getSearchField
		// register it as their action listener while init builds them; with the order reversed
		// they would register a null listener.
		_c = new AccessProfileCustomControl(this);

		init();
		// Runs after init, so positioning over the user dialog uses the 730 by 645 size that init
		// sets.
		setLocationRelativeTo(_userDialog);
	}

	/**
	 * Main para teste do Dialog
	 */
	public AccessProfileCustomDialog() {

		// Stand-alone constructor used by main: it passes null to place the window relative to the
		// screen, then builds and shows it; because init makes the dialog modal, setVisible(true)
		// does not return until the dialog closes.
		setLocationRelativeTo(null);

		init();
		setVisible(true);
	}

	/**
	 * Inicializa a janela
	 */
	private void init() {

		// With a fixed size and no resizing, the layout below only has to fit 730 by 645; the
		// title key is the same one the header label uses.
		setTitle(BundleUtil.getString("ipass.user.dialog.access.profile.customize.title"));
		setSize(730, 645);
		setModal(true);
		setResizable(false);

		addComponentListener(new ComponentAdapter() {

			@Override
			public void componentResized(ComponentEvent e) {
				// Writes the current width and height to standard output on each resize event.
				System.out.println(getWidth() + " " + getHeight());
			}
		});

		getContentPane().setBackground(GigaContantsUI.BACKGROUND);

		// gridBagLayout
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Four rows stacked in column 0: breadcrumbs in row 0, profile header in row 1, table in
		// row 2, buttons in row 3.
		getContentPane().setLayout(gridBagLayout);

		// PANEL BREADCRUMBS
		GridBagConstraints gbcBreadcrumbs = new GridBagConstraints();
		gbcBreadcrumbs.gridx = 0;
		gbcBreadcrumbs.gridy = 0;
		gbcBreadcrumbs.weightx = 1;
		gbcBreadcrumbs.fill = GridBagConstraints.HORIZONTAL;
		gbcBreadcrumbs.insets = new Insets(20, 20, 0, 20);
		getContentPane().add(getBreadcrumbsUser(), gbcBreadcrumbs);

		// PANEL PROFILE
		GridBagConstraints gbcProfile = new GridBagConstraints();
		gbcProfile.gridx = 0;
		gbcProfile.gridy = 1;
		gbcProfile.fill = GridBagConstraints.BOTH;
		gbcProfile.insets = new Insets(10, 20, 0, 20);
		getContentPane().add(getPanelProfile(), gbcProfile);

		// PANEL TABLE
		GridBagConstraints gbcTable = new GridBagConstraints();
		gbcTable.gridy = 2;
		gbcTable.gridx = 0;
		// Only this row has a vertical weight, so all height left over by the other rows goes to
		// the table.
		gbcTable.weighty = 1;
		gbcTable.insets = new Insets(0, 20, 0, 20);
		gbcTable.fill = GridBagConstraints.BOTH;
		getContentPane().add(getPanelTable(), gbcTable);

		// PANEL SAVE CANCEL
		GridBagConstraints getPanelButtoms = new GridBagConstraints();
		getPanelButtoms.gridy = 3;
		getPanelButtoms.gridx = 0;
		getPanelButtoms.insets = new Insets(20, 20, 20, 20);
		getPanelButtoms.fill = GridBagConstraints.BOTH;
		getContentPane().add(getPanelButtoms(), getPanelButtoms);

	}

	/**
	 * Breadcrumbs
	 * 
	 * @return Breadcrumbs
	 */
	public Breadcrumbs getBreadcrumbsUser() {
		if (_breadcrumbsUser == null) {

			String[] crumbs = { BundleUtil.getString("ipass.user.breadcrumbs.data"),
					BundleUtil.getString("ipass.user.breadcrumbs.hierarchy"),
					BundleUtil.getString("ipass.user.breadcrumbs.hierarchy.customize") };

			// Three crumbs are passed with index 2, the position of the last of them.
			_breadcrumbsUser = new Breadcrumbs(crumbs, 2);
		}
		return _breadcrumbsUser;
	}

	public JPanel getPanelProfile() {
		if (_panelProfile == null) {
			_panelProfile = new JPanel();

			GridBagLayout gridBagLayout = new GridBagLayout();
			// Column widths are minimums of 275, 430 and 50 pixels; the first two columns share
			// extra width equally and the third takes none.
			gridBagLayout.columnWeights = new double[] { 1.0, 1.0, 0.0 };
			gridBagLayout.columnWidths = new int[] { 275, 430, 50 };
			_panelProfile.setLayout(gridBagLayout);

			_panelProfile.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelProfile.setBorder(GigaContantsUI.MARGIN_BORDER);

			// title
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridwidth = 2;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 5, 5);
			_panelProfile.add(getTitleAccessProfile(), gbc);

			// user
			GridBagConstraints gbcLabelUser = new GridBagConstraints();
			gbcLabelUser.fill = GridBagConstraints.HORIZONTAL;
			// The name panel spans all three columns of row 1.
			gbcLabelUser.gridwidth = 3;
			gbcLabelUser.anchor = GridBagConstraints.WEST;
			gbcLabelUser.gridy = 1;
			gbcLabelUser.gridx = 0;
			gbcLabelUser.insets = new Insets(0, 0, 5, 20);
			_panelProfile.add(getPanelName(), gbcLabelUser);

			GridBagConstraints gbcSearch = new GridBagConstraints();
			// The search field is placed in column 1 of the same row, inside the name panel's
			// span; it is created hidden, so by default only the name panel shows there.
			gbcSearch.gridy = 1;
			gbcSearch.gridx = 1;
			gbcSearch.fill = GridBagConstraints.BOTH;
			gbcSearch.insets = new Insets(0, 20, 5, 20);
			_panelProfile.add(getSearchField(), gbcSearch);

			// Check box
			GridBagConstraints gbcCheckAll = new GridBagConstraints();
			gbcCheckAll.fill = GridBagConstraints.HORIZONTAL;
			gbcCheckAll.anchor = GridBagConstraints.WEST;
			gbcCheckAll.gridy = 2;
			gbcCheckAll.gridx = 0;
			gbcCheckAll.insets = new Insets(0, 0, 0, 20);
			_panelProfile.add(getCheckAll(), gbcCheckAll);
		}

		return _panelProfile;
	}

	public JPanel getPanelName() {
		if (_panelName == null) {
			_panelName = new JPanel();
			// Leading alignment with zero gaps puts the caption and the green name label side by
			// side with no spacing.
			FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
			_panelName.setLayout(flow);

			_panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			_panelName.add(getLabelUser());
			_panelName.add(getLabelName());
			
		}
		return _panelName;
	}
	
	/**
	 * Panel Table Access Profile
	 * 
	 * @return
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
			// Row 0 of this panel holds nothing and GridBagLayout gives an empty row no height, so
			// the scroll pane, weighted 1 both ways, fills the bordered panel.
			gbcTable.gridy = 1;
			gbcTable.weightx = 1;
			gbcTable.weighty = 1;
			_panelTable.add(getScrollPane(), gbcTable);

		}

		return _panelTable;
	}

	/**
	 * Painel save e Cancel
	 * 
	 * @return JPanel
	 */
	public JPanel getPanelButtoms() {
		if (_panelButtons == null) {
			_panelButtons = new JPanelSaveCancelGiga();
			// Save and Cancel share the one controller listener, so the controller must be
			// non-null the first time this getter runs, which the UserDialog constructor ensures.
			_panelButtons.getButtonSave().addActionListener(getController());
			_panelButtons.getButtonCancel().addActionListener(getController());
		}
		return _panelButtons;
	}

	/**
	 * title do form
	 * 
	 * @return JLabelTitleGiga
	 */
	public JLabelTitleGiga getTitleAccessProfile() {
		if (_titleAccessProfile == null) {
			_titleAccessProfile = new JLabelTitleGiga(
					BundleUtil.getString("ipass.user.dialog.access.profile.customize.title"));
		}
		return _titleAccessProfile;
	}

	/**
	 * get LabelUser
	 * 
	 * @return JLabelGiga
	 */
	public JLabelGiga getLabelUser() {
		if (_labelUser == null) {
			_labelUser = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.profile.customize.user"));
			_labelUser.setOpaque(false);
		}
		return _labelUser;
	}

	/**
	 * get label user name
	 * 
	 * @return JLabelGiga
	 */
	public JLabelGiga getLabelName() {
		if (_labelName == null) {
			_labelName = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.profile.customize.user.name"));
			_labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
			_labelName.setOpaque(false);
		}
		return _labelName;
	}

	/**
	 * Add the Table
	 * 
	 * @return JScrollPaneGiga
	 */
	public JScrollPaneGiga getScrollPane() {
		if (_scrollPane == null) {
			_scrollPane = new JScrollPaneGiga(getTable());
		}
		return _scrollPane;
	}

	/**
	 * Get JField Search Flat
	 * 
	 * @return SearchFieldGiga
	 */
	public SearchFieldGiga getSearchField() {
		if (_searchFieldGiga == null) {
			_searchFieldGiga = new SearchFieldGiga();
			_searchFieldGiga.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			// The "SEARCH" action command lets the shared controller listener tell this button's
			// events apart from the others it receives.
			_searchFieldGiga.getButtonSearch().setActionCommand("SEARCH");
			_searchFieldGiga.getButtonSearch().addActionListener(getController());
			_searchFieldGiga.setVisible(false);
		}
		return _searchFieldGiga;
	}

	/**
	 * get CheckAll
	 * 
	 * @return JCheckBoxGiga
	 */
	public JCheckBoxGiga getCheckAll() {
		if (_checkAll == null) {
			_checkAll = new JCheckBoxGiga(
					BundleUtil.getString("ipass.user.dialog.access.profile.customize.select.all"));
			_checkAll.addActionListener(new ActionListener() {
				/*
				 * (non-Javadoc)
				 * 
				 * @see
				 * java.awt.event.ActionListener#actionPerformed(java.awt.event
				 * .ActionEvent)
				 */
				@Override
				public void actionPerformed(ActionEvent e) {
					// Reads the checkbox after each click, so the table's checkAll receives true
					// when the box has just been checked and false when unchecked.
					getTable().checkAll(_checkAll.isSelected());
				}
			});
		}
		return _checkAll;
	}

	/**
	 * get Table
	 * 
	 * @return ControllerPortTable
	 */
	public ControllerPortTable getTable() {
		if (_tableControllers == null) {
			// The table starts on an empty list model; it is owned by this dialog and built with
			// the flag false, whereas the user form passes true.
			ControllerPortTableModel model = new ControllerPortTableModel(new ArrayList<>());
			_tableControllers = new ControllerPortTable(this, model, false);
		}
		return _tableControllers;
	}

	/**
	 * Return user Dialog
	 * 
	 * @return UserDialog
	 */
	public UserDialog getUserDialog() {
		return _userDialog;
	}

	public AccessProfileCustomControl getController() {
		return _c;
	}

	public void setController(AccessProfileCustomControl controller) {
		// Replaces the controller used by setFields and cleanFields, but the listeners already
		// registered on the buttons and search field keep the instance present when they were
		// built.
		_c = controller;
	}

	public static void main(String[] args) {
		// Creating the dialog with the no-argument constructor is enough to show it, so the
		// reference is never used afterwards.
		@SuppressWarnings("unused")
		AccessProfileCustomDialog acessProfileDialog = new AccessProfileCustomDialog();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivonix.giga.gui.interfaces.ICrudForm#setFields(java.lang.Object)
	 */
	@Override
	public void setFields(Object obj) {
		// Both ICrudForm methods forward straight to the controller, so the dialog keeps no form
		// state of its own beyond its widgets.
		getController().setFields(obj);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivonix.giga.gui.interfaces.ICrudForm#cleanFields()
	 */
	@Override
	public void cleanFields() {
		getController().cleanFields();
	}
}
