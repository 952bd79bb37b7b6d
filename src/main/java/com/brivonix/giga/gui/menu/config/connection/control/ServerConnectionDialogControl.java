/*
 * Edits the server address and port kept in serverAddress.properties, in the working directory.
 * The constructor fills the dialog's fields from that file. The IP and DNS radio buttons choose
 * which address field is editable and which label shows the required marker. Save checks the
 * input, writes the address and port back, closes the dialog and may restart the socket
 * connection. Cancel closes the dialog after the user confirms, without writing anything.
 */
package com.brivonix.giga.gui.menu.config.connection.control;

import com.brivonix.giga.control.communication.SocketManager;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.config.connection.ServerConnectionDialog;
import com.brivonix.gigautil.util.BundleUtil;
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

public class ServerConnectionDialogControl implements ActionListener
{
	private ServerConnectionDialog _serverConnectionDialog = null;
	private IPAddressValidator _ipValidator = null;
	private MainFrame _mainFrame = null;

	public ServerConnectionDialogControl(JDialog dialog, MainFrame mainFrame)
	{

		// The cast requires the given dialog to be a ServerConnectionDialog; any other JDialog
		// throws ClassCastException here.
		_serverConnectionDialog = (ServerConnectionDialog) dialog;

		_mainFrame = mainFrame;

		_ipValidator = new IPAddressValidator();

		// loadFields reads both the dialog and the validator, so it must run after they are
		// assigned.
		loadFields();

	}

	public ServerConnectionDialog getServerConnectionDialog()
	{
		return _serverConnectionDialog;
	}

	public MainFrame getMainFrame()
	{
		return _mainFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The source type is checked first and then the action command. A command other than the
		// four handled here does nothing.
		if (e.getSource() instanceof JButton)
		{
			JButton button = (JButton) e.getSource();
			String actionCommand = button.getActionCommand();

			if (actionCommand.equals("SAVE"))
			{
				save();
			}
			if (actionCommand.equals("CANCEL"))
			{
				cancel();
			}
		}

		if (e.getSource() instanceof JRadioButton)
		{
			JRadioButton radio = (JRadioButton) e.getSource();
			String actionCommand = radio.getActionCommand();

			if (actionCommand.equals("IP"))
			{
				radioIP();
			}
			if (actionCommand.equals("DNS"))
			{
				radioDNS();
			}
		}
	}

	private void radioDNS()
	{
		// Both fields are cleared so that text typed in IP mode is not carried into DNS mode. The
		// required marker also moves from the IP label to the DNS label.
		getServerConnectionDialog().getTextFieldDNS().setText("");
		getServerConnectionDialog().getTextFieldIP().setText("");
		getServerConnectionDialog().getTextFieldIP().setEnabled(false);
		getServerConnectionDialog().getTextFieldDNS().setEnabled(true);

		getServerConnectionDialog().getRadioIP().setText(BundleUtil.getString("ipass.label.config.connection.ip"));
		getServerConnectionDialog().getRadioDNS().setText(BundleUtil.getString("ipass.label.config.connection.obrigatory.dns"));

	}

	private void radioIP()
	{
		// This mirrors radioDNS: both fields are cleared, and the required marker moves to the IP
		// label.
		getServerConnectionDialog().getTextFieldIP().setText("");
		getServerConnectionDialog().getTextFieldDNS().setText("");
		getServerConnectionDialog().getTextFieldDNS().setEnabled(false);
		getServerConnectionDialog().getTextFieldIP().setEnabled(true);

		getServerConnectionDialog().getRadioIP().setText(BundleUtil.getString("ipass.label.config.connection.obrigatory.ip"));
		getServerConnectionDialog().getRadioDNS().setText(BundleUtil.getString("ipass.label.config.connection.dns"));
	}

