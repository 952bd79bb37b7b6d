/*
 * A rule table for filter panels that adds boolean check columns to the base table and exposes
 * edit and delete actions. The three-argument constructor reads the sigma setting and then adds
 * one of two layouts: an email check column, plus a sigma column when sigma is enabled, or a
 * single enable check column. The inner column classes read flags from the Rule and write them
 * back to it, treating a null flag as false. They find their column through the base table by the
 * names "check" and "sigma". The actions take the row index from the action command and pass the
 * Rule to the controller of whichever panel type _filterPane holds.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.menu.config.filter.FilterPanel;
import com.brivonix.giga.gui.menu.config.filter.OMFilterPanel;
import com.brivonix.giga.gui.menu.access.history.OldEventsFilterPanel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Rule;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

/**
 * Table for display Rules to Filter taskbar
 * @see RuleListTableModel
 */
public class RuleListTable extends JTableGiga {

	private JPanel _filterPane;
	
	private boolean _email;
	
	private boolean _sigma =false;

	private static final long serialVersionUID = -1240408894448155718L;
	
	/**
	 * This constructor leaves _filterPane null and adds no check columns; the email argument is
	 * not used. Because instanceof is false for null, the edit and delete actions then do nothing.
	 */
	public RuleListTable(TableModel tableModel,boolean email) {
		super(tableModel);
	}	
	
	public RuleListTable(JPanel filterPane,TableModel tableModel, boolean email) {
		super(tableModel);
		_filterPane = filterPane;
		_email = email;
		// Boolean.parseBoolean gives true only for the text "true", ignoring case; a missing or
		// other value turns the sigma column off.
		_sigma = Boolean.parseBoolean(BundleUtil.getConfig("ipass.config.enable.sigma"));
		initEmailSigmaColumns();
	}
	
	protected void initEmailSigmaColumns() {
		// The column index is taken relative to the model's current column count, counted from the
		// end.
		int ENABLE_COLUMN = getTableModel().getColumnCount()-2;
		if(_email){
			ENABLE_COLUMN = getTableModel().getColumnCount()-2;
			addCheckColumn(ENABLE_COLUMN, new CheckEnableEmailColumn(true)); 	
		
			// The email column is fixed at 65 pixels wide; the enable column below is fixed at 95.
			getColumnModel().getColumn(ENABLE_COLUMN).setPreferredWidth(65);
			getColumnModel().getColumn(ENABLE_COLUMN).setMaxWidth(65);

			if (_sigma) {
				// The index is read from the model again, after the email column has been added.
				int SIGMA_COLUMN = getTableModel().getColumnCount() - 2;
				addCheckColumn(SIGMA_COLUMN, new CheckSigmaColumn());

				getColumnModel().getColumn(SIGMA_COLUMN).setPreferredWidth(65);
				getColumnModel().getColumn(SIGMA_COLUMN).setMaxWidth(65);
			}
		}
		else{
			addCheckColumn(ENABLE_COLUMN, new CheckEnableEmailColumn(false)); 	
		
			getColumnModel().getColumn(ENABLE_COLUMN).setPreferredWidth(95);
			getColumnModel().getColumn(ENABLE_COLUMN).setMaxWidth(95);
		}
	}

	public AbstractAction editAction(){
		return new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The action command carries the row index as decimal text; text that is not a
				// number throws NumberFormatException.
				int row = Integer.parseInt(e.getActionCommand());				
				Rule vo = (Rule) getTableModel().getVo(row);
				// A panel that is none of the three known types is ignored.
				if(_filterPane instanceof FilterPanel)
					((FilterPanel)_filterPane).getControl().edit(vo);
				else if (_filterPane instanceof OMFilterPanel)
					((OMFilterPanel)_filterPane).getControl().edit(vo);
				else if(_filterPane instanceof OldEventsFilterPanel)
					((OldEventsFilterPanel)_filterPane).getControl().edit(vo);
			}
		};
	}
	
	public AbstractAction deleteAction(){
		return new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int row = Integer.parseInt(e.getActionCommand());				
				Rule vo = (Rule) getTableModel().getVo(row);
				
				if(_filterPane instanceof FilterPanel)
					((FilterPanel)_filterPane).getControl().delete(vo);
				else if (_filterPane instanceof OMFilterPanel)
					((OMFilterPanel)_filterPane).getControl().delete(vo);
				else if(_filterPane instanceof OldEventsFilterPanel)
					((OldEventsFilterPanel)_filterPane).getControl().delete(vo);
			}
		};	
	}
	
	/**
	 * Looks up the column by the name that CheckEnableEmailColumn.getName returns, so the two must
	 * stay the same.
	 */
	private CheckColumn getCheckFilterColumn(){
		return getCheckColumn("check");
	}
	
	private CheckColumn getCheckSigmaColumn(){
		return getCheckColumn("sigma");
	}

	/**
	 * One check-column class covers both the email flag and the rule-enabled flag, chosen by the
	 * constructor argument, which also picks the localized header.
	 */
	public class CheckEnableEmailColumn implements ICheckColumn{

		String _headerName;
		
		boolean _email;

		public CheckEnableEmailColumn(boolean email) {
			if(email){
			_headerName = BundleUtil.getString("ipass.rule.table.model.column.email");
			}
			else{
			_headerName = BundleUtil.getString("ipass.rule.table.model.column.enable");
			}
			_email = email;
		}
		
		public Integer getVoID(Object object) {
			return null;
		}
		
		public void setSeletedList(List list) {
			// Selections go to whichever column is registered as "check", whether it is the email
			// column or the enable column.
			getCheckFilterColumn().setSelectedObjects(list);
		}
		
		public String getName() {
			return "check";
		}
		
		public String getHeaderName() {
			return _headerName;
		}
		
		public Boolean getVoBooleanField(Object object) {
			Rule vo = (Rule)object;
			// A rule whose flag is null shows as unchecked.
			if(_email){
				if(vo.getEmailEnabled()==null)
					return false;
				else
					return vo.getEmailEnabled();
			}
			else{
				if(vo.getRuleEnabled()==null)
					return false;
				else
					return vo.getRuleEnabled();
			}
		}
		
		public void onSelectVoCheckBox(boolean selection, Object object) {
			Rule vo = (Rule)object;
			// The click is written straight to the Rule object; the same flag that
			// getVoBooleanField reads is updated.
			if(_email)
				vo.setEmailEnabled(selection);
			else
				vo.setRuleEnabled(selection);
		}
	}

	/**
	 * Check column for the Rule's sigma flag, registered under the name "sigma".
	 */
	public class CheckSigmaColumn implements ICheckColumn {

		public CheckSigmaColumn() {
		}

		@Override
		public Integer getVoID(Object object) {
			return null;
		}

		public void setSeletedList(List list) {
			getCheckSigmaColumn().setSelectedObjects(list);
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
		public Boolean getVoBooleanField(Object object) {
			Rule vo = (Rule) object;
			// A null sigma flag shows as unchecked.
			if (vo.getSigmaEnabled() == null)
				return false;
			else
				return vo.getSigmaEnabled();
		}

		@Override
		public void onSelectVoCheckBox(boolean selection, Object object) {
			Rule vo = (Rule) object;
			vo.setSigmaEnabled(selection);
		}
	}
}
