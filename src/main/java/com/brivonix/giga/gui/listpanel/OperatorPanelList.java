/*
 * Builds the operator list screen: a search row with a text field, a search button and an add
 * button, above a scrolled operator table. Each component is built on first use by its getter and
 * kept in a field. The search button turns the field text into a filter through prepareVOSearch,
 * then loadData sends it through SocketDispatcher. loadData also puts the dialog's card stack back
 * on its first card and gives the result, or an empty list on failure, to the dialog's list panel.
 * The add button moves the stack to the next card.
 */
package com.brivonix.giga.gui.listpanel;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.OperatorsDialog;
import com.brivonix.giga.gui.interfaces.InterfaceDialog;
import com.brivonix.giga.gui.table.common.OperatorTable;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Operator;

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
 * Responsável por panel da lista de operadores.
 */
public class OperatorPanelList extends JPanel implements InterfaceDialog {

    private static final long serialVersionUID = 7615435696119706108L;

    /**
     * Each of these stays null until its getter first builds it.
     */
    private JPanel _panelSearch = null;
    private JScrollPane _scrollPane = null;
    private JTextField _fieldSearch = null;
    private JButton _buttonSearch = null;
    private JButton _buttonAdd = null;
    private OperatorTable _table = null;
    private OperatorsDialog _operatorsDialog = null;

    /**
     * Construtor padrão.
     *
     * @param operatorsDialog
     */
    public OperatorPanelList(final OperatorsDialog operatorsDialog) {
        // The dialog must be stored before initialize runs, because initialize sets the dialog
        // title and the table is built with this dialog.
        _operatorsDialog = operatorsDialog;
        initialize();
    }

    /**
     * Inicia objetos.
     */
    private void initialize() {

        GridBagLayout gbl = new GridBagLayout();
        // In GridBagLayout these arrays set minimum sizes, so the 2-pixel search row grows to fit
        // its panel.
        gbl.rowHeights = new int[]{2, 350};
        gbl.columnWidths = new int[]{550, 0};
        this.setLayout(gbl);
        // loadData later swaps this fixed title for the bundle title of the operator list.
        _operatorsDialog.setTitle("Listagem Operador");

        GridBagConstraints gbc1 = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(1, 0, 1, 3));
        this.add(getPanelSearch(), gbc1);

