/*
 * Builds a modal Swing dialog, opened from a UserDialog. It holds a profile panel with a serial
 * number field, a user number field with a refresh button, a blocked checkbox and an add button,
 * with a table of entries below it and a save/cancel bar at the bottom. Each component is created
 * lazily by its getter and cached in a field, so init builds the whole layout just by calling the
 * getters. One RemoteControlDialogControl instance, also created lazily, receives the window
 * events, each button's actions and the table. That same instance also carries out setFields and
 * all field clearing.
 */
package com.brivonix.giga.gui.form.user;

import com.brivonix.giga.custom.ui.IntegerJTextFieldGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.RemoteControlDialogControl;
import com.brivonix.giga.gui.dialog.UserDialog;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.table.common.RemoteControlTable;
import com.brivonix.giga.gui.table.common.RemoteControlTableModel;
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

public class RemoteControlDialog extends JDialog implements ICrudForm {

   private static final long serialVersionUID = 3880061881803082075L;

   /**
    * Each component field below starts null and is built on the first call to its getter, which
    * then keeps returning that same instance; read components through the getters, since a field
    * may still be null.
    */
   private JPanel _panelProfile               = null;

   private JLabelTitleGiga _titleAccessProfile   = null;

   private JLabelGiga _labelUser                 = null;

   private JLabelGiga _labelName                 = null;

   private JPanel _panelName                  = null;

   private JLabelGiga _labelBadgeNumber          = null;

   private JTextFieldGiga _fieldBadgeNumber      = null;

   private JLabelGiga _userNumberLabel           = null;

   private IntegerJTextFieldGiga _userNumberField         = null;

   private JButtonGiga _userNumberButtom            = null;

   private JButtonGiga _buttonAdd                   = null;

   private JCheckBoxGiga _checkBlocked              = null;

   private JPanel _panelTable                 = null;

   private JScrollPaneGiga _scrollPane               = null;

   private RemoteControlTable _table                   = null;

   private JPanelSaveCancelGiga _panelButtons             = null;

   /**
    * Owner dialog; it stays null when the no-argument constructor is used.
    */
   private UserDialog _userDialog;

   /**
    * Shared controller, built on the first getController call; the window listener, all four
    * buttons and the table are wired to whichever instance existed when they were created.
    */
   private RemoteControlDialogControl _c = null;

   /**
    * Builds and lays out the dialog centered on the given UserDialog but does not show it; because
    * it is modal, the caller's later setVisible(true) blocks until the dialog closes.
    */
   public RemoteControlDialog(final UserDialog userDialog) {
      this._userDialog = userDialog; 
      
      this.setTitle(BundleUtil.getString("ipass.user.remote.control.form.title"));
      this.setSize(700, 725);
      this.setLocationRelativeTo(this._userDialog);
      this.setModal(true);
      init();
   }

   public RemoteControlDialog() {
      this.setTitle(BundleUtil.getString("ipass.user.remote.control.form.title"));
      this.setSize(700, 725);
      // _userDialog is still null on this path, so setLocationRelativeTo(null) centers the dialog
      // on the screen.
      this.setLocationRelativeTo(this._userDialog);
      init();
      // Modality has to be set before setVisible(true), which for a modal dialog blocks here, so
      // this constructor returns only after the dialog is closed.
      this.setModal(true);
      this.setVisible(true);
   }

   private void init() {
      // This is the first getController call in either constructor, so the controller is created
      // here, before the layout below is built; the component getters then attach this same
      // instance.
      this.addWindowListener(this.getController());
      this.setResizable(false);
      this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);
      GridBagLayout gridBagLayout = new GridBagLayout();
      this.getContentPane().setLayout(gridBagLayout);

