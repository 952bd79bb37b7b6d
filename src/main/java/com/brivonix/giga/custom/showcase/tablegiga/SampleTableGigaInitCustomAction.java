package com.brivonix.giga.custom.showcase.tablegiga;

import com.brivonix.giga.custom.test.Sample;
import com.brivonix.giga.custom.test.SampleTableModelGiga;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Classe de exemplo que utiliza da Classe "JTableGiga"
 */
public class SampleTableGigaInitCustomAction extends JTableGiga {

    private static final long serialVersionUID = 196755601595714728L;
    private SampleTableModelGiga _tableModel;

    /**
     * Construtor Giga Table
     */
    public SampleTableGigaInitCustomAction(SampleTableModelGiga model) {
        // Until the next line runs, _tableModel is null, so getTableModel() calls from the
        // superclass constructor get a new empty model.
        super(model);
        _tableModel = model;
        init();
    }

    /**
     * Construtor Giga Table
     */
    public SampleTableGigaInitCustomAction(SampleTableModelGiga model, String editTooptip, String deleteTooptip) {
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
    	// Adiciona uma coluna de Ação customizada
    	this.addActionColumn("share", extendAction(), GigaContantsUI.BUTTON_SHARE_20x20, "Compartilhar");
    }
    
    /**
     * Handler for the "share" column added in initActionColumns; it reads the selected row, not
     * the action command.
     */
    private AbstractAction extendAction() {
    	return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// getSelectedRow() is a view index used directly as a model index, and it is -1
				// when no row is selected.
				Sample vo = (Sample)SampleTableGigaInitCustomAction.this.getTableModel().getVo(SampleTableGigaInitCustomAction.this.getSelectedRow());
				JOptionPane.showMessageDialog(null, "Essa é ação da coluna Custumizada 'Compartilhar'. Data: " + vo.Name);
			}
		};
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
				// The selected view row is used as a model index, and it is -1 with no selection.
				Sample vo = (Sample)SampleTableGigaInitCustomAction.this.getTableModel().getVo(SampleTableGigaInitCustomAction.this.getSelectedRow());
				JOptionPane.showMessageDialog(null, "Essa é ação da coluna de Ação Editar. Data: " + vo.Name);
			}
		};
    }
    
    @Override
	public AbstractAction deleteAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The selected view row is used as a model index, and it is -1 with no selection.
				Sample vo = (Sample)SampleTableGigaInitCustomAction.this.getTableModel().getVo(SampleTableGigaInitCustomAction.this.getSelectedRow());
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