	private void save()
	{

		// An empty port is rejected before the file is read. The address check comes later and
		// depends on which radio button is selected.
		if (getServerConnectionDialog().getTextFieldPort().getText().isEmpty())
		{
			DialogGigaUtil.alertError(BundleUtil.getMsg("ipass.error.fields"), getServerConnectionDialog());
		}
		else
		{
			Properties config = new Properties();
			String filePath = "serverAddress.properties";
			try
			{
				// The existing file is loaded first so other keys in it survive the store; if it
				// is missing, the store below creates it.
				try (FileInputStream in = new FileInputStream(filePath))
				{
					config.load(in);
				}
				catch (FileNotFoundException e)
				{
					// No settings file yet: there are no other keys to keep.
				}
				// In IP mode the text must be non-empty and must also pass IPAddressValidator. In
				// DNS mode, the else branch, non-empty text is enough.
				if (getServerConnectionDialog().getRadioIP().isSelected())
				{
					if ((ValidatorCommonUtil.validateTextFieldRequired(getServerConnectionDialog().getTextFieldIP())) && (_ipValidator.validate(getServerConnectionDialog().getTextFieldIP().getText())))
					{
						config.setProperty("ipass.socket.address", getServerConnectionDialog().getTextFieldIP().getText());
						config.setProperty("ipass.socket.port", getServerConnectionDialog().getTextFieldPort().getText());
						try (FileOutputStream out = new FileOutputStream(filePath))
						{
							// The store rewrites the whole file with the two keys set here,
							// together with any other keys loaded above.
							config.store(out, "");
						}
						// The dialog is closed before any prompt or restart, so a later failure
						// leaves it closed.
						getServerConnectionDialog().dispose();
						// While connected, the user is asked first and a restart happens only on
						// YES_OPTION (0). Any other answer keeps the current connection, and the
						// new values stay only in the file.
						if (SocketManager.getInstance().isConnected())
						{
							int option = DialogGigaUtil.confirm("ipass.restart.change.addressserver");
							// false = 1 e ok = 0
							if (option == JOptionPane.YES_OPTION)
							{
								restartConnection();
							}
						}
						else
						{
							// With no live connection, the change is announced and the restart
							// follows without asking.
							DialogGigaUtil.alertSuccess(BundleUtil.getMsg("ipass.change.addressserver"));
							restartConnection();
						}
					}
					else
					{
						DialogGigaUtil.alertError(BundleUtil.getMsg("ipass.msg.invalid.ip"), getServerConnectionDialog());
					}
				}
				else
				{
					if (ValidatorCommonUtil.validateTextFieldRequired(getServerConnectionDialog().getTextFieldDNS()))
					{
						config.setProperty("ipass.socket.address", getServerConnectionDialog().getTextFieldDNS().getText());
						config.setProperty("ipass.socket.port", getServerConnectionDialog().getTextFieldPort().getText());
						try (FileOutputStream out = new FileOutputStream(filePath))
						{
							config.store(out, "");
						}
						getServerConnectionDialog().dispose();
						if (SocketManager.getInstance().isConnected())
						{
							int option = DialogGigaUtil.confirm("ipass.restart.change.addressserver");
							// false = 1 e ok = 0
							if (option == JOptionPane.YES_OPTION)
							{
								restartConnection();
							}
						}
						else
						{
							DialogGigaUtil.alertSuccess(BundleUtil.getMsg("ipass.change.addressserver"));
							restartConnection();
						}
					}
				}
			}
			catch (FileNotFoundException e)
			{
				// I/O errors are only logged. If the failure happens before dispose, the dialog
				// stays open with its input intact.
				Log.LOGGER.error(e);
			}
			catch (IOException e)
			{
				Log.LOGGER.error(e);
			}
		}
	}

	public void cancel()
	{
		// Only a YES answer closes the dialog. Any other answer returns to it unchanged.
		int response = DialogGigaUtil.confirm("ipass.msg.confirmCancel");
		if (response == JOptionPane.YES_OPTION)
		{
			_serverConnectionDialog.dispose();
		}
	}

	private void restartConnection()
	{

		SocketManager socketManager = SocketManager.getInstance();

		// The logout runs before stop, so the session is closed while the socket is still up.
		if (socketManager != null)
		{
			if (socketManager.isConnected())
			{
				getMainFrame().getMenuPanel().getMenuPanelControl().logout();
			}

			socketManager.stop();
		}

		try
		{
			// There is a fixed 500 ms pause between stopping the old connection and starting the
			// new one. If the pause is interrupted, this is logged and the start goes ahead.
			Thread.sleep(500);
		}
		catch (InterruptedException e)
		{
			Log.LOGGER.error(e);
		}

		getMainFrame().getInitializeControl().startCommunication();
	}

	public void loadFields()
	{
		Properties config = new Properties();
		String arquivo = "serverAddress.properties";
		try
		{
			// A missing file throws FileNotFoundException, which the handler below catches. In
			// that case the fields keep whatever the dialog set up.
			try (FileInputStream in = new FileInputStream(arquivo))
			{
				config.load(in);
			}
			// If a key is absent, getProperty returns null, and setText(null) leaves the field
			// empty.
			getServerConnectionDialog().getTextFieldPort().setText(config.getProperty("ipass.socket.port"));

			String address = config.getProperty("ipass.socket.address");

			// The stored address picks the mode. A value the validator accepts selects IP mode and
			// fills the IP field; anything else, for example a host name it rejects, selects DNS
			// mode and fills the DNS field.
			if ((_ipValidator.validate(address)))
			{
				getServerConnectionDialog().getTextFieldDNS().setText("");
				getServerConnectionDialog().getTextFieldDNS().setEnabled(false);
				getServerConnectionDialog().getRadioDNS().setText(BundleUtil.getString("ipass.label.config.connection.dns"));

				getServerConnectionDialog().getRadioIP().setSelected(true);
				getServerConnectionDialog().getRadioIP().setText(BundleUtil.getString("ipass.label.config.connection.obrigatory.ip"));
				getServerConnectionDialog().getTextFieldIP().setText(address);
			}
			else
			{
				getServerConnectionDialog().getTextFieldIP().setText("");
				getServerConnectionDialog().getTextFieldIP().setEnabled(false);
				getServerConnectionDialog().getRadioIP().setSelected(false);
				getServerConnectionDialog().getRadioIP().setText(BundleUtil.getString("ipass.label.config.connection.ip"));

				getServerConnectionDialog().getRadioDNS().setSelected(true);
				getServerConnectionDialog().getRadioDNS().setText(BundleUtil.getString("ipass.label.config.connection.obrigatory.dns"));
				getServerConnectionDialog().getTextFieldDNS().setText(address);
			}

		}
		catch (FileNotFoundException e)
		{
			// A load failure is logged with its stack trace, and the dialog still opens with
			// unfilled fields.
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		}
		catch (IOException e)
		{
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		}
	}
}
