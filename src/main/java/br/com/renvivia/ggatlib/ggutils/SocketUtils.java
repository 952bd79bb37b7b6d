package br.com.renvivia.ggatlib.ggutils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Classe que contém métodos de utilidades para tratamento de objetos referentes
 * a comunicação síncrona ou assíncrona via objetos Socket
 */
public abstract class SocketUtils 
{
    /**
     * Faz a criação de um objeto Socket para comunicação síncrona normal com configurações
     * específicas
     * @param hostname Host de conexão
     * @param port Porta de conexão
     * @param connectTimeout Tempo máximo de tentativas de conexão com o Host
     * @param readTimeout Tempo máximo de espera por dados a serem lidos pelo Socket
     * @return Um objeto Socket que realiza a conexão com a porta e host especificados
     * @throws IOException Exception que pode ser lançada em caso de erro de conexão com o Host
     */
    public static Socket createSocket(String hostname, int port, int connectTimeout, int readTimeout) throws IOException
    {
        Socket newSocket = new Socket();

        // Buffer sizes are set before connect because the TCP receive window is negotiated when
        // the connection is made.
        newSocket.setTcpNoDelay(true);
        newSocket.setReceiveBufferSize(ByteUnit.MEGABYTES.toBytes(5L).intValue());
        newSocket.setSendBufferSize(ByteUnit.MEGABYTES.toBytes(5L).intValue());

        // Both timeouts are in milliseconds, and 0 means wait forever. A read that times out
        // throws SocketTimeoutException, but the socket stays usable.
        newSocket.connect(new InetSocketAddress(hostname, port), connectTimeout);
        newSocket.setSoTimeout(readTimeout);

        return newSocket;
    }
}
