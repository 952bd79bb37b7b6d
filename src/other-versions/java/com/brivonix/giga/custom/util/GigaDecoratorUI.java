/*
 * Styles Swing components in place by setting fonts, colors, icons, borders and sizes taken from
 * GigaContantsUI constants. Every button variant runs baseDecorateButton first, may then override
 * colors, and registers a ButtonDecoratorListener as a mouse listener. decorateField picks a
 * decorator by runtime type, and decorateFields applies it to an array or to a panel's direct
 * children. The decorators mutate the component and add listeners, so decorating the same button
 * twice registers a second listener.
 */
package com.brivonix.giga.custom.util;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.render.ComboBoxListRendererGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.JComboBoxGigaArrowUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;

/**
 * Decorator responsavel por estilizar os componentes giga.
 */
public class GigaDecoratorUI {

	/**
	 * A preferred and minimum width of 1 leaves the real width to the layout's fill and weights,
	 * while the height is pinned at 35 pixels. The combo is also made non-focusable.
	 */
	public static void decoratorComboBox(JComboBox combo) {
		combo.setFont(GigaContantsUI.FONT_GIGA);
		combo.setForeground(GigaContantsUI.CHECKBOX_FOREGROUND);
		combo.setBackground(GigaContantsUI.WHITE_GIGA);
		combo.setUI(JComboBoxGigaArrowUI.createUI());
		combo.setBorder(BorderFactory.createEmptyBorder());
		combo.setPreferredSize(new Dimension(1, 35));
		combo.setMinimumSize(new Dimension(1, 35));
		combo.setFocusable(false);
		combo.setRenderer(new ComboBoxListRendererGiga());
	}

	public static void decoratorRadioButton(JRadioButton radio) {
		radio.setBackground(GigaContantsUI.WHITE_GIGA);
		radio.setFont(GigaContantsUI.FONT_RADIO);
		radio.setForeground(GigaContantsUI.LABEL_FOREGROUND);
		radio.setIcon(GigaContantsUI.RADIO_BUTTON_FALSE);
		radio.setSelectedIcon(GigaContantsUI.RADIO_BUTTON_TRUE);
		radio.setRolloverIcon(GigaContantsUI.RADIO_BUTTON_FALSE_OVER);
		radio.setRolloverSelectedIcon(GigaContantsUI.RADIO_BUTTON_TRUE_OVER);
		radio.setDisabledIcon(GigaContantsUI.RADIO_BUTTON_DISABLE_FALSE);
		radio.setDisabledSelectedIcon(GigaContantsUI.RADIO_BUTTON_DISABLE_TRUE);
		// The outer empty border has zero insets, so all visible spacing comes from
		// LEFT_MARGIN_BORDER inside it. The same pattern is reused for checkboxes, labels and text
		// fields.
		radio.setBorder(
				new CompoundBorder(BorderFactory.createEmptyBorder(), GigaContantsUI.LEFT_MARGIN_BORDER));
		radio.setPreferredSize(new Dimension(1, 35));
		radio.setMinimumSize(new Dimension(1, 35));
	}

	/**
	 * Opaque is set so the panel background color is actually painted. Unlike the radio button, no
	 * minimum size is set here.
	 */
	public static void decoratorCheckBox(JCheckBox checkbox) {
		checkbox.setOpaque(true);
		checkbox.setBackground(GigaContantsUI.BACKGROUND_PANEL);
		checkbox.setFont(GigaContantsUI.FONT_LABEL);
		checkbox.setForeground(GigaContantsUI.LABEL_FOREGROUND);
		checkbox.setIcon(GigaContantsUI.CHECKBOX_FALSE);
		checkbox.setSelectedIcon(GigaContantsUI.CHECKBOX_TRUE);
		checkbox.setRolloverIcon(GigaContantsUI.CHECKBOX_FALSE_OVER);
		checkbox.setRolloverSelectedIcon(GigaContantsUI.CHECKBOX_TRUE_OVER);
		checkbox.setDisabledIcon(GigaContantsUI.CHECKBOX_DISABLE_FALSE);
		checkbox.setDisabledSelectedIcon(GigaContantsUI.CHECKBOX_DISABLE_TRUE);
		checkbox.setBorder(
				new CompoundBorder(BorderFactory.createEmptyBorder(), GigaContantsUI.LEFT_MARGIN_BORDER));
		checkbox.setPreferredSize(new Dimension(1, 35));
	}

	/**
	 * JLabel is not opaque by default, so setOpaque(true) is what makes the white background
	 * visible.
	 */
	public static void decoratorLabel(JLabel label) {
		label.setBackground(GigaContantsUI.WHITE_GIGA);
		label.setFont(GigaContantsUI.FONT_LABEL);
		label.setForeground(GigaContantsUI.LABEL_FOREGROUND);
		label.setBorder(
				new CompoundBorder(BorderFactory.createEmptyBorder(), GigaContantsUI.LEFT_MARGIN_BORDER));
		label.setMinimumSize(new Dimension(1, 35));
		label.setOpaque(true);
		label.setFocusable(false);
	}

