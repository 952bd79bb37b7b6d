/*
 * Part of the recorder stand-in (a stand-in for an xmapi DVR / IP camera; see Recorder).
 */
package stubs.recorder;

import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;
import br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The recorder's settings and upkeep, for the Device Manager: system info, encode capabilities,
 * configuration get and set (encode settings per channel), firmware upgrade with progress
 * reports, configuration export and import, and reboot. The settings are one JSON document; an
 * export sends it, an import replaces it.
 */
public final class Maintenance {

	/** Resolutions offered (bits of ResolutionMask): main stream D1, 720P, 1080P; extra CIF, QCIF. */
	private static final String MAIN_RESOLUTIONS = "0x00004801";
	private static final String EXTRA_RESOLUTIONS = "0x00000018";
	/** Compression offered: H.264 (bit 7). */
	private static final String COMPRESSIONS = "0x00000080";
	/** Pixels per second per channel: exactly 1080P at 25 fps. */
	private static final int ENCODE_POWER = 1920 * 1080 * 25;
	private static final int MAX_BITRATE = 8192;
	/** Milliseconds between two install progress reports. */
	private static final long REPORT_INTERVAL = 250;

	private final int channels;
	private volatile JsonObject settings;
	private volatile byte[] firmware = new byte[0];
	private volatile int upgrades = 0;
	private volatile int reboots = 0;
	private final Map<Connection, ByteArrayOutputStream> uploads = new ConcurrentHashMap<>();
	private final Map<Connection, Boolean> rebootRequests = new ConcurrentHashMap<>();

	Maintenance(Recorder recorder, int channels) {
		this.channels = channels;
		this.settings = defaultSettings(channels);
		recorder.register(MessageCode.SYSINFO_REQ, this::systemInfo);
		recorder.register(MessageCode.ABILITY_GET, this::ability);
		recorder.register(MessageCode.CONFIG_GET, this::getConfig);
		recorder.register(MessageCode.CONFIG_SET, this::setConfig);
		recorder.register(MessageCode.UPGRADE_REQ, this::upgrade);
		recorder.register(MessageCode.UPGRADE_DATA, this::upgradeData);
		recorder.register(MessageCode.CONFIG_EXPORT_REQ, this::exportConfig);
		recorder.register(MessageCode.CONFIG_IMPORT_REQ, this::importConfig);
		recorder.register(MessageCode.SYSMANAGER_REQ, this::sysManager);
		recorder.register(MessageCode.UNGUARD_REQ, this::unguard);
	}

	/** The current settings document (what an export sends). */
	public JsonObject settings() {
		return settings;
	}

	/** The last firmware image installed. */
	public byte[] firmware() {
		return firmware;
	}

	public int reboots() {
		return reboots;
	}

	private static JsonObject defaultSettings(int channels) {
		JsonArray encodes = new JsonArray();
		for (int i = 0; i < channels; i++) {
			JsonObject encode = new JsonObject();
			encode.add("MainFormat", format("1080P", 25, 4096, "CBR", 4));
			encode.add("ExtraFormat", format("CIF", 15, 256, "VBR", 3));
			encodes.add(encode);
		}
		JsonObject general = new JsonObject();
		general.addProperty("MachineName", "Recorder");
		general.addProperty("LocalNo", 0);
		general.addProperty("OverWrite", "OverWrite");
		JsonObject document = new JsonObject();
		document.add("Simplify.Encode", encodes);
		document.add("General.General", general);
		return document;
	}

	private static JsonObject format(String resolution, int fps, int bitRate, String control, int quality) {
		JsonObject video = new JsonObject();
		video.addProperty("BitRate", bitRate);
		video.addProperty("BitRateControl", control);
		video.addProperty("Compression", "H.264");
		video.addProperty("FPS", fps);
		video.addProperty("GOP", 2);
		video.addProperty("Quality", quality);
		video.addProperty("Resolution", resolution);
		JsonObject audio = new JsonObject();
		audio.addProperty("BitRate", 128);
		audio.addProperty("MaxVolume", 3);
		audio.addProperty("SampleRate", 8000);
		JsonObject format = new JsonObject();
		format.add("Audio", audio);
		format.addProperty("AudioEnable", false);
		format.add("Video", video);
		format.addProperty("VideoEnable", true);
		return format;
	}

	private static String name(Message request) {
		JsonObject json = request.json();
		return json.has("Name") ? json.get("Name").getAsString() : "";
	}

