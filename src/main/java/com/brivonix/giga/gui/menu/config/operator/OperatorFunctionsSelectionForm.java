/*
 * Builds the second step of the operator editor, where the operator's functions are chosen:
 * breadcrumbs at step index 1 above a search panel. That panel is taken from a SearchDialog built
 * lazily with an OperatorFunctionsSearchControl and its button panel hidden. A row showing the
 * operator label and name is added to the dialog's custom panel, and the dialog's content pane is
 * then placed inside this form. Data and navigation calls go to an
 * OperatorFunctionsSelectionFormControl created only by the dialog constructor, while card focus
 * is ignored.
 */
package com.brivonix.giga.gui.menu.config.operator;

import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.config.operator.control.OperatorFunctionsSearchControl;
import com.brivonix.giga.gui.menu.config.operator.control.OperatorFunctionsSelectionFormControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Operator;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Class that corresponds to the permissions selection form for the operator.
 */
public class OperatorFunctionsSelectionForm extends JPanel implements ICrudForm, CardLayoutManager.ICardLayoutManager
{

  private static final long serialVersionUID = -4559327023452741489L;

  private Breadcrumbs _breadcrumbsOperator = null;

  private JLabelGiga _labelOperator = null;

  private JLabelGiga _labelName = null;

  private JPanel _panelName = null;

  /**
   * Cached search dialog whose content pane becomes this form's main area; setDoorsSearchDialog
   * can replace it.
   */
  private SearchDialog _levelSearchDialog;

  private OperatorDialog _operatorDialog;

  private OperatorFunctionsSelectionFormControl _c;

