/*
 * Shared Swing helpers: GridBag constraints, styled labels and bevel borders, modal option dialogs
 * whose text comes from BundleUtil, and interpretation of server response packages. Dialog methods
 * take bundle keys, not final text. The message is looked up in the msg bundle and the title in
 * the ipass bundle, and a missing key is shown as is. processResponse ties these together by
 * turning an ERROR package into an error dialog keyed by its message key.
 */
package com.brivonix.gigautil.util;

import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.constant.FontsConstant;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.Border;

public class CommonGuiUtil {

	public static final int SIZE_WIDTH_DIALOG = 580;
	public static final int SIZE_WIDTH_DIALOG_TIME_ZONE = 900;
	public static final int SIZE_HEIGHT_DIALOG = 550;
	public static final int SIZE_HEIGHT_DIALOG_TIME_ZONE = 600;

	/**
	 * A null insets keeps the GridBagConstraints default of zero insets; every field not set here
	 * also keeps its default.
	 */
	public static GridBagConstraints getGridBagConstraints(int gridx, int gridy, Insets insets, int fill) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		if (insets != null)
			gbc.insets = insets;
		gbc.fill = fill;
		return gbc;
	}

	/**
	 * Defaults fill to BOTH, so the component stretches both ways in its cell.
	 */
	public static GridBagConstraints getGridBagConstraints(int gridx, int gridy, Insets insets) {
		return CommonGuiUtil.getGridBagConstraints(gridx, gridy, insets, GridBagConstraints.BOTH);
	}

	public static JLabel getLabelTitle(String text) {
		JLabel label = new JLabel();
		label.setText(text);
		label.setForeground(ColorsConstant.FOREGROUND);
		label.setFont(FontsConstant.T1);
		return label;
	}

	public static JLabel getLabelCommon(String text) {
		JLabel label = new JLabel();
		label.setText(text);
		label.setForeground(ColorsConstant.FOREGROUND);
		label.setFont(FontsConstant.NORMAL);
		return label;
	}

	public static Border getBorderButtons() {
		return BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED);
	}

	/**
	 * Returns the index of the chosen option, 0 for yes and 1 for no, or JOptionPane.CLOSED_OPTION
	 * (-1) if the dialog is closed; yes is preselected.
	 */
	public static int confirm(String msg, String title) {
		Object[] options = { BundleUtil.getString("ipass.label.yes"), BundleUtil.getString("ipass.label.no") };
		new JOptionPane();
		return JOptionPane.showOptionDialog(null, BundleUtil.getMsg(msg), BundleUtil.getString(title), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options,
				options[0]);
	}

	public static int confirm(String msg, String title, Component parent) {
		Object[] options = { BundleUtil.getString("ipass.label.yes"), BundleUtil.getString("ipass.label.no") };
		new JOptionPane();
		return JOptionPane.showOptionDialog(parent, BundleUtil.getMsg(msg), BundleUtil.getString(title), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
	}

	/**
	 * Shows a modal error dialog with a single OK button and blocks until it is dismissed.
	 */
	public static void alertError(String msg, String title) {
		Object[] options = { BundleUtil.getString("ipass.label.ok") };
		JOptionPane.showOptionDialog(null, BundleUtil.getMsg(msg), BundleUtil.getString(title), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
	}

	public static void alertError(Component parent, String msg, String title) {
		Object[] options = { BundleUtil.getString("ipass.label.ok") };
		JOptionPane.showOptionDialog(parent, BundleUtil.getMsg(msg), BundleUtil.getString(title), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
	}

	public static void alertSuccess(String msg, String title) {
		Object[] options = { BundleUtil.getString("ipass.label.ok") };
		JOptionPane.showOptionDialog(null, BundleUtil.getMsg(msg), BundleUtil.getString(title), JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
	}

	public static void alertSuccess(Component parent, String msg, String title) {
		Object[] options = { BundleUtil.getString("ipass.label.ok") };
		JOptionPane.showOptionDialog(parent, BundleUtil.getMsg(msg), BundleUtil.getString(title), JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
	}

	/**
	 * Wraps value in % wildcards for an SQL LIKE match, e.g. ana becomes %ana%; a null value
	 * yields %null%.
	 */
	public static String getPatternLike(String value) {
		return new StringBuilder("%").append(value).append("%").toString();
	}

	public static boolean processResponse(Package response, String title) {
		return processResponse(response, title, false);
	}

	public static boolean processResponse(Component component, Package response, String title) {
		return processResponse(component, response, title, false);
	}

	/**
	 * Returns false only when the package type is ERROR; a null package or any other type returns
	 * true. The error dialog appears only if the package carries a message key, and the success
	 * dialog only when showMsgSuccessList is set.
	 */
	public static boolean processResponse(Package response, String title, boolean showMsgSuccessList) {
		boolean ret = true;
		if (response != null) {
			if (response.getType().equals(TypeResponseEnum.ERROR)) {
				String keyMsg = response.getKeyMsg();
				ret = false;
				if (keyMsg != null) {
					// The key shown is keyMsg plus a dot plus the ERROR label, e.g. keyMsg
					// user.insert becomes user.insert. followed by that label.
					alertError(joinKeyMsgErrorSuccess(keyMsg, TypeResponseEnum.ERROR), title);
				}
			} else if (showMsgSuccessList) {
				alertSuccess("alert.success", title);
			}
		}
		return ret;
	}

	/**
	 * Same as the overload above, but the dialogs are owned by, and placed relative to, component.
	 */
	public static boolean processResponse(Component component, Package response, String title, boolean showMsgSuccessList) {
		boolean ret = true;
		if (response != null) {
			if (response.getType().equals(TypeResponseEnum.ERROR)) {
				String keyMsg = response.getKeyMsg();
				ret = false;
				if (keyMsg != null) {
					alertError(component, joinKeyMsgErrorSuccess(keyMsg, TypeResponseEnum.ERROR), title);
				}
			} else if (showMsgSuccessList) {
				alertSuccess(component, "alert.success", title);
			}
		}
		return ret;
	}

	/**
	 * String.valueOf turns a null startKey into the text null rather than throwing.
	 */
	public static String joinKeyMsgErrorSuccess(String startKey, TypeResponseEnum typeResponseEnum) {
		return new StringBuilder(String.valueOf(startKey)).append(".").append(typeResponseEnum.getLabel()).toString();
	}
	
	/**
	 * Unboxing a null holiday throws NullPointerException; true selects the permitted label and
	 * false the not-permitted one.
	 */
	public static String useInHoliday(Boolean holiday) {
		return holiday ? BundleUtil.getString("ipass.timezone.dialog.link.form.label.permited") : BundleUtil.getString("ipass.timezone.dialog.link.form.label.not.permited");

	}
}
