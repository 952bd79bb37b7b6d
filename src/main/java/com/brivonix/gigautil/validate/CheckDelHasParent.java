package com.brivonix.gigautil.validate;

import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.Timezone;

import java.util.ArrayList;
import java.util.List;

public class CheckDelHasParent {


	/**
	 * Check se o timezone tem pai
	 * Só será excluído se não tiver filho
	 * @param list
	 * @return
	 */
	public static List<Timezone> checkDelParentTimezone(List<Timezone> list){
		// Returns a new list holding the same Timezone objects, changed in place. A null list
		// throws here.
		ArrayList< Timezone> c = new ArrayList<Timezone>();
		c.addAll(list);
		list = new ArrayList<Timezone>();
		Timezone voI = null;
		Timezone voJ = null;
		// Every item starts deletable; the pair loop then clears the flag on any item another item
		// names as its parent.
		for(Timezone timezone:c){
			timezone.setCanDel(true);
			list.add(timezone);
		}
		for( int i = 0;i<list.size();i++){
			voI = list.get(i);
			for(int j=0;j<list.size();j++){
				voJ = list.get(j);
				if(i!=j){
					checkDelParentTimezone(voI, voJ);
				}
			}
		}
		return list;

	}


	/**
	 * Check se o timezone tem pai
	 * Só será excluído se não tiver filho
	 * @param one
	 * @param another
	 */
	private static void checkDelParentTimezone (Timezone one, Timezone another) {
		// Clears canDel only on whichever of the two is the other's parent.
		if(one.getParentCode() != null && another.getCode().longValue() == one.getParentCode().longValue()) {
			another.setCanDel(false);
		}
		if(another.getParentCode() != null && another.getParentCode().longValue() == one.getCode().longValue()) {
			one.setCanDel(false);
		}
	}


	/**
	 * Check se o Grupo tem pai
	 * Só será excluído se não tiver filho
	 * @param list
	 * @return
	 */
	public static List<Object> checkDelParentGroup(List<Object> list){
		// A null list yields an empty list here. Elements that are not Group throw
		// ClassCastException.
		ArrayList< Object> c = new ArrayList<Object>();
		if(list!=null)
			c.addAll(list);
		list = new ArrayList<Object>();
		Group voI = null;
		Group voJ = null;
		for(Object obj:c){
			 ((Group)obj).setCanDel(true);
			list.add(obj);
		}
		for( int i = 0;i<list.size();i++){
			voI = (Group)list.get(i);
			for(int j=0;j<list.size();j++){
				voJ = (Group)list.get(j);
				if(i!=j){
					checkDelParentGroup(voI, voJ);
				}
			}
		}
		return list;

	}


	/**
	 * Check se o Grupo tem pai
	 * Só será excluído se não tiver filho
	 * @param one
	 * @param another
	 */
	private static void checkDelParentGroup (Group one, Group another) {
		if(one.getParentId() != null && another.getGroupId().longValue() == one.getParentId().longValue()) {
			another.setCanDel(false);
		}
		if(another.getParentId() != null && another.getParentId().longValue() == one.getGroupId().longValue()) {
			one.setCanDel(false);
		}
	}
}
