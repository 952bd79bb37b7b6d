/*
 * Builds a Swing panel where a user picks an access profile from a combo box and sees, in a table,
 * the rows that the controller loads for that profile's id, with a button that hands off to the
 * controller's customize action. init() stacks four rows (breadcrumbs, profile panel, table,
 * button) in one GridBagLayout column, and each part is created on first use by its getter and
 * cached. The combo's listener either asks the controller to load by id or clears the table with
 * an empty list. The CRUD and card-navigation calls only forward to the AccessProfileControl,
 * which both constructors create before init() builds any component.
 */
package com.brivonix.giga.gui.form.user;

import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.AccessProfileControl;
import com.brivonix.giga.gui.dialog.UserDialog;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.table.component.TableControllerPort;
import com.brivonix.giga.gui.table.component.TableControllerPortModel;
import com.brivonix.giga.gui.util.ComboHierarchyInUser;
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

/**
 * Form card for the access-profile step of the user dialog. UI parts are built lazily by their
 * getters and cached, so each getter always returns the same instance.
 */
public class AccessProfileForm extends JPanel implements ICrudForm, CardLayoutManager.ICardLayoutManager {
	private static final long serialVersionUID = 3880061881803082075L;
	public static final Number CUSTOM_HC = 9999;

	/**
	 * Each UI field below stays null until its getter first runs; init() makes those first calls
	 * row by row, so a getter called from outside later gets the already-built instance.
	 */
	private Breadcrumbs _breadcrumbsUser = null;
	private JPanel _panelProfile = null;

	private JLabelTitleGiga _titleAccessProfile = null;
	private JLabelGiga _labelUser = null;
	private JLabelGiga _labelName = null;
	private JPanel _panelName = null;

	private ComboHierarchyInUser _comboAccessProfile = null;

	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPane = null;
	private TableControllerPort _tableControllers = null;

	private JPanel _panelButton = null;
	private JButtonGiga _customButton = null;

	/**
	 * Assigned only by the UserDialog constructor, so it stays null for forms built with a JFrame.
	 */
	private UserDialog _userDialog;

	/**
	 * Listeners and interface methods read this through getController() when they run, not at
	 * construction, so a controller swapped in by setController() is used by every later event
	 * without rebuilding any component.
	 */
	private AccessProfileControl _c = null;

	/**
	 * Used by main() for a standalone view: it sizes the given frame to 920x585, builds the form
	 * and shows the frame, but does not add the form to the frame itself.
	 */
	public AccessProfileForm(JFrame frame) {
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(frame);
		frame.setSize(920, 585);
		frame.setBackground(GigaContantsUI.BACKGROUND);

		_c = new AccessProfileControl(this);
		init();

		frame.setVisible(true);
	}

	/**
	 * The dialog is stored before init() because init() reaches getTable(), which passes
	 * getUserDialog() to the table. The controller is created before init() so that listeners and
	 * ICrudForm calls have it when they fire.
	 */
	public AccessProfileForm(UserDialog userDialog) {
		_userDialog = userDialog;
		_c = new AccessProfileControl(this);
		init();
	}

	/**
	 * All four rows share 20px left and right insets and sit in column 0, so they line up in a
	 * single column with equal side margins.
	 */
	private void init() {
		this.setBackground(GigaContantsUI.BACKGROUND);

		GridBagLayout gridBagLayout = new GridBagLayout();
		this.setLayout(gridBagLayout);

		// Breadcrumbs
		GridBagConstraints gbcBreadcrumbs = new GridBagConstraints();
		gbcBreadcrumbs.gridx = 0;
		gbcBreadcrumbs.gridy = 0;
		gbcBreadcrumbs.weightx = 1;
		gbcBreadcrumbs.fill = GridBagConstraints.HORIZONTAL;
		gbcBreadcrumbs.insets = new Insets(20, 20, 0, 20);
		this.add(getBreadcrumbsUser(), gbcBreadcrumbs);

		// Panel User
		GridBagConstraints gbcProfile = new GridBagConstraints();
		gbcProfile.gridx = 0;
		gbcProfile.gridy = 1;
		gbcProfile.weightx = 1;
		gbcProfile.fill = GridBagConstraints.BOTH;
		gbcProfile.insets = new Insets(10, 20, 0, 20);
		this.add(getPanelProfile(), gbcProfile);

		// Table
		GridBagConstraints gbcTable = new GridBagConstraints();
		// Only this row has weighty, so the table takes all spare height. The breadcrumb, profile
		// and button rows keep their preferred height.
		gbcTable.gridy = 2;
		gbcTable.gridx = 0;
		gbcTable.weighty = 1;
		gbcTable.insets = new Insets(0, 20, 0, 20);
		gbcTable.fill = GridBagConstraints.BOTH;
		this.add(getPanelTable(), gbcTable);

		// Button
		GridBagConstraints gbcButton = new GridBagConstraints();
		gbcButton.gridy = 3;
		gbcButton.gridx = 0;
		gbcButton.insets = new Insets(0, 20, 0, 20);
		gbcButton.fill = GridBagConstraints.BOTH;
		// This row has no weightx, yet it still spans the full width, because the column's width
		// comes from the weighted rows above and fill BOTH makes the button panel fill its whole
		// cell.
		this.add(getPanelButtom(), gbcButton);
	}

