/*
 * Fills four single-selection lists (biometric, RFID, Mifare, vehicle) with reader controllers
 * fetched from the server and saves one chosen controller id per list through
 * ReaderControllerFile. The constructor binds the list models and the save action. loadControllers
 * must then be called to populate the lists and preselect each one from the stored key/value
 * lines. Saving writes one "label=id" line per list and disposes the dialog.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.util.ReaderControllerFile;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;

public class ReaderControllerDialogController {
    private ReaderControllerDialog _dialog = null;

    /**
     * Raw models mix a localized "none" String at index 0 with Controller entries, which is why
     * the save handler checks each element with instanceof.
     */
    private DefaultListModel bioModel = new DefaultListModel<>();
    private DefaultListModel rfidModel = new DefaultListModel<>();
    private DefaultListModel mifareModel = new DefaultListModel<>();
    private DefaultListModel vehicleModel = new DefaultListModel<>();
    /**
     * Singleton shared with any other code that reads or writes the same reader-controller values.
     */
    private ReaderControllerFile rcFile = ReaderControllerFile.getInstance();

    public ReaderControllerDialogController(final ReaderControllerDialog dialog) {
        _dialog = dialog;
        loadListConfig();
        loadButtonConfig();
    }

    private void loadListConfig() {
        // Models are bound once here; loadControllers later clears and refills the same instances,
        // so the lists update without rebinding.
        _dialog.get_jListBio().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _dialog.get_jListRFID().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _dialog.get_jListMifare().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _dialog.get_jListVehicle().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _dialog.get_jListBio().setModel(bioModel);
        _dialog.get_jListRFID().setModel(rfidModel);
        _dialog.get_jListMifare().setModel(mifareModel);
        _dialog.get_jListVehicle().setModel(vehicleModel);
    }

    private void loadButtonConfig() {
        _dialog.get_jBtnSave().setText(BundleUtil.getString("ipass.button.save"));
        _dialog.get_jBtnSave().setIcon(new ImageIcon(
                Toolkit.getDefaultToolkit().createImage(getClass().getResource("/images/btn_save.png"))));
        _dialog.get_jBtnSave().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent arg0) {
                // Builds the text in a fixed order: biometric, RFID, Mifare, vehicle. For example,
                // with controller 7 chosen in the biometric list and "none" in the others, the
                // text is the biometric label followed by "=7", then three lines ending in "="
                // with no id, plus a trailing newline.
                String file = ControllerModelEnum.BIOMETRIC.getLabel() + "=";
                int index = _dialog.get_jListBio().getSelectedIndex();
                Controller controller = null;
                Object obj = null;
                if (index != -1) {
                    obj = bioModel.getElementAt(index);
                    // The "none" entry is a String, so it leaves the value after "=" empty; no
                    // selection (index -1) leaves it empty too.
                    if (obj instanceof Controller) {
                        controller = (Controller) obj;
                        file += controller.getControllerId().toString();
                    }
                }
                file += "\n" + ControllerModelEnum.RFID.getLabel() + "=";
                index = _dialog.get_jListRFID().getSelectedIndex();
                if (index != -1) {
                    obj = rfidModel.getElementAt(index);
                    if (obj instanceof Controller) {
                        controller = (Controller) obj;
                        file += controller.getControllerId().toString();
                    }
                }
                file += "\n" + ControllerModelEnum.MIFARE.getLabel() + "=";
                index = _dialog.get_jListMifare().getSelectedIndex();
                if (index != -1) {
                    obj = mifareModel.getElementAt(index);
                    if (obj instanceof Controller) {
                        controller = (Controller) obj;
                        file += controller.getControllerId().toString();
                    }
                }
                file += "\n" + ControllerModelEnum.VEHICLE.getLabel() + "=";
                index = _dialog.get_jListVehicle().getSelectedIndex();
                if (index != -1) {
                    obj = vehicleModel.getElementAt(index);
                    if (obj instanceof Controller) {
                        controller = (Controller) obj;
                        file += controller.getControllerId().toString();
                    }
                }
                file += "\n";
                // The file is written before disposing, so the stored values are in place when the
                // dialog closes.
                rcFile.recordFile(file);
                _dialog.dispose();
            }
        });
    }

    /**
     * Safe to call repeatedly: each model is cleared and reseeded with the "none" entry before
     * controllers are added.
     */
    public void loadControllers() {

        bioModel.clear();
        bioModel.addElement(BundleUtil.getString("ipass.label.readerController.none"));
        rfidModel.clear();
        rfidModel.addElement(BundleUtil.getString("ipass.label.readerController.none"));

        vehicleModel.clear();
        vehicleModel.addElement(BundleUtil.getString("ipass.label.readerController.none"));

        mifareModel.clear();
        mifareModel.addElement(BundleUtil.getString("ipass.label.readerController.none"));
        // Index 0 ("none") is the default selection and stays selected when no stored id matches a
        // controller below.
        _dialog.get_jListBio().setSelectedIndex(0);
        _dialog.get_jListMifare().setSelectedIndex(0);
        _dialog.get_jListRFID().setSelectedIndex(0);
        _dialog.get_jListVehicle().setSelectedIndex(0);

        int bioIndex = 0;
        int rfidIndex = 0;
        int mifareIndex = 0;
        int vehicleIndex = 0;
        String aux = "";
        aux = rcFile.getValueFromKey(ControllerModelEnum.BIOMETRIC.getLabel());
        // A missing value becomes -1 so that no controller id is matched; a non-numeric stored
        // value makes Integer.parseInt throw NumberFormatException.
        bioIndex = aux.equals("") ? -1 : Integer.parseInt(aux);
        aux = rcFile.getValueFromKey(ControllerModelEnum.RFID.getLabel());
        rfidIndex = aux.equals("") ? -1 : Integer.parseInt(aux);
        aux = rcFile.getValueFromKey(ControllerModelEnum.MIFARE.getLabel());
        mifareIndex = aux.equals("") ? -1 : Integer.parseInt(aux);
        aux = rcFile.getValueFromKey(ControllerModelEnum.VEHICLE.getLabel());
        vehicleIndex = aux.equals("") ? -1 : Integer.parseInt(aux);

        final Controller c = new Controller();
        c.setReader(true);
        // The query object has only its reader flag set, and the response object is cast to a list
        // of Controller instances.
        final com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(c, 2);
        final ArrayList<Object> objList = (ArrayList) response.getObject();
        for (final Object object : objList) {
            final Controller controller = (Controller) object;
            // Each controller is routed by its model value; a controller whose model matches none
            // of the four values is not shown.
            if (controller.getModel().equals(ControllerModelEnum.BIOMETRIC.getValue())) {
                bioModel.addElement(controller);
                if (controller.getControllerId().equals(bioIndex)) {
                    // Selecting by value with scrolling enabled brings the stored controller into
                    // view and replaces the default "none" selection.
                    _dialog.get_jListBio().setSelectedValue(controller, true);
                }
            }
            if (controller.getModel().equals(ControllerModelEnum.RFID.getValue())) {
                rfidModel.addElement(controller);
                if (controller.getControllerId().equals(rfidIndex)) {
                    _dialog.get_jListRFID().setSelectedValue(controller, true);
                }
            }
            if (controller.getModel().equals(ControllerModelEnum.MIFARE.getValue())) {
                mifareModel.addElement(controller);
                if (controller.getControllerId().equals(mifareIndex)) {
                    _dialog.get_jListMifare().setSelectedValue(controller, true);
                }
            }
            if (controller.getModel().equals(ControllerModelEnum.VEHICLE.getValue())) {
                vehicleModel.addElement(controller);
                if (controller.getControllerId().equals(vehicleIndex)) {
                    _dialog.get_jListVehicle().setSelectedValue(controller, true);
                }
            }
        }
    }

}
