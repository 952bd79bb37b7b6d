/*
 * Runs the webcam capture dialog. The constructor lists the attached webcams in the combo,
 * preselects one and starts a live WebcamPanel preview. SAVE grabs a frame and lets the user crop
 * it, then passes a 171x171 image to the parent form. A serialized WebCamConfigVO in
 * config-cam.ser supplies the preferred device, the resolution index and the last crop rectangle,
 * and it is rewritten after each accepted crop. Choosing another camera asks to restart, which
 * closes this dialog and has the parent reopen it with the new index.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamPanel;
import com.github.sarxos.webcam.WebcamResolution;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.PhotoCropperDialog;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.user.CamDialog;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ReaderWriterFileUtil;
import com.brivonix.gigautil.vo.ComboLabelVO;
import com.brivonix.gigautil.vo.WebCamConfigVO;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class CamDialogControl implements ActionListener, WindowListener, ItemListener {

	CamDialog _form = null;
	private List<Webcam> webcams = null;
	private Component _camComponent = null;
	private WebcamPanel _player = null;
	private Webcam _webcam = null; 
	/**
	 * Set by startPlayer and reset by playerClose, so a panel is started only once.
	 */
	private boolean _playerOn = false;
	/**
	 * A relative path, resolved against the process's working directory.
	 */
	private File _fileConfig = new File("config-cam.ser");
	
	public CamDialogControl(CamDialog camDialog) {
		this._form = camDialog;
		Object obj = ReaderWriterFileUtil.readerObj(_fileConfig);
		WebCamConfigVO webCamConfig = obj != null? (WebCamConfigVO) obj : null;
		int indexDef = -1;
		_form.getComboCam().removeAllItems();
		webcams = Webcam.getWebcams();
		for (int i = 0; i < webcams.size(); i++) {
			// The saved device is preselected only when the dialog was not opened for a specific
			// index, that is, when getIndexCam() is -1. Otherwise the choice falls back to the
			// form's index, then to 0.
			if(webCamConfig != null && webCamConfig.getDeviceKey().equals(webcams.get(i).getName()) && _form.getIndexCam() == -1) {
				indexDef = i;
			}
			_form.getComboCam().addItem(new ComboLabelVO(i, webcams.get(i).getName()));
		}
		if(_form.getComboCam().getItemCount() == 0) {
			_form.getComboCam().addItem(new ComboLabelVO());
		} else {
			if(indexDef == -1) {
				indexDef = _form.getIndexCam();
				if(indexDef == -1) {
					indexDef = 0;
				}
			}
			_form.getComboCam().setSelectedIndex(indexDef);
		}
		// The listener is attached after the preselection, so setting the initial index does not
		// raise the restart prompt.
		_form.getComboCam().addItemListener(this);
		initPlayer();
	}
	
	/**
	 * inicialize webcam player
	 */
	public void initPlayer() {
		try {
			ComboLabelVO comboVO = (ComboLabelVO) _form.getComboCam().getSelectedItem();
			playerClose();
			// If the selected item's id is null, no webcam is opened and no panel is built.
			if(comboVO.getId() != null) {
				_webcam = webcams.get(comboVO.getId().intValue());
				Object obj = ReaderWriterFileUtil.readerObj(_fileConfig);
				WebCamConfigVO webCamConfig = obj != null? (WebCamConfigVO) obj : null;
				if(webCamConfig != null && webCamConfig.getDeviceKey().equals(_webcam.getName())) {
					try {
						// The saved format index selects a WebcamResolution, which is set as a
						// custom view size. If the library rejects it with IllegalStateException,
						// VGA is used.
						_webcam.setCustomViewSizes(new Dimension[]{WebcamResolution.values()[webCamConfig.getFormatIndex()].getSize()});
						_webcam.setViewSize(WebcamResolution.values()[webCamConfig.getFormatIndex()].getSize());
					} catch (IllegalStateException e) {
						_webcam.setViewSize(WebcamResolution.VGA.getSize());;
					}
				} else {
					_webcam.setViewSize(WebcamResolution.VGA.getSize());;
				}
				_player = new WebcamPanel(_webcam);
				_camComponent = _player;
				startPlayer();
			}
			
			// startPlayer sets _playerOn, so this second start acts only when the one above did
			// not run, and it does nothing without a panel.
			if (!_playerOn) {
				if (_camComponent == null && _player != null) {
					_camComponent = _player;
				}
				startPlayer();
			}
		} catch (Throwable e) {
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		}
	}

	//Get Image
	public Image getCamImage() {
		// Requires _webcam to be set; the frame is turned into an AWT Image through its
		// ImageProducer.
		BufferedImage buf = _webcam.getImage();
		return Toolkit.getDefaultToolkit().createImage(buf.getSource());
	}
	
	public void performShootAction() {
		try {
			if (_player != null) {
				Image capturedImage = getCamImage();
				Object obj = ReaderWriterFileUtil.readerObj(_fileConfig);
				WebCamConfigVO webCamConfig = obj != null? (WebCamConfigVO) obj : null;
				int sizeY = 0, sizeYImage = 0, y = 0, x = 0;
				if(webCamConfig != null) {
					// The default crop height is 150 when the frame is wider and taller than 150,
					// otherwise 50. It is used only when the config has no saved height. Without a
					// config every crop value stays 0.
					if(capturedImage.getWidth(null) > 150 && capturedImage.getHeight(null) > 150){
						sizeYImage = 150;
					} else {
						sizeYImage = 50;
					}
					if(webCamConfig.getX() != null && webCamConfig.getY() != null) {
						y = webCamConfig.getY();
						x = webCamConfig.getX();
					}
					sizeY = (webCamConfig.getSizeY() != null ? webCamConfig.getSizeY() : sizeYImage);
				}
				if(_form.getParentForm() instanceof JDialog) {
					((JDialog) _form.getParentForm()).toBack();
				}
				PhotoCropperDialog photoCropperDialog = new PhotoCropperDialog(_form, capturedImage, false, sizeY, x, y);
				photoCropperDialog.setVisible(true);
				if(!photoCropperDialog.isCanceled()){
					if(webCamConfig != null) {
						// The accepted crop rectangle is saved so the next capture starts from it.
						webCamConfig.setSizeY((int) photoCropperDialog.getClip().getHeight());
						webCamConfig.setX((int) photoCropperDialog.getClip().getX());
						webCamConfig.setY((int) photoCropperDialog.getClip().getY());
						ReaderWriterFileUtil.writerObj(_fileConfig, webCamConfig);
					}
					// getScaledInstance with both sizes set stretches the crop to exactly 171x171,
					// whatever its aspect ratio.
					Image imageScaled = photoCropperDialog.clipBufferedImage().getScaledInstance(171, 171, Image.SCALE_SMOOTH);
					Image newImage = Toolkit.getDefaultToolkit().createImage(imageScaled.getSource());
					//ADD IMAGE TO LIST CAPTURED PHOTO
					_form.getParentForm().addToPhotoList(newImage);
					close();
				}
			}
		} catch (Exception e) {
			Log.LOGGER.error("Exception: " + BundleUtil.getMsg("msg.photouserform.error.capture.image") +": "+e.getMessage(), e);
			DialogGigaUtil.alertError(_form, BundleUtil.getMsg("msg.photouserform.error.capture.image"));
		}  
	}
	
	/**
	 * Close webcam player
	 */
	public void playerClose() {
		// Acts only when a panel exists. Resetting _playerOn lets startPlayer run again, and the
		// device is closed only if it is still open.
		if (_player != null) {
			_player.stop();
			_player = null;
			_camComponent = null;
			_playerOn = false;
			if(_webcam.isOpen()) {
				_webcam.close();
			}
		} 
	}
	
	public Component getCamComponent() {
		return _camComponent;
	}

	/**
	 * Start webcam player
	 */
	private void startPlayer() {
		// Opens the device first if needed, then starts the panel, and does nothing when the panel
		// is missing or already running.
		if (_player != null && !_playerOn) {
			if(!_webcam.isOpen()) {
				_webcam.open();
			}
			_player.start();
			_playerOn = true;
		}
	}
	
	public void close() {
		playerClose();
		_form.dispose();
	}
	
	public void disposeCreate(int index) {
		// Releases the device and disposes this dialog before the parent opens a new one for the
		// chosen camera index.
		close();
		_form.getParentForm().openDialogPhoto(index);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() instanceof JButton) {
			String actionCommand = ((JButton) e.getSource()).getActionCommand();
			if(actionCommand.equals("SAVE")) {
				performShootAction();
			}
			if(actionCommand.equals("CANCEL")) {
				close();
			}
		}
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
		close();
	}
	
	@Override
	public void windowOpened(WindowEvent e) { }

	@Override
	public void windowClosed(WindowEvent e) { }

	@Override
	public void windowActivated(WindowEvent e) {
		
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		
	}

	@Override
	public void windowIconified(WindowEvent e) {
		
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		String actionCommand = ((JComboBoxGiga) e.getSource()).getActionCommand();
		// Combo changes fire both deselect and select events, and only the SELECTED one of the
		// "COMBO" command is handled.
		if(actionCommand.equals("COMBO") && e.getStateChange() == ItemEvent.SELECTED) {
			try {
				ComboLabelVO comboVO = (ComboLabelVO) _form.getComboCam().getSelectedItem();
				if(comboVO.getId() != null) {
					confirmCamChange(comboVO.getId().intValue());
				}
			} catch (Throwable ex) {
				Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
			}
		}
	}
	
	private void confirmCamChange(final int camId) {
		// The prompt is queued on the event dispatch thread, so the item event returns first.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if(DialogGigaUtil.confirm(_form, "ipass.msg.restart.cam") == JOptionPane.YES_OPTION) {
					disposeCreate(camId);
				} else if(_webcam != null) {
					// The listener is detached while the combo is set back to the current camera,
					// so this revert does not trigger another restart prompt.
					_form.getComboCam().removeItemListener(CamDialogControl.this);
					_form.getComboCam().setSelectedIndex(webcams.indexOf(_webcam));
					_form.getComboCam().addItemListener(CamDialogControl.this);
				}
			}
		});
	}
}