	/**
	 * Changes only the colors. The green background shows only if the label is already opaque, for
	 * example after decoratorLabel.
	 */
	public static void decoratorGreenLabel(JLabel label) {
		label.setBackground(GigaContantsUI.GREEN_GIGA_OPAQUE);
		label.setForeground(GigaContantsUI.WHITE_GIGA);
	}

	/**
	 * Upper-cases the text present at decoration time, so it requires non-null text; text set
	 * later is not converted.
	 */
	public static void decoratorTitleLabel(JLabel label) {
		label.setFont(GigaContantsUI.FONT_TITLE_LABEL);
		label.setForeground(GigaContantsUI.TITLE_LABEL_FOREGROUND);
		label.setBorder(BorderFactory.createEmptyBorder());
		label.setOpaque(false);
		label.setFocusable(false);
		label.setText(label.getText().toUpperCase());
	}

	public static void decoratorTextField(JTextField field) {
		field.setBackground(GigaContantsUI.WHITE_GIGA);
		field.setFont(GigaContantsUI.FONT_GIGA);
		field.setForeground(GigaContantsUI.TEXTFIELD_FOREGROUND);
		field.setBorder(
				new CompoundBorder(BorderFactory.createEmptyBorder(), GigaContantsUI.LEFT_MARGIN_BORDER));
		field.setPreferredSize(new Dimension(1, 35));
	}

	public static void decoratorButton(JButton button) {
		baseDecorateButton(button);
		button.addMouseListener(new ButtonDecoratorListener());
	}

	/**
	 * Applies exactly the same base styling and listener as decoratorButton.
	 */
	public static void decoratorLightButton(JButton button) {
		baseDecorateButton(button);
		button.addMouseListener(new ButtonDecoratorListener());
	}

	/**
	 * The base green background is overridden after baseDecorateButton runs. The listener receives
	 * three colors: the normal background, WHITE_GIGA and the green foreground.
	 */
	public static void decoratorGrayButton(JButton button) {
		baseDecorateButton(button);
		button.setBackground(GigaContantsUI.SCROLLBAR_TRACK_COLOR);
		button.setForeground(GigaContantsUI.BTN_LIGHT_GREEN);
		button.addMouseListener(new ButtonDecoratorListener(GigaContantsUI.SCROLLBAR_TRACK_COLOR,
				GigaContantsUI.WHITE_GIGA, GigaContantsUI.BTN_LIGHT_GREEN));
	}

	/**
	 * The listener gets only the normal and hover colors; foreground is applied once, through
	 * setForeground.
	 */
	public static void decoratorCustomButton(JButton button, Color normal, Color hover, Color foreground) {
		baseDecorateButton(button);
		button.setBackground(normal);
		button.setForeground(foreground);
		button.addMouseListener(new ButtonDecoratorListener(normal, hover));

	}

	/**
	 * With content-area filling off and opaque on, the look-and-feel's filled button body is not
	 * painted, and the plain background color is painted instead. The text positions matter only
	 * when the button also has an icon.
	 */
	private static void baseDecorateButton(JButton button) {
		button.setFont(GigaContantsUI.FONT_BUTTON_14);
		button.setBorder(BorderFactory.createEmptyBorder());
		button.setBackground(GigaContantsUI.BTN_LIGHT_GREEN);
		button.setForeground(Color.WHITE);
		button.setFocusable(false);
		button.setVerticalTextPosition(SwingConstants.BOTTOM);
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		button.setContentAreaFilled(false);
		button.setOpaque(true);
		button.setFocusPainted(false);
		button.setText(button.getText().toUpperCase());
	}

	/**
	 * JTextField is tested first, so its subclasses such as JFormattedTextField and JPasswordField
	 * get text-field styling. Among buttons, only JButtonGiga instances are styled. Any other type
	 * is ignored.
	 */
	public static void decorateField(Component comp) {
		if (comp instanceof JTextField) {
			decoratorTextField((JTextField) comp);
		} else if (comp instanceof JButtonGiga) {
			decoratorButton((JButtonGiga) comp);
		} else if (comp instanceof JCheckBox) {
			decoratorCheckBox((JCheckBox) comp);
		}
	}

	/**
	 * Not recursive: only the given components are decorated, not their children.
	 */
	public static void decorateFields(Component[] c) {
		for (Component comp : c) {
			decorateField(comp);
		}
	}

	/**
	 * Only the panel's direct children are visited, so fields inside nested panels stay
	 * undecorated.
	 */
	public static void decorateFields(JPanel panel) {
		for (Component comp : panel.getComponents()) {
			decorateField(comp);
		}
	}

}
