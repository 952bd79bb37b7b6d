/*
 * Builds a dark green panel holding three large icon buttons (Help, About, Check Updates) and
 * places it just below the toolbar's help menu button. The constructor stores the frame and the
 * toolbar button and then lays out the panel, which builds each button on first request. Every
 * button is styled the same way, shares the ColorMenuButtonListener instance and sends its clicks
 * to one HelpMenuPanelControl, which tells them apart by action command. That controller is built
 * from the stored frame cast to MainFrame, so that frame must be set before any button is created.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.HelpMenuPanelControl;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.giga.gui.util.ColorMenuButtonListener;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This class shows the options of the Help menu.
 */
public class HelpMenuPanel extends JPanel {

    /**
     * The main frame reference
     */
    private JFrame _frame = null;

    /**
     * The Help Menu button from the tool bar panel
     */
    private JButton _btnHelpMenu = null;

    /**
     * The Help button
     */
    private JButton _btnHelp = null;

    /**
     * The About button
     */
    private JButton _btnAbout = null;

    /**
     * The Check Updates button
     */
    private JButton _btnCheckUpdates = null;

    /**
     * The bold font of size 12
     */
    private final Font ROBOTO_12 = FontConstant.getBoldFont(12);
    
    /**
     * HelpMenuControl
     */
    private HelpMenuPanelControl _helpMenuPanelControl = null;

    /**
     * Constructor
     * 
     * @param frame
     *            The main frame reference
     * @param btnHelp
     *            The help menu button
     */
    public HelpMenuPanel(JFrame frame, JButton btnHelp) {
        super();
        this._frame = frame;
        // Both fields must be set before initialize(): it reads this button's position, and
        // building the buttons casts _frame.
        this._btnHelpMenu = btnHelp;
        initialize();
    }

    /**
     * This method initializes this panel, placed below the help menu button
     */
    private void initialize() {
        // The height matches two 125-pixel rows plus their vertical insets: 10+125+10 + 1+125+10 =
        // 281.
        this.setSize(283, 281);
        this.setLayout(new GridBagLayout());
        this.setBackground(GigaContantsUI.DARK_GREEN);
        // Worked example: a help menu button at x=700, y=5, height 40 puts this panel at (510,
        // 55), 190 pixels to its left and 10 pixels below its bottom edge.
        this.setLocation(_btnHelpMenu.getX() - 190,
                _btnHelpMenu.getY() + _btnHelpMenu.getHeight() + 10);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(10, 10, 10, 10);
        this.add(getBtnHelp(), gbc);

        gbc.gridx = 1;
        // The left inset is 1 because the Help button already has a right inset of 10, giving an
        // 11-pixel gap between the buttons.
        gbc.insets = new Insets(10, 1, 10, 10);
        this.add(getBtnAbout(), gbc);

        // The second row only uses column 0, so the cell below About stays empty.
        gbc.gridy = 1;
        gbc.gridx = 0;
        // The top inset is 1 because the row above already adds a bottom inset of 10.
        gbc.insets = new Insets(1, 10, 10, 10);
        this.add(getBtnCheckUpdates(), gbc);
    }

    /**
     * This method returns the Help button
     * 
     * @return The Help button
     */
    public JButton getBtnHelp() {
        if (_btnHelp == null) {
            _btnHelp = new JButton();
            _btnHelp.setText(BundleUtil.getString("ipass.menu.help.btn.help"));
            // HelpMenuPanelControl receives all three buttons' events, and this string is what
            // identifies a Help click.
            _btnHelp.setActionCommand("help_help");
            _btnHelp.setForeground(Color.WHITE);
            _btnHelp.setFont(ROBOTO_12);
            // getResource looks the image up on the classpath; if it is not found, the ImageIcon
            // constructor fails on the null URL.
            _btnHelp.setIcon(new ImageIcon(getClass().getResource(
                    "/images/aju-help.png")));
            _btnHelp.setFocusable(false);
            _btnHelp.setBackground(GigaContantsUI.BTN_MENU);
            _btnHelp.setVerticalTextPosition(JButton.BOTTOM);
            _btnHelp.setHorizontalTextPosition(JButton.CENTER);
            _btnHelp.setPreferredSize(new Dimension(125, 125));
            // Turning off the content fill while keeping the button opaque paints a flat BTN_MENU
            // background instead of the look-and-feel button fill.
            _btnHelp.setContentAreaFilled(false);
            _btnHelp.setOpaque(true);
            _btnHelp.addMouseListener(ColorMenuButtonListener.getInstance());
            _btnHelp.addActionListener(getHelpMenuPanelControl());
        }
        return _btnHelp;
    }

