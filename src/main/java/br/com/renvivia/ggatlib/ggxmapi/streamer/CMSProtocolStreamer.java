/*
 * Reads a byte stream of CMS packets for one quad-player slot and rebuilds H.264 frames from it.
 * Outer packets are found by the FF 01 00 00 sentinel and inner frames by a 00 00 01 prefix plus a
 * type byte, and a frame may span several outer packets. process loops until _keepAlive is cleared
 * or a read fails. parseXMPHeader and parseXmData scan through the shared four-byte window
 * _cachedRead and refill the reused _xmp and _xmData instances, whose null flags mark which header
 * must be read next. _xmPacketDataRead links the two levels by counting payload bytes of the
 * current outer packet, including inner headers and skipped audio. Finished frames, errors and
 * stream start and end go out as events on streamerBus, and G711A audio frames are read and
 * dropped.
 */
package br.com.renvivia.ggatlib.ggxmapi.streamer;

import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggxmapi.enums.FrameTypes;
import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSDataPacket;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSPacket;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Extends AbstractStreamer, which supplies the fields and helpers used here without a declaration:
 * _keepAlive, _paused, _streamingStarted, _isIFrameArrivedSent, _inputStream, profiler, log,
 * streamerBus, nextInputStreamByte, smartSleep and killThread.
 */
public final class CMSProtocolStreamer extends AbstractStreamer {

    /**
     * Current quad-player index
     */
    private int _quadIndex = 0;

    /** Number of bytes consumed from the current XM packet */
    private volatile int _xmPacketDataRead = 0;

    /** Flag indicating A/V non-null frame */
    private volatile boolean _avFrameReady = false;

    /** Number of audio bytes discarded from the current audio frame */
    private volatile int _audioBytes = 0;

    /** Cached read */
    private volatile byte[] _cachedRead = new byte[4];

    /** XM-Packet instance */
    private volatile CMSPacket _xmp = new CMSPacket();

    /** XM-Data packet instance */
    private volatile CMSDataPacket _xmData = new CMSDataPacket();

    /** Current frame len */
    private volatile int _currentFrameLength = 0;

    /**
     * Public constructor
     * 
     * @param in decoded input stream
     * @param quadIndex index
     */
    public CMSProtocolStreamer(BufferedInputStream in, int quadIndex) {
        super(in);
        // The index only names this slot's profiler timer and appears in log and event text, so
        // streamers for different slots keep separate timings.
        _quadIndex = quadIndex;
    }

