/*
 * Marks column 4 as edit and column 5 as delete for the remote-control table's shared cell
 * renderer.
 */
package com.brivonix.giga.gui.table.common;

public class RemoteControlCellRenderer extends AbstractCellRenderer {

    private static final long serialVersionUID = 5505483774721388035L;

    public int getColumnEdit() {
        return 4;
    }

    public int getColumnDelete() {
        return 5;
    }
}
