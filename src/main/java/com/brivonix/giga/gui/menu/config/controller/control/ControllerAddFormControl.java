/*
 * Runs the add and edit form of the controller dialog. It loads a chosen controller into the form,
 * reacts to the Save and Cancel buttons, the IP and DNS radio buttons and the model combo, and
 * sends the result to the server. setFields fills the shared _controller and _doors fields.
 * actionButtonSave checks the required fields and the address, then processSave copies the form
 * into _controller, rebuilds _doors, sends INSERT or UPDATE through SocketDispatcher, adds the
 * returned object to the list table and refreshes the monitoring panel's doors. viewList and
 * Cancel switch back to the list card and call clearFields, which sets _controller to null so that
 * the next save creates a new record.
 */
package com.brivonix.giga.gui.menu.config.controller.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JRadioButtonGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.config.controller.ControllerAddForm;
import com.brivonix.giga.gui.menu.config.controller.ControllerDialog;
import com.brivonix.giga.gui.om.control.OnlineMonitoringPanelControl;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.IPAddressValidator;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Implements three listener interfaces. Action events come from the buttons and radios, item
 * events are read as model-combo changes, and mouse events are ignored.
 */
public class ControllerAddFormControl implements ActionListener, MouseListener, ItemListener{
	private MainFrame _frame = null;
	/**
	 * actionButtonSave compares the lowercased DNS text with this value and rejects a DNS entry
	 * that equals it.
	 */
	private static String LOCALHOST = "localhost";
	/**
	 * Read from the main frame in the constructor; its refreshDoors runs after each successful
	 * save.
	 */
	private OnlineMonitoringPanelControl _monitoringPanelControl = null;
	private ControllerAddForm _controllerAddForm = null;
	/**
	 * The record being edited; when it is null, the next save builds a new Controller. setFields
	 * sets it, processSave or getController create it when it is null, and clearFields nulls it.
	 */
	private Controller _controller = null;
	private ControllerDialog _dialog = null;
	/**
	 * The door list sent with the controller. It is reused across saves, and removeAllDoors only
	 * flags entries, so flagged doors stay in the list next to new ones until clearFields,
	 * setFields or loadVehiclesDoors clears it.
	 */
	private ArrayList<Doors> _doors = null;
	
	/**
	 * The frame must already hold an online monitoring panel, because its control is read here.
	 * The dialog may be null; getControllerFormDialog then creates it on first use.
	 */
	public ControllerAddFormControl(final ControllerDialog dialog, final MainFrame frame){
		_dialog = dialog ;
		_frame = frame;
		_monitoringPanelControl = frame.getOnlineMonitoringPanel().getOnlineMonitoringPanelControl();
		
		_doors = new ArrayList<Doors>();
	}
	
	/**
	 * Copies the form into _controller and sends it. For a controller with an id, it first sends
	 * an EXIST request. If the reply is an error with the removed-table key, the row is deleted
	 * from the list table and the list is shown without saving. A port or number that fails to
	 * parse shows the exception message and stops before any INSERT or UPDATE is sent, but fields
	 * already copied stay on _controller.
	 */
	private void processSave(){
		com.brivonix.gigautil.packages.Package response = null;
		if(_controller == null){
			//Criar
			_controller = new Controller(); 
		}else{
			// Only a controller carrying an id is checked against the server; any other reply to
			// EXIST, including success, lets the save go on.
			if(_controller.getControllerId() != null){
				//Check that the controller still exists on the server
				Controller aux = new Controller();
				aux.setControllerId(_controller.getControllerId());
				response = SocketDispatcher.request(aux, CommandsConstant.EXIST);
				
				if(response.getType().equals(TypeResponseEnum.ERROR) && response.getKeyMsg().equals("ipass.controller.removed.table")){
					DialogGigaUtil.alertError("ipass.controller.removed.table.error");
					getControllerFormDialog().getPanelList().getTable().getTableModel().delete(_controller);
					viewList();
					return;
				}
			}
		}
		
		// The controller name is the text of the first door field, and setFields writes the name
		// back into that same field.
		_controller.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorOne().getText());
		
