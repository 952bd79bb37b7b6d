/*
 * Renders every cell of the Mifare card table as a label whose text is the value's string, or
 * empty for null. For the write/read, edit and delete columns (3, 4 and 5), it also shows a
 * centered icon from the classpath and a translated tooltip. The font is fixed by overriding
 * getFont rather than by setFont.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.constant.FontsConstant;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Component;
import java.awt.Font;
import java.beans.Transient;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class MifareCardCellRenderer extends JLabel implements TableCellRenderer {

    private static final long serialVersionUID = 5397147673108080070L;

    public static final int EDIT = 4;

    public static final int DELETE = 5;

    public static final int WRITE_OR_READ = 3;

    public int getColumnEdit() {
        return EDIT;
    }

    public int getColumnDelete() {
        return DELETE;
    }

    public int getColumnWriteOrRead() {
        return WRITE_OR_READ;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Icon, tooltip and alignment are only set here, never cleared for other columns, so they
        // remain on this label if the instance is reused.
        if (column == this.getColumnEdit() || column == this.getColumnDelete() || column == this.getColumnWriteOrRead()) {
            // The edit icon and tooltip are the defaults; the delete and write/read columns
            // override both.
            String pathImg = "/images/img-editar-24x24.png";
            this.setToolTipText(BundleUtil.getString("ipass.tables.tooltip.edit"));

            if (column == this.getColumnDelete()) {
                pathImg = "/images/btn_delete.png";

                this.setToolTipText(BundleUtil.getString("ipass.tables.tooltip.remove"));
            }
            else if (column == this.getColumnWriteOrRead()) {
                pathImg = "/images/card_write24x24.png";
                this.setToolTipText(BundleUtil.getString("ipass.write.data.card"));
            }
            // The leading slash makes the image path resolve from the classpath root.
            URL path = getClass().getResource(pathImg);
            Icon image = new ImageIcon(path);

            this.setIcon(image);
            this.setHorizontalAlignment(JLabel.CENTER);
        }

        this.setText((value == null) ? "" : value.toString());

        return this;
    }

    /**
     * The override always returns the table row font, whatever setFont was given.
     */
    @Transient
    public Font getFont() {
        return FontsConstant.TABLE_ROW_FONT;
    }

}
