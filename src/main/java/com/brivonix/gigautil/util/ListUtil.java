/*
 * Turns lists of objects into strings or id lists by reading one named field from every element
 * through reflection. The field is looked up with getDeclaredField on the given type, so it must
 * be declared on that class itself, not inherited. It is made accessible before it is read. The
 * list must be non-null, and an empty list gives an empty string or an empty list.
 */
package com.brivonix.gigautil.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class ListUtil {

	/**
	 * Returns true only when the list is non-null and has at least one element.
	 */
	public boolean checkEmpty(List<?> list) {

		boolean allRight = false;

		if (list != null && !list.isEmpty()) {
			allRight = true;
		}

		return allRight;
	}

	public static <T> String listToString(List<T> list, Class<?> type, String field, char separator) {

		return listToString(list, type, field, separator, false);
	}

	public static <T> String listToString(List<T> list, Class<?> type, String field, char separator, boolean bundle) {

		int size = list.size();
		String stringList = "";

		if (size > 0) {
			try {
				Field f = type.getDeclaredField(field);
				f.setAccessible(true);

				for (int i = 0; i < size; i++) {
					if (bundle) {
						// Each field value is used as a key into BundleUtil, and the looked-up
						// text is appended instead of the raw value.
						stringList += BundleUtil.getString((String) f.get(list.get(i))) + separator + " ";
					} else {
						// Every item, including the last, is followed by the separator and a
						// space. For example, values "a" and "b" with ',' give "a, b, ".
						stringList += (String) f.get(list.get(i)) + separator + " ";
					}
				}
				return stringList;
			} catch (NoSuchFieldException e) {
				// Reflection failures are rethrown unchecked, unlike listToNumberList and
				// listToIdList, which print the error and return.
				throw new IllegalArgumentException(e);
			} catch (IllegalAccessException e) {
				throw new IllegalArgumentException(e);
			}
		}

		return stringList;
	}

	public static <T> String listToString ( List<T> list, Class<?> type, String field, char separator, ResourceBundle bundle ) {

		int size = list.size();
		String stringList = "";

		if (size > 0) {
			try {
				Field f = type.getDeclaredField(field);
				f.setAccessible(true);

				for (int i = 0; i < size; i++) {
					// Prints each raw field value to standard output before translating it through
					// the given bundle.
					System.out.println( (String) f.get(list.get(i)) );
					stringList += bundle.getString( (String) f.get(list.get(i)) ) + separator + " ";
				}

				return stringList;
			} catch (NoSuchFieldException e) {
				throw new IllegalArgumentException(e);
			} catch (IllegalAccessException e) {
				throw new IllegalArgumentException(e);
			}
		}

		return stringList;
	}

	public static <T> ArrayList<Number> listToNumberList(List<T> list, Class<?> type, String field) {

		ArrayList<Number> listId = new ArrayList<Number>();
		int size = list.size();

		if (size > 0) {
			try {
				Field f = type.getDeclaredField(field);
				f.setAccessible(true);

				for (int i = 0; i < size; i++) {
					// Values are cast to Number, so a non-numeric field throws ClassCastException,
					// which is not caught here.
					listId.add((Number) f.get(list.get(i)));
				}

				return listId;
			} catch (NoSuchFieldException e) {
				// On a reflection error the stack trace is printed, and whatever ids were added so
				// far are returned.
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		return listId;
	}

	public static <T> List<Integer> listToIdList(List<T> list, Class<?> type, String field) {

		List<Integer> listId = new ArrayList<Integer>();
		int size = list.size();

		if (size > 0) {
			try {
				Field f = type.getDeclaredField(field);
				f.setAccessible(true);

				for (int i = 0; i < size; i++) {
					// Casts to Integer, so a Long or other Number field throws ClassCastException
					// rather than being converted.
					listId.add((Integer) f.get(list.get(i)));
				}

				return listId;
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		return listId;
	}

}
