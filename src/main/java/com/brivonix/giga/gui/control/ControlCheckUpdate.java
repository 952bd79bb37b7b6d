package com.brivonix.giga.gui.control;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JEditorPane;

/**
 * Check program version.
 * 
 */
public class ControlCheckUpdate {
	private String _html = null;

	/**
	 * Constructor
	 */
	public ControlCheckUpdate() {}

	/**
	 * Reads the update check page configured in the bundle.
	 * @return String - html string site
	 */
	private String pageReader() {
		try {
			URL url = new URL(BundleUtil.getString("ipass.url.check.update"));
			try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {

			StringBuilder sb = new StringBuilder();
			String inputLine;

			// Lines are joined without separators. Returns null on any failure, which is logged
			// without a stack trace.
			while ((inputLine = in.readLine()) != null)
				sb.append(inputLine);
			return sb.toString();
			}
		} catch (Exception ex) {
			Log.LOGGER.error("Exception: " + ex.getMessage());
			return null;
		}
	}

	/**
	 * Validates the program version.
	 * @return Boolean - State indication
	 */
	public boolean validateVersion() {
		_html = pageReader();
		String currentVersion = BundleUtil.getString("ipass.version");
		if (_html == null) {
			return false;
		} else if (_html.contains(currentVersion)) {
			return true;
		} else {
			float atualVersion = 0;
			float versionRemote = 0;
			int index = _html.indexOf("<h2 align=\"center\">\u00daltima Vers\u00e3o");
			if (index != -1) {
				// The marker is 32 characters long. This takes the 4 characters that start one
				// past it.
				String version = _html.substring(index + 33, index + 37);

				try {
					versionRemote = Float.parseFloat(version.trim());
					// The current version must read "<word> <number>"; its second token is
					// compared. Equal versions return false.
					atualVersion = Float.parseFloat(currentVersion.split(" ")[1].trim());
					if (atualVersion > versionRemote) {
						return true;
					} else {
						return false;
					}
				} catch (Exception e) {
					Log.LOGGER.error("Exception: " + e.getMessage(), e);
					// A version that cannot be parsed is not compared, so it is not taken as up to date.
					return false;
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * Gets the JEditorPane with version information.
	 * @return JEditorPane
	 */
	public JEditorPane getCheckVersionPage() {

		JEditorPane editorPane = new JEditorPane();
		editorPane.setEditable(false);
		editorPane.setContentType("text/html");

		// Shows the current version when up to date, the fetched page when it is newer, and a
		// server-off message when the fetch failed.
		if (validateVersion()) {
			editorPane.setText("<html><h1 align=\"center\">"
					+ BundleUtil.getMsg("ipass.msg.last.version") + "<br />"
					+ BundleUtil.getString("ipass.version") + "</h1></html>");
		} else if (_html != null) {
			editorPane.setText(_html);
		} else {
			editorPane.setText("<html><h1 align=\"center\">"
					+ BundleUtil.getMsg("ipass.msg.last.version.server.off") + "</h1></html>");
		}
		return editorPane;
	}
	
	/**
	 * Returns the retrieved HTML from the website.
	 * @return String
	 */
	public String getHtml() {
		return _html;
	}

}
