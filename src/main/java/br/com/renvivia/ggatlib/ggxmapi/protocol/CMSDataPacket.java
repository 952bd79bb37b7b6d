package br.com.renvivia.ggatlib.ggxmapi.protocol;

import br.com.renvivia.ggatlib.ggutils.ByteUnit;
import br.com.renvivia.ggatlib.ggutils.ConvertUtils;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.enums.FrameTypes;

import java.util.Arrays;

/**
 * Header of one data frame plus a buffer that collects its payload, one received byte per int
 * slot.
 */
public class CMSDataPacket {

	public static final int MIN_HEADER_LENGTH = 8;

	public static final int AVG_HEADER_LENGTH = 10;

	public static final int MAX_HEADER_LENGTH = 16;

	public static final int BUFF_PADDING_SIZE = 80;
	
	public static final int MAX_FRAME_SIZE = ByteUnit.MEGABYTES.toBytes(1L).intValue();

	/**
	 * The buffer holds one megabyte of frame data plus 80 slots of slack beyond it.
	 */
	public static final int MAX_BUFF_SIZE = BUFF_PADDING_SIZE + MAX_FRAME_SIZE;
	
	protected static XMApiLogger log = XMApiLogger.getLogger();

	// DATA FRAME
	private volatile byte[] _stx = new byte[3]; // START_OF_TX
	private volatile byte _frt = 0x00; // FRAME_TYPE
	private volatile byte _T = 0x00; // PACKET_TYPE
	private volatile byte _F = 0x00; // FRAME_RATE
	private volatile byte _S = 0x00; // [AUDIO] SAMPLE_RATE
	private volatile byte _W = 0x00; // WIDTH
	private volatile byte _H = 0x00; // HEIGHT
	private volatile byte[] _dat = new byte[4]; // DATE_TIME
	private volatile byte[] _len = new byte[4]; // DATA_LENGTH (4 bytes)
	
	private volatile int _headerLength = MAX_HEADER_LENGTH;
	private volatile int[] _currentFrame = null; // Frame buffer, allocated on first addFrameByte call

	private volatile int _dataPointer = 0; // Current location of data being read
	private volatile boolean _nullFlag = true;
	private volatile boolean _audioFlag = false;
	private volatile boolean _iframeFlag = false;
	
	/**
	 * Default Constructor does not create any buffer.
	 */
	public CMSDataPacket() {
		clearHeader();
	}

	/**
	 * Clears the packet and empties the buffers.
	 */
	public void clear() {

		clearHeader();
		_audioFlag = false;
		_nullFlag = false;
		clearCurrentFrame();
	}
	
	/**
	 * Clears all headers and resets the values to 0.
	 */
	public void clearHeader() {

		// The frame type and header length are kept, so a cleared header is still sized by the
		// last setFrt() call when getBytes() runs.
		_stx = new byte[3];
		_T = 0x00;
		_F = 0x00;
		_S = 0x00;
		_W = 0x00;
		_H = 0x00;
		_dat = new byte[4];
		_len = new byte[4];
	}

	/**
	 * @return Start of Tx.
	 */
	public byte[] getStx() {
		return _stx;
	}

	/**
	 * @return Frame Type constant specifying frame type.
	 */
	public byte getFrt() {
		return _frt;
	}

	/**
	 * Current value for the T header parameter
	 * 
	 * @return Packet Type (T) for the current frame.
	 */
	public byte getT() {
		return _T;
	}

	/**
	 * Current value for the F header parameter
	 * 
	 * @return Frame Rate (F) for the current frame.
	 */
	public byte getF() {
		return _F;
	}
	
	public final byte getS() {
		return _S;
	}

	/**
	 * Current value for the W header parameter
	 * 
	 * @return Video Width.
	 */
	public byte getW() {
		return _W;
	}

	/**
	 * Current value for the H header parameter
	 * 
	 * @return Video Height.
	 */
	public byte getH() {
		return _H;
	}

	/**
	 * Current value for the DAT header parameter
	 * 
	 * @return Date and Time.
	 */
	public byte[] getDat() {
		return _dat;
	}

	/**
	 * Current value for the LEN header parameter
	 * 
	 * @return Length of Data Field for the the current frame.
	 */
	public byte[] getLen() {
		return _len;
	}

	/**
	 * Sets the value for the STX header parameter.
	 * 
	 * @param stx_byte1
	 *            Last known byte in the STX parameter.
	 * @param stx_byte2
	 *            Second last known byte in the STX parameter.
	 * @param stx_byte3
	 *            Third last known byte in the STX parameter.
	 */
	public void setStx(byte stx_byte1, byte stx_byte2, byte stx_byte3) {
		_stx[0] = stx_byte1;
		_stx[1] = stx_byte2;
		_stx[2] = stx_byte3;
	}

