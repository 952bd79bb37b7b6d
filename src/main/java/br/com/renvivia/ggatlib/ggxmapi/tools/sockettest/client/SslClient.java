/*
 * Runs an SSL socket client for the socket test tool and turns each connection callback into an
 * event on the "SocketTest" bus under the SSL_CLIENT tag. startClient builds a CustomTrustManager
 * and hands it to the inherited startClient, so a certificate that needs a decision during the
 * handshake is shown to the user in a confirmation dialog. After that, the inherited code drives
 * connected, gotMessage, disconnected and failed. Each of these publishes readable text on the
 * clientMessage topic or data on the messageReceived, disconnected or failure topics.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.client;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslException;
import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslSocketClient;
import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslTrustManager;
import br.com.renvivia.ggatlib.ggxmapi.tools.sockettest.Act_SocketTestDialog;

import java.io.UnsupportedEncodingException;
import java.security.Principal;

public class SslClient extends SslSocketClient
{
    private static final String THIS_PROVIDER = "SSL_CLIENT";
    /**
     * Looked up by the name "SocketTest", the same name every class in this tool uses, so
     * listeners subscribed under that name receive this client's events.
     */
    private static EventBus bus = EventBus.getEventBus("SocketTest");
    
    /**
     * Trust manager that overrides only requestCertificateTrust, so the decision on an unknown
     * certificate is put to the user.
     */
    class CustomTrustManager extends SslTrustManager
    {
        public CustomTrustManager() throws SslException {}
        
        /**
         * Builds a readable prompt from the certificate principal and returns the user's answer as
         * the trust decision. The ", " split runs first, then each attribute key is swapped for a
         * label, so "CN=host, O=Org, C=BR" is shown as three lines: "Common Name: host",
         * "Organization: Org" and "Country: BR". replaceAll treats each pattern as a regex, but
         * none of them holds a metacharacter, so each one matches literally.
         */
        @Override
        protected boolean requestCertificateTrust(Principal certificate)
        {
            // Do Something to warn that this certificate needs to be
            // trusted
            //
            String fmtMsg = new StringBuilder()
                                .append("Do you trust the following certificate ?")
                                .append(System.lineSeparator())
                                .append(System.lineSeparator())
                                .append(certificate.toString()
                                .replaceAll(", ",System.lineSeparator())
                                .replaceAll("CN=","Common Name: ")
                                .replaceAll("OU=","Organizational Unit: ")
                                .replaceAll("O=","Organization: ")
                                .replaceAll("L=","Locality: ")
                                .replaceAll("ST=","State: ")
                                .replaceAll("C=","Country: ")
                                .replaceAll("SERIALNUMBER=","Serial Number: "))
                                .append(System.lineSeparator())
                                .toString();
            // return whether or not we trust this certificate and will want
            // to continue the connection.
            return Act_SocketTestDialog.confirm(
                fmtMsg, "Security Request");
        }
    }
    

    //---------------------------------------------------------------------------------------------------------------------------------  
    //                  ==========  START CLIENT METHODS ==========
    //---------------------------------------------------------------------------------------------------------------------------------
    public boolean startClient(String host, int port)
    {
        // Ends up holding the inherited startClient result, or false when an SslException is
        // thrown.
        boolean retVal = true;

        // We must create a SslTrustManager for the client, in order
        // to control which certificates to trust (wich ones to accept)
        // when establishing the connection.
        //
        SslClient.CustomTrustManager myManager = null;
        try {
            // A new trust manager is created on every call and passed into the inherited start,
            // which is how the dialog override comes into play for this connection.
            myManager = new SslClient.CustomTrustManager();
            retVal = super.startClient(host, port, myManager);
        } catch (SslException ex) {
            // Start errors go to listeners on the same failure topic as other errors, with the
            // exception text appended after the fixed prefix.
            failed(new StringBuilder()
                            .append("Unable to start SSL client ")
                            .append(ex.getMessage())
                            .toString()
                    );
            retVal = false;
        }  
        return retVal;
    }
    
    public boolean isConnected(){
        return _sslConnection.isConnected();
    }
    
    //---------------------------------------------------------------------------------------------------------------------------------  
    //                  ==========  INHERITTED METHODS ==========
    //---------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void connected() {
        // The log line includes the peer address read from the inherited connection object.
        clientMessage(new StringBuilder()
                            .append("[Client] Successfully connected to the secure server: ")
                            .append(_sslConnection.getAddress())
                            .toString()
                    );
    }

    @Override
    public void disconnected() {
        clientMessage("[Client] Disconnected from server !");
        // Published after the log line, with an empty argument array, because the event itself is
        // the whole signal.
        bus.publish(THIS_PROVIDER, "disconnected", new Object[0]);
    }

    @Override
    public void gotMessage(byte[] message) {
        try {
            // Every Java platform must support UTF-8, so the catch below is not expected to run;
            // the decoded text is used only for the log line.
            String msg = new String(message,"utf-8");
            clientMessage(new StringBuilder()
                                .append("[Client] Received: ")
                                .append(msg)
                                .toString()
                        );
            // Subscribers receive the original bytes, not the decoded string.
            bus.publish(THIS_PROVIDER, "messageReceived", new Object[] {message});

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void failed(String message) {
        // Used both by the inherited client and by startClient to report its own start errors.
        bus.publish(THIS_PROVIDER, "failure", new Object[] {message});
    }
    
    //---------------------------------------------------------------------------------------------------------------------------------  
    //                  ==========  CUSTOM METHODS ==========
    //---------------------------------------------------------------------------------------------------------------------------------
    public void clientMessage(String message){
        // Every readable status line from this client goes out on the clientMessage topic.
        bus.publish(THIS_PROVIDER, "clientMessage", new Object[] {message});
    }
}
