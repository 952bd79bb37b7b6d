package br.com.renvivia.ggatlib.ggxmapi.enums;

/**
 * This class models the frame types enumeration message code.
 */
public enum FrameTypes
{
    /**
     * Represents the no frame enumeration.
     */
    NO_FRAME(0, "No Frame."),
    /**
     * Represents the audio frame enumeration.
     */
    G711A_A_FRAME(250, "AudioConfig Frame."),
    /**
     * Represents the key I-Frame enumeration.
     */
    H264_I_FRAME(252, "Key I-Frame."),
    /**
     * Represents the forwared predictied P-Frame enumeration.
     */
    H264_P_FRAME(253, "Forward Predicted P-Frame (IDR)."),
    /**
     * Represents the picture frame enumeration.
     */
    PICTURE_FRAME(254, "Picture Frame..");

    /**
     * Stores the frame type value.
     */
    private final int _value;
    /**
     * Stores the frame type description.
     */
    private final String _description;

    /**
     * This int overload is separate from the generated valueOf(String). Any unmapped code, 251
     * included, returns NO_FRAME instead of null, so an unknown code looks the same as 0.
     */
    public static FrameTypes valueOf(int value)
    {
    	FrameTypes frt = NO_FRAME;

        // A new constant also needs a case here, or it will be read back as NO_FRAME.
        switch (value)
        {
        	case 250:
        		frt = G711A_A_FRAME;
        		break;
	        case 252:
	        	frt = H264_I_FRAME;
	        	break;
	        case 253:
	        	frt = H264_P_FRAME;
	        	break;
	        case 254:
	        	frt = PICTURE_FRAME;
	        	break;
        }

        return frt;
    }

    /**
     * Constructor for the frame type.
     * @param value The given value.
     * @param description The description for the frame type.
     */
    private FrameTypes(int value, String description)
    {
        this._value = value;
        this._description = description;
    }

    /**
     * Method returning the value.
     * @return the value
     */
    public int getValue()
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
