/*
 * Keeps the camera list in one shared instance, serialized as a single ArrayList to
 * "cftvsCams.bin" in the working directory. retrieveCFTVByDoor loads the list on demand and
 * returns the first camera whose door matches. saveCFTVsOnFile overwrites the file and drops the
 * cached list, so the next lookup reads the file again. Every method on the instance is
 * synchronized, so loads, saves and lookups do not interleave.
 */
package com.brivonix.giga.cftv;

import com.brivonix.giga.gui.om.DoorsDetails;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.CFTV;
import com.brivonix.gigautil.vo.Doors;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class HandleCFTVFile {

	private ArrayList<CFTV> _cftvs = null;
	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	private static HandleCFTVFile _instance = null;
	
	private HandleCFTVFile() {
		
	}
	
	public static synchronized HandleCFTVFile getInstance() {
		if(_instance == null) {
			_instance = new HandleCFTVFile();
		}		
		return _instance;
	}
	
	@SuppressWarnings("unchecked")
	public synchronized ArrayList<CFTV> loadCFTVsFromFile(){
		
		File file = new File("cftvsCams.bin");
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		
		// An existing empty file fails while the stream header is read, with an IOException that
		// leaves an empty list. A FileNotFoundException or ClassNotFoundException keeps whatever
		// list was cached before, which may be null.
		if(file.exists()) {
			try {
				fis = new FileInputStream(file);
				BufferedInputStream bis = new BufferedInputStream(fis);
				ois = new ObjectInputStream(bis);
				_cftvs = (ArrayList<CFTV>) ois.readObject();
			} catch (FileNotFoundException ex) {
				Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
			} catch (IOException ex) {
				_cftvs = new ArrayList<>();
				Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
			} catch (ClassNotFoundException ex) {
				Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
			}finally {
				// Closing the object stream also closes the buffered and file streams it wraps.
				// The file stream is closed on its own only when the object stream was never
				// built.
				if(ois != null) {
				      try { 
				    	  ois.close(); 
				      } catch (IOException ex) { 
				    	  Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
				      }
				} else if(fis != null) {
				      try {
				    	  fis.close();
				      } catch (IOException ex) {
				    	  Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
				      }
				}
			}
		}else {
			try {
				// If the file cannot be created, whether it returns false or throws, _cftvs keeps
				// its previous value, which may be null.
				if(file.createNewFile()) {
					_cftvs = new ArrayList<>();
					Log.LOGGER.debug("New cftv file created");
				}
			} catch (IOException ex) {
				Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
			}
		}
		
		return _cftvs;
	}
	
	public synchronized void saveCFTVsOnFile(ArrayList<CFTV> loadedCftvsByDoors) {
		
		File file = new File("cftvsCams.bin");
		ObjectOutputStream oos = null;
		
		try {
			FileOutputStream fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			oos = new ObjectOutputStream(bos);
			// The whole list is written, replacing everything the file held before.
			oos.writeObject(loadedCftvsByDoors);
		} catch (FileNotFoundException e) {
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		} catch (IOException e) {
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		} finally {
			if(oos != null) {
			      try { 
			    	  oos.close(); 
			      } catch (IOException ex) {
			    	  Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
			      }
			}
		}

		// The cache is cleared so the next lookup rereads what was just written rather than an
		// older list.
		_cftvs = null;
	}
	
	public synchronized CFTV retrieveCFTVByDoor(final Object item) {
		
		// The list is reloaded whenever it is null, which includes after each save and after a
		// load that failed.
		if(_cftvs == null) {
			//Carrega arquivo
			loadCFTVsFromFile();
		}
		
		if(item instanceof DoorsDetails) {
			
			//CFTV por detalhes de porta
			final DoorsDetails doorsDetails = (DoorsDetails) item;
			
			if(doorsDetails.getController() != null && _cftvs != null) {
			
				for(CFTV cftv : _cftvs) {
					//Retorna a primeira câmera associada à porta
					if(doorsDetails.getController().getDoors().get(0).getDoorId().equals(cftv.getDoor().getDoorId())) {
						return cftv;
					}
				}
			}
		}else if(item instanceof Doors) {
			
			// CFTV por lista de porta
			if(_cftvs != null) {
			
				final Doors door = (Doors) item;
				
				for(CFTV cftv : _cftvs) {
					if(door.getDoorId().equals(cftv.getDoor().getDoorId())) {
						return cftv;
					}
				}
			}
		}

		// Reached for any other item type, when no list could be loaded, or when no camera
		// matches.
		return null;
	}
}
