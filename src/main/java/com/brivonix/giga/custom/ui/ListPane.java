/*
 * Builds a list screen from a search row, a titled table inside a scroll pane and a close button,
 * and sends every user action to the controller passed in. Each part is made lazily by its getter
 * on first call, and initialize() calls them in layout order, so the whole tree exists once the
 * constructor returns. The panel also implements the controller interface itself by forwarding
 * each call to the held controller. The one exception is close(), which clears the search text
 * before forwarding.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class ListPane extends JPanel implements IListPaneControllerInterface {
  private static final long serialVersionUID = 8484945713897637973L;
  private JPanel _panelSearch = null;
  private JPanel _panelTable = null;

  private JScrollPaneGiga _scrollPane = null;
  private SearchFieldGiga _fieldSearch = null;
  private JLabelTitleGiga _titleTable = null;
  private JButtonGiga _buttonAdd = null;
  private JButtonGiga _buttonLoadAll = null;
  private String _title = null;
  private boolean _isShowButtonLoadAll = false;

  IListPaneControllerInterface _controller;
  private JButtonGiga _closeButton = null;

  public ListPane(String title, IListPaneControllerInterface controller,
      boolean isShowButtonLoadAll) {
    super();
    // The title argument is used as a bundle key. It is resolved once here, and the table label
    // shows the resolved text.
    _title = BundleUtil.getString(title);
    _controller = controller;
    _isShowButtonLoadAll = isShowButtonLoadAll;
    // Runs from the constructor, so the controller must already be non-null. getPanelTable reaches
    // getScrollPane, which calls _controller.getTable().
    initialize();
  }

  private void initialize() {
    setBackground(GigaContantsUI.BACKGROUND);
    GridBagLayout gbl = new GridBagLayout();
    setLayout(gbl);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    // Row 0 only takes extra width. With no weighty, the search row keeps its preferred height.
    gbc.weightx = 1.0;
    gbc.insets = new Insets(20, 0, 0, 20);
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.fill = GridBagConstraints.BOTH;
    add(getPanelSearch(), gbc);

    GridBagConstraints gbc2 = new GridBagConstraints();
    gbc2.gridx = 0;
    gbc2.gridy = 1;
    // Only row 1 has weighty, so all extra vertical space goes to the table panel while the search
    // row and close button stay at preferred height.
    gbc2.weighty = 1.0;
    gbc2.insets = new Insets(20, 20, 0, 20);
    gbc2.fill = GridBagConstraints.BOTH;
    add(getPanelTable(), gbc2);

    GridBagConstraints gbcClose = new GridBagConstraints();
    gbcClose.gridx = 0;
    gbcClose.gridy = 2;
    // Spans two columns in a one-column grid. With LAST_LINE_END the close button sits at the
    // bottom trailing corner instead of stretching across.
    gbcClose.gridwidth = 2;
    gbcClose.fill = GridBagConstraints.VERTICAL;
    gbcClose.insets = new Insets(25, 25, 25, 35);
    gbcClose.anchor = GridBagConstraints.LAST_LINE_END;
    add(getCloseButton(), gbcClose);

  }

  public JPanel getPanelSearch() {
    if (_panelSearch == null) {
      _panelSearch = new JPanel();
      _panelSearch.setLayout(new FlowLayout(FlowLayout.LEADING, 20, 0));
      _panelSearch.add(getButtonAdd());
      _panelSearch.add(getFieldSearch());
      // The load-all button is added only when the constructor flag was true. The flag is fixed at
      // construction and the panel is built once, so this choice cannot change later.
      if (_isShowButtonLoadAll)
        _panelSearch.add(getButtonLoadAll());

      // Left transparent so the panel's BACKGROUND colour shows behind the buttons and search
      // field.
      _panelSearch.setOpaque(false);
    }
    return _panelSearch;
  }

  public JPanel getPanelTable() {
    if (_panelTable == null) {
      _panelTable = new JPanel();
      GridBagLayout gridBagLayout = new GridBagLayout();
      _panelTable.setLayout(gridBagLayout);
      _panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
      _panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);

      GridBagConstraints gbc = new GridBagConstraints();
      // The title has no fill, so it keeps its natural size in the top-left cell above the table.
      gbc.anchor = GridBagConstraints.FIRST_LINE_START;

      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.gridwidth = 1;
      gbc.insets = new Insets(0, 0, 10, 0);

      _panelTable.add(getTitleTable(), gbc);

      GridBagConstraints gbcTable = new GridBagConstraints();
      gbcTable.anchor = GridBagConstraints.EAST;
      gbcTable.fill = GridBagConstraints.BOTH;
      gbcTable.insets = new Insets(0, 0, 10, 0);
      gbcTable.gridx = 0;
      gbcTable.gridy = 1;
      gbcTable.weightx = 1.0;
      // Both weights are 1.0, so the scroll pane takes all spare space inside the table panel.
      gbcTable.weighty = 1.0;

      _panelTable.add(getScrollPane(), gbcTable);
    }
    return _panelTable;
  }

  private JScrollPaneGiga getScrollPane() {
    // Wraps whatever table the controller returns on the first call. A later setController does
    // not swap the table already shown.
    if (_scrollPane == null)
      _scrollPane = new JScrollPaneGiga(_controller.getTable());
    return _scrollPane;
  }

  public JButtonGiga getButtonAdd() {
    if (_buttonAdd == null) {
      _buttonAdd = new JButtonGiga(
          BundleUtil.getString("ipass.user.dialog.user.list.button.add").toUpperCase());

      _buttonAdd.setPreferredSize(new Dimension(110, 35));

      // Listeners read the _controller field at click time, so a controller set through
      // setController receives later clicks.
      _buttonAdd.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          _controller.addAction();
        }
      });
    }
    return _buttonAdd;
  }

  public JButtonGiga getButtonLoadAll() {
    if (_buttonLoadAll == null) {
      _buttonLoadAll = new JButtonGiga(
          BundleUtil.getString("ipass.user.dialog.user.list.button.load.all")
              .toUpperCase());

      _buttonLoadAll.setPreferredSize(new Dimension(140, 35));

      _buttonLoadAll.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          _controller.loadAll();
        }
      });
    }
    return _buttonLoadAll;
  }

  public JButtonGiga getCloseButton() {
    if (_closeButton == null) {
      _closeButton = new JButtonGiga();
      GigaDecoratorUI.decoratorCustomButton(_closeButton, GigaContantsUI.BTN_DARK_GREEN,
          GigaContantsUI.BTN_DARK_GREEN_OVER, Color.WHITE);
      _closeButton.setText(
          BundleUtil.getString("ipass.user.dialog.user.list.button.close").toUpperCase());
      _closeButton.setMinimumSize(new Dimension(155, 50));
      _closeButton.setPreferredSize(new Dimension(155, 50));

      _closeButton.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          _controller.close();
        }
      });
    }

    return _closeButton;
  }

  public SearchFieldGiga getFieldSearch() {
    if (_fieldSearch == null) {

      _fieldSearch = new SearchFieldGiga();
      // Passes the current search text to the controller, then returns focus to the text field so
      // the user can type the next query at once.
      _fieldSearch.setButtonSearchAction(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          _controller.searchAction(_fieldSearch.getSearchText());
          _fieldSearch.getTextFieldSearch().requestFocus();
        }
      });

      // Pressing Enter in the text field clicks the search button programmatically. Keyboard and
      // mouse searches therefore both run through the single listener above.
      _fieldSearch.getTextFieldSearch().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          _fieldSearch.getButtonSearch().doClick();
        }
      });
    }
    return _fieldSearch;
  }

  public JLabelTitleGiga getTitleTable() {
    if (_titleTable == null) {
      _titleTable = new JLabelTitleGiga(_title);
    }
    return _titleTable;
  }

  public void setTitleTable(JLabelTitleGiga titleTable) {
    this._titleTable = titleTable;
  }

  public IListPaneControllerInterface getController() {
    return _controller;
  }

  public void setController(IListPaneControllerInterface controller) {
    this._controller = controller;
  }

  /**
   * Uses the field directly. It is always set after construction because initialize builds the
   * search row.
   */
  public void cleanFieldSearch() {
    _fieldSearch.cleanSearchText();
  }

  public void refreshTable(Object obj) {
    _controller.refreshTable(obj);
  }

  @Override
  public Object prepareVOSearch(String like) {
    return _controller.prepareVOSearch(like);
  }

  @Override
  public void loadData(Object filter) {
    _controller.loadData(filter);
  }

  @Override
  public void loadData(Object filter, boolean useSearch) {
    _controller.loadData(filter, useSearch);
  }

  @Override
  public JTableGiga getTable() {
    return _controller.getTable();
  }

  @Override
  public void addAction() {
    _controller.addAction();
  }

  @Override
  public void searchAction(String searchText) {
    _controller.searchAction(searchText);
  }

  @Override
  public void loadAll() {
    _controller.loadAll();
  }

  @Override
  public void close() {
    // Clears the search text before forwarding, so the field is empty if this pane is shown again.
    getFieldSearch().cleanSearchText();
    _controller.close();
  }

}
