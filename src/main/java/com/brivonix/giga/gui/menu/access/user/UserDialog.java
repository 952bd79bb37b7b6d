package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.CardLayoutGiga;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.custom.ui.StackPanel;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.access.user.control.UserDialogControl;
import com.brivonix.giga.gui.menu.access.user.control.UserListPaneControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.User;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Dialogo de usuario
 * 
 * @see User
 * 
 * @see JDialog
 * @see ICrudForm
 * @see UserForm
 * @see AccessForm
 * @see AccessProfileUserForm
 * @see VehicleUserForm
 * @see GroupUserForm
 * @see ListPane
 * @see CardLayoutGiga
 * @see CardLayoutManager
 * 
 * @see UserDialogControl
 */
public class UserDialog extends JDialog implements ICrudForm {

	private static final long serialVersionUID = -5287979860714382743L;

	private JPanel _contentPane = null;
	private UserForm _panelForm = null;
	private AccessForm _accessForm = null;
	private AccessProfileUserForm _accessProfileForm = null;
	private GroupUserForm _groupUserForm = null;
	private VehicleUserForm _vehicleUserForm;
	private ListPane _listPane = null;
	private StackPanel _stackPanel = null;
	private CardLayoutManager _cardManager = null;

	public static final String CARD_FORM = "form";
	public static final String CARD_LIST = "list";
	public static final String CARD_HIERARCHY = "hierarchy";
	public static final String CARD_INFO = "info";
	public static final String CARD_GROUP = "group";
	public static final String CARD_VEHICLE = "vehicle";

	// Controlador
	private UserDialogControl _c = null;

	private MainFrame _mainFrame = null;

	/**
	 * Cria o dialog de acordo com o frame recebido como parametro
	 * 
	 * @param frame frame do qual o dialog depende
	 */
	public UserDialog(JFrame frame) {

		super(frame);
		// The cast requires a MainFrame. Any other JFrame throws ClassCastException here, while
		// null passes through.
		this._mainFrame = (MainFrame) frame;

		// Must be assigned before init(). getController() is not lazy in this class, and init()
		// registers the controller on the card manager buttons and as the window listener.
		this._c = new UserDialogControl(this);
		init();
	}

	/**
	 * Cria o dialog
	 */
	public UserDialog() {
		// Same order as the other constructor. _mainFrame stays null here, so the dialog is
		// centred on the screen.
		this._c = new UserDialogControl(this);
		init();
	}

	/**
	 * Inicia os componentes do dialog
	 */
	private void init() {

		this.setTitle(BundleUtil.getString("ipass.user.dialog.list.title"));
		// The size is set before setLocationRelativeTo so that the 950x745 dialog is centred using
		// its final size.
		this.setSize(950, 745);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setLocationRelativeTo(this._mainFrame);
		// Closing the window does nothing by itself. The controller, added as the window listener
		// just below, decides what happens on close.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		addWindowEvents();
		// There is no setVisible here. The caller shows the dialog, and that call blocks because
		// the dialog is modal.
		this.setModal(true);

	}

	/**
	 * Retorna o conteiner principal do dialogo
	 * 
	 * @return JPanel conteiner principal do dialogo
	 */
	private JPanel getJContentPane() {
		if (this._contentPane == null) {
			this._contentPane = new JPanel();
			this._contentPane.setBackground(GigaContantsUI.BACKGROUND);

			GridBagConstraints gridBagConstraint = CommonGuiUtil
				.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			gridBagConstraint.ipadx = 36;
			gridBagConstraint.weightx = 1;
			gridBagConstraint.weighty = 1;
			gridBagConstraint.anchor = GridBagConstraints.NORTHEAST;

			this._contentPane.setLayout(new GridBagLayout());
			this._contentPane.add(getStackPanel(), gridBagConstraint);

			GridBagConstraints gridBagConstraint2 = CommonGuiUtil
				.getGridBagConstraints(0, 1, new Insets(0, 20, 0, 0));

			// getStackPanel() already ran on the line above, so _stackPanel is set before it is
			// read directly below.
			this._contentPane.add(getCardManager(), gridBagConstraint2);

			// The cast holds because getStackPanel() always builds the panel with a
			// CardLayoutGiga.
			CardLayoutGiga cardLayoutGiga = (CardLayoutGiga) this._stackPanel.getLayout();
			cardLayoutGiga.setManager(getCardManager());
			// The first card is CARD_LIST, because it is added first in getStackPanel().
			// Reordering those adds changes which card this flag applies to.
			cardLayoutGiga.setIgnoreFirstCard(true);
		}
		return this._contentPane;
	}

