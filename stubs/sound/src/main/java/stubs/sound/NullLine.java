/*
 * Stand-in for a sound card's output line (see NullMixerProvider).
 */
package stubs.sound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An output line that "plays" what is written at the pace of its format: the frame position moves
 * with the clock while the line runs, {@link #write} blocks while its buffer (half a second by
 * default) is full and {@link #drain} until all is played; the sound itself goes nowhere.
 */
public class NullLine implements SourceDataLine {

	private final NullMixer _mixer;
	private final DataLine.Info _info;
	private final List<LineListener> _listeners = new CopyOnWriteArrayList<LineListener>();
	private AudioFormat _format;
	private int _bufferSize;
	private boolean _open;
	private boolean _running;
	/** Frames written, and played up to the last start or stop. */
	private long _written;
	private long _playedAtMark;
	private long _markNanos;

	NullLine(NullMixer mixer, DataLine.Info info) {
		_mixer = mixer;
		_info = info;
	}

	@Override
	public synchronized void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
		if (!_info.isFormatSupported(format)) {
			throw new IllegalArgumentException("format not supported: " + format);
		}
		if (_open) {
			return;
		}
		_format = format;
		_bufferSize = bufferSize > 0 ? bufferSize - bufferSize % format.getFrameSize()
				: (int) (format.getFrameRate() / 2) * format.getFrameSize();
		_written = 0;
		_playedAtMark = 0;
		_open = true;
		_mixer.opened(this);
		event(LineEvent.Type.OPEN);
	}

	@Override
	public void open(AudioFormat format) throws LineUnavailableException {
		open(format, -1);
	}

	@Override
	public void open() throws LineUnavailableException {
		open(new AudioFormat(44100f, 16, 2, true, false));
	}

	@Override
	public void close() {
		synchronized (this) {
			if (!_open) {
				return;
			}
			_running = false;
			_open = false;
			notifyAll();
		}
		_mixer.closed(this);
		event(LineEvent.Type.CLOSE);
	}

	@Override
	public int write(byte[] b, int off, int len) {
		int frameSize = _format.getFrameSize();
		// In this stub, a len that is not a whole number of frames is cut down to whole frames and
		// the remainder is silently dropped. Java Sound's SourceDataLine.write instead throws
		// IllegalArgumentException for such a length.
		int frames = len / frameSize;
		synchronized (this) {
			_written += frames;
			try {
				while (_open && _written - played() > _bufferSize / frameSize) {
					wait(10);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return frames * frameSize;
	}

	@Override
	public synchronized void drain() {
		try {
			// In this stub, drain on a stopped line returns at once even with data queued. Java
			// Sound's drain blocks until the line is started and the queue empties.
			while (_open && _running && played() < _written) {
				wait(10);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public synchronized void flush() {
		_playedAtMark = played();
		_markNanos = System.nanoTime();
		_written = _playedAtMark;
		notifyAll();
	}

	@Override
	public void start() {
		synchronized (this) {
			if (_running || !_open) {
				return;
			}
			_markNanos = System.nanoTime();
			_running = true;
		}
		event(LineEvent.Type.START);
	}

	@Override
	public void stop() {
		synchronized (this) {
			if (!_running) {
				return;
			}
			_playedAtMark = played();
			_running = false;
			notifyAll();
		}
		event(LineEvent.Type.STOP);
	}

	/** Frames played by now: the clock's share of what was written. */
	private long played() {
		if (!_running) {
			return _playedAtMark;
		}
		long byClock = _playedAtMark + (long) ((System.nanoTime() - _markNanos) / 1e9 * _format.getFrameRate());
		return Math.min(_written, byClock);
	}

	@Override
	public synchronized boolean isRunning() {
		return _running;
	}

	/** Running with sound still to play. */
	@Override
	public synchronized boolean isActive() {
		return _running && played() < _written;
	}

	@Override
	public synchronized AudioFormat getFormat() {
		return _format;
	}

	@Override
	public synchronized int getBufferSize() {
		return _bufferSize;
	}

	@Override
	public synchronized int available() {
		return _open ? _bufferSize - (int) (_written - played()) * _format.getFrameSize() : 0;
	}

	@Override
	public synchronized int getFramePosition() {
		return (int) getLongFramePosition();
	}

	@Override
	public synchronized long getLongFramePosition() {
		return _open ? played() : 0;
	}

	@Override
	public synchronized long getMicrosecondPosition() {
		return _open ? (long) (played() * 1e6 / _format.getFrameRate()) : 0;
	}

	@Override
	public float getLevel() {
		return AudioSystem.NOT_SPECIFIED;
	}

	@Override
	public DataLine.Info getLineInfo() {
		return _info;
	}

	@Override
	public synchronized boolean isOpen() {
		return _open;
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

	@Override
	public void addLineListener(LineListener listener) {
		_listeners.add(listener);
	}

	@Override
	public void removeLineListener(LineListener listener) {
		_listeners.remove(listener);
	}

	private void event(LineEvent.Type type) {
		LineEvent e = new LineEvent(this, type, getLongFramePosition());
		for (LineListener l : _listeners) {
			l.update(e);
		}
	}
}
