package br.com.renvivia.ggatlib.ggxmapi.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;
import br.com.renvivia.ggatlib.ggutils.SocketUtils;
import br.com.renvivia.ggatlib.ggxmapi.enums.FrameTypes;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.Authenticator;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.monitor.Monitor;
import br.com.renvivia.ggatlib.ggxmapi.streamer.CMSProtocolStreamer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import stubs.recorder.Recorder;
import stubs.recorder.TestPicture;

/**
 * Live video from the recorder stand-in: log in, claim and start channel 0, parse the stream with
 * the CMS streamer and decode it with the JNI codec (libFFMpegVideoCodec), scaled to the quad size.
 */
public class LiveDecodeTest implements Subscribable {

	private FFMpegJNIPlayer player;

	public void frameArrived(int[] frame, int size, int fps, FrameTypes type) {
		player.fillDecoderBuffer(frame, size, type, false);
	}

	@Override
	public String uuid() {
		return String.valueOf(hashCode());
	}

	@Test
	public void recorderFramesDecodeIntoTheQuadSizedPicture() throws Exception {
		Recorder recorder = new Recorder("admin", "", 1, TestPicture.generate(new File("target/recorder"), 160, 120, 25));
		int port = recorder.start(0);
		CMSProtocolStreamer streamer = null;
		try {
			Authenticator auth = new Authenticator(SocketUtils.createSocket("127.0.0.1", port, 5000, 10000));
			assertNotNull(auth.login("admin", "", "GIGA_", Authenticator.LOGIN_WEB));
			LoginSession session = new LoginSession("127.0.0.1", port, auth);
			Monitor monitor = new Monitor(session, SocketUtils.createSocket("127.0.0.1", port, 5000, 10000));
			assertTrue(monitor.claim(0) && monitor.start(0));

			QuadPlayerFactory.initializeCodecs(1);
			player = new FFMpegJNIPlayer(0);
			player.setVideoWidth(80);
			player.setVideoHeight(60);
			streamer = new CMSProtocolStreamer(monitor.getInputStream(), 0);
			EventBus.getEventBus("StreamerEventBus").subscribe(this, streamer.getProviderName(), "frameArrived", "frameArrived");
			streamer.resumeThread();
			player.resumeThread();

			BufferedImage image = null;
			for (long end = System.currentTimeMillis() + 10000; image == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
				image = player.getBufferedImage();
			}
			assertNotNull("no picture decoded", image);
			assertEquals(80, image.getWidth());
			assertEquals(60, image.getHeight());
			assertEquals(160, player.getOriginalVideoWidth());
			assertEquals(120, player.getOriginalVideoHeight());
			Set<Integer> colours = new HashSet<>();
			for (int y = 0; y < 60; y++) {
				for (int x = 0; x < 80; x++) {
					int argb = image.getRGB(x, y);
					assertEquals("opaque ARGB", 0xFF, argb >>> 24);
					colours.add(argb);
				}
			}
			assertTrue("a test pattern, not a blank picture", colours.size() > 20);
			assertTrue(monitor.stop(0));
			assertEquals(100, auth.logout(session.getSessionId()).getReturnCode().intValue());
		} finally {
			EventBus.getEventBus("StreamerEventBus").leaveAll(this);
			if (streamer != null) streamer.stopStreamer();
			if (player != null) player.killThread();
			recorder.stop();
		}
	}
}
