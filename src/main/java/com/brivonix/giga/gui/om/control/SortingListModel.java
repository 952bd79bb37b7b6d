/*
 * Keeps EventItem objects in a TreeSet ordered by a shared comparator and presents them to Swing
 * as a list model, firing one contents-changed event over the whole range after each change. The
 * comparator puts the newest log date first, or sorts by severity first when severity mode is on;
 * setSeverityEnable rebuilds the set so that existing items follow the new order. Index-based
 * reads go through toArray, which copies the set in sorted order on each call. Items that the
 * comparator rates equal count as duplicates and are not stored twice.
 */
package com.brivonix.giga.gui.om.control;

import com.brivonix.giga.gui.om.EventItem;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.AbstractListModel;

public class SortingListModel extends AbstractListModel {
	TreeSet _model = null; /* TreeSet used for storing data */
	private boolean _isSeverityEnable = false;

	/* sorting comparator */
	private Comparator _comparator = new Comparator() {
		// Newest log date comes first. With severity enabled, a higher severity value sorts first
		// and log date only breaks ties. Items that compare as 0 count as duplicates, so events of
		// the same moment are told apart by their log id.
		public int compare(Object source, Object target) {
			EventItem eventItemSource = (EventItem) source;
			EventItem eventItemTarget = (EventItem) target;
			if(isSeverityEnable()){
				if(eventItemSource.getEvent().getSeverity() == eventItemTarget.getEvent().getSeverity() ){
					return byDate(eventItemSource, eventItemTarget);
				}	
				else if(eventItemSource.getEvent().getSeverity() < eventItemTarget.getEvent().getSeverity() ){
					return 1;
				}
				else{
					return -1;
				}								
			}else{
				return byDate(eventItemSource, eventItemTarget);
			}
		}

		private int byDate(EventItem source, EventItem target) {
			// Target is compared to source, the reverse of natural order, so a later source date
			// gives a negative result and sorts first.
			int c = target.getEvent().getLog().getLogDate().compareTo(source.getEvent().getLog().getLogDate());
			if (c == 0 && source.getEvent().getLog().getLogId() != null && target.getEvent().getLog().getLogId() != null) {
				c = Long.compare(target.getEvent().getLog().getLogId().longValue(), source.getEvent().getLog().getLogId().longValue());
			}
			return c;
		}
	};

	public SortingListModel() {
		/* initialize the tree set with custom comparator */
		_model = new TreeSet(_comparator);
	}

	public int getSize() {
		return _model.size();
	}

	/**
	 * Returns null only when the set is empty; on a non-empty set, an index at or past the size
	 * throws ArrayIndexOutOfBoundsException from the copied array.
	 */
	public synchronized Object getElementAt(int index) {
		if (_model.size() > 0) {
			return _model.toArray()[index];
		} else {
			return null;
		}
	}

	public synchronized void addElement(Object element) {
		// TreeSet.add returns false when the comparator finds an equal element, so a duplicate
		// fires no event.
		if (_model.add(element)) {
			fireContentsChanged(this, 0, getSize());
		}
	}

	public void removeElementAt(int index) {
		boolean removed = _model.remove(_model.toArray()[index]);
		if (removed) {
			fireContentsChanged(this, 0, getSize());
		}
	}

	public void addAll(Object elements[]) {
		_model.addAll(Arrays.asList(elements));
		fireContentsChanged(this, 0, getSize());
	}

	public void clear() {
		_model.clear();
		fireContentsChanged(this, 0, getSize());
	}

	public boolean contains(Object element) {
		return _model.contains(element);
	}

	public Object firstElement() {
		return _model.first();
	}

	public int size() {
		return _model.size();
	}

	public Iterator iterator() {
		return _model.iterator();
	}

	public Object lastElement() {
		return _model.last();
	}

	public boolean removeElement(Object element) {
		boolean removed = _model.remove(element);
		if (removed) {
			fireContentsChanged(this, 0, getSize());
		}
		return removed;
	}

	/**
	 * Matches by equals, not by the comparator, and counts positions in sorted order; when nothing
	 * matches it returns the size, so with three items an absent element gives 3, not -1.
	 */
	public int indexOf(Object element) {
		int i = 0;
		for (Object item : _model.toArray()) {
			if (item.equals(element)) {
				return i;
			} else {
				i++;
			}
		}
		return i;
	}

	public synchronized void setSeverityEnable(boolean _isSeverityEnable) {
		this._isSeverityEnable = _isSeverityEnable;
		// Re-sort the existing items under the changed comparator.
		TreeSet resorted = new TreeSet(_comparator);
		// Copying into a fresh set applies the new comparator, which reinserting into the old set
		// would not do; items that now compare equal collapse to one.
		resorted.addAll(Arrays.asList(_model.toArray()));
		_model = resorted;
		fireContentsChanged(this, 0, getSize());
	}

	public synchronized boolean isSeverityEnable() {
		return _isSeverityEnable;
	}

}
