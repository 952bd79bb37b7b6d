/*
 * Gives the inherited photo renderer the bytes of a VehiclesPhoto item; other value types fail the
 * cast.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.vo.VehiclesPhoto;

/**
 * Render para mostrar Imagenens. 
 */
public class PhotoVehicleCellRender extends AbstractPhotoCellRender {
	/**
	 * 
	 */
	private static final long serialVersionUID = -8207173123154290176L;

	@Override
	public byte[] getByte(Object value) {
		return ((VehiclesPhoto)value).getPhoto();
	}
}
