/*
 * One connected client as the server sees it: connection, address, sending and disconnecting.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional;

import java.net.SocketAddress;

public interface ServerWorker {

   SocketConnection getConnection();
   
   SocketAddress getAddress();

   void sendBytes(final byte[] bytes);

   void disconnect();
}