		// Only the chosen address kind is kept and the other is stored as an empty string, which
		// setFields treats like null when it picks the radio button.
		if(getControllerFormDialog().getPanelForm().getRadioButtonIP().isSelected()){
			_controller.setIp(getControllerFormDialog().getPanelForm().getTextFieldIP().getText().trim());
			_controller.setDns("");
			
			Controller aux = new Controller();
			aux.setIp(new String(getControllerFormDialog().getPanelForm().getTextFieldIP().getText()));
		}else{
			_controller.setDns(getControllerFormDialog().getPanelForm().getTextFieldDNS().getText().trim());
			_controller.setIp("");
		}
		
		try {
			// The port text is parsed without trimming, so " 8080" throws and aborts the save,
			// while the controller number is trimmed first, so " 12" gives 12.
			_controller.setIpPort(Integer.valueOf(getControllerFormDialog().getPanelForm().getTextFieldPort().getText()).longValue());
			
			_controller.setNumberController(new Long(getControllerFormDialog().getPanelForm().getTextFieldId().getText().trim()));
		} catch (NumberFormatException e) {
			DialogGigaUtil.alertError(getControllerFormDialog(), e.getMessage());
			return;
		}
		// The model is the combo index plus one, so index 0 gives model 1 and index 2 gives model
		// 3. A stored model 4, which setFields shows at index 2, is kept while index 2 stays chosen.
		if(_controller.getModel() == null || _controller.getModel().intValue() != 4 || getControllerFormDialog().getPanelForm().getComboModel().getSelectedIndex() != 2){
			_controller.setModel(Integer.valueOf(getControllerFormDialog().getPanelForm().getComboModel().getSelectedIndex()).longValue()+1);
		}
		_controller.setRegister(getControllerFormDialog().getPanelForm().getCheckReaderController().isSelected());
		
		// IN stores type 0 and OUT type 1, the same mapping setFields uses to pick a radio.
		if(getControllerFormDialog().getPanelForm().getRadioButtonIN().isSelected()){
			_controller.setControllerType(0);
		}else{
			_controller.setControllerType(1);
		}
		
		// Each save stamps the current session operator and sets the mode to 0.
		_controller.setOperator(ClientSession.getOperator());
		
		_controller.setMode(0);
		
