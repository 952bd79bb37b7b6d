package br.com.renvivia.ggatlib.ggxmapi.player;

import br.com.renvivia.ggatlib.ggui.quad.QuadPanel;
import br.com.renvivia.ggatlib.ggxmapi.jni.FFMpegVideoCodec;
import br.com.renvivia.ggatlib.ggxmapi.streamer.CMSProtocolStreamer;
import br.com.renvivia.ggatlib.ggxmapi.streamer.H264FileStreamer;

import java.io.BufferedInputStream;

/**
 * Holds only static helpers that wire a streamer, a decoder and the UI into a QuadPlayer.
 */
public abstract class QuadPlayerFactory {

	/**
	 * Initializes the codecs used by class.
	 */
	public static void initializeCodecs( final int maxQuads ) {

		// Calls after the first successful one are ignored, so a later maxQuads has no effect.
		if ( ! FFMpegVideoCodec.isInitialized() ) FFMpegVideoCodec.initializeCodecs( maxQuads );
	}

	/**
	 * Creates a {@linkplain QuadPlayer} object.<br>
	 * The {@linkplain QuadPlayer} contains a streaming protocol, a Video Decoder
	 * and the UI to show the decoded video to user.
	 * 
	 * @return an object of {@linkplain QuadPlayer}.
	 */
	public static QuadPlayer createQuadPlayer(int index, String hostIP, int channelNumber, 
												int sessionId, QuadPanel parentPanel, BufferedInputStream avInStream) {

		// Both creators refuse to run before initializeCodecs, because every FFMpegJNIPlayer
		// builds its own codec.
		if ( ! FFMpegVideoCodec.isInitialized() ) {
			throw new CodecInitializationException( "Codecs were not initialized. Run initializeCodes( final int maxQuads ) prior to create a QuadPlayer !");
		}
		
		QuadPlayer quadPlayer = new QuadPlayer();

		CMSProtocolStreamer streamer = new CMSProtocolStreamer( avInStream, index );

		// The same index goes to the streamer and the decoder, tying both to one quad.
		FFMpegJNIPlayer player = new FFMpegJNIPlayer( index );

		quadPlayer.setQuadIndex( index );
		quadPlayer.setHostIp( hostIP );
		quadPlayer.setChannelNumber( channelNumber );
		quadPlayer.setSessionId( sessionId );
		
		quadPlayer.setPlayer( player );
		quadPlayer.setStreamer( streamer );

		quadPlayer.setPlayerUI( parentPanel );

		return quadPlayer;
	}
	
	/**
	 * Creates a {@linkplain QuadPlayer} object.<br>
	 * The {@linkplain QuadPlayer} contains a streaming protocol, a Video Decoder
	 * and the UI to show the decoded video to user.
	 * 
	 * @return an object of {@linkplain QuadPlayer}.
	 */
	public static QuadPlayer createQuadPlayer(int index, String pathName, QuadPanel parentPanel) {

		if ( ! FFMpegVideoCodec.isInitialized() ) {
			throw new CodecInitializationException( "Codecs were not initialized. Run initializeCodes( final int maxQuads ) prior to create a QuadPlayer !");
		}
		
		QuadPlayer quadPlayer = new QuadPlayer();

		// This variant sets no index, host, channel or session on the QuadPlayer; the index
		// reaches only the decoder.
		H264FileStreamer streamer = new H264FileStreamer( pathName );

		FFMpegJNIPlayer player = new FFMpegJNIPlayer( index );

		quadPlayer.setPlayer( player );
		quadPlayer.setStreamer( streamer );

		quadPlayer.setPlayerUI( parentPanel );

		return quadPlayer;
	}

}
