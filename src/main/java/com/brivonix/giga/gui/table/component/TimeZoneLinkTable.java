/*
 * JTable that shows time zones as columns, backed by TimeZoneLinkTableModel, whose rows are a name
 * row, the seven days and a holiday row. The constructor that takes a model applies a font,
 * 38-pixel rows and one renderer for Object cells. When the model has more than three columns, it
 * turns auto-resize off and fixes every column at 100 pixels instead of shrinking them to fit. The
 * renderer draws each cell as a label with the label font and a compound border. setList copies
 * the given time zones into the model.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.JTableCellRendererGiga;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;

public class TimeZoneLinkTable extends JTableGiga {

    private static final long serialVersionUID = 1003938161125616639L;

    private TimeZoneLinkTableModel _tableModel = null;

    /**
     * This constructor skips init, so the font, row height, renderer and column widths set there
     * are not applied.
     */
    public TimeZoneLinkTable() {
    	super();
    }
    
    public TimeZoneLinkTable(TimeZoneLinkTableModel tableModel) {
        super(tableModel);
        this._tableModel = tableModel;
        init();
    }

    // metodo para inicializar as configuracoes da tabela
    private void init() {
        setFont(GigaContantsUI.FONT_TABLE);

        setRowHeight(38);

        // define a implementacao do renderers para as colunas
        setDefaultRenderer(Object.class, new TimeZoneLinkTableRender());

        // With four or more time zones, e.g. 5, each of the 5 columns is pinned to exactly 100
        // pixels; with three or fewer, JTable's default resizing stays.
        if (getTableModel().getColumnCount() > 3) {
            setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            int cColumns = getTableModel().getColumnCount();
            for (int i = 0; i < cColumns; i++) {
                getColumnModel().getColumn(i).setMinWidth(100);
                getColumnModel().getColumn(i).setPreferredWidth(100);
                getColumnModel().getColumn(i).setMaxWidth(100);
            }
        }
    }

    /**
     * Left empty, so this table sets up no action columns.
     */
    protected void initActionColumns() {
    }

    /**
     * Seta a lista de timezones a ser exibida na tabela
     * @param mapTimeZone decinte de timezones associados 
     * a um dispositivo
     */
    @SuppressWarnings("unchecked")
	public void setList(ArrayList<Timezone> mapTimeZone) {
        // The time zones are copied into a raw list because the model's setList takes a List of
        // Object.
        List objectList = new ArrayList(mapTimeZone);
        getTableModel().setList(objectList);
    }

    public TimeZoneLinkTableModel getTableModel() {
        if (_tableModel == null) {
            _tableModel = new TimeZoneLinkTableModel();
        }
        return _tableModel;
    }

    /**
     * Implementacao do renderer para as colunas da tabela TimeZoneLink
     */
    class TimeZoneLinkTableRender extends JTableCellRendererGiga {

        private static final long serialVersionUID = 2988675213552220722L;

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            // The cast assumes the base renderer hands back a JLabel.
            JLabel rendererComponent =
                    (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                            column);
            rendererComponent.setFont(GigaContantsUI.FONT_LABEL);
            rendererComponent.setBorder(new CompoundBorder(GigaContantsUI.TABLE_TIMEZONE_LINK_CELL_BORDER 
            		, GigaContantsUI.LEFT_MARGIN_BORDER));
            return rendererComponent;
        }
    }
}
