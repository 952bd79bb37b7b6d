/*
 * Handles clicks on the door list of the online monitoring panel. When the client session is
 * connected and the click falls on the selected row's open-door button area, it asks for
 * confirmation and then opens a SwitchDoorUserDialog for that door. Without a connection, it shows
 * a server-off error instead.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.gui.dialog.SwitchDoorUserDialog;
import com.brivonix.giga.view.DoorsDetails;
import com.brivonix.giga.view.OnlineMonitoringPanel;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 *
 * Panels control for doors at Monitoring tab
 *
 */

public class OnlineMonitoringDoorsControl implements MouseListener {	
	
	/**
	 * Panel whose door list this listener reads.
	 */
	private OnlineMonitoringPanel _onlineMonitoringPanel = null;
	
	public OnlineMonitoringDoorsControl(OnlineMonitoringPanel onlineMonitoringPanel) {
		_onlineMonitoringPanel = onlineMonitoringPanel;
	}

	/**
	 * Action event for mouseClicked
	 */

	@Override
	public void mouseClicked(MouseEvent e) {
		// Ignore clicks below the last door (each row is 24 pixels high)
		if (e.getY() >= ((DefaultListModel) _onlineMonitoringPanel
						.getContainerDoors().getModel()).getSize() * 24) {
			// With 4 doors, any click at y 96 or more is consumed before the connection check, so
			// it raises no error either.
			e.consume();
			return;
		}
				
		if (ClientSession.isConnected()) {				
			if(_onlineMonitoringPanel.getContainerDoors().getSelectedIndex() != -1) {		
				Object obj = _onlineMonitoringPanel.getContainerDoors().getSelectedValue();
				
				if (obj instanceof DoorsDetails) {
					DoorsDetails doorsDetails =  (DoorsDetails)obj;
					
					// A click is taken as a press of the open button when its x is at or right of
					// the button's x in the row; clicks further left do nothing.
					if (e.getX() >= doorsDetails.getBtnOpenDoor().getX()) {
						//Opening door
						if (CommonGuiUtil
								.confirm(BundleUtil.getMsg("ipass.msg.open.door.confirm", 
								new Object[]{doorsDetails.getLblDoor().getText()}),
								"ipass.title.confirm") == JOptionPane.YES_OPTION) {
							SwitchDoorUserDialog switchDoorUserDialog 
								= new SwitchDoorUserDialog(doorsDetails);
	
							// A new dialog is built for each confirmed open.
							switchDoorUserDialog.setVisible(true);
						}
					}	
					
				}
			}		
		}
		else {
			CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}
}
