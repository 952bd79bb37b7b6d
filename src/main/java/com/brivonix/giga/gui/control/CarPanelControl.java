package com.brivonix.giga.gui.control;

import com.brivonix.giga.view.CarPanel;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.Image;

import javax.swing.ImageIcon;

public class CarPanelControl {
	private CarPanel _carPanel = null;
	
	public CarPanelControl(CarPanel carPanel){
		_carPanel = carPanel;
	}
	
	/**
	 * Fill the Car panel with its photo and data.
	 * @param image - Photo of Car
	 * @param car - Vehicle with all its data fields.
	 */
	public void fill(Image image, Vehicle car){
		if (image != null){
			// The photo is always shown at 79x79; a null image shows the bundled no-car avatar.
			Image newImage = image.getScaledInstance(79,79, Image.SCALE_SMOOTH);
			_carPanel.getCarPhoto().setIcon(new ImageIcon(newImage));
		}else{
			_carPanel.getCarPhoto().setIcon(new ImageIcon(this.getClass().getResource("/images/avatar-no-car.png")));
		}
		// A null car leaves the labels with whatever text they already held.
		if (car != null){
			_carPanel.getLblModel().setText(car.getModel());
			_carPanel.getLblPlate().setText(car.getNumberPlate());
			_carPanel.getLblCor().setText(car.getColor());
		}
	}
}
