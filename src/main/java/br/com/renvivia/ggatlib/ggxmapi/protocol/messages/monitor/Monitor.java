/*
 * Drives a monitor session over two sockets: the general socket reached through the login session,
 * and a streaming socket given at construction. claim, start and stop each go through execute.
 * execute builds the request text in buildRequestData, sends it with the session id, parses the
 * reply as a GeneralResponse, and returns true only for the OK return code. claim uses the
 * streaming socket with the MONITOR_CLAIM message code; start and stop use the general socket with
 * MONITOR_REQ.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.monitor;

import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;
import br.com.renvivia.ggatlib.ggxmapi.enums.MonitorActions;
import br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.MessageBase;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * 
 * 
 * Class that holds and manages a monitor session
 * 
 * 
 */
public final class Monitor
extends MessageBase {
	
	//----------------------- [Private] Static Attributes ------------------------------------------
	
	/**
	 * Object used to write on app logs.
	 */
	private static XMApiLogger log = XMApiLogger.getLogger();
	
	//----------------------- [Private] Private Attributes -----------------------------------------
	
	/**
	 * Login Session
	 */
	private LoginSession _session = null;
	
	/**
	 * Socket used to streaming media
	 */
	private Socket _streamingSocket = null;
	
	/**
	 * Buffered reader over the streaming socket, made once and handed out by getInputStream.
	 * Reading the same socket through another stream would miss bytes already pulled into this
	 * buffer.
	 */
	private BufferedInputStream _in = null; 
	
	//----------------------- [Public] Constructors ------------------------------------------------
	
	/**
	 * Constructor
	 * 
	 * @param session Login session.
	 * @param streamingSocket Socket used to streaming media.
	 * @throws IOException
	 */
	public Monitor(LoginSession session,
			       Socket streamingSocket)
				   throws IOException {	
		
		_session = session;
		_streamingSocket = streamingSocket;
		// Socket.getInputStream throws IOException if the socket is closed or not connected, so
		// construction fails then. A null socket gives a NullPointerException.
		_in = new BufferedInputStream(_streamingSocket.getInputStream());
	}
	
	//----------------------- [Private] Private Methods --------------------------------------------
	
	/**
	 * Build monitor request json data.
	 * 
	 * @param action Kind of action.
	 * @param channel Requested channel.
	 * @return Request json data.
	 */
	private String buildRequestData(MonitorActions action,
			                        int channel) {

		// Only the channel varies, and the other three values are fixed for every action. For
		// channel 2 the parameter holds Channel 2, CombinMode NONE, StreamType Main, TransMode
		// TCP.
		Parameter params = new Parameter(channel,
				                         "NONE",
				                         "Main",
				                         "TCP");

		OPMonitor operation = new OPMonitor(action.getValue(), params);

		MonitorRequest request = new MonitorRequest("OPMonitor",
				                                    operation,
				                                    HexUtils.intToString(_session.getSessionId()));

       // This string form is what execute encodes as UTF-8 and sends.
       return request.toString();
	}
	
	//----------------------- [Public] Public Methods ----------------------------------------------
	
	public boolean claim(int channel) throws IOException {
		return execute(MonitorActions.MONITOR_CLAIM, MessageCode.MONITOR_CLAIM, channel, _streamingSocket);
	}
	
	public boolean start(int channel) throws IOException {
		return execute(MonitorActions.MONITOR_START, MessageCode.MONITOR_REQ, channel, _session.getGeneralSocket());
	}
	
	public boolean stop(int channel) throws IOException {
		return execute(MonitorActions.MONITOR_STOP, MessageCode.MONITOR_REQ, channel, _session.getGeneralSocket());
	}
	
	private boolean execute(MonitorActions action, MessageCode code, int channel, Socket socket) throws IOException {
		boolean retVal = false;
		// Upper-cased action name, used only to tag the error log line.
		String strAction = action.getValue().toUpperCase();		
		String data = buildRequestData(action, channel);		
		byte[] recvBytes = this.send(true,
			                         false,
			                         0,
			                         code,
			                         data.getBytes("UTF-8"),
			                         socket,
			                         _session.getSessionId());

		// A null reply skips parsing and logging, so the method returns false without a log entry.
		if (recvBytes != null) {
			GeneralResponse response = parseResponse(recvBytes, GeneralResponse.class);
			// A reply that does not parse into a response, or that carries any code other than OK,
			// is logged and yields false.
			if (response != null && response.getReturnCode() == ReturnCodes.OK.getValue()) {
				retVal = true;
			}
			else {
				log.error("<MON-MSG>", String.format("[%s]", strAction), String.format("Unable to execute. Return code is: %s",((response == null) ? "<null>" : response.getReturnCode())));
			}
		}
		return retVal;
	}
	
	//----------------------- [Getters] Public Methods ---------------------------------------------
	
	public final LoginSession getLoginSession() {
		return _session;
	}
	
	public final Socket getGeneralSocket() {
		return _session.getGeneralSocket();
	}
	
	public final Socket getStreamingSocket() {
		return _streamingSocket;
	}

	public final BufferedInputStream getInputStream() { 
		return _in; 
	}
}
