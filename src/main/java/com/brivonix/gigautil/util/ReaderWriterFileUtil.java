/*
 * Saves and loads a single object in a file with Java serialization. Failures are logged, not
 * thrown: readerObj then returns null, as it also does for a stored null, and writerObj returns
 * false.
 */
package com.brivonix.gigautil.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public class ReaderWriterFileUtil {
	
	public static Object readerObj(File f) {
		Object obj = null;
		try {
		
			FileInputStream fis = new FileInputStream(f);
			try {
				ObjectInputStream in = new ObjectInputStream(fis);
				obj = in.readObject();
				in.close();
			} finally {
				// Runs even when the ObjectInputStream constructor fails on a bad header, so the
				// file handle is still released.
				fis.close();
			}
		} catch (FileNotFoundException e) {
			Log.LOGGER.error(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
		} catch (IOException e) {
			Log.LOGGER.error(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
		} catch (ClassNotFoundException e) {
			// Raised when the stored object's class is not on the classpath.
			Log.LOGGER.error(new StringBuilder("Exception").append(e.getMessage()).toString(),e);
		}
		return obj;
	}
		
	public static boolean writerObj(File f, Object vo) {
		boolean success = true;
		try {
			// Creates the file or truncates an existing one before anything is written.
			FileOutputStream fos = new FileOutputStream(f);
			try {
				ObjectOutput out = new ObjectOutputStream(fos);
				// An object that is not Serializable throws NotSerializableException, an
				// IOException, so the method returns false.
				out.writeObject(vo);
				out.close();
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			success = false;
			Log.LOGGER.error(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
		}
		return success;
	}

}
