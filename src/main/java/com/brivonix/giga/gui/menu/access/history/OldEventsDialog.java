/*
 * Builds a modal, fixed-size dialog that lists past log-monitor events beside a details pane, with
 * a search field and filter and report buttons above them. Each child component is built lazily by
 * its getter on first call and cached in a field, so later calls return the same instance.
 * initialize, run from the constructor, places the pieces on a GridBagLayout grid: the header
 * panel in row 0, the events and details title bars in row 1, and the event list under the events
 * bar. The details panel sits to the right of the list. All user input goes to one shared
 * OldEventsPanelControl that receives this dialog and the log-monitor list: the three header
 * actions and mouse and key events on the list.
 */
package com.brivonix.giga.gui.menu.access.history;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.SearchFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.history.control.OldEventsPanelControl;
import com.brivonix.giga.gui.om.OMTitleBarPanel;
import com.brivonix.giga.gui.om.SimpleDetails;
import com.brivonix.giga.gui.om.control.PanelCellRenderer;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.LogMonitor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public class OldEventsDialog extends JDialog {

	private static final long serialVersionUID = -4151632277806818609L;
	
	private JPanel _panelHead = null;
	private JButtonGiga _buttonFilter = null;
	private JButtonGiga _buttonReport = null;
	private JPanel _omTitleBarEvents = null;
	private JLabelGiga _titleBarEvents = null;
	private JPanel _omTitleBarDetails = null;
	private JLabelGiga _titleBarDetails = null;
	private SearchFieldGiga _searchFieldGiga = null;
	private JList _containerEvents = null;
	private PanelCellRenderer _eventItemCellRenderer = null;
	private SimpleDetails _simpleDetails = null;
	private JPanel _panelDetailsAndStatus = null;
	private JPanel _panelWithListBackground = null;
	/**
	 * Preferred height of both green title bars; it also feeds the 37-pixel top inset of the
	 * details panel in initialize.
	 */
	private final int HEIGHT = 24;
	private OldEventsPanelControl _oldEventsPanelControl = null;
	private ArrayList<LogMonitor> _logMonitors = null;
	/**
	 * Another dialog passed in by the caller; this class only stores it and returns it from
	 * getDialog.
	 */
	private JDialog _dialog = null;
	private JFrame _frame = null;
	
	public OldEventsDialog(final ArrayList<LogMonitor> logMonitors, final JDialog dialog, final JFrame frame) {
		// The frame becomes the owner of this dialog.
		super(frame);
		this._frame = frame;
		this._logMonitors = logMonitors;
		this._dialog = dialog;
		// The fields must be assigned first, because the getters called during layout create the
		// control, and the control captures _logMonitors at that moment.
		initialize();
	}
	
	private void initialize() {
		
		setLayout(new GridBagLayout());
		setTitle(BundleUtil.getString("ipass.old.events.title"));
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		this.setSize(1012, 720);
		// Centering uses the current size, so it has to come after setSize; a null argument
		// centers on the screen.
		this.setLocationRelativeTo(null);
		setModal(true);
		setResizable(false);
		
		// One constraints object is reused for every add, so each value stays in force until it is
		// changed again, e.g. fill BOTH stays on for all four adds.
		GridBagConstraints gbc = new GridBagConstraints();
		
		// Header
		gbc.weightx = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(10, 20, 0, 3);
		gbc.fill = GridBagConstraints.BOTH;
		add(getPanelHead(), gbc);
		
		// Event
		gbc.gridy = 1;
		gbc.insets = new Insets(10, 20, 0, 3);
		add(getOMTitleBarEvents(), gbc);
		
		// Detail
		gbc.weightx = 0;
		gbc.gridx = 1;
		gbc.gridwidth = 3;
		gbc.insets = new Insets(10,0,0,20);
		add(getOMTitleBarDetails(), gbc);
		// gridwidth is set back to 1 so the list below takes one column only; weightx stays 0 from
		// the details step.
		gbc.gridwidth = 1;
		
		// ListEvent
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.insets = new Insets(3, 20, 20, 2);
		gbc.weighty = 0.6;
		add(getPanelWithListBackground(), gbc);
		
		// PanelSimpleDetails
		gbc.gridx = 1;
		// Shares row 1, column 1 with the details title bar. The top inset of 37 is the bar's
		// 10-pixel top inset plus its 24-pixel height plus 3, so the panel starts just below the
		// bar, like the list's 3-pixel gap.
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.weightx = 0.15;
		gbc.gridheight = 3;
		gbc.gridwidth = 3;
		gbc.insets = new Insets(37,0,20,20);
		add(getPanelDetailsAndStatus(), gbc);
	}
	
	public JPanel getPanelHead() {
		
		if(_panelHead == null) {
			_panelHead = new JPanel();
			_panelHead.setLayout(new GridBagLayout());
			_panelHead.setBackground(GigaContantsUI.BACKGROUND);
			
			GridBagConstraints gbc = new GridBagConstraints();
			
			// Field Search
			gbc.gridwidth = 2;
			gbc.gridx = 0;
			gbc.gridy = 0;
			// With gridwidth 2 and no fill, the search field keeps its own size and sits at the
			// leading edge of its two columns.
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.insets = new Insets(20, 20, 0, 0);
			add(getSearchFieldGiga(), gbc);
			
			// Button Filter
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 1;
			// gridwidth goes back to 1 so the filter button takes one column; weightx 1 gives it
			// the spare width, and the fill carries over to the report button.
			gbc.gridwidth = 1;
			gbc.weightx = 1;
			gbc.insets = new Insets(20, 73, 0, 0);
			add(getButtonFilter(), gbc);
			
			// Button Reports
			gbc.gridx = 2;
			gbc.insets = new Insets(20, 10, 0, 20);
			add(getButtonReports(), gbc);
			
		}
		return _panelHead;
	}
	
	public JPanel getOMTitleBarEvents() {
		
		if(_omTitleBarEvents == null) {
			_omTitleBarEvents = new JPanel();
			_omTitleBarEvents.setPreferredSize(new Dimension(200,HEIGHT));
			_omTitleBarEvents.setLayout(new GridBagLayout());
			_omTitleBarEvents.setBackground(GigaContantsUI.LIGHT_GREEN);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.CENTER;
			_omTitleBarEvents.add(getLabelTitleBarEvents(), gbc);
		}
		return _omTitleBarEvents;
	}
	
	public JLabelGiga getLabelTitleBarEvents() {
		
		if(_titleBarEvents == null) {
			_titleBarEvents = new JLabelGiga();
			_titleBarEvents.setForeground(Color.WHITE);
			_titleBarEvents.setBackground(GigaContantsUI.LIGHT_GREEN);
			_titleBarEvents.setText(BundleUtil.getString("ipass.old.events.title"));
		}
		return _titleBarEvents;
	}
	
	public JPanel getOMTitleBarDetails() {
		
		if(_omTitleBarDetails == null) {
			_omTitleBarDetails = new JPanel();
			_omTitleBarDetails.setPreferredSize(new Dimension(200,HEIGHT));
			_omTitleBarDetails.setLayout(new GridBagLayout());
			_omTitleBarDetails.setBackground(GigaContantsUI.LIGHT_GREEN);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.CENTER;
			_omTitleBarDetails.add(getLabelTitleBarDetails(), gbc);
			// The minimum width of 450 keeps the details column from shrinking below that when the
			// dialog is narrow.
			_omTitleBarDetails.setMinimumSize(new Dimension(450, 20));
		}
		return _omTitleBarDetails;
	}
	
	public JLabelGiga getLabelTitleBarDetails() {
		
		if(_titleBarDetails == null) {
			_titleBarDetails = new JLabelGiga();
			_titleBarDetails.setForeground(Color.WHITE);
			_titleBarDetails.setBackground(GigaContantsUI.LIGHT_GREEN);
			_titleBarDetails.setText(BundleUtil.getString("ipass.old.events.details"));
		}
		return _titleBarDetails;
	}
	
	public SearchFieldGiga getSearchFieldGiga() {
		
		if(_searchFieldGiga == null) {
			_searchFieldGiga = new SearchFieldGiga();
			// Only the search button's action goes to the control, not text typed into the field.
			_searchFieldGiga.getButtonSearch().addActionListener(getEventHistoryPanelControl());
			
		}
		return _searchFieldGiga;
	}
	
	public JButtonGiga getButtonFilter() {
		
		if(_buttonFilter == null) {
			_buttonFilter = new JButtonGiga();
			_buttonFilter.setText(BundleUtil.getString("ipass.old.events.refine.search"));
			_buttonFilter.addActionListener(getEventHistoryPanelControl());
		}
		return _buttonFilter;
	}
	
	public JButtonGiga getButtonReports() {
		
		if(_buttonReport == null) {
			_buttonReport = new JButtonGiga();
			_buttonReport.setText(BundleUtil.getString("ipass.old.events.report"));
			_buttonReport.addActionListener(getEventHistoryPanelControl());
		}
		return _buttonReport;
	}
	
	public JScrollPaneGiga getContainerEventsScroll() {
		
		// A scroll pane is built on every call, but only the call that creates the list configures
		// it and puts the list in it. getPanelWithListBackground calls this method only once.
		JScrollPaneGiga scrollPane = new JScrollPaneGiga();
		if (this._containerEvents == null) {
			DefaultListModel defaultListModel = new DefaultListModel();
			this._containerEvents = new JList();
			// A fully transparent background, together with setOpaque(false), lets the scroll
			// pane's background image show behind the rows.
			this._containerEvents.setBackground(new Color(0, 0, 0, 0));
			this._containerEvents.setLayoutOrientation(JList.VERTICAL);
			this._containerEvents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			this._containerEvents.setModel(defaultListModel);
			this._containerEvents.setVisibleRowCount(1);
			this._containerEvents.transferFocusBackward();
			this._containerEvents.setCellRenderer(getEventItemCellRenderer());
			this._containerEvents.setOpaque(false);
			this._containerEvents.addMouseListener(getEventHistoryPanelControl());
			this._containerEvents.addKeyListener(getEventHistoryPanelControl());
			scrollPane.setBackgroundImage(GigaContantsUI.BACKGROUND_OM_EMPTY_LIST, 1, 1, 20);
			scrollPane.setPreferredSize(new Dimension(460, 460));
			scrollPane.setMinimumSize(new Dimension(390, 20));
			scrollPane.setViewportView(this._containerEvents);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

			InputMap inputMap = scrollPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			// This shadows the scroll pane's own right-arrow binding with a name that has no
			// action in this class. While the list or a child has focus, the right arrow then no
			// longer scrolls the view sideways.
			inputMap.put(KeyStroke.getKeyStroke("RIGHT"), "do-nothing");
		}
		return scrollPane;
	}
	
	public PanelCellRenderer getEventItemCellRenderer() {
		if (this._eventItemCellRenderer == null) {
			this._eventItemCellRenderer = new PanelCellRenderer();
		}
		return this._eventItemCellRenderer;
	}
	
	public JPanel getPanelDetailsAndStatus() {
		if (this._panelDetailsAndStatus == null) {
			this._panelDetailsAndStatus = new JPanel();
			this._panelDetailsAndStatus.setLayout(new GridBagLayout());
			this._panelDetailsAndStatus.setBackground(GigaContantsUI.GRAY_225);
			// Preferred 496 by 567, but the minimum width of 500 is wider, so the layout never
			// gives it less than 500 pixels.
			this._panelDetailsAndStatus.setPreferredSize(new Dimension(496, 567));
			this._panelDetailsAndStatus.setMinimumSize(new Dimension(500, 1));
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weighty = 1;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.BOTH;
			this._panelDetailsAndStatus.add(getSimpleDetails(), gbc);
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weighty = 0.001;
		}
		return this._panelDetailsAndStatus;
	}
	
	public SimpleDetails getSimpleDetails() {
		if (this._simpleDetails == null) {
			// Built with a placeholder title bar and null arguments, then hidden. Nothing in this
			// class makes it visible.
			this._simpleDetails = new SimpleDetails(new OMTitleBarPanel(null, "", false, false), null);
			this._simpleDetails.setVisible(false);
		}
		return this._simpleDetails;
	}
	
	public JPanel getPanelWithListBackground() {
		if (this._panelWithListBackground == null) {
			this._panelWithListBackground = new JPanel();
			this._panelWithListBackground.setLayout(new BorderLayout());
				// BorderLayout.add with no constraint puts the scroll pane in CENTER, so it fills
				// the whole panel.
				this._panelWithListBackground.add(getContainerEventsScroll());
				this._panelWithListBackground.setOpaque(false);
		}
		return this._panelWithListBackground;
	}

	public OldEventsPanelControl getEventHistoryPanelControl() {
		// Built once and shared: the buttons, search field and list all register this same
		// instance, so they work on the same state.
		if (this._oldEventsPanelControl == null) {
			this._oldEventsPanelControl = new OldEventsPanelControl(this, this._logMonitors);
		}
		return this._oldEventsPanelControl;
	}
	
	public JList getContainerEvents() {
		if (_containerEvents == null) {
			// Called only to create and configure the list; the scroll pane it returns is not used
			// here.
			getContainerEventsScroll();
		}
		return _containerEvents;
	}
	
	public JDialog getDialog() {
		return _dialog;
	}
	
	public JFrame getFrame() {
		return _frame;
	}
}
