/*
 * Applies the application's look to existing Swing components in place: fonts, colors, borders,
 * icons, sizes and hover listeners, taken from GigaContantsUI and the helper UI classes. The
 * single-component decorators style one widget each. decorateField and decorateOptionPaneField
 * walk a component tree, dispatch each child by type and recurse into containers.
 * decoratorOptionPane is the entry used by DialogGigaUtil: it sets the content border, walks the
 * root pane and repacks so the new sizes take effect. Decorators that uppercase text read it at
 * call time, so the text must be set before decorating.
 */
package com.brivonix.giga.custom.util;

import com.brivonix.giga.custom.ui.render.ComboBoxListRendererGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.GigaScrollbarUI;
import com.brivonix.giga.custom.ui.render.JComboBoxGigaArrowUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;

public class GigaDecoratorUI {

  /**
   * Replaces the combo's UI delegate and list renderer and turns focus off. The preferred and
   * minimum height is 35 with a width of 1, so any wider size comes from the container's layout.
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
    // A separate icon for each state (normal, selected, rollover, rollover-selected, disabled,
    // disabled-selected) means every state change is drawn by swapping icons.
    radio.setIcon(GigaContantsUI.RADIO_BUTTON_FALSE);
    radio.setSelectedIcon(GigaContantsUI.RADIO_BUTTON_TRUE);
    radio.setRolloverIcon(GigaContantsUI.RADIO_BUTTON_FALSE_OVER);
    radio.setRolloverSelectedIcon(GigaContantsUI.RADIO_BUTTON_TRUE_OVER);
    radio.setDisabledIcon(GigaContantsUI.RADIO_BUTTON_DISABLE_FALSE);
    radio.setDisabledSelectedIcon(GigaContantsUI.RADIO_BUTTON_DISABLE_TRUE);
    // The shared left-margin border sits inside an empty outer border.
    radio.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(), GigaContantsUI.LEFT_MARGIN_BORDER));
    radio.setPreferredSize(new Dimension(1, 35));
    radio.setMinimumSize(new Dimension(1, 35));
  }

  public static void decoratorCheckBox(JCheckBox checkbox) {
    // Opacity makes the panel background color actually painted behind the checkbox. Unlike the
    // radio button, only a preferred size is set.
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
    checkbox.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(), GigaContantsUI.LEFT_MARGIN_BORDER));
    checkbox.setPreferredSize(new Dimension(1, 35));
  }

  public static void decoratorLabel(JLabel label) {
    label.setBackground(GigaContantsUI.WHITE_GIGA);
    label.setFont(GigaContantsUI.FONT_LABEL);
    label.setForeground(GigaContantsUI.LABEL_FOREGROUND);
    label.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(), GigaContantsUI.LEFT_MARGIN_BORDER));
    label.setMinimumSize(new Dimension(1, 35));
    label.setOpaque(true);
    label.setFocusable(false);
  }

  /**
   * Changes only the two colors. The background shows only when the label is opaque, as
   * decoratorLabel makes it.
   */
  public static void decoratorGreenLabel(JLabel label) {
    label.setBackground(GigaContantsUI.GREEN_GIGA_OPAQUE);
    label.setForeground(GigaContantsUI.WHITE_GIGA);
  }

  public static void decoratorTitleLabel(JLabel label) {
    label.setFont(GigaContantsUI.FONT_TITLE_LABEL);
    label.setForeground(GigaContantsUI.TITLE_LABEL_FOREGROUND);
    label.setBorder(BorderFactory.createEmptyBorder());
    label.setOpaque(false);
    label.setFocusable(false);
    // Uppercases only the text present now, and text set later is not converted. The label is
    // non-opaque, so the parent's background shows through.
    label.setText(label.getText().toUpperCase());
  }

