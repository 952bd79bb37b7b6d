package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.form.simple.GroupForm;
import com.brivonix.giga.gui.listpanel.GroupPanelList;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Group;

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

/**
 * GroupsDialog class.
 */
public class GroupsDialog extends JDialog {

	private static final long serialVersionUID = -5287979860714382743L;
	/**
	 * Content panel.
	 */
	private JPanel jContentPane = null;
	/**
	 * Group form panel.
	 */
	private GroupForm panelForm = null;
	/**
	 * List of Groups panel.
	 */
	private GroupPanelList _panelList = null;
	/**
	 * Panel responsible for the transition 
	 * between the two panels.
	 */
	private StackPanel _stackPanel = null;
	
	/**
	 * Construtor.
	 */
	public GroupsDialog(JFrame owner) {
		super(owner);
		init();
	}

	/**
	 * initialize dialog.
	 */
	private void init() {
		this.setTitle(BundleUtil.getString("ipass.label.group.list"));
		this.setSize(580, 550);
		// Centred on the screen, not on the owner.
		this.setLocationRelativeTo(null);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.addWindowEvents();
		this.setModal(true);
		// Modal: init, and so the constructor, block here until the dialog closes.
		this.setVisible(true);
	}
	
	/**
	 * get JContentPane.
	 * 
	 * @return JPanel jContentPane
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints1 = CommonGuiUtil.getGridBagConstraints(0, 0, 
					new Insets(0, 0, 0, 0));
			
			gridBagConstraints1.ipadx = 36; // IPAD APENAS PARA CONTROLAR O TAMANHO
			
			gridBagConstraints1.weightx = 1.0;	     
			gridBagConstraints1.weighty = 1.0;
			
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getStackPane(), gridBagConstraints1);
		}
		return jContentPane;
	}
	
	/**
	 * Returns a new JPanel containing a new GroupPanelList and GroupForm.
	 * 
	 * @return JPanel _stackPanel
	 */
	private JPanel getStackPane() {
		if(_stackPanel == null) {
			_stackPanel = new StackPanel();
			_stackPanel.add(getPanelList(), "list");
			_stackPanel.add(getPanelForm(), "form");
		}
		return _stackPanel;
	}
	
	/**
	 * get panel form.
	 * 
	 * @return GroupForm panelForm
	 */
	public GroupForm getPanelForm() {
		if(panelForm == null) {
			panelForm = new GroupForm(this);
		}
		return panelForm;
	}
	
	/**
	 * get panel list.
	 * 
	 * @return GroupPanelList _panelList
	 */
	public GroupPanelList getPanelList() {
		if(_panelList == null) {
			_panelList = new GroupPanelList(this);
			// Loaded once, on first access, with an empty Group.
			_panelList.loadData(new Group());
		}
		return _panelList;
	}
	
	/**
	 * get stack panel.
	 * 
	 * @return StackPanel _stackPanel
	 */
	public StackPanel getStackPanel() {
		// Returns null until getStackPane has run; init builds it through getJContentPane.
		return this._stackPanel;
	}
	
	/**
	 * Redirects the user to the register form.
	 */
	public void edit(Group group) {
		// The title changes before the existence check, so it keeps the edit title even when the
		// group turns out to be removed.
		this.setTitle(BundleUtil.getString("ipass.label.group.edit"));
		// The server is asked first. For a removed group the list is reloaded and the form is not
		// shown.
		if(exist(group.getGroupId())) {
			CardLayout layout = (CardLayout) this.getStackPanel().getLayout();
			layout.show(this.getStackPanel(), "form");
			this.getPanelForm().setFields(group.clone());
		}
	}
	
	/**
	 * checks if the group exists in the database.
	 * @param id {@link Number}
	 * @return boolean true if group exists
	 */
	public boolean exist(Number id) {
		// Only the "ipass.group.removed.table" error counts as missing; any other response, other
		// errors included, returns true. _panelList is used directly, so the list must already be
		// built.
		boolean exist = true;
		Group aux = new Group();
		aux.setGroupId(id);
		Package response = SocketDispatcher.request(aux, CommandsConstant.EXIST);
		if(response.getType().equals(TypeResponseEnum.ERROR) && 
				response.getKeyMsg().equals("ipass.group.removed.table")) {
			this._panelList.loadData(new Group(), false);
			CommonGuiUtil.alertError("ipass.group.removed.table.error", "ipass.menu.crud.groups");
			exist = false;
		}
		return exist;
	}
	
	/**
	 * add window events.
	 */
	public void addWindowEvents() {
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// A hidden list means the form card is showing, so closing asks for confirmation
				// and clears the form. From the list, the search field is cleared and the dialog
				// closes at once.
				if (_panelList != null && !_panelList.isVisible()) {
					if(CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"), 
							BundleUtil.getMsg("ipass.title.warning")) == JOptionPane.YES_OPTION){
						getPanelForm().cleanFields();
						GroupsDialog.this.dispose();
					}
				} else {
					getPanelList().cleanFieldSearch();
					GroupsDialog.this.dispose();
				}
			}
		});
	}

}
