/*
 * Drives the CFTV settings panel. It joins the doors reported by the server with the CFTV entries
 * read from file, offers one combo item per door, and writes the edited items back to the file.
 * Edits live in the CFTV objects held by the door combo, while the text fields show only the
 * selected item. Each selection change or save copies the fields into the item last shown, which
 * is tracked in _lastCftv. Construction runs the loading steps in a fixed order.
 */
package com.brivonix.giga.gui.menu.config.cftv.control;

import com.brivonix.giga.cftv.HandleCFTVFile;
import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.config.cftv.CFTVDialog;
import com.brivonix.giga.gui.menu.config.cftv.CFTVPanel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.CFTV;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JButton;

public class CFTVPanelControl implements ActionListener, ItemListener{

	private CFTVPanel _cftvPanel = null;
	private CFTVDialog _cftvDialog = null;
	
	/**
	 * Entries read from the file; each one is matched to a door by door id when the combo is
	 * built.
	 */
	private ArrayList<CFTV> _cftvs = null;
	/**
	 * Scratch list rebuilt on every save from the combo items; it is what gets written to the
	 * file.
	 */
	private ArrayList<CFTV> _loadedCftvsByDoors = null;
	/**
	 * Doors of every controller from the last accepted server reply, in reply order; one combo
	 * item is built per door.
	 */
	private ArrayList<Doors> _doors = null;
	
	/**
	 * Combo item whose values the fields currently show; null until the first selection and never
	 * reset afterwards, so the first-time branch in itemStateChanged runs at most once per
	 * control.
	 */
	private CFTV _lastCftv = null; 

	public CFTVPanelControl(final CFTVPanel cftvPanel, final CFTVDialog dialog){
		_cftvPanel = cftvPanel;
		_cftvDialog = dialog;
		initialize();
	}

	/**
	 * Listeners are attached before the combo is filled, so the first item added by
	 * loadCftvsByDoors is selected by the combo model and fires itemStateChanged, which fills the
	 * fields; channels must be loaded before that or the channel selection there is skipped.
	 */
	public void initialize(){
	
		_loadedCftvsByDoors = new ArrayList<CFTV>();
		_doors = new ArrayList<Doors>();
	
		_cftvPanel.getButtonApply().addActionListener(this);
		_cftvPanel.getButtonCancel().addActionListener(this);
		_cftvPanel.getButtonSave().addActionListener(this);
		
		_cftvPanel.getComboDoorsNames().addItemListener(this);
		// load all cftvs informations from file
		_cftvs = HandleCFTVFile.getInstance().loadCFTVsFromFile();
		// load all doors from server
		retrieveDoors();
		// load channels numbers
		loadChannels();
		// load cftv informations from obtained doors
		loadCftvsByDoors();
	}
	
