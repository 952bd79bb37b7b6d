/*
 * TCP server that logs client events and routes each message in one of two ways. If the first line
 * looks like an HTTP request line, the server answers by serving a file from the working
 * directory; any other message is relayed to the other connected clients. parseHttpRequest builds
 * a 200, 404 or 500 response, writes it to the worker that read the request and then disconnects
 * that worker. Any exception while serving becomes a 500 page that embeds the stack trace.
 */
package br.com.renvivia.ggatlib.ggsockets.demo.server;

import br.com.renvivia.ggatlib.ggsockets.connectional.ServerWorker;
import br.com.renvivia.ggatlib.ggsockets.connectional.tcp.TcpSocketServer;
import br.com.renvivia.ggatlib.ggutils.FileUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.SocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyTcpServer extends TcpSocketServer {

	public MyTcpServer(String host, int port) {
		super(host, port, 0, 5);
	}

	/**
	 * Skips the worker whose address equals the sender's, so a client never gets its own message
	 * back; a null sender reaches every client.
	 */
	protected void broadcastMessage(byte[] message, SocketAddress senderAddress) {
		for (ServerWorker next : _clients) {
			// Don't send to the sender
			if (senderAddress != null && next.getAddress().equals(senderAddress)) {
				continue;
			}
			next.sendBytes(message);
		}
	}

	@Override
	public void serverReady() {
		System.out.println("[Server] TCP Server initialization complete: " + _serverSocket.getLocalSocketAddress() + " [T.O = " + _config.getTimeout() + "], [K.A = " + _config.getKeepAliveTime() + "], [MAX = " + _config.getMaxConnections() + "]");
		System.out.println("[Server] Waiting for connections ...");
	}

	@Override
	public void clientConnected(ServerWorker worker) {
		System.out.println("[Client:" + worker.getAddress() + "] connected. (" + _clients.size() + ") connected clients !");
	}

	@Override
	public void clientDisconnected(ServerWorker worker, SocketAddress clientAddress) {
		System.out.println("[Client:" + worker.getAddress() + "] disconnected. (" + _clients.size() + ") remaining clients !");
	}

	@Override
	public void clientMessageReceived(byte[] message, ServerWorker worker, SocketAddress senderAddress) {
		try {
			String msg = new String(message, "utf-8");
			System.out.println("[Client:" + senderAddress + "] " + msg.trim());
			// The first line must be an uppercase method, a target without spaces and HTTP/x.y
			// ending in a carriage return, e.g. GET /a.html HTTP/1.1 followed by \r; a line
			// without the \r falls through to the broadcast.
			if (msg.split("\n")[0].matches("[A-Z]+ \\S+ HTTP/\\d\\.\\d\\r")) { // It only takes the GET PATH/? HTTP_PROTOCOL line
				parseHttpRequest(msg, worker);
			} else {
				broadcastMessage(msg.trim().getBytes(), senderAddress);
			}
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
	}

	private void parseHttpRequest(String httpRequestMsg, ServerWorker worker) {
		/*
		 * It may be a good practice to give simulared response times (sleep())
		 * Give the client a real impression
		 */
		String respHtml = null;
		try {
			String[] requestHeaders = httpRequestMsg.split("\n");
			// The greedy groups still split correctly because the target has no spaces; for GET
			// /a.html?x=1 HTTP/1.1\r, group 2 is /a.html?x=1 and group 3 is /1.1.
			Pattern pat = Pattern.compile("(.*) (.*) HTTP(.*)\\r");
			Matcher mat = pat.matcher(requestHeaders[0]);
			if (mat.matches() && mat.groupCount() >= 3) {
				// GET, POST
				String requestUri = mat.group(2); // URL or PATH
				String httpVersion = mat.group(3);
				String[] requestParams = requestUri.split("\\?");
				// The root path maps to index.html, and any other path loses its leading slash, so
				// /docs/a.html becomes docs/a.html, resolved against the working directory.
				String fileName = (requestParams[0].equals("/") ? "index.html" : requestParams[0].substring(1));
				// Only serve files below the working directory
				Path filePath = Paths.get(fileName).normalize();
				// Normalizing first folds a path such as docs/../../x into ../x, which the
				// startsWith test then rejects; absolute paths are rejected as well.
				boolean insideRoot = !filePath.isAbsolute() && !filePath.startsWith("..");
				if (insideRoot && Files.exists(Paths.get(fileName))) {
					String fileContents = FileUtils.readText(fileName, 0, Files.size(Paths.get(fileName)));
					// The status line reuses the client's version text, so /1.1 yields HTTP/1.1
					// 200 OK; Content-Length uses the same default-charset getBytes as the final
					// send.
					respHtml = "HTTP" + httpVersion + " 200 OK" + "\r\n" + "Content-Type: text/html" + "\r\n" + "Content-Length: " + fileContents.getBytes().length + "\r\n" + "Server: GGSocketServer" + "\r\n" + "\r\n" + fileContents + "\r\n";
				} else {
					// 404 Not Found
					String fileContents = FileUtils.readText("404.html", 0, 2048L).replace("%URL%", requestUri.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;"));
					respHtml = "HTTP" + httpVersion + " 404 Not Found" + "\r\n" + "Content-Type: text/html" + "\r\n" + "Content-Length: " + fileContents.getBytes().length + "\r\n" + "Server: GGSocketServer" + "\r\n" + "\r\n" + fileContents + "\r\n";
				}
			}
		} catch (Exception ex) {
			// 500 Internal Server Error
			String cause = getStackTrace(ex);
			String fileContents = FileUtils.readText("500.html", 0, 4096L).replace("%CAUSE%", cause);
			
			// The status line is fixed at HTTP/1.1 because the failure may come before the request
			// version was parsed.
			respHtml = "HTTP/1.1 500 Internal Server Error\r\n" + "Content-Type: text/html\r\n" + "Content-Length: " + fileContents.getBytes().length + "\r\n" + "Server: GGSocketServer" + "\r\n" + "\r\n" + fileContents + "\r\n";
		} finally {
			// No response when the request line could not be parsed
			if (respHtml != null) {
				// Sending and disconnecting sit in finally so that the 200, 404 and 500 paths
				// share one exit.
				worker.sendBytes(respHtml.getBytes());
				worker.disconnect();
			}
		}
	}

	/**
	 * Also prints the trace to standard output before returning it for the 500 page.
	 */
	private String getStackTrace(Throwable ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		String exceptionAsString = sw.toString();
		System.out.println(exceptionAsString);
		return exceptionAsString;
	}

	@Override
	public void serverFailed(String message) {
		System.err.println("[Server] " + message);
	}
}
