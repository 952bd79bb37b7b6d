package br.com.renvivia.ggatlib.ggxmapi.jni;

import br.com.renvivia.ggatlib.ggutils.ByteUnit;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Wraps JNI native FFMPEG Code for decoding video streams
 */
public class FFMpegVideoCodec {

	/** Native Library base name */
	public static final String FFMPEG_JNILIB_NAME = "FFMpegVideoCodec";

	/** Specifies boolean TRUE */
	public static final int TRUE = 1;
	/** Specifies boolean FALSE */
	public static final int FALSE = 0;

	// Static variables
	// *******************************************************************************************************
	/** Specifies if internal codec structures had been properly registered */
	private static boolean registered = false;
	/** Specifies if native libraries failed to load */
	private static boolean loadFailed = true;
	/**
	 * Shared by static and instance logging, including the callbacks made from native code.
	 */
	private static XMApiLogger log = XMApiLogger.getLogger();
	private static int maxReisteredCodecs = 0;
	// *******************************************************************************************************

	private static void loadNAtiveLibraries() {
		
		// os, arch and libPath are used only in log messages. System.loadLibrary does its own
		// search of java.library.path.
		String os = System.getProperty("os.name");
		String arch = System.getProperty("os.arch");
		String libPath = System.getProperty("java.library.path") + File.separatorChar + FFMPEG_JNILIB_NAME;

		log.debug("<SYSTEM>", "[CODEC]", String.format("[%s-%s] Attempt to load native libraries from: \"%s\"", os, arch, libPath));
		
		try {
			// Maps the base name to the platform file name, e.g. libFFMpegVideoCodec.so on Linux.
			System.loadLibrary(FFMPEG_JNILIB_NAME);
			log.info("<SYSTEM>", "[CODEC]", String.format("[%s-%s] Native libraries successfuly loaded !", os, arch));
			// Cleared only after a successful load, so later initializeCodecs calls retry the load
			// until it works.
			loadFailed = false;
		} catch (Exception | UnsatisfiedLinkError ex) {
			log.severe("<SYSTEM>", "[CODEC]", String.format("[%s-%s] Native libraries failed to load !", os, arch));
			log.severe("<SYSTEM>", "[CODEC]", String.format("[%s-%s] Library Path:\" %s\"", os, arch, libPath));
		}
	}

	/**
	 * Initializes NATIVE data structures
	 * 
	 * @param maxCodecs
	 *            Maximum number of registered codecs
	 */
	public static void initializeCodecs(int maxCodecs) {

		// loadFailed starts out true, so the first call always tries to load.
		if (loadFailed)
			loadNAtiveLibraries();

		// Registration happens once. A maxCodecs value passed in later calls is ignored, and
		// maxReisteredCodecs keeps the first value.
		if (!registered && !loadFailed && FFMpegVideoCodec.registerAll(maxCodecs) == TRUE) {
			registered = true;
			maxReisteredCodecs = maxCodecs;
			log.debug("<SYSTEM>", "[CODEC]", String.format( "Max registered codecs = %d", maxCodecs));
		}
	}

	/**
	 * Log a debug message originated by native code.<br>
	 * 
	 * @param msg
	 *            Received <b>DEBUG</b> message from native code.
	 */
	public static void jniDebug(String msg) {
		// Called from native code. Its name and signature must stay as they are for the native
		// lookup to find it.
		log.debug("<JNI>", "[CODEC]", msg);
	}

	/**
	 * Log an <b>ERROR</b> message originated by native code.
	 * 
	 * @param msg
	 *            Received <b>ERROR</b> message from native code.
	 */
	public static void jniError(String msg) {
		log.error("<JNI>", "[CODEC]", msg);
	}

	public static boolean isLoadFailed() {
		return loadFailed;
	}

	public static final boolean isInitialized() {
		return registered;
	}

	public static final int getMaxReisteredCodecs() {
		return maxReisteredCodecs;
	}

	/**
	 * Registers all supported codecs with FFMPEG Note: If any codecs had been
	 * registered previously, dispose those codecs first
	 * 
	 * @param maxCodecs
	 *            Maximum number of registered codecs and native context
	 *            structures
	 * @return <b>TRUE</b> or <b>FALSE</b>
	 */
	public static synchronized native int registerAll(int maxCodecs);

