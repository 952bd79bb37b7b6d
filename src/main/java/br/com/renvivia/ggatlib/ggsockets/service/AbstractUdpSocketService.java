/*
 * Serves named method calls over UDP datagrams. A datagram reaches datagramReceived along with its
 * sender's address, and parseRequest clears _request. validateRequest decodes the bytes through
 * SocketServiceCommon.createString and parses them as a JSON SocketServiceRequest tagged with that
 * address. processRequest finds the method with findService and runs it through the subclass's
 * invokeService. sendResponse replies with sendDatagram to the address stored in _request, so each
 * reply goes back to the sender of the current request.
 */
package br.com.renvivia.ggatlib.ggsockets.service;

import br.com.renvivia.ggatlib.ggsockets.connectionless.udp.UdpSocketServer;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import java.lang.reflect.Method;
import java.net.InetAddress;

public abstract class AbstractUdpSocketService extends UdpSocketServer {

    /**
     * Holds the current request. Its sender address is where sendResponse sends the reply
     * datagram.
     */
    protected SocketServiceRequest _request = null;
    
    /**
     * Creates this service
     * @param port - UDP port
     * @param charset - data encoding charset
     */    
    public AbstractUdpSocketService(int port, String charset) {
        // uuid() runs before subclass fields exist, so it must not depend on them. Only the port
        // and charset are set; other ServerConfig settings keep their defaults.
        _config = new ServiceConfig(uuid(), port, charset);
    }
    
    /**
     * Creates this service
     * @param port - UDP port
     */
    public AbstractUdpSocketService(int port) {
        this(port, ServiceConfig.DEFAULT_CHARSET);
    }
    
    /**
     * Creates this service reading the configuration file
     * @param serverConfig
     */
    public AbstractUdpSocketService(String serverConfig) {
        // Read as a ServiceConfig (with "ServerUUID" and "Charset"), which the request handling uses.
        _config = JsonUtils.fromJson(serverConfig, ServiceConfig.class);
    }
    
    
    protected abstract Object invokeService(Method service, ServiceArgument[] serviceArguments);
    protected abstract String uuid();
    
    @Override
    public void serverReady() {
        //DO NOTHING !!! 
    }

    @Override
    public void datagramReceived(byte[] requestBytes, InetAddress senderAddress) {
        parseRequest(requestBytes, senderAddress);
    }
    
    /**
     * Datagrams that UdpSocketServer reports as skipped get no reply.
     */
    @Override
    public void localDatagramSkipped(byte[] datagram) {
        //DO NOTHING !!! 
    }    
    
    @Override
    public void serverFailed(String message) {
        System.err.println(message);
    }
    
    protected void parseRequest(byte[] requestBytes, InetAddress senderAddress) {
        _request = null;
        if (validateRequest(requestBytes, senderAddress)) {
            processRequest();
        }
    }
    
    protected boolean validateRequest(byte[] requestBytes, InetAddress senderAddress) {
        boolean retVal = false;
        String requestStr = null;
        try {
            // The bytes are decoded through SocketServiceCommon.createString with the config
            // rather than through ServiceConfig.createString.
            requestStr = SocketServiceCommon.createString(_config, requestBytes);
            _request = JsonUtils.fromJson(requestStr, SocketServiceRequest.class);
            _request.setSenderAddress(senderAddress);
            // A request without a sender address, client UUID or service name is rejected with a
            // 400.
            retVal = (senderAddress != null && _request.getClientUUID() != null && _request.getServiceName() != null);            
        } catch (Exception e) {
            // the bad request answer is sent in the finally block
        } finally {
            if (!retVal) {
                // The blank request keeps the sender address, so the 400 reply still has a
                // destination.
                _request = new SocketServiceRequest();
                _request.setSenderAddress(senderAddress);
                sendResponse(ReturnCodes.RET_400_BAD_REQUEST);
                System.err.println(new StringBuilder("Bad request: ").append(requestStr).toString());
            }
        }
        
        return retVal;
    }
    
    protected void processRequest() {
        System.out.println(new StringBuilder("Request received: ").append(_request).toString());
        
        ServiceArgument[] serviceArguments = _request.getArguments();
        Method service = null;
        try {
             Object retVal = null;
             
             // A null result from findService leads to 503, and a NoSuchMethodException leads to
             // 404.
             service = SocketServiceCommon.findService(this, _request.getServiceName(), serviceArguments);
             if (service != null) {
                 retVal = invokeService(service, serviceArguments);
                 if (retVal != null) {
                     sendResponse(ReturnCodes.RET_200_OK, ServiceArgument.toReturnArgument(retVal, _config));
                     System.out.println(new StringBuilder("Response sent: ").append(retVal).toString());
                 } else {
                     sendResponse(ReturnCodes.RET_200_OK);
                 }
             } else {
                sendResponse(ReturnCodes.RET_503_UNAVAILABLE);
                System.err.println(new StringBuilder("Service unavailable: ").append(_request).toString());
             }
        } catch (NoSuchMethodException ex) {
            sendResponse(ReturnCodes.RET_404_NOT_FOUND);
            System.err.println(new StringBuilder("No such service: ").append(_request).toString());
        } catch (Exception ex) {
            // Failures in invokeService or toReturnArgument end up here as a 500.
            sendResponse(ReturnCodes.RET_500_SERVER_ERROR);
            ex.printStackTrace();
        }
    }
    
    protected void sendResponse(ReturnCodes returnCode) {
        sendResponse(returnCode, null);
    }
    
    protected void sendResponse(ReturnCodes returnCode, ServiceArgument returnValue) {
        SocketServiceResponse response = new SocketServiceResponse();
        // This cast relies on every constructor storing a ServiceConfig.
        response.setServerUUID(((ServiceConfig)_config).getServerUUID());
        response.setReturnCode(returnCode.getValue());
        response.setServiceName(_request.getServiceName());
        response.setReturnValue(returnValue);
        
        sendDatagram(response.getBytes(), _request.getSenderAddress());
    }
    

}
