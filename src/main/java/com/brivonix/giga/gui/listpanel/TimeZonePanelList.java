package com.brivonix.giga.gui.listpanel;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.TimeZonesDialog;
import com.brivonix.giga.gui.interfaces.InterfaceDialog;
import com.brivonix.giga.gui.table.common.TimeZoneTable;
import com.brivonix.giga.gui.table.common.TimeZoneTableModel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.CardLayout;
import java.awt.Cursor;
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

/**
 * Classe com o panel da lista de zonas horarias.
 */
public class TimeZonePanelList extends JPanel implements InterfaceDialog {

    /** Serial. */
    private static final long serialVersionUID = 7615435696119706108L;

    /** Panel de pesquisa. */
    private JPanel _panelSearch = null;

    /** Scroll pane. */
    private JScrollPane _scrollPane = null;

    /** Botao para adicionar uma nova timezone. */
    private JButton _buttonAdd = null;

    /** Tabela de zonas horarias. */
    private TimeZoneTable _table = null;

    /** Dialog de zonas horarias. */
    private TimeZonesDialog _dialog = null;

    /**
     * Construtor padrao.
     *
     * @param dialog dialog de zonas horarias
     */
    public TimeZonePanelList(final TimeZonesDialog dialog) {
        // The dialog is stored before initialize runs, because initialize sets its title and
        // passes it to the table.
        _dialog = dialog;
        initialize();
    }

    /**
     * Inicializa atributos.
     */
    private void initialize() {

        GridBagLayout gbl = new GridBagLayout();
        // Row 0 has a 2 px minimum for the button bar and row 1 at least 500 px for the table.
        // Column 0 keeps at least 900 px.
        gbl.rowHeights = new int[]{2, 500};
        gbl.columnWidths = new int[]{900, 0};
        this.setLayout(gbl);

        _dialog.setTitle(BundleUtil.getString("ipass.label.timeZone.list"));

        GridBagConstraints gbc1 = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(1, 0, 1, 3));
        this.add(getPanelSearch(), gbc1);

        GridBagConstraints gbc2 = CommonGuiUtil.getGridBagConstraints(0, 1, new Insets(1, 0, 1, 3));
        this.add(getScrollPane(), gbc2);
    }

    /**
     * Retorna o panel de pesquisa.
     *
     * @return panel de pesquisa
     */
    private JPanel getPanelSearch() {

        if (_panelSearch == null) {
            _panelSearch = new JPanel();

            GridBagLayout gbl = new GridBagLayout();
            // Three columns are reserved, and the add button sits alone in the last one, so it
            // starts 790 px (690 + 100) from the left.
            gbl.columnWidths = new int[] {690, 100, 100};
            _panelSearch.setLayout(gbl);

            GridBagConstraints gbc3 = CommonGuiUtil.getGridBagConstraints(2, 0, new Insets(1, 0, 1, 3));
            _panelSearch.add(getButtonAdd(), gbc3);
        }
        return _panelSearch;
    }

    /**
     * Retorna o scrillPane.
     *
     * @return scrollPane
     */
    private JScrollPane getScrollPane() {

        if (_scrollPane == null) {
            _scrollPane = new JScrollPane();
            _scrollPane.setViewportView(getTable());
        }
        return _scrollPane;
    }

    /**
     * Retorna o botao para adicionar uma nova timezone.
     *
     * @return botao para adicionar uma nova timezone
     */
    private JButton getButtonAdd() {

        if (_buttonAdd == null) {

            _buttonAdd = new JButton();
            _buttonAdd.setIcon(new ImageIcon(getClass().getResource("/images/btn_add.png")));
            _buttonAdd.setText(BundleUtil.getString("ipass.label.add"));
            _buttonAdd.addActionListener(new ActionListener() {

                /** Muda para o panel do formulario de inclusao de zonas horarias. */
                @Override
                public void actionPerformed(final ActionEvent e) {

                    // The card switch, the title change and fillCombo all run under the wait
                    // cursor. fillCombo is called only after the form card is shown.
                    _dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    ((CardLayout) _dialog.getStackPanel().getLayout()).next(_dialog.getStackPanel());
                    _dialog.setTitle(BundleUtil.getString("ipass.label.timeZone.insert"));
                    _dialog.getPanelForm().getController().fillCombo(true, true);
                    _dialog.setCursor(Cursor.getDefaultCursor());
                }
            });
        }
        return _buttonAdd;
    }

    /**
     * Retonar a tabela de timezones.
     *
     * @return tabela de timezones
     */
    public TimeZoneTable getTable() {

        if (_table == null) {
            // The model starts empty; rows arrive only through refreshTable.
            TimeZoneTableModel model = new TimeZoneTableModel(new ArrayList<Timezone>());
            _table = new TimeZoneTable(model, _dialog);
        }
        return _table;
    }

    /**
     * Metodo responsavel por instanciar um objeto zona horaria.
     *
     * @return objeto zona horaria
     */
    @Override
    public Object prepareVOSearch() {
        // This panel has no search field, so the filter is always an empty Timezone.
        return new Timezone();
    }

    /**
     * Metodo responsavel por atualizar a tabela de zonas horarias.
     *
     * @param obj recebe um arraylist de zonas horarias
     */
    @SuppressWarnings("unchecked")
    @Override
    public void refreshTable(final Object obj) {
        _table.getTableModel().setList((ArrayList<Timezone>) obj);
    }

    /**
     * Carrega os dados do filtro na consulta.
     *
     * @param filter filtro
     */
    @Override
    public void loadData(final Object filter) {
        loadData(filter, false);
    }

    /**
     * Carrega os dados do filtro na consulta.
     *
     *  @param filter filtro
     *  @param useSearch se TRUE usa a pesquisa filtrada
     */
    @Override
    public void loadData(final Object filter, final boolean useSearch) {
        boolean isExecute = true;
        if (isExecute) {
            int command = 2;
            if (useSearch) {
                command = 5;
            }
            Package response = list(filter, command);

            ((CardLayout) _dialog.getStackPanel().getLayout()).first(_dialog.getStackPanel());
            _dialog.setTitle(BundleUtil.getString("ipass.label.timeZone.list"));

            // Success is judged from the response type; the boolean from processResponse inside
            // list is not used.
            if (response.getType().equals(TypeResponseEnum.SUCCESS)) {

                _dialog.getPanelList().refreshTable(response.getObject());

                // On every successful load, the add button and table editing follow the response's
                // editable flag. On failure both keep their previous state.
                if (!response.isEditable()) {
                    _buttonAdd.setEnabled(false);
                    _table.setIsEditable(false);
                } else {
                    _buttonAdd.setEnabled(true);
                    _table.setIsEditable(true);
                }
            } else {
                // On failure the table is emptied rather than keeping the old rows.
                _dialog.getPanelList().refreshTable(new ArrayList<Timezone>());
            }
        }
    }

    /**
     * Lista zonas horarias.
     *
     * @param filter filtro
     * @param command respectivo comando
     * @return Package
     */
    public Package list(final Object filter, final int command) {
        Package response = SocketDispatcher.request(filter, command);
        // The result of processResponse is discarded here, so callers must check the response type
        // themselves.
        CommonGuiUtil.processResponse(response, "ipass.label.timeZone", false);
        return response;
    }

}