    /**
     * This method returns the About button
     * 
     * @return The About button
     */
    public JButton getBtnAbout() {
        if (_btnAbout == null) {
            _btnAbout = new JButton();
            _btnAbout
                    .setText(BundleUtil.getString("ipass.menu.help.btn.about"));
            // Action command that identifies an About click in the shared controller.
            _btnAbout.setActionCommand("help_about");
            _btnAbout.setForeground(Color.WHITE);
            _btnAbout.setFont(ROBOTO_12);
            _btnAbout.setIcon(new ImageIcon(getClass().getResource(
                    "/images/aju-about.png")));
            _btnAbout.setFocusable(false);
            _btnAbout.setBackground(GigaContantsUI.BTN_MENU);
            _btnAbout.setVerticalTextPosition(JButton.BOTTOM);
            _btnAbout.setHorizontalTextPosition(JButton.CENTER);
            _btnAbout.setPreferredSize(new Dimension(125, 125));
            _btnAbout.setContentAreaFilled(false);
            _btnAbout.setOpaque(true);
            // The same listener instance is attached to every button in this panel.
            _btnAbout.addMouseListener(ColorMenuButtonListener.getInstance());
            _btnAbout.addActionListener(getHelpMenuPanelControl());
        }
        return _btnAbout;
    }

    /**
     * This method returns the Check Updates button
     * 
     * @return The Check Updates button
     */
    public JButton getBtnCheckUpdates() {
        if (_btnCheckUpdates == null) {
            _btnCheckUpdates = new JButton();
            _btnCheckUpdates.setForeground(Color.WHITE);
            _btnCheckUpdates.setFont(ROBOTO_12);
            _btnCheckUpdates.setText(BundleUtil
                    .getString("ipass.menu.help.btn.check.update"));
            // Action command that identifies a Check Updates click in the shared controller.
            _btnCheckUpdates.setActionCommand("check_update");
            _btnCheckUpdates.setIcon(new ImageIcon(getClass().getResource(
                    "/images/aju-check-updates.png")));
            _btnCheckUpdates.setFocusable(false);
            _btnCheckUpdates.setBackground(GigaContantsUI.BTN_MENU);
            _btnCheckUpdates.setVerticalTextPosition(JButton.BOTTOM);
            _btnCheckUpdates.setHorizontalTextPosition(JButton.CENTER);
            _btnCheckUpdates.setPreferredSize(new Dimension(125, 125));
            _btnCheckUpdates.setContentAreaFilled(false);
            _btnCheckUpdates.setOpaque(true);
            _btnCheckUpdates.addMouseListener(ColorMenuButtonListener.getInstance());
            _btnCheckUpdates.addActionListener(getHelpMenuPanelControl());
        }
        return _btnCheckUpdates;
    }
    
    /**
     * Method to return an instance of the controller for this panel
     * @return an instance or a previous one of HelpMenuPanelControl
     */
    public HelpMenuPanelControl getHelpMenuPanelControl(){
    	if( _helpMenuPanelControl == null ){
    		// Created once and then reused, so all three buttons share this controller; a frame
    		// that is not a MainFrame throws ClassCastException here.
    		_helpMenuPanelControl = new HelpMenuPanelControl((MainFrame)_frame);
    	}
    	return _helpMenuPanelControl;
    }

}
