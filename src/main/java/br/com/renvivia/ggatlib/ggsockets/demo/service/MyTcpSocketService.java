package br.com.renvivia.ggatlib.ggsockets.demo.service;

import br.com.renvivia.ggatlib.ggsockets.service.AbstractTcpSocketService;
import br.com.renvivia.ggatlib.ggsockets.service.ServiceArgument;
import br.com.renvivia.ggatlib.ggsockets.service.SocketServiceCommon;
import br.com.renvivia.ggatlib.ggsockets.service.annotations.SocketService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Implementacao de um micro servidor TCP Socket para testes de comunicacao
 * 
 * Uma melhoria interessante seria adequar estas classes para que utilizem de forma adequada 
 * as classes de configuração;
 */
public class MyTcpSocketService extends AbstractTcpSocketService {

    //-------------------------------------------------------------------

    
    // ATENCAO:: 
    // CASO SEJA MANTIDA ESTA IMPLENTACAO, DEVE SER REFATORADO O CONSTRUTOR
    // DE FORMA A SOLICITAR A ENTRADA DE TODOS OS ATRIBUTOS UTILIZADOS PELO SERVIDOR
    // EM VEZ DA CRIACAO DE N CONSTRUTORES SEPARADOS POR ATRIBUTO.

    /**
     * Creates this service.
     *
     * @param host
     * @param port
     * @param timeout
     * @param maxConnections
     * @param charset
     */
    public MyTcpSocketService(String host, int port, int timeout, int maxConnections, String charset) {
        super(host, port, timeout, maxConnections, charset);
    }
    
    /**
     * Creates this service. Simple constructor
     *
     * @param host
     * @param port
     */    
    public MyTcpSocketService(String host, int port) {
        super(host, port, 0, 5);
    }
    
    
    /**
     * Creates this service reading the configuration file
     * @param serverConfig
     */
    public MyTcpSocketService(String serverConfig) {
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
        return "TCP-DEAD-BEEF-FADA-BEDA";
    }
    
    //-------------------------------------------------------------------
    
    @SocketService
    private String helloWorld(String name, Integer number) {
        return new StringBuilder("HELLO Mr. ")
                .append(name)
                .append(" with value ")
                .append(number)
                .toString();
    }    
    
    @SocketService
    private String[] getServices() {
        return new String[] { "helloWorld", "getServices" };
    }

}
