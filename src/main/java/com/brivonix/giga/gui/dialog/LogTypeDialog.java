/*
 * Shows a modal window listing log types, with a form card for editing, both in one stack panel.
 * All setup happens in the constructor, which returns only after the dialog is closed because it
 * ends by showing the modal window. edit() fills the form from a log type and switches to the form
 * card without a server check. Closing from the form asks for confirmation; closing from the list
 * clears its search field and disposes.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.gui.form.simple.LogTypeForm;
import com.brivonix.giga.gui.listpanel.LogTypePanelList;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.LogType;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class LogTypeDialog extends JDialog {

	private static final long serialVersionUID = 5162346774006828244L;

	private JPanel jContentPane = null;
	private StackPanel _stackPanel = null;
	private LogTypePanelList panelList = null;
	private LogTypeForm panelForm = null;

	/**
	 * This is the default constructor
	 */
	public LogTypeDialog() {
		this.setTitle(BundleUtil.getString("ipass.menu.crud.typeLogs"));
		this.setSize(1024, 700);
		this.setLocationRelativeTo(null);
		// Building the content pane builds the stack panel, which creates and loads the list and
		// creates the form, so both exist before the window is shown.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowEvents();
		this.setModal(true);
		this.setVisible(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			final GridBagConstraints gridBagConstraints1 = CommonGuiUtil.getGridBagConstraints(0, 0,
					new Insets(0, 0, 0, 0));
			gridBagConstraints1.ipadx = 36;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getStackPane(), gridBagConstraints1);
		}
		return jContentPane;
	}

	/**
	 * This method initializes _stackPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getStackPane() {
		if (_stackPanel == null) {
			_stackPanel = new StackPanel();
			// Added first, the list is the card CardLayout displays on opening.
			_stackPanel.add(getPanelList(), "list");
			_stackPanel.add(getPanelForm(), "form");
		}
		return _stackPanel;
	}

	public LogTypePanelList getPanelList() {
		if (panelList == null) {
			panelList = new LogTypePanelList(this);
			// Loaded once on creation, with an empty log type as the search object.
			panelList.loadData(new LogType());
		}
		return panelList;
	}

	private LogTypeForm getPanelForm() {
		if (panelForm == null) {
			panelForm = new LogTypeForm(this);
		}
		return panelForm;
	}

	public StackPanel getStackPanel() {
		return _stackPanel;
	}

	public void edit(final LogType type) {
		this.setTitle(BundleUtil.getString("ipass.logtypepanellist.title.logtype.edit"));
		getPanelForm().setFields(type);
		(((CardLayout) getStackPanel().getLayout())).show(getStackPanel(), "form");
	}

	/**
	 * Permite adicionar leitores de eventos nas janelas.
	 */
	public void addWindowEvents() {
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				// A hidden list means the form card is active; only a yes answer clears the form
				// and closes the window.
				if (panelList != null && !panelList.isVisible()) {
					if (CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"),
							BundleUtil.getMsg("ipass.title.warning"))
									== JOptionPane.YES_OPTION) {
						getPanelForm().cleanFields();
						dispose();
					}
				} else {
					// No confirmation is asked on this path; the search field is cleared before
					// the window goes away.
					getPanelList().cleanFieldSearch();
					dispose();
				}
			}
		});
	}
}