		//Doors
		if(getControllerFormDialog().getPanelForm().getComboModel().getSelectedIndex() == 0){
			removeAllDoors();
			
			//Door 1
			Doors door1 = new Doors();
			door1.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorOne().getText());
			door1.setAddress(1);
			_doors.add(door1)	;							
			//Door 2
			Doors door2 = new Doors();
			door2.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().getText());
			door2.setAddress(2);
			_doors.add(door2)	;
			//Door 3
			Doors door3 = new Doors();
			door3.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorThree().getText());
			door3.setAddress(3);
			_doors.add(door3)	;							
			//Door 4
			Doors door4 = new Doors();
			door4.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorFour().getText());
			door4.setAddress(4);
			_doors.add(door4)	;
			
			_controller.setDoors(_doors);					
		}else{
			// With an empty list one door is added directly; otherwise the existing entries are
			// flagged removed first, so the new address-1 door is the only one not flagged.
			if(_doors.size() == 0)	{
				//Door 1
				Doors door1 = new Doors();
				door1.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorOne().getText());
				door1.setAddress(1);
				_doors.add(door1)	;	
				
			}else{
				removeAllDoors();
				
				Doors door1 = new Doors();
				door1.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorOne().getText());
				door1.setAddress(1);
				_doors.add(door1)	;
			}

			_controller.setDoors(_doors);	
		}
		
		//Description
		_controller.setDescription(getControllerFormDialog().getPanelForm().getDescriptionPanel().getDescription());
		
		// A controller with an id is updated and one without an id is inserted.
		int cmd = 0;
		
		if(_controller.getControllerId() != null){
			//UPDATE
			cmd = CommandsConstant.UPDATE;
			
			Log.LOGGER.debug("Client: Updating Controller " +_controller.toString());
			
		}else{
			//Insert   
			cmd = CommandsConstant.INSERT;
			
			Log.LOGGER.debug("Client: Adding Controller " +_controller.toString());
		}
				
		response = SocketDispatcher.request(_controller, cmd);
		
		boolean isCorrect = false;
		
		// An error reply with the database connected and a key other than timeout is shown under
		// the error title and leaves isCorrect false. Every other reply is judged by
		// processResponse under the controller label.
		if(response.getType().equals(TypeResponseEnum.ERROR) && response.isDataBaseConnected() && !response.getKeyMsg().equals("timeout")){
			CommonGuiUtil.processResponse(response, "ipass.title.error", false);
		}else{
				isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.controller", false);
		}
		
		Log.LOGGER.debug("Client: " +isCorrect);
		
		// On failure nothing here resets the form, so the user can correct the fields and press
		// Save again.
		if(isCorrect){
			String title = BundleUtil.getMsg("ipass.controller.create.success");
			
			if(cmd == CommandsConstant.UPDATE){
				title = BundleUtil.getMsg("ipass.controller.update.success");
			}
			
			// The object returned by the server, not _controller, is what goes into the list
			// table.
			getControllerFormDialog().getPanelList().getTable().getTableModel().addVo(response.getObject());
			
			_monitoringPanelControl.refreshDoors();
			
			DialogGigaUtil.alertSuccess(title);
			viewList();
		}
	}
	
	/**
	 * Shows the list card of the dialog's stack pane, restores the list title and resets the form,
	 * which also drops _controller.
	 */
	private void viewList(){
		((CardLayout)getControllerFormDialog().getStackPane().getLayout()).show(getControllerFormDialog().getStackPane(), "list");
		getControllerFormDialog().setTitle(BundleUtil.getString("ipass.controller.dialog.list.title"));
		clearFields();
	}
	
	/**
	 * Puts the form back into a blank insert state: IP mode with DNS disabled, type IN, reader
	 * unchecked, and empty number, port, door and description fields. Clearing _doors and nulling
	 * _controller is what makes the next save an INSERT. The combo and the enabled state of doors
	 * two to four are left as they are.
	 */
	public void clearFields(){
		//Number Controller
		getControllerFormDialog().getPanelForm().getTextFieldId().setText("");
		//Set radios
		getControllerFormDialog().getPanelForm().getRadioButtonIP().setSelected(true);
		getControllerFormDialog().getPanelForm().getTextFieldDNS().setEnabled(false);
		getControllerFormDialog().getPanelForm().getTextFieldIP().setEnabled(true);
		getControllerFormDialog().getPanelForm().getTextFieldIP().setText("");
		getControllerFormDialog().getPanelForm().getTextFieldDNS().setText("");
		
		getControllerFormDialog().getPanelForm().getTextFieldPort().setText("");
		
		//Controller Type
		getControllerFormDialog().getPanelForm().getRadioButtonIN().setSelected(true);
		getControllerFormDialog().getPanelForm().getCheckReaderController().setSelected(false);
		//Doors
		getControllerFormDialog().getPanelForm().getTextFieldDoorOne().setText("");
		getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setText("");
		getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setText("");
		getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setText("");
		//Description
		getControllerFormDialog().getPanelForm().getDescriptionPanel().setDescription("");
		_doors.clear();
		_controller = null;
	}
	
	/**
	 * Creates an empty Controller when none is held, so callers never receive null.
	 */
	public Controller getController(){
		if(_controller == null){
			_controller = new Controller();
		}
		return _controller;
	}
	
	public ControllerAddForm getControllerAddForm(){
		if(_controllerAddForm == null){
			_controllerAddForm = new ControllerAddForm(getControllerFormDialog(), _frame);
		}
		return _controllerAddForm;
	}

	/**
	 * Every form access in this class goes through this getter, so a dialog passed as null to the
	 * constructor is created here with the frame on first use.
	 */
	public ControllerDialog getControllerFormDialog() {
		if(_dialog== null){
			_dialog = new ControllerDialog(_frame);
		}
		return _dialog;
	}
	
	/**
	 * Loads a chosen controller into the form for editing, or clears the form when obj is null.
	 * obj must be a Controller whose number, model and controller type are set, because they are
	 * unboxed directly.
	 */
	public void setFields(Object obj){
		if(obj != null){
			 _controller = (Controller) obj;
			 
			 //Number controller
			 getControllerFormDialog().getPanelForm().getTextFieldId().setText(_controller.getNumberController().toString());
			 //Description
			 getControllerFormDialog().getPanelForm().getDescriptionPanel().setDescription(_controller.getDescription());
			 //IP
			if(_controller.getDns() != null && !_controller.getDns().isEmpty()){
				//DNS
				getControllerFormDialog().getPanelForm().getRadioButtonDNS().setSelected(true);
				// A non-empty DNS takes priority over IP. The port is filled here only when it is
				// present. If both DNS and IP are empty, neither branch runs and the address
				// fields keep their previous state.
				getControllerFormDialog().getPanelForm().getTextFieldDNS().setEnabled(true);
				getControllerFormDialog().getPanelForm().getTextFieldDNS().setText(_controller.getDns());
				getControllerFormDialog().getPanelForm().getTextFieldIP().setEnabled(false);
				getControllerFormDialog().getPanelForm().getTextFieldPort().setEnabled(true);
				
				if(_controller.getIpPort() != null){
					getControllerFormDialog().getPanelForm().getTextFieldPort().setText(String.valueOf(_controller.getIpPort()));
				}
			}else if(_controller.getIp() != null && !_controller.getIp().isEmpty()){
				//IP
				getControllerFormDialog().getPanelForm().getRadioButtonIP().setSelected(true);
				getControllerFormDialog().getPanelForm().getTextFieldIP().setEnabled(true);
				getControllerFormDialog().getPanelForm().getTextFieldIP().setText(_controller.getIp());
				getControllerFormDialog().getPanelForm().getTextFieldPort().setEnabled(true);
				getControllerFormDialog().getPanelForm().getTextFieldPort().setText(String.valueOf(_controller.getIpPort()));
				getControllerFormDialog().getPanelForm().getTextFieldDNS().setEnabled(false);
				}
			
			  //Doors
			  getControllerFormDialog().getPanelForm().getTextFieldDoorOne().setText(_controller.getName());	
			  
			  //Controller Type
			  if(_controller.getModel().intValue() == 1){
				  // Model 1 forces type IN and disables both radios, model 2 enables them, and
				  // other models leave the radios as they were.
				  getControllerFormDialog().getPanelForm().getRadioButtonIN().setEnabled(false);
				  getControllerFormDialog().getPanelForm().getRadioButtonOUT().setEnabled(false);
				  getControllerFormDialog().getPanelForm().getRadioButtonIN().setSelected(true);
			  }else if(_controller.getModel().intValue() == 2){
				  getControllerFormDialog().getPanelForm().getRadioButtonIN().setEnabled(true);
				  getControllerFormDialog().getPanelForm().getRadioButtonOUT().setEnabled(true);
			  }
			  
			  if(_controller.getModel().intValue() != 4){
				  // Model N selects combo index N-1, so model 1 gives index 0 and model 3 gives
				  // index 2.
				  getControllerFormDialog().getPanelForm().getComboModel().setSelectedIndex(_controller.getModel().intValue() - 1);
			  }else{
				  getControllerFormDialog().getPanelForm().getComboModel().setSelectedIndex(2);
			  }
			  
			 
			  // This runs after the model branch, so a model-1 controller with stored type 1 still
			  // ends with OUT selected, even though both radios are disabled.
			  if(_controller.getControllerType().intValue() == 0){
				  getControllerFormDialog().getPanelForm().getRadioButtonIN().setSelected(true);
			  }else{
				  getControllerFormDialog().getPanelForm().getRadioButtonOUT().setSelected(true);
			  }
			  
			  getControllerFormDialog().getPanelForm().getCheckReaderController().setSelected(_controller.getReader());
			  
			  //Doors
			  if(_controller.getDoors() != null && _controller.getDoors().size() > 0){
				// The door layout follows the combo index just set. Index 0 spreads the doors over
				// four fields by address; any other index keeps only the first door and disables
				// fields two to four.
				if(getControllerFormDialog().getPanelForm().getComboModel().getSelectedIndex() == 0){
					loadVehiclesDoors();
				}else{
					//Single door model
						_doors.clear();
					
						// The first door's name replaces the controller name written into the door
						// one field above.
						_doors.add(_controller.getDoors().get(0));
						getControllerFormDialog().getPanelForm().getTextFieldDoorOne().setText(_controller.getDoors().get(0).getName());
						
						getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setEnabled(false);
						getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setEnabled(false);
						getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setEnabled(false);
				}
			  }
		}else{
			clearFields();
		}
	}
	
	/**
	 * Rebuilds _doors from the loaded controller's doors and enables doors two to four. Every door
	 * is copied into _doors, including ones flagged removed, but removed doors and doors with a
	 * null address or one outside 1 to 4 fill no field. _controller and its door list must be set
	 * before this is called.
	 */
	public void loadVehiclesDoors(){
		_doors.clear();
		
		getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setEnabled(true);
		getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setEnabled(true);
		getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setEnabled(true);
		
		for(Doors doors2 : _controller.getDoors()) {
			_doors.add(doors2);
			
			if(doors2.isRemove()){
				continue;
			}
			
			if(doors2.getAddress() != null && doors2.getAddress().intValue() == 1){
				getControllerFormDialog().getPanelForm().getTextFieldDoorOne().setText(doors2.getName());
			}else if(doors2.getAddress() != null && doors2.getAddress().intValue() == 2){
				getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setText(doors2.getName());
			}else if(doors2.getAddress() != null && doors2.getAddress().intValue() == 3){
				getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setText(doors2.getName());
			}else if(doors2.getAddress() != null && doors2.getAddress().intValue() == 4){
				getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setText(doors2.getName());
			}
		}
	}

	/**
	 * Mouse events are received but do nothing.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		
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
	 * Routes events by source type. Cancel asks for confirmation before returning to the list,
	 * Save validates and saves, and the IP and DNS radios switch the address mode. A source that
	 * is neither a JButtonGiga nor a JRadioButtonGiga is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		if(event.getSource() instanceof JButtonGiga){
			JButtonGiga button = (JButtonGiga) event.getSource();
			
			if(getControllerFormDialog().getPanelForm().getPanelSaveCancelGiga().getButtonCancel().equals(button)){
				
				// Only a YES answer leaves the form; it then runs the same steps as viewList,
				// which discards the edits.
				if(DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel")) == JOptionPane.YES_OPTION){
					((CardLayout)getControllerFormDialog().getStackPane().getLayout()).show(getControllerFormDialog().getStackPane(), "list");
					getControllerFormDialog().setTitle(BundleUtil.getString("ipass.controller.dialog.list.title"));
					clearFields();
				}
				
			}else if(getControllerFormDialog().getPanelForm().getPanelSaveCancelGiga().getButtonSave().equals(button)){
				
				actionButtonSave();
				
			}
		}else if(event.getSource() instanceof JRadioButtonGiga){
			JRadioButtonGiga radio = (JRadioButtonGiga) event.getSource();
			
			if(getControllerFormDialog().getPanelForm().getRadioButtonDNS().equals(radio)){
				actionRadioDNS();
			}else if(getControllerFormDialog().getPanelForm().getRadioButtonIP().equals(radio)){
				actionRadioIP();
			}
		}
	}

	/**
	 * Switches to IP mode: the DNS text is erased and its field disabled, both radios are set by
	 * hand, and the mandatory label moves to the IP radio.
	 */
	private void actionRadioIP(){
			getControllerFormDialog().getPanelForm().getRadioButtonDNS().setSelected(false);
			getControllerFormDialog().getPanelForm().getTextFieldDNS().setEnabled(false);
			getControllerFormDialog().getPanelForm().getTextFieldIP().setEnabled(true);
			getControllerFormDialog().getPanelForm().getTextFieldDNS().setText("");
			getControllerFormDialog().getPanelForm().getRadioButtonIP().setSelected(true);
			getControllerFormDialog().getPanelForm().getRadioButtonIP().setText(BundleUtil.getString("ipass.controller.label.obrigatory.ip"));
			getControllerFormDialog().getPanelForm().getRadioButtonDNS().setText(BundleUtil.getString("ipass.controller.label.dns"));
	}
	
	/**
	 * Mirror of actionRadioIP: the IP text is erased and disabled, and the mandatory label moves
	 * to the DNS radio.
	 */
	private void actionRadioDNS(){
		getControllerFormDialog().getPanelForm().getRadioButtonDNS().setSelected(true);
		getControllerFormDialog().getPanelForm().getRadioButtonIP().setSelected(false);
		getControllerFormDialog().getPanelForm().getTextFieldIP().setEnabled(false);
		getControllerFormDialog().getPanelForm().getTextFieldDNS().setEnabled(true);
		getControllerFormDialog().getPanelForm().getTextFieldIP().setText("");
		
		getControllerFormDialog().getPanelForm().getRadioButtonIP().setText(BundleUtil.getString("ipass.controller.label.ip"));
		getControllerFormDialog().getPanelForm().getRadioButtonDNS().setText(BundleUtil.getString("ipass.controller.label.obrigatory.dns"));
	}
	
	/**
	 * Only flags each door for removal; the entries stay in _doors and are still passed to
	 * setDoors on the next save.
	 */
	private void removeAllDoors(){
		//Remove all doors
		for(Doors doors : _doors){
			doors.setRemove(true);
		}
	}

	/**
	 * Reads model changes by comparing the item with the localized model-1 label. Selecting model
	 * 1 flags doors removed, blanks and enables doors two to four, and forces type IN with both
	 * radios disabled. Selecting any other item flags doors removed, enables IN and OUT, and
	 * blanks and disables doors two to four. Deselect events change nothing.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		if(e.getItem().equals(BundleUtil.getString("ipass.label.controller.model.1")) && e.getStateChange() == ItemEvent.SELECTED){
			//Remove all doors
			removeAllDoors();
			
			//Set All fields empty
			getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setText("");
			getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setText("");
			getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setText("");
			//Set All fields true
			getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setEnabled(true);
			getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setEnabled(true);
			getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setEnabled(true);
			//Set radio
			
			getControllerFormDialog().getPanelForm().getRadioButtonIN().setEnabled(false);
			getControllerFormDialog().getPanelForm().getRadioButtonOUT().setEnabled(false);
			getControllerFormDialog().getPanelForm().getRadioButtonIN().setSelected(true);
		}else {
			if(e.getStateChange() == ItemEvent.SELECTED){
				//Remove all doors
				removeAllDoors();
				//Controller Type
				getControllerFormDialog().getPanelForm().getRadioButtonIN().setEnabled(true);
				getControllerFormDialog().getPanelForm().getRadioButtonOUT().setEnabled(true);
				//Set ALL door false
				getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setEnabled(false);
				getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setEnabled(false);
				getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setEnabled(false);
				//Set all empty
				getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setText("");
				getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setText("");
				getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setText("");
			}
		}
	}

	/**
	 * Shows a wait cursor, checks the required fields and then the address, and calls processSave
	 * only if both pass. The default cursor is restored at the end whether or not the save ran.
	 */
	private void actionButtonSave() {
		getControllerFormDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// The number, the chosen address field, the port and door one are always required; doors
		// two to four are required only for combo index 0.
		ArrayList<Object> fieldsRequired = new ArrayList<Object>();
		
		//Set fields required default
		fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldId());
		
		//IP or DNS
		if(getControllerFormDialog().getPanelForm().getRadioButtonIP().isSelected()){
			fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldIP());
		}else{
			fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldDNS());
		}
		fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldPort());
		//Doors
		fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldDoorOne());
		
		if(getControllerFormDialog().getPanelForm().getComboModel().getSelectedIndex() == 0){
			fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldDoorTwo());
			fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldDoorThree());
			fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldDoorFour());
		}
		
		if(ValidatorCommonUtil.validateFieldsRequired(fieldsRequired.toArray())){
			//Validate IP
			IPAddressValidator validator = new IPAddressValidator();
			
			boolean ipValid = true;
			boolean dnsValid = true;
			
			//Valite IP
			if(getControllerFormDialog().getPanelForm().getRadioButtonIP().isSelected()){
				// In IP mode the save runs only when IPAddressValidator accepts the field text;
				// otherwise an invalid-IP alert is shown.
				ipValid = validator.validate(getControllerFormDialog().getPanelForm().getTextFieldIP().getText());
				if(ipValid){
					processSave();
				}else{
					DialogGigaUtil.alertError("ipass.controller.invalidIP");
				}
			}else{
				// DNS text is accepted only when it does not pass as an IP address and is not
				// localhost in any letter case, so "LocalHost" is rejected.
				dnsValid = !validator.validate(getControllerFormDialog().getPanelForm().getTextFieldDNS().getText());

				if(dnsValid){
					dnsValid = !getControllerFormDialog().getPanelForm().getTextFieldDNS().getText().toLowerCase().equals(LOCALHOST);
				}
				
				if(dnsValid){
					processSave();
				}else{
					DialogGigaUtil.alertError("ipass.controller.invalidDNS");
				}
			}
		}
		
		getControllerFormDialog().setCursor(Cursor.getDefaultCursor());
	}
}
