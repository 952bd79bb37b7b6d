/*
 * Talks to the camera device and drives a single-quad player. doLogin opens an authenticated
 * session with keep-alives, and startMonitor claims and starts one channel on a new socket and
 * feeds its stream to a player in quad 0. stopMonitor shuts that player down, and doLogout ends
 * the session and forgets both sessions. Calls go login, start, stop, logout; startMonitor needs a
 * login session and an initialized quad manager. The login, monitor and getter methods are
 * synchronized on the instance, and the login session is locked as well while monitor or logout
 * messages use it.
 */
package com.brivonix.giga.cftv;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;
import br.com.renvivia.ggatlib.ggui.quad.QuadLayoutFactory;
import br.com.renvivia.ggatlib.ggutils.SocketUtils;
import br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes;
import br.com.renvivia.ggatlib.ggxmapi.player.QuadPlayer;
import br.com.renvivia.ggatlib.ggxmapi.player.QuadPlayerFactory;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.Authenticator;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.monitor.Monitor;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.monitor.MonitorSession;

import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.om.SimpleDetails;
import com.brivonix.gigautil.util.Log;

import java.awt.CardLayout;
import java.awt.Color;
import java.io.IOException;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

public class CFTVControl implements Subscribable {
	
	private AugeQuadManager _quadManager = null;
	private MainFrame _mainFrame = null;
	private LoginSession _loginSession = null;
	private MonitorSession _monitorSession = null;
	private SimpleDetails _simpleDetails = null;
	private Timer _timer = null;
	private Timer _aspectTimer = null;
	private static final int QUAD_ROWS = 1;
	private static final int QUAD_COLUMNS = 1;
	/**
	 * Shared bus on which the players' streamers publish events. This object subscribes once per
	 * stream and leaves it in stopMonitor.
	 */
	private static final EventBus streamerBus = EventBus.getEventBus("StreamerEventBus");

	public CFTVControl(MainFrame mainFrame) {
		this._mainFrame = mainFrame;
		// Codecs are initialized for one player each time an instance is built.
		QuadPlayerFactory.initializeCodecs(1);
	}
	
	public void initQuadManager(SimpleDetails simpleDetails) {
		this._simpleDetails = simpleDetails;
		// The manager is built only once. Later calls only replace the details panel reference
		// that the card switch in iFrameArrived uses.
		if(_quadManager == null) {
			_quadManager = new AugeQuadManager(_mainFrame, QUAD_ROWS, QUAD_COLUMNS, new ImageIcon(getClass().getResource("/images/logoCFTV.png")), new ImageIcon(getClass().getResource("/images/loader.gif")));
			QuadLayoutFactory.relayoutQuads(_quadManager.getQuadPanel(), QUAD_ROWS, QUAD_COLUMNS);
			_simpleDetails.getPanelCFTVPlayer().removeAll();
			_simpleDetails.getPanelCFTVPlayer().add(_quadManager.getQuadPanel());
			_quadManager.getQuadPanel().setBackground(Color.WHITE);
			if(_quadManager.getQuadPanel().getPlayerPanel(0) != null) {
				_quadManager.getQuadPanel().getPlayerPanel(0).setBackgroundEnable(false);
				_quadManager.getQuadPanel().getPlayerPanel(0).setSelectionEnable(false);
				_quadManager.getQuadPanel().getPlayerPanel(0).setBorder(BorderFactory.createEmptyBorder());
			}
			_quadManager.getQuadPanel().repaint();
		}
	}

