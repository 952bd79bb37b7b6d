/*
 * Table with shared styling that manages extra columns for action buttons, check boxes and combo
 * boxes, each kept in a name-keyed map and backed by a column the model appends through
 * addActionColumn. Every constructor styles the table and adds an edit and a delete action column;
 * the default constructor uses a model that returns empty strings for all cells and headers.
 * Columns added at a given position are moved there by positionColumn, which also rebuilds the
 * model's pointer-column list that mouseMoved reads to show a hand cursor. The table listens to
 * its own mouse events, and releasing the button toggles check boxes according to the selection
 * check column mode.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.IComboColumn;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.JTableCellRendererGiga;
import com.brivonix.giga.custom.ui.render.JTableHeaderCellRendererGiga;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class JTableGiga extends JTable implements MouseMotionListener,MouseListener {

	private static final long serialVersionUID = 545764928809413666L;

	final ImageIcon background = GigaContantsUI.BACKGROUND_TABLE;

	/**
	 * Tooltips for the edit and delete columns; they must be set before initActionColumns runs,
	 * because addEditColumn and addDeleteColumn read them at that moment.
	 */
	protected String _editTooltip;
	protected String _deleteTooltip;

	/**
	 * Created lazily by their getters, so code that reads them through the getters never sees
	 * null.
	 */
	private HashMap<String, ActionColumn> _actionColumns;
	private HashMap<String, CheckColumn> _checkColumns;
	private HashMap<String, ComboColumn> _comboColumns;
	

	
	/**
	 * Public and mutable; SELECTION_CHECKCOLUMN_ROW makes a click toggle check columns across the
	 * whole row and shows the hand cursor over every cell.
	 */
	public int _selectionCheckColumnMode = SELECTION_CHECKCOLUMN_INDIVIDUAL;
	public static final int SELECTION_CHECKCOLUMN_INDIVIDUAL = 0;
	public static final int SELECTION_CHECKCOLUMN_ROW= 1;


	
	public JTableGiga() {
		super(new JTableModelGiga() {
			@Override
			public Object getValueAt(int rowIndex, int colIndex) {
				return "";
			}

			@Override
			public String getColumnName(int column) {
				return "";
			}
		});
		initToolTips();
		initCustomUI();
		initActionColumns();
	}

	public JTableGiga(TableModel model) {
		super(model);
		initToolTips();
		initCustomUI();
		initActionColumns();

	}
	
	public JTableGiga(TableModel model, String editTooptip, String deleteTooptip) {
		super(model);
		// The given tooltips are stored before initActionColumns, so the edit and delete columns
		// use them instead of the bundle texts.
		_editTooltip = editTooptip;
		_deleteTooltip = deleteTooptip;
		initCustomUI();
		initActionColumns();
	}

	public JTableGiga(Object[][] list, Object[] header) {
		super(list, header);
		initToolTips();
		initCustomUI();
		initActionColumns();
	}

	protected void initToolTips() {
		_editTooltip = BundleUtil.getString("ipass.tables.tooltip.edit");
		_deleteTooltip = BundleUtil.getString("ipass.tables.tooltip.remove"); 
	}	
	
	private void initCustomUI() {

		JTableHeader header = super.getTableHeader();
		
		super.setOpaque(false);
		// Disable column change
		header.setReorderingAllowed(false);

		header.setDefaultRenderer(new JTableHeaderCellRendererGiga());
		super.setDefaultRenderer(Object.class, new JTableCellRendererGiga());

		// Space between cells
		super.setIntercellSpacing(new Dimension(0, 0));
		super.setFont(GigaContantsUI.FONT_TABLE);

		super.setSelectionBackground(GigaContantsUI.WHITE_GIGA);
		super.setForeground(GigaContantsUI.TABLE_ROW_COLOR);

		// Set the margin of table
		super.setBorder(GigaContantsUI.MARGIN_BORDER);

		super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Row selection is switched off, and the selection background matches the white cell
		// colour.
		super.setRowSelectionAllowed(false);

		// Columns are not recreated from the model when its structure changes, so the view keeps
		// the extra columns and the positions set up here.
		super.setAutoCreateColumnsFromModel(false);
		super.getTableHeader().setReorderingAllowed(false);

		// Row height
		super.setRowHeight(35);

		// Add listeners
		super.addMouseMotionListener(this);
		super.addMouseListener(this);
	}

	/**
	 * Called by every constructor after initCustomUI; a subclass can override it to change the
	 * default edit and delete columns.
	 */
	protected void initActionColumns() {
		addEditColumn();
		addDeleteColumn();
	}

	public JTableModelGiga getTableModel() {
		// The model must be a JTableModelGiga, because any other TableModel fails this cast with a
		// ClassCastException.
		return (JTableModelGiga)super.getModel();
	}

	public void positionColumn(int colIndex){
		
		
		// Moves whichever column is currently last in the view to colIndex, so callers invoke it
		// right after a column is appended; for example, with five view columns, positionColumn(0)
		// moves column 4 to the front and shifts the others one place right.
		moveColumn(getColumnCount() - 1, colIndex);
		//Refresh PointerColumns according with the
		//new column position.
		refreshPointers();
		
	}
	public void refreshPointers(){
		if(getTableModel() != null){
		
			//Clear all previous registers
			getTableModel().getPointerColumns().clear();
			
			for (Map.Entry<String, ActionColumn> entry : getActionColumns().entrySet()){
				int columnIndex = entry.getValue().getColumnIndex();								
				getTableModel().getPointerColumns().add(columnIndex);
			}
			for (Map.Entry<String, CheckColumn> entry : getCheckColumns().entrySet()){
				int columnIndex = entry.getValue().getColumnIndex();								
				getTableModel().getPointerColumns().add(columnIndex);
			}
		}
	}
	
	public void addEditColumn() {
		addActionColumn("edit", editAction(), GigaContantsUI.BUTTON_EDIT_20x20, _editTooltip);
	}

	public void addDeleteColumn() {
		addActionColumn("delete", deleteAction(), GigaContantsUI.BUTTON_DELETE_20X20, _deleteTooltip);
	}

	/**
	 * The default action does nothing; subclasses override editAction and deleteAction to react to
	 * the button columns.
	 */
	public AbstractAction editAction() {
		// Override this
		return new AbstractAction(){

			@Override
			public void actionPerformed(ActionEvent e) {

			}};
		}
	
	public AbstractAction deleteAction() {
		// Override this
		return new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent e) {						
					}
					};
		}

	@Override
	public void mouseMoved(MouseEvent e) {
		Point p = e.getPoint();		

		boolean isPointerCol = false;		

		// Shows the hand cursor over any pointer column, or everywhere while row mode is active.
		if(getTableModel().getPointerColumns().contains(columnAtPoint(p))||
				_selectionCheckColumnMode == SELECTION_CHECKCOLUMN_ROW){
				isPointerCol = true;
				
		}
		if (isPointerCol) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		else {
			setCursor(Cursor.getDefaultCursor());
		}

	}

	/**
	 * Returns null when no column is registered under that name.
	 */
	public ActionColumn getActionColumn(String name) {
		return getActionColumns().get(name);
	}
	
	public CheckColumn getCheckColumn(String name) {		
		return getCheckColumns().get(name);
	}
	private void doCheckColumnSeletion(int row,int col){
		// View indices are converted to model indices first, so the model index of each check
		// column can be compared directly.
		row	= convertRowIndexToModel(row);
		col	= convertColumnIndexToModel(col);
		int size = getCheckColumns().size();
		
		
		if(size > 0){
			// Row mode toggles the box in this row for every check column except the clicked one,
			// marks the row as editing, queues a UI refresh for each toggled column and then
			// returns without reaching the individual branch.
			if(_selectionCheckColumnMode == SELECTION_CHECKCOLUMN_ROW){
				for (Map.Entry<String, CheckColumn> entry : getCheckColumns().entrySet()) {
					final CheckColumn checkColumn = entry.getValue();
					if(checkColumn.getColumn().getModelIndex() == col){
						continue;
					}
					CheckColumn.CheckObject checkObject = checkColumn.retriveCreateCheckObject(row);
					setEditingRow(row);
					JCheckBoxGiga checkbox = checkObject.getCheckbox();
					boolean selected = !checkbox.isSelected();
					checkbox.setSelected(selected);
					// updateUI runs later on the event thread, so the toggled boxes repaint after
					// the current mouse event has finished.
					SwingUtilities.invokeLater(new Runnable(){
	
						@Override
						public void run() {
							updateUI();
						}});
						
					}
				return;
			}
			
			// Individual mode toggles only the check column at the clicked model column, and only
			// while some row is being edited.
			for (Map.Entry<String, CheckColumn> entry : getCheckColumns().entrySet()) {
				final CheckColumn check = entry.getValue();
				if(check.getColumn().getModelIndex() ==  col && 
						getEditingRow() != -1){
					CheckColumn.CheckObject checkObject;
					checkObject = check.retriveCreateCheckObject(row);
					JCheckBoxGiga checkbox = checkObject.getCheckbox();
					boolean selected = !checkbox.isSelected();
					checkbox.setSelected(selected);				
				}
			}
		}
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		// rowAtPoint and columnAtPoint return view indices, or -1 when the point lies outside the
		// rows or columns.
		int row  = rowAtPoint(e.getPoint());
		int col  = columnAtPoint(e.getPoint());
		doCheckColumnSeletion(row,col);
		
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		
	}

	@Override
	public void mouseDragged(MouseEvent e) {		
	}

	public HashMap<String, CheckColumn> getCheckColumns() {
		if(_checkColumns == null){
			_checkColumns = new HashMap<String,CheckColumn>();
		}
		return _checkColumns;
	}

	public void setCheckColumns(HashMap<String, CheckColumn> checkboxColumns) {
		this._checkColumns = checkboxColumns;
	}

	public HashMap<String, ActionColumn> getActionColumns() {
		if(_actionColumns == null){
			_actionColumns = new HashMap<String,ActionColumn>();
		}
		return _actionColumns;
	}

	public void clear() {
		getTableModel().clear();
	}

	public List<Object> getList() {
		return getTableModel().getList();
	}

	public int getSelectionCheckColumnMode() {
		return _selectionCheckColumnMode;
	}

	public void setSelectionCheckColumnMode(int selectionCheckColumnMode) {
		this._selectionCheckColumnMode = selectionCheckColumnMode;
	}

	public void setList(List list) {

		// The list is copied into a new ArrayList before it reaches the model, so later changes to
		// the caller's list do not affect the model.
		List<Object> objectList =new ArrayList<Object>(list) ;
		
		getTableModel().setList(objectList);
	}

	public void addActionColumn(Action action, ImageIcon icon, String tooltip) {
		
		
		// col is the model index the model returns for the column it has just appended.
		int col = ((JTableModelGiga)getModel()).addActionColumn();
	
		
		ActionColumn actionColumn = new ActionColumn(this, action, icon, tooltip,col);
		// Keyed by the tooltip, so two columns with equal tooltips leave only the later one in the
		// map, while both model columns remain.
		getActionColumns().put(tooltip, actionColumn);
	}

	public void addActionColumn(String name, Action action, ImageIcon icon, String tooltip) {
		
		
		int col = ((JTableModelGiga)getModel()).addActionColumn();
		
		
		ActionColumn actionColumn = new ActionColumn(this, action, icon, tooltip,col);
		getActionColumns().put(name, actionColumn);
	}

	public void addActionColumn(String name,int column,Action action, ImageIcon icon, String tooltip) {
		
		
		int col = ((JTableModelGiga)getModel()).addActionColumn();
		
		ActionColumn actionColumn = new ActionColumn(this, action, icon, tooltip,col);
		
		// Stores the requested view position on the column, where refreshPointers later reads it,
		// and then moves the new column to that position.
		actionColumn.setColumnIndex(column);
		getActionColumns().put(name, actionColumn);
		positionColumn(column);
	}

	
	public void addActionColumn(String name, Action action, ImageIcon icon, String tooltip, TableCellRenderer render, TableCellEditor editor) {
		
		
		int col = ((JTableModelGiga)getModel()).addActionColumn();
		
		
		ActionColumn actionColumn = new ActionColumn(this, action, icon, tooltip,col, render, editor);
		getActionColumns().put(name, actionColumn);
	}
	
	public void addActionColumn(String name,int column,Action action, ImageIcon icon, String tooltip, TableCellRenderer render, TableCellEditor editor) {
		
		
		int col = ((JTableModelGiga)getModel()).addActionColumn();
		
		
		ActionColumn actionColumn = new ActionColumn(this, action, icon, tooltip,col, render, editor);
		
		actionColumn.setColumnIndex(column);
		
		getActionColumns().put(name, actionColumn);
		positionColumn(column);
	}

	public void addCheckColumn() {
		int col = ((JTableModelGiga)getModel()).addActionColumn();
		// The table subclass must implement ICheckColumn, or this cast throws a
		// ClassCastException; the new column is then moved to the first position.
		CheckColumn checkColumn = new CheckColumn(this,col, (ICheckColumn)this);
		getCheckColumns().put(((ICheckColumn)this).getName(),checkColumn);
		positionColumn(0);
		
	}
	public void addCheckColumn(ICheckColumn iCheckColumn) {
		int col = ((JTableModelGiga)getModel()).addActionColumn();
		CheckColumn checkColumn = new CheckColumn(this,col,iCheckColumn);
		// Keyed by iCheckColumn.getName(), so a repeated name replaces the earlier map entry.
		getCheckColumns().put(iCheckColumn.getName(),checkColumn);
		positionColumn(0);
		
	}

	public void addCheckColumn(int column,ICheckColumn iCheckColumn) {
		int col = ((JTableModelGiga)getModel()).addActionColumn();
		CheckColumn checkColumn = new CheckColumn(this,col,iCheckColumn);
		getCheckColumns().put(iCheckColumn.getName(),checkColumn);
		positionColumn(column);
		
	}

	public void addComboColumn() {
		int col = ((JTableModelGiga)getModel()).addActionColumn();
		// The table subclass must implement IComboColumn, or this cast throws a
		// ClassCastException.
		ComboColumn comboColumn = new ComboColumn(this,col, (IComboColumn)this);
		getComboColumns().put(((IComboColumn)this).getName(),comboColumn);
		positionColumn(0);
	}

	/**
	 * @return the _comboColumns
	 */
	private HashMap<String, ComboColumn> getComboColumns() {
		// Private, unlike the other map getters, and created on first use.
		if(_comboColumns == null)
			_comboColumns = new HashMap<String, ComboColumn>();
		
		return _comboColumns;
	}

	public void addComboColumn(IComboColumn iComboColumn) {
		int col = ((JTableModelGiga)getModel()).addActionColumn();
		ComboColumn comboColumn = new ComboColumn(this,col,iComboColumn);
		getComboColumns().put(iComboColumn.getName(),comboColumn);
		positionColumn(0);
		
	}

	public void addComboColumn(int column, IComboColumn iComboColumn) {
		int col = ((JTableModelGiga)getModel()).addActionColumn();
		ComboColumn comboColumn = new ComboColumn(this,col,iComboColumn);
		getComboColumns().put(iComboColumn.getName(),comboColumn);
		positionColumn(column);
		
	}

}
