/*
 * Shows one image at a time from a list, drawn centred in a transparent panel of fixed size, with
 * left and right arrow buttons that step through the list. The list and _currentPhotoIndex
 * together decide what is shown. Each navigation or removal method moves the index, hands the
 * chosen image to setPhoto (which repaints), and then calls checkAvaliable to show or hide the
 * arrows. The arrows appear only while the pointer is over the panel, which the panel tracks by
 * listening to its own mouse events. When the list is emptied, the default image given to the
 * constructor is shown again.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PhotoHandler extends JPanel implements MouseListener, Cloneable {

	private final static long serialVersionUID = 7029102638338175849L;

	private TransparentButton _btnLeft = null;
	private TransparentButton _btnRight = null;
	private List<Image> _photos = null;
	private Image _photo = null;
	private Image _photoDefault = null;
	private int _currentPhotoIndex;
	private JLabel _labelMask = null;
	/**
	 * The frame size becomes the panel's preferred and minimum size; both dimensions default to
	 * 171.
	 */
	private int _frameWidth = 171;
	private int _frameHeight = 171;
	/**
	 * The picture size is used only to work out the centring offset in paintComponent; it does not
	 * scale the image.
	 */
	private int _picWidth = 171;
			
	private int _picHeight = 171;
			
	/**
	 * True while the pointer is over the panel; checkAvaliable keeps both arrows hidden whenever
	 * this is false.
	 */
	private boolean _inside = false;
 
	public PhotoHandler() {
		super();
		initialize();
	}

	public PhotoHandler(Image photoDefault) {
		super();
		this._photo = photoDefault;
		this._photoDefault = photoDefault;
		initialize();
	}

	public PhotoHandler(int frameWidth, int frameHeight) {
		super();
		this._frameWidth = frameWidth;
		this._frameHeight = frameHeight;
		initialize();
	}

	public PhotoHandler(Image photoDefault, int frameWidth, int frameHeight) {
		super();
		this._photo = photoDefault;
		this._photoDefault = photoDefault;
		this._frameWidth = frameWidth;
		this._frameHeight = frameHeight;
		initialize();
	}

	public PhotoHandler(Image photoDefault, int frameWidth, int frameHeight, int picWidth, int picHeight) {
		super();
		this._photo = photoDefault;
		this._photoDefault = photoDefault;
		this._frameWidth = frameWidth;
		this._frameHeight = frameHeight;
		this._picWidth = picWidth;
		this._picHeight = picHeight;
		initialize();
	}
 
	private void initialize() {

		GridBagLayout mgr = new GridBagLayout();
		this.setLayout(mgr);

		this.setOpaque(false);
		this.setFocusable(false);

		this.setPreferredSize(new Dimension(this._frameWidth, this._frameHeight));
		this.setMinimumSize(new Dimension(this._frameWidth, this._frameHeight));

		GridBagConstraints gbcBtnLeft = new GridBagConstraints();
		gbcBtnLeft.gridx = 0;
		gbcBtnLeft.gridy = 0;
		gbcBtnLeft.weightx = 1.0;
		gbcBtnLeft.weighty = 1.0;
		// Both arrows sit 46 pixels down in row 0. The left one is pinned to the start of column 0
		// and the right one to the end of column 1, so they flank the image.
		gbcBtnLeft.insets = new Insets(46, 0, 0, 0);
		gbcBtnLeft.fill = GridBagConstraints.VERTICAL;
		gbcBtnLeft.anchor = GridBagConstraints.LINE_START;

		this.add(getBtnLeft(), gbcBtnLeft);

		GridBagConstraints gbcBtnRight = new GridBagConstraints();
		gbcBtnRight.gridx = 1;
		gbcBtnRight.gridy = 0;
		gbcBtnRight.weightx = 1.0;
		gbcBtnRight.weighty = 1.0;
		gbcBtnRight.insets = new Insets(46, 0, 0, 0);
		gbcBtnRight.fill = GridBagConstraints.VERTICAL;
		gbcBtnRight.anchor = GridBagConstraints.LINE_END;

		this.add(getBtnRight(), gbcBtnRight);

		// The mask label takes the bottom-right cell and has no icon until updateMask is called.
		GridBagConstraints gbcMask = new GridBagConstraints();
		gbcMask.gridx = 1;
		gbcMask.gridy = 1;
		gbcMask.weightx = 1.0;
		gbcMask.weighty = 1.0;
		gbcMask.insets = new Insets(0, 0, 0, 0);
		gbcMask.anchor = GridBagConstraints.LAST_LINE_END;

		this.add(getLabelMask(), gbcMask);

		// The panel registers itself for mouse events so that entering and leaving it can toggle
		// the arrows.
		this.addMouseListener(this);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D graphics2D = (Graphics2D)g;

		if((this.getPhoto() != null)) {
			// Example: a 200x150 frame with a 100x100 picture gives x = 50 and y = 25. The image
			// is drawn at its own size at that point.
			int x = (_frameWidth - _picWidth) / 2;
			int y = (_frameHeight - _picHeight) / 2;
			graphics2D.drawImage(getPhoto(), x, y, null);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void returnToDefaultPhoto() {
		setPhoto(this._photoDefault);
		this._currentPhotoIndex = 0;
	}

	public void setPhoto(Image image) {
		this._photo = image;
		this.repaint();
	}

	private JLabel getLabelMask() {
		if(_labelMask == null)
			_labelMask = new JLabel();
		return _labelMask;
	}

	public void updateMask(ImageIcon icon) {
		getLabelMask().setIcon(icon);
	}

	public Image getPhoto() {
		return this._photo;
	}

	public List<Image> getPhotos() {
		if(_photos == null)
			_photos = new ArrayList<Image>();
		return _photos;
	}

	public void nextPhoto() {
		// Advances only while a later index exists; with 3 images at index 2 the test is 2 > 2, so
		// nothing changes.
		if(getPhotos().size() - 1 > _currentPhotoIndex) {
			_currentPhotoIndex = _currentPhotoIndex + 1;
			setPhoto(getPhotos().get(_currentPhotoIndex));
			this.checkAvaliable();
		}
	}

	public void previousPhoto() {
		if(_currentPhotoIndex > 0) {
			_currentPhotoIndex = _currentPhotoIndex - 1;

			setPhoto(getPhotos().get(_currentPhotoIndex));
			this.checkAvaliable();
		}
	}

	public boolean isNextImageAvailable() {

		boolean available = false;

		if(_photos != null) {
			// With 3 images, index 1 gives true and index 2 gives false; a list that was never set
			// or created gives false.
			available = (_currentPhotoIndex != _photos.size() - 1) && _photos.size() > 0;
		}

		return available;
	}

	public boolean isPreviousImageAvailable() {

		// Returns true for any index other than 0.
		if(_currentPhotoIndex != 0) {
			return true;
		} else {
			return false;
		}
	}

	public void checkAvaliable() {		
		if(_inside) {			
			getBtnLeft().setVisible(isPreviousImageAvailable());
			getBtnRight().setVisible(isNextImageAvailable());
		} else {
			getBtnLeft().setVisible(false);
			getBtnRight().setVisible(false);
		}
	}

	public void goToFirstImage() {
		// On an empty list the displayed image is left as it is, but the index is still reset to 0
		// and the arrows are refreshed.
		if(getPhotos().size() > 0)
			setPhoto(getPhotos().get(0));
		this._currentPhotoIndex = 0;
		this.checkAvaliable();
	}

	/**
	 * Needs a non-empty list; its only caller, addPhoto, adds an image just before calling it.
	 */
	private void goToLastImage() {
		int lastIndex = getPhotos().size() - 1;
		setPhoto(getPhotos().get(lastIndex));
		this._currentPhotoIndex = lastIndex;
		this.checkAvaliable();
	}

	/**
	 * The caller's list is kept by reference, so later changes the caller makes to it change what
	 * the arrows step through.
	 */
	public void setPhotos(List<Image> photos) {
		_photos = photos;
		goToFirstImage();

	}

	public int removeCurrentPhoto() {
		// Returns the position the removed image had; on an empty list nothing is removed and the
		// current index is returned.
		int index = this._currentPhotoIndex;
		if(getPhotos().size() > 0){
			index = _currentPhotoIndex;
			getPhotos().remove(_currentPhotoIndex);
			// After a removal, an empty list restores the default image and sets the index to -1.
			// Otherwise the view steps back one place, or goes to the new first image if it was
			// already at 0. Example: [A,B,C] at index 2, remove C, previousPhoto moves to index 1
			// and shows B.
			if(getPhotos().size() == 0) {
				returnToDefaultPhoto();
				_currentPhotoIndex = -1;
			} else if (_currentPhotoIndex > 0) {
				previousPhoto();
			} else {
				goToFirstImage();
			
			}
		}
		return index;
	}

	public void addPhoto(Image image) {
		getPhotos().add(image);
		goToLastImage();
	}

	public void removeAllPhoto() {
		// Removing the list from itself empties it; the default image is then shown and the index
		// is reset to 0.
		getPhotos().removeAll(getPhotos());
		returnToDefaultPhoto();
	}

	/**
	 * Removes the first equal image. The view is then adjusted from the current index alone,
	 * whatever position the removed image had.
	 */
	public void removePhoto(Image image) {
		getPhotos().remove(image);
		if(getPhotos().size() == 0) {
			returnToDefaultPhoto();
		} else if (_currentPhotoIndex > 0) {
			previousPhoto();
		} else {
			goToFirstImage();
		}
	}

	public void removePhoto(int imageIndex) {
		getPhotos().remove(imageIndex);
		if(getPhotos().size() == 0) {
			returnToDefaultPhoto();
		} else if (_currentPhotoIndex > 0) {
			previousPhoto();
		} else {
			goToFirstImage();
		}
	}

	/*
	 * Buttons methods
	 */

	public TransparentButton getBtnLeft() {
		// Created on first request, hidden until checkAvaliable shows it, and a click steps back
		// one image.
		if(_btnLeft == null) {
			_btnLeft = new TransparentButton();
			_btnLeft.setIcon(GigaContantsUI.BUTTON_BACK);
			_btnLeft.setPreferredSize(new Dimension(22, 22));
			_btnLeft.setVisible(false);
			_btnLeft.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					previousPhoto();
				}
			});
		}

		return _btnLeft;
	}

	public TransparentButton getBtnRight() {
		if(_btnRight == null) {
			_btnRight = new TransparentButton();
			_btnRight.setIcon(GigaContantsUI.BUTTON_NEXT);
			_btnRight.setPreferredSize(new Dimension(22, 22));
			_btnRight.setVisible(false);
			_btnRight.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					nextPhoto();
				}
			});
		}

		return _btnRight;
	}

	public int getCurrentPhotoIndex() {
		return this._currentPhotoIndex;
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		_inside = true;
		this.checkAvaliable();
	}

	@Override
	public void mouseExited(MouseEvent event) {
		// Moving the pointer onto a child such as an arrow button also sends an exit event to the
		// panel. The point is still inside the visible area in that case, so _inside stays true
		// and the arrows remain shown.
		if (!this.getVisibleRect().contains(event.getPoint())) { 
			_inside = false;
		}
		this.checkAvaliable();
	}

	@Override
	public void mouseClicked(MouseEvent event) {}

	@Override
	public void mousePressed(MouseEvent event) {}

	@Override
	public void mouseReleased(MouseEvent event) {}

}
