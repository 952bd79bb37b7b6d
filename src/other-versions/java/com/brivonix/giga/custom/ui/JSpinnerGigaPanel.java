package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.JSpinnerGigaUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The Class JSpinnerGigaPanel.
 */
public class JSpinnerGigaPanel extends JPanel {

	private static final long serialVersionUID = 265710857963337819L;

	/** The spinner. */
	private JSpinner _spinner;

	/** The label. */
	private JLabel _label;

	/**
	 * Instantiates a new j spinner giga panel.
	 */
	public JSpinnerGigaPanel() {

		_spinner = new JSpinner();
		_label = new JLabel();
		initCustomUI();

		// >>>>> ** Configura a posicao dos components **
		GridBagLayout gridbag = new GridBagLayout();
		// One Insets object serves both cells, so label and spinner each get a 10-pixel left gap.
		Insets insets = new Insets(0, 10, 0, 0);
		GridBagConstraints constraints = new GridBagConstraints();

		// >>>>> ** label **
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.insets = insets;
		// GridBagLayout copies the constraints, so changing gridx afterwards does not move the
		// label.
		gridbag.setConstraints(_label, constraints);

		// >>>>> ** JSpinner**
		constraints.gridx = 1;
		gridbag.setConstraints(_spinner, constraints);

		super.setLayout(gridbag);
		super.setBackground(Color.WHITE);
		
		super.add(_label);
		super.add(_spinner);

	}

	/**
	 * Gets the j label.
	 * 
	 * @return the j label
	 */
	public JLabel getJLabel() {
		return _label;
	}

	/**
	 * Gets the JSpinner.
	 * 
	 * @return the j spinner
	 */
	public JSpinner getJSpinner() {
		// Every call resets the spinner's foreground to light gray.
		_spinner.setForeground(Color.LIGHT_GRAY);
		return _spinner;
	}

	/**
	 * Sets the text.
	 * 
	 * @param text
	 *            the new text
	 */
	public void setText(String text) {
		_label.setText(text);
	}

	/**
	 * Define um Spinner para ser usado no painel..
	 * 
	 * @param spinner
	 *            the new jpinner
	 */
	public void setJpinner(JSpinner spinner) {
		// Null is ignored. The new spinner takes the old one's place in the panel, with its
		// constraints. initCustomUI also replaces the given spinner's model with a new one
		// starting at 0 and resets the label's preferred size.
		if (spinner != null) {
			GridBagConstraints constraints = ((GridBagLayout) getLayout()).getConstraints(_spinner);
			remove(_spinner);
			this._spinner = spinner;
			initCustomUI();
			add(_spinner, constraints);
			revalidate();
			repaint();
		}
	}

	/**
	 * Sets the preferred size jLabel.
	 * 
	 * @param dim
	 *            the new preferred size
	 */
	public void setPreferredSizeJLabel(Dimension dim) {
		if (_label != null && dim != null) {
			_label.setPreferredSize(dim);
		}
	}

	/**
	 * Sets the prefered size JSpinner.
	 * 
	 * @param dim
	 *            the new preferred size
	 */
	public void setPreferredSizeJSpinner(Dimension dim) {
		if (_spinner != null && dim != null) {
			_spinner.setPreferredSize(dim);
		}
	}

	/**
	 * Inits the custom ui.
	 */
	private void initCustomUI() {

		if (_label != null) {
			_label.setFont(GigaContantsUI.FONT_GIGA);
			_label.setBackground(Color.WHITE);
			_label.setForeground(Color.GRAY);
			_label.setOpaque(true);
			_label.setBorder(GigaContantsUI.BORDER_EMPTY);
			_label.setPreferredSize(new Dimension(150, 42));

		}

		if (_spinner != null) {
			_spinner.setBackground(Color.WHITE);
			_spinner.setFont(GigaContantsUI.FONT_GIGA);
			_spinner.setForeground(Color.LIGHT_GRAY);
			_spinner.setUI(JSpinnerGigaUI.createUI());
			_spinner.setBorder(BorderFactory.createEmptyBorder());
			_spinner.setPreferredSize(new Dimension(150, 42));

			// Starts at 0, steps by 1, never goes below 0 and has no upper bound.
			SpinnerNumberModel model = new SpinnerNumberModel();
			model.setMinimum(0);
			model.setStepSize(1);
			model.setValue(0);
			_spinner.setModel(model);
		}
	}

}
