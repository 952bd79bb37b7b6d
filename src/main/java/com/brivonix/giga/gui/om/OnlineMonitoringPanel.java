package com.brivonix.giga.gui.om;

import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.CaptionPanel;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.main.StatusPanel;
import com.brivonix.giga.gui.om.control.OnlineMonitoringDoorsControl;
import com.brivonix.giga.gui.om.control.OnlineMonitoringPanelControl;
import com.brivonix.giga.gui.om.control.PanelCellRenderer;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * Painel que contem a "Interface Online Monitoring" que apresenta as ultimas passagens ocorrridas na praca em tempo real.<br>
 * Independente de qual sera a pista de atuacao.
 * 
 * @see JPanel
 * @category Gui
 */
public class OnlineMonitoringPanel extends JPanel {
     
    /**	* Identificador de Serializacao */
	private static final long serialVersionUID = 7379047833810152671L;
	
	/** Frame principal  */
	private JFrame _frame = null;
	
	/** Titulo que trata da Lista de eventos  */
	private OMTitleBarPanel _omTitleBarEvents = null;
	
	/** Detalhes da passagem */
	private OMTitleBarPanel _omTitleBarDetails = null;
	
	/** Barra do titulo dos sensores(Portas) */
	private OMTitleBarPanel _omTitleBarDoors = null;
	
	/** Barra do titulo dos cameras do sensores(Portas) */
	private OMTitleBarPanel _omTitleBarCamDoors = null;
	
	/** Container para todas as passagem enquadadas dentro de uma JList dentro de um JScroll */
	private JList _containerEvents = null;
	
	/** Container para todas os statos dos sensores. */
	private JList _containerDoors = null;
	
	/** Renderizador padrao para passagens.  */
	private PanelCellRenderer _eventItemCellRenderer = null;
	
	/** Simples e direto detalhes da pssagens */
	private SimpleDetails _simpleDetails = null;
	
	/** Pain com os status do sistema */
	private StatusPanel _statusPanel = null;
	
	/** Painel q possui o painel dos detalhes e o status  */
	private JPanel _panelDetailsAndStatus = null;
	
	/** Painel com a lista de passagem que faz um background  */
	private JPanel _panelWithListBackground = null;
	
	/** Painel com a lista de status(das portas) que faz um background */
	private JPanel _panelWithListBackgroundDoors = null;
	
	private OnlineMonitoringPanelControl _onlineMonitoringPanelControl = null;
	
	private OnlineMonitoringDoorsControl _onlineMonitoringDoorsControl = null;
	
	/** Pain caption contendo a importacia de cores na V-Out */
	private CaptionPanel _captionPanel = null;
	
	/**
	 * Construtor padrao. 
	 * 
	 * @param frame Frame da aplicao
	 */
	public OnlineMonitoringPanel(JFrame frame) {
		// The control is created with 'this', so it must only be built after _frame is set;
		// initialize already creates it through the title-bar getters.
		super();
		_frame = frame;
		initialize();
		getOnlineMonitoringPanelControl();
	}
	
	/**
	 * Monta o panel 
	 */
	private void initialize() {
		
		// Column 0 holds, top to bottom, the events title, events list, doors title, doors list
		// and caption (rows 0 to 4); column 1 holds the details title in row 0 and the
		// details/status panel spanning rows 1 to 4.
		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.GRAY_225);
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		// One GridBagConstraints is reused for every add, so each value set here carries into
		// later cells until it is changed again; reordering these blocks changes the layout.
		gbc.weightx = 1;
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The right inset of 3 keeps a gap between column 0 and column 1.
		gbc.insets = new Insets(0, 0, 0, 3);
		gbc.fill = GridBagConstraints.BOTH;
		add(getOMTitleBarEvents(), gbc);
		
		gbc.weightx = 0;
		gbc.gridx = 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		add(getOMTitleBarDetails(), gbc);

		
		// Painel de Eventos.
		gbc.gridx = 0; gbc.gridy = 1;
		gbc.insets = new Insets(3, 0, 0, 3);
		// Rows 1 and 3 share the spare height by weight (0.8 against 0.3), so the events list
		// grows more than the doors list.
		gbc.weighty = 0.8;
		add(getPanelWithListBackground(), gbc);
		
		
		// Titulo Tooltip status de portas sensor.
		gbc.gridy = 2;
		gbc.weighty = 0;
		gbc.insets = new Insets(10, 0, 0, 3);
		add(getOmTitleBarDoors(), gbc);
		
		// Painel de Status das Portas
		gbc.insets = new Insets(3, 0, 0, 3);
		gbc.gridy = 3;
		gbc.weighty = 0.3;
		add(getPanelWithListBackgroundDoors(), gbc);

