package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.gigautil.enumerator.FingerPrintEnrollEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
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
 * Modal dialog that runs the enrollment handshake on a background Timer thread, which hands each
 * change of the dialog and each message to the event thread. Cancel only sets a flag, which is
 * checked between steps, so a request already in progress always finishes first.
 */
public class EnrollFingerPrint extends JDialog {

	private static final long serialVersionUID = -1700968901537720207L;

	private JDialog _owner = null;
	private EnrollFingerPrintPanel _enrollFingerPrintPanel = null;
	private Image _approachFinger = null;
	private Image _removeFinger = null;
	private Image _waitFinger = null;
	private User _user = null;
	private Number _address = null;
	private Timer _timer = null;
	/** Controller that will be used to enroll the fingerprint */
	private Number _controllerID = null;
	/** Object with the information about the fingerprint that will be enrolled */
	private FingerPrintEnroll _fingerPrintEnroll = null;
	private int _count = 0;
	private volatile boolean _isStopped = false;
	/** Flag that indicates that was an timeout error */
	private boolean _isTimeout = false;
	/** Flag used to know if the controller is not connected */
	private boolean _controllerWithoutConnection = false;

	/**
	 * Creates the dialog and starts the enroll communication
	 * 
	 * @param owner    The FingerPrintAddForm that created this Dialog
	 * @param user     Object with user information
	 * @param address  Finger address
	 * @param ctrlInNo Controller number
	 */
	public EnrollFingerPrint(JDialog owner, User user, Number address, Number ctrlInNo) {
		super(owner);
		_owner = owner;
		_user = user;
		_address = address;
		_controllerID = ctrlInNo;

		loadImages();

		initialize();

		addActionListeners();

		addWindowListener(new WindowAdapter() {
			/**
			 * This method throw an event that indicates that when the user closing the
			 * window it is necessary to cancel the operation and show a message for the
			 * user
			 */
			@Override
			public void windowClosing(WindowEvent e) {
				// Same effect as the cancel button: the sequence stops at the next step check.
				_isStopped = true;
				getEnrollFingerPrintPanel().getButtonCancel().setEnabled(false);
				setMessageText(BundleUtil.getString("ipass.fingerprint.enroll.canceling"));
			}
		});

		// Started last, after the panel, images and listeners exist, because the exchange updates
		// them as soon as it runs.
		startCommunication();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Set initial characteristics of the window
		this.setTitle(BundleUtil.getString("ipass.user.fingerprint.form.title"));
		// Closing the window must not dispose the dialog directly. The listener below only flags
		// the cancel, and the running sequence disposes the dialog itself.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setSize(400, 400);
		this.setLocationRelativeTo(_owner);
		this.setContentPane(getEnrollFingerPrintPanel());
		this.setResizable(false);
		this.setModal(true);
		setMessageText(BundleUtil.getString("ipass.fingerprint.enroll.waiting.controller"));
	}

	/**
	 * This method initializes panel
	 * 
	 * @return com.brivonix.giga.gui.menu.access.user.EnrollFingerPrintPanel
	 */
	private EnrollFingerPrintPanel getEnrollFingerPrintPanel() {
		if (_enrollFingerPrintPanel == null) {
			_enrollFingerPrintPanel = new EnrollFingerPrintPanel();
		}
		return _enrollFingerPrintPanel;
	}

	/**
	 * Method to load the images that will be change when finger is put or removed
	 */
	private void loadImages() {
		_waitFinger = Toolkit.getDefaultToolkit()
				.createImage(getClass().getResource("/images/wait-finger.png"));
		_approachFinger = Toolkit.getDefaultToolkit()
				.createImage(getClass().getResource("/images/approach_finger.png"));
		_removeFinger = Toolkit.getDefaultToolkit()
				.createImage(getClass().getResource("/images/remove_finger.png"));
		getEnrollFingerPrintPanel().getPanelImage().setImage(_waitFinger);
	}

	/**
	 * This method change the image to the remove finger image
	 */
	public void setRemoveImage() {
		getEnrollFingerPrintPanel().getPanelImage().setImage(_removeFinger);
		getEnrollFingerPrintPanel().getPanelImage().repaint();
		this.repaint();
	}
	
