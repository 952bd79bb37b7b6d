/*
 * Builds a modal, fixed-size dialog that holds the controller list panel and the controller add
 * form stacked in one StackPanel. Each part is created lazily by its getter the first time it is
 * asked for, and building the content pane pulls in the stack, the list and then the form. The
 * close button does nothing by itself; window events go to the ControllerDialogControl registered
 * as listener.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.gui.control.ControllerDialogControl;
import com.brivonix.giga.gui.listpanel.ControllerPanelList;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.giga.view.ControllerAddForm;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.OperatorsController;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * ControllerDialog.Java.
 */
public class ControllerDialog extends JDialog {

	private static final long serialVersionUID = -638285722137830093L;

	private JFrame _frame = null;
	private ControllerAddForm _controllerFormPanel  = null;
	private ControllerDialogControl _controllerFormDialogControl = null;
	private ControllerPanelList _panelList = null;
	private StackPanel _stackPanel = null;
		
	private JPanel  _jContentPane = null;
	
	/**
	 * Because initialize() ends by showing a modal dialog, this constructor does not return until
	 * the dialog is hidden.
	 */
	public ControllerDialog(JFrame frame) { 
		super(frame);
		_frame = frame; 
		initialize();
	}

	private void initialize() {
		this.setTitle(BundleUtil
				.getString("ipass.controller.list.title"));
		this.setContentPane(getJContentPane());
		this.setSize(1000, 542);
		// Centered after setSize so the final size is used; with a null frame the dialog is
		// centered on the screen.
		this.setLocationRelativeTo(_frame);
		this.setResizable(false);
		this.setModal(true);
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(this.getControllerFormDialogControl());
		this.setVisible(true);
	}
	

	private JPanel getJContentPane() {
		if (_jContentPane == null) {
						
			GridBagConstraints gridBagConstraints1 = CommonGuiUtil
					.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			gridBagConstraints1.ipadx = 36;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			
			_jContentPane = new JPanel();
			_jContentPane.setLayout(new GridBagLayout());
			
			_jContentPane.add(getStackPane(), gridBagConstraints1);
		}
		return _jContentPane;
	}
	
	/**
	 * @return _controllerFormPanel
	 */
	public ControllerAddForm getPanelForm() {
		if (_controllerFormPanel == null) {
			_controllerFormPanel = new ControllerAddForm(this, _frame);
		}
		return _controllerFormPanel;
	}
	
	/**
	 * @return _panelList
	 */
	public ControllerPanelList getPanelList() {
		if (_panelList == null) {
			_panelList = new ControllerPanelList(this);
			// The list loads its data once, when first built, from a new OperatorsController with
			// no fields set.
			_panelList.getControllerPanelListControl().loadData(new OperatorsController());
		}
		return _panelList;
	}
	
	/**
	 * @return StackPane
	 */
	public JPanel getStackPane() {
		if (_stackPanel == null) {
			_stackPanel = new StackPanel();
			// The list is added first under "list", so with the CardLayout these stacks use it is
			// the card shown when the dialog opens; the form is reached by the name "form".
			_stackPanel.add(getPanelList(), "list");
			_stackPanel.add(getPanelForm(), "form");
		}
		return _stackPanel;
	}
	

	public ControllerDialogControl getControllerFormDialogControl() {
		if (_controllerFormDialogControl == null) {
			_controllerFormDialogControl = new ControllerDialogControl(_frame, this);
		}
		return _controllerFormDialogControl;
	}
	
	public JFrame getFrame() {
		return _frame;
	}
	
}
