/*
 * Frames, sends and receives protocol packets over a socket and parses their JSON replies. send
 * builds a packet with pack and writes it. When a reply is wanted, send lets readTextLines push
 * each received frame onto the shared _tcpRecv stack and returns the oldest frame as bytes, ready
 * for parseResponse. Text frames end with a 0x0A 0x00 pair, while readBytes reads a fixed count of
 * raw bytes instead.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages;

import br.com.renvivia.ggatlib.ggutils.ConvertUtils;
import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSPacket;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.Stack;

public class MessageBase {

	// CONSTANTS
	public static final String STRING_CHARSET = "UTF-8";

	protected static XMApiLogger log = XMApiLogger.getLogger();

	// FIELDS
	protected int _seqNumber = 1;

	/**
	 * push and pop work at the top of the stack, while send takes element 0, the oldest frame. All
	 * access locks the stack itself.
	 */
	private Stack<String> _tcpRecv = new Stack<String>();

	protected byte[] pack(int seqNumber, int endFlag, MessageCode messageID, final byte[] dataBytes, Integer sessionID)
			throws UnsupportedEncodingException {

		// // PACKETS BEGINS WITH 0xff
		byte headFlag = (byte) 0xFF;
		byte version = 0;
		byte reserved01 = 0;
		byte reserved02 = 0;
		byte channel = 0;

		// CMS PACKET HEADER
		// FULL CMND ID AND DATA LEN
		int packetLen = CMSPacket.CMS_HEADER_LENGTH + ((dataBytes != null) ? dataBytes.length : 0);
		// DATA PACKET TO SEND
		byte[] packet = new byte[packetLen + (isTextBasedData(messageID) ? 2 : 0)];

		// Each addInteger call writes four bytes from its offset, so the one-byte fields at 0–3
		// and 12–13 spill into the next offsets. The calls must stay in this order so each later
		// field overwrites that spill. sessionID is unboxed and must be non-null.
		addInteger(packet, 0, headFlag);

		addInteger(packet, 1, version);

		addInteger(packet, 2, reserved01);

		addInteger(packet, 3, reserved02);

		addInteger(packet, 4, sessionID);

		addInteger(packet, 8, seqNumber);

		addInteger(packet, 12, channel);

		addInteger(packet, 13, endFlag);

		addMessageCode(packet, 14, messageID);

		if (dataBytes != null && dataBytes.length > 0) {
			addInteger(packet, 16, dataBytes.length);
			addBytes(packet, CMSPacket.CMS_HEADER_LENGTH, dataBytes);
		} else {
			addInteger(packet, 16, 0);
		}

		if (isTextBasedData(messageID)) {
			addByte(packet, packetLen, (byte) 0xa);
			addByte(packet, packetLen + 1, (byte) 0x0);
			// Masking applies to the log text only, and the packet keeps the payload as given. The
			// greedy .* masks everything up to the last quote.
			String dataPwHidden = (dataBytes != null)
					? new String(dataBytes, STRING_CHARSET).replaceAll("\"PassWord\" ?: ?\".*\"",
							"\"PassWord\" : \"******\"")
					: "<NULL>";
			log.debug("<XM-MSG>", "[MC:" + messageID.getValue() + "]",
					String.format("%14s: %s", "REQUEST-DATA", dataPwHidden));
		} else {
			log.debug("<XM-MSG>", "[PACK]",
					String.format("%14s: %s", "PACKAGE-DUMP", HexUtils.byteArrayToString(packet, " ", 25)));
		}

		return packet;
	}

	protected boolean isTextBasedData(MessageCode messageID) {
		// Every code except these three is treated as text: it gets the 0x0A 0x00 terminator and
		// is logged as a string rather than as a hex dump.
		return (messageID != MessageCode.UPGRADE_DATA && messageID != MessageCode.CONFIG_EXPORT_RSP
				&& messageID != MessageCode.CONFIG_IMPORT_REQ);
	}

	/**
	 * Synchronized on the instance, so sequence numbers are taken and packets written one caller
	 * at a time. Returns null when the socket is closed for writing or when no frame was read.
	 */
	protected synchronized byte[] send(boolean waitResponse, boolean addSeqNum, final int endFlag,
			MessageCode messageCode, final byte[] dataBytes, final Socket socket, Integer sessionID)
			throws IOException {

		if (socket != null && !socket.isClosed() && !socket.isOutputShutdown()) {

			byte[] response = null;
			// Post-increment, so the first numbered packet uses 1. With addSeqNum false the packet
			// carries 0 and the counter is left as it is.
			int i = (addSeqNum) ? _seqNumber++ : 0;
			byte[] packageBytes = pack(i, endFlag, messageCode, dataBytes, sessionID);

			// The wrapper is not closed, because closing a socket's output stream closes the
			// socket.
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			out.write(packageBytes);
			out = null;

			if (waitResponse) {
				synchronized (_tcpRecv) {
					_tcpRecv.clear();
				}
				readTextLines(socket, false, 1);
				synchronized (_tcpRecv) {
					if (hasTcpData()) {
						response = _tcpRecv.remove(0).getBytes(MessageBase.STRING_CHARSET);
					}
				}
			}

			return response;

		} else {
			log.debug("<XM-MSG>", "[SEND]", String.format("Socket is closed for writing !"));
			return null;
		}
	}

	/**
	 * Pushes each 0x0A 0x00 terminated frame onto _tcpRecv and returns how many it pushed. It
	 * stops once minLines frames are read and no more data is ready. With minLines 0 it reads
	 * until end of stream, or, with nowait, until no data is ready at the start of a frame.
	 */
	protected int readTextLines(final Socket socket, boolean nowait, int minLines) throws IOException {
		if (socket != null && !socket.isClosed() && !socket.isInputShutdown()) {

			int count = 0;
			int read = 0;
			int linesRead = 0;
			boolean endlFlag = false;
			StringBuilder line = new StringBuilder();
			BufferedInputStream bis = new BufferedInputStream(socket.getInputStream());
			InputStreamReader inFromServer = new InputStreamReader(bis, STRING_CHARSET);
			// Blocks until the requested number of lines has been read
			while (true) {
				if (nowait && count == 0 && !inFromServer.ready()) {
					return linesRead;
				}

				read = inFromServer.read();

				// End of stream: no more lines can arrive
				if (read < 0) {
					return linesRead;
				}

				// Characters below 0x20 are dropped, so header characters at or above 0x20 stay in
				// the line text; this is why parseResponse searches for the JSON brace.
				if (read >= 0x20)
					line.append((char) read);

				// count counts decoded characters in the current frame, so a 0x0A within the first
				// CMS_HEADER_LENGTH characters is treated as header data, not as a line end.
				if (count >= CMSPacket.CMS_HEADER_LENGTH && read == 0x0a) {
					// //// LINE FEED
					read = inFromServer.read();
					if (read == 0x0) {
						// // NUL END OF LINE
						linesRead++;
						push(line.toString());

						if (inFromServer.ready() || minLines == 0 || linesRead < minLines) {
							// -1: the count++ below makes it 0 at the start of the next frame
							count = -1;
							line = new StringBuilder();
						} else {
							endlFlag = true;
						}
					} else {
						line.append((char) read);
					}
				}
				count++;

				if (endlFlag)
					break;
			}

			if (inFromServer.ready()) {
				log.error("<XM-MSG>", "[READ-L]",
						String.format("#####@@@@@@ InputStream still have some data to be read ! #####@@@@@@"));
			}

			return linesRead;
		} else {
			throw new IOException("Socket is closed for reading !");
		}
	}

	/**
	 * Blocks until exactly length bytes are read, or with nowait returns null at once when nothing
	 * is available. length must be at least 1, because the first byte is stored before the count
	 * is checked.
	 */
	protected byte[] readBytes(final Socket socket, boolean nowait, int length) throws IOException {

		if (!socket.isClosed() && !socket.isInputShutdown()) {
			int count = 0;
			int read = 0;
			byte[] recvBytes = new byte[length];
			DataInputStream inFromServer = new DataInputStream(new DataInputStream(socket.getInputStream()));

			while (true) {
				if (nowait && count == 0 && inFromServer.available() <= 0) {
					return null;
				}

				read = inFromServer.read();
				if (read < 0) {
					throw new EOFException("End of stream after " + count + " of " + length + " bytes");
				}
				recvBytes[count] = (byte) read;

				if (++count >= length) {
					break;
				}
			}

			return recvBytes;
		} else {
			throw new IOException("Socket is closed for reading !");
		}
	}

	/**
	 * Takes the JSON object from the first "{ "" (or "{"") through the last "}", so header
	 * characters before it and any trailing bytes are ignored. Returns null when no such object is
	 * found.
	 */
	protected GeneralResponse parseResponse(final byte[] responseBytes, Class<?> clazz)
			throws UnsupportedEncodingException {

		String strResponseData = null;
		GeneralResponse response = null;

		if (responseBytes != null && responseBytes.length > CMSPacket.CMS_HEADER_LENGTH) {

			strResponseData = new String(responseBytes, MessageBase.STRING_CHARSET);

			int begin = strResponseData.indexOf("{ \"");
			if (begin < 0) {
				begin = strResponseData.indexOf("{\"");
			}
			int end = strResponseData.lastIndexOf("}");

			if (begin < 0 || end <= begin) {
				log.debug("<XM-MSG>", "[MB-PARSE]", new String(responseBytes, MessageBase.STRING_CHARSET));
				log.error("<XM-MSG>", "[MB-PARSE]",
						"Response has no JSON object: " + HexUtils.byteArrayToString(responseBytes, " ", 30));
			}

			else {

				String data = strResponseData.substring(begin, end + 1);

				if (data != null && !data.isEmpty()) {

					log.debug("<XM-MSG>", "[MB-PARSE]", String.format("%14s: %s", "RESPONSE_DUMP", data));

					response = (GeneralResponse) JsonUtils.fromJson(data, clazz);

				} else {
					log.debug("<XM-MSG>", "[MB-PARSE]", String.format("Data Parse failed: %s", data));
				}
			}
		} else {
			log.debug("<XM-MSG>", "[MB-PARSE]", String.format("Response header has no data -> [%s] ",
					((responseBytes != null) ? HexUtils.byteArrayToString(responseBytes, " ", 20) : "<null>")));
		}

		return response;
	}

	protected static void addMessageCode(byte[] result, int index, MessageCode messageID) {

		final byte[] bytes = ConvertUtils.intToByteArray(Integer.reverseBytes(messageID.getValue()), 2);

		addBytes(result, index, bytes);
	}

	protected static void addInteger(byte[] dest, int offset, int dataInt) {
		final byte[] bytes = ConvertUtils.intToByteArray(Integer.reverseBytes(dataInt), 4);
		addBytes(dest, offset, bytes);
	}

	protected static void addByte(byte[] dest, int index, byte dataByte) {
		dest[index] = dataByte;
	}

	protected static void addBytes(byte[] dest, int offset, final byte[] dataBytes) {
		for (int i = 0; i < dataBytes.length; i++) {
			addByte(dest, offset + i, dataBytes[i]);
		}
	}

	/**
	 * Returns the newest frame, unlike send, which takes the oldest.
	 */
	protected byte[] pop() throws UnsupportedEncodingException {
		synchronized (_tcpRecv) {
			if (_tcpRecv.size() > 0)
				return _tcpRecv.pop().getBytes(MessageBase.STRING_CHARSET);
			else
				return null;
		}
	}

	protected void push(String data) {
		synchronized (_tcpRecv) {
			_tcpRecv.push(data);
		}
	}

	protected boolean hasTcpData() {
		return _tcpRecv.size() > 0;
	}

	/**
	 * @return the seqNumber
	 */
	protected int getSequenceNumber() {
		return _seqNumber;
	}
}
