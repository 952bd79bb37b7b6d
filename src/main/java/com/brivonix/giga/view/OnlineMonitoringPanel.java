/*
 * Builds the online monitoring screen as a two-column grid: on the left, an event list and a door
 * list, each under its own title bar, with a caption strip at the bottom; on the right, a details
 * title bar above a details-and-status panel. Each part is created lazily by its getter and cached
 * in a field, so the first call builds it and later calls return the same instance. The event list
 * and the title bars all report to one shared OnlineMonitoringPanelControl, while the door list
 * reports to a separate OnlineMonitoringDoorsControl. Both lists use a single shared cell
 * renderer.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.OnlineMonitoringDoorsControl;
import com.brivonix.giga.gui.control.OnlineMonitoringPanelControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultListModel;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class OnlineMonitoringPanel extends JPanel {
	private static final long serialVersionUID = 7379047833810152671L;
	private JFrame _frame = null;
	private OMTitleBarPanel _omTitleBarEvents = null;
	private OMTitleBarPanel _omTitleBarDetails = null;
	private OMTitleBarPanel _omTitleBarDoors = null;
	private JList _containerEvents = null;
	private JList _containerDoors = null;
	private PanelCellRenderer _eventItemCellRenderer = null;
	private SimpleDetails _simpleDetails = null;
	private StatusPanel _statusPanel = null;
	private JPanel _panelDetailsAndStatus = null;
	private JPanel _panelWithListBackground = null;
	private JPanel _panelWithListBackgroundDoors = null;
	private OnlineMonitoringPanelControl _onlineMonitoringPanelControl = null;
	private OnlineMonitoringDoorsControl _onlineMonitoringDoorsControl = null;
	private CaptionPanel _captionPanel = null;
	
	/**
	 * The frame is stored before initialize() because getStatusPanel() passes it on while the
	 * layout is being built.
	 */
	public OnlineMonitoringPanel(final JFrame frame){
		super();
		this._frame = frame;
		initialize();
		// By this point the title bars built in initialize() have already created the control, so
		// this call only returns the cached instance.
		getOnlineMonitoringPanelControl();
	}
	
	private void initialize(){
		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.GRAY_225);
		
		// One constraints object is reused for every add, so each field keeps its last value
		// unless it is reset. Reordering the adds below changes what each child inherits. As an
		// example, the caption row takes gridx 0 from the rows above it.
		GridBagConstraints gbc = new GridBagConstraints();
		
		// Left column
		gbc.weightx = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 0 , 0, 3);
		gbc.fill = GridBagConstraints.BOTH;
		// Column 0 gets weightx 1 and column 1 at most 0.2, so extra width is split about 1:0.2.
		// Of 120 spare pixels, column 0 gets about 100 and column 1 about 20.
		add(getOMTitleBarEvents(), gbc);
		
		gbc.weightx = 0;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 0 , 0, 0);
		add(getOMTitleBarDetails(), gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = new Insets(3, 0 , 0, 3);
		// Rows 1 and 3 carry weights of 0.8 and 0.3, so in the left column the event list grows
		// faster than the door list when the window gains height.
		gbc.weighty = 0.8;
		add(getPanelWithListBackground(), gbc);
		
		gbc.gridy = 2;
		gbc.weighty = 0;
		gbc.insets = new Insets(10, 0 , 0, 3);
		add(getOmTitleBarDoors(), gbc);
		
		gbc.insets = new Insets(3, 0 , 0, 3);
		gbc.gridy = 3;
		gbc.weighty = 0.3;
		add(getPanelWithListBackgroundDoors(), gbc);
		
		gbc.insets = new Insets(3, 0 , 0, 2);
		gbc.gridy = 4;
		gbc.weighty = 0.0001;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(getCaptionPanel(), gbc);
		
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.weightx = 0.2;
		// The details-and-status panel spans rows 1 to 4. It sits beside the event list, the door
		// title, the door list and the caption.
		gbc.gridheight = 4;
		gbc.insets = new Insets(3, 0 , 0, 0);
		add(getPanelDetailsAndStatus(), gbc);
	}
	
	public OMTitleBarPanel getOMTitleBarEvents(){
		if(_omTitleBarEvents == null){
			_omTitleBarEvents = new OMTitleBarPanel(
				this.getOnlineMonitoringPanelControl(), BundleUtil
						.getString("ipass.onlinemonitoringpanel.eventpanel.title"),
				false, true);
			_omTitleBarEvents.setMinimumSize(new Dimension(450, 20));
		}
		
		return _omTitleBarEvents;
	}
	
	public OMTitleBarPanel getOMTitleBarDetails(){
		if(_omTitleBarDetails == null){
			_omTitleBarDetails = new OMTitleBarPanel(
				this.getOnlineMonitoringPanelControl(), BundleUtil
						.getString("ipass.onlinemonitoringpanel.detailspanel.title"),
				true, false);
		}
		
		return _omTitleBarDetails;
	}
	
	/**
	 * A new scroll pane is made on every call, but the list goes into it only on the first call,
	 * while _containerEvents is still null. Any later call returns an empty scroll pane. For this
	 * reason getPanelWithListBackground(), called from initialize(), must be the first caller, so
	 * that the displayed pane is the one holding the list.
	 */
	public JScrollPaneGiga getContainerEventsScroll(){
		JScrollPaneGiga scrollPane = new JScrollPaneGiga();
		
		if(_containerEvents == null){
			DefaultListModel defaultListModel = new DefaultListModel();
			_containerEvents = new JList();
			// A fully transparent background together with setOpaque(false) keeps the list from
			// painting over what the scroll pane draws behind it.
			_containerEvents.setBackground(new Color(0, 0, 0, 0));
			_containerEvents
					.setLayoutOrientation(JList.VERTICAL);
			_containerEvents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			_containerEvents.setModel(defaultListModel);
			_containerEvents.setVisibleRowCount(1);
			_containerEvents.transferFocusBackward();
			_containerEvents.setCellRenderer(getEventItemCellRenderer());
			// Mouse and key events from the event list both go to the shared panel control.
			_containerEvents
					.addMouseListener(this.getOnlineMonitoringPanelControl());
			_containerEvents.addKeyListener(this.getOnlineMonitoringPanelControl());
			_containerEvents.setOpaque(false);
			
			scrollPane.setPreferredSize(new Dimension(400, 400));
			scrollPane.setMinimumSize(new Dimension(390, 20));
			scrollPane.setBackgroundImage(
					GigaContantsUI.BACKGROUND_OM_EMPTY_LIST, 1,1,20);
			scrollPane.setViewportView(_containerEvents);
			// This replaces the scroll pane's RIGHT arrow binding, which applies while focus is
			// anywhere inside it, so the arrow key no longer scrolls the view sideways.
			InputMap inputMap = scrollPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			 inputMap.put(KeyStroke.getKeyStroke("RIGHT"), "do-nothing");           
		}
		
		return scrollPane;
	}
	
