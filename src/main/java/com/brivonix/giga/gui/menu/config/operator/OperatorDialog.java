/*
 * Runs operator management in a modal, fixed-size dialog built from five cards in a StackPanel
 * laid out by CardLayoutGiga. A CardLayoutManager under the stack holds the save and cancel
 * buttons. OperatorDialogControl receives their clicks and the window events, and most public
 * methods here pass straight to it. Every panel is built lazily on first access, and init builds
 * them all through getJContentPane. The list card loads its operators as soon as it is built.
 */
package com.brivonix.giga.gui.menu.config.operator;

import com.brivonix.giga.custom.ui.CardLayoutGiga;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.custom.ui.StackPanel;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.config.operator.control.OperatorDialogControl;
import com.brivonix.giga.gui.menu.config.operator.control.OperatorListPaneControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Operator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * OperatorDialog
 * 
 */
public class OperatorDialog extends JDialog implements ICrudForm {

    private static final long serialVersionUID = -5287979860714382743L;
    private JPanel _contentPane = null;
    private ListPane _listPane = null;
    private OperatorForm _panelForm = null;
    private OperatorFunctionsSelectionForm _panelLevelSearchPanel = null;
    private OperatorLogTypeSelectionForm _panelLogTypeSearchPanel = null;
    private OperatorControllerSelectionForm _panelControllerSearchPanel = null;
    private StackPanel _stackPanel = null;

    // Cards
    private CardLayoutManager _cardManager = null;
    public static final String CARD_FORM = "form";
    public static final String CARD_LIST = "list";
    public static final String CARD_LEVEL = "levelSelect";
    public static final String CARD_LOG = "logSelect";
    public static final String CARD_CONTROLLER = "controllerSelect";

    /**
     * Controller
     */
    private OperatorDialogControl _c = null;

    /**
     * The parent
     */
    private MainFrame _mainFrame = null;

    /**
     * Constructor
     * 
     * @param parent
     */
    public OperatorDialog(JFrame parent) {
	super(parent);
	// The parent must be a MainFrame, or this cast throws ClassCastException.
	this._mainFrame = (MainFrame) parent;
	_c = new OperatorDialogControl(this);
	init();
    }

    /**
     * Constructor without parent
     */
    public OperatorDialog() {
	// Without a parent, _mainFrame stays null and the dialog is centred on the screen.
	_c = new OperatorDialogControl(this);
	init();
    }

    /**
     * Initializes the view
     */
    private void init() {
	// The control must exist before this runs, because init registers it as listener on the
	// buttons and the window.
	setTitle(BundleUtil.getString("ipass.operator.dialog.list.title"));// Operator
	// The size is set before setLocationRelativeTo, which uses it to centre the dialog.
	setSize(950, 745);
	setContentPane(getJContentPane());
	setResizable(false);
	setLocationRelativeTo(_mainFrame);
	// Closing the window does nothing by itself and is left to the window listener added next.
	setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	addWindowEvents();
	// Once shown, setVisible(true) blocks its caller until the dialog is hidden.
	setModal(true);
    }

    /**
     * Set content panel
     * 
     * @return JPanel
     */
    private JPanel getJContentPane() {
	if (this._contentPane == null) {
	    this._contentPane = new JPanel();
	    _contentPane.setBackground(GigaContantsUI.BACKGROUND);

	    // The stack of cards goes in row 0 and the card manager with its buttons in row 1.
	    GridBagConstraints gbcStackPanel = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
	    gbcStackPanel.ipadx = 36;
	    gbcStackPanel.weightx = 1;
	    gbcStackPanel.weighty = 1;
	    gbcStackPanel.anchor = GridBagConstraints.NORTHEAST;

	    _contentPane.setLayout(new GridBagLayout());
	    _contentPane.add(getStackPanel(), gbcStackPanel);

	    GridBagConstraints gbcCardManager = CommonGuiUtil.getGridBagConstraints(0, 1, new Insets(0, 20, 0, 0));

	    _contentPane.add(getCardManager(), gbcCardManager);
	    // _stackPanel is already set here by getStackPanel above. The layout gets the card manager
	    // and is told to ignore the first card, which is the list card.
	    CardLayoutGiga cardLayoutGiga = (CardLayoutGiga) _stackPanel.getLayout();
	    cardLayoutGiga.setManager(getCardManager());
	    cardLayoutGiga.setIgnoreFirstCard(true);
	}
	return _contentPane;
    }

