package com.brivonix.giga.custom.ui.lightbox;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Dims a frame and shows a panel centred over it. A blocking lightbox also swallows the clicks
 * meant for the frame beneath.
 */
public class LightBox {

	private static final Color SHADE = new Color(0, 0, 0, 150);

	private boolean _blocking;

	private JPanel _shade = null;

	/**
	 * @param blocking true to keep the mouse off the frame while the box is shown
	 */
	public LightBox(boolean blocking) {
		_blocking = blocking;
	}

	/**
	 * Covers the frame's layered pane with a translucent shade holding the panel, centred at the
	 * panel's current size.
	 */
	public void createLightBoxEffect(final JFrame frame, final JPanel panel) {
		onEdt(new Runnable() {
			@Override
			public void run() {
				JLayeredPane layered = frame.getLayeredPane();
				JPanel shade = getShade();
				shade.setBounds(0, 0, layered.getWidth(), layered.getHeight());
				panel.setLocation((layered.getWidth() - panel.getWidth()) / 2,
						(layered.getHeight() - panel.getHeight()) / 2);
				shade.add(panel);
				layered.add(shade, JLayeredPane.MODAL_LAYER);
				layered.revalidate();
				layered.repaint();
			}
		});
	}

	/**
	 * Removes the shade and the panel from the frame. May be called from any thread.
	 */
	public void closeLightBox(final JFrame frame, final JPanel panel) {
		if (frame == null) {
			return;
		}
		onEdt(new Runnable() {
			@Override
			public void run() {
				JPanel shade = getShade();
				shade.remove(panel);
				JLayeredPane layered = frame.getLayeredPane();
				layered.remove(shade);
				layered.repaint();
			}
		});
	}

	private JPanel getShade() {
		if (_shade == null) {
			_shade = new JPanel(null) {
				private static final long serialVersionUID = -1740612532004658941L;

				@Override
				protected void paintComponent(Graphics g) {
					g.setColor(SHADE);
					g.fillRect(0, 0, getWidth(), getHeight());
					super.paintComponent(g);
				}
			};
			_shade.setOpaque(false);
			if (_blocking) {
				_shade.addMouseListener(new MouseAdapter() {
				});
			}
		}
		return _shade;
	}

	private static void onEdt(Runnable task) {
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
		} else {
			SwingUtilities.invokeLater(task);
		}
	}
}
