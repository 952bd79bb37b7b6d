package br.com.renvivia.ggatlib.ggsockets.connectional;

import java.net.SocketAddress;

public interface ConnectionalServerActions {
   /**
    * Listening socket is successfully assigned to a local port and ready to serve
    */
   void serverReady();

   /**
    * Called with the worker that serves the new client.
    */
   void clientConnected(ServerWorker worker);

   /**
    * AbstractServerWorker.disconnect may raise this more than once for one worker.
    */
   void clientDisconnected(ServerWorker worker,
                           SocketAddress clientAddress);

   void clientMessageReceived(byte[] messageAsBytes,
                       ServerWorker worker,
                       SocketAddress clientAddress);
   
   void serverFailed(String message);
}
