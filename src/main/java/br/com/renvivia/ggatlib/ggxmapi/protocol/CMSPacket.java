package br.com.renvivia.ggatlib.ggxmapi.protocol;

import br.com.renvivia.ggatlib.ggutils.ByteUnit;
import br.com.renvivia.ggatlib.ggutils.ConvertUtils;

/**
 * Fixed-size control header: 1 STX + 1 VER + 2 RES + 4 SID + 4 SEQ + 1 CHA + 1 END + 2 MID + 4 LEN
 * = 20 bytes, matching CMS_HEADER_LENGTH.
 */
public class CMSPacket {

	// CONST HEADER LENGTH
	public static final int CMS_HEADER_LENGTH = ByteUnit.BYTES.toBytes(20L).intValue();

	// HEADER BYTES
	private volatile byte _stx = 0x00;
	private volatile byte _ver = 0x00;
	private volatile byte[] _res = new byte[2];
	private volatile byte[] _sid = new byte[4];
	private volatile byte[] _seq = new byte[4];
	private volatile byte _cha = 0x00;
	private volatile byte _end = 0x00;
	private volatile byte[] _mid = new byte[2];
	private volatile byte[] _len = new byte[4];

	private volatile boolean _errorFlag = false;
	/**
	 * A new packet starts flagged as null. clear() sets this flag to false.
	 */
	private volatile boolean _nullFlag = true;

	/**
	 * Default Constructor. Does not create any buffer. To fill the header,
	 * call setHeaderBytes(byte[]).
	 */
	public CMSPacket() {
		clearHeader();
	}

	/**
	 * Header bytes must be 20 bytes wide, otherwise they are ignored.
	 * 
	 * @param headerBytes
	 *            Byte array containing the packet information.
	 */
	public CMSPacket(byte[] headerBytes) {
		// Input that is null or not exactly 20 bytes is ignored, which leaves the all-zero header
		// from the field initializers.
		setHeaderBytes(headerBytes);
	}

	/**
	 * Clears the packet and empties the buffers.
	 */
	public void clear() {
		clearHeader();
		_errorFlag = false;
		_nullFlag = false;
	}

	/**
	 * Sets all header parameters to 0.
	 */
	public void clearHeader() {

		this._stx = 0x00;
		this._ver = 0x00;
		this._res = new byte[2];
		this._sid = new byte[4];
		this._seq = new byte[4];
		this._cha = 0x00;
		this._end = 0x00;
		this._mid = new byte[2];
		this._len = new byte[4];
	}

	/**
	 * @return Start of Tx.
	 */
	public byte getStx() {
		return _stx;
	}

	/**
	 * @return CMS Version.
	 */
	public byte getVer() {
		return _ver;
	}

	/**
	 * @return Byte array containing the last 2 Reserved parameters.
	 */
	public byte[] getRes() {
		return _res;
	}

	/**
	 * @return Byte array containing all 4 Session ID parameters.
	 */
	public byte[] getSsid() {
		return _sid;
	}

	/**
	 * @return Byte array containing all 4 Sequence Number parameters.
	 */
	public byte[] getSeq() {
		return _seq;
	}

	/**
	 * @return CHA parameter.
	 */
	public byte getCha() {
		return _cha;
	}

	/**
	 * @return END parameter. Always zero unless last packet in a fragmented
	 *         data field, where it has a non zero value.
	 */
	public byte getEnd() {
		return _end;
	}

	/**
	 * @return MID parameter. Gives the Message ID for the message this frame
	 *         belongs to.
	 */
	public byte[] getMid() {
		return _mid;
	}

	/**
	 * @return LEN parameter. Gives the size of the data field in the message
	 *         this frame belongs to.
	 */
	public byte[] getLen() {
		return _len;
	}

	/**
	 * Sets the value for the STX header parameter.
	 * 
	 * @param stx
	 *            New STX value.
	 */
	public void setStx(byte stx) {
		_stx = stx;
	}

