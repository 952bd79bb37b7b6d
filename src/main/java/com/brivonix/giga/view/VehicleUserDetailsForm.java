/*
 * Shows a dialog with a title, a table of groups built over a list this dialog holds, a photo pane
 * and a close button. Each component is made by its getter on first call and cached. init asks
 * only for the details panel and the close button, and those getters build the rest. The photo
 * pane is given a VehicleUserFormControl built around the user form from the constructor, and its
 * delete, camera and upload buttons are taken out of its button panel.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.PhotoManagerPane;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.VehicleUserFormControl;
import com.brivonix.giga.gui.table.common.VehicleDetailsGroupTable;
import com.brivonix.giga.gui.table.common.VehicleDetailsGroupTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class VehicleUserDetailsForm extends JDialog 
{

	private static final long						serialVersionUID = 2150618529264190588L;
	
	private JLabelTitleGiga							_lblTitleDetails				= null;
	
	private JPanel									_panelDetails					= null;
	
	private JLabelGiga								_lblPhotos						= null;
	private PhotoManagerPane						_photoManagerPane				= null;
	
	private JPanel									_panelGroups					= null;
	private JScrollPaneGiga							_scrollPaneGroups				= null;
	private VehicleDetailsGroupTable				_vehicleDetailsGroupTable		= null;
	private List<Object>							_listVehicleDetailsGroups		= null;
	private VehicleDetailsGroupTableModel			_vehicleDetailsGroupTableModel	= null;
	
	private VehicleUserFormControl					_vehicleUserFormControl			= null;
	
	/**
	 * Null when the no-arg constructor is used; getVehicleByUserFormControl then passes null to
	 * the controller.
	 */
	private VehicleUserForm							_vehicleUserForm				= null;
	
	private JPanel									_panelPhoto						= null;
	
	private JButtonGiga 							_btnClose						= null;
	
	public static void main(String[] args) 
	{
		final VehicleUserDetailsForm _panel = new VehicleUserDetailsForm();
		_panel.setVisible(true);
	}
	
	
	public VehicleUserDetailsForm()
	{
		super();
		init();
	}
	
	
	public VehicleUserDetailsForm(JPanel userForm)
	{
		// The panel must be a VehicleUserForm, or this cast throws ClassCastException.
		this._vehicleUserForm = (VehicleUserForm) userForm;
		
		setModal(true);
		init();
		
		// Centring comes after init because setLocationRelativeTo uses the size that init sets
		// (760 by 645).
		setLocationRelativeTo(_vehicleUserForm.getUserDialog());
	}
	
	
	/**
	 * Row 0 holds the details panel. Row 1 holds the close button, with fill NONE so it keeps its
	 * 155 by 50 size. Its 550-pixel left inset pushes it right: 550 + 155 + 20 right inset = 725
	 * of the 760-pixel width.
	 */
	private void init()
	{
		setSize(760, 645);
		setResizable(false);
		setLayout(new GridBagLayout());
		setTitle(BundleUtil.getString("ipass.vehicle.share.form.title"));
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		setBackground(GigaContantsUI.BACKGROUND_PANEL);
		
		GridBagConstraints gc = new GridBagConstraints();
		
		gc.fill = GridBagConstraints.BOTH;
		gc.insets= new Insets(20,20,20,20);
		gc.gridx = 0;
		gc.gridy = 0;
		add(getPanelDetails(), gc);
		
		
		gc.insets= new Insets(0,550,20,20);
		gc.gridy = 1;
		gc.fill = GridBagConstraints.NONE;
		add(getButtonClose(), gc);
	}
	
	/**
	 * The title goes in row 0 and the groups table in row 1 of column 0. The photo panel sits in
	 * column 1, spans rows 0 to 3, and has weighty 1.0 so it takes any extra height. The title's
	 * insets are replaced before each later add.
	 */
	public JPanel getPanelDetails() 
	{
		if (_panelDetails == null)
		{
			_panelDetails = new JPanel();
			_panelDetails.setLayout(new GridBagLayout());
			_panelDetails.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(10,20,0,0);
			gc.gridx = 0;
			gc.gridy = 0;
			_panelDetails.add(getLabelTitleDetails(), gc);
			
			gc.insets = new Insets(10,20,20,20);
			gc.gridx = 0;
			gc.gridy = 1;
			gc.gridwidth = 1;
			_panelDetails.add(getPanelGroups(), gc);
			
			
			gc.insets = new Insets(0,0,0,0);
			gc.gridx = 1;
			gc.gridy = 0;
			gc.gridwidth = 1;
			gc.gridheight = 4;
			gc.weighty = 1.0d;
			gc.anchor = GridBagConstraints.NORTH;
			_panelDetails.add(getPanelPhoto(), gc);
		}
		return _panelDetails;
	}
	
	
	public JLabelTitleGiga getLabelTitleDetails()
	{
		if (_lblTitleDetails == null)
		{
			_lblTitleDetails = new JLabelTitleGiga();
			_lblTitleDetails.setText(BundleUtil.getString("ipass.vehicle.share.form.title"));
		}
		return _lblTitleDetails;
	}
	
	
	/**
	 * The label's gridy is left at its default, so it takes the first row of column 2. The photo
	 * pane goes below it in row 2, with a 200-pixel bottom inset. The label's preferred width of
	 * 171 matches the pane's 171-pixel image size.
	 */
	public JPanel getPanelPhoto()
	{
		if (_panelPhoto == null)
		{
			_panelPhoto = new JPanel();
			_panelPhoto.setLayout(new GridBagLayout());
			_panelPhoto.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(11,0,0,20);
			gc.gridx = 2;
			_panelPhoto.add(getLabelPhotos(), gc);
			
			gc.insets = new Insets(0,0,200,20);
			gc.weightx = 0.4;
			gc.gridwidth = 1;
			gc.gridy = 2;
			_panelPhoto.add(getPhotoManagerPane(), gc);
		}
		return _panelPhoto;
	}
	
	
	public JLabelGiga getLabelPhotos()
	{
		if (_lblPhotos == null)
		{
			_lblPhotos = new JLabelGiga();
			_lblPhotos.setText(BundleUtil.getString("ipass.vehicle.share.form.photos"));
			_lblPhotos.setForeground(Color.WHITE);
			_lblPhotos.setBackground(GigaContantsUI.TABLE_HEADER_COLOR);
			_lblPhotos.setPreferredSize(new Dimension(171, 35));
		}
		return _lblPhotos;
	}
	
	
	
	public PhotoManagerPane getPhotoManagerPane() 
	{
		if(_photoManagerPane == null)
		{
			// After building the pane with the 171 by 171 default vehicle image, this removes the
			// delete, camera and upload buttons from its button panel, so they do not appear in
			// this dialog.
			_photoManagerPane = new PhotoManagerPane(getVehicleByUserFormControl(), GigaContantsUI.PROFILE_VEHICLE_LARGE.getImage(), 171, 171);
			_photoManagerPane.getButtonsPanel().remove(_photoManagerPane.getDeleteButton());
			_photoManagerPane.getButtonsPanel().remove(_photoManagerPane.getCamButton());
			_photoManagerPane.getButtonsPanel().remove(_photoManagerPane.getUploadButton());
		}
		return _photoManagerPane;
	}
	
	
	public VehicleUserFormControl getVehicleByUserFormControl()
	{
		if(_vehicleUserFormControl == null)
		{
			// The controller is created once, around the user form passed to the constructor, and
			// shared by later calls.
			_vehicleUserFormControl = new VehicleUserFormControl(_vehicleUserForm);
		}
		return _vehicleUserFormControl;
	}
	
	
	
	public JPanel getPanelGroups()
	{
		if(_panelGroups == null)
		{
			_panelGroups = new JPanel();
			_panelGroups.setLayout(new BorderLayout());
			// Added without a constraint, so BorderLayout puts the scroll pane in the centre and
			// the groups table fills the panel.
			_panelGroups.add(getScrollPaneGroups());
		}
		return _panelGroups;
	}
	
	
	public JScrollPaneGiga getScrollPaneGroups()
	{
		if(_scrollPaneGroups == null)
		{
			_scrollPaneGroups = new JScrollPaneGiga(getVehicleDetailsGroupTable());
		}
		return _scrollPaneGroups;
	}
	
	
	
	public VehicleDetailsGroupTable getVehicleDetailsGroupTable()
	{
		if(_vehicleDetailsGroupTable == null)
		{
			_vehicleDetailsGroupTable = new VehicleDetailsGroupTable(getVehicleDetailsGroupTableModel());
		}
		return _vehicleDetailsGroupTable;
	}
	
	
	
	public VehicleDetailsGroupTableModel getVehicleDetailsGroupTableModel()
	{
		if(_vehicleDetailsGroupTableModel == null)
		{
			// Asking for the table creates the list from getListGroups first, then this model over
			// it, then the table.
			_vehicleDetailsGroupTableModel = new VehicleDetailsGroupTableModel(getListGroups());
		}
		return _vehicleDetailsGroupTableModel;
	}
	
	
	public List<Object> getListGroups()
	{
		if(_listVehicleDetailsGroups == null)
		{
			_listVehicleDetailsGroups = new ArrayList<Object>();
		}
		return _listVehicleDetailsGroups;
	}
	
	
	public JButtonGiga getButtonClose()
	{
		if (_btnClose == null)
		{
			_btnClose = new JButtonGiga();
			_btnClose.setText(BundleUtil.getString("ipass.search.dialog.button.close"));
			// Minimum and preferred sizes are both 155 by 50, so the cell with fill NONE shows the
			// button at that size.
			_btnClose.setMinimumSize(new Dimension(155, 50));
			_btnClose.setPreferredSize(new Dimension(155, 50));
			_btnClose.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent event)
				{
					// dispose hides and releases the dialog; for a modal dialog this also lets the
					// setVisible call that showed it return.
					dispose();
				}
			});
		}
		return _btnClose;
	}
}
