/*
 * Shows a modal window for level records with a list card and an edit form card in one stack
 * panel. Construction lays out the window, registers the close handler and blocks until the user
 * closes it. Before editing, exist() asks the server whether the level is still stored; if the
 * server reports it removed, the list is reloaded, an error is shown and the form is not opened.
 * Otherwise the form's functions are loaded and its fields filled from the level. Closing from the
 * form needs confirmation; closing from the list disposes at once.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.form.simple.LevelForm;
import com.brivonix.giga.gui.listpanel.LevelPanelList;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Function;
import com.brivonix.gigautil.vo.Level;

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

public class LevelDialog extends JDialog {

	private static final long serialVersionUID = -5287979860714382743L;
	private JPanel jContentPane = null;
	private LevelForm panelForm = null;
	private LevelPanelList _panelList = null;
	private StackPanel _stackPanel = null;

	/**
	 * Creates the dialog owned by the given frame.
	 */
	public LevelDialog(final JFrame owner) {
		super(owner);
		init();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void init() {
		this.setTitle(BundleUtil.getString("ipass.label.level.list"));
		this.setSize(580, 550);
		this.setLocationRelativeTo(null);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		// Closing is handled only by the listener added next, so the form path can ask before
		// discarding.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowEvents();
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
			final GridBagConstraints gridBagConstraints1 = CommonGuiUtil
					.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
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
			// The list is the first card, so it is the one shown when the dialog opens.
			_stackPanel.add(getPanelList(), "list");
			_stackPanel.add(getPanelForm(), "form");
		}
		return _stackPanel;
	}

	public LevelForm getPanelForm() {
		if (panelForm == null) {
			panelForm = new LevelForm(this);
		}
		return panelForm;
	}

	public LevelPanelList getPanelList() {
		if (_panelList == null) {
			_panelList = new LevelPanelList(this);
			// Filled once on creation, using an empty level as the search object.
			_panelList.loadData(new Level());
		}
		return _panelList;
	}

	public StackPanel getStackPanel() {
		return _stackPanel;
	}

	public void edit(final Level vo) {
		if (exist(vo.getLevelId())) {
			// Reached only when exist() returned true, so a removed level never reaches the form.
			this.setTitle(BundleUtil.getString("ipass.label.level.edit"));
			this.getPanelForm().loadFunctions(new Function());
			this.getPanelForm().setFields(vo);
			(((CardLayout) getStackPanel().getLayout())).show(getStackPanel(), "form");
		}
	}

	public boolean exist(final Number id) {
		boolean exist = true;
		final Level aux = new Level();
		aux.setLevelId(id);
		final com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(aux, 19);
		if (response.getType().equals(TypeResponseEnum.ERROR)
				&& response.getKeyMsg().equals("ipass.level.removed.table")) {
			_panelList.loadData(new Level(), false);
			CommonGuiUtil.alertError("ipass.level.removed.table.error", "ipass.label.level");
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
			public void windowClosing(final WindowEvent e) {
				// A hidden list means the form card is showing; declining the prompt keeps the
				// dialog open.
				if (_panelList != null && !_panelList.isVisible()) {
					if (CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"),
							BundleUtil.getMsg("ipass.title.warning")) == JOptionPane.YES_OPTION) {
						getPanelForm().cleanFields();
						dispose();
					}
				} else {
					dispose();
				}
			}
		});
	}
}
