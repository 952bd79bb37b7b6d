package br.com.renvivia.ggatlib.ggxmapi.enums;

/**
 * This class models the monitor action types.
 */
public enum MonitorActions {
	/// <summary>
	/// Represents the MONITOR_CLAIM monitor action.
	/// </summary>
	MONITOR_CLAIM("Claim", "Claim monitor request."),
	/// <summary>
	/// Represents the MONITOR_START monitor action.
	/// </summary>
	MONITOR_START("Start", "Start monitor streaming."),
	/// <summary>
	/// Represents the MONITOR_STOP monitor action.
	/// </summary>
	MONITOR_STOP("Stop", "Stop monitor streaming."),
	/// <summary>
	/// Represents the MACHINE_REBOOT monitor action.
	/// </summary>
	MACHINE_REBOOT("Reboot", "Rebook machine."),
	/// <summary>
	/// Represents the MACHINE_SHUTDOWN monitor action.
	/// </summary>
	MACHINE_SHUTDOWN("Shutdown", "Shutdown machine.");

	/// <summary>
	/// Stores the monitor action value.
	/// </summary>
	private final String _value;
	/// <summary>
	/// Stores the monitor action description.
	/// </summary>
	private final String _description;

	/**
	 * Constructor for the monitor action type.
	 * @param value The given value.
	 */
	private MonitorActions(String value, String description)
	{
		// The value is a short token such as "Reboot", the description is a sentence, and name()
		// gives "MACHINE_REBOOT", which differs from both. The token "Claim" also appears in
		// FileSearcherActions.
		this._value = value;
		this._description = description;
	}

	/**
	 * Method returning the value.
	 * @return the value
	 */
	public String getValue()
	{
		return _value;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return _description;
	}
}