    /*  
     * (non-Javadoc)
     * 
     * @see br.com.renvivia.ggatlib.ggxmapi.streamer.AbstractStreamer#process()
     */
    @Override
    public void process() {
        // Any IOException from a read, including end of stream, leaves the loop through the catch
        // below, and the finally block then ends the stream.
        try {
            _currentFrameLength = 0;
            while (_keepAlive) {
                // The flag is set true at the start of every pass, so a completed frame takes the
                // publish branch below.
                _avFrameReady = true;
                // Each pass starts this slot's PARSE timer, and every exit path stops it before
                // smartSleep and continue.
                profiler.start("PARSE-" + _quadIndex);

                /***
                 * SECTION: XMP PACKET
                 */
                if (_xmp.isNullFlag()) {
                    // A null flag means no outer header is active, so the scan reads the next
                    // 20-byte header, sentinel included, and the payload counter restarts at zero.
                    _xmp = parseXMPHeader(); // throws EOF exception!
                    _xmPacketDataRead = 0;
                    // Still null after parsing means the length was too large or the scan was
                    // stopped by _keepAlive; the next pass tries again.
                    if (_xmp.isNullFlag()) {
                        streamerBus.publish(getProviderName(), "packetError", "Failed parsing last XMP packet");
                        log.error("<XMP>", "[PROTOCOL]", "Failed parsing last XM packet. !");
                        profiler.stop("PARSE-" + _quadIndex);
                        smartSleep();
                        continue;
                    }
                }

                /** Skip and reset invalid packets */
                if (_xmp.getMessageID().intValue() != MessageCode.MONITOR_DATA.getValue().intValue()) {
                    streamerBus.publish(getProviderName(), "packetError", "Received non-Monitoring data");
                    log.error("<XMP>", "[PROTOCOL]", String.format("Received non-Monitoring data: %02X vs %02X  ==> %s", _xmp.getMessageID(), MessageCode.MONITOR_DATA.getValue(), _xmp));
                    profiler.stop("PARSE-" + _quadIndex);
                    _xmp.setNullFlag(true);
                    smartSleep();
                    continue;
                }

                /***
                 * SECTION: XM-DATA PACKET
                 */
                if (_xmData.isNullFlag() || _xmp.isErrorFlag()) { // failed parsing?

                    // A frame header is read when the last frame is done, or when the outer header
                    // was found only after skipped bytes; parseXmData clears _xmData first, so a
                    // partly built frame is dropped in that case.
                    _xmData = parseXmData(); // throws EOF exception!

                    /** check if next header is from Audio frame */
                    if (_xmData.isAudioFlag()) {

                        // readAudioFrame has already consumed the audio bytes and marked either
                        // the frame or the outer packet null, so nothing more is done this pass.
                        profiler.stop("PARSE-" + _quadIndex);
                        smartSleep();
                        continue;
                    }

                    if (_xmData.isNullFlag()) { // failed parsing?
                        streamerBus.publish(getProviderName(), "packetError", "Failed parsing last XM-Data packet");
                        log.error("<H264>", "[PROTOCOL]", "Failed parsing last H264 packet !");
                        profiler.stop("PARSE-" + _quadIndex);
                        smartSleep();
                        continue;
                    }
                    // The frame length is latched so later passes can keep filling the same frame
                    // across outer packets. The inner header's bytes are charged to the outer
                    // payload count, so a header read from a fresh packet moves the counter from 0
                    // to the header length.
                    _currentFrameLength = _xmData.getDataLength();
                    _xmPacketDataRead += _xmData.getHeaderLength();

                }

                /*** If audio bytes, skip them! */
                if (_xmData.isAudioFlag()) {
                    // Reached when an audio frame ran past the end of the previous outer packet. A
                    // new outer header has been parsed, but _xmData still holds the audio frame,
                    // so its remaining bytes are read and dropped. The read is bounded by this
                    // packet's payload and the audio length, and _audioBytes continues from
                    // readAudioFrame.
                    while ((_xmPacketDataRead < _xmp.getDataLength()) && (_audioBytes < _xmData.getDataLength())) {
                        nextInputStreamByte(); // throws EOF exception!
                        _xmPacketDataRead++; // total read from packet
                        _audioBytes++; // total read from the non-I/P frame

                    }
                    log.debug("<G711A>", "[PROTOCOL]", String.format("Discarded Audio Frame Data: T: 0x%02X, S: 0x%02X, LEN: 0x%04X (%d), Total of: (%d) bytes", //
                            _xmData.getT(), _xmData.getS(), _xmData.getDataLength(), _xmData.getDataLength(), _xmPacketDataRead));

                    // Marking the frame null makes the next pass read a new frame header.
                    _xmData.setNullFlag(true);

                    profiler.stop("PARSE-" + _quadIndex);
                    smartSleep();
                    continue;
                }

                /*** ---- Receive data from current XMp packet ---- */

                if (_xmData.getDataPointer() < _currentFrameLength) {

                    // Reaching MAX_BUFF_SIZE stops the whole streamer: clearing _keepAlive ends
                    // the loop after this continue, and the finally block publishes endOfStream.
                    if (_xmData.getDataPointer() >= CMSDataPacket.MAX_BUFF_SIZE) { // Beyond Buffer Limit?

                        _keepAlive = false;
                        streamerBus.publish(getProviderName(), "packetError", "Frame is TOO BIG to fit the buffer");
                        log.error("<H264>", "[PROTOCOL]", String.format("Frame is TOO BIG to fit the buffer ( > %d ).", CMSDataPacket.MAX_BUFF_SIZE));
                        profiler.stop("PARSE-" + _quadIndex);
                        smartSleep();
                        continue;

                    }

                    /***
                     * THIS LOOP HOLDS THE ACTUAL CONTENT OF H264 PACKET
                     */
                    while ((_xmPacketDataRead < _xmp.getDataLength()) && (_xmData.getDataPointer() < _currentFrameLength)) {

                        // Bytes go straight from the stream into the frame buffer. The loop ends
                        // when the outer payload is used up or the data pointer reaches the frame
                        // length, whichever comes first.
                        _xmData.addFrameByte(nextInputStreamByte()); // throws EOF exception!
                        _xmPacketDataRead++;
                    }

                    log.debug("<H264>", "[PROTOCOL]", String.format("Read <--- ( %d/%d ) bytes from input stream.", _xmPacketDataRead, _xmp.getDataLength()));

                    // Outer packet used up: the next pass reads a new outer header while _xmData
                    // keeps its partial frame, so copying resumes after that header. A frame that
                    // ends exactly here is published on that next pass.
                    if (_xmPacketDataRead >= _xmp.getDataLength()) { // break for next packet
                        _xmp.setNullFlag(true);
                        profiler.stop("PARSE-" + _quadIndex);
                        smartSleep();
                        continue;
                    }
                }

                // A frame still short of its length waits for more payload.
                if (_xmData.getDataPointer() < _currentFrameLength) { // break for next packet

                    log.debug("<H264>", "[PROTOCOL]", String.format("Packet is incomplete ( %d/%d ). Waiting next XM packet", _xmData.getDataPointer(), _currentFrameLength));

                    profiler.stop("PARSE-" + _quadIndex);
                    smartSleep();
                    continue;

                } else {
                    log.debug("<H264>", "[PROTOCOL]", String.format("Data Pointer is ( %d/%d ) bytes length. ", _xmData.getDataPointer(), _currentFrameLength));
                }

                /***
                 * SECTION: SEND NON-NULL FRAME VIA PUBLISHER
                 */
                if (_avFrameReady) {
                    profiler.stop("PARSE-" + _quadIndex); // stop timer

                    // The frame array is taken before the null flag is set, so the next pass reads
                    // a new frame header while this one is published.
                    int[] theFrame = _xmData.getCurrentFrame();
                    _xmData.setNullFlag(true); // reset frame for next

                    // Latency state is published for each completed frame, including frames then
                    // dropped while paused.
                    streamerBus.publish(getProviderName(), "latencyWarning", profiler.isLatencyAlert(_quadIndex));

                    /** Do not publish non-iframe if paused */
                    if (_paused && !_xmData.isIframeFlag()) {
                        smartSleep();
                        continue;
                    }

                    if (theFrame != null) {
                        // The data pointer is sent as the frame's byte count, along with frame
                        // rate and type.
                        streamerBus.publish(getProviderName(), "frameArrived", _xmData.getCurrentFrame(), _xmData.getDataPointer(), _xmData.getFrameRate(), _xmData.getFrameType());
                        log.debug("<H264>", "[PROTOCOL]", "Frame ready");

                        // startOfStream goes out once, with the first published frame.
                        if (!_streamingStarted) {
                            _streamingStarted = true;
                            streamerBus.publish(getProviderName(), "startOfStream");
                        }

                        // iFrameArrived goes out once, on the first published I-frame; frames of
                        // other types published before it leave the flag clear.
                        if (!_isIFrameArrivedSent) {
                            if (_xmData.getFrameType().getValue() == FrameTypes.H264_I_FRAME.getValue()) {
                                _isIFrameArrivedSent = true;
                                streamerBus.publish(getProviderName(), "iFrameArrived");
                            }

                        }
                    }
                } else {
                    streamerBus.publish(getProviderName(), "invalidFrame");
                    log.debug("<XMP>", "[PROTOCOL]", "Invalid Frame !");
                }
                smartSleep();
            }

        } catch (IOException ex) {
            // A read failure is reported as socketException and stops the loop.
            log.error("<SYSTEM>", "[PROTOCOL]", String.format("%s ==> %s", ex.getClass().getSimpleName(), ex.getMessage()));
            streamerBus.publish(getProviderName(), "socketException", ex.getMessage());
            _keepAlive = false;
        } catch (InterruptedException ex) {
            log.error("<SYSTEM>", "[PROTOCOL]", String.format("%s ==> %s", ex.getClass().getSimpleName(), ex.getMessage()));
            _keepAlive = false;
        } finally {
            // Runs on every exit: timers are deactivated, the thread is killed and endOfStream is
            // published, in that order.
            profiler.deactivateTimers();
            killThread();
            streamerBus.publish(getProviderName(), "endOfStream");
        }
    }

