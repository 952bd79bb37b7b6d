/*
 * Builds a DualListPane over a SampleDualListPaneControl whose hooks refuse any row listed in
 * _refused and record in _moved each row reported after an add or a remove. Before each test four
 * samples are made and s3 starts selected, so the all list holds s0, s1 and s2. Tests press the
 * pane's buttons with doClick and read both lists back from the control. Rows are chosen with the
 * click helper, which selects the way a mouse does.
 */
package com.brivonix.giga.custom.duallistpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.custom.test.Sample;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.junit.Before;
import org.junit.Test;

/**
 * The dual lists of the client (groups of a user, controllers of an operator): the four buttons
 * move rows between the unselected and the selected table, and the control may refuse a move.
 */
public class DualListMovesTest {

	/**
	 * These are the rows the control turns away on add; a test fills the list before pressing Add.
	 */
	private final List<Object> _refused = new ArrayList<Object>();
	/**
	 * Collects the rows passed to the after-add and after-remove hooks, in call order.
	 */
	private final List<Object> _moved = new ArrayList<Object>();
	private DualListPane _pane;
	private DualListPaneAbstractControl _control;
	private Sample _s0, _s1, _s2, _s3;

	@Before
	public void populate() {
		_control = new SampleDualListPaneControl() {
			@Override
			protected boolean onBeforeAddObject(Object object) {
				// Returning false keeps the object out of the selection list.
				return !_refused.contains(object);
			}

			@Override
			protected void onAfterAddObjects(List list) {
				_moved.addAll(list);
			}

			@Override
			protected void onAfterRemoveObjects(List list) {
				_moved.addAll(list);
			}
		};
		_pane = new DualListPane(_control);
		List<Object> all = new ArrayList<Object>();
		List<Object> selected = new ArrayList<Object>();
		for (int i = 0; i < 4; i++) {
			all.add(new Sample("" + i, "User" + i, "" + i, "", false, false));
		}
		_s0 = (Sample) all.get(0);
		_s1 = (Sample) all.get(1);
		_s2 = (Sample) all.get(2);
		_s3 = (Sample) all.get(3);
		selected.add(_s3);
		// populateObjects leaves the selected objects out of the all list, as the first assertions
		// show.
		_control.populateObjects(all, selected);
	}

	@Test
	public void buttonsMoveRowsBetweenTheLists() {
		assertEquals(list(_s0, _s1, _s2), _control.getAllList());
		assertEquals(list(_s3), _control.getSelectionList());

		// Row 1 of the all table is s1. It is appended to the end of the selection list, after s3.
		click(_pane.getAllTable(), 1);
		_pane.getButtonAdd().doClick();
		assertEquals(list(_s0, _s2), _control.getAllList());
		assertEquals(list(_s3, _s1), _control.getSelectionList());

		click(_pane.getSelectionTable(), 0);
		// s3 goes back to the end of the all list, not to its first position.
		_pane.getButtonRemove().doClick();
		assertEquals(list(_s0, _s2, _s3), _control.getAllList());
		assertEquals(list(_s1), _control.getSelectionList());

		_pane.getButtonAddAll().doClick();
		assertTrue(_control.getAllList().isEmpty());
		assertEquals(list(_s0, _s2, _s3, _s1), _control.getSelectionList());

		_pane.getButtonRemoveAll().doClick();
		assertEquals(list(_s0, _s2, _s3, _s1), _control.getAllList());
		assertTrue(_control.getSelectionList().isEmpty());
	}

	@Test
	public void theAllButtonsTellTheControlOnlyTheRowsTheyMoved() {
		// Only s0, s1 and s2 are reported; s3 was already selected and so did not move.
		_pane.getButtonAddAll().doClick();
		assertEquals(list(_s0, _s1, _s2), _moved);

		click(_pane.getSelectionTable(), 0);
		_pane.getButtonRemove().doClick();
		// _moved is cleared so that only the rows moved by Remove All are checked.
		_moved.clear();
		_pane.getButtonRemoveAll().doClick();
		assertEquals(list(_s1, _s2, _s3), _moved);
		assertEquals(list(_s1, _s2, _s3, _s0), _control.getAllList());
	}

	@Test
	public void aRefusedRowStaysWhereItIs() {
		_refused.add(_s0);
		click(_pane.getAllTable(), 0);
		// s0 is refused, so both lists keep their previous contents.
		_pane.getButtonAdd().doClick();
		assertEquals(list(_s0, _s1, _s2), _control.getAllList());
		assertEquals(list(_s3), _control.getSelectionList());
	}

	@Test
	public void aRowChosenWithTheKeysWhileTheOtherListHasOneCanBeAdded() {
		click(_pane.getSelectionTable(), 0);
		JTable all = _pane.getAllTable();
		// The keyboard action moves the all table, which had no selection, to its first row, s0,
		// as the asserts show. Add must be enabled even though the selection table also has a
		// selected row.
		all.getActionMap().get("selectNextRow").actionPerformed(new ActionEvent(all, ActionEvent.ACTION_PERFORMED, null));

		assertTrue(_pane.getButtonAdd().isEnabled());
		_pane.getButtonAdd().doClick();
		assertEquals(list(_s1, _s2), _control.getAllList());
		assertEquals(list(_s3, _s0), _control.getSelectionList());
	}

	/** Selects a row as a mouse click does: while adjusting, then settled. */
	private static void click(JTable table, int row) {
		ListSelectionModel selection = table.getSelectionModel();
		// Listeners first see an adjusting change, and then a settled one when the flag is
		// cleared, as with a mouse press and release.
		selection.setValueIsAdjusting(true);
		table.changeSelection(row, 0, false, false);
		selection.setValueIsAdjusting(false);
	}

	private static List<Object> list(Object... items) {
		List<Object> list = new ArrayList<Object>();
		for (Object item : items) {
			list.add(item);
		}
		return list;
	}
}
