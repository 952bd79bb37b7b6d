/*
 * Part of the recorder stand-in (a stand-in for an xmapi DVR / IP camera; see Recorder).
 */
package stubs.recorder;

import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;
import br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * Answers the LAN device search: a search datagram (message 1530) on UDP port 34569 gets the
 * recorder's network settings (its address, MAC, TCP port ...) back to port 34569 of the sender.
 * The client ignores datagrams from its own addresses, so this runs in a network namespace of its
 * own (stubs/recorder/netns.sh).
 */
public final class Search extends Thread {

	public static final int PORT = 34569;

	private final Inet4Address address;
	private final int tcpPort;
	private final DatagramSocket socket;

	public Search(Inet4Address address, int tcpPort) throws IOException {
		super("recorder-search");
		setDaemon(true);
		this.address = address;
		this.tcpPort = tcpPort;
		this.socket = new DatagramSocket(PORT);
	}

	/** Hex address with the first octet in the low byte, as the devices report it. */
	private String hexAddress() {
		byte[] b = address.getAddress();
		return String.format("0x%02X%02X%02X%02X", b[3] & 0xFF, b[2] & 0xFF, b[1] & 0xFF, b[0] & 0xFF);
	}

	private Message answer() {
		byte[] b = address.getAddress();
		JsonObject net = new JsonObject();
		net.addProperty("GateWay", String.format("0x%02X%02X%02X%02X", 1, b[2] & 0xFF, b[1] & 0xFF, b[0] & 0xFF));
		net.addProperty("HostIP", hexAddress());
		net.addProperty("HostName", "recorder");
		net.addProperty("HttpPort", 80);
		net.addProperty("MAC", String.format("00:12:31:%02x:%02x:%02x", b[1] & 0xFF, b[2] & 0xFF, b[3] & 0xFF));
		net.addProperty("MaxBps", 0);
		net.addProperty("MonMode", "TCP");
		net.addProperty("SN", "STANDIN0001");
		net.addProperty("SSLPort", 8443);
		net.addProperty("Submask", "0x00FFFFFF");
		net.addProperty("TCPMaxConn", 10);
		net.addProperty("TCPPort", tcpPort);
		net.addProperty("TransferPlan", "Quality");
		net.addProperty("UDPPort", 34568);
		net.addProperty("UseHSDownLoad", false);
		JsonObject body = new JsonObject();
		body.addProperty("Name", "");
		body.add("NetWork.NetCommon", net);
		body.addProperty("Ret", ReturnCodes.OK.getValue());
		body.addProperty("SessionID", Message.formatSessionId(0));
		return Message.text(0, 0, MessageCode.IPSEARCH_RSP.getValue(), body);
	}

	@Override
	public void run() {
		byte[] buffer = new byte[2048];
		while (!socket.isClosed()) {
			try {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				Message request = Message.read(new ByteArrayInputStream(packet.getData(), 0, packet.getLength()));
				if (request == null || request.messageId != MessageCode.IPSEARCH_REQ.getValue()) continue;
				byte[] reply = answer().toBytes();
				InetAddress sender = packet.getAddress();
				socket.send(new DatagramPacket(reply, reply.length, sender, PORT));
			} catch (IOException ex) {
				if (!socket.isClosed()) System.out.println("[recorder] search: " + ex.getMessage());
			}
		}
	}

	public void close() {
		socket.close();
	}
}
