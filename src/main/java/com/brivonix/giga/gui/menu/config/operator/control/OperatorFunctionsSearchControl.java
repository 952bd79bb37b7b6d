/*
 * Feeds a checkbox search table listing functions tied to the logged-in operator. loadData fetches
 * them from the server, either through the session operator's level or through the operator's own
 * function links. It can filter them with a case-insensitive regex over their localized
 * descriptions, then hands the result to refreshTable. getTable creates the table lazily with a
 * check column named "check", the key getCheckColumn looks up. setSeletedList, checkAll and finish
 * all work through that column.
 */
package com.brivonix.giga.gui.menu.config.operator.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.table.model.FunctionsOperatorTableModel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Function;
import com.brivonix.gigautil.vo.FunctionsLevels;
import com.brivonix.gigautil.vo.Operator;
import com.brivonix.gigautil.vo.OperatorsFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OperatorFunctionsSearchControl implements ISearchDialogControlInterface, ICheckColumn{
	
	private JTableGiga _table = null;		
	
	@Override
	public void searchAction(String searchText) {
		String searchFilter = (String) prepareVOSearch(searchText);
		loadData(searchFilter, true);
	}

	@Override
	public Integer getVoID(Object object ) {
		Function vo = (Function) object;
		return  vo.getFunctionId().intValue();
	}

	@Override
	public void setSeletedList(List list) {
		getCheckColumn().setSelectedObjects(list);
	}

	@Override
	public Object prepareVOSearch(String like) {
		// Characters other than letters, digits and "_" are escaped, so they match literally and
		// survive the later lowercasing.
		return "(?i).*" + like.replaceAll("\\W", "\\\\$0") + ".*";
	}
	
	public void loadData(Object filter) {
		loadData(filter, false);
	}
	
	public void loadData(Object filter, boolean useSearch) {
		String filterString = (String) filter;
		int command = CommandsConstant.RETRIEVE;
		
		Operator sessionOperator = ClientSession.getOperator();
		com.brivonix.gigautil.packages.Package response = null;
		// An operator with a level id gets the functions of that level; one without gets the
		// functions linked directly to its operator id.
		if ( sessionOperator.getLevelId() != null ) {
			FunctionsLevels fl = new FunctionsLevels();
			fl.getPk().setLevelId(sessionOperator.getLevelId());
			response = SocketDispatcher.request( fl, CommandsConstant.RETRIEVE );
			// A failed level request leaves the table empty.
			boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.level.list", false);			
			if ( isCorrect ) {
				List<Function> functions = new ArrayList<Function>();
				Iterator iterator = ((List<FunctionsLevels>) response.getObject()).iterator();
				while (iterator.hasNext()) {
					FunctionsLevels funcLevel = (FunctionsLevels) iterator.next();
					functions.add( funcLevel.getFunction() );
				}
				// A search with a blank filter does no refresh, so the table keeps its previous
				// rows.
				if( useSearch ) {
					if( !filterString.trim().isEmpty()){
						List<Function> listSearch = new ArrayList<Function>();
						int length = functions.size();
						for (int i = 0; i < length; i++) {
							Function function = functions.get(i);
							// Descriptions are bundle keys translated through BundleUtil before
							// matching. matches must cover the whole text, which is why the
							// pattern is wrapped in ".*". For the search "log" the pattern is
							// "(?i).*log.*", and a localized text "Operator log" matches.
							if(BundleUtil.getString(function.getDescription()).toLowerCase().matches(filterString.toLowerCase())){
								listSearch.add(function);
							}
						}
						refreshTable(listSearch);
					}
					
				}else{
					refreshTable(functions);
				}
			}else {
				refreshTable(new ArrayList<Function>());
			}
			
		}else{
			OperatorsFunction opf = new OperatorsFunction();
			opf.getPk().setOperatorId(sessionOperator.getOperatorId().intValue());
	
			response = SocketDispatcher.request(opf, command);
	
			// In this branch success is judged from the response type, not from processResponse's
			// return value.
			CommonGuiUtil.processResponse(response, "ipass.label.operator", false);
			if(response.getType().equals(TypeResponseEnum.SUCCESS)){
				ArrayList operatorFunctions =(ArrayList) response.getObject();
				List<Function> listFunctions = new ArrayList<Function>();
				Iterator iterator = operatorFunctions.iterator();
				while (iterator.hasNext()) {
					Object object = iterator.next();
					// Entries that are not OperatorsFunction are skipped.
					if(object instanceof OperatorsFunction){
						OperatorsFunction operatorsFunction = (OperatorsFunction) object ;
						listFunctions.add(operatorsFunction.getFunction());
					}
				}
				if(useSearch){
					if(!filterString.trim().isEmpty()){
						List<Function> listSearch = new ArrayList<Function>();
						int length = listFunctions.size();
						for (int i = 0; i < length; i++) {
							Function function = listFunctions.get(i);
							if(BundleUtil.getString(function.getDescription()).toLowerCase().matches(filterString.toLowerCase())){
								listSearch.add(function);
							}
						}
						refreshTable(listSearch);
					}
					
				}else{
					refreshTable(listFunctions);
				}
			}else{
				refreshTable(new ArrayList<Function>());
			}
		}

	}

	@Override
	public void loadData() {
		loadData("");
	}

	@Override
	public JTableGiga getTable() {
		// Built on first use, so refreshTable and the check column methods work even before the
		// table is shown.
		if(_table == null){
			ArrayList<Object> list = new ArrayList<Object>();
			FunctionsOperatorTableModel m = new FunctionsOperatorTableModel(list);
			_table = new SearchTable(m);
			_table.addCheckColumn(this);
		}
		return _table;
	}
	
	@Override
	public void refreshTable( Object obj ) {
		getTable().getTableModel().setList( (ArrayList<Object>) obj );
	}

	@Override
	public boolean close() {
		return true;
	}

	@Override
	public boolean validateSave() {
		return true;
	}

	@Override
	public List<Object> finish() {
		// Returns the objects whose checkbox is ticked.
		return  getCheckColumn().getSelectedObjects();
	}

	@Override
	public String getTableTitle() {
		return BundleUtil.getString("ipass.search.dialog.function.list.title");
	}

	@Override
	public void checkAll(boolean selected) {
		getCheckColumn().setSelectedObjects( getTable().getList(), selected );
		// Repaints the table so the new check states are shown.
		getTable().updateUI();

	}
	
	private CheckColumn getCheckColumn(){
		return  getTable().getCheckColumn("check");
	}
	
	@Override
	public void onSelectVoCheckBox(boolean selection, Object object) {
		
	}

	@Override
	public String getName() {
		// Must stay equal to the key used in getCheckColumn, or that lookup will not find this
		// column.
		return "check";
	}

	@Override
	public String getHeaderName() {
		return "";
	}

	@Override
	public Boolean getVoBooleanField(Object object) {
		return null;
	}
}
