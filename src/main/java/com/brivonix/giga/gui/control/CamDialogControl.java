/*
 * Drives a webcam capture dialog. On construction it loads native libraries, fills the dialog's
 * camera combo from the first device row that DSCapture reports, picks a camera and opens a
 * capture graph for it. The graph is held in a static field, so every instance opens and closes
 * the same shared capture. A shoot action grabs a frame and opens a cropper seeded from the
 * serialized settings in config-cam.ser. It then writes the chosen clip back to that file and
 * hands a 171x171 image to the parent form. Closing, cancelling or switching camera releases the
 * graph before the dialog is disposed.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.gui.dialog.CamDialog;
import com.brivonix.giga.gui.dialog.PhotoCropperDialog;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ReaderWriterFileUtil;
import com.brivonix.gigautil.vo.ComboLabelVO;
import com.brivonix.gigautil.vo.WebCamConfigVO;

import de.humatic.dsj.DSCapture;
import de.humatic.dsj.DSEnvironment;
import de.humatic.dsj.DSFilterInfo;
import de.humatic.dsj.DSFiltergraph;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Camera capture Dialog Controller.
 * 
 */
public class CamDialogControl implements PropertyChangeListener, ActionListener, WindowListener {
	
	CamDialog _form = null;			
	private Component _camComponent = null;
	/**
	 * Static, so a graph opened by one instance stays open until any instance calls playerClose.
	 */
	private static DSFiltergraph _player = null;
	/**
	 * Set by startPlayer and cleared by playerClose; initPlayer reads it to decide whether a start
	 * is still needed.
	 */
	private boolean _playerOn = false;
	/**
	 * Resolved against the working directory. The constructor, initPlayer and performShootAction
	 * read it, and it is rewritten only after an accepted crop.
	 */
	private File _fileConfig = new File("config-cam.ser");
	
	public CamDialogControl(CamDialog camDialog){
		// Runs before queryDevices so that the dsj DLL path is registered before the first capture
		// call.
		loadDlls();
		_form = camDialog;
	//  read camera config file
		Object obj = ReaderWriterFileUtil.readerObj(_fileConfig);
		WebCamConfigVO webCamConfig = obj!=null?(WebCamConfigVO)obj:null;
		int indexDef = -1;
		_form.getComboCam().removeAllItems();
		DSFilterInfo dfi = null;
		// Only row 0 is listed, and its entries named "none" are skipped. Each item keeps its
		// column j as id, so initPlayer can fetch dsi[0][id] again. Example: row 0 = Cam A, none,
		// Cam B gives the items (0, Cam A) and (2, Cam B).
		DSFilterInfo[][] dsi = DSCapture.queryDevices();
	    for(int i=0; i<dsi.length; i++) {
	        for(int j=0; j<dsi[i].length; j++) {
	            dfi = dsi[i][j];
	            if (i == 0 && !dfi.getName().equals("none")) {
	            	// The stored device is chosen only while the form has no camera index. The
	            	// item count before addItem is the combo position the item is about to take,
	            	// so in the example above Cam B gives indexDef 1.
	            	if (webCamConfig != null && webCamConfig.getDeviceKey().equals(dfi.getName()) && _form.getIndexCam() == -1){
	            		indexDef = _form.getComboCam().getItemCount();
					}
					_form.getComboCam().addItem(new ComboLabelVO(j, dfi.getName()));
	            }
	        }
	    }
	    // With no camera the combo gets a single placeholder item, and no selection is made here.
	    if (_form.getComboCam().getItemCount() == 0){
	    	 _form.getComboCam().addItem(new ComboLabelVO());
	    }else {
			// Falls back to the form's own index, then to the first item.
			if (indexDef == -1){
				indexDef = _form.getIndexCam();
				if (indexDef == -1){
					indexDef = 0;
				}
			}
			_form.getComboCam().setSelectedIndex(indexDef);
		}
	    initPlayer();
	}
	
