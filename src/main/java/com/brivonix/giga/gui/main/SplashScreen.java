package com.brivonix.giga.gui.main;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.gigautil.util.Log;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

/**
 * Undecorated dialog showing the splash image and a progress bar. The callback fires when the bar
 * is full.
 */
public class SplashScreen extends JDialog {
	
	/** Representa o id desta classe para o sistema indicar que o arquivo é do mesmo tipo while Deserializing. */
	private static final long serialVersionUID = -6106257506961627153L;
	
	private JLabel _splashScreen = new JLabel();
	private JProgressBar _progressBar = new JProgressBar();
	private Action _callback;
	private SplashScreen _self;
	
	public SplashScreen(Action callback) {
		// Owned by Swing's shared hidden frame, so no application window needs to exist yet and
		// no frame of its own stays displayable after dispose.
		super((Frame) null);
		_callback = callback;
		initialize();
	}
	
	private void initialize() {
		// Must be set before the dialog becomes displayable. The translucent background below
		// needs an undecorated window.
		setUndecorated(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 900, 375);
		getContentPane().setLayout(null);
		setBackground(GigaContantsUI.SPLASH_SCREEN_TRANSPARENCY);
		setLocationRelativeTo(null);
		
		// Progress bar
		
		_progressBar.setBackground(GigaContantsUI.PROGRESS_BAR_BACKGROUND);
		_progressBar.setForeground(GigaContantsUI.PROGRESS_BAR_FOREGROUND);
		_progressBar.setBounds(388, 315, 453, 9);
        _progressBar.setOpaque(true);
        // Added before the image label. With a null layout the earlier component is painted on
        // top, so swapping the two adds would hide the bar.
        getContentPane().add(_progressBar);

		// Logo
		
		_splashScreen.setBounds(0, 0, 900, 375);
		getContentPane().add(_splashScreen);

		_splashScreen.setIcon(new ImageIcon(getClass().getResource("/images/splash-screen.png")));
		
		// Kept for the worker, where this refers to the worker itself.
		_self = this;
	}
	
	public void start(final int time) {
		// One step per 100 of time, e.g. 5000 gives 50 steps. Below 100 the maximum is 0, the
		// loop is skipped and the callback fires at once. Set here, not on the worker thread.
		_progressBar.setMaximum(time / 100);
		final SwingWorker<Boolean, Integer> worker = new SwingWorker<Boolean, Integer>() {
			@Override
            protected Boolean doInBackground() throws Exception {
				
                while (_progressBar.getValue() < _progressBar.getMaximum()) {
                  Thread.sleep(1);
                  publish(_progressBar.getValue() + 1);
                }
	          
	          return true;
	      }
	      
	      @Override
	      protected void done() {
	    	  try {
	    		  // An exception thrown in doInBackground arrives here as ExecutionException. It
	    		  // is only logged, and the callback is not called.
	    		  final boolean status = this.get();
	    		  ActionEvent event = new ActionEvent(_self, ActionEvent.ACTION_FIRST, String.valueOf(status));
	    		  _callback.actionPerformed(event);
	    	  } catch (InterruptedException e) {
	    		  Log.LOGGER.error(e);
	    		  e.printStackTrace();
	    	  } catch (ExecutionException e) {
	    		  Log.LOGGER.error(e);
	    		  e.printStackTrace();
	    	  }
	      }
		       
		       @Override
		       protected void process(List<Integer> chunks) {
		          // Adds one step per call, whatever the chunks hold. Publishes can be merged, so
		          // the loop above keeps publishing until the bar's own value reaches the maximum.
		          _progressBar.setValue(_progressBar.getValue() + 1);
		       }
		    };
		    
		    worker.execute();
	}
	
	public static void main(String[] args) {
		SplashScreen splashDialog = new SplashScreen(new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				((SplashScreen) e.getSource()).dispose();
			}
		});
		
		splashDialog.setVisible(true);
		splashDialog.start(5000);
	}
}
