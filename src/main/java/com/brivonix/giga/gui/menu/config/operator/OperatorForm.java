/*
 * Builds the first step of the operator editor as a Swing panel: breadcrumbs, a data panel of
 * labelled name, login, password, confirmation, email and document fields, and a description pane,
 * stacked top to bottom in a GridBagLayout. Each child component is created on the first call to
 * its getter and cached in its field, so the getters can be called in any order and keep returning
 * the same instance. Loading, clearing and card navigation are all forwarded to an
 * OperatorFormControl. Only the dialog constructor creates that control, so a form built with the
 * no-argument constructor needs setController before any forwarding method is called.
 */
package com.brivonix.giga.gui.menu.config.operator;

import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.DescriptionPane;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPasswordFieldGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.config.operator.control.OperatorFormControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;
import com.brivonix.gigautil.vo.Operator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Class that corresponds to the operator form.
 */
public class OperatorForm extends JPanel implements ICrudForm, CardLayoutManager.ICardLayoutManager
{

  private static final long serialVersionUID = -4559327023452741489L;

  private Breadcrumbs _breadcrumbsOperator = null;

  private JPanel _panelData = null;

  private JLabelTitleGiga _titleData = null;

  private JLabelGiga _labelName = null;

  private JTextFieldGiga _fieldName = null;

  private JLabelGiga _labelLogin = null;

  private JTextFieldGiga _fieldLogin = null;

  private JLabelGiga _labelPassword = null;

  private JPasswordFieldGiga _fieldPassword = null;

  private JLabelGiga _passConfirmLabel = null;

  private JPasswordFieldGiga _passConfirmField = null;

  private JLabelGiga _labelEmail = null;

  private JTextFieldGiga _fieldEmail = null;

  private JLabelGiga _labelDocument = null;

  private JTextFieldGiga _fieldDocument = null;

  private DescriptionPane _descriptionPanel = null;

  /**
   * Owning dialog, set only by the one-argument constructor and otherwise null.
   */
  private OperatorDialog _operatorDialog;

  /**
   * Control that receives every forwarded data and navigation call; replaced through
   * setController.
   */
  private OperatorFormControl _c;

  /**
   * Standalone preview that shows the form alone in a frame, built with the no-argument
   * constructor, so it has no dialog and no control. Weights of 1 and BOTH fill make the form
   * stretch with the frame.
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
    frame.getContentPane().add(new OperatorForm(), gbc);
    frame.pack();
    // Centring again after pack uses the real packed size; the earlier call ran while the frame
    // had no size yet.
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);

  }

  /**
   * Constructor.
   */
  public OperatorForm()
  {
    // Leaves both the dialog and the control null; only the layout is built.
    init();
  }

  /**
   * Constructor.
   * 
   * @param operatorDialog
   *          {@link OperatorDialog}
   */
  public OperatorForm(OperatorDialog operatorDialog)
  {
    _operatorDialog = operatorDialog;
    // The control is created before init and is handed this form while its widgets do not exist
    // yet. The getters build them lazily, so the control still gets them on first access.
    _c = new OperatorFormControl(this);
    init();
  }

  /**
   * Initializes the form.
   */
  private void init()
  {
    // Three full-width rows: breadcrumbs, the data panel, then the description pane. Only the
    // description has weighty 1, so it takes all extra height while the other two keep their
    // preferred height.
    setBackground(GigaContantsUI.BACKGROUND);

    GridBagLayout gridBagLayout = new GridBagLayout();
    setLayout(gridBagLayout);

    GridBagConstraints gbcBreadcrumbs = new GridBagConstraints();
    gbcBreadcrumbs.gridx = 0;
    gbcBreadcrumbs.gridy = 0;
    gbcBreadcrumbs.weightx = 1;
    gbcBreadcrumbs.gridwidth = 2;
    gbcBreadcrumbs.fill = GridBagConstraints.HORIZONTAL;
    gbcBreadcrumbs.insets = new Insets(20, 20, 0, 20);
    add(getBreadcrumbs(), gbcBreadcrumbs);

    GridBagConstraints gbcData = new GridBagConstraints();
    gbcData.gridx = 0;
    gbcData.gridy = 1;
    gbcData.weightx = 1;
    gbcData.gridwidth = 2;
    gbcData.fill = GridBagConstraints.HORIZONTAL;
    gbcData.insets = new Insets(10, 20, 0, 20);
    add(getPanelData(), gbcData);

    GridBagConstraints gbcDescription = new GridBagConstraints();
    gbcDescription.insets = new Insets(10, 20, 0, 20);
    gbcDescription.gridx = 0;
    gbcDescription.gridy = 2;
    gbcDescription.weightx = 1;
    gbcDescription.weighty = 1;
    gbcDescription.gridwidth = 2;
    gbcDescription.fill = GridBagConstraints.BOTH;
    add(getDescriptionPanel(), gbcDescription);
  }

