/*
 * JTable subclass that expects a JTableModelGiga model and builds icon action columns (edit,
 * delete and custom actions) and checkbox columns on top of it. Each new column first grows the
 * model's column count through addActionColumn, then is wrapped in an ActionColumn or CheckColumn
 * and registered by name in a map. When a column is placed at a given position, it is moved there
 * and the model's pointer list is rebuilt from both maps. The table listens to its own mouse
 * events: movement sets a hand cursor over pointer columns, and a release toggles checkboxes.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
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

public class JTableGiga extends JTable implements MouseMotionListener, MouseListener{

	private static final long serialVersionUID = 545764928809413666L;
	

	final ImageIcon background = GigaContantsUI.BACKGROUND_TABLE;	
	protected String _editTooptip;
	protected String _deleteTooptip;
	private CheckColumn _checkColumn;

	/**
	 * Keyed by the name given when adding. Adding again under the same key replaces the map entry,
	 * but the model's column count still grows.
	 */
	private HashMap<String,ActionColumn> _actionColumns;
	private HashMap<String,CheckColumn> _checkColumns;
	private boolean _readOnly = false;	//Tabela somente visualizacao. Colunas de acao nao sao adicionadas.
	
	/**
	 * Chooses how mouseReleased toggles checkboxes. Row mode also shows the hand cursor anywhere
	 * over the table.
	 */
	public int _selectionCheckColumnMode  = SELECTION_CHECKCOLUMN_INDIVIDUAL;
	public static final int SELECTION_CHECKCOLUMN_INDIVIDUAL = 0; //Single selection and individual checkbox column
	public static final int SELECTION_CHECKCOLUMN_ROW = 1; //Single selection for all check box columns at the row.
		
	public JTableGiga() {
		// The default model returns empty text for every cell and header name.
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
		initTootTips();
		initCustomUI();
		initActionColumns();
	}
	
	/**
	 * The model must be a JTableModelGiga, because adding the edit and delete columns casts it to
	 * that type.
	 */
	public JTableGiga(TableModel tableModel) {
		super(tableModel);
		initTootTips();
		initCustomUI();	
		initActionColumns();
	}
	
	/**
	 * _readOnly is set after styling but before the column check, so a read only table gets no
	 * edit or delete columns.
	 */
	public JTableGiga(TableModel tableModel,boolean readOnly) {
		super(tableModel);
		initTootTips();		
		initCustomUI();			
		_readOnly = readOnly;
		if(!readOnly){
			initActionColumns();
		}
	}
	
	public JTableGiga(TableModel tableModel, String editTooptip, String deleteTooptip) {
		super(tableModel);
		_editTooptip = editTooptip;
		_deleteTooptip = deleteTooptip;
		initCustomUI();
		initActionColumns();
	}
	
	public JTableGiga(Object[][] list, Object[] header) {		
		super(list,header);	
		initTootTips();
		initCustomUI();
		initActionColumns();
	}

	private void initTootTips() {
		// These strings come from resource bundle keys and later serve as the tooltips and map
		// keys for the edit and delete columns.
		_editTooptip = BundleUtil.getString("ipass.tables.tooltip.edit");  
		_deleteTooptip = BundleUtil.getString("ipass.tables.tooltip.remove");
	}
		
	private void initCustomUI(){
		JTableHeader header = getTableHeader();
			
		setOpaque(false);		
		header.setReorderingAllowed(false);		
		header.setDefaultRenderer(new JTableHeaderCellRendererGiga());
		
		setDefaultRenderer(Object.class, new JTableCellRendererGiga());		
									
		setIntercellSpacing(new Dimension(0, 0)); 
		setFont(GigaContantsUI.FONT_TABLE);     	
	    setSelectionBackground(GigaContantsUI.WHITE_GIGA);  
	    setForeground(GigaContantsUI.TABLE_ROW_COLOR);    
	    setBorder(GigaContantsUI.MARGIN_BORDER);
	    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);     
	    setRowSelectionAllowed(false);	     
	    // With this off, the table does not rebuild its columns from the model on structure
	    // changes, so columns added and moved here keep their layout.
	    setAutoCreateColumnsFromModel(false);
	    this.getTableHeader().setReorderingAllowed(false);
	    setRowHeight(35);
	    // The table registers itself as listener, which drives the cursor switch and the checkbox
	    // toggling below.
	    addMouseMotionListener(this);
	    addMouseListener(this);
	}
	
	/**
	 * Inicia colunas padroes: Editar e Deletar
	 */
	protected void initActionColumns() {
		// Edit is added before delete, so on a fresh model they take the next two column indices
		// in that order.
		if(!isReadOnly()){
			addEditColumn();
			addDeleteColumn();
		}					
	}
	
	public JTableModelGiga getTableModel(){
		return (JTableModelGiga)this.getModel();
	}

	// ################ Actions ################## // 
	
	// Acao personalizada
	public void addActionColumn(Action action, ImageIcon pictureAction, String tooltip){
		// The model hands out the next column index and marks it as editable and as a pointer
		// column; here the tooltip doubles as the map key.
		int col = ((JTableModelGiga)this.getModel()).addActionColumn();
		ActionColumn actionColumn = new ActionColumn(this,action, pictureAction, tooltip, col);
		this.getActionColumns().put(tooltip, actionColumn);		
	}	
	// Acao personalizada
	public void addActionColumn(String name,Action action, ImageIcon pictureAction, String tooltip){
		int col = ((JTableModelGiga)this.getModel()).addActionColumn();
		ActionColumn actionColumn = new ActionColumn(this,action, pictureAction, tooltip, col);
		this.getActionColumns().put(name, actionColumn);		
	}	
	// Acao personalizada em posicao especifica da coluna
	public void addActionColumn(String name,int column,Action action, ImageIcon pictureAction, String tooltip){
		int col = ((JTableModelGiga)this.getModel()).addActionColumn();
		ActionColumn actionColumn = new ActionColumn(this,action, pictureAction, tooltip, col);
		// The requested view position is stored on the column, then the newest column is moved
		// there.
		actionColumn.setColumnIndex(column);
		this.getActionColumns().put(name, actionColumn);		
		positionColumn(column);
	}	
	// Acao personalizada
	public void addActionColumn(String name,Action action, ImageIcon pictureAction, String tooltip,TableCellRenderer render,TableCellEditor editor){
		int col = ((JTableModelGiga)this.getModel()).addActionColumn();
		ActionColumn actionColumn = new ActionColumn(this,action, pictureAction, tooltip, col,render,editor);
		this.getActionColumns().put(name, actionColumn);		
	}	
	// Acao personalizada em posicao especifica da coluna
	public void addActionColumn(String name,int column,Action action, ImageIcon pictureAction, String tooltip,TableCellRenderer render,TableCellEditor editor){
		int col = ((JTableModelGiga)this.getModel()).addActionColumn();
		ActionColumn actionColumn = new ActionColumn(this,action, pictureAction, tooltip, col,render,editor);
		actionColumn.setColumnIndex(column);
		this.getActionColumns().put(name, actionColumn);		
		positionColumn(column);
	}	
	
	/**
	 * Assumes the column just added is last in the view; for example, with four columns,
	 * positionColumn(0) moves view column 3 to the front. The pointer columns are then recomputed.
	 */
	public void positionColumn(int colIndex){
		moveColumn(getColumnCount() - 1, colIndex);
		refreshPointers();
	}
	/**
	 * Rebuilds the pointer list from both maps, using the index each column object reports, so the
	 * hand cursor follows moved columns.
	 */
	private void refreshPointers(){
		if(getTableModel() != null){
			getTableModel().getPointerColumns().clear();
			for(Map.Entry<String, ActionColumn> entry : getActionColumns().entrySet()) {
				int columnIndex = entry.getValue().getColumnIndex();				
				getTableModel().getPointerColumns().add(columnIndex);
			}
			for(Map.Entry<String, CheckColumn> entry : getCheckColumns().entrySet()) {
				int columnIndex = entry.getValue().getColumnIndex();	
				getTableModel().getPointerColumns().add(columnIndex);
			}
		}
	}
	
	public void addCheckColumn(){
		int col = ((JTableModelGiga)this.getModel()).addActionColumn();
		// The table itself must implement ICheckColumn, or this cast throws. The new column is
		// moved to the front.
		_checkColumn = new CheckColumn(this,col,((ICheckColumn)this));
		this.getCheckColumns().put(((ICheckColumn)this).getName(),_checkColumn);
		positionColumn(0);
	}
	
	public void addCheckColumn(ICheckColumn iCheckColumn){
		int col = ((JTableModelGiga)this.getModel()).addActionColumn();
		// _checkColumn keeps only the most recently added check column; earlier ones stay
		// reachable by name through the map.
		_checkColumn = new CheckColumn(this,col,iCheckColumn);
		this.getCheckColumns().put(iCheckColumn.getName(),_checkColumn);
		positionColumn(0);
	}	
	
	public void addCheckColumn(int column, ICheckColumn iCheckColumn){
		int col = ((JTableModelGiga)this.getModel()).addActionColumn();
		_checkColumn = new CheckColumn(this,col,iCheckColumn);
		this.getCheckColumns().put(iCheckColumn.getName(),_checkColumn);
		positionColumn(column);
	}	

	// Acao de Editar
	public void addEditColumn(){
		addActionColumn("edit",editAction(), GigaContantsUI.BUTTON_EDIT_20x20, _editTooptip);
	}	
	public void addDeleteColumn(){
		addActionColumn("delete", deleteAction(), GigaContantsUI.BUTTON_DELETE_20X20, _deleteTooptip);
	}
	/**
	 * The conditional object serves as both renderer and editor. Unlike the positioned variants,
	 * the column is not moved.
	 */
	public void addCondicionalEditColumn(ActionColumnCondicionalRender condional){	
		int col = ((JTableModelGiga)this.getModel()).addActionColumn();
		ActionColumn actionColumn = new ActionColumn(this,editAction(), GigaContantsUI.BUTTON_EDIT_20x20, _editTooptip, col,condional,condional);
		this.getActionColumns().put("edit", actionColumn);
	}
	public void addCondicionalDeleteColumn(ActionColumnCondicionalRender condional){	
		int col = ((JTableModelGiga)this.getModel()).addActionColumn();
		ActionColumn actionColumn = new ActionColumn(this,deleteAction(), GigaContantsUI.BUTTON_DELETE_20X20, _deleteTooptip, col,condional,condional);
		this.getActionColumns().put("delete", actionColumn);
	}	

	/**
	 * Called while the constructor adds the edit column, so an override runs before the subclass's
	 * own fields are initialised.
	 */
	public AbstractAction editAction(){
		return new AbstractAction() {		
			public void actionPerformed(ActionEvent e) {									
				//Substituir pela classe que extende esta.
			}
		};	
	}
	
	public AbstractAction deleteAction(){
		return new AbstractAction() {		
			public void actionPerformed(ActionEvent e) {									
				//Substituir pela classe que extende esta.
			}
		};	
	}

	public int getSelectionCheckColumnMode() {
		return _selectionCheckColumnMode;
	}

	public void setSelectionCheckColumnMode(int selectionCheckColumnMode) {
		this._selectionCheckColumnMode = selectionCheckColumnMode;
	}

	@Override
	public void mouseDragged(MouseEvent e) {	
		//Not Used
	}
	
	@Override
	public void mouseMoved(MouseEvent e) { 
		Point p = e.getPoint(); 
		boolean isPointerCol = false;
		// columnAtPoint returns -1 outside any column, which never matches a stored index, so the
		// default cursor shows there unless row mode is on.
		if(getTableModel().getPointerColumns().contains(columnAtPoint(p)) || (_selectionCheckColumnMode == SELECTION_CHECKCOLUMN_ROW)) 
			isPointerCol = true;		
		
		if(isPointerCol) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		} else {
			setCursor(Cursor.getDefaultCursor());
	    } 
	} 
	
	public ActionColumn getActionColumn(String name){
		return getActionColumns().get(name);
	}
	
	public CheckColumn getCheckColumn(String name){
		return getCheckColumns().get(name);
	}
	
	public HashMap<String,CheckColumn> getCheckColumns() {
		if(_checkColumns == null){
			_checkColumns = new HashMap<String,CheckColumn>();		
		}
		return _checkColumns;
	}

	public void setCheckColumns(HashMap<String,CheckColumn> checkboxColumns) {
		this._checkColumns = checkboxColumns;
	}
	public boolean isReadOnly() {
		return _readOnly;
	}
	
	public void clear() {
		getTableModel().clear();			
	}
	
	public void setReadOnly(boolean readOnly) {
		this._readOnly = readOnly;
	}

	public HashMap<String,ActionColumn> getActionColumns() {
		if(_actionColumns == null){
			_actionColumns = new HashMap<String,ActionColumn>();		
		}
		return _actionColumns;
	}
	
	public void setList(List list) {
		List<Object> objectList = new ArrayList<Object>(list); 
		getTableModel().setList(objectList);
	}

	public List<Object> getList() {		
		return getTableModel().getList();
	}

	@Override
	public void mouseClicked(MouseEvent e) {	
		//Not used
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		int col = columnAtPoint(e.getPoint());
		doCheckColumnSeletion(row, col);
	}

	private void doCheckColumnSeletion(int row, int col){
	
		// View indices are converted so they match the model indices each check column reports.
		row = convertRowIndexToModel(row);
		col = convertColumnIndexToModel(col);
	
		int size = this.getCheckColumns().size();
		if(size > 0){
		
			// In row mode, every check column except the clicked one flips for that row. For
			// example, with check columns at model 0 and 1, a click on column 1 toggles only
			// column 0, and a click on a data column toggles both.
			if(_selectionCheckColumnMode == SELECTION_CHECKCOLUMN_ROW){	
				for(Map.Entry<String, CheckColumn> entry : getCheckColumns().entrySet()) {
					CheckColumn checkColumn = entry.getValue();
					
					if(checkColumn.getColumn().getModelIndex() != col){
						CheckColumn.CheckObject checkObject = checkColumn.retriveCreateCheckObject(row);
						// The row is marked as edited before toggling, and the repaint is queued
						// so it runs after the current mouse handling finishes.
						this.setEditingRow(row);
						JCheckBoxGiga checkbox = checkObject.getCheckbox();
						checkbox.setSelected(!checkbox.isSelected());										
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								JTableGiga.this.updateUI();					
							}				
						});
					}
				}
				// Returning here keeps the individual toggle below from also running.
				return;
			}
			// In individual mode, only the checkbox of the check column under the pointer flips;
			// its row state is created on first use.
			for(Map.Entry<String, CheckColumn> entry : getCheckColumns().entrySet()) {
				CheckColumn check = entry.getValue();			
				
				if(check.getColumn().getModelIndex() != col){continue;}
				CheckColumn.CheckObject checkObject = check.retriveCreateCheckObject(row);
				checkObject.getCheckbox().setSelected(!checkObject.getCheckbox().isSelected());		
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		//Not used		
	}

	@Override
	public void mouseExited(MouseEvent e) {	
		//Not used
	}

	@Override
	public void mousePressed(MouseEvent e) {
		//Not used
	}
		
}
