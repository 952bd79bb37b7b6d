package br.com.renvivia.ggatlib.gglog;

/**
 * Instances of this interface can forward the logged contents to another locations, like terminals, consoles, network sockets, etc.
 */
public interface LogForwarder
{
	/**
	 * Sets the logger configuration used by the forwarder.
	 * @param config Logger configuration of the host application.
	 */
	public void setConfig(LoggerConfig config);
	/**
	 * Routes the message.
	 * @param message Message to be displayed.
	 */
	public void forward(String message);
}
