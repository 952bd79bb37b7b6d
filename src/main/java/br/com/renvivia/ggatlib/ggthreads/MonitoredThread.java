package br.com.renvivia.ggatlib.ggthreads;

import java.util.concurrent.TimeUnit;

/**
 * Abstract worker class pre-configured with execution and sleep timers
 *
 */
public abstract class MonitoredThread extends Thread implements Runnable {
	/**
	 * The time interval used in every {@link java.lang.Thread#sleep(long)}
	 * which in the first place get the CPU deallocated<br>
	 * Value: 500 milliseconds
	 */
	public static final long DEFAULT_PROCESS_THREAD_TIME = TimeUnit.MILLISECONDS
			.toMillis(500L);

	/**
	 * The time interval used in every {@link java.lang.Thread#sleep(long)}
	 * which in the first place get the CPU deallocated<br>
	 * Value: 200 milliseconds
	 */
	public static final long IDLE_THREAD_TIME = TimeUnit.MILLISECONDS
			.toMillis(200L);

	/**
	 * The time interval used in every {@link java.lang.Thread#sleep(long)}
	 * which in the first place get the CPU deallocated<br>
	 * Value: 0 milliseconds
	 */
	public static final long NO_DELAY_THREAD_TIME = 0L;

	/**
	 * The time used in a smart sleep action before releasing the CPU.<br>
	 * Value: 5 msec.
	 */
	public static final long DEFAULT_SMART_SLEEP_TIME = TimeUnit.MILLISECONDS
			.toMillis(5L);

	/**
	 * Give "respiration" to the thread from now on
	 * 
	 * @param milliseconds
	 *            the amount of time in msec to sleep
	 * @throws InterruptedException
	 */
	public static void yieldSleep(long milliseconds)
			throws InterruptedException {
		// The thread offers the CPU before sleeping. sleep() throws InterruptedException if the
		// thread is interrupted, and the interrupt status is cleared.
		yield();
		sleep(milliseconds);
	}

	/**
	 * Give "respiration" to the thread from now on with the
	 * {@code IDLE_THREAD_TIME} value
	 * 
	 * @throws InterruptedException
	 */
	public static void yieldSleep() throws InterruptedException {
		yield();
		sleep(IDLE_THREAD_TIME);
	}

	/**
	 * Lifetime of this thread
	 */
	protected volatile boolean _keepAlive = true;

	/**
	 * Used by the thread to determine whether should pause processing or not
	 */
	protected volatile boolean _paused = true;

	/**
	 * The name of the thread
	 */
	protected String _name = null;

	/**
	 * The time to wait between processing iteration: set in milliseconds. <br>
	 * <code> DEFAULT_PROCESS_THREAD_TIME </code> is used as default value (500
	 * msec)
	 */
	protected long _processTime = DEFAULT_PROCESS_THREAD_TIME;

	/**
	 * Constructor: triggers the start of the thread, which stays paused until
	 * {@code #resumeThread()} is called
	 * 
	 * @param name
	 *            the specific part of the name ("client-number", for example)
	 */
	public MonitoredThread(String name) {
		// The default Thread name has the form "Thread-N", so indexOf finds a '-'. Without one,
		// substring(-1) would throw StringIndexOutOfBoundsException.
		this._name = name + getName().substring(getName().indexOf('-'));
		_processTime = DEFAULT_PROCESS_THREAD_TIME;
		// The thread starts before the subclass constructor body runs. _paused starts true, so
		// run() idles in 200 ms steps until resumeThread(), which lets subclass fields be set
		// first.
		this.start();
	}

	/**
	 * Sleeps the thread for an amount equivalent to {@code #_processTime}<br>
	 * Checks if the thread was killed. Otherwise yield CPU and keep thread
	 * paused<br>
	 * An {@code InterruptedException} is caught locally and kills the thread
	 */
	@Override
	public void run() {
		// Thread.run() without a Runnable target does nothing.
		super.run();
		try {
			// An interrupt noticed by this check ends the loop without clearing _keepAlive. An
			// interrupt thrown from sleep goes to killThread() instead.
			while (_keepAlive && !interrupted()) {
				while (_keepAlive && _paused) {
					// Check again after IDLE time
					yieldSleep(IDLE_THREAD_TIME);
				}
				// Spread out the CPU load per thread
				process();
				yieldSleep(_processTime);
			}
		} catch (InterruptedException intEx) {
			this.killThread();
		}
	}

	/**
	 * Intended to override by the extending class. Implements the work required
	 * by every class in its own way
	 */
	protected abstract void process();

	/**
	 * @return name of thread
	 */
	public String getThreadName() {
		return _name;
	}

	/**
	 * @return Flag
	 */
	public boolean isKeepAlive() {
		return _keepAlive;
	}

	/**
	 * @return Flag
	 */
	public boolean isPaused() {
		return _paused;
	}

	/**
	 * @return _milliseconds
	 */
	public final long getProcessTime() {
		return _processTime;
	}

	/**
	 * Sets the time between paused iterations (milliseconds)
	 * 
	 * @param _milliseconds
	 */
	protected final void setProcessTime(long _milliseconds) {
		this._processTime = _milliseconds;
	}

	/**
	 * Sets {@code false} for {@code _paused} and {@code _keepAlive}
	 */
	public void killThread() {
		// Clearing _paused as well lets the idle loop exit, and isPaused() then does not report a
		// dead thread as paused.
		_paused = false;
		_keepAlive = false;
	}

	/**
	 * Stops the thread; extending classes may override it to stop in their own way
	 */
	protected void halt() {
		killThread();
	}

	/**
	 * Sets {@code true} for {@code _paused}
	 */
	public void pauseThread() {
		_paused = true;
	}

	/**
	 * Sets {@code false} for {@code _paused}
	 */
	public void resumeThread() {
		_paused = false;
	}
}
