/*
 * Builds the log-type card of the operator dialog: breadcrumbs on top and, below them, the content
 * pane of a log-type SearchDialog with a row naming the operator inserted into it. The panel holds
 * no data logic of its own. setFields, cleanFields, onNext, onPrevious and setVo all forward to an
 * OperatorLogTypeSelectionFormControl, which only the constructor taking the owning OperatorDialog
 * creates. Child components are built lazily by their getters and cached in fields, so later calls
 * to a getter return the same instance.
 */
package com.brivonix.giga.gui.menu.config.operator;

import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.config.filter.control.LogTypeSearchDialogControl;
import com.brivonix.giga.gui.menu.config.operator.control.OperatorLogTypeSelectionFormControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Operator;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class OperatorLogTypeSelectionForm extends JPanel implements ICrudForm, CardLayoutManager.ICardLayoutManager {

    private static final long                             serialVersionUID   = -4559327023452741489L;
    private Breadcrumbs                                   _breadcrumbsOperator         = null;
    private JLabelGiga                                    _labelOperator                = null;
    private JLabelGiga                                    _labelName         = null;
    private JPanel                                        _panelName         = null;
    private SearchDialog                                  _logTypeSearchDialog;
    private OperatorDialog                                _operatorDialog;
    private OperatorLogTypeSelectionFormControl           _c;

    /**
     * Standalone preview that shows the form in a frame, filling its grid cell and exiting the JVM
     * on close. It uses the no-argument constructor, so the form has no controller and no owning
     * dialog.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        frame.getContentPane().add(new OperatorLogTypeSelectionForm(), gbc);
        // Centred again after pack, since the first call ran before the frame had a size.
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * Creates only the layout and sets no controller, so setController must be called before any
     * method that goes through getControl.
     */
    public OperatorLogTypeSelectionForm() {
        init();
    }

    public OperatorLogTypeSelectionForm(OperatorDialog operatorDialog) {
        this._operatorDialog = operatorDialog;
        // The controller receives this form before init() runs, when its child components do not
        // exist yet; the lazy getters create them on first use.
        _c = new OperatorLogTypeSelectionFormControl(this);
        init();
    }

    private void init() {
        setBackground(GigaContantsUI.BACKGROUND);
        GridBagLayout gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);

        GridBagConstraints gbcBreadcrumbs = new GridBagConstraints();
        gbcBreadcrumbs.gridx = 0;
        gbcBreadcrumbs.gridy = 0;
        gbcBreadcrumbs.weightx = 1;
        gbcBreadcrumbs.gridwidth = 2;
        gbcBreadcrumbs.fill = GridBagConstraints.HORIZONTAL;
        gbcBreadcrumbs.insets = new Insets(20, 20, 10, 20);
        add(getBreadcrumbs(), gbcBreadcrumbs);

        // Both rows span two columns, and row 1 is left empty in this panel. The search content
        // sits in row 2 and takes all extra width and height.
        GridBagConstraints gbcData = new GridBagConstraints();
        gbcData.gridx = 0;
        gbcData.gridy = 2;
        gbcData.weightx = 1;
        gbcData.weighty = 1;
        gbcData.gridwidth = 2;
        gbcData.fill = GridBagConstraints.BOTH;
        gbcData.insets = new Insets(0, 20, 0, 20);
        add(getLogTypeSearchPanel(), gbcData);

    }

    public Breadcrumbs getBreadcrumbs() {
        if (_breadcrumbsOperator == null) {
            // There are four crumbs, and the 2 passed to Breadcrumbs is the zero-based index of
            // the log-types entry in this array.
            String[] crumbs = { BundleUtil.getString("ipass.operator.breadcrumbs.data") ,
                                BundleUtil.getString("ipass.operator.breadcrumbs.levels"),
                                BundleUtil.getString("ipass.operator.breadcrumbs.logtypes") ,
                                BundleUtil.getString("ipass.operator.breadcrumbs.doors")};
            _breadcrumbsOperator = new Breadcrumbs(crumbs, 2);
        }
        return _breadcrumbsOperator;
    }

    /**
     * Get the controller associated to this form
     */
    public OperatorLogTypeSelectionFormControl getControl() {
        return _c;
    }

    /**
     * Set the controller associated to this form.
     * 
     * @param controllerSelectionFormControl
     */
    public void setController(OperatorLogTypeSelectionFormControl controllerSelectionFormControl) {
        this._c = controllerSelectionFormControl;
    }

    public SearchDialog getLogTypeSearchDialog() {
        if (_logTypeSearchDialog == null) {
            // The dialog's owner is the OperatorDialog given to the constructor, which is null
            // with the no-argument one. Its button panel is hidden, and only its content pane is
            // placed in this card.
            _logTypeSearchDialog = new SearchDialog(_operatorDialog, new LogTypeSearchDialogControl());
            _logTypeSearchDialog.getPanelButtons().setVisible(false);
        }
        return _logTypeSearchDialog;
    }

    /**
     * Each call strips the dialog's insets, adds the operator-name row at row 1 of the dialog's
     * custom panel, and returns the dialog's content pane, which init() places in this form. The
     * cast requires that content pane to be a JPanel.
     */
    public JPanel getLogTypeSearchPanel() {
        getLogTypeSearchDialog().removeInsets();
        GridBagConstraints gbcPanelName = new GridBagConstraints();
        gbcPanelName.gridx = 0;
        gbcPanelName.gridy = 1;
        gbcPanelName.weightx = 1;
        gbcPanelName.gridwidth = 2;
        gbcPanelName.fill = GridBagConstraints.HORIZONTAL;
        gbcPanelName.insets = new Insets(0, 0, 0, 0);
        getLogTypeSearchDialog().getCustomPanel().add(getPanelName(), gbcPanelName);
        return (JPanel)getLogTypeSearchDialog().getContentPane();
    }

    public void setLogTypeSearchDialog(SearchDialog logtypeSearchDialog) {
        this._logTypeSearchDialog = logtypeSearchDialog;
    }

    public JLabelGiga getLabelOperator() {
        if (_labelOperator == null) {
            // Fixed caption made of the bundle text plus a colon; it sits before the name label in
            // the name row.
            _labelOperator = new JLabelGiga(BundleUtil.getString("ipass.operator.title") + ":");
            _labelOperator.setOpaque(false);
        }
        return _labelOperator;
    }

    public JLabelGiga getLabelName() {
        if (_labelName == null) {
            // Starts with placeholder text from the bundle;
            // OperatorDialogControl.setOperatorNameOnForms later writes the operator's name into
            // it.
            _labelName = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.form.user.name"));
            _labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
            _labelName.setOpaque(false);
        }
        return _labelName;
    }

    public JPanel getPanelName() {
        if (_panelName == null) {
            _panelName = new JPanel();
            _panelName.setBorder(GigaContantsUI.VERTICAL_MARGIN_BORDER);
            // Leading alignment with zero gaps keeps the caption and the name flush against each
            // other at the left edge.
            FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
            _panelName.setLayout(flow);
            _panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            _panelName.add(getLabelOperator());
            _panelName.add(getLabelName());
        }
        return _panelName;
    }

    public OperatorDialog getOperatorDialog() {
        return _operatorDialog;
    }

    @Override
    public void setFields(Object obj) {
        // Forwarded to the controller; like the other overrides below, this requires a controller
        // to be set.
        getControl().setFields(obj);
    }

    @Override
    public void cleanFields() {
        getControl().cleanFields();
    }

    @Override
    public boolean onNext() {
        return getControl().onNext();
    }

    @Override
    public boolean onPrevious() {
        return getControl().onPrevious();
    }

    /**
     * Nothing is refreshed when this card gains focus.
     */
    @Override
    public void onCardFocus() {
    }

    public void setVo(Operator vo) {
        getControl().setVo(vo);
    }

}