	public synchronized boolean doLogin(String ip, Integer port, String loginTokenStrng) {
		boolean retVal = false;
		// Split login string
		String[] loginParts = loginTokenStrng.split(":");
		// split drops trailing empty fields. "admin:" gives one part and so an empty password,
		// while "admin::GIGA_" gives an empty middle part. The length checks turn missing parts
		// into "".
		if (loginParts.length > 0) {
			String un = loginParts[0] == null ? "" : loginParts[0];
			String pw = loginParts.length < 2 ? "" : loginParts[1];
			String prefix = loginParts.length < 3 ? "" : loginParts[2];
			Socket authSocket = null;
			try {
				// On success the socket stays open, because the Authenticator built on it is kept
				// in the session. The finally block closes it only when login did not succeed.
				authSocket = SocketUtils.createSocket(ip, port, 5000, 10000);
				Authenticator devAuth = new Authenticator(authSocket);
				LoginResponse loginResponse = devAuth.login(un, pw, prefix, "DVRIP-Web");
				if (loginResponse != null && loginResponse.getReturnCode() == ReturnCodes.OK.getValue()) {
					_loginSession = new LoginSession(ip, port, devAuth);
					// The alive interval arrives in seconds; a reply of 20 gives keep-alives every
					// 20000 ms.
					_loginSession.startKeepAlives(TimeUnit.SECONDS.toMillis(loginResponse.getAliveInterval()));
					retVal = true;
				} else if (loginResponse != null) {
					// A non-OK reply is logged with its description. A null reply only yields
					// false, with no log.
					Log.LOGGER.error("Failed to login: " + ReturnCodes.toReturnCode(loginResponse.getReturnCode()).getDescription());
				}
			} catch (IOException ex) {
				Log.LOGGER.error("Failed to login: " + ex.getMessage());
			} finally {
				if (!retVal && authSocket != null) {
					try {
						authSocket.close();
					} catch (IOException closeEx) {
						Log.LOGGER.debug("Failed to close login socket: " + closeEx.getMessage());
					}
				}
			}
		}
		return retVal;
	}
	
	public synchronized LoginSession getLoginSession() {
		return _loginSession;
	}
	
	public synchronized AugeQuadManager getQuadManager() {
		return _quadManager;
	}
	
	public synchronized boolean doLogout() {
		boolean retVal = false;
		if (_loginSession != null && _loginSession.getAuthenticator() != null) {
			// Locking the session keeps monitor calls on it from interleaving with the logout
			// messages.
			synchronized (_loginSession) {
				try {
					Authenticator auth = _loginSession.getAuthenticator();
					if (auth != null) {
						// Keep-alives stop before the logout message so that none is sent on a
						// closing session.
						_loginSession.stopKeepAlives();
						GeneralResponse resp = auth.logout(_loginSession.getSessionId());
						if (resp != null && resp.getReturnCode() == ReturnCodes.OK.getValue()) {
							retVal = true;
						} else if (resp != null) {
							Log.LOGGER.error("Failed to logout: " + ReturnCodes.toReturnCode(resp.getReturnCode()).getDescription());
						}
					}
				} catch (IOException ex) {
					Log.LOGGER.error(ex.getMessage(), ex);
				} finally {
					// Both sessions are dropped even when logout fails or throws. getLoginSession
					// then returns null, so the connect thread will not try to tear this session
					// down again.
					_loginSession = null;
					_monitorSession = null;
				}
			}
		}
		return retVal;
	}
	
	public synchronized boolean startMonitor(String ip, Integer port, Integer channel) {
		
		boolean retVal = false;
		Socket streamingSocket = null;
		// Only quad 0 is used, so one stream at a time.
		int quadIndex = 0;
		
		// Quad index must not be negative and must be less than or equal to max quads
		boolean validIndex = quadIndex >= 0 && quadIndex <= _quadManager.getMaxQuads();
		
		// Quad index must not hold existing stream
		boolean positionOccupied = validIndex && _quadManager.getQuadPlayer(quadIndex) != null;
		
		if (validIndex && !positionOccupied) {
			try {
				streamingSocket = SocketUtils.createSocket(ip, port, 5000, 10000);
				if (streamingSocket != null && _loginSession != null && _loginSession.getAuthenticator() != null) {
					synchronized (_loginSession) {
						Monitor monitor = new Monitor(_loginSession, streamingSocket);
						if (
								channel != null && 
								monitor != null && 
								monitor.claim(channel) && 
								monitor.start(channel)) {
							// Kept so stopMonitor can later find the channel, the quad and the
							// session id.
							_monitorSession = new MonitorSession(monitor, channel, quadIndex, _loginSession.getSessionId());
							// The player reads from the monitor's input stream, so the streaming
							// socket stays open for as long as the stream runs.
							QuadPlayer quadPlayer = QuadPlayerFactory.createQuadPlayer(quadIndex,
									ip,
									channel,
									_loginSession.getSessionId(),
									_quadManager.getQuadPanel(),
									monitor.getInputStream());
							quadPlayer.setLoadingState(quadIndex, true);
							quadPlayer.startup();
							// Registering the player occupies quad 0, so another startMonitor
							// returns false until stopMonitor clears the slot.
							_quadManager.setQuadPlayer(quadIndex, quadPlayer);
							String provider = quadPlayer.getStreamer().getProviderName();
							// Subscribes this object to the "iFrameArrived" event of this stream's
							// provider, which leads to iFrameArrived being invoked.
							streamerBus.subscribe(this, provider, "iFrameArrived", "iFrameArrived");

							Log.LOGGER.debug(String.format("QUAD-%d Streaming started: %s:%d, Channel (%d) with Session Id: 0x%08X",
									quadIndex, ip, port, channel,
									_loginSession.getSessionId()));
							retVal = true;
						}
						if (!retVal) {
							Log.LOGGER.error(String.format("QUAD-%d Failed to start streamming: %s:%d, Channel (%d) with Session Id: 0x%08X",
									quadIndex, ip, port, channel,
									_loginSession.getSessionId()));
						}
					}
				}
			} catch (IOException ex) {
				Log.LOGGER.error("Failed to start streamming: " + ex.getMessage(), ex);
			} finally {
				// On any failure the socket is closed, since no monitor or player keeps it.
				if (!retVal && streamingSocket != null) {
					try {
						streamingSocket.close();
					} catch (IOException closeEx) {
						Log.LOGGER.debug("Failed to close streaming socket: " + closeEx.getMessage());
					}
				}
			}
		}
		return retVal;
	}	
	
