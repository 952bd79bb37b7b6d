/*
 * Plain TCP counterpart of the SSL client: it extends the inherited TCP socket client and
 * republishes each connection callback on the "SocketTest" event bus under the TCP_CLIENT tag. No
 * start method is overridden here, so connecting goes through the inherited client as it stands.
 * Readable status lines go to the clientMessage topic, while raw received bytes, disconnections
 * and failures go to the messageReceived, disconnected and failure topics.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.client;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggsockets.connectional.tcp.TcpSocketClient;

import java.io.UnsupportedEncodingException;

public class TcpClient extends TcpSocketClient
{
    private static final String THIS_PROVIDER = "TCP_CLIENT";
    private static EventBus bus = EventBus.getEventBus("SocketTest");

    //---------------------------------------------------------------------------------------------------------------------------------  
    //                  ==========  CUSTOM METHODS ==========
    //---------------------------------------------------------------------------------------------------------------------------------
    public boolean isConnected(){
        return _tcpConnection.isConnected();
    }

    //---------------------------------------------------------------------------------------------------------------------------------  
    //                  ==========  INHERITTED METHODS ==========
    //---------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void connected() {
        // Includes the peer address from the inherited _tcpConnection in the announcement.
        clientMessage(new StringBuilder()
                            .append("[Client] Successfully connected to server: ")
                            .append(_tcpConnection.getAddress())
                            .toString()
                    );
    }

    @Override
    public void disconnected() {
        clientMessage("[Client] Disconnected from server !");
        // Sent with an empty argument array after the log line, because the event itself is the
        // signal.
        bus.publish(THIS_PROVIDER, "disconnected", new Object[0]);
    }

    @Override
    public void gotMessage(byte[] message) {
        try {
            // UTF-8 support is required on every Java platform, so this catch is not expected to
            // run; the decoded text feeds only the log line.
            String msg = new String(message,"utf-8");
            clientMessage(new StringBuilder()
                                .append("[Client] Received: ")
                                .append(msg)
                                .toString()
                        );
            // Listeners get the original bytes rather than the decoded text.
            bus.publish(THIS_PROVIDER, "messageReceived", new Object[] {message});

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void failed(String message) {
        // Errors from the inherited client reach listeners only through this failure topic.
        bus.publish(THIS_PROVIDER, "failure", new Object[] {message});
    }
    
    //---------------------------------------------------------------------------------------------------------------------------------  
    //                  ==========  CUSTOM METHODS ==========
    //---------------------------------------------------------------------------------------------------------------------------------
    public void clientMessage(String message){
        bus.publish(THIS_PROVIDER, "clientMessage", new Object[] {message});
    }
}
