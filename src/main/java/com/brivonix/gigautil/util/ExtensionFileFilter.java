package com.brivonix.gigautil.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files with one of the given extensions, in
 * any letter case.
 */
public class ExtensionFileFilter extends FileFilter {

	private String _description;
	private String[] _extensions;

	public ExtensionFileFilter(String description, String... extensions) {
		_description = description;
		_extensions = extensions;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return false;
		}
		String ext = name.substring(dot + 1);
		for (String extension : _extensions) {
			if (ext.equalsIgnoreCase(extension)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getDescription() {
		return _description;
	}
}
