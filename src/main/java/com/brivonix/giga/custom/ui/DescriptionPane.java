/*
 * Stacks a label above a text area that scrolls only vertically, in a grid-bag layout where the
 * text area takes the extra space. Both children are built lazily by their getters. The
 * constructor, getDescription and setDescription reach them only through those getters, so each
 * child is created once whatever the call order.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Labelled multi-line description field of the forms, holding at most 255 characters.
 */
public class DescriptionPane extends JPanel {

	private static final long serialVersionUID = -3279417212375941146L;

	private static final int MAX_SIZE = 255;

	private JLabelGiga _labelDescription = null;

	private JTextAreaGiga _textDescription = null;

	public DescriptionPane() {
		setOpaque(false);
		setLayout(new GridBagLayout());

		GridBagConstraints gbcLabel = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(0, 0, 5, 0),
				GridBagConstraints.HORIZONTAL);
		gbcLabel.weightx = 1.;
		add(getLabelDescription(), gbcLabel);

		GridBagConstraints gbcText = CommonGuiUtil.getGridBagConstraints(0, 1, null);
		gbcText.weightx = 1.;
		// Only this cell has vertical weight, so extra height goes to the scroll pane and the
		// label row keeps its natural height.
		gbcText.weighty = 1.;
		JScrollPane scroll = new JScrollPaneGiga(getTextDescription(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// Fixed here: the wrapped text area's own preferred width follows its current width, which
		// made the form's column narrower at each new layout.
		scroll.setPreferredSize(scroll.getPreferredSize());
		add(scroll, gbcText);
	}

	public JLabel getLabelDescription() {
		if (_labelDescription == null) {
			_labelDescription = new JLabelGiga(BundleUtil.getString("ipass.label.description"));
		}
		return _labelDescription;
	}

	public JTextArea getTextDescription() {
		if (_textDescription == null) {
			_textDescription = new JTextAreaGiga();
			// The document is replaced before any text is entered, so all text, including
			// setDescription's, passes through it.
			_textDescription.setDocument(new TextFieldSize(MAX_SIZE));
			// Four rows set the preferred height that the scroll pane's fixed preferred size
			// records.
			_textDescription.setRows(4);
		}
		return _textDescription;
	}

	public String getDescription() {
		return getTextDescription().getText();
	}

	public void setDescription(String description) {
		getTextDescription().setText(description);
	}
}
