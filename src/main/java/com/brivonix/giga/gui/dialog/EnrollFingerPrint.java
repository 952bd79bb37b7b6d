/*
 * Runs the fingerprint enrollment exchange with a controller on a java.util.Timer thread while the
 * dialog shows which finger action is expected. The constructor builds the panel and wires cancel,
 * then schedules one task that sends ENROLL and then one ACK per expected state, each step
 * returning whether the chain may go on and disposing the dialog when it stops. The shared
 * _fingerPrintEnroll message is created by sendEnroll and reused by the ACK steps, so ENROLL must
 * go first. Cancel only sets _isStopped, which the timer thread checks between and inside steps;
 * at the end the owner form is disposed and its fingerprint form shown again.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.menu.access.user.EnrollFingerPrintPanel;
import com.brivonix.giga.gui.menu.access.user.FingerPrintAddForm;
import com.brivonix.gigautil.enumerator.FingerPrintEnrollEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.FingerPrintEnroll;
import com.brivonix.gigautil.vo.Fingerprint;
import com.brivonix.gigautil.vo.User;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Modal dialog that takes a controller through enrolling one fingerprint: enroll, then three
 * put/remove finger rounds each confirmed with an ACK, then success. The exchange runs on a
 * java.util.Timer thread, which hands each change of the dialog and each message to the Swing
 * event thread.
 */
public class EnrollFingerPrint extends JDialog {

	private static final long serialVersionUID = -1700968901537720207L;

	private JDialog _owner = null;
	private EnrollFingerPrintPanel _enrollFingerPrintPanel = null;
	
	private Image _approachFinger = null;
	private Image _removeFinger = null;
	private Image _waitFinger = null;
	private User _user = null;
	/**
	 * Sent as the fingerprint index and stored as the new Fingerprint's address.
	 */
	private Number _address = null;
	private Timer _timer = null;
	private Number _controllerID = null;
	
	private FingerPrintEnroll _fingerPrintEnroll = null;
	/**
	 * Round number used in the message keys; reset to 0 when the task starts and raised by each
	 * put step, so it runs from 1 to 3.
	 */
	private int _count = 0;
	/**
	 * Written on the event thread by Cancel or window close and read on the timer thread, hence
	 * volatile; once set, no further step starts and error alerts are suppressed.
	 */
	private volatile boolean _isStopped = false;
	/**
	 * Set when a step fails with the "timeout" key; it makes the task skip the REMOVE_USER
	 * request.
	 */
	private boolean _isTimeout = false; 
	/**
	 * Set by sendEnroll when the controller reports no communication; the task then only disposes,
	 * with no ACK rounds and no REMOVE_USER.
	 */
	private boolean _controllerWithoutConnection = false;
	
