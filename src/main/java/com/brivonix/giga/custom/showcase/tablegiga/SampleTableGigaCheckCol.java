package com.brivonix.giga.custom.showcase.tablegiga;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.test.Sample;
import com.brivonix.giga.custom.test.SampleTableModelGiga;
import com.brivonix.giga.custom.ui.JTableGiga;

import java.util.ArrayList;
import java.util.List;


/**
 * Classe de exemplo que utiliza da Classe "JTableGiga"
 */
public class SampleTableGigaCheckCol extends JTableGiga  implements ICheckColumn{

    private static final long serialVersionUID = 196755601595714728L;
    private SampleTableModelGiga _tableModel;

    /**
     * Construtor Giga Table
     */
    public SampleTableGigaCheckCol(SampleTableModelGiga model) {
        // Until the next line runs, _tableModel is null, so getTableModel() calls from the
        // superclass constructor get a new empty model.
        super(model);
        _tableModel = model;
        init();
    }

    /**
     * Construtor Giga Table
     */
    public SampleTableGigaCheckCol(SampleTableModelGiga model, String editTooptip, String deleteTooptip) {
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
    	// Adiciona o Check Column
    	this.addCheckColumn(this);
    }

	@Override
	public Integer getVoID(Object object) {
		// Id must be a decimal integer string, e.g. "12" gives 12; a null or non-numeric Id throws
		// NumberFormatException, and a non-Sample object throws ClassCastException.
		return Integer.parseInt(((Sample) object).Id);
	}

	/**
	 * Seta a lista que recebe os selecionados
	 */
	@Override
	public void setSeletedList(List list) {
		// "check" must match getName().
		getCheckColumn("check").setSelectedObjects(list);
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
		// No Sample field backs the checkbox; with the empty onSelectVoCheckBox, ticking a row
		// changes no Sample.
		return null;
	}

	@Override
	public void onSelectVoCheckBox(boolean selection, Object object) {
		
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
}
