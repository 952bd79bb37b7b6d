package com.brivonix.giga.gui.menu.help;

import com.brivonix.giga.gui.menu.help.control.ControlCheckUpdate;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * System last version dialog.
 */
public class CheckUpdateDialog extends JDialog {
	
	/** Serial Version UID */
	private static final long serialVersionUID = 1939088385787224827L;
	/** JContentPane to dialog */
	private JPanel _contentPane = null;
	/** JScrollPane to dialog with navigation versions */
	private JScrollPane _scrollPane = null;
	
	/**
	 * Constructor
	 * @param frame frame
	 */
	public CheckUpdateDialog(JFrame frame) {
		super(frame);
		initialize(frame);
	}
	
	/**
	 * Initialize
	 * @param frame frame
	 */
	private void initialize(JFrame frame) {
		// The size is set before setLocationRelativeTo(null) so that the centring uses 700x500.
		this.setSize(700, 500);
		this.setResizable(false);
		this.setTitle(BundleUtil.getString("ipass.update.dialog.title"));
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// The server page can be larger than the dialog, so the content is wrapped in a scroll
		// pane.
		this._scrollPane = new JScrollPane(this.getJContentPane());
		this.setContentPane(this._scrollPane);
		this.setLocationRelativeTo(null);
		this.setModal(true);
		// The dialog is modal and shown from the constructor, so the constructor blocks until the
		// user closes it.
		this.setVisible(true);		
	}
	
	/**
	 * Return the JPanel instance
	 * @return JPanel instance
	 */
	private JPanel getJContentPane() {
		if(_contentPane == null) {
			_contentPane = new JPanel();
			_contentPane.setLayout(new BorderLayout());
			// The version page is fetched and checked here, while the content pane is first built.
			ControlCheckUpdate cc = new ControlCheckUpdate();
			_contentPane.add(cc.getCheckVersionPage(), BorderLayout.CENTER);
		}
		return _contentPane;
	}

}
