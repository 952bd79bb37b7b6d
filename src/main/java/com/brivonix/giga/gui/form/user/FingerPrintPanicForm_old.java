package com.brivonix.giga.gui.form.user;

import com.brivonix.giga.gui.util.FingerPrintUtil;
import com.brivonix.gigautil.enumerator.FingerPrintEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Fingerprint;
import com.brivonix.gigautil.vo.User;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Form para marcação dos dedos de pânico.
 */
public class FingerPrintPanicForm_old extends JDialog{
	/**
	 * Serial 
	 */
	private static final long serialVersionUID = -1454405920475308988L;
	/** Largura do check.*/
	private int width = 20;
	/** Altura do check.*/
	private int height = 20;
	/**User  */
	private User user = null;
	/** instancia de Fingerprint Util.*/
	private FingerPrintUtil fingerPrintUtil = new FingerPrintUtil();
	/**CheckBox dedo 1.  */
	private JCheckBox checkBox1 = new JCheckBox();
	/**CheckBox dedo 2.  */
	private JCheckBox checkBox2 = new JCheckBox();
	/**CheckBox dedo 3.  */
	private JCheckBox checkBox3 = new JCheckBox();
	/**CheckBox dedo 4.  */
	private JCheckBox checkBox4 = new JCheckBox();
	/**CheckBox dedo 5.  */
	private JCheckBox checkBox5 = new JCheckBox();
	/**CheckBox dedo 6.  */
	private JCheckBox checkBox6 = new JCheckBox();
	/**CheckBox dedo 7.  */
	private JCheckBox checkBox7 = new JCheckBox();
	/**CheckBox dedo 8.  */
	private JCheckBox checkBox8 = new JCheckBox();
	/**CheckBox dedo 9.  */
	private JCheckBox checkBox9 = new JCheckBox();
	/**CheckBox dedo 10.  */
	private JCheckBox checkBox10 = new JCheckBox();
	/**Button cancelar.*/
	private JButton buttonCancel = new JButton();
	/**Button ok.*/
	private JButton buttonOK = new JButton();
	
	/**
	 * Only sets up the window. The content pane is built later by setFields, so setFields must run
	 * before the dialog is shown.
	 */
	public FingerPrintPanicForm_old(){
		setTitle(BundleUtil.getString("ipass.user.fingerprint.form.add.title"));
		setSize(662, 510);
		setAlwaysOnTop(true);
		setResizable(false);
		setLocationRelativeTo(null);
		setModal(true);
	}
	
