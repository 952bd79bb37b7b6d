/*
 * Configures loggers from JSON files and checks several things. These are the emitted levels and
 * the message format, what reaches forwarders and what reaches the file, and the "@@Created:{"
 * stamp at the head of a log file. They also cover size-based rotation and the reaping of old
 * files into a zip archive. cleanUp stops the static rotator and reaper threads and deletes every
 * file carrying this test's prefix. It also deletes each name listed in made.
 */
package br.com.renvivia.ggatlib.gglog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;

/**
 * The rotator and reaper scan the working directory, so the files here are made there under a
 * unique name and removed afterwards.
 */
public class LoggerTest {

	/**
	 * Eight characters of a random UUID keep the prefix unique for each test instance.
	 */
	private final String base = "gglogtest" + UUID.randomUUID().toString().substring(0, 8);
	private final List<String> made = new ArrayList<String>();

	@After
	public void cleanUp() {
		// The rotator and reaper are static, so they are stopped and nulled, and no thread carries
		// over into the next test.
		if (Logger.rotator != null) Logger.rotator.killThread();
		if (Logger.reaper != null) Logger.reaper.killThread();
		Logger.rotator = null;
		Logger.reaper = null;
		for (File f : new File(".").listFiles())
			if (f.getName().startsWith(base) || made.contains(f.getName())) f.delete();
	}

	private Logger configured(String json) throws IOException {
		File cfg = File.createTempFile("gglog-cfg", ".json");
		cfg.deleteOnExit();
		Files.write(cfg.toPath(), json.getBytes(StandardCharsets.UTF_8));
		// A fresh random logger name per call keeps configurations from leaking between tests.
		Logger log = LogManager.getLogger(base + "." + UUID.randomUUID());
		log.setConfig(log.loadConfig(cfg));
		return log;
	}

	/** Collects what the logger hands to its forwarders. */
	private static List<String> forwardedBy(Logger log) {
		final List<String> forwarded = new ArrayList<String>();
		log.addLogForwarder(new LogForwarder() {
			public void setConfig(LoggerConfig config) {}
			public void forward(String message) { forwarded.add(message); }
		});
		return forwarded;
	}

	@Test
	public void jsonConfigSelectsLevelsPatternAndStreams() throws IOException {
		// The expected output shows that this config emits only the severe and warning messages.
		// Both reach the forwarder, but only the warning reaches the file.
		Logger log = configured("{ \"Levels\" : 5, \"FilePath\" : \"" + base + ".log\", \"Append\" : true,"
				+ " \"StdOut\" : 12, \"StdErr\" : 8, \"LogFormat\" : \"%p|%m%n\" }");
		List<String> forwarded = forwardedBy(log);
		log.severe("s");
		log.error("e");
		log.warning("w");
		log.debug("d");
		String nl = System.lineSeparator();
		// Forwarded text is already formatted, so "%n" appears as the platform line separator.
		assertEquals(Arrays.asList("SEVERE|s" + nl, "WARN|w" + nl), forwarded);
		String file = new String(Files.readAllBytes(new File(base + ".log").toPath()), StandardCharsets.UTF_8);
		assertTrue(file.startsWith("@@Created:{"));
		assertTrue(file.endsWith(nl + "WARN|w" + nl));
		assertFalse(file.contains("SEVERE"));
	}

