package com.brivonix.giga.custom.duallistpane;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.JTableModelGiga;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Moves objects between the two tables of a DualListPane and keeps the button states in step.
 * Subclasses can veto or follow moves through the onBefore and onAfter hooks.
 */
public abstract class DualListPaneAbstractControl implements ActionListener, IDualListPaneControl,
		ListSelectionListener, TableModelListener {
	private DualListPane	_selectionListPane	= null;

	/**
	 * The pane stays null until setSelectionListPane() is called, and every table or button access
	 * before that throws a NullPointerException.
	 */
	public DualListPaneAbstractControl() {}

	/**
	 * The panel must be a DualListPane, or the cast throws a ClassCastException.
	 */
	public DualListPaneAbstractControl(final JPanel selectionListPane, final int selectionMode) {
		_selectionListPane = (DualListPane) selectionListPane;
		setSelectionMode(selectionMode);
	}

	public DualListPaneAbstractControl(final JPanel selectionListPane) {
		_selectionListPane = (DualListPane) selectionListPane;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

		// A source that matches none of the four buttons is ignored.
		if (e.getSource().equals(getSelectionListPane().getButtonAdd())) {
			selectObject();
		}
		else if (e.getSource().equals(getSelectionListPane().getButtonAddAll())) {
			addAllObject();
		}
		else if (e.getSource().equals(getSelectionListPane().getButtonRemove())) {
			removeObject();
		}
		else if (e.getSource().equals(getSelectionListPane().getButtonRemoveAll())) {
			removeAll();
		}
	}

	public void setSelectionMode(final int selectionMode) {
		getAllTable().setSelectionMode(selectionMode);
		getSelectionTable().setSelectionMode(selectionMode);
	}

	/**
	 * With an empty right list nothing happens and no hook is called. The moved items go in front
	 * of the existing left items.
	 */
	private void removeAll() {
		final int size = getSelectionTable().getList().size();

		if (size > 0) {

			final List<Object> removed = new ArrayList<>();
			removed.addAll(getSelectionTable().getList());

			// The hooks see only the moved items, while the left table gets them in front of its
			// own. With right [a, b] and left [c], both hooks get [a, b] and the left table [a, b, c].
			if (onBeforeRemove(removed)) {
				removed.addAll(getAllTable().getList());
				getAllTable().setList(removed);

				onAfterRemove(new ArrayList<>(removed.subList(0, size)));

				getSelectionTable().getList().clear();
				getSelectionTable().repaint();
				onAllListChange();
				onRemoveListChange();
			}

		}

	}

	/**
	 * Rows are turned into objects before anything is deleted, because deleting shifts the indexes
	 * of the rows that follow.
	 */
	private void removeObject() {
		final int[] row = getSelectionTable().getSelectedRows();
		if (row.length > 0) {
			final int firstRow = row[0];

			final List<Object> removed = new ArrayList<>();
			for (final int rowIndex : row) {

				final Object vo = getSelectionTableModel().getVo(rowIndex);

				removed.add(vo);
			}

			if (onBeforeRemove(removed)) {
				// Removed items are appended to the end of the left table, which is why it is then
				// scrolled to the bottom.
				for (int i = 0; i < removed.size(); i++) {
					getAllTable().getList().add(removed.get(i));
					getSelectionTableModel().delete(removed.get(i));
				}
				getAllTableModel().setList(getAllTableModel().getList());

				// keep a row selected at the old position, or the one above if the last row was removed
				try {
					getSelectionTable().setRowSelectionInterval(firstRow, firstRow);
				}
				catch (final Exception e) {
					try {
						// Removing rows 2 to 4 of 5 leaves rows 0 and 1, so row 2 fails and row 1
						// is selected. If the table is now empty, both calls fail and nothing is
						// selected.
						getSelectionTable().setRowSelectionInterval(firstRow - 1, firstRow - 1);
					}
					catch (final Exception e1) {}
				}

				scrollToBottom(getAllTable());

				onAfterRemove(removed);

				onAllListChange();
				onRemoveListChange();

			}
		}
	}

	/**
	 * This mirrors removeAll(): both hooks get only the left items, while the right table gets
	 * those items followed by the earlier right items.
	 */
	private void addAllObject() {
		final int size = getAllTable().getList().size();

		if (size > 0) {

			final List<Object> added = new ArrayList<>();
			added.addAll(getAllTable().getList());

			if (onBeforeAdd(added)) {
				added.addAll(getSelectionTable().getList());
				getSelectionTable().setList(added);

				onAfterAdd(new ArrayList<>(added.subList(0, size)));

				getAllTable().getList().clear();
				getAllTable().repaint();
				onAllListChange();
				onRemoveListChange();
			}
		}

	}

	/**
	 * This mirrors removeObject(): objects are collected before deleting, appended to the right
	 * table, and the left selection falls back one row.
	 */
	private void selectObject() {
		final int[] row = getAllTable().getSelectedRows();
		if (row.length > 0) {
			final int firstRow = row[0];
			final List<Object> added = new ArrayList<>();
			for (final int rowIndex : row) {

				final Object vo = getAllTableModel().getVo(rowIndex);

				added.add(vo);
			}

			if (onBeforeAdd(added)) {
				for (int i = 0; i < added.size(); i++) {
					getSelectionTable().getList().add(added.get(i));
					getAllTableModel().delete(added.get(i));
				}
				getSelectionTable().setList(getSelectionTable().getList());

				// keep a row selected at the old position, or the one above if the last row was moved
				try {
					getAllTable().setRowSelectionInterval(firstRow, firstRow);
				}
				catch (final Exception e) {
					try {
						getAllTable().setRowSelectionInterval(firstRow - 1, firstRow - 1);
					}
					catch (final Exception e1) {}
				}

				scrollToBottom(getSelectionTable());

				onAfterAdd(added);

				onAllListChange();
				onRemoveListChange();

			}

		}
	}

	/**
	 * The button states are not recomputed here.
	 */
	public void cleanFields() {
		getAllTable().setList(new ArrayList<Object>());
		getSelectionTable().setList(new ArrayList<Object>());
		getAllTable().repaint();
		getSelectionTable().repaint();
	}

	/**
	 * Populate All and Selection tables with passed objects.
	 * 
	 * @param allList
	 *            Objects that must be on left table
	 * @param selList
	 *            Objects that must be on right table
	 */
	public void populateObjects(final List<Object> allList, final List<Object> selList) {

		// Neither table is cleared first; call cleanFields() to start over. Button states are not
		// updated.
		for (final Object item : selList) {
			getSelectionTableModel().addVo(item);
		}
		getSelectionTable().setList(selList);

		for (final Object object : allList) {
			// Objects equal to one in selList are kept out of the left table, so each object shows
			// in only one table.
			if (!selList.contains(object)) {
				getAllTableModel().addVo(object);
			}
		}
	}

	/**
	 * A single item goes to the single-object hook and anything else to the list hook. The callers
	 * never pass an empty list.
	 */
	private boolean onBeforeAdd(final List list) {
		if (list.size() == 1) {
			return onBeforeAddObject(list.get(0));
		}
		else {
			return onBeforeAddObjects(list);
		}
	}

	private void onAfterAdd(final List list) {
		if (list.size() == 1) {
			onAfterAddObject(list.get(0));
		}
		else {
			onAfterAddObjects(list);
		}
	}

	private boolean onBeforeRemove(final List list) {
		if (list.size() == 1) {
			return onBeforeRemoveObject(list.get(0));
		}
		else {
			return onBeforeRemoveObjects(list);
		}
	}

	private void onAfterRemove(final List list) {
		if (list.size() == 1) {
			onAfterRemoveObject(list.get(0));
		}
		else {
			onAfterRemoveObjects(list);
		}
	}

	@Override
	public void valueChanged(final ListSelectionEvent e) {
		final ListSelectionModel model = (ListSelectionModel) e.getSource();

		// An empty selection in either table disables both Add and Remove. clearSelection() on the
		// other table below raises this event again, so it runs before the buttons are set.
		if (model.getMinSelectionIndex() == -1) {
			getSelectionListPane().getButtonAdd().setEnabled(false);
			getSelectionListPane().getButtonRemove().setEnabled(false);
			return;
		}

		try {
			if (model == getAllTable().getSelectionModel()) {
				// Re-selects min to max as one interval, so with rows 1 and 4 selected, rows 1 to
				// 4 end up selected.
				getAllTable().setRowSelectionInterval(model.getMinSelectionIndex(), model.getMaxSelectionIndex());
				getSelectionTable().clearSelection();
				getSelectionListPane().getButtonAdd().setEnabled(true);
				getSelectionListPane().getButtonRemove().setEnabled(false);
			}
			else {
				getSelectionTable().setRowSelectionInterval(model.getMinSelectionIndex(), model.getMaxSelectionIndex());
				getAllTable().clearSelection();
				getSelectionListPane().getButtonAdd().setEnabled(false);
				getSelectionListPane().getButtonRemove().setEnabled(true);
			}
		}
		catch (final Exception e2) {

		}
	}

	@Override
	public void tableChanged(final TableModelEvent e) {

	}

	public static void scrollToBottom(final JComponent component) {
		final Rectangle visibleRect = component.getVisibleRect();
		// With a component height of 600 and a visible height of 200, y becomes 400 and the last
		// rows come into view.
		visibleRect.y = component.getHeight() - visibleRect.height;
		component.scrollRectToVisible(visibleRect);
	}

	public void setSelectionListPane(final DualListPane selectionListPane) {
		_selectionListPane = selectionListPane;
	}

	public DualListPane getSelectionListPane() {
		return _selectionListPane;
	}

	/**
	 * If you return false you can abort add operation
	 * 
	 * @param object
	 *            object to maybe add in selection list
	 * @return true to continue adding
	 */
	protected boolean onBeforeAddObject(final Object object) {
		return true;
	}

	/**
	 * If you return false you can abort add operation
	 * 
	 * @param list
	 *            objects to maybe add in selection list
	 * @return true to continue adding
	 */
	protected boolean onBeforeAddObjects(final List list) {
		return true;
	}

	protected void onAfterAddObject(final Object object) {}

	protected void onAfterAddObjects(final List list) {}

	/**
	 * If you return false you can abort remove operation
	 * 
	 * @param object
	 *            object to maybe remove from selection list
	 * @return true to continue removing
	 */
	protected boolean onBeforeRemoveObject(final Object object) {
		return true;
	}

	/**
	 * If you return false you can abort remove operation
	 * 
	 * @param list
	 *            objects to maybe remove from selection list
	 * @return true to continue removing
	 */
	protected boolean onBeforeRemoveObjects(final List list) {
		return true;
	}

	protected void onAfterRemoveObject(final Object object) {

	}

	protected void onAfterRemoveObjects(final List list) {

	}

	/**
	 * Subclasses that override this must still set Add All, or it keeps its last state.
	 */
	protected void onAllListChange() {
		if (getAllTable().getList().size() == 0) {
			getSelectionListPane().getButtonAddAll().setEnabled(false);
		}
		else {
			getSelectionListPane().getButtonAddAll().setEnabled(true);
		}
	}

	protected void onRemoveListChange() {
		if (getSelectionTable().getList().size() == 0) {
			getSelectionListPane().getButtonRemoveAll().setEnabled(false);
		}
		else {
			getSelectionListPane().getButtonRemoveAll().setEnabled(true);
		}
	}

	/**
	 * Every access goes through the pane, so the pane must already be set.
	 */
	private JTableGiga getAllTable() {
		return getSelectionListPane().getAllTable();
	}

	private JTableModelGiga getAllTableModel() {
		return getAllTable().getTableModel();

	}

	private JTableGiga getSelectionTable() {
		return getSelectionListPane().getSelectionTable();
	}

	private JTableModelGiga getSelectionTableModel() {
		return getSelectionTable().getTableModel();
	}

	public List<Object> getSelectionList() {
		return getSelectionTable().getList();
	}

	public List<Object> getAllList() {
		return getAllTable().getList();
	}

}