	/**
	 * Sets the value for the ver header parameter.
	 * 
	 * @param ver
	 *            New CMS version number.
	 */
	public void setVer(byte ver) {
		_ver = ver;
	}

	/**
	 * Sets the value for the RES header parameter.
	 * 
	 * @param res_byte1
	 *            Last known byte in the RES parameter.
	 * @param res_byte2
	 *            Second last known byte in the RES parameter.
	 */
	public void setRes(byte res_byte1, byte res_byte2) {
		// Like the other multi-byte setters, this puts the first argument at the highest index:
		// setRes(a, b) stores {b, a}.
		_res[1] = res_byte1;
		_res[0] = res_byte2;
	}

	/**
	 * Sets the value for the SSID header parameter.
	 * 
	 * @param ssid_byte1
	 *            Last known byte in the SSID parameter.
	 * @param ssid_byte2
	 *            Second last known byte in the SSID parameter.
	 * @param ssid_byte3
	 *            Third last known byte in the SSID parameter.
	 * @param ssid_byte4
	 *            Fourth last known byte in the SSID parameter.
	 */
	public void setSid(byte ssid_byte1, byte ssid_byte2, byte ssid_byte3, byte ssid_byte4) {
		_sid[3] = ssid_byte1;
		_sid[2] = ssid_byte2;
		_sid[1] = ssid_byte3;
		_sid[0] = ssid_byte4;
	}

	/**
	 * Sets the value for the SEQ header parameter.
	 * 
	 * @param seq_byte1
	 *            Last known byte in the SEQ parameter.
	 * @param seq_byte2
	 *            Second last known byte in the SEQ parameter.
	 * @param seq_byte3
	 *            Third last known byte in the SEQ parameter.
	 * @param seq_byte4
	 *            Fourth last known byte in the SEQ parameter.
	 */
	public void setSeq(byte seq_byte1, byte seq_byte2, byte seq_byte3, byte seq_byte4) {
		_seq[3] = seq_byte1;
		_seq[2] = seq_byte2;
		_seq[1] = seq_byte3;
		_seq[0] = seq_byte4;
	}

	/**
	 * Sets the value for the CHA header parameter.
	 * 
	 * @param cha
	 *            New Channel number.
	 */
	public void setCha(byte cha) {
		_cha = cha;
	}

	/**
	 * Sets the value for the END header parameter.
	 * 
	 * @param end
	 *            Packet end flag. Set to 0 for all frames except last one in a
	 *            series. Set to 1 (or other non zero value) in last frame of
	 *            series.
	 */
	public void setEnd(byte end) {
		_end = end;
	}

	/**
	 * Sets the value for the MID header parameter.
	 * 
	 * @param mid_byte1
	 *            Last known byte in the MID parameter.
	 * @param mid_byte2
	 *            Second last known byte in the MID parameter.
	 */
	public void setMid(byte mid_byte1, byte mid_byte2) {
		_mid[1] = mid_byte1;
		_mid[0] = mid_byte2;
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
		// Masking with 0xFF reads the byte as unsigned, so (byte) 0xAA gives 170 rather than -86.
		// Version, channel and END are read the same way.
		return _stx & 0x0FF;
	}

	public Integer getVersion() {
		return _ver & 0x0FF;
	}

	public Integer getReserved() {
		return ConvertUtils.byteArrayToInt(_res, 4);
	}

	public Integer getSessionID() {
		return ConvertUtils.byteArrayToInt(_sid, 4);
	}

	public Integer getSequenceNumber() {
		return ConvertUtils.byteArrayToInt(_seq, 4);
	}

	public Integer getChannel() {
		return _cha & 0x0FF;
	}

	public Integer getEndFlag() {
		return _end & 0x0FF;
	}

	public boolean isEndFlag() {
		// Only a value of exactly 1 counts here. Any other non-zero END returns false, so use
		// getEndFlag() to test for those values.
		return getEndFlag() == 1;
	}

	public Integer getMessageID() {
		return ConvertUtils.byteArrayToInt(_mid, 4);
	}

