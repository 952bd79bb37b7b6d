/*
 * Builds a card panel, driven through CardLayoutManager, that shows the user's name, a combo of
 * hierarchies, a table of the controllers for the chosen hierarchy and a button that starts
 * customization. Widgets are created lazily by their getters and cached, and init only lays them
 * out. Choosing a combo item either asks AccessProfileUserControl to list controllers for the
 * item's id or empties the table; the button calls customize, and onNext, onPrevious, setFields,
 * setFieldsIntern and cleanFields all forward to that controller. The table is owned by the
 * UserDialog passed in, so that field must be set before init runs.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.control.AccessProfileUserControl;
import com.brivonix.giga.gui.menu.access.user.control.ComboHierarchyInUser;
import com.brivonix.giga.gui.table.ControllerPortTable;
import com.brivonix.giga.gui.table.model.ControllerPortTableModel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.ComboLabelVO;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class AccessProfileUserForm extends JPanel implements ICrudForm, CardLayoutManager.ICardLayoutManager {

	private static final long serialVersionUID = 3880061881803082075L;

	public static final Number CUSTOM_HC = 9999;

	private Breadcrumbs _breadcrumbsUser = null;

	private JPanel _panelProfile = null;

	private JLabelTitleGiga _titleAccessProfile = null;

	private JLabelGiga _labelUser = null;
	private JLabelGiga _labelName = null;
	
	private JPanel _panelName = null;

	private ComboHierarchyInUser _comboAccessProfile = null;

	private JPanel _panelTable = null;

	private JScrollPaneGiga _scrollPane = null;

	private ControllerPortTable _tableControllers = null;
	
	private JPanel _panelButton = null;

	private JButtonGiga _customButton = null;

	private UserDialog _userDialog;

	private AccessProfileUserControl _c = null;

	public AccessProfileUserForm(JFrame frame) {

		// Test constructor: sizes, configures and shows the given frame but does not add this
		// panel, which main adds afterwards; DISPOSE_ON_CLOSE here replaces the EXIT_ON_CLOSE that
		// main set before calling it.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(frame);
		frame.setSize(920, 585);
		frame.setBackground(GigaContantsUI.BACKGROUND);

		init();
		frame.setVisible(true);
	}

	public AccessProfileUserForm(UserDialog userDialog) {
		// Assigned before init because init builds the table through getTable, which passes
		// getUserDialog() as the table's owner.
		_userDialog = userDialog;

		// The combo and button listeners fetch the controller through getController() when they
		// fire, so they use whatever setController last stored.
		_c = new AccessProfileUserControl(this);
		init();

	}

	/**
	 * Inicializa a janela
	 */
	private void init() {

		setBackground(GigaContantsUI.BACKGROUND);

		// gridBagLayout
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Four rows in column 0: breadcrumbs, profile header, table and the customize button; the
		// header row has weightx 1 and the table row weighty 1, so extra height goes to the table.
		setLayout(gridBagLayout);

		// /////////////
		// BREADCRUMBS
		// /////////////
		GridBagConstraints gbcBreadcrumbs = new GridBagConstraints();
		gbcBreadcrumbs.gridx = 0;
		gbcBreadcrumbs.gridy = 0;
		gbcBreadcrumbs.weightx = 1;
		gbcBreadcrumbs.fill = GridBagConstraints.HORIZONTAL;
		gbcBreadcrumbs.insets = new Insets(20, 20, 0, 20);
		add(getBreadcrumbsUser(), gbcBreadcrumbs);

		// //////////////////
		// ACCESS PROFILE
		// //////////////////
		GridBagConstraints gbcProfile = new GridBagConstraints();
		gbcProfile.gridx = 0;
		gbcProfile.gridy = 1;
		gbcProfile.weightx = 1;
		gbcProfile.fill = GridBagConstraints.BOTH;
		gbcProfile.insets = new Insets(10, 20, 0, 20);
		add(getPanelProfile(), gbcProfile);

		
		// //////////////////
		// PANEL TABLE
		// //////////////////
		GridBagConstraints gbcTable = new GridBagConstraints();
		gbcTable.gridy = 2;
		gbcTable.gridx = 0;
		gbcTable.weighty = 1;
		gbcTable.insets = new Insets(0, 20, 0, 20);
		gbcTable.fill = GridBagConstraints.BOTH;
		add(getPanelTable(), gbcTable);
		
		// //////////////////
		// PANEL BUTTON
		// //////////////////
		GridBagConstraints gbcButton = new GridBagConstraints();
		gbcButton.gridy = 3;
		gbcButton.gridx = 0;
		gbcButton.insets = new Insets(0, 20, 0, 20);
		gbcButton.fill = GridBagConstraints.BOTH;
		add(getPanelButtom(), gbcButton);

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
					BundleUtil.getString("ipass.user.breadcrumbs.access"),
					BundleUtil.getString("ipass.user.breadcrumbs.groups"),
					BundleUtil.getString("ipass.user.breadcrumbs.vehicles") };

			// Five crumbs with index 1, the position of the second label, whereas the custom
			// dialog passes index 2 of three.
			_breadcrumbsUser = new Breadcrumbs(crumbs, 1);
		}
		return _breadcrumbsUser;
	}

	/**
	 * Panel Access Profile
	 * 
	 * @return
	 */
	public JPanel getPanelProfile() {
		if (_panelProfile == null) {
			_panelProfile = new JPanel();

			GridBagLayout gridBagLayout = new GridBagLayout();
			// Minimum column widths of 50, 50 and 100 pixels; the name panel takes column 0 and
			// the combo spans columns 1 and 2.
			gridBagLayout.columnWidths = new int[] { 50, 50, 100 };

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
			gbc.insets = new Insets(0, 0, 12, 0);
			_panelProfile.add(getTitleAccessProfile(), gbc);

			// user
			GridBagConstraints gbcLabelUser = new GridBagConstraints();
			gbcLabelUser.fill = GridBagConstraints.HORIZONTAL;
			// Column 0 holds only the name panel, whose width is set by the fixed 250-pixel name
			// label.
			gbcLabelUser.gridwidth = 1;
			gbcLabelUser.anchor = GridBagConstraints.WEST;
			gbcLabelUser.gridy = 1;
			gbcLabelUser.gridx = 0;
			gbcLabelUser.insets = new Insets(0, 0, 0, 10);
			_panelProfile.add(getPanelName(), gbcLabelUser);
			
			// access profile
			GridBagConstraints gbcCombo = new GridBagConstraints();
			gbcCombo.gridy = 1;
			gbcCombo.gridx = 1;
			// Spanning columns 1 and 2 with fill BOTH, the combo stretches across its whole cell
			// to the right of the name.
			gbcCombo.gridwidth = 2;
			gbcCombo.anchor = GridBagConstraints.EAST;
			gbcCombo.fill = GridBagConstraints.BOTH;
			gbcCombo.insets = new Insets(0, 10, 0, 0);
			_panelProfile.add(getComboAccessProfile(), gbcCombo);

		}
		return _panelProfile;
	}
	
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
	 * Panel Table
	 * 
	 * @return JPanel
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

	/**
	 * Panel Buttom
	 * 
	 * @return JPanel
	 */
	public JPanel getPanelButtom() {
		if (_panelButton == null) {
			_panelButton = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelButton.setLayout(gridBagLayout);

			_panelButton.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			GridBagConstraints gbcButton = new GridBagConstraints();
			gbcButton.fill = GridBagConstraints.VERTICAL;
			gbcButton.insets = new Insets(0, 0, 10, 20); 
			// With weightx 1 the button's cell takes the full panel width, and LAST_LINE_END moves
			// the button to the cell's bottom-right corner, 20 pixels in from the right edge.
			gbcButton.anchor = GridBagConstraints.LAST_LINE_END;
			gbcButton.weightx = 1;
			_panelButton.add(getCustomButton(), gbcButton);

		}

		return _panelButton;
	}

	/**
	 * title do form
	 * 
	 * @return JLabelTitleGiga
	 */
	public JLabelTitleGiga getTitleAccessProfile() {
		if (_titleAccessProfile == null) {
			_titleAccessProfile = new JLabelTitleGiga(
					BundleUtil.getString("ipass.user.dialog.access.profile.form.title"));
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
			_labelUser = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.profile.form.user"));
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
			_labelName = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.profile.form.user.name"));
			_labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
			_labelName.setOpaque(false);
			// Preferred, minimum and maximum are all 250 by 35, so the FlowLayout row keeps the
			// same width whatever name text is shown.
			_labelName.setPreferredSize(new Dimension(250,35));
			_labelName.setMaximumSize(new Dimension(250,35));
			_labelName.setMinimumSize(new Dimension(250,35));
		}
		return _labelName;
	}
	
	
	/**
	 * get Combo Access Profile
	 * 
	 * @return ComboHierarchyInUser
	 */
	public ComboHierarchyInUser getComboAccessProfile() {
		if (_comboAccessProfile == null) {
			_comboAccessProfile = new ComboHierarchyInUser();
			_comboAccessProfile.setPreferredSize(new Dimension(200,35));
			_comboAccessProfile.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent ev) {
					// Runs on each selection event and casts the selected item to ComboLabelVO, so
					// the combo must hold only that type.
					ComboLabelVO item = (ComboLabelVO)_comboAccessProfile.getSelectedItem();
					if (item != null){
						// A null item, or an item whose id is null, replaces the table's list with
						// an empty one; only a non-null id makes the controller list controllers
						// for that hierarchy.
						if (item.getId() != null ){
							getController().listControllersByHierarchy(item.getId());
						} else {
							getTable().setList(new ArrayList<>());	
						}
					} else {
						getTable().setList(new ArrayList<>());
					}
					
				}
			});
		}
		return _comboAccessProfile;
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
	 * get Table
	 * 
	 * @return ControllerPortTable
	 */
	public ControllerPortTable getTable() {
		if (_tableControllers == null) {
			ControllerPortTableModel model = new ControllerPortTableModel(new ArrayList<>());
			// The owner is the UserDialog rather than this panel and the flag is true where the
			// custom dialog passes false; when built through the JFrame constructor the owner is
			// null.
			_tableControllers = new ControllerPortTable(this.getUserDialog(), model, true);
		}
		return _tableControllers;
	}

	public JButtonGiga getCustomButton() {
		if (_customButton == null) {
			_customButton = new JButtonGiga();
			_customButton.setText(BundleUtil.getString("ipass.user.dialog.access.profile.form.button.customize"));
			// Minimum and preferred size are both 155 by 50; the cell's vertical fill can still
			// make the button taller.
			_customButton.setMinimumSize(new Dimension(155,50));
			_customButton.setPreferredSize(new Dimension(155,50));
			_customButton.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// What customizing does, including any dialog it opens, is left entirely to
					// the controller.
					getController().customize();
				}
			});
		}
		return _customButton;
	}

	public void setFieldsIntern(Object obj) {
		// Forwards to the controller's setFieldsIntern, a separate path from the ICrudForm
		// setFields below.
		getController().setFieldsIntern(obj);
	}

	/** Returna janela de dialogo do pai */
	public UserDialog getUserDialog() {
		return _userDialog;
	}

	/** retorna o controller do form */
	public AccessProfileUserControl getController() {
		return _c;
	}

	public void setController(AccessProfileUserControl controller) {
		// Replaces the controller for every later delegation, including the listeners, since they
		// call getController() when they fire.
		_c = controller;
	}

	/**
	 * Main para teste do Dialog
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(new AccessProfileUserForm(frame));
		// The constructor made the frame visible before this panel was added, so revalidate and
		// repaint are needed for the panel to appear.
		frame.revalidate();
		frame.repaint();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivonix.giga.gui.interfaces.ICrudForm#setFields(java.lang.Object)
	 */
	@Override
	public void setFields(Object obj) {
		// setFields and cleanFields forward unchanged to the controller.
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

	/** valida quando clicar em OK em user form */
	public boolean onNext() {
		// Returns the controller's answer unchanged, so any check made before leaving this card
		// lives in the controller.
		return getController().onNext();
	}

	/** valida quando clicar em Back em user form */
	public boolean onPrevious() {
		// Going back uses the same delegation, returning the controller's boolean as is.
		return getController().onPrevious();
	}

	/** Quando seta o Panel como foco */
	public void onCardFocus() {}

}
