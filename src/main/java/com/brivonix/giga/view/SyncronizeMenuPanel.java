/*
 * Builds a dark green panel that holds four 125x125 sync buttons in a 2x2 grid and places it just
 * below the menu button it is given. Each button is built lazily by its getter, which initialize
 * calls once while laying out the grid. All four buttons register the same lazily created
 * SyncronizeMenuPanelControl as their action listener, and each carries its own action command.
 * The frame must be a MainFrame, because the control is built with a cast.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.SyncronizeMenuPanelControl;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.giga.gui.util.ColorMenuButtonListener;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Classe que exibe o menu de sincronização, onde sao exibidos as opçoes de sincronizaçao de colaboradores, controladoras, hierarquia e todos.
 */
public class SyncronizeMenuPanel extends JPanel {

	/**
	 * Only used to build the control, where it is cast to MainFrame; any other JFrame type throws
	 * ClassCastException during the constructor, when the first button is created.
	 */
	private JFrame _frame 			    			= null;
	/**
	 * Read only for positioning, and only once in initialize, so later moves of this button do not
	 * move the panel.
	 */
	private JButton _btnSyncronizeMenu				= null;
	private JButton _btnSyncronizeAll 		        = null;
	private JButton _btnSyncronizeUsers 	        = null;
	private JButton _btnSyncronizeControllers     	= null;
	private JButton _btnSyncronizeHierarchies   	= null;
	
	/**
	 * A single font instance that all four buttons share.
	 */
	private final Font ROBOTO_11 = FontConstant.getBoldFont(11);
	
	/**
	 * All four buttons register this one instance, so every click from the panel reaches the same
	 * control object.
	 */
	private SyncronizeMenuPanelControl _syncronizeMenuPanelControl = null;
	
	/**
	 * Construtor da classe.
	 * @param frame
	 * @param btnSyncronize
	 */
	public SyncronizeMenuPanel(JFrame frame, JButton btnSyncronize) {
		super();
		
		_frame = frame;
		// Must be assigned before initialize, because setLocation there reads this button's
		// bounds.
		_btnSyncronizeMenu = btnSyncronize;
		
		initialize();
	}
	
	/**
	 * Metodo que inicializa os componentes necessarios e configura-os para ser exibidos.
	 */
	private void initialize() {
		// The grid needs 281x281: each column and each row is 145 (125 plus insets of 10 and 10)
		// plus 136 (125 plus insets of 1 and 10). The extra 2 px of width are split evenly around
		// the grid, because no cell has a weight.
		setSize(283, 281);
		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.DARK_GREEN);

		// Uses the button's coordinates in its parent, offset 10 px right and 10 px below its
		// bottom edge. For example, a button at (0,0) with height 60 puts the panel at (10,70).
		setLocation(_btnSyncronizeMenu.getX() + 10, _btnSyncronizeMenu.getY() + _btnSyncronizeMenu.getHeight() + 10);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Outer edges get 10 px. The inner gaps are 11 px: a 10 px inset on one cell plus a 1 px
		// inset on the neighbouring cell.
		gbc.insets = new Insets(10, 10, 10, 10);

