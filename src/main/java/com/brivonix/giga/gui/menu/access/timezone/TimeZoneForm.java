/*
 * Builds the timezone editing panel: one GridBagLayout row holds the allowed-timezone panel, the
 * link panel and the link's second panel, with save and cancel buttons below. Each constructor
 * creates the TimezoneFormControl before init, because init's lazy getters pass that controller to
 * both sub-forms and register it as the buttons' listener. The hideAllow flag decides whether the
 * first column gets a panel. setFields and cleanFields only forward to the controller.
 */
package com.brivonix.giga.gui.menu.access.timezone;

import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.timezone.control.TimezoneFormControl;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class TimeZoneForm extends JPanel implements ICrudForm {

	private static final long serialVersionUID = 1548462567951846291L;

	private TimeZoneAllowedForm _timeZoneAllowedForm = null;
	private TimeZoneLinkForm _timeZoneLinkForm = null;
	private JPanelSaveCancelGiga _panelButtons = null;
	private boolean _hideAllow = false;
	/**
	 * Set only by the dialog constructor; it stays null for the other two constructors.
	 */
	private TimeZonesDialog _dialog = null;
	
	private TimezoneFormControl _c;

	public TimeZoneForm() {
		_c = new TimezoneFormControl(this);
		init();
	}
	public TimeZoneForm(boolean hideAllow) {
		_c = new TimezoneFormControl(this);
		// Must be set before init, which reads it to pick the column widths and to decide whether
		// to add the allowed panel.
		_hideAllow = hideAllow;
		init();
	}
	public TimeZoneForm(TimeZonesDialog dialog) {
		_dialog = dialog;
		_c = new TimezoneFormControl(this);
		init();
	}
	
	private void init() {
		this.setBackground(GigaContantsUI.BACKGROUND);

		GridBagLayout gridBagLayout = new GridBagLayout();
		// GridBagLayout treats columnWidths as minimum widths. With the allowed panel hidden,
		// column 0 shrinks to nothing, while columns 1 and 2 keep their 225 and 400 pixels.
		if(!_hideAllow)
			gridBagLayout.columnWidths = new int[]{255, 225, 400};
		else
			gridBagLayout.columnWidths = new int[]{0, 225, 400};
		
		this.setLayout(gridBagLayout);

		if(!_hideAllow) { // the allowed panel is only added when not hidden
			GridBagConstraints gbcTimezoneAllowPanel = new GridBagConstraints();
			gbcTimezoneAllowPanel.anchor = GridBagConstraints.NORTH;
			gbcTimezoneAllowPanel.gridy = 0;
			gbcTimezoneAllowPanel.gridx = 0;
			gbcTimezoneAllowPanel.weighty = 1;
			gbcTimezoneAllowPanel.insets = new Insets(10, 20, 0, 20);
			gbcTimezoneAllowPanel.fill = GridBagConstraints.HORIZONTAL;
			
			this.add(getTimeZoneAllowedForm().getTimezoneAllowPanel(), gbcTimezoneAllowPanel);
		} 
		
		GridBagConstraints gbcLinkPanel = new GridBagConstraints();
		gbcLinkPanel.anchor = GridBagConstraints.NORTH;
		gbcLinkPanel.gridy = 0;
		gbcLinkPanel.gridx = 1;
		gbcLinkPanel.weighty = 1;
		gbcLinkPanel.insets = new Insets(10, 0, 0, 20);
		gbcLinkPanel.fill = GridBagConstraints.HORIZONTAL;
		this.add(getTimeZoneLinkForm().getLinkPanel(), gbcLinkPanel);
		
		GridBagConstraints gbcLinkSecondPane = new GridBagConstraints(); // ui secondary panel
		gbcLinkSecondPane.anchor = GridBagConstraints.NORTH;
		gbcLinkSecondPane.gridy = 0;
		gbcLinkSecondPane.gridx = 2;
		// Only this column has weightx, so all width beyond the 255+225+400 minimums goes to the
		// second link panel.
		gbcLinkSecondPane.weightx = 1;
		if(!_hideAllow) {
			gbcLinkSecondPane.insets = new Insets(10, 0, 0, 20);
		} else {
			gbcLinkSecondPane.insets = new Insets(10, 0, 0, 0);
		}
		gbcLinkSecondPane.fill = GridBagConstraints.BOTH;
		this.add(getTimeZoneLinkForm().getLinkSecondPanel(), gbcLinkSecondPane);
		
		GridBagConstraints gbcButtons = new GridBagConstraints();
		gbcButtons.anchor = GridBagConstraints.EAST;
		gbcButtons.gridwidth = 3;
		// Rows 1 and 2 hold nothing and collapse, so gridy 3 puts the buttons directly under the
		// panels; gridwidth 3 spans all columns.
		gbcButtons.gridy = 3;
		gbcButtons.gridx = 0;
		gbcButtons.insets = new Insets(20, 20, 25, 20);
		gbcButtons.fill = GridBagConstraints.BOTH;
		this.add(getPanelButtons(), gbcButtons);
	}
	
	/**
	 * hideAllowedPanel.
	 *
	 */
	public void hideAllowedPanel() {
		// If the form was built with hideAllow, this is the first call that creates the allowed
		// sub-form, since init never asked for it.
		getTimeZoneAllowedForm().getTimezoneAllowPanel().setVisible(false);
		GridBagLayout gridBagLayout = (GridBagLayout)this.getLayout();
		// Writes into the layout's own columnWidths array, the same one init assigned.
		gridBagLayout.columnWidths[0] = 0;
		
		getTimeZoneLinkForm().getLinkSecondPanel().getInsets(new Insets(10, 20, 0, 20));
	}
	
	/**
	 * getTimeZoneAllowedForm.
	 *
	 * @return TimeZoneAllowedForm
	 */
	public TimeZoneAllowedForm getTimeZoneAllowedForm() {
		if(_timeZoneAllowedForm == null) {
			_timeZoneAllowedForm = new TimeZoneAllowedForm(this.getController());
		}
		return _timeZoneAllowedForm;
	}

	/**
	 * getTimeZoneLinkForm.
	 *
	 * @return TimeZoneLinkForm
	 */
	public TimeZoneLinkForm getTimeZoneLinkForm() {
		if(_timeZoneLinkForm == null) {
			_timeZoneLinkForm = new TimeZoneLinkForm(this.getController());
		}
		return _timeZoneLinkForm;
	}
	
	/**
	 * getLinkPanel.
	 *
	 * @return JPanel
	 */
	public JPanel getLinkPanel() {
		return getTimeZoneLinkForm().getLinkPanel();
	}
	
	/**
	 * getPanelButtons.
	 *
	 * @return JPanel
	 */
	public JPanel getPanelButtons() {
		if (_panelButtons == null) {
			_panelButtons = new JPanelSaveCancelGiga();
			// Both buttons share the controller as their ActionListener.
			_panelButtons.getButtonSave().addActionListener(this.getController());
			_panelButtons.getButtonCancel().addActionListener(this.getController());
		}
		return _panelButtons;
	}
	
	public TimeZonesDialog getDialog() {
		return _dialog;
	}
	
	@Override
	public void setFields(Object obj) {
		// Delegates to the controller. TimeZoneDialogControl calls this with the Timezone being
		// edited, and with null after a confirmed cancel.
		this.getController().setFields(obj);
	}
	@Override
	public void cleanFields() {
		this.getController().cleanFields();
	}
	
	public JComboBoxGiga getComboLink() {
		return getTimeZoneLinkForm().getComboLink();
	}
	public TimezoneFormControl getController() {
		return _c;
	}
}
