/*
 * List model that keeps EventItem entries in a TreeSet, ordered newest log date first, or by
 * severity (highest first) then date when severity mode is on. Each successful mutation fires a
 * change event over the whole list, and index access copies the set to an array each time, so it
 * costs linear time.
 */
package com.brivonix.giga.gui.list.common;

import com.brivonix.giga.gui.om.EventItem;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.AbstractListModel;

public class SortingListModel extends AbstractListModel {
  TreeSet _model = null;

  private boolean _isSeverityEnable = false;

  /**
   * Items with the same sort key compare as 0, so the TreeSet keeps only the first; e.g. a second
   * event with an equal log date (and equal severity in severity mode) is not added.
   */
  private Comparator _comparator = new Comparator() {

    @Override
    public int compare(Object source, Object target) {
      EventItem eventItemSource = (EventItem) source;
      EventItem eventItemTarget = (EventItem) target;

      if(isSeverityEnable()) {
        if (eventItemSource.getEvent().getSeverity() == eventItemTarget.getEvent().getSeverity()) {
          return eventItemTarget.getEvent().getLog().getLogDate().compareTo(eventItemSource.getEvent().getLog().getLogDate());
        }
        else
        if (eventItemSource.getEvent().getSeverity() < eventItemTarget.getEvent().getSeverity()) {
          // A lower source severity returns 1, placing it after the target, so severity 3 sorts
          // before severity 1.
          return 1;
        }
        else
          return -1;
      } else {
        return eventItemTarget.getEvent().getLog().getLogDate().compareTo(eventItemSource.getEvent().getLog().getLogDate());
      }
    }

  };

  public SortingListModel() {
    super();
    _model = new TreeSet(_comparator);
  }

  @Override
  public int getSize() {
    return _model.size();
  }

  @Override
  public Object getElementAt(int index) {
    // An empty model yields null for any index; otherwise index must lie within 0..size-1.
    if (_model.size() > 0) {
      return _model.toArray()[index];
    }
    return null;
  }

  public void addElement(Object element) {

    // add returns false for an element equal under the comparator, and then no event is fired.
    if (_model.add(element))
      fireContentsChanged(this, 0, getSize());
  }

  public void removeElementAt(int index) {
    if (_model.remove(_model.toArray()[index])) {
      fireContentsChanged(this, 0, getSize());
    }
  }

  public void addAll(Object[] elements) {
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
   * When nothing matches, the loop ends with index equal to the size and returns that, not -1;
   * e.g. three elements and no match gives 3.
   */
  public int indexOf(Object element) {
    int index = 0;
    for (Object item : _model.toArray()) {
      if (item.equals(element)) {
        return index;
      }
      index ++;
    }
    return index;
  }

  /**
   * Elements already stored are re-sorted under the changed comparator.
   */
  public synchronized void setSeverityEnable(boolean isSeverityEnable) {
    _isSeverityEnable = isSeverityEnable;
    // The TreeSet fixed its order at insertion, so flipping the flag alone would leave it
    // inconsistent; the new set is filled under the new ordering, and items equal under it
    // collapse to one.
    TreeSet resorted = new TreeSet(_comparator);
    resorted.addAll(Arrays.asList(_model.toArray()));
    _model = resorted;
    fireContentsChanged(this, 0, getSize());
  }

  public synchronized boolean isSeverityEnable() {
    return _isSeverityEnable;
  }
}
