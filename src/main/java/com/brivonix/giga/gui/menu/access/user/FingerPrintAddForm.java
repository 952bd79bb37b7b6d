/*
 * Builds a modal dialog where the user picks one finger to register. For each finger address from
 * 1 to 10 that has no active fingerprint, a radio button is placed over a hand image. The dialog
 * has a title row, the hand image with a legend beside it, and save/cancel buttons below. Each
 * part is built lazily by its getter the first time init asks for it. A single control object,
 * made from this dialog and its user, receives both the window events and the save/cancel actions.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JRadioButtonGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.user.control.FingerPrintAddFormControl;
import com.brivonix.gigautil.enumerator.FingerPrintEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Fingerprint;
import com.brivonix.gigautil.vo.User;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FingerPrintAddForm extends JDialog{
	
	private static final long serialVersionUID 	= 2098358543056812037L;
	
	/**
	 * Also serves as a build-once guard: getFingerPrintImage only builds the image panel while
	 * this is null.
	 */
	private FingerPrintUtil _fingerPrintUtil 	= null;
	/**
	 * Every finger radio button joins this one group, so at most one finger can be chosen at a
	 * time; getRadioGroup exposes it.
	 */
	private ButtonGroup _radioGroup = new ButtonGroup();
	/**
	 * Pixel size given to every radio button through setBounds in addRadioButton.
	 */
	private int _radioWidth = 35;
	private int _radioHeight = 35;
	
	private JPanel _panelFingerPrint 			= null;
	private JPanel _panelHands					= null;
	private JPanel _panelTitle					= null;
	private JLabelTitleGiga _lblTitleFingerPrint= null;
	private JPanel _panelCheckBox 				= null;
	private JLabelGiga _lblAdded				= null;
	private JLabel _lblAddedImg					= null;
	private JLabelGiga _lblPanic 				= null;
	private JLabel _lblPanicImg					= null;
	private JPanelSaveCancelGiga _panelSaveCancelGiga = null;
	private FingerPrintForm _fingerPrintForm	= null;
	private JPanel _panelLegends 				= null;
	
	private FingerPrintAddFormControl _fingerPrintAddFormControl 	= null;
	private User _user											= null;
	
	
	public static void main(String[] args) {
		// The add form works on the fingerprint form of a user, as that form opens it.
		FingerPrintForm fingerPrintForm = new FingerPrintForm();
		// A blank User has no fingerprints, so all ten finger buttons appear.
		fingerPrintForm.getFingerPrintFormControl().setFields(new User());
		fingerPrintForm.getFingerPrintFormControl().getFingerPrintAddForm().setVisible(true);
	}
	
	
	
	/**
	 * No parent form is set, so getFingerPrintForm returns null and setLocationRelativeTo(null)
	 * centres the dialog on the screen.
	 */
	public FingerPrintAddForm(){
		super();
		this._user = new User();
		
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		this.init();
	}
	
	
	
	public FingerPrintAddForm(FingerPrintForm fingerPrintForm, User user){
		super();
		this._fingerPrintForm = fingerPrintForm;
		this._user = user;
		
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		this.init();
	}
	
	/**
	 * The control is created lazily with this dialog and getUser(), so _user must be assigned
	 * before init runs. Both constructors set it first for this reason.
	 */
	private void init(){

		// This getter call creates the control, before any panel exists.
		this.addWindowListener(this.getFingerPrintAddFormControl());
	
		this.setLayout(new GridBagLayout());
		this.setTitle(BundleUtil.getString("ipass.user.fingerprint.form.add.title"));
		// The size is fixed and resizing is turned off; the child panels place their contents with
		// large fixed insets (345, 315, 760) rather than by weights.
		this.setSize(981, 610);
		this.setLocationRelativeTo(this.getFingerPrintForm());
		
		this.setResizable(false);
		// Being modal, setVisible(true) blocks the caller until the dialog closes.
		this.setModal(true);
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		
		// One constraints object is reused, so weightx 0.9 and fill BOTH also apply to the
		// save/cancel row.
		gbc.gridy = 0;
		gbc.weightx = 0.9;
		gbc.insets = new Insets(10, 20,0, 20);
		this.add(this.getPanelFingerPrint(), gbc);
		
		gbc.gridy = 1;
		gbc.insets = new Insets(20, 20,20, 20);
		this.add(this.getPanelSaveCancelGiga(), gbc);
		
	}
	
	/**
	 * Grid: the title spans four columns in row 0. In row 1, column 0 is the empty left panel and
	 * column 1 is the hand image. Column 2 holds the legends. The weights 0.3/0.5/0.2 split any
	 * spare width among the three columns.
	 */
	public JPanel getPanelFingerPrint(){
		if(this._panelFingerPrint == null){
			this._panelFingerPrint = new JPanel();
			this._panelFingerPrint.setLayout(new GridBagLayout());
			this._panelFingerPrint.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			GridBagConstraints gbc = new GridBagConstraints();
			
			gbc.fill = GridBagConstraints.BOTH;
			
			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 4;
			this._panelFingerPrint.add(this.getPanelTitle(), gbc);
			
			// gridx is still 0 from the title, so the left panel takes column 0.
			gbc.gridwidth = 1;
			gbc.gridy = 1;
			gbc.gridheight = 3;
			gbc.weightx = 0.3;
			this._panelFingerPrint.add(this.getPanelCheckBox(), gbc);
			
			// Reset so the hand image takes only one row, unlike its neighbours, which span three.
			gbc.gridheight = 1;
			
			gbc.insets = new Insets(10, 0, 15, 0);
			gbc.gridx = 1;
			gbc.weightx = 0.5;
			this._panelFingerPrint.add(this.getPanelHands(), gbc);
			
			
			gbc.gridheight = 3;
			
			gbc.gridwidth = 1;
			gbc.weightx = 0.2;
			gbc.insets = new Insets(10, 0, 0, 0);
			gbc.gridx = 2;
			this._panelFingerPrint.add(this.getPanelLegends(), gbc);
		}
		return this._panelFingerPrint;
	}
	
	/**
	 * No children are added, so this panel only fills the left column and takes its 0.3 share of
	 * the width.
	 */
	public JPanel getPanelCheckBox(){
		if(this._panelCheckBox == null){	
			this._panelCheckBox = new JPanel();
			
			this._panelCheckBox.setLayout(new GridBagLayout());
			this._panelCheckBox.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.insets = new Insets(345,0, 0,0);
			
		}
		return this._panelCheckBox;
	}
	
	public JPanel getPanelHands(){
		if(this._panelHands == null){	
			this._panelHands = new JPanel();
			this._panelHands.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			this._panelHands.setLayout(new GridBagLayout());
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			// getPanelHands calls getFingerPrintImage only once, inside its own null check, so the
			// image panel it receives here is not null.
			this._panelHands.add(this.getFingerPrintImage(), gbc);
			
		}
		return this._panelHands;
	}
	
	/**
	 * The button is placed at (x, y) in the parent's coordinates, sized _radioWidth by
	 * _radioHeight. Negative values such as -4 or -7 let it reach past the parent's edge. The
	 * action command is the finger's enum label, which is how a selected button names its finger.
	 */
	private void addRadioButton(JPanel parent, String actionCommand, int x, int y){
		JRadioButtonGiga radioButton = new JRadioButtonGiga();
		radioButton.setOpaque(false);
		radioButton.setActionCommand(actionCommand);
		radioButton.setBounds(x, y
				, this._radioWidth, this._radioHeight);
		radioButton.setToGreenUnseleted();
		parent.add(radioButton);
		this._radioGroup.add(radioButton);
	}
	
	/**
	 * Returns the built panel only on the first call; later calls return null, because
	 * _fingerPrintUtil is already set. Example: if the user has active prints at addresses 2 and
	 * 7, the other eight buttons are added.
	 */
	public JPanel getFingerPrintImage(){
		JPanel panelFingerPrintImage = null;
		
		if(this._fingerPrintUtil == null){
			this._fingerPrintUtil = new FingerPrintUtil();
			panelFingerPrintImage = this._fingerPrintUtil.getPanelImage(this._user.getFingerPrints());
			
			// This cast needs getFingerPrints to return an ArrayList; any other List type throws
			// ClassCastException here.
			ArrayList<Fingerprint> fingerPrints = (ArrayList<Fingerprint>) this._user.getFingerPrints();
			
			// a radio button over the hand image for each finger not yet registered
			if(!containsFinger(fingerPrints, 1)){
				// Positions come in mirrored pairs around x ≈ 214: address 1 at x -4 and 10 at
				// 431; address 5 at 155 and 6 at 275.
				addRadioButton(panelFingerPrintImage, FingerPrintEnum.ONE.getLabel(), -4, 41);
			} 
			if(!containsFinger(fingerPrints, 2)){
				addRadioButton(panelFingerPrintImage, FingerPrintEnum.TWO.getLabel(), 30, 11);
			} 
			if(!containsFinger(fingerPrints, 3)){
				addRadioButton(panelFingerPrintImage, FingerPrintEnum.THREE.getLabel(), 68, -7);
			} 
			if(!containsFinger(fingerPrints, 4)){
				addRadioButton(panelFingerPrintImage, FingerPrintEnum.FOUR.getLabel(), 104, 23);
			} 
			if(!containsFinger(fingerPrints, 5)){
				addRadioButton(panelFingerPrintImage, FingerPrintEnum.FIVE.getLabel(), 155, 122);
			} 
			if(!containsFinger(fingerPrints, 6)){
				addRadioButton(panelFingerPrintImage, FingerPrintEnum.SIX.getLabel(), 275, 122);
			} 
			if(!containsFinger(fingerPrints, 7)){
				addRadioButton(panelFingerPrintImage, FingerPrintEnum.SEVEN.getLabel(), 322, 23);
			} 
			if(!containsFinger(fingerPrints, 8)){
				addRadioButton(panelFingerPrintImage, FingerPrintEnum.EIGHT.getLabel(), 358, -7);
			} 
			if(!containsFinger(fingerPrints, 9)){
				addRadioButton(panelFingerPrintImage, FingerPrintEnum.NINE.getLabel(),398, 11);
			} 
			if(!containsFinger(fingerPrints, 10)){
				addRadioButton(panelFingerPrintImage, FingerPrintEnum.TEN.getLabel(), 431, 41);
			}
		}
		return panelFingerPrintImage;
	}

	/**
	 * Returns true only if an entry not flagged for removal has this address. A null list gives
	 * false. An entry flagged isRemove is skipped, so its finger gets a button again. Every entry
	 * that is not removed needs a non-null address, or intValue throws.
	 */
	private boolean containsFinger(List<Fingerprint> list, int finger){
		boolean contain = false;
		if(list != null){
			for(Fingerprint vo : list){
				if(vo.isRemove()){
					continue;
				}
				if(vo.getAddress().intValue() == finger){
					contain = true;
					break;
				}
			}
		}
		return contain;
	}
	
	
	/**
	 * A two-by-two grid with a text label and then its icon in each row. The top inset of 315
	 * pushes the legend down beside the lower part of the hand image.
	 */
	public JPanel getPanelLegends(){
		if(this._panelLegends == null){
	
			this._panelLegends = new JPanel();
			this._panelLegends.setLayout(new GridBagLayout());
			this._panelLegends.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			
			gbc.insets = new Insets(315,0, 0,0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			this._panelLegends.add(this.getLblAdded(), gbc);
			
			
			gbc.insets = new Insets(315,10, 0,0);
			gbc.gridx = 1;
			this._panelLegends.add(this.getLblAddedImg(), gbc);
			
			gbc.insets = new Insets(10,0, 20,0);
			
			gbc.gridy = 1;
			gbc.gridx = 0;
			this._panelLegends.add(this.getLblPanic(), gbc);
			

			gbc.insets = new Insets(10,10, 20,0);
			gbc.gridx = 1;
			this._panelLegends.add(this.getLblPanicImg(), gbc);
		}
		return this._panelLegends;
	}
	
	public JLabelGiga getLblAdded(){
		if(this._lblAdded == null){
			this._lblAdded = new JLabelGiga();
			this._lblAdded.setText(BundleUtil.getString("ipass.user.fingerprint.form.lbl.legend.added"));
			this._lblAdded.setOpaque(false);
		}
		return this._lblAdded;
	}
	
	public JLabel getLblAddedImg(){
		if(this._lblAddedImg == null){
			this._lblAddedImg =  new JLabel();
			// The path is resolved against the working directory. If the file is missing,
			// ImageIcon does not throw; the label simply shows no image.
			this._lblAddedImg.setIcon(new ImageIcon("images/addedImg.png"));
		}
		return this._lblAddedImg;
	}
	
	public JLabelGiga getLblPanic(){
		if(this._lblPanic == null){
			this._lblPanic = new JLabelGiga();
			this._lblPanic.setText(BundleUtil.getString("ipass.user.fingerprint.form.lbl.legend.panic"));
			this._lblPanic.setOpaque(false);
		}
		return this._lblPanic;
	}

	public JLabel getLblPanicImg(){
		if(this._lblPanicImg == null){
			this._lblPanicImg = new JLabel();
			this._lblPanicImg.setIcon(new ImageIcon("images/panicImg.png"));
		}
		return this._lblPanicImg;
	}
	
	public JPanel getPanelTitle(){
		if(this._panelTitle == null){	
			this._panelTitle = new JPanel();
			this._panelTitle.setLayout(new GridBagLayout());
			this._panelTitle.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 2;
			// The right inset of 760 keeps the title against the left side of the 981-pixel-wide
			// dialog.
			gbc.insets = new Insets(5,10, 30,760);
			this._panelTitle.add(this.getLblTitle(), gbc);
		}
		return this._panelTitle;
	}
	
	public JLabelTitleGiga getLblTitle(){
		if(this._lblTitleFingerPrint == null){
			this._lblTitleFingerPrint = new JLabelTitleGiga();
			this._lblTitleFingerPrint.setText(BundleUtil.getString("ipass.user.fingerprint.form.add.lbl.title.internalPanel"));
		}
		return this._lblTitleFingerPrint;
	}
	
	/**
	 * The same control instance listens to both buttons and to the window.
	 */
	public JPanelSaveCancelGiga getPanelSaveCancelGiga(){
		if(this._panelSaveCancelGiga == null){
			this._panelSaveCancelGiga = new JPanelSaveCancelGiga();
			this._panelSaveCancelGiga.getButtonSave().addActionListener(this.getFingerPrintAddFormControl());
			this._panelSaveCancelGiga.getButtonCancel().addActionListener(this.getFingerPrintAddFormControl());
		}
		return this._panelSaveCancelGiga;
	}
	
	public FingerPrintForm getFingerPrintForm() {
		return _fingerPrintForm;
	}

	public ButtonGroup getRadioGroup() {
		return _radioGroup;
	}
	
	public User getUser(){
		return this._user;
	}
	
	/**
	 * It is first called at the top of init, during construction, so the control is built while
	 * the dialog has no components yet. _user must already be set by then.
	 */
	public FingerPrintAddFormControl getFingerPrintAddFormControl(){
		if(this._fingerPrintAddFormControl == null){
			this._fingerPrintAddFormControl = new FingerPrintAddFormControl(this, this.getUser());
		}
		return this._fingerPrintAddFormControl;
	}
}
