/*
 * Counts failed attempts per operator name and persists them as one serialized OperatorProperties
 * object in operatorBlockedProperties.bin, relative to the working directory. Every public method
 * first reloads the object from that file, so the file holds the current counts, and the two
 * methods that change counts save the object back right after. An operator reads as blocked once
 * repeated setOperatorBlocked calls bring the stored count to five, and clearBlocked resets every
 * operator.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.gigautil.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class OperatorBlockedUtil {
	
	private static OperatorProperties _properties = null;
	/**
	 * Compared as text against the stored count, so it matches only the exact string "5".
	 */
	private static final String NUMBER_MAX_ATTEMPS = "5";
	
	/**
	 * verifica se operador foi bloqueado anteriormente
	 * @param userName
	 */
	public static boolean isOperatorBlocked(String userName){
		boolean blocked = false;
		
		loadProperties();
		String attemps = _properties.getAttemps().get(userName);
		
		if(attemps != null && attemps.equals(NUMBER_MAX_ATTEMPS)){
			blocked = true;
		}
		
		return blocked;
	}
	
	/**
	 * limpa as tentativas de todos os operadores
	 * 
	 */
	public static void clearBlocked(){
		loadProperties();
		_properties.setAttemps(new HashMap<String, String>());
		saveProperties();
	}
	
	/**
	 * incrementa o numero de tentativas do operador
	 */
	public static void setOperatorBlocked(String userName){
		loadProperties();
		
		// Worked example: with no entry "1" is stored; a stored "4" becomes 1 + 4 = 5, and the
		// operator then reads as blocked. A stored value that is not a decimal number makes
		// Integer.parseInt throw NumberFormatException.
		Integer attemp = 1;
		String attemps = _properties.getAttemps().get(userName);
		
		if(attemps != null){
			attemp += Integer.parseInt(attemps);
		}
		
		_properties.getAttemps().put(userName, String.valueOf(attemp));
		saveProperties();
	}
	
	
	/**
	 * carrega propriedades 
	 */
	private static void loadProperties(){
		
		File file = new File("operatorBlockedProperties.bin");
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		
		if (file.exists()) {
			
			// carrega informações
			try {
				fis = new FileInputStream(file);
				BufferedInputStream bis = new BufferedInputStream(fis);
				// An existing but empty file, as createNewFile leaves it, ends the stream header
				// read with an EOFException, which the IOException branch turns into fresh counts.
				ois = new ObjectInputStream(bis);
				
				_properties = (OperatorProperties)ois.readObject();
			} catch (FileNotFoundException e) {
				// FileNotFoundException and ClassNotFoundException keep the previous _properties,
				// or start with empty counts if nothing was loaded before.
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
			} catch (IOException e) {
				_properties = new OperatorProperties();
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
			} catch (ClassNotFoundException e) {
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
			} finally {
				// Closing the object stream also closes the streams under it, so the file stream
				// is closed directly only when the object stream was never built.
				if(ois != null ){
					try {
						ois.close();
					} catch (IOException e) {
						Log.LOGGER.error("Exception: " + e.getMessage(), e);
					}
				} else if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						Log.LOGGER.error("Exception: " + e.getMessage(), e);
					}
				}
			}
			
			
		} else { 
			// criando arquivo novo
			try {
				// If the file cannot be created, _properties keeps its previous value, or empty counts.
				if (file.createNewFile()) {
					_properties = new OperatorProperties();
					Log.LOGGER.debug("New operatorBlockedProperties file created");
				}
			} catch (IOException e) {
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
			}
		}
		// Ensures that callers get a non-null object, whichever failure path ran.
		if (_properties == null) {
			_properties = new OperatorProperties();
		}
	}
	
	/**
	 * salva propriedades
	 */
	private static void saveProperties(){
		
		File file = new File("operatorBlockedProperties.bin");
		ObjectOutputStream oos = null;
		
		try {
			FileOutputStream fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			oos = new ObjectOutputStream(bos);
			oos.writeObject(_properties);
			
		} catch (FileNotFoundException e) {
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		} catch (IOException e) {
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		} finally {
			// Closing flushes the buffered bytes to the file; until then the written object may
			// still sit in the buffer.
			if(oos != null){
				try {
					oos.close();
				} catch (IOException e) {
					Log.LOGGER.error("Exception: " + e.getMessage(), e);
				}
			}
		}
	}

}
