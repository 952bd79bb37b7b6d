/*
 * Reads an H.264 byte stream, from a given stream or from a file it opens, and cuts it into NAL
 * units at each 00 00 01 start code. Each unit is published on streamerBus as a "frameArrived"
 * event, tagged I-frame or P-frame by isIdr. process runs the whole loop: it scans to the first
 * start code, then for each unit fills a reused buffer, publishes it, and waits until _frameTime
 * milliseconds have passed since the unit was started. setPlaySpeed sets that frame time,
 * _keepAlive ends the loop when input runs out, and the byte counters drive "streamProgress"
 * events. "startOfStream" comes before the first unit and "endOfStream" is published whenever
 * process ends.
 */
package br.com.renvivia.ggatlib.ggxmapi.streamer;

import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.enums.FrameTypes;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSDataPacket;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class H264FileStreamer extends AbstractStreamer
{
    /**
     * Progress is published on a 0 to SLIDER_RESOLUTION scale, so 3000 of 12000 bytes streamed
     * gives 250.
     */
    public final static int    SLIDER_RESOLUTION = 1000;
    /**
     * Base rate that setPlaySpeed multiplies by the speed factor.
     */
    public final static int    NOMINAL_FPS       = 24;
    
    private static XMApiLogger log             = XMApiLogger.getLogger();
    
    
    private String  _pathName                  = null;
    
    /**
     * Milliseconds each unit must take before the next one is read; set only by setPlaySpeed.
     */
    private double _frameTime                  = 0;
    
    /**
     * File length in bytes. It stays 0 when the streamer is built from a stream, which turns
     * progress events off.
     */
    private long    _totalBytes                = 0;
    private long    _streamedBytes             = 0;
    

    /**
     * Uses the stream as given, so no file length is known and no "streamProgress" events are
     * published.
     */
    public H264FileStreamer( BufferedInputStream in, String pathName )
    {
        super( in );
        
        _pathName         = pathName;
    }
    

    /**
     * A failure to open the file is only logged; process later fails with FileNotFoundException if
     * it finds no input stream.
     */
    public H264FileStreamer( String pathName )
    {
        _pathName         = pathName;   
        
        try
        {
            _inputStream       = new DataInputStream( new FileInputStream( _pathName ) );
            
            File theFile       = new File( _pathName );
            
            // Read after the stream has opened, so the file is known to exist here.
            _totalBytes        = theFile.length();
        }
        catch( FileNotFoundException ex )
        {
            log.error( "<STREAM>", "[H264FILE]", String.format( "FileNotFoundException > %s", ex.getMessage() ) );
        }
    }
    

    @Override
    public void process()
    {
        try
        {   
            // Thrown inside the try, so the IOException handler logs it and the finally block
            // still publishes "endOfStream".
            if( _inputStream == null ) throw new FileNotFoundException( _pathName );

            // Resets the speed to 1x, because non-positive speeds fall back to 1: 1000 / (1 + 24)
            // gives a 40 ms frame time.
            setPlaySpeed( 0.0 );
            
            // Holds one int per byte read and is reused for every unit; its size bounds the
            // largest unit.
            int[] nalBuffer    = new int[CMSDataPacket.MAX_BUFF_SIZE];
            int  dataPointer   = 0;
            long started       = 0;
            long ended         = 0;
            double diffTime    = 0;
            
            //prime the three byte window
            int[] cacheRead                  = new int[3];
            cacheRead[0]                     = nextInputStreamInt();
            cacheRead[1]                     = nextInputStreamInt();
            cacheRead[2]                     = nextInputStreamInt();

            //scan for start of stream
            while( cacheRead[0] != 0 || cacheRead[1] != 0 || cacheRead[2] != 1 )     
            {
                //shift one byte...
                cacheRead[0]                 = cacheRead[1];
                cacheRead[1]                 = cacheRead[2];
                cacheRead[2]                 = nextInputStreamInt();
                // nextInputStreamInt gives -1 at end of input. Reaching it without any start code
                // leaves _keepAlive false, so the main loop never runs.
                if( cacheRead[2] == -1 ) { _keepAlive = false; break; }
            }
            
            // Every unit is published with a four-byte 00 00 00 01 prefix, whatever form the file
            // used. These slots are never overwritten because each unit starts filling at index 4.
            nalBuffer[0]     = 0x0;
            nalBuffer[1]     = 0x0;
            nalBuffer[2]     = 0x0;
            nalBuffer[3]     = 0x1;
            
            while( _keepAlive )
            {   
                // Start of this unit's time slot; reading and publishing both count toward
                // _frameTime.
                started      = System.nanoTime();

                profiler.stop( "PARSE" );
                profiler.start( "PARSE" );

                dataPointer  = 4;   //because is assumed the frame start with 00 00 00 01

                //scan for the NEXT start of stream
                cacheRead[0]                 = nextInputStreamInt();
                // The previous start code's 00 00 01 is dropped by reading three fresh bytes. Any
                // -1 marks end of input and ends the loop after this unit.
                if( cacheRead[0] == -1 ) _keepAlive = false;

                cacheRead[1]                 = nextInputStreamInt();
                if( cacheRead[1] == -1 ) _keepAlive = false;

                cacheRead[2]                 = nextInputStreamInt();
                if( cacheRead[2] == -1 ) _keepAlive = false;

                // Copies bytes until the window holds 00 00 01. Only the window's first byte is
                // copied each step, because the other two may begin the next start code. For input
                // AA 00 00 00 01 the copied bytes are AA and 00, so a four-byte start code leaves
                // its leading zero at the end of this unit.
                while( ( ( cacheRead[0] != 0 || cacheRead[1] != 0 || cacheRead[2] != 1 ) ) && _keepAlive )
                {
                    // Stopping here keeps the write below inside MAX_BUFF_SIZE. The exception ends
                    // only this stream.
                    if( (dataPointer + 1)  > nalBuffer.length )
                    {
                        log.error( "<STREAM>", "[H264FILE]", "Input Buffer Overflow ");
                        throw new IOException( "Input Buffer Overflow" );
                    }

                    nalBuffer[dataPointer++] = cacheRead[0];

                    //shift one byte...
                    cacheRead[0]             = cacheRead[1];
                    cacheRead[1]             = cacheRead[2];
                    cacheRead[2]             = nextInputStreamInt();
                    if( cacheRead[2] == -1 ) _keepAlive = false;

                }

                // At end of input the real bytes still in the window belong to the frame.
                if( cacheRead[2] == -1 )
                {
                    // Inside this branch the -1 is always in the third slot, so only the first two
                    // are checked. Each is skipped if it is -1 or the buffer is full; a window of
                    // 7F 3A -1 appends both bytes.
                    for( int i = 0; i < 2; i++ )
                    {
                        if( cacheRead[i] != -1 && dataPointer < nalBuffer.length ) nalBuffer[dataPointer++] = cacheRead[i];
                    }
                }


                // Logs dataPointer - 1 as the size, and at most the first 25 values.
                log.debug( "<STREAM>", "[H264FILE]", String.format( "Frame DUMP Size: %5d, Bytes: %25s ", (dataPointer-1), 
                                                                                                                  HexUtils.intArrayToString( nalBuffer, " ", 25 ) ) );
                
                // Set back to false in the finally block, so each run of process publishes
                // "startOfStream" once, just before its first unit.
                if( !_streamingStarted )
                {
                    _streamingStarted = true;
                    streamerBus.publish( getProviderName(), "startOfStream" );
                }

                //ok, at this point we must find out if is a I-Frame or a P-Frame
                FrameTypes frameType = isIdr( nalBuffer ) ? FrameTypes.H264_I_FRAME : FrameTypes.H264_P_FRAME;

                // Publishes the buffer with its filled length; the same array is refilled for the
                // next unit.
                streamerBus.publish( getProviderName(), "frameArrived", nalBuffer, dataPointer, 25, frameType );

                profiler.stop( "PARSE" );

                // Counts dataPointer - 1 bytes per unit, the same figure the debug log shows.
                _streamedBytes += (dataPointer - 1);
                dataPointer    = 0;

                //wait here until the time for the current frame has been expired...
                ended          = System.nanoTime();
                // Converts nanoseconds to milliseconds.
                diffTime       = (ended-started)/1E06;

                smartSleep();

                // Polls with 1 ms yields until _frameTime has passed since started. A unit that
                // took 10 ms to read at 1x therefore waits about 30 ms more.
                while( _keepAlive && (diffTime <= _frameTime) )
                {
                    ended       = System.nanoTime();
                    diffTime    = (ended-started)/1E06;
                    yieldSleep( 1 );
                }
                
                //in case is paused wait here ...
                while( _keepAlive && isPaused() ) 
                {
                    yieldSleep();
                }
                
                // The multiplication and division run in long arithmetic before conversion, so the
                // value is truncated. Skipped when the length is unknown.
                if( _totalBytes > 0 ) streamerBus.publish( getProviderName(), "streamProgress", new Double( (_streamedBytes * SLIDER_RESOLUTION) / _totalBytes ).intValue() );
            }
            
            // Reached only when the loop ends without an exception.
            _inputStream.close();
        } 
        catch( IOException ex )
        {
            log.error( "<STREAM>", "[H264FILE]", String.format( "IOException > %s", ex.getMessage() ) );
        }
        catch( InterruptedException ex )
        {
            log.error( "<STREAM>", "[H264FILE]", String.format( "InterruptedException > %s", ex.getMessage() ) );
        }
        finally
        {
            // Runs on every exit path, including a missing file, so listeners always get
            // "endOfStream".
            killThread();
            _streamingStarted = false;
            streamerBus.publish( getProviderName(), "endOfStream" );
        }
    }

    /*
     * Sets the frame time in milliseconds from the nominal rate scaled by
     * xTimes; non positive speeds fall back to 1x.
     */
    public void setPlaySpeed( double xTimes )
    {
        //avoid frame rate of zero ;-)
        if( !(xTimes > 0) ) xTimes = 1;
        
        // At 2x this is 48 units per second.
        double frameRate = NOMINAL_FPS * xTimes;
        
        // Adds one to the rate before inverting: 1x gives 1000 / 25 = 40 ms, and 2x gives 1000 /
        // 49, about 20.4 ms.
        _frameTime = (1/(1+frameRate)) * 1000;
        
        // The logged rate is frameRate - 1, which is 23 at 1x.
        log.debug( "<STREAM>", "[H264FILE]", String.format( "Streaming file: \"%s\" at %s FPS rate.", _pathName, (frameRate - 1) )  );
    }
}