	public EnrollFingerPrint(JDialog owner, User user, Number address, Number controllerID){
		super(owner);
		_owner = owner;
		_user = user;
		_address = address;
		_controllerID = controllerID;
		
		loadImages();
		initialize();
		
		this.addActionListeners();
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window acts like Cancel: it only raises the flag, and the timer
				// thread disposes the dialog when it next checks it, after any request already
				// sent has returned.
				_isStopped = true;
				getEnrollFingerPrintPanel().getButtonCancel().setEnabled(false);
				setMessageText(BundleUtil.getString("ipass.fingerprint.enroll.canceling"));
			}
		});
		
		// Started last, after the panel, images and listeners exist, since the task updates them.
		startCommunication();
	}

	private void initialize() {
		this.setTitle(BundleUtil.getString("ipass.user.fingerprint.form.add.title"));
		// Closing does nothing by default; the constructor's window listener turns it into a
		// cancel request.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setSize(400, 400);
		this.setLocationRelativeTo(_owner);
		this.setContentPane(getEnrollFingerPrintPanel());
		this.setResizable(false);
		this.setModal(true);
		
		this.setMessageText(BundleUtil.getString("ipass.fingerprint.enroll.waiting.controller"));
	}

	/**
	 * @return EnrollFingerPrintPanel
	 */
	private EnrollFingerPrintPanel getEnrollFingerPrintPanel() {
		if(_enrollFingerPrintPanel == null) {
			_enrollFingerPrintPanel = new EnrollFingerPrintPanel();
		}
		return _enrollFingerPrintPanel;
	}
	
	/**
	 * Method to load images used to enroll the finger
	 * 
	 */
	private void loadImages(){		
		_waitFinger = Toolkit.getDefaultToolkit().createImage(getClass().getResource("/images/wait-finger.png"));
		_approachFinger = Toolkit.getDefaultToolkit().createImage(getClass().getResource("/images/approach_finger.png"));
		_removeFinger = Toolkit.getDefaultToolkit().createImage(getClass().getResource("/images/remove_finger.png"));
		
		this.getEnrollFingerPrintPanel().getPanelImage().setImage(_waitFinger);
	}
	
	/**
	 * Set the image that represents the remove finger state
	 */
	public void setRemoveImage(){
		this.getEnrollFingerPrintPanel().getPanelImage().setImage(_removeFinger);
		this.getEnrollFingerPrintPanel().getPanelImage().repaint();
		this.repaint();
	}
	
	/**
	 * Set the image that represents the approach finger state
	 */
	public void setApproachImage(){
		this.getEnrollFingerPrintPanel().getPanelImage().setImage(_approachFinger);
		this.getEnrollFingerPrintPanel().getPanelImage().repaint();
		this.repaint();
	}
	
	/**
	 * Set the message to show in label
	 */
	public void setMessageText(String message){
		this.getEnrollFingerPrintPanel().getLabelMessage().setText(message);
	}
	
	/**
	 * This method is used to change the image and message to inform the state
	 */
	public void changeImagesAndMessage(boolean remove) {
		if(remove) {
			setRemoveImage();
			// Uses the current round without raising it, so a remove message matches the put
			// before it: PUT_FINGER_FIRST gives put.finger.1, REMOVE_FINGER_FIRST remove.finger.1,
			// PUT_FINGER_SECOND put.finger.2.
			this.setMessageText(BundleUtil.getString("remove.finger." + _count));
		} else {
			setApproachImage();
			this.setMessageText(BundleUtil.getString("put.finger." + (++_count)));	
		}
	}
	
	/**
	 * Set the listener to controls
	 * 
	 */
	private void addActionListeners(){
		this.getEnrollFingerPrintPanel().getButtonCancel().setEnabled(true);
		this.getEnrollFingerPrintPanel().getButtonCancel().addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				_isStopped = true;
				getEnrollFingerPrintPanel().getButtonCancel().setEnabled(false);
				setMessageText(BundleUtil.getString("ipass.fingerprint.enroll.canceling"));
			}
		});
	}
	
	/**
	 * Start communications to start enroll finger
	 * 
	 */
	private void startCommunication(){
		// Only one task is scheduled while _timer is set; sendRemoveUser clears it near the end of
		// a run.
		if(_timer == null) {
			_timer = new Timer();
			// The task cancels through this local copy because sendRemoveUser sets _timer to null
			// before the task reaches cancel().
			final Timer timer = _timer;
			_timer.schedule(new TimerTask(){
				@Override
				public void run() {
					// Without a user or address nothing is sent and only the timer is stopped.
					if(_user != null && _address != null){
					
						_count = 0;
						_isStopped = false;
						_isTimeout = false;
				
						// Each later step runs only if the previous one returned true and no
						// cancel was requested; the expected replies alternate put and remove, so
						// the images and messages alternate too.
						boolean isCorrect = sendEnroll(FingerPrintEnrollEnum.PUT_FINGER_FIRST.getValue().intValue(), false);
						
						if(!_controllerWithoutConnection) {
							if(isCorrect && !_isStopped) isCorrect = sendACKAndWaitResponse(
									FingerPrintEnrollEnum.REMOVE_FINGER_FIRST.getValue().intValue(), true);
							if(isCorrect && !_isStopped) isCorrect = sendACKAndWaitResponse(
									FingerPrintEnrollEnum.PUT_FINGER_SECOND.getValue().intValue(), false);
							if(isCorrect && !_isStopped) isCorrect = sendACKAndWaitResponse(
									FingerPrintEnrollEnum.REMOVE_FINGER_SECOND.getValue().intValue(), true);
							if(isCorrect && !_isStopped) isCorrect = sendACKAndWaitResponse(
									FingerPrintEnrollEnum.PUT_FINGER_THIRD.getValue().intValue(), false);
							if(isCorrect && !_isStopped) isCorrect = sendACKAndWaitResponse(
									FingerPrintEnrollEnum.REMOVE_FINGER_THIRD.getValue().intValue(), true);
							if(isCorrect && !_isStopped) sendACKAndWaitSuccess(FingerPrintEnrollEnum.SUCCESS.getValue().intValue());
							
							// REMOVE USER FROM ENROLL CONTROLLER UNLESS TIMED OUT
							if(!_isTimeout)	sendRemoveUser();
						} else {
							dispose();
						}
						
						((FingerPrintAddForm)_owner).dispose();
						// The owner is cast to FingerPrintAddForm, so this dialog must be opened
						// from one; the owner is disposed and its fingerprint form shown again
						// after success, failure or cancel alike.
						onEdt(() -> ((FingerPrintAddForm)_owner).getFingerPrintForm().setVisible(true));
					}
					timer.cancel();
				}
			}, 0);
		}
	}
	
	/**
	 * Send the Enroll Package to start Enroll
	 * and wait response and analyze if is success
	 * 
	 * @return true if the response is correct
	 */
	private boolean sendEnroll(int waitingResponse, boolean remove) {
		boolean isCorrect = true;
		_fingerPrintEnroll = new FingerPrintEnroll();
		_fingerPrintEnroll.setUserNumber(_user.getUserNumber().intValue());
		_fingerPrintEnroll.setIndiceFP(_address.intValue());
		_fingerPrintEnroll.setControllerID(_controllerID.intValue());
		
		_fingerPrintEnroll.setCmd(FingerPrintEnrollEnum.ENROLL.getValue());
		
		// Reset on every ENROLL so an earlier no-communication result does not carry over.
		_controllerWithoutConnection = false; 
		
		Package response = SocketDispatcher.request(_fingerPrintEnroll, CommandsConstant.FINGER_PRINT_ENROLL);
		// A reply is examined when it succeeded, or when it is an ERROR and no cancel was
		// requested; any other reply only disposes the dialog.
		if(response.getType() == TypeResponseEnum.SUCCESS
				|| (response.getType() == TypeResponseEnum.ERROR  && !_isStopped)) {

			// processResponse runs on the event thread, and its boolean decides whether the chain
			// continues.
			isCorrect = onEdt(() -> CommonGuiUtil.processResponse(this, response, "ipass.user.fingerprint.form.add.title"));
			// A failed reply with the no-communication key only sets the flag; run() then disposes
			// without further steps.
			if(!isCorrect && response.getKeyMsg().equals("controller.without.communication")) {
				_controllerWithoutConnection = true;
			} else if(!isCorrect && !(response.getObject() instanceof FingerPrintEnroll)){
				dispose();
			} else {
				FingerPrintEnroll printEnroll = (FingerPrintEnroll)response.getObject();
				// The reply must carry the expected next command; otherwise an error alert is
				// shown unless cancelled, and the dialog is disposed.
				if (printEnroll.getCmd() != null
						&& (printEnroll.getCmd().intValue() == waitingResponse) && !_isStopped) {
					onEdt(() -> changeImagesAndMessage(remove));
				} else {
					if(!_isStopped) {
						onEdt(() -> CommonGuiUtil.alertError(EnrollFingerPrint.this, "ipass.fingerprint.enroll.error", "ipass.title.error"));
					}
					dispose();
				}
			}
		} else {
			dispose();
		}
		
		// After a timeout the task leaves the enroll controller alone and does not send
		// REMOVE_USER.
		if(!isCorrect && response.getKeyMsg().equals("timeout")) 
			_isTimeout = true;
		
		return isCorrect;
	}
	
	/*
	 * Method that will send the delete command to the enroll controller
	 */
	private void sendRemoveUser(){
		// Builds a fresh message with the same user, index and controller and the REMOVE_USER
		// command, instead of reusing the ACK message.
		_fingerPrintEnroll = new FingerPrintEnroll();
		_fingerPrintEnroll.setUserNumber(_user.getUserNumber().intValue());
		_fingerPrintEnroll.setIndiceFP(_address.intValue());
		_fingerPrintEnroll.setControllerID(_controllerID.intValue());
		
		_fingerPrintEnroll.setCmd(FingerPrintEnrollEnum.REMOVE_USER.getValue());
		
		Package response = SocketDispatcher.request(_fingerPrintEnroll, CommandsConstant.FINGER_PRINT_ENROLL);
		// The reply is only logged; an ERROR counts as a failure only while not stopped.
		if(response.getType() == TypeResponseEnum.ERROR && !_isStopped){
			Log.LOGGER.debug("Error remove user from enroll controller");
		}
		else{
			Log.LOGGER.debug("User removed from enroll controller");
		}
		// Clearing _timer lets startCommunication schedule a new exchange.
		_timer = null;
	}
	
	/**
	 * Send 'ACK' command to controller and wait the next state response
	 * 
	 * @return true if the response is correct
	 */
	private boolean sendACKAndWaitResponse(int waitingResponse, boolean remove) {
		
		 boolean isCorrect = true;
		// Reuses the message sendEnroll built, changing only the command to ACK, so sendEnroll
		// must have run first.
		_fingerPrintEnroll.setCmd(FingerPrintEnrollEnum.ACK.getValue());
		Package response = SocketDispatcher.request(_fingerPrintEnroll, CommandsConstant.FINGER_PRINT_ENROLL);
		if(response.getType() == TypeResponseEnum.SUCCESS
				|| (response.getType() == TypeResponseEnum.ERROR  && !_isStopped)) {
			isCorrect = onEdt(() -> CommonGuiUtil.processResponse(this, response, "ipass.user.fingerprint.form.add.title"));

			if(isCorrect){
				FingerPrintEnroll enroll = (FingerPrintEnroll)response.getObject(); 
				
				// A null reply object or a command other than the expected one ends the chain with
				// an error alert, unless the user already cancelled.
				if (enroll != null
						&& (enroll.getCmd().intValue() == waitingResponse) && !_isStopped) {
					onEdt(() -> changeImagesAndMessage(remove));
				} else {
					if(!_isStopped) {
						onEdt(() -> CommonGuiUtil.alertError(EnrollFingerPrint.this, "ipass.fingerprint.enroll.error", "ipass.title.error"));
					}
					dispose();
				}
			} else {
				dispose();
			}
		} else {
			Log.LOGGER.debug("Enroll Fingerprint Canceled");
			dispose();
		}
		
		if(!isCorrect && response.getKeyMsg().equals("timeout")) 
			_isTimeout = true;
		
		return isCorrect;
	}
	
	

	/**
	 * Send 'ACK' command to controller and wait the success response
	 * 
	 * @return true if the response is correct.
	 */
	private boolean sendACKAndWaitSuccess(int waitingResponse) {
		boolean isCorrect = true;
		// SEND ACK
		_fingerPrintEnroll.setCmd(FingerPrintEnrollEnum.ACK.getValue());
		
		Package response = SocketDispatcher.request(_fingerPrintEnroll, CommandsConstant.FINGER_PRINT_ENROLL);
		if(response.getType() == TypeResponseEnum.SUCCESS
				|| (response.getType() == TypeResponseEnum.ERROR  && !_isStopped)) {
			isCorrect = onEdt(() -> CommonGuiUtil.processResponse(this, response, "ipass.user.fingerprint.form.add.title"));

			if(isCorrect){
				FingerPrintEnroll success = (FingerPrintEnroll)response.getObject(); 
				
				// The last ACK must be answered with SUCCESS, whose reply carries the finger
				// template.
				if ((success.getCmd().intValue() == waitingResponse) && !_isStopped) {
					
					// SET TO INSERT OR UPDATE FINGER PRINT ON CLOSE USER FORM
					Fingerprint fingerPrint = new Fingerprint();
					fingerPrint.setNew(true);
					fingerPrint.setAddress(_address.intValue());
					if(_user.getUserId() != null) {
						fingerPrint.setUserId(_user.getUserId().intValue());
					}
					fingerPrint.setTemplate(success.getTemplate());
					
					// An entry equal to the new one under Fingerprint.equals is replaced rather
					// than duplicated; the user's list is changed in place and nothing more is
					// sent here.
					if(_user.getFingerPrints().contains(fingerPrint)){
						_user.getFingerPrints().remove(_user.getFingerPrints().indexOf(fingerPrint));
					}
					
					_user.getFingerPrints().add(fingerPrint);
					
					// onEdt waits for the alert step to return before the dialog is disposed.
					onEdt(() -> CommonGuiUtil.alertSuccess(EnrollFingerPrint.this, "ipass.fingerprint.enroll", "enroll.title.finger.finished"));
					dispose();
				} else {
					if(!_isStopped) {
						onEdt(() -> CommonGuiUtil.alertError(EnrollFingerPrint.this, "ipass.fingerprint.enroll.error", "ipass.title.error"));
					}
					dispose();
				}
			} else {
				dispose();
			}
		} else {
			dispose();
		}
		
		if(!isCorrect && response.getKeyMsg().equals("timeout")) 
			_isTimeout = true;
		
		return isCorrect;
	}
	
	/**
	 * Runs a Swing step of the exchange on the event thread and waits for it, so the requests stay
	 * on the timer thread and a dialog the step shows is answered before the next request.
	 */
	private <T> T onEdt(Callable<T> step) {
		FutureTask<T> task = new FutureTask<T>(step);
		try {
			// invokeAndWait blocks the timer thread until the step finishes and cannot be called
			// from the event thread itself, so these helpers serve only the timer task.
			SwingUtilities.invokeAndWait(task);
			return task.get();
		} catch (Exception e) {
			// An exception thrown by the step, or an interrupt while waiting, surfaces as an
			// unchecked exception that escapes run() and stops the timer thread.
			throw new IllegalStateException(e);
		}
	}
	
	private void onEdt(Runnable step) {
		// Executors.callable adapts the step to return null, so Runnable steps share the same wait
		// and error handling.
		onEdt(Executors.callable(step));
	}
}
