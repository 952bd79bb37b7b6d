/*
 * Byte-level connection to one client, with a connected flag that can be changed apart from
 * closing the socket.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional;

import java.io.IOException;
import java.net.SocketAddress;

public interface SocketConnection {
   void writeBytes(final byte[] bytes) throws IOException;

   byte[] readBytes() throws IOException;

   SocketAddress getAddress();

   boolean isConnected();

   void setConnected(final boolean connected);

   void close() throws IOException;
}