    /**
     * Stops the parsing loop and closes the input stream
     */
    public void stopStreamer() {
        // Clearing the flag ends process at its next loop check, or before the next byte of a
        // sentinel scan. A failure to close is only printed.
        _keepAlive = false;
        try {
            _inputStream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    ///////////////////
    // PARSING
    ///////////////////

    /**
     * CMS STX specific parsing. There is no need to inverse the header
     */
    private CMSPacket parseXMPHeader() throws IOException, InterruptedException {
        int cachedBytes = 0;
        // Filling the window with 0xFF keeps bytes left over from the last header from matching
        // the sentinel before new bytes are read.
        clearCachedRead();
        _xmp.clear();
        // Reads one byte at a time until the window holds FF 01 00 00, checking _keepAlive before
        // each byte so stopStreamer can end a scan over a stream that never syncs.
        while (!matchCmsStx()) {
            if (!_keepAlive) { // forced to break!
                _xmp.setNullFlag(true);
                return _xmp;
            }
            // Shift register: each new byte enters at index 3 and the oldest leaves index 0.
            _cachedRead[0] = _cachedRead[1];
            _cachedRead[1] = _cachedRead[2];
            _cachedRead[2] = _cachedRead[3];
            _cachedRead[3] = nextInputStreamByte(); // throws EOF exception!
            cachedBytes++;
        }
        // A count above 4 means noise came before the sentinel; for example 7 reads means 3
        // skipped bytes. The header is still parsed, and the error flag makes process read a fresh
        // frame header.
        if (cachedBytes > 4) {
            log.error("<XMP>", "[PROTOCOL]", String.format("Quad %d - Error reading XM-STX. Discarded (%d) bytes.", _quadIndex, cachedBytes));
            streamerBus.publish(getProviderName(), "packetError", String.format("Quad %d - Error reading XM-STX. Discarded (%d) bytes.", _quadIndex, cachedBytes));
            _xmp.setErrorFlag(true); // set error flag
        }
        // The four sentinel bytes are the first header fields. Java evaluates arguments left to
        // right, so each multi-byte setter below receives its bytes in stream order.
        _xmp.setStx(_cachedRead[0]);
        _xmp.setVer(_cachedRead[1]);
        _xmp.setRes(_cachedRead[2], _cachedRead[3]);
        _xmp.setSid(nextInputStreamByte(), nextInputStreamByte(), nextInputStreamByte(), nextInputStreamByte());
        _xmp.setSeq(//
                nextInputStreamByte(), //
                nextInputStreamByte(), //
                nextInputStreamByte(), //
                nextInputStreamByte());

        _xmp.setCha(nextInputStreamByte()); // throws EOF exception!
        _xmp.setEnd(nextInputStreamByte()); // throws EOF exception!
        _xmp.setMid(nextInputStreamByte(), nextInputStreamByte());
        _xmp.setLen(nextInputStreamByte(), nextInputStreamByte(), nextInputStreamByte(), nextInputStreamByte());
        // A length at or above MAX_FRAME_SIZE marks the header null, which process reports as a
        // parse failure.
        if (!checkDataLength(_xmp.getDataLength(), "XMP")) {

            _xmp.setNullFlag(true);
        }
        log.debug("<XMP>", "[PROTOCOL]", _xmp.toString());
        return _xmp;
    }

    /**
     * RAW H264 Data specific parsing. There is NO need to inverse the header.
     * 
     * @return parsed {@link CMSDataPacket}
     */
    private CMSDataPacket parseXmData() throws IOException, InterruptedException {
        int cachedBytes = 0;
        // Same sliding-window scan as parseXMPHeader, but the prefix has three bytes, so the
        // fourth byte in the window is the frame type.
        clearCachedRead();

        _xmData.clear();
        while (!matchXmDataStx()) {
            if (!_keepAlive) { // forced to break!
                _xmData.setNullFlag(true);
                return _xmData;
            }
            _cachedRead[0] = _cachedRead[1];
            _cachedRead[1] = _cachedRead[2];
            _cachedRead[2] = _cachedRead[3];
            _cachedRead[3] = nextInputStreamByte(); // throws EOF exception!
            cachedBytes++;
        }

        // Here 4 is the clean count, because the window has to shift four times before its first
        // three bytes can all come from the stream.
        if (cachedBytes > 4) {
            log.error("<H264>", "[PROTOCOL]", String.format("Quad %d - Error reading H264-STX. Discarded (%d) bytes.", _quadIndex, cachedBytes));
            streamerBus.publish(getProviderName(), "packetError", String.format("Quad %d - Error reading H264-STX. Discarded (%d) bytes.", _quadIndex, cachedBytes));
            // Since this header was found only after skipping, the frame is marked null here.
            _xmPacketDataRead += cachedBytes - 4; // skipped bytes came out of this XM packet's payload
            _xmData.setNullFlag(true);
        }

        // Must run before validation, since checkFrameType reads the frame type set from the
        // cached type byte.
        readDataHeaderFromCache();
        if (validateXmDataHeader()) {

            // An I-frame header reads 12 more bytes, namely four single bytes, a 4-byte field and
            // the 4-byte length. A P-frame header reads only the 4-byte length. An audio header
            // reads 4 bytes, and then its payload is skipped.
            if (_xmData.getFrameType() == FrameTypes.H264_I_FRAME) {

                _xmData.clearCurrentFrame();
                readIdrFrame(); // throws EOF exception!
            } else if (_xmData.getFrameType() == FrameTypes.H264_P_FRAME) {

                _xmData.clearCurrentFrame();
                readNonIdrFrame(); // throws EOF exception!
            } else if (_xmData.getFrameType() == FrameTypes.G711A_A_FRAME) {

                readAudioFrame(); // throws EOF exception!
                _xmData.setAudioFlag(true);
            }

            // For video the null flag comes from the length check alone, so a frame found after
            // skipped bytes is still accepted if its length fits.
            if (!_xmData.isAudioFlag()) {

                if (!checkDataLength(_xmData.getDataLength(), "H264")) {
                    _xmData.setNullFlag(true);
                } else {
                    _xmData.setNullFlag(false);
                }

                log.debug("<H264>", "[PROTOCOL]", String.format("Header size is ( %d ) bytes.", _xmData.getHeaderLength()));
                log.debug("<H264>", "[PROTOCOL]", _xmData.toString());
            }
        } else {
            // Picture and unknown types end here with a null frame, so process logs a parse
            // failure and rescans on the next pass.
            log.error("<H264>", "[PROTOCOL]", String.format("Unsupported Frame Type: 0x%02X", _xmData.getFrameType().getValue()));
            _xmData.setNullFlag(true);
        }
        return _xmData;
    }

    /**
     * Read data header from cache.
     */
    private void readDataHeaderFromCache() {
        // Window bytes 0 to 2 are the 00 00 01 prefix and byte 3 is the frame type.
        _xmData.setStx(_cachedRead[0], _cachedRead[1], _cachedRead[2]);
        _xmData.setFrt(_cachedRead[3]);
    }

    /**
     * Read frame data
     */
    private void readNonIdrFrame() throws IOException, InterruptedException {
        _xmData.setLen(nextInputStreamByte(), nextInputStreamByte(), nextInputStreamByte(), nextInputStreamByte());
    }

    /**
     * Read frame data
     */
    private void readIdrFrame() throws IOException, InterruptedException {
        _xmData.setT(nextInputStreamByte());
        _xmData.setF(nextInputStreamByte());
        _xmData.setW(nextInputStreamByte());
        _xmData.setH(nextInputStreamByte());
        _xmData.setDat(nextInputStreamByte(), nextInputStreamByte(), nextInputStreamByte(), nextInputStreamByte());
        _xmData.setLen(nextInputStreamByte(), nextInputStreamByte(), nextInputStreamByte(), nextInputStreamByte());
        log.debug("<H264>", "[PROTOCOL]", String.format("I-Frame Spec [ Nominal FPS: %02d, Nominal Size: ( %d x %d ) ]", _xmData.getFrameRate(), _xmData.getWidth(), _xmData.getHeight()));
    }

    /**
     * Read frame header plus audio data while advancing the buffer
     */
    private void readAudioFrame() throws IOException, InterruptedException {
        _xmData.setT(nextInputStreamByte());
        _xmData.setS(nextInputStreamByte());
        // Audio frames carry only two length bytes, and two zero bytes fill the other two slots of
        // setLen.
        _xmData.setLen(nextInputStreamByte(), nextInputStreamByte(), (byte) 0x00, (byte) 0x00); // last 2 bytes are 00

        // Reset for each audio frame; process keeps counting from here if the frame crosses into
        // the next outer packet.
        _audioBytes = 0; // reset counter

        int headerLen = _xmData.getHeaderLength();
        // Reads and drops audio bytes until the frame length is reached or the outer payload limit
        // is hit, counting the header already read. For example, with a 500-byte payload, 100
        // bytes read, a header length of 8 and 160 audio bytes, all 160 are read and the counter
        // becomes 268.
        while ((_audioBytes < _xmData.getDataLength())) {
            nextInputStreamByte(); // throws EOF exception!
            if ((_xmPacketDataRead + headerLen + _audioBytes) >= _xmp.getDataLength()) {
                break;
            }
            _audioBytes++; // total read from the AUDIO frame

        }

        int discarded = headerLen + _audioBytes;
        _xmPacketDataRead += discarded;

        // At the packet end the outer header is marked null and _xmData stays live with its audio
        // flag, so process drops the rest after the next header. Otherwise the frame is marked
        // null and the next frame header is read from the same packet.
        if (_xmPacketDataRead >= _xmp.getDataLength()) {

            _xmp.setNullFlag(true);
            log.debug("<G711A>", "[PROTOCOL]", String.format("Number of Audio bytes read is greater than the XM packet. Reading next packet"));
        } else {
            _xmData.setNullFlag(true);

        }

        log.debug("<G711A>", "[PROTOCOL]", String.format("Discarded Audio Frame Data: T: 0x%02X, S: 0x%02X, LEN: 0x%04X (%d), Total of: (%d) bytes", //
                _xmData.getT(), _xmData.getS(), _xmData.getDataLength(), _xmData.getDataLength(), discarded));

    }

    /**
     * Validate XM-DATA header.
     * 
     * @return true if header is found in the byte cache.
     */
    private boolean validateXmDataHeader() {
        boolean retVal = true;

        int byte1 = HexUtils.toHexDigit(_cachedRead[0]);
        int byte2 = HexUtils.toHexDigit(_cachedRead[1]);
        int byte3 = HexUtils.toHexDigit(_cachedRead[2]);
        int byte4 = HexUtils.toHexDigit(_cachedRead[3]);

        // Only the prefix and the type byte decide. Audio counts as valid so parseXmData can skip
        // its bytes, while picture and unknown types publish headerError and fail.
        if ((byte1 == 0x00) && (byte2 == 0x00) && (byte3 == 0x01)) {

            checkFrameType(_xmData);

            if ((byte4 == FrameTypes.H264_I_FRAME.getValue())
                    || (byte4 == FrameTypes.H264_P_FRAME.getValue())) {
                // supported video frame
            } else if (byte4 == FrameTypes.G711A_A_FRAME.getValue()) { // if audio frame, advance buffer and return
                log.debug("<G711A>", "[PROTOCOL]", String.format("G711A - Audio Frame is not supported yet: [ %s ]", HexUtils.byteArrayToString(_cachedRead, " ", 4)));

            } else if (byte4 == FrameTypes.PICTURE_FRAME.getValue()) { // Picture
                retVal = false;
                streamerBus.publish(getProviderName(), "headerError");
                log.debug("<H264>", "[PROTOCOL]", String.format("Picture Frame is not supported yet: [ %s ]", HexUtils.byteArrayToString(_cachedRead, " ", 4)));
            } else { // UNKNOWN or NOT SUPPORTED YET!
                retVal = false;
                streamerBus.publish(getProviderName(), "headerError");
                log.error("<H264>", "[PROTOCOL]", String.format("Invalid XM-Data Header: [ %s ]", HexUtils.byteArrayToString(_cachedRead, " ", 4)));
            }

        } else {
            retVal = false;
            streamerBus.publish(getProviderName(), "headerError");
            log.error("<H264>", "[PROTOCOL]", String.format("Invalid XM-Data Header: [ %s ]", HexUtils.byteArrayToString(_cachedRead, " ", 4)));
        }

        return retVal;
    }

    /**
     * Check if the byte cache holds the CMS STX indicator (0xFF010000)
     * 
     * @return true if matches sentinel
     */
    private boolean matchCmsStx() {
        return (_cachedRead[0] == (byte) 0xFF) //
                && (_cachedRead[1] == (byte) 0x01) //
                && (_cachedRead[2] == (byte) 0x00) //
                && (_cachedRead[3] == (byte) 0x00);
    }

    /**
     * Matches XMS start of frame delimiter
     * 
     * @return true if header found
     */
    private boolean matchXmDataStx() {
        // Only three bytes are compared because the fourth holds the frame type.
        return (_cachedRead[0] == (byte) 0x00) //
                && (_cachedRead[1] == (byte) 0x00) //
                && (_cachedRead[2] == (byte) 0x01);
    }

    /**
     * Clears byte cache
     */
    private void clearCachedRead() {
        _cachedRead[0] = (byte) 0xFF;
        _cachedRead[1] = (byte) 0xFF;
        _cachedRead[2] = (byte) 0xFF;
        _cachedRead[3] = (byte) 0xFF;
    }

    /**
     * Set frame type
     * 
     * @param xmDataPacket {@link CMSDataPacket} to be verified
     */
    private void checkFrameType(CMSDataPacket xmDataPacket) {

        // Only an I-frame sets the flag, which process uses to let frames through while paused;
        // every other type only logs.
        boolean isIFrame = false;

        switch (xmDataPacket.getFrameType()) {

        case G711A_A_FRAME:
            log.debug("<H264>", "[PROTOCOL]", String.format("Found 0xFA  Type: %14s !!!", "#TODO Audio Frame"));
            break;

        case H264_I_FRAME:
            log.debug("<H264>", "[PROTOCOL]", String.format("Found 0xFC  Type: %14s ", "I-Frame/Full"));
            isIFrame = true;
            break;
        case H264_P_FRAME:
            log.debug("<H264>", "[PROTOCOL]", String.format("Found 0xFD  Type: %14s -> %5d [bytes]", "P-Frame/Delta", xmDataPacket.getDataLength()));
            break;

        case PICTURE_FRAME:
            log.error("<H264>", "[PROTOCOL]", String.format("Found 0xFE  Type: %14s !!!", "B-Frame/TODO"));
            break;

        default:
            log.error("<H264>", "[PROTOCOL]", String.format("Found 0x%02X  Type: %14s !!!", xmDataPacket.getFrt(), "UNKNOWN"));

        }

        xmDataPacket.setIframeFlag(isIFrame);
    }

    /**
     * Check length for buffer constraints
     * 
     * @param length data length to be read from packet
     * @param type custom label
     * @return true if within allowed limits
     */
    private boolean checkDataLength(int length, String type) {
        // Accepts only lengths strictly below MAX_FRAME_SIZE, so a length equal to it is rejected.
        boolean status = false;
        // Check Buffer Limit
        if (length >= CMSDataPacket.MAX_FRAME_SIZE) { // Beyond Buffer
                                                                   // Limit?
            log.error("<" + type + ">", "[PROTOCOL]", String.format("Buffer limit exceeded MAX_FRAME_SIZE ( %d / %d ) bytes !", length, CMSDataPacket.MAX_FRAME_SIZE));
        } else {
            log.debug("<" + type + ">", "[PROTOCOL]", String.format("Packet length is (%d) [0x%s] bytes. ", length, Integer.toHexString(length).toUpperCase()));
            status = true;
        }
        return status;
    }

}
