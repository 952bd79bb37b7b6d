package com.brivonix.giga.view;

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

/**
 * Classe responsavel por monitorar o status da conexao do sistema.
 */
public class StatusPanel extends JPanel implements Observer {

	private static final long serialVersionUID = -1503444574843162696L;

	/**
	 * Unused here; the panel's size comes from the 20x20 dimensions set in initialize.
	 */
	private final int HEIGHT = 24;
	
	private JFrame _frame 			 		= null;
	private JLabel _labelStatus 	 		= null;
	
	private ImageIcon _connected	 		= null;
	private ImageIcon _disconnected 		= null;
	
	/**
	 * Construtor da classe.
	 * @param frame
	 */
	public StatusPanel(JFrame frame) {
		super();
		
		_frame = frame;
		
		initialize();
	}

	/** 
	 * Metodo que inicializa os componentes necessarios e configura-os.
	 */
	private void initialize() {
		setBorder(null);
		setMinimumSize(new Dimension(20, 20));
		setPreferredSize(new Dimension(20, 20));
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(Box.createHorizontalGlue());
		
		// Both icons must be loaded before the label is created below, because the label takes the
		// disconnected icon when it is first built.
		_connected    = new ImageIcon(getClass().getResource("/images/ser-on.png"));
		_disconnected = new ImageIcon(getClass().getResource("/images/ser-off.png"));
		
		add(getLabelStatus());
	}

	/**
	 * Retorna o campo que recebe o status da conexão do sistema.
	 * @return JLabel
	 */
	private JLabel getLabelStatus() {
		if (_labelStatus == null) {
			_labelStatus = new JLabel();
			_labelStatus.setHorizontalTextPosition(SwingConstants.LEFT);
			_labelStatus.setFont(FontConstant.getBoldFont(11));
			_labelStatus.setForeground(GigaContantsUI.GRAY_109);
			// The panel shows the disconnected state until the first Boolean notification arrives.
			_labelStatus.setIcon(_disconnected);
			_labelStatus.setText(BundleUtil.getString("ipass.status.panel.label.disconnected"));
			_labelStatus.setOpaque(true);
		}
		return _labelStatus;
	}
	
	/**
	 * Metodo que atualiza os campos de acordo com o status da conexao do sistema.
	 * @param isConnected
	 */
	private void setConnected(boolean isConnected) {
		if (isConnected) {
			getLabelStatus().setIcon(_connected);
			getLabelStatus().setText(BundleUtil.getString("ipass.status.panel.label.connected"));
		} else {
			getLabelStatus().setIcon(_disconnected);
			getLabelStatus().setText(BundleUtil.getString("ipass.status.panel.label.disconnected"));
		}
		// The frame given to the constructor must not be null, or every status change fails here.
		_frame.repaint();
		// The session flag is updated only after the label, so it always matches the last status
		// shown.
		ClientSession.setConnected(isConnected);
	}

	/** 
	 * Metodo que atualiza o status da conexao.
	 * @param o objeto que atualizou a conexao do sistema.
	 * @param arg status da conexao em formato Object
	 */
	@Override
	public void update(Observable o, Object arg) {
		// A null argument or any other type is ignored, and neither the label nor the session
		// changes.
		if (arg instanceof Boolean) {
			setConnected((Boolean) arg);
		}
	}
}
