/*
 * Backs a search dialog for choosing one responsible user from the server's user list. loadData
 * requests users by RETRIEVE or SEARCH, keeps only those whose isVisit flag is false, and
 * refreshTable shows them in a SearchTable. getTable builds that table lazily and attaches a check
 * column limited to one selection; getCheckColumn, refreshTable and the selection methods all rely
 * on getTable having run first. finish returns the checked users, and validateSave refuses an
 * empty choice.
 */
package com.brivonix.giga.gui.menu.access.visit.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.table.model.UserTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.User;

import java.util.ArrayList;
import java.util.List;

public class ResponsableSearchDialogControl implements
	ISearchDialogControlInterface, 
	ICheckColumn {
		
	/**
	 * Created only in getTable; until then, methods that go through the check column cannot work.
	 */
	private SearchTable _table=null;
	
	@Override
	public void searchAction(String searchText) {
		User user = (User)this.prepareVOSearch(searchText);
		loadData(user,true);
	}

	@Override
	public Integer getVoID(Object object) {
		User vo = (User)object;
		// Gives the check column the user's id as a plain int.
		return vo.getUserId().intValue();
	}

	@Override
	public void setSeletedList(List list) {
		this.getCheckColumn().setSelectedObjects(list);
	}

	@Override
	public Object prepareVOSearch(String like) {
		String search = CommonGuiUtil.getPatternLike(like);
		// The same LIKE pattern goes into five of the constructor's seventeen arguments and every
		// other argument is null, so one typed string is matched against several user fields at
		// once.
		User filter = new
		User(null, null, search, search, search,
				null, null, null, search, null,
				search , null, null, null, null,
				null, null);
		return filter;
	}

	@Override
	public void loadData() {
		// An empty User is sent as the filter for the unfiltered RETRIEVE.
		loadData(new User());
	}

	@Override
	public void loadData(Object filter) {
		loadData(filter, false);
	}

	@Override
	public void loadData(Object filter, boolean useSearch) {
		int command = CommandsConstant.RETRIEVE;
		
		if(useSearch) {
			command = CommandsConstant.SEARCH;
		}
		
		Package response = SocketDispatcher.request(filter, command);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.visit", false);
		if( isCorrect ){
			// Users flagged as visits are dropped from the response. Example: three users come
			// back and one has isVisit true, so two rows are shown.
			List<User> ListResp = (ArrayList<User>)response.getObject();
			List<User> list = new ArrayList<User>();
			
			for (User user : ListResp) {
				if(!user.isVisit()){
					list.add(user);
				}
			}
			
			this.refreshTable(list);
		}
	}

	@Override
	public JTableGiga getTable() {
		if(_table==null){
			ArrayList<Object> userList = new ArrayList<Object>();
			UserTableModel utm = new UserTableModel(userList); 
			_table = new SearchTable(utm);
			_table.addCheckColumn(this);
			// One-selection mode means finish returns at most one user.
			this.getCheckColumn().oneSelectionMode(true);
		}
		return _table;
	}

	@Override
	public void refreshTable(Object obj) {
		// Checked objects are cleared before the rows are replaced, so a selection from an earlier
		// result never survives a new search.
		this.getCheckColumn().cleanCheckboxObject();
		_table.getTableModel().setList((ArrayList)obj);
	}

	@Override
	public boolean close() {
		return true;
	}

	@Override
	public boolean validateSave() {
		List<Object> finish = this.finish();
		// With nothing checked, an error is shown and saving is blocked.
		if(finish.size()==0){
			DialogGigaUtil.alertError(null, BundleUtil.getMsg("ipass.search.dialog.required"));
			return false;
		} else {
			return true;
		}
	}

	@Override
	public List<Object> finish() {
		return this.getCheckColumn().getSelectedObjects();
	}

	@Override
	public String getTableTitle() {
		return BundleUtil.getString("ipass.search.dialog.responsable.list.title");
	}

	@Override
	public void checkAll(boolean selected) {}

	private CheckColumn getCheckColumn(){
		// The column is found by the name returned from getName, "check".
		return _table.getCheckColumn(this.getName());
	}
	
	@Override
	public Boolean getVoBooleanField(Object object) {return null;}
	@Override
	public void onSelectVoCheckBox(boolean selection, Object object) {}
	@Override
	public String getName() {return "check";}
	@Override
	public String getHeaderName() {return "";}

}
