package br.com.renvivia.ggatlib.ggsockets.demo.service;

import br.com.renvivia.ggatlib.ggsockets.service.AbstractUdpSocketService;
import br.com.renvivia.ggatlib.ggsockets.service.ServiceArgument;
import br.com.renvivia.ggatlib.ggsockets.service.SocketServiceCommon;
import br.com.renvivia.ggatlib.ggsockets.service.annotations.SocketService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MyUdpSocketService extends AbstractUdpSocketService {

    //-------------------------------------------------------------------

    
    // ATENCAO:: 
    // CASO SEJA MANTIDA ESTA IMPLENTACAO, DEVE SER REFATORADO O CONSTRUTOR
    // DE FORMA A SOLICITAR A ENTRADA DE TODOS OS ATRIBUTOS UTILIZADOS PELO SERVIDOR
    // EM VEZ DA CRIACAO DE N CONSTRUTORES SEPARADOS POR ATRIBUTO.
    
    /**
     * Creates this service.
     *
     * @param port
     * @param charset
     */
    public MyUdpSocketService(int port, String charset) {
        super(port, charset);
    }
    
    /**
     * Creates this service. Simple constructor
     *
     * @param port
     */    
    public MyUdpSocketService(int port) {
        super(port);
    }
    
    /**
     * Creates this service reading the configuration file
     * @param serverConfig
     */
    public MyUdpSocketService(String serverConfig) {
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
        return "UDP-DEAD-BEEF-FADA-BEDA";
    }
    
    //-------------------------------------------------------------------
    
    @SocketService
    private String helloWorld(String name, Integer number) {
        return new StringBuilder("Hello Mr. ")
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
