/*
 * Builds a modal dialog for managing a user's fingerprints. It shows a title and user-name header,
 * a column of Add, Remove and Panic buttons, a hands panel supplied by FingerPrintUtil, a legend
 * of added and panic markers, and a Save/Cancel bar. Each component is built by its own getter on
 * first call and cached in a field, so init only requests the two top-level panels and the rest of
 * the tree is created on demand. One FingerPrintFormControl, built with this dialog, receives the
 * action events of all five buttons, and setFields hands a User on to it.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.user.control.FingerPrintFormControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.User;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FingerPrintForm extends JDialog {

	/**
	 * JDialog is Serializable, so a fixed id keeps the serialized form's version stable across
	 * recompiles.
	 */
	private static final long serialVersionUID = -1276718157756923749L;
	/**
	 * Components
	 */	
	private JPanel _panelFingerPrint = null;
	
	/**
	 * Header: the title label on the first row, then the user caption and the user-name label side
	 * by side below it.
	 */
	private JPanel _panelTitleAndUser = null;
	private JLabelTitleGiga _lblTitleAndUser = null;
	private JLabelGiga _lblUser = null;
	private JLabelGiga _lblUserName = null;
	
	/**
	 * Action column whose three buttons all report to the shared controller.
	 */
	private JPanel _panelBtnActions = null;
	private JButtonGiga _btnAdd = null;
	private JButtonGiga _btnRemove = null;
	private JButtonGiga _btnPanic = null;
	
	/**
	 * Holds the image panel that FingerPrintUtil returns.
	 */
	private JPanel _panelHands = null;
	private FingerPrintUtil _fingerPrintUtil = null;
	
	/**
	 * Legend grid pairing each text label with its icon label.
	 */
	private JPanel _panelLegends = null;
	private JLabelGiga _lblAdded = null;
	private JLabel _lblAddedImg = null;
	
	private JLabelGiga _lblPanic = null;
	private JLabel _lblPanicImg = null;
	
	private JPanelSaveCancelGiga _panelSaveCancelGiga = null;
	
	//Control
	private FingerPrintFormControl _fingerPrintFormControl = null;
	
	// Parent user dialog
	private UserDialog _userDialog = null;
	
	/**
	 * Opens the form with no parent, so getUserDialog returns null and the window is centred on
	 * screen; because the dialog is modal, setVisible(true) blocks until it closes.
	 */
	public static void main(String[] args){
		FingerPrintForm formParams = new FingerPrintForm();
		formParams.setVisible(true);
	}
	
	/**
	 * Leaves _userDialog null, which only affects where init places the window.
	 */
	public FingerPrintForm(){
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		init();
	}
	
	public FingerPrintForm(UserDialog userDialog){
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		// Must be assigned before init, because init centres the window on the value getUserDialog
		// returns; in the reverse order the placement would use null, i.e. the screen centre.
		_userDialog = userDialog;
		
		init();
	}
	
	/**
	 * Initializes the contents of the dialog.
	 */
	private void init() {
		setLayout(new GridBagLayout());
		setTitle(BundleUtil.getString("ipass.user.fingerprint.form.title"));
		// Size is set before setLocationRelativeTo because the centring uses the current size; a
		// 0x0 window would have its top-left corner at the centre instead.
		setSize(971, 610);
		setLocationRelativeTo(getUserDialog());
		setResizable(false);
		// While shown, input to the application's other windows is blocked.
		setModal(true);
		
		// One constraints object is reused for both rows, so fill, anchor and weightx 0.9 carry
		// over to the Save/Cancel row; only gridy and insets change.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.9;
		gridBagConstraints.insets = new Insets(10, 20, 0, 20);
		add(getPanelFingerPrint(),gridBagConstraints);
		
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(20, 20, 20, 20);
		add(getPanelSaveCancelGiga(),gridBagConstraints);
		
	}
	
	/**
	 * Builds the main area once. Unreset constraint fields carry over between adds, so gridy stays
	 * 1 for the hands and legend panels. The buttons, hands and legends therefore share row 1,
	 * under the header that spans four columns in row 0.
	 */
	public JPanel getPanelFingerPrint(){
		if(_panelFingerPrint == null){
			
			GridBagConstraints gridBagConstraints = null;
			
			_panelFingerPrint = new JPanel();
			_panelFingerPrint.setLayout(new GridBagLayout());
			_panelFingerPrint.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 4;
			_panelFingerPrint.add(getPanelTitleAndUser(), gridBagConstraints);
			
			// gridwidth is reset to 1 so the buttons occupy only column 0 and do not inherit the
			// header's span of 4.
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridheight = 3;
			// Horizontal weights 0.3, 0.5 and 0.2 split spare width between buttons, hands and
			// legends in a 3:5:2 ratio.
			gridBagConstraints.weightx = 0.3;
			_panelFingerPrint.add(getPanelBtnActions(), gridBagConstraints);
			
			// The hands panel spans one row; gridheight is raised back to 3 for the legends.
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.weightx = 0.5;
			_panelFingerPrint.add(getPanelHands(), gridBagConstraints);
			
			gridBagConstraints.gridheight = 3;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.weightx = 0.2;
			gridBagConstraints.insets = new Insets(10, 0, 0, 10);
			gridBagConstraints.gridx = 2;
			_panelFingerPrint.add(getPanelLegends(), gridBagConstraints);
		}
		return _panelFingerPrint;
	}
	
	/**
	 * Both buttons are wired inside the null check, so repeated calls never register the
	 * controller twice.
	 */
	public JPanelSaveCancelGiga getPanelSaveCancelGiga(){
		if(_panelSaveCancelGiga == null){
			_panelSaveCancelGiga = new JPanelSaveCancelGiga();
			_panelSaveCancelGiga.getButtonSave().addActionListener(getFingerPrintFormControl());
			_panelSaveCancelGiga.getButtonCancel().addActionListener(getFingerPrintFormControl());
		}
		return _panelSaveCancelGiga;
	}
	
	/**
	 * The 240 px top inset on Add pushes the button stack down beside the hands image, and the 20
	 * px bottom inset on Panic keeps a gap below it.
	 */
	public JPanel getPanelBtnActions() {
		GridBagConstraints gridBagConstraints;
		
		if(_panelBtnActions == null){
			_panelBtnActions = new JPanel();
			_panelBtnActions.setLayout(new GridBagLayout());
			_panelBtnActions.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			gridBagConstraints = new GridBagConstraints();
			
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.insets = new Insets(240, 0, 0, 0);
			_panelBtnActions.add(getButtonAdd(), gridBagConstraints);
			
			gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			_panelBtnActions.add(getButtonRemove(), gridBagConstraints);
			
			gridBagConstraints.gridy = 2;
			gridBagConstraints.insets = new Insets(10, 0, 20, 0);
			_panelBtnActions.add(getButtonPanic(), gridBagConstraints);
		}
		return _panelBtnActions;
	}
	
	/**
	 * The 132x35 minimum size stops GridBagLayout from shrinking the button below its preferred
	 * size when space is tight.
	 */
	public JButtonGiga getButtonAdd() {
		if(_btnAdd == null){
			_btnAdd = new JButtonGiga();
			_btnAdd.setText(BundleUtil.getString("ipass.user.fingerprint.form.btn.add"));
			_btnAdd.setPreferredSize(new Dimension(132, 35));
			_btnAdd.setMinimumSize(new Dimension(132, 35));
			_btnAdd.addActionListener(getFingerPrintFormControl());
		}
		return _btnAdd;
	}
		
	public JButtonGiga getButtonRemove() {
		if(_btnRemove == null){
			_btnRemove = new JButtonGiga();
			_btnRemove.setText(BundleUtil.getString("ipass.user.fingerprint.form.btn.remove"));
			_btnRemove.setPreferredSize(new Dimension(132, 35));
			_btnRemove.setMinimumSize(new Dimension(132, 35));
			_btnRemove.addActionListener(getFingerPrintFormControl());
		}
		return _btnRemove;
	}
	
	public JButtonGiga getButtonPanic() {
		if(_btnPanic == null){
			_btnPanic = new JButtonGiga();
			_btnPanic.setText(BundleUtil.getString("ipass.user.fingerprint.form.btn.panic"));
			_btnPanic.setPreferredSize(new Dimension(132, 35));
			_btnPanic.setMinimumSize(new Dimension(132, 35));
			_btnPanic.addActionListener(getFingerPrintFormControl());
		}
		return _btnPanic;
	}
	
	/**
	 * The image panel is built once, from a fresh empty list, when this getter is first called.
	 */
	public JPanel getPanelHands(){
		if(_panelHands == null){
			
			GridBagConstraints gridBagConstraints; 
			
			_panelHands = new JPanel();
			_panelHands.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelHands.setLayout(new GridBagLayout());
			
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			
			_panelHands.add(getFingerPrintUtil().getPanelImage(new ArrayList<>()), gridBagConstraints);
		}
		return _panelHands;
	}
	
	/**
	 * Cached so every caller shares one FingerPrintUtil.
	 */
	public FingerPrintUtil getFingerPrintUtil() {
		if(_fingerPrintUtil == null){
			_fingerPrintUtil = new FingerPrintUtil();
		}
		return _fingerPrintUtil;
	}

	/**
	 * A 2x2 grid with text in column 0 and icons in column 1. Both row-0 cells get the 280 px top
	 * inset so the text and its icon stay level, and the icon cells add a 10 px left gap.
	 */
	public JPanel getPanelLegends(){
		if(_panelLegends == null){
			
			GridBagConstraints gridBagConstraints;
			
			_panelLegends = new JPanel();
			_panelLegends.setLayout(new GridBagLayout());;
			_panelLegends.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(280, 0, 0, 0);
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			_panelLegends.add(getLblAdded(), gridBagConstraints);
			
			gridBagConstraints.insets = new Insets(280, 10, 0, 0);
			gridBagConstraints.gridx = 1;
			_panelLegends.add(getLblAddedImg(), gridBagConstraints);
			
			gridBagConstraints.insets = new Insets(10, 0, 20, 0);
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridx = 0;
			_panelLegends.add(getLblPanic(), gridBagConstraints);
			
			gridBagConstraints.insets = new Insets(10, 10, 20, 0);
			gridBagConstraints.gridx = 1;
			_panelLegends.add(getLblPanicImg(), gridBagConstraints);
		}
		return _panelLegends;
	}
	
	public JLabelGiga getLblAdded(){
		if(_lblAdded == null){
			_lblAdded = new JLabelGiga();
			_lblAdded.setText(BundleUtil.getString("ipass.user.fingerprint.form.lbl.legend.added"));
			_lblAdded.setOpaque(false);
		}
		return _lblAdded;
	}
	
	/**
	 * ImageIcon(String) reads a file path resolved against the working directory, not the
	 * classpath; if the file is missing, the label shows no image and no exception is raised.
	 */
	public JLabel getLblAddedImg(){
		if(_lblAddedImg == null){
			_lblAddedImg = new JLabel();
			_lblAddedImg.setIcon(new ImageIcon("images/addedImg.png"));
		}
		return _lblAddedImg;
	}
		
	public JLabelGiga getLblPanic(){
		if(_lblPanic == null){
			_lblPanic = new JLabelGiga();
			_lblPanic.setText(BundleUtil.getString("ipass.user.fingerprint.form.lbl.legend.panic"));
			_lblPanic.setOpaque(false);
		}
		return _lblPanic;
	}
	
	/**
	 * Loaded from a relative file path in the same way as the added-marker icon.
	 */
	public JLabel getLblPanicImg(){
		if(_lblPanicImg == null){
			_lblPanicImg = new JLabel();
			_lblPanicImg.setIcon(new ImageIcon("images/panicImg.png"));
		}
		return _lblPanicImg;
	}
	
	/**
	 * A header with the title on row 0 spanning both columns and the user caption and name on row
	 * 1.
	 */
	public JPanel getPanelTitleAndUser(){
		if(_panelTitleAndUser == null){
			
			GridBagConstraints gridBagConstraints;
			
			_panelTitleAndUser = new JPanel();
			_panelTitleAndUser.setLayout(new GridBagLayout());
			_panelTitleAndUser.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 2;
			// The 760 px right inset widens the title's cell, and with it the header row, within
			// the panel.
			gridBagConstraints.insets = new Insets(10, 10, 0, 760);
			_panelTitleAndUser.add(getLblTitleAndUser(), gridBagConstraints);
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridwidth = 1;
			// The 20 px top inset separates the user row from the title; the name label reuses
			// these insets.
			gridBagConstraints.insets = new Insets(20, 0, 0, 0);
			_panelTitleAndUser.add(getLblUser(), gridBagConstraints);
			
			gridBagConstraints.gridx = 1;
			_panelTitleAndUser.add(getLblUserName(), gridBagConstraints);
		}
		return _panelTitleAndUser;
	}
	
	public JLabelTitleGiga getLblTitleAndUser(){
		if(_lblTitleAndUser == null){
			_lblTitleAndUser = new JLabelTitleGiga();
			_lblTitleAndUser.setText(BundleUtil.getString("ipass.user.fingerprint.form.lbl.title.internalPanel"));
		}
		return _lblTitleAndUser;
	}
	
	public JLabelGiga getLblUser(){
		if(_lblUser == null){
			_lblUser = new JLabelGiga();
			_lblUser.setText(BundleUtil.getString("ipass.user.fingerprint.form.lbl.user"));
			_lblUser.setOpaque(false);
		}
		return _lblUser;
	}
	
	/**
	 * Starts with the bundle text shown in light green.
	 */
	public JLabelGiga getLblUserName(){
		if(_lblUserName == null){
			_lblUserName = new JLabelGiga();
			_lblUserName.setText(BundleUtil.getString("ipass.user.fingerprint.form.lbl.userName"));
			_lblUserName.setForeground(GigaContantsUI.LIGHT_GREEN);
			_lblUserName.setOpaque(false);
		}
		return _lblUserName;
	}
	
	public FingerPrintFormControl getFingerPrintFormControl(){
		if(_fingerPrintFormControl == null){
			// Created with this form and cached, so every listener registration and setFields use
			// the same controller. During init it is first built by whichever button getter runs
			// first.
			_fingerPrintFormControl = new FingerPrintFormControl(this);
		}
		return _fingerPrintFormControl;
	}

	public UserDialog getUserDialog() {
		return _userDialog;
	}

	/**
	 * The cast throws ClassCastException for a non-User argument; null passes the cast and reaches
	 * the controller as null.
	 */
	public void setFields(Object object){
		getFingerPrintFormControl().setFields((User) object);
	}
}
