/*
 * Stand-in for a webcam (this machine has none): a webcam-capture driver whose one camera
 * draws its pictures instead of reading them from a device.
 */
package stubs.webcam;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.github.sarxos.webcam.WebcamDevice;
import com.github.sarxos.webcam.WebcamDriver;
import com.github.sarxos.webcam.WebcamException;

/** One camera, "Generated camera 0", in the sizes QVGA and VGA (or any size asked for). */
public class GeneratedWebcamDriver implements WebcamDriver {

	private final List<WebcamDevice> _devices = Collections.<WebcamDevice>singletonList(new Device("Generated camera 0"));

	@Override
	public List<WebcamDevice> getDevices() {
		return _devices;
	}

	@Override
	public boolean isThreadSafe() {
		return true;
	}

	/** A camera that paints a face-like figure over a gradient, with the frame number and the time. */
	static class Device implements WebcamDevice {

		private static final Dimension[] SIZES = { new Dimension(176, 144), new Dimension(320, 240), new Dimension(640, 480) };

		private final String _name;
		private Dimension _size = SIZES[2];
		private volatile boolean _open;
		private long _frame;
		private long _last;

		Device(String name) {
			_name = name;
		}

		@Override
		public String getName() {
			return _name;
		}

		@Override
		public Dimension[] getResolutions() {
			return SIZES.clone();
		}

		@Override
		public Dimension getResolution() {
			return _size;
		}

		@Override
		public void setResolution(Dimension size) {
			_size = new Dimension(size);
		}

		@Override
		public synchronized BufferedImage getImage() {
			if (!_open) {
				throw new WebcamException("the camera is not open");
			}
			// A camera gives its frames at its own pace, about 30 a second, however fast it is asked.
			long wait = _last + 33 - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			_last = System.currentTimeMillis();
			int w = _size.width, h = _size.height;
			BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setPaint(new GradientPaint(0, 0, new Color(40, 90, 140), w, h, new Color(200, 220, 240)));
			g.fillRect(0, 0, w, h);
			// The figure sways a little from frame to frame, as a live picture would.
			int cx = w / 2 + (int) (w / 20 * Math.sin(_frame / 8.0)), cy = h / 2;
			int r = Math.min(w, h) / 4;
			g.setColor(new Color(230, 190, 150));
			g.fillOval(cx - r, cy - r, 2 * r, 2 * r + r / 3);
			g.setColor(Color.DARK_GRAY);
			g.fillOval(cx - r / 2 - r / 10, cy - r / 4, r / 5, r / 5);
			g.fillOval(cx + r / 2 - r / 10, cy - r / 4, r / 5, r / 5);
			g.drawArc(cx - r / 2, cy, r, r / 2, 200, 140);
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, h / 24)));
			g.setColor(Color.WHITE);
			g.drawString(_name + "  #" + _frame++ + "  " + new SimpleDateFormat("HH:mm:ss").format(new Date()), 8, h - 8);
			g.dispose();
			return img;
		}

		@Override
		public void open() {
			_open = true;
		}

		@Override
		public void close() {
			_open = false;
		}

		@Override
		public void dispose() {
			_open = false;
		}

		@Override
		public boolean isOpen() {
			return _open;
		}
	}
}
