package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IGigaComponent;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Color;

import javax.swing.JPasswordField;

/**
 * The Class JPasswordFieldGiga.
 */
public class JPasswordFieldGiga extends JPasswordField implements IGigaComponent {

	private static final long serialVersionUID = 6371784890037856431L;

	/** The label component is relation with especific component. */
	private JLabelGiga _labelComponent = null;

	private Color _defaultBackground;
	private Color _defaultForeground;

	/**
	 * Instantiates a new jpassword field giga.
	 */
	public JPasswordFieldGiga() {
		super();
		initCustomUI();
	}

	private void initCustomUI() {
		GigaDecoratorUI.decoratorTextField(this);

		// Defaults are read after decoration, so they are the decorated colors; hasError(false)
		// and setEnabled(true) restore these.
		_defaultBackground = getBackground();
		_defaultForeground = getForeground();

		setEchoChar('*');
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public void hasError(boolean error) {
		// Only the background marks an error; the linked label, if any, gets the same flag.
		if (error) {
			setBackground(GigaContantsUI.WHITE_INVALID_BACKGROUND);
		} else {
			setBackground(_defaultBackground);
		}
		if (getLabelComponent() != null) {
			getLabelComponent().hasError(error);
		}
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
		// Enabling restores the default background, which also clears an error highlight set by
		// hasError.
		if (!enabled) {
			setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			setForeground(GigaContantsUI.DISABLE_FOREGROUND);
		} else {
			setBackground(_defaultBackground);
			setForeground(_defaultForeground);
		}

		// The linked label follows the field's enabled state; with no label set only the field
		// changes.
		if (getLabelComponent() != null) {
			getLabelComponent().setEnabled(enabled);
		}

		super.setEnabled(enabled);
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
		// May be null; every use of it checks for null first.
		_labelComponent = labelComponent;
	}

}
