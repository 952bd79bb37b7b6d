/*
 * Connectionless client that only reports on its own activity: after the inherited UDP client
 * sends a datagram, datagramSent publishes a readable record of it. Failures go out on the failure
 * topic. Both are published on the "SocketTest" bus under UDP_CLIENT.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.client;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggsockets.connectionless.udp.UdpSocketClient;

import java.io.UnsupportedEncodingException;

public class UdpClient extends UdpSocketClient
{
    private static final String THIS_PROVIDER = "UDP_CLIENT";
    private static EventBus bus = EventBus.getEventBus("SocketTest");

    //---------------------------------------------------------------------------------------------------------------------------------
    //                  ==========  INHERITTED METHODS ==========
    //---------------------------------------------------------------------------------------------------------------------------------    
    @Override
    public void datagramSent(byte[] datagram, String host, Integer port) {
        try {
            // The decoded text is trimmed before logging, so sending "hi\n" to localhost port 5000
            // is logged as "[Datagram] Sent to host localhost/5000: hi".
            String msg = new String(datagram,"utf-8");
            clientMessage(new StringBuilder()
                .append("[Datagram] Sent to host ")
                .append(host)
                .append("/")
                .append(port)
                .append(": ")
                .append(msg.trim())
                .toString()
            );

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            // A decoding error is printed and also published as a failure, so listeners on the
            // failure topic see it.
            failed(ex.getMessage());
        }
    }

    @Override
    public void failed(String message) {
        bus.publish(THIS_PROVIDER, "failure", new Object[] {message});
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    //                  ==========  CUSTOM METHODS ==========
    //---------------------------------------------------------------------------------------------------------------------------------    
    public void clientMessage(String message){
        bus.publish(THIS_PROVIDER, "clientMessage", new Object[] {message});
    }
}
