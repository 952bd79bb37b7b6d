/*
 * Drives the dialog card where an operator's functions are checked. setFields picks what starts
 * checked: the operator's own function list if it has one, else all functions of its level, else
 * its stored function links, and when there are none it calls loadData on the search dialog
 * instead. checkFields refuses to move on while nothing is checked, and fillVO copies the checked
 * functions into the operator, clearing the level of every operator but id 1. The search dialog
 * held by the form is the state that every method reads or writes.
 */
package com.brivonix.giga.gui.menu.config.operator.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.config.operator.OperatorDialog;
import com.brivonix.giga.gui.menu.config.operator.OperatorFunctionsSelectionForm;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Function;
import com.brivonix.gigautil.vo.FunctionsLevels;
import com.brivonix.gigautil.vo.Operator;
import com.brivonix.gigautil.vo.OperatorsFunction;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Controller for the card where the operator's functions are chosen.
 */
public class OperatorFunctionsSelectionFormControl implements ICrudForm, CardLayoutManager.ICardLayoutManager{
	
	/**
	 * fillVO keeps the level only for this id, the same id whose name and login the basic-data
	 * card locks.
	 */
	private final int OPERATOR_ADMIN_ID = 1;
	
	private Operator    _vo = null;
	private OperatorFunctionsSelectionForm _form;
	
	public OperatorFunctionsSelectionFormControl(OperatorFunctionsSelectionForm useForm){
		_form 		= useForm;
		_form.getOperatorDialog().getController().getVo();
	}
	
	@Override
	public void setFields(Object obj) {
		if(obj != null){
			_vo = (Operator) obj;
			// A function list already set on the operator wins, so no request is sent.
			if(_vo.getFunctions() != null){
				_form.getFunctionsSearchDialog().setSeletedList(_vo.getFunctions());
			}else{
				
				// With a level, every function of that level starts checked.
				if ( _vo.getLevelId() != null ) {
					FunctionsLevels fl = new FunctionsLevels();
					fl.getPk().setLevelId(this._vo.getLevelId());
					
					com.brivonix.gigautil.packages.Package response = SocketDispatcher.request( fl, CommandsConstant.RETRIEVE);
					boolean isCorrect = CommonGuiUtil.processResponse( response, "ipass.level.list", false);			
					if ( isCorrect ) {
						List<Function> functions = new ArrayList<Function>();
						Iterator iterator = ((List<FunctionsLevels>) response.getObject()).iterator();
						while (iterator.hasNext()) {
							FunctionsLevels funcLevel = (FunctionsLevels) iterator.next();
							functions.add( funcLevel.getFunction() );
						}
						_form.getFunctionsSearchDialog().setSeletedList(functions);
					}else {
						// A failed level query leaves the selection as it was.
						return;
					}
				}else{
					// A new operator, a failed request and an operator without links all yield an
					// empty list, which leads to loadData rather than an empty selection.
					ArrayList<Object> operatorFunctions = retrieveOperatorFunctions();
					if( operatorFunctions != null && !operatorFunctions.isEmpty()){
						_form.getFunctionsSearchDialog().setSeletedList(operatorFunctions);
					}else{
						_form.getFunctionsSearchDialog().loadData();
					}
				}
			}
		}
	}
	
	/**
	 * Returns the Function held by each of the operator's stored links. Success is judged by the
	 * response type, not by processResponse's return value, and any other outcome gives an empty
	 * list.
	 */
	private ArrayList<Object> retrieveOperatorFunctions() {
		int command = CommandsConstant.RETRIEVE;
		OperatorsFunction opf = new OperatorsFunction();
		// A new operator has no links, so setFields falls back to loadData.
		if( _vo.getOperatorId() == null ){
			return new ArrayList<Object>();
		}
			
		opf.getPk().setOperatorId(_vo.getOperatorId().intValue());
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(opf, command);
		
		CommonGuiUtil.processResponse(response, "ipass.label.operator", false);
		if(response.getType().equals(TypeResponseEnum.SUCCESS)){
			ArrayList<Object> operatorFunctions =(ArrayList<Object>) response.getObject();
			ArrayList<Object> listFunctions = new ArrayList<Object>();
			Iterator iterator = operatorFunctions.iterator();
			while (iterator.hasNext()) {
				Object object = iterator.next();
				// Every entry is assumed to be an OperatorsFunction.
				OperatorsFunction operatorsFunction = (OperatorsFunction) object ;
				listFunctions.add(operatorsFunction.getFunction());
			}
			
			return listFunctions;
		}
		
		return new ArrayList<Object>();
	}
	
	@Override
	public void cleanFields() {
		_form.getFunctionsSearchDialog().clean();	
		// Queued on the event thread so it runs after events already pending, including any raised
		// by clean().
		SwingUtilities.invokeLater(new Runnable() {
		    @Override
		    public void run() {
		        _form.getFunctionsSearchDialog().getScrollPane().getVerticalScrollBar().setValue(0);
		    }
		});
	}
	
	public boolean checkFields() {
		boolean allRight = true;
		// finish() gives the entries currently checked in the search dialog.
		List<Object> finish = _form.getFunctionsSearchDialog().finish();
		// An empty selection blocks navigation. The dialog returns to the first card and then
		// shows "levelSelect".
		if(finish.size() == 0){
			OperatorDialog dialog = _form.getOperatorDialog();
			JPanel stackPanel = dialog.getStackPanel();
			((CardLayout) (dialog.getStackPanel().getLayout()) ).first(stackPanel);
			((CardLayout) (dialog.getStackPanel().getLayout()) ).show( dialog.getStackPanel(), "levelSelect" );
			DialogGigaUtil.alertError( null, BundleUtil.getMsg("ipass.search.dialog.required") );
			allRight = false;
		}
		return allRight;
	}
	
	/**
	 * Only the operator with OPERATOR_ADMIN_ID keeps its level. New and other operators have it
	 * cleared and are saved with the function list alone.
	 */
	public void fillVO(Operator op) {
		// The checked entries are stored as the function list through an unchecked conversion, on
		// the assumption that they are Function objects.
		List finish = _form.getFunctionsSearchDialog().finish();
		List<Function> functions = finish;
		op.setFunctions(functions);
		// Example: operator id null clears the level, id 1 leaves it as it was, and id 7 clears
		// it.
		if ( op.getOperatorId() == null ) {
			op.setLevelId(null);
		}else if ( op.getOperatorId().intValue() == OPERATOR_ADMIN_ID ) {			
			//mantem nivel do operador administrador
		} else {
			op.setLevelId(null);
		}
	}

	@Override
	public boolean onNext() {
		// Returns false while nothing is checked, after checkFields has already switched cards and
		// shown the alert.
		return checkFields();
	}
	
	@Override
	public void onCardFocus() {
		
	}
	
	@Override
	public boolean onPrevious() {
		// Going back needs no validation and is never blocked.
		return true;
	}

	/**
	 * Replaces the operator whose id retrieveOperatorFunctions reads. The current selection is
	 * left as it is.
	 */
	public void setVo(Operator vo){
		_vo = vo;
	}
}
