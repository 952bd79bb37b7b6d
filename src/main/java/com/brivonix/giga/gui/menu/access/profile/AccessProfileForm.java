/*
 * Lays out the access-profile edit card in three rows: a header, a scrolling controller-port table
 * and a save/cancel strip. The header holds the title, the required name field, a hidden search
 * field and a select-all check box. Every widget is built by its getter and cached, so init only
 * places the widgets and the controller always sees the same instances. The
 * AccessProfileFormControl is created in the constructor before init, because the button and
 * search wiring fetches it through getController and would otherwise get null. Filling and
 * clearing through the ICrudForm methods is forwarded to that controller.
 */
package com.brivonix.giga.gui.menu.access.profile;

import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.SearchFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.profile.control.AccessProfileFormControl;
import com.brivonix.giga.gui.table.ControllerPortTable;
import com.brivonix.giga.gui.table.model.ControllerPortTableModel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

public class AccessProfileForm extends JPanel implements ICrudForm{

	private static final long serialVersionUID = 2639132339720420242L;
	
	private JLabelTitleGiga _titleAccessProfile = null;	// Titulo
	private JLabelGiga _labelName = null;	// Label Nome
	private JTextFieldGiga _fieldName = null;	// Text Field Nome
	private JPanel _panelName = null;
	private JPanel _panelProfile = null;

	private SearchFieldGiga _searchFieldGiga = null;
    private JCheckBoxGiga _checkAll = null;
	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPane = null;
	private ControllerPortTable _tableControllers = null;
	private JPanelSaveCancelGiga _panelButtons = null;
	
	private AccessProfileDialog _dialog;
	private AccessProfileFormControl _c= null;
	
	
	public AccessProfileForm(AccessProfileDialog dialog){
		this._dialog = dialog;
		this._c = new AccessProfileFormControl(this);
		init();
	}

	private void init() {
		
		this.setBackground(GigaContantsUI.BACKGROUND);
		GridBagLayout gridBagLayout = new GridBagLayout();
		this.setLayout(gridBagLayout);
		
        // Row 0 stretches only horizontally (weighty 0). Row 1 below is the only row with weighty
        // 1, so the table takes all extra vertical height.
        GridBagConstraints gbcProfile = new GridBagConstraints();
        gbcProfile.gridx = 0;
        gbcProfile.gridy = 0;
        gbcProfile.weightx = 1;
        gbcProfile.fill = GridBagConstraints.BOTH;
        gbcProfile.insets = new Insets(20, 20, 0, 20);
        this.add(getPanelProfile(), gbcProfile);
        
        GridBagConstraints gbcTable = new GridBagConstraints();
        gbcTable.gridy = 1;
        gbcTable.gridx = 0;
        gbcTable.weighty = 1;
        gbcTable.weightx = 1;
        gbcTable.insets = new Insets(0, 20, 0, 20);
        gbcTable.fill = GridBagConstraints.BOTH;        
        this.add(getPanelTable(), gbcTable);
        
        // Row 2 holds the buttons; with weighty 0 it keeps its preferred height, and the 25-pixel
        // bottom inset leaves a margin under it.
        GridBagConstraints getPanelButtoms = new GridBagConstraints();
        getPanelButtoms.gridy = 2;
        getPanelButtoms.gridx = 0;
        getPanelButtoms.weightx = 1;
        getPanelButtoms.insets = new Insets(20, 20, 25, 20);
        getPanelButtoms.fill = GridBagConstraints.BOTH;        
        this.add(getPanelButtoms(), getPanelButtoms);		
	}
	
