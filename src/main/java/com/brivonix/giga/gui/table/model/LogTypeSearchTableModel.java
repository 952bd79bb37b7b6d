/*
 * Presents LogType entries in four columns: an image path, the controller model deduced from the
 * type code, and the type's localized title and description. Display properties come from a
 * LogTypePropertiesList that is created on first use and kept for later calls.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.LogTypeProperties;

import java.util.List;

public class LogTypeSearchTableModel extends JTableModelGiga {

	private static final long serialVersionUID = 3576012036509331252L;

	private LogTypePropertiesList propList;

	public LogTypeSearchTableModel(List<Object> list) {
		this.setColumnCount(4);
		this.setList(list);
	}

	@Override
	public Object getValueAt(int row, int column) {
		LogType vo = (LogType) getVo(row);
		// Properties are looked up by type id for every cell, including column 1, which needs only
		// the raw id.
		LogTypeProperties logTypeProperties = getPropList().getLogTypeProperties(vo.getTypeId()
				.intValue());

		int model = vo.getTypeId().intValue();

		switch (column) {
		case 0:
			return logTypeProperties.getPathMaskImage60x35();
		case 1:
			// O modelo de controladora é deduzido pela faixa do código do tipo de log
			if (model >= 0x01 && model <= 0x0F || model == 0x81) {
				// && binds tighter than ||, so codes 0x01 to 0x0F, and also 0x81, give the vehicle
				// label; e.g. both 0x05 and 0x81 match here.
				return BundleUtil.getString(ControllerModelEnum.VEHICLE.getLabel());
			}
			else if (model >= 0x30 && model <= 0x4F) {
				return BundleUtil.getString(ControllerModelEnum.MIFARE.getLabel());
			}
			else if (model >= 0x60 && model <= 0x79) {
				return BundleUtil.getString(ControllerModelEnum.BIOMETRIC.getLabel());
			}
			else {
				// Codes outside all three ranges, such as 0x00, 0x20 or 0x55, fall back to the
				// label for all models.
				return BundleUtil.getString(ControllerModelEnum.ALL.getLabel());
			}
		case 2:
			// Title and description go through BundleUtil.getLogType instead of getString.
			return BundleUtil.getLogType(logTypeProperties.getTitle());
		case 3:
			return BundleUtil.getLogType(logTypeProperties.getDescription());
		default:
			return "";
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "";
		case 1:
			return BundleUtil.getString("ipass.search.dialog.type.model"); //$NON-NLS-1$
		case 2:
			return BundleUtil.getString("ipass.search.dialog.type.name"); //$NON-NLS-1$
		case 3:
			return BundleUtil.getString("ipass.search.dialog.type.description"); //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}

	public LogTypePropertiesList getPropList() {
		if (propList == null) {
			propList = new LogTypePropertiesList();
		}
		return propList;
	}

}
