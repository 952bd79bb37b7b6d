/*
 * Drives the add and edit form for access controllers inside the controller dialog, moving values
 * between a Controller object and the form's fields and sending that object to the server through
 * SocketDispatcher. setFields fills the form from a chosen controller, and the item and action
 * listeners keep the IP or DNS fields, the direction radios and the door fields consistent with
 * the selected model. The Save button runs field validation and then processSave, which builds the
 * controller and its doors and sends them as an add or an update. _controller and _doors are the
 * shared state. viewList and clearFields reset both, so the next save starts a new controller.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JRadioButtonGiga;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.dialog.ControllerDialog;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.giga.view.ControllerAddForm;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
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
 * Manage the actions on controller form dialog
 */
public class ControllerAddFormControl implements ActionListener, MouseListener, ItemListener {

   /**
    * Frame used to build the dialog and the add form on demand and to reach the monitoring panel.
    */
   private MainFrame _frame = null;
   /**
    * Compared with the lowercased DNS text in actionButtonSave, so a DNS entry of "LocalHost" is
    * rejected like "localhost".
    */
   private static String LOCALHOST = "localhost";
   /**
    * Refreshed after each successful save so the monitoring view shows the controller's new doors.
    */
   private OnlineMonitoringPanelControl _monitoringPanelControl = null;
   private ControllerAddForm _controllerAddForm = null;
   /**
    * Controller being edited. It stays null until setFields or a save, and clearFields resets it
    * to null so the next save is an add.
    */
   private Controller _controller = null;
   private ControllerDialog _dialog = null;
   /**
    * Working list of doors attached to the controller on save. Replaced doors stay in it flagged
    * for removal, so the server also receives the doors that are going away.
    */
   private ArrayList<Doors> _doors = null;

   /**
    * The monitoring panel control is read from the frame here, so the frame's monitoring panel
    * must already exist when this control is created.
    */
   public ControllerAddFormControl(ControllerDialog dialog, MainFrame frame) {
      this._dialog = dialog;
      this._frame = frame;
      _monitoringPanelControl = frame.getOnlineMonitoringPanel().getOnlineMonitoringPanelControl();
      _doors = new ArrayList<Doors>();
   }