		add(getBtnSyncronizeControllers(), gbc);
		gbc.gridx = 1;
		gbc.insets = new Insets(10, 1, 10, 10);
		add(getBtnSyncronizeUsers(), gbc);
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(1, 10, 10, 10);
		add(getBtnSyncronizeHierarchies(), gbc);
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.insets = new Insets(1, 1, 10, 10);
		add(getBtnSyncronizeAll(), gbc);
	}
	
	/**
	 * Retorna o componente para realizar o sincronismo de todos os dados:
	 * colaboradores, controladoras e hierarquia
	 * @return Retorna botao
	 */
	public JButton getBtnSyncronizeAll() {
		if (_btnSyncronizeAll == null) {
			
			_btnSyncronizeAll = new JButton();
			// The action command is the string the ActionEvent carries to the shared control; the
			// name holds the same string.
			_btnSyncronizeAll.setName("fer_sinc_total");
			_btnSyncronizeAll.setActionCommand("fer_sinc_total");
			_btnSyncronizeAll.setText(BundleUtil.getString("ipass.menu.syncronize.btn.all"));
			_btnSyncronizeAll.setForeground(Color.WHITE);
			_btnSyncronizeAll.setFont(ROBOTO_11);
			// The image is loaded from the classpath under /images, so the resource must be
			// packaged with the application.
			_btnSyncronizeAll.setIcon(new ImageIcon(getClass().getResource("/images/sin-sync-all.png")));
			_btnSyncronizeAll.setFocusable(false);
			_btnSyncronizeAll.setBackground(GigaContantsUI.BTN_MENU);
			_btnSyncronizeAll.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnSyncronizeAll.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnSyncronizeAll.setPreferredSize(new Dimension(125, 125));
			// With the content area not filled but the button opaque, the button paints a flat
			// BTN_MENU rectangle as its background instead of the look-and-feel fill.
			_btnSyncronizeAll.setContentAreaFilled(false);
			_btnSyncronizeAll.setOpaque(true);
			// The same listener instance is attached to every menu button.
			_btnSyncronizeAll.addMouseListener(ColorMenuButtonListener.getInstance());
			// The first button to reach this line creates the control.
			_btnSyncronizeAll.addActionListener(getSyncronizeMenuPanelControl());
		}
		return _btnSyncronizeAll;
	}
	
	/**
	 * Retorna o componente para realizar o sincronismo dos colaboradores da sua empresa
	 * @return Retorna botao
	 */
	public JButton getBtnSyncronizeUsers() {
		if (_btnSyncronizeUsers == null) {
			
			_btnSyncronizeUsers = new JButton();
			_btnSyncronizeUsers.setName("fer_sinc_usuario");
			_btnSyncronizeUsers.setActionCommand("fer_sinc_usuario");
			_btnSyncronizeUsers.setText(BundleUtil.getString("ipass.menu.syncronize.btn.user"));
			_btnSyncronizeUsers.setForeground(Color.WHITE);
			_btnSyncronizeUsers.setFont(ROBOTO_11);
			_btnSyncronizeUsers.setIcon(new ImageIcon(getClass().getResource("/images/sin-sync-users.png")));
			_btnSyncronizeUsers.setFocusable(false);
			_btnSyncronizeUsers.setBackground(GigaContantsUI.BTN_MENU);
			_btnSyncronizeUsers.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnSyncronizeUsers.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnSyncronizeUsers.setPreferredSize(new Dimension(125, 125));
			_btnSyncronizeUsers.setContentAreaFilled(false);
			_btnSyncronizeUsers.setOpaque(true);
			_btnSyncronizeUsers.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnSyncronizeUsers.addActionListener(getSyncronizeMenuPanelControl());
		}
		return _btnSyncronizeUsers;
	}
	
	/**
	 * Retorna o componente para realizar o sincronismo das controladoras da sua empresa   
	 * @return Retorna botao
	 */
	public JButton getBtnSyncronizeControllers() {
		// Same construction as the other buttons. Because initialize adds this button first, this
		// getter is the one that first creates the control.
		if (_btnSyncronizeControllers == null) {
			_btnSyncronizeControllers = new JButton();
			_btnSyncronizeControllers.setForeground(Color.WHITE);
			_btnSyncronizeControllers.setFont(ROBOTO_11);
			_btnSyncronizeControllers.setName("fer_sinc_controladora");
			_btnSyncronizeControllers.setActionCommand("fer_sinc_controladora");
			_btnSyncronizeControllers.setText(BundleUtil.getString("ipass.menu.syncronize.btn.controller"));
			_btnSyncronizeControllers.setIcon(new ImageIcon(getClass().getResource("/images/sin-sync-controllers.png")));
			_btnSyncronizeControllers.setFocusable(false);
			_btnSyncronizeControllers.setBackground(GigaContantsUI.BTN_MENU);
			_btnSyncronizeControllers.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnSyncronizeControllers.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnSyncronizeControllers.setPreferredSize(new Dimension(125, 125));
			_btnSyncronizeControllers.setContentAreaFilled(false);
			_btnSyncronizeControllers.setOpaque(true);
			_btnSyncronizeControllers.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnSyncronizeControllers.addActionListener(getSyncronizeMenuPanelControl());
		}
		return _btnSyncronizeControllers;
	}
	
	/**
	 * Retorna o componente para realizar o sincronismo da hierarquia da sua empresa    
	 * @return Retorna botao
	 */
	public JButton getBtnSyncronizeHierarchies() {
		if (_btnSyncronizeHierarchies == null) {
			_btnSyncronizeHierarchies = new JButton();
			_btnSyncronizeHierarchies.setForeground(Color.WHITE);
			_btnSyncronizeHierarchies.setFont(ROBOTO_11);
			_btnSyncronizeHierarchies.setName("fer_sinc_hierarquia");
			_btnSyncronizeHierarchies.setActionCommand("fer_sinc_hierarquia");
			_btnSyncronizeHierarchies.setText(BundleUtil.getString("ipass.menu.syncronize.btn.hierarchy"));
			_btnSyncronizeHierarchies.setIcon(new ImageIcon(getClass().getResource("/images/sin-sync-hierarchy.png")));
			_btnSyncronizeHierarchies.setFocusable(false);
			_btnSyncronizeHierarchies.setBackground(GigaContantsUI.BTN_MENU);
			_btnSyncronizeHierarchies.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnSyncronizeHierarchies.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnSyncronizeHierarchies.setPreferredSize(new Dimension(125, 125));
			_btnSyncronizeHierarchies.setContentAreaFilled(false);
			_btnSyncronizeHierarchies.setOpaque(true);
			_btnSyncronizeHierarchies.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnSyncronizeHierarchies.addActionListener(getSyncronizeMenuPanelControl());
		}
		return _btnSyncronizeHierarchies;
	}

	/**
	 * Lazily creates the control once, passing the frame given to the constructor, and returns
	 * that same instance on every later call.
	 */
	public SyncronizeMenuPanelControl getSyncronizeMenuPanelControl() {
		if (_syncronizeMenuPanelControl == null) {
			_syncronizeMenuPanelControl = new SyncronizeMenuPanelControl((MainFrame)_frame);
		}
		return _syncronizeMenuPanelControl;
	}

}