	private void systemInfo(Recorder recorder, Connection connection, Message request) throws IOException {
		if (recorder.sessionOf(request) == null) {
			recorder.reply(connection, request, ReturnCodes.USER_NOT_LOGGED_IN, null);
			return;
		}
		JsonObject info = new JsonObject();
		info.addProperty("HardWare", "RECORDER-STAND-IN");
		info.addProperty("SoftWareVersion", String.format("V1.%d.0", upgrades));
		info.addProperty("SerialNo", "STANDIN0001");
		info.addProperty("VideoInChannel", channels);
		info.addProperty("ExtraChannel", 0);
		JsonObject fields = new JsonObject();
		fields.add("SystemInfo", info);
		recorder.reply(connection, request, ReturnCodes.OK, fields);
	}

	private void ability(Recorder recorder, Connection connection, Message request) throws IOException {
		String name = name(request);
		JsonObject ability;
		if ("EncodeCapability".equals(name)) {
			JsonArray infos = new JsonArray();
			infos.add(encodeInfo("MainStream", MAIN_RESOLUTIONS));
			infos.add(encodeInfo("ExtraStream", EXTRA_RESOLUTIONS));
			JsonArray power = new JsonArray();
			for (int i = 0; i < channels; i++) power.add(String.format("0x%08X", ENCODE_POWER));
			ability = new JsonObject();
			ability.add("EncodeInfo", infos);
			ability.addProperty("MaxBitrate", MAX_BITRATE);
			ability.addProperty("MaxEncodePower", ENCODE_POWER * channels);
			ability.add("MaxEncodePowerPerChannel", power);
		} else if ("AHDEncodeL".equals(name)) {
			ability = new JsonObject();
			ability.addProperty("AHDLMask", "0x00000000");
			ability.addProperty("AHDMMask", "0x00000000");
		} else {
			recorder.reply(connection, request, ReturnCodes.CONFIG_DOESNT_EXIST, null);
			return;
		}
		JsonObject fields = new JsonObject();
		fields.add(name, ability);
		recorder.reply(connection, request, recorder.sessionOf(request) != null ? ReturnCodes.OK : ReturnCodes.USER_NOT_LOGGED_IN, fields);
	}

	private static JsonObject encodeInfo(String stream, String resolutions) {
		JsonObject info = new JsonObject();
		info.addProperty("CompressionMask", COMPRESSIONS);
		info.addProperty("Enable", true);
		info.addProperty("HaveAudio", true);
		info.addProperty("ResolutionMask", resolutions);
		info.addProperty("StreamType", stream);
		return info;
	}

	private void getConfig(Recorder recorder, Connection connection, Message request) throws IOException {
		String name = name(request);
		JsonElement value = settings.get(name);
		if (recorder.sessionOf(request) == null || value == null) {
			recorder.reply(connection, request, value == null ? ReturnCodes.CONFIG_DOESNT_EXIST : ReturnCodes.USER_NOT_LOGGED_IN, null);
			return;
		}
		JsonObject fields = new JsonObject();
		fields.add(name, value.deepCopy());
		recorder.reply(connection, request, ReturnCodes.OK, fields);
	}

	/** "Simplify.Encode.[n]" sets channel n (hex), "[ff]" every channel; other names replace the whole entry. */
	private void setConfig(Recorder recorder, Connection connection, Message request) throws IOException {
		String name = name(request);
		JsonElement value = request.json().get(name);
		if (recorder.sessionOf(request) == null || value == null) {
			recorder.reply(connection, request, value == null ? ReturnCodes.ILLEGAL_REQUEST : ReturnCodes.USER_NOT_LOGGED_IN, null);
			return;
		}
		JsonObject changed = settings.deepCopy();
		if (name.startsWith("Simplify.Encode.[") && name.endsWith("]")) {
			int channel = Integer.parseInt(name.substring("Simplify.Encode.[".length(), name.length() - 1), 16);
			JsonArray encodes = changed.getAsJsonArray("Simplify.Encode");
			if (channel != 0xFF && (channel < 0 || channel >= channels)) {
				recorder.reply(connection, request, ReturnCodes.ILLEGAL_REQUEST, null);
				return;
			}
			for (int i = 0; i < channels; i++) {
				if (channel == 0xFF || channel == i) encodes.set(i, value.deepCopy());
			}
		} else if (changed.has(name)) {
			changed.add(name, value);
		} else {
			recorder.reply(connection, request, ReturnCodes.CONFIG_DOESNT_EXIST, null);
			return;
		}
		settings = changed;
		recorder.reply(connection, request, ReturnCodes.OK, null);
	}

	private void upgrade(Recorder recorder, Connection connection, Message request) throws IOException {
		if (recorder.sessionOf(request) == null) {
			recorder.reply(connection, request, ReturnCodes.USER_NOT_LOGGED_IN, null);
			return;
		}
		uploads.put(connection, new ByteArrayOutputStream());
		recorder.reply(connection, request, ReturnCodes.OK, null);
	}