		gbc.insets = new Insets(3, 0, 0, 2);
		gbc.gridy = 4;
		// A near-zero weight keeps the caption row close to its preferred height while leaving it
		// a nonzero weight.
		gbc.weighty = 0.0001;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(getCaptionPanel(), gbc);

		// Painel de Detalhes
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridx = 1; gbc.gridy = 1;
		gbc.weighty = 1;
		// Column 0 has weight 1 and column 1 has 0.2, so most spare width goes to the lists.
		gbc.weightx = 0.2;
		// Spanning rows 1 to 4 lets the details panel run beside both lists and the caption; this
		// is the last add, so the span does not carry into other cells.
		gbc.gridheight = 4;
		gbc.insets = new Insets(3, 0, 0, 0);
		add(getPanelDetailsAndStatus(), gbc);
	}
	
	/**
	 * Linha de titulo para as passagens
	 */
	public OMTitleBarPanel getOMTitleBarEvents() {
		
		if (_omTitleBarEvents == null) {
			
			_omTitleBarEvents = new OMTitleBarPanel(getOnlineMonitoringPanelControl(), 
					                                BundleUtil.getString("ipass.onlinemonitoringpanel.eventpanel.title"), 
					                                true, true);
			_omTitleBarEvents.setMinimumSize(new Dimension(450, 20));
			
			// Index 0 drops the listener OMTitleBarPanel registered, so only the toggle below
			// runs; the button must already have a listener or this throws
			// ArrayIndexOutOfBoundsException.
			_omTitleBarEvents.getButtonLockUnlock().removeActionListener(_omTitleBarEvents.getButtonLockUnlock().getActionListeners()[0]);
			_omTitleBarEvents.getButtonLockUnlock().setPreferredSize(new Dimension(24, 16));
			_omTitleBarEvents.getButtonLockUnlock().addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					// The cast requires _frame to be a MainFrame, otherwise the click throws
					// ClassCastException; the icon shows locked while monitoring is disabled.
					if (((MainFrame) _frame).getInitializeControl().getPackageArrivedHandler().isOnlineMonitoringEnable()) {
						((MainFrame) _frame).getInitializeControl().getPackageArrivedHandler().setOnlineMonitoringEnable(false);
						_omTitleBarEvents.getButtonLockUnlock().setIcon(new ImageIcon(getClass().getResource("/images/det-lock.png")));
					} else {
						((MainFrame) _frame).getInitializeControl().getPackageArrivedHandler().setOnlineMonitoringEnable(true);
						_omTitleBarEvents.getButtonLockUnlock().setIcon(new ImageIcon(getClass().getResource("/images/det-unlock.png")));
					}
				}
			});
			
			
		}
		
		return _omTitleBarEvents;
	}
	
	/**
	 * Linha de titulo para detalhes da ultima passgem 
	 */
	public OMTitleBarPanel getOMTitleBarDetails() {
		
		if (_omTitleBarDetails == null) {
			_omTitleBarDetails = new OMTitleBarPanel(getOnlineMonitoringPanelControl(), 
					                                 BundleUtil.getString("ipass.onlinemonitoringpanel.detailspanel.title"), 
					                                 true, false);
		}
		
		return _omTitleBarDetails;
	}
	
	/**
	 * Componente JPanel que representa cabecalho do detalhes das cameras.
	 */
	public OMTitleBarPanel getOmTitleBarCamDoors() {
		
		if (_omTitleBarCamDoors == null) {
		
			// Empty title; both buttons are repurposed below, lock to lockCFTV and close to a
			// snapshot button with a record icon.
			_omTitleBarCamDoors = new OMTitleBarPanel(getOnlineMonitoringPanelControl(), "", true, true);
			
			_omTitleBarCamDoors.getButtonLockUnlock().removeActionListener(_omTitleBarCamDoors.getButtonLockUnlock().getActionListeners()[0]);
			
			_omTitleBarCamDoors.getButtonClose().setIcon(new ImageIcon(getClass().getResource("/images/start_rec.png")));
			// Index 0 requires the close button to already hold a listener, the same rule as for
			// the lock button.
			_omTitleBarCamDoors.getButtonClose().removeActionListener(_omTitleBarCamDoors.getButtonClose().getActionListeners()[0]);
			
			_omTitleBarCamDoors.getButtonLockUnlock().addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					getOnlineMonitoringPanelControl().lockCFTV();
				}
			});
			
			_omTitleBarCamDoors.getButtonClose().addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					getOnlineMonitoringPanelControl().takeSnapshot(_omTitleBarCamDoors);
				}
			});
		}
		
		return _omTitleBarCamDoors;
	}
	
	/**
	 * Container para o {@link JList} para as Passagens
	 * 
	 * @return {@link JScrollPaneGiga}
	 */
	public JScrollPaneGiga getContainerEventsScroll() {
		
		// A new scroll pane is built on every call, but only the first call puts the list in it;
		// initialize reaches that first call through getPanelWithListBackground.
		JScrollPaneGiga scrollPane = new JScrollPaneGiga();
		
		if (_containerEvents == null) { 
			
			DefaultListModel defaultListModel = new DefaultListModel();
			
			_containerEvents = new JList();
			// A fully transparent colour together with setOpaque(false) lets the scroll pane's
			// background image show through the list.
			_containerEvents.setBackground(new Color(0,0,0,0));
			_containerEvents.setLayoutOrientation(JList.VERTICAL);
			_containerEvents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			_containerEvents.setModel(defaultListModel);
			_containerEvents.setVisibleRowCount(1);
			_containerEvents.transferFocusBackward();
			_containerEvents.setCellRenderer(getEventItemCellRenderer());
			// The same control instance handles both mouse and key events of the events list.
			_containerEvents.addMouseListener(getOnlineMonitoringPanelControl());
			_containerEvents.addKeyListener(getOnlineMonitoringPanelControl());
			_containerEvents.setOpaque(false);
			scrollPane.setPreferredSize(new Dimension(400, 400));
			scrollPane.setMinimumSize(new Dimension(390, 20));
			
			scrollPane.setBackgroundImage(GigaContantsUI.BACKGROUND_OM_EMPTY_LIST, 1, 1, 20);
			scrollPane.setViewportView(_containerEvents);
			
			InputMap inputMap = scrollPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			// This binding shadows the scroll pane's own right-arrow binding while the list has
			// focus, so the key no longer scrolls the view sideways.
			inputMap.put(KeyStroke.getKeyStroke("RIGHT"), "do-nothing");
		}
		
		return scrollPane;
	}
	
	/**
	 * JScroll dos eventos das portas
	 * 
	 * @return {@link JScrollPaneGiga}
	 */
	public JScrollPaneGiga getContainerDoorsScroll() {
		
		JScrollPaneGiga scrollPane = new JScrollPaneGiga();
		
		if (_containerDoors == null) { 
			
			DefaultListModel defaultListModel = new DefaultListModel();
			
			_containerDoors = new JList();
			_containerDoors.setBackground(new Color(0,0,0,0));
			_containerDoors.setLayoutOrientation(JList.VERTICAL);
			_containerDoors.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			_containerDoors.setModel(defaultListModel);
			_containerDoors.setVisibleRowCount(1);
			// The doors list shares the renderer instance of the events list.
			_containerDoors.setCellRenderer(getEventItemCellRenderer());
			// The doors list gets only a mouse listener, from the doors control, not from the
			// panel control.
			_containerDoors.addMouseListener(getOnlineMonitoringDoorsControl());
			_containerDoors.setOpaque(false);
			scrollPane.setPreferredSize(new Dimension(400, 400));
			scrollPane.setMinimumSize(new Dimension(390, 20));
			
			scrollPane.setBackgroundImage(GigaContantsUI.BACKGROUND_DOORS_EMPTY_LIST, 0, 0, 19);
			scrollPane.setViewportView(_containerDoors);
		}
		
		return scrollPane;
	}
	
	/**
	 * Componente custom para a barras do titulo.
	 * */
	public OMTitleBarPanel getOmTitleBarDoors() {
		
		if (_omTitleBarDoors == null) {
		
			_omTitleBarDoors = new OMTitleBarPanel(getOnlineMonitoringPanelControl(), 
					                               BundleUtil.getString("ipass.onlinemonitoringpanel.doorspanel.title"), 
					                               true, false);
			_omTitleBarDoors.setMinimumSize(new Dimension(450, 25));
			// The lock button is repurposed here to enable CFTV, with its own icon and listener.
			_omTitleBarDoors.getButtonLockUnlock().setIcon(new ImageIcon(getClass().getResource("/images/ic_cftvEnable.png")));
			// Index 0 requires an existing listener on the button, as in getOMTitleBarEvents.
			_omTitleBarDoors.getButtonLockUnlock().removeActionListener(_omTitleBarDoors.getButtonLockUnlock().getActionListeners()[0]);
			_omTitleBarDoors.getButtonLockUnlock().addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					getOnlineMonitoringPanelControl().enableCVFT();
				}
			});
			
		}
		
		return _omTitleBarDoors;
	}
		
	/**
	 * Obtem o linha passada. <br>
	 * @return {@link PanelCellRenderer}
	 */
	public PanelCellRenderer getEventItemCellRenderer() {
		
		if (_eventItemCellRenderer == null) {
			_eventItemCellRenderer = new PanelCellRenderer();
		}
		
		return _eventItemCellRenderer;
	}
	
	/**
	 * Painel com o simples detalhe.<br>
	 */
	public SimpleDetails getSimpleDetails() {
		
		if (_simpleDetails == null) {
			// SimpleDetails receives the camera title bar, so that bar is created here; the
			// details start hidden.
			_simpleDetails = new SimpleDetails(getOmTitleBarCamDoors(), _frame);
			_simpleDetails.setVisible(false);
		}
		
		return _simpleDetails;
	}
	
	/**
	 * Pain responsavel por mostrar a funcionalidade da praca.
	 */
	public StatusPanel getStatusPanel() {
		
		if (_statusPanel == null) {
			_statusPanel = new StatusPanel(_frame);
		}
		
		return _statusPanel;
	}
	
	/**
	 * Painel que engloba o painel de detalhes (Detalhe direto da Passagem{Frente, Slide e Traseira}) e o Painel de status.
	 */
	public JPanel getPanelDetailsAndStatus() {
		
		if (_panelDetailsAndStatus == null) {
			
			_panelDetailsAndStatus = new JPanel();
			_panelDetailsAndStatus.setLayout(new GridBagLayout());
			_panelDetailsAndStatus.setBackground(GigaContantsUI.GRAY_225);
			// Width is fixed at 520; the height of 1 is a placeholder that the BOTH fill in the
			// parent grid overrides.
			_panelDetailsAndStatus.setPreferredSize(new Dimension(520, 1));
			_panelDetailsAndStatus.setMinimumSize(new Dimension(520, 1));
			
			GridBagConstraints gbc = new GridBagConstraints();
			
			gbc.gridx = 0; gbc.gridy = 0;
			gbc.weighty = 1;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.BOTH;
			_panelDetailsAndStatus.add(getSimpleDetails(), gbc);
			
			gbc.gridx = 0; gbc.gridy = 1;
			// A tiny weight keeps the status panel near its preferred height at the bottom,
			// leaving the spare height to the details.
			gbc.weighty = 0.001;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.SOUTH;
			gbc.insets = new Insets(3, 0, 0, 0);
			_panelDetailsAndStatus.add(getStatusPanel(), gbc);
		}
		
		return _panelDetailsAndStatus;
	}
	
	/**
	 * Get container de passagens
	 */
	public JList getContainerEvents() {
		
		if (_containerEvents == null) {
			// Builds the list through the scroll getter; if this runs first, the list ends up in a
			// scroll pane that is discarded.
			getContainerEventsScroll();
		}
		return _containerEvents;
	}
	
	public OnlineMonitoringPanelControl getOnlineMonitoringPanelControl() {
		
		if (_onlineMonitoringPanelControl == null) {
			_onlineMonitoringPanelControl = new OnlineMonitoringPanelControl(this);
		}
		
		return _onlineMonitoringPanelControl;
	}
	
	public OnlineMonitoringDoorsControl getOnlineMonitoringDoorsControl() {
		
		if (_onlineMonitoringDoorsControl == null) {
			_onlineMonitoringDoorsControl = new OnlineMonitoringDoorsControl(this);
		}
		return _onlineMonitoringDoorsControl;
	}
	
	/**
	 * Get container de status das portas.
	 */
	public JList getContainerDoors() {
		
		if (_containerDoors == null) {
			getContainerDoorsScroll();
		}
		
		return _containerDoors;
	}
	
	/**
	 * Painel que ambienta de background panel transparente. 
	 */
	public JPanel getPanelWithListBackground() {
		
		if (_panelWithListBackground == null) {
			
			_panelWithListBackground = new JPanel();
			_panelWithListBackground.setLayout(new BorderLayout());
			_panelWithListBackground.add(getContainerEventsScroll());
			_panelWithListBackground.setOpaque(false);
		}
		
		return _panelWithListBackground;
	}
	
	/**
	 * Painel que ambienta de background panel transparente. 
	 */
	public JPanel getPanelWithListBackgroundDoors() {
		
		if (_panelWithListBackgroundDoors == null) {
			
			_panelWithListBackgroundDoors = new JPanel();
			_panelWithListBackgroundDoors.setLayout(new BorderLayout());
			_panelWithListBackgroundDoors.add(getContainerDoorsScroll());
			_panelWithListBackgroundDoors.setOpaque(false);
		}
		 
		return _panelWithListBackgroundDoors;
	}
	
	public CaptionPanel getCaptionPanel() {
		
		if (_captionPanel == null) {
			_captionPanel = new CaptionPanel();
		}
		
		return _captionPanel;
	}
}
