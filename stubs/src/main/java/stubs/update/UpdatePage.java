/*
 * Stand-in for the web page that names the client's latest version (the setting
 * ipass.url.check.update), which is not on this machine: the JDK's HTTP server, on the loopback
 * address, serving that page for the version it is given.
 */
package stubs.update;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves, at one path, a page whose heading names the latest version ({@code <h2 align="center">Última
 * Versão 1.10</h2>}, the number as given, e.g. with two decimals); other paths get 404.
 * <p>
 * {@code main [version]} reads the URL from {@code ipass.properties} of the current folder (the
 * client's working folder) and serves there; the version defaults to the one of that file
 * ({@code ipass.version}), i.e. the client is up to date. {@link #start(int, String, String)}
 * starts it in process (port 0 = a free port).
 */
public class UpdatePage {

	private final HttpServer _server;
	private volatile String _latest;

	private UpdatePage(int port, final String path, String latest) throws IOException {
		_latest = latest;
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				boolean found = exchange.getRequestURI().getPath().equals(path);
				byte[] body = (found ? "<html><head><title>Giga</title></head><body><h2 align=\"center\">\u00daltima Vers\u00e3o "
						+ _latest + "</h2></body></html>" : "<html><body>not found</body></html>").getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
				exchange.sendResponseHeaders(found ? 200 : 404, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		_server.start();
	}

	public static UpdatePage start(int port, String path, String latest) throws IOException {
		return new UpdatePage(port, path, latest);
	}

	public int getPort() {
		return _server.getAddress().getPort();
	}

	/** The version the page names from now on. */
	public void setLatest(String latest) {
		_latest = latest;
	}

	public void stop() {
		_server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		Properties p = new Properties();
		InputStream in = new FileInputStream("ipass.properties");
		try {
			p.load(in);
		} finally {
			in.close();
		}
		URL url = new URL(p.getProperty("ipass.url.check.update"));
		String latest = args.length > 0 ? args[0] : p.getProperty("ipass.version").split(" ")[1];
		start(url.getPort() < 0 ? url.getDefaultPort() : url.getPort(), url.getPath(), latest);
		System.out.println("update page at " + url + ", latest version " + latest);
	}
}
