/*
 * Builds the holiday window: an entry form for a day, a month and a description above a scrolling
 * table of stored holidays, with a close button at the bottom. Each component is made by its
 * getter on the first call and then kept in a field, so init can lay out the panels in any order
 * and other code gets the same instances. The getters for the add button, the close button and the
 * table all pass in one HolidayDialogControl. That control is created on the first such call, and
 * its constructor fills the month combo and loads the table through this dialog's getters while
 * init is still running. Clicks reach the control as the commands ADD and CLOSE.
 */
package com.brivonix.giga.gui.menu.access.holiday;

import com.brivonix.giga.custom.ui.IntegerJTextFieldGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.access.holiday.control.HolidayDialogControl;
import com.brivonix.giga.gui.table.HolidayTable;
import com.brivonix.giga.gui.table.model.HolidayTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog for access holidays.
 */
public class HolidayDialog extends JDialog {

    private static final long serialVersionUID = -1736280685551076948L;

    /**
     * Each component field stays null until its getter first runs, so read them through the
     * getters rather than directly.
     */
    private JPanel _panelInsertHoliday = null;
    private JLabelTitleGiga _titleInsertHoliday = null;
    private JLabelGiga _labelDescription = null;
    private JTextFieldGiga _fieldDescription = null;
    private JLabelGiga _labelDay = null;
    private IntegerJTextFieldGiga _fieldDay = null;
    private JLabelGiga _labelMonth = null;
    private JComboBoxGiga _comboMonth = null;
    private JButtonGiga _buttonAdd = null;

    private JPanel _panelListHolidays = null;
    private JScrollPaneGiga _scrollPaneGiga = null;
    private HolidayTable _holidayTable = null;
    private HolidayTableModel _holidayTableModel = null;
    private JLabelTitleGiga _titleListHolidays = null;

    private JButtonGiga _buttonClose = null;
    /**
     * Shared by both buttons, the table and the window listener, and created by the first call to
     * getHolidayDialogControl.
     */
    private HolidayDialogControl _holidayDialogControl = null;

    /**
     * A constructor.
     * 
     * @param frame
     *            - main frame
     */
    public HolidayDialog(MainFrame frame)
    {
        super(frame);
        this.setTitle(BundleUtil.getString("ipass.holiday.title"));
        this.setSize(561, 621);
        // Centring uses the current size, which is why setSize must come before this call.
        this.setLocationRelativeTo(frame);
        this.setResizable(false);
        // The dialog is disposed on close, and the listener added next also routes the close
        // request to the control's cancel.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);

        // Both calls must come after the settings above. The control is created inside init, so
        // the first server request happens within this constructor.
        this.addWindowEvents();
        this.init();
    }

