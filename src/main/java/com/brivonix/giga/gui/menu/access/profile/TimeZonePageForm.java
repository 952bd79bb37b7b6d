/*
 * Builds the content of the time-zone chooser: an embedded TimeZoneForm, with its allowed panel
 * and its own buttons hidden, above a save/cancel strip. The three-argument constructor fills the
 * form's link combo from the given list and preselects the current zone before init lays
 * everything out. The inner control reads the combo on save and hands the chosen code to the
 * owning AccessTimeZoneDialog, which then closes.
 */
package com.brivonix.giga.gui.menu.access.profile;

import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.timezone.TimeZoneForm;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.ComboVO;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TimeZonePageForm extends JPanel {

	private static final long serialVersionUID = 485456170046637889L;

	JPanel _panelTz = new JPanel();
	private JPanelSaveCancelGiga _panelButtons = null;

	private AccessTimeZoneDialog _dialog = null;
	
	private TimeZoneForm _timeZoneForm = null;
	
	private TimeZonePageFormControl _c;
	
	public TimeZonePageForm() {
		init();
	}

    /**
     * The timezone must be non-null because its code and name build the preselected ComboVO.
     * JComboBox selects an item only if it equals one already in the list, so this relies on
     * ComboVO's equals matching the entry that fillComboLink added.
     */
    public TimeZonePageForm(List<Timezone> timeZones, Timezone timezone, AccessTimeZoneDialog dialog){
        this._dialog = dialog;
        _panelTz = getTimeZoneForm().getLinkPanel();
        this._timeZoneForm.getController().fillComboLink(timeZones, true);
		this._timeZoneForm.getComboLink().setSelectedItem(new ComboVO(timezone.getCode(),timezone.getName()));
		init();
     }

    
	private void init() {
		// The control must exist before getPanelButtons runs below, since the buttons take it as
		// their listener when they are created.
		this._c = new TimeZonePageFormControl();
		GridBagLayout gridBagLayout = new GridBagLayout();
		this.setLayout(gridBagLayout);
		this.setBackground(GigaContantsUI.BACKGROUND);
        GridBagConstraints gbcTimeZoneForm = new GridBagConstraints();
        gbcTimeZoneForm.gridx = 0;
        gbcTimeZoneForm.gridy = 0;
        gbcTimeZoneForm.weighty = 1;
        gbcTimeZoneForm.weightx = 1;
        gbcTimeZoneForm.fill = GridBagConstraints.BOTH;
        gbcTimeZoneForm.insets = new Insets(10, 20, 0, 20);
        this.add(getTimeZoneForm(), gbcTimeZoneForm );
        
        GridBagConstraints getPanelButtons = new GridBagConstraints();
        getPanelButtons.gridy = 1;
        getPanelButtons.gridx = 0;
        getPanelButtons.insets = new Insets(20, 20, 20, 20);
        getPanelButtons.fill = GridBagConstraints.BOTH;        
        this.add(getPanelButtons(), getPanelButtons);
		
	}

	public TimeZonePageFormControl getControl() {
		return _c;
	}
	
	/**
	 * Swapping the control here does not rewire the cached save and cancel buttons, which keep the
	 * earlier listener.
	 */
	public void setC(TimeZonePageFormControl c) {
		this._c = c;
	}

	public JPanelSaveCancelGiga getPanelButtons() {
		if (this._panelButtons == null) {
			this._panelButtons = new JPanelSaveCancelGiga();
			this._panelButtons.getButtonCancel().addActionListener(this.getControl());
			this._panelButtons.getButtonSave().addActionListener(this.getControl());
		}
		return this._panelButtons;
	}
	
	public TimeZoneForm getTimeZoneForm() {
		if (this._timeZoneForm == null) {
			// The form's own button panel is hidden, so saving and cancelling go through this
			// page's strip instead.
			this._timeZoneForm = new TimeZoneForm(true);
			this._timeZoneForm.hideAllowedPanel();
			this._timeZoneForm.getPanelButtons().setVisible(false);
		}
		return this._timeZoneForm;
	}
	  
	
    public class TimeZonePageFormControl implements ActionListener{

        /**
         * An editable dialog closes only after the user answers YES to the confirmation; any other
         * answer leaves it open. A read-only dialog closes at once.
         */
        public void cancel(){
        	if (!_dialog.isReadOnly()) {
	            if (DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel")) == JOptionPane.YES_OPTION)
	            	_dialog.dispose();
	        } else {
	        	_dialog.dispose();
	        }
        }
        
        /**
         * A ComboVO with a null id counts as no selection: it only shows an error and the dialog
         * stays open. Otherwise the id goes to setTimeZone and the dialog closes. The cast assumes
         * every combo item is a ComboVO.
         */
        public void save(){
        	ComboVO comboVO = (ComboVO)getTimeZoneForm().getComboLink().getSelectedItem();
        	
        	if (comboVO.getId() == null) {
        		DialogGigaUtil.alertError("ipass.hierarchy.selectTimeZone");
        	} else {
        		_dialog.setTimeZone(comboVO.getId());
        		_dialog.dispose();
        	}        	
                
        }
        
		
		@Override
		public void actionPerformed(ActionEvent e) {
            // Only JButton sources are handled, dispatched on the action commands "SAVE" and
            // "CANCEL", and any other command is ignored. These strings must match the commands
            // the save/cancel panel sets on its buttons.
            if (e.getSource() instanceof JButton) {
                String actionCommand = ((JButton) e.getSource()).getActionCommand();
                
                if (actionCommand.equals("SAVE")) {
                	save();
                }
                if(actionCommand.equals("CANCEL")){
                    cancel();
                }
            }			
		}
		
    }		
}
