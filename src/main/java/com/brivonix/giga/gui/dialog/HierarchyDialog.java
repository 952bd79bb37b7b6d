/*
 * Shows a modal window for hierarchy records that switches between a list card and an edit form
 * card held in one stack panel. The constructor lays out the window, registers the close handler
 * and shows it, so it returns only after the window is closed. Before editing, exist() asks the
 * server whether the record is still stored; if the server reports it removed, the list is
 * reloaded and an error shown instead of the form.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.form.hierarchy.HierarchyForm;
import com.brivonix.giga.gui.listpanel.HierarchyPanelList;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Hierarchy;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class HierarchyDialog extends JDialog {

	private static final long serialVersionUID = 6355065157191462461L;
	private JPanel jContentPane = null;
	private HierarchyForm _panelForm = null;
	private HierarchyPanelList _panelList = null;
	private StackPanel _stackPanel = null;

	/**
	 * This is the default constructor
	 */
	public HierarchyDialog() {
		// The dialog gets a throwaway frame as owner; since init() shows the modal dialog and
		// blocks until it is hidden, the owner is disposed only after the user closes the window.
		super(new JFrame());
		init();
		getOwner().dispose();
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void init() {
		this.setTitle(BundleUtil.getString("ipass.label.hierarchy.list"));
		this.setSize(580, 550);
		this.setLocationRelativeTo(null);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		// The close button does nothing by itself; the listener from addWindowEvents decides
		// whether to confirm and dispose.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowEvents();
		// setModal comes before setVisible, since setVisible(true) on a modal dialog blocks the
		// caller until the dialog is hidden.
		this.setModal(true);
		this.setVisible(true);
	}
	
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints1 = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			gridBagConstraints1.ipadx = 36;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getStackPane(), gridBagConstraints1);
		}
		return jContentPane;
	}
	
	/**
	 * This method initializes _stackPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getStackPane() {
		if (_stackPanel == null) {
			_stackPanel = new StackPanel();
			// Added first, the list is the card CardLayout shows on opening; "list" and "form" are
			// the keys edit() uses to switch.
			_stackPanel.add(getPanelList(), "list");
			_stackPanel.add(getPanelForm(), "form");
		}
		return _stackPanel;
	}
	
	public HierarchyForm getPanelForm() {
		if (_panelForm == null) {
			_panelForm = new HierarchyForm(this);
		}
		return _panelForm;
	}

	public HierarchyPanelList getPanelList() {
		if (_panelList == null) {
			_panelList = new HierarchyPanelList(this);
			// The list is filled once, when first created, with a search object that has no
			// criteria set.
			_panelList.loadData(new Hierarchy(null,null,false));
		}
		return _panelList;
	}

	public StackPanel getStackPanel() {
		return _stackPanel;
	}
	
	public void edit(Hierarchy hierarchy){
		this.setTitle(BundleUtil.getString("ipass.label.hierarchy.edit"));
		if ( exist (hierarchy.getHierarchyId()) )  {
			this.getPanelForm().loadData(hierarchy);
			(((CardLayout)getStackPane().getLayout())).show(getStackPane(), "form");
		}
	}
	
	
	public boolean exist (Number id) {
		boolean exist = true;
		Hierarchy aux = new Hierarchy();
		aux.setHierarchyId(id);
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(aux, 19);
		// Only this error key counts as a removed record; any other response, including other
		// errors, leaves exist true.
		if (response.getType().equals(TypeResponseEnum.ERROR) && response.getKeyMsg().equals("ipass.hierarchy.removed.table")) {
			_panelList.loadData(new Hierarchy(), false);
			CommonGuiUtil.alertError("ipass.hierarchy.removed.table.error", "ipass.menu.crud.hierarchies");
			exist = false;
		} 
		return exist;
	}
	/**
	 * Permite adicionar leitores de eventos nas janelas.
	 */
	public void addWindowEvents() {
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// A hidden list means the form card is showing, so the user must confirm; any
				// answer but yes keeps the dialog open.
				if (_panelList != null && !_panelList.isVisible() ) {
					if(CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"), BundleUtil.getMsg("ipass.title.warning")) == JOptionPane.YES_OPTION) {
						getPanelForm().cleanFields();
						dispose();
					}
				}else {
					dispose();
					getPanelList().cleanFieldSearch();
				}
			}
		});
	}

}
