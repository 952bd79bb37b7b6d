package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.IntegerJTextFieldGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.control.RemoteControlAction;
import com.brivonix.giga.gui.menu.access.user.control.RemoteControlDialogControl;
import com.brivonix.giga.gui.table.RemoteControlTable;
import com.brivonix.giga.gui.table.model.RemoteControlTableModel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Formulario de cadastro dos controles remotos (Add/Edit)
 */
public class RemoteControlDialog extends JDialog implements ICrudForm {

	private static final long serialVersionUID = 3880061881803082075L;

	// Painel inteiro do formulario
	private JPanel _panelProfile = null;

	// Label do titulo do formulario
	private JLabelTitleGiga _titleAccessProfile = null;

	// Label do titulo do usuario ao qual esses dados serao submetidos
	private JLabelGiga _labelUser = null;
	/** Label nome do usuario recebido */
	private JLabelGiga _labelName = null;
	/** Painel que abriga a label de texto e o nome do usuario */
	private JPanel _panelName = null;

	// Elementos do formulario
	private JLabelGiga _labelBadgeNumber = null;
	private JTextFieldGiga _fieldBadgeNumber = null;

	private JLabelGiga _userNumberLabel = null;
	private IntegerJTextFieldGiga _userNumberField = null;
	private JButtonGiga _userNumberButtom = null;
	private JButtonGiga _buttonAdd = null;
	private JCheckBoxGiga _checkBlocked = null;

	// Tabela de controles remotos
	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPane = null;
	private RemoteControlTable _table = null;

	// Painel com os botoes
	private JPanelSaveCancelGiga _panelButtons = null;
	// Contem dados do usuario que esta tendo seus Controles Remotos
	// adicionados/modificados
	private UserDialog _userDialog;

	// Controlador
	private RemoteControlDialogControl _c = null;

	/**
	 * Cria o dialogo dos Controles Remotos passando o dialogo do usuario como
	 * parametro
	 * 
	 * @param userDialog objeto do dialogo de usuario
	 */
	public RemoteControlDialog(UserDialog userDialog) {
		// Assigned before init() so that the controller, created lazily during init(), can already
		// reach the owning user dialog through getUserDialog().
		this._userDialog = userDialog;
		this.setTitle(BundleUtil.getString("ipass.user.remote.control.form.title"));
		// The size is set before setLocationRelativeTo so that the 700x725 window is centred using
		// its final dimensions.
		this.setSize(700, 725);
		this.setLocationRelativeTo(_userDialog);
		// This constructor never calls setVisible. The caller shows the dialog, and because it is
		// modal that call blocks until the dialog closes.
		this.setModal(true);
		this.init();

	}

	/**
	 * Cria e exibe o dialogo dos Controles Remotos
	 */
	public RemoteControlDialog() {
		// Test-only path. _userDialog stays null here, so setLocationRelativeTo(null) centres the
		// dialog on the screen.
		this.setTitle(BundleUtil.getString("ipass.user.remote.control.form.title"));
		this.setSize(700, 725);
		this.setLocationRelativeTo(_userDialog);
		this.init();
		this.setModal(true);

		// The dialog is modal, so this call does not return until the dialog is closed, and the
		// constructor only finishes after that.
		this.setVisible(true);
	}

	/**
	 * Inicializa os componentes e elementos que farao parte do formulario
	 */
	private void init() {

		// Liga os eventos da janela ao controlador
		this.addWindowListener(getController());

		// Retira os comportamentos do JDialog
		this.setResizable(false);

		// Altera comportamentos da janela
		this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);

		// Grid de visualizacao dos menus(GridBag)
		GridBagLayout gridBagLayout = new GridBagLayout();
		this.getContentPane().setLayout(gridBagLayout);

		// Formulario (Atribuicao ao GridBag)
		GridBagConstraints gbcProfile = new GridBagConstraints();
		gbcProfile.gridx = 0;
		gbcProfile.gridy = 0;
		gbcProfile.weightx = 1.0;
		gbcProfile.fill = GridBagConstraints.BOTH;
		gbcProfile.insets = new Insets(10, 20, 0, 20);

		this.getContentPane().add(getPanelProfile(), gbcProfile);

