package com.brivonix.giga.gui.listpanel;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.UserDialog;
import com.brivonix.giga.gui.interfaces.InterfaceDialog;
import com.brivonix.giga.gui.table.common.UserTable;
import com.brivonix.giga.gui.table.common.UserTableModel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.User;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * List view shown in the dialog's stacked card panel: a search row (field, search button, add
 * button) above a scrollable user table.
 */
public class UserPanelList extends JPanel implements InterfaceDialog
{
	private static final long serialVersionUID = 8484945713897637973L;

	private JPanel _panelSearch 			= null;
	private JScrollPane _scrollPane			= null;
	private JTextField _fieldSearch			= null;
	private JButton _buttonSearch			= null;
	private JButton _buttonAdd				= null;
	private UserTable _table				= null;
	private UserDialog dialog 				= null;

	/**
	 * Panel used to render the usuarios.
	 */
	public UserPanelList(UserDialog dialog)
	{
		this.dialog = dialog;

		initialize();
	}


	private void initialize()
	{
		GridBagLayout gbl = new GridBagLayout();
		// Minimum row heights of 2 and 500, and a first column at least 750 wide; the second
		// column width is left at 0.
		gbl.rowHeights = new int[]{2,500};
		gbl.columnWidths = new int[2];
		gbl.columnWidths[0] = 750;
		setLayout(gbl);

		// The dialog must be non-null before initialize runs, because the title is set during
		// construction.
		dialog.setTitle(BundleUtil.getString("ipass.label.user.list"));
		GridBagConstraints gbc1 = CommonGuiUtil.getGridBagConstraints(0,0,new Insets(1,0,1,3));
		this.add(getPanelSearch(),gbc1);

		GridBagConstraints gbc2 = CommonGuiUtil.getGridBagConstraints(0,1,new Insets(1,0,1,3));
		this.add(getScrollPane(),gbc2);

	}


	/**
	 * Panel used to render the field, the button search and add.
	 * @return JPanel search panel.
	 */
	private JPanel getPanelSearch()
	{
		// Lazy getters create each widget once and return the same instance afterwards.
		if(_panelSearch == null)
		{
			_panelSearch = new JPanel();
			_panelSearch.setLayout(new FlowLayout(FlowLayout.LEADING));

			// This call creates _fieldSearch, so it is non-null once the panel is built;
			// prepareVOSearch and cleanFieldSearch read the field directly and depend on this.
			getFieldSearch().setPreferredSize(new Dimension(540,25));

			_panelSearch.add(getFieldSearch());
			_panelSearch.add(getButtonSearch());
			_panelSearch.add(getButtonAdd());
		}

		return _panelSearch;
	}


	private JScrollPane getScrollPane()
	{
		if(_scrollPane == null)
		{
			_scrollPane = new JScrollPane();
			_scrollPane.setViewportView(getTable());
		}

		return _scrollPane;
	}


	public Component getFieldSearch()
	{
		if(_fieldSearch == null)
		{
			_fieldSearch = new JTextField();
		}

		return _fieldSearch;
	}


	/**
	 * Method to render the button add
	 * @return JButton button add.
	 */
	private JButton getButtonAdd()
	{
		if(_buttonAdd == null)
		{
			_buttonAdd = new JButton();
			_buttonAdd.setIcon(new ImageIcon(getClass().getResource("/images/btn_add.png")));
			_buttonAdd.setText(BundleUtil.getString("ipass.label.add"));
			_buttonAdd.setPreferredSize(new Dimension(110, 25));
			_buttonAdd.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					// Passing null clears the form before the next card is shown for a new user.
					dialog.getPanelForm().setFields(null);
					((CardLayout)dialog.getStackPanel().getLayout()).next(dialog.getStackPanel());

					dialog.setTitle(BundleUtil.getString("ipass.user.dialog.user.insert.title"));

					dialog.setCursor(Cursor.getDefaultCursor());
				}
			});
		}
		return _buttonAdd;
	}

	/**
	 * Method to render the button search
	 * @return JButton button search.
	 */
	private JButton getButtonSearch()
	{
		if(_buttonSearch == null)
		{
			_buttonSearch = new JButton(BundleUtil.getString("ipass.label.search"));
			_buttonSearch.setIcon(new ImageIcon(getClass().getResource("/images/btn_search.png")));
			_buttonSearch.setPreferredSize(new Dimension(110, 25));
			_buttonSearch.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					// The request runs on the event thread, so the wait cursor stays until the
					// response returns.
					User user = (User) prepareVOSearch();
					loadData(user,true);

					dialog.setCursor(Cursor.getDefaultCursor());
				}
			});
		}
		return _buttonSearch;
	}


	/**
	 * Method to rendered the table with all functions.
	 * @return Table with list of all filter criteria.
	 */
	public UserTable getTable()
	{
		if(_table == null)
		{
			// The table starts empty and is filled only by refreshTable after a successful load.
			UserTableModel model = new UserTableModel(new ArrayList<User>());
			_table = new UserTable(model,dialog);
		}
	 	return _table;
	}


	/**
	 * Method to prepare the object to be send as criteria to the database.
	 */
	@Override
	public Object prepareVOSearch()
	{
		// The same like-pattern goes into five User constructor slots; every other slot is null.
		String search = CommonGuiUtil.getPatternLike(_fieldSearch.getText());
		User filter = new User(null,null,search,search,search,
							   null,null,null,search,null,
							   search,null,null,null,null,null,null);
		return filter;
	}


	/**
	 * Method to fill the table.
	 * @param obj List that will be rendered on the table.
	 */
	@Override
	public void refreshTable(Object obj)
	{
		// obj must be an ArrayList, and its element type is not checked here.
		ArrayList<User> list = (ArrayList<User>) obj;
		_table.getTableModel().setList(list);
	}


	/**
	 * Method used to call search the database.
	 */
	@Override
	public void loadData(Object filter)
	{
		((CardLayout)dialog.getStackPanel().getLayout()).show(dialog.getStackPanel(),"list");
		// Shows the "list" card first, then runs the plain select.
		loadData(filter,false);
	}


	/**
	 * Method to call search the database and validate.
	 * @param filter the filter to be used as criteria to search into the db.
	 * @param useSearch true to run a search instead of a plain select.
	 */
	@Override
	public void loadData(Object filter, boolean useSearch)
	{
		// Request code 2 is the plain select and 5 is the search, matching the useSearch
		// parameter.
		int command = 2;
		if(useSearch)
		{
			command = 5;
		}

		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter,command);
		// When the response is not correct, the card, title and table are left unchanged.
		boolean isCorrect = CommonGuiUtil.processResponse(response,"ipass.label.user",false);

		if(isCorrect)
		{
			((CardLayout)dialog.getStackPanel().getLayout()).first(dialog.getStackPanel());
			dialog.setTitle(BundleUtil.getString("ipass.label.user.list"));

			// Refreshes the list panel the dialog holds rather than this instance.
			dialog.getPanelList().refreshTable(response.getObject());
		}
	}


	/**
	 * Method to clean the field search.
	 */
	public void cleanFieldSearch()
	{
		_fieldSearch.setText("");
	}
}
