/*
 * Builds a sized, colored JFrame and a UserDialog owned by it, so the dialog can be viewed by
 * hand.
 */
package com.brivonix.gui.dialog;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.dialog.UserDialog;

import javax.swing.JFrame;

public class UserDialogTest 
{
    public static void main(String[] args)
    {
        JFrame _frame=new JFrame();
        // Closing disposes the frame without calling System.exit; the JVM ends once no displayable
        // windows remain.
        _frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        _frame.setLocationRelativeTo(_frame);
        _frame.setSize(830, 655);
        _frame.setBackground(GigaContantsUI.BACKGROUND);
        new UserDialog(_frame);
        
        _frame.setVisible(true);
        
    }
}
