package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.device;

public abstract class CMSUdpHeaders {
	/**
	 * Both arrays start all zero and only the bytes listed below are set. Any write into these
	 * shared arrays changes every later packet built from them.
	 */
	public static final byte [] IP_SEARCH = new byte [20];
	public static final byte [] SET_CONFIG = new byte [16];
	static {
		// IP Search - Requests all available XM devices on the network to respond. 
		IP_SEARCH [0] = (byte)0xFF;
		IP_SEARCH [14] = (byte)0xFA;
		IP_SEARCH [15] = (byte)0x05;

		// Set config - Requests to change the access config of a device
		SET_CONFIG [0] = (byte)0xFF;
		SET_CONFIG [2] = (byte)0xFF;
		SET_CONFIG [14] = (byte)0xFC;
		SET_CONFIG [15] = (byte)0x05;
	}
}
