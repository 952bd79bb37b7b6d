/*
 * Keeps one shared Properties view of the controller config file in the working directory, which
 * getInstance creates on its first call. Every read or write first calls loadProperties. That
 * method rereads the file, fills defaults when it is empty, renames the older keys to the current
 * ones and stores the result back, so even a read rewrites the file. recordFile writes given text
 * to the file and reloads it. validadeControllerID checks a controller ID against the values from
 * the last load.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.NotifyVO;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

public class ReaderControllerFile {

    /**
     * Replaced by a fresh object on each load; if the file cannot be opened it stays empty and no
     * defaults are added.
     */
    private Properties _properties = null;
    private static ReaderControllerFile _readerControllerFile = null;
    
    private final String fileName = "ipass.client.config";

    private ReaderControllerFile() {
        loadProperties();
    }

    /**
     * Reloads first, so changes made to the file since the last call are seen; an absent key gives
     * null.
     */
    public String getValueFromKey(String key) {
        loadProperties();
        return _properties.getProperty(key);
    }

    public void recordFile(String content) {

        try {

            loadProperties();

            if (content == null) {
                content = "";
            }

            // The file is truncated, then receives the raw content followed by the cleared
            // Properties, which store as only a header comment.
            try (FileOutputStream fileOutputStream = new FileOutputStream(fileName)) {
                fileOutputStream.write(content.getBytes());

                _properties.clear();
                _properties.store(fileOutputStream, null);
            }
            
            // Reached only when the write finished without an IOException.
            CommonGuiUtil.alertSuccess("ipass.controller.reader.select", 
            		BundleUtil.getMsg("ipass.title.confirm"));

            // Parsing the written text refreshes _properties, and that load also rewrites the file
            // in store format.
            loadProperties();

        } catch (FileNotFoundException ex) {
        	Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
        } catch (IOException ex) {
        	Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
        }
    }

    private void loadProperties() {

        try {

            _properties = new Properties();
            try (FileInputStream fileInputStream = new FileInputStream(fileName)) {
                _properties.load(fileInputStream);
            }

            // An empty file is seeded with four keys, all with empty values.
            if (_properties.isEmpty()) {
                _properties.put(ControllerModelEnum.VEHICLE.getLabel(), "");
                _properties.put(ControllerModelEnum.BIOMETRIC.getValue(), "");
                _properties.put(ControllerModelEnum.MIFARE.getValue(), "");
                _properties.put("125K", "");
            } 
            else if (_properties.containsKey("Biometrico") || _properties.containsKey("Mifare") || _properties.containsKey("Veicular")) {
                // An old key that is missing keeps the current key's value, or empty without one.
                _properties.put(ControllerModelEnum.VEHICLE.getLabel(), _properties.getProperty("Veicular", _properties.getProperty(ControllerModelEnum.VEHICLE.getLabel(), "")));
                // Each old key is removed once its value has moved, so later loads skip this
                // branch unless an old key reappears.
                _properties.remove("Veicular");
                _properties.put(ControllerModelEnum.BIOMETRIC.getLabel(), _properties.getProperty("Biometrico", _properties.getProperty(ControllerModelEnum.BIOMETRIC.getLabel(), "")));
                _properties.remove("Biometrico");
                _properties.put(ControllerModelEnum.MIFARE.getLabel(), _properties.getProperty("Mifare", _properties.getProperty(ControllerModelEnum.MIFARE.getLabel(), "")));
                _properties.remove("Mifare");
            }

            // Every load ends by writing _properties back, so seeded defaults and renamed keys
            // reach the file.
            try (FileOutputStream fileOutputStream = new FileOutputStream(fileName)) {
                _properties.store(fileOutputStream, null);
            }

        } catch (FileNotFoundException ex) {
        	Log.LOGGER.error("Exception: " + ex.getMessage(), ex);

        } catch (IOException ex) {
        	Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
        }
    }

    public static ReaderControllerFile getInstance() {

        // Created on the first call, which also loads the file through the constructor.
        if (_readerControllerFile == null) {
            _readerControllerFile = new ReaderControllerFile();
        }
        return _readerControllerFile;
    }

    public boolean validadeControllerID(NotifyVO notifyVO) {

        // Scans values, not keys; the ID turned into a string must equal a value exactly, so 17
        // matches "17" but not " 17". This uses the last load and does not reread the file.
        for (Iterator iter = _properties.values().iterator(); iter.hasNext();) {

            Object object = iter.next();

            if (object != null && object instanceof String) {
                if (String.valueOf(notifyVO.getControllerID()).equals(object)) {
                    return true;
                }
            }
        }
        return false;
    }
}
