/*
 * Builds a white Swing panel showing a photo, a column of centred detail labels, a log strip, a
 * caller-supplied title bar that starts hidden, and a stacked area. The stacked area holds the
 * cars and user-group lists, an empty player panel, a loader and two message panels. Each child is
 * created by its getter on the first call and cached in a field, so later calls return the same
 * instance, and outside code fills the labels and lists through these getters. The constructor
 * stores the title bar and frame, then runs initialize, which brings the whole component tree into
 * being by calling the getters. The controller from getSimpleDetailsControl is built only when
 * first asked for, and it receives this panel and the frame.
 */
package com.brivonix.giga.gui.om;

import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.PhotoHandler;
import com.brivonix.giga.custom.ui.StackPanel;
import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.om.control.PanelCellRenderer;
import com.brivonix.giga.gui.om.control.SimpleDetailsControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class SimpleDetails extends JPanel {

	private static final long serialVersionUID = -3729288228898299020L;

	private JLabel _iconLog = null;

	private JLabel _lblUserName = null;

	private JLabel _lblHour = null;

	private JLabel _lblPhone = null;

	private JLabel _lblUserTPhone = null;

	private JLabel _lblTypeUser = null;

	private JPanel _logPanel = null;

	private JLabel _lblAlert = null;

	private JLabel _lblLog = null;

	private JLabel _lblPort = null;

	private JLabel _labelGroups = null;

	private JLabel _labelGroupNames = null;

	private JList _containerCarPanels = null;

	private JList _containerUserGroupPanels = null;

	private PanelCellRenderer _eventItemCellRenderer = null;

	private JPanel _panelPhone = null;

	private JPanel _panelUserAndAccessDetails = null;

	private JPanel _panelListsCarsAndUsersGroups = null;

	private JPanel _panelGroups = null;

	/**
	 * These are instance fields whose initializers run before the constructor body, so the fonts
	 * are ready when initialize calls the label getters.
	 */
	private final Font ROBOTO_14 = FontConstant.getBoldFont(14);

	private final Font ROBOTO_18 = FontConstant.getBoldFont(18);

	private final Font ROBOTO_36 = FontConstant.getBoldFont(36);

	private PhotoHandler _photoHandler = null;

	private SimpleDetailsControl _simpleDetailsControl = null;

	private JScrollPaneGiga _containerCarPanelsScroll = null;

	private JScrollPaneGiga _containerUserGroupPanelScroll = null;

	private JPanel _titleBarPanelCars = null;

	private JPanel _titleBarPanelGroups = null;

	private JPanel _panelTemp = null;

	private JPanel _panelWithListBackgroundUsersGroup = null;

	private JPanel _panelWithListBackgroundCars = null;

	private StackPanel _stackPanel = null;

	private JPanel _panelCFTVPlayer = null;

	/**
	 * Supplied by the constructor and never created here; it must be non-null because initialize
	 * both adds it to a holder panel and hides it.
	 */
	private OMTitleBarPanel _omTitleBarCamDoor = null;

	private JPanel _panelTitlebarCamDoor = null;

	/**
	 * Read only when building the controller in getSimpleDetailsControl.
	 */
	private JFrame _frame = null;

	private JPanel _panelConnectionError = null;

	private JPanel _panelCamNotConfigured = null;

	private JPanel _panelLoader = null;

	/**
	 * The fields are assigned before initialize because initialize reads _omTitleBarCamDoor;
	 * calling it first would pass a null component to getPanelTitlebarCamDoor and call setVisible
	 * on null.
	 */
	public SimpleDetails(OMTitleBarPanel omTitleBarPanel, JFrame frame) {
		_omTitleBarCamDoor = omTitleBarPanel;
		_frame = frame;
		initialize();
	}

	private void initialize() {

		setLayout(new GridBagLayout());
		setBackground(Color.WHITE);

		// One GridBagConstraints object is reused for every add. GridBagLayout copies it at each
		// add, so a value set for one component stays in force for all later ones until it is
		// changed. Row 0 puts the photo in column 0 and the detail block in column 1, stretched
		// horizontally.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(15, 15, 15, 0);
		add(getUserPhoto(), gbc);

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(15, 0, 15, 15);
		add(getPanelUserAndAccessDetails(), gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		// Row 1 spans both columns, and weightx 1 lets this row absorb extra width instead of the
		// photo.
		gbc.weightx = 1;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(0, 15, 15, 15);
		add(getLogPanel(), gbc);

		// This row inherits gridx 0, gridwidth 2, weightx 1 and horizontal fill from the log row;
		// the side insets drop to zero so the grey holder runs edge to edge.
		gbc.gridy = 2;		
		gbc.insets = new Insets(0, 0, 15, 0);		
		add(getPanelTitlebarCamDoor(), gbc);
		// Only the bar is hidden; its holder panel stays in the layout, so the bar can be shown
		// again later through its own visibility.
		_omTitleBarCamDoor.setVisible(false);
		
		// The stack area is the only child with weighty 1 and fill in both directions, so it takes
		// all spare height; for example, 300 spare pixels of height all go to row 3.
		gbc.gridy = 3;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(0, 15, 15, 15);
		add(getStackPanel(), gbc);		
	}

	public JLabel getIconLog() {
		// The label is opaque, so its background is painted behind the icon; no icon or colour is
		// set here, so callers must supply them.
		if (_iconLog == null) {
			_iconLog = new JLabel();
			_iconLog.setOpaque(true);
		}
		return _iconLog;
	}

	

	public PhotoHandler getUserPhoto() {

		if (_photoHandler == null) {
			// Starts with the large default profile image; this is the only top-row child without
			// horizontal fill, so it keeps its own size.
			_photoHandler = new PhotoHandler(GigaContantsUI.PROFILE_USER_LARGE.getImage());
		}

		return _photoHandler;
	}

	public JLabel getLblUserName() {
		if (_lblUserName == null) {
			_lblUserName = new JLabel();
			// A minimum of 280x50 keeps the 36-point name from collapsing when the detail column
			// narrows.
			_lblUserName.setMinimumSize(new Dimension(280, 50));
			_lblUserName.setForeground(GigaContantsUI.GRAY_109);
			_lblUserName.setHorizontalAlignment(SwingConstants.CENTER);
			_lblUserName.setFont(ROBOTO_36);
		}
		return _lblUserName;
	}

	public JLabel getLblHour() {
		if (_lblHour == null) {
			_lblHour = new JLabel();
			_lblHour.setHorizontalAlignment(SwingConstants.CENTER);
			_lblHour.setVerticalAlignment(SwingConstants.TOP);
			_lblHour.setForeground(GigaContantsUI.SIMPLE_DETAILS_RED);
			_lblHour.setFont(ROBOTO_18);
		}
		return _lblHour;
	}

	public JLabel getLblUserTPhone() {
		if (_lblUserTPhone == null) {
			_lblUserTPhone = new JLabel();
			_lblUserTPhone.setHorizontalAlignment(SwingConstants.CENTER);
			_lblUserTPhone.setForeground(GigaContantsUI.SIMPLE_DETAILS_LBL_PHONE);
			_lblUserTPhone.setFont(ROBOTO_14);
		}
		return _lblUserTPhone;
	}

	public JLabel getLblTypeUser() {
		if (_lblTypeUser == null) {
			_lblTypeUser = new JLabel();
			_lblTypeUser.setHorizontalAlignment(SwingConstants.CENTER);
			_lblTypeUser.setForeground(GigaContantsUI.SIMPLE_DETAILS_LBL_TYPE_USR);
			_lblTypeUser.setFont(ROBOTO_14);
		}
		return _lblTypeUser;
	}

	public JPanel getLogPanel() {
		if (_logPanel == null) {
			_logPanel = new JPanel();
			_logPanel.setBackground(GigaContantsUI.GRAY_244);
			_logPanel.setLayout(new GridBagLayout());

			// The icon spans two rows (gridheight 2) in column 0, while the alert and log labels
			// stack in column 1. weightx 1 gives all extra width to that column, so the icon stays
			// at its natural size.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridheight = 2;
			gbc.insets = new Insets(10, 10, 10, 10);
			_logPanel.add(getIconLog(), gbc);

			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.gridheight = 1;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(10, 0, 0, 10);
			_logPanel.add(getLblAlert(), gbc);

			
			// Row 1 keeps the fill, anchor and weightx from row 0, and only the insets change. The
			// 10-pixel top gap therefore sits above the alert and the 10-pixel bottom gap below
			// the log text.
			gbc.insets = new Insets(0, 0, 10, 10);
			gbc.gridy = 1;
			_logPanel.add(getLblLog(), gbc);
		}

		return _logPanel;
	}

	public JLabel getLblAlert() {
		if (_lblAlert == null) {
			_lblAlert = new JLabel();
			_lblAlert.setForeground(GigaContantsUI.GRAY_109);
			_lblAlert.setFont(ROBOTO_18);
		}
		return _lblAlert;
	}

	public JLabel getLblLog() {
		if (_lblLog == null) {
			_lblLog = new JLabel();
			_lblLog.setForeground(GigaContantsUI.GRAY_109);
			_lblLog.setFont(ROBOTO_14);
		}
		return _lblLog;
	}

	public JLabel getLblPort() {
		if (_lblPort == null) {
			_lblPort = new JLabel();
			_lblPort.setFont(ROBOTO_18);
			_lblPort.setForeground(GigaContantsUI.SIMPLE_DETAILS_RED);
			_lblPort.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return _lblPort;
	}

	public JLabel getLabelGroups() {
		if (_labelGroups == null) {
			// The caption comes from the resource bundle, and its 130-pixel minimum width holds
			// the cell against narrowing.
			_labelGroups = new JLabel(BundleUtil.getString("ipass.simple.details.groups"));
			_labelGroups.setMinimumSize(new Dimension(130, 20));
			_labelGroups.setForeground(GigaContantsUI.GRAY_109);
			_labelGroups.setFont(ROBOTO_14);
		}
		return _labelGroups;
	}

	public JLabel getLabelGroupNames() {
		if (_labelGroupNames == null) {
			_labelGroupNames = new JLabel();
			_labelGroupNames.setForeground(GigaContantsUI.SIMPLE_DETAILS_LBL_GROUP_NAMES);
			_labelGroupNames.setFont(ROBOTO_14);
		}
		return _labelGroupNames;
	}

	public JLabel getLblPhone() {
		if (_lblPhone == null) {
			_lblPhone = new JLabel(BundleUtil.getString("ipass.simple.details.phone"));
			_lblPhone.setForeground(GigaContantsUI.GRAY_109);
			_lblPhone.setFont(ROBOTO_14);
		}
		return _lblPhone;
	}

	public JScrollPaneGiga getContainerCarPanelsScroll() {
		if (_containerCarPanelsScroll == null) {
			_containerCarPanelsScroll = new JScrollPaneGiga();
			_containerCarPanelsScroll.setViewportView(getContainerCarPanels());
			// Minimum and preferred size are both fixed at 180x240 for the cars list scroll area.
			_containerCarPanelsScroll.setMinimumSize(new Dimension(180, 240));
			_containerCarPanelsScroll.setPreferredSize(new Dimension(180, 240));
		}
		return _containerCarPanelsScroll;
	}

	public JScrollPaneGiga getContainerUserGroupPanelScroll() {

		if (_containerUserGroupPanelScroll == null) {
			_containerUserGroupPanelScroll = new JScrollPaneGiga(getContainerUserGroupPanels());
			// A height of 1 leaves the real height to the enclosing layouts, which fill this area
			// vertically.
			_containerUserGroupPanelScroll.setMinimumSize(new Dimension(200, 1));
			_containerUserGroupPanelScroll.setPreferredSize(new Dimension(200, 1));
		}

		return _containerUserGroupPanelScroll;
	}

	public PanelCellRenderer getEventItemCellRenderer() {
		// A single renderer instance is handed to both lists, so any state it keeps is shared
		// between the cars list and the groups list.
		if (_eventItemCellRenderer == null) {
			_eventItemCellRenderer = new PanelCellRenderer();
		}
		return _eventItemCellRenderer;
	}

	public JPanel getPanelPhone() {
		if (_panelPhone == null) {
			_panelPhone = new JPanel();
			_panelPhone.setBackground(Color.WHITE);
			_panelPhone.setLayout(new GridBagLayout());

			// The phone caption sits at cell (0,0) and the number label follows it. Neither has a
			// weight, so the pair stays centred in the panel.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			_panelPhone.add(getLblPhone(), gbc);

			gbc.gridx = 1;
			gbc.gridy = 0;
			_panelPhone.add(getLblUserTPhone());
		}
		return _panelPhone;
	}

	public JPanel getPanelGroups() {

		if (_panelGroups == null) {

			_panelGroups = new JPanel();
			_panelGroups.setLayout(new GridBagLayout());
			_panelGroups.setBackground(Color.WHITE);

			// Equal weights of 0.1 split spare width evenly between the two cells. The opposite
			// anchors push the caption right and the names left, so they meet at the centre; for
			// example, 100 spare pixels give each cell 50 and the text stays joined in the middle.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 0.1;
			gbc.anchor = GridBagConstraints.LINE_END;
			_panelGroups.add(getLabelGroups(), gbc);

			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.weightx = 0.1;
			gbc.anchor = GridBagConstraints.LINE_START;
			_panelGroups.add(getLabelGroupNames(), gbc);

		}

		return _panelGroups;
	}

	public JPanel getPanelUserAndAccessDetails() {
		if (_panelUserAndAccessDetails == null) {
			_panelUserAndAccessDetails = new JPanel();
			_panelUserAndAccessDetails.setBackground(Color.WHITE);
			_panelUserAndAccessDetails.setLayout(new GridBagLayout());
			// A width of 1 leaves the width to the horizontal fill in the parent, while the height
			// is pinned at 190.
			_panelUserAndAccessDetails.setMinimumSize(new Dimension(1, 190));
			_panelUserAndAccessDetails.setPreferredSize(new Dimension(1, 190));

			// The name, hour, port, groups, phone and type sit in rows 0 to 5 of one column. The
			// fill, anchor and weightx set here carry down to every row, and only the insets
			// change from row to row.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(5, 10, 15, 10);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.PAGE_START;
			gbc.weightx = 1;
			_panelUserAndAccessDetails.add(getLblUserName(), gbc);
			// This drops the 15-pixel gap that sat under the name, so the hour label sits close
			// beneath it.
			gbc.insets = new Insets(0, 10, 0, 10);

			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weighty = 0;
			_panelUserAndAccessDetails.add(getLblHour(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.insets = new Insets(0, 10, 10, 10);
			_panelUserAndAccessDetails.add(getLblPort(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 3;
			gbc.insets = new Insets(0, 10, 0, 10);
			_panelUserAndAccessDetails.add(getPanelGroups(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 4;
			gbc.insets = new Insets(0, 10, 0, 10);
			_panelUserAndAccessDetails.add(getPanelPhone(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 5;
			gbc.insets = new Insets(5, 10, 0, 10);
			_panelUserAndAccessDetails.add(getLblTypeUser(), gbc);

		}
		return _panelUserAndAccessDetails;
	}

	public JPanel getPanelListsCarsAndUsersGroups() {

		if (_panelListsCarsAndUsersGroups == null) {
			_panelListsCarsAndUsersGroups = new JPanel();
			_panelListsCarsAndUsersGroups.setBackground(Color.WHITE);
			_panelListsCarsAndUsersGroups.setPreferredSize(new Dimension(400, 400));
			_panelListsCarsAndUsersGroups.setLayout(new GridBagLayout());

			// Two columns with weightx 0.2 and 0.8 split spare width 1:4; for example, 100 spare
			// pixels give 20 to the cars column and 80 to the groups column.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 0.2;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 0, 3, 8);
			_panelListsCarsAndUsersGroups.add(getTitleBarPanelCars(), gbc);

			// The cars list keeps insets (0,0,3,8) and weightx 0.2 from the title row; weighty 0.1
			// lets it grow a little vertically.
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weighty = 0.1;
			gbc.gridy = 1;
			gbc.anchor = GridBagConstraints.PAGE_START;
			_panelListsCarsAndUsersGroups.add(getPanelWithListBackgroundCars(), gbc);

			// A fixed 70-pixel spacer under the cars list, which inherits the fill in both
			// directions.
			gbc.gridy = 2;
			gbc.weighty = 0;
			_panelListsCarsAndUsersGroups.add(getPanelTemp(), gbc);

			// groups

			gbc.gridx = 1;
			// For the groups column, the 7-pixel left inset pairs with the cars column's 8-pixel
			// right inset, forming a 15-pixel gutter between the two lists.
			gbc.gridy = 0;
			gbc.weighty = 0;
			gbc.weightx = 0.8;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 7, 3, 0);
			_panelListsCarsAndUsersGroups.add(getTitleBarPanelGroups(), gbc);

			gbc.weighty = 1;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridy = 1;
			// gridheight 2 makes the groups list span both the cars-list row and the spacer row,
			// so it reaches lower than the cars list, which stops above the spacer.
			gbc.gridheight = 2;
			_panelListsCarsAndUsersGroups.add(getPanelWithListBackgroundUsersGroup(), gbc);

		}
		return _panelListsCarsAndUsersGroups;
	}

	public SimpleDetailsControl getSimpleDetailsControl() {
		// The controller is built on the first call rather than during initialize, and it receives
		// this panel and the frame; the constructor sets the frame before any caller can reach
		// this getter.
		if (_simpleDetailsControl == null) {
			_simpleDetailsControl = new SimpleDetailsControl(this, _frame);
		}
		return _simpleDetailsControl;
	}

	public JList getContainerCarPanels() {

		if (_containerCarPanels == null) {
			// Each call that creates the list starts from an empty DefaultListModel; items added
			// later are drawn by the shared renderer.
			DefaultListModel defaultListModel = new DefaultListModel<>();

			_containerCarPanels = new JList<>();
			_containerCarPanels.setBackground(Color.WHITE);
			_containerCarPanels.setLayoutOrientation(JList.VERTICAL);
			_containerCarPanels.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			_containerCarPanels.setModel(defaultListModel);
			// A visible row count of 1 keeps the list's own preferred height to one row, leaving
			// the fixed scroll-pane size to decide how much shows. Because the list is not opaque,
			// it paints no background of its own.
			_containerCarPanels.setVisibleRowCount(1);
			_containerCarPanels.setCellRenderer(getEventItemCellRenderer());
			_containerCarPanels.setOpaque(false);

		}
		return _containerCarPanels;
	}

	public JList getContainerUserGroupPanels() {
		if (_containerUserGroupPanels == null) {
			// Same settings as the cars list, including the shared renderer, so changes meant for
			// both lists have to be made in both getters.
			DefaultListModel defaultListModel = new DefaultListModel<>();

			_containerUserGroupPanels = new JList<>();
			_containerUserGroupPanels.setBackground(Color.WHITE);
			_containerUserGroupPanels.setLayoutOrientation(JList.VERTICAL);
			_containerUserGroupPanels.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			_containerUserGroupPanels.setModel(defaultListModel);
			_containerUserGroupPanels.setVisibleRowCount(1);
			_containerUserGroupPanels.setCellRenderer(getEventItemCellRenderer());
			_containerUserGroupPanels.setOpaque(false);
		}
		return _containerUserGroupPanels;
	}

	public JPanel getTitleBarPanelCars() {
		if (_titleBarPanelCars == null) {
			_titleBarPanelCars = new JPanel();
			_titleBarPanelCars.setBackground(GigaContantsUI.GRAY_162);
			_titleBarPanelCars.setPreferredSize(new Dimension(160, 24));
			_titleBarPanelCars.setMinimumSize(new Dimension(160, 24));
			// A GridBagLayout holding one label with default constraints centres the bundle title
			// in the fixed 160x24 bar.
			_titleBarPanelCars.setLayout(new GridBagLayout());

			JLabel title = new JLabel();
			title.setForeground(Color.WHITE);
			title.setFont(FontConstant.getMediumFont(14));
			title.setText(BundleUtil.getString("ipass.simpledetails.carpanel.title"));

			_titleBarPanelCars.add(title);
		}
		return _titleBarPanelCars;
	}

	public JPanel getTitleBarPanelGroups() {

		if (_titleBarPanelGroups == null) {
			_titleBarPanelGroups = new JPanel();
			_titleBarPanelGroups.setBackground(GigaContantsUI.GRAY_162);
			// Same as the cars bar but 200 pixels wide, which matches the width of the groups
			// scroll area.
			_titleBarPanelGroups.setPreferredSize(new Dimension(200, 24));
			_titleBarPanelGroups.setMinimumSize(new Dimension(200, 24));
			_titleBarPanelGroups.setLayout(new GridBagLayout());

			JLabel title = new JLabel();
			title.setForeground(Color.WHITE);
			title.setFont(FontConstant.getMediumFont(14));
			title.setText(BundleUtil.getString("ipass.simpledetails.usergrouspanel.title"));

			_titleBarPanelGroups.add(title);
		}

		return _titleBarPanelGroups;
	}

	public JPanel getPanelTemp() {
		if (_panelTemp == null) {
			_panelTemp = new JPanel();
			_panelTemp.setBackground(Color.WHITE);
			// A blank spacer whose only role is its 70-pixel height; the width of 1 leaves the
			// width to the fill.
			_panelTemp.setMinimumSize(new Dimension(1, 70));
			_panelTemp.setPreferredSize(new Dimension(1, 70));
		}
		return _panelTemp;
	}

	public JPanel getPanelWithListBackgroundUsersGroup() {
		if (_panelWithListBackgroundUsersGroup == null) {
			// The image is held in a final local so the anonymous subclass can read it inside
			// paintComponent.
			final ImageIcon background = GigaContantsUI.BACKGROUND_GROUPS_EMPTY_LIST;
			_panelWithListBackgroundUsersGroup = new JPanel() {

				@Override
				protected void paintComponent(Graphics g) {
					if (background != null) {
						// Drawing goes through a copy made by create and released by dispose, so
						// the caller's Graphics state is not changed.
						Graphics2D g2d = (Graphics2D) g.create();
						g2d.drawImage(background.getImage(), 0, 0, getWidth() - 17,
								background.getImage().getHeight(null), this);
						g2d.dispose();
					}
				}
			};
			_panelWithListBackgroundUsersGroup.setLayout(new BorderLayout());
			_panelWithListBackgroundUsersGroup.add(getContainerUserGroupPanelScroll());
			_panelWithListBackgroundUsersGroup.setOpaque(false);
		}
		return _panelWithListBackgroundUsersGroup;
	}

	public JPanel getPanelWithListBackgroundCars() {
		if (_panelWithListBackgroundCars == null) {
			final ImageIcon background = GigaContantsUI.BACKGROUND_CARS_EMPTY_LIST;
			_panelWithListBackgroundCars = new JPanel() {

				@Override
				protected void paintComponent(Graphics g) {
					if (background != null) {
						Graphics2D g2d = (Graphics2D) g.create();
						g2d.drawImage(background.getImage(), 0, 0, getWidth() - 17,
								background.getImage().getHeight(null), this);
						g2d.dispose();
					}
				}
			};
			_panelWithListBackgroundCars.setLayout(new BorderLayout());
			// Added without a constraint, so BorderLayout places the scroll pane in the centre and
			// it fills this panel.
			_panelWithListBackgroundCars.add(getContainerCarPanelsScroll());
			_panelWithListBackgroundCars.setOpaque(false);
		}
		return _panelWithListBackgroundCars;
	}

	/**
	 * synchronized makes creation of the single StackPanel happen once even when called from
	 * several threads; the other getters have no such guard. Building it also builds the lists
	 * panel, the player panel, the loader and both message panels, each added with its own string
	 * name as the constraint.
	 */
	public synchronized StackPanel getStackPanel() {
		if (_stackPanel == null) {
			_stackPanel = new StackPanel();
			_stackPanel.setBackground(Color.WHITE);
			_stackPanel.add(getPanelListsCarsAndUsersGroups(), "cars_and_usersgroups");
			_stackPanel.add(getPanelCFTVPlayer(), "cftv");
			_stackPanel.add(getLoaderPanel(), "loader");
			_stackPanel.add(getPanelConnectionError(), "connection_error");
			_stackPanel.add(getPanelCamNotConfigured(), "cam_not_configured");
		}
		return _stackPanel;
	}

	public JPanel getPanelCFTVPlayer() {
		if (_panelCFTVPlayer == null) {

			_panelCFTVPlayer = new JPanel();
			// Created empty; with BorderLayout, whatever is added later can take the whole area.
			_panelCFTVPlayer.setLayout(new BorderLayout());
			_panelCFTVPlayer.setBackground(Color.WHITE);
		}
		return _panelCFTVPlayer;
	}

	public OMTitleBarPanel getOmTitleBarCamDoor() {
		return _omTitleBarCamDoor;
	}

	public JPanel getPanelTitlebarCamDoor() {
		if (_panelTitlebarCamDoor == null) {
			_panelTitlebarCamDoor = new JPanel();
			_panelTitlebarCamDoor.setLayout(new GridBagLayout());
			_panelTitlebarCamDoor.setBackground(GigaContantsUI.GRAY_225);

			GridBagConstraints gbc = new GridBagConstraints();
			// The bar fills the grey holder horizontally, with a 10-pixel gap above and 3 below;
			// weighty stays 0, so the holder keeps its preferred height.
			gbc.insets = new Insets(10, 0, 3, 0);
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 1;
						
			_panelTitlebarCamDoor.add(_omTitleBarCamDoor,gbc);

		}
		return _panelTitlebarCamDoor;
	}
	
	public JPanel getLoaderPanel() {
		if (_panelLoader == null) {

			_panelLoader = new JPanel();
			_panelLoader.setLayout(new BorderLayout());

			JLabel labelLoader = new JLabel();
			// The leading slash resolves the image from the classpath root rather than from this
			// class's package.
			labelLoader.setIcon(new ImageIcon(this.getClass().getResource("/images/loader.gif")));
			labelLoader.setHorizontalAlignment(SwingConstants.CENTER);

			_panelLoader.setBackground(Color.WHITE);
			_panelLoader.add(labelLoader, BorderLayout.CENTER);
		}
		return _panelLoader;
	}
	
	public JPanel getPanelCamNotConfigured() {
		if (_panelCamNotConfigured == null) {

			_panelCamNotConfigured = new JPanel();
			_panelCamNotConfigured.setLayout(new BorderLayout());

			JLabel labelPanelCamNotConfigured = new JLabel();
			labelPanelCamNotConfigured.setIcon(new ImageIcon(this.getClass().getResource("/images/ic_error.png")));
			labelPanelCamNotConfigured.setText(BundleUtil.getMsg("ipass.cftv.door.without.cam"));
			labelPanelCamNotConfigured.setForeground(GigaContantsUI.GRAY_162);
			labelPanelCamNotConfigured.setFont(GigaContantsUI.FONT_GIGA);
			// A centre horizontal text position with a bottom vertical text position puts the
			// message under the icon, and the label is centred in the BorderLayout centre.
			labelPanelCamNotConfigured.setHorizontalTextPosition(SwingConstants.CENTER);
			labelPanelCamNotConfigured.setVerticalTextPosition(SwingConstants.BOTTOM);
			labelPanelCamNotConfigured.setHorizontalAlignment(SwingConstants.CENTER);
			
			_panelCamNotConfigured.setBackground(Color.WHITE);
			_panelCamNotConfigured.add(labelPanelCamNotConfigured, BorderLayout.CENTER);
		}
		return _panelCamNotConfigured;
	}
	
	public JPanel getPanelConnectionError() {
		if (_panelConnectionError == null) {

			_panelConnectionError = new JPanel();
			_panelConnectionError.setLayout(new BorderLayout());

			// Built the same way as the panel from getPanelCamNotConfigured with the same icon
			// path; only the message key differs.
			JLabel labelPanelConnectionError = new JLabel();
			labelPanelConnectionError.setIcon(new ImageIcon(this.getClass().getResource("/images/ic_error.png")));
			labelPanelConnectionError.setText(BundleUtil.getMsg("ipass.cftv.connection.error"));
			labelPanelConnectionError.setForeground(GigaContantsUI.GRAY_162);
			labelPanelConnectionError.setFont(GigaContantsUI.FONT_GIGA);
			labelPanelConnectionError.setHorizontalTextPosition(SwingConstants.CENTER);
			labelPanelConnectionError.setVerticalTextPosition(SwingConstants.BOTTOM);
			labelPanelConnectionError.setHorizontalAlignment(SwingConstants.CENTER);
			
			_panelConnectionError.setBackground(Color.WHITE);
			_panelConnectionError.add(labelPanelConnectionError, BorderLayout.CENTER);
		}
		return _panelConnectionError;
	}
	
	

}
