/*
 * Stand-in for the client's server (which keeps the database and commands door controllers,
 * readers and fingerprint units, and is not rebuilt): SSL transport, sessions and the console.
 */
package stubs.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.vo.Operator;
import com.brivonix.gigautil.vo.Synchronize;

/**
 * Listens with SSL, answers each request {@link Package} of a connection in order (same id and
 * command), and sends pushes only while the connection has no request open and has been idle
 * for a moment, as the client drops a push that meets an open request.
 * <p>
 * {@code main [port]} starts it on the port given, or the one of {@code serverAddress.properties}
 * (1500 by default), and reads console commands from stdin. {@link #start(int)} starts it in
 * process (0 = a free port).
 */
public class StubServer {

	/** Where make-certs.sh put the key stores ({@code -Dstub.certs}, default target/certs of the project folder). */
	static final String CERTS = System.getProperty("stub.certs", "target/certs") + "/";
	static final String STOREPASS = "changeit";
	private static final long IDLE_BEFORE_PUSH_MS = 300;
	/** Prints one line per request (on when started from the command line). */
	static volatile boolean trace;

	private final ServerSocket _serverSocket;
	private final Handler _handler = new Handler(this);
	private final List<Session> _sessions = new CopyOnWriteArrayList<Session>();
	private final AtomicLong _pushIds = new AtomicLong(1);
	private final ScheduledExecutorService _timer = Executors.newSingleThreadScheduledExecutor();

	private StubServer(int port) throws Exception {
		_serverSocket = sslContext().getServerSocketFactory().createServerSocket(port);
		Thread accept = new Thread(new Runnable() {
			public void run() {
				accept();
			}
		}, "stub-server-accept");
		accept.setDaemon(true);
		accept.start();
	}

	/**
	 * Starts the server on the port (0 = a free one). The certificates come from
	 * {@code target/certs/} (made by {@code stubs/server/make-certs.sh} when missing). When this JVM
	 * has no trust store set yet, it is pointed at the client trust store made with them, so that
	 * a client started in the same JVM trusts this server.
	 */
	public static StubServer start(int port) throws Exception {
		if (System.getProperty("javax.net.ssl.trustStore") == null) {
			System.setProperty("javax.net.ssl.trustStore", new File(CERTS + "client-trust.p12").getAbsolutePath());
			System.setProperty("javax.net.ssl.trustStorePassword", STOREPASS);
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		}
		return new StubServer(port);
	}

	public int getPort() {
		return _serverSocket.getLocalPort();
	}

	public void stop() {
		try {
			_serverSocket.close();
		} catch (IOException e) {
			// already closed
		}
		for (Session s : _sessions) {
			s.close();
		}
		_timer.shutdownNow();
	}

