/*
 * Shows a searchable list of controllers, with breadcrumbs above it, as one card of the operator
 * dialog. The list comes from a SearchDialog driven by ControllerSearchControl. That dialog's
 * buttons are hidden, an operator name row is added, and its content pane is placed into this
 * panel instead of being shown as a window. setFields, cleanFields, onNext, onPrevious and setVo
 * all go to OperatorControllerSelectionFormControl, which only the dialog-based constructor
 * creates. With the no-argument constructor those calls need setController first.
 */
package com.brivonix.giga.gui.menu.config.operator;

import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.config.operator.control.ControllerSearchControl;
import com.brivonix.giga.gui.menu.config.operator.control.OperatorControllerSelectionFormControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Operator;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Formulario necesario para mostrar todas las controladoras que puede tener
 * un operador
 */
public class OperatorControllerSelectionForm extends JPanel implements ICrudForm, CardLayoutManager.ICardLayoutManager {

    private static final long serialVersionUID = -4559327023452741489L;

    // Componentes graficos
    private Breadcrumbs _breadcrumbsOperator = null;
    private JLabelGiga _labelOperator = null;
    private JLabelGiga _labelName = null;
    private JPanel _panelName = null;
    private SearchDialog _controllerSearchDialog;
    private OperatorDialog _operatorDialog;
    private OperatorControllerSelectionFormControl _c;

    public static void main(String[] args) {
	// Shows the form alone in a frame that it fills, and closing the frame exits the program. No
	// parent dialog and no control are set.
	final JFrame frame = new JFrame();
	frame.setLocationRelativeTo(null);
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	frame.setLayout(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbc.fill = GridBagConstraints.BOTH;

	frame.getContentPane().add(new OperatorControllerSelectionForm(), gbc);

	frame.pack();
	frame.setLocationRelativeTo(null);
	frame.setVisible(true);
    }

    /**
     * Constructor
     */
    public OperatorControllerSelectionForm() {
	init();
    }

    /**
     * Constructor con el dialogo de operador
     */
    public OperatorControllerSelectionForm(OperatorDialog operatorDialog) {
	_operatorDialog = operatorDialog;
	_c = new OperatorControllerSelectionFormControl(this);
	init();
    }

    /**
     * Inicializa la vista del formularios de operador
     */
    private void init() {
	setBackground(GigaContantsUI.BACKGROUND);
	GridBagLayout gridBagLayout = new GridBagLayout();
	setLayout(gridBagLayout);

	// The breadcrumbs take the top row across both columns with a 20-pixel margin on three sides.
	// The search panel fills the row below.
	GridBagConstraints gbcBreadcrumbs = new GridBagConstraints();
	gbcBreadcrumbs.gridx = 0;
	gbcBreadcrumbs.gridy = 0;
	gbcBreadcrumbs.weightx = 1;
	gbcBreadcrumbs.gridwidth = 2;
	gbcBreadcrumbs.fill = GridBagConstraints.HORIZONTAL;
	gbcBreadcrumbs.insets = new Insets(20, 20, 10, 20);
	add(getBreadcrumbs(), gbcBreadcrumbs);

	GridBagConstraints gbcData = new GridBagConstraints();
	gbcData.gridx = 0;
	gbcData.gridy = 1;
	gbcData.weightx = 1;
	gbcData.weighty = 1;
	gbcData.gridwidth = 2;
	gbcData.fill = GridBagConstraints.BOTH;
	gbcData.insets = new Insets(0, 20, 0, 20);
	add(getControllerSearchPanel(), gbcData);

    }

    public Breadcrumbs getBreadcrumbs() {
	if (_breadcrumbsOperator == null) {
	    String[] crumbs = { BundleUtil.getString("ipass.operator.breadcrumbs.data"),
		    BundleUtil.getString("ipass.operator.breadcrumbs.levels"),
		    BundleUtil.getString("ipass.operator.breadcrumbs.logtypes"),
		    BundleUtil.getString("ipass.operator.breadcrumbs.doors") };
	    // The 3 is the index of the last of the four crumbs, the doors step.
	    _breadcrumbsOperator = new Breadcrumbs(crumbs, 3);
	}
	return _breadcrumbsOperator;
    }

    public OperatorControllerSelectionFormControl getControl() {
	return _c;
    }

    public void setController(OperatorControllerSelectionFormControl controller) {
	this._c = controller;
    }

    public SearchDialog getControllerSearchDialog() {
	if (_controllerSearchDialog == null) {
	    // The owner is the operator dialog, which is null under main. The button panel is hidden,
	    // so only the search content is shown inside this form.
	    _controllerSearchDialog = new SearchDialog(_operatorDialog, new ControllerSearchControl());
	    _controllerSearchDialog.getPanelButtons().setVisible(false);
	}
	return _controllerSearchDialog;
    }

    public JPanel getControllerSearchPanel() {
	// Each call strips the dialog's insets and adds the name row to its custom panel again. init
	// calls it once.
	getControllerSearchDialog().removeInsets();
	GridBagConstraints gbcPanelName = new GridBagConstraints();
	gbcPanelName.gridx = 0;
	gbcPanelName.gridy = 1;
	gbcPanelName.weightx = 1;
	gbcPanelName.gridwidth = 2;
	gbcPanelName.fill = GridBagConstraints.HORIZONTAL;
	gbcPanelName.insets = new Insets(0, 0, 0, 0);
	getControllerSearchDialog().getCustomPanel().add(getPanelName(), gbcPanelName);

	// The content pane must be a JPanel for this cast. Once init adds it to this form it leaves
	// the dialog, since a Swing component has only one parent.
	return (JPanel) getControllerSearchDialog().getContentPane();
    }

    public void setControllerSearchDialog(SearchDialog controllerSearchDialog) {
	_controllerSearchDialog = controllerSearchDialog;
    }

    public JLabelGiga getLabelOperator() {
	if (_labelOperator == null) {
	    _labelOperator = new JLabelGiga(BundleUtil.getString("ipass.operator.title") + ":");
	    _labelOperator.setOpaque(false);
	}
	return _labelOperator;
    }

    public JLabelGiga getLabelName() {
	if (_labelName == null) {
	    _labelName = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.form.user.name"));
	    _labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
	    _labelName.setOpaque(false);
	}
	return _labelName;
    }

    public JPanel getPanelName() {
	if (_panelName == null) {
	    _panelName = new JPanel();
	    // A leading flow with no gaps keeps the operator label and the name label side by side at
	    // the left.
	    FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
	    _panelName.setBorder(GigaContantsUI.VERTICAL_MARGIN_BORDER);
	    _panelName.setLayout(flow);
	    _panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
	    _panelName.add(getLabelOperator());
	    _panelName.add(getLabelName());
	}
	return _panelName;
    }

    /**
     * @return operatorDialog
     */
    public OperatorDialog getOperatorDialog() {
	return _operatorDialog;
    }

    public void setFields(Object obj) {
	getControl().setFields(obj);
    }

    public void cleanFields() {
	getControl().cleanFields();
    }

    public boolean onNext() {
	return getControl().onNext();
    }

    public boolean onPrevious() {
	return getControl().onPrevious();
    }

    /**
     * Nothing has to happen when this card is shown.
     */
    public void onCardFocus() {
    }

    public void setVo(Operator vo) {
	getControl().setVo(vo);

    }
}
