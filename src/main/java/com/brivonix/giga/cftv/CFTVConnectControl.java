/*
 * Background thread that connects the details panel's camera to its device. In each pass it polls
 * the control for the selected camera, ends any earlier session, checks the camera data, logs in
 * and starts streaming into the shared player; each failure shows an error card in the panel's
 * stack. One CFTVControl holds the login and monitor sessions, so the loop and disconnectCFTV work
 * on the same state. stopConnectCFTV clears the keep-alive flag and tears the session down, and
 * the loop exits at its next check.
 */
package com.brivonix.giga.cftv;

import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.om.SimpleDetails;
import com.brivonix.giga.gui.om.control.SimpleDetailsControl;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.CFTV;

import java.awt.CardLayout;

import javax.swing.ImageIcon;

public class CFTVConnectControl extends Thread {
	
	private SimpleDetailsControl _control = null;
	private boolean _loginSuccess = false;
	private CFTVControl _cftvControl = null;
	private MainFrame _mainFrame = null;
	private SimpleDetails _simpleDetails = null;
	private boolean _keepAlive = true;

	public CFTVConnectControl(SimpleDetailsControl control, MainFrame mainFrame,
			SimpleDetails simpleDetails) {
		this._control = control;
		this._mainFrame = mainFrame;
		this._simpleDetails = simpleDetails;
		// The player panel is installed when the object is built, before the thread runs, so the
		// view exists before any camera is chosen.
		getCftvControl().initQuadManager(_simpleDetails);
	}

	@Override
	public void run() {
			
		while(_keepAlive) {
			
			CFTV cftv = _control.getCftv();
			
			synchronized (this) {
				
				//Aqui a thread fica em espera a espera de que o usuário selecione alguma porta
				while(cftv == null && _keepAlive) {
					try {
						// wait releases this object's monitor, so the synchronized stopConnectCFTV
						// can run meanwhile. Nothing in this class calls notify, so the flag is
						// checked again after at most 10 seconds.
						wait(10000);
					} catch (InterruptedException ex) {
						Log.LOGGER.error("Exception: " + ex.getMessage(), ex);
					}
					cftv = _control.getCftv();
				}
			}
			
			//Trata a saída da thread
			if(!_keepAlive){
				break;
			}
			
			//Encerra a instancia anterior, caso haja
			if(getCftvControl().getLoginSession() != null) {
				// The previous camera's recording, monitor and login are torn down first so they
				// do not overlap with the new login.
				disconnectCFTV();
			}
			
			_loginSuccess = false;
			
			if(validadeCFTVData(cftv)) {
			
				//Faz o login
				final String loginTokenStrng = cftv.getUser() + ":" + cftv.getPassword() + ":" + "GIGA_";
				_loginSuccess = getCftvControl().doLogin(cftv.getAddress(), cftv.getDoorNumber().intValue(), loginTokenStrng);
				
				if(_loginSuccess) {
					
					//Inicia a reprodução da(s) câmera(s)
					try {
						boolean monitorStarted = false;
						if(getCftvControl() != null && getCftvControl().getLoginSession() != null && getCftvControl().getLoginSession().getGeneralSocket() != null) {
							// Streaming uses the port of the login session's socket. The stored
							// channel is passed minus one, so channel 1 is sent as 0.
							monitorStarted = getCftvControl().startMonitor(cftv.getAddress(), getCftvControl().getLoginSession().getGeneralSocket().getPort(), cftv.getChannel().intValue()-1);
						}
						if(!monitorStarted) {
							fireTab("connection_error");
							Log.LOGGER.error("Cam connection error " + cftv.getAddress());
						}
					}catch(Exception ex) {
						fireTab("connection_error");
						Log.LOGGER.error("Cam connection error " + cftv.getAddress());
					}
				
				}else {
					fireTab("connection_error");
					Log.LOGGER.error("Cam connection error " + cftv.getAddress());
				}
			
			}else {
				fireTab("cam_not_configured");
				Log.LOGGER.error("Cam not configured");
			}
			
		}
		
	}
	
	public synchronized void disconnectCFTV(){
		Log.LOGGER.debug("Disconnect CFTV");
		
		//Pára a gravação
		if (getCftvControl().getQuadManager() != null && getCftvControl().getQuadManager().getQuadPlayer(0) != null && getCftvControl().getQuadManager().getQuadPlayer(0).isRecording()) {
			// Recording is converted and switched off while player 0 still exists, before the
			// monitor stops, and the button icon goes back to start.
			getCftvControl().getQuadManager().getQuadPlayer(0).convertRecordedFileToMP4(true);
			getCftvControl().getQuadManager().getQuadPlayer(0).toggleRecordingEnable();
			_simpleDetails.getOmTitleBarCamDoor().getButtonClose().setIcon(new ImageIcon(getClass().getResource("/images/start_rec.png")));
		}
		
		if(getCftvControl().getLoginSession() != null) {
			// stopMonitor must run before doLogout, because doLogout clears the monitor session
			// that stopMonitor reads.
			if(!getCftvControl().stopMonitor()) {
				Log.LOGGER.error("Cam stop monitor error");
			}
			if(!getCftvControl().doLogout()){
				Log.LOGGER.error("Cam logout error");
			}
		}

	}
	
	/**
	 * Requires a camera with a non-blank address and user and a door number. The password is not
	 * checked, so an empty one passes.
	 */
	private boolean validadeCFTVData(CFTV cftv) {
		
		if(cftv == null) {
			return false;
		}else if(cftv.getAddress() == null || cftv.getAddress().trim().length() == 0) {
			return false;
		}else if(cftv.getDoorNumber() == null) {
			return false;
		}else if(cftv.getUser() == null || cftv.getUser().trim().length() == 0) {
			return false;
		}
		
		return true;
	}
	
	private void fireTab(String nextTab) {
		((CardLayout) _simpleDetails.getStackPanel().getLayout()).show(_simpleDetails.getStackPanel(), nextTab);
	};

	/**
	 * Created lazily, but the constructor already calls this, so every later call returns that
	 * same instance.
	 */
	public CFTVControl getCftvControl() {
		if (_cftvControl == null) {
			_cftvControl = new CFTVControl(_mainFrame);
		}
		return _cftvControl;
	}
	
	public synchronized void stopConnectCFTV() {
		_keepAlive = false;
		disconnectCFTV();
	}

}
