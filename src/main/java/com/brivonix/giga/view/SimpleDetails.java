/*
 * Builds a white Swing panel that shows a user's photo, name, last-access time, access port,
 * groups, phone and user type. Below these it adds a grey log strip with an icon and two text
 * lines, then side-by-side lists of cars and user groups. Each child component is created by its
 * getter on the first call and cached in a field, so every later call returns that same instance.
 * The constructor's call to initialize() walks these getters from the top down, which builds the
 * whole tree once. Labels start without variable text and the lists start with empty models, and
 * the public getters expose them so their content can be set. All positioning uses nested
 * GridBagLayouts, and each one reuses a single constraints object, so values left from one cell
 * carry into the next unless they are overwritten.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.PhotoHandler;
import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.SimpleDetailsControl;
import com.brivonix.giga.gui.om.control.PanelCellRenderer;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Painel com os detalhes do usuário, do último acesso e as listas de placas e grupos
 */
public class SimpleDetails extends JPanel{

    /**
     * Fixed serialization id, since JPanel is Serializable.
     */
    private static final long serialVersionUID = -3729288228898299020L;

    /**
     * Each label stays null until its getter first runs, and the getter then builds and styles it,
     * so code should reach labels through the getters and not the fields.
     */
    private JLabel 
    _iconLog = null, 
    _lblUserName = null, 
    _lblHour = null, 
    _lblPhone = null, 
    _lblUserTPhone = null, 
    _lblTypeUser = null, 
    _lblAlert = null, 
    _lblLog = null, 
    _lblPort = null,
    _labelGroups = null,
    _labelGroupNames = null;
    
    /**
     * Both lists start with their own empty DefaultListModel and share a single cell renderer.
     */
    private JList 
    _containerCarPanels = null,
    _containerUserGroupPanels = null;
    
    /**
     * Both lists use this one renderer instance, because each list setup calls the same lazy
     * getter.
     */
    private PanelCellRenderer _eventItemCellRenderer = null;
    
    private JPanel 
    _logPanel=null, 
    _panelPhone = null, 
    _panelUserAndAccessDetails = null, 
    _panelListsCarsAndUsersGroups = null,
    _panelGroups = null;
    
    /**
     * Instance field initializers run after super() and before the rest of the constructor, so
     * these fonts already exist when initialize() calls the label getters that use them.
     */
    private final Font
        ROBOTO_14 = FontConstant.getBoldFont(14),
        ROBOTO_18 = FontConstant.getBoldFont(18),
        ROBOTO_36 = FontConstant.getBoldFont(36);
    
    private PhotoHandler _photoHandler = null;
    /**
     * initialize() does not build this; it is created on the first call to getSimpleDetailsControl
     * and receives this panel.
     */
    private SimpleDetailsControl _simpleDetailsControl = null;
    private JScrollPaneGiga _containerCarPanelsScroll = null, _containerUserGroupPanelScroll = null;
    /**
     * _panelTemp is a fixed-height white spacer placed under the car list; the two background
     * panels paint an image behind their scroll panes.
     */
    private JPanel _titleBarPanelCars = null, _titleBarPanelGroups = null, _panelTemp = null, _panelWithListBackgroundUsersGroup, _panelWithListBackgroundCars;
    
    /**
     * This is the default constructor
     */
    public SimpleDetails() {
        super();
        // Builds the full component tree once, through the lazy getters.
        initialize();
    }
    
