/*
 * Handles the reader-controller dialog's buttons and data. On construction it fills the dialog's
 * three combo boxes with controllers fetched through SocketDispatcher and preselects those whose
 * IDs are stored in the ReaderControllerFile singleton. On save it writes the chosen IDs back as
 * key=value lines. It reaches the combos only through the dialog's getters, and both loading and
 * saving key each role by the same ControllerModelEnum label.
 */
package com.brivonix.giga.gui.menu.config.reader.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.menu.config.reader.ReaderControllerDialog;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class ReaderControllerControl implements ActionListener{
	
	private ReaderControllerDialog _readerControllerDialog = null;
	/**
	 * Shared singleton, so every instance of this class reads and writes the same config file.
	 */
	private ReaderControllerFile _rcFile = ReaderControllerFile.getInstance();
	
	
	public ReaderControllerControl( ReaderControllerDialog readerControllerDialog ) {
		_readerControllerDialog = readerControllerDialog;
		// Loading here means the combos are filled while the dialog is still being built.
		loadComboControllers();
	}
	
	public ReaderControllerDialog getReaderControllerDialog() {
		return _readerControllerDialog;
	}


	/**
	 * Only the SAVE and CANCEL commands act and any other command is ignored; cancel disposes
	 * without writing anything.
	 */
	@Override
	public void actionPerformed( ActionEvent e ) {
		if( e.getActionCommand().equals( "SAVE" )) {
			save();
		} else if( e.getActionCommand().equals( "CANCEL" ) ) {
			getReaderControllerDialog().dispose();
		}
	}

	/**
	 * Builds three lines, one per role, in the form label=id, and hands them to recordFile, which
	 * replaces the file's content. A role with no selection (index -1) or with a non-Controller
	 * selection, such as the none entry at index 0, gets an empty value. For example, with
	 * fingerprint controller ID 7 chosen and none left in the other two, the text is the biometric
	 * label followed by =7, then the MIFARE and vehicle labels each followed by = alone, each line
	 * ended by a newline.
	 */
	private void save() {
		String file = ControllerModelEnum.BIOMETRIC.getLabel() + "=";
		Controller controller = null;
		int index = getReaderControllerDialog().getComboFingerprint().getSelectedIndex();
		Object obj = null;
		if( index != -1 ) {
			obj = getReaderControllerDialog().getComboFingerprint().getItemAt( index );
			if( obj instanceof Controller ) {
				controller = (Controller)obj;
				file += controller.getControllerId().toString();
			}
		}
		file += "\n";
		file += ControllerModelEnum.MIFARE.getLabel() + "=";
		index = getReaderControllerDialog().getComboCard().getSelectedIndex();
		if( index != -1 ) {
			obj = getReaderControllerDialog().getComboCard().getItemAt( index );
			if( obj instanceof Controller ) {
				controller = (Controller)obj;
				file += controller.getControllerId().toString();
			}
		}
		file += "\n";
		
		file += ControllerModelEnum.VEHICLE.getLabel() + "=";
		
		index = getReaderControllerDialog().getComboRemoteControl().getSelectedIndex();
		if( index != -1 ) {
			obj = getReaderControllerDialog().getComboRemoteControl().getItemAt( index );
			if( obj instanceof Controller ) {
				controller = (Controller)obj;
				file += controller.getControllerId().toString();
			}
		}
		file += "\n";
		_rcFile.recordFile( file );
		// The dialog closes after recordFile returns even if the write failed, because recordFile
		// catches and logs I/O errors.
		getReaderControllerDialog().dispose();
	}
	
	/**
	 * removeAllItems runs first so that calling this again refreshes the combos without
	 * duplicating entries.
	 */
	public void loadComboControllers() {
		 getReaderControllerDialog().getComboFingerprint().removeAllItems();
		 getReaderControllerDialog().getComboCard().removeAllItems();
		 getReaderControllerDialog().getComboRemoteControl().removeAllItems();

		// Each combo starts with the none-label String at index 0; it is not a Controller, so save
		// writes an empty ID while it stays selected.
		getReaderControllerDialog().getComboFingerprint().addItem( BundleUtil.getString( "ipass.reader.controller.label.none" ));
		getReaderControllerDialog().getComboCard().addItem( BundleUtil.getString( "ipass.reader.controller.label.none" ));
		getReaderControllerDialog().getComboRemoteControl().addItem( BundleUtil.getString( "ipass.reader.controller.label.none" ));

		String aux = "";
		int bioIndex = -1;
		int mifareIndex = -1;
		int vehicleIndex = -1;
		
		aux = _rcFile.getValueFromKey( ControllerModelEnum.BIOMETRIC.getLabel());
		// A missing key or empty value becomes -1, meaning nothing stored; any other non-numeric
		// value makes Integer.parseInt throw NumberFormatException, which is not caught here.
		bioIndex = (aux == null || aux.equals( "" )) ? -1 : Integer.parseInt( aux );		

		aux = _rcFile.getValueFromKey( ControllerModelEnum.MIFARE.getLabel());
		mifareIndex = (aux == null || aux.equals( "" )) ? -1 : Integer.parseInt( aux );	
		
		aux = _rcFile.getValueFromKey( ControllerModelEnum.VEHICLE.getLabel());
		vehicleIndex = (aux == null || aux.equals( "" )) ? -1 : Integer.parseInt( aux );
		

		Controller c = new Controller();
		c.setReader( true );
		// Asks for the controllers flagged as readers with the RETRIEVE command; the response is
		// cast to a list unchecked, so every element must be a Controller or the cast in the loop
		// throws ClassCastException.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request( c, CommandsConstant.RETRIEVE );
		@SuppressWarnings("unchecked")
		ArrayList<Object> objList = (ArrayList<Object>)response.getObject();
		for( Object object : objList ) {
			// Three independent checks add a controller to each combo whose model it matches.
			// Matching the stored ID selects it, so if several share that ID, the last one added
			// stays selected.
			Controller controller = (Controller)object;
			
			if( controller.getModel().equals( ControllerModelEnum.BIOMETRIC.getValue() ) ) {
				getReaderControllerDialog().getComboFingerprint().addItem( controller );
				if( controller.getControllerId().equals( bioIndex ) ) {
					getReaderControllerDialog().getComboFingerprint().setSelectedItem( controller );
				}
			}
			if( controller.getModel().equals( ControllerModelEnum.MIFARE.getValue() ) ) {
				getReaderControllerDialog().getComboCard().addItem( controller );
				if( controller.getControllerId().equals( mifareIndex ) ) {
					getReaderControllerDialog().getComboCard().setSelectedItem( controller );
				}
			}
			if( controller.getModel().equals( ControllerModelEnum.VEHICLE.getValue() ) ) {
				getReaderControllerDialog().getComboRemoteControl().addItem( controller );
				if( controller.getControllerId().equals( vehicleIndex ) ) {
					getReaderControllerDialog().getComboRemoteControl().setSelectedItem( controller );
				}
			}
		}
	}
}
