/*
 * Shows a modal dialog with a picture of the hands, where a check box sits over each finger the
 * user has enrolled, so fingers can be marked as panic fingers. The constructor stores the owning
 * fingerprint form and the user, then init builds the panels through lazy getters. The hand panel
 * reads the user's fingerprint list, adds a box only for fingers present and not flagged for
 * removal, and pre-selects it when that fingerprint's panic flag is true. One
 * FingerPrintPanicFormControl, built with the same user, receives the window events and both the
 * save and cancel clicks.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.user.control.FingerPrintPanicFormControl;
import com.brivonix.gigautil.enumerator.FingerPrintEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Fingerprint;
import com.brivonix.gigautil.vo.User;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FingerPrintPanicForm extends JDialog {
	private static final long serialVersionUID = -7516234479225799729L;
	/**
	 * Created on the first call to getFingerPrintImage; once it is non-null, the image and its
	 * boxes are never built a second time.
	 */
	private FingerPrintUtil _fingerPrintUtil = null;
	
	/**
	 * Width and height in pixels that addCheckBox gives to every finger check box.
	 */
	private int _checkWidth = 35;
	private int _checkHeight = 35;
	/**
	 * All ten boxes exist from construction, so their getters never return null; a finger the user
	 * has not enrolled keeps an unselected box that is never added to the image panel.
	 */
	private JCheckBoxGiga _checkFinger1 = new JCheckBoxGiga();
	private JCheckBoxGiga _checkFinger2 = new JCheckBoxGiga();
	private JCheckBoxGiga _checkFinger3 = new JCheckBoxGiga();
	private JCheckBoxGiga _checkFinger4 = new JCheckBoxGiga();
	private JCheckBoxGiga _checkFinger5 = new JCheckBoxGiga();
	private JCheckBoxGiga _checkFinger6 = new JCheckBoxGiga();
	private JCheckBoxGiga _checkFinger7 = new JCheckBoxGiga();
	private JCheckBoxGiga _checkFinger8 = new JCheckBoxGiga();
	private JCheckBoxGiga _checkFinger9 = new JCheckBoxGiga();
	private JCheckBoxGiga _checkFinger10 = new JCheckBoxGiga();
	
	private JPanel _panelFingerPrint = null;
	private JPanel _panelHands = null;
	private JPanel _panelTitle = null;
	private JLabelTitleGiga _lblTitleFingerPrint = null;
	private JPanel _panelCheckBox = null;
	private JPanel _panelEmpty = null;
	
	private JLabelGiga _lblAdded = null;
	private JLabel _lblAddedImg = null;
	private JLabelGiga _lblPanic = null;
	private JLabel _lblPanicImg = null;
	
	private JPanelSaveCancelGiga _panelSaveCancelGiga = null;
	
	private FingerPrintForm _fingerPrintForm = null;
	
	private JPanel _panelLegends = null;
	
	private FingerPrintPanicFormControl _fingerPrintPanicFormControl = null;
	/**
	 * Source of the fingerprint list; it must be set before init runs, since building the hand
	 * panel dereferences it.
	 */
	private User _user = null;

	public static void main(String[] args) {
		// The panic form works on the fingerprint form of a user, as that form opens it.
		FingerPrintForm fingerPrintForm = new FingerPrintForm();
		fingerPrintForm.getFingerPrintFormControl().setFields(new User());
		fingerPrintForm.getFingerPrintFormControl().getFingerPrintPanicForm().setVisible(true);
	}

	public FingerPrintPanicForm() {
		this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		this.init();
	}
	
	/**
	 * Both fields are assigned before init because init centres the dialog on the owning form,
	 * builds the control with the user and reads the user's fingerprints.
	 */
	public FingerPrintPanicForm(FingerPrintForm fingerPrintForm, User user) {
		_fingerPrintForm = fingerPrintForm;
		_user = user;
		
		this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		this.init();
	}
	
	private void init() {
		// The control is created here on first use, and the same instance is later handed to the
		// save and cancel buttons.
		this.addWindowListener(this.getFingerPrintPanicFormControl());
		this.setLayout(new GridBagLayout());
		this.setTitle(BundleUtil.getString("ipass.user.fingerprint.form.panic.title"));
		// The fixed size, with resizing disabled, keeps the absolute check box positions and the
		// large insets below aligned with the hand image.
		this.setSize(981, 610);
		this.setLocationRelativeTo(this.getFingerPrintForm());
		this.setResizable(false);
		// Because the dialog is modal, setVisible(true) blocks the caller until the dialog is
		// closed.
		this.setModal(true);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridy = 0;
		gbc.weightx = 0.9;
		gbc.insets = new Insets(10, 20, 0, 20);
		this.add(this.getPanelFingerPrint(), gbc);
		
		gbc.gridy = 1;
		gbc.insets = new Insets(20, 20, 20, 20);
		this.add(this.getPanelSaveCancelGiga(), gbc);
	}
	
	public JPanel getPanelFingerPrint() {
		if (_panelFingerPrint == null) {
			_panelFingerPrint = new JPanel();
			_panelFingerPrint.setLayout(new GridBagLayout());
			_panelFingerPrint.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			// The title spans four columns above the row that holds the check box column, the
			// hands and the legends.
			gbc.gridwidth = 4;
			_panelFingerPrint.add(this.getPanelTitle(), gbc);
			
			gbc.gridwidth = 1;
			gbc.gridy = 1;
			gbc.gridheight = 3;
			// Horizontal weights 0.3, 0.5 and 0.2 add up to 1, so any extra width is split
			// 30/50/20 between the three columns.
			gbc.weightx = 0.3;
			_panelFingerPrint.add(this.getPanelCheckBox(), gbc);
			
			// Reset to a single row for the hands before the legends again take three rows.
			gbc.gridheight = 1;
			gbc.insets = new Insets(10, 0, 15, 0);
			gbc.gridx = 1;
			gbc.weightx = 0.5;
			_panelFingerPrint.add(this.getPanelHands(), gbc);
			
			gbc.gridheight = 3;
			gbc.gridwidth = 1;
			gbc.weightx = 0.2;
			gbc.insets = new Insets(10, 0, 0, 10);
			gbc.gridx = 2;
			_panelFingerPrint.add(this.getPanelLegends(), gbc);			
		}
		
		return _panelFingerPrint;
	}
	
	public JPanel getPanelCheckBox() {
		if(_panelCheckBox == null) {
			_panelCheckBox = new JPanel();
			_panelCheckBox.setLayout(new GridBagLayout());
			_panelCheckBox.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			// The panel holds only a transparent 132 by 35 spacer pushed 305 pixels down, which
			// reserves the left column's width beside the hands.
			gbc.insets = new Insets(305, 0, 0, 0);
			_panelCheckBox.add(this.getPanelEmpty(), gbc);
		}
		return _panelCheckBox;
	}
	
	public JPanel getPanelHands() {
		if (_panelHands == null) {
			_panelHands = new JPanel();
			_panelHands.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelHands.setLayout(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			_panelHands.add(this.getFingerPrintImage(), gbc);
		}
		return _panelHands;
	}
	
	private void addCheckBox(JPanel parent, JCheckBoxGiga checkBox, String actionCommand, int x, int y) {
		checkBox.setOpaque(false);
		checkBox.setActionCommand(actionCommand);
		// setBounds gives an absolute position and size inside parent, which only holds if parent
		// places its children without a layout manager.
		checkBox.setBounds(x, y, _checkWidth, _checkHeight);
		parent.add(checkBox);
	}
	
	public JPanel getPanelEmpty() {
		if (_panelEmpty == null) {
			_panelEmpty = new JPanel();
			_panelEmpty.setPreferredSize(new Dimension(132,35));
			_panelEmpty.setMinimumSize(new Dimension(132,35));
			_panelEmpty.setOpaque(false);
		}
		return _panelEmpty;
	} 
	
	/**
	 * Builds the hand image and its boxes only on the first call, while _fingerPrintUtil is still
	 * null; any later call returns null, so it is meant to be used once, from getPanelHands.
	 */
	public JPanel getFingerPrintImage() {
		JPanel panelFingerPrintImage = null;
		if (_fingerPrintUtil == null) {
			_fingerPrintUtil = new FingerPrintUtil();
			panelFingerPrintImage = _fingerPrintUtil.getPanelImage(_user.getFingerPrints());
			
			// The same list passed to getPanelImage is scanned once for each finger number from 1
			// to 10.
			ArrayList<Fingerprint> fingerPrints = (ArrayList<Fingerprint>) _user.getFingerPrints();
			
			// Caso o finger pesquisado exista
			if (containsFinger(fingerPrints, this.getCheckFinger1(), 1)) {
				// Offsets are pixels in the image panel: fingers 1 to 5 run x from -4 to 155 and
				// fingers 6 to 10 from 275 to 431. Finger k and finger 11 - k share a y value, so
				// 1 and 10 both sit at 41 and 3 and 8 both sit at -7. Negative values let a box
				// overhang the panel's top or left edge.
				this.addCheckBox(panelFingerPrintImage, this.getCheckFinger1(), FingerPrintEnum.ONE.getLabel(), -4, 41);
			}
			
			if (containsFinger(fingerPrints, this.getCheckFinger2(), 2)) {
				this.addCheckBox(panelFingerPrintImage, this.getCheckFinger2(), FingerPrintEnum.TWO.getLabel(), 30, 11);
			}
			
			if (containsFinger(fingerPrints, this.getCheckFinger3(), 3)) {
				this.addCheckBox(panelFingerPrintImage, this.getCheckFinger3(), FingerPrintEnum.THREE.getLabel(), 68, -7);
			}
			
			if (containsFinger(fingerPrints, this.getCheckFinger4(), 4)) {
				this.addCheckBox(panelFingerPrintImage, this.getCheckFinger4(), FingerPrintEnum.FOUR.getLabel(),104 , 23);
			}
			
			if (containsFinger(fingerPrints, this.getCheckFinger5(), 5)) {
				this.addCheckBox(panelFingerPrintImage, this.getCheckFinger5(), FingerPrintEnum.FIVE.getLabel(), 155, 122);
			}
			
			
			if (containsFinger(fingerPrints, this.getCheckFinger6(), 6)) {
				this.addCheckBox(panelFingerPrintImage, this.getCheckFinger6(), FingerPrintEnum.SIX.getLabel(), 275, 122);
			}
			
			if (containsFinger(fingerPrints, this.getCheckFinger7(), 7)) {
				this.addCheckBox(panelFingerPrintImage, this.getCheckFinger7(), FingerPrintEnum.SEVEN.getLabel(), 322, 23);
			}
			
			if (containsFinger(fingerPrints, this.getCheckFinger8(), 8)) {
				this.addCheckBox(panelFingerPrintImage, this.getCheckFinger8(), FingerPrintEnum.EIGHT.getLabel(), 358, -7);
			}
			
			if (containsFinger(fingerPrints, this.getCheckFinger9(), 9)) {
				this.addCheckBox(panelFingerPrintImage, this.getCheckFinger9(), FingerPrintEnum.NINE.getLabel(), 398, 11);
			}
			
			if (containsFinger(fingerPrints, this.getCheckFinger10(), 10)) {
				this.addCheckBox(panelFingerPrintImage, this.getCheckFinger10(), FingerPrintEnum.TEN.getLabel(), 431, 41);
			}
		}
		
		return panelFingerPrintImage;
	}
	
	/**
	 * Método criado para verificar se o finger existe na lista de digitais. 
	 * Se existir, e se estiver marcado como pânico, altera o status do checkbox também.
	 * @param list Lista de digitais
	 * @param checkBox CheckBox do finger
	 * @param finger Finger para pesquisar
	 * @return True se o finger existir, caso contrário false.
	 */
	private boolean containsFinger(List<Fingerprint> list, JCheckBoxGiga checkBox, int finger) {
		// Stays false for a null list, an empty one, or one whose only matching entries are
		// flagged for removal.
		boolean contain = false;
		if (list != null) {
			for (Fingerprint vo : list) {
				if(!vo.isRemove()) {	// Não irá considerar digitais marcadas para remoção.
					// Se o finger pesquisado for igual ao campo address
					if(vo.getAddress().intValue() == finger) {
						// Altera a variável contain para true indicando que o finger foi encontrado
						contain = true;
						// Altera o estado do checkbox para marcado, caso o parametro panic seja true
						if(vo.getPanic() != null && vo.getPanic().equals(new Boolean(true))) {
							// A selection is only ever set here, never cleared, and a null panic
							// flag counts as not panic. For example, with an entry at address 3
							// flagged for removal followed by an entry at address 3 with panic
							// true, the first is skipped and the second makes the method return
							// true and ticks the box.
							checkBox.setSelected(true);
						}
						// Only the first non-removed entry for the finger counts; any later
						// duplicate with a different panic value is ignored.
						break;
					}
				}
			}
		}
		return contain;
	}
	
	public JPanel getPanelLegends() {
		
		if (_panelLegends == null) {
			_panelLegends = new JPanel();
			_panelLegends.setLayout(new GridBagLayout());
			_panelLegends.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			// The 280 pixel top inset on the first row pushes the added and panic legend pairs
			// down toward the bottom of the column.
			gbc.insets = new Insets(280, 0, 0, 0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			_panelLegends.add(this.getLblAdded(), gbc);
			
			gbc.insets = new Insets(280, 10, 0, 0);
			gbc.gridx = 1;
			_panelLegends.add(this.getLblAddedImg(), gbc);
			
			gbc.insets = new Insets(10, 0, 20, 0);
			gbc.gridy = 1;
			gbc.gridx = 0;
			_panelLegends.add(this.getLblPanic(), gbc);
			
			gbc.insets = new Insets(10, 10, 20, 0);
			gbc.gridx = 1;
			_panelLegends.add(this.getLblPanicImg(), gbc);
			
		}
		return _panelLegends;
	}
	
	public JLabelGiga getLblAdded() {
		if (_lblAdded == null) {
			_lblAdded = new JLabelGiga();
			_lblAdded.setText(BundleUtil.getString("ipass.user.fingerprint.form.lbl.legend.added"));
			_lblAdded.setOpaque(false);
		}
		return _lblAdded;
	}
	
	public JLabel getLblAddedImg() {
		if (_lblAddedImg == null) {
			_lblAddedImg = new JLabel();
			// ImageIcon reads this path relative to the working directory, so the icon only
			// appears when the program runs from a folder that contains images.
			_lblAddedImg.setIcon(new ImageIcon("images/addedImg.png"));
		}
		return _lblAddedImg;
	}
	
	public JLabelGiga getLblPanic() {
		if (_lblPanic == null) {
			_lblPanic = new JLabelGiga();
			_lblPanic.setText(BundleUtil.getString("ipass.user.fingerprint.form.lbl.legend.panic"));
			_lblPanic.setOpaque(false);
		}
		return _lblPanic;
	}
	
	public JLabel getLblPanicImg() {
		if (_lblPanicImg == null) {
			_lblPanicImg = new JLabel();
			_lblPanicImg.setIcon(new ImageIcon("images/panicImg.png"));
		}
		return _lblPanicImg;
	}
	
	public JPanel getPanelTitle() {
		if (_panelTitle == null) {
			_panelTitle = new JPanel();
			_panelTitle.setLayout(new GridBagLayout());
			_panelTitle.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 2;
			// The 760 pixel right inset keeps the title at the left of the wide panel.
			gbc.insets = new Insets(5, 10, 30, 760);
			_panelTitle.add(this.getLblTitle(), gbc);
		}
		return _panelTitle;
	}
	
	public JLabelTitleGiga getLblTitle() {
		if (_lblTitleFingerPrint == null) {
			_lblTitleFingerPrint = new JLabelTitleGiga();
			_lblTitleFingerPrint.setText(BundleUtil.getString("ipass.user.fingerprint.form.panic.lbl.title.internalPanel"));
		}
		return _lblTitleFingerPrint;
	}
	
	public JPanelSaveCancelGiga getPanelSaveCancelGiga() {
		if (_panelSaveCancelGiga == null) {
			_panelSaveCancelGiga = new JPanelSaveCancelGiga();
			// Both buttons report to the same control instance that also listens to the window.
			_panelSaveCancelGiga.getButtonSave().addActionListener(this.getFingerPrintPanicFormControl());
			_panelSaveCancelGiga.getButtonCancel().addActionListener(this.getFingerPrintPanicFormControl());
		}
		return _panelSaveCancelGiga;
	}

	public FingerPrintForm getFingerPrintForm() {
		return _fingerPrintForm;
	}
	
	public FingerPrintPanicFormControl getFingerPrintPanicFormControl() {
		if (_fingerPrintPanicFormControl == null) {
			// The control captures _user as it stands at the first call, which happens inside
			// init, so assigning a different user afterwards does not reach the control.
			_fingerPrintPanicFormControl = new FingerPrintPanicFormControl(this, _user);
		}
		return _fingerPrintPanicFormControl;
	}

	public JCheckBoxGiga getCheckFinger1() {
		return _checkFinger1;
	}

	public JCheckBoxGiga getCheckFinger2() {
		return _checkFinger2;
	}

	public JCheckBoxGiga getCheckFinger3() {
		return _checkFinger3;
	}

	public JCheckBoxGiga getCheckFinger4() {
		return _checkFinger4;
	}

	public JCheckBoxGiga getCheckFinger5() {
		return _checkFinger5;
	}

	public JCheckBoxGiga getCheckFinger6() {
		return _checkFinger6;
	}

	public JCheckBoxGiga getCheckFinger7() {
		return _checkFinger7;
	}

	public JCheckBoxGiga getCheckFinger8() {
		return _checkFinger8;
	}

	public JCheckBoxGiga getCheckFinger9() {
		return _checkFinger9;
	}

	public JCheckBoxGiga getCheckFinger10() {
		return _checkFinger10;
	}
}
