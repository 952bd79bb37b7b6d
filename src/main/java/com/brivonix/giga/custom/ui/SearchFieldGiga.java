/*
 * Builds a search bar: a text field that stretches with the panel's width and a fixed 35x35
 * magnifier button to its right, on one GridBagLayout row. The two children are built lazily by
 * their getters, but both constructors run init, which builds them, so the methods that read the
 * fields directly find them set. Error and enabled state are passed on to the text field.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IGigaComponent;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * @description Panel de búsqueda
 */
public class SearchFieldGiga extends JPanel implements IGigaComponent{
	private static final long serialVersionUID = -3076894727167047468L;
	private JTextFieldGiga _textFieldSearch = null;
	private JButtonGiga _buttonSearch = null;
	/**
	 * Constructor por defecto
	 */
	public SearchFieldGiga() {
		super();
		init();
	}

	/**
	 * Constructor pasándole un ActionListener
	 * @param action
	 */
	public SearchFieldGiga(Action action) {
		super();
		init();
		// init runs first because the listener is added to the button that init created.
		setButtonSearchAction(action);
	}
	
	private void init() {
		setLayout(new GridBagLayout());
		
		// gbc field search
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The field takes all extra width, while the button at column 1 has weight 0 and keeps its
		// preferred size.
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		add(getTextFieldSearch(), gbc);
		
		// gbc button search
		gbc.gridx = 1;
		gbc.weightx = 0.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		add(getButtonSearch(), gbc);
	}
	
	public JTextFieldGiga getTextFieldSearch() {
		if (_textFieldSearch == null) {
			_textFieldSearch = new JTextFieldGiga();
			_textFieldSearch.setPreferredSize(new Dimension(490, 35));
			_textFieldSearch.setPlaceholder("BUSCAR");
			// Building the field also builds the button, which the field is given as its button
			// component.
			_textFieldSearch.setButtonComponent(getButtonSearch());
		}
		return _textFieldSearch;
	}
	
	public JButtonGiga getButtonSearch() {
		if (_buttonSearch == null) {
			_buttonSearch = new JButtonGiga(GigaContantsUI.BUTTON_MAGNIFIER);
			_buttonSearch.setPreferredSize(new Dimension(35, 35));
		}
		return _buttonSearch;
	}
	
	
	public void setButtonSearchAction(ActionListener action) {
		_buttonSearch.addActionListener(action);
	}
	
	public String getSearchText() {
		return getTextFieldSearch().getText();
	}
	
	public void cleanSearchText() {
		getTextFieldSearch().setText("");
	}

	@Override
	public void hasError(boolean error) {
		_textFieldSearch.hasError(error);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		_textFieldSearch.setEnabled(enabled);
	    super.setEnabled(enabled);
	}
}