	/**
	 * Firmware packets are acknowledged one by one; the packet with the end flag closes the image.
	 * The install then reports its progress in percent and ends with success (an empty image
	 * fails), after which the new version is reported.
	 */
	private void upgradeData(Recorder recorder, Connection connection, Message request) throws IOException {
		ByteArrayOutputStream upload = uploads.get(connection);
		if (upload == null) {
			recorder.reply(connection, request, ReturnCodes.UPGRADE_NOT_STARTED, null);
			return;
		}
		if (request.endFlag == 0) {
			upload.write(request.data, 0, request.data.length);
			recorder.reply(connection, request, ReturnCodes.OK, null);
			return;
		}
		uploads.remove(connection);
		recorder.reply(connection, request, ReturnCodes.OK, null);
		byte[] image = upload.toByteArray();
		int sessionId = request.sessionId;
		Thread install = new Thread(() -> {
			try {
				// One report at a time: the client reads them every 200 ms.
				for (int percent = 20; percent <= 100 && image.length > 0; percent += 20) {
					Thread.sleep(REPORT_INTERVAL);
					connection.send(progress(sessionId, percent));
				}
				Thread.sleep(REPORT_INTERVAL);
				if (image.length > 0) {
					// Any non-empty image counts as a successful install here: the bytes are only
					// kept, never checked. A real recorder checks a firmware image before
					// installing it and can reject one that does not fit.
					firmware = image;
					// The version that systemInfo reports comes from this counter, so after n
					// upgrades it reads "V1.n.0". On a real recorder the version comes from the
					// firmware that was installed.
					upgrades++;
				}
				connection.send(progress(sessionId, (image.length > 0 ? ReturnCodes.UPGRADE_SUCCESS : ReturnCodes.UPGRADE_FAIL).getValue()));
			} catch (IOException | InterruptedException ex) {
				System.out.println("[recorder] upgrade report ended: " + ex.getMessage());
			}
		}, "recorder-upgrade");
		install.setDaemon(true);
		install.start();
	}

	private static Message progress(int sessionId, int ret) {
		JsonObject body = new JsonObject();
		body.addProperty("Ret", ret);
		body.addProperty("SessionID", Message.formatSessionId(sessionId));
		return Message.text(sessionId, 0, MessageCode.UPGRADE_PROGRESS.getValue(), body);
	}

	/** The reply carries the settings document as binary data. */
	private void exportConfig(Recorder recorder, Connection connection, Message request) throws IOException {
		if (recorder.sessionOf(request) == null) {
			recorder.reply(connection, request, ReturnCodes.USER_NOT_LOGGED_IN, null);
			return;
		}
		byte[] document = settings.toString().getBytes(StandardCharsets.UTF_8);
		connection.send(new Message(request.sessionId, request.sequence, 0, 0, request.messageId + 1, document));
	}

	/** Takes a settings document as exported; it is applied, and the device asks for a reboot. */
	private void importConfig(Recorder recorder, Connection connection, Message request) throws IOException {
		if (recorder.sessionOf(request) == null) {
			recorder.reply(connection, request, ReturnCodes.USER_NOT_LOGGED_IN, null);
			return;
		}
		JsonObject document;
		try {
			document = JsonParser.parseString(new String(request.data, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (RuntimeException ex) {
			document = null;
		}
		if (document == null || !document.has("Simplify.Encode")
				|| document.getAsJsonArray("Simplify.Encode").size() != channels) {
			recorder.reply(connection, request, ReturnCodes.CONFIG_ANALYZE_ERROR, null);
			return;
		}
		settings = document;
		recorder.reply(connection, request, ReturnCodes.NEED_REBOOT_SYSTEM, null);
	}

	/** OPMachine "Reboot" is accepted here and carried out on the following unguard request. */
	private void sysManager(Recorder recorder, Connection connection, Message request) throws IOException {
		JsonObject json = request.json();
		if (recorder.sessionOf(request) == null) {
			recorder.reply(connection, request, ReturnCodes.USER_NOT_LOGGED_IN, null);
		} else if (json.has("OPMachine") && "Reboot".equals(json.getAsJsonObject("OPMachine").get("Action").getAsString())) {
			rebootRequests.put(connection, Boolean.TRUE);
			recorder.reply(connection, request, ReturnCodes.OK, null);
		} else if (json.has("OPTimeSetting")) {
			recorder.reply(connection, request, ReturnCodes.OK, null);
		} else {
			recorder.reply(connection, request, ReturnCodes.ILLEGAL_REQUEST, null);
		}
	}

	/** A reboot drops every connection of the session; the device is back at once. */
	private void unguard(Recorder recorder, Connection connection, Message request) {
		if (rebootRequests.remove(connection) != null) {
			reboots++;
			connection.close();
		}
	}
}
