/*
 * Builds the modal dialog that holds the group list and the group edit form as two cards of one
 * stack panel, with a card manager button bar beneath it. The bar's save and cancel buttons feed a
 * single GroupDialogControl. Each component is built lazily by its getter, and the getters call
 * one another, so the first getJContentPane call builds the whole tree: stack panel, list pane,
 * form and control. The control classes reach back into the dialog through these same getters and
 * get the shared instances. Closing the window asks for confirmation only while the list pane is
 * hidden.
 */
package com.brivonix.giga.gui.menu.access.group;

import com.brivonix.giga.custom.ui.CardLayoutGiga;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.custom.ui.StackPanel;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.access.group.control.GroupDialogControl;
import com.brivonix.giga.gui.menu.access.group.control.GroupPanelListControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Group;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * <p>
 * Frame to access Group screens.
 * </p>
 * 
 */
public class GroupDialog extends JDialog {

	private static final long serialVersionUID = 630427823198922670L;

	/**
	 * Key of the list card; it is added first, so CardLayout.first, which the controls call after
	 * save, cancel and load, always returns to it.
	 */
	public static final String CARD_LIST = "list";

	/**
	 * Key of the form card; it is added second, so next from the list card, as used when adding a
	 * group, reaches it.
	 */
	public static final String CARD_FORM = "form";

	private CardLayoutManager _cardLayoutGiga = null;

	private JPanel _contentPane = null;

	private StackPanel _stackPanel = null;

	private ListPane _groupPanelList = null;

	private GroupForm _groupForm = null;

	/**
	 * Button bar under the stack; getJContentPane also hands this same object to the stack panel's
	 * layout.
	 */
	private CardLayoutManager _cardManager = null;

	private GroupDialogControl _groupDialogControl = null;

	/**
	 * Creates the dialog centered over the main frame.
	 * 
	 * @param mainFrame
	 */
	public GroupDialog(final MainFrame mainFrame) {
		super(mainFrame);
		this.init();
		// Runs after init, so this centering over mainFrame replaces the screen centering that
		// init applied.
		setLocationRelativeTo(mainFrame);
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void init() {
		this.setTitle(BundleUtil.getString("ipass.group.dialog.list.title"));
		this.setSize(719, 502);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setLocationRelativeTo(null);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowEvents();
		// Modal, so a caller of setVisible(true) blocks until the dialog is disposed.
		this.setModal(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (_contentPane == null) {
			_contentPane = new JPanel();
			_contentPane.setBackground(GigaContantsUI.BACKGROUND);
			GridBagConstraints gridBagConstraint = CommonGuiUtil.getGridBagConstraints(0, 0,
					new Insets(0, 0, 0, 0));
			// Row 0 holds the stack panel and takes all spare space through both weights; ipadx
			// widens its minimum width by 36 pixels.
			gridBagConstraint.ipadx = 36;
			gridBagConstraint.weightx = 1.0D;
			gridBagConstraint.weighty = 1.0D;
			gridBagConstraint.anchor = GridBagConstraints.NORTHEAST;
			_contentPane.setLayout(new GridBagLayout());
			_contentPane.add(this.getStackPanel(), gridBagConstraint);
			GridBagConstraints gridBagConstraint2 = CommonGuiUtil.getGridBagConstraints(0, 1,
					new Insets(0, 20, 0, 0));
			_contentPane.add(this.getCardManager(), gridBagConstraint2);
			// The cast holds because getStackPanel always builds the panel with a CardLayoutGiga,
			// and getStackPanel has already run above, so _stackPanel is set.
			CardLayoutGiga cardLayoutGiga = (CardLayoutGiga) _stackPanel.getLayout();
			cardLayoutGiga.setManager(this.getCardManager());
			cardLayoutGiga.setIgnoreFirstCard(true);
		}
		return _contentPane;
	}

	public JPanel getCardManager() {
		if (_cardManager == null) {
			// Building the manager calls getStackPanel, so the list and form exist before the
			// buttons are wired.
			_cardManager = new CardLayoutManager(this.getStackPanel());
			// Save and cancel share one listener, which tells them apart by action command.
			_cardManager.getButtonSave().addActionListener(this.getGroupDialogControl());
			_cardManager.getButtonCancel().addActionListener(this.getGroupDialogControl());
			// The cards are switched by the control code, so the back and next buttons are hidden.
			_cardManager.getButtonBack().setVisible(false);
			_cardManager.getButtonNext().setVisible(false);
		}
		return _cardManager;
	}

	public CardLayoutManager getCardLayoutGiga() {
		if (_cardLayoutGiga == null) {
			_cardLayoutGiga = new CardLayoutManager();
		}
		return _cardLayoutGiga;
	}

	public JPanel getStackPanel() {
		if (_stackPanel == null) {
			_stackPanel = new StackPanel(new CardLayoutGiga());
			// Insertion order fixes the card order: list first, form second.
			_stackPanel.add(this.getGroupPanelList(), CARD_LIST);
			_stackPanel.add(this.getGroupForm(), CARD_FORM);
		}
		return _stackPanel;
	}

	public ListPane getGroupPanelList() {
		if (_groupPanelList == null) {
			_groupPanelList = new ListPane("ipass.group.dialog.list.title",
					new GroupPanelListControl(this), false);
			// The list is filled at build time with an empty Group as the filter.
			_groupPanelList.loadData(new Group());
		}
		return _groupPanelList;
	}

	public GroupForm getGroupForm() {
		if (_groupForm == null) {
			_groupForm = new GroupForm();
		}
		return _groupForm;
	}

	public GroupDialogControl getGroupDialogControl() {
		if (_groupDialogControl == null) {
			// One control per dialog, shared by the buttons, the close handler and the list
			// controller, because it holds the group being edited.
			_groupDialogControl = new GroupDialogControl(this);
		}
		return _groupDialogControl;
	}

	public void addWindowEvents() {
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				// A hidden list means the form card is showing, so the user must confirm before
				// input is dropped, and declining keeps the dialog open. On the list card, the
				// search field is cleared and the dialog closes at once.
				if (getGroupPanelList() != null && !getGroupPanelList().isVisible()) {
					if (DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel")) == JOptionPane.OK_OPTION) {
						getGroupDialogControl().cleanFields();
						GroupDialog.this.dispose();
					}
				} else {
					getGroupPanelList().cleanFieldSearch();
					GroupDialog.this.dispose();
				}
			}
		});
	}

}
