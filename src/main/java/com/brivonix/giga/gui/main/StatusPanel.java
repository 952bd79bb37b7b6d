/*
 * Shows the server connection state as an icon with localized text at the right end of a thin
 * horizontal strip, and copies that state into ClientSession. As an Observer, update acts only on
 * Boolean arguments and passes them to setConnected. setConnected queues the change with
 * invokeLater, so the label, frame repaint and session flag are updated on the Swing event thread
 * whichever thread sends the notification.
 */
package com.brivonix.giga.gui.main;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Dimension;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class StatusPanel extends JPanel implements Observer {

	/** Representa o id desta classe para o sistema indicar que o arquivo é do mesmo tipo while Deserializing.*/
	private static final long serialVersionUID = -1503444574843162696L;

	private final int HEIGHT = 24;
	
	private JFrame _frame = null;
	private JLabel _labelStatus = null;
	
	private ImageIcon _connected = null;
	private ImageIcon _disconnected = null;
	
	public StatusPanel(JFrame frame) {
		_frame = frame;
		initialize();
	}

	private void initialize() {
		setBorder(null);
		setMinimumSize(new Dimension(20, 20));
		setPreferredSize(new Dimension(20, 20));
		
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// The glue takes up the free width, so the label sits against the right edge.
		add(Box.createHorizontalGlue());
		
		// The icons must load before getLabelStatus runs, because the label takes the disconnected
		// icon when it is created.
		_connected = new ImageIcon(getClass().getResource("/images/ser-on.png"));
		_disconnected = new ImageIcon(getClass().getResource("/images/ser-off.png"));
		
		add(getLabelStatus());
	}

	/**
	 * The label starts in the disconnected state, with its text placed to the left of its icon.
	 */
	private JLabel getLabelStatus(){
		if (_labelStatus == null) {
			_labelStatus = new JLabel();
			_labelStatus.setHorizontalTextPosition(SwingConstants.LEFT);
			_labelStatus.setFont(FontConstant.getBoldFont(11));
			_labelStatus.setForeground(GigaContantsUI.GRAY_109);
			_labelStatus.setIcon(_disconnected);
			_labelStatus.setText(BundleUtil.getString("ipass.status.panel.label.disconnected"));
			_labelStatus.setOpaque(true);
		}
		return _labelStatus;
	}
	
	private void setConnected(final boolean isConnected) {
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				if (isConnected) {
					getLabelStatus().setIcon(_connected);
					getLabelStatus().setText(BundleUtil.getString("ipass.status.panel.label.connected"));
				} else {
					getLabelStatus().setIcon(_disconnected);
					getLabelStatus().setText(BundleUtil.getString("ipass.status.panel.label.disconnected"));
				}
				_frame.repaint();
				// The session flag changes only when the queued task runs, so until then
				// ClientSession still reports the previous state.
				ClientSession.setConnected(isConnected);
			}
		});
	}
	
	@Override
	public void update(Observable o, Object arg) {
		// Any other argument, including null, is ignored.
		if (arg instanceof Boolean) {
			Boolean b = (Boolean) arg;
			setConnected(b);
		}
	}

}
