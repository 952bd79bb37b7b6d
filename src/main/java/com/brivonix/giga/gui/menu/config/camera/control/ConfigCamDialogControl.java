/*
 * Lists the connected webcams, fills the dialog's camera and resolution combos, and then restores
 * the last saved choice from config-cam.ser in the working directory. On the SAVE command it
 * writes the chosen camera name and resolution position back to that file. On CANCEL it asks for
 * confirmation before closing the dialog.
 */
package com.brivonix.giga.gui.menu.config.camera.control;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamResolution;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.config.camera.ConfigCamDialog;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ReaderWriterFileUtil;
import com.brivonix.gigautil.vo.WebCamConfigVO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;

/**
 * Controller da tela de ConfigCamDialog camera - iPass
 *   
 */
public class ConfigCamDialogControl implements ActionListener{

	/** Tela de configuração de camera */
	private ConfigCamDialog _configCamDialog = null;
	
	/** lista de dispositivos de câmera */
	private List<Webcam> webcams = null;

	/** Arquivo de configuração */
	private File fileConfig = new File("config-cam.ser");
	
	/**
	 * Construtor default
	 */
	public ConfigCamDialogControl(ConfigCamDialog configCamDialog){
		// The order matters: fillCombos iterates the list that loadCams builds, and loadConfig can
		// only match the saved name against items that fillCombos has already added.
		this._configCamDialog = configCamDialog;
		loadCams();
		fillCombos();
		loadConfig();
	}
	
	/**
	 * Preenche as combos com os dados das cameras e Resolução
	 */
	private void fillCombos(){
		// A disabled camera combo gets no items at all, so loadConfig then finds nothing to
		// select.
		if(getConfigCamDialog().getComboCam().isEnabled()){
			for (Webcam webcam : webcams) {
				getConfigCamDialog().getComboCam().addItem(webcam.getName());
			}
			
			for (WebcamResolution wr : WebcamResolution.values()) {
				// Each label reads like "640 x 480", and items follow WebcamResolution.values()
				// order, so a combo position equals the enum's position; the saved index depends
				// on this.
				getConfigCamDialog().getComboResolution().addItem(((int) wr.getSize().getWidth()) + " x " + ((int) wr.getSize().getHeight()));
			}
		}
	}
	
	/**
	 * carrega as câmeras conectadas
	 */
	private void loadCams(){
		webcams = Webcam.getWebcams();
		// Replacing null with an empty list keeps the loop in fillCombos from failing.
		if(webcams == null){
			webcams = new ArrayList<Webcam>();
		}
	}
	
	/**
	 * Carregar configuração de camera salva
	 */
	public void loadConfig(){
		Object obj = ReaderWriterFileUtil.readerObj(fileConfig);
		WebCamConfigVO webCamConfig = obj != null ? (WebCamConfigVO)obj : null;
		// If the saved name matches no listed camera, the loop ends without selecting anything;
		// index 0 is preselected only when no saved device name exists.
		if(webCamConfig != null && webCamConfig.getDeviceKey() != null) {
			final String comboKey = webCamConfig.getDeviceKey();
			String comboAux = null;
			for (int i = 0; i<getConfigCamDialog().getComboCam().getItemCount(); i++) {
				comboAux = (String)getConfigCamDialog().getComboCam().getItemAt(i);
				if(comboKey.equalsIgnoreCase(comboAux)){
					getConfigCamDialog().getComboCam().setSelectedIndex(i);
					getConfigCamDialog().getComboResolution().setSelectedIndex(webCamConfig.getFormatIndex());
					return;
				}
			}
		}else if(getConfigCamDialog().getComboCam().getItemCount() > 0){
			getConfigCamDialog().getComboCam().setSelectedIndex(0);
		}
	}

	/**
	 * @return the _configCamDialog
	 */
	public ConfigCamDialog getConfigCamDialog() {
		return _configCamDialog;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Button commands are compared case-sensitively, so the strings must match what the
		// dialog's buttons set.
		if(e.getActionCommand().equals("SAVE")){
			save();
		}else if(e.getActionCommand().equals("CANCEL")){
			if(DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel")) == JOptionPane.YES_OPTION){
				getConfigCamDialog().dispose();
			}
		}
	}
	
	/**
	 * Valida os atributos da tela e salva o arquivo com a configuração solicitada.
	 */
	private void save(){
		// With nothing selected the index is -1 and getItemAt returns null, which falls to the
		// empty-selection error.
		String comboKey = (String)getConfigCamDialog().getComboCam().getItemAt(getConfigCamDialog().getComboCam().getSelectedIndex());
		if(comboKey != null && !comboKey.trim().isEmpty()){
			int resolutionIndex = getConfigCamDialog().getComboResolution().getSelectedIndex();
			// The resolution position goes in the third argument, which loadConfig reads back
			// through getFormatIndex.
			WebCamConfigVO vo = new WebCamConfigVO(comboKey, 0, resolutionIndex);
			if(ReaderWriterFileUtil.writerObj(fileConfig, vo)){
				DialogGigaUtil.alertSuccess(getConfigCamDialog(), "ipass.msg.configCamSuccess");
			}else{
				DialogGigaUtil.alertError(getConfigCamDialog(), "ipass.msg.configCamErro");
			}
			// The dialog closes after a failed write as well; only an empty selection keeps it
			// open.
			getConfigCamDialog().dispose();
		}else{
			DialogGigaUtil.alertError(getConfigCamDialog(), "ipass.msg.configCamErro.empty");
		}
		
	}

}
