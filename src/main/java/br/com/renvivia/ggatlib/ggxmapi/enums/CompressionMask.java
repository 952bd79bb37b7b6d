package br.com.renvivia.ggatlib.ggxmapi.enums;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This class models the compression capability mask.
 */
public enum CompressionMask {
	/// <summary>
	/// Represents the DivX MPEG4 compression mask.
	/// </summary>
	COMP_DIVX_MPEG4(0, "DIVX_MPEG4", "DivX MPEG4"),
	/// <summary>
	/// Represents the MS MPEG4 compression mask.
	/// </summary>
	COMP_MS_MPEG4(1, "MS_MPEG4", "MS MPEG4"),
	/// <summary>
	/// Represents the MPEG2 compression mask.
	/// </summary>
	COMP_MPEG2(2, "MPEG2", "MPEG2"),
	/// <summary>
	/// Represents the MPEG1 compression mask.
	/// </summary>
	COMP_MPEG1(3, "MPEG1", "MPEG1"),
	/// <summary>
	/// Represents the H.263 compression mask.
	/// </summary>
	COMP_H263(4, "H263", "H.263"),
	/// <summary>
	/// Represents the MJPG compression mask.
	/// </summary>
	COMP_MJPG(5, "MJPG", "MJPG"),
	/// <summary>
	/// Represents the FCC MPEG4 compression mask.
	/// </summary>
	COMP_FCC_MPEG4(6, "FCC_MPEG4", "FCC MPEG4"),
	/// <summary>
	/// Represents the H.264 compression mask.
	/// </summary>
	COMP_H264(7, "H264", "H.264"),
	/// <summary>
	/// Represents the NR compression mask.
	/// </summary>
	COMP_NR(8, "NR", "NR");

	/// <summary>
	/// Stores the CompressionMask by string item.
	/// </summary>
	private static final Map<String, CompressionMask> lookup = new HashMap<String, CompressionMask>();

	/// <summary>
	/// Stores the index of the compression mask.
	/// </summary>
	private int _index = 0;
	/// <summary>
	/// Stores the name of the compression mask.
	/// </summary>
	private String _name = null;
	/// <summary>
	/// Stores the description of the compression mask.
	/// </summary>
	private String _description = null;

	static {
		// This runs after every constant has been built. The map is keyed by _name, such as
		// "H264", and not by the constant name "COMP_H264" or the description.
		for (CompressionMask comp: EnumSet.allOf(CompressionMask.class))
		{
			lookup.put(comp.getName(), comp);
		}
	}

	/// <summary>
	/// Converts a given string to compression mask.
	/// </summary>
	/// <param name="name">The name to use for compression type detection.</param>
	/// <returns>The compression mask.</returns>
	public static CompressionMask toCompressionMask(String name)
	{
		// The match is case-sensitive, and an unknown or null name returns null. The map keeps the
		// names from class load, so a later setName() does not re-key it.
		return lookup.get(name);
	}

	/// <summary>
	/// Converts a given index to compression mask.
	/// </summary>
	/// <param name="index">The index to use for compression type detection.</param>
	/// <returns>The compression mask.</returns>
	public static CompressionMask toCompressionMask(int index)
	{
		// This switch repeats the indices given to the constructors and does not read _index. A
		// new constant needs its own case here, and any index outside 0 to 8 returns null.
		CompressionMask retVal = null;

		// Detect the compression type
		switch (index)
		{
			case 0:
				retVal = CompressionMask.COMP_DIVX_MPEG4;
				break;
			case 1:
				retVal = CompressionMask.COMP_MS_MPEG4;
				break;
			case 2:
				retVal = CompressionMask.COMP_MPEG2;
				break;
			case 3:
				retVal = CompressionMask.COMP_MPEG1;
				break;
			case 4:
				retVal = CompressionMask.COMP_H263;
				break;
			case 5:
				retVal = CompressionMask.COMP_MJPG;
				break;
			case 6:
				retVal = CompressionMask.COMP_FCC_MPEG4;
				break;
			case 7:
				retVal = CompressionMask.COMP_H264;
				break;
			case 8:
				retVal = CompressionMask.COMP_NR;
				break;
		}

		return retVal;
	}

	/// <summary>
	/// Converts to the encoded form.
	/// </summary>
	/// <param name="compressionMask">A compression mask to encode.</param>
	/// <returns>List of enumerated compressions enum.</returns>
	public static CompressionMask [] getList(int compressionMask)
	{
		// One slot per constant. Only bits 0 to 8 map to constants; higher bits are skipped.
		CompressionMask [] comps = new CompressionMask[9];

	    // Detect length
	    int count = 0;
	    int index = 0;
	    // Bit n selects the constant with index n, so mask 0x81 (bits 0 and 7) gives
	    // [COMP_DIVX_MPEG4, COMP_H264]. selBit turns negative after 1 << 31, so bits 0 to 30 are
	    // tested and the sign bit never is.
	    for (int selBit = 1; selBit > 0; selBit <<= 1)
	    {
	        // Is this enumeration selected
	        if((compressionMask & selBit) == selBit && toCompressionMask(index) != null)
	        {
	            // Get the compression configuration
	        	comps[count++] = toCompressionMask(index);
	        }

	        index++;
	    }

	    // The array is trimmed to the number of matches, so a mask of 0 gives an empty array.
	    return Arrays.copyOf(comps, count);
	}

	/**
	 * Constructor for the compression mask.
	 * @param name The given name.
	 * @param index The order index.
	 * @param description The description for the compression.
	 */
	private CompressionMask(int index, String name, String description) {
		this._index = index;
		this._name = name;
		this._description = description;
	}

	/**
	 * @return the index
	 */
	public final int getIndex() {
		return _index;
	}

	/**
	 * @param index the index to set
	 */
	public final void setIndex(int index) {
		// The setters change the shared enum constant for the whole JVM.
		this._index = index;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return _name;
	}

	/**
	 * @param name the name to set
	 */
	public final void setName(String name) {
		this._name = name;
	}

	/**
	 * @return the description
	 */
	public final String getDescription() {
		return _description;
	}

	/**
	 * @param description the description to set
	 */
	public final void setDescription(String description) {
		this._description = description;
	}
}
