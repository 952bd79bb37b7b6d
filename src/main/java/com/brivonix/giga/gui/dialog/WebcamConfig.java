/*
 * A modal dialog for choosing a capture device, one of its pins and a media format through the dsj
 * DirectShow wrapper, and for saving that choice to a serialized file. The constructor sets the
 * native DLL path before init queries the devices, and then it blocks in setVisible until the
 * dialog is disposed. The three combo boxes form a cascade: selecting a device fills the pins, and
 * selecting a pin fills the formats. Picking a format writes the preferred format back to the live
 * pin. OK saves the device name and the pin and format indexes, and loadConfig restores them on
 * the next opening.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ReaderWriterFileUtil;
import com.brivonix.gigautil.vo.WebCamConfigVO;

import de.humatic.dsj.DSCapture;
import de.humatic.dsj.DSEnvironment;
import de.humatic.dsj.DSFilterInfo;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class WebcamConfig extends JDialog {

	private DSFilterInfo dsi[][] = null;
	private JComboBox devices;
	private JComboBox pins;
	private JComboBox formats;
	private JPanel panel;
	private JButton ok;

	/**
	 * The path is relative, so the file is read and written in the process's working directory.
	 */
	private File fileConfig = new File("config-cam.ser");
	private static final long serialVersionUID = 6772784151330732953L;

	public WebcamConfig(JFrame owner) {
		super(owner);

		File fileDslDll = new File("dll/dsj.dll");
		// This must run before DSCapture.queryDevices in init, because that query loads the native
		// library.
		DSEnvironment.setDLLPath(fileDslDll.getAbsolutePath());

		this.init();
		this.setSize(580, 80);
		this.setTitle(BundleUtil.getString("ipass.label.configCam"));
		this.setLocationRelativeTo(owner);
		this.setResizable(true);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setModal(true);
		this.setVisible(true);
	}

	private void init() {
		// Only the first row of this table is used as the device list throughout the dialog.
		dsi = DSCapture.queryDevices();

		this.getContentPane().add(getPanel());
		// This must follow getPanel, since loadConfig selects items in combo boxes that getPanel
		// creates.
		this.loadConfig();

	}

	public void loadConfig() {

		WebCamConfigVO webCamConfig = null;
		Object obj = com.brivonix.gigautil.util.ReaderWriterFileUtil.readerObj(fileConfig);
		if (obj != null) {
			webCamConfig = (WebCamConfigVO) obj;
		}

		// A device is matched by its name, ignoring case. The stored pin and format indexes are
		// applied only after that device is selected, because selecting it fires the cascade that
		// refills those combo boxes. If no device name matches, no stored selection is applied.
		if (webCamConfig != null && webCamConfig.getDeviceKey() != null) {
			String deviceKey = webCamConfig.getDeviceKey();
			String deviceAux = null;
			for (int i = 0; i < devices.getItemCount(); i++) {
				deviceAux = (String) devices.getItemAt(i);
				if (deviceKey.equalsIgnoreCase(deviceAux)) {
					devices.setSelectedIndex(i);
					pins.setSelectedIndex(webCamConfig.getPinIndex());
					formats.setSelectedIndex(webCamConfig.getFormatIndex());
					break;
				}
			}

		} else {
			// With no saved config, reselecting the first device fires the device listener, which
			// fills the pins and, through them, the formats.
			devices.setSelectedIndex(0);
		}

	}

	private JPanel getPanel() {
		panel = new JPanel();
		panel.add(getDevices());
		panel.add(getPins());
		panel.add(getFormats());
		panel.add(getOk());
		return panel;
	}

	private Component getOk() {
		ok = new JButton();
		ok.setText(BundleUtil.getString("ipass.label.ok"));
		ok.setIcon(new ImageIcon(this.getClass().getResource("/images/btn_ok_16x16.png")));
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The device is stored by its display name, but the pin and format are stored as
				// combo indexes. The format index therefore includes the leading default-format
				// entry, so 0 means the default.
				String deviceKey = (String) devices.getItemAt(devices.getSelectedIndex());
				int pinIndex = pins.getSelectedIndex();
				int formatIndex = formats.getSelectedIndex();
				WebCamConfigVO vo = new WebCamConfigVO(deviceKey, pinIndex, formatIndex);

				if (ReaderWriterFileUtil.writerObj(fileConfig, vo)) {
					panel.getLayout();
					CommonGuiUtil.alertSuccess("ipass.msg.configCamSuccess", "ipass.label.configCam");
				} else {
					panel.getLayout();
					CommonGuiUtil.alertError("ipass.msg.configCamErro", "ipass.label.configCam");
				}
				// The dialog closes whether the write succeeded or failed.
				dispose();
			}
		});
		return ok;
	}

	private JComboBox getFormats() {
		formats = new JComboBox();

		formats.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ae) {

				// The pin listener disables this combo while refilling it, so the add and select
				// events it fires do not overwrite the pin's preferred format.
				if (!formats.isEnabled()) {
					return;
				}

				try {
					// combo index 0 is the default format, so the pin's format index is shifted by one
					dsi[0][devices.getSelectedIndex()].getDownstreamPins()[pins.getSelectedIndex()].setPreferredFormat(formats
							.getSelectedIndex() - 1);

				} catch (Exception e) {
					Log.LOGGER.error("Exception: " + e.getMessage(), e);
				}

			}

		});
		return formats;
	}

	private JComboBox getPins() {
		pins = new JComboBox();
		pins.addActionListener(new ActionListener() {

			@SuppressWarnings("unused")
			public void actionPerformed(ActionEvent ae) {

				// When the first item is added, the combo selects it and fires an event; disabling
				// the combo first makes the format listener ignore that event.
				formats.setEnabled(false);
				formats.removeAllItems();

				try {

					DSFilterInfo.DSPinInfo[] dspInfo = dsi[0][devices.getSelectedIndex()].getDownstreamPins();

					if (dspInfo != null) {

						// Entry 0 is the pin's default format, and the pin's own format list
						// follows from index 1.
						formats.addItem(dspInfo[pins.getSelectedIndex()].getDefaultFormat().getDisplayString());

						for (int i = 0; i < dsi[0][devices.getSelectedIndex()].getDownstreamPins()[pins.getSelectedIndex()]
								.getFormats().length; i++) {
							DSFilterInfo.DSMediaFormat mf = dsi[0][devices.getSelectedIndex()].getDownstreamPins()[pins
									.getSelectedIndex()].getFormats()[i];
							formats.addItem(mf.getDisplayString());
						}

						// A preferred format index of n maps to combo entry n + 1, because of the
						// default entry at 0. For example, a preferred index of 2 selects the
						// third format listed.
						formats.setSelectedIndex(dsi[0][devices.getSelectedIndex()].getDownstreamPins()[pins.getSelectedIndex()]
								.getPreferredFormat() + 1);

						formats.setEnabled(true);

					}

				} catch (Exception e) {
					Log.LOGGER.error("Exception: " + e.getMessage(), e);
				}
			}
		});
		return pins;
	}

	private JComboBox getDevices() {
		devices = new JComboBox();
		// Items are added before the listener is attached, so filling the list does not trigger a
		// pin lookup.
		for (int i = 0; i < dsi[0].length; i++) {
			devices.addItem(dsi[0][i].getName());

		}
		devices.addActionListener(new ActionListener() {
			@SuppressWarnings("unused")
			public void actionPerformed(ActionEvent ae) {

				pins.removeAllItems();

				try {
					DSFilterInfo dsfi = dsi[0][devices.getSelectedIndex()];
					if (dsfi.getDownstreamPins() != null) {
						for (int i = 0; i < dsi[0][devices.getSelectedIndex()].getDownstreamPins().length; i++) {
							// Adding the first pin selects it automatically, which fires the pin
							// listener and fills the formats.
							pins.addItem(dsi[0][devices.getSelectedIndex()].getDownstreamPins()[i].getName());
						}
					}
				} catch (Exception e) {
					Log.LOGGER.error("Exception: " + e.getMessage(), e);
				}

			}
		});

		return devices;
	}

}
