/*
 * Panel with a CardLayout that shows one added panel at a time, each keyed by the name given to
 * addPanel.
 */
package com.brivonix.giga.custom.ui;

import java.awt.CardLayout;

import javax.swing.JPanel;

public class StackPanel extends JPanel{

	private static final long serialVersionUID = 288967866738272693L;
	
	
	public StackPanel(){
		setLayout(new CardLayout());		
	}
	
	
	public StackPanel(CardLayout cardLayout){
		setLayout(cardLayout);
	}	

	
	public void addPanel(JPanel panel, String name){
		add(panel, name);		
	}
}