        GridBagConstraints gbc2 = CommonGuiUtil.getGridBagConstraints(0, 1, new Insets(1, 0, 1, 3));
        this.add(getScrollPane(), gbc2);
    }

    /**
     * Retorna o panelSearch.
     *
     * @return JPanel
     */
    private JPanel getPanelSearch() {

        if (_panelSearch == null) {
            _panelSearch = new JPanel();
            _panelSearch.setLayout(new FlowLayout(FlowLayout.LEADING));

            // The field, search button and add button sit left-aligned in one flow row, in the
            // order they are added.
            getFieldSearch().setPreferredSize(new Dimension(310, 25));
            _panelSearch.add(getFieldSearch());
            _panelSearch.add(getButtonSearch());
            _panelSearch.add(getButtonAdd());
        }
        return _panelSearch;
    }

    /**
     * Retorna o panel ScrollPane.
     *
     * @return JScrollPane
     */
    private JScrollPane getScrollPane() {

        if (_scrollPane == null) {
            _scrollPane = new JScrollPane();
            _scrollPane.setViewportView(getOperatorTable());
        }
        return _scrollPane;
    }

    /**
     * Retorna o campo de pesquisa.
     *
     * @return Component
     */
    public Component getFieldSearch() {

        if (_fieldSearch == null) {
            _fieldSearch = new JTextField();
        }
        return _fieldSearch;
    }

    /**
     * Retorna o botao de adicionar Operador.
     *
     * @return JButton
     */
    private JButton getButtonAdd() {

        if (_buttonAdd == null) {
            _buttonAdd = new JButton();
            _buttonAdd.setIcon(new ImageIcon(getClass().getResource("/images/btn_add.png")));
            _buttonAdd.setText(BundleUtil.getString("ipass.operatoralarm.add"));
            _buttonAdd.setPreferredSize(new Dimension(110, 25));
            _buttonAdd.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(final ActionEvent e) {
                    ((CardLayout) _operatorsDialog.getStackPanel().getLayout()).next(_operatorsDialog.getStackPanel());
                    _operatorsDialog.setTitle(BundleUtil.getString("ipass.label.operator.insert"));
                }
            });
        }
        return _buttonAdd;
    }

    /**
     * Retorna o botao para pesquisar opeadores de acordo com os parametros informados.
     *
     * @return JButton
     */
    private JButton getButtonSearch() {

        if (_buttonSearch == null) {

            _buttonSearch = new JButton(BundleUtil.getString("ipass.label.search"));
            _buttonSearch.setIcon(new ImageIcon(getClass().getResource("/images/btn_search.png")));
            _buttonSearch.setPreferredSize(new Dimension(110, 25));
            _buttonSearch.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(final ActionEvent e) {

                    // The request in loadData runs on the event thread, so the wait cursor shows
                    // until the table has been refreshed.
                    _operatorsDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    Operator operator = (Operator) prepareVOSearch();
                    loadData(operator, true);
                    _operatorsDialog.setCursor(Cursor.getDefaultCursor());
                }
            });
        }
        return _buttonSearch;
    }

    /**
     * Retorna a table de operadores.
     *
     * @return OperatorTable
     */
    public OperatorTable getOperatorTable() {

        if (_table == null) {
            _table = new OperatorTable(new ArrayList<Operator>(), _operatorsDialog);
        }
        return _table;
    }

    /**
     * Monta o filtro de pesquisa de operadores.
     *
     * @return filtro de operador
     */
    @Override
    public Object prepareVOSearch() {

        // The same like-pattern fills every string argument of the filter and is set again as the
        // name.
        String name = CommonGuiUtil.getPatternLike(_fieldSearch.getText());
        Operator filter = new Operator(null, name, name, name, null, name);
        filter.setName(name);
        return filter;
    }

    /**
     * Atualiza a tabela de operadores.
     *
     * @param obj
     */
    @Override
    public void refreshTable(final Object obj) {
        // The cast expects an ArrayList, which both the server response path and the empty-list
        // path of loadData pass here.
        _table.getOperatorTableModel().setList((ArrayList<Operator>) obj);
    }

    /**
     * Carrega os dados dos operadores.
     *
     * @param filter
     */
    @Override
    public void loadData(final Object filter) {
        loadData(filter, false);
    }

    /**
     * Responsável por popular a tabela com registros de opeadores.
     *
     * @param filter
     * @param useSearch
     */
    @Override
    public void loadData(final Object filter, final boolean useSearch) {

        // Command 2 loads the list and command 5 runs the filtered search; the same filter object
        // is sent in both cases.
        int command = 2;
        if (useSearch) {
            command = 5;
        }
        Package response = SocketDispatcher.request(filter, command);
        // The boolean result decides whether the response object or an empty list goes to the
        // table.
        boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.Operator", false);

        ((CardLayout) _operatorsDialog.getStackPanel().getLayout()).first(_operatorsDialog.getStackPanel());
        _operatorsDialog.setTitle(BundleUtil.getString("ipass.operatorpanellist.title.operator.list"));

        if (isCorrect) {
            // The table is refreshed through the dialog's list panel rather than through this
            // instance directly.
            _operatorsDialog.getPanelList().refreshTable(response.getObject());
        } else {
            // A failed response empties the table instead of leaving the previous rows in place.
            _operatorsDialog.getPanelList().refreshTable(new ArrayList<Operator>());
        }
    }

    /**
     * Retorna a table de operadores.
     *
     * @return OperatorTable
     */
    public OperatorTable getTable() {
        // Returns the field without building it, so it is null until getOperatorTable has run;
        // initialize calls that through getScrollPane.
        return _table;
    }

    public void cleanFieldSearch() {
        // initialize builds the field through getPanelSearch, so the field is set once the
        // constructor has finished.
        _fieldSearch.setText("");
    }
}
