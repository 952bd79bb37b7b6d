/*
 * Hosts alarm management in a modal, fixed-size dialog centred on the frame, switching between a
 * list card and an add/edit card inside one StackPanel. Components are built on first call to
 * their getters and cached. A single AlarmDialogControl serves both the form's buttons and the
 * close handling, which clears the form and goes back to the list card when the dialog is left
 * from the form.
 */
package com.brivonix.giga.gui.menu.config.alarm;

import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.custom.ui.StackPanel;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.config.alarm.control.AlarmDialogControl;
import com.brivonix.giga.gui.menu.config.alarm.control.AlarmPanelListControl;
import com.brivonix.gigautil.util.BundleUtil;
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
 * Alarm dialog: the alarm list card ("list") and the add/edit card ("form").
 */
public class AlarmDialog extends JDialog {

	private static final long serialVersionUID = 6093346105574471582L;

	private JFrame _frame = null;
	private JPanel _contentPane = null;
	private StackPanel _stackPanel = null;
	private ListPane _alarmPanelList = null;
	private AlarmAddForm _alarmAddForm = null;
	private AlarmDialogControl _alarmDialogControl = null;

	public AlarmDialog(JFrame frame) {
		super(frame);
		_frame = frame;
		initialize();
	}

	private void initialize() {
		setTitle(BundleUtil.getString("ipass.alarm.dialog.list.title"));
		setContentPane(getJContentPane());
		setSize(900, 560);
		setLocationRelativeTo(_frame);
		setResizable(false);
		// Being modal, setVisible(true) blocks the caller until dispose runs in the close
		// listener.
		setModal(true);
		// Closing is left to the listener below, which asks first while the form is showing.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Only one card shows at a time, so a hidden list means the form is showing. Any
				// answer other than YES leaves the dialog open with the form as it was.
				if (!getAlarmPanelList().isVisible()) {
					if (DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel")) == JOptionPane.YES_OPTION) {
						// The fields are cleared and the first card is restored before dispose, so
						// the next opening starts on the list with a blank form.
						getAlarmDialogControl().cleanFields();
						((CardLayout) getStackPanel().getLayout()).first(getStackPanel());
						dispose();
					}
				} else {
					getAlarmPanelList().cleanFieldSearch();
					dispose();
				}
			}
		});
	}

	private JPanel getJContentPane() {
		if (_contentPane == null) {
			// ipadx 36 adds 36 pixels to the stack panel's minimum width, and weights of 1 give it
			// all extra space.
			GridBagConstraints gbc = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			gbc.ipadx = 36;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;

			_contentPane = new JPanel();
			_contentPane.setBackground(GigaContantsUI.BACKGROUND);
			_contentPane.setLayout(new GridBagLayout());
			_contentPane.add(getStackPanel(), gbc);
		}
		return _contentPane;
	}

	public JPanel getStackPanel() {
		if (_stackPanel == null) {
			_stackPanel = new StackPanel();
			// The list is added first, so it is the card shown when the dialog opens and the one
			// first() returns to on close.
			_stackPanel.add(getAlarmPanelList(), "list");
			_stackPanel.add(getAlarmAddForm(), "form");
		}
		return _stackPanel;
	}

	public ListPane getAlarmPanelList() {
		if (_alarmPanelList == null) {
			_alarmPanelList = new ListPane("ipass.alarm.dialog.list.title", new AlarmPanelListControl(this), false);
			// Rows are loaded once, when the list is first built, with a newly constructed Alarm
			// passed to loadData.
			_alarmPanelList.loadData(new Alarm());
		}
		return _alarmPanelList;
	}

	public AlarmAddForm getAlarmAddForm() {
		if (_alarmAddForm == null) {
			// The form gets the same control instance the close handler uses, so the control its
			// buttons call is the one whose cleanFields runs on close.
			_alarmAddForm = new AlarmAddForm(getAlarmDialogControl());
		}
		return _alarmAddForm;
	}

	public AlarmDialogControl getAlarmDialogControl() {
		if (_alarmDialogControl == null) {
			_alarmDialogControl = new AlarmDialogControl(this);
		}
		return _alarmDialogControl;
	}
}
