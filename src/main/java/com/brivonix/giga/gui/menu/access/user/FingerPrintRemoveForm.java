package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.user.control.FingerPrintRemoveFormControl;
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

/**
 * Modal dialog that draws the user's registered fingerprints over the hands image and puts one
 * check box on each registered finger. Save, cancel and window events all go to one
 * FingerPrintRemoveFormControl.
 */
public class FingerPrintRemoveForm extends JDialog {
	
	private static final long serialVersionUID = -6123612422338354479L;
	
	private FingerPrintUtil _fingerPrintUtil = null;
	
	private int _checkWidth = 35;
	private int _checkHeight = 35;
	 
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
	
	private FingerPrintRemoveFormControl _fingerPrintRemoveFormControl = null;
	
	private User _user = null;
	
	/**
	 * Abre a tela de remoção de biometria sem usuário.
	 * @param args
	 */
	public static void main(String[] args){
		FingerPrintRemoveForm removeForm = new FingerPrintRemoveForm();
		removeForm.setVisible(true);
	}
	
	/**
	 * Used by main. With no user and no parent form, the hands image shows no fingers and no check
	 * boxes, and getFingerPrintForm returns null.
	 */
	public FingerPrintRemoveForm(){
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		init();
	}
	
	/**
	 * Construtor do componente
	 * @param fingerPrintForm
	 */
	public FingerPrintRemoveForm(FingerPrintForm fingerPrintForm, User user){
		this._fingerPrintForm = fingerPrintForm;
		// _user must be set before init, because init creates the control and passes it _user at
		// that moment.
		this._user = user;
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		init();
	}
	
	/**
	 * Inicia o componente
	 */
	private void init(){
		// Creating the control here fixes the user it works with; no later call changes it.
		addWindowListener(getFingerPrintRemoveFormControl());
		setLayout(new GridBagLayout());
		setTitle(BundleUtil.getString("ipass.user.fingerprint.form.remove.title"));
   		// The size is fixed and resizing is off because the check box positions and the large
   		// insets below are absolute pixels tied to the hands image.
   		setSize(981, 610);
   		setLocationRelativeTo(null);
   		setResizable(false);
   		// Being modal, setVisible(true) blocks the caller until the dialog closes.
   		setModal(true);
	   	GridBagConstraints gbc = new GridBagConstraints();
	   	gbc.fill = GridBagConstraints.BOTH;
	   	gbc.anchor = GridBagConstraints.CENTER;
	   	gbc.gridy = 0;
	   	gbc.weightx = 0.9;
	   	gbc.insets = new Insets(10, 20, 0, 20);
	   	add(getPanelFingerPrint(), gbc);
	   	gbc.gridy = 1;
	   	gbc.insets = new Insets(20, 20, 20, 20);
	   	add(getPanelSaveCancelGiga(), gbc);
	} 
	
	/**
	 * Retorna o painel com os componentes.
	 */
	public JPanel getPanelFingerPrint(){
		if(_panelFingerPrint == null){
			_panelFingerPrint = new JPanel();
			_panelFingerPrint.setLayout(new GridBagLayout());
			_panelFingerPrint.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0,0,0,0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 4;
			_panelFingerPrint.add(getPanelTitle(), gbc);
			gbc.gridwidth = 1;
			gbc.gridy = 1;
			gbc.gridheight = 3;
			gbc.weightx = 0.3;
			_panelFingerPrint.add(getPanelCheckBox(), gbc);
			gbc.gridheight = 1;
			gbc.insets = new Insets(10, 0, 15, 0);
			gbc.gridx = 1;
			gbc.weightx = 0.5;
			_panelFingerPrint.add(getPanelHands(), gbc);
			gbc.gridheight = 3;
			gbc.gridwidth = 1;
			gbc.weightx = 0.2;
			gbc.insets = new Insets(10, 0, 0, 10);
			gbc.gridx = 2;
			_panelFingerPrint.add(getPanelLegends(), gbc);
		}
		return _panelFingerPrint;
	}
	
