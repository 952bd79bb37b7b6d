/*
 * Lays out the enrolment content as a single-column grid: the picture on row 0, the message label
 * stretched across row 1 and the button panel on row 2. Each child is created on the first getter
 * call and kept in its field, so the constructor and later callers get the same instance.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Content of the enrolment dialog: the finger picture, the step message below it and the cancel
 * button.
 */
public class EnrollFingerPrintPanel extends JPanel {

	private static final long serialVersionUID = 3318934411071675020L;

	private PanelFingerPrintImage _panelImage = null;
	private JLabelGiga _labelMessage = null;
	private JPanelSaveCancelGiga _panelButtons = null;

	public EnrollFingerPrintPanel() {
		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.BACKGROUND);

		// One constraints object is reused for all three rows, so row 2 resets the fill and insets
		// that were changed for row 1.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		add(getPanelImage(), gbc);

		gbc.gridy = 1;
		// Horizontal fill with a weight of 1 gives the label the full width, so centred text stays
		// centred when the dialog widens.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.insets = new Insets(2, 5, 2, 5);
		add(getLabelMessage(), gbc);

		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		add(getPanelButtons(), gbc);
	}

	public PanelFingerPrintImage getPanelImage() {
		if (_panelImage == null) {
			_panelImage = new PanelFingerPrintImage();
			_panelImage.setOpaque(false);
			// The panel paints its image at 370x300.
			_panelImage.setPreferredSize(new Dimension(370, 300));
			// With the minimum equal to the preferred size, the grid layout does not shrink the
			// picture when space is short.
			_panelImage.setMinimumSize(new Dimension(370, 300));
		}
		return _panelImage;
	}

	public JLabelGiga getLabelMessage() {
		if (_labelMessage == null) {
			_labelMessage = new JLabelGiga();
			_labelMessage.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return _labelMessage;
	}

	public JButtonGiga getButtonCancel() {
		return getPanelButtons().getButtonCancel();
	}

	private JPanelSaveCancelGiga getPanelButtons() {
		if (_panelButtons == null) {
			_panelButtons = new JPanelSaveCancelGiga();
			// The enrolment saves on its own when the controller reports success; only cancel is
			// offered.
			_panelButtons.getButtonSave().setVisible(false);
		}
		return _panelButtons;
	}
}