	/**
	 * Channel n sits at index n - 1, an offset both the reading and writing code rely on: channel
	 * 5 is index 4.
	 */
	private void loadChannels(){
		for (int i = 1; i <= 32; i++ ) {
			_cftvPanel.getComboChannel().addItem(i);
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		if(e.getSource() instanceof JButton){
		
			JButton button = (JButton)e.getSource();
			String actionCommand = button.getActionCommand();
			
			// These strings must match the action commands the panel sets on its buttons; Apply
			// saves and keeps the dialog open, Save saves and closes it, Cancel writes nothing to
			// the file.
			if(actionCommand.equals("SAVE")){
				save(false);
			}else if(actionCommand.equals("APPLY")){
				save(true);
			}else if(actionCommand.equals("CANCEL")){
				clearFields();
				_cftvDialog.dispose();
			}
		}
		
	}
	
	private void clearFields(){
		// Selecting index 0 fires itemStateChanged only when another item was selected, which
		// copies the fields into that item in memory before the dialog closes.
		if(_cftvPanel.getComboDoorsNames().getItemCount() > 0){
			_cftvPanel.getComboDoorsNames().setSelectedIndex(0);
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		
		// A selection change also fires DESELECTED for the old item; handling only SELECTED
		// processes each change once.
		if(e.getStateChange() == ItemEvent.SELECTED){
			
			// 1. first time
			if(_lastCftv == null){

				// get door selected
				_lastCftv = (CFTV)_cftvPanel.getComboDoorsNames().getSelectedItem();
				{
					_cftvPanel.getFieldAddress().setText(_lastCftv.getAddress());
					// A null door number clears the field.
					_cftvPanel.getFieldDoorNumber().setText(_lastCftv.getDoorNumber() != null ? String.valueOf(_lastCftv.getDoorNumber()) : null);
					_cftvPanel.getFieldPassword().setText(_lastCftv.getPassword());
					_cftvPanel.getFieldUser().setText(_lastCftv.getUser());
					
					// With a null channel the first entry, channel 1, is shown.
					if(_cftvPanel.getComboChannel().getItemCount() > 0)
						_cftvPanel.getComboChannel().setSelectedIndex(_lastCftv.getChannel() != null ? _lastCftv.getChannel().intValue() - 1 : 0);
				}
				
			}else{
				
				// save last door info
				{
					// Index 0 stores channel 1, matching the 1..32 list.
					_lastCftv.setChannel(_cftvPanel.getComboChannel().getSelectedIndex() + 1);
					_lastCftv.setAddress(_cftvPanel.getFieldAddress().getText());
					// An empty field stores null. Text that is no number leaves the item its former
					// door number, with a message while the dialog shows (a reopen reloads the
					// combo before showing it).
					try {
						_lastCftv.setDoorNumber(_cftvPanel.getFieldDoorNumber().getText().isEmpty() ? null : Long.parseLong(_cftvPanel.getFieldDoorNumber().getText()));
					} catch (NumberFormatException ex) {
						if (_cftvDialog.isShowing())
							DialogGigaUtil.alertError(_cftvDialog, ex.getMessage());
					}
					_lastCftv.setUser(_cftvPanel.getFieldUser().getText());
					_lastCftv.setPassword(new String(_cftvPanel.getFieldPassword().getPassword()));
				}
				
				// get actual selected
				_lastCftv = (CFTV)_cftvPanel.getComboDoorsNames().getSelectedItem();
				{
					_cftvPanel.getFieldAddress().setText(_lastCftv.getAddress());
					_cftvPanel.getFieldDoorNumber().setText(_lastCftv.getDoorNumber() != null ? String.valueOf(_lastCftv.getDoorNumber()) : null);
					_cftvPanel.getFieldPassword().setText(_lastCftv.getPassword());
					_cftvPanel.getFieldUser().setText(_lastCftv.getUser());
					
					if(_cftvPanel.getComboChannel().getItemCount() > 0)
						_cftvPanel.getComboChannel().setSelectedIndex(_lastCftv.getChannel() != null ? _lastCftv.getChannel().intValue() - 1 : 0);
				}
			}
		}
	}
	
	
	public void retrieveDoors() {
		
		// Asks the server for its controllers; the reply holds a list whose doors are flattened
		// into _doors.
		com.brivonix.gigautil.packages.Package pkgController = SocketDispatcher.request(new Controller(true), CommandsConstant.RETRIEVE);
		boolean isCorretController = CommonGuiUtil.processResponse(pkgController, "ipass.label.controller", false);
		
		// When the reply is rejected, _doors keeps what it held before, empty on first load.
		if(isCorretController) {
		
			try{
				ArrayList<Controller> controllers = (ArrayList<Controller>)pkgController.getObject();
				// A null or empty reply gives no doors.
				_doors.clear();
				if(controllers != null && controllers.size() > 0) {
					for(Object obj : controllers) 
					{
						// Elements that are not Controller objects are skipped.
						if(obj instanceof Controller) 
						{
							Controller controller = (Controller) obj;
							for(Doors door : controller.getDoors()){
								_doors.add(door);
							}
						} 
					}
				}
			}catch (ClassCastException exception) {
				// A reply object that is not an ArrayList ends up here, before _doors is cleared.
				Log.LOGGER.error("Exception: " + exception.getMessage(), exception);
			}
		}
	}
	
	private void save(boolean isApply){
		
		// Cleared first so repeated Apply clicks don't accumulate items.
		_loadedCftvsByDoors.clear();
		
		// get last selection on combo
		if(_lastCftv != null){
			_lastCftv.setChannel(_cftvPanel.getComboChannel().getSelectedIndex() + 1);
			_lastCftv.setAddress(_cftvPanel.getFieldAddress().getText());
			try {
				// On a non-numeric door number the save stops with a message and nothing is
				// written, though the channel and address were already stored in the item.
				_lastCftv.setDoorNumber(_cftvPanel.getFieldDoorNumber().getText().isEmpty() ? null : Long.parseLong(_cftvPanel.getFieldDoorNumber().getText()));
			} catch (NumberFormatException e) {
				DialogGigaUtil.alertError(_cftvDialog, e.getMessage());
				return;
			}
			_lastCftv.setUser(_cftvPanel.getFieldUser().getText());
			_lastCftv.setPassword(new String(_cftvPanel.getFieldPassword().getPassword()));
		}
		
		// get all itens on combo to list
		for(int i = 0; i < _cftvPanel.getComboDoorsNames().getItemCount(); i++ ){
			_loadedCftvsByDoors.add((CFTV)_cftvPanel.getComboDoorsNames().getItemAt(i));
		}
		
		HandleCFTVFile.getInstance().saveCFTVsOnFile(_loadedCftvsByDoors);
		DialogGigaUtil.alertSuccess("ipass.cftv.save.success");
		
		if(!isApply){
			clearFields();
			_cftvDialog.dispose();
		}
	}
	
	/**
	 * Only refreshes the file list; the combo keeps its items until loadCftvsByDoors rebuilds
	 * them.
	 */
	public void reloadCFTVsFromFile(){
		_cftvs = HandleCFTVFile.getInstance().loadCFTVsFromFile();
	}
	
	/**
	 * load all doors and merge with cftv's loaded from file
	 */
	public void loadCftvsByDoors(){		

		// With no doors, the combo is left empty.
		_cftvPanel.getComboDoorsNames().removeAllItems();
		if(!_doors.isEmpty()){
			
			for(Doors door : _doors){
				
				// Each door gets a fresh CFTV, so editing combo items never changes _cftvs.
				CFTV cftvObj = new CFTV();
				cftvObj.setDoor(door);
				
				// populate properties
				if(!_cftvs.isEmpty()){
					for(CFTV cftv : _cftvs){
						// Ids are compared as int; when several file entries share a door id the
						// last one's values win, and a door with no match keeps only its door set.
						if(door.getDoorId().intValue() == cftv.getDoor().getDoorId().intValue()){
							
							cftvObj.setChannel(cftv.getChannel());
							cftvObj.setAddress(cftv.getAddress());
							cftvObj.setDoorNumber(cftv.getDoorNumber());
							cftvObj.setUser(cftv.getUser());
							cftvObj.setPassword(cftv.getPassword());
						}
					}
				}
				
				_cftvPanel.getComboDoorsNames().addItem(cftvObj);
			}
		}
	}
}
