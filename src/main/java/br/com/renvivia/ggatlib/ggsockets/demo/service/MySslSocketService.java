package br.com.renvivia.ggatlib.ggsockets.demo.service;

import br.com.renvivia.ggatlib.ggsockets.service.AbstractSslSocketService;
import br.com.renvivia.ggatlib.ggsockets.service.ServiceArgument;
import br.com.renvivia.ggatlib.ggsockets.service.SocketServiceCommon;
import br.com.renvivia.ggatlib.ggsockets.service.annotations.SocketService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Implementacao de um micro servidor SSL Socket para testes de comunicacao segura
 */
public class MySslSocketService extends AbstractSslSocketService {

    //-------------------------------------------------------------------

    
    // ATENCAO:: 
    // CASO SEJA MANTIDA ESTA IMPLENTACAO, DEVE SER REFATORADO O CONSTRUTOR
    // DE FORMA A SOLICITAR A ENTRADA DE TODOS OS ATRIBUTOS UTILIZADOS PELO SERVIDOR
    // EM VEZ DA CRIACAO DE N CONSTRUTORES SEPARADOS POR ATRIBUTO.
    
    /**
     * Create this service.
     *
     * @param host
     * @param port
     * @param timeout
     * @param maxConnections
     * @param keystoreFilePath
     * @param keystorePassword
     * @param charset
     */
    public MySslSocketService(String host, int port, int timeout, int maxConnections, String keystoreFilePath, String keystorePassword, String charset) {
        super(host, port, timeout, maxConnections, keystoreFilePath, keystorePassword, charset);
    }
    
    /**
     * Creates this service. Simple constructor
     *
     * @param host
     * @param port
     */
    public MySslSocketService(String host, int port) {
        super(host, port, 0, 5, "mySrvKeystore", "KEYSTORE_PASSWORD");
    }    
    
    /**
     * Creates this service reading the configuration file
     * @param serverConfig
     */
    public MySslSocketService(String serverConfig) {
        super(serverConfig);
    }
    
    //-------------------------------------------------------------------
    
    @Override
    protected Object invokeService(Method service, ServiceArgument[] serviceArguments) {
        Object retVal = null;
        try {
            retVal = service.invoke(this, SocketServiceCommon.extractArgumentValues(serviceArguments));
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassNotFoundException ex) {
            ex.printStackTrace();
            throw new RuntimeException("Service invocation failed: " + service.getName(), ex);
        }
        
        return retVal;
    }
    
    @Override
    protected String uuid() {
        return "SSL-DEAD-BEEF-FADA-BEDA";
    }
    
    //-------------------------------------------------------------------
    
    @SocketService
    private String helloWorld(String name, Integer number) {
        return new StringBuilder("HELLO Mr. ")
                .append(name)
                .append(" with VALUE ")
                .append(number)
                .toString();
    }    
    
    @SocketService
    private String[] getServices() {
        return new String[] { "helloWorld", "getServices" };
    }
    

}
