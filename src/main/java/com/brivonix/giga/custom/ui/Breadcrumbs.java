/*
 * Lays out a single row of Crumbs, one per given name, and marks a leading run of them active to
 * show progress through steps. setCrumbActive stores the current index and updates each crumb's
 * state, while next and previous move that index by one within bounds.
 */
package com.brivonix.giga.custom.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Classe que representa o componente de breadcrumbs, são os pequenos botões de passos;
 * 
 *
 */
public class Breadcrumbs extends JPanel 
{
	private static final long serialVersionUID = -7739238516406350007L;
	private List<Crumbs> _crumbsList;
	private int _current = 0;
	


	/**
	 * Create the panel.
	 */
	public Breadcrumbs(String[] crumbs) 
	{
		// Starts at index 0, so only the first crumb is active.
		init(crumbs);
	}

	public Breadcrumbs(String[] crumbs, int index) 
	{
		// The index is set before init runs, because init activates _current.
		this._current = index;
		init(crumbs);
		setCrumbActive(_current);
	}
	
	private void init(String[] crumbs)
	{
		setOpaque(false);
		//layout
		GridBagLayout gridBagLayout = new GridBagLayout();
		this.setLayout(gridBagLayout);
		
		for (int i = 0; i < crumbs.length; i++) {
			String name = crumbs[i];
			boolean last = (crumbs.length - 1) == i;
			this.getCrumbsList().add(CreateCrumb(name, i, last)); 
		
		}
		setCrumbActive(_current);
	}
	
	public void setCrumbActive(int index)
	{
		_current = index;
		for (int i = 0; i < getCrumbsList().size(); i++) {
			Crumbs crumbs = getCrumbsList().get(i);
			// Every crumb up to and including index is active. With index 1 and three names,
			// crumbs 0 and 1 are active and crumb 2 is inactive; a negative index leaves all of
			// them inactive.
			if(i<=index)
			{
				crumbs.setActive();
			}else
			{
				crumbs.setInactive();
			}
			
		}
	}
	
	public void next()
	{
		// Stops at the last crumb. At that point every crumb stays active.
		if(_current<_crumbsList.size()-1)
		{
			_current++;	
			setCrumbActive(_current);
		}
	}
	
	public void previous()
	{
		// Stops at the first crumb, which stays active.
		if(_current>0)
		{
			_current--;	
			setCrumbActive(_current);
		}
	}
	
	public Crumbs CreateCrumb(String name,int position,boolean last)
	{
		GridBagConstraints gbc_breadC = new GridBagConstraints();
		gbc_breadC.insets = new Insets(0, 0, 0, 0);
		gbc_breadC.gridx = position;
		gbc_breadC.gridy = 0;
		// Only the non-last crumbs take extra width, so the last one keeps its preferred size.
		if(!last)
			gbc_breadC.weightx = 1;
		gbc_breadC.weighty = 0;
		gbc_breadC.fill = GridBagConstraints.BOTH;
		
		Crumbs crumb = new Crumbs(name,last);
		
		add(crumb, gbc_breadC);
		return crumb;
		
	}

	public List<Crumbs> getCrumbsList() {
		// The list is created on first use, and init is the first caller.
		if(_crumbsList == null)
			_crumbsList = new ArrayList<Crumbs>();
		return _crumbsList;
	}
	
	public static void main(String[] args) 
	{
		String [] crumbs = {"Usuario","Hieraquia","Adicionais"};
		JFrame frame = new JFrame();
		frame.setSize(920,255);
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(new Breadcrumbs(crumbs));
		frame.setVisible(true);
		
		
	}

}