	public Integer getDataLength() {
		return ConvertUtils.byteArrayToInt(_len, 4);
	}

	/**
	 * Returns a byte array representing the header of this packet.
	 * 
	 * @return 20 byte header.
	 */
	public byte[] getHeaderBytes() {
		// Multi-byte fields are copied from the highest array index down, the reverse of
		// setHeaderBytes(), so the header goes out in the little-endian order it was read in.
		byte[] headerBytes = new byte[CMS_HEADER_LENGTH];
		int idx = 0;
		headerBytes[idx++] = _stx;
		headerBytes[idx++] = _ver;
		headerBytes[idx++] = _res[1];
		headerBytes[idx++] = _res[0];
		headerBytes[idx++] = _sid[3];
		headerBytes[idx++] = _sid[2];
		headerBytes[idx++] = _sid[1];
		headerBytes[idx++] = _sid[0];
		headerBytes[idx++] = _seq[3];
		headerBytes[idx++] = _seq[2];
		headerBytes[idx++] = _seq[1];
		headerBytes[idx++] = _seq[0];
		headerBytes[idx++] = _cha;
		headerBytes[idx++] = _end;
		headerBytes[idx++] = _mid[1];
		headerBytes[idx++] = _mid[0];
		headerBytes[idx++] = _len[3];
		headerBytes[idx++] = _len[2];
		headerBytes[idx++] = _len[1];
		headerBytes[idx++] = _len[0];
		return headerBytes;
	}

	/**
	 * Fills the header attributes from a byte array.
	 * 
	 * @param headerBytes
	 *            20 byte header.
	 * @return 20 if successful, -1 if headerBytes is null or not 20 bytes wide.
	 */
	public int setHeaderBytes(byte[] headerBytes) {
		// Each multi-byte field is stored in reverse: header bytes 4 to 7 (s0, s1, s2, s3) become
		// _sid = {s3, s2, s1, s0}. The setX(...) methods use the same placement.
		if (headerBytes != null && headerBytes.length == CMS_HEADER_LENGTH) {

			int idx = 0;
			this._stx = headerBytes[idx++];
			this._ver = headerBytes[idx++];
			this._res[1] = headerBytes[idx++];
			this._res[0] = headerBytes[idx++];
			this._sid[3] = headerBytes[idx++];
			this._sid[2] = headerBytes[idx++];
			this._sid[1] = headerBytes[idx++];
			this._sid[0] = headerBytes[idx++];
			this._seq[3] = headerBytes[idx++];
			this._seq[2] = headerBytes[idx++];
			this._seq[1] = headerBytes[idx++];
			this._seq[0] = headerBytes[idx++];
			this._cha = headerBytes[idx++];
			this._end = headerBytes[idx++];
			this._mid[1] = headerBytes[idx++];
			this._mid[0] = headerBytes[idx++];
			this._len[3] = headerBytes[idx++];
			this._len[2] = headerBytes[idx++];
			this._len[1] = headerBytes[idx++];
			this._len[0] = headerBytes[idx++];
			return CMS_HEADER_LENGTH;
		}

		// On failure no field is changed.
		return -1;
	}

	public boolean isErrorFlag() {
		return _errorFlag;
	}

	public void setErrorFlag(boolean errorFlag) {
		this._errorFlag = errorFlag;
	}

	public boolean isNullFlag() {
		return _nullFlag;
	}

	public void setNullFlag(boolean nullPacket) {
		this._nullFlag = nullPacket;
	}

	@Override
	public String toString() {
		// RES and MID are 2-byte fields, so they print as four hex digits.
		return String.format(
				"STX[0x%02X] VER[0x%02X] RES[0x%04X] SID[0x%08X] SEQ[0x%08X] CHA[0x%02X] END[0x%02X] MID[0x%04X] LEN[0x%08X] ", getStartOfTX(),
				getVersion(), getReserved(), getSessionID(), getSequenceNumber(), getChannel(), getEndFlag(), getMessageID(),
				getDataLength());
	}
}
