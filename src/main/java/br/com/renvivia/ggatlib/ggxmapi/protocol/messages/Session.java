/*
 * Sends periodic keep-alives for one session through its Authenticator, using a Timer that
 * startKeepAlives creates and stopKeepAlives cancels. Each timer tick calls run, which sends one
 * keep-alive. A null reply stops the timer, and an IOException is published on the session event
 * bus as "sessionFailure" with the session as the source.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.Authenticator;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The Session is a TimerTask; each start schedules a fresh TimerTask that runs it, so keep-alives can
 * be started again after they are stopped.
 */
public abstract class Session extends TimerTask {

	public static final String SESSION_EVENT_BUS = "SessionEventBus";
	private static final String SESSION_PROVIDER = "SessionProvider";

	protected static final EventBus sessionBus = EventBus.getEventBus(SESSION_EVENT_BUS);
	protected static XMApiLogger log = XMApiLogger.getLogger();

	// FIELDS
	protected Authenticator _authenticator = null;

	protected Integer _sessionId = null;
	protected Long _aliveInterval = null;
	protected Timer _heartbeatTimer = null;
	protected boolean _heartbeatStarted = false;
	protected boolean _waitResponse = true;

	public Session(Integer sessionId, Authenticator authenticator) {
		_sessionId = sessionId;
		_authenticator = authenticator;
	}

	@Override
	public void run() {
		try {
			// Only IOException is caught here; any other exception thrown by the task ends the
			// Timer's thread.
			sendKeepAlive();
		} catch (IOException ex) {
			// Publish the error: [source=this, error=message]
			sessionBus.publish(SESSION_PROVIDER, "sessionFailure", this, ex.getMessage());
		}
	}

	/**
	 * @return the _sessionID
	 */
	public Integer getSessionId() {
		return _sessionId;
	}

	public String getHostAddress() {
		return _authenticator.getGeneralSocket().getInetAddress().getHostAddress();
	}

	/**
	 * @return the _aliveInterval
	 */
	public final Long getAliveInterval() {
		return _aliveInterval;
	}

	/**
	 * @param waitResponse
	 *            the _waitResponse to set
	 */
	public final void setWaitKeepAliveResponse(boolean waitResponse) {
		this._waitResponse = waitResponse;
	}

	/**
	 * Does nothing if keep-alives are already started. interval is in milliseconds, as Timer uses,
	 * and serves as both the first delay and the period.
	 */
	public void startKeepAlives(long interval) {

		if (!_heartbeatStarted) {
			_heartbeatTimer = new Timer();
			_heartbeatTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					Session.this.run();
				}
			}, interval, interval);
			_heartbeatStarted = true;
			_aliveInterval = interval;
			log.debug("<AUTH>", "[K-ALIVE]", String.format("Session [%d] Started sending keep alives every %d  [sec].",
					_sessionId, interval));
		}
	}

	public void stopKeepAlives() {

		if (_heartbeatStarted) {
			_heartbeatTimer.cancel();
			// A cancelled Timer cannot be reused, so the next start builds a new one;
			// _aliveInterval keeps its last value.
			_heartbeatTimer.purge();
			_heartbeatStarted = false;
			log.debug("<AUTH>", "[K-ALIVE]", String.format("Session [%d] Stopped sending keep alives !", _sessionId));
		}
	}

	public void sendKeepAlive() throws IOException {

		// A null result from keepAlive counts as failure. The stop then runs on the timer's own
		// thread, which Timer.cancel allows.
		if (_authenticator.keepAlive(_sessionId, _waitResponse) == null) {
			// KEEP_ALIVE FAILED
			log.debug("<AUTH>", "[K-ALIVE]", String.format("Failed to send KeepAlve to Session [%d] !", _sessionId));
			stopKeepAlives();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Ensures the timer is cancelled when the object is finalized.
		stopKeepAlives();
		System.gc();
	}
}
