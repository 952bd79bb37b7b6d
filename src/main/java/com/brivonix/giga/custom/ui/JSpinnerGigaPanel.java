/*
 * Panel that shows a label and a number spinner side by side, both given the shared font, a white
 * background and a preferred size of 150 by 42. initCustomUI styles whichever label and spinner
 * the fields currently hold and gives the spinner a new non-negative integer model. It runs once
 * in the constructor and again whenever setJpinner swaps the spinner, and the swap reuses the old
 * spinner's grid constraints.
 */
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

public class JSpinnerGigaPanel extends JPanel{

	private static final long serialVersionUID = 265710857963337819L;
	/**
	 * Created by the field initializers before the constructor body runs, so initCustomUI finds
	 * both components non-null.
	 */
	private JSpinner _spinner = new JSpinner();
	private JLabel _label = new JLabel();		
	
	public JSpinnerGigaPanel() {
		initCustomUI();
		
		GridBagLayout gridbag = new GridBagLayout();
	    // Puts a 10-pixel gap to the left of each component.
	    Insets insets = new Insets(0, 10, 0, 0);
	    GridBagConstraints constraints = new GridBagConstraints();
	    constraints.gridx = 0;
        constraints.gridy = 0;
	    constraints.gridwidth = 1;
	    constraints.gridheight = 1;
	    constraints.insets = insets;
        // GridBagLayout keeps its own copy, so the same constraints object can then be moved to
        // column 1 for the spinner.
        gridbag.setConstraints(_label, constraints);
        constraints.gridx = 1;
        gridbag.setConstraints(_spinner, constraints);
	    
        super.setLayout(gridbag);
        super.setBackground(Color.WHITE);
        super.add(_label);
        super.add(_spinner);
        
	}
	
	public JLabel getJLabel(){
		return _label;
	}
	
	public JSpinner getJSpinner(){
		// Resets the foreground to light gray on every call; getSpinner returns the same component
		// without doing so.
		_spinner.setForeground(Color.LIGHT_GRAY);
		return _spinner;
	}
	
	public void setText(String str){
		_label.setText(str);
	}
	
	public void setJpinner(JSpinner spinner)
	{
		// A null spinner is ignored. Otherwise the new spinner takes the old one's place in the
		// panel, the label is restyled too, and the new spinner gets a fresh model, so its previous
		// model and value are dropped.
		if(spinner != null)
		{
			// Read before remove, because removing the component also drops its entry from the
			// layout.
			GridBagConstraints constraints = ((GridBagLayout) getLayout()).getConstraints(_spinner);
			remove(_spinner);
			this._spinner = spinner;
			initCustomUI();
			add(_spinner, constraints);
			revalidate();
			repaint();
		}
	}
	
	public void setPreferredSizeJLabel(Dimension dim)
	{
		if(_label != null && dim != null)
			_label.setPreferredSize(dim);
	}
	
	public void setPreferredSizeJSpinner(Dimension dim)
	{
		if(_spinner != null && dim != null)
		{
			_spinner.setPreferredSize(dim);
		}
	}
	
	public JSpinner getSpinner() {
		return _spinner;
	}	
	
	private void initCustomUI() {
		
		if(_label != null)
		{
			_label.setFont(GigaContantsUI.FONT_GIGA);
			_label.setBackground(Color.WHITE);
			_label.setForeground(Color.GRAY);
			_label.setOpaque(true);
			_label.setBorder(GigaContantsUI.BORDER_EMPTY);
			_label.setPreferredSize(new Dimension(150, 42));
		}
		
		if(_spinner != null)
		{
			_spinner.setBackground(Color.WHITE);
			_spinner.setFont(GigaContantsUI.FONT_GIGA);
			_spinner.setForeground(Color.LIGHT_GRAY);
			_spinner.setUI(JSpinnerGigaUI.createUI());
			_spinner.setBorder(BorderFactory.createEmptyBorder());
			
			_spinner.setPreferredSize(new Dimension(150, 42));
			
			// Minimum 0, step 1, start value 0 and no maximum, so the spinner accepts 0, 1, 2 and
			// upward; any earlier model on the spinner is replaced.
			final SpinnerNumberModel model = new SpinnerNumberModel();
	        model.setMinimum(0);
	        model.setStepSize(1);
	        model.setValue(0);
	        _spinner.setModel(model);	        
		}
	}

}
