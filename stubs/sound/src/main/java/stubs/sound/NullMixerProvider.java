/*
 * Stand-in for a sound card, which this machine lacks: a Java Sound mixer (registered in
 * META-INF/services) whose output lines take PCM sound at the pace it would play and drop it.
 * On the start command's and the tests' classpath only, never in the program's jar.
 */
package stubs.sound;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/** Gives Java Sound the one {@link NullMixer}. */
public class NullMixerProvider extends MixerProvider {

	private static final NullMixer MIXER = new NullMixer();

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { MIXER.getMixerInfo() };
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (info == null || info.equals(MIXER.getMixerInfo())) {
			return MIXER;
		}
		throw new IllegalArgumentException("not this provider's mixer: " + info);
	}
}
