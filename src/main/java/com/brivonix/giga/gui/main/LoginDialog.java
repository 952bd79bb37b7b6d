/*
 * Shows a modal, fixed-size login dialog with login and password fields, a forgot-password label
 * and an enter button, centred on the main frame. Components are built lazily by getters and
 * placed with GridBagLayout while init runs during construction. One LoginDialogControl, created
 * on first request with this dialog, the main frame and the monitoring panel control, handles the
 * button click, the label's mouse events and the Enter key. Escape disposes the dialog through a
 * root-pane key binding.
 */
package com.brivonix.giga.gui.main;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPasswordFieldGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.control.LoginDialogControl;
import com.brivonix.giga.gui.om.control.OnlineMonitoringPanelControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

public class LoginDialog extends JDialog {

	private static final long serialVersionUID = -38562594564974506L;
	
	private JFrame _mainFrame = null;
	private OnlineMonitoringPanelControl _monitoringPanelControl = null;
	private JTextFieldGiga _jTextLogin = null;
	private JPasswordFieldGiga _jPassword = null;
	private JButtonGiga _btnEnter = null;
	private JLabelTitleGiga _titleLogin = null;
	private JLabelGiga _lblForgetPassword = null;
	private JLabelGiga _lblLogin = null;
	private JLabelGiga _lblPassword = null;
	private JPanel _panelLogin = null;
	private LoginDialogControl _loginDialogControl = null;

