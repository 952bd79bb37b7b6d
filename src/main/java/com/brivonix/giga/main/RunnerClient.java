/*
 * Client entry point: it first checks that four properties files in the working directory can be
 * read, then shows a splash screen, and opens the main frame when the splash fires its callback.
 * That callback disposes the splash and calls initMainFrame, which sets the system look and feel
 * and then builds and configures the frame on the Swing event thread. If checkProperties returns
 * false, startup stops without any window.
 */
package com.brivonix.giga.main;

import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.main.SplashScreen;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class RunnerClient {
	private static final int _SPLASHSCREEN_TIME = 3000;
	/**
	 * Set only once the main frame has been built on the event thread, and null before that.
	 */
	static MainFrame _mainFrame;

	/**
	 * main method
	 */

	public static void main(String[] args) {

		if (checkProperties()) {
			 startAplication();
		}

	}

	/**
	 * Method checks that all properties files can be loaded
	 */
	private static boolean checkProperties() {
		// All four files load into this one Properties object, so each isEmpty check sees every
		// entry gathered so far. Once ipass.properties has entries, the later checks stay false,
		// and true is returned as soon as the other three files read without error.
		Properties properties = new Properties();
		FileInputStream file;
		try {
			file = new FileInputStream("ipass.properties");
			properties.load(file);
			file.close();
			if(!properties.isEmpty())
			{
				file = new FileInputStream("msg.properties");
				properties.load(file);
				file.close();
				if(!properties.isEmpty())
				{
					file = new FileInputStream("serverAddress.properties");
					properties.load(file);
					file.close();
					if(!properties.isEmpty())
					{
						file = new FileInputStream("type-user.properties");
						properties.load(file);
						file.close();
						if(!properties.isEmpty())
						{
							return true;
						}
					}
				}
			}
			else
			{
				// Reached only when ipass.properties loads but holds no entries.
				DialogGigaUtil.alertError("Arquivos de Properties não encontrados ou vazios\n"
						+ "Por favor reinstale o aplicativo para efetuar as correções"
						, null);
				return false;
			}
		}
		catch (IOException e1) {

			// Any missing or unreadable file lands here. Each missing file is created empty;
			// files that already exist are left untouched.
			File f1 = new File("ipass.properties");
			File f2 = new File("msg.properties");
			File f3 = new File("serverAddress.properties");
			File f4 = new File("type-user.properties");
			try {
				if (!f1.exists()) new FileOutputStream(f1).close();
				if (!f2.exists()) new FileOutputStream(f2).close();
				if (!f3.exists()) new FileOutputStream(f3).close();
				if (!f4.exists()) new FileOutputStream(f4).close();
				// The dialog is shown even when no file was missing, for instance when an existing
				// file could not be read.
				DialogGigaUtil.alertError("Arquivo de Properties não encontrado ou vazio\n"
						+ "Por favor reinstale o aplicativo para efetuar as correções"
						, null);
				return false;
			} catch (IOException e) {
				Log.LOGGER.error("File properties not found");
				return false;
			}

		}

		return false;
	}

	/**
	 * Method starts the application showing the splash screen
	 */
	private static void startAplication() {

		Log.LOGGER.info("Start Client: " + BundleUtil.getString("ipass.version"));

		// The extra thread only schedules the splash; invokeLater builds and shows it on the event
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				startSplashScreen();
			}

			private void startSplashScreen() {

				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						SplashScreen splashDialog = new SplashScreen(splashScreenCallback());
						splashDialog.setVisible(true);
						splashDialog.start(_SPLASHSCREEN_TIME);
					}
				});
			}

			public AbstractAction splashScreenCallback() {
				return new AbstractAction() {
					// The cast below relies on SplashScreen firing this action with itself as the
					// event source, and the splash is disposed before the main frame starts.
					@Override
		            public void actionPerformed(ActionEvent e) {
		                ((SplashScreen)e.getSource()).dispose();
		                initMainFrame();
		            }
				};
			}
		}).start();
	}

	public static void initMainFrame() {
		// Runs before the frame exists, and updateComponentTreeUI then reapplies the look and feel
		// across the whole new frame.
		setLookAndFeel();

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				_mainFrame = new MainFrame();
				SwingUtilities.updateComponentTreeUI(_mainFrame);
				_mainFrame.setVisible(true);
				_mainFrame.getMenuPanel().getMenuPanelControl().initializeMenus();
				_mainFrame.getMenuPanel().getMenuPanelControl().populateMenus();
				_mainFrame.getMenuPanel().getMenuPanelControl().disableAllMenus();
				_mainFrame.getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().configureOnlineMonitorningPanel();

			}
		});

	}

	private static void setLookAndFeel() {
		try {
			// Any failure is printed and startup continues with the current look and feel.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (UnsupportedLookAndFeelException exception) {
			exception.printStackTrace();
		} catch (ClassNotFoundException exception) {
			exception.printStackTrace();
		} catch (InstantiationException exception) {
			exception.printStackTrace();
		} catch (IllegalAccessException exception) {
			exception.printStackTrace();
		}

	}
}