	/**
	 * Sets the value for the FRAME TYPE header parameter.
	 * 
	 * @param frt
	 *            Frame Type constant specifying frame type.
	 */
	public void setFrt(byte frt) {
		_frt = frt;
		
		// FE and FC frames use the 16-byte header, and FD and FA frames use the 8-byte one. Any
		// other type is logged and leaves the header length at 0.
		switch(frt) {
		case (byte)0xFE:
		case (byte)0xFC:
			_headerLength = MAX_HEADER_LENGTH;
			break;
		case (byte)0xFD:
		case (byte)0xFA:
			_headerLength = MIN_HEADER_LENGTH;
			break;
		default:
			log.error("<H264>", "[PROTOCOL]", 
					String.format("Can't set header size. Unknown frame type: %02X", frt));
			_headerLength = 0;
			break;
		}
		
	}

	/**
	 * Sets the value for the T header parameter.
	 * 
	 * @param t
	 *            Packet Type.
	 */
	public void setT(byte t) {
		_T = t;
	}

	/**
	 * Sets the value for the S header parameter.
	 * 
	 * @param s
	 *            Sampling Rate.
	 */
	public final void setS(byte s) {
		_S = s;
	}

	/**
	 * Sets the value for the F header parameter.
	 * 
	 * @param f
	 *            Frame Rate.
	 */
	public void setF(byte f) {
		_F = f;
	}

	/**
	 * Sets the value for the W header parameter.
	 * 
	 * @param w
	 *            Video Width.
	 */
	public void setW(byte w) {
		_W = w;
	}

	/**
	 * Sets the value for the H header parameter.
	 * 
	 * @param h
	 *            Video Height.
	 */
	public void setH(byte h) {
		_H = h;
	}

	/**
	 * Sets the value for the DAT header parameter.
	 * 
	 * @param dat_byte1
	 *            Last known byte in the DAT parameter.
	 * @param dat_byte2
	 *            Second last known byte in the DAT parameter.
	 * @param dat_byte3
	 *            Third last known byte in the DAT parameter.
	 * @param dat_byte4
	 *            Fourth last known byte in the DAT parameter.
	 */
	public void setDat(byte dat_byte1, byte dat_byte2, byte dat_byte3, byte dat_byte4) {
		// Arguments arrive last byte first, so the first argument lands at index 3: setDat(a, b,
		// c, d) stores {d, c, b, a}. setLen follows the same rule.
		_dat[3] = dat_byte1;
		_dat[2] = dat_byte2;
		_dat[1] = dat_byte3;
		_dat[0] = dat_byte4;
	}

	/**
	 * Sets the value for the LEN header parameter.
	 * 
	 * @param len_byte1
	 *            Last known byte in the LEN parameter.
	 * @param len_byte2
	 *            Second last known byte in the LEN parameter.
	 * @param len_byte3
	 *            Third last known byte in the LEN parameter.
	 * @param len_byte4
	 *            Fourth last known byte in the LEN parameter.
	 */
	public void setLen(byte len_byte1, byte len_byte2, byte len_byte3, byte len_byte4) {
		_len[3] = len_byte1;
		_len[2] = len_byte2;
		_len[1] = len_byte3;
		_len[0] = len_byte4;
	}

	public Integer getStartOfTX() {
		return ConvertUtils.byteArrayToInt(_stx, 4);
	}
	
	public FrameTypes getFrameType() {
		return FrameTypes.valueOf(ConvertUtils.byteToInt(_frt));
	}

	public Integer getPacketType() {
		return ConvertUtils.byteToInt(_T);
	}
	
	public Integer getSamplingRate() {
		return ConvertUtils.byteToInt(_S);
	}

	public Integer getFrameRate() {
		// Only the low five bits carry the rate, which gives 0 to 31. A stored 0xFE reads as 0x1E,
		// which is 30.
		return ConvertUtils.byteToInt((byte) (_F & 0x1F));
	}

	public Integer getWidth() {
		// W counts blocks of 8 pixels, so a stored value of 80 means 640.
		return ConvertUtils.byteToInt(_W) * 8;
	}
	
	public Integer getHeight() {
		// H uses the same 8-pixel units as W.
		return ConvertUtils.byteToInt(_H) * 8;
	}

	public Integer getDateTime() {
		return ConvertUtils.byteArrayToInt(_dat, 4);
	}
	
	
	public Integer getDataLength() {
		return ConvertUtils.byteArrayToInt(_len, 4);
	}
	
