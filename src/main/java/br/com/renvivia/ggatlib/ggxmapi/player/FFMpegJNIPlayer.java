/*
 * Decoder thread for one quad around the FFMpegVideoCodec JNI wrapper. Another thread calls
 * fillDecoderBuffer to hand raw frame data to the codec and count a pending request. This thread's
 * loop decodes one pending frame at a time, keeps the decoded buffer and publishes
 * "requestShowFrame" on the player bus under its provider name. getBufferedImage then copies that
 * buffer into a reusable ARGB image. Every method that calls the codec after construction is
 * synchronized on the instance, so feeding, decoding, reading and freeing never overlap.
 */
package br.com.renvivia.ggatlib.ggxmapi.player;

import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggxmapi.enums.FrameTypes;
import br.com.renvivia.ggatlib.ggxmapi.jni.FFMpegVideoCodec;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSDataPacket;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class FFMpegJNIPlayer extends AbstractPlayer {

	enum ScaleQuality {

		SCALE_FAST(0,"Low quality, fast decode speed"), 
		SCALE_NORMAL(1,"Low quality, fast decode speed"), 
		SCALE_BEST(2,"Low quality, fast decode speed");

		private int _value = 0;
		private String _description = null;

		private ScaleQuality(int value, String description) {
			_value = value;
			_description = description;
		}

		protected int getValue() { return _value; }
		
		protected String getDescription() { return _description; }
	}

	
	/**
	 * Its value, 1, is passed as the third argument of every decodeFrame call.
	 */
	private static final ScaleQuality SCALE_QUALITY = ScaleQuality.SCALE_NORMAL;

	private FFMpegVideoCodec _ffmpegCodec = null;

	/**
	 * Written by the decoding thread and read by getBufferedImage; it stays null until the first
	 * successful decode.
	 */
	private volatile ByteBuffer _decodedBuffer = null;
	
	/**
	 * Frames handed to the codec but not yet decoded. It is changed only inside synchronized
	 * methods, and volatile lets the unlocked check in smartSleep see each change.
	 */
	private volatile int _requests = 0;

	private int _quadIndex = 0;

	/**
	 * Package-private, so players are built by the factory; each codec is tied to its quad index
	 * and sized by the packet buffer limit.
	 */
	FFMpegJNIPlayer(int quadIndex) throws UnsatisfiedLinkError {

		this._quadIndex = quadIndex;
		
		_ffmpegCodec = new FFMpegVideoCodec("h264", CMSDataPacket.MAX_BUFF_SIZE, _quadIndex );

	}
	
	@Override
	public void process() {

		try {
			// Each pass decodes at most one pending frame and then waits again, so a backlog is
			// worked off one frame per sleep cycle.
			while( _keepAlive ) {

				if ( _requests == 0 )				smartSleep();
				else 								decodeAVPacket();

				smartSleep();
			}
			
            log.debug("<DECODE>", "[FFMPEG]", "FFMpegJNIPlayer terminated !" );

		} catch( Exception ex ) {
			log.error("<DECODE>", "[FFMPEG]", String.format("%s > %s",ex.getClass().getSimpleName(), ex.getMessage() ));
		}
	}

	/**
	 * Sleeps once for the fixed time, then polls until a frame is pending or the thread is told to
	 * stop.
	 */
	protected void smartSleep() throws InterruptedException {
		Thread.sleep(DEFAULT_SMART_SLEEP_TIME);

		// Wait until a frame is queued for decoding
		while( ( _keepAlive ) && ( _requests <= 0 ) ) {
				MonitoredThread.yieldSleep( DEFAULT_SMART_SLEEP_TIME );
		}
	}

	/**
	 * A stopped player is not started again (each view makes a new one), so the codec's native
	 * buffers are released here, under the lock that getBufferedImage reads them with.
	 */
	@Override
	public synchronized void killThread() {
		super.killThread();
		_ffmpegCodec.freeResources();
	}

	@Override
	public synchronized BufferedImage getBufferedImage() {
		
		int imageWidth = _ffmpegCodec.getPictureWidth();
		int imageHeight = _ffmpegCodec.getPictureHeight();
		
		// Nothing can be shown before the codec reports a positive picture size and a buffer has
		// been decoded.
		if ( ( imageWidth <= 0 ) || ( imageHeight <= 0 ) || ( _decodedBuffer == null ) || ( _decodedBuffer.capacity() <= 0 ) )
			return null;
		
		// The image is reused while the size holds; a change, such as 640x480 to 1280x720, creates
		// a new one.
		if (( _videoImage == null ) || ( imageWidth != _videoImage.getWidth() ) || ( imageHeight != _videoImage.getHeight() )) {
			_videoImage = new BufferedImage( imageWidth, imageHeight, BufferedImage.TYPE_INT_ARGB );
            log.debug("<DECODE>", "[FFMPEG]", String.format( "Buffered image created. Resolution: (%d x %d)", imageWidth, imageHeight ) );
		}

		// The int view starts at the byte buffer's current position and uses its byte order.
		IntBuffer _pixBuffer = _decodedBuffer.asIntBuffer();

		int[] pixelData = ((DataBufferInt) _videoImage.getRaster().getDataBuffer()).getData();

		// A buffer shorter than the image leaves the remaining pixels as they were; a longer one,
		// for example more than 307200 ints for 640x480, is rejected and null returned.
		int pixIdx = 0, len = pixelData.length;
		while ( _pixBuffer.hasRemaining() ) {
			if ( pixIdx < len )
				pixelData[ pixIdx++ ] = _pixBuffer.get();
			else {
	            log.error("<DECODE>", "[FFMPEG]", String.format( "Bad Image Size ## IDX: %d, LEN: %d, CAP: %d", pixIdx, len, _pixBuffer.capacity() ) );
				return null;
			}
		}

		return _videoImage;
	}
	
	@Override
	public synchronized void fillDecoderBuffer(int[] frameArray, int size, FrameTypes frameType, boolean iconified) {

		// The profiler entry is keyed by quad index; it is stopped on an early return here, or in
		// decodeAVPacket after a successful decode.
		_profiler.start("DECODE-"+_quadIndex);
		
		// Iconified or empty frames are dropped without touching the codec or the request count.
		if (  (iconified ) || ( size == 0 ) ) {
			_profiler.stop("DECODE-"+_quadIndex);
			return;
		}

		_profiler.avalFrameSize( size );
		
		_ffmpegCodec.setRawFrameData(frameArray, size);
		
		_requests++;
	}


	private synchronized void decodeAVPacket() {

        // Decodes the frame last handed to the codec, scaled to the current target width and
        // height.
        int len = _ffmpegCodec.decodeFrame( _videoWidth, _videoHeight, SCALE_QUALITY.getValue() );

		if ( len <= 0 ) {
            log.error("<DECODE>", "[FFMPEG]", String.format( "Error while decoding Frame -> %5d", _frameNumber ) );
		
		} else {
            log.debug("<DECODE>", "[FFMPEG]", String.format( "Decoded frame: %5d ( %d ) bytes.", _frameNumber, len ) );

			_decodedBuffer = _ffmpegCodec.getDecodedFrameBuffer();
	

			// Publish the "requestShowFrame" event to the event bus.
			playerBus.publish( this.getProviderName(), "requestShowFrame" );
			
			_profiler.stop("DECODE-"+_quadIndex);
		}

		// Counters advance on failure too, so a failed frame is not retried.
		_frameNumber++;
		_requests--;
	}


	@Override
	public synchronized int getOriginalVideoWidth() {
		return _ffmpegCodec.getOriginalPictureWidth();
	}

	@Override
	public synchronized int getOriginalVideoHeight() {
		return _ffmpegCodec.getOriginalPictureHeight();
	}
}
