/*
 * Handles help-menu clicks: it opens the user manual with the desktop's default application, shows
 * a cached About dialog, or opens a new update-check dialog. A visible glass pane is hidden first
 * and the help button recoloured, with no progress bar or connection check.
 */
package com.brivonix.giga.gui.menu.control;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.help.AboutDialog;
import com.brivonix.giga.gui.menu.help.CheckUpdateDialog;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;

public class HelpMenuPanelControl implements ActionListener {
	private MainFrame _frame = null;
	private AboutDialog _aboutDialog = null;

	public HelpMenuPanelControl(MainFrame frame) {
		_frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();
			if (_frame.getGlassPane().isVisible()) {
				_frame.getGlassPane().setVisible(false);
				_frame.getMenuPanel().getButtonHelp().setBackground(GigaContantsUI.LIGHT_GREEN);
			}
			if (button.getActionCommand().equals("function_help")) {
				// The manual path comes from the resource bundle. Any exception while opening,
				// such as a missing file or a platform without Desktop support, is logged and
				// shown as a not-found alert.
				try {
					Desktop.getDesktop().open(new File(BundleUtil.getString("ipass.client.manual.filePath")));
				} catch (Exception e1) {
					Log.LOGGER.error("Help file not found.", e1);
					DialogGigaUtil.alertError(BundleUtil.getMsg("ipass.manual.fileNotFound"), _frame);
				}
			} else if (button.getActionCommand().equals("function_about")) {
				getAboutDialog();
			} else if (button.getActionCommand().equals("function_check_update")) {
				// A new CheckUpdateDialog is made on each click and is not kept in a field.
				new CheckUpdateDialog(_frame);
			}

		}
	}

	/**
	 * Built once and reused, with nothing reloaded between openings.
	 */
	private AboutDialog getAboutDialog() {
		if (_aboutDialog == null) {
			_aboutDialog = new AboutDialog(_frame);
		}
		_aboutDialog.setVisible(true);
		return _aboutDialog;
	}
}