	/**
	 * Only marks the dialog modal after building it; the caller must still call setVisible, which
	 * then blocks until the dialog closes.
	 */
	public LoginDialog(MainFrame mainFrame, OnlineMonitoringPanelControl monitoringPanelControl) {
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);	
		// Stored as JFrame but cast back to MainFrame when the control is created; the constructor
		// only accepts MainFrame, so that cast holds.
		_mainFrame = mainFrame;
		_monitoringPanelControl = monitoringPanelControl;
		init();
		this.setModal(true);
	}

	private void init() {
		this.setSize(380, 270);
		this.setResizable(false);
		this.setTitle(BundleUtil.getString("ipass.login.dialog.title"));
		// Called after setSize so the centring uses the final 380x270 size.
		this.setLocationRelativeTo(_mainFrame);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		
		// The field panel spans both columns of row 0 and takes half of the vertical weight,
		// filling its cell.
		gbc.gridx=0; gbc.gridy=0; gbc.gridwidth=2; gbc.weightx=2; gbc.weighty=.5;
		gbc.insets = new Insets(20, 20, 0, 20);
		gbc.fill = GridBagConstraints.BOTH;
		this.add(getPanelLogin(), gbc);
		
		// The large right inset keeps the forgot-password label in the left part of row 1.
		gbc.insets = new Insets(20, 20, 20, 200);
		gbc.gridy=1; gbc.gridx=0;
		this.add(getLblForgetPassword(), gbc);
		
		// The large left inset pushes the button to the right of row 1; fill BOTH and the weights
		// carry over from the earlier cells.
		gbc.insets = new Insets(20, 200, 20, 20);
		gbc.gridheight=4; gbc.gridx=1;
		this.add(getJBtnEnter(), gbc);		
	}

	public JPanel getPanelLogin() {
		if(_panelLogin==null) {
			_panelLogin = new JPanel();
			_panelLogin.setLayout(new GridBagLayout());
			_panelLogin.setBackground(new Color(236, 234, 234));
			_panelLogin.setOpaque(true);
			GridBagConstraints gbc = new GridBagConstraints();
			// Title sits alone in row 0, column 0; the inputs follow in rows 1 and 2.
			gbc.gridy=0; gbc.gridx=0; gbc.insets = new Insets(10, 10, 10, 0);
			_panelLogin.add(getTitleLogin(), gbc);
			
			gbc.insets = new Insets(0, 10, 0, 0);
			// fill BOTH set here stays on for every later cell in this panel.
			gbc.gridy=1; gbc.fill = GridBagConstraints.BOTH;
			_panelLogin.add(getLblLogin(), gbc);
			
			// weightx=1 makes the field column absorb all spare width, keeping the label column
			// narrow.
			gbc.gridx=1; gbc.weightx=1d; gbc.insets = new Insets(0, 0, 0, 10);
			_panelLogin.add(getJTextLogin(), gbc);
			
			gbc.insets = new Insets(10, 10, 10, 0);
			// weightx reset to 0 so the password label does not compete with the field for width.
			gbc.gridy=2; gbc.gridx=0; gbc.weightx=0;
			_panelLogin.add(getLblPassword(), gbc);
			
			gbc.gridx=1; gbc.weightx=1;gbc.insets = new Insets(10, 0, 10, 10);
			_panelLogin.add(getJPassword(), gbc);
		}
		return _panelLogin;
	}
	
	public JLabelGiga getLblLogin() {
		if(_lblLogin==null){
			_lblLogin = new JLabelGiga();
			_lblLogin.setText(BundleUtil.getString("ipass.login.dialog.label.login"));
		}
		return _lblLogin;
	}
	
	public JLabelGiga getLblPassword() {
		if(_lblPassword==null){
			_lblPassword = new JLabelGiga();
			_lblPassword.setText(BundleUtil.getString("ipass.login.dialog.label.password"));
		}
		return _lblPassword;
	}
	
	public JTextFieldGiga getJTextLogin() {
		if(_jTextLogin==null) {
			_jTextLogin = new JTextFieldGiga();
			_jTextLogin.setLabelComponent(getLblLogin());
		}
		return _jTextLogin;
	}
	
	public JPasswordFieldGiga getJPassword() {
		if(_jPassword==null) {
			_jPassword = new JPasswordFieldGiga();
			_jPassword.setLabelComponent(getLblPassword());
		}
		return _jPassword;
	}
	
	public JButtonGiga getJBtnEnter() {
		if(_btnEnter==null) {
			_btnEnter = new JButtonGiga();
			_btnEnter.setText(BundleUtil.getString("ipass.login.dialog.btn.enter"));
			// The control is shared: the same instance also listens to mouse events on the
			// forgot-password label and to the Enter key.
			_btnEnter.addActionListener(getLoginDialogControl());
		}
		return _btnEnter;
	}

	public JLabelTitleGiga getTitleLogin() {
		if(_titleLogin==null) {
			_titleLogin = new JLabelTitleGiga();
			_titleLogin.setText(BundleUtil.getString("ipass.login.dialog.title.login.password.panel"));
		}
		return _titleLogin;
	}

	public JLabelGiga getLblForgetPassword() {
		if(_lblForgetPassword==null) {
			_lblForgetPassword = new JLabelGiga();
			_lblForgetPassword.setFont(GigaContantsUI.FONT_FORGET_PASSWORD);
			_lblForgetPassword.setText(BundleUtil.getString("ipass.login.dialog.label.forget.password"));
			_lblForgetPassword.setOpaque(false);
			// Hand cursor and empty border make the label look clickable; clicks go to the
			// control's mouse handling.
			_lblForgetPassword.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			_lblForgetPassword.setBorder(BorderFactory.createEmptyBorder());
			_lblForgetPassword.addMouseListener(getLoginDialogControl());
		}
		return _lblForgetPassword;
	}
	
	public LoginDialogControl getLoginDialogControl() {
		// Lazily created once, so the button, the label and the Enter binding all reach the same
		// control.
		if(_loginDialogControl==null) {
			_loginDialogControl = new LoginDialogControl(this, (MainFrame)_mainFrame, _monitoringPanelControl);
		}
		return _loginDialogControl;
	}
	
	@Override
	protected JRootPane createRootPane() {
		ActionListener actionListenerEsc = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		};
		
		// Forwards Enter to the control; the event source is the root pane, not the button, so the
		// control sees a different source than on a click.
		ActionListener actionListenerOk = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getLoginDialogControl().actionPerformed(e);
			}
		};
		
		KeyStroke strokeEsc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		KeyStroke strokeOk = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		
		JRootPane rootPane = new JRootPane();
		// WHEN_IN_FOCUSED_WINDOW makes both keys work whichever field currently has focus.
		rootPane.registerKeyboardAction(actionListenerEsc, strokeEsc, JComponent.WHEN_IN_FOCUSED_WINDOW);
		rootPane.registerKeyboardAction(actionListenerOk, strokeOk, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		return rootPane;
	}
}
