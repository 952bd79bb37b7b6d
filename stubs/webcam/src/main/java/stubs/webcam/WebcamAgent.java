/*
 * Stand-in for a webcam (this machine has none): a Java agent that gives webcam-capture the
 * driver of generated pictures before the client starts, with no change to the client.
 */
package stubs.webcam;

import java.lang.instrument.Instrumentation;

import com.github.sarxos.webcam.Webcam;

/** {@code -javaagent:target/webcam-agent.jar}: every {@code Webcam.getWebcams()} then lists the generated cameras. */
public class WebcamAgent {

	public static void premain(String args, Instrumentation inst) {
		Webcam.setDriver(new GeneratedWebcamDriver());
	}
}
