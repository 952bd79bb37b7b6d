/*
 * Runs the server-address dialog. When it is built, it fills the dialog from
 * serverAddress.properties. It then reacts to the dialog's buttons and radio buttons, and writes a
 * new address and port back to that file. The IP and DNS radio buttons decide which text field can
 * be edited. Saving checks the active field, stores both keys, closes the dialog and may restart
 * the socket connection through the main frame. Every method reads the dialog's fields through the
 * one dialog given to the constructor, so that dialog is the state they share.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketManager;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.giga.view.ServerConnectionDialog;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.IPAddressValidator;
import com.brivonix.gigautil.util.Log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

public class ServerConnectionDialogControl implements ActionListener{
	
	private ServerConnectionDialog _serverConnectionDialog = null;
	private IPAddressValidator _ipValidator = null;
	private MainFrame _mainFrame = null;
	
	public ServerConnectionDialogControl(JDialog dialog, MainFrame mainFrame) {
		// Any JDialog that is not a ServerConnectionDialog fails here with a ClassCastException.
		_serverConnectionDialog = (ServerConnectionDialog) dialog;
		_mainFrame = mainFrame;
		// The same validator decides IP versus DNS both when loading the stored address and when
		// saving a typed one.
		_ipValidator = new IPAddressValidator();
		// Loading runs inside the constructor, so the dialog's fields must already exist when this
		// control is created.
		loadFields();
	}
	
	public ServerConnectionDialog getServerConnectionDialog() {
		return _serverConnectionDialog;
	}
	
	public MainFrame getMainFrame() {
		return _mainFrame;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Events are routed by source type and action command; buttons or radios with any other
		// command do nothing.
		if(e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();
			String actionCommand = button.getActionCommand();
			if(actionCommand.equals("SAVE")) {
				save();
			}
			if(actionCommand.equals("CANCEL")) {
				cancel();
			}
		}
		if(e.getSource() instanceof JRadioButton) {
			JRadioButton radio = (JRadioButton) e.getSource();
			String actionCommand = radio.getActionCommand();
			if(actionCommand.equals("IP")) {
				radioIP();
			}
			if(actionCommand.equals("DNS")) {
				radioDNS();
			}
		}
	}

	private void radioDNS() {
		// Switching mode clears both fields, so text typed under the other mode is lost; the
		// active radio gets the obrigatory label key.
		getServerConnectionDialog().getTextFieldDNS().setText("");
		getServerConnectionDialog().getTextFieldIP().setText("");
		getServerConnectionDialog().getTextFieldIP().setEnabled(false);
		getServerConnectionDialog().getTextFieldDNS().setEnabled(true);
		getServerConnectionDialog().getRadioIP().setText(BundleUtil.getString("ipass.label.config.connection.ip"));
		getServerConnectionDialog().getRadioDNS().setText(BundleUtil.getString("ipass.label.config.connection.obrigatory.dns"));
	}

	private void radioIP() {
		getServerConnectionDialog().getTextFieldIP().setText("");
		getServerConnectionDialog().getTextFieldDNS().setText("");
		getServerConnectionDialog().getTextFieldDNS().setEnabled(false);
		getServerConnectionDialog().getTextFieldIP().setEnabled(true);
		getServerConnectionDialog().getRadioIP().setText(BundleUtil.getString("ipass.label.config.connection.obrigatory.ip"));
		getServerConnectionDialog().getRadioDNS().setText(BundleUtil.getString("ipass.label.config.connection.dns"));
	}

	private void save() {
		// An empty port stops the save with an error before the file is opened; the address is
		// checked later, depending on the mode.
		if(getServerConnectionDialog().getTextFieldPort().getText().isEmpty()) {
			JOptionPane.showMessageDialog(getServerConnectionDialog(), BundleUtil.getMsg("ipass.error.fields"),  BundleUtil.getString("ipass.title.error"), JOptionPane.ERROR_MESSAGE);
		}else {
			Properties config = new Properties();
			String filePath = "serverAddress.properties";
			try {
				// The existing file is loaded first, so storing it keeps any other keys it holds.
				// If the file is missing, the store below creates it.
				try (FileInputStream in = new FileInputStream(filePath)) {
					// Because the file is loaded into the same Properties first, any key other
					// than address and port survives the rewrite.
					config.load(in);
				} catch (FileNotFoundException e) {
					// No settings file yet: there are no other keys to keep.
				}
				if(getServerConnectionDialog().getRadioIP().isSelected()) {
					// IP mode needs both the required check and a valid IP format; if either
					// fails, the error message is shown and nothing is written.
					if(ValidatorCommonUtil.validateTextFieldRequired(getServerConnectionDialog().getTextFieldIP()) && _ipValidator.validate(getServerConnectionDialog().getTextFieldIP().getText())) {
						config.setProperty("ipass.socket.address", getServerConnectionDialog().getTextFieldIP().getText());
						config.setProperty("ipass.socket.port", getServerConnectionDialog().getTextFieldPort().getText());
						try (FileOutputStream out = new FileOutputStream(filePath)) {
							config.store(out, "");
						}
						// The dialog closes only after the file has been written, so a failed
						// write leaves it open.
						getServerConnectionDialog().dispose();
						// When a connection is up, the user chooses whether to restart now; when
						// none is up, a success alert is shown and a restart always follows.
						if(SocketManager.getInstance().isConnected()) {
							int option = CommonGuiUtil.confirm("ipass.restart.change.addressserver", "ipass.title.confirm");
							if(option == JOptionPane.YES_OPTION) {
								restartConnection();
							}
						}else {
							CommonGuiUtil.alertSuccess(BundleUtil.getMsg("ipass.change.addressserver"), BundleUtil.getString("ipass.title.confirm"));
							restartConnection();
						}
					}else {
						JOptionPane.showMessageDialog(getServerConnectionDialog(), BundleUtil.getMsg("ipass.msg.invalid.ip"),  BundleUtil.getString("ipass.title.error"), JOptionPane.ERROR_MESSAGE);
					}
				}else {
					// DNS mode applies only the required check, and this branch has no else, so a
					// failed check shows no message from this method.
					if(ValidatorCommonUtil.validateTextFieldRequired(getServerConnectionDialog().getTextFieldDNS())) {
						config.setProperty("ipass.socket.address", getServerConnectionDialog().getTextFieldDNS().getText());
						config.setProperty("ipass.socket.port", getServerConnectionDialog().getTextFieldPort().getText());
						try (FileOutputStream out = new FileOutputStream(filePath)) {
							config.store(out, "");
						}
						getServerConnectionDialog().dispose();
						if(SocketManager.getInstance().isConnected()) {
							int option = CommonGuiUtil.confirm("ipass.restart.change.addressserver", "ipass.title.confirm");
							if(option == JOptionPane.YES_OPTION) {
								restartConnection();
							}
						}else {
							CommonGuiUtil.alertSuccess(BundleUtil.getMsg("ipass.change.addressserver"), BundleUtil.getString("ipass.title.confirm"));
							restartConnection();
						}
					}
				}
			} catch (FileNotFoundException e) {
				// A read or write failure is only logged; the dialog stays open because dispose
				// was not reached.
				Log.LOGGER.error(e);
			} catch (IOException e) {
				Log.LOGGER.error(e);
			}
		}
	}
	
	public void cancel() {
		// The dialog closes only on a YES answer; nothing is saved either way.
		int response = CommonGuiUtil.confirm("ipass.msg.confirmCancel", "ipass.title.warning");
		if(response == JOptionPane.YES_OPTION) {
			_serverConnectionDialog.dispose();
		}
	}

	private void restartConnection() {
		SocketManager socketManager = SocketManager.getInstance();
		// If a connection is still open, the user is logged out before the socket is stopped.
		if (socketManager != null) {
			if(socketManager.isConnected()) {
				getMainFrame().getMenuPanel().getMenuPanelControl().logout();
			}
			socketManager.stop();
		}
		try {
			// A 500 ms pause separates the stop from the new start; an interrupt is printed and
			// the restart still goes ahead.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Communication restarts through the main frame, which is expected to pick up the address
		// just stored.
		getMainFrame().getInitializeControl().startCommunication();
	}

	public void loadFields() {
		Properties config = new Properties();
		// The relative name resolves against the working directory, the same file that save
		// writes.
		String arquivo = "serverAddress.properties";
		try {
			try (FileInputStream in = new FileInputStream(arquivo)) {
				config.load(in);
			}
			getServerConnectionDialog().getTextFieldPort().setText(config.getProperty("ipass.socket.port"));
			String address = config.getProperty("ipass.socket.address");
			// A stored value that passes the IP check selects IP mode; any other value, including
			// a host name, selects DNS mode.
			if(_ipValidator.validate(address)) {
				getServerConnectionDialog().getTextFieldDNS().setText("");
				getServerConnectionDialog().getTextFieldDNS().setEnabled(false);
				getServerConnectionDialog().getRadioDNS().setText(BundleUtil.getString("ipass.label.config.connection.dns"));
				getServerConnectionDialog().getRadioIP().setSelected(true);
				getServerConnectionDialog().getRadioIP().setText(BundleUtil.getString("ipass.label.config.connection.obrigatory.ip"));
				getServerConnectionDialog().getTextFieldIP().setText(address);
			}else {
				getServerConnectionDialog().getTextFieldIP().setText("");
				getServerConnectionDialog().getTextFieldIP().setEnabled(false);
				getServerConnectionDialog().getRadioIP().setSelected(false);
				getServerConnectionDialog().getRadioIP().setText(BundleUtil.getString("ipass.label.config.connection.ip"));
				getServerConnectionDialog().getRadioDNS().setSelected(true);
				getServerConnectionDialog().getRadioDNS().setText(BundleUtil.getString("ipass.label.config.connection.obrigatory.dns"));
				getServerConnectionDialog().getTextFieldDNS().setText(address);
			}
		} catch (FileNotFoundException e) {
			// A missing file is logged and the fields keep the state the dialog created them with.
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		} catch (IOException e) {
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		} 
	}
	
}
