package com.brivonix.giga.gui.om.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.om.OMConfigPanel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.vo.OnlineMonitoring;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

/**
 * Drives the online monitoring settings panel. It listens only to the remove-events checkbox,
 * which controls whether the time-to-remove spinner is editable.
 */
public class OMConfigPanelControl implements ItemListener {

	private OMConfigPanel _omConfigPanel = null;
	private OnlineMonitoring _onlineMonitoring = null;
	
	public OMConfigPanelControl(OMConfigPanel omConfigPanel) {
		_omConfigPanel = omConfigPanel;
		// initialize() resets the controls, registers the listener and only then loads the saved
		// values. A later setSelected(true) therefore fires itemStateChanged and updates the time
		// label's background.
		initialize();
	}

	/**
	 * Initialize panel
	 */
	private void initialize() {
		// Set time to remove event not enable
		_omConfigPanel.getTimeToRemoveEvent().setEnabled(false);
		
		// Set checkboxes to unselected
		_omConfigPanel.getCheckRemoveEvents().setSelected(false);
		_omConfigPanel.getCheckOrderEventsForSeverity().setSelected(false);
		
		// Set the spinner's default value
		_omConfigPanel.getSpinnerNumberModel().setValue(1);
		
		// Set the label time's background color to disable
		_omConfigPanel.getLabelTime().setBackground(GigaContantsUI.DISABLE_BACKGROUND);
		
		// Add item listener to remove events
		_omConfigPanel.getCheckRemoveEvents().addItemListener(this);
		
		// Load online monitoring by operator
		loadOnlineMonitoringValuesByOperator();

	}
	
	/**
	 * Load the operator's online monitoring settings from the server, or defaults if there are none.
	 */
	private void loadOnlineMonitoringValuesByOperator() {
		// Without an operator, or when the request fails or returns no object, _onlineMonitoring
		// stays null. The panel then keeps the defaults set in initialize().
		if(ClientSession.getOperator() != null){
			// Request OnlineMonitoring by Operator Id
			com.brivonix.gigautil.vo.OnlineMonitoring onlineMonitoring = new com.brivonix.gigautil.vo.OnlineMonitoring();
			onlineMonitoring.setOperatorId(ClientSession.getOperator().getOperatorId());
			com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(onlineMonitoring, CommandsConstant.RETRIEVE);
			// Puts return in a array
			if (response.getType()==TypeResponseEnum.SUCCESS && response.getObject() != null) {
				@SuppressWarnings("unchecked")
				ArrayList<OnlineMonitoring> monitorings = (ArrayList<OnlineMonitoring>) response.getObject();
				if (!monitorings.isEmpty()){
					// Only the first record returned for the operator is used.
					_onlineMonitoring = monitorings.get(0);
					// Verify timeToRemoveEvent, if null set default value 1
					if (_onlineMonitoring.getTimeToRemoveEvent() != null){
						_omConfigPanel.getSpinnerNumberModel().setValue(_onlineMonitoring.getTimeToRemoveEvent());
					} else {
						_omConfigPanel.getSpinnerNumberModel().setValue(1);
					}
					// Set spinner enable or disable by checkbox's selection
					_omConfigPanel.getTimeToRemoveEvent().setEnabled(_onlineMonitoring.getRemove());
					// Changing the selection here fires itemStateChanged, since the listener is
					// already registered.
					_omConfigPanel.getCheckRemoveEvents().setSelected(_onlineMonitoring.getRemove());
					_omConfigPanel.getCheckOrderEventsForSeverity().setSelected(_onlineMonitoring.getSeverity());
				} else {
					// If there are no onlinesMonitoring default values are used
					_onlineMonitoring = new com.brivonix.gigautil.vo.OnlineMonitoring();
					_onlineMonitoring.setOperatorId(ClientSession.getOperator().getOperatorId());
					_onlineMonitoring.setRemove(false);
					_onlineMonitoring.setSeverity(false);
					_onlineMonitoring.setTimeToRemoveEvent(1);
				}
			}
		}
		
	}

	/**
	 * When check box state changes, it change enabled and background color.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Verify if CheckRemoveEvents is selected 
		if( e.getSource().equals( _omConfigPanel.getCheckRemoveEvents() ) ){
			if( _omConfigPanel.getCheckRemoveEvents().isSelected() ){
				_omConfigPanel.getTimeToRemoveEvent().setEnabled(true);
				_omConfigPanel.getLabelTime().setBackground(GigaContantsUI.WHITE_GIGA);
			} else {
				_omConfigPanel.getTimeToRemoveEvent().setEnabled(false);
				_omConfigPanel.getLabelTime().setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			}
		}
		
	}
	
	//Getters

	/**
	 * @return the _onlineMonitoring
	 */
	public OnlineMonitoring getOnlineMonitoring() {
		// Null when no operator is logged in or the request did not succeed.
		return _onlineMonitoring;
	}

}
