/*
 * Table variant that keeps its model and overrides the base hooks so that no action columns are
 * built and the delete and edit tooltips are empty.
 */
package com.brivonix.giga.custom.ui;

public class NoActionTable extends JTableGiga {

  private static final long serialVersionUID = -7584770195928720788L;
  private JTableModelGiga _tableModel = null;

  public JTableModelGiga getTableModel() {
    return _tableModel;
  }

  public NoActionTable(JTableModelGiga model) {
    super(model);
    this._tableModel = model;
    init();
  }

  private void init() {

  }

  @Override
  protected void initActionColumns() {
  }

  @Override
  protected void initToolTips() {
    _deleteTooltip = "";
    _editTooltip = "";
  }

}
