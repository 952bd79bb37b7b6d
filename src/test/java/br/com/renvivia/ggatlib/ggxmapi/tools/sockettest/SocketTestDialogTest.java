/*
 * Drives one SocketTestDialog, wired by Act_SocketTestDialog.setup and kept open for every test.
 * Each test picks a role and transport, starts the dialog's agent on a loopback port, and
 * exchanges bytes with a plain, SSL or datagram socket of its own. The dialog is touched only on
 * the event thread. After each test a running agent is stopped, the secure box cleared and the
 * messages emptied, so every test starts from the same state.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.sockettest;

import static br.com.renvivia.ggatlib.ggxmapi.tools.SwingDriver.answer;
import static br.com.renvivia.ggatlib.ggxmapi.tools.SwingDriver.edt;
import static br.com.renvivia.ggatlib.ggxmapi.tools.SwingDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The socket test tool as its main opens it: a TCP server and client, an SSL client and a UDP
 * server and client, each exchanging a message with a socket of the test.
 */
public class SocketTestDialogTest {

	private static SocketTestDialog ui;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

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
			// The start button reads "Stop" only while an agent runs, so the click stops it and
			// never starts one.
			if ("Stop".equals(ui.getBtnStart().getText())) ui.getBtnStart().doClick();
			ui.getChkSecure().setSelected(false);
			// Clearing the messages keeps waitReceived from matching text left by an earlier test.
			ui.getBtnClear().doClick();
		});
	}

	private static int freePort() throws Exception {
		try (ServerSocket probe = new ServerSocket(0)) {
			return probe.getLocalPort();
		}
	}

	/**
	 * The role and transport are clicked before the address and port are set, then Start. The
	 * button must read "Stop" as soon as the click returns.
	 */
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
		// Received data appears in the message area as a line starting with "R: ".
		waitUntil("\"" + line + "\" in the messages", 5000, () -> edt(() -> ui.getTaReceivedMessages().getText()).contains(line));
	}

	@Test
	public void tcpServerExchangesText() throws Exception {
		int port = freePort();
		start(ui.getRbServer(), ui.getRbTcp(), port);
		try (Socket client = new Socket("127.0.0.1", port)) {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
			// The server's status names the client only after accepting it; sending before that
			// could reach no connection.
			waitUntil("the client at the server", 5000, () -> edt(() -> ui.getLblStatusText().getText()).contains("connected"));
			client.getOutputStream().write("hello server\n".getBytes(StandardCharsets.UTF_8));
			waitReceived("R: hello server");

			send(ui.getRbAscii(), "hello client");
			assertEquals("hello client", in.readLine());
		}
	}

	@Test
	public void sslClientAsksBeforeTrustingTheServer() throws Exception {
		File keystore = new File(tmp.getRoot(), "server.p12");
		char[] password = "server-secret".toCharArray();
		// keytool makes a self-signed RSA key in a PKCS12 file, valid for one day, with common
		// name recorder.test. An exit code other than 0 fails the test, with details in
		// keytool.log.
		assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore",
				keystore.getPath(), "-storetype", "PKCS12", "-storepass", new String(password), "-alias", "server",
				"-dname", "CN=recorder.test, O=Tests", "-keyalg", "RSA", "-validity", "1").redirectErrorStream(true)
				.redirectOutput(new File(tmp.getRoot(), "keytool.log")).start().waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keystore)) {
			keys.load(in, password);
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		// The server side needs only its key; null trust managers and random source take the
		// defaults.
		context.init(managers.getKeyManagers(), null, null);

		try (ServerSocket server = context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ExecutorService peer = Executors.newSingleThreadExecutor();
			// The accept and read run on another thread, so the TLS handshake can proceed while
			// the test thread answers the dialog's trust prompt.
			Future<String> line = peer.submit(() -> {
				try (Socket client = server.accept()) {
					return new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
				}
			});
			// Queued rather than waited for, because Start opens a modal prompt asking whether to
			// trust the server's certificate.
			SwingUtilities.invokeLater(() -> {
				ui.getRbClient().doClick();
				ui.getRbTcp().doClick();
				ui.getChkSecure().setSelected(true);
				ui.getLeIpAddress().setText("127.0.0.1");
				ui.getLePort().setText(String.valueOf(server.getLocalPort()));
				ui.getBtnStart().doClick();
			});
			// The prompt must show the certificate's common name before "Yes" is pressed; only
			// then does the connection finish.
			assertTrue(answer("Yes").contains("Common Name: recorder.test"));
			waitUntil("the secure connection", 5000, () -> "Stop".equals(edt(() -> ui.getBtnStart().getText())));
			send(ui.getRbAscii(), "over tls");
			assertEquals("over tls", line.get(5, TimeUnit.SECONDS));
			peer.shutdown();
		}
	}

	@Test
	public void tcpClientSendsHexBytes() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			start(ui.getRbClient(), ui.getRbTcp(), server.getLocalPort());
			try (Socket peer = server.accept()) {
				peer.setSoTimeout(5000);
				// "4142430A" is sent as four bytes, the text ABC and a newline, so readLine
				// returns "ABC".
				send(ui.getRbHex(), "4142430A");
				assertEquals("ABC", new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8)).readLine());
				send(ui.getRbHex(), "FF01000000");
				byte[] packet = new byte[5];
				new DataInputStream(peer.getInputStream()).readFully(packet);
				assertArrayEquals(new byte[] { (byte) 0xFF, 1, 0, 0, 0 }, packet);
				// "G0" isn't valid hex, so the status reports the failed conversion instead of
				// sending.
				send(ui.getRbHex(), "G0");
				assertEquals(" Invalid conversion from Text to Hex !", edt(() -> ui.getLblStatusText().getText()));
				peer.getOutputStream().write(new byte[] { 0x01, 0x02 });
				// With hex still selected, the two received bytes are shown as 0x0102.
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
			// The display format is chosen before each datagram: first hex, then the same bytes as
			// text.
			edt(() -> ui.getRbHex().doClick());
			peer.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
			waitReceived("R: 0x646174616772616D");
			edt(() -> ui.getRbAscii().doClick());
			peer.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
			waitReceived("R: datagram");
		}
	}

	@Test
	public void udpClientSendsDatagrams() throws Exception {
		try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			// The timeout makes receive fail after five seconds instead of blocking the test
			// forever.
			peer.setSoTimeout(5000);
			start(ui.getRbClient(), ui.getRbUdp(), peer.getLocalPort());
			send(ui.getRbAscii(), "to udp");
			DatagramPacket packet = new DatagramPacket(new byte[100], 100);
			peer.receive(packet);
			assertEquals("to udp", new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim());
		}
	}
}
