package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.JSpinnerGigaUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;

/**
 * The Class JSpinnerGiga.
 */
public class JSpinnerGiga extends JSpinner {

	/** The label component is relation with especific component. */
	private JLabelGiga _labelComponent = null;

	private Color _defaultBackground;
	private Color _defaultForeground;

	private static final long serialVersionUID = -3986950558624807098L;

	/**
	 * Constructor.
	 */
	public JSpinnerGiga() {
		super();
		initialize();
	}

	/**
	 * Inits the custom ui.
	 */
	private void initialize() {

		setUI(JSpinnerGigaUI.createUI());

		setBorder(BorderFactory.createEmptyBorder());
		// Requires the editor to be a JSpinner.DefaultEditor; another editor type throws
		// ClassCastException here and in setEnabled.
		JTextField tf = ((JSpinner.DefaultEditor) getEditor()).getTextField();
		GigaDecoratorUI.decoratorTextField(tf);
		
		// Leaves a 10-pixel gap to the right of the text.
		tf.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(), BorderFactory.createEmptyBorder(0, 0, 0, 10)));
		tf.setFont(GigaContantsUI.FONT_TEXT_SPINNER);

		// Taken from the decorated text field and restored on both the spinner and the field when
		// enabled again.
		_defaultBackground = tf.getBackground();
		_defaultForeground = tf.getForeground();

	}

	/**
	 * Gets the label component associate.
	 * 
	 * @return the label component
	 */
	public JLabelGiga getLabelComponent() {
		return _labelComponent;
	}

	/**
	 * Sets the label component associate.
	 * 
	 * @param labelComponent
	 *            the new label component
	 */
	public void setLabelComponent(JLabelGiga labelComponent) {
		_labelComponent = labelComponent;
	}

	/**
	 * Enable or disable this component, depending on the value of the parameter enabled. An enabled component can respond to user input and generate events. Components are enabled by default.
	 * <p>
	 * Note: Disabling a lightweight component does not prevent it from receiving <code>MouseEvent</code>s. (<code>MouseEvent</code>s are normally "consumed" by the component making them
	 * invisible to the containing component. If the component is disabled, the containing component receives the mouse events instead. This behavior allows "Grey Out" functionality, wherein a
	 * lightweight container (e.g JPanel) can contain several components and disable them all in one operation.
	 * {@link AWTEventMulticaster#mouseReleased}, and this is reversed in {@link JComponent#dispatchEvent})
	 * </p>
	 * 
	 * @param enabled
	 *            If true, this component is enabled; otherwise this component is disabled
	 * @see Component#isEnabled
	 */
	@Override
	public void setEnabled(boolean enabled) {
		if (!enabled) {
			// The editor is fetched again on each call because setting a new model can replace it.
			JTextField tf = ((JSpinner.DefaultEditor) getEditor()).getTextField();
			setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			setForeground(GigaContantsUI.DISABLE_FOREGROUND);
			tf.setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			tf.setForeground(GigaContantsUI.DISABLE_FOREGROUND);

		} else {
			JTextField tf = ((JSpinner.DefaultEditor) getEditor()).getTextField();
			setBackground(_defaultBackground);
			setForeground(_defaultForeground);
			tf.setBackground(_defaultBackground);
			tf.setForeground(_defaultForeground);
		}

		// The linked label, if any, follows the enabled state.
		if (getLabelComponent() != null) {
			getLabelComponent().setEnabled(enabled);
		}

		super.setEnabled(enabled);
	}

}
