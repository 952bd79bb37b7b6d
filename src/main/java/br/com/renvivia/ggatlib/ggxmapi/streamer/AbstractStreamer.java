/*
 * Serves as the base thread for stream readers: subclasses implement process() and use the helpers
 * here to pull bytes from an InputStream one at a time, skip data, wait for input and classify
 * H.264 packets as IDR. The stream comes either through the constructor or is assigned later, and
 * every read helper needs it to be non-null first. A static event bus and logger are shared by all
 * instances, while each instance draws its own random id for its provider name.
 */
package br.com.renvivia.ggatlib.ggxmapi.streamer;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggutils.EncryptionUtils;
import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.XMProfiler;

import java.io.IOException;
import java.io.InputStream;

/*******************************************************************************
 *                         STREAMING BASE CLASS
 *******************************************************************************/
public abstract class AbstractStreamer extends MonitoredThread 
{
	public static final String STREAMER_EVENT_BUS = "StreamerEventBus";
	private static final String STREAMER_PROVIDER = "StreamerProvider";
	//----------------------------------------------------
	protected final XMProfiler profiler = XMProfiler.getInstance();
	protected static final EventBus streamerBus = EventBus.getEventBus(STREAMER_EVENT_BUS);
	protected static final XMApiLogger log = XMApiLogger.getLogger();
	/**
	 * Per-instance random id combined with the provider constant in getProviderName.
	 */
	protected String _uuid = EncryptionUtils.createRandomUUID(8);
	protected InputStream _inputStream = null;
	protected boolean _streamingStarted = false;
	protected boolean _isIFrameArrivedSent = false; 
	//-------------------------------------------------------------------------
	public AbstractStreamer() { // In this case _inputStream must be added later !
		super("AbstractStreamer");
		_processTime = 0;
	}
	//-------------------------------------------------------------------------
	public AbstractStreamer(InputStream in) {
		super("AbstractStreamer");
		_processTime = 0;
		_inputStream = in;
	}
	//-------------------------
	public String getProviderName() {
		// Joins the fixed provider constant and this instance's id with a hyphen.
		return STREAMER_PROVIDER + '-' + _uuid;
	}
	//---------------------------------------------
	public abstract void process();
	//---------------------------------------------
	protected int nextInputStreamInt() throws IOException {
		// InputStream.read returns -1 at end of stream; turning that into an IOException lets
		// callers read in a loop and stop on the exception.
		int nextByte = _inputStream.read();
        if(nextByte < 0) {
        	throw new IOException(String.format("%10s %10s @@@ END OF STREAMING @@@", "<SYSTEM>", "[STREAM]"));
        }
        return nextByte;
	}
	//---------------------------------------------
	protected byte nextInputStreamByte() throws IOException, InterruptedException 
	{
		return HexUtils.toHexDigit(nextInputStreamInt());
	}
	//----------------------------------------------------------------------------------------
	protected long skip(long numBytes) throws IOException {
		// The returned count may be lower than requested, so callers should check it.
		return _inputStream.skip(numBytes);
	}
	//----------------------------------------------------------------------------------------
	protected void smartSleep() throws InterruptedException, IOException
	{
		//Perform a single delayed sleep when no priority is required
		Thread.sleep(DEFAULT_SMART_SLEEP_TIME);
		//Check no data is available to be read + execute sleeping cycles
		while(_keepAlive && _inputStream.available() <= 0) { 				
			// Keeps sleeping in short steps until data becomes available or the keep-alive flag is
			// cleared.
			yieldSleep(DEFAULT_SMART_SLEEP_TIME);		
		}
	}
	//-------------------------------------------------------
	protected boolean isIdr(int[] nalPacket)
	{
		boolean idr_flag = false;
		if(nalPacket != null) {
			// The first four entries are skipped, so the array must hold at least six values.
			final int headerBytes = 4;
			// Under RFC 6184, NAL types 28 and 29 mark fragmentation units, whose next byte
			// carries the fragmented NAL type in its low five bits and the start flag in bit 0x80.
			int slice_type = nalPacket[headerBytes] & 0x1f;
			int nal_type = nalPacket[headerBytes + 1] & 0x1f;  // & 00011111			
			int start_bit = nalPacket[headerBytes + 1] & 0x80; // & 10000000
			int end_bit = nalPacket[headerBytes + 1] & 0x40;   // & 01000000		
			// && binds tighter than ||, so the test is a fragment starting an IDR, or a packet
			// whose own type is 5; e.g. bytes 0x7C, 0x85 give 28, 5 and 0x80, so the result is
			// true.
			idr_flag = (slice_type == 28 || slice_type == 29) && nal_type == 5 && start_bit == 128
					|| slice_type == 5; 
					
			log.debug("<H264>", "[PROTOCOL]", String.format(" RAW Slice Bytes: [ %s ], SliceType: 0x%02X, NALType: 0x%02X, Start: 0x%02X, End: 0x%02X  -  IDR ? %b",
					HexUtils.intArrayToString(new int[] { nalPacket[headerBytes], nalPacket[headerBytes + 1] }, " ", 2), slice_type, nal_type, start_bit, end_bit, idr_flag));
		}
		return idr_flag;
	}
}
