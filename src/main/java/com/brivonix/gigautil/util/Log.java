/*
 * Holds one shared log4j logger, set up when the class loads.
 */
package com.brivonix.gigautil.util;

import java.io.File;

import org.apache.log4j.Logger;

public class Log{
	
	public static Logger LOGGER = null;
	
	static{
		// Relative path, so the directory is created under the working directory.
		final File fileDir = new File("log");
		fileDir.mkdir();
		LOGGER = Logger.getLogger(Log.class);
	}

}