      // ---- INICIO PANEL PERFIL ---- //
      GridBagConstraints gbcProfile = new GridBagConstraints();
      gbcProfile.gridx = 0;
      gbcProfile.gridy = 0;
      gbcProfile.weightx = 1;
      gbcProfile.fill = GridBagConstraints.BOTH;
      gbcProfile.insets = new Insets(10, 20, 0, 20);
      this.getContentPane().add(getPanelProfile(), gbcProfile);
      // ---- FINAL PANEL PERFIL ---- //
      // ---- INICIO TABLA TAGS ----- //
      GridBagConstraints gbcPanelTable = new GridBagConstraints();
      gbcPanelTable.gridy = 1;
      gbcPanelTable.gridx = 0;
      // Only this row sets weighty, so the table panel takes all extra height while the profile
      // and button rows keep their preferred heights.
      gbcPanelTable.weighty = 1;
      gbcPanelTable.weightx = 1;
      gbcPanelTable.insets = new Insets(0, 20, 0, 20);
      gbcPanelTable.fill = GridBagConstraints.BOTH;
      this.getContentPane().add(getPanelTable(), gbcPanelTable);
      // ---- FINAL TABLA TAGS ---- //

      // ---- INICIO PANEL BUTTONS ----- //
      GridBagConstraints getPanelButtoms = new GridBagConstraints();
      getPanelButtoms.gridy = 2;
      getPanelButtoms.gridx = 0;
      getPanelButtoms.insets = new Insets(20, 20, 20, 20);
      getPanelButtoms.fill = GridBagConstraints.BOTH;
      this.getContentPane().add(getPanelButtoms(), getPanelButtoms);
      // ---- FINAL PANEL BUTTONS ----- //
   }

   public JPanel getPanelProfile() {
      if (_panelProfile == null) {
         _panelProfile = new JPanel();
         GridBagLayout gridBagLayout = new GridBagLayout();
         // The profile grid has eight columns; column 4 is weighted in the layout itself, so it
         // takes a share of leftover width even though no component placed there sets weightx.
         gridBagLayout.columnWeights = new double[] { 0, 0, 0, 0, 1, 0, 0, 0 };
         // columnWidths act as minimum widths: column 0 (serial label) gets 100 px, column 1 gets
         // 55, column 3 gets 115 and column 6 gets 125, while the rest size to their contents.
         int aColumnWidths[] = { 0, 0, 0, 0, 0, 0, 0, 0 };
         aColumnWidths[0] = 100;
         aColumnWidths[1] = 55;
         aColumnWidths[3] = 115;
         aColumnWidths[6] = 125;
         gridBagLayout.columnWidths = aColumnWidths;
         _panelProfile.setLayout(gridBagLayout);
         _panelProfile.setBackground(GigaContantsUI.BACKGROUND_PANEL);
         _panelProfile.setBorder(GigaContantsUI.MARGIN_BORDER);

         // ---- INICIO TITULO ----- //
         GridBagConstraints gbcTitle = new GridBagConstraints();
         gbcTitle.fill = GridBagConstraints.HORIZONTAL;
         gbcTitle.anchor = GridBagConstraints.NORTH;
         // The title spans all eight columns of row 0, with a 20 px gap below it.
         gbcTitle.gridwidth = 8;
         gbcTitle.gridy = 0;
         gbcTitle.gridx = 0;
         gbcTitle.weightx = 1;
         gbcTitle.insets = new Insets(0, 0, 20, 0);
         _panelProfile.add(getTitleAccessProfile(), gbcTitle);
         // ---- FINAL TITULO ---- //

         // ---- INICIO USER ----- //
         GridBagConstraints gbcLabelUser = new GridBagConstraints();
         gbcLabelUser.fill = GridBagConstraints.HORIZONTAL;
         gbcLabelUser.anchor = GridBagConstraints.WEST;
         // Row 1 holds the name panel across columns 0 to 6, so column 7 stays empty in this row.
         gbcLabelUser.gridwidth = 7;
         gbcLabelUser.gridy = 1;
         gbcLabelUser.gridx = 0;
         gbcLabelUser.insets = new Insets(0, 0, 10, 0);
         _panelProfile.add(getPanelName(), gbcLabelUser);
         // ---- FINAL USER ---- //

         // ---- INICIO SERIAL NUMBER LABEL ----- //
         GridBagConstraints gbcBadgeNumberL = new GridBagConstraints();
         gbcBadgeNumberL.fill = GridBagConstraints.BOTH;
         gbcBadgeNumberL.insets = new Insets(0, 0, 10, 0);
         gbcBadgeNumberL.gridy = 2;
         gbcBadgeNumberL.gridx = 0;
         _panelProfile.add(getSerialNumberLabel(), gbcBadgeNumberL);
         // ---- FINAL SERIAL NUMBER LABEL ---- //

         // ---- INICIO SERIAL NUMBER FIELD ----- //
         GridBagConstraints gbcBadgeNumberF = new GridBagConstraints();
         gbcBadgeNumberF.gridwidth = 3;
         gbcBadgeNumberF.gridy = 2;
         // Row 2 has the label in column 0, this field across columns 1 to 3, the user number
         // label in column 4, the user number field across 5 and 6, and the refresh button in
         // column 7.
         gbcBadgeNumberF.gridx = 1;
         gbcBadgeNumberF.fill = GridBagConstraints.BOTH;
         gbcBadgeNumberF.insets = new Insets(0, 0, 10, 10);
         _panelProfile.add(getSerialNumberField(), gbcBadgeNumberF);
         // ---- FINAL SERIAL NUMBER FIELD ---- //

         // ---- INICIO USER LABEL ----- //
         GridBagConstraints gbcUserNumberL = new GridBagConstraints();
         gbcUserNumberL.anchor = GridBagConstraints.EAST;
         gbcUserNumberL.fill = GridBagConstraints.BOTH;
         gbcUserNumberL.insets = new Insets(0, 0, 10, 0);
         gbcUserNumberL.gridwidth = 1;
         gbcUserNumberL.gridy = 2;
         gbcUserNumberL.gridx = 4;
         _panelProfile.add(getUserNumberLabel(), gbcUserNumberL);
         // ---- FINAL USER LABEL ---- //

         // ---- INICIO USER FIELD ----- //
         GridBagConstraints gbcUserNumberF = new GridBagConstraints();
         gbcUserNumberF.insets = new Insets(0, 0, 10, 10);
         gbcUserNumberF.fill = GridBagConstraints.BOTH;
         gbcUserNumberF.gridwidth = 2;
         gbcUserNumberF.gridy = 2;
         gbcUserNumberF.gridx = 5;
         gbcUserNumberF.weightx = 1;
         _panelProfile.add(getUserNumberField(), gbcUserNumberF);
         // ---- FINAL USER FIELD ---- //

         // ---- INICIO BOTON REFRESH USER LABEL ----- //
         GridBagConstraints gbcButtonRefresh = new GridBagConstraints();
         gbcButtonRefresh.anchor = GridBagConstraints.EAST;
         gbcButtonRefresh.insets = new Insets(0, 0, 10, 10);
         gbcButtonRefresh.gridy = 2;
         // No fill is set, so the refresh button keeps its fixed 35 x 35 size and sits at the east
         // edge of column 7.
         gbcButtonRefresh.gridx = 7;
         _panelProfile.add(getUserNumberButtom(), gbcButtonRefresh);
         // ---- FINAL BOTON REFRESH USER LABEL ---- //

         // ---- INICIO BOTON AGREGAR ----- //
         GridBagConstraints gbcButtonAdd = new GridBagConstraints();
         gbcButtonAdd.fill = GridBagConstraints.BOTH;
         gbcButtonAdd.anchor = GridBagConstraints.EAST;
         gbcButtonAdd.gridy = 3;
         gbcButtonAdd.gridx = 5;
         // Row 3 is split between the blocked checkbox across columns 0 to 4 and this add button
         // across columns 5 to 7, directly under the user number field and refresh button.
         gbcButtonAdd.gridwidth = 3;
         gbcButtonAdd.insets = new Insets(0, 0, 10, 10);
         _panelProfile.add(getButtonAdd(), gbcButtonAdd);
         // ---- FINAL BOTON AGREGAR ---- //

         // ---- INICIO CHECK BLOCKED ---- //
         GridBagConstraints gbcCheckBlocked = new GridBagConstraints();
         gbcCheckBlocked.gridwidth = 5;
         gbcCheckBlocked.fill = GridBagConstraints.HORIZONTAL;
         gbcCheckBlocked.anchor = GridBagConstraints.WEST;
         gbcCheckBlocked.gridy = 3;
         gbcCheckBlocked.gridx = 0;
         gbcCheckBlocked.insets = new Insets(0, 0, 0, 10);
         _panelProfile.add(getCheckBlocked(), gbcCheckBlocked);
         // ---- FINAL CHECK BLOCKED ---- //
      }
      return _panelProfile;
   }

   public JPanel getPanelName() {
      if (_panelName == null) {
         _panelName = new JPanel();
         // Zero horizontal and vertical gaps keep the user caption and the name label side by
         // side, left-aligned.
         FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
         _panelName.setLayout(flow);
         _panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
         _panelName.add(getLabelUser());
         _panelName.add(getLabelName());
      }
      return _panelName;
   }

   public JPanel getPanelTable() {
      if (_panelTable == null) {
         _panelTable = new JPanel();

         // ---- INICIO TABLA ---- //
         final GridBagLayout gridBagLayout = new GridBagLayout();
         _panelTable.setLayout(gridBagLayout);
         _panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
         _panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);

         // ---- INICIO TABLE TAGS ---- //
         GridBagConstraints gbcTable = new GridBagConstraints();
         gbcTable.anchor = GridBagConstraints.EAST;
         gbcTable.fill = GridBagConstraints.BOTH;
         gbcTable.insets = new Insets(0, 0, 10, 0);
         gbcTable.gridx = 0;
         // Row 0 of this panel has no component and so takes no height; the scroll pane is the
         // only child and fills the panel.
         gbcTable.gridy = 1;
         gbcTable.weightx = 1;
         gbcTable.weighty = 1;
         _panelTable.add(getScrollPane(), gbcTable);
         // ---- FINAL TABLE TAGS ---- //

      }
      return _panelTable;
   }

   public JLabelTitleGiga getTitleAccessProfile() {
      if (_titleAccessProfile == null) {
         _titleAccessProfile = new JLabelTitleGiga(BundleUtil.getString("ipass.user.remote.control.form.internal.title"));
      }
      return _titleAccessProfile;
   }

   public JLabelGiga getLabelUser() {
      if (_labelUser == null) {
         _labelUser = new JLabelGiga(BundleUtil.getString("ipass.user.remote.control.form.user"));
         _labelUser.setOpaque(false);
      }
      return _labelUser;
   }

   public JLabelGiga getLabelName() {
      if (_labelName == null) {
         _labelName = new JLabelGiga(BundleUtil.getString("ipass.user.remote.control.form.user.name"));
         // Both labels are non-opaque so the panel's background shows behind them; only the name
         // label is drawn in light green.
         _labelName.setForeground(GigaContantsUI.LIGHT_GREEN);
         _labelName.setOpaque(false);
      }
      return _labelName;
   }

   public JButtonGiga getButtonAdd() {
      if (_buttonAdd == null) {
         _buttonAdd = new JButtonGiga(BundleUtil.getString("ipass.user.remote.control.form.button.add"));
         _buttonAdd.setBorder(GigaContantsUI.MARGIN_BORDER);
         // The controller receives this command string in the ActionEvent; the same listener is
         // also registered on the refresh, save and cancel buttons.
         _buttonAdd.setActionCommand("ADD_REMOTE_CONTROL");
         // Preferred and minimum sizes are both 180 x 35, so the layout never shrinks the button
         // below that, while its fill lets it widen across columns 5 to 7.
         _buttonAdd.setPreferredSize(new Dimension(180, 35));
         _buttonAdd.setMinimumSize(new Dimension(180, 35));
         _buttonAdd.addActionListener(this.getController());
      }
      return _buttonAdd;
   }

   public JLabelGiga getSerialNumberLabel() {
      if (_labelBadgeNumber == null) {
         _labelBadgeNumber = new JLabelGiga(BundleUtil.getString("ipass.user.remote.control.form.number"));
      }
      return _labelBadgeNumber;
   }

   public JTextFieldGiga getSerialNumberField() {
      if (_fieldBadgeNumber == null) {
         _fieldBadgeNumber = new JTextFieldGiga();
         _fieldBadgeNumber.setDocument(new TextFieldSize(50));
         _fieldBadgeNumber.setLabelComponent(getSerialNumberLabel());
      }
      return _fieldBadgeNumber;
   }

   public JLabelGiga getUserNumberLabel() {
      if (_userNumberLabel == null) {
         _userNumberLabel = new JLabelGiga(BundleUtil.getString("ipass.user.remote.control.form.user.number"));
      }
      return _userNumberLabel;
   }

   public IntegerJTextFieldGiga getUserNumberField() {
      if (_userNumberField == null) {
         _userNumberField = new IntegerJTextFieldGiga(5, 1L, 16000L, false);
         _userNumberField.setLabelComponent(getUserNumberLabel());
      }
      return _userNumberField;
   }

   public JButtonGiga getUserNumberButtom() {
      if (_userNumberButtom == null) {
         _userNumberButtom = new JButtonGiga(GigaContantsUI.BUTTON_REFRESH);
         _userNumberButtom.setPreferredSize(new Dimension(35, 35));
         _userNumberButtom.setMinimumSize(new Dimension(35, 35));
         // Preferred, minimum and maximum are all 35 x 35, so the icon button keeps one square
         // size whatever space the grid offers.
         _userNumberButtom.setMaximumSize(new Dimension(35, 35));
         // Distinct action command for the shared controller listener.
         _userNumberButtom.setActionCommand("REFRESH_USER_NUMBER");
         _userNumberButtom.addActionListener(this.getController());
      }
      return _userNumberButtom;
   }

   public JCheckBoxGiga getCheckBlocked() {
      if (_checkBlocked == null) {
         _checkBlocked = new JCheckBoxGiga(BundleUtil.getString("ipass.user.remote.control.form.check.block"));
      }
      return _checkBlocked;
   }

   public JScrollPaneGiga getScrollPane() {
      if (_scrollPane == null) {
         _scrollPane = new JScrollPaneGiga(getTable());
      }
      return _scrollPane;
   }

   public JPanel getPanelButtoms() {
      if (_panelButtons == null) {
         _panelButtons = new JPanelSaveCancelGiga();
         // Save and cancel both report to the same controller instance.
         _panelButtons.getButtonSave().addActionListener(this.getController());
         _panelButtons.getButtonCancel().addActionListener(this.getController());
      }
      return _panelButtons;
   }

   public RemoteControlTable getTable() {
      if (_table == null) {
         // The table starts on a model over an empty list and shares the dialog's controller.
         _table =
               new RemoteControlTable(this.getController(),
                     new RemoteControlTableModel(new ArrayList<>()));
      }
      return _table;
   }

   /**
    * @return the userDialog
    */
   public UserDialog getUserDialog() {
      return _userDialog;
   }

   /**
    * Created with this dialog and cached, so every caller gets the same instance until
    * setController replaces it.
    */
   public RemoteControlDialogControl getController() {
      if (_c == null) {
         _c = new RemoteControlDialogControl(this);
      }
      return _c;
   }

   /**
    * Replaces only the stored reference: listeners attached during construction keep the
    * controller they were given, while later getController calls and the delegating methods use
    * the new one.
    */
   public void setController(RemoteControlDialogControl controller) {
      this._c = controller;
   }

   /**
    * Test method
    */
   public static void main(String[] args) {
      // Runs the no-argument constructor, which shows the dialog and blocks until it is closed.
      new RemoteControlDialog();
   }

   public RemoteControlDialogAction getRemoteControlDialogAction() {
      // Delegates to the controller, creating it first if needed.
      return this.getController().getRemoteControlDialogAction();
   }

   /** {@inheritDoc} */
   @Override
   public void setFields(Object obj) {
      // Filling the fields from obj is left entirely to the controller.
      this.getController().setFields(obj);
   }

   /** {@inheritDoc} */
   @Override
   public void dispose() {
      // Fields are cleared through the controller before super.dispose releases the window's
      // resources.
      this.cleanDialogFields();
      super.dispose();
   }

   public void cleanDialogFields() {
      this.getController().cleanDialogFields();
   }

   /** {@inheritDoc} */
   @Override
   public void cleanFields() {
      // Same controller call as cleanDialogFields, exposed through the ICrudForm interface.
      this.getController().cleanDialogFields();
   }
}
