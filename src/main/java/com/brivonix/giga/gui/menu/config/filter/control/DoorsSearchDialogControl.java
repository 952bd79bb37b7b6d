package com.brivonix.giga.gui.menu.config.filter.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.table.model.DoorsSearchTableModel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Doors;

import java.util.ArrayList;
import java.util.List;

/**
 * Controlador para Search Dialog para Procura de portas
 *
 */
public class DoorsSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

	/**
	 * Created lazily by getTable; data loading and check-column calls all go through it.
	 */
	private JTableGiga _table = null;

	/**
	 *  Procura por portas
	 * @param search - Valor em String para procura
	 */
	@Override
	public void searchAction(String search) {
		Doors o = (Doors) prepareVOSearch(search);
		loadData(o, true);
	}

	/**
	 *  Retorna o ID do objeto
	 */
	@Override
	public Integer getVoID(Object o) {
		Doors objeto = (Doors)o;
		// getDoorId must be non-null, or unboxing throws.
		return objeto.getDoorId().intValue();
	}

	/**
	 *  Preenche a lista de selecionados
	 */
	@Override
	public void setSeletedList(List list) {
		getCheckColumn().setSelectedObjects(list);
	}

	/**
	 *  Retorna o Doors preenchido para pesquisa
	 */
	@Override
	public Object prepareVOSearch(String search) {
		// Only the name is set, wrapped as a like pattern; the null fields leave the other
		// criteria unset.
		String doorName = CommonGuiUtil.getPatternLike(search);
		return new Doors(null, null, doorName, null);
	}

	/**
	 *  Carrega os dados usando o comando de listagem
	 *  @param o -> objeto de pesquisa
	 */
	@Override
	public void loadData(Object o) {
		this.loadData(o, false);
	}

	/**
	 *  Carrega os dados da tabela
	 *  @param o -> objeto da pesquisa
	 *  @param isSearch -> booleano para verificar qual comando deve ser utilizado
	 */
	@Override
	public void loadData(Object o, boolean isSearch) {
		// Command 2 lists every door, command 5 searches by the prepared object.
		int command = CommandsConstant.RETRIEVE;
		if(isSearch) command = CommandsConstant.SEARCH;

		Package response = SocketDispatcher.request(o, command);

		CommonGuiUtil.processResponse(response, "ipass.label.door", false);
		// The response must be non-null. Any non-success result clears the table instead of
		// keeping the previous rows.
		if(response.getType().equals(TypeResponseEnum.SUCCESS))
			refreshTable(response.getObject());
		else
			refreshTable(new ArrayList<>());

	}

	/**
	 *  Carrega a lista de portas sem filtro
	 */
	@Override
	public void loadData() {
		loadData(new Doors());
	}

	/**
	 *  Retorna a tabela, cria se nao existir instancia
	 */
	@Override
	public JTableGiga getTable() {
		if(_table == null) {
			ArrayList<Object> list = new ArrayList<>();
			DoorsSearchTableModel m = new DoorsSearchTableModel(list);
			_table = new SearchTable(m);
			_table.addCheckColumn(this);
		}

		return _table;
	}

	/**
	 *  Redesenha a tabela com os novos dados
	 */
	@Override
	public void refreshTable(Object obj) {
		// The object must be an ArrayList; any other type fails this cast.
		this.getTable().getTableModel().setList((ArrayList)obj);
	}

	/**
	 *  Permite fechar o dialog de pesquisa
	 */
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

	/**
	 *  Returna o titulo da tabela
	 */
	@Override
	public String getTableTitle() {
		return BundleUtil.getString("ipass.search.dialog.door.list.title");
	}

	@Override
	public void checkAll(boolean isChecked) {
		// Checks or unchecks every row currently in the table; updateUI repaints the checkboxes.
		getCheckColumn().setSelectedObjects(getTable().getList(), isChecked);
		getTable().updateUI();
	}

	/**
	 *  CHeck Column methods
	 */
	private CheckColumn getCheckColumn() {
		// Lookup uses the name returned by getName.
		return getTable().getCheckColumn(this.getName());
	}

	@Override
	public Boolean getVoBooleanField(Object list) {
		return null;
	}

	@Override
	public void onSelectVoCheckBox(boolean isSelected, Object vo) {
	}

	@Override
	public String getName() {
		// Key used by getCheckColumn to find this table's check column.
		return "check";
	}

	@Override
	public String getHeaderName() {
		return "";
	}
}
