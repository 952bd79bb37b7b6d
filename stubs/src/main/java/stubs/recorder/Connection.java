/*
 * Part of the recorder stand-in (a stand-in for an xmapi DVR / IP camera; see Recorder).
 */
package stubs.recorder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One client connection: reads messages and hands each to the recorder. The first connection of
 * a client is its general socket; a second one becomes a streaming socket when it claims a
 * channel.
 */
public final class Connection extends Thread {

	private final Recorder recorder;
	private final Socket socket;
	private final OutputStream out;
	/** The session whose general socket this is, once logged in. */
	Recorder.Session session;

	Connection(Recorder recorder, Socket socket) throws IOException {
		super("recorder-connection-" + socket.getPort());
		setDaemon(true);
		this.recorder = recorder;
		this.socket = socket;
		this.out = socket.getOutputStream();
	}

	/** Sends a message; replies and media never interleave on one socket. */
	public void send(Message message) throws IOException {
		synchronized (out) {
			message.writeTo(out);
		}
	}

	void close() {
		try {
			socket.close();
		} catch (IOException ex) {
			// already closed
		}
	}

	@Override
	public void run() {
		try {
			InputStream in = new BufferedInputStream(socket.getInputStream());
			Message request;
			while ((request = Message.read(in)) != null) {
				recorder.dispatch(this, request);
			}
		} catch (IOException ex) {
			System.out.println("[recorder] connection " + socket.getPort() + " closed: " + ex.getMessage());
		} finally {
			close();
			recorder.closed(this);
		}
	}
}