  /**
   * Standalone preview built with the no-argument constructor, so the search dialog is created
   * with a null owner and no control exists.
   */
  public static void main(String[] args)
  {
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
    frame.getContentPane().add(new OperatorFunctionsSelectionForm(), gbc);
    frame.pack();
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);

  }

  /**
   * Constructor.
   */
  public OperatorFunctionsSelectionForm()
  {
    init();
  }

  /**
   * Constructor.
   * 
   * @param operatorDialog
   *          {@link OperatorDialog}
   */
  public OperatorFunctionsSelectionForm(OperatorDialog operatorDialog)
  {
    _operatorDialog = operatorDialog;
    // The control gets the form before init, and init is what builds and embeds the search panel.
    _c = new OperatorFunctionsSelectionFormControl(this);
    init();
  }

  /**
   * Initializes the form.
   */
  private void init()
  {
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

    GridBagConstraints gbcData = new GridBagConstraints();
    gbcData.gridx = 0;
    // Row 1 of this form stays empty; the name row goes at gridy 1 inside the dialog's custom
    // panel instead. Weighty 1 lets the search panel take all remaining height below the
    // breadcrumbs.
    gbcData.gridy = 2;
    gbcData.weightx = 1;
    gbcData.weighty = 1;
    gbcData.gridwidth = 2;
    gbcData.fill = GridBagConstraints.BOTH;
    gbcData.insets = new Insets(0, 20, 0, 20);
    add(getFunctionsSearchPanel(), gbcData);
  }

  /**
   * Gets the breadcrumbs of form.
   * 
   * @return {@link Breadcrumbs}
   */
  public Breadcrumbs getBreadcrumbs()
  {
    if (_breadcrumbsOperator == null)
    {
      String[] crumbs = { BundleUtil.getString("ipass.operator.breadcrumbs.data"),
          BundleUtil.getString("ipass.operator.breadcrumbs.levels"), BundleUtil.getString("ipass.operator.breadcrumbs.logtypes"),
          BundleUtil.getString("ipass.operator.breadcrumbs.doors") };

      _breadcrumbsOperator = new Breadcrumbs(crumbs, 1);
    }
    return _breadcrumbsOperator;
  }

  /**
   * Gets the control of operator function selection form.
   * 
   * @return {@link OperatorFunctionsSelectionFormControl}
   */
  public OperatorFunctionsSelectionFormControl getControl()
  {
    return _c;
  }

  /**
   * Set the control of operator function selection form.
   * 
   * @param controller
   *          {@link OperatorFunctionsSelectionFormControl}
   */
  public void setController(OperatorFunctionsSelectionFormControl controller)
  {
    _c = controller;
  }

  /**
   * Gets the permissions search dialog.
   * 
   * @return {@link SearchDialog}
   */
  public SearchDialog getFunctionsSearchDialog()
  {
    if (_levelSearchDialog == null)
    {
      // The owner is the operator dialog, which is null when the form was built with the
      // no-argument constructor.
      _levelSearchDialog = new SearchDialog(_operatorDialog, new OperatorFunctionsSearchControl());
      // The dialog's own buttons are hidden because the content is shown as an embedded card, not
      // as a standalone dialog.
      _levelSearchDialog.getPanelButtons().setVisible(false);
    }
    return _levelSearchDialog;
  }

  /**
   * Gets the permissions search panel.
   * 
   * @return {@link JPanel}
   */
  public JPanel getFunctionsSearchPanel()
  {
    // Not cached: every call removes the insets again and adds the name row again. Swing's add
    // moves an already-present component instead of duplicating it, so repeated calls leave one
    // row. Returning the content pane for init to add moves it out of the dialog into this form.
    // The cast needs the content pane to be a JPanel.
    getFunctionsSearchDialog().removeInsets();
    GridBagConstraints gbcPanelName = new GridBagConstraints();
    gbcPanelName.gridx = 0;
    gbcPanelName.gridy = 1;
    gbcPanelName.weightx = 1;
    gbcPanelName.gridwidth = 2;
    gbcPanelName.fill = GridBagConstraints.HORIZONTAL;
    gbcPanelName.insets = new Insets(0, 0, 0, 0);

    getFunctionsSearchDialog().getCustomPanel().add(getPanelName(), gbcPanelName);

    return (JPanel) getFunctionsSearchDialog().getContentPane();
  }

  /**
   * Sets the search dialog of operators functions.
   * 
   * @param doorsSearchDialog
   *          {@link SearchDialog}
   */
  public void setDoorsSearchDialog(SearchDialog doorsSearchDialog)
  {
    // Replaces only the cached dialog. A panel already embedded by init stays in place, and only
    // later calls to the getters see the new dialog.
    this._levelSearchDialog = doorsSearchDialog;
  }

  /**
   * Gets the operator label.
   * 
   * @return {@link JLabelGiga}
   */
  public JLabelGiga getLabelOperator()
  {
    if (_labelOperator == null)
    {
      // A colon is appended to the bundle text, so the label reads as a prefix to the name that
      // follows.
      _labelOperator = new JLabelGiga(BundleUtil.getString("ipass.operator.title") + ":");
      _labelOperator.setOpaque(false);
    }
    return _labelOperator;
  }

  /**
   * Gets the name label.
   * 
   * @return {@link JLabelGiga}
   */
  public JLabelGiga getLabelName()
  {
    if (_labelName == null)
    {
      // Starts with bundle text in light green; the label is non-opaque, so the name row's
      // background shows through.
      _labelName = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.access.form.user.name"));
      _labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
      _labelName.setOpaque(false);
    }
    return _labelName;
  }

  /**
   * Gets the panel name.
   * 
   * @return {@link JPanel}
   */
  public JPanel getPanelName()
  {
    if (_panelName == null)
    {
      _panelName = new JPanel();
      _panelName.setBorder(GigaContantsUI.VERTICAL_MARGIN_BORDER);
      // Leading alignment with zero gaps puts the operator label and name side by side at the left
      // edge.
      FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
      _panelName.setLayout(flow);
      _panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
      _panelName.add(getLabelOperator());
      _panelName.add(getLabelName());
    }
    return _panelName;
  }

  /**
   * Gets the operator dialog.
   * {@link OperatorDialog}
   */
  public OperatorDialog getOperatorDialog()
  {
    return _operatorDialog;
  }

  @Override
  public void setFields(Object obj)
  {
    getControl().setFields(obj);

  }

  @Override
  public void cleanFields()
  {
    getControl().cleanFields();

  }

  public boolean onNext()
  {
    return getControl().onNext();
  }

  public boolean onPrevious()
  {
    return getControl().onPrevious();
  }

  /**
   * Left empty: receiving focus triggers nothing here, while OperatorForm forwards it to its
   * control.
   */
  public void onCardFocus()
  {

  }

  /**
   * Forwards the operator value object to the control.
   */
  public void setVo(Operator vo)
  {
    getControl().setVo(vo);
  }

}
