/*
 * Implements SocketConnection over a socket and data streams that subclasses assign together with
 * _address and _connected. readBytes blocks for one byte and then collects whatever is immediately
 * available, which becomes one message. close shuts the streams and socket and clears the
 * connected flag.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional;

import br.com.renvivia.ggatlib.ggutils.HexUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class AbstractSocketConnection implements
                                              SocketConnection {
   // instance attributes
   protected Socket _socket = null;
   protected SocketAddress _address = null;
   protected DataInputStream _in = null;
   protected DataOutputStream _out = null;
   protected boolean _connected = false;

   @Override
   public void writeBytes(byte[] bytes) throws IOException {
      _out.write(bytes);
      _out.flush();
   }

   @Override
   public byte[] readBytes() throws IOException {
      int len = 0;
      // The buffer is sized to the socket receive buffer. A longer burst grows the buffer.
      ByteBuffer bytes = ByteBuffer.allocate(_socket.getReceiveBufferSize());

      do {
         // This blocks until the first byte arrives. After that, the loop continues only while
         // available() reports bytes already received.
         final int read = _in.read();
         if (read == -1) {
            return null;
         }
         // Each byte read is passed through HexUtils.toHexDigit before it is stored.
         final byte byteRead = HexUtils.toHexDigit(read);
         if (!bytes.hasRemaining()) {
            // The buffer doubles when full, for example from 8192 to 16384, copying the first len
            // bytes across.
            bytes = ByteBuffer.allocate(bytes.capacity() * 2).put(bytes.array(), 0, len);
         }
         bytes.put(byteRead);
         len++;
      } while (_in.available() > 0);

      // The result holds only the len bytes collected, not the spare capacity.
      return Arrays.copyOf(bytes.array(), len);
   }

   @Override
   public void close() throws IOException {
      _in.close();
      _out.close();
      _socket.close();
      // The flag is cleared only if all three closes succeed without throwing.
      _connected = false;
   }

   @Override
   public final SocketAddress getAddress() {
      return _address;
   }

   @Override
   public final boolean isConnected() {
      return _connected;
   }

   @Override
   public final void setConnected(boolean connected) {
      this._connected = connected;
   }

   @Override
   public String toString() {
      return _address.toString();
   }
}
