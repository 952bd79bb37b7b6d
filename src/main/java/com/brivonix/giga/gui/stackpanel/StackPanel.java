/*
 * A JPanel on a CardLayout, either new or passed in, whose addPanel registers each child panel
 * under a string name the layout uses to select it.
 */
package com.brivonix.giga.gui.stackpanel;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * Aqui controla todas os stack panel
 */
public class StackPanel extends JPanel {

	private static final long serialVersionUID = 288967866738272693L;

	public StackPanel() {
		setLayout(new CardLayout());
	}

	public StackPanel(CardLayout cardLayout) {
		setLayout(cardLayout);
	}

	public void addPanel(JPanel jpanel, String pos) {
		add(jpanel, pos);
	}
}
