/*
 * Part of the recorder stand-in (a stand-in for an xmapi DVR / IP camera; see Recorder).
 */
package stubs.recorder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * One message of the xmapi wire protocol: the 20-byte header (0xFF, version, 2 reserved bytes,
 * then session id, sequence, channel, end flag, message id and data length, all little-endian)
 * and its data. Text messages carry a JSON object followed by LF NUL.
 */
public final class Message {

	public static final int HEADER_LENGTH = 20;

	/** Version byte of the device's replies and media packets. */
	private static final int DEVICE_VERSION = 0x01;

	public final int sessionId;
	public final int sequence;
	public final int channel;
	public final int endFlag;
	public final int messageId;
	public final byte[] data;

	public Message(int sessionId, int sequence, int channel, int endFlag, int messageId, byte[] data) {
		this.sessionId = sessionId;
		this.sequence = sequence;
		this.channel = channel;
		this.endFlag = endFlag;
		this.messageId = messageId;
		this.data = data;
	}

	/**
	 * Reads the next message. Bytes before the 0xFF start byte (the LF NUL that follows a client's
	 * JSON and is not counted in its length) are skipped. Returns null at the end of the stream.
	 */
	public static Message read(InputStream in) throws IOException {
		int b;
		do {
			b = in.read();
			if (b < 0) return null;
		} while (b != 0xFF);
		byte[] header = new byte[HEADER_LENGTH];
		header[0] = (byte) 0xFF;
		readFully(in, header, 1, HEADER_LENGTH - 1);
		ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
		int length = h.getInt(16);
		if (length < 0 || length > 16 * 1024 * 1024) throw new IOException("Bad message length " + length);
		byte[] data = new byte[length];
		readFully(in, data, 0, length);
		return new Message(h.getInt(4), h.getInt(8), header[12] & 0xFF, header[13] & 0xFF, h.getShort(14) & 0xFFFF, data);
	}

	private static void readFully(InputStream in, byte[] buf, int off, int len) throws IOException {
		while (len > 0) {
			int n = in.read(buf, off, len);
			if (n < 0) throw new EOFException("Connection closed inside a message");
			off += n;
			len -= n;
		}
	}

	/** The data as a JSON object (empty when the data holds none, as binary data). */
	public JsonObject json() {
		String text = new String(data, StandardCharsets.UTF_8);
		int start = text.indexOf('{');
		int end = text.lastIndexOf('}');
		if (start < 0 || end < start) return new JsonObject();
		try {
			return JsonParser.parseString(text.substring(start, end + 1)).getAsJsonObject();
		} catch (RuntimeException ex) {
			return new JsonObject();
		}
	}

	/** Header plus data, as the device sends it. */
	public byte[] toBytes() {
		ByteBuffer b = ByteBuffer.allocate(HEADER_LENGTH + data.length).order(ByteOrder.LITTLE_ENDIAN);
		b.put((byte) 0xFF).put((byte) DEVICE_VERSION).put((byte) 0).put((byte) 0);
		b.putInt(sessionId).putInt(sequence).put((byte) channel).put((byte) endFlag);
		b.putShort((short) messageId).putInt(data.length).put(data);
		return b.array();
	}

	public void writeTo(OutputStream out) throws IOException {
		out.write(toBytes());
		out.flush();
	}

	/** A text message: the JSON followed by LF NUL, both counted in the length. */
	public static Message text(int sessionId, int sequence, int messageId, JsonObject body) {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] json = body.toString().getBytes(StandardCharsets.UTF_8);
		data.write(json, 0, json.length);
		data.write(0x0A);
		data.write(0x00);
		return new Message(sessionId, sequence, 0, 0, messageId, data.toByteArray());
	}

	/** Session ids travel in JSON as hex strings, with or without "0x". */
	public static int parseSessionId(String text) {
		if (text == null) return 0;
		String hex = text.trim();
		if (hex.startsWith("0x") || hex.startsWith("0X")) hex = hex.substring(2);
		return hex.isEmpty() ? 0 : (int) Long.parseLong(hex, 16);
	}

	public static String formatSessionId(int sessionId) {
		return String.format("0x%08X", sessionId);
	}
}