	@Test
	public void rotationAndReapingFromTheJsonConfig() throws Exception {
		File old = new File(base + "-old.log");
		// The pre-made old file matches only the reaper's name pattern.
		Files.write(old.toPath(), "@@Created:{1000} ## old\nold entry\n".getBytes(StandardCharsets.UTF_8));
		List<String> before = Arrays.asList(new File(".").list());
		// In Java source, "\\\\." becomes "\\." inside the JSON. JSON parsing turns that into
		// "\.", a literal dot in the regex.
		Logger log = configured("{ \"Levels\" : 31, \"FilePath\" : \"" + base + ".log\", \"Append\" : true,"
				+ " \"StdOut\" : 4, \"StdErr\" : 4, \"LogFormat\" : \"%m%n\","
				+ " \"Rotation\" : { \"NamePattern\" : \"^" + base + "\\\\.log$\", \"Interval\" : 50, \"Expires\" : 0, \"SizeLimit\" : 150, \"Compression\" : false },"
				+ " \"Reaper\" : { \"NamePattern\" : \"^" + base + "-old\\\\.log$\", \"Interval\" : 50, \"TimeToLive\" : 60000, \"Compression\" : true } }");
		log.info("first entry, long enough to pass the size limit of the rotation");
		File rotated = null;
		// Polls at most 100 times at 50 ms, about 5 seconds. It stops once a file named prefix,
		// dash, 14 digits, ".log" exists and the old file has been reaped.
		for (int i = 0; i < 100 && (rotated == null || old.exists()); i++) {
			Thread.sleep(50);
			for (File f : new File(".").listFiles())
				if (f.getName().matches(base + "-\\d{14}\\.log")) rotated = f;
		}
		// Written after rotation, so it must land in a new stamped file that lacks the first
		// entry.
		log.info("second entry");
		String current = new String(Files.readAllBytes(new File(base + ".log").toPath()), StandardCharsets.UTF_8);
		assertTrue(rotated != null);
		assertTrue(new String(Files.readAllBytes(rotated.toPath()), StandardCharsets.UTF_8).contains("first entry"));
		assertTrue(current.startsWith("@@Created:{"));
		assertTrue(current.contains("second entry"));
		assertFalse(current.contains("first entry"));

		assertFalse(old.exists());
		List<String> archives = new ArrayList<String>();
		// New archives are those missing from the earlier listing. They are recorded in made
		// because their names do not carry the prefix.
		for (String name : new File(".").list())
			if (name.startsWith("LogArchive-") && !before.contains(name)) {
				archives.add(name);
				made.add(name);
			}
		assertEquals(1, archives.size());
		// The archive must hold exactly one entry, the reaped old file.
		try (ZipFile zip = new ZipFile(archives.get(0))) {
			assertEquals(1, zip.size());
			assertTrue(zip.entries().nextElement().getName().endsWith(old.getName()));
		}
	}

	@Test
	public void aPatternEndingInTheClassNamePrintsIt() throws IOException {
		// "%c" at the end of the pattern prints the calling class. With no "%n", the forwarded
		// text has no line break.
		Logger log = configured("{ \"Levels\" : 31, \"FilePath\" : \"" + base + ".log\", \"Append\" : true,"
				+ " \"StdOut\" : 8, \"StdErr\" : 8, \"LogFormat\" : \"%m - %c\" }");
		List<String> forwarded = forwardedBy(log);
		log.info("hello");
		assertEquals(Arrays.asList("hello - " + LoggerTest.class.getName()), forwarded);
	}

	@Test
	public void aFileOpenedWithoutAppendKeepsItsStamp() throws IOException {
		// With Append false, the file must still begin with the stamp and end with the entry.
		Logger log = configured("{ \"Levels\" : 31, \"FilePath\" : \"" + base + ".log\", \"Append\" : false,"
				+ " \"StdOut\" : 4, \"StdErr\" : 4, \"LogFormat\" : \"%m%n\" }");
		log.info("entry");
		String file = new String(Files.readAllBytes(new File(base + ".log").toPath()), StandardCharsets.UTF_8);
		assertTrue(file.startsWith("@@Created:{"));
		assertTrue(file.endsWith("entry" + System.lineSeparator()));
	}

	@Test
	public void stampingAFileWithoutAStampKeepsItsEntries() throws IOException {
		File plain = new File(base + "-plain.log");
		Files.write(plain.toPath(), "first entry\nsecond entry\n".getBytes(StandardCharsets.UTF_8));
		// Called on an unstamped file, this is expected to put the stamp at the front and keep the
		// existing lines intact.
		LogTimeStamp.getLogTimestamp(plain);
		String stamped = new String(Files.readAllBytes(plain.toPath()), StandardCharsets.UTF_8);
		assertTrue(stamped.startsWith("@@Created:{"));
		assertTrue(stamped.endsWith("first entry\nsecond entry\n"));
	}
}
