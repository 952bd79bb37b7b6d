/*
 * Handles clicks on the help menu's buttons. Each click first hides the frame's glass pane, if it
 * is showing, and resets the help button's colour. It then branches on the action command: open
 * the manual with the desktop's default application, show the about dialog, or open an
 * update-check dialog. The about dialog is created once and kept.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.dialog.AboutDialog;
import com.brivonix.giga.gui.dialog.CheckUpdateDialog;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class HelpMenuPanelControl implements ActionListener {
	private MainFrame _frame = null;
    private AboutDialog _aboutDialog = null;


	public HelpMenuPanelControl(MainFrame frame) {
		this._frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();
			// The overlay is cleared before any branch runs, so it closes even if the command
			// matches none of them.
			if(_frame.getGlassPane().isVisible()) {
				_frame.getGlassPane().setVisible(false);
				_frame.getMenuPanel().getButtonHelp().setBackground(GigaContantsUI.LIGHT_GREEN);
			}
			
			if (button.getActionCommand().equals("help_help")) {
				try {
					// The manual's path comes from the resource bundle; any failure, such as a
					// missing file or an unsupported desktop, is logged and shown as an error
					// dialog.
					Desktop.getDesktop().open(new File(BundleUtil.getString("ipass.client.manual.filePath")));
				} catch (Exception ioe) {
					Log.LOGGER.error("Help file not found.", ioe);
					JOptionPane.showMessageDialog(_frame, BundleUtil.getMsg("ipass.manual.fileNotFound"), BundleUtil.getMsg("ipass.title.error"), //$NON-NLS-3$
							JOptionPane.ERROR_MESSAGE);
				}
			} else if (button.getActionCommand().equals("help_about")) {
				// The returned dialog is not used; the call is made only to create or re-show it.
				getAboutDialog();
			} else if (button.getActionCommand().equals("check_update")) {
				new CheckUpdateDialog(_frame);
			}
		}
	}

    /**
     * The first call only constructs the dialog; later calls make the stored instance visible
     * again.
     */
    private AboutDialog getAboutDialog(){
        if(_aboutDialog == null){
            _aboutDialog = new AboutDialog(_frame);
        } else {
            _aboutDialog.setVisible(true);
        }
        return _aboutDialog;
    }

}
