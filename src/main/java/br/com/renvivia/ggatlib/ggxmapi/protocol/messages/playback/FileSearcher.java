/*
 * Sends file search and playback requests for a logged-in session and downloads one recorded file
 * to local disk. getFileQuery sends a query on the session's general socket and returns the
 * matching entries. claim and downloadStart both go through execute, which builds an OPPlayBack
 * request via buildRequestData and counts only an OK return code as success. doDownload calls
 * downloadStart itself, then polls the playback socket's buffered stream for packet headers and
 * appends each data payload to a file until an end-of-file packet arrives. It announces the start
 * and the finish of the download on a shared event bus, and the finish notice carries the success
 * flag.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.playback;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.EventBusException;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggutils.FileUtils;
import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.enums.FileSearcherActions;
import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;
import br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSPacket;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.MessageBase;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * send, parseResponse and readBytes are called here but not defined here, so they are inherited,
 * and they carry all the socket I/O and reply parsing used below.
 */
public final class FileSearcher
    extends MessageBase
	{
	// CONSTANTS
	public final static String FILE_SEARCHER_EVENT_BUS = "FileSearcherEventBus";
	public final static String FILE_SEARCHER_PROVIDER = "FileSearcherProvider";
	//
	private final static EventBus fileSearcherBus = EventBus.getEventBus(FILE_SEARCHER_EVENT_BUS);
	private static XMApiLogger log = XMApiLogger.getLogger();
	
	// Variables
	private LoginSession _session = null;
	private Socket _playbackSocket = null;
	/**
	 * Set only when a playback socket is given; doDownload reads every download packet through it,
	 * so doDownload needs an object built with a non-null playback socket.
	 */
	private BufferedInputStream _in = null;
	/**
	 * Rewritten on each doDownload call and read in its finally block to choose the final log line
	 * and the value published with downloadFinished.
	 */
	private boolean _downloadSuccess = false;
	
	
	public FileSearcher(LoginSession session, Socket playbackSocket) throws IOException 
		{
		this._session = session;
		this._playbackSocket = playbackSocket;
		
		if (playbackSocket != null) 
			{
			this._in = new BufferedInputStream(this._playbackSocket.getInputStream());
			}
		}
	
	public OPFileQuery[] getFileQuery(final OPFileQuery fileQuery) 
	throws UnsupportedEncodingException, IOException 
		{
		OPFileQueryResponse response = null;
		
		// Create a request;
		OPFileQueryRequest request = new OPFileQueryRequest();
		request.setName("OPFileQuery");
		request.setIntSessionId(this._session.getSessionId());
		request.setOPFileQuery(fileQuery);
		
		// Convert request object to target JSON format;
		String data = request.toString();
		// The query travels on the session's general socket, not the playback socket; a null reply
		// skips all parsing and logging, and the method returns null.
		byte[] recvBytes = send(true, true, 0, MessageCode.FILESEARCH_REQ, data.getBytes("UTF-8"), this._session.getGeneralSocket(), this._session.getSessionId());
		if ( recvBytes != null ) 
			{
			response = (OPFileQueryResponse) parseResponse(recvBytes, OPFileQueryResponse.class);
			// An explicit no-results code is only a warning, yet it ends in null like a parse
			// failure or any other non-OK code, so callers cannot tell an empty search from an
			// error.
			if ( (response == null) || ( response.getReturnCode().intValue() == ReturnCodes.NO_FILE_SEARCHED.getValue())) 
				{
				log.warning("<FILE>", "[SEARCH]", String.format("Return code is: %s. No results found !", (response != null ? response.getReturnCode() : "<null>")));
				}
			else 
				{
				if ((response != null) && (response.getReturnCode().intValue() == ReturnCodes.OK.getValue())) 
					{
					return response.getOPFileQuery();
					}
			
				log.error("<FILE>", "[SEARCH]", String.format("Unable search files. Return code is not OK: %s", (response != null ? response.getReturnCode() : "<null>")));
				}
			}
		return null;
		}
	
	
	public boolean claim(final String fileName,  final String endTime,  final String startTime) 
	throws IOException 
		{
		// Claims go over the playback socket, unlike downloadStart; the parameter order puts
		// endTime before startTime.
		return execute(FileSearcherActions.SEARCHER_CLAIM,  MessageCode.PLAY_CLAIM, fileName, endTime, startTime, this._playbackSocket, this._session.getSessionId() );
		}
	
	
	public boolean downloadStart(final String fileName,  final String endTime,  final String startTime) 
	throws IOException 
		{
		// Sent on the general socket; doDownload calls this itself before it reads data from the
		// playback socket.
		return execute(FileSearcherActions.SEARCHER_DOWNLOAD_START,  MessageCode.PLAY_REQ, fileName, endTime, startTime, this._session.getGeneralSocket(), this._session.getSessionId() );
		}
	
	
	private boolean execute
		(
		final FileSearcherActions searcherAction,
		final MessageCode code, 
		final String fileName,
		final String endTime, 
		final String startTime,
		final Socket sock, 
		final Integer sessionId
		) 
	throws IOException 
		{
		boolean retVal = false;
		GeneralResponse response = null;
		// The upper-cased short form is used only as the bracketed log tag on failure.
		String strAction = searcherAction.getShortForm();
		strAction = strAction.toUpperCase();
		
		//
		String data  = buildRequestData(searcherAction, fileName, endTime, startTime, sessionId);  
		
		byte[] recvBytes = send(true, false, 0, code, data.getBytes("UTF-8"), sock, sessionId);
		if ( recvBytes != null ) 
			{
			response = parseResponse(recvBytes, GeneralResponse.class);
			// A missing reply returns false without logging; a reply that fails to parse or
			// carries any non-OK code is logged and returns false.
			if ((response == null) || (response.getReturnCode().intValue() != ReturnCodes.OK.getValue())) 
				{
				log.error("<FILE>", "[" + strAction + "]",
						String.format("Unable to execute. Return code is: %s", (response != null ? response.getReturnCode() : "<null>")));
				}
			else 
				{
				retVal = true;
				}
			}
		return retVal;
		}
	
	private String buildRequestData
		(
		FileSearcherActions searcherAction, 
		String fileName, 
		String endTime, 
		String startTime,
		final Integer sessionId
		)
		{
		// Only the file name varies per call; play mode, transport mode and value are the same for
		// every action.
		Parameter params = new Parameter(fileName, "ByName", "TCP", Integer.valueOf(0));
		// The argument order is action, endTime, parameter, startTime, matching the OPPlayBack
		// constructor; both times are plain strings, so swapping them would still compile.
		OPPlayBack operation = new OPPlayBack(searcherAction.getValue(), endTime, params, startTime);
		OPPlayBackRequest request = new OPPlayBackRequest(operation);
		
		return request.toString();
		}
	
	
	public boolean doDownload(final String pathToSave, final String fileName, final String endTime, final String startTime) 
	throws InterruptedException 
		{
		// Cleared first so that a failure before the transfer starts, including an IOException
		// from downloadStart, reports false.
		this._downloadSuccess = false;
		try 
			{
			// Send download start command and wait for response;
			if ((this._downloadSuccess = downloadStart(fileName, endTime, startTime)) == true) 
				{
				//
				// If the download started OK we need to only wait for the arriving bytes;
				//
				boolean downloadComplete = false;
				// Reset after the start succeeded, so from here on the flag means the end-of-file
				// packet arrived, not merely that the request was accepted; the early returns
				// below still pass through finally and publish false.
				this._downloadSuccess = false;
				CMSPacket xmp;
				
				// The saved name is always download.h264 inside pathToSave, whatever fileName is;
				// for example, /tmp/rec gives /tmp/rec/download.h264 where the separator is a
				// slash, and a null path becomes the text null.
				String fileNameToSave = String.valueOf(pathToSave).concat(
						String.valueOf(File.separatorChar))
						.concat("download.h264");
				final File fileToSave = new File(fileNameToSave);
				// Any previous file is removed and an empty one created, so the appended payloads
				// start from zero bytes; if either step fails, the download ends with false.
				if (fileToSave.exists()) 
					{
					if (fileToSave.delete() == false) 
						{
						log.error("<FILE>", "[DOWNLOAD]", String.format("Unable to delete localfile: \"%s\"", fileNameToSave));
						return false;
						}
					}
				
				if (fileToSave.createNewFile() == false) 
					{
					log.error("<FILE>", "[DOWNLOAD]", String.format("Unable to create localfile: \"%s\"", fileNameToSave));
					return false;
					}
				
				log.debug("<FILE>", "[DOWNLOAD]", "Waiting for the download bytes ...");
				// Published only after the local file is ready, just before polling begins.
				fileSearcherBus.publish(FILE_SEARCHER_PROVIDER, "downloadStarted");
				
				//
				//	Start reading the binary result data;
				//
				while (!downloadComplete) 
					{
					// Check download data;
					if (this._in.available() > 0) 
						{
						// Read the packet header
						byte[] recvBytes = readBytes(this._playbackSocket, false, CMSPacket.CMS_HEADER_LENGTH);
						
						// Parse the packet header
						xmp = new CMSPacket(recvBytes);
						
						// The device ends the file with a file-end packet
						if (xmp.getMessageID().intValue() == MessageCode.PLAY_EOF.getValue().intValue()) 
							{
							// Both flags become true together; continue re-tests the loop
							// condition, which now ends the loop without writing anything for this
							// packet.
							this._downloadSuccess = downloadComplete = true;
							continue;
							}
						
						// Any header that is neither data nor end-of-file ends the download as
						// failed; break also skips the sleep.
						if (xmp.getMessageID().intValue() != MessageCode.PLAY_DATA.getValue().intValue()) 
							{
							log.error("<FILE>", "[DOWNLOAD]", String.format("Unable to download file. Package is not a CMSPacket: %s", xmp));
							this._downloadSuccess = false;
							break;
							}
						
						log.debug("<FILE>", "[DOWNLOAD]", String.format("Reading [%d] bytes.", recvBytes.length));
						log.debug("<FILE>", "[DOWNLOAD]", String.format("Header: %s", xmp));
						
						// Read the exact payload length 
						recvBytes = readBytes(this._playbackSocket, false, xmp.getDataLength());
						// The payload is written only when exactly the advertised number of bytes
						// came back; otherwise this chunk is skipped and polling goes on.
						if (recvBytes.length == xmp.getDataLength().intValue()) 
							{
							log.debug("<FILE>", "[DOWNLOAD]", String.format("DATA_DUMP: %s", HexUtils.byteArrayToString(recvBytes, " ", 20)));
							// Append raw data to disk file;
							FileUtils.writeBytes(fileNameToSave, recvBytes, true);
							}
						}
					// Runs after every pass that neither continues nor breaks, including passes
					// where no bytes were available.
					MonitoredThread.yieldSleep();
					} // end while 
				}
			else 
				{
				log.error("<FILE>", "[DOWNLOAD]", String.format("Unable to start download: %s", fileName));
				}
			}
		catch (EventBusException ex) 
			{
			// The flag keeps its value here, which is false, because the only publish inside the
			// try runs before the loop.
			ex.printStackTrace();
			}
		catch (SocketTimeoutException ex) 
			{
			this._downloadSuccess = false;
			log.error("<FILE>", "[DOWNLOAD]", String.format("Unable to finish download: %s", ex.getMessage()));
			}
		catch (IOException ex) 
			{
			// The flag is already false here: it turns true only at the end-of-file packet, and
			// after that the loop exits with no further I/O inside the try.
			log.error("<FILE>", "[DOWNLOAD]", String.format("Unable to finish download: %s", ex.getMessage()));
			}
		finally 
			{
			if (this._downloadSuccess == true) 
				{
				log.debug("<FILE>", "[DOWNLOAD]", "@@@ File download successfull !");
				}
			else 
				{
				log.error("<FILE>", "[DOWNLOAD]", "!!! Failed to download file !");
				}
			// Finally runs on every exit path, including the early returns, so listeners get
			// downloadFinished with the final flag.
			fileSearcherBus.publish(FILE_SEARCHER_PROVIDER, "downloadFinished", this._downloadSuccess);
			}
		return this._downloadSuccess;
		}
	
	/**
	 * <b>Method : getSession</>
	 * 
	 * @return the session
	 */
	final public LoginSession getSession()
		{
		return this._session;
		}
	
	/**
	 * <b>Method : getGeneralSocket</>
	 * @return the generalSocket
	 */
	final public Socket getGeneralSocket()
		{
		// Read from the session on each call rather than stored here.
		return this._session.getGeneralSocket();
		}
	
	/**
	 * <b>Method : getStreamingSocket </>
	 * @return the playback socket
	 */
	final public Socket getStreamingSocket()
		{
		return this._playbackSocket;
		}
	
	/**
	 * <b>Method : getInputStream</>
	 * 
	 * @return the inputStream
	 */
	final public BufferedInputStream getInputStream()
		{
		// The same buffered stream that doDownload reads packets from, so consuming bytes through
		// it elsewhere would take them out of a running download.
		return this._in;
		}
	}
