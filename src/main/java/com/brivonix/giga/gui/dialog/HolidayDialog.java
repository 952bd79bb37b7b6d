/*
 * Shows a modal holiday editor whose stack panel holds only a form card. The constructor lays out
 * the window, registers the close handler and blocks until the dialog is closed. The form is
 * loaded with an empty holiday when first created, and edit() fills its fields from a given
 * holiday. Every close attempt asks for confirmation; on yes the form is cleared and the dialog
 * disposed.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.gui.form.simple.HolidayForm;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Holiday;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class HolidayDialog extends JDialog {

	private static final long serialVersionUID = -5287979860714382743L;
	private JPanel jContentPane = null;
	private HolidayForm _panelForm = null;
	private StackPanel _stackPanel = null;

	/**
	 * Creates the dialog owned by the given frame.
	 */
	public HolidayDialog(final JFrame owner) {
		super(owner);
		init();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void init() {
		this.setTitle(BundleUtil.getString("ipass.label.holiday.list"));
		this.setSize(580, 550);
		this.setLocationRelativeTo(null);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		// The close button does nothing by itself; the listener from addWindowEvents decides
		// whether to dispose.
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
			final GridBagConstraints gridBagConstraints1 = CommonGuiUtil
					.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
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
			// With "form" as the only card, CardLayout already shows it, so the show call in
			// edit() stays on the same card.
			_stackPanel.add(getPanelForm(), "form");
		}
		return _stackPanel;
	}

	public HolidayForm getPanelForm() {
		if (_panelForm == null) {
			_panelForm = new HolidayForm(this);
			_panelForm.loadData(new Holiday());
		}
		return _panelForm;
	}

	public StackPanel getStackPanel() {
		return _stackPanel;
	}

	public void edit(final Holiday holiday) {
		this.getPanelForm().setFields(holiday);
		(((CardLayout) getStackPane().getLayout())).show(getStackPanel(), "form");
	}

	/**
	 * Permite adicionar leitores de eventos nas janelas.
	 */
	public void addWindowEvents() {
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				if (CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"),
						BundleUtil.getMsg("ipass.title.warning")) == JOptionPane.YES_OPTION) {
					// Answering anything but yes leaves the dialog open with its fields as they
					// were.
					getPanelForm().cleanFields();
					dispose();
				}

			}
		});
	}
}
