/*
 * Drives the controller-selection card of the operator dialog: it pre-checks the controllers
 * linked to the operator, requires at least one to be checked, and copies the choice back into an
 * Operator. The linked controllers come from the Operator when it already holds a list, and
 * otherwise from the server as OperatorsController link records. The selection lives in the form's
 * controller search dialog, which setFields, cleanFields, checkFields and fillVO read or write.
 * _vo is the operator received through setFields or setVo.
 */
package com.brivonix.giga.gui.menu.config.operator.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.config.operator.OperatorControllerSelectionForm;
import com.brivonix.giga.gui.menu.config.operator.OperatorDialog;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Operator;
import com.brivonix.gigautil.vo.OperatorsController;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class OperatorControllerSelectionFormControl implements ICrudForm, CardLayoutManager.ICardLayoutManager {

     private Operator                             _vo           = null;
     private OperatorControllerSelectionForm _form;

     public OperatorControllerSelectionFormControl(OperatorControllerSelectionForm operatorControllerSelectionForm) {
          this._form = operatorControllerSelectionForm;
          _form.getOperatorDialog().getController().getVo();

     }

     @Override
     public void setFields(Object obj) {
          // A null argument only loads the full controller list, with nothing pre-checked.
          if (obj != null) {
               _vo = (Operator) obj;
               // A list already on the Operator takes precedence over the server, so the selection
               // held in the object is what gets pre-checked.
               if (_vo.getControllers() != null) {
                    _form.getControllerSearchDialog().setSeletedList(_vo.getControllers());
               } else {
                    ArrayList<Object> operatorController = retrieveOperatorController();
                    _form.getControllerSearchDialog().setSeletedList(operatorController);

               }
          } else {
               _form.getControllerSearchDialog().loadData();
          }
     }

     private ArrayList<Object> retrieveOperatorController() {
          int command = CommandsConstant.RETRIEVE;
          OperatorsController filter = new OperatorsController();
          // An operator with no id has no stored links, so no request is sent and the selection
          // starts empty.
          if (_vo.getOperatorId() == null) {
               return new ArrayList<Object>();
          }
          // Only the operator part of the link key is set, so the filter selects the links of this
          // operator.
          filter.getPk().setOperatorId(_vo.getOperatorId().intValue());
          Package response = SocketDispatcher.request(filter, command);
          CommonGuiUtil.processResponse(response, "ipass.label.operator", false);
          if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
               ArrayList<Object> operatorController = (ArrayList<Object>) response.getObject();
               ArrayList<Object> listController = new ArrayList<Object>();
               // Each link record is reduced to its Controller; for example, three links yield
               // three Controllers in the same order.
               for (Object object : operatorController) {
                    OperatorsController operatorsController = (OperatorsController) object;
                    listController.add(operatorsController.getController());
               }
               return listController;
          }
          return new ArrayList<Object>();
     }

     @Override
     public void cleanFields() {
          _form.getControllerSearchDialog().clean();
          // The scroll reset is queued with invokeLater so it runs after events already pending on
          // the event thread, leaving the list at the top.
          SwingUtilities.invokeLater(new Runnable() {

               @Override
               public void run() {
                    _form.getControllerSearchDialog().getScrollPane().getVerticalScrollBar().setValue(0);
               }
          });
     }

     public boolean checkFields() {
          boolean allRight = true;
          List<Object> finish = _form.getControllerSearchDialog().finish();
          // With nothing checked, the stack first goes to its first card and then shows the
          // "controllerSelect" card, so this step is visible when the error alert appears.
          if (finish.size() == 0) {
               OperatorDialog dialog = _form.getOperatorDialog();
               JPanel stackPanel = dialog.getStackPanel();
               ((CardLayout) dialog.getStackPanel().getLayout()).first(stackPanel);
               ((CardLayout) dialog.getStackPanel().getLayout()).show(dialog.getStackPanel(), "controllerSelect");
               DialogGigaUtil.alertError(null ,BundleUtil.getMsg("ipass.search.dialog.required"));
               allRight = false;
          }
          return allRight;
     }

    public void fillVO(Operator vo) {
          List finish = _form.getControllerSearchDialog().finish();
          // Unchecked cast: the checked rows are stored on the Operator as its controllers.
          List<Controller> controllers = (List<Controller>) finish;
          vo.setControllers(controllers);
     }

     @Override
     public boolean onNext() {
          // Moving forward requires at least one checked controller, while going back is always
          // allowed.
          return checkFields();
     }

     @Override
     public void onCardFocus() {
     }

     @Override
     public boolean onPrevious() {
          return true;
     }

     public void setVo(Operator vo) {
          this._vo = vo;
     }
}
