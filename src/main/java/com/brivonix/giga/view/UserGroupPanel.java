package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.UserGroupPanelControl;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Classe que exibe um quadro onde mostra as informacoes do colaborador (nome e tipo de colaborador) 
 */
public class UserGroupPanel extends JPanel {

	private JLabel _photoPerson = null;
	private JLabel _lblName		= null;
	private JLabel _lblTypeUser = null;
	
	private UserGroupPanelControl _userGroupPanelControl = null;
	
	/**
	 * Construtor da classe
	 */
	public UserGroupPanel() {
		super();
		
		initialize();
	}
	
	/**
	 * Metodo que inicializa os componentes necessarios e configura-os para ser exibidos
	 */
	private void initialize() {
		setLayout(new GridBagLayout());
		// A height of 51 holds the two text rows stacked next to the photo.
		setPreferredSize(new Dimension(200,51));
		setMinimumSize(new Dimension(200,51));
		
		GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0; // começa na coluna 0
        gbc.gridy = 0; // começa na linha 0

        // The photo spans both text rows, so it sits to the left of the name and the type.
        gbc.gridheight = 2; // quantidade de celulas para baixo
        add(getPhotoPerson(), gbc);
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 5, 5); // margens
        gbc.gridheight = 1; // gridheight de volta a 1.
        // The text column takes all extra width, and the photo column keeps its preferred width.
        gbc.weightx = 1; // definir o peso horizontal como 1 para o campo de texto.
        gbc.gridx = 1; // incremente para ir para a proxima celula
        gbc.gridy = 0;
        add(getLblName(), gbc);
        
        gbc.insets = new Insets(0, 5, 5, 5); // margens diferentes para baixo.
        gbc.gridx = 1;
        gbc.gridy = 1;
        add(getLblTypeUser(), gbc);
	}

	/**
	 * Retorna a foto do colaborador
	 * @return JLabel
	 */
	public JLabel getPhotoPerson() {
		if (_photoPerson == null) {
			// Nothing is set here; the label stays empty until a caller sets an icon through this
			// getter.
			_photoPerson = new JLabel();
			
		}
		return _photoPerson;
	}
	
	/**
	 * Retorna o nome do colaborador
	 * @return JLabel
	 */
	public JLabel getLblName() {
		if (_lblName == null) {
			_lblName = new JLabel();
			_lblName.setForeground(GigaContantsUI.GRAY_109);
			_lblName.setFont(FontConstant.getBoldFont(16));
		}
		return _lblName;
	}
	
	/**
	 * Retorna o tipo de colaborador
	 * @return JLabel
	 */
	public JLabel getLblTypeUser() {
		if (_lblTypeUser == null) {
			_lblTypeUser = new JLabel();
			_lblTypeUser.setForeground(GigaContantsUI.GRAY_109);
			_lblTypeUser.setFont(FontConstant.getBoldFont(12));
		}
		return _lblTypeUser;
	}
	
	/**
	 * Retorna os dados da classe UserGroupPanelControl
	 * @return UserGroupPanelControl
	 */
	public UserGroupPanelControl getUserGroupPanelControl(){
		if (_userGroupPanelControl == null) {
			// The controller is created only on first request and receives this panel; the
			// constructor never creates it.
			_userGroupPanelControl = new UserGroupPanelControl(this);
		}
		return _userGroupPanelControl;
	}
}