    /**
     * Get the StackPanel
     * 
     * @return the stackPanel
     */
    public JPanel getStackPanel() {
	if (_stackPanel == null) {
	    // The cards are added in this order. After the list come form, levels, log types and
	    // controllers, the same order as the four breadcrumbs in OperatorControllerSelectionForm.
	    _stackPanel = new StackPanel(new CardLayoutGiga());
	    _stackPanel.add(getPanelList(), CARD_LIST);
	    _stackPanel.add(getPanelForm(), CARD_FORM);
	    _stackPanel.add(getLevelSelectionForm(), CARD_LEVEL);
	    _stackPanel.add(getLogTypeSelectionForm(), CARD_LOG);
	    _stackPanel.add(getControllerSelectionForm(), CARD_CONTROLLER);
	}
	return _stackPanel;
    }

    /**
     * @return the cardManager
     */
    public JPanel getCardManager() {
	if (_cardManager == null) {
	    // Save and cancel clicks reach OperatorDialogControl as ActionEvents.
	    _cardManager = new CardLayoutManager(getStackPanel());
	    _cardManager.getButtonSave().addActionListener(getController());
	    _cardManager.getButtonCancel().addActionListener(getController());
	}
	return _cardManager;
    }

    /**
     * 
     * @return the OperatorListpane
     */
    public ListPane getPanelList() {
	if (_listPane == null) {
	    OperatorListPaneControl controller = new OperatorListPaneControl(this);
	    _listPane = new ListPane("ipass.operator.list.title", controller, false);
	    // An empty Operator is the filter, and loading happens the first time the pane is built,
	    // during init.
	    _listPane.loadData(new Operator());
	}
	return _listPane;
    }

    /**
     * @return panelForm
     */
    public OperatorForm getPanelForm() {
	if (_panelForm == null) {
	    _panelForm = new OperatorForm(this);
	}
	return _panelForm;
    }

    /**
     * @return the levelSelectionForm
     */
    public OperatorFunctionsSelectionForm getLevelSelectionForm() {
	if (_panelLevelSearchPanel == null) {
	    _panelLevelSearchPanel = new OperatorFunctionsSelectionForm(this);
	}
	return _panelLevelSearchPanel;
    }

    /**
     * @return the logTypeSelectionForm
     */
    public OperatorLogTypeSelectionForm getLogTypeSelectionForm() {
	if (_panelLogTypeSearchPanel == null) {
	    _panelLogTypeSearchPanel = new OperatorLogTypeSelectionForm(this);
	}
	return _panelLogTypeSearchPanel;
    }

    /**
     * @return the ControllerSelectionForm
     */
    public OperatorControllerSelectionForm getControllerSelectionForm() {
	if (_panelControllerSearchPanel == null) {
	    // The form receives this dialog so that it can create its control and own its
	    // SearchDialog.
	    _panelControllerSearchPanel = new OperatorControllerSelectionForm(this);
	}
	return _panelControllerSearchPanel;
    }

    /**
     * Edit/View operator
     */
    public void edit(Operator vo) {
	getController().edit(vo);
    }

    public void setFields(Object obj) {
	this.getController().setFields(obj);
    }

    /**
     * Get the controller
     * 
     * @return c
     */
    public OperatorDialogControl getController() {
	return _c;
    }

    /**
     * Get the operator
     * 
     * @return Operator
     */
    public Operator getVO() {
	return getController().getVo();
    }

    /**
     * Set the controller
     * 
     * @param c
     */
    public void setController(OperatorDialogControl c) {
	this._c = c;
    }

    /**
     * addWindowEvents
     */
    public void addWindowEvents() {
	this.addWindowListener(getController());
    }

    /**
     * get the layout
     * 
     * @return CardLayoutGiga
     */
    public CardLayoutGiga getCardLayout() {
	// The cast holds because getStackPanel creates the stack with a CardLayoutGiga.
	return (CardLayoutGiga) getStackPanel().getLayout();
    }

    /**
     * Checks whether the operator with the given id exists
     */
    public boolean exist(Number id) {
	return getController().exist(id);
    }

    public void cleanFields() {
	getController().cleanFields();
    }

}