	private static SSLContext sslContext() throws Exception {
		File keystore = new File(CERTS + "server.p12");
		if (!keystore.exists()) {
			Process p = new ProcessBuilder("sh", "stubs/server/make-certs.sh").inheritIO().start();
			if (p.waitFor() != 0 || !keystore.exists()) {
				throw new IOException("no " + keystore + " (run stubs/server/make-certs.sh in the project folder)");
			}
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(keystore);
		try {
			ks.load(in, STOREPASS.toCharArray());
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, STOREPASS.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	private void accept() {
		while (!_serverSocket.isClosed()) {
			try {
				Socket socket = _serverSocket.accept();
				socket.setKeepAlive(true);
				Session s = new Session(socket);
				_sessions.add(s);
				s.start();
			} catch (IOException e) {
				if (!_serverSocket.isClosed()) {
					System.err.println("stub server: accept failed: " + e);
				}
			}
		}
	}

	// ---------------------------------------------------------------- pushes

	/** A push with a fresh id (never a client's request id, which are 0, 21 or the time). */
	Package push(int command, Object object, boolean success, String keyMsg) {
		Package p = new Package();
		p.setId(_pushIds.getAndIncrement());
		p.setCommand(command);
		p.setObject(object);
		p.setType(success ? com.brivonix.gigautil.enumerator.TypeResponseEnum.SUCCESS
				: com.brivonix.gigautil.enumerator.TypeResponseEnum.ERROR);
		p.setKeyMsg(keyMsg);
		return p;
	}

	/** Sends the push to every logged-in session (only monitoring ones when asked). */
	void broadcast(Package push, boolean monitoringOnly) {
		for (Session s : _sessions) {
			if (s.operator != null && (s.monitoring || !monitoringOnly)) {
				s.push(push, 0);
			}
		}
	}

	void later(Runnable r, long delayMs) {
		_timer.schedule(r, delayMs, TimeUnit.MILLISECONDS);
	}

	/** The e-mails sent so far (to whom: what), e.g. the administrator's about a new client version. */
	public List<String> outbox() {
		return new ArrayList<String>(_handler.outbox);
	}

	/** The last synchronisation asked for, as the client sent it (null before any). */
	public Synchronize lastSynchronize() {
		return _handler.lastSynchronize;
	}

	/** A console line: what controllers and readers would report to the real server. */
	public String command(String line) {
		return _handler.console(line.trim().split("\\s+"));
	}

	// ---------------------------------------------------------------- one connection

	/** One client connection: a reader thread answering requests, a writer thread sending replies and pushes. */
	final class Session {
		private final Socket _socket;
		private final LinkedList<Package> _replies = new LinkedList<Package>();
		private final List<Package> _pushes = new ArrayList<Package>();
		private boolean _busy;
		private long _lastRequest;
		volatile Operator operator;
		volatile boolean monitoring;
		int enrollStep;

		Session(Socket socket) {
			_socket = socket;
		}

		void start() throws IOException {
			final ObjectOutputStream out = new ObjectOutputStream(_socket.getOutputStream());
			out.flush();
			Thread writer = new Thread(new Runnable() {
				public void run() {
					write(out);
				}
			}, "stub-server-writer");
			Thread reader = new Thread(new Runnable() {
				public void run() {
					read();
				}
			}, "stub-server-reader");
			writer.setDaemon(true);
			reader.setDaemon(true);
			writer.start();
			reader.start();
		}

		private void read() {
			try {
				ObjectInputStream in = new ObjectInputStream(_socket.getInputStream());
				while (true) {
					Package request = (Package) in.readObject();
					synchronized (this) {
						_busy = true;
					}
					Package reply = _handler.handle(this, request);
					synchronized (this) {
						_replies.add(reply);
						_busy = false;
						_lastRequest = System.currentTimeMillis();
						notifyAll();
					}
				}
			} catch (Exception e) {
				close();
			}
		}

		private void write(ObjectOutputStream out) {
			try {
				while (true) {
					Package next;
					synchronized (this) {
						long idle = System.currentTimeMillis() - _lastRequest;
						while (_replies.isEmpty() && (_pushes.isEmpty() || _busy || idle < IDLE_BEFORE_PUSH_MS)) {
							if (_socket.isClosed()) {
								return;
							}
							wait(_pushes.isEmpty() || _busy ? 1000 : IDLE_BEFORE_PUSH_MS - idle);
							idle = System.currentTimeMillis() - _lastRequest;
						}
						next = _replies.isEmpty() ? _pushes.remove(0) : _replies.removeFirst();
					}
					out.writeObject(next);
					out.flush();
					out.reset();
				}
			} catch (Exception e) {
				close();
			}
		}

		/** Queues a push, after the delay given; it leaves when the connection is idle. */
		void push(final Package p, long delayMs) {
			if (delayMs > 0) {
				later(new Runnable() {
					public void run() {
						push(p, 0);
					}
				}, delayMs);
				return;
			}
			synchronized (this) {
				_pushes.add(p);
				notifyAll();
			}
		}

		void close() {
			_sessions.remove(this);
			try {
				_socket.close();
			} catch (IOException e) {
				// already closed
			}
			synchronized (this) {
				notifyAll();
			}
		}
	}

	// ---------------------------------------------------------------- command line

	public static void main(String[] args) throws Exception {
		int port = 1500;
		if (args.length > 0) {
			port = Integer.parseInt(args[0]);
		} else if (new File("serverAddress.properties").exists()) {
			Properties p = new Properties();
			InputStream in = new FileInputStream("serverAddress.properties");
			try {
				p.load(in);
			} finally {
				in.close();
			}
			port = Integer.parseInt(p.getProperty("ipass.socket.port", "1500").trim());
		}
		StubServer server = new StubServer(port);
		trace = true;
		System.out.println("stub server listening on " + server.getPort()
				+ "; console: tag <controllerId> <model> <hexSerial> | event <controllerId> <typeId> [userNumber] [door]"
				+ " | status <controllerId> <0|1> | quit");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null) {
			if (line.trim().equals("quit")) {
				server.stop();
				return;
			}
			if (!line.trim().isEmpty()) {
				System.out.println(server.command(line));
			}
		}
		// stdin closed (started in the background): keep serving
		Thread.currentThread().join();
	}
}
