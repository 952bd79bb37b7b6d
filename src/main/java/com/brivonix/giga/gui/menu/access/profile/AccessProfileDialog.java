/*
 * Builds a fixed-size dialog whose content pane holds one stacked panel with two cards: a profile
 * list and an edit form. Each sub-component is created on the first call to its getter and cached,
 * so the getters can be called in any order without building a component twice. Edit and existence
 * requests are forwarded to a lazily created AccessProfileDialogControl, which also receives the
 * dialog's window events. The owning frame is kept and handed back to callers through getFrame.
 */
package com.brivonix.giga.gui.menu.access.profile;

import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.custom.ui.StackPanel;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.menu.access.profile.control.AccessProfileDialogControl;
import com.brivonix.giga.gui.menu.access.profile.control.AccessProfileListPaneControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Hierarchy;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AccessProfileDialog extends JDialog {

	private static final long serialVersionUID = 6355065157191462461L;

	private JPanel jContentPane = null;
	private AccessProfileForm _panelForm = null;
	private ListPane _panelList;
	private StackPanel _stackPanel;
	private AccessProfileDialogControl _c = null;
	private JFrame _frame = null;
	/**
	 * Centring on the owner comes after init, because only then has setSize fixed the dialog size
	 * that the placement depends on.
	 */
	public AccessProfileDialog(JFrame owner) {
		super(owner);
		_frame = owner;
		init();
		setLocationRelativeTo(owner);
	}
	
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void init() {
        this.setTitle(BundleUtil.getString("ipass.access.profile.dialog.list.title"));
        this.setSize(864, 630);
        this.setLocationRelativeTo(null);
		this.setContentPane(getJContentPane());
        this.setResizable(false);
        // Closing the window does nothing by itself; the close request reaches the control
        // registered as window listener on the next line.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(getControl());		
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// A single cell at 0,0 with weight 1 on both axes lets the stack panel take all extra
			// space, and ipadx adds 36 pixels of internal width padding.
			GridBagConstraints gridBagConstraints1 = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets( 0, 0, 0, 0));
			gridBagConstraints1.ipadx = 36;
			gridBagConstraints1.weightx = 1D;
			gridBagConstraints1.weighty = 1D;
	
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getStackPane(), gridBagConstraints1);
			
			
		}
		return jContentPane;
	}
	
    public StackPanel getStackPane(){
        if(this._stackPanel == null){
            this._stackPanel = new StackPanel();
            // The two cards are added under the keys "list" and "form", and any switch between
            // cards by name must use these exact strings.
            this._stackPanel.add(getPanelList(), "list");
            this._stackPanel.add(getPanelForm(), "form");
        }
        return _stackPanel;
    }
	    
	public AccessProfileForm getPanelForm() {
		if(_panelForm == null){
	        _panelForm = new AccessProfileForm(this);
		}
		return _panelForm;
	}
	
    public ListPane getPanelList(){
        // The list is filled once, when it is first requested; later calls return the cached pane
        // without reloading it.
        if(this._panelList == null){
            this._panelList = new ListPane(BundleUtil.getString("ipass.access.profile.dialog.list.title"), new AccessProfileListPaneControl(this), false);
            this._panelList.loadData(new Hierarchy(null, null, false));
        }
        return _panelList;        
    }
	

    public void edit(Hierarchy vo){
        getControl().edit(vo);
    }
    
    public boolean exist(Number id){
    	return this.getControl().exist(id);
    }
    
	/**
	 * Created on first use, so the window listener added in init and the edit and exist calls all
	 * share this one instance.
	 */
	public AccessProfileDialogControl getControl() {
		if(this._c == null){
			this._c = new AccessProfileDialogControl(this);
		}
		return this._c;
	}


	public JFrame getFrame() {
		return _frame;
	}
}