  public static void decoratorTextField(JTextField field) {
    field.setBackground(GigaContantsUI.WHITE_GIGA);
    field.setFont(GigaContantsUI.FONT_GIGA);
    field.setForeground(GigaContantsUI.TEXTFIELD_FOREGROUND);
    field.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(), GigaContantsUI.LEFT_MARGIN_BORDER));
    field.setPreferredSize(new Dimension(1, 35));
  }

  public static void decoratorButton(JButton button) {
    baseDecorateButton(button);
    // Each call adds another listener, so decorating the same button twice stacks hover handlers.
    button.addMouseListener(new ButtonDecoratorListener());
  }

  public static void decoratorDarkButton(JButton button) {
    decoratorCustomButton(button,
                          GigaContantsUI.BTN_DARK_GREEN,
                          GigaContantsUI.BTN_DARK_GREEN_OVER,
                          Color.WHITE);
  }

  public static void decoratorGrayButton(JButton button) {
    decoratorCustomButton(button,
                          GigaContantsUI.SCROLLBAR_TRACK_COLOR,
                          GigaContantsUI.WHITE_GIGA,
                          GigaContantsUI.BTN_LIGHT_GREEN);
  }

  /**
   * baseDecorateButton sets the default light-green and white colors first, and the two calls
   * after it override them; in the reverse order the custom colors would be lost. The normal and
   * hover colors go to the listener.
   */
  public static void decoratorCustomButton(JButton button, Color normal, Color hover, Color foreground) {
    baseDecorateButton(button);
    button.setBackground(normal);
    button.setForeground(foreground);
    button.addMouseListener(new ButtonDecoratorListener(normal, hover));
  }

  private static void baseDecorateButton(JButton button) {
    button.setFont(GigaContantsUI.FONT_BUTTON_14);
    button.setBorder(BorderFactory.createEmptyBorder());
    button.setBackground(GigaContantsUI.BTN_LIGHT_GREEN);
    button.setForeground(Color.WHITE);
    button.setFocusable(false);
    button.setVerticalTextPosition(SwingConstants.BOTTOM);
    button.setHorizontalTextPosition(SwingConstants.CENTER);
    // With the content area unfilled but the button opaque, the button paints its background as a
    // plain fill instead of the look-and-feel button face.
    button.setContentAreaFilled(false);
    button.setOpaque(true);
    button.setFocusPainted(false);
    // The null check guards buttons created without text.
    if (button.getText() != null) {
      button.setText(button.getText().toUpperCase());
    }
  }

  /**********************************************************************************************************************************/
  /* Toggle Buttons *****************************************************************************************************************/
  /**********************************************************************************************************************************/
  public static void decorateToggleButton(JToggleButton button) {
    // Mirrors baseDecorateButton, but with the smaller button font, the look-and-feel border left
    // in place and a toggle-specific listener.
    button.setFont(GigaContantsUI.FONT_BUTTON_12);
    button.setBackground(GigaContantsUI.BTN_LIGHT_GREEN);
    button.setForeground(Color.WHITE);
    button.setFocusable(false);
    button.setVerticalTextPosition(SwingConstants.BOTTOM);
    button.setHorizontalTextPosition(SwingConstants.CENTER);
    button.setContentAreaFilled(false);
    button.setOpaque(true);
    button.setFocusPainted(false);
    if (button.getText() != null) {
      button.setText(button.getText().toUpperCase());
    }
    button.addMouseListener(new ToggleButtonDecoratorListener());
  }

  public static void decorateScrollPane(JScrollPane scrollpane) {

    scrollpane.setBorder(GigaContantsUI.BORDER_EMPTY);
    JScrollBar verticalBar = scrollpane.getVerticalScrollBar();
    JScrollBar horizontalBar = scrollpane.getHorizontalScrollBar();

    // The pane and its viewport are non-opaque, so whatever lies behind them shows through.
    scrollpane.setOpaque(false);
    scrollpane.setBackground(GigaContantsUI.SCROLLPANE_BACKGROUND);
    scrollpane.getViewport().setOpaque(false);

    decoreteScrollBars(verticalBar, horizontalBar);
  }

  public static void decoreteScrollBars(JScrollBar vb, JScrollBar hb) {
    // Each bar gets its own GigaScrollbarUI instance.
    vb.setUI(new GigaScrollbarUI());
    hb.setUI(new GigaScrollbarUI());
  }

  /**
   * Dispatches by type. Text fields, buttons and checkboxes are styled and not descended into. Any
   * other JComponent, such as a panel, is walked through its children, and a Component that is not
   * a JComponent is left alone. JCheckBox is not a JButton, so it reaches its own branch. Labels,
   * radio buttons and combo boxes get no styling of their own here.
   */
  public static void decorateField(Component comp) {
    if (comp instanceof JTextField) {
      decoratorTextField((JTextField) comp);
    } else if (comp instanceof JButton) {
      decoratorButton((JButton) comp);
    } else if (comp instanceof JCheckBox) {
      decoratorCheckBox((JCheckBox) comp);
    } else if (comp instanceof JComponent) {
      decorateFields(((JComponent) comp).getComponents());
    }
  }

  public static void decorateFields(Component[] comps) {
    for (Component comp : comps) {
      decorateField(comp);
    }
  }

  /**
   * Same walk as decorateFields(Component[]) over the panel's direct children.
   */
  public static void decorateFields(JPanel panel) {
    for (Component comp : panel.getComponents()) {
      decorateField(comp);
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  //DECORATOR OPTION PANE
  ////////////////////////////////////////////////////////////////////////////
  public static void decoratorOptionPane(JDialog optionPane) {
    // The cast relies on a JDialog's default content pane being a JPanel. Walking the root pane's
    // children reaches the option pane's message, input field and buttons. pack then applies the
    // new preferred sizes, such as the 145 by 45 buttons.
    JPanel contentPane = (JPanel) optionPane.getContentPane();
    contentPane.setBorder(GigaContantsUI.OPTION_BORDER);
    decorateOptionPaneFields(optionPane.getRootPane().getComponents());
    optionPane.pack();
  }

  public static void decorateOptionPaneField(Component comp) {
    // JButton is tested before Container because a button is also a Container; in the reverse
    // order, buttons would only be recolored and recursed into.
    if (comp instanceof JButton) {
      JButton button = (JButton) comp;
      button.setMinimumSize(new Dimension(145, 45));
      button.setPreferredSize(new Dimension(145, 45));
      // Mnemonic 0 clears any keyboard mnemonic.
      button.setMnemonic(0);
      // The action command is compared case-insensitively with the localized yes and ok labels. A
      // match gets the dark style, and every other button, such as no or cancel, gets the default
      // style.
      if (button.getActionCommand().toLowerCase().equals(BundleUtil.getString("ipass.label.yes").toLowerCase())
        || button.getActionCommand().toLowerCase().equals(BundleUtil.getString("ipass.label.ok").toLowerCase())) {
        decoratorDarkButton(button);
      } else {
        decoratorButton(button);
      }
    } else if (comp instanceof JLabel) {
      JLabel label = (JLabel) comp;
      // decoratorLabel runs first, and its background, font and foreground are then overridden;
      // only its border, minimum size, opacity and focus settings remain.
      decoratorLabel(label);
      label.setBackground(GigaContantsUI.BACKGROUND);
      label.setFont(GigaContantsUI.FONT_BUTTON_16);
      label.setForeground(GigaContantsUI.GRAY_109);
    } else if (comp instanceof JTextField) {
      JTextField textField = (JTextField) comp;
      decoratorTextField(textField);
    } else if (comp instanceof Container) {
      // Any other container gets the dialog background and is descended into; the cast requires it
      // to be a JComponent.
      comp.setBackground(GigaContantsUI.BACKGROUND);
      decorateOptionPaneFields(((JComponent) comp).getComponents());
    }
  }

  public static void decorateOptionPaneFields(Component[] comps) {
    for (Component comp : comps) {
      decorateOptionPaneField(comp);
    }
  }

  public static void decorateOptionPaneFields(JPanel panel) {
    for (Component comp : panel.getComponents()) {
      decorateOptionPaneField(comp);
    }
  }
}
