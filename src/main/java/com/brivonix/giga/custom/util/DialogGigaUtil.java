/*
 * Shows modal JOptionPane dialogs for confirmation, text input, warning, error and information.
 * Each message is resolved through BundleUtil.getMsg and each title from a bundle key. Every
 * dialog follows the same sequence: create the pane with a custom icon, wrap it with createDialog,
 * restyle it through GigaDecoratorUI.decoratorOptionPane, center it on the parent and show it.
 * setVisible blocks until the user closes the dialog, and only then is the pane's value or input
 * read. Each operation has overloads that take the parent first, last or not at all, and a null
 * parent centers the dialog on the screen.
 */
package com.brivonix.giga.custom.util;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class DialogGigaUtil {

  /**
   * Returns the Integer stored by the pressed button (JOptionPane.YES_OPTION or NO_OPTION). If the
   * dialog is closed without a button, getValue is not an Integer and the method returns -1, the
   * value of JOptionPane.CLOSED_OPTION.
   */
  public static int confirm(String msg, Component parent) {
    JOptionPane optionPane = new JOptionPane(BundleUtil.getMsg(msg),
                                             JOptionPane.QUESTION_MESSAGE,
                                             JOptionPane.YES_NO_OPTION,
                                             GigaContantsUI.OPTION_QUESTION_ICON);
    JDialog dialog = optionPane.createDialog(parent, BundleUtil.getString("ipass.title.confirm"));
    // Decorating calls pack, which resizes the dialog. Positioning must follow it so the centering
    // uses the final size.
    GigaDecoratorUI.decoratorOptionPane(dialog);
    dialog.setLocationRelativeTo(parent);
    // The dialog from createDialog is modal, so this call returns only after the user dismisses
    // it.
    dialog.setVisible(true);
    if (optionPane.getValue() instanceof Integer) {
      return (Integer) optionPane.getValue();
    }
    return -1;
  }

  public static int confirm(String msg) {
    return confirm(msg, null);
  }

  /**
   * Only swaps the argument order.
   */
  public static int confirm(Component parent, String msg) {
    return confirm(msg, parent);
  }

  /**
   * msg and title are both bundle keys. Returns null for empty text or when the input value is
   * still JOptionPane.UNINITIALIZED_VALUE; otherwise returns the typed text.
   */
  public static String input(String msg, String title, Component parent) {
    JOptionPane optionPane = new JOptionPane(BundleUtil.getMsg(msg),
                                             JOptionPane.QUESTION_MESSAGE,
                                             JOptionPane.OK_CANCEL_OPTION,
                                             GigaContantsUI.OPTION_QUESTION_ICON);
    optionPane.setWantsInput(true);

    JDialog dialog = optionPane.createDialog(parent, BundleUtil.getString(title));
    GigaDecoratorUI.decoratorOptionPane(dialog);

    dialog.setLocationRelativeTo(parent);
    dialog.setVisible(true);

    // String.toString returns the same object, so a still-uninitialized input keeps its identity
    // and the reference comparison below matches it.
    String value = optionPane.getInputValue().toString();

    if (value == JOptionPane.UNINITIALIZED_VALUE || value.length() == 0) {
      return null;
    }

    return value;
  }

  public static String input(String msg, String title) {
    return input(msg, title, null);
  }

  public static String input(Component parent, String msg, String title) {
    return input(msg, title, parent);
  }

  /**
   * Single OK-button warning; nothing is returned, and the call only blocks until the dialog is
   * closed.
   */
  public static void alertWarning(String msg, Component parent) {
    JOptionPane optionPane = new JOptionPane(BundleUtil.getMsg(msg),
                                             JOptionPane.WARNING_MESSAGE,
                                             JOptionPane.DEFAULT_OPTION,
                                             GigaContantsUI.OPTION_WARNING_ICON);
    JDialog dialog = optionPane.createDialog(parent, BundleUtil.getString("ipass.title.warning"));
    GigaDecoratorUI.decoratorOptionPane(dialog);
    dialog.setLocationRelativeTo(parent);
    dialog.setVisible(true);
  }

  public static void alertWarning(String msg) {
    alertWarning(msg, null);
  }

  public static void alertWarning(Component parent, String msg) {
    alertWarning(msg, parent);
  }

  /**
   * Error variant used by CommonGuiUtil.processResponse, which passes its message key already
   * joined with the ERROR label.
   */
  public static void alertError(String msg, Component parent) {
    JOptionPane optionPane = new JOptionPane(BundleUtil.getMsg(msg),
                                             JOptionPane.ERROR_MESSAGE,
                                             JOptionPane.DEFAULT_OPTION,
                                             GigaContantsUI.OPTION_ERROR_ICON);
    JDialog dialog = optionPane.createDialog(parent, BundleUtil.getString("ipass.title.error"));
    GigaDecoratorUI.decoratorOptionPane(dialog);
    dialog.setLocationRelativeTo(parent);
    dialog.setVisible(true);
  }

  public static void alertError(String msg) {
    alertError(msg, null);
  }

  public static void alertError(Component parent, String msg) {
    alertError(msg, parent);
  }

  /**
   * Information dialog; CommonGuiUtil passes the key alert.success here.
   */
  public static void alertSuccess(String msg, Component parent) {
    JOptionPane optionPane = new JOptionPane(BundleUtil.getMsg(msg),
                                             JOptionPane.INFORMATION_MESSAGE,
                                             JOptionPane.DEFAULT_OPTION,
                                             GigaContantsUI.OPTION_INFO_ICON);
    JDialog dialog = optionPane.createDialog(parent, BundleUtil.getString("ipass.title.information"));
    GigaDecoratorUI.decoratorOptionPane(dialog);
    dialog.setLocationRelativeTo(parent);
    dialog.setVisible(true);
  }

  public static void alertSuccess(String msg) {
    alertSuccess(msg, null);
  }

  public static void alertSuccess(Component parent, String msg) {
    alertSuccess(msg, parent);
  }
}
