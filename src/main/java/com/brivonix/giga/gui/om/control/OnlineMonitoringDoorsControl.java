package com.brivonix.giga.gui.om.control;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.om.DoorsDetails;
import com.brivonix.giga.gui.om.OnlineMonitoringPanel;
import com.brivonix.giga.gui.om.SwitchDoorUserDialog;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * Handles clicks on the doors list. Depending on the x position, a click either opens the door or
 * selects it for CFTV. Only the last selected door keeps the highlight colour.
 */
public class OnlineMonitoringDoorsControl implements MouseListener{
	
	private OnlineMonitoringPanel _onlineMonitoringPanel = null;
	private DoorsDetails _lastDoorsDetails = null;
	
	/**
	 * Create the doors list control.
	 */
	public OnlineMonitoringDoorsControl(OnlineMonitoringPanel onlineMonitoringPanel) {
		_onlineMonitoringPanel = onlineMonitoringPanel;
	}

	/**
	 * When doors's icons are clicked.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		// Verify if mouse click is below the doors list
		if (e.getY() >= ((DefaultListModel) _onlineMonitoringPanel.getContainerDoors().getModel()).getSize()*24){
			// Each list row is 24 pixels high, so a click at or below size*24 falls outside every
			// row. For example, with 3 doors any y >= 72 is ignored.
			e.consume(); // cancels the event
			return;
		}
		// Verify if Client is Connected
		if(ClientSession.isConnected()) {
			// Verify if SelectedIndex is != -1
			if(_onlineMonitoringPanel.getContainerDoors().getSelectedIndex() != -1) {
				// Get the doors item
				Object obj = _onlineMonitoringPanel.getContainerDoors().getSelectedValue();
				// The x position picks the action. At or right of the open button it opens the
				// door. Between the status icon + 28 and the button it selects the door.
				if(obj instanceof DoorsDetails) {
					DoorsDetails doorsDetails = (DoorsDetails) obj;
					// If mouse is over the open door button
					if(e.getX() >= doorsDetails.getBtnOpenDoor().getX() ) {
						// Confirm open door.
						if(DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.open.door.confirm", new Object[]{doorsDetails.getLblDoor().getText()})) == JOptionPane.OK_OPTION) {
							// The dialog opens only after the user confirms.
							SwitchDoorUserDialog switchDoorUserDialog = new SwitchDoorUserDialog(doorsDetails);
							switchDoorUserDialog.setVisible(true);
						}
					}
					else if(e.getX() <= doorsDetails.getBtnOpenDoor().getX() && e.getX() >= doorsDetails.getStatusDoor().getX() + 28){//verify the position of select
						// If CFTV is Enable and locked in other simpleDetails then, unable to make changes
						if(_onlineMonitoringPanel.getOnlineMonitoringPanelControl().isEnableCFTV() && !_onlineMonitoringPanel.getOnlineMonitoringPanelControl().isCFTVLocked()){
							// -X- set foreground's component ----------
							doorsDetails.getLblDoor().setForeground(GigaContantsUI.BTN_DARK_GREEN); // Set Selection enable
							// If another door was selected, remove its selection
							if(_lastDoorsDetails != null && !_lastDoorsDetails.equals(doorsDetails)) {
								// Only the previous door is reset, so at most one label carries
								// the selection colour.
								_lastDoorsDetails.getLblDoor().setForeground(GigaContantsUI.GRAY_109); // Remove selection
							}
							_onlineMonitoringPanel.getContainerDoors().repaint(); // Repaint the panel
							//-X- END foreground ----------
							
							// -X- High light on panel CFTV ----------
							_lastDoorsDetails = doorsDetails;
							// Selection happens only while CFTV is enabled and not locked.
							// Otherwise the click does nothing.
							_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().showCamCFTV(doorsDetails.getLblDoor().getText());
							// connectCFTV returns early when the door id matches the last
							// connected one.
							_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().connectCFTV(doorsDetails);
							// -X- END high light panel ----------
						}
					}
				}
			}
		} else{
			// When disconnected, any click inside the rows shows only this error.
			DialogGigaUtil.alertError("server.off.error");
		}
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}
	
	/**
	 * Remove selection of the last selected DoorsDetails.
	 */
	public void removeSelectionLastDoorsDetails() {
		if(_lastDoorsDetails != null){
			_lastDoorsDetails.getLblDoor().setForeground(GigaContantsUI.GRAY_109); // Remove selection
			_onlineMonitoringPanel.getContainerDoors().repaint(); // Repaint the panel
		}
		// Reset even when nothing was selected, so the next selection starts fresh.
		_lastDoorsDetails = null;
	}
}
