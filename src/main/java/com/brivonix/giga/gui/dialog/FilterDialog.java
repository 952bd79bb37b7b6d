/*
 * Builds a modal, fixed-size filter dialog whose content is one of three filter panels, chosen by
 * the type passed in. Panels are created lazily by their getters, and construction ends by showing
 * the dialog, so the constructor returns only after it is closed.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.view.FilterPanel;
import com.brivonix.giga.view.OMFilterPanel;
import com.brivonix.giga.view.OldEventsFilterPanel;
import com.brivonix.giga.view.OnlineMonitoringPanel;
import com.brivonix.gigautil.util.BundleUtil;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Filter dialog class.
 */
public class FilterDialog extends JDialog {
	
	private static final long serialVersionUID = -7579168583950745274L;
		
	// FIELDS
	private JFrame _frame = null;
	private FilterPanel _filterPanel = null;
	private OMFilterPanel _omFilterPanel = null;
	private OldEventsFilterPanel _oldEventsFilterPanel = null;
	private OnlineMonitoringPanel _onlineMonitoringPanel = null;
	/**
	 * Panel selector: 0 for FilterPanel, 1 for OldEventsFilterPanel, 2 for OMFilterPanel.
	 */
	int _type;
	
	/**
	 * Construtor.
	 */
	public FilterDialog(JFrame frame, OnlineMonitoringPanel onlineMonitoring, int type_filter) {
		// No owner is passed to the superclass, so the dialog has no owner frame; _frame only
		// positions it and is handed to OMFilterPanel.
		_frame = frame;
		_onlineMonitoringPanel = onlineMonitoring;
		_type = type_filter;
		
		initialize();
	}

	/**
	 * initialize dialog.
	 */
	private void initialize() {
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Any other type leaves the default size, title and content pane, and the dialog is still
		// shown.
		if(_type == 0){

			this.setSize(1024, 645);
			this.setTitle(BundleUtil.getString("ipass.filter.title.email"));
			this.setContentPane(getPanel());
		}
		else if (_type == 1){
			this.setSize(1024, 743);
			this.setTitle(BundleUtil.getString("ipass.filter.title.old"));
			this.setContentPane(getOldEventsFilterPanel());
		}
		else if(_type == 2){
			this.setSize(1024, 645);
			this.setTitle(BundleUtil.getString("ipass.filter.title.om"));
			this.setContentPane(getOmFilterPanel());
		}
		this.setLocationRelativeTo(_frame);
		this.setResizable(false);
		this.setModal(true);
		this.setVisible(true);
	}
	
	/**
	 * get panel.
	 */
	public FilterPanel getPanel() {
		if (_filterPanel == null) {
			_filterPanel = new FilterPanel(this);
		}
		return _filterPanel;
	}
	
	/**
	 * get OldEventsFilterPanel.
	 */
	public OldEventsFilterPanel getOldEventsFilterPanel(){
		if(_oldEventsFilterPanel == null){
			_oldEventsFilterPanel = new OldEventsFilterPanel(this);
		}
		return _oldEventsFilterPanel;
	}

	/**
	 * get OMFilterPanel.
	 */
	public OMFilterPanel getOmFilterPanel(){
		if(_omFilterPanel == null){
			_omFilterPanel = new OMFilterPanel(_frame, this,_onlineMonitoringPanel);
		}
		return _omFilterPanel;
	}
}
