/*
 * Builds JTableGiga tables over SampleTableModelGiga, or over a list given afterwards, and drives
 * their action columns. It does so either by starting an edit on a cell and clicking the editor
 * button, or by sending mouse events to the cell. The overridden deleteAction and editAction
 * record the action command of each click, which is "0" for the single row. The last test adds a
 * combo column and checks that a row with no ID gets its own editor component.
 */
package com.brivonix.giga.custom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.custom.interfaces.IComboColumn;
import com.brivonix.giga.custom.test.Sample;
import com.brivonix.giga.custom.test.SampleTableModelGiga;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;

import org.junit.Test;

/**
 * The delete buttons of the client's group, time zone, profile and operator tables, which show
 * the button only on rows that may be removed, and the combo column of the doors table.
 */
public class ActionColumnTest {

	@Test
	public void aClickOnAConditionalButtonRunsTheActionAndEndsTheEdit() {
		final List<String> deleted = new ArrayList<String>();
		List<Object> rows = new ArrayList<Object>();
		rows.add(new Sample("1", "User1", "1", "", false, true));
		// The anonymous subclass replaces deleteAction so that the button's click is recorded
		// rather than deleting anything.
		JTableGiga table = new JTableGiga(new SampleTableModelGiga(rows), "Edit", "Delete") {
			private static final long serialVersionUID = 1L;

			@Override
			public AbstractAction deleteAction() {
				return new AbstractAction() {
					private static final long serialVersionUID = 1L;

					public void actionPerformed(ActionEvent e) {
						deleted.add(e.getActionCommand());
					}
				};
			}
		};
		ActionColumn delete = table.getActionColumn("delete");
		// ignoreRow returns true for every row, and the click must still run the action.
		delete.setCondicionalRender(new ActionColumnCondicionalRender(delete) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean ignoreRow(int row) {
				return true;
			}
		});

		// editCellAt must accept the action column's cell before its edit button can be clicked.
		assertTrue(table.editCellAt(0, delete.getColumnIndex()));
		delete.getEditButton().doClick();

		// The action command carries the row, which is 0 for the only row.
		assertEquals(Arrays.asList("0"), deleted);
		assertFalse("the button stays as an editor on the row", table.isEditing());
	}

	@Test
	public void aClickOnAHiddenConditionalButtonEndsTheEdit() {
		List<Object> rows = new ArrayList<Object>();
		rows.add(new Sample("1", "User1", "1", "", false, true));
		JTableGiga table = new JTableGiga(new SampleTableModelGiga(rows), "Edit", "Delete");
		ActionColumn delete = table.getActionColumn("delete");
		delete.setCondicionalRender(new ActionColumnCondicionalRender(delete));
		// The table gets its preferred size so that getCellRect returns real bounds for the mouse
		// events to aim at.
		table.setSize(table.getPreferredSize());

		Rectangle cell = table.getCellRect(0, delete.getColumnIndex(), true);
		// A press 2 px inside the cell starts the edit, and the release at the same point must end
		// it.
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
				cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
		assertTrue(table.isEditing());
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 1, false,
				MouseEvent.BUTTON1));

		assertFalse("the disabled button stays as an editor on the row", table.isEditing());
	}

	@Test
	public void aTableMadeWithoutAModelRunsItsEditButton() {
		final List<String> edited = new ArrayList<String>();
		JTableGiga table = new JTableGiga() {
			private static final long serialVersionUID = 1L;

			@Override
			public AbstractAction editAction() {
				return new AbstractAction() {
					private static final long serialVersionUID = 1L;

					public void actionPerformed(ActionEvent e) {
						edited.add(e.getActionCommand());
					}
				};
			}
		};
		// Rows are supplied after construction with setList, not through a model.
		table.setList(Arrays.asList(new Sample("1", "User1", "1", "", false, true)));
		ActionColumn edit = table.getActionColumn("edit");

		assertTrue(table.editCellAt(0, edit.getColumnIndex()));
		edit.getEditButton().doClick();

		assertEquals(Arrays.asList("0"), edited);
	}

	@Test
	public void aRowWithoutAnIdKeepsItsOwnCombo() {
		List<Object> rows = new ArrayList<Object>();
		rows.add(new Sample("1", "Door1", "1", "", false, false));
		rows.add(new Sample(null, "Door2", "2", "", false, false));
		JTableGiga table = new JTableGiga(new SampleTableModelGiga(rows), "Edit", "Delete");
		table.addComboColumn(new IComboColumn() {
			public Integer getVoID(Object vo) {
				String id = ((Sample) vo).Id;
				// IDs are parsed to Integer, and a null ID stays null rather than reaching
				// valueOf.
				return id == null ? null : Integer.valueOf(id);
			}

			public void onSelectVoComboBox(boolean selected, Object vo) {
			}

			public void setSeletedItem(List selectedItem) {
			}

			public String getName() {
				return "direction";
			}

			public String getHeaderName() {
				return "Direction";
			}
		});
		// The combo column becomes column 0, and its cell editor is the ComboColumn itself.
		ComboColumn combo = (ComboColumn) table.getColumnModel().getColumn(0).getCellEditor();

		// The second row has no ID and sits at model row 1, the first row's ID.
		assertNotSame(combo.getTableCellEditorComponent(table, null, false, 0, 0),
				combo.getTableCellEditorComponent(table, null, false, 1, 0));
	}
}
