/*
 * Builds a two-row grid: row 0 is a white pane holding the PhotoHandler, and row 1 is a
 * transparent flow panel of three 50x50 buttons. The constructor must set _actionManager and
 * _photoHandler before init runs, because init lays out the handler at once. All photo-list state
 * lives in the handler; the methods here only forward to it, and some also repaint. Each button
 * click calls one IPhotoPanelManager method and leaves the photos unchanged.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IPhotoPanelManager;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;

/**
 * A photo viewer stacked above a row of delete, camera and upload buttons. Photo methods forward
 * to the PhotoHandler, and button clicks forward to _actionManager.
 */
public class PhotoManagerPane extends JPanel {

	private final static long serialVersionUID = 1260531241061109340L;

	private PhotoHandler _photoHandler = null;
	
	/**
	 * This is not null-checked. With a null manager, each button click throws NullPointerException
	 * inside its listener.
	 */
	private IPhotoPanelManager _actionManager = null; 
	
	private JButtonGiga _deleteButton = null;
	private JButtonGiga _camButton = null;
	private JButtonGiga _uploadButton = null;
	private JPanel _photoPane = null;
	private JPanel _buttonsPanel = null;
	
	
	/**
	 * The handler gets its default 171x171 frame and picture sizes, and the default image is shown
	 * first.
	 */
	public PhotoManagerPane(IPhotoPanelManager actionManager, Image defaultImage) {
		this._actionManager = actionManager;
		this._photoHandler = new PhotoHandler(defaultImage);
		init();
	}

	/**
	 * Only the frame size takes width and height; the picture size stays 171. The image is
	 * therefore centred by (width - 171) / 2, so a width of 231 gives an offset of 30.
	 */
	public PhotoManagerPane(IPhotoPanelManager actionManager, Image defaultImage, int width, int height) {
		this._actionManager = actionManager;
		this._photoHandler = new PhotoHandler(defaultImage, width, height);
		init();
	}
	
	private void init() {

		GridBagLayout gridBagLayout = new GridBagLayout();
		// Gives column 0 a minimum width of 171, the default frame size.
		gridBagLayout.columnWidths = new int[] { 171 };
		this.setOpaque(false);
		this.setLayout(gridBagLayout);
		
		// Called for its side effect of adding the photo pane and the buttons panel. The layout
		// must already be set.
		getPhotoPane();
	}

	/**
	 * Both constructors assign the handler before init, so this lazy branch runs only if the field
	 * is still null.
	 */
	public PhotoHandler getPhotoHandler() {
		if(_photoHandler == null) {
			_photoHandler = new PhotoHandler();
		}
		return _photoHandler;
	}
	
	
	/**
	 * The first call builds the pane and adds both rows to this panel. Later calls return the same
	 * pane and add nothing, so calling it again does not duplicate components.
	 */
	public JPanel getPhotoPane() {
		if(_photoPane == null) {
			_photoPane = new JPanel();
			_photoPane.setBackground(Color.WHITE);
			GridBagConstraints gbcPhotoPane = new GridBagConstraints();
			gbcPhotoPane.fill = GridBagConstraints.BOTH;
			// The 5-pixel bottom inset is the gap between the photo pane and the buttons row.
			gbcPhotoPane.insets = new Insets(0, 0, 5, 0);
			gbcPhotoPane.gridx = 0;
			gbcPhotoPane.gridy = 0;

			this.add(_photoPane, gbcPhotoPane);
			
			GridBagLayout gridBagPhotoPane = new GridBagLayout();
			_photoPane.setLayout(gridBagPhotoPane);
		
			GridBagConstraints gbcPhoto = new GridBagConstraints();
			gbcPhoto.gridx = 0;
			gbcPhoto.gridy = 0;

			// Default constraints (no fill, centre anchor) keep the handler at its preferred frame
			// size, centred in the white pane.
			_photoPane.add(getPhotoHandler(), gbcPhoto);
			
			GridBagConstraints gbcButtonsPanel = new GridBagConstraints();
			gbcButtonsPanel.fill = GridBagConstraints.BOTH;
			gbcButtonsPanel.gridx = 0;
			gbcButtonsPanel.gridy = 1;

			// The buttons panel is added here, so it is added exactly once, in row 1 under the
			// photo pane.
			this.add(getButtonsPanel(), gbcButtonsPanel);
		}
		return _photoPane;
	}

	/*
	 * PhotosHandler Methods
	 */
	
	public List<Image> getPhotos() {
		// This is the handler's live list. Adding to it or removing from it directly skips the
		// index update, arrow refresh and repaint that addPhoto and removePhoto perform.
		return getPhotoHandler().getPhotos();
	}

	public void setPhoto(Image photo) {
		getPhotoHandler().setPhoto(photo);
		// The handler repaints itself; this also repaints the surrounding pane.
		this.repaint();
	}