    /**
     * Iniciliza todos os componentes swing
     *
     */
    private void initialize() {
        // Outer grid: the photo goes at (0,0) and the user details at (1,0), then the log strip
        // spans both columns in row 1 and the lists span both columns in row 2.
        setLayout(new GridBagLayout());
        setBackground(Color.WHITE);
        GridBagConstraints gbc= new GridBagConstraints();
        
        // Imagem do usuário
        gbc.gridx = 0;
        gbc.gridy = 0;
        // The photo has no right inset and the details panel has no left inset, so the two touch
        // while the pair keeps a 15 px margin on its outer edges.
        gbc.insets = new Insets(15, 15, 15, 0);
        add(getUserPhoto() , gbc);
        
        // Painel com todo conteúdo do usuário
        gbc.gridx = 1;
        gbc.gridy = 0;
        // This horizontal fill is not reset, so the log strip in the next row inherits it.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(15, 0, 15, 15);
        add(getPanelUserAndAccessDetails(), gbc);
        
        // Painel dos Ultimos acessos
        gbc.gridx = 0;
        gbc.gridy = 1;
        // Together with the inherited horizontal fill, this weight lets the log strip stretch
        // across the panel's width.
        gbc.weightx = 1;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(0, 15, 15, 15);
        add(getLogPanel(), gbc);
        
        // lista de Placas e lista de grupos
        gbc.gridy = 2;
        gbc.gridx = 0;
        gbc.fill =  GridBagConstraints.BOTH;
        gbc.weightx = 1;
        // Only this row has a vertical weight, so all extra height goes to the lists. For example,
        // if the panel grows 100 px taller, the lists area grows by 100 px and the rows above keep
        // their size.
        gbc.weighty = 1;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(0, 15, 15, 15);
        add(getPanelListsCarsAndUsersGroups(), gbc);
    }

    /**
     * Retorna o icone com a informação do log
     *
     * @return _iconLog
     */
    public JLabel getIconLog() {
        if (_iconLog == null) {
            // No icon is set here, so the label starts empty. Being opaque, it paints its own
            // background colour.
            _iconLog = new JLabel();
            _iconLog.setOpaque(true);
        }
        return _iconLog;
    }
    
    /**
     * Imagem do usuario
     *
     * @return
     */
    public PhotoHandler getUserPhoto(){
        if(_photoHandler == null){
            // Starts from the large profile image taken from the UI constants.
            _photoHandler = new PhotoHandler(GigaContantsUI.PROFILE_USER_LARGE.getImage());
        }
        return _photoHandler;
    }

    /**
     * Nome do usuário
     *
     * @return the _lblUserName
     */
    public JLabel getLblUserName() {
        if (_lblUserName == null) {
            _lblUserName = new JLabel();
            // A minimum of 280 x 50 keeps the 36 pt name from being squeezed when the details cell
            // shrinks.
            _lblUserName.setMinimumSize(new Dimension(280, 50));
            _lblUserName.setForeground(GigaContantsUI.GRAY_109);
            _lblUserName.setHorizontalAlignment(SwingConstants.CENTER);
            _lblUserName.setFont(ROBOTO_36);
        }
        return _lblUserName;
    }

    /**
     * Hora que teve o ultimo acesso
     *
     * @return the _lblHour
     */
    public JLabel getLblHour() {
        if (_lblHour == null) {
            _lblHour = new JLabel();
            _lblHour.setHorizontalAlignment(SwingConstants.CENTER);
            // Top alignment keeps the time text flush with the top of its cell if the cell is
            // taller than the text.
            _lblHour.setVerticalAlignment(SwingConstants.TOP);
            _lblHour.setForeground(GigaContantsUI.SIMPLE_DETAILS_RED);
            _lblHour.setFont(ROBOTO_18);
        }
        return _lblHour;
    }

    /**
     * Telefone do usuário
     *
     * @return the _lblUserTPhone
     */
    public JLabel getLblUserTPhone() {
        if (_lblUserTPhone == null) {
            _lblUserTPhone = new JLabel();
            _lblUserTPhone.setHorizontalAlignment(SwingConstants.CENTER);
            _lblUserTPhone.setForeground(GigaContantsUI.SIMPLE_DETAILS_LBL_PHONE);
            _lblUserTPhone.setFont(ROBOTO_14);
        }
        return _lblUserTPhone;
    }
    
    /**
     * Tipo do usuário
     *
     * @return the _lblTypeUser
     */
    public JLabel getLblTypeUser() {
        if (_lblTypeUser == null) {
            _lblTypeUser = new JLabel();
            _lblTypeUser.setHorizontalAlignment(SwingConstants.CENTER);
            _lblTypeUser.setForeground(GigaContantsUI.SIMPLE_DETAILS_LBL_TYPE_USR);
            _lblTypeUser.setFont(ROBOTO_14);
        }
        return _lblTypeUser;
    }
    
