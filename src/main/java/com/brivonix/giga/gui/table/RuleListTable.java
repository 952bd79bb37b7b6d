/*
 * Shows Rule rows for one of three filter panels and adds a check column that edits either each
 * rule's email flag or its enabled flag. In email mode it also adds a sigma column when the bundle
 * key "ipass.config.enable.sigma" reads as true. Edit and delete read the row from the action
 * command and forward the Rule to the control of whichever FilterPanel, OMFilterPanel or
 * OldEventsFilterPanel was passed in. Check boxes read their state through getVoBooleanField and
 * write changes straight back into the Rule. Only the three-argument constructor stores the pane
 * and flags and adds the check columns.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.menu.access.history.OldEventsFilterPanel;
import com.brivonix.giga.gui.menu.config.filter.FilterPanel;
import com.brivonix.giga.gui.menu.config.filter.OMFilterPanel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Rule;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

public class RuleListTable extends JTableGiga {

	private JPanel _filterPane = null;
	private boolean _email;
	private boolean _sigma = false;

	private static final long serialVersionUID = -1240408894448155718L;

	public RuleListTable(TableModel model, boolean email) {
		super(model);
	}

	public RuleListTable(JPanel pane, TableModel model, boolean email) {
		super(model);
		_filterPane = pane;
		_email = email;
		// parseBoolean gives true only for "true" in any letter case, so null or any other value
		// leaves the sigma column off.
		_sigma = Boolean.parseBoolean(BundleUtil
				.getString("ipass.config.enable.sigma"));

		initEmailSigmaColumns();
	}

	protected void initEmailSigmaColumns() {
		// Check columns are placed at the model's column count minus two; for example, a model of
		// six columns puts the enable or email column at index 4.
		int ENABLE_COLUMN = getTableModel().getColumnCount() - 2;

		// In email mode the header shows the email label and the boxes edit emailEnabled in a
		// 65-pixel column; otherwise they edit ruleEnabled under the enable label in a 95-pixel
		// column.
		if (_email) {
			ENABLE_COLUMN = getTableModel().getColumnCount() - 2;
			addCheckColumn(ENABLE_COLUMN, new CheckEnableEmailColumn(true));
			getColumnModel().getColumn(ENABLE_COLUMN).setPreferredWidth(65);
			getColumnModel().getColumn(ENABLE_COLUMN).setMaxWidth(65);

			if (_sigma) {
				int SIGMA_COLUMN = getTableModel().getColumnCount() - 2;
				addCheckColumn(SIGMA_COLUMN, new CheckSigmaColumn());
				getColumnModel().getColumn(SIGMA_COLUMN).setPreferredWidth(65);
				getColumnModel().getColumn(SIGMA_COLUMN).setMaxWidth(65);
			}
		} else {
			addCheckColumn(ENABLE_COLUMN, new CheckEnableEmailColumn(false));
			getColumnModel().getColumn(ENABLE_COLUMN).setPreferredWidth(95);
			getColumnModel().getColumn(ENABLE_COLUMN).setMaxWidth(95);
		}
	}

	public AbstractAction editAction() {
		return new AbstractAction() {			

			@Override
			public void actionPerformed(ActionEvent e) {
				int row = Integer.parseInt(e.getActionCommand());

				Rule vo = (Rule) getTableModel().getVo(row);

				// A pane of any other type, or null, matches no branch, so the click is ignored.
				if (_filterPane instanceof FilterPanel) {
					((FilterPanel) _filterPane).getControl().edit(vo);
				} else if (_filterPane instanceof OMFilterPanel) {
					((OMFilterPanel) _filterPane).getControl().edit(vo);
				} else if (_filterPane instanceof OldEventsFilterPanel) {
					((OldEventsFilterPanel) _filterPane).getControl().edit(vo);
				}
			}
		};

	}

	public AbstractAction deleteAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int row = Integer.parseInt(e.getActionCommand());

				Rule vo = (Rule) getTableModel().getVo(row);

				if (_filterPane instanceof FilterPanel) {
					((FilterPanel) _filterPane).getControl().delete(vo);
				} else if (_filterPane instanceof OMFilterPanel) {
					((OMFilterPanel) _filterPane).getControl().delete(vo);
				} else if (_filterPane instanceof OldEventsFilterPanel) {
					((OldEventsFilterPanel) _filterPane).getControl().delete(vo);
				}
			}
		};
	}

	private CheckColumn getCheckFilterColumn() {
		// "check" is the name CheckEnableEmailColumn.getName returns, so this lookup depends on
		// the two matching.
		return (CheckColumn) getCheckColumn("check");
	}
	
	private CheckColumn getCheckSigmaColumn() {
		// Matches the name returned by CheckSigmaColumn.getName.
		return (CheckColumn) getCheckColumn("sigma");
	}

	public class CheckEnableEmailColumn implements ICheckColumn {
		
		/**
		 * Header text is chosen once in the constructor from the email flag.
		 */
		String _headerName;
		boolean _email;

		public CheckEnableEmailColumn(boolean email) {
			if (email) {
				_headerName = BundleUtil
						.getString("ipass.rule.table.model.column.email");
			} else {
				_headerName = BundleUtil
						.getString("ipass.rule.table.model.column.enable");
			}
			_email = email;
		}

		@Override
		public Integer getVoID(Object object) {
			return null;
		}

		@Override
		public void setSeletedList(List selectedItem) {
			getCheckFilterColumn().setSelectedObjects(selectedItem);
		}

		@Override
		public String getName() {
			return "check";
		}

		@Override
		public String getHeaderName() {
			return _headerName;
		}

		@Override
		public Boolean getVoBooleanField(Object vo) {
			Rule auxVo = (Rule) vo;

			if (_email) {
				// A null flag shows as unchecked; for example, a rule with no email setting yet
				// gets false.
				if (auxVo.getEmailEnabled() == null) {
					return false;
				}
				return auxVo.getEmailEnabled();
			} else {
				if (auxVo.getRuleEnabled() == null) {
					return false;
				}
				return auxVo.getRuleEnabled();
			}
		}

		@Override
		public void onSelectVoCheckBox(boolean selected, Object vo) {
			Rule auxVo = (Rule) vo;

			if (_email) {
				// Writes the new state into the Rule object itself, so the change lives on the row
				// value.
				auxVo.setEmailEnabled(selected);
			} else {
				auxVo.setRuleEnabled(selected);
			}
		}

	}

	public class CheckSigmaColumn implements ICheckColumn {

		@Override
		public Integer getVoID(Object object) {
			return null;
		}

		@Override
		public void setSeletedList(List selectedItem) {
			getCheckSigmaColumn().setSelectedObjects(selectedItem);
		}

		@Override
		public String getName() {
			return "sigma";
		}

		@Override
		public String getHeaderName() {
			return BundleUtil.getString("ipass.rule.table.model.column.sigma");
		}

		@Override
		public Boolean getVoBooleanField(Object vo) {
			Rule auxVo = (Rule) vo;

			// A null sigma flag shows as unchecked.
			if (auxVo.getSigmaEnabled() == null) {
				return false;
			}
			return auxVo.getSigmaEnabled();
		}

		@Override
		public void onSelectVoCheckBox(boolean selected, Object vo) {
			Rule auxVo = (Rule) vo;
			auxVo.setSigmaEnabled(selected);
		}
	}
}