   private void processSave() {
      boolean updateAccessMode = false;
      com.brivonix.gigautil.packages.Package response = null;
      if (_controller == null) {
         _controller = new Controller();
      } else {
         // A controller that has an id was loaded from the server, so its row may have been
         // deleted since it was opened. A controller without an id is new, and the check is
         // skipped.
         if (_controller.getControllerId() != null) {
            //verify if controller was removed
            Controller aux = new Controller();
            aux.setControllerId(_controller.getControllerId());
            response = SocketDispatcher.request(aux, 19);
            if (response.getType().equals(TypeResponseEnum.ERROR) && response.getKeyMsg().equals("ipass.controller.removed.table")) {
               CommonGuiUtil.alertError("ipass.controller.removed.table.error", "ipass.menu.crud.controllers");
               // The stale row is dropped from the table model and the form goes back to the list,
               // so nothing is sent for a controller that no longer exists.
               getControllerFormDialog().getPanelList().getControllerTableModel().delete(_controller);
               viewList();
               return;
            }
         }
      }
      // The controller's name is taken from the first door field, and setFields puts the name back
      // into that same field.
      _controller.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorOne().getText());
      if (getControllerFormDialog().getPanelForm().getRadioButtonIP().isSelected()) {
         _controller.setIp(getControllerFormDialog().getPanelForm().getTextFieldIP().getText().trim());
         _controller.setDns("");
         Controller aux = new Controller();
         aux.setIp(new String(getControllerFormDialog().getPanelForm().getTextFieldIP().getText()));
         response = SocketDispatcher.request(aux, 39);
         // reject an IP already used by another controller
         if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
            // A SUCCESS reply carries the id of a controller that already uses the IP. A new
            // controller is rejected on any match. An existing one is rejected only when the ids
            // differ, for example editing controller 7 when the reply is 9.
            if (_controller.getControllerId() == null || ((Number) response.getObject()).intValue() != _controller.getControllerId().intValue()) {
               CommonGuiUtil.alertError("ipass.controller.ip.error", "ipass.title.error");
               return;
            }
         }
      } else {
         _controller.setDns(getControllerFormDialog().getPanelForm().getTextFieldDNS().getText().trim());
         _controller.setIp("");
      }
      try {
         // Both conversions throw NumberFormatException on empty or non-numeric text. The port
         // text is not trimmed, so "80 " fails while an id of " 12 " passes. On failure the
         // exception message is shown and nothing is sent.
         _controller.setIpPort(Integer.valueOf(getControllerFormDialog().getPanelForm().getTextFieldPort().getText()).longValue());
         _controller.setNumberController(new Long(getControllerFormDialog().getPanelForm().getTextFieldId().getText().trim()));
      } catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(getControllerFormDialog(), e.getMessage(), BundleUtil.getMsg("ipass.title.error"), JOptionPane.ERROR_MESSAGE);
         return;
      }
      if (_controller.getModel() != null) {
         if (_controller.getModel() != Integer.valueOf(getControllerFormDialog().getPanelForm().getComboModel().getSelectedIndex()).longValue() + 1) {
            updateAccessMode = true;
         }
      }
      // The stored model is the combo index plus one, for example index 0 gives model 1. setFields
      // reverses this, except that model 4 is also shown at index 2, so a stored model 4 is kept
      // while index 2 stays chosen.
      if (_controller.getModel() == null || _controller.getModel() != 4 || getControllerFormDialog().getPanelForm().getComboModel().getSelectedIndex() != 2) {
         _controller.setModel(Integer.valueOf(getControllerFormDialog().getPanelForm().getComboModel().getSelectedIndex()).longValue() + 1);
      }
      _controller.setRegister(getControllerFormDialog().getPanelForm().getCheckReaderController().isSelected());
      // Type 0 means IN and 1 means OUT, which matches how setFields chooses the radio button.
      if (getControllerFormDialog().getPanelForm().getRadioButtonIN().isSelected()) {
         _controller.setControllerType(0);
      } else {
         _controller.setControllerType(1);
      }
      _controller.setOperator(ClientSession.getOperator());
      _controller.setMode(0);
      // Combo index 0 stores four doors at addresses 1 to 4. Any other model stores only door 1.
      // Old entries are first flagged for removal, so editing a four-door controller sends its 4
      // old doors flagged plus 4 new ones.
      if (getControllerFormDialog().getPanelForm().getComboModel().getSelectedIndex() == 0) {
         removeAllDoors();
         Doors door1 = new Doors();
         door1.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorOne().getText());
         door1.setAddress(1);
         _doors.add(door1);
         Doors door2 = new Doors();
         door2.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().getText());
         door2.setAddress(2);
         _doors.add(door2);
         Doors door3 = new Doors();
         door3.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorThree().getText());
         door3.setAddress(3);
         _doors.add(door3);
         Doors door4 = new Doors();
         door4.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorFour().getText());
         door4.setAddress(4);
         _doors.add(door4);
         _controller.setDoors(_doors);
      } else {
         // With an empty list the single door is just added. Otherwise the existing doors are
         // flagged for removal first, so a change of model still tells the server to drop the old
         // ones.
         if (_doors.size() == 0) {
            Doors door1 = new Doors();
            door1.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorOne().getText());
            door1.setAddress(1);
            _doors.add(door1);
         } else {
            removeAllDoors();
            Doors door1 = new Doors();
            door1.setName(getControllerFormDialog().getPanelForm().getTextFieldDoorOne().getText());
            door1.setAddress(1);
            _doors.add(door1);
         }
         _controller.setDoors(_doors);
      }
      _controller.setDescription(getControllerFormDialog().getPanelForm().getDescriptionPanel().getDescription());
      int cmd = 0;
      // An id means the controller already exists, so it is sent with command 4 as an update.
      // Otherwise command 1 adds it.
      if (_controller.getControllerId() != null) {
         cmd = 4;
         Log.LOGGER.debug("Client: Updating Controller " + _controller.toString());
      } else {
         cmd = 1;
         Log.LOGGER.debug("Client: Adding Controller " + _controller.toString());
      }
      response = SocketDispatcher.request(_controller, cmd);
      boolean isCorrect = false;
      // An error reported while the database is connected, and not as a timeout, is shown under
      // the error title and leaves isCorrect false. On every other path the result of
      // processResponse decides success.
      if (response.getType().equals(TypeResponseEnum.ERROR) && response.isDataBaseConnected() && !response.getKeyMsg().equals("timeout")) {
         CommonGuiUtil.processResponse(response, "ipass.title.error", false);
      } else {
         isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.controller", false);
      }
      Log.LOGGER.debug("Client: " + isCorrect);
      if (isCorrect) {
         String title = BundleUtil.getMsg("ipass.controller.create.success");
         if (cmd == 4) {
            title = BundleUtil.getMsg("ipass.controller.update.success");
         }
         // The table gets the controller object returned in the response, not the local one, so
         // the row shows what the server stored.
         getControllerFormDialog().getPanelList().getControllerTableModel().addVo(response.getObject());
         _monitoringPanelControl.refreshDoors();
         CommonGuiUtil.alertSuccess(title, BundleUtil.getMsg("ipass.title.confirm"));
         viewList();
      }
   }

   /**
    * Switches the dialog's card stack to the list card, restores the list title and resets the
    * form and the edit state.
    */
   private void viewList() {
      CardLayout cardLayout = ((CardLayout) getControllerFormDialog().getStackPane().getLayout());
      cardLayout.show(getControllerFormDialog().getStackPane(), "list");
      getControllerFormDialog().setTitle(BundleUtil.getString("ipass.controller.dialog.list.title"));
      clearFields();
   }

   /**
    * Returns the form to the state of a new controller: IP mode with the DNS field disabled, IN
    * direction, reader unchecked and empty text fields. The combo selection and the enabled state
    * of door fields two to four are left unchanged.
    */
   public void clearFields() {
      //form
      getControllerFormDialog().getPanelForm().getTextFieldId().setText("");
      getControllerFormDialog().getPanelForm().getRadioButtonIP().setSelected(true);
      getControllerFormDialog().getPanelForm().getTextFieldDNS().setEnabled(false);
      getControllerFormDialog().getPanelForm().getTextFieldIP().setEnabled(true);
      getControllerFormDialog().getPanelForm().getTextFieldIP().setText("");
      getControllerFormDialog().getPanelForm().getTextFieldDNS().setText("");
      getControllerFormDialog().getPanelForm().getTextFieldPort().setText("");
      getControllerFormDialog().getPanelForm().getRadioButtonIN().setSelected(true);
      getControllerFormDialog().getPanelForm().getCheckReaderController().setSelected(false);
      getControllerFormDialog().getPanelForm().getTextFieldDoorOne().setText("");
      getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setText("");
      getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setText("");
      getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setText("");
      getControllerFormDialog().getPanelForm().getDescriptionPanel().setDescription("");
      // Clearing the doors and nulling the controller is what makes the next processSave create a
      // new Controller and send an add.
      _doors.clear();
      _controller = null;
   }

   /**
    * Creates an empty controller on first use, so callers never get null. The created object
    * becomes the one that processSave fills in later.
    */
   public Controller getController() {
      if (_controller == null) {
         _controller = new Controller();
      }
      return _controller;
   }

   public ControllerAddForm getControllerAddForm() {
      if (_controllerAddForm == null) {
         _controllerAddForm = new ControllerAddForm(getControllerFormDialog(), _frame);
      }
      return _controllerAddForm;
   }

   /**
    * The dialog normally comes from the constructor. One is built from the frame only when null
    * was passed.
    */
   public ControllerDialog getControllerFormDialog() {
      if (_dialog == null) {
         _dialog = new ControllerDialog(_frame);
      }
      return _dialog;
   }

   /**
    * A null argument clears the form instead of loading it. Otherwise the argument must be a
    * Controller with a non-null number and model, because both are unboxed or converted to text
    * here.
    */
   public void setFields(Object obj) {
      if (obj != null) {
         this._controller = (Controller) obj;
         getControllerFormDialog().getPanelForm().getTextFieldId().setText(_controller.getNumberController().toString());
         getControllerFormDialog().getPanelForm().getTextAreaDescription().setText(_controller.getDescription());
         //********** Setting Connection *************
         if (_controller.getDns() != null && !_controller.getDns().isEmpty()) {//dns enabled
            getControllerFormDialog().getPanelForm().getRadioButtonDNS().setSelected(true);
            getControllerFormDialog().getPanelForm().getTextFieldDNS().setEnabled(true);
            getControllerFormDialog().getPanelForm().getTextFieldDNS().setText(_controller.getDns());
            getControllerFormDialog().getPanelForm().getTextFieldIP().setEnabled(false);
            getControllerFormDialog().getPanelForm().getTextFieldPort().setEnabled(true);
            if (_controller.getIpPort() != null) {
               getControllerFormDialog().getPanelForm().getTextFieldPort().setText(String.valueOf(_controller.getIpPort()));
            }
         } else if (_controller.getIp() != null && !_controller.getIp().isEmpty()) {//ip enabled
            getControllerFormDialog().getPanelForm().getRadioButtonIP().setSelected(true);
            getControllerFormDialog().getPanelForm().getTextFieldIP().setEnabled(true);
            getControllerFormDialog().getPanelForm().getTextFieldIP().setText(_controller.getIp());
            getControllerFormDialog().getPanelForm().getTextFieldPort().setEnabled(true);
            getControllerFormDialog().getPanelForm().getTextFieldPort().setText(String.valueOf(_controller.getIpPort()));
            getControllerFormDialog().getPanelForm().getTextFieldDNS().setEnabled(false);
         }
         //********** Setting Devices *************
         getControllerFormDialog().getPanelForm().getTextFieldDoorOne().setText(_controller.getName());
         // Model 1 fixes the direction to IN and locks the radios. Model 2 unlocks them. Other
         // models leave the radios as they are.
         if (_controller.getModel() == 1) {
            getControllerFormDialog().getPanelForm().getRadioButtonIN().setEnabled(false);
            getControllerFormDialog().getPanelForm().getRadioButtonOUT().setEnabled(false);
            getControllerFormDialog().getPanelForm().getRadioButtonIN().setSelected(true);
         } else if (_controller.getModel() == 2) {
            getControllerFormDialog().getPanelForm().getRadioButtonIN().setEnabled(true);
            getControllerFormDialog().getPanelForm().getRadioButtonOUT().setEnabled(true);
         }
         // Combo index is model minus one, for example model 3 gives index 2. Model 4 is also
         // shown at index 2, which processSave keeps in mind when it writes the model back.
         if (_controller.getModel() != 4) {
            getControllerFormDialog().getPanelForm().getComboModel().setSelectedIndex(_controller.getModel().intValue() - 1);
         } else {
            getControllerFormDialog().getPanelForm().getComboModel().setSelectedIndex(2);
         }
         if (_controller.getControllerType() == 0) {//in
            getControllerFormDialog().getPanelForm().getRadioButtonIN().setSelected(true);
         } else {//out
            getControllerFormDialog().getPanelForm().getRadioButtonOUT().setSelected(true);
         }
         getControllerFormDialog().getPanelForm().getCheckReaderController().setSelected(_controller.getReader());
         // A controller without doors leaves the door fields as they are. For the four-door model
         // all doors are loaded. For any other model only the first door is kept and the extra
         // fields are locked.
         if (_controller.getDoors() != null && _controller.getDoors().size() > 0) {
            if (getControllerFormDialog().getPanelForm().getComboModel().getSelectedIndex() == 0) {
               loadVehiclesDoors();
            } else {
               _doors.clear();
               _doors.add(_controller.getDoors().get(0));
               getControllerFormDialog().getPanelForm().getTextFieldDoorOne().setText(_controller.getDoors().get(0).getName());
               getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setEnabled(false);
               getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setEnabled(false);
               getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setEnabled(false);
            }
         }
      } else {
         clearFields();
      }
   }

   /**
    * Precondition: _controller and its door list are not null. Every door, including one already
    * flagged for removal, is copied into _doors so it is sent again on save. Only doors that are
    * not flagged and have addresses 1 to 4 fill a field, and any other address is ignored.
    */
   public void loadVehiclesDoors() {
      _doors.clear();
      getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setEnabled(true);
      getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setEnabled(true);
      getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setEnabled(true);
      for (Doors door : _controller.getDoors()) {
         _doors.add(door);
         if (!door.isRemove()) {
            if (door.getAddress() != null && door.getAddress() == 1) {
               getControllerFormDialog().getPanelForm().getTextFieldDoorOne().setText(door.getName());
            } else if (door.getAddress() != null && door.getAddress() == 2) {
               getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setText(door.getName());
            } else if (door.getAddress() != null && door.getAddress() == 3) {
               getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setText(door.getName());
            } else if (door.getAddress() != null && door.getAddress() == 4) {
               getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setText(door.getName());
            }
         }
      }
   }

   //****************** Listeners ******************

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

   @Override
   public void actionPerformed(ActionEvent event) {
      // Events are sent on first by component type and then by identity against the dialog's own
      // buttons and radios. Other sources are ignored.
      if (event.getSource() instanceof JButtonGiga) {
         JButtonGiga button = (JButtonGiga) event.getSource();
         if (getControllerFormDialog().getPanelForm().getPanelSaveCancelGiga().getButtonCancel().equals(button)) {//cancel
            // Leaving the form needs a YES answer. It then takes the same steps as viewList, so
            // any edits are dropped and the edit state is reset.
            int option = CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"), BundleUtil.getMsg("ipass.title.warning"));
            if (option == JOptionPane.YES_OPTION) {
               CardLayout cardLayout = ((CardLayout) getControllerFormDialog().getStackPane().getLayout());
               cardLayout.show(getControllerFormDialog().getStackPane(), "list");
               getControllerFormDialog().setTitle(BundleUtil.getString("ipass.controller.dialog.list.title"));
               clearFields();
            }
         } else if (getControllerFormDialog().getPanelForm().getPanelSaveCancelGiga().getButtonSave().equals(button)) {//save
            actionButtonSave();
         }
      } else if (event.getSource() instanceof JRadioButtonGiga) {
         JRadioButtonGiga radio = (JRadioButtonGiga) event.getSource();
         if (getControllerFormDialog().getPanelForm().getRadioButtonDNS().equals(radio)) {//DNS
            actionRadioDNS();
         } else if (getControllerFormDialog().getPanelForm().getRadioButtonIP().equals(radio)) {//IP
            actionRadioIP();
         }
      }
   }

   /**
    * Unselects DNS by hand and clears its text so a stale host name cannot be saved in IP mode.
    * The label texts then mark IP as the required field.
    */
   private void actionRadioIP() {
      getControllerFormDialog().getPanelForm().getRadioButtonDNS().setSelected(false);
      getControllerFormDialog().getPanelForm().getTextFieldDNS().setEnabled(false);
      getControllerFormDialog().getPanelForm().getTextFieldIP().setEnabled(true);
      getControllerFormDialog().getPanelForm().getTextFieldDNS().setText("");
      getControllerFormDialog().getPanelForm().getRadioButtonIP().setSelected(true);
      getControllerFormDialog().getPanelForm().getRadioButtonIP().setText(BundleUtil.getString("ipass.controller.label.obrigatory.ip"));
      getControllerFormDialog().getPanelForm().getRadioButtonDNS().setText(BundleUtil.getString("ipass.controller.label.dns"));
   }

   /**
    * Mirror of actionRadioIP. It clears the IP text and marks DNS as the required field.
    */
   private void actionRadioDNS() {
      getControllerFormDialog().getPanelForm().getRadioButtonDNS().setSelected(true);
      getControllerFormDialog().getPanelForm().getRadioButtonIP().setSelected(false);
      getControllerFormDialog().getPanelForm().getTextFieldIP().setEnabled(false);
      getControllerFormDialog().getPanelForm().getTextFieldDNS().setEnabled(true);
      getControllerFormDialog().getPanelForm().getTextFieldIP().setText("");
      getControllerFormDialog().getPanelForm().getRadioButtonIP().setText(BundleUtil.getString("ipass.controller.label.ip"));
      getControllerFormDialog().getPanelForm().getRadioButtonDNS().setText(BundleUtil.getString("ipass.controller.label.obrigatory.dns"));
   }

   /**
    * Flags the doors without taking them out of the list, so the flagged entries are still sent
    * and the server can delete them.
    */
   private void removeAllDoors() {
      for (Doors doors : _doors) {
         doors.setRemove(true);
      }
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      // The selected item is compared with the localized label of model 1, so this branch depends
      // on the combo showing exactly that bundle text. Only SELECTED events act, and the matching
      // deselect events are ignored.
      if (e.getItem().equals(BundleUtil.getString("ipass.label.controller.model.1")) && e.getStateChange() == ItemEvent.SELECTED) {
         // The four-door model opens door fields two to four and forces the direction to IN, as
         // setFields does for model 1.
         removeAllDoors();
         getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setText("");
         getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setText("");
         getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setText("");
         getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setEnabled(true);
         getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setEnabled(true);
         getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setEnabled(true);
         getControllerFormDialog().getPanelForm().getRadioButtonIN().setEnabled(false);
         getControllerFormDialog().getPanelForm().getRadioButtonOUT().setEnabled(false);
         getControllerFormDialog().getPanelForm().getRadioButtonIN().setSelected(true);
      } else if (e.getStateChange() == ItemEvent.SELECTED) {
         // Any other model uses a single door, so fields two to four are locked and emptied and
         // the direction radios are unlocked.
         removeAllDoors();
         getControllerFormDialog().getPanelForm().getRadioButtonIN().setEnabled(true);
         getControllerFormDialog().getPanelForm().getRadioButtonOUT().setEnabled(true);
         getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setEnabled(false);
         getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setEnabled(false);
         getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setEnabled(false);
         getControllerFormDialog().getPanelForm().getTextFieldDoorTwo().setText("");
         getControllerFormDialog().getPanelForm().getTextFieldDoorThree().setText("");
         getControllerFormDialog().getPanelForm().getTextFieldDoorFour().setText("");
      }
   }

   private void actionButtonSave() {
      // The wait cursor is reset at the end of the method, including when validation fails or an
      // alert is shown.
      getControllerFormDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      ArrayList<Object> fieldsRequired = new ArrayList<Object>();
      // The required fields follow the current mode: the IP or DNS field, whichever is selected,
      // and door fields two to four only for combo index 0.
      fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldId());
      if (getControllerFormDialog().getPanelForm().getRadioButtonIP().isSelected()) {
         fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldIP());
      } else {
         fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldDNS());
      }
      fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldPort());
      fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldDoorOne());
      // the first model uses all four door fields
      if (getControllerFormDialog().getPanelForm().getComboModel().getSelectedIndex() == 0) {
         fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldDoorTwo());
         fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldDoorThree());
         fieldsRequired.add(getControllerFormDialog().getPanelForm().getTextFieldDoorFour());
      }
      if (ValidatorCommonUtil.validateFieldsRequired(fieldsRequired.toArray())) {
         IPAddressValidator validator = new IPAddressValidator();
         boolean ipValid = true;
         boolean dnsValid = true;
         if (getControllerFormDialog().getPanelForm().getRadioButtonIP().isSelected()) {
            ipValid = validator.validate(getControllerFormDialog().getPanelForm().getTextFieldIP().getText());
            if (ipValid) {
               processSave();
            } else {
               CommonGuiUtil.alertError("ipass.controller.invalidIP", "ipass.title.error");
            }
         } else {
            dnsValid = !validator.validate(getControllerFormDialog().getPanelForm().getTextFieldDNS().getText()) && !getControllerFormDialog().getPanelForm().getTextFieldDNS().getText().toLowerCase().equals(LOCALHOST);
            if (dnsValid) {
               processSave();
            } else {
               CommonGuiUtil.alertError("ipass.controller.invalidDNS", "ipass.title.error");
            }
         }
      }
      getControllerFormDialog().setCursor(Cursor.getDefaultCursor());
   }
}
