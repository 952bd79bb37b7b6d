/*
 * Moves Blacklist entries between two Swing lists whose models must be DefaultListModel, marking
 * each moved entry through setRemove. Entries going from the second list to the first are flagged
 * true, and entries going back are flagged false. The "all" methods move every entry, while the
 * others move only the current selection. Each method copies the chosen entries into a temporary
 * list and appends them to the target model first, then deletes them from the source by value, so
 * index reads never see a shrinking model.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.gigautil.vo.Blacklist;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class DualListUtil {

	private JList listOne = null;
	private JList listTwo = null;

	public DualListUtil(JList listOne, JList listTwo) {

		this.listOne = listOne;
		this.listTwo = listTwo;
	}

	public void removeAll() {

		if (listTwo == null || listOne == null) {
			return;
		}

		// Size is read once; the first loop only reads the source model, so this count stays valid
		// until the removal loop.
		int index = ((DefaultListModel) listTwo.getModel()).getSize();

		List<Blacklist> remove = new ArrayList<Blacklist>();
		for (int i = 0; i < index; i++) {
			Blacklist blacklist = (Blacklist) ((DefaultListModel) listTwo.getModel()).get(i);
			remove.add(blacklist);
			blacklist.setRemove(true);
			((DefaultListModel) listOne.getModel()).addElement(blacklist);
		}

		// removeElement deletes the first equal element, so entries are removed by value after
		// copying rather than by their old indices.
		for (int i = 0; i < remove.size(); i++) {
			((DefaultListModel) listTwo.getModel()).removeElement(remove.get(i));
		}
		
	}

	public void removeObject() {

		if (listTwo == null || listOne == null) {
			return;
		}

		// Selected indices are read before any change, because removing during the copy loop would
		// shift them.
		int[] index = listTwo.getSelectedIndices();

		if (index == null || index.length <= 0) {
			return;
		}

		List<Blacklist> remove = new ArrayList<Blacklist>();
		for (int i = 0; i < index.length; i++) {
			Blacklist blacklist = (Blacklist) ((DefaultListModel) listTwo.getModel()).get(index[i]);
			remove.add(blacklist);
			blacklist.setRemove(true);
			((DefaultListModel) listOne.getModel()).addElement(blacklist);
		}

		for (int i = 0; i < remove.size(); i++) {
			((DefaultListModel) listTwo.getModel()).removeElement(remove.get(i));
		}
	}

	public void addAllObject() {

		if (listTwo == null || listOne == null) {
			return;
		}

		int index = ((DefaultListModel) listOne.getModel()).getSize();

		List<Blacklist> remove = new ArrayList<Blacklist>();
		for (int i = 0; i < index; i++) {
			Blacklist blacklist = (Blacklist) ((DefaultListModel) listOne.getModel()).get(i);
			remove.add(blacklist);
			blacklist.setRemove(false);
			((DefaultListModel) listTwo.getModel()).addElement(blacklist);
		}

		for (int i = 0; i < remove.size(); i++) {
			((DefaultListModel) listOne.getModel()).removeElement(remove.get(i));
		}
	}

	public void addObject() {

		if (listTwo == null || listOne == null) {
			return;
		}

		int[] index = listOne.getSelectedIndices();

		if (index == null || index.length <= 0) {
			return;
		}

		List<Blacklist> remove = new ArrayList<Blacklist>();
		for (int i = 0; i < index.length; i++) {
			Blacklist blacklist = (Blacklist) ((DefaultListModel) listOne.getModel()).get(index[i]);
			remove.add(blacklist);
			blacklist.setRemove(false);
			((DefaultListModel) listTwo.getModel()).addElement(blacklist);
		}

		for (int i = 0; i < remove.size(); i++) {
			((DefaultListModel) listOne.getModel()).removeElement(remove.get(i));
		}
	}
}
