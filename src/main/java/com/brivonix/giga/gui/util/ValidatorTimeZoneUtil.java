/*
 * Validates hh:mm fields of a time-zone form and moves focus to the field that fails. A pair is
 * valid when both fields are empty, or when both parse and the first is strictly earlier than the
 * second. A single field must be filled and must parse. areValidTime checks pairs in order and
 * stops at the first bad one; it also rejects the form when every pair is empty.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.gigautil.exception.ValidatorTimeZoneException;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.ParserHourMinuteUtil;

import javax.swing.JFormattedTextField;

public class ValidatorTimeZoneUtil extends ValidatorCommonUtil {

	public boolean isValidTime(JFormattedTextField firstField, JFormattedTextField secondField){
		boolean ret = false;
		boolean req1 = fillHourMinute(firstField);
		boolean req2 = fillHourMinute(secondField);
		// Two empty fields mean the pair is unused and pass; one filled and one empty fails, with
		// focus on the empty one.
		boolean jump = !req1 && !req2;
		if(jump){
			ret = true;
		} else if(req1 && !req2){
			focus(secondField);
		} else if(!req1 && req2){
			focus(firstField);
		} else if(req1 && req2){
			Integer v1 = null;
			try{
				v1 = ParserHourMinuteUtil.parseToInt(firstField.getText());
			} catch(ValidatorTimeZoneException e){
				focus(firstField);
				return false;
			}
			if(v1 == null){
				focus(firstField);
				return false;
			}
			Integer v2 = null;
			try{
				v2 = ParserHourMinuteUtil.parseToInt(secondField.getText());
			} catch(ValidatorTimeZoneException e){
				focus(secondField);
				return false;
			}
			if(v2 == null){
				focus(secondField);
				return false;
			}
			// The comparison is strict, so equal texts such as "08:00" and "08:00" give false and
			// focus goes to the first field.
			ret = v1 < v2;
			if(!ret) focus(firstField); // o segundo campo deve ser maior que o primeiro
		}
		return ret;
	}

	public boolean isValidTime(JFormattedTextField firstField){
		boolean req1 = fillHourMinute(firstField);
		if(req1){
			Integer v1 = null;
			try{
				v1 = ParserHourMinuteUtil.parseToInt(firstField.getText());
			} catch(ValidatorTimeZoneException e){
				focus(firstField);
				return false;
			}
			if(v1 == null){
				focus(firstField);
				return false;
			}
			return true;
		} else{ // se vazio
			focus(firstField);
			return false;
		}
	}

	private boolean fillHourMinute(JFormattedTextField field){
		String val = field.getText();
		// The mask's blank "  :  " counts as empty once the colon is removed and spaces trimmed.
		if(val == null || (val != null && val.replace(":", "").trim().isEmpty())){
			// se valor foi vazio...
			return false;
		}
		return true;
	}

	public boolean areValidTime(JFormattedTextField[] firstFields, JFormattedTextField[] secondFields){
		boolean ret = false;
		// secondFields must be at least as long as firstFields. Setting i to the length ends the
		// loop, so ret holds the first failing pair's false, or true if all pairs pass.
		for(int i = 0 ; i < firstFields.length ; i++){
			ret = isValidTime(firstFields[i], secondFields[i]);
			if(!ret) i = firstFields.length;
		}
		// 	Ao final ou em qualquer ponto, validar se cada par eh vazio...
		boolean all = true;
		for(int i = 0 ; i < firstFields.length ; i++){
			// With no pairs at all, all stays true, so an empty array also returns false and shows
			// the error alert.
			all = all && !fillHourMinute(firstFields[i]) && !fillHourMinute(secondFields[i]);
		}
		if(all){
			// se tudo eh vazio, retorna false, por que ao menos um dos pares deve estar preenchido
			ret = false;
			CommonGuiUtil.alertError("ipass.timezone.anytime.error", "ipass.label.timeZone");
		}
		return ret;
	}

}