	/**
	 * Retorna o painel lateral que contém o painel vazio de espaçamento
	 */
	public JPanel getPanelCheckBox(){
		if(_panelCheckBox == null){
			_panelCheckBox = new JPanel();
			_panelCheckBox.setLayout(new GridBagLayout());
			_panelCheckBox.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			// The 340 pixel top inset pushes the 132x35 spacer down, which sets the width of the
			// left column.
			gbc.insets = new Insets(340, 0, 0, 0);
			_panelCheckBox.add(getPanelEmpty(), gbc);
		}
		return _panelCheckBox;
	}
	
	/**
	 * Retorna o painel com a imagem das mãos e os CheckBox das biometrias cadastradas
	 */
	public JPanel getPanelHands(){
		if(_panelHands == null){
			_panelHands = new JPanel();
			_panelHands.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelHands.setLayout(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			_panelHands.add(getFingerPrintImage(), gbc);
		}
		return _panelHands;
	}
	
	/**
	 * Adiciona o CheckBox do dedo no painel das mãos  
	 */
	private void addCheckBox(JPanel parent,JCheckBoxGiga checkBox,String actionCommand,int x,int y){
		checkBox.setOpaque(false);
		checkBox.setActionCommand(actionCommand);
		// setBounds only takes effect because the panel from FingerPrintUtil.getPanelImage has a
		// null layout.
		checkBox.setBounds(x, y, _checkWidth, _checkHeight);
		parent.add(checkBox);
	}
	
	/**
	 * Retorna o painel vazio usado como espaçamento
	 */
	public JPanel getPanelEmpty(){
		if(_panelEmpty == null){
			_panelEmpty = new JPanel();
			_panelEmpty.setPreferredSize(new Dimension(132, 35));
			_panelEmpty.setMinimumSize(new Dimension(132, 35));
			_panelEmpty.setOpaque(false);
		}
		return _panelEmpty; 
	}
	
	/**
	 * Retorna a imagem com o preenchimento das biometrias cadastradas e os CheckBox para seleção das que devem ser removidas.
	 * @return
	 */
	public JPanel getFingerPrintImage(){
		// The panel is built only on the first call; any later call returns null because
		// _fingerPrintUtil is already set. getPanelHands caches the first result.
		JPanel panelFingerPrintImage = null;
		if(_fingerPrintUtil == null){
			_fingerPrintUtil = new FingerPrintUtil();
			ArrayList<Fingerprint> fingerPrints = null;
			// A user with an empty list leaves fingerPrints null, and a missing user gives an
			// empty list. Both lead to no icons and no check boxes. The size check requires
			// getFingerPrints to return a non-null list, and the cast requires that list to be an
			// ArrayList.
			if(_user!=null){
				if(_user.getFingerPrints().size()>0){
					fingerPrints = (ArrayList<Fingerprint>)_user.getFingerPrints();
				}
			}else{
				fingerPrints = new ArrayList<Fingerprint>();
			}
			panelFingerPrintImage = _fingerPrintUtil.getPanelImage(fingerPrints);
						
			// A check box is added only for a finger that has an entry not marked for removal, the
			// same test FingerPrintUtil uses to draw an icon. The action command is the finger's
			// enum label. Numbers such as -04 and -07 are octal literals because of the leading
			// zero. They equal their decimal value only because every digit is below 8; writing 08
			// or 09 will not compile.
			if(containsFinger(fingerPrints,1))
				addCheckBox(panelFingerPrintImage, getCheckFinger1(),FingerPrintEnum.ONE.getLabel(), -04, 41);
			if(containsFinger(fingerPrints,2))
				addCheckBox(panelFingerPrintImage, getCheckFinger2(),FingerPrintEnum.TWO.getLabel(), 30, 11);
			if(containsFinger(fingerPrints,3))
				addCheckBox(panelFingerPrintImage, getCheckFinger3(),FingerPrintEnum.THREE.getLabel(), 68, -07);
			if(containsFinger(fingerPrints,4))
				addCheckBox(panelFingerPrintImage, getCheckFinger4(),FingerPrintEnum.FOUR.getLabel(), 104, 23);
			if(containsFinger(fingerPrints,5))
				addCheckBox(panelFingerPrintImage, getCheckFinger5(),FingerPrintEnum.FIVE.getLabel(), 155, 122);
			if(containsFinger(fingerPrints,6))
				addCheckBox(panelFingerPrintImage, getCheckFinger6(),FingerPrintEnum.SIX.getLabel(), 275, 122);
			if(containsFinger(fingerPrints,7))
				addCheckBox(panelFingerPrintImage, getCheckFinger7(),FingerPrintEnum.SEVEN.getLabel(), 322, 23);			
			if(containsFinger(fingerPrints,8))
				addCheckBox(panelFingerPrintImage, getCheckFinger8(),FingerPrintEnum.EIGHT.getLabel(), 358, -07);
			if(containsFinger(fingerPrints,9))
				addCheckBox(panelFingerPrintImage, getCheckFinger9(),FingerPrintEnum.NINE.getLabel(), 398, 11);
			if(containsFinger(fingerPrints,10))
				addCheckBox(panelFingerPrintImage, getCheckFinger10(),FingerPrintEnum.TEN.getLabel(), 431, 41);
		}
		return panelFingerPrintImage;
	}
	
	/**
	 * Verifica se a lista de finger prints da imagem cadastrada possui o dedo passado por parâmetro
	 * @param list Lista dos finger prints existentes na imagem
	 * @param finger dedo a ser verificado.
	 * @return
	 */
	private boolean containsFinger(List<Fingerprint> list,int finger){
		// Finger numbers are 1 to 10, compared with getAddress. Entries marked for removal count
		// as absent, and a null list contains no finger.
		boolean contain = false;
		if(list != null){
			for(Fingerprint vo:list){
				if(!vo.isRemove() && vo.getAddress().intValue() == finger){
					contain = true;
					break;
				}
			}
		}
		return contain; 
	}
	
	/**
	 * Retorna o painel das legendas de identificação das biometrias cadastradas.
	 */
	public JPanel getPanelLegends(){
		if(_panelLegends == null){
			_panelLegends = new JPanel();
			_panelLegends.setLayout(new GridBagLayout());
			_panelLegends.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			// The 315 pixel top inset moves the legend down, below the hands image.
			gbc.insets = new Insets(315,0,0,0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			_panelLegends.add(getLblAdded(), gbc);
			gbc.insets = new Insets(315,10,0,0);
			gbc.gridx = 1;
			_panelLegends.add(getLblAddedImg(), gbc);
			gbc.insets = new Insets(10,0,20,0);
			gbc.gridy = 1;
			gbc.gridx = 0;
			_panelLegends.add(getLblPanic(), gbc);
			gbc.insets = new Insets(10,10,20,0);
			gbc.gridx = 1;
			_panelLegends.add(getLblPanicImg(), gbc);
		}
		return _panelLegends;
	}
	
	/**
	 * Retorna o label informativo "Adicionada".
	 */
	public JLabelGiga getLblAdded(){
		if(_lblAdded == null){
			_lblAdded = new JLabelGiga();
			_lblAdded.setText(BundleUtil.getString("ipass.user.fingerprint.form.lbl.legend.added"));
			_lblAdded.setOpaque(false);
		}
		return _lblAdded;
	}
	
	/**
	 * Retorna o label com a imagem para identificação da informação "Adiconada".
	 */
	public JLabel getLblAddedImg(){
		if(_lblAddedImg == null){
			_lblAddedImg = new JLabel();
			// This path is relative to the working directory, while FingerPrintUtil loads its
			// images from the classpath. The icon only shows when the program starts from a
			// directory that contains images.
			_lblAddedImg.setIcon(new ImageIcon("images/addedImg.png"));
		}
		return _lblAddedImg;
	}
	
	/**
	 * Retorna o label informativo "Pânico".
	 */
	public JLabelGiga getLblPanic(){
		if(_lblPanic == null){
			_lblPanic = new JLabelGiga();
			_lblPanic.setText(BundleUtil.getString("ipass.user.fingerprint.form.lbl.legend.panic"));
			_lblPanic.setOpaque(false);
		}
		return _lblPanic;
	}
	
	/**
	 * Retorna o label com a imagem para identificação da informação "Pânico".
	 */
	public JLabel getLblPanicImg(){
		if(_lblPanicImg == null){
			_lblPanicImg = new JLabel();
			_lblPanicImg.setIcon(new ImageIcon("images/panicImg.png"));
		}
		return _lblPanicImg;
	}
	
	/**
	 * Painel com o título(Informativo) da tela.
	 * @return {@link JPanel}
	 */
	public JPanel getPanelTitle(){
		if(_panelTitle == null){
			_panelTitle = new JPanel();
			_panelTitle.setLayout(new GridBagLayout());
			_panelTitle.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 2;
			// The 760 pixel right inset keeps the title at the left of the full-width title row.
			gbc.insets = new Insets(5, 10, 30, 760);
			_panelTitle.add(getLblTitle(), gbc);
		}
		return _panelTitle;
	}
	
	/**
	 * Label que exibe o título da tela.
	 * @return {@link JLabelTitleGiga}
	 */
	public JLabelTitleGiga getLblTitle(){
		if( _lblTitleFingerPrint == null){
			_lblTitleFingerPrint = new JLabelTitleGiga();
			_lblTitleFingerPrint.setText(BundleUtil.getString("ipass.user.fingerprint.form.remove.lbl.title.internalPanel"));
		}
		return _lblTitleFingerPrint;
	}
	
	/**
	 * Painel (Default) de Cancelamento / Salvar
	 * @return {@link JPanelSaveCancelGiga}
	 */
	public JPanelSaveCancelGiga getPanelSaveCancelGiga(){
		if(_panelSaveCancelGiga == null){
			_panelSaveCancelGiga = new JPanelSaveCancelGiga(); 
			// Both buttons and the window listener share one control instance from the lazy
			// getter.
			_panelSaveCancelGiga.getButtonSave().addActionListener(getFingerPrintRemoveFormControl());
			_panelSaveCancelGiga.getButtonCancel().addActionListener(getFingerPrintRemoveFormControl());
		}
		return _panelSaveCancelGiga;
	}
	
	/**
	 * Retorna a tela de listagem das biometrias
	 * @return FingerPrintForm
	 */
	public FingerPrintForm getFingerPrintForm(){
		return _fingerPrintForm;
	}
	
	/**
	 * Retorna o controle da tela.
	 * @return FingerPrintRemoveFormControl
	 */
	public FingerPrintRemoveFormControl getFingerPrintRemoveFormControl(){
		if(_fingerPrintRemoveFormControl == null){
			_fingerPrintRemoveFormControl = new FingerPrintRemoveFormControl(this, this._user);
		}
		return _fingerPrintRemoveFormControl;
	}
	
	/**
	 * Retorna o JCheckBox do dedo "1"
	 * @return JCheckBoxGiga
	 */
	public JCheckBoxGiga getCheckFinger1(){
		return _checkFinger1;
	}
	
	/**
	 * Retorna o JCheckBox do dedo "2"
	 * @return JCheckBoxGiga
	 */
	public JCheckBoxGiga getCheckFinger2(){
		return _checkFinger2;
	}
	
	/**
	 * Retorna o JCheckBox do dedo "3"
	 * @return JCheckBoxGiga
	 */
	public JCheckBoxGiga getCheckFinger3(){
		return _checkFinger3;
	}
	
	/**
	 * Retorna o JCheckBox do dedo "4"
	 * @return JCheckBoxGiga
	 */
	public JCheckBoxGiga getCheckFinger4(){
		return _checkFinger4;
	}
	
	/**
	 * Retorna o JCheckBox do dedo "5"
	 * @return JCheckBoxGiga
	 */
	public JCheckBoxGiga getCheckFinger5(){
		return _checkFinger5;
	}
	
	/**
	 * Retorna o JCheckBox do dedo "6"
	 * @return JCheckBoxGiga
	 */
	public JCheckBoxGiga getCheckFinger6(){
		return _checkFinger6;
	}
	
	/**
	 * Retorna o JCheckBox do dedo "7"
	 * @return JCheckBoxGiga
	 */
	public JCheckBoxGiga getCheckFinger7(){
		return _checkFinger7;
	}
	
	/**
	 * Retorna o JCheckBox do dedo "8"
	 * @return JCheckBoxGiga
	 */
	public JCheckBoxGiga getCheckFinger8(){
		return _checkFinger8;
	}
	
	/**
	 * Retorna o JCheckBox do dedo "9"
	 * @return JCheckBoxGiga
	 */
	public JCheckBoxGiga getCheckFinger9(){
		return _checkFinger9;
	}
	
	/**
	 * Retorna o JCheckBox do dedo "10"
	 * @return JCheckBoxGiga
	 */
	public JCheckBoxGiga getCheckFinger10(){
		return _checkFinger10;
	}
}
