/*
 * Shows a modal operator-management dialog whose content is a card stack: the operator list card,
 * the operator form card, and level, log and controller selection cards. Each card panel is built
 * lazily and once, receives this dialog, and calls back into it to edit, save or clear the shared
 * working operator held in _operator. Before editing or saving an existing operator, the dialog
 * sends request 19 to the server. A response key of "ipass.operator.removed.table" means the
 * record is gone, so the dialog refreshes or prunes the list instead of continuing. Closing the
 * window is routed through a custom listener.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.form.operator.ControllerSelectForm;
import com.brivonix.giga.gui.form.operator.LevelSelectForm;
import com.brivonix.giga.gui.form.operator.LogSelectForm;
import com.brivonix.giga.gui.form.operator.OperatorForm;
import com.brivonix.giga.gui.listpanel.OperatorPanelList;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Operator;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Dialog de Operador
 */
public class OperatorsDialog extends JDialog {

    private static final long serialVersionUID = -5287979860714382743L;
    /**
     * Card names used with the stack's CardLayout; the list card is registered under the literal
     * "list" and is added first, so CardLayout.first() always returns to it.
     */
    public static final String CARD_LEVEL = "levelSelect";
    public static final String CARD_OPERATORFORM = "form";
    public static final String CARD_LOG = "logSelect";
    public static final String CARD_CONTROLLER = "controllerSelect";

    private JPanel jContentPane = null;
    private OperatorForm panelForm = null;
    private OperatorPanelList _panelList = null;

    private StackPanel _stackPanel = null;
    private LevelSelectForm _levelChoose;
    private LogSelectForm _logSelect;
    private ControllerSelectForm _controllerSelect;

    /**
     * Working copy for the form; a null operator id means a new operator, and cleanFields replaces
     * it with a fresh instance after each save or reset.
     */
    private Operator _operator;

    /**
     * Default Constructor.
     *
     * @param owner
     */
    public OperatorsDialog(final JFrame owner) {
        super(owner);
        init();
    }

    /**
     * Method init.
     */
    private void init() {
        setTitle(BundleUtil.getString("ipass.label.operator.list"));
        setSize(580, 550);
        setLocationRelativeTo(null);
        setContentPane(getJContentPane());
        setResizable(false);
        // Closing does nothing by default, so the listener installed by addWindowEvents alone
        // decides whether the dialog is disposed.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowEvents();
        // Modality is set before showing, so setVisible blocks inside the constructor until the
        // dialog is disposed; code run after construction therefore runs only after the dialog
        // closes.
        setModal(true);
        setVisible(true);
    }

    /**
     * Method getJContentPane.
     *
     * @return JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            final GridBagConstraints gridBagConstraints = CommonGuiUtil.getGridBagConstraints(0, 0,
                    new Insets(0, 0, 0, 0));
            // Extra horizontal padding plus weights of 1.0 let the single stack panel take all the
            // space in the content pane.
            gridBagConstraints.ipadx = 36;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;

            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(getStackPane(), gridBagConstraints);
        }
        return jContentPane;
    }

    /**
     * Method getStackPane.
     *
     * @return JPanel
     */
    private JPanel getStackPane() {
        // Adding all cards here builds every form, and loads the list, during the first
        // getJContentPane call in init.
        if (_stackPanel == null) {
            _stackPanel = new StackPanel();
            _stackPanel.add(getPanelList(), "list");
            _stackPanel.add(getPanelForm(), CARD_OPERATORFORM);
            _stackPanel.add(getLevelSelect(), CARD_LEVEL);
            _stackPanel.add(getLogSelect(), CARD_LOG);
            _stackPanel.add(getControllerSelect(), CARD_CONTROLLER);
        }
        return _stackPanel;
    }

    /**
     * Method getControllerSelect.
     *
     * @return ControllerSelectForm
     */
    public ControllerSelectForm getControllerSelect() {
        if (_controllerSelect == null) {
            _controllerSelect = new ControllerSelectForm(this);
        }
        return _controllerSelect;
    }

    /**
     * Method getLogSelect.
     *
     * @return LogSelectForm
     */
    public LogSelectForm getLogSelect() {
        if (_logSelect == null) {
            _logSelect = new LogSelectForm(this);
        }
        return _logSelect;
    }

    /**
     * Method getLevelSelect.
     *
     * @return LevelSelectForm
     */
    public LevelSelectForm getLevelSelect() {
        if (_levelChoose == null) {
            _levelChoose = new LevelSelectForm(this);
        }
        return _levelChoose;
    }

    /**
     * Method getPanelForm.
     *
     * @return OperatorForm
     */
    public OperatorForm getPanelForm() {
        if (panelForm == null) {
            panelForm = new OperatorForm(this);
        }
        return panelForm;
    }

    /**
     * Method getPanelList.
     *
     * @return OperatorPanelList
     */
    public OperatorPanelList getPanelList() {
        if (_panelList == null) {
            _panelList = new OperatorPanelList(this);
            // The list is loaded once, when first built, with a new Operator as the argument.
            _panelList.loadData(new Operator());
        }
        return _panelList;
    }