/**
 * Follows the same build-once rule as getContainerEventsScroll(). Unlike the event list, the door
 * list gets only a mouse listener, and that listener is the doors control, not the panel control.
 */
public JScrollPaneGiga getContainerDoorsScroll(){
		
		JScrollPaneGiga scrollPane = new JScrollPaneGiga();
		
		if(_containerDoors == null){
			DefaultListModel defaultListModel = new DefaultListModel();
			_containerDoors = new JList();
			_containerDoors.setBackground(new Color(0, 0, 0, 0));
			_containerDoors.setLayoutOrientation(JList.VERTICAL);
			_containerDoors.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			_containerDoors.setModel(defaultListModel);
			_containerDoors.setVisibleRowCount(1);
			_containerDoors.setCellRenderer(getEventItemCellRenderer());
			_containerDoors.addMouseListener(this.getOnlineMonitoringDoorsControl());
			_containerDoors.setOpaque(false);
			scrollPane.setPreferredSize(new Dimension(400, 400));
			scrollPane.setMinimumSize(new Dimension(390, 20));
			scrollPane.setBackgroundImage(
					GigaContantsUI.BACKGROUND_DOORS_EMPTY_LIST, 0,0,19);
			scrollPane.setViewportView(_containerDoors);
		}
		return scrollPane;
	}

	
	public OMTitleBarPanel getOmTitleBarDoors() {
		if (_omTitleBarDoors == null) {
			_omTitleBarDoors = new OMTitleBarPanel(this.getOnlineMonitoringPanelControl(),
					BundleUtil.getString("ipass.onlinemonitoringpanel.doorspanel.title"), false, false);
			_omTitleBarDoors.setMinimumSize(new Dimension(450, 25));
		}
		return _omTitleBarDoors;
	}
	
	/**
	 * The event list and the door list share this one renderer instance.
	 */
	public PanelCellRenderer getEventItemCellRenderer(){
		if(_eventItemCellRenderer == null){
			_eventItemCellRenderer = new PanelCellRenderer();
		}
		
		return _eventItemCellRenderer;
	}
	
	public SimpleDetails getSimpleDetails(){
		if(_simpleDetails == null){
			_simpleDetails = new SimpleDetails();
			// The details panel starts out hidden.
			_simpleDetails.setVisible(false);
		}

		return _simpleDetails;
	}
	
	public StatusPanel getStatusPanel(){
		if(_statusPanel == null){
			_statusPanel = new StatusPanel(this._frame);
		}

		return _statusPanel;
	}
	
	public JPanel getPanelDetailsAndStatus(){
		if(_panelDetailsAndStatus == null){
			_panelDetailsAndStatus = new JPanel();
			_panelDetailsAndStatus.setLayout(new GridBagLayout());
			_panelDetailsAndStatus.setBackground(GigaContantsUI.GRAY_225);
			// With a fixed width of 520 and a height of 1, the height is left to the outer layout,
			// while the right column stays 520 pixels wide and cannot shrink below that.
			_panelDetailsAndStatus.setPreferredSize(new Dimension(520, 1));
			_panelDetailsAndStatus.setMinimumSize(new Dimension(520, 1));
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weighty = 1;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.BOTH;
			_panelDetailsAndStatus.add(getSimpleDetails(), gbc);
			
			gbc.gridx = 0;
			gbc.gridy = 1;
			// A tiny weighty gives nearly all spare height to the details panel above. The status
			// panel is anchored to the bottom.
			gbc.weighty = .001;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.SOUTH;
			gbc.insets = new Insets(3, 5, 0, 0);
			_panelDetailsAndStatus.add(getStatusPanel(), gbc);
		}
	
		return _panelDetailsAndStatus;
	}
	
	/**
	 * Asking for the list alone builds it through the scroll getter but throws that scroll pane
	 * away. The list reaches the screen only if getPanelWithListBackground() has already run.
	 */
	public JList getContainerEvents(){
		if(_containerEvents == null){
			this.getContainerEventsScroll();
		}
		
		return _containerEvents;
	}
	
	public OnlineMonitoringPanelControl getOnlineMonitoringPanelControl(){
		if(_onlineMonitoringPanelControl == null){
			_onlineMonitoringPanelControl = new OnlineMonitoringPanelControl(this);
		}

		return _onlineMonitoringPanelControl;
	}
	
	public OnlineMonitoringDoorsControl getOnlineMonitoringDoorsControl(){
		if(_onlineMonitoringDoorsControl == null){
			_onlineMonitoringDoorsControl = new OnlineMonitoringDoorsControl(this);
		}

		return _onlineMonitoringDoorsControl;
	}
	
	public JList getContainerDoors() {
		if (_containerDoors == null) {
			this.getContainerDoorsScroll();
		}
		return _containerDoors;
	}
	
	/**
	 * BorderLayout with no constraint puts the scroll pane in the center, so it fills this
	 * transparent wrapper.
	 */
	public JPanel getPanelWithListBackground(){
		if(_panelWithListBackground == null){
			_panelWithListBackground = new JPanel();
			_panelWithListBackground.setLayout(new BorderLayout());
			_panelWithListBackground.add(this.getContainerEventsScroll());
			_panelWithListBackground.setOpaque(false);
		}
		
		return _panelWithListBackground;
	}
	
	public JPanel getPanelWithListBackgroundDoors() {
		if (_panelWithListBackgroundDoors == null) {
			_panelWithListBackgroundDoors = new JPanel();
			_panelWithListBackgroundDoors.setLayout(new BorderLayout());
			_panelWithListBackgroundDoors.add(this.getContainerDoorsScroll());
			_panelWithListBackgroundDoors.setOpaque(false);
		}

		return _panelWithListBackgroundDoors;
	}
	
	public CaptionPanel getCaptionPanel(){
		if (_captionPanel == null) {
			_captionPanel = new CaptionPanel();
		}

		return _captionPanel;
	}

}
