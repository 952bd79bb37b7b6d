package br.com.renvivia.ggatlib.ggxmapi.enums;

/**
 * This class models the file searcher action types.
 */
public enum FileSearcherActions {
	/// <summary>
	/// Represents the SEARCHER_CLAIM searcher action.
	/// </summary>
	SEARCHER_CLAIM("Claim", "Claim", "Claim searcher request."),
	/// <summary>
	/// Represents the SEARCHER_DOWNLOAD_START searcher action.
	/// </summary>
	SEARCHER_DOWNLOAD_START("DownloadStart", "Download", "Start downloading.");

	/// <summary>
	/// Stores the searcher value.
	/// </summary>
	private final String _value;
	/// <summary>
	/// Stores the searcher description.
	/// </summary>
	private final String _description;
	/// <summary>
	/// Stores the searcher short form description.
	/// </summary>
	private final String _shortForm;

	/**
	 * Constructor for the file searcher action type.
	 * @param value The given value.
	 */
	private FileSearcherActions(String value, String shortForm, String description)
	{
		// Arguments come as value, short form, description. Both of the last two are strings, so
		// swapping them in a constant would compile and quietly mix them up.
		this._value = value;
		this._shortForm = shortForm;
		this._description = description;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		// Returns the full token, such as "DownloadStart", while getShortForm() gives "Download".
		return _value;
	}

	/**
	 * @return the shortForm
	 */
	public final String getShortForm() {
		return _shortForm;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return _description;
	}
}