	public Breadcrumbs getBreadcrumbsUser() {
		if (_breadcrumbsUser == null) {
			// The labels are read from the resource bundle only on the first call, so a bundle
			// change after that is not reflected in the cached breadcrumbs.
			String[] BREADCRUMBS_USER_VALUES = { BundleUtil.getString("ipass.user.breadcrumbs.data"),
					BundleUtil.getString("ipass.user.breadcrumbs.hierarchy"),
					BundleUtil.getString("ipass.user.breadcrumbs.access"),
					BundleUtil.getString("ipass.user.breadcrumbs.groups"),
					BundleUtil.getString("ipass.user.breadcrumbs.vehicles") };

			// The five labels are passed in this order together with the value 1.
			_breadcrumbsUser = new Breadcrumbs(BREADCRUMBS_USER_VALUES, 1);
		}

		return _breadcrumbsUser;
	}

	public JPanel getPanelProfile() {
		if (_panelProfile == null) {
			_panelProfile = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			// These are minimum column widths. The title spans columns 0-1, the name panel sits in
			// column 0 and the combo spans columns 1-2.
			gridBagLayout.columnWidths = new int[] { 50, 50, 100 };
			_panelProfile.setLayout(gridBagLayout);
			_panelProfile.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelProfile.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridwidth = 2;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 12, 0);
			_panelProfile.add(getTitleAccessProfile(), gbc);

			GridBagConstraints gbcLabelUser = new GridBagConstraints();
			gbcLabelUser.fill = GridBagConstraints.HORIZONTAL;
			gbcLabelUser.gridwidth = 1;
			gbcLabelUser.anchor = GridBagConstraints.WEST;
			gbcLabelUser.gridy = 1;
			gbcLabelUser.gridx = 0;
			gbcLabelUser.insets = new Insets(0, 0, 0, 10);
			// The user label and the name label share one cell through getPanelName(), so this
			// single constraint places both at row 1, column 0.
			_panelProfile.add(getPanelName(), gbcLabelUser);

			GridBagConstraints gbcCombo = new GridBagConstraints();
			gbcCombo.gridy = 1;
			gbcCombo.gridx = 1;
			gbcCombo.gridwidth = 2;
			gbcCombo.anchor = GridBagConstraints.EAST;
			gbcCombo.fill = GridBagConstraints.BOTH;
			gbcCombo.insets = new Insets(0, 10, 0, 0);
			// A left inset of 10 added to the name panel's right inset of 10 leaves a 20px gap
			// between the name and the combo.
			_panelProfile.add(getComboAccessProfile(), gbcCombo);
		}

