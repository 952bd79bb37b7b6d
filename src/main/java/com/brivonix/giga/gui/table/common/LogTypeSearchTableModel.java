package com.brivonix.giga.gui.table.common;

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

  /**
   * constructor.
   * 
   * @param groupList
   *          lista de tipos de log.
   */
  public LogTypeSearchTableModel(List<Object> groupList) {
    super();

    // The column count is set before the list is attached.
    setColumnCount(4);
    // Datos
    setList(groupList);
  }

  /**
   * Get an value from a specific row and column
   * 
   * @param rowIndex
   *          number of row
   * @param columnIndex
   *          number of column
   * @return value
   */
  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    LogType vo = (LogType) getVo(rowIndex);
    // Properties are looked up by type id, so every LogType row needs a non-null type id.
    LogTypeProperties logTypeProperties = getPropList().getLogTypeProperties(vo.getTypeId().intValue());

    int model = vo.getTypeId().intValue();
    switch (columnIndex) {
    case 0: // icon
      // Column 0 returns the image path string, under an empty header.
      return logTypeProperties.getPathMaskImage60x35();
    case 1:
      // Type id ranges choose the model label: 1 to 15 and 129 give VEHICLE, 48 to 79 MIFARE, 96
      // to 121 BIOMETRIC, anything else ALL. For example, 50 shows MIFARE.
      if ((model >= 1 && model <= 15) || model == 129) {
        return BundleUtil.getString(ControllerModelEnum.VEHICLE.getLabel());
      } else if (model >= 48 && model <= 79) {
        return BundleUtil.getString(ControllerModelEnum.MIFARE.getLabel());
      } else if (model >= 96 && model <= 121) {
        return BundleUtil.getString(ControllerModelEnum.BIOMETRIC.getLabel());
      } else {
        return BundleUtil.getString(ControllerModelEnum.ALL.getLabel());
      }
    case 2: // name
      return BundleUtil.getLogType(logTypeProperties.getTitle());
    case 3: // description
      return BundleUtil.getLogType(logTypeProperties.getDescription());
    default:
      return ""; //$NON-NLS-1$
    }
  }

  /**
   * Get column title for a specific position
   * 
   * @param columnIndex
   *          index number of column
   * @return title
   */
  @Override
  public String getColumnName(int columnIndex) {
    switch (columnIndex) {
    case 0:
      return ""; // icon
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

  /**
   * Created on first use and then reused for every cell.
   */
  public LogTypePropertiesList getPropList() {
    if (propList == null) {
      propList = new LogTypePropertiesList();
    }
    return propList;
  }

}
