/*
 * Holds the settings of a socket server as fields that Gson maps to and from JSON keys such as
 * "Hostname", "Port" or "KeepAliveTime". Every field starts null, and the constructors chain so
 * that the shortest one sets host, port, timeout and connection limit plus a keep-alive of 0.
 * Longer constructors call a shorter one first and then overwrite or add the keep-alive and
 * keystore values. Workers read the keep-alive as seconds, and getAdress resolves the host name on
 * each call.
 */
package br.com.renvivia.ggatlib.ggsockets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ServerConfig {
   // class attributes
   public static final int DEFAULT_THREADPOOL_SIZE = 5;
   public static final Integer DEFAULT_THREADPOOL_GROWTH = 10;
   public static final Integer DEFAULT_KEEP_ALIVE_TIME = 2;
   
   // instance attributes
   @SerializedName("Hostname")
   @Expose
   protected String _host = null;
   @SerializedName("Port")
   @Expose
   protected Integer _port = null;
   @SerializedName("Timeout")
   @Expose
   protected Integer _timeout = null;
   @SerializedName("MaxConnections")
   @Expose
   protected Integer _maxConnections = null;
   /**
    * Workers turn this into seconds for an idle timer: 0 or less gives no timer, and null cannot
    * be unboxed there.
    */
   @SerializedName("KeepAliveTime")
   @Expose
   protected Long _keepAliveTime = null;
   /**
    * Set together with the password only by the keystore constructors or setters, and left null by
    * the others.
    */
   @SerializedName("KeystoreFilePath")
   @Expose
   protected String _keystoreFilePath = null;
   @SerializedName("KeystorePassword")
   @Expose
   protected String _keystorePassword = null;
   /**
    * None of the constructors take the thread pool settings, so they stay null unless the JSON or
    * a setter supplies them.
    */
   @SerializedName("ThreadPoolResizeable")
   @Expose
   protected Boolean _threadPoolResizeable = null;
   @SerializedName("ThreadPoolSize")
   @Expose
   protected Integer _threadPoolSize = null;
   @SerializedName("ThreadPoolGrowth")
   @Expose
   protected Integer _threadPoolGrowth = null;

   /**
    * Gson uses this constructor when it exists, so any key missing from the JSON leaves its field
    * null, including KeepAliveTime.
    */
   public ServerConfig() {}

   public ServerConfig(String host,
                       Integer port,
                       Integer timeout,
                       Integer maxConnections) {
      super();
      _host = host;
      _port = port;
      _timeout = timeout;
      _maxConnections = maxConnections;
      // A keep-alive of 0 means workers built from this configuration never start an idle
      // disconnection timer.
      _keepAliveTime = 0L;
   }

   public ServerConfig(String host,
                       Integer port,
                       Integer timeout,
                       Integer maxConnections,
                       Long keepAliveTime) {
      // The chained call first sets the keep-alive to 0, and this line then replaces it.
      this(host, port, timeout, maxConnections);
      _keepAliveTime = keepAliveTime;
   }

   public ServerConfig(String host,
                       Integer port,
                       Integer timeout,
                       Integer maxConnections,
                       String keystoreFilePath,
                       String keystorePassword) {
      this(host, port, timeout, maxConnections);
      _keystoreFilePath = keystoreFilePath;
      _keystorePassword = keystorePassword;
   }

   public ServerConfig(String host,
                       Integer port,
                       Integer timeout,
                       Integer maxConnections,
                       Long keepAliveTime,
                       String keystoreFilePath,
                       String keystorePassword) {
      // The path runs through the keystore constructor and then the four-argument one, so the
      // keep-alive passes through 0 before this line sets the given value.
      this(host, port, timeout, maxConnections, keystoreFilePath, keystorePassword);
      _keepAliveTime = keepAliveTime;
   }

   // only setter and getter from here
   public final Integer getTimeout() {
      return _timeout;
   }

   public final void setTimeout(Integer timeout) {
      this._timeout = timeout;
   }

   public final Integer getMaxConnections() {
      return _maxConnections;
   }

   public final void setMaxConnections(Integer maxConnections) {
      this._maxConnections = maxConnections;
   }

   public Long getKeepAliveTime() {
      return _keepAliveTime;
   }

   public void setKeepAliveTime(Long keepAliveTime) {
      _keepAliveTime = keepAliveTime;
   }

   public final Integer getPort() {
      return _port;
   }

   public final void setPort(Integer port) {
      this._port = port;
   }

   public final String getHost() {
      return _host;
   }

   public final void setHost(String host) {
      this._host = host;
   }
   
   /**
    * Resolution runs on every call: a null host gives the loopback address, and a name that cannot
    * be resolved throws UnknownHostException.
    */
   public InetAddress getAdress()throws UnknownHostException {
      return InetAddress.getByName(_host);
   }

   public final String getKeystoreFilePath() {
      return _keystoreFilePath;
   }

   public final void setKeystoreFilePath(String keystoreFilePath) {
      this._keystoreFilePath = keystoreFilePath;
   }

   public final String getKeystorePassword() {
      return _keystorePassword;
   }

   public final void setKeystorePassword(String keystorePassword) {
      this._keystorePassword = keystorePassword;
   }

   public final Boolean isThreadPoolResizeable() {
      return _threadPoolResizeable;
   }

   public final void setThreadPoolResizeable(Boolean threadPoolResizeable) {
      this._threadPoolResizeable = threadPoolResizeable;
   }
   
   public final Integer getThreadPoolSize() {
      return _threadPoolSize;
   }

   public final void setThreadPoolSize(Integer threadPoolSize) {
      this._threadPoolSize = threadPoolSize;
   }

   public final Integer getThreadPoolGrowth() {
      return _threadPoolGrowth;
   }

   public final void setThreadPoolGrowth(Integer threadPoolGrowth) {
      this._threadPoolGrowth = threadPoolGrowth;
   }
}