		return _panelProfile;
	}

	public JPanel getPanelName() {
		if (_panelName == null) {
			_panelName = new JPanel();
			// The zero horizontal and vertical gaps put the user label and the name label flush
			// against each other with no padding around them.
			FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
			_panelName.setLayout(flow);
			_panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			_panelName.add(getLabelUser());
			_panelName.add(getLabelName());
		}
		return _panelName;
	}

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
			// Row 0 holds nothing, so GridBagLayout gives it zero height, and the weights of 1 let
			// the scroll pane take all the panel's space.
			gbcTable.gridy = 1;
			gbcTable.weightx = 1;
			gbcTable.weighty = 1;

			_panelTable.add(getScrollPane(), gbcTable);
		}

		return _panelTable;
	}

	public JPanel getPanelButtom() {
		if (_panelButton == null) {
			_panelButton = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelButton.setLayout(gridBagLayout);
			_panelButton.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			GridBagConstraints gbcButton = new GridBagConstraints();
			gbcButton.fill = GridBagConstraints.VERTICAL;
			gbcButton.insets = new Insets(0, 0, 10, 20);
			gbcButton.anchor = GridBagConstraints.LAST_LINE_END;
			// weightx 1 makes the cell wider than the button, and LAST_LINE_END then places the
			// button in the bottom-right corner, with 10px below it and 20px to its right.
			gbcButton.weightx = 1;

			_panelButton.add(getCustomButton(), gbcButton);
		}
		return _panelButton;
	}

	public JLabelTitleGiga getTitleAccessProfile() {
		if (_titleAccessProfile == null) {
			_titleAccessProfile = new JLabelTitleGiga(BundleUtil.getString("ipass.user.dialog.access.profile.form.title"));
		}
		return _titleAccessProfile;
	}

	public JLabelGiga getLabelUser() {
		if (_labelUser == null) {
			_labelUser = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.profile.form.user"));
			_labelUser.setOpaque(false);
		}
		return _labelUser;
	}

	public JLabelGiga getLabelName() {
		if (_labelName == null) {
			_labelName = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.profile.form.user.name"));
			_labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
			_labelName.setOpaque(false);
			// Preferred, maximum and minimum are all 250x35. FlowLayout sizes the label by its
			// preferred size, so the name column stays fixed whatever text is set.
			_labelName.setPreferredSize(new Dimension(250, 35));
			_labelName.setMaximumSize(new Dimension(250, 35));
			_labelName.setMinimumSize(new Dimension(250, 35));
		}
		return _labelName;
	}

	public ComboHierarchyInUser getComboAccessProfile() {
		if (_comboAccessProfile == null) {
			_comboAccessProfile = new ComboHierarchyInUser();
			// A height of 35 matches the fixed 35px name label, so the combo and the name line up
			// on row 1.
			_comboAccessProfile.setPreferredSize(new Dimension(200, 35));

			// Runs on every action event, including programmatic selection changes. A null item or
			// an item without an id clears the table with an empty list. Any other item reloads
			// the controllers for that id.
			_comboAccessProfile.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					// Every item in the combo must be a ComboLabelVO, or this cast throws a
					// ClassCastException inside the event handler.
					ComboLabelVO item = (ComboLabelVO) _comboAccessProfile.getSelectedItem();

					if (item != null && item.getId() != null) {
						// This branch leaves loading to the controller and does not touch the
						// table itself.
						getController().listControllersByHierarchy(item.getId());
					} else {
						// A fresh list is passed on each call, so no two clears share a list
						// instance.
						getTable().setList(new ArrayList<>());
					}
				}
			});
		}
		return _comboAccessProfile;
	}

	public JScrollPaneGiga getScrollPane() {
		if (_scrollPane == null) {
			// Wrapping getTable() means the first call to getScrollPane() also builds the table,
			// and the scroll pane and getTable() callers then work on the same instance.
			_scrollPane = new JScrollPaneGiga(getTable());
		}
		return _scrollPane;
	}

	public TableControllerPort getTable() {
		if (_tableControllers == null) {

			// Starts with an empty list until a profile is selected.
			TableControllerPortModel model = new TableControllerPortModel(new ArrayList<>());
			// getUserDialog() is read once, here, so the table keeps whatever value it held when
			// the table was first built, which is null on the JFrame path.
			_tableControllers = new TableControllerPort(getUserDialog(), model, true);
		}
		return _tableControllers;
	}

	public JButtonGiga getCustomButton() {
		if (_customButton == null) {
			_customButton = new JButtonGiga();

			_customButton.setText(BundleUtil.getString("ipass.user.dialog.access.profile.form.button.customize"));
			// Setting the minimum as well as the preferred size keeps GridBagLayout from shrinking
			// the button below 155x50 when space runs short.
			_customButton.setMinimumSize(new Dimension(155, 50));
			_customButton.setPreferredSize(new Dimension(155, 50));

			_customButton.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					getController().customize();
				}
			});
		}
		return _customButton;
	}

	/**
	 * Forwards to the controller's setFieldsIntern, separate from the ICrudForm setFields below.
	 */
	public void setFieldsIntern(Object obj) {
		getController().setFieldsIntern(obj);
	}

	public UserDialog getUserDialog() {
		return _userDialog;
	}

	public AccessProfileControl getController() {
		return _c;
	}

	public void setController(AccessProfileControl controller) {
		this._c = controller;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(new AccessProfileForm(frame));
		// The constructor had already made the frame visible before this form was added to its
		// content pane, so validate() is needed to lay out the newly added component.
		frame.validate();
	}

	@Override
	public void setFields(Object obj) {
		// Field handling has no logic in the form itself; setFields and cleanFields only pass the
		// call and its argument to the controller.
		getController().setFields(obj);
	}

	@Override
	public void cleanFields() {
		getController().cleanFields();
	}

	/**
	 * Nothing is reloaded when the card gains focus, so the combo and the table keep whatever
	 * state they already hold.
	 */
	@Override
	public void onCardFocus() {
	}

	@Override
	public boolean onNext() {
		// The controller's result is returned unchanged.
		return getController().onNext();
	}

	@Override
	public boolean onPrevious() {
		return getController().onPrevious();
	}
}
