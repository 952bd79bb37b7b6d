/*
 * A fixed-size modal dialog that shows the visit list inside a stack panel. Construction runs
 * init, which builds the content pane lazily, and the pane builds the stack panel, which builds
 * the list panel. The list panel loads its data once, when it is first created, so every later
 * call to getPanelList returns the same panel with the same data.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.giga.gui.listpanel.VisitPanelList;
import com.brivonix.giga.gui.stackpanel.StackPanel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Visit;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class VisitListDialog extends JDialog {

	private static final long serialVersionUID = 435182017397519574L;
	private JPanel jContentPane = null;
	private VisitPanelList _panelList = null;
	MainFrame _main = null;
	private StackPanel _stackPanel = null;

	public VisitListDialog(JFrame owner) {
		super(owner);
		this.init();
		// The owner must be a MainFrame or this cast throws, even though init has already built
		// the dialog.
		_main = (MainFrame) owner;
	}

	/**
	 * This is the default constructor
	 */
	public VisitListDialog() {
		super();
		this.init();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void init() {
		this.setTitle(BundleUtil.getString("ipass.label.visit.list"));
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		this.setSize(1035, 550);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setModal(true);
		this.setLocationRelativeTo(_main);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints1 = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			// The extra horizontal padding of 36 pixels widens the stack panel, and the weights of
			// 1.0 give it all the spare space in the 1035 by 550 window.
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
			// The list is registered under the name "list", which is the key other code uses to
			// find this card in the stack panel.
			_stackPanel.add(getPanelList(), "list");
		}
		return _stackPanel;
	}

	/**
	 * This method initializes _panelList and loads its data
	 * 
	 * @return VisitPanelList
	 */
	public VisitPanelList getPanelList() {
		if (_panelList == null) {
			_panelList = new VisitPanelList(this);
			// An empty Visit is passed as the starting filter, so the first load is not narrowed
			// by any criteria.
			Visit visit = new Visit();
			_panelList.loadData(visit);
		}
		return _panelList;
	}

	/**
	 * After either constructor this is never null, because init always builds the stack panel.
	 */
	public StackPanel getStackPanel() {
		return _stackPanel;
	}

}
