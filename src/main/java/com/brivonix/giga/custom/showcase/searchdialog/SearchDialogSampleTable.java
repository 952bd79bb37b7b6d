package com.brivonix.giga.custom.showcase.searchdialog;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.test.Sample;
import com.brivonix.giga.custom.test.SampleTableModelGiga;
import com.brivonix.giga.custom.ui.JTableGiga;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Classe de exemplo que utiliza da Classe "JTableGiga"
 */
public class SearchDialogSampleTable extends JTableGiga  implements ICheckColumn{

    private static final long serialVersionUID = 196755601595714728L;
    private SampleTableModelGiga _tableModel;
    private JTableGiga _table;

    /**
     * Construtor Giga Table
     */
    public SearchDialogSampleTable(SampleTableModelGiga model) {
        // Until the next line runs, _tableModel is null, so any getTableModel() call made while
        // the superclass constructor runs gets the empty fallback model.
        super(model);
        _tableModel = model;
        init();
    }

    /**
     * Construtor Giga Table
     */
    public SearchDialogSampleTable(SampleTableModelGiga model, String editTooptip, String deleteTooptip) {
        super(model, editTooptip, deleteTooptip);
        _tableModel = model;
        init();
    }

    /**
     * Método que define as colunas de Ação.
     * Essa implementação é chamada no método initActionColumns() da super classe JTableGiga
     * 
     * @see com.brivonix.giga.custom.ui.JTableGiga
     */
    @Override
    protected void initActionColumns(){
    	// Adiciona os botoes de Ação padrão
    	this.addDeleteColumn();
    	
    	// Adiciona o Check Column
    	this.addCheckColumn(this);
    }
    /**
     * Metodo responsavel por adicionar um Sample na lista
     */
    public void addSample() {
    	// A random decimal in [0, 100) turned into text, e.g. 37.5 gives "37.5".
    	String nsm 	= String.valueOf(Math.random() * 100d);
		// Id and name come from the row count plus one: with 3 rows the new Sample gets "4" and
		// "User4". After a removal the count drops, so an id can repeat.
		String id	= String.valueOf(getList().size() + 1);
		String nm 	= "User" + String.valueOf(getList().size() + 1);
		// The int cast truncates, so the age is 0 to 59.
		String desc = "Have " + String.valueOf((int)(Math.random() * 60d)) + " years old.";
		Sample vo = new Sample(id, nm, nsm, desc, false, false);
		
		getList().add(vo);
		// Called after every list change, in both addSample and removeSample.
		getCheckColumn("check").cleanCheckboxObject();
		// _table is only set at the end of init(), so this needs construction to have finished.
		_table.revalidate();
    }

    /**
     * Metodo responsavel por remover um Sample da lista
     */
    public void removeSample(int index) {	
    	// index is a model row index; getVo turns it into the Sample that delete removes.
    	getTableModel().delete(getTableModel().getVo(index));
		getCheckColumn("check").cleanCheckboxObject();
    }


	@Override
	public Integer getVoID(Object object) {
		// Every row gets a null id.
		return null;
	}

	/**
	 * Seta a lista que recebe os selecionados
	 */
	@Override
	public void setSeletedList(List list) {
		// "check" must match getName(), the name the column was registered with through
		// addCheckColumn(this).
		getCheckColumn("check").setSelectedObjects(list);
	}

	@Override
	public String getName() {
		// The other methods look the check column up by this exact string.
		return "check";
	}

	@Override
	public String getHeaderName() {
		return "";
	}

	@Override
	public Boolean getVoBooleanField(Object object) {
		// The checkbox state lives in Sample.IsDeletable; onSelectVoCheckBox writes the same field
		// back.
		return ((Sample) object).IsDeletable;
	}

	@Override
	public void onSelectVoCheckBox(boolean selection, Object object) {
		((Sample) object).IsDeletable = selection;
	}
	
    /**
     * Método privado para inicializar os aspectos visuais da Tabela
     */
    private void init() {
    	// Seta o tamanho do botão de seleção;
    	this.getColumnModel().getColumn(0).setPreferredWidth(25);
    	
    	// Seta como modo de seleção o EXCLUSIVE
    	this.setSelectionCheckColumnMode(SELECTION_CHECKCOLUMN_INDIVIDUAL);
    	
    	this.refreshPointers();
    	
    	_table = this;
    }


	/**
	 * Obtem o Modelo da Tabela
	 * 
	 * @return SampleTableModelGiga
	 */
	@Override
	public SampleTableModelGiga getTableModel() {
		// Null only until the constructor assigns the model passed in.
		if (_tableModel == null)
			_tableModel = new SampleTableModelGiga(new ArrayList<Object>());
		return _tableModel;
	}

	@Override
	public List<Object> getList() {
		return getTableModel().getList();
	}
	/**
	 * Metodo que retorna uma implementação da Ação Deletar. 
	 * Getter de deleteAction
	 */
	@Override
	public AbstractAction deleteAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The action command carries the row index as text; a non-numeric command throws
				// NumberFormatException.
				removeSample(Integer.parseInt(e.getActionCommand()));
			}
		};
	}
}
