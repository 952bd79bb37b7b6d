package br.com.renvivia.ggatlib.ggxmapi.tools.sockettest;

import static br.com.renvivia.ggatlib.ggxmapi.tools.SwingDriver.edt;
import static br.com.renvivia.ggatlib.ggxmapi.tools.SwingDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The socket test tool as its main opens it: a TCP server and client and a UDP server and client,
 * each exchanging a message with a plain socket of the test.
 */
public class SocketTestDialogTest {

	private static SocketTestDialog ui;

	@BeforeClass
	public static void open() throws Exception {
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		edt(() -> {
			ui = new SocketTestDialog();
			Act_SocketTestDialog.setup(ui);
			ui.setVisible(true);
		});
	}

	@After
	public void stopAgent() throws Exception {
		edt(() -> {
			if ("Stop".equals(ui.getBtnStart().getText())) ui.getBtnStart().doClick();
			ui.getBtnClear().doClick();
		});
	}

	private static int freePort() throws Exception {
		try (ServerSocket probe = new ServerSocket(0)) {
			return probe.getLocalPort();
		}
	}

	private static void start(JRadioButton role, JRadioButton transport, int port) throws Exception {
		edt(() -> {
			role.doClick();
			transport.doClick();
			ui.getLeIpAddress().setText("127.0.0.1");
			ui.getLePort().setText(String.valueOf(port));
			ui.getBtnStart().doClick();
		});
		assertEquals("Stop", edt(() -> ui.getBtnStart().getText()));
	}

	private static void send(JRadioButton format, String text) throws Exception {
		edt(() -> {
			format.doClick();
			ui.getLeMessageToSend().setText(text);
			ui.getBtnSend().doClick();
		});
	}

	private static void waitReceived(String line) throws Exception {
		waitUntil("\"" + line + "\" in the messages", 5000, () -> edt(() -> ui.getTaReceivedMessages().getText()).contains(line));
	}

	@Test
	public void tcpServerExchangesText() throws Exception {
		int port = freePort();
		start(ui.getRbServer(), ui.getRbTcp(), port);
		try (Socket client = new Socket("127.0.0.1", port)) {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
			waitUntil("the client at the server", 5000, () -> edt(() -> ui.getLblStatusText().getText()).contains("connected"));
			client.getOutputStream().write("hello server\n".getBytes(StandardCharsets.UTF_8));
			waitReceived("R: hello server");

			send(ui.getRbAscii(), "hello client");
			assertEquals("hello client", in.readLine());
		}
	}

	@Test
	public void tcpClientSendsHexBytes() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			start(ui.getRbClient(), ui.getRbTcp(), server.getLocalPort());
			try (Socket peer = server.accept()) {
				send(ui.getRbHex(), "4142430A");
				assertEquals("ABC", new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8)).readLine());
				peer.getOutputStream().write(new byte[] { 0x01, 0x02 });
				waitReceived("R: 0x0102");
			}
		}
	}

	@Test
	public void udpServerShowsDatagrams() throws Exception {
		int port = freePort();
		start(ui.getRbServer(), ui.getRbUdp(), port);
		try (DatagramSocket peer = new DatagramSocket()) {
			byte[] data = "datagram".getBytes(StandardCharsets.UTF_8);
			peer.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
			waitReceived("R: datagram");
		}
	}

	@Test
	public void udpClientSendsDatagrams() throws Exception {
		try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			peer.setSoTimeout(5000);
			start(ui.getRbClient(), ui.getRbUdp(), peer.getLocalPort());
			send(ui.getRbAscii(), "to udp");
			DatagramPacket packet = new DatagramPacket(new byte[100], 100);
			peer.receive(packet);
			assertEquals("to udp", new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim());
		}
	}
}
