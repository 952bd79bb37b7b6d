/*
 * Adds two settings to the base server settings: a charset for turning received bytes into text
 * and a server UUID that services put in responses. Both map to JSON keys, so a config parsed from
 * JSON carries them too.
 */
package br.com.renvivia.ggatlib.ggsockets.service;

import br.com.renvivia.ggatlib.ggsockets.ServerConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;

public class ServiceConfig extends ServerConfig {

    /**
     * Default charset: UTF-8
     */
    public static final String DEFAULT_CHARSET          = "UTF-8";

    @SerializedName("Charset") @Expose
    protected String _charset = null;

    /**
     * Final, and set by every constructor shown. The services fill it from uuid() or from the
     * ServerUUID key when parsing JSON.
     */
    @SerializedName("ServerUUID") @Expose
    protected final String _serverUUID;

    public final String getServerUUID() {
        return _serverUUID;
    }

    public final String getCharset() {
        return _charset;
    }
    public final void setCharset(String charset) {
        _charset = charset;
    }

    public ServiceConfig(String serverUUID) {
        this(serverUUID, DEFAULT_CHARSET);
    }
    
    /**
     * Only the port is set on the base settings. Host, timeout and connection limit keep whatever
     * ServerConfig's no-argument constructor gives.
     */
    public ServiceConfig(String serverUUID, int port, String charset) {
        this(serverUUID, charset);
        _port = port;
    }

    public ServiceConfig(String serverUUID, String charset) {
        _serverUUID = serverUUID;
        _charset = charset;
    }

    public ServiceConfig(String serverUUID, String host, Integer port, Integer timeout, Integer maxConnections, String charset) {
        super(host, port, timeout, maxConnections);
        _serverUUID = serverUUID;
        _charset = charset;
    }

    public ServiceConfig(String serverUUID, String host, Integer port, Integer timeout, Integer maxConnections, String keystoreFilePath, String keystorePassword, String charset) {
        super(host, port, timeout, maxConnections, keystoreFilePath, keystorePassword);
        _serverUUID = serverUUID;
        _charset = charset;
    }


    /**
     * Decodes the bytes with _charset. An unsupported name such as UTF-9 prints a stack trace and
     * returns null instead of throwing, so callers must handle a null result.
     */
    public final String createString(byte[] requestBytes) {
        String newStr = null;
        try {
            newStr = new String(requestBytes, _charset);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        // null when the charset is not supported
        return newStr;
    }

}