	/**
	 * Retorna painel principal.
	 * @return {@link JPanel}
	 */
	private JPanel getJContentPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(getPanelNorth(), BorderLayout.NORTH);
		JPanel panelAux = new JPanel();
		panelAux.setPreferredSize(new Dimension(10, 10));
		panel.add(panelAux, BorderLayout.LINE_START);
		panel.add(getPanelCenter(), BorderLayout.CENTER);
		panel.add(getPanelSouth(), BorderLayout.SOUTH);
		return panel;
	}
	
	/**
	 * @return {@link JPanel}
	 */
	private JPanel getPanelNorth(){
	    //create row for components
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(650, 40));
		panel.setLayout(new FlowLayout());
		JLabel header = new JLabel();
		header.setText(BundleUtil.getString("ipass.fingerprint.create"));
		header.setFont(new Font("SansSerif",Font.BOLD ,15));
		panel.add(header);
		return panel;
	}

	/**
	 * @return {@link JPanel}
	 */
	private JPanel getPanelCenter(){
		//carregamento dos checks de acordo com os dedos ja cadastrados 
		List<Fingerprint> fingerPrints = user.getFingerPrints();
		// The x/y values below are absolute pixel positions over the hand image. A y of -10 places
		// the box partly above the panel's top edge.
		JPanel panelImage = this.fingerPrintUtil.getPanelImage(fingerPrints);
		// Marcação dos dedos
		if(containsFinger(fingerPrints, checkBox1, 1)){
			addCheckBox(panelImage, checkBox1, FingerPrintEnum.ONE.getLabel(), 40, 42);
		}
		if(containsFinger(fingerPrints, checkBox2, 2)){
			addCheckBox(panelImage, checkBox2, FingerPrintEnum.TWO.getLabel(), 77, 21);
		}
		if(containsFinger(fingerPrints, checkBox3, 3)){
			addCheckBox(panelImage, checkBox3, FingerPrintEnum.THREE.getLabel(), 123, -10);
		}
		if(containsFinger(fingerPrints, checkBox4, 4)){
			addCheckBox(panelImage, checkBox4, FingerPrintEnum.FOUR.getLabel(), 166, 20);
		}
		if(containsFinger(fingerPrints, checkBox5, 5)){
			addCheckBox(panelImage, checkBox5, FingerPrintEnum.FIVE.getLabel(), 233, 147);
		}
		if(containsFinger(fingerPrints, checkBox6, 6)){
			addCheckBox(panelImage, checkBox6, FingerPrintEnum.SIX.getLabel(), 380, 147);
		}
		if(containsFinger(fingerPrints, checkBox7, 7)){
			addCheckBox(panelImage, checkBox7, FingerPrintEnum.SEVEN.getLabel(), 445, 20);
		}
		if(containsFinger(fingerPrints, checkBox8, 8)){
			addCheckBox(panelImage, checkBox8, FingerPrintEnum.EIGHT.getLabel(), 484, -10);
		}
		if(containsFinger(fingerPrints, checkBox9, 9)){
			addCheckBox(panelImage, checkBox9, FingerPrintEnum.NINE.getLabel(), 534, 21);
		}
		if(containsFinger(fingerPrints, checkBox10, 10)){
			addCheckBox(panelImage, checkBox10, FingerPrintEnum.TEN.getLabel(), 575, 42);
		}
		return panelImage;
	}

	/**
	 * @param parent
	 * @param checkBox
	 * @param actionCommand
	 * @param x
	 * @param y
	 */
	private void addCheckBox(JPanel parent, JCheckBox checkBox, String actionCommand, int x, int y){
		// Not opaque, so the image behind the box stays visible.
		checkBox.setOpaque(false);
		// The action command carries the enum label, and setFingerPanic maps it back with
		// FingerPrintEnum.fromLabel, so both sides must use the same label.
		checkBox.setActionCommand(actionCommand);
		checkBox.setBounds(x, y, width, height);
		parent.add(checkBox);
	}
	
	/**
	 * Confere se o dedo está na lista e marca o check se ele for pânico.
	 * @param list
	 * @param checkBox
	 * @param finger
	 * @return {@link Boolean}
	 */
	private boolean containsFinger(List<Fingerprint> list, JCheckBox checkBox,  int finger) {
		// A null list yields false, and no box is placed.
		boolean contain = false;
		if(list != null){
			for (Fingerprint vo : list) {
				// The first non-removed record with this address decides. Address must be
				// non-null, since intValue() is called on it.
				if(!vo.isRemove() && vo.getAddress().intValue() == finger){
					contain = true;
				//Check de acordo com dedos que contem
				if(vo.getPanic() != null && vo.getPanic().equals(Boolean.valueOf(true)) ){
					checkBox.setSelected(true);
				}
					break;
				}
			}
		}
		return contain;
	}
	
	/**
	 * @return {@link JPanel}
	 */
	private JPanel getPanelSouth(){
		//create row for components
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panel.setPreferredSize(new Dimension(650, 40));
		
		//create constraints object
		CellConstraints cc = new CellConstraints();

		buttonOK.setText(BundleUtil.getString("ipass.fingerprintpanicform.lbl.ok"));
		buttonOK.setPreferredSize(new Dimension(110, 30));
		buttonOK.setIcon(new ImageIcon(getClass().getResource("/images/btn_ok.png"))); // NOI18N
		// FlowLayout ignores the CellConstraints, so add order alone puts OK before Cancel.
		panel.add(buttonOK, cc.xy(2,1));
		
		buttonCancel.setText(BundleUtil.getString("ipass.fingerprintpanicform.lbl.cancel"));
		buttonCancel.setIcon(new ImageIcon(getClass().getResource("/images/btn_cancel.png"))); // NOI18N
		buttonCancel.setPreferredSize(new Dimension(110, 30));
		panel.add(buttonCancel, cc.xy(4,1));
		return panel;
	}
	
	/**
	 * Seta campos.
	 * @param user
	 */
	public void setFields(User user){
		//Inicialmente todos checks estam false
		checkBox1.setSelected(false);
		checkBox2.setSelected(false);
		checkBox3.setSelected(false);
		checkBox4.setSelected(false);
		checkBox5.setSelected(false);
		checkBox6.setSelected(false);
		checkBox7.setSelected(false);
		checkBox8.setSelected(false);
		checkBox9.setSelected(false);
		checkBox10.setSelected(false);
		this.user = user;
		// The content is built after the reset because getPanelCenter re-selects the boxes of
		// fingers already marked panic. Reversing the order would clear them.
		setContentPane(getJContentPanel());
	}

	/**
	 * Seta dedos panicos.
	 */
	public  void setFingersPanic() {
		//Inicialmente todos os dedos são false, após sao setados checks selecionados em true
		for (Fingerprint f : user.getFingerPrints()) {
			// Every record is cleared first, including removed ones, so a finger whose box is
			// unchecked ends up not panic. Requires setFields to have set user.
			f.setPanic(new Boolean(false));
		}
		// Count is the number of checked boxes that matched a fingerprint. Both branches report
		// success and close the dialog. Only the message differs.
		int count = 0;
		//Checks selecionados em true
		count += setFingerPanic(checkBox1);
		count += setFingerPanic(checkBox2);
		count += setFingerPanic(checkBox3);
		count += setFingerPanic(checkBox4);
		count += setFingerPanic(checkBox5);
		count += setFingerPanic(checkBox6);
		count += setFingerPanic(checkBox7);
		count += setFingerPanic(checkBox8);
		count += setFingerPanic(checkBox9);
		count += setFingerPanic(checkBox10);
		//Caso nenhum check mude, passa uma mensagem para o usuario
		if (count == 0) {
			CommonGuiUtil.alertSuccess(this, "ipass.fingerprint.addZeroPanic",
					"ipass.user.fingerprint.form.add.title");
		} else {
			CommonGuiUtil.alertSuccess(this, "ipass.fingerprint.addPanic",
					"ipass.user.fingerprint.form.add.title");
		}
		//Marca o bit de inserção do usuário
		byte temp = (byte) (user.getCanInsert() | 1);
		// OR with 1 sets only the lowest bit and keeps the others, e.g. 4 (100b) becomes 5 (101b).
		user.setCanInsert(temp);
		// Hiding the modal dialog returns control to the caller of setVisible(true).
		setVisible(false);
	}

	/**
	 * Seta o dedo como true.
	 * @param checkBox
	 * @return {@link Integer}
	 */
	private int setFingerPanic(JCheckBox checkBox) {
		int result = 0;
		if(checkBox.isSelected()){
			for (Fingerprint f : user.getFingerPrints()) {
				// Marks the first non-removed record whose address equals the enum value of this
				// box. Returns 1 on a match, else 0.
				FingerPrintEnum enumFP = FingerPrintEnum.fromLabel(checkBox.getActionCommand());
				if(!f.isRemove() && f.getAddress().intValue() == enumFP.getValue().intValue() ){
					f.setPanic(new Boolean(true));
					result++;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * @return {@link JButton}
	 */
	public JButton getButtonCancel() {
		// The form attaches no listener to its buttons. The caller wires both.
		return buttonCancel;
	}

	/**
	 * @return {@link JButton}
	 */
	public JButton getButtonOK() {
		return buttonOK;
	}
}
