/*
 * Tests the socket library over loopback: a TCP relay server, notice of a reset client, and
 * reading a message larger than the receive buffer. It also covers the JSON service protocol with
 * its status codes, the type checks on service arguments, the SSL demo server run in a child JVM,
 * and a UDP server that sets local datagrams apart. Callbacks run on library threads, so each
 * client or server subclass puts what it gets into a BlockingQueue. The test thread then polls it
 * with a time limit, so a missing message shows up as a null and a failed assert, not a hang.
 */
package br.com.renvivia.ggatlib.ggsockets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.renvivia.ggatlib.ggsockets.connectional.ServerWorker;
import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslException;
import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslSocketClient;
import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslTrustManager;
import br.com.renvivia.ggatlib.ggsockets.connectional.tcp.TcpConnection;
import br.com.renvivia.ggatlib.ggsockets.connectional.tcp.TcpSocketClient;
import br.com.renvivia.ggatlib.ggsockets.connectionless.udp.UdpSocketClient;
import br.com.renvivia.ggatlib.ggsockets.connectionless.udp.UdpSocketServer;
import br.com.renvivia.ggatlib.ggsockets.demo.server.MyTcpServer;
import br.com.renvivia.ggatlib.ggsockets.demo.service.MyTcpSocketService;
import br.com.renvivia.ggatlib.ggsockets.service.ServiceArgument;
import br.com.renvivia.ggatlib.ggsockets.service.SocketServiceCommon;
import br.com.renvivia.ggatlib.ggsockets.service.SocketServiceRequest;
import br.com.renvivia.ggatlib.ggsockets.service.SocketServiceResponse;
import br.com.renvivia.ggatlib.ggutils.EncryptionUtils;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Principal;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SocketsTest {

	/**
	 * Binds port 0 and closes the socket, returning the port number the system chose.
	 */
	private static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Waits at most 10 s; null means nothing arrived.
	 */
	private static String next(BlockingQueue<String> queue) throws InterruptedException {
		return queue.poll(10, TimeUnit.SECONDS);
	}

	/** Sends until the other client gets it: the server takes one new connection per 200 ms. */
	private static String relayed(java.util.function.Consumer<byte[]> send, BlockingQueue<String> to, String text) throws InterruptedException {
		// Up to 20 tries of 500 ms each, so the message gets about 10 s in all to reach the other
		// client.
		String got = null;
		for (int i = 0; i < 20 && got == null; i++) {
			send.accept(text.getBytes(StandardCharsets.UTF_8));
			got = to.poll(500, TimeUnit.MILLISECONDS);
		}
		return got;
	}

	/**
	 * Keeps every received message as UTF-8 text; the connection callbacks do nothing.
	 */
	static class TcpClient extends TcpSocketClient {
		final BlockingQueue<String> got = new LinkedBlockingQueue<String>();
		public void connected() {}
		public void disconnected() {}
		public void failed(String message) {}
		public void gotMessage(byte[] bytes) { got.add(new String(bytes, StandardCharsets.UTF_8)); }
	}

	static class SslClient extends SslSocketClient {
		final BlockingQueue<String> got = new LinkedBlockingQueue<String>();
		public void connected() {}
		public void disconnected() {}
		public void failed(String message) {}
		public void gotMessage(byte[] bytes) { got.add(new String(bytes, StandardCharsets.UTF_8)); }
	}

	/**
	 * Answers every certificate trust request with true, so the clients accept the certificate
	 * from the script-made keystore.
	 */
	static class AcceptAll extends SslTrustManager {
		AcceptAll() throws SslException { super(); }
		protected boolean requestCertificateTrust(Principal principal) { return true; }
	}

	@Test
	public void tcpServerRelaysAMessageToTheOtherClients() throws Exception {
		int port = freePort();
		MyTcpServer server = new MyTcpServer("127.0.0.1", port);
		assertTrue(server.startServer());
		TcpClient sender = new TcpClient(), receiver = new TcpClient();
		try {
			assertTrue(sender.startClient("127.0.0.1", port));
			assertTrue(receiver.startClient("127.0.0.1", port));
			// The message must reach the other client only; the sender's own queue stays empty.
			assertEquals("hello tcp", relayed(sender::sendBytes, receiver.got, "hello tcp"));
			assertTrue(sender.got.isEmpty());
		} finally {
			sender.stopClient();
			receiver.stopClient();
			server.stopServer();
		}
	}

	@Test
	public void tcpServerDropsAClientWhoseConnectionWasReset() throws Exception {
		int port = freePort();
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		// The anonymous subclass turns the server's connect and disconnect callbacks into queue
		// events the test can wait for.
		MyTcpServer server = new MyTcpServer("127.0.0.1", port) {
			public void clientConnected(ServerWorker worker) { events.add("connected"); }
			public void clientDisconnected(ServerWorker worker, SocketAddress clientAddress) { events.add("disconnected"); }
		};
		assertTrue(server.startServer());
		try {
			// A plain socket, so the test controls exactly how the connection ends.
			Socket client = new Socket("127.0.0.1", port);
			assertEquals("connected", next(events));
			// A client that ends abruptly: the close resets the connection.
			client.setSoLinger(true, 0);
			client.close();
			// The server must report the reset client as disconnected within the 10 s wait.
			assertEquals("disconnected", next(events));
		} finally {
			server.stopServer();
		}
	}

	@Test
	public void aMessageLongerThanTheReceiveBufferIsReadWhole() throws Exception {
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Socket sender = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
			Socket receiver = listener.accept();
			// The 4096-byte buffer is far smaller than the 200000-byte message, so the message
			// comes in over many reads.
			receiver.setReceiveBufferSize(4096);
			TcpConnection connection = new TcpConnection(receiver);
			byte[] message = new byte[200000];
			// Each byte holds its index cut to 8 bits, so parts joined in the wrong order or lost
			// would fail the final array compare.
			for (int i = 0; i < message.length; i++) message[i] = (byte) i;
			try {
				// The write runs on its own thread because a 200000-byte write can block until the
				// reader below drains the socket.
				Thread writer = new Thread(() -> {
					try {
						sender.getOutputStream().write(message);
					} catch (IOException ex) {
						throw new RuntimeException(ex);
					}
				});
				writer.start();
				java.io.ByteArrayOutputStream got = new java.io.ByteArrayOutputStream();
				// Collects parts until the whole length has arrived; a null part fails the test at
				// once.
				while (got.size() < message.length) {
					byte[] part = connection.readBytes();
					assertNotNull(part);
					got.write(part);
				}
				writer.join();
				assertArrayEquals(message, got.toByteArray());
			} finally {
				sender.close();
				connection.close();
			}
		}
	}

	/**
	 * Sends one raw request and parses the next text received as a SocketServiceResponse. It
	 * returns null if nothing comes within 10 s.
	 */
	private static SocketServiceResponse call(TcpClient client, String request) throws Exception {
		client.sendBytes(request.getBytes(StandardCharsets.UTF_8));
		String answer = next(client.got);
		return answer == null ? null : JsonUtils.fromJson(answer, SocketServiceResponse.class);
	}

	@Test
	public void jsonConfiguredTcpSocketServiceRunsTheNamedServiceAndReportsErrors() throws Exception {
		int port = freePort();
		// The server's address, port, limits, UUID and charset all come from this JSON text.
		MyTcpSocketService service = new MyTcpSocketService("{ \"Hostname\" : \"127.0.0.1\", \"Port\" : " + port
				+ ", \"Timeout\" : 0, \"MaxConnections\" : 5, \"KeepAliveTime\" : 0, \"ServerUUID\" : \"TCP-TEST\", \"Charset\" : \"UTF-8\" }");
		assertTrue(service.startServer());
		TcpClient client = new TcpClient();
		try {
			assertTrue(client.startClient("127.0.0.1", port));
			// Each argument names its type by class name and carries its value as the object
			// Base64-encoded by EncryptionUtils, held as UTF-8 text.
			ServiceArgument name = new ServiceArgument(String.class.getName(), "name", new String(EncryptionUtils.encodeBase64Object("Ana"), StandardCharsets.UTF_8));
			ServiceArgument number = new ServiceArgument(Integer.class.getName(), "number", new String(EncryptionUtils.encodeBase64Object(7), StandardCharsets.UTF_8));
			SocketServiceResponse ok = call(client, JsonUtils.toJson(new SocketServiceRequest("client-1", "helloWorld", new ServiceArgument[] { name, number }), false));
			// Success is code 200, and the response echoes the server UUID from the JSON setup and
			// the service name asked for.
			assertEquals(200, ok.getReturnCode().intValue());
			assertEquals("TCP-TEST", ok.getServerUUID());
			assertEquals("helloWorld", ok.getServiceName());
			assertEquals("HELLO Mr. Ana with value 7", EncryptionUtils.decodeBase64Object(ok.getReturnValue().getArgumentValue()));

			// An unknown service name gives 404 and no return value.
			SocketServiceResponse missing = call(client, JsonUtils.toJson(new SocketServiceRequest("client-1", "noSuchService", new ServiceArgument[] { name }), false));
			assertEquals(404, missing.getReturnCode().intValue());
			assertNull(missing.getReturnValue());

			// Text that is not a request at all gives 400.
			assertEquals(400, call(client, "not a request").getReturnCode().intValue());
		} finally {
			client.stopClient();
			service.stopServer();
		}
	}

	/**
	 * Set only by Probe's static initializer, so it stays false as long as the Probe class is
	 * never initialized.
	 */
	static boolean probeInitialized = false;

	static class Probe {
		static { probeInitialized = true; }
	}

	@Test
	public void serviceArgumentsAreReadOnlyAsTheTypesTheServiceDeclares() throws Exception {
		// This service is never started; it is only the object whose services findService looks
		// up.
		MyTcpSocketService service = new MyTcpSocketService("127.0.0.1", 0);
		// A type that the service doesn't declare is not found, and none of its code runs.
		ServiceArgument probe = new ServiceArgument(Probe.class.getName(), "name", "");
		assertThrows(NoSuchMethodException.class, () -> SocketServiceCommon.findService(service, "helloWorld", new ServiceArgument[] { probe }));
		assertFalse(probeInitialized);

		// A value of another class than its declared type is not read.
		ServiceArgument point = new ServiceArgument(String.class.getName(), "name", new String(EncryptionUtils.encodeBase64Object(new java.awt.Point(1, 2)), StandardCharsets.UTF_8));
		assertThrows(IllegalArgumentException.class, () -> SocketServiceCommon.decodeArgumentValue(point));
	}

	/** The SSL demo server runs in its own JVM, since the default SSL context is made once per JVM. */
	@Test
	public void sslDemoServerRelaysWithTheScriptMadeKeystore() throws Exception {
		// A temp folder holds the keystore, the keytool and server output, and is removed at the
		// end.
		File dir = Files.createTempDirectory("ggsockets-ssl").toFile();
		// The script path is taken from the basedir property, or the current folder when that is
		// unset.
		Process keytool = new ProcessBuilder("sh", new File(System.getProperty("basedir", "."), "sockets-demo/make-keystore.sh").getAbsolutePath())
				.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "keytool.out")).start();
		// The keystore script must exit with 0 before the server is started.
		assertEquals(0, keytool.waitFor());
		int port = freePort();
		// A child JVM with this test's class path runs the demo SSL server, with the temp folder,
		// where the script ran, as its working folder.
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "br.com.renvivia.ggatlib.ggsockets.demo.Demo",
				"-ssl-server", "127.0.0.1", String.valueOf(port))
				.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "server.out")).start();
		SslClient sender = new SslClient(), receiver = new SslClient();
		try {
			boolean up = false;
			// Reads the server's output every 100 ms, up to 100 times (about 10 s), until it
			// reports it is waiting for connections.
			for (int i = 0; i < 100 && !up; i++) {
				Thread.sleep(100);
				up = new String(Files.readAllBytes(new File(dir, "server.out").toPath()), StandardCharsets.UTF_8).contains("Waiting for connections");
			}
			assertTrue(up);
			assertTrue(sender.startClient("127.0.0.1", port, new AcceptAll()));
			assertTrue(receiver.startClient("127.0.0.1", port, new AcceptAll()));
			assertEquals("hello ssl", relayed(sender::sendBytes, receiver.got, "hello ssl"));
		} finally {
			sender.stopClient();
			receiver.stopClient();
			// Waits for the child to end before deleting its files.
			server.destroy();
			server.waitFor();
			// Files first, then the folder, since File.delete removes only an empty folder.
			for (File f : dir.listFiles()) f.delete();
			dir.delete();
		}
	}

	/**
	 * Datagrams the server reports as received and those it reports as skipped go into separate
	 * queues, so the test can tell which path each took.
	 */
	static class UdpServer extends UdpSocketServer {
		final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
		final BlockingQueue<String> skipped = new LinkedBlockingQueue<String>();
		UdpServer(int port) { super(port); }
		public void serverReady() {}
		public void serverFailed(String message) {}
		public void datagramReceived(byte[] datagram, InetAddress clientAddress) { received.add(new String(datagram, StandardCharsets.UTF_8)); }
		public void localDatagramSkipped(byte[] datagram) { skipped.add(new String(datagram, StandardCharsets.UTF_8)); }
	}

	static class UdpClient extends UdpSocketClient {
		final BlockingQueue<String> sent = new LinkedBlockingQueue<String>();
		public void datagramSent(byte[] datagram, String host, Integer port) { sent.add(new String(datagram, StandardCharsets.UTF_8)); }
		public void failed(String message) {}
	}

	@Test
	public void udpServerSetsApartDatagramsFromThisHost() throws Exception {
		int port;
		try (java.net.DatagramSocket s = new java.net.DatagramSocket(0)) {
			port = s.getLocalPort();
		}
		UdpServer server = new UdpServer(port);
		assertTrue(server.startServer());
		UdpClient client = new UdpClient();
		try {
			assertTrue(client.startClient());
			client.sendDatagram("hello udp".getBytes(StandardCharsets.UTF_8), "127.0.0.1", port);
			assertEquals("hello udp", next(client.sent));
			// A datagram from this host must come back through the skipped callback, not the
			// received one.
			assertEquals("hello udp", next(server.skipped));
			assertTrue(server.received.isEmpty());
		} finally {
			client.stopClient();
			server.stopServer();
		}
	}
}
