/*
 * Modal dialog that lists operator alarms and switches to an add or edit form in the same window.
 * A StackPanel holds the list form under the name "list" and the add form under "form";
 * loadEditForm fills the add form from an alarm and shows the "form" card through the panel's
 * CardLayout. Both forms come from action objects created once and kept in fields. Closing the
 * window goes through a listener that asks for confirmation only while the list is hidden.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.form.alarm.AddOperatorAlarmForm;
import com.brivonix.giga.form.alarm.ListOperatorAlarmForm;
import com.brivonix.giga.gui.action.AddOperatorAlarmFormAction;
import com.brivonix.giga.gui.action.ListOperatorAlarmFormAction;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Alarm;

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

/**
 * Dialog to manipulate alarms.
 * 
 *
 */
public class AlarmDialog extends JDialog {

	private static final long serialVersionUID = -304569968245092380L;

	private JPanel jContentPane = null;
	private StackPanel _stackPanel = null;
	private ListOperatorAlarmFormAction _listFormAction = null;
	private AddOperatorAlarmFormAction _addFormAction = null;

	/**
	 * Main constructor.
	 * 
	 * @param owner The owner frame.
	 */
	public AlarmDialog(JFrame owner) {
		super(owner);
		init();
	}

	/**
	 * Initialize this dialog.
	 *
	 */
	private void init() {

		this.setTitle(BundleUtil.getString("ipass.label.alarm.list"));
		this.setSize(580, 550);
		this.setLocationRelativeTo(null);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		// Closing is handled entirely by the listener added in addWindowEvents; without it the
		// close button would do nothing.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.addWindowEvents();
		this.setModal(true);
		this.setVisible(true);
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJContentPane() {

		if (jContentPane == null) {

			GridBagConstraints gridBagConstraints1 = CommonGuiUtil
					.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));

			// Adds 36 pixels to the stack panel's width on top of its preferred size.
			gridBagConstraints1.ipadx = 36;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			jContentPane = new javax.swing.JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getStackPane(), gridBagConstraints1);
		}

		return jContentPane;
	}

	/**
	 * This method initializes stackPanel
	 *
	 * @return JPanel
	 */
	private javax.swing.JPanel getStackPane() {
		if (_stackPanel == null) {

			_stackPanel = new StackPanel();

			// The card names "list" and "form" are the keys later passed to CardLayout.show in
			// loadEditForm.
			_stackPanel.add(getPanelListForm(), "list");
			_stackPanel.add(getPanelAddForm(), "form");

		}

		return _stackPanel;
	}

	/**
	 * Get the list form.
	 *
	 * @return List form.
	 */
	public ListOperatorAlarmForm getPanelListForm() {
		if (_listFormAction == null) {
			_listFormAction = new ListOperatorAlarmFormAction(this);
		}

		// Runs on every call, not only when the action is first created, so each call reloads the
		// list, passing a new Alarm.
		_listFormAction.loadData(new Alarm());

		return _listFormAction.getListForm();
	}

	/**
	 * Get the add form.
	 *
	 * @return Add form.
	 */
	public AddOperatorAlarmForm getPanelAddForm() {
		if (_addFormAction == null) {
			_addFormAction = new AddOperatorAlarmFormAction(this);
		}

		return _addFormAction.getAddOperatorAlarmForm();
	}

	/**
	 * Get the stack panel.
	 *
	 * @return Stack panel.
	 */
	public StackPanel getStackPanel() {
		return _stackPanel;
	}

	/**
	 * Show edit form.
	 * 
	 * @param alarm The alarm to load into the form.
	 */
	public void loadEditForm(Alarm alarm) {
		// Needs _addFormAction, which is set only once getPanelAddForm has run; getStackPane calls
		// it while the dialog is being built.
		_addFormAction.setFields(alarm);
		((CardLayout) this.getStackPanel().getLayout()).show(this
				.getStackPanel(), "form");
	}

	/**
	 * Get the form action.
	 *
	 * @return Form action.
	 */
	public AddOperatorAlarmFormAction getAddFormAction() {
		return _addFormAction;
	}

	/**
	 * Dialog events.
	 */
	public void addWindowEvents() {
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// A hidden list form means the add or edit form is showing, so the user is asked
				// to confirm cancelling and the dialog is disposed only on YES.
				if (_listFormAction != null
						&& !_listFormAction.getListForm().isVisible()) {
					if (CommonGuiUtil
							.confirm(BundleUtil
									.getMsg("ipass.msg.confirmCancel"),
									BundleUtil
											.getMsg("ipass.title.warning")) == JOptionPane.YES_OPTION) {
						dispose();
					}
				} else {
					// With the list showing, or before any list action exists, the dialog closes
					// at once.
					dispose();
				}
			}

		});
	}
}
