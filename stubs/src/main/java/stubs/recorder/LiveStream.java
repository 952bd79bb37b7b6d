/*
 * Part of the recorder stand-in (a stand-in for an xmapi DVR / IP camera; see Recorder).
 */
package stubs.recorder;

import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Sends the test picture's frames in a loop, at its frame rate, on a claimed streaming connection
 * until stopped. Each frame starts a media packet (message 1412) with its data header
 * (00 00 01 FC for key frames, with rate, size and time; 00 00 01 FD otherwise); frames longer
 * than one packet go on in further packets.
 */
final class LiveStream extends Thread {

	/** Payload bytes of one media packet. */
	static final int PACKET_PAYLOAD = 8192;

	private final TestPicture picture;
	private final Connection target;
	private final int sessionId;
	private final int channel;
	private volatile boolean running = true;
	private int packetSequence = 0;

	LiveStream(TestPicture picture, Connection target, int sessionId, int channel) {
		super("recorder-stream-ch" + channel);
		setDaemon(true);
		this.picture = picture;
		this.target = target;
		this.sessionId = sessionId;
		this.channel = channel;
	}

	void halt() {
		running = false;
		interrupt();
	}

	@Override
	public void run() {
		long period = 1000L / picture.fps;
		long next = System.currentTimeMillis();
		try {
			while (running) {
				for (TestPicture.Frame frame : picture.frames) {
					if (!running) break;
					sendFrame(frame);
					next += period;
					long wait = next - System.currentTimeMillis();
					if (wait > 0) Thread.sleep(wait);
				}
			}
		} catch (IOException ex) {
			System.out.println("[recorder] stream of channel " + channel + " ended: " + ex.getMessage());
		} catch (InterruptedException ex) {
			// halted
		}
	}

	private void sendFrame(TestPicture.Frame frame) throws IOException {
		ByteBuffer header = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
		header.put((byte) 0).put((byte) 0).put((byte) 1);
		if (frame.key) {
			header.put((byte) 0xFC).put((byte) 0x02).put((byte) (picture.fps & 0x1F));
			header.put((byte) (picture.width / 8)).put((byte) (picture.height / 8));
			header.putInt((int) (System.currentTimeMillis() / 1000L));
		} else {
			header.put((byte) 0xFD);
		}
		header.putInt(frame.data.length);
		header.flip();

		int sent = 0;
		boolean first = true;
		while (first || sent < frame.data.length) {
			int headerLength = first ? header.remaining() : 0;
			int chunk = Math.min(PACKET_PAYLOAD - headerLength, frame.data.length - sent);
			byte[] payload = new byte[headerLength + chunk];
			if (first) header.get(payload, 0, headerLength);
			System.arraycopy(frame.data, sent, payload, headerLength, chunk);
			target.send(new Message(sessionId, packetSequence++, channel, 0, MessageCode.MONITOR_DATA.getValue(), payload));
			sent += chunk;
			first = false;
		}
	}
}
