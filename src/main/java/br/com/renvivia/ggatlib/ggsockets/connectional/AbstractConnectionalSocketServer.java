/*
 * Runs a socket server as a monitored thread whose concrete class supplies initServer and
 * notifyDisconnection. startServer runs initServer first, then resumes the thread on success or
 * kills it on failure. stopServer closes each client connection in _clients, clears the list,
 * kills the thread and closes the listening socket through finalize. The configuration comes
 * either from a JSON string through JsonUtils or from setConfig.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional;

import br.com.renvivia.ggatlib.ggsockets.ServerConfig;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggthreads.ThreadPool;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Stack;

public abstract class AbstractConnectionalSocketServer<T extends ServerWorker>
   extends
      MonitoredThread implements ConnectionalServerActions {
   // instance attributes
   protected ServerConfig _config = null;
   protected ThreadPool _pool = null;
   protected ServerSocket _serverSocket = null;
   protected Stack<T> _clients = null;

   protected AbstractConnectionalSocketServer() {
      // The thread name is the simple name of this abstract class, so every subclass gets the same
      // thread name.
      super(AbstractConnectionalSocketServer.class.getSimpleName());
   }

   protected AbstractConnectionalSocketServer(final String serverConfig) {
      this();
      // The JSON keys must match ServerConfig's serialized names, for example "Port" and
      // "KeepAliveTime".
      this._config = JsonUtils.fromJson(serverConfig,
                                                       ServerConfig.class);
   }

   protected abstract boolean initServer();

   public boolean startServer() {
      boolean retVal = false;
      // initServer has to succeed before resumeThread, because the thread loop relies on what it
      // sets up.
      if (initServer()) {
         resumeThread();
         retVal = true;
      } else {
         killThread();
      }

      return retVal;
   }

   /**
    * Both _clients and _serverSocket are used without null checks, so initServer must have
    * assigned them before this runs.
    */
   public void stopServer() {
      // close all connections (over a copy: each closed worker removes itself from _clients)
      for (final ServerWorker next : new ArrayList<T>(_clients)) {
         try {
            // A failed close is reported, and the loop goes on with the remaining clients.
            next.getConnection().close();
         } catch (IOException ex) {
            serverFailed(String.format("Could not close socket \"%s\" => %s",
                                       next.getConnection(),
                                       ex.getMessage()));
         }
      }
      // clear connections list
      _clients.clear();
      // stop worker thread
      killThread();
      // stop worker service
      finalize();
   }

   public ServerConfig getConfig() {
      return _config;
   }

   public void setConfig(ServerConfig config) {
      this._config = config;
   }

   protected abstract void notifyDisconnection(ServerWorker worker);

   /**
    * Sends a message to the connected clients except the sender (null: to all). Servers that
    * relay messages override it; by default nothing is sent.
    */
   protected void broadcastMessage(byte[] message, SocketAddress senderAddress) {
   }

   @Override
   protected void finalize() {
      try {
         // When the listening socket fails to close, the failure is reported and the whole JVM
         // exits with status -1.
         _serverSocket.close();
      } catch (IOException e) {
         serverFailed("Could not close the server socket !");
         System.exit(-1);
      }
   }
}