	/**
	 * Deletes context and codec structures.<br>
	 * 
	 * @return <b>TRUE</b> or <b>FALSE</b>
	 */
	public static synchronized native int disposeAll();

	// Codec Instance Startup
	// ******************************************************************************************

	// Instance data fields declaration
	// ******************************************************************************************


	/** SessionID, must be unique at the moment */
	private int _uid = 0;

	
	private int _disposed = 0;

	
	/**
	 * Instantiates a new FFMPEG codec (decoder) wrapper.
	 * 
	 * @param uid
	 *            Unique numerical ID for session (must be available at least
	 *            for the last code manipulation)
	 * @param codecName
	 *            Name of the codec to load
	 * @param maxBuffSize
	 *            maximum size (bytes) of the diferent buffers used
	 */
	public FFMpegVideoCodec(String codecName, long maxBuffSize, int uid) {

		
		this._uid = uid;

		// Ends the whole JVM with status 1 rather than throwing, so initializeCodecs must succeed
		// before any instance is created.
		if (loadFailed) {
			log.severe("<SYSTEM>", "[CODEC]", "Could not load native libraries !");
			System.exit(1);
		} else {


				log.debug("<SYSTEM>", "[CODEC]", String.format("NEW CODEC instance--> Name: \"%s\", Buffer-Size: %s, UID: [%d]", codecName, ByteUnit.readableUnit(maxBuffSize), this._uid));
				// uid is used here only in the log line above. Any per-session state lives in the
				// native code.
				if (!init(codecName, maxBuffSize)) {
					log.severe("<SYSTEM>", "[CODEC]", "Could not initialize/register native codec !");
					System.exit(1);
				} 

			
		}
	}

	// ******************************************************************************************

	

	/**
	 * For debugging purposes, NATIVE code may be instructed to produce LOGs
	 * with the message specified.
	 * 
	 * @param msg
	 *            Message inserted into LOG
	 */
	public native void debugInit(String msg);

	/**
	 * Initializes codec as well as the internal work buffers and all other
	 * necesary data structures<br>
	 * 
	 * @param codecName
	 *            Name of the codec to load
	 * @param maxBuffSize
	 *            maximum size (bytes) of the diferent buffers used
	 * @return <b>TRUE</b> or <b>FALSE</b>
	 **/
	private native boolean init(String codecName, long maxBuffSize);

	/** Disposes codec and all necessary data structures */
	public native void freeResources();

	/**
	 * Copies specified data array into native code work buffer.
	 * 
	 * @param frameData
	 *            Array containing data for the frame to process.<br>
	 * @param frameLength
	 *            Size of the data array.
	 * 
	 * @return <b>TRUE</b> or <b>FALSE</b>
	 */
	public native boolean setRawFrameData(int[] frameData, int frameLength);

	/**
	 * Takes the raw encoded video frame data previously set, and decodes it.
	 * 
	 * @param outputWidth
	 *            Width of the scaled output picture
	 * @param outputHeight
	 *            Height of the scaled output picture
	 * @param scaleQuality
	 *            Scaling quality (0 fast, 1 normal, 2 best)
	 */
	public native int decodeFrame(int outputWidth, int outputHeight, int scaleQuality);
	/**
	 * Native accessors that read the state of the most recent decode.
	 */
	public  native ByteBuffer getDecodedFrameBuffer();
	public native int getPictureWidth();
	public native int getPictureHeight();
	public native int getOriginalPictureWidth();
	public native int getOriginalPictureHeight();

	// callback functions called from JNI
	public void jniLogDebug(String msg) {
		log.debug("<JNI>", "[CODEC]", msg);
	}

	public void jniLogError(String msg) {
		log.error("<JNI>", "[CODEC]", msg);
	}

	public void jniExceptionThrown() {
		log.severe("<SYSTEM>", "[CODEC]", "Something evil hapened in the Native C++ code !");
	}

	
	// Instance Tear down
	// ******************************************************************************************

	@Override
	protected void finalize() throws Throwable {	
		
		super.finalize();
		// Frees only this instance's codec slot, and only while no newer instance has taken it.
		freeResources();
	}

	// ******************************************************************************************

}
