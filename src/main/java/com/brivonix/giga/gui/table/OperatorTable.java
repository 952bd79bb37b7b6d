/*
 * Lists Operator rows with edit and delete columns whose actions and per-row render rules protect
 * operator id 1 and the session's own operator. Edit runs only if the logged-in operator has id 1
 * or the target is not id 1. Delete needs the target to be neither id 1 nor the session operator,
 * to still exist according to the dialog, a confirmed prompt, and a successful REMOVE request
 * before the row leaves the model. Both constructors call init to size the first four columns, and
 * the actions use the dialog, which only the two-argument constructor sets.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.ActionColumn;
import com.brivonix.giga.custom.ui.ActionColumnCondicionalRender;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.config.operator.OperatorDialog;
import com.brivonix.giga.gui.table.model.OperatorTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.vo.Operator;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class OperatorTable extends JTableGiga {

	private static final long serialVersionUID = -2985814769671993736L;

    private OperatorDialog _dialog;
    private OperatorTableModel _tableModel = null;

    public OperatorTable(OperatorTableModel model) {
        super(model);
        _tableModel = model;
        init();
    }

    public OperatorTable(OperatorTableModel model, OperatorDialog dialog) {
        super(model);
        _tableModel = model;
        _dialog = dialog;
        init();
    }
    
    public AbstractAction editAction() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                int row = Integer.parseInt(e.getActionCommand());
                
                Operator vo = (Operator) getTableModel().getVo(row);

                // Example: a session operator with id 7 clicking the row of operator 1 does
                // nothing, while operator 1 may edit any row, including its own.
                if ((ClientSession.getOperator().getOperatorId().intValue() == 1) || (vo.getOperatorId().intValue() != 1)) {
                	_dialog.edit(vo);
                }
            }
        };
    };

    public AbstractAction deleteAction() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                int row = Integer.parseInt(e.getActionCommand());
                
                Operator vo = (Operator) getTableModel().getVo(row);
                
                // The self check uses equals on the Operator objects, while the id-1 check
                // compares ints.
                if (vo.getOperatorId().intValue() != 1
                        && !ClientSession.getOperator().equals(vo)) {
                    
                    if (_dialog.exist(vo.getOperatorId())) {
                        
                        if (DialogGigaUtil.confirm("ipass.msg.confirmRemoveOperator") == JOptionPane.YES_OPTION) {
                            
                            // The server is asked to remove the operator first; the row is dropped
                            // only when processResponse reports success, so a failed request
                            // leaves it in place.
                            com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(vo, CommandsConstant.REMOVE);
                            
                            boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.operator", false);
                            
                            if (isCorrect) {
                                _tableModel.delete(vo);
                            }
                        }
                    }
                }
            }
        };
    };

	/**
	 * Inicializa os componentes visuais
	 */
	@Override
    protected void initActionColumns() {
        super.initActionColumns();
        final ActionColumn editCol = getActionColumn("edit");
        final ActionColumn deleteCol = getActionColumn("delete");
        editCol.setCondicionalRender(new ActionColumnCondicionalRender(editCol){
                
                    @Override
                    public boolean ignoreRow(int row) {
                        Operator op = (Operator) getTableModel().getVo(row);
                        int opId = op.getOperatorId().intValue();
                        int sessionId = ClientSession.getOperator().getOperatorId().intValue();
                        // Same rule as the edit action: false only for operator 1 when someone
                        // else is logged in. For example, opId 1 with sessionId 3 gives false.
                        if(opId == 1 && (opId != sessionId)) return false;
                        return true;
                    }
                });
        deleteCol.setCondicionalRender(new ActionColumnCondicionalRender(deleteCol){
            
            @Override
            public boolean ignoreRow(int row) {
                Operator op = (Operator) getTableModel().getVo(row);
                int opId = op.getOperatorId().intValue();
                int sessionId = ClientSession.getOperator().getOperatorId().intValue();
                // False for operator 1 and for the session's own row; unlike the delete action,
                // this compares ids rather than using equals.
                if(op.getOperatorId().intValue() == 1 || (opId == sessionId)) return false;
                return true;
            }});
        
    } 
	
	protected void init(){
		// Widths go to columns 0 to 3 in order, so the model needs at least four columns.
		int i = 0;
		getColumnModel().getColumn(i++).setPreferredWidth(115); //username
		getColumnModel().getColumn(i++).setPreferredWidth(280); //name
		getColumnModel().getColumn(i++).setPreferredWidth(250); //profile
		getColumnModel().getColumn(i++).setPreferredWidth(103); //Active
	}

	public OperatorTableModel getTableModel(){
		// Creates an empty model only if none was stored, so callers never get null.
		if(_tableModel == null){
			_tableModel = new OperatorTableModel(new ArrayList<>());
		}
		return _tableModel;
	}
}
