/*
 * Part of the recorder stand-in (a stand-in for an xmapi DVR / IP camera; see Recorder).
 */
package stubs.recorder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The camera picture: Debian's ffmpeg encodes its moving "testsrc" pattern as H.264 (Annex B,
 * baseline, SPS and PPS before every key frame), and the file is cut into access units that the
 * stand-in sends as frames in a loop.
 */
public final class TestPicture {

	/** One access unit: the Annex-B bytes of one picture. */
	public static final class Frame {
		public final byte[] data;
		public final boolean key;

		Frame(byte[] data, boolean key) {
			this.data = data;
			this.key = key;
		}
	}

	public final int width;
	public final int height;
	public final int fps;
	public final List<Frame> frames;

	private TestPicture(int width, int height, int fps, List<Frame> frames) {
		this.width = width;
		this.height = height;
		this.fps = fps;
		this.frames = frames;
	}

	/** Encodes two seconds of the test pattern into dir (kept when already there) and loads it. */
	public static TestPicture generate(File dir, int width, int height, int fps) throws IOException {
		File file = new File(dir, String.format("testsrc-%dx%d-%d.h264", width, height, fps));
		if (!file.isFile()) {
			Files.createDirectories(dir.toPath());
			File part = new File(dir, file.getName() + ".part");
			ProcessBuilder pb = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
					"-i", String.format("testsrc=size=%dx%d:rate=%d", width, height, fps), "-t", "2",
					"-c:v", "libx264", "-profile:v", "baseline", "-pix_fmt", "yuv420p", "-g", String.valueOf(fps),
					"-x264-params", "repeat-headers=1", "-f", "h264", part.getPath());
			pb.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT);
			Process p = pb.start();
			try {
				if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
					p.destroyForcibly();
					throw new IOException("ffmpeg could not encode the test picture");
				}
			} catch (InterruptedException ex) {
				p.destroyForcibly();
				throw new IOException("Interrupted while encoding the test picture", ex);
			}
			if (!part.renameTo(file)) throw new IOException("Cannot rename " + part);
		}
		return new TestPicture(width, height, fps, split(Files.readAllBytes(file.toPath())));
	}

	/**
	 * Cuts an Annex-B stream into access units: a new one starts at a slice, SEI, SPS, PPS or
	 * delimiter NAL that follows a slice. Every unit starts with a 4-byte start code.
	 */
	static List<Frame> split(byte[] stream) {
		List<Frame> frames = new ArrayList<>();
		int unitStart = -1;
		boolean hasSlice = false, key = false;
		int pos = nextStartCode(stream, 0);
		while (pos >= 0) {
			int type = stream[pos + 3] & 0x1F;
			boolean slice = type == 1 || type == 5;
			boolean opensUnit = slice || (type >= 6 && type <= 9);
			int nalStart = (pos > 0 && stream[pos - 1] == 0) ? pos - 1 : pos;
			if (unitStart < 0 || (hasSlice && opensUnit)) {
				if (unitStart >= 0) frames.add(unit(stream, unitStart, nalStart, key));
				unitStart = nalStart;
				hasSlice = false;
				key = false;
			}
			hasSlice |= slice;
			key |= type == 5;
			pos = nextStartCode(stream, pos + 3);
		}
		if (unitStart >= 0) frames.add(unit(stream, unitStart, stream.length, key));
		return frames;
	}

	private static Frame unit(byte[] stream, int from, int to, boolean key) {
		boolean longCode = stream[from] == 0 && stream[from + 1] == 0 && stream[from + 2] == 0;
		byte[] data = new byte[to - from + (longCode ? 0 : 1)];
		System.arraycopy(stream, from, data, longCode ? 0 : 1, to - from);
		return new Frame(data, key);
	}

	/** Position of the next 00 00 01 at or after from, or -1. */
	private static int nextStartCode(byte[] s, int from) {
		for (int i = from; i + 3 < s.length; i++) {
			if (s[i] == 0 && s[i + 1] == 0 && s[i + 2] == 1) return i;
		}
		return -1;
	}
}
