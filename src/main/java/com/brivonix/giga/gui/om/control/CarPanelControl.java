/*
 * Fills a `CarPanel`'s photo and its model, plate and colour labels from an image and a `Vehicle`.
 */
package com.brivonix.giga.gui.om.control;

import com.brivonix.giga.gui.om.CarPanel;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.Image;

import javax.swing.ImageIcon;

public class CarPanelControl {
	
	private CarPanel _carPanel = null;
	
	public CarPanelControl (CarPanel carPanel) {
		
		_carPanel = carPanel;
	}
	
	/**
	 * A null image falls back to the bundled no-car picture. A given image is scaled to 79x79,
	 * ignoring its aspect ratio. A null vehicle leaves the three labels with whatever text they
	 * already had.
	 */
	public void fill (Image image , Vehicle vehicle) {
		
		if (image != null) {
			
			Image newImage = image.getScaledInstance(79, 79, Image.SCALE_SMOOTH);
			_carPanel.getCarPhoto().setIcon(new ImageIcon(newImage));
			
		} else {
			
			_carPanel.getCarPhoto().setIcon(new ImageIcon(getClass().getResource("/images/avatar-no-car.png")));
		}
		
		if (vehicle != null) {
			
			_carPanel.getLblModel().setText(vehicle.getModel());
			_carPanel.getLblPlate().setText(vehicle.getNumberPlate());
			_carPanel.getLblCor().setText(vehicle.getColor());

		}
	}
}
