/*
 * SSL socket server for the test tool that reports its lifecycle and client activity on the
 * "SocketTest" event bus under the TCP_SERVER tag, which is the same tag TcpServer uses. The
 * constructor fixes the keystore arguments and the numeric settings passed to the inherited
 * server. The inherited server then calls serverReady, the client callbacks and serverFailed.
 * broadcastMessage walks the inherited _clients list and relays the bytes to every connected
 * worker except the sender.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.server;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggsockets.connectional.ServerWorker;
import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslSocketServer;

import java.net.SocketAddress;

public class SslServer  extends SslSocketServer
{
    private static final String THIS_PROVIDER = "TCP_SERVER";
    private static EventBus bus = EventBus.getEventBus("SocketTest");
    
    public SslServer(String host, int port)
    {
        super(host, port, 0      , 5     , "mySrvKeystore", "KEYSTORE_PASSWORD");
    }
    
    @Override
    public void broadcastMessage(byte[] message, SocketAddress senderAddress) {
        // A null senderAddress sends to every client. Otherwise the addresses are compared with
        // equals, so with clients A, B and C and B as sender, only A and C receive the bytes.
        for (ServerWorker next : _clients) {
            // — Exclude from the broadcast, the one who sent the message
            //
            if (senderAddress != null && next.getAddress().equals(senderAddress))
                continue;
            next.sendBytes(message);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------
    //                  ==========  INHERITTED METHODS ===========
    //-------------------------------------------------------------------------------------------------------------------------   
    @Override
    public void serverReady() {
        // The timeout, keep-alive and connection limit in the log are read from the inherited
        // _config, not from the constructor arguments.
        serverMessage(String.format("[Server] SSL Server initialization complete: %s [T.O = %d], [K.A = %d], [MAX = %d]", _serverSocket.getLocalSocketAddress().toString(), _config.getTimeout(), _config.getKeepAliveTime(), _config.getMaxConnections()));
        serverMessage("[Server] Waiting for connections ...");
    }

    @Override
    public void clientConnected(ServerWorker worker) {
        // The reported count is the size of _clients at the moment this callback runs.
        serverMessage(String.format("[Client:%s] connected. (%d) connected clients !", worker.getAddress().toString(), _clients.size()));
    }

    @Override
    public void clientDisconnected(ServerWorker worker, SocketAddress clientAddress) {
        serverMessage(String.format("[Client:%s] disconnected. (%d) remaining clients !", worker.getAddress().toString(), _clients.size()));
    }

    @Override
    public void clientMessageReceived(byte[] message, ServerWorker worker, SocketAddress senderAddress) {
        // Decodes with the platform default charset and trims the text for the log, while
        // subscribers to messageReceived get the untrimmed bytes.
        serverMessage(String.format("[Client:%s] message received: %s ", worker.getAddress().toString(), new String(message).trim()));
        bus.publish(THIS_PROVIDER, "messageReceived", new Object[] {message});
    }

    @Override
    public void serverFailed(String message) {
        // Adds the "[Server] " prefix so that server errors can be told apart on the shared
        // failure topic.
        failure(new StringBuilder()
                    .append("[Server] ")
                    .append(message)
                    .toString()
               );
    }

    //-------------------------------------------------------------------------------------------------------------------------
    //                  ==========  CUSTOM METHODS ===========
    //-------------------------------------------------------------------------------------------------------------------------   
    protected void serverMessage(String message){
        bus.publish(THIS_PROVIDER, "serverMessage", new Object[] {message});
    }
    
    protected void failure(String message){
        bus.publish(THIS_PROVIDER, "failure", new Object[] {message});
    }
}
