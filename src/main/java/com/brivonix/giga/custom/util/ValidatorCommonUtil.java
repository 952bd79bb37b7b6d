/*
 * Checks that Swing input fields hold a value, marks the first empty one, and clears or inspects
 * the fields of a panel. Each required-check returns a boolean and on failure calls focus. focus
 * moves keyboard focus to the field, flags it with a red border or the component's own error
 * state, and arranges for that flag to clear the next time the field loses focus.
 * validateFieldsRequired dispatches each field to the matching check by type. The clean methods
 * reset fields to blank, unselected or first-item state, either for a panel's direct children or
 * for a whole component tree.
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
	 * Returns false at the first field that fails, so only that field gets focus and an error
	 * mark; a null array or fields of unhandled types pass. JFormattedTextField is tested before
	 * JTextField because it is a subclass, and JPasswordField is excluded from the plain text
	 * branch so it reaches its own check.
	 */
	public static boolean validateFieldsRequired(Object[] fields) {
		if (fields != null) {
			for (int i = 0; i < fields.length; i++) {
				if (fields[i] instanceof JFormattedTextField) {
					if (!validateTextFieldFormatedRequired((JFormattedTextField) fields[i])) {
						return false;
					}
				} else if(fields[i] instanceof JTextField && !(fields[i] instanceof JPasswordField)) {
					if (!validateTextFieldRequired((JTextField) fields[i])) {
						return false;
					}
				} else if(fields[i] instanceof JComboBox<?>) {
					if (!validateComboBoxRequired((JComboBox<?>) fields[i])) {
						return false;
					}
				} else if(fields[i] instanceof DateFieldGiga) {
					if (!validateDateTextFieldRequired((DateFieldGiga) fields[i])) {
						return false;
					}
				} else if (fields[i] instanceof JPasswordField) {
					if (!validadePasswordFieldRequired((JPasswordField) fields[i])) {
						return false;
					}
				}
			}
			return true;
		}
		return true;
	}
	
	public static boolean validadePasswordFieldRequired(JPasswordField jPasswordField) {
		return validadePasswordFieldRequired(jPasswordField, true);
	}
	
	/**
	 * Whitespace-only passwords count as empty and are cleared; a valid password is written back
	 * unchanged, not trimmed.
	 */
	public static boolean validadePasswordFieldRequired(JPasswordField jPasswordField, boolean useFocus) {
		String password = new String(jPasswordField.getPassword());
		if (password != null && !password.trim().isEmpty()) {
			jPasswordField.setText(password);
			return true;
		} else {
			jPasswordField.setText("");
			if (useFocus) {
				focus(jPasswordField);
			}
			return false;
		}
	}
	
	public static boolean validateDateTextFieldRequired(DateFieldGiga field) {
		return validateDateTextFieldRequired(field, true);
	}
	
	public static boolean validateDateTextFieldRequired(DateFieldGiga field, boolean useFocus) {
		if (field.getDate() != null) {
			return true;
		} else {
			if (useFocus) {
				focus(field);
			}
			return false;
		}
	}
	
	
	public static boolean validateTextFieldFormatedRequired(JFormattedTextField field, boolean useFocus) {
		try {
			// commitEdit parses the typed text into the value and throws ParseException when the
			// formatter rejects it, which is reported the same way as an empty field.
			field.commitEdit();
			if (field.getValue() != null && !((String)field.getValue()).trim().isEmpty()) {
				return true;
			} else {
				if (useFocus) 
					focus(field);
				return false;
			}
			
		} catch (ParseException e) {
			if (useFocus)
				focus(field);
			return false;
		}
	}
	
	public static boolean validateTextFieldFormatedRequired(JFormattedTextField field) {
		return validateTextFieldFormatedRequired(field, true);
	}
	
	
	public static boolean validateComboBoxRequired(JComboBox<?> comboBox) {
		if (comboBox.getSelectedItem() != null) {
			return true;
		} else {
			focus(comboBox);
			return false;
		}
	}
	
	/**
	 * The listener removes itself on the first focus loss after this call, clearing the mark set
	 * below; each call adds its own listener, which fires once.
	 */
	public static void focus(final JComponent field) {
				
		field.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				field.removeFocusListener(this);
				if (field instanceof IGigaComponent) {
					((IGigaComponent)field).hasError(false);
				} else {
					// Fields that are not IGigaComponent get an empty border, not whatever border
					// they had before the red one.
					field.setBorder(BorderFactory.createEmptyBorder());					
				}
			}
			
			public void focusGained(FocusEvent e) {
			}
		});
		
		
		field.requestFocus(true);
		if (field instanceof IGigaComponent) {
			((IGigaComponent)field).hasError(true);
		} else {
			field.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, Color.red));
		}
	}
	
	public static boolean validateTextFieldRequired(JTextField field) {
		
		String text = field.getText();
		// On success the field's text is replaced by its trimmed form, e.g. '  ab ' becomes 'ab'.
		if (field.getText() != null && !text.trim().isEmpty()) {
			field.setText(text.trim());
			return true;
		} else {
			field.setText("");
			focus(field);
			return false;
		}
	}
	
	public static boolean isSamePwd(JPasswordField pwd1, JPasswordField pwd2) {
		if (pwd1.getPassword() != null && pwd2.getPassword() != null) {
			String spwd1 = new String(pwd1.getPassword());
			String spwd2 = new String(pwd2.getPassword());
			if (spwd1.equals(spwd2)) {
				return true;
			}
		} else {
			if (pwd1.getPassword() == null && pwd2.getPassword() == null) {
				return true;
			}
		}
		
		// A mismatch, or one password being null while the other is not, marks the first field.
		focus(pwd1);
		return false;
		
	}

	public static void cleanField(Component comp) {
		if (comp instanceof JTextField) {
			((JTextField)comp).setText("");
		} else if (comp instanceof JTextArea) {
			((JTextArea)comp).setText("");
		} else if (comp instanceof JPasswordField) {
			((JPasswordField)comp).setText("");
		} else if (comp instanceof JCheckBox) {
			((JCheckBox)comp).setSelected(false);
		} else if (comp instanceof JComboBox<?> ) {
			// Combo boxes reset to their first item; an empty combo is left unchanged.
			if (((JComboBox<?>)comp).getItemCount() > 0)
				((JComboBox<?>)comp).setSelectedIndex(0);	
		} else if (comp instanceof DateFieldGiga) {
			((DateFieldGiga)comp).setDate(null);
		}
	}
	
	
	/**
	 * Only the panel's direct children are cleared; fields inside nested panels are untouched,
	 * unlike with cleanFieldsRecursive.
	 */
	public static void cleanFields(JPanel panel) {
		
		Component[] components = panel.getComponents();
		for (Component comp : components) {
			cleanField(comp);
		}
	}
	
	
	/**
	 * Returns true when every direct text field is blank and every direct combo box sits on index
	 * 0. A combo with no selection (index -1) counts as filled, and the scan stops at the first
	 * filled field.
	 */
	public static boolean checkEmptyFields(JPanel panel) {
		boolean allRight = true;
		
		Component[] components = panel.getComponents();
		for (Component comp : components) {
			if (comp instanceof JTextField) {
				if (!((JTextField)comp).getText().trim().isEmpty()) {
					allRight = false;
					break;
				}
			} else if (comp instanceof JComboBox<?> ) {
				if (((JComboBox<?>)comp).getSelectedIndex() != 0) {
					allRight = false;
					break;
				}
			}
		}
		
		return allRight;
	}
	
	/**
	 * Every child is passed to cleanField and then, if it is a Container, descended into, so
	 * fields nested at any depth are cleared.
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