	/**
	 * The handler resets to the first image of the new list, then the whole pane repaints.
	 */
	public void setPhotos(List<Image> photos) {
		getPhotoHandler().setPhotos(photos);
		this.repaint();
	}

	/**
	 * Unlike setPhoto, this does not repaint the outer pane. Only the handler repaints, through
	 * its own setPhoto, and it shows the newly added last image.
	 */
	public void addPhoto(Image image) {
		getPhotoHandler().addPhoto(image);
	}

	public void removePhoto(Image image) {
		getPhotoHandler().removePhoto(image);
	}

	public void removePhoto(int imageIndex) {
		getPhotoHandler().removePhoto(imageIndex);
	}

	public void removeAllPhoto() {
		getPhotoHandler().removeAllPhoto();
	}

	public void returnToDefaultPhoto() {
		getPhotoHandler().returnToDefaultPhoto();
	}

	public void nextPhoto() {
		getPhotoHandler().nextPhoto();
	}

	public void previousPhoto() {
		getPhotoHandler().previousPhoto();
	}

	public boolean isNextImageAvailable() {
		return getPhotoHandler().isNextImageAvailable();
	}

	public boolean isPreviousImageAvailable() {
		return getPhotoHandler().isPreviousImageAvailable();
	}

	public void checkAvaliable() {
		getPhotoHandler().checkAvaliable();
	}

	/**
	 * On an empty list nothing is removed, and the unchanged current index is returned.
	 */
	public int removeCurrentPhoto() {
		return getPhotoHandler().removeCurrentPhoto();
	}

	public JButtonGiga getDeleteButton() {
		if (_deleteButton == null) {
			_deleteButton = new JButtonGiga(GigaContantsUI.BUTTON_TRASH_WHITE);
			GigaDecoratorUI.decoratorCustomButton(_deleteButton, GigaContantsUI.BTN_DARK_GREEN, GigaContantsUI.BTN_DARK_GREEN_OVER, Color.WHITE);
			// Equal preferred, minimum and maximum sizes keep the button at 50x50.
			_deleteButton.setPreferredSize(new Dimension(50, 50));
			_deleteButton.setMinimumSize(new Dimension(50, 50));
			_deleteButton.setMaximumSize(new Dimension(50, 50));
			// The tooltip text is looked up by key in the resource bundle each time the button is
			// created.
			_deleteButton.setToolTipText(BundleUtil.getString("ipass.userpanelform.tip.remove.photo"));
			
			_deleteButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The click does not change the photo list here. Only the manager's
					// deletePhotoAction runs.
					_actionManager.deletePhotoAction();
				}
			});
			
		}
		
		return _deleteButton;
	}

	public JButtonGiga getCamButton() {
		if (_camButton == null) {
			_camButton = new JButtonGiga(GigaContantsUI.BUTTON_CAM);
			GigaDecoratorUI.decoratorCustomButton(_camButton, GigaContantsUI.BTN_DARK_GREEN, GigaContantsUI.BTN_DARK_GREEN_OVER, Color.WHITE);
			_camButton.setPreferredSize(new Dimension(50, 50));
			_camButton.setMinimumSize(new Dimension(50, 50));
			_camButton.setMaximumSize(new Dimension(50, 50));
			_camButton.setToolTipText(BundleUtil.getString("ipass.userpanelform.tip.add.photo"));
			
			_camButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					_actionManager.camAction();
				}
			});
			
		}
		
		return _camButton;
	}

	public JButtonGiga getUploadButton() {
		if (_uploadButton == null) {
			_uploadButton = new JButtonGiga(GigaContantsUI.BUTTON_UPLOAD);
			GigaDecoratorUI.decoratorCustomButton(_uploadButton, GigaContantsUI.BTN_DARK_GREEN, GigaContantsUI.BTN_DARK_GREEN_OVER, Color.WHITE);
			_uploadButton.setPreferredSize(new Dimension(50, 50));
			_uploadButton.setMinimumSize(new Dimension(50, 50));
			_uploadButton.setMaximumSize(new Dimension(50, 50));
			_uploadButton.setToolTipText(BundleUtil.getString("ipass.userpanelform.tip.load.image"));
			
			_uploadButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					_actionManager.uploadPhotoAction();
				}
			});
		}
		
		return _uploadButton;
	}

	public JPanel getButtonsPanel() {
		if(_buttonsPanel == null){
			_buttonsPanel = new JPanel();
			// Being non-opaque lets this panel's background show around the buttons.
			_buttonsPanel.setOpaque(false);
			
			// The cast holds because a new JPanel starts with a FlowLayout.
			FlowLayout flowLayout = (FlowLayout)_buttonsPanel.getLayout();
			flowLayout.setHgap(5);
			
			// The adding order sets the left-to-right order, delete then camera then upload,
			// separated by 5-pixel gaps.
			_buttonsPanel.add(getDeleteButton());
			_buttonsPanel.add(getCamButton());
			_buttonsPanel.add(getUploadButton());
			

		}
		return _buttonsPanel;
	}

}