	/**
	 * Initialize player.
	 */
	public void initPlayer(){
		try {
			DSFilterInfo dfi = null;
			ComboLabelVO comboVO = (ComboLabelVO)_form.getComboCam().getSelectedItem();
			// Any open graph is released before a new one is built, so switching devices never
			// leaves two captures open.
			playerClose();
			// A selected item with a null id builds no graph.
			if (_player == null && comboVO.getId() != null){

				DSFilterInfo[][] dsi = DSCapture.queryDevices();
				dfi = dsi[0][comboVO.getId()];
				// read camera config file
				Object obj = ReaderWriterFileUtil.readerObj(_fileConfig);
				WebCamConfigVO webCamConfig = obj!=null?(WebCamConfigVO)obj:null;
				// The stored format index is applied only when the config belongs to this device;
				// other devices open with their default format.
				if (webCamConfig != null 
						&& webCamConfig.getDeviceKey().equals(dfi.getName())){
					dfi.setPreferredFormat(webCamConfig.getFormatIndex());
				}
				_player = new DSCapture(0, dfi, false, DSFilterInfo.doNotRender(), this);
				startPlayer();
				_camComponent = _player.asComponent();
			}
			// start player if it is not running yet
			if (!_playerOn){
				if (_camComponent == null && _player != null) {
					_camComponent = _player.asComponent();
				}
				startPlayer();
			}
		} catch (Throwable t) {
			Log.LOGGER.error("Exception: " + t.getMessage(), t);
		}
	}
	
	/**
	 * Capture webcam image.
	 * @return Image - Webcam image.
	 */
	public Image getCamImage(){
		// Needs a graph opened by initPlayer; when _player is null this throws.
		BufferedImage buf = _player.getImage();
		return Toolkit.getDefaultToolkit().createImage(buf.getSource());
	}
	