	/**
	 * Retorna o painel com as cartas, que terao todas os feitios da categoria de
	 * {@link User}, como individuo, grupos, acessos, carros, etc
	 * 
	 * @return JPanel featuring the cards with all User abilities
	 */
	public JPanel getStackPanel() {

		if (this._stackPanel == null) {
			this._stackPanel = new StackPanel(new CardLayoutGiga());
			// The card names are the keys used to switch views, so these constants must stay
			// distinct.
			this._stackPanel.add(getPanelList(), CARD_LIST);
			this._stackPanel.add(getPanelForm(), CARD_FORM);
			this._stackPanel.add(getAccessProfileForm(), CARD_HIERARCHY);
			this._stackPanel.add(getAccessForm(), CARD_INFO);
			this._stackPanel.add(getGroupUserForm(), CARD_GROUP);
			this._stackPanel.add(getVehicleUserForm(), CARD_VEHICLE);
		}
		return this._stackPanel;
	}

	/**
	 * Retorna o painel de botoes para navegacao entre as cartas
	 * 
	 * @return JPanel
	 */
	public JPanel getCardManager() {
		if (this._cardManager == null) {
			this._cardManager = new CardLayoutManager(getStackPanel());
			this._cardManager.getButtonSave().addActionListener(getController());
			this._cardManager.getButtonCancel().addActionListener(getController());
		}
		return this._cardManager;
	}

	/**
	 * Retorna o painel de dados de {@link User}
	 * 
	 * @return UserForm painel de dados de User
	 */
	public UserForm getPanelForm() {
		if (this._panelForm == null) {
			this._panelForm = new UserForm(this);
		}
		return this._panelForm;
	}

	/**
	 * Retorna o painel de grupos aos quais o usuario e um membro
	 * 
	 * @return GroupUserForm
	 */
	public GroupUserForm getGroupUserForm() {
		if (this._groupUserForm == null) {
			this._groupUserForm = new GroupUserForm(this);
		}
		return this._groupUserForm;
	}

	/**
	 * Retorna o painel de veiculos vinculados a um {@link User}
	 * 
	 * @return VehicleUserForm painel de veiculos de um usuario
	 */
	public VehicleUserForm getVehicleUserForm() {
		if (this._vehicleUserForm == null) {
			this._vehicleUserForm = new VehicleUserForm(this);
		}
		return this._vehicleUserForm;
	}

	/**
	 * Retorna a lista de {@link User}
	 * 
	 * @return ListPane lista de individuos
	 */
	public ListPane getPanelList() {
		if (this._listPane == null) {
			UserListPaneControl controller = new UserListPaneControl(this);
			// The title argument is the resource key itself, the same key used for the dialog
			// title.
			this._listPane = new ListPane("ipass.user.dialog.list.title", controller,
				true);
		}
		return this._listPane;
	}

	/**
	 * Retorna o painel de Access Profile
	 * 
	 * @return AccessProfileUserForm painel de Access Profile
	 */
	public AccessProfileUserForm getAccessProfileForm() {
		if (this._accessProfileForm == null) {
			this._accessProfileForm = new AccessProfileUserForm(this);
		}
		return this._accessProfileForm;
	}

	/**
	 * Retorna o painel de Access
	 * 
	 * @return AccessForm painel de Access
	 */
	public AccessForm getAccessForm() {
		if (this._accessForm == null) {
			this._accessForm = new AccessForm(this);
		}
		return this._accessForm;
	}

	/**
	 * Faz a ponte direta para o Controller, detalhes em
	 * {@link UserDialogControl#edit(User)}
	 * 
	 * 
	 * @param user user a ser editado
	 */
	public void edit(User user) {
		getController().edit(user);
	}

	/**
	 * Serve de ponte direta para o Controller
	 * 
	 * @param obj dados a serem apresentados
	 * 
	 */
	@Override
	public void setFields(Object obj) {
		getController().setFields(obj);
	}

	/**
	 * Retorna o Controlador desta classe
	 * 
	 * @return UserDialogControl controlador
	 */
	public UserDialogControl getController() {
		return this._c;
	}

	/**
	 * Altera o Controlador desta classe
	 * 
	 * @param controller controlador
	 */
	public void setController(UserDialogControl controller) {
		this._c = controller;
	}

	/**
	 * Adiciona os Listeners a janela
	 */
	public void addWindowEvents() {
		addWindowListener(getController());

	}

	/**
	 * Retorna a stack de cartas
	 * 
	 * @return CardLayoutGiga
	 */
	public CardLayoutGiga getCardLayout() {

		// Holds only while getStackPanel() creates its panel with a CardLayoutGiga.
		CardLayoutGiga cardLayoutGiga = (CardLayoutGiga) this.getStackPanel().getLayout();

		return cardLayoutGiga;
	}

	/**
	 * Faz a limpeza dos Text Fields
	 */
	@Override
	public void cleanFields() {
		this.getController().cleanFields();
	}

	public void setToVisitMode() {
		this.getController().setToVisitMode();
	}
}