	/**
	 * This method change the image to the approach finger image
	 */
	public void setApproachImage() {
		getEnrollFingerPrintPanel().getPanelImage().setImage(_approachFinger);
		getEnrollFingerPrintPanel().getPanelImage().repaint();
		this.repaint();
	}

	/**
	 * This method changes the message shown in the bottom of the window
	 * @param message The message that will be shown
	 */
	public void setMessageText(String message) {
		getEnrollFingerPrintPanel().getLabelMessage().setText(message);
	}

	/**
	 * Method to change the image and message shown
	 * 
	 * @param remove Indicates that the remove finger image and message will be shown
	 */
	public void changeImagesAndMessage(boolean remove) {
		if (remove) {
			setRemoveImage();
			// _count is only incremented by a put step, so each remove message reuses the put's
			// number. Example: put.finger.1, remove.finger.1, put.finger.2.
			setMessageText(BundleUtil.getString("ipass.fingerprint.enroll.remove.finger." + _count));
		} else {
			setApproachImage();
			setMessageText(BundleUtil.getString("ipass.fingerprint.enroll.put.finger." + ++_count));
		}
	}

	/**
	 * This method adds the actionListener to the cancel button
	 */
	private void addActionListeners() {
		// Cancel cannot abort a request already in progress. It only stops later steps, and the
		// button is disabled so the message is not repeated.
		getEnrollFingerPrintPanel().getButtonCancel().setEnabled(true);
		getEnrollFingerPrintPanel().getButtonCancel().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_isStopped = true;
				getEnrollFingerPrintPanel().getButtonCancel().setEnabled(false);
				setMessageText(BundleUtil.getString("ipass.fingerprint.enroll.canceling"));
			}
		});
	}

	/**
	 * This method throw the communication with server
	 */
	private void startCommunication() {
		if (_timer == null) {
			_timer = new Timer();
			final Timer timer = _timer;
			// Delay 0 runs the sequence once, at once, on the Timer's own thread. This keeps the
			// blocking requests off the caller.
			_timer.schedule(new TimerTask() {
				public void run() {
					// With no user or address nothing is sent and the dialog is never disposed by
					// this task.
					if (_user != null && _address != null) {
						// Reset per run so the step messages start again at put.finger.1.
						_count = 0;
						_isStopped = false;
						_isTimeout = false;
						// PutFinger1
						boolean isCorrect = sendEnroll(FingerPrintEnrollEnum.PUT_FINGER_FIRST.getValue().intValue(), false);
						// With no connection to the controller, no remove-user command is sent;
						// the dialog just closes.
						if(!_controllerWithoutConnection) {
							if (isCorrect && !_isStopped)
								// RemoveFinger1
								isCorrect = sendACKAndWaitResponse(FingerPrintEnrollEnum.REMOVE_FINGER_FIRST.getValue().intValue(),
										true);
							if (isCorrect && !_isStopped)
								// PutFinger2
								isCorrect = sendACKAndWaitResponse(FingerPrintEnrollEnum.PUT_FINGER_SECOND.getValue().intValue(),
										false);
							if (isCorrect && !_isStopped)
								// RemoveFinger2
								isCorrect = sendACKAndWaitResponse(FingerPrintEnrollEnum.REMOVE_FINGER_SECOND.getValue().intValue(),
										true);
							if (isCorrect && !_isStopped)
								// PutFinger3
								isCorrect = sendACKAndWaitResponse(FingerPrintEnrollEnum.PUT_FINGER_THIRD.getValue().intValue(),
										false);
							if (isCorrect && !_isStopped)
								// RemoveFinger3
								isCorrect = sendACKAndWaitResponse(FingerPrintEnrollEnum.REMOVE_FINGER_THIRD.getValue().intValue(),
										true);
							if (isCorrect && !_isStopped)
								// Success
								sendACKAndWaitSuccess(FingerPrintEnrollEnum.SUCCESS.getValue().intValue());
		
							// The controller user is removed after success, failure or cancel. The
							// only exceptions are a timeout and the no-connection case above.
							if (!_isTimeout)
								sendRemoveUser();
						}else {
							dispose();
						}
					}
					timer.cancel();
				}
			}, 0);
		}
	}

	/**
	 * Send the enroll and check if the reply is correct
	 * 
	 * @param waitingResponse The number of the next step that will be executed
	 * @param remove Indicate that a remove finger image and message shall be shown
	 * @return  	  A flag that indicates if the response of the controller was correct
	 */
	private boolean sendEnroll(int waitingResponse, boolean remove) {
		// Set the fingerprint that will be enrolled
		_fingerPrintEnroll = new FingerPrintEnroll();
		_fingerPrintEnroll.setUserNumber(_user.getUserNumber().intValue());
		_fingerPrintEnroll.setIndiceFP(_address.intValue());
		_fingerPrintEnroll.setControllerID(_controllerID.intValue());
		_fingerPrintEnroll.setCmd(FingerPrintEnrollEnum.ENROLL.getValue());
		// Send the enroll
		_controllerWithoutConnection = false;
		// Builds a fresh request that the following ACK steps reuse, so this must run before any
		// ACK.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(_fingerPrintEnroll, CommandsConstant.FINGER_PRINT_ENROLL);

		boolean isCorrect = true;
		// If the response is correct the enroll starts, otherwise the window is closed
		if (response.getType() == TypeResponseEnum.SUCCESS || 
				(response.getType() == TypeResponseEnum.ERROR && !_isStopped) ) {
			isCorrect = onEdt(() -> CommonGuiUtil.processResponse(this, response, "ipass.user.fingerprint.form.title"));
			if (!isCorrect && response.getKeyMsg().equals("controller.without.communication")) {
				_controllerWithoutConnection = true;
			}else if (isCorrect || response.getObject() instanceof FingerPrintEnroll) {
				// Read the message and if is correct change the images and message, otherwise show a error message and close the window
				FingerPrintEnroll AFPEnroll = (FingerPrintEnroll) response.getObject();
				// The reply command must equal the step the caller expects, e.g. PUT_FINGER_FIRST
				// right after ENROLL. Any other reply ends the enrollment.
				if (AFPEnroll.getCmd() != null && AFPEnroll.getCmd().intValue() == waitingResponse && !_isStopped)
					onEdt(() -> changeImagesAndMessage(remove));
				else {
					if (!_isStopped)
						onEdt(() -> DialogGigaUtil.alertError(this, "ipass.fingerprint.enroll.error"));
					dispose();
				}
			} else
				dispose();
		} else
			dispose();

		// A timeout is recorded so the sequence skips sending remove-user.
		if (!isCorrect && response.getKeyMsg().equals("timeout"))
			_isTimeout = true;
		// Return the isCorrect flag
		return isCorrect;
	}

	/**
	 * This method send the command to remove user from the controller that will do 
	 * the fingerprint enroll
	 */
	private void sendRemoveUser() {
		// Create the fingerprint object to send in the request
		_fingerPrintEnroll = new FingerPrintEnroll();
		_fingerPrintEnroll.setUserNumber(_user.getUserNumber().intValue());
		_fingerPrintEnroll.setIndiceFP(_address.intValue());
		_fingerPrintEnroll.setControllerID(_controllerID.intValue());
		_fingerPrintEnroll.setCmd(FingerPrintEnrollEnum.REMOVE_USER.getValue());
		// Send the remove user request
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(_fingerPrintEnroll, CommandsConstant.FINGER_PRINT_ENROLL);
		// Show message of error
		if (response.getType() == TypeResponseEnum.ERROR && !_isStopped) {
			Log.LOGGER.debug("Error remove user from enroll controller");
		} else {
			Log.LOGGER.debug("User removed from enroll controller");
		}
		// Clearing the timer lets startCommunication schedule a new sequence.
		_timer = null;
	}

	/**
	 * This method send the ACK command to the controller to be able to continue
	 * with the enroll and wait a specific response
	 * 
	 * @param waitingResponse The number of the next step that will be executed
	 * @param remove          Indicate that a remove finger image and message shall
	 *                        be shown
	 * @return A flag that indicates if the response of the controller was correct
	 */
	private boolean sendACKAndWaitResponse(int waitingResponse, boolean remove) {
		// Only the command changes. User number, finger address and controller stay as set by
		// sendEnroll.
		_fingerPrintEnroll.setCmd(FingerPrintEnrollEnum.ACK.getValue());
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(_fingerPrintEnroll, CommandsConstant.FINGER_PRINT_ENROLL);

		boolean isCorrect = true;
		if (response.getType() == TypeResponseEnum.SUCCESS 
				|| (response.getType() == TypeResponseEnum.ERROR && !_isStopped)) {
			isCorrect = onEdt(() -> CommonGuiUtil.processResponse(this, response, "ipass.user.fingerprint.form.title"));
			if (isCorrect) {
				// Read the message and if is correct change the images and message, otherwise show a error message and close the window
				FingerPrintEnroll fingerPrintEnroll = (FingerPrintEnroll) response.getObject();
				if (fingerPrintEnroll != null && fingerPrintEnroll.getCmd().intValue() == waitingResponse && !_isStopped) {
					onEdt(() -> changeImagesAndMessage(remove));
				} else {
					if (!_isStopped)
						onEdt(() -> DialogGigaUtil.alertError(this, "ipass.fingerprint.enroll.error"));
					dispose();
				}
			} else
				dispose();
		} else {
			Log.LOGGER.debug("Enroll Fingerprint Canceled");
			dispose();
		}

		if (!isCorrect && response.getKeyMsg().equals("timeout"))
			_isTimeout = true;
		// Return the isCorrect flag
		return isCorrect;
	}

	/**
	 * This method send the ACK command to the controller to be able to continue
	 * with the enroll and wait the last response
	 * 
	 * @param waitingResponse The number that indicates the last step that was
	 *                        executed
	 * @return A flag that indicates if the response of the controller was correct
	 */
	private boolean sendACKAndWaitSuccess(int waitingResponse) {
		_fingerPrintEnroll.setCmd(FingerPrintEnrollEnum.ACK.getValue());
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(_fingerPrintEnroll, CommandsConstant.FINGER_PRINT_ENROLL);

		boolean isCorrect = true;
		if (response.getType() == TypeResponseEnum.SUCCESS 
				|| (response.getType() == TypeResponseEnum.ERROR && !_isStopped)) {
			isCorrect = onEdt(() -> CommonGuiUtil.processResponse(this, response, "ipass.user.fingerprint.form.title"));
			if (isCorrect) {
				// Read the message and if is correct create the Fingerprint object and add to the user object that is in the FingerPrintForm
				// otherwise show a error message and close the window
				FingerPrintEnroll fingerPrintEnroll = (FingerPrintEnroll) response.getObject();
				if (fingerPrintEnroll.getCmd().intValue() == waitingResponse && !_isStopped) {
					Fingerprint fp = new Fingerprint();
					// Marked as new, keyed by the finger address, and carrying the template the
					// controller returned.
					fp.setNew(true);
					fp.setAddress(_address.intValue());
					if(_user.getUserId() != null) {
						fp.setUserId(_user.getUserId().intValue());
					}
					fp.setTemplate(fingerPrintEnroll.getTemplate() );
					// An existing entry equal to the new one, by Fingerprint.equals, is replaced
					// rather than duplicated.
					if (_user.getFingerPrints().contains(fp)) {
						_user.getFingerPrints().remove(_user.getFingerPrints().indexOf(fp));
					}
					_user.getFingerPrints().add(fp);
					onEdt(() -> DialogGigaUtil.alertSuccess(this, "ipass.fingerprint.enroll"));
					// On success this dialog and the add form close, and the fingerprint form is
					// shown again. The owner must be a FingerPrintAddForm.
					dispose();
					((FingerPrintAddForm) _owner).dispose();
					onEdt(() -> ((FingerPrintAddForm) _owner).getFingerPrintForm().setVisible(true));
				} else {
					if (!_isStopped)
						onEdt(() -> DialogGigaUtil.alertError(this, "ipass.fingerprint.enroll.error"));
					dispose();
				}
			} else
				dispose();
		} else
			dispose();
	
		if (!isCorrect && response.getKeyMsg().equals("timeout"))
			_isTimeout = true;
		// Return the isCorrect flag
		return isCorrect;
	}

	/**
	 * Runs a Swing step of the exchange on the event thread and waits for it, so the requests stay
	 * on the timer thread and a dialog the step shows is answered before the next request.
	 */
	private <T> T onEdt(Callable<T> step) {
		FutureTask<T> task = new FutureTask<T>(step);
		try {
			SwingUtilities.invokeAndWait(task);
			return task.get();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void onEdt(Runnable step) {
		onEdt(Executors.callable(step));
	}
}
