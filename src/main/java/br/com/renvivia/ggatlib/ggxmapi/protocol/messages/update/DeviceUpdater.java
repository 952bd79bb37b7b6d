/*
 * Drives a device's firmware upgrade, configuration import and export, and reboot over the general
 * socket of a LoginSession, using the send and parse helpers inherited from MessageBase. An
 * upgrade runs in a fixed order. It sizes the file into packets, caches it in memory and sends a
 * start request. It then sends each cached packet, advancing a counter on each OK reply, and
 * finally sends an end marker and polls until the device reports success or failure. Progress and
 * outcome go to a static event bus under FIRMWARE_UPDATER_PROVIDER. Per-upgrade state lives in
 * instance fields that doUpgrade resets, so two upgrades run at once on one instance would share
 * the same counters and cache.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.update;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggutils.ByteUnit;
import br.com.renvivia.ggatlib.ggutils.FileUtils;
import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;
import br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSPacket;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.MessageBase;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Stack;

public class DeviceUpdater extends MessageBase
{
	/**
	 * Passed as the first argument of every publish call in this class, followed by an event name
	 * such as upgradeStarted or uploadProgress.
	 */
	public static final String FIRMWARE_UPDATER_PROVIDER = "FirmwareUpdaterProvider";
	/**
	 * Name used to look up the bus that all progress and result events are published on.
	 */
	public static final String FIRMWARE_UPDATER_EVENT_BUS = "FirmwareUpdaterEventBus";
	/**
	 * Upper size of each firmware data packet and of the buffer used to cache the file.
	 */
	public static final Long MAX_PACKET_SIZE = ByteUnit.KILOBYTES.toBytes( 32L );

	/**
	 * Static, so every DeviceUpdater publishes on the same bus.
	 */
	private static final EventBus fwUpdaterBus = EventBus.getEventBus( FIRMWARE_UPDATER_EVENT_BUS );
	// //////////////////////////////////////////////////////
	private static XMApiLogger log = XMApiLogger.getLogger();
	// //////////////////////////////////////////////////////
	private final Stack<byte[]> _fileCache = new Stack<byte[]>();
	// //////////////////////////////////////////////////////
	private LoginSession _session = null;
	/**
	 * Set by doUpgrade on each run from the path it is given.
	 */
	private File _firmwareFile = null;
	/**
	 * Advanced only after the device acknowledges a packet, so it also names the next packet to
	 * send; hasMorePackets compares it with _totalPackets.
	 */
	private int _currentPacket = 0; // 1st == 1
	private long _fileSize = 0;
	/**
	 * Full packets plus one for a trailing partial packet; see checkNumberOfPackets.
	 */
	private int _totalPackets = 0;
	/**
	 * Copied from MAX_PACKET_SIZE by doUpgrade before the file is sized or cached; zero until
	 * then.
	 */
	private Long _maxPacketSize = 0L;
	private int _lastPacketSize = 0;
	/**
	 * Percentage of packets sent, recomputed before each send.
	 */
	private double _progress = 0.0f;
	/**
	 * Running byte count of the packets handed to send, shown in the progress log.
	 */
	private int _totalBytes = 0;
	/**
	 * doUpgrade sets this false when it starts, so the initial true is only seen before any run.
	 */
	private boolean _updateSucess = true;

	// //////////////////////////////////////////////////////

	public DeviceUpdater( LoginSession session )
	{
		// Checked only when the JVM runs with assertions enabled; otherwise a null session is
		// stored and the first use of it throws.
		assert (session != null);
		_session = session;
	}

	public final LoginSession getSession()
	{
		return (_session);
	}

	/**
	 * Returns true only when the start request, every data packet and the end marker were accepted
	 * and the device then reported install success. A missing file returns false before anything
	 * is sent. An IOException from caching and an InterruptedException propagate after the finally
	 * block logs the outcome.
	 */
	public boolean doUpgrade( String fpath ) throws IOException, InterruptedException
	{
		// Counters, cache and result start fresh on every run, and the session's keep-alive wait
		// flag is set false before any check, even for a missing file.
		_updateSucess = false;
		_currentPacket = 1;
		_totalBytes = 0;
		_fileCache.clear();
		_firmwareFile = new File( fpath );
		_session.setWaitKeepAliveResponse( false );

		if (!_firmwareFile.exists()) {
			log.error( "<DEV-UPD>", "[UPGRADE]", String.format( "File: %s does not exist !", fpath ) );
			return (false);
		}
		log.debug( "<DEV-UPD>",
			   "[UPGRADE]",
			   String.format( "System upgrade host: %15s Uploading file: %s",
					  _session.getGeneralSocket().getInetAddress().getHostAddress(), fpath ) );

		try {
			// Both must be set before checkNumberOfPackets and cacheFirmwareFile, which divide by
			// the packet size and size their read buffer with it.
			_maxPacketSize = MAX_PACKET_SIZE;
			_fileSize = _firmwareFile.length();
			log.debug( "<DEV-UPD>", "[UPGRADE]", String.format( "Length of the file is: [%d] bytes", _fileSize ) );

			checkNumberOfPackets();
			cacheFirmwareFile();

			// If the start request fails, no packet or end marker is sent and the result stays
			// false.
			if (beginUpgrade()) {

				// For an empty file _totalPackets is 0 while the counter starts at 1, so no packet
				// is sent and the result stays false; finishUpgrade still runs below.
				while (hasMorePackets()) {

					// Set true before each send, so a loop that runs to the end leaves it true,
					// while a failed send clears it and stops the loop.
					_updateSucess = true;

					if (sendNextPacket() < 0) {
						// Error ....
						log.error( "<DEV-UPD>", "[UPGRADE]", "Error sending packet !" );
						_updateSucess = false;
						break;
					}
				}
				log.debug( "<DEV-UPD>", "[UPGRADE]", "Finished sending firmware packets" );
				// The non-short-circuit &= always runs finishUpgrade, even after a send error. The
				// result is true only if every packet was acknowledged and the device reported install
				// success.
				if (_updateSucess &= finishUpgrade()) {
					// Firmware install finished
				}
				else {
					// Firmware install didn't finish ok !!
					log.error( "<DEV-UPD>", "[UPGRADE]", "Failed sending firmware packets" );
				}
			}
		}
		finally {
			// Also runs when an exception leaves the try, logging from whatever the flag holds
			// then; a cache read error, for instance, logs failure because the flag was reset at
			// the start.
			if (_updateSucess) {
				log.debug( "<DEV-UPD>", "[UPGRADE]", "@@@ Firmware successfuly updated !" );
				log.debug( "<DEV-UPD>", "[UPGRADE]", "### Device will now reboot to install the new firmware !" );
				log.debug( "<DEV-UPD>", "[UPGRADE]", "### Device is rebooting to apply the new firmware ..." );
			}
			else {
				log.error( "<DEV-UPD>", "[UPGRADE]", "!!! Failed to upgrade firmware !" );
				log.error( "<DEV-UPD>", "[UPGRADE]", "### Device will reboot due to a failure on the firmware upgrade process ..." );
			}
		}
		return (_updateSucess);
	}

	// Asks the device to start a system upgrade
	private boolean beginUpgrade() throws InterruptedException
	{
		// Resets the inherited sequence counter before the first message of the upgrade exchange.
		_seqNumber = 0;
		try {
			// Builds a request named OPSystemUpgrade that carries Action Start and Type System and
			// is tagged with the session id.
			SystemUpgradeRequest process = new SystemUpgradeRequest( new OPSystemUpgrade( "Start", "System" ) );
			process.setName( "OPSystemUpgrade" );
			process.setIntSessionId( _session.getSessionId() );

			String processStr = process.toString();
			byte[] recvBytes = send( true, false, 0, MessageCode.UPGRADE_REQ, processStr.getBytes( "UTF-8" ),
						 _session.getGeneralSocket(), _session.getSessionId() );
			GeneralResponse res = parseResponse( recvBytes, GeneralResponse.class );
			// A null parse result or any return code other than OK aborts the upgrade.
			if (res == null || res.getReturnCode() != ReturnCodes.OK.getValue()) {
				log.error( "<DEV-UPD>", "[START]", String.format( "Unable to start upgrade. Return code is not OK: %s",
										  ((res != null) ? ": " + res.getReturnCode() : "") ) );
				return (false);
			}
		}
		catch (IOException ex) {
			log.error( "<DEV-UPD>", "[START]", String.format( "Unable to start upgrade: %s", ex.getMessage() ) );
			return (false);
		}
		// //////////////////////////////////////////////////
		fwUpdaterBus.publish( FIRMWARE_UPDATER_PROVIDER, "upgradeStarted" );
		// upgradeStarted is published only after an OK reply.
		log.debug( "<DEV-UPD>", "[START]", "Firmware upgrade STARTED" );
		return (true);
	}

	/**
	 * Sends the next cached packet as UPGRADE_DATA with the third send argument 0. Returns the
	 * packet length on an OK reply, or -1 on any other reply or an IOException. The packet is
	 * taken from the cache before sending, so a rejected packet is not sent again from the cache.
	 */
	private int sendNextPacket() throws InterruptedException
	{
		// With 4 packets, packet 1 gives 25.0 and packet 4 gives 100.0; because it is computed
		// before the send, it reflects the packet about to go out.
		_progress = (_currentPacket * 100.0) / _totalPackets;
		byte[] packet = getNextDataPacket();
		_totalBytes += packet.length;
		try {
			byte[] recvBytes = send( true, true, 0, MessageCode.UPGRADE_DATA, packet, _session.getGeneralSocket(),
						 _session.getSessionId() );
			GeneralResponse res = parseResponse( recvBytes, GeneralResponse.class );
			if (res == null || res.getReturnCode() != ReturnCodes.OK.getValue()) {
				log.error( "<DEV-UPD>", "[SEND]", String.format( "Unable to send packet. Return code is not OK: %s",
										 ((res != null) ? ": " + res.getReturnCode() : "") ) );
				return (-1);
			}
			log.debug( "<DEV-UPD>",
				   "[SEND]", String.format(
						 "Sent packet { PKT: (%3d / %3d) ---> [%d[+%d]/%d] } bytes ===> [ %02.2f%% ] ",
						 _currentPacket, _totalPackets, packet.length, _totalBytes, _fileSize, _progress ) );
			// //////////////////////////////////////////////////
			fwUpdaterBus.publish( FIRMWARE_UPDATER_PROVIDER, "uploadProgress", _currentPacket, _totalPackets, _progress );
			// Advanced only after the OK reply and the progress event, so hasMorePackets stops
			// after the last acknowledged packet.
			_currentPacket++;
		}
		catch (IOException ex) {
			log.error( "<DEV-UPD>", "[START]", String.format( "Unable to send next packet: %s", ex.getMessage() ) );
			return (-1);
		}
		return (packet.length);
	}

	/**
	 * Sends the end marker, then polls until the device reports a terminal state. Returns true
	 * only on UPGRADE_SUCCESS; an IOException at any point returns false.
	 */
	private boolean finishUpgrade() throws InterruptedException
	{
		boolean upgradeComplete = false;

		try {
			log.debug( "<DEV-UPD>", "[STOP]", "Finishing DATA transmission. Setting endFlag = 1 " );
			// An UPGRADE_DATA message with no payload and third argument 1, which the log calls
			// endFlag, closes the data stream.
			byte[] recvBytes = send( true, true, 1, MessageCode.UPGRADE_DATA, null,
						 _session.getGeneralSocket(), _session.getSessionId() );
			GeneralResponse res = parseResponse( recvBytes, GeneralResponse.class );
			// A first reply of 0 or 100 starts polling. Any other code, or a null parse result,
			// skips polling and returns false without publishing upgradeFinished.
			if (res != null && (res.getReturnCode() == 0 || res.getReturnCode() == 100)) {
				log.debug( "<DEV-UPD>", "[PROGRESS]",
					   String.format( "Firmware upgrade started. Reported progress = %02d %%", res.getReturnCode() ) );
				// Waiting for firmware to install
				while (!upgradeComplete) {
					// Drains every queued response before reading more. Returns on UPGRADE_FAIL, a
					// null response or UPGRADE_SUCCESS. Codes from 1 to 100 are published as
					// "upgradeReport" and polling goes on; any other code ends it.
					while (hasTcpData()) {
						res = parseResponse( pop(), GeneralResponse.class );
						// upgradeComplete is still false here, so this path returns false after
						// publishing upgradeFinished false.
						if (res == null || res.getReturnCode() == ReturnCodes.UPGRADE_FAIL.getValue()) {
							// Fail upgrade
							log.error( "<DEV-UPD>", "[PROGRESS]",
								   "Upgrade has failed. Received UPGRADE_FAIL(514) from DVR !!!" );
							fwUpdaterBus.publish( FIRMWARE_UPDATER_PROVIDER, "upgradeFinished", false );
							return (upgradeComplete);
						}
						else if (res != null && res.getReturnCode() == ReturnCodes.UPGRADE_SUCCESS.getValue()) {
							upgradeComplete = true;
							// Upgrade finished
							fwUpdaterBus.publish( FIRMWARE_UPDATER_PROVIDER, "upgradeFinished", true );
							log.debug( "<DEV-UPD>",
								   "[PROGRESS]", "Upgrade finished. Received UPGRADE_SUCCESS(515) from DVR !!!" );
							upgradeComplete = true;
							// Upgrade Done !
							return (upgradeComplete);
						}
						else if (res != null && ((res.getReturnCode() > 0) && (res.getReturnCode() <= 100))) {
							// A code from 1 to 100 is forwarded as a progress report and polling
							// continues; a code of 45, for example, publishes upgradeReport 45.
							fwUpdaterBus.publish( FIRMWARE_UPDATER_PROVIDER, "upgradeReport", res.getReturnCode() );
							log.debug( "<DEV-UPD>", "[PROGRESS]",
								   String.format( "Upgrade progress. Reported progress = %02d %%", res.getReturnCode() ) );
						}
						else {
							log.error( "<DEV-UPD>",
								   "[PROGRESS]", String.format( "Unable to upgrade upload. Wrong progress received: %s",
												((res != null) ? ": " + res.getReturnCode() : "") ) );
							// res cannot be null here, because a null result returns in the first
							// branch; the out-of-range code is still published as upgradeReport
							// before false is returned.
							fwUpdaterBus.publish( FIRMWARE_UPDATER_PROVIDER, "upgradeReport", res.getReturnCode() );
							return (upgradeComplete);
						}
					}
					// Dump the new bytes
					readTextLines( _session.getGeneralSocket(), true, 0 );

					// Keep-alives are stopped on every polling pass, after queued responses are
					// drained and the socket is read.
					_session.stopKeepAlives();// Stop the keep alives

					// The outer loop ends only through a return inside the drain loop, so polling
					// goes on until a terminal reply or an exception.
					MonitoredThread.yieldSleep(); // Wait for next feedback report
				}
			}
			else {
				log.error( "<DEV-UPD>",
					   "[STOP]", String.format( "Unable to send ENDFLAG = 1. Return code is (!= 0 && != 100) : %s",
								    ((res != null) ? ": " + res.getReturnCode() : "") ) );
			}
		}
		catch (IOException ex) {
			log.error( "<DEV-UPD>", "[STOP]", String.format( "Unable to finish upgrade: %s", ex.getMessage() ) );
		}
		return (upgradeComplete);
	}

	/**
	 * Takes index 0, the first entry pushed, so the Stack is consumed in file order like a queue;
	 * returns null once the cache is empty.
	 */
	private byte[] getNextDataPacket()
	{
		byte[] next = null;
		if (_fileCache.size() > 0) {
			next = _fileCache.get( 0 );
			_fileCache.remove( 0 );
		}
		return (next);
	}

	private void checkNumberOfPackets()
	{
		// The long division runs before the Double wrapping, so num is already a whole count. With
		// a 32768-byte packet size, a 100000-byte file gives 3 full packets and a 1696-byte
		// remainder, so 4 packets in all.
		Double num = new Double( _fileSize / _maxPacketSize );
		_lastPacketSize = new Double( _fileSize % _maxPacketSize ).intValue();
		// The trailing partial packet only exists when the size is not a multiple of the packet size
		_totalPackets = num.intValue() + ((_lastPacketSize > 0) ? 1 : 0);
		log.debug( "<DEV-UPD>", "[F-CACHE]",
			   String.format( "Number of packets: (%d) of [%d] bytes each, plus 1 of [%d] bytes", num.intValue(),
					  _maxPacketSize, _lastPacketSize ) );
	}

	/**
	 * Loads the whole file into memory, one entry per read of up to _maxPacketSize bytes.
	 * Arrays.copyOf trims the last, shorter read. A read error is printed and raised as
	 * IOException, as is a failed close.
	 */
	private void cacheFirmwareFile() throws IOException
	{
		FileInputStream ios = null;
		int total = 0;

		try {
			ios = new FileInputStream( _firmwareFile );
			// Sized from _maxPacketSize, so doUpgrade must set that field before this runs.
			byte[] readBytes = new byte[_maxPacketSize.intValue()];

			// Loops while the stream reports bytes available without blocking; each pass adds one
			// cache entry of at most one packet size.
			while (ios.available() > 0) {
				// Read into the readBytes buffer while we don't exceed the max buffer length
				int len = ios.read( readBytes, 0, _maxPacketSize.intValue() );
				if (len < 0) {
					// read returns -1 at end of stream; the exception thrown here becomes the
					// cause of the IOException raised by the catch below.
					throw new IOException( "EOF reached while trying to read the whole file" );
				}

				total += len;
				// The copy is needed because readBytes is overwritten on the next pass; sharing it
				// would leave every entry holding the last read.
				byte[] packet = Arrays.copyOf( readBytes, len );
				// //////////////////////////////////
				_fileCache.push( packet );
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new IOException( "Unable to read the whole file", ex );
		}
		finally {
			try {
				if (ios != null)
					ios.close();
			}
			catch (IOException ioe) {
				// An exception thrown from this finally replaces any exception already leaving the
				// try.
				throw new IOException( "Unable to close the file" );
			}
		}
		log.debug( "<DEV-UPD>", "[F-CACHE]", String.format( "Cached (%d) packets, total of [%d] bytes.", _fileCache.size(),
								    total ) );
	}

	/**
	 * Reads a whole configuration file with a single read sized to its length. Returns null when
	 * the file does not exist, when no bytes are reported available, or when an exception in the
	 * try is printed and not raised; only a failed close is raised.
	 */
	private byte[] readConfigFile( String cfgFilePath ) throws IOException
	{
		int bytesRemaining = 0;
		FileInputStream ios = null;
		byte[] fileBytes = null;

		try {
			File cfgFile = new File( cfgFilePath );
			Long cfgLength = cfgFile.length();

			if (!cfgFile.exists()) {
				log.error( "<DEV-UPD>", "[CONFIG]", String.format( "File: %s does not exist !", cfgFilePath ) );
			}
			else {
				log.debug( "<DEV-UPD>", "[CONFIG]", String.format( "Set default config. Uploading file: ", cfgFilePath ) );

				ios = new FileInputStream( cfgFilePath );
				byte[] readBytes = new byte[cfgLength.intValue()];

				if (ios.available() > 0) {
					// Read into the readBytes buffer while we don't exceed the max buffer length
					bytesRemaining = ios.read( readBytes, 0, cfgLength.intValue() );
					if (bytesRemaining < 0) {
						throw new IOException( "EOF reached while trying to read the whole file" );
					}
					// Trimmed to the count that the one read returned, which can be fewer than the
					// file length.
					fileBytes = Arrays.copyOf( readBytes, bytesRemaining );
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			try {
				if (ios != null)
					ios.close();
			}
			catch (IOException ioe) {
				throw new IOException( "Unable to close the file" );
			}
		}
		// bytesRemaining holds the count from the single read, or 0 if no read happened.
		log.debug( "<DEV-UPD>", "[CONFIG]", String.format( "Read configuration file, total of [%d] bytes.", bytesRemaining ) );
		return (fileBytes);
	}

	// //////////////////////////////////////////////////////////
	// Import configuration
	// //////////////////////////////////////////////////////////
	public boolean doImportConfig( String cfgFilePath ) throws IOException
	{
		// A null result from reading the file returns false without sending anything.
		byte[] packet = readConfigFile( cfgFilePath );
		if (packet == null)
			return (false);

		log.debug( "<DEV-UPD>", "[IMPORT]", String.format( "Importing config [%d] bytes ", packet.length ) );
		byte[] recvBytes = send( true, false, 0, MessageCode.CONFIG_IMPORT_REQ, packet,
					 _session.getGeneralSocket(), _session.getSessionId() );

		GeneralResponse res = parseResponse( recvBytes, GeneralResponse.class );
		// NEED_REBOOT_SYSTEM, not OK, counts as success here; the device is then rebooted, and
		// true is returned whatever doReboot reports.
		if (res != null && res.getReturnCode() == ReturnCodes.NEED_REBOOT_SYSTEM.getValue()) {
			log.debug( "<DEV-UPD>", "[IMPORT]", "@@@ Configuration successfuly imported !" );
			log.debug( "<DEV-UPD>", "[IMPORT]", "### Reboot required to apply the new configuration !" );
			doReboot();
			return (true);
		}
		log.error( "<DEV-UPD>", "[IMPORT]", String.format( "Unable to import config. Return code is not NEED_REBOOT_SYSTEM : %s",
								   ((res != null) ? ": " + res.getReturnCode() : "") ) );
		return (false);
	}

	// //////////////////////////////////////////////////////////
	// Export configuration
	// //////////////////////////////////////////////////////////
	public boolean doExportConfig( String pathToSave ) throws IOException
	{
		// Req exp conf.
		GeneralRequest request = new GeneralRequest();
		request.setName( "" );
		request.setIntSessionId( _session.getSessionId() );
		
		// The return value of send is not used; the response header and payload are read straight
		// from the socket below.
		send( false, false, 0, MessageCode.CONFIG_EXPORT_REQ, request.toString().getBytes( "UTF-8" ), 
				_session.getGeneralSocket(), _session.getSessionId() );
		// Read the header ...
		byte[] recvBytes = readBytes( _session.getGeneralSocket(), false, CMSPacket.CMS_HEADER_LENGTH );
		// at this point if the header is ok ... proceed with reading exp conf.
		CMSPacket xmp = new CMSPacket( recvBytes );
		// The header must carry the CONFIG_EXPORT_RSP message id; any other id returns false
		// without reading a payload.
		if (xmp.getMessageID().intValue() != MessageCode.CONFIG_EXPORT_RSP.getValue().intValue()) {
			log.error( "<DEV-UPD>", "[EXPORT]", String.format( "Unable to export config. Package is not a CMSPacket: %s", xmp ) );
			return(false);
		}
		// OK, we have the header for the exported data!!
		log.debug( "<DEV-UPD>", "[EXPORT]", String.format( "Exporting config [%d] bytes.", recvBytes.length ) );
		log.debug( "<DEV-UPD>", "[EXPORT]", String.format( "Header: %s", xmp ) );
		// Requests exactly the payload length that the header announces.
		recvBytes = readBytes( _session.getGeneralSocket(), false, xmp.getDataLength() );
		// The file is written only when the full payload arrived. The method returns true only
		// then.
		if( recvBytes.length == xmp.getDataLength() ) {
			// OK, read all data bytes ...
			log.debug( "<DEV-UPD>", "[EXPORT]", String.format( "DATA_DUMP: %s", HexUtils.byteArrayToString( recvBytes, " ", 20 ) ) );
			FileUtils.writeBytes( pathToSave, recvBytes, false );
			log.debug( "<DEV-UPD>", "[EXPORT]", "@@@ Configuration successfuly exported !" );
			return (true);
		}
		return (false);
	}

	/**
	 * Reboots in two steps: a SYSMANAGER_REQ with an OPMachine Reboot action, then, on an OK
	 * reply, an UNGUARD_REQ carrying only the session id. Returns true once the second message is
	 * sent, without checking its reply.
	 */
	public boolean doReboot() throws IOException
	{
		RebootRequest reboot = new RebootRequest();
		reboot.setName( "OPMachine" );
		reboot.setIntSessionId( _session.getSessionId() );
		reboot.setOpMachine( new OPMachine( "Reboot" ) );
		// Ok Send reboot cmd ...
		String rebootStr = reboot.toString();
		byte[] recvBytes = send( true, false, 0, MessageCode.SYSMANAGER_REQ, rebootStr.getBytes( "UTF-8" ),
					 _session.getGeneralSocket(), _session.getSessionId() );
		GeneralResponse res = parseResponse( recvBytes, GeneralResponse.class );
		if (res != null && res.getReturnCode() == ReturnCodes.OK.getValue()) {
			// OK ... confirm reboot
			GeneralRequest confirmReboot = new GeneralRequest();
			confirmReboot.setIntSessionId( _session.getSessionId() );
			String msg = confirmReboot.toString();
			send( false, false, 0, MessageCode.UNGUARD_REQ, msg.getBytes( "UTF-8" ), _session.getGeneralSocket(), 
					_session.getSessionId() );
			log.debug( "<DEV-UPD>", "[REBOOT]", "### Device will now reboot ..." );
			return (true);
		}
		log.error( "<DEV-UPD>",
			   "[REBOOT]", String.format( "Unable to reboot device. Return code is not OK : %s",
						      ((res != null) ? ": " + res.getReturnCode() : "") ) );
		return (false);
	}

	// ////////////////////////////////////////////////////////
	private boolean hasMorePackets()
	{
		// _currentPacket counts from 1, so with 4 packets it sends packets 1 to 4 and stops when
		// the counter reaches 5.
		return ((_currentPacket <= _totalPackets));
	}
	// ////////////////////////////////////////////////////////
}
