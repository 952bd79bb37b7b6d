/*
 * Modal dialog that shows the update check page from a new ControlCheckUpdate in the center of a
 * border layout panel, wrapped in a scroll pane that becomes the content pane. The constructor
 * shows the dialog and returns only once it is closed, after which it is disposed.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.gui.control.ControlCheckUpdate;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Check for update dialog.
 * 
 *
 */
public class CheckUpdateDialog extends JDialog {

	private static final long serialVersionUID = 1939088385787224827L;

	private javax.swing.JPanel _contentPane = null;
	private JScrollPane _scrollPane = null;

	/**
	 * Main constructor.
	 * 
	 * @param frame The owner frame.
	 */
	public CheckUpdateDialog(JFrame frame) {
		super(frame);
		this.initialize(frame);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize(JFrame frame) {

		this.setSize(700, 500);
		this.setResizable(false);
		this.setTitle(BundleUtil.getString("ipass.menu.update"));
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The scroll pane lets a page larger than the fixed 700 by 500 window be scrolled, since
		// resizing is turned off.
		_scrollPane = new JScrollPane(getJContentPane());
		this.setContentPane(_scrollPane);
		this.setLocationRelativeTo(null);
		this.setModal(true);
		this.setVisible(true);

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJContentPane() {

		if (_contentPane == null) {

			_contentPane = new javax.swing.JPanel();
			_contentPane.setLayout(new BorderLayout());			
			// A new controller is made each time this branch runs, which is once per dialog.
			_contentPane.add(new ControlCheckUpdate().getCheckVersionPage(),
					BorderLayout.CENTER);
		}
		return _contentPane;
	}

}