	/**
	 * Take a picture and opens the cropPhoto dialog.
	 */
	public void performShootAction() {
		try {
			if (_player != null){
				Image capturedImage = getCamImage();
				
			// read configs
				int sizeY = 0;
				int sizeYImage = 0;
				int y = 0;
				int x = 0;
				Object obj = ReaderWriterFileUtil.readerObj(_fileConfig);
				WebCamConfigVO webCamConfig = obj!=null?(WebCamConfigVO)obj:null;
				if (webCamConfig != null){
					// A 640x480 frame passes both checks and gets 150; a frame of 150 pixels or
					// less on either side gets 50. The value is used only when no size is stored.
					if (capturedImage.getWidth(null) > 150 && capturedImage.getHeight(null) > 150){
						sizeYImage = 150;
					}else{
						sizeYImage = 50;
					}
					if (webCamConfig.getX() != null && webCamConfig.getY() != null){
						y = webCamConfig.getY();
						x = webCamConfig.getX();
					}
					
					sizeY = webCamConfig.getSizeY()!=null?webCamConfig.getSizeY():sizeYImage;
				}
				// Puts the parent dialog behind other windows before the cropper opens.
				if (_form.getParentForm() instanceof JDialog){
					((JDialog)_form.getParentForm()).toBack();
				}
			// opens PhotoCropperDialog and captures buffered image
				PhotoCropperDialog photoCropperDialog = new PhotoCropperDialog(_form, capturedImage, false, sizeY, x, y);
				photoCropperDialog.setVisible(true);
				// Read right after setVisible returns. A cancelled crop saves nothing and leaves
				// this dialog open.
				if (!photoCropperDialog.isCanceled()){
					
				// save configs
					if (webCamConfig != null){
						webCamConfig.setSizeY((int)photoCropperDialog.getClip().getHeight());
						webCamConfig.setX((int)photoCropperDialog.getClip().getX());
						webCamConfig.setY((int)photoCropperDialog.getClip().getY());
						ReaderWriterFileUtil.writerObj(_fileConfig, webCamConfig);
					}
					
				// Creates the Photo and closes the dialog
					Image imageScaled = photoCropperDialog.clipBufferedImage().getScaledInstance(171, 171, Image.SCALE_SMOOTH);
					Image newImage = Toolkit.getDefaultToolkit().createImage(imageScaled.getSource());
					_form.getParentForm().addToPhotoList(newImage);
					_form.dispose();
				}
			}		
		}
		catch(Exception e){
			// Any failure in grabbing, cropping or saving ends here and is shown to the user as an
			// error dialog.
			Log.LOGGER.error("Exception: " + BundleUtil.getMsg("msg.photouserform.error.capture.image:") + e.getMessage(), e);
			JOptionPane.showMessageDialog(_form, BundleUtil.getMsg("msg.photouserform.error.capture.image"),
											BundleUtil.getMsg("msg.photouserform.title.error"), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * stop runs before dispose. The flag is reset so that a later initPlayer starts the new graph.
	 */
	public void playerClose() {
		if(_player != null) {
			_player.stop();
			_player.dispose();
			_player = null;
			_playerOn = false;
		}
	}
	
	/**
	 * Return the webcam image panel
	 * @return Component - Webcam image panel
	 */
	public Component getCamComponent(){
		return _camComponent;
	}
	
	/**
	 * Only records the running state; the graph itself is not called here.
	 */
	private void startPlayer() {
		if(_player != null && !_playerOn) {
			_playerOn = true;
		}
	}
	
	/**
	 * Load Webcam DLLs.
	 */
	private void loadDlls(){
		// All paths are relative to the working directory. The dsj path is only registered with
		// DSEnvironment, while the other libraries are loaded here one after another.
		File fileDslDll = new File("dll/dsj.dll");
		DSEnvironment.setDLLPath(fileDslDll.getAbsolutePath());
		try {
			System.load(new File("dll/jmf/jsound.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmacm.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmdaudc.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmutil.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmvcm.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmvfw.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmvh263.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmmci.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmmpa.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmmpegv.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmh261.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmh263enc.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmjpeg.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmgdi.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmgsm.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmg723.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmddraw.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmdaud.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmcvid.dll").getAbsolutePath());
			System.load(new File("dll/jmf/jmam.dll").getAbsolutePath());
		} catch (Exception e) {Log.LOGGER.error("Exception: " + e.getMessage(), e);
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {}
	
	/**
	 * Releases the camera before disposing, so the device is free for the next dialog.
	 */
	public void close(){
		playerClose();
		_form.dispose();
	}
	
	/**
	 * Closes this dialog and asks the parent form to open a new photo dialog with the chosen combo
	 * index.
	 */
	public void disposeCreate(int index){
		close();
		_form.getParentForm().openDialogPhoto(index);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Buttons are dispatched on "SAVE" and "CANCEL". The combo reacts only to "COMBO", which
		// rebuilds the whole dialog for the new camera.
		if (e.getSource() instanceof JButton){
			String actionCommand = ((JButton)e.getSource()).getActionCommand();
			
			if (actionCommand.equals("SAVE")) {
				performShootAction();
			}
			if (actionCommand.equals("CANCEL")) {
				close();
			}
		}
		else if (e.getSource() instanceof JComboBox){
			String actionCommand = ((JComboBox<?>)e.getSource()).getActionCommand();
			
			if (actionCommand.equals("COMBO")) {
				disposeCreate(_form.getComboCam().getSelectedIndex());
			}
		}
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window from its frame releases the camera in the same way Cancel does.
		close();				
	}
	
	@Override
	public void windowOpened(WindowEvent e) {	}
	@Override
	public void windowActivated(WindowEvent e) {}
	@Override
	public void windowClosed(WindowEvent arg0) {	}
	@Override
	public void windowDeactivated(WindowEvent e) {	}
	@Override
	public void windowDeiconified(WindowEvent e) { }
	@Override
	public void windowIconified(WindowEvent e) {}
}
