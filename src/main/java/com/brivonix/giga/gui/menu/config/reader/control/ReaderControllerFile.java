/*
 * Keeps the chosen reader-controller IDs in a properties file and serves them through a single
 * lazily created instance. Each read reloads the file from disk, and each load writes the file
 * back, seeding three empty keys when it is empty and renaming three older keys to the current
 * ones. recordFile replaces the file with raw key=value text from the caller, then reloads it.
 * validadeControllerID checks an ID against whatever values were last loaded.
 */
package com.brivonix.giga.gui.menu.config.reader.control;

import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.NotifyVO;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ReaderControllerFile {
    /**
     * A new Properties object replaces this on every load, so it mirrors the last read and stays
     * empty if the file could not be opened.
     */
    private Properties _properties = null;
    private static ReaderControllerFile _readerControllerFile = null;

    /**
     * A relative name, so it resolves against the process's current working directory.
     */
    private final String fileName = "ipass.client.config";

    private ReaderControllerFile() {
        loadProperties();
    }

    /**
     * Reloads before every lookup, so changes on disk are seen, and each call also rewrites the
     * file; returns null when the key is absent or the file could not be opened.
     */
    public String getValueFromKey( String key ) {
        loadProperties();
        return _properties.getProperty( key );
    }

    public void recordFile( String content ) {
        try {
            loadProperties();

            if( content == null ) {
                content = "";
            }

            try( FileOutputStream fileOutputStream = new FileOutputStream( fileName ) ) {
                // getBytes uses the platform default charset. The raw text goes first and the
                // properties are cleared before store, so store adds no entries, only its header
                // comment, and the file holds just the caller's lines.
                fileOutputStream.write( content.getBytes() );
                _properties.clear();
                _properties.store( fileOutputStream, null );
            }
            // The success alert appears only if both writes finished without an IOException.
            DialogGigaUtil.alertSuccess( "ipass.controller.reader.select" );
            // Reloading reads the new lines back into _properties for later lookups and
            // validadeControllerID, and rewrites the file in properties format.
            loadProperties();

        } catch( FileNotFoundException e ) {
            Log.LOGGER.error( "Exception: " + e.getMessage(), e );
        } catch( IOException e ) {
            Log.LOGGER.error( "Exception: " + e.getMessage(), e );
        }
    }

    /**
     * If the file is missing, opening it throws FileNotFoundException, so nothing is seeded or
     * written and _properties stays empty; this method never creates the file.
     */
    private void loadProperties() {
        try {
            _properties = new Properties();
            try( FileInputStream fileInputStream = new FileInputStream( fileName ) ) {
                _properties.load( fileInputStream );
            }
            // An existing but empty file gets the three current keys with empty values, which the
            // store below writes out.
            if( _properties.isEmpty() ) {
                _properties.put( "ipass.label.controller.model.1", "" );
                _properties.put( "ipass.label.controller.model.2", "" );
                _properties.put( "ipass.label.controller.model.3", "" );
            } else if( _properties.containsKey( "Biometrico" ) || 
                       _properties.containsKey( "Mifare" ) || 
                       _properties.containsKey( "Veicular" ) ) {
                // migrate the old key names to the current ones; an old key that is missing keeps
                // the current key's value, or empty without one
                _properties.put( "ipass.label.controller.model.2", _properties
                        .getProperty( "Biometrico", _properties.getProperty( "ipass.label.controller.model.2", "" ) ) );
                // Each old key is removed right after it is copied, so later loads find none and
                // the migration runs only once per file.
                _properties.remove( "Biometrico" );
                _properties.put( "ipass.label.controller.model.3", _properties
                        .getProperty( "Mifare", _properties.getProperty( "ipass.label.controller.model.3", "" ) ) );
                _properties.remove( "Mifare" );
                _properties.put( "ipass.label.controller.model.1", _properties
                        .getProperty( "Veicular", _properties.getProperty( "ipass.label.controller.model.1", "" ) ) );
                _properties.remove( "Veicular" );
            }
            // The properties are written back after every successful load, even when nothing
            // changed, so each read also rewrites the file.
            try( FileOutputStream fileOutputStream = new FileOutputStream( fileName ) ) {
                _properties.store( fileOutputStream, null );
            }
        } catch( FileNotFoundException e ) {
            Log.LOGGER.error( "Exception: " + e.getMessage(), e );
        } catch( IOException e ) {
            Log.LOGGER.error( "Exception: " + e.getMessage(), e );
        }
    }

    /**
     * The first call creates the instance, which loads the file; later calls return that same
     * instance.
     */
    public static ReaderControllerFile getInstance() {
        if( _readerControllerFile == null ) {
            _readerControllerFile = new ReaderControllerFile();
        }
        return _readerControllerFile;
    }

    /**
     * Compares the notification's controller ID, as text, with every value now held, without
     * reloading; for example, ID 12 matches a stored value of 12 under any key. Returns false when
     * nothing is loaded.
     */
    public boolean validadeControllerID( NotifyVO notifyVO ) {
        for( Object object : _properties.values() ) {
            if( object != null && object instanceof String
                    && String.valueOf( notifyVO.getControllerID() ).equals( object ) ) {
                return true;
            }
        }
        return false;
    }

}