    /**
     * Painel do log
     *
     * @return the _logPanel
     */
    public JPanel getLogPanel() {
        if (_logPanel == null) {
            _logPanel = new JPanel();
            _logPanel.setBackground(GigaContantsUI.GRAY_244);
            // Log layout: the icon takes column 0 across both rows, the alert text sits in row 0
            // of column 1 and the log text in row 1.
            _logPanel.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridheight = 2;
            gbc.insets = new Insets(10, 10, 10, 10);
            _logPanel.add(getIconLog(), gbc);
            
            gbc.gridx = 1;
            gbc.gridy = 0;
            // gridheight must go back to 1 here, or the alert label would also span two rows and
            // collide with the log label's row.
            gbc.gridheight = 1;
            // Only column 1 has weight, so extra width goes to the text column while the icon
            // keeps its natural size.
            gbc.weightx = 1;
            gbc.anchor = GridBagConstraints.LINE_START;
            gbc.fill = GridBagConstraints.BOTH;
            // The alert gets only the top 10 px and the log gets only the bottom 10 px. This keeps
            // the two lines together, and the pair still has the same 10 px padding as the icon.
            gbc.insets = new Insets(10, 0, 0, 10);
            _logPanel.add(getLblAlert(), gbc);
            
            gbc.insets = new Insets(0, 0, 10, 10);
            gbc.gridy = 1;
            // gridx, weight, anchor and fill carry over from the alert cell, so only the row and
            // insets change.
            _logPanel.add(getLblLog(), gbc);
        }
        return _logPanel;
    }
    
    /**
     * Label com o aviso do log
     *
     * @return the _lblAlert
     */
    public JLabel getLblAlert() {
        if (_lblAlert == null) {
            _lblAlert = new JLabel();
            _lblAlert.setForeground(GigaContantsUI.GRAY_109);
            _lblAlert.setFont(ROBOTO_18);
        }
        return _lblAlert;
    }

    /**
     * Label com o texto do log
     *
     * @return the _lblLog
     */
    public JLabel getLblLog() {
        if (_lblLog == null) {
            _lblLog = new JLabel();
            _lblLog.setForeground(GigaContantsUI.GRAY_109);
            _lblLog.setFont(ROBOTO_14);
        }
        return _lblLog;
    }
    
