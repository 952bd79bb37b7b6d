/*
 * Stand-in for a sound card's mixer (see NullMixerProvider): any number of PCM output lines.
 */
package stubs.sound;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

/** A mixer with output lines ({@link NullLine}) for signed or unsigned PCM of any rate and channels. */
public class NullMixer implements Mixer {

	private static final int NS = AudioSystem.NOT_SPECIFIED;

	private final Mixer.Info _info = new Mixer.Info("Null output", "stubs", "Sound output that plays nowhere", "1.0") {
	};
	private final DataLine.Info _lineInfo = new DataLine.Info(SourceDataLine.class, new AudioFormat[] {
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, NS, 16, NS, NS, NS, false),
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, NS, 16, NS, NS, NS, true),
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, NS, 8, NS, NS, NS, false),
			new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, NS, 8, NS, NS, NS, false) }, 32, NS);
	private final List<NullLine> _open = new ArrayList<NullLine>();
	private boolean _isOpen;

	@Override
	public Mixer.Info getMixerInfo() {
		return _info;
	}

	@Override
	public Line.Info[] getSourceLineInfo() {
		return new Line.Info[] { _lineInfo };
	}

	@Override
	public Line.Info[] getTargetLineInfo() {
		return new Line.Info[0];
	}

	@Override
	public Line.Info[] getSourceLineInfo(Line.Info info) {
		return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
	}

	@Override
	public Line.Info[] getTargetLineInfo(Line.Info info) {
		return new Line.Info[0];
	}

	@Override
	public boolean isLineSupported(Line.Info info) {
		return info.matches(_lineInfo);
	}

	@Override
	public Line getLine(Line.Info info) throws LineUnavailableException {
		if (!isLineSupported(info)) {
			throw new IllegalArgumentException("not supported: " + info);
		}
		return new NullLine(this, _lineInfo);
	}

	@Override
	public int getMaxLines(Line.Info info) {
		return isLineSupported(info) ? NS : 0;
	}

	/** The output lines open now. */
	@Override
	public synchronized Line[] getSourceLines() {
		return _open.toArray(new Line[0]);
	}

	@Override
	public Line[] getTargetLines() {
		return new Line[0];
	}

	synchronized void opened(NullLine line) {
		_open.add(line);
	}

	synchronized void closed(NullLine line) {
		_open.remove(line);
	}

	@Override
	public void synchronize(Line[] lines, boolean maintainSync) {
		throw new IllegalArgumentException("synchronization not supported");
	}

	@Override
	public void unsynchronize(Line[] lines) {
		throw new IllegalArgumentException("synchronization not supported");
	}

	@Override
	public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
		return false;
	}

	@Override
	public Line.Info getLineInfo() {
		return new Line.Info(Mixer.class);
	}

	@Override
	public void open() {
		_isOpen = true;
	}

	@Override
	public void close() {
		_isOpen = false;
	}

	@Override
	public boolean isOpen() {
		return _isOpen;
	}

	@Override
	public Control[] getControls() {
		return new Control[0];
	}

	@Override
	public boolean isControlSupported(Control.Type control) {
		return false;
	}

	@Override
	public Control getControl(Control.Type control) {
		throw new IllegalArgumentException("no controls");
	}

	/**
	 * This stub ignores listeners, so opening or closing the mixer sends no LineEvent. Java
	 * Sound's mixers send OPEN and CLOSE events to their listeners.
	 */
	@Override
	public void addLineListener(LineListener listener) {
	}

	@Override
	public void removeLineListener(LineListener listener) {
	}
}
