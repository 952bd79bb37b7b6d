/*
 * Part of the recorder stand-in (a stand-in for an xmapi DVR / IP camera; see Recorder).
 */
package stubs.recorder;

import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;
import br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The recorder's disk: each channel holds recordings of the test picture made every ten minutes
 * during the last hour before the stand-in started. Answers the file search, the playback claim
 * on a second connection and the download, which streams the file in playback data packets on
 * the claimed connection and ends with a file-end packet.
 */
public final class Recordings {

	private static final int RECORDINGS_PER_CHANNEL = 6;
	private static final long INTERVAL = TimeUnit.MINUTES.toMillis(10);
	private static final int PACKET_PAYLOAD = 32 * 1024;

	/** One file on the recorder's disk. */
	private static final class Recording {
		final String fileName;
		final Date begin;
		final Date end;

		Recording(String fileName, Date begin, Date end) {
			this.fileName = fileName;
			this.begin = begin;
			this.end = end;
		}
	}

	private final List<List<Recording>> disk = new ArrayList<>();
	private final byte[] content;
	/** Playback connections by the file they claimed. */
	private final Map<String, Connection> claims = new ConcurrentHashMap<>();

	Recordings(Recorder recorder, int channels, TestPicture picture) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Every recording on every channel carries these same bytes, the test picture's frames
		// joined in order, where a real recorder holds a different recording in each file.
		for (TestPicture.Frame frame : picture.frames) stream.write(frame.data, 0, frame.data.length);
		content = stream.toByteArray();

		long duration = TimeUnit.SECONDS.toMillis(picture.frames.size() / Math.max(1, picture.fps));
		long last = System.currentTimeMillis() / INTERVAL * INTERVAL;
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat time = new SimpleDateFormat("HH.mm.ss");
		for (int channel = 0; channel < channels; channel++) {
			List<Recording> files = new ArrayList<>();
			for (int i = RECORDINGS_PER_CHANNEL; i >= 1; i--) {
				Date begin = new Date(last - i * INTERVAL);
				Date end = new Date(begin.getTime() + duration);
				files.add(new Recording(String.format("/idea0/%s/%03d/%s-%s[R][@%x][0].h264", day.format(begin), channel,
						time.format(begin), time.format(end), i), begin, end));
			}
			disk.add(files);
		}
		recorder.register(MessageCode.FILESEARCH_REQ, this::search);
		recorder.register(MessageCode.PLAY_CLAIM, this::claim);
		recorder.register(MessageCode.PLAY_REQ, this::play);
	}

	private static SimpleDateFormat timeFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	/** The files of the queried channel that overlap the queried time span; 119 when none. */
	private void search(Recorder recorder, Connection connection, Message request) throws IOException {
		if (recorder.sessionOf(request) == null) {
			recorder.reply(connection, request, ReturnCodes.USER_NOT_LOGGED_IN, null);
			return;
		}
		JsonArray found = new JsonArray();
		try {
			JsonObject query = request.json().getAsJsonObject("OPFileQuery");
			int channel = query.get("Channel").getAsInt();
			SimpleDateFormat fmt = timeFormat();
			Date from = fmt.parse(query.get("BeginTime").getAsString());
			Date to = fmt.parse(query.get("EndTime").getAsString());
			for (Recording file : channel >= 0 && channel < disk.size() ? disk.get(channel) : new ArrayList<Recording>()) {
				if (file.end.before(from) || file.begin.after(to)) continue;
				JsonObject entry = new JsonObject();
				entry.addProperty("BeginTime", fmt.format(file.begin));
				entry.addProperty("DiskNo", 0);
				entry.addProperty("EndTime", fmt.format(file.end));
				// Every file reports the same length: the content rounded up to whole kilobytes.
				// For example, 40,000 bytes gives (40000 + 1023) / 1024 = 40, sent as 0x00000028.
				// A real recorder reports each file's own size.
				entry.addProperty("FileLength", String.format("0x%08X", (content.length + 1023) / 1024));
				entry.addProperty("FileName", file.fileName);
				entry.addProperty("SerialNo", 0);
				found.add(entry);
			}
		} catch (ParseException | RuntimeException ex) {
			recorder.reply(connection, request, ReturnCodes.ILLEGAL_REQUEST, null);
			return;
		}
		JsonObject fields = new JsonObject();
		if (found.size() > 0) fields.add("OPFileQuery", found);
		recorder.reply(connection, request, found.size() > 0 ? ReturnCodes.OK : ReturnCodes.NO_FILE_SEARCHED, fields);
	}

	private static String fileName(Message request) {
		try {
			return request.json().getAsJsonObject("OPPlayBack").getAsJsonObject("Parameter").get("FileName").getAsString();
		} catch (RuntimeException ex) {
			return null;
		}
	}

	private boolean exists(String fileName) {
		for (List<Recording> files : disk) {
			for (Recording file : files) {
				if (file.fileName.equals(fileName)) return true;
			}
		}
		return false;
	}

	/** The playback connection names the file it will carry. */
	private void claim(Recorder recorder, Connection connection, Message request) throws IOException {
		String fileName = fileName(request);
		if (recorder.sessionOf(request) == null || fileName == null || !exists(fileName)) {
			recorder.reply(connection, request, recorder.sessionOf(request) == null ? ReturnCodes.USER_NOT_LOGGED_IN : ReturnCodes.FILE_NOT_FOUND, null);
			return;
		}
		claims.put(fileName, connection);
		recorder.reply(connection, request, ReturnCodes.OK, null);
	}

	/** "DownloadStart" sends the claimed file on its playback connection. */
	private void play(Recorder recorder, Connection connection, Message request) throws IOException {
		String fileName = fileName(request);
		String action;
		try {
			action = request.json().getAsJsonObject("OPPlayBack").get("Action").getAsString();
		} catch (RuntimeException ex) {
			action = "";
		}
		Connection target = fileName != null ? claims.remove(fileName) : null;
		if (recorder.sessionOf(request) == null || target == null || !"DownloadStart".equals(action)) {
			recorder.reply(connection, request, recorder.sessionOf(request) == null ? ReturnCodes.USER_NOT_LOGGED_IN : ReturnCodes.ILLEGAL_REQUEST, null);
			return;
		}
		recorder.reply(connection, request, ReturnCodes.OK, null);
		int sessionId = request.sessionId;
		Thread download = new Thread(() -> {
			try {
				int sequence = 0;
				for (int sent = 0; sent < content.length; sent += PACKET_PAYLOAD) {
					byte[] payload = new byte[Math.min(PACKET_PAYLOAD, content.length - sent)];
					System.arraycopy(content, sent, payload, 0, payload.length);
					target.send(new Message(sessionId, sequence++, 0, 0, MessageCode.PLAY_DATA.getValue(), payload));
				}
				target.send(new Message(sessionId, sequence, 0, 1, MessageCode.PLAY_EOF.getValue(), new byte[0]));
			} catch (IOException ex) {
				System.out.println("[recorder] download ended: " + ex.getMessage());
			}
		}, "recorder-download");
		download.setDaemon(true);
		download.start();
	}
}
