/*
 * Holds the common network settings of a device, such as addresses, ports, limits and identifiers,
 * as one JSON object read from the key NetWork.NetCommon by NetCommonResponse. Each field maps to
 * the JSON key in its @SerializedName, and several keys differ from the Java names, for example
 * GateWay, MAC, SN and UseHSDownLoad. Renaming a field therefore leaves the wire format alone, but
 * changing an annotation changes it. Values are only stored: addresses and masks stay strings and
 * are not parsed or checked.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetCommon
{
	@SerializedName("GateWay")
	@Expose
	protected String _gateway = null;
	
	@SerializedName("HostIP")
	@Expose
	protected String _hostIP = null;
	
	@SerializedName("HostName")
	@Expose
	protected String _hostName = null;
	
	/**
	 * Port fields start at 0, which is also what they hold after reading JSON that omits them.
	 */
	@SerializedName("HttpPort")
	@Expose
	protected Integer _httpPort = 0;
	
	/**
	 * The MAC address, serial number and host IP are kept as received text, with no format checks.
	 */
	@SerializedName("MAC")
	@Expose
	protected String _macAddress = null;
	
	@SerializedName("MaxBps")
	@Expose
	protected Integer _maxBps = 0;
	
	@SerializedName("MonMode")
	@Expose
	protected String _monitoringMode = null;
	
	@SerializedName("SN")
	@Expose
	protected String _serialNumber = null;
	
	@SerializedName("SSLPort")
	@Expose
	protected Integer _sslPort = 0;
	
	@SerializedName("Submask")
	@Expose
	protected String _submask = null;
	
	@SerializedName("TCPMaxConn")
	@Expose
	protected Integer _tcpMaxConn = 0;
	
	@SerializedName("TCPPort")
	@Expose
	protected Integer _tcpPort = 0;
	
	@SerializedName("TransferPlan")
	@Expose
	protected String _transferPlan = null;
	
	@SerializedName("UDPPort")
	@Expose
	protected Integer _udpPort = 0;
	
	@SerializedName("UseHSDownLoad")
	@Expose
	protected Boolean _useHSDownload = false;
	
	public NetCommon()
	{
		super();
	}
	
	/**
	 * Takes fifteen arguments in declaration order, several adjacent ones of the same type. Every
	 * value is stored as given, including null.
	 */
	public NetCommon(
		String gateway,
		String hostIP,
		String hostName,
		Integer httpPort,
		String macAddress,
		Integer maxBps,
		String monitoringMode,
		String serialNumber,
		Integer sslPort,
		String submask,
		Integer tcpMaxConn,
		Integer tcpPort,
		String transferPlan,
		Integer udpPort,
		Boolean useHSDownload)
	{
		super();
		_gateway = gateway;
		_hostIP = hostIP;
		_hostName = hostName;
		_httpPort = httpPort;
		_macAddress = macAddress;
		_maxBps = maxBps;
		_monitoringMode = monitoringMode;
		_serialNumber = serialNumber;
		_sslPort = sslPort;
		_submask = submask;
		_tcpMaxConn = tcpMaxConn;
		_tcpPort = tcpPort;
		_transferPlan = transferPlan;
		_udpPort = udpPort;
		_useHSDownload = useHSDownload;
	}

	public String getGateway()
	{
		return _gateway;
	}

	public void setGateway(String gateway)
	{
		this._gateway = gateway;
	}

	public String getHostIP()
	{
		return _hostIP;
	}

	public void setHostIP(String hostIP)
	{
		this._hostIP = hostIP;
	}

	public String getHostName()
	{
		return _hostName;
	}

	public void setHostName(String hostName)
	{
		this._hostName = hostName;
	}

	/**
	 * Unlike the other getters this returns int, so the stored Integer is unboxed here. A null
	 * value, whether from setHttpPort(null), the full constructor or a JSON null, throws
	 * NullPointerException.
	 */
	public int getHttpPort()
	{
		return _httpPort;
	}

	public void setHttpPort(Integer httpPort)
	{
		this._httpPort = httpPort;
	}

	public String getMacAddress()
	{
		return _macAddress;
	}

	public void setMacAddress(String macAddress)
	{
		this._macAddress = macAddress;
	}

	public Integer getMaxBps()
	{
		return _maxBps;
	}

	public void setMaxBps(Integer maxBps)
	{
		this._maxBps = maxBps;
	}

	public String getMonitoringMode()
	{
		return _monitoringMode;
	}

	public void setMonitoringMode(String monitoringMode)
	{
		this._monitoringMode = monitoringMode;
	}

	public String getSerialNumber()
	{
		return _serialNumber;
	}

	public void setSerialNumber(String serialNumber)
	{
		this._serialNumber = serialNumber;
	}

	public Integer getSslPort()
	{
		return _sslPort;
	}

	public void setSslPort(Integer sslPort)
	{
		this._sslPort = sslPort;
	}

	public String getSubmask()
	{
		return _submask;
	}

	public void setSubmask(String submask)
	{
		this._submask = submask;
	}

	public Integer getTcpMaxConn()
	{
		return _tcpMaxConn;
	}

	public void setTcpMaxConn(Integer tcpMaxConn)
	{
		this._tcpMaxConn = tcpMaxConn;
	}

	public Integer getTcpPort()
	{
		return _tcpPort;
	}

	public void setTcpPort(Integer tcpPort)
	{
		this._tcpPort = tcpPort;
	}

	public String getTransferPlan()
	{
		return _transferPlan;
	}

	public void setTransferPlan(String transferPlan)
	{
		this._transferPlan = transferPlan;
	}

	public Integer getUdpPort()
	{
		return _udpPort;
	}

	public void setUdpPort(Integer udpPort)
	{
		this._udpPort = udpPort;
	}

	/**
	 * Uses the is- prefix even though it returns a Boolean object, so it can return null when the
	 * field was set to null.
	 */
	public Boolean isUseHSDownload()
	{
		return _useHSDownload;
	}

	public void setUseHSDownload(Boolean useHSDownload)
	{
		this._useHSDownload = useHSDownload;
	}
}
