/*
 * Shows a VisitForm in a fixed-size, modal 750 by 600 window, placed in a StackPanel under the
 * VISIT_FORM key. The window's close button does not close it directly. The window listener asks
 * the user to confirm, and only on OK does it clear the form and dispose the dialog. The owner
 * must be a MainFrame, which getMainFrame returns later.
 */
package com.brivonix.giga.gui.menu.access.visit;

import com.brivonix.giga.custom.ui.StackPanel;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class VisitFormDialog extends JDialog{

	private static final long serialVersionUID = -7951989482749356606L;
	private JPanel jContentPane = null;
	private VisitForm _panelForm = null;
	private StackPanel _stackPanel = null;
	private MainFrame _mainFrame = null;

	public final static String VISIT_FORM = "visitForm";

	/**
	 * The cast throws ClassCastException for any JFrame that is not a MainFrame.
	 */
	public VisitFormDialog(JFrame owner) {
		super(owner);
		_mainFrame = (MainFrame) owner;
		init();
	}

	private void init() {
		this.setTitle(BundleUtil.getString("ipass.visit.title"));
		this.setSize(750, 600);
		this.setLocationRelativeTo(null);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		// Closing is left entirely to the windowClosing listener added next, which can veto it.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowEvents();
		this.setModal(true);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gbc = CommonGuiUtil
					.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			// Pads the stack panel by 36 pixels of width inside the content pane.
			gbc.ipadx = 36;
			gbc.weightx = 1;
			gbc.weighty = 1;

			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getStackPane(), gbc);
		}
		return jContentPane;
	}

	private JPanel getStackPane() {
		if (_stackPanel == null) {
			_stackPanel = new StackPanel();
			_stackPanel.add(getPanelForm(), VISIT_FORM);
		}
		return _stackPanel;
	}

	public VisitForm getPanelForm() {
		if (_panelForm == null) {
			_panelForm = new VisitForm(this);
		}
		return _panelForm;
	}

	public StackPanel getStackPanel() {
		return _stackPanel;
	}

	public MainFrame getMainFrame() {
		return _mainFrame;
	}

	public void addWindowEvents() {
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Any answer other than OK leaves the dialog open and the fields untouched.
				if (DialogGigaUtil
						.confirm(BundleUtil
								.getMsg("ipass.msg.confirmCancel")) == JOptionPane.OK_OPTION) {
					getPanelForm().cleanFields();
					dispose();
				}
			}
		});
	}

}
