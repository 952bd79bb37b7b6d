package com.brivonix.giga.gui.menu.help.control;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JEditorPane;

/**
 * Reads the remote version page and decides whether the local version is current.
 */
public class ControlCheckUpdate {

	/**
	 * Check update constructor
	 */
	public ControlCheckUpdate() {
	}

	/** A página inteira do server */
	private String _html = null; 

	/**
	 * Receive data
	 * @return String with the html of the version page, or null on failure
	 */
	private String pageReader() {
		try {
			URL url = new URL(BundleUtil.getString("ipass.url.check.update"));
			try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
			String inputLine;
			StringBuilder bufferString = new StringBuilder();
			// Lines are joined with no separator, so line breaks in the page are dropped.
			while ((inputLine = in.readLine()) != null) {
				bufferString.append(inputLine);
			}
			return bufferString.toString();
			}
		} catch (Exception e) {
			// Any failure to open or read the page is logged, and null is returned to mean "server
			// unreachable".
			Log.LOGGER.error("Exception: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Verify validity of update
	 * @return true if the current version is up to date, false otherwise
	 */
	public boolean validateVersion() {
		_html = pageReader();
		String currentVersion = BundleUtil.getString("ipass.version");
		// A null page means the check could not be made, and that is reported as not up to date.
		if(_html != null) {
			//verifica se está atualizado o PDV em uma primeira instância
			if(_html.contains(currentVersion)) {
				return true;
			}
			//Agora verifica se a versão é superior a do servidor
			int indexStart = _html.indexOf("<h2 align=\"center\">Última Versão");
			if(indexStart != -1) {
				// The searched heading is 32 characters long. One more character is skipped, then
				// four are taken, for example "2.15".
				String lastVersion = _html.substring(indexStart + 33, indexStart + 37);
				float version;
				try {
					version = Float.parseFloat(lastVersion.trim());
					// The local version must contain a space followed by a number, for example "V
					// 2.10" gives 2.1. Being a float comparison, "2.10" and "2.1" count as equal.
					float currVer = Float.parseFloat(currentVersion.split(" ")[1].trim());
					if(currVer > version) {
						return true;
					}
				} catch(Exception e) {
					Log.LOGGER.error("Exception: " + e.getMessage(), e);
					return false;
				}
			}
		}
		return false;
	}
	
	/**
	 * Return the JEditorPane instance
	 * @return JEditorPane instance
	 */
	public JEditorPane getCheckVersionPage() {
		JEditorPane jEditorPane = new JEditorPane();
		jEditorPane.setEditable(false);
		jEditorPane.setContentType("text/html");
		// This check must run before _html is tested below, because it is what fills _html.
		boolean valid = validateVersion();
		if(valid) {
			jEditorPane.setText("<html><h1 align=\"center\">" + 
					BundleUtil.getMsg("ipass.msg.last.version") + "<br />" + 
					BundleUtil.getString("ipass.version") + 
					"</h1></html>");
		} else if(_html != null) {
			jEditorPane.setText(_html);
		} else {
			jEditorPane.setText("<html><h1 align=\"center\">" + 
					BundleUtil.getMsg("ipass.msg.last.version.server.off") + 
					"</h1></html>");
		}
		return jEditorPane;
	}
	
	/**
	 * Return the HTML String
	 * @return html String
	 */
	public String getHtml() {
		return _html;
	}
	
}
