/*
 * A modal camera-settings dialog. A titled panel holds a camera combo and a resolution combo, with
 * a save/cancel button bar below it. Each component is built by its getter on first call, and init
 * places the panel and the bar in a two-row GridBagLayout. Both buttons report to one
 * ConfigCamDialogControl, created with this dialog and returned by getConfigCamDialogControl.
 * Closing the window from its frame asks for confirmation and disposes of the dialog only on a
 * yes.
 */
package com.brivonix.giga.gui.menu.config.camera;

import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.config.camera.control.ConfigCamDialogControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class ConfigCamDialog extends JDialog {
	private static final long serialVersionUID = -721871351017097552L;
	private JPanel _panelConfigCam = null;
	private JLabelTitleGiga _titleConfigCam = null;
	private JLabelGiga _labelCam = null;
	private JComboBoxGiga _comboCam = null;
	private JLabelGiga _labelResolution = null;
	private JComboBoxGiga _comboResolution = null;
	private JPanelSaveCancelGiga _saveCancelGiga = null;
	/**
	 * The single controller that listens to both the save and the cancel button.
	 */
	private ConfigCamDialogControl _configCamDialogControl = null;

    public ConfigCamDialog(MainFrame mainFrame){
    	super(mainFrame);
        init();
        // Centres the dialog over the main frame, replacing the screen-centring done with null
        // inside init.
        setLocationRelativeTo(mainFrame);
    }

    private void init(){
    	setTitle(BundleUtil.getString("ipass.cam.dialog.title"));
    	// The size is fixed at 1000x251 and resizing is off, so the GridBag weights only share out
    	// this fixed width.
    	setSize(1000, 251);
    	setResizable(false);
    	setLocationRelativeTo(null);
    	// DO_NOTHING_ON_CLOSE leaves the close button entirely to the listener added next.
    	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowEvents(); 
        // Being modal, the dialog's setVisible(true) blocks the caller until the dialog is hidden
        // or disposed.
        setModal(true);
        
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.insets = new Insets(20, 20, 20, 20);
        add(getPanelConfigCam(), gbc);
        
        gbc.gridy = 1;
        gbc.weightx = 0;
        // The top inset is 0 because the panel above already adds 20 px below itself.
        gbc.insets = new Insets(0, 20, 20, 20);
        add(getSaveCancelGiga(), gbc);
    }
    
    public JPanel getPanelConfigCam() {
        if (_panelConfigCam == null) {
        	_panelConfigCam = new JPanel();
        	_panelConfigCam.setLayout(new GridBagLayout());
        	_panelConfigCam.setBackground(GigaContantsUI.BACKGROUND_PANEL);
        	GridBagConstraints gbc = new GridBagConstraints();
        	
        	gbc.fill = GridBagConstraints.BOTH;
        	gbc.gridx = 0;
            gbc.gridy = 0;
            // The title spans the four columns used by the row below it.
            gbc.gridwidth = 4;
            gbc.insets = new Insets(10, 10, 10, 10);
            _panelConfigCam.add(getTitleConfigCam(), gbc);
            
            // GridBagLayout copies the constraints on each add while the gbc object keeps its
            // values, so gridwidth must be reset to 1 here.
            gbc.gridwidth = 1;
            gbc.gridy = 1;
            // The column weights 0.1, 0.7, 0.1 and 0.3 add up to 1.2. Extra width therefore goes
            // about 58% (0.7/1.2) to the camera combo, 25% to the resolution combo and about 8% to
            // each label.
            gbc.weightx = 0.1;
            gbc.insets = new Insets(10, 10, 10, 0);
            _panelConfigCam.add(getLabelCam(), gbc);
            
            gbc.weightx = 0.7;
            gbc.gridx = 1;
            gbc.insets = new Insets(10, 0, 10, 10);
            _panelConfigCam.add(getComboCam(), gbc);
        	
            gbc.weightx = 0.1;
            gbc.gridx = 2;
            gbc.insets = new Insets(10, 0, 10, 0);
            _panelConfigCam.add(getLabelResolution(), gbc);
            
            gbc.weightx = 0.3;
            gbc.gridx = 3;
            gbc.insets = new Insets(10, 0, 10, 10);
            _panelConfigCam.add(getComboResolution(), gbc);
        }
        return _panelConfigCam;
    }
    
    public JLabelTitleGiga getTitleConfigCam() {
    	if(_titleConfigCam == null){
    		_titleConfigCam = new JLabelTitleGiga();
    		_titleConfigCam.setText(BundleUtil.getString("ipass.cam.dialog.title"));
    	}
    	return _titleConfigCam;
    }
    
    public JLabelGiga getLabelCam() {
    	if(_labelCam == null){
    		_labelCam = new JLabelGiga();
    		_labelCam.setText(BundleUtil.getString("ipass.cam.dialog.label.cam"));
    	}
    	return _labelCam;
    }
    
    public JComboBoxGiga getComboCam() {
    	if(_comboCam == null){
    		_comboCam = new JComboBoxGiga();
    		// The getter returns one lazily built label, so the label linked here is the same one
    		// placed in the panel.
    		_comboCam.setLabelComponent(this.getLabelCam());
    	}
    	return _comboCam;
    }
    
    public JLabelGiga getLabelResolution() {
    	if(_labelResolution == null){
    		_labelResolution = new JLabelGiga();
    		_labelResolution.setText(BundleUtil.getString("ipass.cam.dialog.label.resolution"));
    	}
    	return _labelResolution;
    }
    
    public JComboBoxGiga getComboResolution() {
    	if(_comboResolution == null){
    		_comboResolution = new JComboBoxGiga();
    		_comboResolution.setLabelComponent(this.getLabelResolution());
    	}
    	return _comboResolution;
    }
    
    public JPanelSaveCancelGiga getSaveCancelGiga() {
    	if (_saveCancelGiga == null) {
    		_saveCancelGiga = new JPanelSaveCancelGiga();
    		// Both buttons send their events to the same controller instance.
    		_saveCancelGiga.getButtonSave().addActionListener(getConfigCamDialogControl());
    		_saveCancelGiga.getButtonCancel().addActionListener(getConfigCamDialogControl());
        }
        return _saveCancelGiga;
    }
	
	/**
	 * Método ao qual trata o evento de cancelamento da janela.
	 */
    private void addWindowEvents(){
    	addWindowListener(new WindowAdapter() {
    		public void windowClosing(WindowEvent e) {
    			// Only a YES answer disposes of the dialog; any other answer leaves it open.
    			if(DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel")) == JOptionPane.YES_OPTION){
    				dispose();
    			}	
    		}
    	});
    }
    
    public ConfigCamDialogControl getConfigCamDialogControl() {
    	if (_configCamDialogControl == null) {
    		// getSaveCancelGiga calls this first during init, so the controller exists before the
    		// constructor returns.
    		_configCamDialogControl = new ConfigCamDialogControl(this);
        }
        return _configCamDialogControl;
    }
}