    /**
     * Label com a porta do acesso
     *
     * @return the _lblPort
     */
    public JLabel getLblPort() {
        if (_lblPort == null) {
            _lblPort = new JLabel();
            _lblPort.setFont(ROBOTO_18);
            _lblPort.setForeground(GigaContantsUI.SIMPLE_DETAILS_RED);
            _lblPort.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return _lblPort;
    }
    
    /**
     * Label com o título dos grupos
     *
     * @return the _labelGroups
     */
    public JLabel getLabelGroups() {
        if (_labelGroups == null) {
            // The caption text comes from the resource bundle, and a 130 px minimum width keeps it
            // from collapsing.
            _labelGroups = new JLabel(BundleUtil.getString("ipass.simple.details.groups"));
            _labelGroups.setMinimumSize(new Dimension(130, 20));
            _labelGroups.setForeground(GigaContantsUI.GRAY_109);
            _labelGroups.setFont(ROBOTO_14);
        }
        return _labelGroups;
    }
    
    /**
     * Label com o nome do grupo do usuário
     *
     * @return the _labelGroupNames
     */
    public JLabel getLabelGroupNames() {
        if (_labelGroupNames == null) {
            _labelGroupNames = new JLabel();
            _labelGroupNames.setForeground(GigaContantsUI.SIMPLE_DETAILS_LBL_GROUP_NAMES);
            _labelGroupNames.setFont(ROBOTO_14);
        }
        return _labelGroupNames;
    }
    
    /**
     * Label "Telefone"
     *
     * @return the _lblPhone
     */
    public JLabel getLblPhone() {
        if (_lblPhone == null) {
            // Fixed caption from the resource bundle, shown beside the phone number.
            _lblPhone = new JLabel(BundleUtil.getString("ipass.simple.details.phone"));
            _lblPhone.setForeground(GigaContantsUI.GRAY_109);
            _lblPhone.setFont(ROBOTO_14);
        }
        return _lblPhone;
    }
    
    public JScrollPaneGiga getContainerCarPanelsScroll() {
        if (_containerCarPanelsScroll == null) {
            _containerCarPanelsScroll = new JScrollPaneGiga();
            _containerCarPanelsScroll.setViewportView(getContainerCarPanels());
            // The car scroll pane is held at 180 x 240 as both its minimum and preferred size.
            _containerCarPanelsScroll.setMinimumSize(new Dimension(180, 240));
            _containerCarPanelsScroll.setPreferredSize(new Dimension(180, 240));
        }
        return _containerCarPanelsScroll;
    }
    
    public JScrollPaneGiga getContainerUserGroupPanelScroll() {
        if (_containerUserGroupPanelScroll == null) {
            _containerUserGroupPanelScroll = new JScrollPaneGiga(getContainerUserGroupPanels());
            // A height of 1 means the group scroll pane asks for no height of its own. Its height
            // comes from the grid cell it is placed in, which fills both ways with weighty 1.
            _containerUserGroupPanelScroll.setMinimumSize(new Dimension(200, 1));
            _containerUserGroupPanelScroll.setPreferredSize(new Dimension(200, 1));
        }
        return _containerUserGroupPanelScroll;
    }
        
    /**
     * Retorna o objeto que monta o container com os detalhes dos itens
     *
     * @return
     */
    public PanelCellRenderer getEventItemCellRenderer() {
        if (_eventItemCellRenderer == null) {
            // The same instance draws cells for both lists.
            _eventItemCellRenderer = new PanelCellRenderer();
        }
        return _eventItemCellRenderer;
    }

    /**
     * Painel que contem o lbl telefone e o número de telefone do usuário
     * 
     * @return
     */
    public JPanel getPanelPhone() {
        if (_panelPhone == null) {
            _panelPhone = new JPanel();
            // Holds the phone caption and the phone number in a single row.
            _panelPhone.setBackground(Color.WHITE);
            _panelPhone.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();

            // Label "Telefone"
            gbc.gridx = 0;
            gbc.gridy = 0;
            _panelPhone.add(getLblPhone(), gbc);

            // Label com o número de telefone
            gbc.gridx = 1;
            gbc.gridy = 0;
            _panelPhone.add(getLblUserTPhone());
        }
        return _panelPhone;
    }

    /**
     * Painel que contem o label groups e os nomes do(s) grupos do usuário
     * 
     * @return
     */
    public JPanel getPanelGroups() {
        if (_panelGroups == null) {
            _panelGroups = new JPanel();
            _panelGroups.setLayout(new GridBagLayout());
            _panelGroups.setBackground(Color.WHITE);
            GridBagConstraints gbc = new GridBagConstraints();

            // label groups
            gbc.gridx = 0;
            gbc.gridy = 0;
            // Both columns weigh 0.1, so spare width is split evenly. With LINE_END on the caption
            // and LINE_START on the names, the two texts meet at the column boundary. For example,
            // in a 300 px panel with a 60 px caption and 100 px of names, 70 spare px go to each
            // column, so the caption ends at x=130, which is where the names begin.
            gbc.weightx = 0.1;
            gbc.anchor = GridBagConstraints.LINE_END;
            _panelGroups.add(getLabelGroups(), gbc);

            // Label com os nomes dos grupos
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.weightx = 0.1;
            gbc.anchor = GridBagConstraints.LINE_START;
            _panelGroups.add(getLabelGroupNames(), gbc);
        }
        return _panelGroups;
    }
    
    /**
     * Painel com os detalhes do usuário e informações
     *
     * @return
     */
    public JPanel getPanelUserAndAccessDetails() {
        if (_panelUserAndAccessDetails == null) {
            _panelUserAndAccessDetails = new JPanel();
            _panelUserAndAccessDetails.setBackground(Color.WHITE);
            _panelUserAndAccessDetails.setLayout(new GridBagLayout());
            // A preferred width of 1 leaves the width to the horizontal fill of the outer grid
            // cell. The height is fixed at 190 px whatever the labels need.
            _panelUserAndAccessDetails.setMinimumSize(new Dimension(1, 190));
            _panelUserAndAccessDetails.setPreferredSize(new Dimension(1, 190));
            GridBagConstraints gbc = new GridBagConstraints();

            // Label com o nome do usuário
            gbc.insets = new Insets(5, 10, 15, 10);
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            // These fill, anchor and weightx values carry into every later row, so all six rows
            // stretch to the panel's width.
            gbc.anchor = GridBagConstraints.PAGE_START;
            gbc.weightx = 1;
            _panelUserAndAccessDetails.add(getLblUserName(), gbc);

            // Label com a data do ultima acesso
            gbc.insets = new Insets(0, 10, 0, 10);
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weighty = 0;
            _panelUserAndAccessDetails.add(getLblHour(), gbc);

            // Label com a porta do acesso
            gbc.gridx = 0;
            gbc.gridy = 2;
            // The port row adds a 10 px bottom gap before the groups and phone rows.
            gbc.insets = new Insets(0, 10, 10, 10);
            _panelUserAndAccessDetails.add(getLblPort(), gbc);

            // Painel com o nome dos grupos do usuário
            gbc.gridx = 0;
            gbc.gridy = 3;
            gbc.insets = new Insets(0, 10, 0, 10);
            // With the inherited horizontal fill, the groups panel takes the full width, which is
            // what lets its two equal column weights share the spare space.
            _panelUserAndAccessDetails.add(getPanelGroups(), gbc);

            // Painel com o numero de telefone
            gbc.gridx = 0;
            gbc.gridy = 4;
            gbc.insets = new Insets(0, 10, 0, 10);
            _panelUserAndAccessDetails.add(getPanelPhone(), gbc);

            // Label com o tipo do usuário
            gbc.gridx = 0;
            gbc.gridy = 5;
            _panelUserAndAccessDetails.add(getLblTypeUser(), gbc);
        }
        return _panelUserAndAccessDetails;
    }

    /**
     * Retorna o painel com a lista de carros e grupos de usuários
     *
     * @return
     */
    public JPanel getPanelListsCarsAndUsersGroups() {
        if (_panelListsCarsAndUsersGroups == null) {
            _panelListsCarsAndUsersGroups = new JPanel();
            _panelListsCarsAndUsersGroups.setBackground(Color.WHITE);
            // 400 x 400 is the size this area asks for; the outer grid then grows or shrinks it
            // through its fill and weights.
            _panelListsCarsAndUsersGroups.setPreferredSize(new Dimension ( 400, 400 )) ;
            _panelListsCarsAndUsersGroups.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridy=0;
            gbc.gridx=0;
            // Column weights of 0.20 and 0.80 split the spare width. For example, with 100 spare
            // px, 20 go to the cars column and 80 go to the groups column.
            gbc.weightx=0.20;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            // This right inset of 8 and the left inset of 7 on the groups column give a 15 px gap
            // between the columns. The bottom inset of 3 separates each title bar from its list
            // and is inherited by the cells below it.
            gbc.insets = new Insets(0, 0, 3, 8);
            _panelListsCarsAndUsersGroups.add(getTitleBarPanelCars() , gbc);
            
            gbc.fill = GridBagConstraints.BOTH;
            // The car list gets a small vertical weight so it takes some of the height that rows 1
            // and 2 gain.
            gbc.weighty = 0.1;
            gbc.gridy=1;
            gbc.anchor = GridBagConstraints.PAGE_START;
            _panelListsCarsAndUsersGroups.add(getPanelWithListBackgroundCars() , gbc);
            
            gbc.gridy=2;
            gbc.weighty = 0.0;
            // The spacer has weighty 0 and a fixed 70 px height, so it stays put under the car
            // list as the panel resizes.
            _panelListsCarsAndUsersGroups.add(getPanelTemp() , gbc);
            
            gbc.gridx=1;
            gbc.gridy=0;
            // Weighty is reset before the groups title so that the title bar does not take any
            // extra height.
            gbc.weighty = 0.0;
            gbc.weightx = 0.80;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 7, 3, 0);
            _panelListsCarsAndUsersGroups.add(getTitleBarPanelGroups() , gbc);
            
            gbc.weighty = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridy=1;
            // Spanning rows 1 and 2 lets the groups list reach down past the car list to the
            // bottom of the spacer.
            gbc.gridheight = 2;
            _panelListsCarsAndUsersGroups.add(getPanelWithListBackgroundUsersGroup() , gbc);
        }
        return _panelListsCarsAndUsersGroups;
    }
    
