/*
 * Callbacks SslSocketClient raises on connecting, on disconnecting, for each received byte message
 * and on failure with a text reason.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional.ssl;

public interface SslClientActions
{
    // base client actions
        public abstract void connected();
        public abstract void disconnected();
        public abstract void gotMessage(byte[] message);
        public abstract void failed(String errorMessage);
}
