/*
 * Moves Group objects between an available list and a selected list. Each method appends the
 * chosen entries to the end of the target list, then removes them from the source in a second
 * pass, so source indices stay valid while they are read. Both lists must hold a DefaultListModel
 * before these methods run, because every access casts the model to it.
 */
package com.brivonix.giga.gui.form.user;

import com.brivonix.giga.gui.dialog.UserDialog;
import com.brivonix.gigautil.vo.Group;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;

public class CommonGroupForm extends JPanel {

	private static final long serialVersionUID = -8772676223939885040L;

	protected UserDialog dialog = null;
	
	/**
	 * Source list for addGroup and addAllGroup, and target for the two remove methods.
	 */
	JList __jListGroups = new JList();

	JList __jListSelected = new JList();

	/**
	 * Returns every selected group to the available list. On an empty list both loops do nothing.
	 */
	protected void removeAllGroup() {
		int count = ((DefaultListModel) __jListSelected.getModel()).getSize();

		List<Group> moved = new ArrayList<Group>();
		for (int i = 0; i < count; i++) {
			Group g = (Group) ((DefaultListModel) __jListSelected.getModel()).get(i);
			moved.add(g);
			((DefaultListModel) __jListGroups.getModel()).addElement(g);
		}

		// removeElement drops the first entry equal to each moved group, so when there are
		// duplicates, each removal takes one copy.
		for (int i = 0; i < moved.size(); i++) {
			((DefaultListModel) __jListSelected.getModel()).removeElement(moved.get(i));
		}
	}

	/**
	 * Moves only the highlighted groups and returns at once when nothing is selected. Example:
	 * selecting indices 0 and 2 of [A, B, C] appends A and C to the available list and leaves [B].
	 */
	protected void removeGroup() {
		int[] selectedIndices = __jListSelected.getSelectedIndices();

		if (selectedIndices == null || selectedIndices.length <= 0) {

			return;
		}

		List<Group> moved = new ArrayList<Group>();
		for (int i = 0; i < selectedIndices.length; i++) {
			Group g = (Group) ((DefaultListModel) __jListSelected.getModel()).get(selectedIndices[i]);
			moved.add(g);
			((DefaultListModel) __jListGroups.getModel()).addElement(g);
		}

		for (int i = 0; i < moved.size(); i++) {
			((DefaultListModel) __jListSelected.getModel()).removeElement(moved.get(i));
		}
	}

	protected void addAllGroup() {
		int count = ((DefaultListModel) __jListGroups.getModel()).getSize();

		List<Group> moved = new ArrayList<Group>();
		for (int i = 0; i < count; i++) {
			Group g = (Group) ((DefaultListModel) __jListGroups.getModel()).get(i);
			moved.add(g);
			((DefaultListModel) __jListSelected.getModel()).addElement(g);
		}

		for (int i = 0; i < moved.size(); i++) {
			((DefaultListModel) __jListGroups.getModel()).removeElement(moved.get(i));
		}
	}

	/**
	 * Works like removeGroup in the other direction. Highlighted available groups are appended to
	 * the selected list in index order, then removed from the available list.
	 */
	protected void addGroup() {
		int[] selectedIndices = __jListGroups.getSelectedIndices();

		if (selectedIndices == null || selectedIndices.length <= 0) {

			return;
		}

		List<Group> moved = new ArrayList<Group>();
		for (int i = 0; i < selectedIndices.length; i++) {
			Group g = (Group) ((DefaultListModel) __jListGroups.getModel()).get(selectedIndices[i]);
			moved.add(g);
			((DefaultListModel) __jListSelected.getModel()).addElement(g);
		}

		for (int i = 0; i < moved.size(); i++) {
			((DefaultListModel) __jListGroups.getModel()).removeElement(moved.get(i));
		}
	}
}
