/*
 * Plain TCP version of the test server: it passes the host, the port and two fixed numbers to the
 * inherited TCP server and reports every callback on the "SocketTest" bus under TCP_SERVER. Status
 * text goes to the serverMessage topic, received bytes go to messageReceived, and errors go to
 * failure with a "[Server] " prefix. broadcastMessage relays a message to all connected workers
 * except the one whose address equals the sender's.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.server;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggsockets.connectional.ServerWorker;
import br.com.renvivia.ggatlib.ggsockets.connectional.tcp.TcpSocketServer;

import java.net.SocketAddress;

public class TcpServer extends TcpSocketServer
{
    private static final String THIS_PROVIDER = "TCP_SERVER";
    private static EventBus bus = EventBus.getEventBus("SocketTest");
    
    public TcpServer(String host, int port) {
        super(host,port, 0, 10);
    }
    
    @Override
    public void broadcastMessage(byte[] message, SocketAddress senderAddress) {
        // With a null sender every worker gets the bytes. With workers A, B and C and sender B,
        // only A and C are sent to.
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
        // The logged limits come from the inherited _config, so they match what the base server
        // holds.
        serverMessage(String.format("[Server] TCP Server initialization complete: %s [T.O = %d], [K.A = %d], [MAX = %d]", _serverSocket.getLocalSocketAddress().toString(), _config.getTimeout(), _config.getKeepAliveTime(), _config.getMaxConnections()));
        serverMessage("[Server] Waiting for connections ...");
    }

    @Override
    public void clientConnected(ServerWorker worker) {
        // The count is the size of _clients when the callback runs.
        serverMessage(String.format("[Client:%s] connected. (%d) connected clients !", worker.getAddress().toString(), _clients.size()));
    }

    @Override
    public void clientDisconnected(ServerWorker worker, SocketAddress clientAddress) {
        serverMessage(String.format("[Client:%s] disconnected. (%d) remaining clients !", worker.getAddress().toString(), _clients.size()));
    }

    @Override
    public void clientMessageReceived(byte[] message, ServerWorker worker, SocketAddress senderAddress) {
        // The log text uses the platform default charset and is trimmed, while messageReceived
        // carries the raw bytes.
        serverMessage(String.format("[Client:%s] message received: %s ", worker.getAddress().toString(), new String(message).trim()));
        bus.publish(THIS_PROVIDER, "messageReceived", new Object[] {message});

    }

    @Override
    public void serverFailed(String message) {
        // The prefix marks server-side errors on the failure topic, which the clients also publish
        // to.
        failure(new StringBuilder()
                    .append("[Server] ")
                    .append(message)
                    .toString()
               );
    }

    
    protected void serverMessage(String message){
        bus.publish(THIS_PROVIDER, "serverMessage", new Object[] {message});
    }
    
    protected void failure(String message){
        bus.publish(THIS_PROVIDER, "failure", new Object[] {message});
    }
}