  /**
   * Gets the breadcrumbs of operator form.
   * 
   * @return {@link Breadcrumbs}
   */
  public Breadcrumbs getBreadcrumbs()
  {
    if (_breadcrumbsOperator == null)
    {
      // Step names in wizard order: data, levels, log types, doors. The second form uses the same
      // list, so both must change together for the crumbs to match.
      String[] crumbs = { BundleUtil.getString("ipass.operator.breadcrumbs.data"),
          BundleUtil.getString("ipass.operator.breadcrumbs.levels"), BundleUtil.getString("ipass.operator.breadcrumbs.logtypes"),
          BundleUtil.getString("ipass.operator.breadcrumbs.doors") };

      // Index 0 marks this form as the first step. OperatorFunctionsSelectionForm passes 1 with
      // the same crumbs.
      _breadcrumbsOperator = new Breadcrumbs(crumbs, 0);
    }
    return _breadcrumbsOperator;
  }

  /**
   * Gets the data panel.
   * 
   * @return {@link JPanel}
   */
  public JPanel getPanelData()
  {
    // Four-column grid. Column 0 holds labels with weightx 0.1, and each field spans columns 1 to
    // 3 with weightx 0.9. The password row splits those three columns into password field,
    // confirmation label and confirmation field. One GridBagConstraints object is reused and
    // changed between adds, so each add must reset every property an earlier add changed.
    if (_panelData == null)
    {
      _panelData = new JPanel();
      _panelData.setLayout(new GridBagLayout());
      _panelData.setBackground(GigaContantsUI.BACKGROUND_PANEL);

      GridBagConstraints gbc = new GridBagConstraints();
      // These insets and BOTH fill carry over to every later add unless it overrides them.
      gbc.insets = new Insets(10, 10, 0, 10);
      gbc.fill = GridBagConstraints.BOTH;

      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 3;
      // The title spans three columns with weightx still 0, so it adds no horizontal weight of its
      // own.
      _panelData.add(getTitleData(), gbc);

      gbc.gridx = 0;
      gbc.gridy = 1;
      // gridwidth must drop back to 1 here, or the label would carry over the title's span of 3.
      gbc.gridwidth = 1;
      gbc.weightx = 0.1;
      gbc.insets = new Insets(10, 10, 10, 0);
      _panelData.add(getLabelName(), gbc);

      gbc.gridx = 1;
      gbc.gridwidth = 3;
      gbc.weightx = 0.9;
      gbc.insets = new Insets(10, 0, 10, 10);
      _panelData.add(getFieldName(), gbc);

      // Resetting gridwidth and weightx undoes the name field's span of 3 before the login label
      // is placed.
      gbc.gridwidth = 1;
      gbc.weightx = 0.1;
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.insets = new Insets(0, 10, 10, 0);
      _panelData.add(getLabelLogin(), gbc);

      gbc.gridwidth = 3;
      gbc.weightx = 0.9;
      gbc.gridx = 1;
      gbc.insets = new Insets(0, 0, 10, 10);
      _panelData.add(getFieldLogin(), gbc);

      gbc.gridy = 3;
      gbc.gridx = 0;
      gbc.gridwidth = 1;
      gbc.weightx = 0.1;
      gbc.insets = new Insets(0, 10, 10, 0);
      _panelData.add(getLabelPassword(), gbc);

      // gridwidth stays 1 from the password label, so the password field takes only column 1. The
      // zero right inset lets it sit next to the confirmation label.
      gbc.gridx = 1;
      gbc.weightx = 0.9;
      gbc.insets = new Insets(0, 0, 10, 0);
      _panelData.add(getFieldPassword(), gbc);

      gbc.gridx = 2;
      // A tiny weight keeps the confirmation label close to its preferred width, so nearly all
      // spare width goes to the two password fields.
      gbc.weightx = 0.02;
      gbc.insets = new Insets(0, 10, 10, 0);
      _panelData.add(getLabelPassConfirm(), gbc);

      // With gridwidth still 1, the confirmation field takes column 3 alone, the last column the
      // other fields span.
      gbc.gridx = 3;
      gbc.weightx = 0.7;
      gbc.insets = new Insets(0, 0, 10, 10);
      _panelData.add(getFieldPassConfirm(), gbc);

      // Resets the span and weight the confirmation field left behind before the email row.
      gbc.gridwidth = 1;
      gbc.weightx = 0.1;
      gbc.gridx = 0;
      gbc.gridy = 4;
      gbc.insets = new Insets(0, 10, 10, 0);
      _panelData.add(getLabelEmail(), gbc);

      gbc.gridwidth = 3;
      gbc.weightx = 0.9;
      gbc.gridx = 1;
      gbc.insets = new Insets(0, 0, 10, 10);
      _panelData.add(getFieldEmail(), gbc);

      gbc.gridwidth = 1;
      gbc.weightx = 0.1;
      gbc.gridx = 0;
      gbc.gridy = 5;
      gbc.insets = new Insets(0, 10, 10, 0);
      _panelData.add(getLabelDocument(), gbc);

      gbc.gridwidth = 3;
      gbc.weightx = 0.9;
      gbc.gridx = 1;
      gbc.insets = new Insets(0, 0, 10, 10);
      _panelData.add(getFieldDocument(), gbc);
    }
    return _panelData;
  }

