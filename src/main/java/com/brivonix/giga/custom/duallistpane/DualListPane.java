/*
 * Builds a two-table chooser: a left table of available objects, a right table of chosen ones, and
 * a column of Add, Add All, Remove and Remove All buttons between them. Each component is made
 * lazily by its getter and kept in a field, so every later call returns the same instance. Both
 * tables and all four buttons register one control object as their listener, and that control
 * moves objects between the two tables' lists. The control comes from the constructor, or
 * getControl() creates a DualListPaneBasicControl on first use.
 */
package com.brivonix.giga.custom.duallistpane;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.NoActionTable;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;

public class DualListPane extends JPanel {
	private static final long			serialVersionUID	= -4307882388339992974L;

	private JPanel						_selectionPanel		= null;

	private JPanel						_listAllPanel		= null;
	private JScrollPaneGiga				_scrollPaneAll		= null;
	private JTableGiga					_allTable			= null;
	private JPanel						_listSelectionPanel	= null;
	private JScrollPaneGiga				_scrollPaneSelection	= null;
	private JTableGiga					_selectionTable		= null;

	/**
	 * Either passed to the constructor or created on the first getControl() call; the tables and
	 * buttons all register this same instance.
	 */
	private DualListPaneAbstractControl	_control			= null;
	private JPanel						_buttonsPanel		= null;
	private JButtonGiga					_btnAdd				= null;
	private JButtonGiga					_btnAddAll			= null;
	private JButtonGiga					_btnRemove			= null;
	private JButtonGiga					_btnRemoveAll		= null;

	public DualListPane() {
		init();
	}

	/**
	 * The control is linked back to this pane before init(), because the control reaches the
	 * tables and buttons through getSelectionListPane() once events arrive.
	 */
	public DualListPane(final DualListPaneAbstractControl control) {
		_control = control;
		_control.setSelectionListPane(this);
		init();
	}

	private void init() {
		final GridBagConstraints gbcmain = new GridBagConstraints();
		gbcmain.gridx = 0;
		gbcmain.gridy = 0;
		gbcmain.weightx = 1;
		gbcmain.weighty = 1;
		gbcmain.fill = GridBagConstraints.BOTH;

		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.BACKGROUND_PANEL);

		_selectionPanel = new JPanel();
		_selectionPanel.setLayout(new GridBagLayout());
		_selectionPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weighty = 1;
		// Spare width is shared 0.65 : 0.05 : 0.65, so each table gets about 48% (0.65 / 1.35) and
		// the button column about 4%.
		gbc.weightx = 0.65;
		_selectionPanel.add(getScrollPaneAll(), gbc);

		gbc.insets = new Insets(10, 0, 20, 0);
		gbc.gridx = 1;
		gbc.weightx = 0.05;
		gbc.weighty = 1;
		_selectionPanel.add(getButtonsPanel(), gbc);

		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 2;
		gbc.weightx = 0.65;
		gbc.weighty = 1;
		_selectionPanel.add(getScrollPaneselection(), gbc);

