/*
 * Handles clicks on the main menu's synchronization buttons, picking the operation from the
 * button's action command. Full sync asks two confirmations and then sends a Synchronize request.
 * User sync is handed to ControlSyncUser. Controller and hierarchy sync each open a SyncDialog for
 * the clicked button. Every branch first checks ClientSession.isConnected() and shows the same
 * server-off alert if not, and each wraps its work in a wait cursor on the frame.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.dialog.SyncDialog;
import com.brivonix.giga.gui.dialog.SyncMessageDialog;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Synchronize;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Controller para a ação executada quando esta selecionada uma opção de sincronização do menu principal
 * 
 *
 */
public class SyncronizeMenuPanelControl implements ActionListener {
	
	/**
	 * Main frame: gives access to the glass pane, the menu panel's sync button, the cursor and the
	 * dialog owner.
	 */
	private MainFrame _frame = null;
	
	/**
	 * Inicializa o controller com o frame principal
	 * @param frame
	 */
	public SyncronizeMenuPanelControl(MainFrame frame) {
		_frame = frame;
		
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Events whose source is not a JButton are ignored entirely.
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();
			
			//verifica se esta visível o warning de sincronização, e esconde!
			if(_frame.getGlassPane().isVisible()){ 
				// This runs for every sync button click, before the connection check, so the
				// warning is cleared even when the server is offline.
				_frame.getGlassPane().setVisible(false);
    			_frame.getMenuPanel().getButtonSyncronize().setBackground(GigaContantsUI.LIGHT_GREEN);
		    } 
			
			// These are separate ifs rather than else-ifs; the command strings differ, so at most
			// one branch runs per click.
			if(button.getActionCommand().equals("fer_sinc_total")){
				if (ClientSession.isConnected()){
					int response = CommonGuiUtil.confirm("ipass.is.synchronize.start", 
							"ipass.title.confirm", _frame);
					if (response == JOptionPane.YES_OPTION) {
						// The request is sent only after YES on both prompts; NO or closing either
						// dialog ends the action without contacting the server.
						response = CommonGuiUtil.confirm("ipass.is.synchronize.remove.standalone", 
								"ipass.title.confirm", _frame);
						if (response == JOptionPane.YES_OPTION) {
							_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							
							Synchronize sync = new Synchronize();
							// The request carries the operator of the current session.
							sync.setOperator(ClientSession.getOperator());

							com.brivonix.gigautil.packages.Package result = SocketDispatcher.request(sync, 23);
							boolean success = CommonGuiUtil.processResponse(result, "ipass.title.sync.total");
							// The flag is set only when processResponse reports success; on
							// failure ClientSession's synchronizing state is left as it was.
							if (success) { //apenas coloca true para poder alertar o usuario de que a sincronização esta ocorrendo
				    			ClientSession.setIsSynchronizing(true);
				    			 SyncMessageDialog.getInstance().showSyncMessageDialog();
							}
						  // Restores the cursor whether or not the response succeeded.
						  _frame.setCursor(Cursor.getDefaultCursor());
						}
					}
				}else{
					CommonGuiUtil.alertError("server.off.error",
							"ipass.title.warning");
				}
			}

			if(button.getActionCommand().equals("fer_sinc_usuario")){
				if (ClientSession.isConnected()){
					_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					ControlSyncUser controlUser = new ControlSyncUser();
					controlUser.initSyncronize();
					_frame.setCursor(Cursor.getDefaultCursor());
				}else{
					CommonGuiUtil.alertError("server.off.error",
							"ipass.title.warning");
				}
			}

			if(button.getActionCommand().equals("fer_sinc_controladora")){
				if (ClientSession.isConnected()){
					_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// Passing the clicked button lets the shared SyncDialog tell the controller
					// and hierarchy cases apart; this branch and the next are otherwise identical.
					SyncDialog syncDialog = new SyncDialog(_frame, button);
					syncDialog.setVisible(true);
					// The cursor is restored only after setVisible returns.
					_frame.setCursor(Cursor.getDefaultCursor());
				}else{
					CommonGuiUtil.alertError("server.off.error",
							"ipass.title.warning");
				}
			}

			if(button.getActionCommand().equals("fer_sinc_hierarquia")){
				if (ClientSession.isConnected()){
					_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					SyncDialog syncDialog = new SyncDialog(_frame, button);
					syncDialog.setVisible(true);
					_frame.setCursor(Cursor.getDefaultCursor());
				}else{
					CommonGuiUtil.alertError("server.off.error",
							"ipass.title.warning");
				}
			}


		}
	}
	
}
