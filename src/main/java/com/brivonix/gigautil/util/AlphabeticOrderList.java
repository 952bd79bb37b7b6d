/*
 * Sorts a list that holds one value-object type by its name, by user name for Blacklist or by
 * number plate for Vehicle, and returns the result in a new ArrayList. Collections.sort reorders
 * the given list itself, and the new list is then filled from it in that order.
 */
package com.brivonix.gigautil.util;

import com.brivonix.gigautil.vo.Blacklist;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;
import com.brivonix.gigautil.vo.Visit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AlphabeticOrderList {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List<Object> alphabeticOrderList(List _vectorItems) {

		List<Object> _listItemsSort = new ArrayList<Object>();

		Comparator _comparator = new Comparator() {

			// This is a field of the comparator, so an element of none of the listed types returns
			// the value from the previous comparison, or 0 on the first.
			int primeiraComparacao = 0;

			@Override
			public int compare(Object o1, Object o2) {

				Object n1 = null;
				Object n2 = null;

				// The type of o1 picks the sort key and o2 is cast to that same type, so the list
				// must hold a single element type.
				if (o1 instanceof Group) {
					n1 = (Group) o1;
					n2 = (Group) o2;
					// String.compareTo orders by UTF-16 code, so uppercase names sort before
					// lowercase ones; a null name throws NullPointerException.
					primeiraComparacao = ((Group) n1).getName().compareTo(((Group) n2).getName());
				}

				if (o1 instanceof Controller) {
					n1 = (Controller) o1;
					n2 = (Controller) o2;
					primeiraComparacao = ((Controller) n1).getName().compareTo(((Controller) n2).getName());
				}

				if (o1 instanceof Doors) {
					n1 = (Doors) o1;
					n2 = (Doors) o2;
					primeiraComparacao = ((Doors) n1).getName().compareTo(((Doors) n2).getName());
				}

				if (o1 instanceof User) {
					n1 = (User) o1;
					n2 = (User) o2;
					primeiraComparacao = ((User) n1).getName().compareTo(((User) n2).getName());
				}

				if (o1 instanceof Visit) {
					n1 = (Visit) o1;
					n2 = (Visit) o2;
					primeiraComparacao = ((Visit) n1).getName().compareTo(((Visit) n2).getName());
				}
				
				if (o1 instanceof Blacklist) {
					// Blacklist casts in place and compares user names.
					primeiraComparacao = ((Blacklist) o1).getUserName().compareTo(((Blacklist) o2).getUserName());
				}

				if (o1 instanceof Vehicle) {
					n1 = (Vehicle) o1;
					n2 = (Vehicle) o2;
					// Example: plate "ABC1234" sorts before "BCD0001" because 'A' is less than
					// 'B'.
					primeiraComparacao = ((Vehicle) n1).getNumberPlate().compareTo(((Vehicle) n2).getNumberPlate());
				}

				return primeiraComparacao;
			}
		};

		// The sort is stable, so elements with equal keys keep their input order, and the list
		// passed in must allow its elements to be set.
		Collections.sort(_vectorItems, _comparator);

		Iterator<Object> iteratorItems = _vectorItems.iterator();

		while (iteratorItems.hasNext()) {

			_listItemsSort.add(iteratorItems.next());
		}

		return _listItemsSort;
	}

}
