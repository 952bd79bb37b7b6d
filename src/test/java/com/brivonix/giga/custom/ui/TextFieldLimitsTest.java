package com.brivonix.giga.custom.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The typed-input limits of the client's fields: number fields take digits only, card and code
 * fields only their valid characters, and neither takes more than its length.
 */
public class TextFieldLimitsTest {

	/**
	 * Types as Swing does: the field's key listeners see each key first, and a key they leave
	 * unconsumed replaces the selection, as the text field's typed-key action does.
	 */
	private static void type(final JTextField field, final String text) throws Exception {
		// On the event thread, where the caret follows the inserted text.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (char c : text.toCharArray()) {
					KeyEvent key = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
					for (KeyListener listener : field.getKeyListeners()) {
						listener.keyTyped(key);
					}
					if (!key.isConsumed()) {
						field.replaceSelection(String.valueOf(c));
					}
				}
			}
		});
	}

	@Test
	public void integerFieldTakesDigitsUpToItsLength() throws Exception {
		IntegerJTextFieldGiga field = new IntegerJTextFieldGiga(4);
		type(field, "1a2-3 45");
		assertEquals("1234", field.getText());
	}

	@Test
	public void boundedNumberFieldGivesPastedLettersTheMinimumWhenLeft() throws Exception {
		final IntegerJTextFieldGiga field = new IntegerJTextFieldGiga(5, 1L, 16000L, false);
		// Pasted text passes no typed-key check; the key release and the focus loss see it.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.setText("12a");
				KeyEvent release = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_V, 'v');
				for (KeyListener listener : field.getKeyListeners()) {
					listener.keyReleased(release);
				}
				FocusEvent lost = new FocusEvent(field, FocusEvent.FOCUS_LOST);
				for (FocusListener listener : field.getFocusListeners()) {
					listener.focusLost(lost);
				}
			}
		});
		assertEquals("1", field.getText());
	}

	@Test
	public void validCharFieldTakesOnlyItsCharactersUpToItsLength() throws Exception {
		ValidCharTextFieldGiga field = new ValidCharTextFieldGiga("0123456789ABCDEF", 6);
		type(field, "0aF1:9BC77");
		assertEquals("0F19BC", field.getText());
		field.setValidChars("0123456789");
		field.setText("");
		type(field, "A1");
		assertEquals("1", field.getText());
	}
}