    public SimpleDetailsControl getSimpleDetailsControl(){
        if( _simpleDetailsControl == null ){
            // The control is given this panel, and the same control is returned on every later
            // call.
            _simpleDetailsControl = new SimpleDetailsControl(this);
        }
        return _simpleDetailsControl;
    }
    
    /**
     * Retorna o container com os paineis que representam as placas
     *
     * @return
     */
    public JList getContainerCarPanels() {
        if (_containerCarPanels == null) {
            // Each list gets its own empty model, so items added to one never show up in the
            // other.
            DefaultListModel defaultListModel = new DefaultListModel();
           
            // Inicializa o container que exibe as placas
            _containerCarPanels = new JList();
            _containerCarPanels.setBackground( Color.WHITE );
            _containerCarPanels.setLayoutOrientation( JList.VERTICAL );
            // Only one row can be selected at a time.
            _containerCarPanels.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
            _containerCarPanels.setModel( defaultListModel );
            // This count only shapes the list's preferred viewport, and the scroll panes here set
            // their own sizes.
            _containerCarPanels.setVisibleRowCount( 1 );
            _containerCarPanels.setCellRenderer( getEventItemCellRenderer() );
            // With opacity off, Swing does not fill the list's white background, so what its
            // ancestors paint can show wherever cells do not cover it.
            _containerCarPanels.setOpaque(false);
        }
        return _containerCarPanels;
    }
    