		add(_selectionPanel, gbcmain);
	}

	public JPanel getButtonsPanel() {
		if (_buttonsPanel == null) {
			_buttonsPanel = new JPanel();
			_buttonsPanel.setLayout(new GridBagLayout());
			_buttonsPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			final GridBagConstraints gbc = new GridBagConstraints();
			// The 70-pixel top inset here and the 70-pixel bottom inset on the last button keep
			// the stack away from the column's edges, with the buttons 10 pixels apart.
			gbc.insets = new Insets(70, 30, 0, 30);
			gbc.gridx = 0;
			gbc.gridy = 0;
			_buttonsPanel.add(getButtonAdd(), gbc);

			gbc.insets = new Insets(10, 0, 0, 0);
			gbc.gridy = 1;
			_buttonsPanel.add(getButtonAddAll(), gbc);

			gbc.insets = new Insets(10, 0, 0, 0);
			gbc.gridy = 2;
			_buttonsPanel.add(getButtonRemove(), gbc);

			gbc.insets = new Insets(10, 0, 70, 0);
			gbc.gridy = 3;
			_buttonsPanel.add(getButtonRemoveAll(), gbc);
		}
		return _buttonsPanel;
	}

	public JButtonGiga getButtonAdd() {
		if (_btnAdd == null) {
			_btnAdd = new JButtonGiga();
			_btnAdd.setIcon(GigaContantsUI.BUTTON_ADD1);
			_btnAdd.addActionListener(getControl());
			// Starts disabled; the control's valueChanged() enables it when rows are selected in
			// the left table and disables it on an empty selection.
			_btnAdd.setEnabled(false);
			_btnAdd.setPreferredSize(new Dimension(50, 50));
			_btnAdd.setMinimumSize(new Dimension(50, 50));
			_btnAdd.setMaximumSize(new Dimension(50, 50));
		}
		return _btnAdd;
	}

	public JButtonGiga getButtonAddAll() {
		if (_btnAddAll == null) {
			_btnAddAll = new JButtonGiga();
			_btnAddAll.setIcon(GigaContantsUI.BUTTON_ADD_ALL);
			// Starts enabled even when the left list is empty; onAllListChange() updates it, but
			// only after a move.
			_btnAddAll.addActionListener(getControl());
			_btnAddAll.setPreferredSize(new Dimension(50, 50));
			_btnAddAll.setMinimumSize(new Dimension(50, 50));
			_btnAddAll.setMaximumSize(new Dimension(50, 50));
		}
		return _btnAddAll;
	}

	public JButtonGiga getButtonRemove() {
		if (_btnRemove == null) {
			_btnRemove = new JButtonGiga();
			_btnRemove.setIcon(GigaContantsUI.BUTTON_REMOVE1);
			_btnRemove.addActionListener(getControl());
			// Stays disabled until the control's valueChanged() sees rows selected in the right
			// table.
			_btnRemove.setEnabled(false);
			_btnRemove.setPreferredSize(new Dimension(50, 50));
			_btnRemove.setMinimumSize(new Dimension(50, 50));
			_btnRemove.setMaximumSize(new Dimension(50, 50));
		}
		return _btnRemove;
	}

	public JButtonGiga getButtonRemoveAll() {
		if (_btnRemoveAll == null) {
			_btnRemoveAll = new JButtonGiga();
			_btnRemoveAll.setIcon(GigaContantsUI.BUTTON_REMOVE_ALL);
			// Like Add All, it starts enabled and is updated by onRemoveListChange() after each
			// move.
			_btnRemoveAll.addActionListener(getControl());
			_btnRemoveAll.setPreferredSize(new Dimension(50, 50));
			_btnRemoveAll.setMinimumSize(new Dimension(50, 50));
			_btnRemoveAll.setMaximumSize(new Dimension(50, 50));
		}
		return _btnRemoveAll;
	}

	/**
	 * A Swing component has only one parent, so calling this takes the right scroll pane out of
	 * the selection panel that init() built.
	 */
	public JPanel getListSelectionPanel() {
		if (_listSelectionPanel == null) {
			_listSelectionPanel = new JPanel();
			_listSelectionPanel.setLayout(new BorderLayout());
			_listSelectionPanel.add(getScrollPaneselection());
		}
		return _listSelectionPanel;
	}

	public JScrollPaneGiga getScrollPaneselection() {
		if (_scrollPaneSelection == null) {
			_scrollPaneSelection = new JScrollPaneGiga(getSelectionTable());
		}
		return _scrollPaneSelection;
	}

	public JTableGiga getSelectionTable() {
		if (_selectionTable == null) {
			// The right table starts on an empty list headed by the control's selected-list title;
			// populateObjects() or the move actions fill it later.
			final DualListTableModel model = new DualListTableModel(new ArrayList<Object>(), getControl(),
				getControl().getListSelectedTitle());
			_selectionTable = new NoActionTable(model);
			_selectionTable.setRowSelectionAllowed(true);
			_selectionTable.getSelectionModel().addListSelectionListener(getControl());
			_selectionTable.getTableModel().addTableModelListener(getControl());
		}
		return _selectionTable;
	}

	public JPanel getListAllPanel() {
		if (_listAllPanel == null) {
			_listAllPanel = new JPanel();
			_listAllPanel.setLayout(new GridBagLayout());
			_listAllPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			final GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weighty = 1;
			gbc.weightx = 1;
			_listAllPanel.add(getScrollPaneAll(), gbc);
		}
		return _listAllPanel;
	}

	public JScrollPaneGiga getScrollPaneAll() {
		if (_scrollPaneAll == null) {
			_scrollPaneAll = new JScrollPaneGiga(getAllTable());
		}
		return _scrollPaneAll;
	}

	public JTableGiga getAllTable() {
		if (_allTable == null) {
			// Left-table counterpart of getSelectionTable(), headed by the control's
			// unselected-list title.
			final DualListTableModel model = new DualListTableModel(new ArrayList<Object>(), getControl(),
				getControl().getListUnselectedTitle());
			_allTable = new NoActionTable(model);
			_allTable.setRowSelectionAllowed(true);
			_allTable.getSelectionModel().addListSelectionListener(getControl());
			_allTable.getTableModel().addTableModelListener(getControl());
		}
		return _allTable;
	}

	public DualListPaneAbstractControl getControl() {
		if (_control == null) {
			// This runs only when no control was passed in; the basic control receives this pane
			// through its constructor and supplies null titles and labels.
			_control = new DualListPaneBasicControl(this);
		}
		return _control;
	}

	public JPanel getSelectionPanel() {
		return _selectionPanel;
	}

	/**
	 * Only the field is replaced; the panel that init() already added to this pane stays where it
	 * is.
	 */
	public void setSelectionPanel(final JPanel selectionPanel) {
		_selectionPanel = selectionPanel;
	}
}