	public int getHeaderLength() {
		return _headerLength;
	}

	public boolean isNullFlag() {
		return _nullFlag;
	}

	public void setNullFlag(boolean nullFlag) {
		this._nullFlag = nullFlag;
	}
	
	public final boolean isAudioFlag() {
		return _audioFlag;
	}

	public final void setAudioFlag(boolean audioFlag) {
		this._audioFlag = audioFlag;
	}
	
	public boolean isIframeFlag() {
		return _iframeFlag;
	}

	public void setIframeFlag(boolean iframeFlag) {
		this._iframeFlag = iframeFlag;
	}
	
	public void clearCurrentFrame() {
		if(_currentFrame != null) {
			// Only the padding slots above MAX_FRAME_SIZE are zeroed. Earlier payload below that
			// mark stays, so the data pointer, not the buffer contents, tells how much is valid.
			Arrays.fill(_currentFrame, MAX_FRAME_SIZE, MAX_BUFF_SIZE, 0);
		}
		
		_dataPointer = 0;
	}
	
	public int[] getCurrentFrame() {
		return _currentFrame;
	}
	
	public void addFrameByte(byte next) {
		// The buffer is allocated on first use and then reused for later frames.
		if(_currentFrame == null) {
			_currentFrame = new int[MAX_BUFF_SIZE];
		}
		
		// The last slot is never written, so at most MAX_BUFF_SIZE - 1 bytes are kept. Bytes
		// beyond that are logged and dropped, and the pointer does not move.
		if(_dataPointer + 1 < _currentFrame.length) {
			_currentFrame[_dataPointer++] = ConvertUtils.byteToInt(next);
		} else {
			log.error("<H264>", "[PROTOCOL]", 
					String.format("Frame is TOO BIG to fit in the packet buffer: (max.%d bytes).", MAX_BUFF_SIZE));
		}
	}
	
	public int getDataPointer() {
		return _dataPointer;
	}

	public void setDataPointer(int dataPointer) {
		this._dataPointer = dataPointer;
	}

	/**
	 * Returns a byte array representing the header of this packet.
	 * 
	 * @return Header bytes, sized to the current header length, but never fewer than 8.
	 */
	public byte[] getBytes() {
		// Optional fields are written only when non-zero, and only the first three DAT bytes are
		// written. With none present the header is 3 STX + 1 FRT + 4 LEN = 8 bytes. With all
		// present it is 8 + 5 + 3 = 16. The non-zero fields must fit the length chosen by
		// setFrt(), and unused slots stay zero. An unknown frame type, whose length is 0, still
		// gets the 8 bytes that are always written.
		byte[] headerBytes = new byte[Math.max(_headerLength, MIN_HEADER_LENGTH)];
		int idx = 0;
		headerBytes[idx++] = _stx[0];
		headerBytes[idx++] = _stx[1];
		headerBytes[idx++] = _stx[2];
		headerBytes[idx++] = _frt;
		if (_T != 0) {
			headerBytes[idx++] = _T;
		}
		if (_F != 0) {
			headerBytes[idx++] = _F;
		}
		if (_S != 0) {
			headerBytes[idx++] = _S;
		}
		if (_W != 0) {
			headerBytes[idx++] = _W;
		}
		if (_H != 0) {
			headerBytes[idx++] = _H;
		}
		if (_dat[0] != 0 || _dat[1] != 0 || _dat[2] != 0 || _dat[3] != 0) {
			headerBytes[idx++] = _dat[0];
			headerBytes[idx++] = _dat[1];
			headerBytes[idx++] = _dat[2];
		}
		headerBytes[idx++] = _len[0];
		headerBytes[idx++] = _len[1];
		headerBytes[idx++] = _len[2];
		headerBytes[idx++] = _len[3];
		return headerBytes;
	}

	@Override
	public String toString() {
		// For G711A audio frames the fifth slot shows the sample rate S; all other frames show the
		// frame rate F.
		return String.format("STX[0x%06X] FRT[0x%02X]  T:[0x%02X]  %s:[0x%02X]  W:[0x%02X]  H:[0x%02X] DATA[0x%08X] LEN[0x%08X]",
				getStartOfTX(), getFrameType().getValue(), getPacketType(), 
				getFrameType() == FrameTypes.G711A_A_FRAME ? "S" : "F", 
				getFrameType() == FrameTypes.G711A_A_FRAME ? getSamplingRate() : getFrameRate(), 
				getWidth(), getHeight(), getDateTime(), getDataLength());
	}
}