    public JPanel getPanelProfile(){
        if(this._panelProfile== null){
            this._panelProfile= new JPanel();
            GridBagLayout gridBagLayout = new GridBagLayout();
            // The column minimum widths are 80, 275, 230 and 50. Of the weights only column 1,
            // where the name field starts, is nonzero, so it alone absorbs extra width.
            gridBagLayout.columnWeights = new double[]{0D,1D,0D};
            gridBagLayout.columnWidths = new int[]{80,275,230,50};
            this._panelProfile.setLayout(gridBagLayout);
            this._panelProfile.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            this._panelProfile.setBorder(GigaContantsUI.MARGIN_BORDER);
            GridBagConstraints gbc = null;
            
            gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor =  GridBagConstraints.NORTH;
            // The title spans columns 0 to 2 of row 0, above the name row.
            gbc.gridwidth = 3;
            gbc.gridy = 0; gbc.gridx = 0;
            gbc.weightx = 1;
            gbc.insets = new Insets(0, 0, 10, 10);
            this._panelProfile.add( getTitleAccessProfile(), gbc );

            
            
            GridBagConstraints gbcLabelName = new GridBagConstraints();
            gbcLabelName.fill = GridBagConstraints.BOTH;
            gbcLabelName.gridwidth = 1;
            gbcLabelName.anchor = GridBagConstraints.WEST;
            gbcLabelName.gridy = 1;
            gbcLabelName.gridx = 0;
            gbcLabelName.insets = new Insets(0, 0, 10, 0);
            this._panelProfile.add( getLabelName(), gbcLabelName );
            
            GridBagConstraints gbcFieldName = new GridBagConstraints();
            gbcFieldName.fill = GridBagConstraints.BOTH;
            gbcFieldName.gridwidth = 2;
            gbcFieldName.anchor = GridBagConstraints.WEST;
            gbcFieldName.gridy = 1;
            gbcFieldName.gridx = 1;
            gbcFieldName.insets = new Insets(0, 0, 10, 20);            
            this._panelProfile.add( getFieldName(), gbcFieldName );
            
            // This shares row 2 with the check box, which spans columns 0 to 2. GridBagLayout
            // skips invisible components, so while the search field stays hidden, as its getter
            // leaves it, the check box has the row to itself.
            GridBagConstraints gbcSearch = new GridBagConstraints();
            gbcSearch.gridy = 2;
            gbcSearch.gridx = 1;
            gbcSearch.fill = GridBagConstraints.BOTH;
            gbcSearch.insets = new Insets(0, 20, 10, 20);
            this._panelProfile.add( getSearchField(), gbcSearch );
            
            GridBagConstraints gbcCheckAll = new GridBagConstraints();
            gbcCheckAll.fill = GridBagConstraints.HORIZONTAL;
            gbcCheckAll.anchor = GridBagConstraints.WEST;
            gbcCheckAll.gridwidth = 3;
            gbcCheckAll.gridy = 2;
            gbcCheckAll.gridx = 0;
            gbcCheckAll.insets = new Insets(0, 0, 0, 20);
            this._panelProfile.add( getCheckAll(), gbcCheckAll );
            
            
        }
        return _panelProfile;
    }	
	
	/**
	 * A Swing component has only one parent. Calling this therefore moves the shared name label
	 * and name field out of the profile panel and into this flow panel.
	 */
	public JPanel getPanelName() {
		if (_panelName == null) {
			_panelName = new JPanel();
	        FlowLayout flow = new FlowLayout(FlowLayout.LEADING,0,0);		

	        _panelName.setLayout(flow);
	        _panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
	        _panelName.add(getLabelName());
	        _panelName.add(getFieldName());
		}
		return _panelName;		
	}	