	/**
	 * Each i-frame cancels and restarts both daemon timers. The aspect fix runs 200 ms after the
	 * latest i-frame and the switch to the "cftv" card runs 1200 ms after it, unless a newer
	 * i-frame restarts them first. Daemon timers do not keep the JVM running.
	 */
	public void iFrameArrived(){
		if( _quadManager != null && _quadManager.getQuadPlayer(0) != null ){
		
			if( _aspectTimer != null ){
				_aspectTimer.cancel();
				_aspectTimer = null;
			}
			_aspectTimer = new Timer(true);
			_aspectTimer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					if( _quadManager != null && _quadManager.getQuadPlayer(0) != null ){
						_quadManager.getQuadPlayer(0).setVideoSizeWithOriginalAspectRatio(true);
					}
				}
			}, 200);
			
			if( _timer != null ){
				_timer.cancel();
				_timer = null;
			}
			_timer = new Timer(true);
			_timer.schedule(new TimerTask() {
				@Override
				public void run() {
						((CardLayout) _simpleDetails.getStackPanel().getLayout()).show(_simpleDetails.getStackPanel(), "cftv");
				}
			}, 1200);
		}
		
	}
	
	/**
	 * Returns true whenever a monitor session with a monitor exists, even if stop reports failure
	 * or throws, because the cleanup in finally always runs. The monitor session itself is cleared
	 * only by doLogout.
	 */
	public synchronized boolean stopMonitor() {
		boolean retVal = false;
		if (_monitorSession != null) {
			Monitor monitor = _monitorSession.getMonitor();
			if (monitor != null) {
				int sessionId = _monitorSession.getSessionId();
				int channel = _monitorSession.getChannel();
				int quadIndex = _monitorSession.getQuadIndex();
				try {
					if (!monitor.stop(channel)) {
						Log.LOGGER.debug(String.format("Failed to stop streamming with session Id: 0x%08X", sessionId));
					}
				} catch (IOException ex) {
					Log.LOGGER.error(ex.getMessage(), ex);
				} finally {
					// The player is looked up by session id and channel, but quad slot is cleared
					// even when none matches.
					QuadPlayer quadPlayer = this.getQuadManager().findQuadPlayer(
							sessionId,
							channel);
					if (quadPlayer != null) {
						quadPlayer.shutdown();
					}
					_quadManager.setQuadPlayer(quadIndex, null);
					Log.LOGGER.debug(String.format("QUAD-%d Streaming stopped, Channel (%d) with Session Id: 0x%08X", quadIndex, channel, sessionId));
					// Leaving the bus stops i-frame events of the ended stream, and the pending
					// timers are cancelled so the video card is not shown after stopping.
					streamerBus.leaveAll(this);
					if (_aspectTimer != null) {
						_aspectTimer.cancel();
					}
					if (_timer != null) {
						_timer.cancel();
					}
					retVal = true;
				}
			}
		}
		return retVal;
	}

	@Override
	public String uuid() {
		// The subscriber identity on the bus is this object's hash code as text.
		return String.valueOf(this.hashCode());
	}
	
}
