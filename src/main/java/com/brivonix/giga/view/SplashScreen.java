/*
 * Shows an undecorated 494 by 241 dialog with a splash image and a thin progress bar, and fills
 * the bar from 0 to 99 on a background thread. start hands each new value to the event dispatch
 * thread with invokeLater, so the bar itself is only changed there. main shows the dialog, starts
 * the bar and disposes the dialog after five seconds.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class SplashScreen extends JDialog {

    private static final long serialVersionUID = -6106257506961627153L;

    private JLabel _splashScreen= new JLabel();
    private JProgressBar _progressBar= new JProgressBar();

    public SplashScreen() {
        // A null owner frame leaves the dialog ownerless, so it can be shown before any main
        // window exists.
        super((Frame) null);

        initialize();
    }

    private void initialize() {
        // If the background color is translucent, a window accepts it only while undecorated, so
        // this comes first.
        setUndecorated(true);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setBounds(100, 100, 494, 241);
        // With no layout manager, each child is placed only by the setBounds calls below.
        getContentPane().setLayout(null);    
        setBackground(GigaContantsUI.SPLASH_SCREEN_TRANSPARENCY);
        // Runs after setBounds so the 494 by 241 dialog is centered on screen.
        setLocationRelativeTo(null);
        
        _progressBar.setBackground(GigaContantsUI.PROGRESS_BAR_BACKGROUND);
        _progressBar.setForeground(GigaContantsUI.PROGRESS_BAR_FOREGROUND);
        _progressBar.setBounds(89, 217, 378, 6);
        _progressBar.setOpaque(true);
        // Added before the image label, so it sits above the image.
        getContentPane().add(_progressBar);
        
        _splashScreen.setBounds(0, 0, 494, 241);
        getContentPane().add(_splashScreen);
        // The image is looked up on the classpath; if it is missing, getResource returns null and
        // the ImageIcon constructor throws.
        _splashScreen.setIcon(new ImageIcon(getClass().getResource("/images/splash-screen.png")));
    }
    
    public void start(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Steps 0 to 99 at 30 ms each take about 3 seconds, within the 5 seconds main
                // keeps the dialog open.
                for(int i=0; i < 100; i++){
                    // Copied to a final local because the inner Runnable may only capture final
                    // values, while i keeps changing.
                    final int value = i;
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            _progressBar.setValue(value);
                        }
                    });
                    
                    try{
                        Thread.sleep(30);
                    }catch (InterruptedException e) {
                        // An interrupt is only printed, and the loop goes on to the next step.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public static void main(String[] args) {
        final SplashScreen splashDialog = new SplashScreen();
        
        new Thread(new Runnable() {
            @Override
            public void run() {
                splashDialog.setVisible(true);
                splashDialog.start();
                
                try {
                    Thread.sleep(5000L);
                } catch (InterruptedException e) {
                }
                
                // The dialog is disposed after the fixed wait, whether or not the bar has reached
                // 99.
                splashDialog.dispose();
            }
        }).start();
    }

}
