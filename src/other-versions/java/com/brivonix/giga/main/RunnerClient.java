/*
 * Starts the client, which needs four properties files in the working directory. It shows a splash
 * screen for about three seconds on a background thread, then builds and configures the main
 * window on the Swing event thread. If a file cannot be read, it creates whichever files are
 * missing as empty files and tells the user to reinstall.
 */
package com.brivonix.giga.main;

import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.giga.view.SplashScreen;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class RunnerClient {

	/**
	 * Main que inicia a aplicação.
	 * 
	 * @param args
	 *            Os argumentos passados por linha de comando
	 */
	public static void main(String[] args) {

		// This one Properties object receives all four files in turn.
		Properties prop = new Properties();
		FileInputStream file;
		try {
			// A relative name resolves against the working directory; a missing file throws
			// FileNotFoundException, an IOException, and control jumps to the catch below.
			file = new FileInputStream("ipass.properties");
			loadAndClose(prop, file);
			// The else branch at the end pairs with this first check, so an empty ipass.properties
			// shows the error dialog instead of starting.
			if (!prop.isEmpty()) {

				file = new FileInputStream("msg.properties");
				loadAndClose(prop, file);
				if (!prop.isEmpty()) {

					file = new FileInputStream("serverAddress.properties");
					loadAndClose(prop, file);
					if (!prop.isEmpty()) {

						file = new FileInputStream("type-user.properties");
						loadAndClose(prop, file);
						if (!prop.isEmpty()) {
							Log.LOGGER.info("Start Client: " + BundleUtil
									.getString("ipass.version"));

							final SplashScreen splashDialog = new SplashScreen();
							// The splash wait runs on its own thread; an interrupted sleep is
							// ignored and the splash simply closes sooner.
							new Thread(new Runnable() {
								@Override
								public void run() {
									splashDialog.setVisible(true);
									splashDialog.start();

									try {
										Thread.sleep(3000);
									} catch (InterruptedException exception) {
									}

									splashDialog.dispose();

									// The main window is built on the event dispatch thread after
									// the splash has been disposed.
									SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
									final MainFrame mainFrame = new MainFrame();

									// Aplica o padrão de acordo com o SO para a
									// MainFrame
									try {
										// The look and feel is set after MainFrame already exists,
										// so updateComponentTreeUI must follow to restyle its
										// components; on any failure the stack trace is printed
										// and the current look and feel stays.
										UIManager
												.setLookAndFeel(UIManager
														.getSystemLookAndFeelClassName());
									} catch (UnsupportedLookAndFeelException e) {
										e.printStackTrace();
									} catch (ClassNotFoundException e) {
										e.printStackTrace();
									} catch (InstantiationException e) {
										e.printStackTrace();
									} catch (IllegalAccessException e) {
										e.printStackTrace();
									}

									SwingUtilities
									.updateComponentTreeUI(mainFrame);

									mainFrame.setVisible(true);
									// Menus are initialised, populated and then all disabled, in
									// that order, before the online monitoring panel is
									// configured.
									mainFrame.getMenuPanel()
											.getMenuPanelControl()
											.initializeMenus();
									mainFrame.getMenuPanel()
											.getMenuPanelControl()
											.populateMenus();
									mainFrame.getMenuPanel()
											.getMenuPanelControl()
											.disableAllMenus();
									mainFrame
											.getOnlineMonitoringPanel()
											.getOnlineMonitoringPanelControl()
											.configureOnlineMonitorningPanel();

									if (MainFrame.DEV_MODE) {
										mainFrame.devMode();
									}
									}
									});
								}
							}).start();

						}
					}
				}
			} else {
				JOptionPane
						.showMessageDialog(
								null,
								"Arquivos de Properties não encontrados ou vazios\nPor favor reinstale o aplicativo para efetuar as correções",
								"Erro", JOptionPane.ERROR_MESSAGE);
			}
		} catch (IOException excep) {
			// If ipass.properties was the missing file, the next run finds it present but empty
			// and reaches the empty-file dialog above instead.
			File ipassFile = new File("ipass.properties");
			File msgFile = new File("msg.properties");
			File serverAddressFile = new File("serverAddress.properties");
			File typeUserFile = new File("type-user.properties");

			// Only the missing files are created, empty; files that exist are left untouched.
			try {
				// Cria os arquivos de properties vazios
				if (!ipassFile.exists()) new FileOutputStream(ipassFile).close();
				if (!msgFile.exists()) new FileOutputStream(msgFile).close();
				if (!serverAddressFile.exists()) new FileOutputStream(serverAddressFile).close();
				if (!typeUserFile.exists()) new FileOutputStream(typeUserFile).close();

				JOptionPane
						.showMessageDialog(
								null,
								"Arquivo de Properties não encontrado ou vazio\nPor favor reinstale o aplicativo para efetuar as correções",
								"Erro", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				// Reached only if creating a file fails; no dialog is shown in that case.
				Log.LOGGER.error("File properties not found");
			}
		}
	}

	/**
	 * The stream is closed even when load throws, and the exception still propagates to main's
	 * catch.
	 */
	private static void loadAndClose(Properties prop, FileInputStream file)
			throws IOException {
		try {
			prop.load(file);
		} finally {
			file.close();
		}
	}
}