  /**
   * Gets the title of panel.
   * 
   * @return {@link JLabelTitleGiga}
   */
  public JLabelTitleGiga getTitleData()
  {
    if (_titleData == null)
    {
      _titleData = new JLabelTitleGiga(BundleUtil.getString("ipass.operator.form.title"));
    }
    return _titleData;
  }

  /**
   * Gets the form name label.
   * 
   * @return {@link JLabelGiga}
   */
  public JLabelGiga getLabelName()
  {
    if (_labelName == null)
    {
      _labelName = new JLabelGiga(BundleUtil.getString("ipass.operator.name"));
    }
    return _labelName;
  }

  /**
   * Gets the form name field.
   * 
   * @return {@link JTextFieldGiga}
   */
  public JTextFieldGiga getFieldName()
  {
    // Links the field to its label, then sets a TextFieldSize document capped at 50 characters.
    // The tooltip formats the same 50 into its message, so the two numbers must change together.
    if (_fieldName == null)
    {
      _fieldName = new JTextFieldGiga();
      _fieldName.setLabelComponent(getLabelName());
      _fieldName.setToolTipText(BundleUtil.getString("ipass.operator.character.max", new Object[] { 50 }));
      // setDocument replaces the field's default document, so the cap applies to all later edits
      // of the field.
      _fieldName.setDocument(new TextFieldSize(50));
    }
    return _fieldName;
  }

  /**
   * Gets the form login label.
   * 
   * @return {@link JLabelGiga}
   */
  public JLabelGiga getLabelLogin()
  {
    if (_labelLogin == null)
    {
      _labelLogin = new JLabelGiga();
      _labelLogin.setText(BundleUtil.getString("ipass.operator.login"));
    }
    return _labelLogin;
  }

  /**
   * Gets the form login field.
   * 
   * @return {@link JTextFieldGiga}
   */
  public JTextFieldGiga getFieldLogin()
  {
    if (_fieldLogin == null)
    {
      _fieldLogin = new JTextFieldGiga();
      _fieldLogin.setLabelComponent(getLabelLogin());
      _fieldLogin.setToolTipText(BundleUtil.getString("ipass.operator.character.max", new Object[] { 50 }));
      _fieldLogin.setDocument(new TextFieldSize(50));
    }
    return _fieldLogin;
  }

  /**
   * Gets the form password label.
   * 
   * @return {@link JLabelGiga}
   */
  public JLabelGiga getLabelPassword()
  {
    if (_labelPassword == null)
    {
      _labelPassword = new JLabelGiga();
      _labelPassword.setText(BundleUtil.getString("ipass.operator.password"));
    }
    return _labelPassword;
  }

  /**
   * Gets the form password field.
   * 
   * @return {@link JPasswordFieldGiga}
   */
  public JPasswordFieldGiga getFieldPassword()
  {
    // Both password fields allow up to 255 characters, and the cap is repeated in their tooltips.
    if (_fieldPassword == null)
    {
      _fieldPassword = new JPasswordFieldGiga();
      _fieldPassword.setLabelComponent(getLabelPassword());
      _fieldPassword.setDocument(new TextFieldSize(255));
      _fieldPassword.setToolTipText(BundleUtil.getString("ipass.operator.character.max", new Object[] { 255 }));
    }
    return _fieldPassword;
  }

