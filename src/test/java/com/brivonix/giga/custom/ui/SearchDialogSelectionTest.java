/*
 * Opens a SearchDialog on the sample control, loads its 15 rows and toggles rows by sending mouse
 * releases to a cell of column 2. It then checks what retriveList hands back after Save or Cancel.
 * ids sorts the returned sample ids, so the order of the clicks does not matter. A second click on
 * a row unchecks it, and one-selection mode keeps only the last row clicked.
 */
package com.brivonix.giga.custom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.custom.showcase.searchdialog.SampleSearchDialogControl;
import com.brivonix.giga.custom.test.Sample;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The search dialogs of the client: rows are chosen by clicking them (their check box toggles)
 * and Select hands back the checked rows.
 */
public class SearchDialogSelectionTest {

	private SearchDialog _dialog;
	private JTableGiga _table;

	@Before
	public void open() {
		_dialog = new SearchDialog(new SampleSearchDialogControl());
		_dialog.loadData();
		_dialog.pack();
		_table = _dialog.getTable();
	}

	@After
	public void close() {
		_dialog.dispose();
	}

	private void clickRow(int row) {
		Rectangle cell = _table.getCellRect(row, 2, true);
		// Only a single-click release is sent, 2 px inside the cell, and it is enough to toggle
		// the row's check.
		_table.dispatchEvent(new MouseEvent(_table, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
	}

	private List<String> ids(List<?> samples) {
		List<String> ids = new ArrayList<String>();
		for (Object sample : samples) {
			ids.add(((Sample) sample).Id);
		}
		java.util.Collections.sort(ids);
		return ids;
	}

	@Test
	public void selectHandsBackEveryClickedRow() {
		assertEquals(15, _table.getRowCount());
		// The rows come in descending id order: row 0 holds id 15, row 2 id 13, row 4 id 11.
		clickRow(0); // id 15
		clickRow(2); // id 13
		clickRow(4); // id 11
		clickRow(2); // unchecked again
		_dialog.getPanelButtons().getButtonSave().doClick();
		assertTrue(_dialog.getControl().isSaved());
		assertEquals(Arrays.asList("11", "15"), ids(_dialog.retriveList()));
	}

	@Test
	public void oneSelectionModeKeepsOnlyTheLastClickedRow() {
		_dialog.oneSelectionMode(true);
		clickRow(0);
		clickRow(3); // id 12
		_dialog.getPanelButtons().getButtonSave().doClick();
		assertEquals(Arrays.asList("12"), ids(_dialog.retriveList()));
	}

	@Test
	public void preselectedRowsComeBackChecked() {
		Sample chosen = new Sample("7", "User7", "7", "", false, false);
		_dialog.setSeletedList(Arrays.asList(chosen));
		// Before any click, the column named "check" already reports the preselected sample.
		CheckColumn check = _table.getCheckColumn("check");
		assertEquals(Arrays.asList("7"), ids(check.getSelectedObjects()));
		_dialog.getPanelButtons().getButtonCancel().doClick();
		assertNull("a cancelled dialog hands back nothing", _dialog.retriveList());
	}
}
