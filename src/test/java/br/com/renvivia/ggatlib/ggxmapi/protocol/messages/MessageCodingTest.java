/*
 * Checks the byte layout the protocol classes write and read. MessageBase packs a keep-alive
 * request into a 20-byte little-endian header, the JSON body and two trailing bytes, and CMSPacket
 * reads that header back field by field. parseResponse turns a JSON reply placed after a 20-byte
 * header into a LoginResponse. Two smaller tests check that a CMSPacket header is written back
 * unchanged and that a CMSDataPacket writes its start bytes and frame type, then four zero bytes.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;
import br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSDataPacket;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSPacket;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginResponse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class MessageCodingTest {

	@Test
	public void requestIsPackedLittleEndianAndReplyIsParsed() throws Exception {
		MessageBase base = new MessageBase();
		byte[] json = "{ \"Name\" : \"KeepAlive\" }".getBytes(StandardCharsets.UTF_8);
		byte[] packet = base.pack(3, 0, MessageCode.KEEPALIVE_REQ, json, 0x0A);

		// The expected header is 0xFF, three zero bytes, session 0x0A in bytes 4-7, sequence 3 in
		// bytes 8-11, two zero bytes, message ID 0x03EE (low byte first) in bytes 14-15, and the
		// body length in bytes 16-19.
		assertArrayEquals(new byte[] { (byte) 0xFF, 0, 0, 0, 0x0A, 0, 0, 0, 3, 0, 0, 0, 0, 0, (byte) 0xEE, 0x03, (byte) json.length, 0, 0, 0 },
				Arrays.copyOf(packet, 20));
		assertArrayEquals(json, Arrays.copyOfRange(packet, 20, 20 + json.length));
		assertArrayEquals(new byte[] { 0x0A, 0x00 }, Arrays.copyOfRange(packet, packet.length - 2, packet.length));

		CMSPacket header = new CMSPacket(Arrays.copyOf(packet, CMSPacket.CMS_HEADER_LENGTH));
		assertEquals(0xFF, header.getStartOfTX().intValue());
		assertEquals(0x0A, header.getSessionID().intValue());
		assertEquals(3, header.getSequenceNumber().intValue());
		assertEquals(MessageCode.KEEPALIVE_REQ.getValue().intValue(), header.getMessageID().intValue());
		assertEquals(json.length, header.getDataLength().intValue());

		String reply = "{ \"AliveInterval\" : 20, \"ChannelNum\" : 1, \"DeviceType\" : \"IPC\", \"ExtraChannel\" : 0,"
				+ " \"Ret\" : 100, \"SessionID\" : \"0x0000000A\" }\n\0";
		// The reply's JSON starts at offset 20, after an all-zero header. The session ID arrives
		// as the hex string 0x0000000A and is read back as 10.
		byte[] replyBytes = new byte[20 + reply.length()];
		System.arraycopy(reply.getBytes(StandardCharsets.UTF_8), 0, replyBytes, 20, reply.length());
		LoginResponse login = (LoginResponse) base.parseResponse(replyBytes, LoginResponse.class);
		assertEquals(ReturnCodes.OK.getValue(), login.getReturnCode().intValue());
		assertEquals(0x0A, login.getIntSessionId().intValue());
		assertEquals(20L, login.getAliveInterval());

		// A buffer holding only the header, or the header plus ten bytes of cut-off JSON, parses
		// to null.
		assertNull(base.parseResponse(Arrays.copyOf(replyBytes, 20), LoginResponse.class));
		assertNull(base.parseResponse(Arrays.copyOf(replyBytes, 30), LoginResponse.class));
	}

	@Test
	public void headerIsWrittenBackInTheOrderItWasRead() {
		// Each field holds different byte values, so a swapped or reordered field would change the
		// output.
		byte[] header = { (byte) 0xFF, 0x01, 0x02, 0x03, 0x0A, 0x0B, 0x0C, 0x0D, 0x10, 0x11, 0x12, 0x13, 0x01, 0x01, (byte) 0xE8, 0x03, 0x20, 0x21, 0x22, 0x23 };
		assertArrayEquals(header, new CMSPacket(header).getHeaderBytes());
	}

	@Test
	public void dataHeaderOfAnUnknownFrameTypeIsWritten() {
		CMSDataPacket data = new CMSDataPacket();
		data.setStx((byte) 0x00, (byte) 0x00, (byte) 0x01);
		data.setFrt((byte) 0xF9);
		assertArrayEquals(new byte[] { 0x00, 0x00, 0x01, (byte) 0xF9, 0, 0, 0, 0 }, data.getBytes());
	}
}
