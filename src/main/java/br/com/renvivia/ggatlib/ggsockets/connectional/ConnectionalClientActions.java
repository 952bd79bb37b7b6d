package br.com.renvivia.ggatlib.ggsockets.connectional;

/**
 * Callbacks a connection-oriented client raises to its user.
 */
public interface ConnectionalClientActions {

   void connected();

   void disconnected();

   /**
    * A message was received as the supplied bytes.
    * 
    * @param bytes the received message as a byte array
    */
   void gotMessage(byte[] bytes);

   void failed(String message);

   /**
    * Sends the bytes to the server.
    */
   void sendBytes(byte[] bytes);
}
