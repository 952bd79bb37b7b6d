/*
 * UDP listener for the test tool on a given port, reporting on the "SocketTest" bus under
 * TCP_SERVER, the tag the other two servers use as well. Received datagrams are not logged as
 * text; they are published on datagramReceived together with the sender address. Datagrams that
 * the inherited server passes to localDatagramSkipped are logged as a hex dump and then published
 * on datagramReceived too, with the socket's own address as sender, so subscribers get both kinds
 * through one topic.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.server;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggsockets.connectionless.udp.UdpSocketServer;
import br.com.renvivia.ggatlib.ggutils.HexUtils;

import java.net.InetAddress;

public class UdpServer extends UdpSocketServer
{
    private static final String THIS_PROVIDER = "TCP_SERVER";
    private static EventBus bus = EventBus.getEventBus("SocketTest");

    //-------------------------------------------------------------------------------------------------------------------------
    //                  ==========  CONSTRUCTORS ===========
    //-------------------------------------------------------------------------------------------------------------------------
    public UdpServer(int port)
    {
        super(port);
    }

    //-------------------------------------------------------------------------------------------------------------------------
    //                  ==========  INHERITTED METHODS ===========
    //-------------------------------------------------------------------------------------------------------------------------
    @Override
    public void serverReady() {
        serverMessage(new StringBuilder()
            .append("[Server] UDP Server initialization complete: ")
            .append(_serverSocket.getLocalSocketAddress())
            .toString());
        serverMessage("[Server] Waiting for datagrams ...");
    }

    @Override
    public void datagramReceived(byte[] datagram, InetAddress senderAddress) {
        // The argument array is {bytes, sender InetAddress}, and subscribers read the values in
        // that order.
        bus.publish(THIS_PROVIDER, "datagramReceived", new Object[] {datagram,senderAddress});
    }

    @Override
    public void serverFailed(String message) {
        // Adds the "[Server] " prefix before the error goes to the failure topic.
        failure(new StringBuilder()
                    .append("[Server] ")
                    .append(message)
                    .toString()
               );
    }

    @Override
    public void localDatagramSkipped(byte[] datagram) {
        // These datagrams are logged as hex through HexUtils rather than as decoded text.
        serverMessage(new StringBuilder()
            .append("Self datagram received: ")
            .append(HexUtils.byteArrayToString(datagram, " ", 20))
            .toString());
        // Published after the log line, with the server socket's own address in second place, so
        // the array has the same shape as in datagramReceived.
        bus.publish(THIS_PROVIDER, "datagramReceived", new Object[] {datagram,_serverSocket.getInetAddress()});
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