    /**
     * Retorna o container com os paineis que representam os grupos na qual o usário faz parte
     *
     * @return
     */
    public JList getContainerUserGroupPanels() {
        if (_containerUserGroupPanels == null) {
            // Built the same way as the car list, with its own model and the shared renderer.
            DefaultListModel defaultListModel = new DefaultListModel();

            // Inicializa o container que exibe os grupos
            _containerUserGroupPanels = new JList();
            _containerUserGroupPanels.setBackground( Color.WHITE );
            _containerUserGroupPanels.setLayoutOrientation( JList.VERTICAL );
            _containerUserGroupPanels.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
            _containerUserGroupPanels.setModel( defaultListModel );
            _containerUserGroupPanels.setVisibleRowCount( 1 );
            _containerUserGroupPanels.setCellRenderer( getEventItemCellRenderer() );
            _containerUserGroupPanels.setOpaque(false);
        }
        return _containerUserGroupPanels;
    }
    
    /**
     * This is the getr method to get {@link JPanel} titleBarPanel
     * 
     * @return JPanel contain the label title
     */
    public JPanel getTitleBarPanelCars(){
        if( _titleBarPanelCars == null ){
            _titleBarPanelCars = new JPanel();
            // Grey bar, 160 x 24, that holds the white title of the car column.
            _titleBarPanelCars.setBackground( GigaContantsUI.GRAY_162 );
            _titleBarPanelCars.setPreferredSize( new Dimension( 160, 24 ) );
            _titleBarPanelCars.setMinimumSize( new Dimension( 160, 24 ) );
            _titleBarPanelCars.setLayout( new GridBagLayout() );
            
            JLabel title = new JLabel();
            title.setForeground( Color.WHITE );
            title.setFont( FontConstant.getMediumFont( 14 ) );
            title.setText( BundleUtil.getString( "ipass.simpledetails.carpanel.title" ) );
            
            // Added without constraints, so GridBagLayout centres the single label in the bar.
            _titleBarPanelCars.add( title );
        }
        return _titleBarPanelCars;
    }
    
