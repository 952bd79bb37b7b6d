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
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Form para remoção da digital
 */
public class FingerPrintRemoveForm_old extends JDialog{
	/**
	 * Serial
	 */
	private static final long serialVersionUID = 3579000479174211860L;
	/** Largura do check.*/
	private int width = 20;
	/** altura do check.*/
	private int height = 20;
	/** User atual.*/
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
	/**Button Cancelar.*/
	private JButton buttonCancel = new JButton();
	/**Button Remove digital.*/
	private JButton buttonRemove = new JButton();
	
	/**
	 * Only sets up the window. setFields builds the content and must be called before showing.
	 */
	public FingerPrintRemoveForm_old(){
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
	 * Retorna painel superior.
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
	 * Retorna painel centro.
	 * @return {@link JPanel}
	 */
	private JPanel getPanelCenter(){
		List<Fingerprint> fingerPrints = user.getFingerPrints();
		//Setando checks de acordo com dedos que ja existem.
		JPanel panelImage = this.fingerPrintUtil.getPanelImage(new ArrayList<Fingerprint>());
		// A box is placed only for a registered finger not already flagged for removal, so removed
		// fingers cannot be chosen again.
		if(containsFinger(fingerPrints, 1)){
			addCheckBox(panelImage, checkBox1, FingerPrintEnum.ONE.getLabel(), 40, 42);
		}
		if(containsFinger(fingerPrints, 2)){
			addCheckBox(panelImage, checkBox2, FingerPrintEnum.TWO.getLabel(), 77, 21);
		}
		if(containsFinger(fingerPrints, 3)){
			addCheckBox(panelImage, checkBox3, FingerPrintEnum.THREE.getLabel(), 123, -10);
		}
		if(containsFinger(fingerPrints, 4)){
			addCheckBox(panelImage, checkBox4, FingerPrintEnum.FOUR.getLabel(), 166, 20);
		}
		if(containsFinger(fingerPrints, 5)){
			addCheckBox(panelImage, checkBox5, FingerPrintEnum.FIVE.getLabel(), 233, 147);
		}
		if(containsFinger(fingerPrints, 6)){
			addCheckBox(panelImage, checkBox6, FingerPrintEnum.SIX.getLabel(), 380, 147);
		}
		if(containsFinger(fingerPrints, 7)){
			addCheckBox(panelImage, checkBox7, FingerPrintEnum.SEVEN.getLabel(), 445, 20);
		}
		if(containsFinger(fingerPrints, 8)){
			addCheckBox(panelImage, checkBox8, FingerPrintEnum.EIGHT.getLabel(), 484, -10);
		}
		if(containsFinger(fingerPrints, 9)){
			addCheckBox(panelImage, checkBox9, FingerPrintEnum.NINE.getLabel(), 534, 21);
		}
		if(containsFinger(fingerPrints, 10)){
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
		checkBox.setOpaque(false);
		checkBox.setActionCommand(actionCommand);
		checkBox.setBounds(x, y, width, height);
		parent.add(checkBox);
	}
	
	/**
	 * Confere se dedo está na lista.
	 * @param list
	 * @param finger
	 * @return {@link Boolean}
	 */
	private boolean containsFinger(List<Fingerprint> list, int finger) {
		// A null list yields false, and no box is placed.
		boolean contain = false;
		if(list != null){
			for (Fingerprint vo : list) {
				//Confere se o dedo está na lista
				if(!vo.isRemove() && vo.getAddress().intValue() == finger){
					contain = true;
					break;
				}
			}
		}
		return contain;
	}
	
	/**
	 *Retorna painel inferior
	 * @return {@link JPanel}
	 */
	private JPanel getPanelSouth(){
		//create row for components
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panel.setPreferredSize(new Dimension(650, 40));
		
		//create constraints object
		CellConstraints cc = new CellConstraints();

		buttonRemove.setText(BundleUtil.getString("ipass.fingerprintremoveform.lbl.remove"));
		buttonRemove.setIcon(new ImageIcon(getClass().getResource("/images/btn_delete.png"))); // NOI18N
		buttonRemove.setPreferredSize(new Dimension(110, 30));
		// FlowLayout ignores the CellConstraints, so add order alone puts Remove before Cancel.
		panel.add(buttonRemove, cc.xy(2,1));
		
		buttonCancel.setText(BundleUtil.getString("ipass.fingerprintremoveform.lbl.cancel"));
		buttonCancel.setIcon(new ImageIcon(getClass().getResource("/images/btn_cancel.png"))); // NOI18N
		buttonCancel.setPreferredSize(new Dimension(110, 30));
		panel.add(buttonCancel, cc.xy(4,1));
		return panel;
	}
	
	/**
	 * Seta User atual.
	 * @param user
	 */
	public void setFields(User user){
		this.user = user;
		// Building before the reset is harmless here: this containsFinger never selects a box, so
		// every box starts unchecked either way.
		setContentPane(getJContentPanel());
		//Inicialmente todos Checks ficam false.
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
	}

	/**
	 * Remove dedos.
	 */
	public  void remove() {
		int count = 0;
		//removendo se algum dedo estiver true
		count += remove(checkBox1);
		count += remove(checkBox2);
		count += remove(checkBox3);
		count += remove(checkBox4);
		count += remove(checkBox5);
		count += remove(checkBox6);
		count += remove(checkBox7);
		count += remove(checkBox8);
		count += remove(checkBox9);
		count += remove(checkBox10);
		// The insert bit is set even when nothing was removed, e.g. 4 (100b) becomes 5 (101b).
		user.setCanInsert((byte) (user.getCanInsert() | 1));
		// With no box checked, an error is shown and the dialog stays open. Otherwise it reports
		// success and hides.
		if ( count == 0) {
			//Usuário deve selecionar algum dedo para remover
			CommonGuiUtil.alertError(this, "ipass.fingerprint.selectFingerRemove",
					"ipass.user.fingerprint.form.add.title");
		}else{			
			CommonGuiUtil.alertSuccess(this, "ipass.fingerprint.remove",
					"ipass.user.fingerprint.form.add.title");
			setVisible(false);
		}
	}

	/**
	 * Remove o dedo.
	 * @param checkBox
	 * @return
	 */
	private int remove(JCheckBox checkBox) {
		int result = 0;
		if(checkBox.isSelected()){
			for (Fingerprint f : user.getFingerPrints()) {
				FingerPrintEnum enumFP = FingerPrintEnum.fromLabel(checkBox.getActionCommand());
				// Only the first live record with this address is flagged. It stays in the list with
				// the remove flag, so containsFinger skips it next time.
				if(!f.isRemove() && f.getAddress().intValue() == enumFP.getValue().intValue() ){
					//marca como removido, para nao ser mais mostrado
					f.setRemove(true);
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
		return buttonCancel;
	}

	/**
	 * @return {@link JButton}
	 */
	public JButton getButtonRemove() {
		// The form attaches no listener to its buttons. The caller wires Remove and Cancel.
		return buttonRemove;
	}

}
