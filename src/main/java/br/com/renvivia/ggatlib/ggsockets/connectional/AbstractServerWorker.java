/*
 * Serves one client connection as a continuous task. The constructor stores the owner, lets the
 * subclass open _connection in initWorker, and then starts an idle countdown. call() reads
 * messages in a loop, hands each one to the owner and restarts the countdown, and sendBytes
 * restarts it as well. When the countdown expires, disconnect runs on the timer thread. That
 * closes the socket, which ends the read loop, and then the owner is told through
 * notifyDisconnection and clientDisconnected.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional;

import br.com.renvivia.ggatlib.ggthreads.ContinuousTask;
import br.com.renvivia.ggatlib.ggthreads.ExecutableTask;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public abstract class AbstractServerWorker extends ContinuousTask implements
                                                                 ServerWorker {
   // instance attributes
   protected AbstractConnectionalSocketServer<?> _owner = null;
   protected SocketConnection _connection = null;
   protected Timer _keepAliveTimer = null;
   protected volatile boolean _idleKillFlag = false;

   /**
    * Worker constructor
    * 
    * @param owner Owner Socket Server
    * @param socket
    * @throws Exception
    */
   public AbstractServerWorker(final AbstractConnectionalSocketServer<?> owner,
                               final Socket socket) throws Exception {
      _owner = owner;
      // _owner is assigned first so that initWorker can read the configuration, and initWorker
      // must set _connection because the other methods dereference it.
      initWorker(socket);
      updateActivityTimer();
   }

   // restarts the idle disconnection count-down
   protected void updateActivityTimer() {
      // Seconds become milliseconds, for example 30 becomes 30000. toMillis takes a primitive
      // long, so a null KeepAliveTime throws NullPointerException here.
      final long period = TimeUnit.SECONDS.toMillis(_owner.getConfig()
                                                          .getKeepAliveTime());

      // Any earlier countdown is cancelled, so each worker has at most one pending timer.
      if (_keepAliveTimer != null) {
         killAliveTimer();
      }

      // A period of 0 or less schedules nothing, so the client is never dropped for being idle.
      if (period > 0) {
         this._keepAliveTimer = new Timer();
         this._keepAliveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
               // The flag is set before disconnect, so the read exception caused by closing the
               // socket underneath call() is not reported as a failure. It is volatile because the
               // timer runs on its own thread.
               _idleKillFlag = true;
               disconnect();
            }
         }, period);
      }
   }

   private void killAliveTimer() {
      if (_keepAliveTimer != null) {
         _keepAliveTimer.cancel();
         _keepAliveTimer.purge();
         _keepAliveTimer = null;
      }
   }

   public Integer call() throws Exception {
      byte[] fromClient = null;
      // The loop always ends with EXECUTION_OK, whether the client left, went idle or hit a read
      // error.
      final Integer retVal = ExecutableTask.EXECUTION_OK;

      // Read timeouts and handler exceptions do not end the loop. Other I/O errors disconnect, and
      // only disconnect or close clearing the connected flag does.
      while (_connection.isConnected()) {
         try {
            // read message from client
            fromClient = _connection.readBytes();
            // A null result means the stream reached its end, so the client is disconnected.
            if (fromClient != null) {
               // notify message to owner
               _owner.clientMessageReceived(fromClient,
                                            AbstractServerWorker.this,
                                            getAddress());
               updateActivityTimer(); // restart kill switch count-down
            } else {
               this.disconnect();
            }
         } catch (Exception ex) {
            // notify error
            if (!_idleKillFlag) {
               _owner.serverFailed(String.format("Unable to read text: %s ",
                                                 ex.getMessage()));
            }
            // A read timeout only repeats the loop, and exceptions that are not IOExceptions, such
            // as those from the message handler, leave the loop running. Other I/O errors
            // disconnect the client.
            if (ex instanceof IOException && !(ex instanceof SocketTimeoutException)
                && _connection.isConnected()) {
               this.disconnect();
            }
         }
      }

      return retVal;
   }

   protected abstract void initWorker(final Socket socket) throws Exception;

   @Override
   public void sendBytes(byte[] bytes) {
      try {
         _connection.writeBytes(bytes);
         updateActivityTimer(); // restart kill switch count-down
      } catch (IOException ex) {
         _owner.serverFailed(String.format("Unable to write bytes: %s ",
                                           ex.getMessage()));
      }
   }

   @Override
   public SocketAddress getAddress() {
      return _connection.getAddress();
   }

   @Override
   public SocketConnection getConnection() {
      return _connection;
   }

   @Override
   public void disconnect() {
      if (_connection.isConnected()) {
         try {
            // The flag is cleared before closing, so the while condition in call() fails once the
            // blocked read throws.
            _connection.setConnected(false); // this will interrupt the client message
                              // reception loop
            _connection.close();
         } catch (IOException ex) {
            ex.printStackTrace();
         }
      }
      // These steps run whether or not the connection was still open, so each call to disconnect
      // cancels the timer and notifies the owner.
      killAliveTimer();
      _connection.setConnected(false);
      _owner.notifyDisconnection(this);
      _owner.clientDisconnected(AbstractServerWorker.this,
                                _connection.getAddress());
   }

   @Override
   public String toString() {
      return new StringBuilder(this.getClass().getSimpleName()).append("[ ").append(_connection.toString())
                                                               .append("] ").toString();
   }
   
   @Override
   protected void finalize() throws Throwable {
      // Closes the connection when the worker is garbage-collected.
      _connection.close();
   }
}
