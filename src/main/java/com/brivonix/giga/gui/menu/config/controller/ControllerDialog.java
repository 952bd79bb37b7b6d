/*
 * Builds a fixed-size modal dialog whose content is a stack panel holding a list pane under the
 * key "list" and an add form under the key "form". Each child component and control object is
 * created on the first call to its getter and then cached in a field. So the constructor's call to
 * initialize builds the whole tree through getJContentPane, getStackPane, getPanelList and
 * getPanelForm. The dialog control is registered as the window listener.
 */
package com.brivonix.giga.gui.menu.config.controller;

import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.custom.ui.StackPanel;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.menu.config.controller.control.ControllerDialogControl;
import com.brivonix.giga.gui.menu.config.controller.control.ControllerPanelListControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.OperatorsController;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ControllerDialog extends JDialog {
	private static final long serialVersionUID = -638285722137830093L;
	/**
	 * Owner frame, used to centre the dialog and passed on to the add form and the dialog control.
	 */
	private JFrame _frame = null;
	private ControllerAddForm _controllerFormPanel = null;
	private ControllerDialogControl _controllerFormDialogControl = null;
	private ListPane _panelList = null;
	private StackPanel _stackPanel = null;
	private JPanel _jContentPane = null;
	private ControllerPanelListControl _controllerPanelListControl = null;

	public ControllerDialog(JFrame frame) {
		super(frame);
		this._frame = frame;
		initialize();
	}

	private void initialize() {
		this.setTitle(BundleUtil.getString("ipass.controller.list.title"));
		this.setContentPane(getJContentPane());
		this.setSize(1000, 542);
		this.setLocationRelativeTo(_frame);
		this.setResizable(false);
		this.setModal(true);
		// With this setting the window's close button does not dispose the dialog by itself, so
		// closing relies on the listener added on the next line.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(getControllerFormDialogControl());
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (_jContentPane == null) {
			// The stack panel sits in a single grid cell. Weights of 1.0 let it take all extra
			// space, and ipadx widens it by 36 pixels.
			GridBagConstraints gridBagConstraints = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			gridBagConstraints.ipadx = 36;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;

			_jContentPane = new JPanel();
			_jContentPane.setLayout(new GridBagLayout());
			_jContentPane.add(getStackPane(), gridBagConstraints);
		}
		return _jContentPane;
	}

	/**
	 * This method initializes _controllerFormPanel
	 *
	 * @return com.brivonix.giga.gui.menu.config.controller.ControllerAddForm
	 */
	public ControllerAddForm getPanelForm() {
		//@formatter:off
		if (_controllerFormPanel == null) {
			_controllerFormPanel = new ControllerAddForm(this,_frame);
		}
		//@formatter:on
		return _controllerFormPanel;
	}

	/**
	 * This method initializes _panelList
	 *
	 * @return com.brivonix.giga.custom.ui.ListPane
	 */
	public ListPane getPanelList() {
		if (_panelList == null) {
			// Getting the list control here creates it before the list pane, because the pane
			// needs it at construction.
			_panelList = new ListPane("ipass.controller.list.title", getControllerPanelListControl(), false);

			// Fills the list once, when the pane is first built, using a new OperatorsController
			// object.
			_panelList.loadData(new OperatorsController());
		}
		return _panelList;
	}

	public JPanel getStackPane() {
		if (_stackPanel == null) {
			_stackPanel = new StackPanel();
			// Adding the children here builds both panes together, the list before the form.
			_stackPanel.add(getPanelList(), "list");
			_stackPanel.add(getPanelForm(), "form");
		}
		return _stackPanel;
	}

	/**
	 * This method initializes _controllerFormDialogControl
	 *
	 * @return com.brivonix.giga.gui.menu.config.controller.control.ControllerDialogControl
	 */
	public ControllerDialogControl getControllerFormDialogControl() {
		//@formatter:off
		if (_controllerFormDialogControl == null) {
			// Receives this dialog as well as the frame, so it can act on the dialog when window
			// events arrive.
			_controllerFormDialogControl = new ControllerDialogControl(_frame, this);
		}
		//@formatter:on
		return _controllerFormDialogControl;
	}

	public ControllerPanelListControl getControllerPanelListControl() {
		//@formatter:off
		if (_controllerPanelListControl == null) {
			_controllerPanelListControl = new ControllerPanelListControl(this);
		}
		//@formatter:on
		return _controllerPanelListControl;
	}

	/**
	 * Gives other code the owner frame that was passed to the constructor.
	 */
	public JFrame getFrame() {
		return _frame;
	}
}
