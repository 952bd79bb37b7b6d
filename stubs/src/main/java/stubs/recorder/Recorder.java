/*
 * Stand-in for a recorder (a DVR / IP camera speaking the xmapi "DVRIP" protocol over TCP), for
 * the client's live camera view.
 */
package stubs.recorder;

import br.com.renvivia.ggatlib.ggxmapi.XMUtils;
import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;
import br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers log-in, keep-alive, channel titles, monitor claim, monitor start and stop, and log-out,
 * and streams H.264 of a generated test picture on the claimed socket while the view is open.
 * For the Device Manager it also keeps settings and does
 * upkeep ({@link Maintenance}), holds recordings ({@link Recordings}) and, on an address of its
 * own, answers the LAN device search ({@link Search}). Handlers are looked up by message id; more
 * messages are added with {@link #register}.
 *
 * Run: java stubs.recorder.Recorder [port [user [password [channels [address]]]]]  (defaults 34567
 * admin "" 4 loopback); with an address it listens there and answers the device search too.
 */
public final class Recorder {

	/** Handles one request that arrived on a connection. */
	public interface Handler {
		void handle(Recorder recorder, Connection connection, Message request) throws IOException;
	}

	/** A logged-in client: its general socket, claimed streaming sockets and running streams. */
	public static final class Session {
		final int id;
		final Connection general;
		final Map<Integer, Connection> claims = new ConcurrentHashMap<>();
		final Map<Integer, LiveStream> streams = new ConcurrentHashMap<>();

		Session(int id, Connection general) {
			this.id = id;
			this.general = general;
		}

		void stopStream(int channel) {
			LiveStream stream = streams.remove(channel);
			if (stream != null) stream.halt();
		}
	}

	private final Map<Integer, Handler> handlers = new HashMap<>();
	private final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
	private final AtomicInteger nextSessionId = new AtomicInteger(0x0A);
	private final String user;
	private final String password;
	private final int channels;
	private final TestPicture picture;
	private final Maintenance maintenance;
	private ServerSocket server;

	public Recorder(String user, String password, int channels, TestPicture picture) {
		this.user = user;
		this.password = password;
		this.channels = channels;
		this.picture = picture;
		register(MessageCode.LOGIN_REQ, Recorder::login);
		register(MessageCode.KEEPALIVE_REQ, (r, c, m) -> r.reply(c, m, r.sessionOf(m) != null ? ReturnCodes.OK : ReturnCodes.USER_NOT_LOGGED_IN, null));
		register(MessageCode.LOGOUT_REQ, Recorder::logout);
		register(MessageCode.CONFIG_CHANNELTILE_GET, Recorder::channelTitles);
		register(MessageCode.MONITOR_CLAIM, Recorder::claim);
		register(MessageCode.MONITOR_REQ, Recorder::monitor);
		maintenance = new Maintenance(this, channels);
		new Recordings(this, channels, picture);
	}

	public Maintenance maintenance() {
		return maintenance;
	}

	public void register(MessageCode code, Handler handler) {
		handlers.put(code.getValue(), handler);
	}

	/** Listens on the loopback address; port 0 picks a free one. Returns the port. */
	public int start(int port) throws IOException {
		return start(InetAddress.getLoopbackAddress(), port);
	}

	/** Listens on the given address; port 0 picks a free one. Returns the port. */
	public int start(InetAddress address, int port) throws IOException {
		server = new ServerSocket(port, 50, address);
		Thread acceptor = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					new Connection(this, socket).start();
				} catch (IOException ex) {
					// closed
				}
			}
		}, "recorder-accept");
		acceptor.start();
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
		for (Session session : sessions.values()) end(session);
	}

	void dispatch(Connection connection, Message request) throws IOException {
		Handler handler = handlers.get(request.messageId);
		if (handler == null) {
			System.out.println("[recorder] unsupported message " + request.messageId);
			reply(connection, request, ReturnCodes.ILLEGAL_REQUEST, null);
		} else {
			handler.handle(this, connection, request);
		}
	}

	/** A connection ended: its session, or the stream it carried, ends with it. */
	void closed(Connection connection) {
		if (connection.session != null) end(connection.session);
		for (Session session : sessions.values()) {
			session.claims.entrySet().removeIf(e -> {
				if (e.getValue() != connection) return false;
				session.stopStream(e.getKey());
				return true;
			});
		}
	}

	private void end(Session session) {
		sessions.remove(session.id);
		for (Integer channel : session.streams.keySet()) session.stopStream(channel);
		for (Connection claimed : session.claims.values()) claimed.close();
		session.claims.clear();
	}

	/** Replies with the request's sequence, message id + 1, Ret and the given fields. */
	public void reply(Connection connection, Message request, ReturnCodes ret, JsonObject fields) throws IOException {
		JsonObject body = fields != null ? fields : new JsonObject();
		JsonObject json = request.json();
		if (json.has("Name")) body.add("Name", json.get("Name"));
		body.addProperty("Ret", ret.getValue());
		Session session = sessionOf(request);
		int sessionId = session != null ? session.id : request.sessionId;
		if (!body.has("SessionID")) body.addProperty("SessionID", Message.formatSessionId(sessionId));
		connection.send(Message.text(sessionId, request.sequence, request.messageId + 1, body));
	}

	/** The session named by the request's SessionID (JSON, else header). */
	public Session sessionOf(Message request) {
		JsonObject json = request.json();
		int id = json.has("SessionID") ? Message.parseSessionId(json.get("SessionID").getAsString()) : request.sessionId;
		return sessions.get(id);
	}

	private void login(Connection connection, Message request) throws IOException {
		JsonObject json = request.json();
		String name = json.has("UserName") ? json.get("UserName").getAsString() : "";
		String given = json.has("PassWord") ? json.get("PassWord").getAsString() : "";
		String hash;
		try {
			hash = XMUtils.encryptPassword("", password, "MD5");
		} catch (Exception ex) {
			throw new IOException(ex);
		}
		// The client puts its own prefix before the 8-character hash.
		if (!user.equals(name) || !given.endsWith(hash)) {
			reply(connection, request, ReturnCodes.WRONG_PASSWORD_203, null);
			return;
		}
		Session session = new Session(nextSessionId.getAndIncrement(), connection);
		sessions.put(session.id, session);
		connection.session = session;
		JsonObject fields = new JsonObject();
		fields.addProperty("AliveInterval", 20);
		fields.addProperty("ChannelNum", channels);
		fields.addProperty("DeviceType", "DVR");
		fields.addProperty("ExtraChannel", 0);
		fields.addProperty("SessionID", Message.formatSessionId(session.id));
		reply(connection, request, ReturnCodes.OK, fields);
	}

	private void logout(Connection connection, Message request) throws IOException {
		Session session = sessionOf(request);
		reply(connection, request, session != null ? ReturnCodes.OK : ReturnCodes.USER_NOT_LOGGED_IN, null);
		if (session != null) end(session);
		connection.session = null;
	}

	private void channelTitles(Connection connection, Message request) throws IOException {
		if (sessionOf(request) == null) {
			reply(connection, request, ReturnCodes.USER_NOT_LOGGED_IN, null);
			return;
		}
		JsonArray titles = new JsonArray();
		for (int i = 1; i <= channels; i++) titles.add(String.format("CAM%02d", i));
		JsonObject fields = new JsonObject();
		fields.add("ChannelTitle", titles);
		reply(connection, request, ReturnCodes.OK, fields);
	}

	/** The channel of an OPMonitor request, or -1 when it names none of this recorder's. */
	private int monitorChannel(JsonObject json) {
		try {
			int channel = json.getAsJsonObject("OPMonitor").getAsJsonObject("Parameter").get("Channel").getAsInt();
			return channel >= 0 && channel < channels ? channel : -1;
		} catch (RuntimeException ex) {
			return -1;
		}
	}

	private void claim(Connection connection, Message request) throws IOException {
		Session session = sessionOf(request);
		int channel = monitorChannel(request.json());
		if (session == null || channel < 0) {
			reply(connection, request, session == null ? ReturnCodes.USER_NOT_LOGGED_IN : ReturnCodes.ILLEGAL_REQUEST, null);
			return;
		}
		session.stopStream(channel);
		session.claims.put(channel, connection);
		reply(connection, request, ReturnCodes.OK, null);
	}

	private void monitor(Connection connection, Message request) throws IOException {
		Session session = sessionOf(request);
		JsonObject json = request.json();
		int channel = monitorChannel(json);
		String action = channel < 0 ? "" : json.getAsJsonObject("OPMonitor").get("Action").getAsString();
		Connection claimed = session != null && channel >= 0 ? session.claims.get(channel) : null;
		if (session == null) {
			reply(connection, request, ReturnCodes.USER_NOT_LOGGED_IN, null);
		} else if ("Start".equals(action) && claimed != null) {
			reply(connection, request, ReturnCodes.OK, null);
			session.stopStream(channel);
			LiveStream stream = new LiveStream(picture, claimed, session.id, channel);
			session.streams.put(channel, stream);
			stream.start();
		} else if ("Stop".equals(action)) {
			session.stopStream(channel);
			reply(connection, request, ReturnCodes.OK, null);
		} else {
			reply(connection, request, ReturnCodes.ILLEGAL_REQUEST, null);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 34567;
		String user = args.length > 1 ? args[1] : "admin";
		String password = args.length > 2 ? args[2] : "";
		int channels = args.length > 3 ? Integer.parseInt(args[3]) : 4;
		InetAddress address = args.length > 4 ? InetAddress.getByName(args[4]) : InetAddress.getLoopbackAddress();
		TestPicture picture = TestPicture.generate(new File("target/recorder"), 640, 480, 25);
		Recorder recorder = new Recorder(user, password, channels, picture);
		int listening = recorder.start(address, port);
		if (!address.isLoopbackAddress()) new Search((Inet4Address) address, listening).start();
		System.out.println("[recorder] listening on " + address.getHostAddress() + ":"
				+ listening + ", user \"" + user + "\", " + channels + " channels, "
				+ picture.frames.size() + " frames of " + picture.width + "x" + picture.height + " at " + picture.fps + " fps");
	}
}
