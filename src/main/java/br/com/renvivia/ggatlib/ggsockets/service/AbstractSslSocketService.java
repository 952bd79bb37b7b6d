/*
 * Runs a request/response service on top of an SSL socket server. Each client message arrives in
 * clientMessageReceived. parseRequest clears the shared _request, and validateRequest decodes the
 * bytes with the configured charset and parses them as a JSON SocketServiceRequest. On success,
 * processRequest finds the named method with SocketServiceCommon.findService and runs it through
 * the subclass's invokeService. sendResponse writes each outcome back to the sending client's
 * ServerWorker as a SocketServiceResponse, with a ReturnCodes value and the configured server
 * UUID.
 */
package br.com.renvivia.ggatlib.ggsockets.service;

import br.com.renvivia.ggatlib.ggsockets.connectional.ServerWorker;
import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslSocketServer;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import java.lang.reflect.Method;
import java.net.SocketAddress;

public abstract class AbstractSslSocketService extends SslSocketServer {

    /**
     * Holds the request being handled now. validateRequest sets it, and processRequest and
     * sendResponse read it. The reply's service name and target worker both come from it.
     */
    protected SocketServiceRequest _request = null;
    
    /**
     * Creates this service
     * @param host - IP Address
     * @param port - SSL port
     * @param timeout - connection timeout
     * @param maxConnections - maximum connections allowed
     * @param keystoreFilePath - path to KeyStore file with Digital Certificate
     * @param keystorePassword - KeyStore password
     * @param charset - data encoding charset
     */    
    public AbstractSslSocketService(String host, int port, int timeout, int maxConnections, String keystoreFilePath, String keystorePassword, String charset) {
        // uuid() runs while the subclass is still being built, so it must not rely on subclass
        // fields; the demo services just return constants. Every constructor here leaves _config
        // as a ServiceConfig, and the casts in validateRequest and sendResponse depend on that.
        _config = new ServiceConfig(uuid(), host, port, timeout, maxConnections, keystoreFilePath, keystorePassword, charset);
    }
    
    /**
     * Creates this service
     * @param host - IP Address
     * @param port - SSL port
     * @param timeout - connection timeout
     * @param maxConnections - maximum connections allowed
     * @param keystoreFilePath - path to KeyStore file with Digital Certificate
     * @param keystorePassword - KeyStore password
     */
    public AbstractSslSocketService(String host, int port, int timeout, int maxConnections, String keystoreFilePath, String keystorePassword) {
        this(host, port, timeout, maxConnections, keystoreFilePath, keystorePassword, ServiceConfig.DEFAULT_CHARSET);
    }
    
    /**
     * Creates this service reading the configuration file
     * @param serverConfig
     */
    public AbstractSslSocketService(String serverConfig) {
        // Read as a ServiceConfig (with "ServerUUID" and "Charset"), which the request handling uses.
        _config = JsonUtils.fromJson(serverConfig, ServiceConfig.class);
    }
    
    
    /**
     * Receives the method that findService matched and the raw arguments. A null result is
     * answered with a bare 200, and any exception it throws becomes a 500.
     */
    protected abstract Object invokeService(Method service, ServiceArgument[] serviceArguments);
    /**
     * Becomes ServerUUID in every response when the service is built from explicit settings
     * instead of JSON.
     */
    protected abstract String uuid();
    
    @Override
    public void serverReady() {
        //DO NOTHING !!! 
    }

    @Override
    public void clientConnected(ServerWorker worker) {
        System.out.println(new StringBuilder("Client connected: ")
                .append(worker)
                .toString());
    }

    @Override
    public void clientDisconnected(ServerWorker worker, SocketAddress clientAddress) {
        System.out.println(new StringBuilder("Client disconnected: ")
                .append(worker)
                .toString());
    }
    
    @Override
    public void clientMessageReceived(byte[] requestBytes, ServerWorker worker, SocketAddress senderAddress) {
        parseRequest(requestBytes, worker);
    }
    
    
    @Override
    public void serverFailed(String message) {
        System.err.println(message);
    }
    
    protected void parseRequest(byte[] requestBytes, ServerWorker worker) {
        _request = null;
        if (validateRequest(requestBytes, worker)) {
            processRequest();
        }
    }
    
    protected boolean validateRequest(byte[] requestBytes, ServerWorker worker) {
        boolean retVal = false;
        String requestStr = null;
        try {
            requestStr = ((ServiceConfig)_config).createString(requestBytes);
            _request = JsonUtils.fromJson(requestStr, SocketServiceRequest.class);
            _request.setClientWorker(worker);
            // A request is valid only if there is a worker to answer and the JSON gives both a
            // client UUID and a service name. For example, JSON without a service name parses but
            // still gets a 400 here.
            retVal = (worker != null && _request.getClientUUID() != null && _request.getServiceName() != null);
        } catch (Exception e) {
            // the bad request answer is sent in the finally block
        } finally {
            if (!retVal) {
                // After a parse failure _request may be null or half-filled, and sendResponse
                // takes its reply target from _request. A blank request holding the worker gives
                // it somewhere to reply.
                _request = new SocketServiceRequest();
                _request.setClientWorker(worker);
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
             
             // A null result from findService leads to 503, while a NoSuchMethodException leads to
             // 404.
             service = SocketServiceCommon.findService(this, _request.getServiceName(), serviceArguments);
             if (service != null) {
                 retVal = invokeService(service, serviceArguments);
                 if (retVal != null) {
                     // toReturnArgument records the result's class name and encodes the value. An
                     // encoding failure falls into the generic catch and is answered as a 500.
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
            // This also catches failures from invokeService, such as the RuntimeException the demo
            // subclasses throw when reflection fails.
            sendResponse(ReturnCodes.RET_500_SERVER_ERROR);
            ex.printStackTrace();
        }
    }
    
    protected void sendResponse(ReturnCodes returnCode) {
        sendResponse(returnCode, null);
    }
    
    protected void sendResponse(ReturnCodes returnCode, ServiceArgument returnValue) {
        SocketServiceResponse response = new SocketServiceResponse();
        // The service name is echoed from _request, so a bad request gets back whatever the blank
        // request holds.
        response.setServerUUID(((ServiceConfig)_config).getServerUUID());
        response.setReturnCode(returnCode.getValue());
        response.setServiceName(_request.getServiceName());
        response.setReturnValue(returnValue);
        
        _request.getClientWorker().sendBytes(response.getBytes());
    }
    

}