    public JPanel getTitleBarPanelGroups(){
        if( _titleBarPanelGroups == null ){
            _titleBarPanelGroups = new JPanel();
            _titleBarPanelGroups.setBackground( GigaContantsUI.GRAY_162 );
            // 200 px wide, matching the group scroll pane below it.
            _titleBarPanelGroups.setPreferredSize( new Dimension( 200, 24 ) );
            _titleBarPanelGroups.setMinimumSize( new Dimension( 200, 24 ) );
            _titleBarPanelGroups.setLayout( new GridBagLayout() );
            
            JLabel title = new JLabel();
            title.setForeground( Color.WHITE );
            title.setFont( FontConstant.getMediumFont( 14 ) );
            title.setText( BundleUtil.getString( "ipass.simpledetails.usergrouspanel.title" ) );
            
            _titleBarPanelGroups.add( title );
        }
        return _titleBarPanelGroups;
    }
    
    public JPanel getPanelTemp(){
        if( _panelTemp == null ){
            _panelTemp = new JPanel();
            _panelTemp.setBackground( Color.WHITE );
            // Fixed at 70 px high with a width of 1, so its width comes from the horizontally
            // filling cell.
            _panelTemp.setMinimumSize(new Dimension(1, 70));
            _panelTemp.setPreferredSize(new Dimension(1, 70));
        }
        return _panelTemp;
    }
    
    public JPanel getPanelWithListBackgroundUsersGroup(){
        if( _panelWithListBackgroundUsersGroup == null ){
        	// The image is read once into a final local so the anonymous subclass can use it. If
        	// the constant is null, nothing is drawn.
        	final ImageIcon background = GigaContantsUI.BACKGROUND_GROUPS_EMPTY_LIST;
            _panelWithListBackgroundUsersGroup = new JPanel(){
            	@Override
            	protected void paintComponent(Graphics g) {
            		if(background != null) {
            	        // Drawing goes through a copy of the Graphics, which is disposed
            	        // afterwards, so the caller's Graphics state is left unchanged.
            	        Graphics2D g2d = (Graphics2D) g.create();
            	        // The image is anchored at the top-left, stretched to the panel width less
            	        // 17 px and kept at its own height. For example, a 217 px wide panel draws
            	        // it 200 px wide.
            	        g2d.drawImage(background.getImage(), 0, 0, getWidth()-17, background.getImage().getHeight(null), this);
            	        g2d.dispose();
            		}
                }
            };
            // Adding without a constraint puts the scroll pane in BorderLayout.CENTER, so it fills
            // the panel and, as a child, is painted after this image.
            _panelWithListBackgroundUsersGroup.setLayout(new BorderLayout());
            _panelWithListBackgroundUsersGroup.add(getContainerUserGroupPanelScroll());
            _panelWithListBackgroundUsersGroup.setOpaque(false);
        }
        return _panelWithListBackgroundUsersGroup;
    }
    
    public JPanel getPanelWithListBackgroundCars(){
        if( _panelWithListBackgroundCars == null ){
        	// Same construction as the user-group panel, using the car image and the car scroll
        	// pane.
        	final ImageIcon background = GigaContantsUI.BACKGROUND_CARS_EMPTY_LIST;
            _panelWithListBackgroundCars = new JPanel(){
            	   @Override
            	   protected void paintComponent(Graphics g) {
                	   if(background != null) {
                	        Graphics2D g2d = (Graphics2D) g.create();
                	        // Drawn the same way: full panel width less 17 px, at the image's own
                	        // height, from the top-left corner.
                	        g2d.drawImage(background.getImage(), 0, 0,  getWidth()-17, background.getImage().getHeight(null), this);
                	        g2d.dispose();
                	   }
                   }
            };
            _panelWithListBackgroundCars.setLayout(new BorderLayout());
            // The car scroll pane fills this panel and is painted over the image.
            _panelWithListBackgroundCars.add(getContainerCarPanelsScroll());
            _panelWithListBackgroundCars.setOpaque(false);
        }
        return _panelWithListBackgroundCars;
    }
    
    
}
