/*
 * Shows access-profile hierarchies for the access-profile dialog, with edit and delete actions
 * that take the row number from the action command. Edit passes the row's Hierarchy to the dialog
 * under a wait cursor. Delete asks for confirmation, sends a remove request to the server, and
 * drops the row from the model only when the server reports success. Both the delete action and
 * the delete column's conditional render single out hierarchy id 99999.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.ActionColumn;
import com.brivonix.giga.custom.ui.ActionColumnCondicionalRender;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.profile.AccessProfileDialog;
import com.brivonix.giga.gui.table.model.AccessProfileTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.vo.Hierarchy;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class AccessProfileTable extends JTableGiga {
	private static final long serialVersionUID = -8363941203795131631L;
	private AccessProfileTableModel _tableModel = null;
	private AccessProfileDialog _dialog = null;
	
	/**
	 * Construtor com model
	 * 
	 * @param model
	 * @param dialog
	 */
	public AccessProfileTable(AccessProfileTableModel model, AccessProfileDialog dialog) {
		super(model);
		this._tableModel = model;
		this._dialog = dialog;
		
		init();
	}
	
	/**
	 * 
	 * Editar
	 * 
	 * @return
	 */
	public AbstractAction editAction() {
		return new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// The row arrives as text in the action command, so a non-numeric command throws
				// NumberFormatException.
				int row = Integer.parseInt(e.getActionCommand());
				
				Hierarchy vo = (Hierarchy) getTableModel().getVo(row);			    
				// The wait cursor covers dialog.edit, which runs on this same thread, and is reset
				// right after it returns.
				_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));				    
				_dialog.edit(vo);
				_dialog.setCursor(Cursor.getDefaultCursor());
			}
		};
	}
	
	/**
	 * 
	 * Deletar Perfil
	 * 
	 * @return
	 */
	public AbstractAction deleteAction() {
		return new AbstractAction() {
			public void actionPerformed(ActionEvent  e) {
				int row = Integer.parseInt(e.getActionCommand());
				Hierarchy vo = (Hierarchy) getTableModel().getVo(row);	
				int hierarchyId = vo.getHierarchyId().intValue();
				// Deletion goes ahead only for an id other than 99999 that the dialog reports as
				// existing; otherwise the action does nothing and shows no message.
				if( (hierarchyId != 99999) && (_dialog.exist(vo.getHierarchyId())) ){
					/* confirma se mesmo quer excluir o nó */
					int ret = DialogGigaUtil.confirm("ipass.msg.confirmRemoveHierarchy");
					if (ret == JOptionPane.YES_OPTION) {
						// envia para o servidor
						com.brivonix.gigautil.packages.Package response =  SocketDispatcher.request(vo, CommandsConstant.REMOVE);
						// trata a resposta do servidor
						boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.hierarchy", false);
						if(isCorrect){
							// The table changes only after the server confirms, so a failed
							// removal leaves the row in place.
							getTableModel().delete(vo);
						}
					}
				}					
			}    	    
		};
	}
	
	@Override
	protected void initActionColumns() {
		super.initActionColumns();

		/* ajustar coluna de ação */
		ActionColumn deleteCol = getActionColumn("delete");
		deleteCol.setCondicionalRender(new ActionColumnCondicionalRender(deleteCol) {
			// Returns false only for hierarchy id 99999 and true for every other row;
			// ActionColumnCondicionalRender decides what that flag does to the delete cell.
			public boolean ignoreRow(int index) {
				Hierarchy vo = (Hierarchy) getTableModel().getVo(index);	
				int hierarchyId = vo.getHierarchyId().intValue();
				if (hierarchyId == 99999)
					return false;
				else
					return true;
			}
		});		
	}
	
	/**
	 * 
	 * Inicia componente
	 * 
	 */
	protected void init() {
		// Only the first column gets a preferred width, 538.
		getColumnModel().getColumn(0).setPreferredWidth(538);
	}

	/**
	 * @return the _tableModel
	 */
	@Override
	public AccessProfileTableModel getTableModel() {
		// Builds an empty model when the constructor received null, so callers never get null.
		if(_tableModel == null) {
			_tableModel = new AccessProfileTableModel(new ArrayList<>());
		}
		return _tableModel;
	}
	
}