		// Tabela de controles remotos (Atribuicao ao GridBag)
		GridBagConstraints gbcPanelTable = new GridBagConstraints();
		gbcPanelTable.gridy = 1;
		gbcPanelTable.gridx = 0;
		// Only the table row has a weighty, so all spare vertical space goes to the remote control
		// table. The form and button rows keep their preferred height.
		gbcPanelTable.weighty = 1.0;
		gbcPanelTable.weightx = 1.0;
		gbcPanelTable.insets = new Insets(0, 20, 0, 20);
		gbcPanelTable.fill = GridBagConstraints.BOTH;

		this.getContentPane().add(getPanelTable(), gbcPanelTable);

		// Atribuicao dos botoes ao GridBag
		GridBagConstraints gbcButtons = new GridBagConstraints();
		gbcButtons.gridy = 2;
		gbcButtons.gridx = 0;
		gbcButtons.insets = new Insets(20, 20, 20, 20);
		gbcButtons.fill = GridBagConstraints.BOTH;

		this.getContentPane().add(getPanelButtoms(), gbcButtons);

	}

	/**
	 * Retorna o painel do formulario de Controles Remotos
	 * 
	 * @return JPanel painel do formulario de Controles Remotos
	 */
	public JPanel getPanelProfile() {
		// Built once; later calls return the same panel, so its components are never added twice.
		if (_panelProfile == null) {
			_panelProfile = new JPanel();

			// GirdBag para facilitar a construcao do formulario
			GridBagLayout gridBagLayout = new GridBagLayout();

			// Pesos das colunas
			gridBagLayout.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0};
			// Tamanhos iniciais das colunas
			gridBagLayout.columnWidths = new int[]{100, 55, 0, 115, 0, 0, 125, 0};

			// The layout has eight columns (0-7), and every gridx plus gridwidth below must stay
			// inside them. Column 4, which holds the user number label, is the only column
			// weighted by the layout itself.
			_panelProfile.setLayout(gridBagLayout);

			// Cor de fundo e borda
			_panelProfile.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelProfile.setBorder(GigaContantsUI.MARGIN_BORDER);

			// Label de titulo do formulario
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			// Spans all eight columns, so the title stretches across the full width.
			gbc.gridwidth = 8;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.insets = new Insets(0, 0, 20, 0);

			_panelProfile.add(getTitleAccessProfile(), gbc);

			// Label com o nome do usuario e o nome passado
			GridBagConstraints gbcLabelUser = new GridBagConstraints();
			gbcLabelUser.fill = GridBagConstraints.HORIZONTAL;
			gbcLabelUser.anchor = GridBagConstraints.WEST;
			// Covers columns 0-6 only.
			gbcLabelUser.gridwidth = 7;
			gbcLabelUser.gridy = 1;
			gbcLabelUser.gridx = 0;
			gbcLabelUser.insets = new Insets(0, 0, 10, 0);

			_panelProfile.add(getPanelName(), gbcLabelUser);

			// Label do Serial Number
			GridBagConstraints gbcBadgeNumberL = new GridBagConstraints();
			gbcBadgeNumberL.fill = GridBagConstraints.BOTH;
			gbcBadgeNumberL.insets = new Insets(0, 0, 10, 0);
			gbcBadgeNumberL.gridy = 2;
			gbcBadgeNumberL.gridx = 0;

			_panelProfile.add(getSerialNumberLabel(), gbcBadgeNumberL);

			// Text field do Serial Number
			GridBagConstraints gbcBadgeNumberF = new GridBagConstraints();
			// Row 2 holds the serial label in column 0, this field in columns 1-3, the user number
			// label in 4, the user number field in 5-6 and the refresh button in 7.
			gbcBadgeNumberF.gridwidth = 3;
			gbcBadgeNumberF.gridy = 2;
			gbcBadgeNumberF.gridx = 1;
			gbcBadgeNumberF.fill = GridBagConstraints.BOTH;
			gbcBadgeNumberF.insets = new Insets(0, 0, 10, 10);

			_panelProfile.add(getSerialNumberField(), gbcBadgeNumberF);

			// Label do numero do Usuario
			GridBagConstraints gbcUserNumberL = new GridBagConstraints();
			gbcUserNumberL.anchor = GridBagConstraints.EAST;
			gbcUserNumberL.fill = GridBagConstraints.BOTH;
			gbcUserNumberL.insets = new Insets(0, 0, 10, 0);
			gbcUserNumberL.gridwidth = 1;
			gbcUserNumberL.gridy = 2;
			gbcUserNumberL.gridx = 4;

			_panelProfile.add(getUserNumberLabel(), gbcUserNumberL);

			// Text field do numero do Usuario
			GridBagConstraints gbcUserNumberF = new GridBagConstraints();
			gbcUserNumberF.insets = new Insets(0, 0, 10, 10);
			gbcUserNumberF.fill = GridBagConstraints.BOTH;
			gbcUserNumberF.gridwidth = 2;
			gbcUserNumberF.gridy = 2;
			gbcUserNumberF.gridx = 5;
			gbcUserNumberF.weightx = 1.0;

			_panelProfile.add(getUserNumberField(), gbcUserNumberF);

			// Botao de atualizar o numero do usuario
			GridBagConstraints gbcButtonRefresh = new GridBagConstraints();
			gbcButtonRefresh.anchor = GridBagConstraints.EAST;
			gbcButtonRefresh.insets = new Insets(0, 0, 10, 10);
			gbcButtonRefresh.gridy = 2;
			// No fill is set, so the button keeps its fixed 35x35 size and sits at the east edge
			// of column 7.
			gbcButtonRefresh.gridx = 7;

			_panelProfile.add(getUserNumberButtom(), gbcButtonRefresh);

			// Botao de Adicionar Controle Remoto
			GridBagConstraints gbcButtonAdd = new GridBagConstraints();
			gbcButtonAdd.fill = GridBagConstraints.BOTH;
			gbcButtonAdd.anchor = GridBagConstraints.EAST;
			gbcButtonAdd.gridy = 3;
			gbcButtonAdd.gridx = 5;
			// Takes columns 5-7 of row 3, under the user number field and refresh button. The
			// blocked check box takes columns 0-4 of the same row.
			gbcButtonAdd.gridwidth = 3;
			gbcButtonAdd.insets = new Insets(0, 0, 10, 10);

			_panelProfile.add(getButtonAdd(), gbcButtonAdd);

			// Check box para o ControleRemoto antes de sua adicao
			GridBagConstraints gbcCheckBlocked = new GridBagConstraints();
			gbcCheckBlocked.gridwidth = 5;
			gbcCheckBlocked.fill = GridBagConstraints.HORIZONTAL;
			gbcCheckBlocked.anchor = GridBagConstraints.WEST;
			gbcCheckBlocked.gridy = 3;
			gbcCheckBlocked.gridx = 0;
			gbcCheckBlocked.insets = new Insets(0, 0, 0, 10);

			_panelProfile.add(getCheckBlocked(), gbcCheckBlocked);
		}
		return _panelProfile;
	}

	/**
	 * Painel com duas labels que mostram o nome do usuario que recebera os controles
	 * remotos
	 * 
	 * @return JPanel painel que contem as duas labels
	 */
	public JPanel getPanelName() {
		if (_panelName == null) {
			_panelName = new JPanel();

			FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
			_panelName.setLayout(flow);
			_panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			// Label do texto "Usuario"
			_panelName.add(getLabelUser());
			// Label que mostra o nome do usuario
			_panelName.add(getLabelName());
		}
		return _panelName;
	}

	/**
	 * Retorna o painel central do formulario, contendo a tabela dos Controles
	 * Remotos
	 * 
	 * @return JPanel painel central contento a tabela dos Controles Remotos
	 */
	public JPanel getPanelTable() {
		if (_panelTable == null) {
			_panelTable = new JPanel();

			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelTable.setLayout(gridBagLayout);

			// Cor de fundo e botda
			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbcTable = new GridBagConstraints();
			gbcTable.anchor = GridBagConstraints.EAST;
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.insets = new Insets(0, 0, 10, 0);
			gbcTable.gridx = 0;
			gbcTable.gridy = 1;
			gbcTable.weightx = 1.0;
			gbcTable.weighty = 1.0;

			_panelTable.add(getScrollPane(), gbcTable);
		}
		return _panelTable;
	}

	/**
	 * Retorna a label de titulo do formulario (Controles Remotos)
	 * 
	 * @return JLabelTitle label de titulo do formulario
	 */
	public JLabelTitleGiga getTitleAccessProfile() {
		if (_titleAccessProfile == null) {
			_titleAccessProfile = new JLabelTitleGiga(
				BundleUtil.getString("ipass.user.remote.control.form.internal.title"));
		}
		return _titleAccessProfile;
	}

	/**
	 * Label de texto que mostra o titulo "Usuario"
	 * 
	 * @return JLabelGiga label de texto com nome de Usuario
	 */
	public JLabelGiga getLabelUser() {
		if (_labelUser == null) {
			_labelUser = new JLabelGiga(BundleUtil.getString("ipass.user.remote.control.form.user"));
			_labelUser.setOpaque(false);

		}
		return _labelUser;
	}

	/**
	 * Label que mostra o nome de usuario para o qual serao adicionados e/ou
	 * modificados os Controles Remotos
	 * 
	 * @return JLabelGiga label com o nome do usuario em questao
	 */
	public JLabelGiga getLabelName() {
		if (_labelName == null) {
			_labelName = new JLabelGiga(BundleUtil.getString("ipass.user.remote.control.form.user.name"));
			_labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
			_labelName.setOpaque(false);
		}
		return _labelName;
	}

	/**
	 * Botao de Adicionar Controles Remotos
	 * 
	 * @return JButtonGiga botao de Adicionar Controle Remoto
	 */
	public JButtonGiga getButtonAdd() {
		if (_buttonAdd == null) {
			_buttonAdd = new JButtonGiga(
				BundleUtil.getString("ipass.user.remote.control.form.button.add"));
			_buttonAdd.setBorder(GigaContantsUI.MARGIN_BORDER);
			// The controller listens to several buttons, so this command string is what tells this
			// one apart. It must match the command the controller handles.
			_buttonAdd.setActionCommand("ADD_REMOTE_CONTROL");
			_buttonAdd.setPreferredSize(new Dimension(180, 35));
			_buttonAdd.setMinimumSize(new Dimension(180, 35));

			// Registered inside the null check, so the listener is added once however often the
			// getter is called.
			_buttonAdd.addActionListener(getController());
		}
		return _buttonAdd;
	}

	/**
	 * Label do Serial Number
	 * 
	 * @return JLabelGiga label do Serial Number
	 */
	public JLabelGiga getSerialNumberLabel() {
		if (_labelBadgeNumber == null) {
			_labelBadgeNumber = new JLabelGiga(
				BundleUtil.getString("ipass.user.remote.control.form.number"));
		}
		return _labelBadgeNumber;
	}

	/**
	 * Text field do Serial Number
	 * 
	 * @return JTextFieldGiga text field do Serial Number
	 */
	public JTextFieldGiga getSerialNumberField() {
		if (_fieldBadgeNumber == null) {
			_fieldBadgeNumber = new JTextFieldGiga();
			_fieldBadgeNumber.setDocument(new TextFieldSize(50));

			_fieldBadgeNumber.setLabelComponent(getSerialNumberLabel());
		}
		return _fieldBadgeNumber;
	}

	/**
	 * Label do numero de identificacao para o usuario
	 * 
	 * @return JLabelGiga label do numero de identificacao para o usuario
	 */
	public JLabelGiga getUserNumberLabel() {
		if (_userNumberLabel == null) {
			_userNumberLabel = new JLabelGiga(
				BundleUtil.getString("ipass.user.remote.control.form.user.number"));
		}
		return _userNumberLabel;
	}

	/**
	 * Text field do numero de identificacao para o usuario
	 * 
	 * @return IntegerJTextFieldGiga text field do numero de identificacao para o
	 *         usuario
	 */
	public IntegerJTextFieldGiga getUserNumberField() {
		// The maximum of 16000 needs all five digits, so a narrower width would cut off valid
		// numbers.
		if (_userNumberField == null) {
			// Integer de 5 digitos, de 1 a 16000
			(_userNumberField = new IntegerJTextFieldGiga(5, 1L, 16000L, false))
				.setLabelComponent(getUserNumberLabel());

		}
		return _userNumberField;
	}

	/**
	 * Botao para atualizar o numero do usuario
	 * 
	 * @return JButtonGiga botao para atualizar o numero do usuario
	 */
	public JButtonGiga getUserNumberButtom() {
		if (_userNumberButtom == null) {
			_userNumberButtom = new JButtonGiga(GigaContantsUI.BUTTON_REFRESH);

			// Preferred, minimum and maximum sizes are all 35x35, so the layout can neither
			// stretch nor shrink the square refresh button.
			_userNumberButtom.setPreferredSize(new Dimension(35, 35));
			_userNumberButtom.setMinimumSize(new Dimension(35, 35));
			_userNumberButtom.setMaximumSize(new Dimension(35, 35));

			// The controller uses this command to tell the refresh click apart from the add, save
			// and cancel clicks.
			_userNumberButtom.setActionCommand("REFRESH_USER_NUMBER");

			_userNumberButtom.addActionListener(getController());
		}
		return _userNumberButtom;
	}

	/**
	 * Check box que determina se o Controle Remoto a ser adicionado sera
	 * bloqueado
	 * 
	 * @return JCheckBoxGiga check box de bloqueio do controle remoto
	 */
	public JCheckBoxGiga getCheckBlocked() {
		if (_checkBlocked == null) {
			_checkBlocked = new JCheckBoxGiga(
				BundleUtil.getString("ipass.user.remote.control.form.check.block"));
		}
		return _checkBlocked;
	}

	/**
	 * Retorna o ScrollPane que funciona como elemento conteiner para a Tabela de
	 * Controles Remotos
	 * 
	 * @return JScrollPaneGiga elemento conteiner para a Tabela de Controles Remotos
	 * @see JTable
	 */
	public JScrollPaneGiga getScrollPane() {
		if (_scrollPane == null) {
			_scrollPane = new JScrollPaneGiga(getTable());

		}
		return (_scrollPane);
	}

	/**
	 * Retorna o JPanel de controle dos botoes Save/Cancel
	 * 
	 * @return JPanel com botoes de Save/Cancel
	 */
	public JPanel getPanelButtoms() {
		if (this._panelButtons == null) {
			this._panelButtons = new JPanelSaveCancelGiga();

			// Save and Cancel share the controller with the other buttons. getController() returns
			// one instance, so all of them report to the same object.
			this._panelButtons.getButtonSave()
				.addActionListener(getController());
			this._panelButtons.getButtonCancel()
				.addActionListener(getController());
		}
		return _panelButtons;
	}

	/**
	 * Retorna a tabela dos controles remotos, criada inicialmente vazia
	 * 
	 * @return JTable tabela dos controles remotos
	 */
	public RemoteControlTable getTable() {
		if (_table == null) {
			// Creating the table also creates the controller if it does not exist yet. The model
			// starts with an empty list, so the table has no rows when it is built.
			_table = new RemoteControlTable(this.getController(),
				new RemoteControlTableModel(new ArrayList<>()));
		}
		return _table;
	}

	/**
	 * Retorna o UserDialog recebido como parametros
	 * 
	 * @return UserDialog UserDialog recebido como parametros
	 */
	public UserDialog getUserDialog() {
		return _userDialog;
	}

	/**
	 * Retorna o controlador central de Remote Control Dialog
	 * 
	 * @return RemoteControlDialogControl controlador central de Remote Control Dialog
	 */
	public RemoteControlDialogControl getController() {
		// Lazy and shared: every listener registered in this dialog is this one instance.
		if (_c == null) {
			_c = new RemoteControlDialogControl(this);
		}
		return _c;
	}

	/**
	 * Altera o controlador central de Remote Control Dialog
	 * 
	 * @param controller controlador central de Remote Control Dialog
	 */
	public void setController(RemoteControlDialogControl controller) {
		// Components that are already built keep the controller they were given, so replacing it
		// after init() does not move their listeners to the new one.
		this._c = controller;
	}

	/* ******************************************************************************* */
	/* ********************************* Apenas Teste ******************************** */
	/* ******************************************************************************* */
	/**
	 * Metodo principal, apenas para teste deste formulario (Remote Control Dialog)
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Runs the test constructor, which shows the modal dialog and blocks until it is closed.
		new RemoteControlDialog();
	}

	/**
	 * Retorna a acao do dialogo
	 * 
	 * @return RemoteControlAction acao do dialogo
	 */
	public RemoteControlAction getRemoteControlDialogAction() {
		return getController().getRemoteControlDialogAction();
	}

	@Override
	public void setFields(Object obj) {
		this.getController().setFields(obj);
	}

	@Override
	public void dispose() {
		// Runs before super.dispose(), while the components still exist.
		this.cleanDialogFields();
		super.dispose();
	}

	/**
	 * Makes the same controller call as cleanFields(); both names lead to cleanDialogFields().
	 */
	public void cleanDialogFields() {
		this.getController().cleanDialogFields();
	}

	@Override
	public void cleanFields() {
		this.getController().cleanDialogFields();
	}
}
