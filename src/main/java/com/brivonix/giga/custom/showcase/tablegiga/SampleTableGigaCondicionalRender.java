package com.brivonix.giga.custom.showcase.tablegiga;

import com.brivonix.giga.custom.test.Sample;
import com.brivonix.giga.custom.test.SampleTableModelGiga;
import com.brivonix.giga.custom.ui.ActionColumn;
import com.brivonix.giga.custom.ui.ActionColumnCondicionalRender;
import com.brivonix.giga.custom.ui.JTableGiga;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Classe de exemplo que utiliza da Classe "JTableGiga"
 */
public class SampleTableGigaCondicionalRender extends JTableGiga {

    private static final long serialVersionUID = 196755601595714728L;
    private SampleTableModelGiga _tableModel;

    /**
     * Construtor Giga Table
     */
    public SampleTableGigaCondicionalRender(SampleTableModelGiga model) {
        // Until the next line runs, _tableModel is null, so getTableModel() calls from the
        // superclass constructor get a new empty model.
        super(model);
        _tableModel = model;
        init();
    }

    /**
     * Construtor Giga Table
     */
    public SampleTableGigaCondicionalRender(SampleTableModelGiga model, String editTooptip, String deleteTooptip) {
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
    	super.initActionColumns();
    	
    	// Recupera a coluna de ação de "Editar"
    	ActionColumn editCol = this.getActionColumn("edit");
    	
    	// Seta uma implementação que dará um "ahead render" na coluna de "Editar", 
    	// Essa implementação é chamada antes da renderização de cada célula, e servirá para direcionar pra cada uma o botão ou o Label
    	editCol.setCondicionalRender(new ActionColumnCondicionalRender(editCol) {
			
			// Called before each edit-column cell renders. Besides steering the render it writes
			// vo.IsEditable, which editAction reads, so the two must stay in step.
			@Override
			public boolean ignoreRow(int rowIndex) {
				// Efetua um Cast da lista de VO base
				Sample vo = (Sample)SampleTableGigaCondicionalRender.this.getTableModel().getVo(rowIndex);
				
				// Define se o botão da coluna de "Editar" será um Label
				// No caso do exemplo, ele será um botão para linhas onde o atributo "Id" for par
				// E será um Label onde o atributo "Id" for ímpar.
				// No caso do dado estar "marcado" como Label, o método "editAction()" não será chamado
				boolean result = ((Integer.parseInt(vo.Id) % 2) == 0);
				// Example: Id "4" gives true and Id "7" gives false. A non-numeric Id throws
				// NumberFormatException during rendering.
				vo.IsEditable = result;
				return result;
			}
		});
    }

    /**
     * Sets the width of column 0 only, so the table must have at least one column.
     */
    private void init() {
    	// Seta o tamanho do botão de seleção;
    	this.getColumnModel().getColumn(0).setPreferredWidth(25);
    }

    /**
     * Método que define a ação do botão Editar na coluna de Ação "Editar". 
     */
    @Override
    public AbstractAction editAction() {
    	return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// getSelectedRow() is a view index used directly as a model index, and it is -1
				// when no row is selected.
				Sample vo = (Sample)SampleTableGigaCondicionalRender.this.getTableModel().getVo(SampleTableGigaCondicionalRender.this.getSelectedRow());
				
				// IsEditable holds whatever the last ignoreRow call for this row wrote.
				if(vo.IsEditable)
					JOptionPane.showMessageDialog(null, "Essa é ação da coluna de Ação Editar. Data: " + vo.Name);
			}
		};
    }
    
    @Override
	public AbstractAction deleteAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// getSelectedRow() is a view index used as a model index, and -1 when nothing is
				// selected.
				Sample vo = (Sample)SampleTableGigaCondicionalRender.this.getTableModel().getVo(SampleTableGigaCondicionalRender.this.getSelectedRow());
				JOptionPane.showMessageDialog(null, "Essa é ação da coluna de Ação Deletar. Data: " + vo.Name);
			}
		};
	}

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
