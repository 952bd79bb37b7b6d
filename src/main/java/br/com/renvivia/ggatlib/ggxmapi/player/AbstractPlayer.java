/*
 * Base class for decoder threads. It keeps the frame counter, the target video size and the last
 * image produced, and leaves decoding, buffer feeding and the native picture size to subclasses.
 * Each instance gets its own random id, which it joins to a fixed prefix to form the provider name
 * it publishes under on the shared player event bus.
 */
package br.com.renvivia.ggatlib.ggxmapi.player;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggutils.EncryptionUtils;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.XMProfiler;
import br.com.renvivia.ggatlib.ggxmapi.enums.FrameTypes;

import java.awt.image.BufferedImage;

public abstract class AbstractPlayer extends MonitoredThread {

	public static final String PLAYER_EVENT_BUS = "PlayerEventBus";
	
	private static final String PLAYER_PROVIDER = "PlayerProvider";
	
	protected final XMProfiler _profiler = XMProfiler.getInstance();

	/**
	 * Static, so every player instance publishes on the same bus, which is looked up by the
	 * PLAYER_EVENT_BUS name.
	 */
	protected static final EventBus playerBus = EventBus.getEventBus(PLAYER_EVENT_BUS);

	protected static final XMApiLogger log = XMApiLogger.getLogger();
	
	/**
	 * Made once per instance, so two players publishing on the shared bus get different provider
	 * names.
	 */
	protected String _uuid = EncryptionUtils.createRandomUUID(8);

	protected long _frameNumber = 0;
	protected int _videoWidth = 0;
	protected int _videoHeight = 0;
	protected BufferedImage _videoImage = null;

	public AbstractPlayer() {
		super( AbstractPlayer.class.getSimpleName() );
        _processTime = 0;
	}

	/**
	 * Calls the no-argument constructor first, so the thread name and process time are set before
	 * the size is stored.
	 */
	public AbstractPlayer(int videoWidth, int videoHeight) {
		this();
		this._videoWidth = videoWidth;
		this._videoHeight = videoHeight;
	}
	
	/**
	 * Gives "PlayerProvider-" followed by this instance's id; it stays the same for the whole life
	 * of the player.
	 */
	public String getProviderName() {
		return new StringBuilder().append(PLAYER_PROVIDER).append("-").append(_uuid).toString();
	}

	public abstract void process();

	public abstract void fillDecoderBuffer(int[] frameArray, int size, FrameTypes frameType, boolean iconified);

	public abstract int getOriginalVideoWidth();
	
	public abstract int getOriginalVideoHeight();

	public long getFrameNumber() {
		return _frameNumber;
	}

	public BufferedImage getBufferedImage() {
		return _videoImage;
	}

	public int getVideoWidth() {
		return _videoWidth;
	}

	public int getVideoHeight() {
		return _videoHeight;
	}

	public void setVideoWidth(int videoWidth) {
		this._videoWidth = videoWidth;
	}
	
	public void setVideoHeight(int videoHeight) {
		this._videoHeight = videoHeight;
	}
	
}