    /**
     * Method getStackPanel.
     *
     * @return StackPanel
     */
    public StackPanel getStackPanel() {
        return _stackPanel;
    }

    public void edit(final Operator operator) {
        // If exist reports the operator as removed, it has already reloaded the list and shown the
        // error, so nothing else happens here.
        if (exist(operator.getOperatorId())) {
            try {
                // The form works on a clone, not the instance passed in; if cloning fails, the
                // form is filled from an empty operator instead.
                _operator = (Operator) operator.clone();
            } catch (final CloneNotSupportedException e) {
                _operator = new Operator();
            }
            setTitle(BundleUtil.getString("ipass.label.operator.edit"));
            getPanelForm().setFields(_operator);
            ((CardLayout) getStackPanel().getLayout()).show(getStackPanel(), CARD_OPERATORFORM);
        }
    }

    /**
     * Returns false only for an ERROR response carrying the removed-table key; any other response,
     * including other errors, counts as existing.
     */
    public boolean exist(final Number id) {
        boolean exist = true;
        final Operator aux = new Operator();
        aux.setOperatorId(id);
        final com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(aux, 19);
        if (response.getType().equals(TypeResponseEnum.ERROR)
                && response.getKeyMsg().equals("ipass.operator.removed.table")) {
            // Uses the _panelList field directly, which getStackPane has already set during
            // construction.
            _panelList.loadData(new Operator(), false);
            CommonGuiUtil.alertError("ipass.operator.removed.table.error", "ipass.menu.crud.operators"); //$NON-NLS-1$ //$NON-NLS-2$
            exist = false;
        }
        return exist;
    }

    public Operator getOperator() {
        if (_operator == null) {
            _operator = new Operator();
        }
        return _operator;
    }

    /**
     * Resets all four cards, the list's search field and the working operator, so the next edit or
     * insert starts empty.
     */
    public void cleanFields() {
        getPanelForm().cleanFields();
        getLevelSelect().cleanFields();
        getLogSelect().cleanFields();
        getControllerSelect().cleanFields();
        getPanelList().cleanFieldSearch();
        _operator = new Operator();
    }

    public void processSave() {
        com.brivonix.gigautil.packages.Package response = null;
        // Command 1 is kept for an operator without an id; an existing id switches it to 4, which
        // is paired with the update success message below.
        int command = 1;
        if (_operator.getOperatorId() != null) {
            final Operator aux = new Operator();
            aux.setOperatorId(_operator.getOperatorId());
            response = SocketDispatcher.request(aux, 19);
            // A removed operator is dropped from the table model and the view returns to the list
            // card before the alert, and the method returns without sending the save.
            if (response.getKeyMsg().equals("ipass.operator.removed.table")) {
                getPanelList().getTable().getOperatorTableModel().delete(_operator);
                ((CardLayout) getStackPanel().getLayout()).first(getStackPanel());
                cleanFields();
                CommonGuiUtil.alertError("ipass.operator.removed.table.error", "ipass.menu.crud.operators"); //$NON-NLS-1$ //$NON-NLS-2$
                return;
            } else {
                command = 4;
            }
        }

        Operator op = null;
        try {
            op = (Operator) _operator.clone();
            // The controllers, types and functions collections are assigned explicitly onto the
            // clone from _operator.
            op.setControllers(_operator.getControllers());
            op.setTypes(_operator.getTypes());
            op.setFunctions(_operator.getFunctions());
        } catch (final CloneNotSupportedException e) {
            Log.LOGGER.error("Exception: " + e.getMessage(), e); //$NON-NLS-1$
        }
        response = SocketDispatcher.request(op, command);
        boolean isCorrect = false;
        // Any response type other than ERROR is treated as a successful save.
        if (!response.getType().equals(TypeResponseEnum.ERROR)) {
            isCorrect = true;
        }

        if (isCorrect) {
            String title = BundleUtil.getMsg("ipass.operator.create.success");
            if (command == 4) {
                title = BundleUtil.getMsg("ipass.operator.update.success");
            }
            CommonGuiUtil.alertSuccess(title, BundleUtil.getMsg("ipass.title.confirm"));
            // The table receives the object returned by the server, not the local copy.
            getPanelList().getTable().getOperatorTableModel().addVo(response.getObject());
            ((CardLayout) getStackPanel().getLayout()).first(getStackPanel());
            cleanFields();
        } else {
            // Failures keep the current card and data so the user can correct and retry.
            CommonGuiUtil.processResponse(response, "ipass.label.erro");
        }

    }

    /**
     * Add Window events to control the close button (X)
     */
    public void addWindowEvents() {
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(final WindowEvent e) {
                // While editing / inserting, ask for confirmation before closing
                if ((_panelList != null) && !_panelList.isVisible()) {
                    if (CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"),
                            BundleUtil.getMsg("ipass.title.warning")) == JOptionPane.OK_OPTION) {
                        getPanelForm().cleanFields();
                        dispose();
                    }
                } else {
                    // From the list card, every form is reset before disposing.
                    cleanFields();
                    dispose();
                }

            }
        });

    }
}