    /**
     * Add various events in Dialog.
     */
    private void addWindowEvents() {
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Sends the title-bar close through the same confirmation path as the close
                // button, so the form is cleared before disposal when the user agrees.
                getHolidayDialogControl().cancel();
            }
        });
    }

    /**
     * Add various components.
     */
    private void init() {
        // Three rows in one column. The form at row 0 takes the width but no extra height, the
        // list at row 1 gets weighty 1 and takes all spare height, and the close button at row 2
        // keeps its preferred size at the right edge.
        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.fill = GridBagConstraints.BOTH;

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        // A top inset of 20 gives the outer margin, while the next row uses 10 so the gap between
        // the two panels is smaller than the border.
        gbc.insets = new Insets(20, 20, 0, 20);
        this.add(this.getPanelInsertHoliday(), gbc);

        gbc.gridy = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(10, 20, 20, 20);
        this.add(this.getPanelListHolidays(), gbc);

        gbc.gridy = 2;
        // Weights and fill carry over from row 1 because the constraints object is reused, so they
        // are reset here. Otherwise the button would stretch across the row.
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(0, 20, 20, 20);
        this.add(this.getButtonClose(), gbc);
    }

    /**
     * Panel to insert holiday
     * 
     * @return the panelInsertHoliday
     */
    public JPanel getPanelInsertHoliday()
    {
        // Five-column grid: the title across the top, the description label with a field spanning
        // columns 1 to 4, then the day label, day field, month label and month combo, and the add
        // button at the bottom right. One constraints object is reused, so each block sets only
        // what differs from the block before it.
        if (this._panelInsertHoliday == null) {
            this._panelInsertHoliday = new JPanel();
            this._panelInsertHoliday.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            this._panelInsertHoliday.setLayout(new GridBagLayout());

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.BOTH;

            // Title
            gbc.gridx = 0;
            gbc.gridy = 0;
            // Spans four columns. Later blocks set gridwidth back to 1 before placing single
            // cells.
            gbc.gridwidth = 4;
            gbc.insets = new Insets(10, 10, 10, 10);
            this._panelInsertHoliday.add(this.getTitleInsertHoliday(), gbc);

            // Label description
            gbc.gridwidth = 1;
            gbc.gridy = 1;
            gbc.weightx = 0.2;
            gbc.insets = new Insets(10, 10, 0, 0);
            this._panelInsertHoliday.add(this.getLabelDescription(), gbc);

            // Field description
            gbc.gridwidth = 4;
            // Starting at column 1 lines the description field up with the day field and extends
            // it to the combo's column.
            gbc.gridx = 1;
            gbc.weightx = 0.8;
            gbc.insets = new Insets(10, 0, 0, 10);
            this._panelInsertHoliday.add(this.getFieldDescription(), gbc);

            // Label day
            gbc.gridwidth = 1;
            gbc.gridx = 0;
            gbc.gridy = 2;
            gbc.weightx = 0.2;
            gbc.insets = new Insets(10, 10, 10, 0);
            this._panelInsertHoliday.add(this.getLabelDay(), gbc);

            // Field day
            gbc.gridx = 1;
            gbc.weightx = 0.3;
            gbc.insets = new Insets(10, 0, 10, 10);
            this._panelInsertHoliday.add(this.getFieldDay(), gbc);

            // Label month
            gbc.gridx = 3;
            gbc.weightx = 0.2;
            gbc.insets = new Insets(10, 10, 10, 0);
            this._panelInsertHoliday.add(this.getLabelMonth(), gbc);

            // Field month
            gbc.gridx = 4;
            gbc.weightx = 0.3;
            gbc.insets = new Insets(10, 0, 10, 10);
            this._panelInsertHoliday.add(this.getComboMonth(), gbc);

            // Button add
            gbc.gridy = 3;
            gbc.gridx = 4;
            // weightx 1 with fill NONE and anchor LINE_END pushes the button to the right edge at
            // its fixed 140 by 45 size.
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.LINE_END;
            gbc.insets = new Insets(0, 10, 10, 10);
            this._panelInsertHoliday.add(this.getButtonAdd(), gbc);
        }

        return this._panelInsertHoliday;
    }

    /**
     * @return the titleInsertHoliday
     */
    public JLabelTitleGiga getTitleInsertHoliday()
    {
        if (this._titleInsertHoliday == null) {
            this._titleInsertHoliday = new JLabelTitleGiga();
            this._titleInsertHoliday.setText(BundleUtil.getString("ipass.holiday.title.panel.insert"));
        }

        return this._titleInsertHoliday;
    }

    /**
     * @return the labelDescription
     */
    public JLabelGiga getLabelDescription()
    {
        if (this._labelDescription == null) {
            this._labelDescription = new JLabelGiga();
            this._labelDescription.setText(BundleUtil.getString("ipass.holiday.label.description"));
        }

        return this._labelDescription;
    }

    /**
     * @return the fieldDescription
     */
    public JTextFieldGiga getFieldDescription()
    {
        if (this._fieldDescription == null) {
            this._fieldDescription = new JTextFieldGiga();
            this._fieldDescription.setLabelComponent(this.getLabelDescription());
        }

        return this._fieldDescription;
    }

    /**
     * @return the labelDay
     */
    public JLabelGiga getLabelDay()
    {
        if (this._labelDay == null) {
            this._labelDay = new JLabelGiga();
            this._labelDay.setText(BundleUtil.getString("ipass.holiday.label.day"));
        }

        return this._labelDay;
    }

    /**
     * @return the fieldDay
     */
    public JTextFieldGiga getFieldDay()
    {
        if (this._fieldDay == null) {
            // Declared as JTextFieldGiga but built as IntegerJTextFieldGiga. HolidayDialogControl
            // parses this text with Integer.parseInt when saving.
            this._fieldDay = new IntegerJTextFieldGiga(2, 31L);
            this._fieldDay.setLabelComponent(this.getLabelDay());
        }

        return this._fieldDay;
    }

    /**
     * @return the labelMonth
     */
    public JLabelGiga getLabelMonth()
    {
        if (this._labelMonth == null) {
            this._labelMonth = new JLabelGiga();
            this._labelMonth.setText(BundleUtil.getString("ipass.holiday.label.month"));
        }

        return this._labelMonth;
    }

    /**
     * @return the comboMonth
     */
    public JComboBoxGiga getComboMonth()
    {
        if (this._comboMonth == null) {
            this._comboMonth = new JComboBoxGiga();
            this._comboMonth.setLabelComponent(this.getLabelMonth());
        }

        return this._comboMonth;
    }

    /**
     * @return the buttonAdd
     */
    public JButtonGiga getButtonAdd()
    {
        if (this._buttonAdd == null) {
            this._buttonAdd = new JButtonGiga();
            this._buttonAdd.setText(BundleUtil.getString("ipass.holiday.button.add"));
            // HolidayDialogControl.actionPerformed compares against this exact string. Changing it
            // here without changing it there makes the button do nothing.
            this._buttonAdd.setActionCommand("ADD");
            this._buttonAdd.setMinimumSize(new Dimension(140, 45));
            this._buttonAdd.setPreferredSize(new Dimension(140, 45));
            // Being the first component built that needs the control, this call is what creates
            // the control during init. The month combo is already built by then.
            this._buttonAdd.addActionListener(this.getHolidayDialogControl());
        }

        return this._buttonAdd;
    }

    /**
     * Panel of holiday list.
     * 
     * @return the panelListHolidays
     */
    public JPanel getPanelListHolidays()
    {
        // Title on row 0 with no weight, and the scroll pane on row 1 with both weights at 1, so
        // the table fills whatever space the outer layout gives this panel.
        if (this._panelListHolidays == null) {
            this._panelListHolidays = new JPanel();
            this._panelListHolidays.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            this._panelListHolidays.setLayout(new GridBagLayout());

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.BOTH;

            // Title list holidays
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.insets = new Insets(10, 10, 10, 10);
            this._panelListHolidays.add(this.getTitleListHolidays(), gbc);

            // Scroll pane giga
            gbc.gridy = 1;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.insets = new Insets(0, 10, 10, 10);
            this._panelListHolidays.add(this.getScrollPaneGiga(), gbc);
        }

        return this._panelListHolidays;
    }

    /**
     * @return the titleListHolidays
     */
    public JLabelTitleGiga getTitleListHolidays()
    {
        if (this._titleListHolidays == null) {
            this._titleListHolidays = new JLabelTitleGiga();
            this._titleListHolidays.setText(BundleUtil.getString("ipass.holiday.title.panel.list"));
        }

        return this._titleListHolidays;
    }

    /**
     * @return the scrollPaneGiga
     */
    public JScrollPaneGiga getScrollPaneGiga()
    {
        if (this._scrollPaneGiga == null) {
            // Wrapping the table means building the scroll pane also builds the table, its model
            // and, if not yet made, the control.
            this._scrollPaneGiga = new JScrollPaneGiga(this.getHolidayTable());
        }

        return this._scrollPaneGiga;
    }

    /**
     * @return the holidayTable
     */
    public HolidayTable getHolidayTable()
    {
        if (this._holidayTable == null) {
            // The table gets the same model that the control fills through setList, together with
            // the control itself.
            this._holidayTable = new HolidayTable(this.getHolidayTableModel(), this.getHolidayDialogControl());
            this._holidayTable.setOpaque(true);
            // Gives the header the same 35-pixel height as each row.
            this._holidayTable.getTableHeader().setPreferredSize(new Dimension(1, 35));
            this._holidayTable.setRowHeight(35);
        }

        return this._holidayTable;
    }

    /**
     * @return the holidayTableModel
     */
    public HolidayTableModel getHolidayTableModel()
    {
        if (this._holidayTableModel == null) {
            // Starts as an empty list. The control's loadData replaces it with the server's list,
            // or with a new empty list on failure.
            this._holidayTableModel = new HolidayTableModel(new ArrayList<Object>());
        }

        return this._holidayTableModel;
    }

    /**
     * @return the buttonClose
     */
    public JButtonGiga getButtonClose()
    {
        if (this._buttonClose == null) {
            this._buttonClose = new JButtonGiga();
            this._buttonClose.setText(BundleUtil.getString("ipass.holiday.button.close"));
            // The CLOSE command sends actionPerformed to the control's cancel.
            this._buttonClose.setActionCommand("CLOSE");
            this._buttonClose.setMinimumSize(new Dimension(150, 45));
            this._buttonClose.setPreferredSize(new Dimension(150, 45));
            this._buttonClose.addActionListener(this.getHolidayDialogControl());
        }

        return this._buttonClose;
    }

    /**
     * @return the holidayDialogControl
     */
    public HolidayDialogControl getHolidayDialogControl()
    {
        // The field is assigned only after the constructor returns, and that constructor calls
        // getComboMonth and getHolidayTableModel. If either getter were changed to call this
        // method, it would build another control and recurse.
        if (this._holidayDialogControl == null) {
            this._holidayDialogControl = new HolidayDialogControl(this);
        }

        return this._holidayDialogControl;
    }

}
