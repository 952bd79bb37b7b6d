package com.brivonix.gigautil.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for text fields that holds at most a given number of characters: an insertion that
 * would pass that length is refused.
 */
public class TextFieldSize extends PlainDocument {

	private static final long serialVersionUID = 8167461393924358734L;

	private int _maxSize;

	public TextFieldSize(int maxSize) {
		_maxSize = maxSize;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null || getLength() + str.length() > _maxSize) {
			return;
		}
		super.insertString(offs, str, a);
	}
}