  /**
   * Gets the form label confirm password.
   * 
   * @return {@link JLabelGiga}
   */
  public JLabelGiga getLabelPassConfirm()
  {
    if (_passConfirmLabel == null)
    {
      _passConfirmLabel = new JLabelGiga(BundleUtil.getString("ipass.operator.password.confirm"));
    }
    return _passConfirmLabel;
  }

  /**
   * Gets the form field confirm password.
   * 
   * @return {@link JPasswordFieldGiga}
   */
  public JPasswordFieldGiga getFieldPassConfirm()
  {
    if (_passConfirmField == null)
    {
      _passConfirmField = new JPasswordFieldGiga();
      _passConfirmField.setLabelComponent(getLabelPassConfirm());
      _passConfirmField.setDocument(new TextFieldSize(255));
      _passConfirmField.setToolTipText(BundleUtil.getString("ipass.operator.character.max", new Object[] { 255 }));
    }
    return _passConfirmField;
  }

  /**
   * Gets the form email label.
   * 
   * @return {@link JLabelGiga}
   */
  public JLabelGiga getLabelEmail()
  {
    if (_labelEmail == null)
    {
      _labelEmail = new JLabelGiga(BundleUtil.getString("ipass.operator.email"));
    }
    return _labelEmail;
  }

  /**
   * Gets the form email field.
   * 
   * @return {@link JTextFieldGiga}
   */
  public JTextFieldGiga getFieldEmail()
  {
    if (_fieldEmail == null)
    {
      _fieldEmail = new JTextFieldGiga();
      _fieldEmail.setLabelComponent(getLabelEmail());
      _fieldEmail.setDocument(new TextFieldSize(50));
      _fieldEmail.setToolTipText(BundleUtil.getString("ipass.operator.character.max", new Object[] { 50 }));
    }
    return _fieldEmail;
  }

  /**
   * Gets the form document label.
   * 
   * @return {@link JLabelGiga}
   */
  public JLabelGiga getLabelDocument()
  {
    if (_labelDocument == null)
    {
      _labelDocument = new JLabelGiga(BundleUtil.getString("ipass.operator.document"));
    }
    return _labelDocument;
  }

  /**
   * Gets the form document field.
   * 
   * @return {@link JTextFieldGiga}
   */
  public JTextFieldGiga getFieldDocument()
  {
    // The document number is capped at 15 characters, with the tooltip repeating the same value.
    if (_fieldDocument == null)
    {
      _fieldDocument = new JTextFieldGiga();
      _fieldDocument.setToolTipText(BundleUtil.getString("ipass.operator.character.max", new Object[] { 15 }));
      _fieldDocument.setDocument(new TextFieldSize(15));
      _fieldDocument.setLabelComponent(getLabelDocument());
    }
    return _fieldDocument;
  }

  /**
   * Gets the description panel.
   * 
   * @return {@link DescriptionPane}
   */
  public DescriptionPane getDescriptionPanel()
  {
    if (_descriptionPanel == null)
    {
      _descriptionPanel = new DescriptionPane();
    }
    return _descriptionPanel;
  }

  /**
   * Gets the control of operator form.
   * 
   * @return {@link OperatorFormControl}
   */
  public OperatorFormControl getControl()
  {
    // Returns null for a form built with the no-argument constructor until setController is
    // called.
    return _c;
  }

  /**
   * Set the control of operator form.
   * 
   * @param controller
   *          {@link OperatorFormControl}
   */
  public void setController(OperatorFormControl controller)
  {
    // The forwarding methods read the control at call time, so a new controller takes effect on
    // their next call.
    _c = controller;
  }

  /**
   * Gets the operator dialog.
   * 
   * @return {@link OperatorDialog}
   */
  public OperatorDialog getOperatorDialog()
  {
    return _operatorDialog;
  }

  /**
   * What obj may be and how it fills the fields is decided by the control; this form only forwards
   * it.
   */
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

  /**
   * Returns the control's answer unchanged. The step decisions live in OperatorFormControl.
   */
  public boolean onNext()
  {
    return getControl().onNext();
  }

  public boolean onPrevious()
  {
    return getControl().onPrevious();
  }

  /**
   * Unlike the functions selection form, which ignores focus, this step forwards card focus to its
   * control.
   */
  public void onCardFocus()
  {
    getControl().onCardFocus();
  }

  /**
   * Sets the operator.
   * 
   * @param vo
   */
  public void setVo(Operator vo)
  {
    // Hands the operator value object to the control, which decides how it maps onto the fields.
    getControl().setVo(vo);
  }

}
