/*
 * Starts the device manager tool. main reads the "xmapi.enable.debug" system property into the
 * logger's debug switch, then builds and shows the main window on the Swing event thread. Window
 * setup and shutdown go through Act_DeviceManagerWindow, which receives the window before it is
 * shown and handles its closing.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager;

import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions.Act_DeviceManagerWindow;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.DeviceManagerWindow;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

public class DeviceManagerApp
{
    /**
     * Called only from the Runnable in main, so all window work happens on the event dispatch
     * thread.
     */
    private static void createAndShowGUI() 
    {
        DeviceManagerWindow mainWindow = new DeviceManagerWindow();
        // Wired before the window becomes visible.
        Act_DeviceManagerWindow.setup( mainWindow );
        
        mainWindow.setTitle( "Giga - Device Manager" );
        mainWindow.setSize( 1200, 748 );
        // Same as the initial size, so the window can grow but never shrinks below 1200 by 748.
        mainWindow.setMinimumSize( new Dimension( 1200, 748 ) );
        mainWindow.setResizable( true );
        // A null reference centres the window on screen.
        mainWindow.setLocationRelativeTo( null );
        mainWindow.setVisible( true );
        
        /*
         * Install global listener for close program
         */
        mainWindow.addWindowListener(new WindowAdapter()
        {
            // Every close request goes to quit.
            public void windowClosing(WindowEvent e)
            {
                Act_DeviceManagerWindow.quit();
            }
        });
    }
    
    public static void main( String[] args )
    {
        // parseBoolean gives false for a missing property, or for any text other than "true" in
        // any letter case.
        boolean enableDebug = Boolean.parseBoolean( System.getProperty( "xmapi.enable.debug" ) );
        
        XMApiLogger.enableDebug( enableDebug );
        
        javax.swing.SwingUtilities.invokeLater( new Runnable() 
        {
            @Override
            public void run()
            {
                createAndShowGUI();
            }
        });
    }
}
