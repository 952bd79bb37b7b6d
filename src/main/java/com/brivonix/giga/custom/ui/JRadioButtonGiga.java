package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IGigaComponent;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * The Class JRadioButtonGiga.
 */
public class JRadioButtonGiga extends JRadioButton implements IGigaComponent {

	private static final long serialVersionUID = -6694797414477693412L;

	Color _defaultBackground;
	Color _defaultForeground;
	Icon _defaultUnseletedIcon;

	JTextFieldGiga _textFieldComponent;

	/**
	 * Instantiates a new JRadioButtonGiga.
	 */
	public JRadioButtonGiga() {
		super();
		initCustomUI();
	}

	/**
	 * Instantiates a new JRadioButtonGiga.
	 * 
	 * @param content
	 *            the content
	 */
	public JRadioButtonGiga(String content) {
		super(content);
		initCustomUI();
	}

	/**
	 * Instantiates a new JRadioButtonGiga.
	 * 
	 * @param content
	 *            the content
	 * @param isChecked
	 *            the is checked
	 */
	public JRadioButtonGiga(String content, boolean isChecked) {
		super(content, isChecked);
		initCustomUI();
	}

	/**
	 * Instantiates a new JRadioButtonGiga.
	 * 
	 * @param action
	 *            the action
	 */
	public JRadioButtonGiga(Action action) {
		super(action);
		initCustomUI();
	}

	/**
	 * Instantiates a new jRadioButtonGiga.
	 * 
	 * @param icon
	 *            the icon
	 * @param selected
	 *            the selected
	 */
	public JRadioButtonGiga(Icon icon, boolean selected) {
		super(icon, selected);
		initCustomUI();
	}

	/**
	 * Instantiates a new jRadioButtonGiga.
	 * 
	 * @param icon
	 *            the icon
	 */
	public JRadioButtonGiga(Icon icon) {
		super(icon);
		initCustomUI();
	}

	/**
	 * Instantiates a new jRadioButtonGiga.
	 * 
	 * @param text
	 *            the text
	 * @param icon
	 *            the icon
	 * @param selected
	 *            the selected
	 */
	public JRadioButtonGiga(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		initCustomUI();
	}

	/**
	 * Instantiates a new jRadioButtonGiga.
	 * 
	 * @param text
	 *            the text
	 * @param icon
	 *            the icon
	 */
	public JRadioButtonGiga(String text, Icon icon) {
		super(text, icon);
		initCustomUI();
	}

	/**
	 * Inits the custom ui.
	 */
	private void initCustomUI() {
		GigaDecoratorUI.decoratorRadioButton(this);

		_defaultBackground = getBackground();
		_defaultForeground = getForeground();
		// The unselected icon starts as the disabled variant; setToGreenUnseleted switches it for
		// later calls to setEnabled(false) and setSelected(false).
		_defaultUnseletedIcon = GigaContantsUI.RADIO_BUTTON_DISABLE_FALSE;

		// Routes every selection change, including one made by a button group, through the
		// overridden setSelected so colors follow the state. The nested call does not loop, since
		// the model already holds that state and fires no further item event.
		addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				JRadioButton radio = (JRadioButton) e.getSource();
				radio.setSelected((e.getStateChange() == ItemEvent.SELECTED));

			}
		});
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public void hasError(boolean error) {
		// No label is linked to this component, so only the background changes.
		if (error) {
			setBackground(GigaContantsUI.WHITE_INVALID_BACKGROUND);
		} else {
			setBackground(_defaultBackground);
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
		if (!enabled) {
			setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			setForeground(GigaContantsUI.DISABLE_FOREGROUND);
			// Disabling also shows the unselected icon; enabling leaves the icon as it is.
			setIcon(_defaultUnseletedIcon);
		} else {
			setBackground(_defaultBackground);
			setForeground(_defaultForeground);
		}

		// The linked text field is touched only when its enabled state differs from the new one.
		if (getTextFieldComponent() != null && getTextFieldComponent().isEnabled() != enabled) {
			getTextFieldComponent().setEnabled(enabled);
		}

		super.setEnabled(enabled);
	}

	/**
	 * Brings this button into the on or off state. Null value of the group will result in just changing of the selection property and no exclusive selection change for the group will be fired.
	 * 
	 * @param selected
	 *            The state to be set for the button
	 */

	@Override
	public void setSelected(boolean selected) {
		// An unselected button uses the same colors as a disabled one.
		if (!selected) {
			setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			setForeground(GigaContantsUI.DISABLE_FOREGROUND);
			setIcon(_defaultUnseletedIcon);
		} else {
			setBackground(_defaultBackground);
			setForeground(_defaultForeground);
		}

		// Selection is forwarded only to a text field that is enabled.
		if (getTextFieldComponent() != null && getTextFieldComponent().isEnabled()) {
			getTextFieldComponent().setSelected(selected);
		}
		super.setSelected(selected);
	}

	/**
	 * Takes effect the next time the button is disabled or unselected; the icon shown now is not
	 * changed.
	 */
	public void setToGreenUnseleted() {
		_defaultUnseletedIcon = GigaContantsUI.RADIO_BUTTON_FALSE;
	}

	/**
	 * Gets the icon when button is unselected.
	 * 
	 * @return the icon
	 */
	public Icon getDefaultUnseletedIcon() {
		return _defaultUnseletedIcon;
	}

	/**
	 * Gets the text field component associate.
	 * 
	 * @return the text field component
	 */
	public JTextFieldGiga getTextFieldComponent() {
		return _textFieldComponent;
	}

	/**
	 * Sets the text field component associate.
	 * 
	 * @param textFieldComponent
	 *            the new text field component
	 */
	public void setTextFieldComponent(JTextFieldGiga textFieldComponent) {
		_textFieldComponent = textFieldComponent;
	}

}
