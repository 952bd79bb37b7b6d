/*
 * Display thread for one quad. Each pass, unless the parent's adaptive skip applies or the panel
 * is hidden, it takes the player's current image, hands it to the video panel and reports the
 * player's frame number through frameReady. Passes are driven by a request counter that
 * requestFrameChange raises and each pass lowers by one. When the loop ends, the quad's recording
 * output stream is closed.
 */
package br.com.renvivia.ggatlib.ggxmapi.player;

import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggui.quad.PlayerPanel;
import br.com.renvivia.ggatlib.ggxmapi.XMProfiler;

import java.awt.image.BufferedImage;

public class PictureViewer extends MonitoredThread {
	
	protected final XMProfiler _profiler = XMProfiler.getInstance();

	private BufferedImage _image = null;

	private volatile int _requests = 0;

	private QuadPlayer _parentPlayer = null;
	

	public PictureViewer( QuadPlayer parentPlayer ) {
		super( PictureViewer.class.getSimpleName() );
        _processTime = 0;
        _parentPlayer = parentPlayer;
	}


	public void process() {

		// Config and panel are fetched once, so a change to the quad index after start is not
		// picked up.
		QuadConfig config  = _parentPlayer.getQuadConfig();
		PlayerPanel pane = _parentPlayer.getVideoPanel().getPlayerPanel( config.getQuadIndex() );

		try {
			
			// The loop follows the parent's keep-alive flag, not this thread's own.
			while ( _parentPlayer.isKeepAlive() ) {
				
				_profiler.start("SHOW-"+pane.getIndex());
				
				if ( ! _parentPlayer.adaptiveSkip() ) {

					if ( pane.isVisible() ) {

						_image = _parentPlayer.getPlayer().getBufferedImage();
						if ( _image != null ) {
							
							changeFrame();
							
							_parentPlayer.frameReady( _parentPlayer.getPlayer().getFrameNumber(), pane.getIndex() );
						}
					}
				}

				// The request is consumed even when the frame was skipped or the panel hidden, so
				// each request causes exactly one pass.
				synchronized ( this ) {
					_requests--;
				}

				_profiler.stop("SHOW-"+pane.getIndex());

				smartSleep();
			}

		} catch ( Exception ex ) { System.out.println( String.format("QUAD-%d Exception Thrown: %s ==> %s",config.getQuadIndex(), ex.getCause(), ex.getMessage() )); }
		finally {
			// The recording stream is closed here once the display loop ends.
			try {
				if ( config.getRecOutputStream() != null ) {
					config.getRecOutputStream().close();
				}
			} catch ( Exception ex ) { System.out.println( String.format("QUAD-%d Exception Thrown: %s ==> %s",config.getQuadIndex(), ex.getCause(), ex.getMessage() )); }
		}
		
	}

	/**
	 * Waits for a pending request; while paused it keeps waiting even if requests pile up.
	 */
	private void smartSleep() throws InterruptedException {
		Thread.sleep(DEFAULT_SMART_SLEEP_TIME);

		// Wait while there are no pending frame requests or the viewer is paused
		while( ( _keepAlive ) && ( ( _requests <= 0 ) || ( _paused == true ) ) ) {
				MonitoredThread.yieldSleep( DEFAULT_SMART_SLEEP_TIME );
		}
	}
	
	private void changeFrame() {
        if ( _image != null ) {
        	int quadIndex = _parentPlayer.getQuadConfig().getQuadIndex();
			int imageWidth = _image.getWidth();
			int imageHeight = _image.getHeight();
			_parentPlayer.getVideoPanel().setVideoImage( quadIndex, _image, imageWidth, imageHeight );
		}
	}


	/**
	 * Locks the same monitor as the decrement in process, so the two updates do not overlap.
	 */
	public void requestFrameChange() {
		synchronized ( this ) {
			_requests++;
		}
	}
}
