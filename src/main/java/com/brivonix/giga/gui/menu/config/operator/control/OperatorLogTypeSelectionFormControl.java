/*
 * Controls the card where log types are assigned to an operator, using a log type search dialog
 * with checkboxes. setFields preselects the operator's types, taken from the Operator itself or
 * fetched from the server, or simply loads the list when there is no operator. checkFields refuses
 * to continue with nothing selected. fillVO copies the ticked entries into the Operator's types.
 */
package com.brivonix.giga.gui.menu.config.operator.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.config.operator.OperatorDialog;
import com.brivonix.giga.gui.menu.config.operator.OperatorLogTypeSelectionForm;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.Operator;
import com.brivonix.gigautil.vo.OperatorsType;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class OperatorLogTypeSelectionFormControl implements ICrudForm, CardLayoutManager.ICardLayoutManager{

	private Operator    _vo = null;
	private OperatorLogTypeSelectionForm _form;
	
	public OperatorLogTypeSelectionFormControl(OperatorLogTypeSelectionForm useForm){
		this._form 		= useForm;
		this._form.getOperatorDialog().getController().getVo();
	}
	
	@Override
	public void setFields(Object obj) {
		if(obj != null){
			_vo = (Operator) obj;
			// Types already on the Operator are used as they are; the server is asked only when
			// they are null.
			if(_vo.getTypes() != null){
				_form.getLogTypeSearchDialog().setSeletedList(_vo.getTypes());
			}else{
				ArrayList<Object> operatorTypes = retrieveOperatorTypes();
				_form.getLogTypeSearchDialog().setSeletedList(operatorTypes);
			}
		} else {
			// With no operator, the list is loaded without any preselection.
			_form.getLogTypeSearchDialog().loadData();
		}
	}
	
	private ArrayList<Object> retrieveOperatorTypes() {
		int command = CommandsConstant.RETRIEVE;
		// An operator without an id has no stored types, so no request is made.
		if( this._vo.getOperatorId() == null ){
			return new ArrayList<Object>();
		}	
		
		OperatorsType filter = new OperatorsType();
		filter.getPk().setOperatorId( this._vo.getOperatorId().intValue());
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
		
		CommonGuiUtil.processResponse(response, "ipass.label.operator", false);
		// Each OperatorsType in the response is reduced to the type it links to, so the selection
		// list holds the types themselves. A failed response yields an empty selection.
		if(response.getType().equals(TypeResponseEnum.SUCCESS)){
			ArrayList<Object> operatorTypes =(ArrayList<Object>) response.getObject();
			ArrayList<Object> listTypes = new ArrayList<Object>();
			Iterator<Object> iterator = operatorTypes.iterator();
			while (iterator.hasNext()) {
				Object object = iterator.next();
				OperatorsType operatorsType = (OperatorsType) object ;
				listTypes.add(operatorsType.getType());
			}
			
			return listTypes;
		}
		
		return new ArrayList<Object>();
	}
	
	@Override
	public void cleanFields() {
		_form.getLogTypeSearchDialog().clean();
		// Resetting the scroll bar is queued with invokeLater so it runs after the events already
		// pending, putting the list back at the top.
		SwingUtilities.invokeLater(new Runnable() {
		    @Override
		    public void run() {
		        _form.getLogTypeSearchDialog().getScrollPane().getVerticalScrollBar().setValue(0);
		    }
		});
	}
	
	public boolean checkFields() {
		boolean allRight = true;
		List<Object> finish = this._form.getLogTypeSearchDialog().finish();
		// With an empty selection, the dialog jumps to the first card and then shows the
		// "logSelect" card. It raises an alert and returns false, so the card layout does not
		// advance.
		if(finish.size() == 0){
			OperatorDialog dialog = this._form.getOperatorDialog();
			JPanel stackPanel = dialog.getStackPanel();
			((CardLayout) (dialog.getStackPanel().getLayout()) ).first(stackPanel);
			((CardLayout) (dialog.getStackPanel().getLayout()) ).show( dialog.getStackPanel(), "logSelect" );
			DialogGigaUtil.alertError( null, BundleUtil.getMsg("ipass.search.dialog.required") );
			allRight = false;
		}
		return allRight;
	}
	
	public void fillVO(Operator op) {
		List finish = this._form.getLogTypeSearchDialog().finish();
		// The selected objects are assigned to a LogType list without a check, so the dialog must
		// hold only log type entries.
		List<LogType> types = finish;
		op.setTypes(types);
	}

	@Override
	public boolean onNext() {
		return checkFields();
	}
	
	@Override
	public void onCardFocus() {
		
	}
	
	@Override
	public boolean onPrevious() {
		return true;
	}

	public void setVo(Operator vo){
		this._vo = vo;
	}
}
