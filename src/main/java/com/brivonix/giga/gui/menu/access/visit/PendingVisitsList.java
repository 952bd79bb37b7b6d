/*
 * Shows a modal, fixed-size dialog listing pending visits in a ListPane whose add button is
 * hidden. The content pane, the list pane and the controller are each created lazily, once; a
 * single PendingVisitsListPanelControl instance drives the list pane and also listens to the
 * window's events.
 */
package com.brivonix.giga.gui.menu.access.visit;

import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.menu.access.visit.control.PendingVisitsListPanelControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Visit;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class PendingVisitsList extends JDialog
{
	private static final long serialVersionUID = -5775298498398778571L;
	private ListPane _pendingVisitsPanel = null;
	private PendingVisitsListPanelControl _controller = null;
	private JPanel _contentPane = null;

	public PendingVisitsList( JFrame frame )
	{
		super( frame );
		init();
		// Runs after init(), which centred the dialog on the screen, so the dialog ends up centred
		// over the given frame instead.
		this.setLocationRelativeTo( frame );
	}

	private void init()
	{
		setTitle( BundleUtil.getString( "ipass.visit.dialog.list.title" ) );	
		this.setSize( 1024, 650 );
		this.setContentPane( getJContentPane() );
		this.setResizable( false );
		this.setLocationRelativeTo( null );
		this.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
		this.setModal(true);
		this.addWindowListener(getController());
	}

	private JPanel getJContentPane()
	{
		if ( _contentPane == null )
		{
			_contentPane = new JPanel();
			_contentPane.setBackground( GigaContantsUI.BACKGROUND );

			GridBagConstraints gridBagConstraint = CommonGuiUtil.getGridBagConstraints( 0, 0, new Insets( 0, 0, 0, 0 ) );
			// Weights of 1 let the list pane take all extra space in the single grid cell, while
			// ipadx widens it by 36 pixels beyond its preferred width.
			gridBagConstraint.ipadx = 36;
			gridBagConstraint.weightx = 1.0;
			gridBagConstraint.weighty = 1.0;
			gridBagConstraint.anchor = GridBagConstraints.NORTHEAST;

			_contentPane.setLayout(new GridBagLayout());
			_contentPane.add( getPendingVisitsPanel(), gridBagConstraint );
		}
		return _contentPane;
	}

	public ListPane getPendingVisitsPanel()
	{
		if(_pendingVisitsPanel == null)
		{
			_pendingVisitsPanel = new ListPane("ipass.visit.dialog.list.title", getController(), false);
			_pendingVisitsPanel.getButtonAdd().setVisible(false);
			// Loads the list as soon as the pane is first built, using an empty Visit as the
			// argument.
			_pendingVisitsPanel.loadData( new Visit() );
		}
		return _pendingVisitsPanel;
	}

	public PendingVisitsListPanelControl getController()
	{
		if(_controller == null) {
			_controller = new PendingVisitsListPanelControl(this);
		}
		return _controller;
	}
}
