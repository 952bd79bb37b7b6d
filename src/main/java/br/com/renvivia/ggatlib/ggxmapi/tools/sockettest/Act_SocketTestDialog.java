/*
 * Drives a Swing dialog for testing TCP, SSL and UDP sockets as client or server, keeping one
 * active socket agent at a time. A static singleton is built when the class loads, and setup then
 * wires the dialog's controls to it and subscribes it to the "SocketTest" event bus. User actions
 * start, stop or send through the agent. Bus events from the socket classes come back as calls to
 * the public handlers, which update the status label and the received-messages area. Whether an
 * agent is running is read from the Start/Stop button text, and toggleComponentStates keeps every
 * control in step with it.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.sockettest;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;
import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.client.SslClient;
import br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.client.TcpClient;
import br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.client.UdpClient;
import br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.server.SslServer;
import br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.server.TcpServer;
import br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.server.UdpServer;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

public abstract class Act_SocketTestDialog implements Subscribable {

	/**
	 * Sole instance, used by the static methods confirm and setup; its _ui stays null until setup
	 * runs.
	 */
	private static Act_SocketTestDialog myInstance = null;
	private static EventBus bus;
	private SocketTestDialog _ui = null;
	/**
	 * Holds one of TcpServer, SslServer, TcpClient, SslClient, UdpServer or UdpClient, or null,
	 * and callers cast it to the class that the selected mode implies; volatile makes each write
	 * visible to any thread that reads it next.
	 */
	private volatile Object _agent = null;	// Client or Server - TCP or UDP.


	static {
		bus = EventBus.getEventBus("SocketTest");
		if (myInstance == null)
			myInstance = new Act_SocketTestDialog() {};	// Anonymous class to make the abstract class non-abstract.
	}


	/**
	 * Prompts the user with a Yes/No dialog box. The dialog will be centered on the Parent view that this act is subscribed to.
	 * 
	 * @param message The message (question) to show the user.
	 * @param title The title for the dialog
	 * @return true, if the user responds 'Yes' to the prompt, false, if the user responds 'No' or the user closes the dialog.
	 */
	public static boolean confirm(String message, String title) {

		// Create the custom buttons for the dialog.
		Object[] options = {"Yes", "No"};

		// With custom options, showOptionDialog returns the index of the chosen button, so "Yes"
		// at index 0 equals YES_OPTION. "No" is the default choice, and closing the dialog returns
		// CLOSED_OPTION, so both give false.
		return JOptionPane.showOptionDialog(myInstance._ui, message, title, JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE, null, options, options[1]) == JOptionPane.YES_OPTION;
	}


	/**
	 * Subscribe the specified UI to this activity to respond to user events and handle app events.
	 * 
	 * @param ui The UI instance that this activity will respond to.
	 */
	public static void setup(SocketTestDialog ui) {

		// The UI must be stored before configureUi, since every configure step reads controls
		// through _ui.
		myInstance._ui = ui;
		myInstance.configureUi();	

		// Subscribe App Events
		bus.subscribe(myInstance, EventBus.ALL_PROVIDERS, "serverMessage", "setStatusText");
		bus.subscribe(myInstance, EventBus.ALL_PROVIDERS, "failure", "failure");
		bus.subscribe(myInstance, EventBus.ALL_PROVIDERS, "messageReceived", "messageReceived");
		bus.subscribe(myInstance, EventBus.ALL_PROVIDERS, "clientMessage", "setStatusText");
		bus.subscribe(myInstance, EventBus.ALL_PROVIDERS, "disconnected", "clientDisconnected");
		bus.subscribe(myInstance, EventBus.ALL_PROVIDERS, "datagramReceived", "datagramReceived");
	}


	private void configureUi() {

		// Configure UI.
		configureButtons();
		configureRadioButtons();
		configureLineEdits();

		_ui.getLeIpAddress().setHorizontalAlignment(SwingConstants.RIGHT);
		_ui.getLePort().setHorizontalAlignment(SwingConstants.RIGHT);
		_ui.getLblStatusConnection().setHorizontalAlignment(SwingConstants.RIGHT);
		_ui.getTaReceivedMessages().setEditable(false);

		// Starts in the stopped state: Send and the message field are disabled and Start is the
		// default button.
		toggleComponentStates(false);
	}


	private void configureButtons() {

		_ui.getBtnClose().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_ui.dispose();
				System.exit(0);	// Make sure that any thread and socket are well terminated.
			}
		});

		_ui.getBtnSend().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The mode flags are read at click time, so send follows the radio buttons as they
				// are when Send is pressed.
				boolean isServer = _ui.getRbServer().isSelected();
				boolean isTcp = _ui.getRbTcp().isSelected();
				boolean isSsl = _ui.getChkSecure().isSelected();
				String contents = _ui.getLeMessageToSend().getText();
				send(contents, _ui.getRbAscii().isSelected(), isServer, isTcp, isSsl);
			}
		});

		_ui.getBtnStart().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean isServer = _ui.getRbServer().isSelected();
				boolean isTcp = _ui.getRbTcp().isSelected();
				startStopAgent(isServer, isTcp);
			}
		});

		_ui.getBtnClear().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_ui.getTaReceivedMessages().setText("");
			}
		});
	}


	private void configureRadioButtons() {

		ActionListener hexAscListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateLabelHexText();
				_ui.getLeMessageToSend().requestFocus();
			}
		};

		_ui.getRbHex().addActionListener(hexAscListener);
		_ui.getRbAscii().addActionListener(hexAscListener);

		ActionListener serverUdpListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateUdpDiffs();
			}
		};

		_ui.getRbServer().addActionListener(serverUdpListener);
		_ui.getRbClient().addActionListener(serverUdpListener);
		_ui.getRbUdp().addActionListener(serverUdpListener);
		_ui.getRbTcp().addActionListener(serverUdpListener);
	}


	private void configureLineEdits() {

		// Clicking a field selects its whole text, so typing replaces the old value instead of
		// appending to it.
		MouseAdapter mListener = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				((JTextComponent) e.getSource()).selectAll();
			}
		};

		_ui.getLeIpAddress().addMouseListener(mListener);
		_ui.getLePort().addMouseListener(mListener);
		_ui.getLeMessageToSend().addMouseListener(mListener);
	}


	private void send(String contents, boolean isText, boolean isServer, boolean isTcp, boolean isSsl) {

		String msg = null;
		byte[] bytes = null;

		// An empty field sends nothing and leaves focus where it is, because this return skips the
		// requestFocus at the end.
		if (contents.isEmpty())
			return;

		try {
			if (isText) {
				// Text mode trims the input and adds the platform line separator, then encodes it
				// with the default charset.
				msg = contents.trim() + System.lineSeparator();
				bytes = msg.getBytes();
			} else {
				// In hex mode "0A1b" passes the check below and becomes two bytes, while "0A1" or
				// "zz" fails it and is reported as an invalid conversion. The echoed form is "0x"
				// plus the hex digits.
				bytes = HexUtils.stringToByteArray(contents);
				// Input that is not pairs of hex digits is a failed hex conversion.
				if (bytes == null || !contents.matches("([0-9A-Fa-f]{2})+"))
					throw new UnsupportedEncodingException();
				msg = "0x" + HexUtils.byteArrayToString(bytes, "", bytes.length) + System.lineSeparator();
			}

			// Agents are cast by the current radio and checkbox states. A UDP server, or a null
			// agent, falls through to the IllegalStateException, which the generic catch turns
			// into a failure message.
			if (_agent != null && isServer && isTcp) {
				if (!isSsl)
					((TcpServer) _agent).broadcastMessage(bytes, null);
				else
					((SslServer) _agent).broadcastMessage(bytes, null);
			} else if (_agent != null && !isServer && isTcp) {
				if (!isSsl)
					((TcpClient) _agent).sendBytes(bytes);
				else
					((SslClient) _agent).sendBytes(bytes);
			} else if (_agent != null && !isServer && !isTcp) {
				String address = _ui.getLeIpAddress().getText();
				// The UDP target is read from the fields on every send, so each datagram goes to
				// whatever address and port are shown at that moment.
				int port = Integer.parseInt(_ui.getLePort().getText());
				((UdpClient) _agent).sendDatagram(bytes, address, port);
			} else {
				throw new IllegalStateException("Sending is not available for this socket mode");
			}

			// Only reached when the send call returns normally. The echo goes to the status label
			// and to the messages area with the "S: " prefix.
			setStatusText( String.format("\"%s\" sent to %s socket, as %s !", msg.trim(),
					isTcp ? "TCP" : "UDP", isText ? "Text" : "Bytes") );
			_ui.getTaReceivedMessages().append("S: " + msg);
		} catch (UnsupportedEncodingException | NullPointerException | ArrayIndexOutOfBoundsException cex) {
			failure("Invalid conversion from Text to Hex !");
		} catch (Exception ex) {
			failure( String.format("Unable to send \"%s\", as %s: %s", msg, isText ? "Text" : "Bytes", ex.getMessage()) );
			ex.printStackTrace();
		}

		_ui.getLeMessageToSend().requestFocus();
		_ui.getLeMessageToSend().selectAll();
	}


	private void startStopAgent(boolean isServer, boolean isTcp) {

		boolean success = false;
		// The button text is the only record of the running state: "Stop" means an agent was
		// started.
		boolean started = _ui.getBtnStart().getText().equals("Stop");

		// The mode radios are disabled while started, so isServer and isTcp here match the values
		// used to start the agent.
		if (started) {	// If we are in a started state, this is a stop.
			if (isServer) {
				if (isTcp)
					success = stopTcpServer();
				else
					success = stopUdpServer();
			} else {
				if (isTcp)
					success = stopTcpClient();
				else
					success = stopUdpClient();
			}
		} else {	// Else, start a new server/client.
			if (isServer) {
				if (isTcp)
					success = startTcpServer();
				else
					success = startUdpServer();
			} else {
				if (isTcp)
					success = startTcpClient();
				else
					success = startUdpClient();
			}
		}

		// Only a successful start or stop flips the state. The assignment passes the new state to
		// toggleComponentStates, and a failed start leaves the controls unchanged.
		if (success)
			toggleComponentStates(started = !started);
	}


	/** starts SSL or a TCP server. */
	private boolean startTcpServer() {

		boolean retVal = false;
		String address = _ui.getLeIpAddress().getText();
		// A non-numeric port throws NumberFormatException out of this method, so no agent is
		// created and the state stays stopped.
		int port = Integer.parseInt(_ui.getLePort().getText());

		if (!_ui.getChkSecure().isSelected()) {
			_agent = new TcpServer(address, port);
			if (((TcpServer) _agent).startServer()) {
				setStatusText(String.format("TCP Server Has Started => %s:%d", address, port));
				retVal = true;
			}
		} else {
			_agent = new SslServer(address, port);
			if (((SslServer) _agent).startServer()) {
				setStatusText(String.format("SSL Server Has Started => %s:%d", address, port));
				retVal = true;
			}
		}

		return retVal;
	}


	/** stops SSL or a TCP server. */
	private boolean stopTcpServer() {

		if (_agent != null) {
			// The SSL or plain stop is chosen by the agent's runtime class, not by the checkbox,
			// which stays enabled while a TCP agent runs and may have changed since the start.
			if (!(_agent instanceof SslServer)) {
				((TcpServer) _agent).stopServer();
				setStatusText("TCP Server Has Stopped !");
			} else {
				((SslServer) _agent).stopServer();
				setStatusText("SSL Server Has Stopped !");
			}
			// Clearing the agent makes a later stop call, such as clientDisconnected after a
			// manual stop, skip the stop call and the status update.
			_agent = null;
		}

		return true;
	}


	/** starts SSL or a TCP client. */
	private boolean startTcpClient() {

		boolean retVal = false;
		String address = _ui.getLeIpAddress().getText();
		int port = Integer.parseInt(_ui.getLePort().getText());

		if (!_ui.getChkSecure().isSelected()) {
			_agent = new TcpClient();
			if (((TcpClient) _agent).startClient(address, port)) {
				setStatusText(String.format("TCP Client Has Started => %s:%d", address, port));
				retVal = true;
			}
		} else {
			_agent = new SslClient();
			if (((SslClient) _agent).startClient(address, port)) {
				setStatusText(String.format("SSL Client Has Started => %s:%d", address, port));
				retVal = true;
			}
		}

		return retVal;
	}


	/** stops SSL or a TCP client. */
	private boolean stopTcpClient() {

		if (_agent != null) {
			if (!(_agent instanceof SslClient)) {
				((TcpClient) _agent).stopClient();
				setStatusText("TCP Client Has Stopped !");
			} else {
				((SslClient) _agent).stopClient();
				setStatusText("SSL Client Has Stopped !");
			}
			_agent = null;
		}

		return true;
	}


	/** starts this UDP server. */
	private boolean startUdpServer() {

		boolean retVal = false;
		int port = Integer.parseInt(_ui.getLePort().getText());

		_agent = new UdpServer(port);
		if (((UdpServer) _agent).startServer()) {
			setStatusText(String.format("UDP Server Has Started => 0.0.0.0:%d", port));
			retVal = true;
		}

		return retVal;
	}


	/** stops this UDP server. */
	private boolean stopUdpServer() {

		// Unlike the TCP stops, the status text is set even when no agent exists.
		if (_agent != null) {
			((UdpServer) _agent).stopServer();
			_agent = null;
		}
		setStatusText("UDP Server Has Stopped !");

		return true;
	}

	/** starts this UDP client. */
	private boolean startUdpClient() {

		boolean retVal = false;

		_agent = new UdpClient();
		if (((UdpClient) _agent).startClient()) {
			setStatusText("UDP Client Has Started !");
			retVal = true;
		}

		return retVal;
	}


	/** stops this UDP client. */
	private boolean stopUdpClient() {

		setStatusText("UDP Client Has Stopped !");

		return true;
	}


	private void toggleComponentStates(boolean started) {

		updateLabelHexText();
		updateUdpDiffs();

		_ui.getBtnStart().setText(started ? "Stop" : "Start");
		// The address field is editable only when stopped, and not in UDP server mode, which takes
		// no address.
		_ui.getLeIpAddress().setEnabled(!started && (!_ui.getRbServer().isSelected() || _ui.getRbTcp().isSelected()));
		_ui.getLePort().setEnabled(!started);
		_ui.getRbServer().setEnabled(!started);
		_ui.getRbClient().setEnabled(!started);
		_ui.getRbUdp().setEnabled(!started);
		_ui.getRbTcp().setEnabled(!started);
		_ui.getLeMessageToSend().setEnabled(started);
		_ui.getBtnSend().setEnabled(started);

		if (started) {
			// Making Send the default button lets Enter in the message field send, and stopping
			// restores Start as the default.
			_ui.getRootPane().setDefaultButton(_ui.getBtnSend());
			_ui.getLeMessageToSend().requestFocus();
			String address = _ui.getLeIpAddress().getText();
			int port = Integer.parseInt(_ui.getLePort().getText());
			_ui.getLblStatusConnection().setForeground(Color.blue);
			// The label reads "Listen" for servers and "Connected" for clients, using the address
			// and port fields as they are now.
			_ui.getLblStatusConnection().setText( String.format("%s: %s:%d ",
					_ui.getRbServer().isSelected() ? "Listen" : "Connected", address, port) );
		} else {
			_ui.getRootPane().setDefaultButton(_ui.getBtnStart());
			_ui.getLblStatusConnection().setForeground(Color.black);
			_ui.getLblStatusConnection().setText("Not Connected ! ");
			_ui.getLeMessageToSend().setText("");
		}
	}


	// Event Handlers

	public void updateLabelHexText() {
		// Only relabels the message field; the bytes already in the messages area are not redrawn.
		_ui.getLblHexAsc().setText(_ui.getRbHex().isSelected() ? "Bytes:" : "Text:");
	}


	public void updateUdpDiffs() {
		boolean isServer = _ui.getRbServer().isSelected();
		boolean isTcp = _ui.getRbTcp().isSelected();
		// Same rule as toggleComponentStates for the address field, but without the started check.
		// The SSL checkbox is only meaningful for TCP.
		_ui.getLeIpAddress().setEnabled(!isServer || isTcp);
		_ui.getChkSecure().setEnabled(isTcp);
	}


	public void messageReceived(byte[] bytes) {

		// Empty payloads are dropped. In hex mode a line separator is appended, while text mode
		// appends the raw decoded string, so lines break only where the received bytes contain
		// one.
		if (bytes.length == 0)
			return;

		boolean isHex = _ui.getRbHex().isSelected();
		_ui.getTaReceivedMessages().append("R: " + (isHex ?
				"0x" + HexUtils.byteArrayToString(bytes, "", bytes.length) + System.lineSeparator() :
					new String(bytes)) );
	}


	/**
	 * The sender address is not shown. Hex mode shows the bytes as hex, as messageReceived does.
	 */
	public void datagramReceived(byte[] bytes, InetAddress senderAddress) {

		if (bytes.length == 0)
			return;

		// Unlike messageReceived, a line separator is appended in both modes, since datagrams are
		// shown one per line.
		_ui.getTaReceivedMessages().append("R: " + (_ui.getRbHex().isSelected() ?
				"0x" + HexUtils.byteArrayToString(bytes, "", bytes.length) : new String(bytes)) + System.lineSeparator());
	}


	public void clientDisconnected() {

		// Releases the TCP or SSL client and returns the controls to the stopped state so a new
		// start is possible.
		stopTcpClient();
		toggleComponentStates(false);
	}


	public void setStatusText(String text) {

		if (text.isEmpty())
			return;

		// Messages over 87 characters keep only their last 86, prefixed with "...": a
		// 100-character text shows "..." plus characters 14 to 99. The full text still goes to
		// standard output.
		String fmtText = (text.length() > 87 ? "..." + text.subSequence(text.length() - 86, text.length()) : text);

		_ui.getLblStatusText().setForeground(Color.black);
		_ui.getLblStatusText().setText(" " + fmtText);

		System.out.println(text);
	}


	public void failure(String message) {

		if (message.isEmpty())
			return;

		// Uses the same truncation as setStatusText but shows the text in red, and prints the full
		// message to standard error.
		String fmtMsg = (message.length() > 87 ? "..." + message.subSequence(message.length() - 86, message.length()) : message);

		_ui.getLblStatusText().setForeground(Color.red);
		_ui.getLblStatusText().setText(" " + fmtMsg);

		System.err.println(message);
	}


	public String uuid() {

		// The identity hash code as a string serves as this subscriber's identifier on the bus.
		return String.valueOf(this.hashCode());
	}
}
