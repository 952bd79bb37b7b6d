/*
 * Checks that required Swing inputs are filled in and resets form fields to empty values. A
 * failing check returns false and, unless told otherwise, calls focus. focus moves the keyboard to
 * the field, marks an error, and registers a one-shot listener that clears the mark when focus
 * leaves. validateFieldsRequired stops at the first failure, so at most one field is marked per
 * call. The cleaning helpers reset values by type, and cleanFieldsRecursive walks the whole
 * container tree.
 */
package com.brivonix.giga.custom.util;

import com.brivonix.giga.custom.interfaces.IGigaComponent;
import com.brivonix.giga.custom.ui.DateFieldGiga;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ValidatorCommonUtil {

	/**
	 * Branch order matters. JFormattedTextField is checked before JTextField because it is a
	 * subclass. JPasswordField is excluded from the text branch because it is also a JTextField. A
	 * null array, an empty array, null entries and unknown types all pass.
	 */
	public static boolean validateFieldsRequired(Object[] fields) {
		if (fields != null) {
			for (int i = 0; i < fields.length; i++) {
				if (fields[i] instanceof JFormattedTextField) {
					if (!validateTextFieldFormatedRequired((JFormattedTextField) fields[i])) {
						return false;
					}
				} else if (fields[i] instanceof JTextField && !(fields[i] instanceof JPasswordField)) {
					if (!validateTextFieldRequired((JTextField) fields[i])) {
						return false;
					}
				} else if (fields[i] instanceof JComboBox) {
					if (!validateComboBoxRequired((JComboBox) fields[i])) {
						return false;
					}
				} else if (fields[i] instanceof DateFieldGiga) {
					if (!validateDateTextFieldRequired((DateFieldGiga) fields[i])) {
						return false;
					}
				} else if (fields[i] instanceof JPasswordField) {
					if (!validadePasswordFieldRequired((JPasswordField) fields[i])) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public static boolean validadePasswordFieldRequired(JPasswordField jPasswordField) {
		return validadePasswordFieldRequired(jPasswordField, true);
	}

	public static boolean validadePasswordFieldRequired(JPasswordField jPasswordField, boolean useFocus) {
		// A password made only of spaces counts as empty and is cleared. A valid password is
		// written back unchanged, without trimming.
		String password = new String(jPasswordField.getPassword());
		if (password == null || password.trim().isEmpty()) {
			jPasswordField.setText("");
			if (useFocus) {
				focus(jPasswordField);
			}
			return false;
		}
		jPasswordField.setText(password);
		return true;
	}

	public static boolean validateDateTextFieldRequired(DateFieldGiga field) {
		return validateDateTextFieldRequired(field, true);
	}

	/**
	 * Validity depends only on getDate() being non-null.
	 */
	public static boolean validateDateTextFieldRequired(DateFieldGiga field, boolean useFocus) {
		if (field.getDate() == null) {
			if (useFocus) {
				focus(field);
			}
			return false;
		}
		return true;
	}

	/**
	 * commitEdit parses the text into the value first. A ParseException counts as invalid and ends
	 * in return false. The committed value is cast to String, so this expects a formatter whose
	 * values are Strings.
	 */
	public static boolean validateTextFieldFormatedRequired(JFormattedTextField field, boolean useFocus) {
		try {
			field.commitEdit();
			if (field.getValue() == null || ((String) field.getValue()).trim().isEmpty()) {
				if (useFocus) {
					focus(field);
				}
				return false;
			}
			return true;
		} catch (ParseException e) {
			if (useFocus) {
				focus(field);
			}
		}
		return false;
	}

	public static boolean validateTextFieldFormatedRequired(JFormattedTextField field) {
		return validateTextFieldFormatedRequired(field, true);
	}

	/**
	 * There is no useFocus variant, so a failure always marks the combo. A selected placeholder
	 * item is non-null and therefore passes.
	 */
	public static boolean validateComboBoxRequired(JComboBox comboBox) {
		if (comboBox.getSelectedItem() == null) {
			focus(comboBox);
			return false;
		}
		return true;
	}

	/**
	 * Each call adds its own listener, which removes itself on the first focusLost. Plain
	 * components then get a 1-pixel gray matte border in place of whatever border they had before
	 * the error.
	 */
	public static void focus(JComponent field) {
		field.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent event) {
				field.removeFocusListener(this);
				if (field instanceof IGigaComponent) {
					((IGigaComponent) field).hasError(false);
				} else {
					field.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(171, 173, 179)));
				}
			}

			@Override
			public void focusGained(FocusEvent event) {
			}
		});
		// The listener is registered before focus is requested, so the first focus loss afterwards
		// clears the error mark.
		field.requestFocus(true);
		if (field instanceof IGigaComponent) {
			((IGigaComponent) field).hasError(true);
		} else {
			field.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, Color.red));
		}
	}

	/**
	 * Whitespace-only text is cleared and fails. Valid text is trimmed in place, for example "
	 * abc " becomes "abc".
	 */
	public static boolean validateTextFieldRequired(JTextField field) {
		String text = field.getText();
		if (field.getText() == null || text.trim().isEmpty()) {
			field.setText("");
			focus(field);
			return false;
		}
		field.setText(text.trim());
		return true;
	}

	/**
	 * Compares the full character contents. For "abc" versus "abd" the method returns false and
	 * marks only pwd1.
	 */
	public static boolean isSamePwd(JPasswordField pwd1, JPasswordField pwd2) {
		if (pwd1.getPassword() != null && pwd2.getPassword() != null) {
			String spwd1 = new String(pwd1.getPassword());
			String spwd2 = new String(pwd2.getPassword());
			if (spwd1.equals(spwd2)) {
				return true;
			}
		} else if (pwd1.getPassword() == null && pwd2.getPassword() == null) {
			return true;
		}
		focus(pwd1);
		return false;
	}

	/**
	 * Resets by type, from top to bottom. A combo box goes back to index 0 only when it has items,
	 * and an empty combo is left as is.
	 */
	public static void cleanField(Component comp) {
		if (comp instanceof JTextField) {
			((JTextField) comp).setText("");
		} else if (comp instanceof JTextArea) {
			((JTextArea) comp).setText("");
		} else if (comp instanceof JPasswordField) {
			((JPasswordField) comp).setText("");
		} else if (comp instanceof JCheckBox) {
			((JCheckBox) comp).setSelected(false);
		} else if (comp instanceof JComboBox) {
			if (((JComboBox) comp).getItemCount() > 0)
				((JComboBox) comp).setSelectedIndex(0);
		} else if (comp instanceof DateFieldGiga) {
			((DateFieldGiga) comp).setDate(null);
		}
	}

	public static void cleanFields(JPanel panel) {
		for (Component comp : panel.getComponents()) {
			cleanField(comp);
		}
	}

	/**
	 * Returns true only when every direct-child text field is blank and every direct-child combo
	 * sits at index 0. A combo with no selection has index -1 and so counts as filled. The loop
	 * stops at the first filled field.
	 */
	public static boolean checkEmptyFields(JPanel panel) {
		boolean allRight = true;
		for (Component comp : panel.getComponents()) {
			if (comp instanceof JTextField) {
				if (!((JTextField) comp).getText().trim().isEmpty()) {
					allRight = false;
					break;
				}
			} else if (comp instanceof JComboBox) {
				if (((JComboBox) comp).getSelectedIndex() != 0) {
					allRight = false;
					break;
				}
			}
		}
		return allRight;
	}

	/**
	 * Every Swing component is a Container, so the walk reaches every component at every depth,
	 * including the internal children of combos, and cleanField is applied to each one.
	 */
	public static void cleanFieldsRecursive(Container c) {
		for (Component comp : c.getComponents()) {
			cleanField(comp);
			if (comp instanceof Container) {
				cleanFieldsRecursive((Container) comp);
			}
		}
	}

}
