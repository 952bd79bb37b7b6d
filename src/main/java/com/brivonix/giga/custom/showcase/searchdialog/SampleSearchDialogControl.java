/*
 * Supplies a search dialog with Sample data and check-column behaviour. A search text becomes a
 * Sample filter that carries the text as its name. loadData picks the RETRIEVE or SEARCH command,
 * asks the in-memory SocketDispatcherMock for a Package, and puts the returned list into the table
 * when CommonGuiUtil.processResponse accepts it. getTable builds the table lazily, while
 * refreshTable, getCheckColumn and the methods that use it read _table directly, so getTable must
 * run first. The same object also acts as the table's check column, which is found again by the
 * name from getName.
 */
package com.brivonix.giga.custom.showcase.searchdialog;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.test.Sample;
import com.brivonix.giga.custom.test.SampleTableModelGiga;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;

import java.util.ArrayList;
import java.util.List;

public class SampleSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

	/**
	 * Built on the first getTable call and null until then.
	 */
	private SearchTable _table = null;

	@Override
	public void searchAction(String searchText) {
		Sample sample = (Sample)prepareVOSearch(searchText);
		loadData(sample, true);
	}

	@Override
	public Integer getVoID(Object object) {
		Sample vo = (Sample) object;
		// Id is held as text, so a null or non-numeric Id makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(vo.Id);
	}

	@Override
	public void setSeletedList(List list) {
		this.getCheckColumn().setSelectedObjects(list);
	}

	@Override
	public Object prepareVOSearch(String like) {
		CommonGuiUtil.getPatternLike(like);
		// Only the name slot carries the search text, and the mock dispatcher matches against that
		// slot.
		Sample filter = new Sample(null, like, null, null, false, false);
		return filter;
	}

	@Override
	public void loadData() {
		// Carrega todos os samples inicialmente
		loadData(new Sample());
	}

	@Override
	public void loadData(Object filter) {
		// Variavel utilizada para busca se chamada do botao de busca
		loadData(filter, false);
	}

	@Override
	public void loadData(Object filter, boolean useSearch) {
		int command = CommandsConstant.RETRIEVE;
		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}
		// Simulando busca pelo servidor
		Package response = SocketDispatcherMock.request(filter, command);

		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.sample", false);
		if (isCorrect) {
			refreshTable(response.getObject());
		}

	}

	@Override
	public JTableGiga getTable() {
		if (_table == null) {
			ArrayList<Object> sampleList = new ArrayList<Object>();
			SampleTableModelGiga utm = new SampleTableModelGiga(sampleList);
			_table = new SearchTable(utm);
			_table.addCheckColumn(this);
		}
		return _table;
	}

	@Override
	public void refreshTable(Object obj) {
		// The mock returns an ArrayList, and this cast relies on that.
		_table.getTableModel().setList((ArrayList) obj);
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
		return getCheckColumn().getSelectedObjects();
	}

	@Override
	public String getTableTitle() {
		return "BUSCA DE SAMPLES";
	}

	@Override
	public void checkAll(boolean selected) {
		// Marks or clears every row now in the table, then repaints so the checkboxes show the
		// change.
		getCheckColumn().setSelectedObjects(getTable().getList(), selected);
		getTable().updateUI();
	}

	private CheckColumn getCheckColumn(){
		// The name must match the one this object gave when addCheckColumn(this) registered it.
		return _table.getCheckColumn(getName());
	}

	@Override
	public void onSelectVoCheckBox(boolean selection, Object object) {

	}

	@Override
	public String getName() {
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

	public static class SocketDispatcherMock{

		public static Package request(Object filter, int command){
			// Case-insensitive regex that matches any name containing the filter's Name, so
			// "visit" matches "Visit4" but not "User3"; regex characters in Name keep their regex
			// meaning.
			String search = "(?i).*" + ((Sample) filter).Name + ".*";
			// Data mock
			String id, code, name, description;
			// Sources de dados
			List<Object> testSourceSampleList = new ArrayList<Object>();
			// Creates Test List data
			for (int i = 1; i < 16; i++){
				// Fifteen rows, with i from 1 to 15: odd i gives UserN and even i gives VisitN.
				code = "" + i;
				id = "" + i;
				name = "User" + i;
				if (i % 2 == 0) name = "Visit" + i;
				description = "Have " + (int)(Math.random()*60) + " years old.";
				Sample vo = new Sample(id,name,code,description,false,false);
				if(command == CommandsConstant.SEARCH){
					if (name.matches(search)) {
						// Inserting at index 0 reverses the order, so row 15 comes first.
						testSourceSampleList.add(0,vo);
					}
				} else {
					testSourceSampleList.add(0,vo);
				}
			}

			Package pack = new Package();
			pack.setObject(testSourceSampleList);

			return pack;
		}


	}



}
