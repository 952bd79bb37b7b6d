/*
 * Command-line entry point that picks one demo role from the first argument and hands the rest of
 * the arguments to a matching client, server or socket-service starter. main passes args to
 * testIt, which checks the argument count for the chosen mode and exits with status -1 when too
 * few are given. Each starter parses the port with Integer.valueOf, which throws
 * NumberFormatException on non-numeric text. The TCP and SSL client starters loop reading console
 * lines and sending them while the connection stays up, and the UDP client loop sends each line as
 * a datagram to the host and port given on the command line. A blank line or end of input ends
 * every console loop.
 */
package br.com.renvivia.ggatlib.ggsockets.demo;

import br.com.renvivia.ggatlib.ggsockets.demo.client.MySslClient;
import br.com.renvivia.ggatlib.ggsockets.demo.client.MyTcpClient;
import br.com.renvivia.ggatlib.ggsockets.demo.client.MyUdpClient;
import br.com.renvivia.ggatlib.ggsockets.demo.server.MySslServer;
import br.com.renvivia.ggatlib.ggsockets.demo.server.MyTcpServer;
import br.com.renvivia.ggatlib.ggsockets.demo.server.MyUdpServer;
import br.com.renvivia.ggatlib.ggsockets.demo.service.MySslSocketService;
import br.com.renvivia.ggatlib.ggsockets.demo.service.MyTcpSocketService;
import br.com.renvivia.ggatlib.ggsockets.demo.service.MyUdpSocketService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Demo {

	/**
	 * Dispatches on the exact text of args[0]; a mode that matches no branch falls through every
	 * test and the method simply returns.
	 */
	private static void testIt(String[] args) {
		// Without a mode argument there is nothing to dispatch, so the process exits before
		// args[0] is read.
		if (args.length < 1) {
			System.out.println("Wrong number of arguments. Use either -server | ssl-server | -client | ssl-client | -udp-server | -udp-client ");
			System.exit(-1);
		}

		if (args[0].equals("-server")) {
			if(args.length < 3){
				System.out.println("Usage -server <BindAddress> <Port>");
				System.exit(-1);
			}
			startAsTcpServer(args[1], args[2]);
		}

		if (args[0].equals("-ssl-server")) {
			if(args.length < 3){
				System.out.println("Usage -ssl-server <BindAddress> <Port>");
				System.exit(-1);
			}
			startAsSslServer(args[1],args[2]);
		} else if (args[0].equals("-client")) {
			if(args.length < 3){
				System.out.println("Usage -client <Host> <Port>");
				System.exit(-1);
			}
			startAsTcpClient(args[1], args[2]);
		} else if (args[0].equals("-ssl-client")) {
			if(args.length < 3){
				System.out.println("Usage -ssl-client <Host> <Port>");
				System.exit(-1);
			}
			startAsSslClient(args[1], args[2]);
		} else if (args[0].equals("-udp-server")) {
			// The UDP server and UDP service modes take only a port, so one extra argument is
			// enough; the other modes need both an address and a port.
			if(args.length < 2){
				System.out.println("Usage -udp-server <Port>");
				System.exit(-1);
			}
			startAsUdpServer(args[1]);
		} else if (args[0].equals("-udp-client")) {
			if(args.length < 3){
				System.out.println("Usage -udp-client <Host> <Port>");
				System.exit(-1);
			}
			startAsUdpClient(args[1], args[2]);
		} else if (args[0].equals("-udp-service")) {
			if(args.length < 2){
				System.out.println("Usage -udp-service <Port>");
				System.exit(-1);
			}
			startAsUdpSocketService(args[1]);
		} else if (args[0].equals("-tcp-service")) {
			if(args.length < 3){
				System.out.println("Usage -tcp-service <BindAddress> <Port>");
				System.exit(-1);
			}
			startAsTcpSocketService(args[1], args[2]);
		}else if (args[0].equals("-ssl-service")) {
			if(args.length < 3){
				System.out.println("Usage -ssl-service <BindAddress> <Port>");
				System.exit(-1);
			}
			startAsSslSocketService(args[1], args[2]);
		}
	}

	/**
	 * The send sits at the top of the loop and uses the line read on the previous pass, so the
	 * first pass only prints the prompt; a typed line is sent once the next connection check
	 * passes.
	 */
	private static void startAsTcpClient(String host, String port) {
		MyTcpClient client = new MyTcpClient();
		client.startClient(host, Integer.valueOf(port));
		
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line = null;
		try {
			// isConnected is checked again on every pass, so a dropped connection ends the loop
			// before the pending line is sent.
			while(client.isConnected()){
				if(line != null && !line.isEmpty())
				client.sendBytes(line.getBytes());
				System.out.print("#> ");
				line = in.readLine();
				// A blank line or end of input (readLine returning null) stops the loop, which is
				// why only non-empty lines ever reach sendBytes.
				if(line == null || line.isEmpty()) break;
			};
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same read-then-send loop as the TCP client, but it runs over the SSL client, whose
	 * startClient installs its own trust manager first.
	 */
	private static void startAsSslClient(String host, String port) {
		MySslClient client = new MySslClient();
		client.startClient(host, Integer.valueOf(port));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line = null;
		try {
			while(client.isConnected()){
				if(line != null && !line.isEmpty())
				client.sendBytes(line.getBytes());
				System.out.print("#> ");
				line = in.readLine();
				if(line == null || line.isEmpty()) break;
			};
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The server class runs the whole server; this method only builds it with the bind address and
	 * the parsed port, then calls startServer.
	 */
	private static void startAsTcpServer(String host, String port) {
		MyTcpServer server = new MyTcpServer(host,Integer.valueOf(port));
		server.startServer();
	}

	private static void startAsSslServer(String host, String port) {
		MySslServer server = new MySslServer(host,Integer.valueOf(port));
		server.startServer();
	}
	
	private static void startAsUdpServer(String port) {
		MyUdpServer server = new MyUdpServer(Integer.valueOf(port));
		server.startServer();
	}

	/**
	 * The UDP client never connects, so startClient takes no address and each datagram carries the
	 * host and port instead; the loop has no connection check and runs until a blank line or end
	 * of input.
	 */
	private static void startAsUdpClient(String host, String port) {
		MyUdpClient client = new MyUdpClient();
		client.startClient();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line = null;
		try {
			while(true){
				if(line != null && !line.isEmpty()){
					// The literal command xm-search sends the fixed search payload in place of the
					// typed text.
					if("xm-search".equals(line)){
						client.sendSearchDiagram(host, Integer.valueOf(port));
					}else{
						client.sendDatagram(line.getBytes(), host, Integer.valueOf(port));
					}					
				}
				System.out.print("$> ");
				line = in.readLine();
				if(line == null || line.isEmpty()) break;
			};
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The listening message prints only after startServer returns.
	 */
	private static void startAsUdpSocketService(String port) {
		MyUdpSocketService server = new MyUdpSocketService(Integer.valueOf(port));
		server.startServer();
		System.out.println("Socket Service listening to UDP port "+port);
	}
	private static void startAsTcpSocketService(String host, String port) {
		MyTcpSocketService server = new MyTcpSocketService(host, Integer.valueOf(port));
		server.startServer();
		System.out.println("Socket Service listening to TCP port "+port);
	}
	private static void startAsSslSocketService(String host, String port) {
		MySslSocketService server = new MySslSocketService(host, Integer.valueOf(port));
		server.startServer();
		System.out.println("Socket Service listening to SSL port "+port);
	}

	public static void main(String[] args) {
		testIt(args);
	}
}