	public JPanel getPanelTable() {
		if (_panelTable == null) {
			_panelTable = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelTable.setLayout(gridBagLayout);
			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);
			
	        // The scroll pane is weighted 1 in both directions so it fills the bordered panel,
	        // with 10 pixels left below it.
	        GridBagConstraints gbcTable = new GridBagConstraints();
	        gbcTable.anchor = GridBagConstraints.EAST;
	        gbcTable.fill = GridBagConstraints.BOTH;
	        gbcTable.insets = new Insets(0, 0, 10, 0);
	        gbcTable.gridx = 0;
	        gbcTable.gridy = 1;
	        gbcTable.weightx = 1;
	        gbcTable.weighty = 1;			
			
			_panelTable.add(getScrollPane(), gbcTable);
		}
		return _panelTable;
	}
	
	public JPanel getPanelButtoms(){
		if(_panelButtons == null){
			// Both buttons get the same form controller as listener, so that single object
			// receives every save and cancel click.
			_panelButtons = new JPanelSaveCancelGiga();
			_panelButtons.getButtonSave().addActionListener(this.getController());
			_panelButtons.getButtonCancel().addActionListener(this.getController());

		}
		return _panelButtons;
	}

	public JLabelTitleGiga getTitleAccessProfile() {
		if (_titleAccessProfile == null) {
			_titleAccessProfile = new JLabelTitleGiga(BundleUtil.getString("ipass.access.profile.dialog.insert.title"));
		}
		return _titleAccessProfile;
	}
	
	public JLabelGiga getLabelName() {
		if (_labelName == null) {
			_labelName = new JLabelGiga(BundleUtil.getString("ipass.access.profile.dialog.insert.label.name")+"*");
		}
		return _labelName;
	}

	public JTextFieldGiga getFieldName() {
		if (_fieldName == null) {
			_fieldName = new JTextFieldGiga();
			// TextFieldSize(50) is installed as the document, and the tooltip passes the same 50
			// into its message. If the limit changes, both numbers must change together.
			_fieldName.setDocument(new TextFieldSize(50));
			_fieldName.setToolTipText(BundleUtil.getString("ipass.access.profile.tip.character.max", new Object[]{50}));
		}
		return _fieldName;
	}
	
    public SearchFieldGiga getSearchField(){
        if(_searchFieldGiga == null){
            _searchFieldGiga = new SearchFieldGiga();
            _searchFieldGiga.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            // The search button fires with the action command "SEARCH" to the form controller. The
            // field starts hidden, so this path is only reachable once other code makes the field
            // visible.
            _searchFieldGiga.getButtonSearch().setActionCommand("SEARCH");
            _searchFieldGiga.getButtonSearch().addActionListener(getController());
            _searchFieldGiga.setVisible(false);
        }
        return _searchFieldGiga;        
    }	

    public JCheckBoxGiga getCheckAll(){
    	if (this._checkAll == null){
        	this._checkAll = new JCheckBoxGiga(BundleUtil.getString("ipass.access.profile.select.all"));
        	// Each toggle passes the box's new selected state to the table's checkAll.
        	this._checkAll.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					AccessProfileForm.this.getTable().checkAll(AccessProfileForm.this._checkAll.isSelected());
					
				}
			});
        	
    	}

    	return this._checkAll;
    }
	
    public JScrollPaneGiga getScrollPane(){
        if(_scrollPane == null){
            // Building the scroll pane forces the table to be created, so during init it is
            // getPanelTable, through this getter, that first creates the table.
            _scrollPane = new JScrollPaneGiga(getTable());
        }
        return _scrollPane;
    }
	
    public ControllerPortTable getTable(){
		if(this._tableControllers == null){
			// The model starts with an empty ArrayList, so the table shows no rows until other
			// code fills that model.
			ControllerPortTableModel model = new ControllerPortTableModel( new ArrayList<>());
			_tableControllers = new ControllerPortTable(this.getDialog(), model, false);
		}
		return _tableControllers;
	}

	public AccessProfileDialog getDialog() {
		return _dialog;
	}

	public AccessProfileFormControl getController() {
		return _c;
	}

	/**
	 * Replacing the controller does not rewire listeners already added to the save, cancel and
	 * search buttons, because those widgets are cached and keep the earlier instance.
	 */
	public void setController(AccessProfileFormControl controller) {
		this._c = controller;
	}


	/**
	 * This delegates to whichever controller is held when it is called, so a controller set
	 * through setController receives it.
	 */
	@Override
	public void setFields(Object obj) {
		this.getController().setFields(obj);
		
	}


	@Override
	public void cleanFields() {
		this.getController().cleanFields();
		
	}

}
