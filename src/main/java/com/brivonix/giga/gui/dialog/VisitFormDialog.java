/*
 * Shows a modal dialog holding a single VisitForm card in a StackPanel. The constructor builds the
 * dialog and displays it, so it blocks until the dialog is disposed. Closing the window asks for
 * confirmation; on yes the form is cleared and the dialog disposed. The MainFrame parent is kept
 * and returned by getMainFrame.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.gui.form.visit.VisitForm;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;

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
 * Dialog to insert a visit.
 */
public class VisitFormDialog extends JDialog {
	private static final long serialVersionUID = -7951989482749356606L;
	private JPanel jContentPane = null;
	private VisitForm _panelForm = null;
	private StackPanel _stackPanel = null;
	private MainFrame _mainFrame = null;
	
	public static final String VISIT_FORM = "visitForm";
	
	public VisitFormDialog(JFrame parent){
		super(parent);
		// The cast throws ClassCastException for any other JFrame type.
		this._mainFrame = (MainFrame) parent;
		this.init();
	}
	
	private void init() {
		setTitle(BundleUtil.getString("ipass.label.visit.insert"));
		setSize(750, 600);
		// Comes after setSize, so the 750x600 dialog is centred on the screen.
		setLocationRelativeTo(null);
		setContentPane(getJContentPane());
		setResizable(false);
		// The close button does nothing by itself; addWindowEvents supplies the
		// confirm-and-dispose behaviour.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowEvents();
		setModal(true);
		// Must stay last: the dialog is modal, so this call blocks the constructor until the
		// dialog is disposed, and any setup placed after it would run only then.
		setVisible(true);
	}
	
	private JPanel getJContentPane(){
		if(jContentPane == null){
			GridBagConstraints gridBagConstraints =
					CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			// define o pad
			gridBagConstraints.ipadx = 36;
			gridBagConstraints.weightx = 1.0d;
			gridBagConstraints.weighty = 1.0d;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getStackPane(), gridBagConstraints);
		}
		return jContentPane;
	}
	
	private JPanel getStackPane(){
		if (_stackPanel == null) {
			this._stackPanel = new StackPanel();
			this._stackPanel.add(this.getPanelForm(), VISIT_FORM);
		}
		return this._stackPanel;
	}
	
	public VisitForm getPanelForm(){
		if(_panelForm == null){
			_panelForm = new VisitForm(this);
		}
		return _panelForm;
	}

	/**
	 * @return the _stackPanel
	 */
	public StackPanel getStackPanel() {
		// Assigned during construction, when init builds the content pane.
		return _stackPanel;
	}

	/**
	 * @return the {@link MainFrame} from this dialog constructor.
	 */
	public MainFrame getMainFrame() {
		return _mainFrame;
	}
	
	public void addWindowEvents(){
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"), 
						BundleUtil.getMsg("ipass.title.warning")) == JOptionPane.YES_OPTION) {
					// The fields are cleared before dispose; any answer other than yes leaves the
					// dialog open with its input kept.
					getPanelForm().cleanFields();
					dispose();
				}
			}
		});
	}
}
