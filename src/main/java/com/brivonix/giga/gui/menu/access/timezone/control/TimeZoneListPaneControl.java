package com.brivonix.giga.gui.menu.access.timezone.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.menu.access.timezone.TimeZonesDialog;
import com.brivonix.giga.gui.table.TimeZoneTable;
import com.brivonix.giga.gui.table.model.TimeZoneTableModel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.util.ArrayList;

/**
 * Controlador da lista de fusos horários: pesquisa por nome e solicita ao servidor
 * a relação de fusos cadastrados.
 */
public class TimeZoneListPaneControl implements IListPaneControllerInterface {
	private JTableGiga		    _table			= null;
	private TimeZonesDialog _dialog			= null;

	public TimeZoneListPaneControl(TimeZonesDialog dialog) {
		_dialog = dialog;
	}

	/**
	 * Repassa a lista de fusos para a tabela.
	 */
	public void refreshTable(Object objects) {
	    ((TimeZoneTable) this._table).setList((ArrayList<Timezone>) objects);
	}

	/**
	 * Monta o filtro de pesquisa pelo nome do fuso.
	 */
	public Object prepareVOSearch(String textToSearch) {
	    // The typed name is turned into a like-pattern and used as the only filter field.
	    String search = CommonGuiUtil.getPatternLike(textToSearch);
	    Timezone vo = new Timezone();
	    vo.setName(search);

	    return vo;
	}

	/**
	 * Carrega a lista de fusos do servidor e atualiza a tabela.
	 */
	public void loadData(Object vo) {
	    // Loads outside a search always use the plain-load command.
	    loadData(vo, false);
	}

	public void loadData(Object vo, boolean searchAction) {
	    boolean isExecute = true;

	    if(isExecute) {
	        // Plain loads send command 2 and searches send command 5; the filter object goes to
	        // the server unchanged.
	        int cmd = CommandsConstant.RETRIEVE;

	        if(searchAction) {
	            cmd = CommandsConstant.SEARCH;
	        }

	        // envia a requisicao ao servidor.
	        Package responsePackage = list(vo, cmd);

	        // volta para o painel de listagem.
	        ((CardLayout) this._dialog.getStackPanel().getLayout()).first(this._dialog.getStackPanel());
	        // The list card and its title are restored whether or not the request succeeded.
	        this._dialog.setTitle(BundleUtil.getString("ipass.timezone.dialog.list.title"));

	        /* em caso de sucesso, preenche a tabela; caso contrário, deixa a tabela vazia.
	         */
	        if(responsePackage.getType().equals(TypeResponseEnum.SUCCESS)) {
	            // preeche a tabela com base na lista recebida...
	            this._dialog.getPanelList().refreshTable(responsePackage.getObject());

	            // Both branches set the add button and table editability, so state from an earlier
	            // response never carries over.
	            if(!responsePackage.isEditable()) {
	                this._dialog.getPanelList().getButtonAdd().setEnabled(false);
	                ((TimeZoneTable) this._dialog.getPanelList().getTable()).setIsEditable(false);
	            }
	            else {
	                this._dialog.getPanelList().getButtonAdd().setEnabled(true);
	                ((TimeZoneTable) this._dialog.getPanelList().getTable()).setIsEditable(true);
	            }
	        }
	        else {
	            // A failed request clears the table instead of leaving rows from an earlier load.
	            this._dialog.getPanelList().refreshTable(new ArrayList<Timezone>());
	        }
	    }
	}

	/**
	 * Cria, se necessário, e retorna a tabela de fusos.
	 */
	public JTableGiga getTable() {
	    // The table is created once and reused; refreshTable casts this field, so getTable must
	    // run before any refresh.
	    if(this._table == null) {
            TimeZoneTableModel model = new TimeZoneTableModel(new ArrayList<Object>());
            this._table = new TimeZoneTable(model, _dialog);
	      }

	    return this._table;
	}

	/**
	 * Faz a requisição ao servidor com o filtro e o comando informados e processa a resposta.
	 */
	public Package list(Object vo, int cmd) {
	    Package mapSource = SocketDispatcher.request(vo, cmd);
	    // The response is handled here before callers read its type.
	    CommonGuiUtil.processResponse(mapSource, "ipass.label.timeZone", false);

	    return mapSource;
	}

	public void addAction() {
	    this._dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ((CardLayout) this._dialog.getStackPanel().getLayout()).next(this._dialog.getStackPanel());
        this._dialog.setTitle(BundleUtil.getString("ipass.timezone.dialog.insert.title"));

        // preenche os combos do formulario para a nova operacao.
        this._dialog.getPanelForm().getController().fillCombo(true, true);
        this._dialog.setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * {@inheritDoc}
	 */
	public void searchAction(String search) {
	    this._dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    Timezone timezone = (Timezone) this.prepareVOSearch(search);
	    this.loadData(timezone, true);
        this._dialog.setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * {@inheritDoc}
	 */
	public void close() {
	    this._dialog.getControl().windowClosing();
	}

	/**
	 * {@inheritDoc}
	 */
	public void loadAll() {
	}
}
