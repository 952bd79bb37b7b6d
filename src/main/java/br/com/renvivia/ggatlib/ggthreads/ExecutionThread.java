package br.com.renvivia.ggatlib.ggthreads;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Controls the execution of tasks by extracting one by one from its own job
 * queue
 * 
 */
public class ExecutionThread extends MonitoredThread {

	protected Timer _execTimer = null;

	/*
	 * The unique index of the thread in the ThreadPool instance
	 */
	protected final Integer _order;

	protected final TaskExecuter _owner;

	/*
	 * This thread is currently processing a job
	 */
	protected boolean _working = false;

	/**
	 * Queue of jobs sent to this thread
	 */
	protected Fifo<ExecutableTask> _jobQueue = null;

	/**
	 * Guards the timeout check against the clearing of {@code _working}
	 */
	private final Object _timerLock = new Object();

	/**
	 * Constructor
	 * 
	 * @param order
	 *            the index at which this thread is positioned
	 */
	public ExecutionThread(TaskExecuter source, int order) {
		// The super constructor appends the suffix of the default thread name. For example, order
		// 3 and default name "Thread-7" give "Thread-3-7".
		super(String.format("Thread-%d", order));
		// The super constructor has already started the thread. It stays in the paused loop, so
		// these fields must be set before resumeThread() is called.
		_order = order;
		_jobQueue = new Fifo<ExecutableTask>();
		_owner = source;
	}

	@Override
	/**
	 * Overrides Thread's {@code run()}.<br>
	 * Asserts it will run as long as {@code keepAlive} is {@code true}, and 
	 * asks if it has to {@code pause()}
	 */
	public void run() {
		// Unlike MonitoredThread.run(), an InterruptedException here pauses the thread rather than
		// killing it. Only _keepAlive ends the loop.
		while (_keepAlive) {
			try {
				// interrupted() is the static Thread check, and it clears the flag. A leftover
				// interrupt pauses the thread instead of aborting a later sleep.
				if (this.interrupted()) {
					pauseThread();
				}
				while (_keepAlive && _paused) {
					// Check again after IDLE time
					yieldSleep(IDLE_THREAD_TIME);
				}
				// Spread out the CPU load per thread
				process();
				// This is the default 500 ms pause between process() calls, so the thread starts
				// at most one task per iteration.
				yieldSleep(_processTime);
			} catch (InterruptedException intEx) {
				// Stop thread into paused state
				pauseThread();
			}
		}
	}

	/**
	 * Only one job is allowed to run at a time<br>
	 * Asserts thread is not busy, not empty
	 * {@code _jobQueue}<br>
	 * A task still running when its timeout expires is interrupted; any other
	 * exception is printed and the task is reported as failed
	 * 
	 * @see {@code run()}
	 */
	@Override
	protected void process() {
		// This stays false unless call() returns normally.
		boolean success = false;
		// _working keeps this to one task at a time.
		if (!_working && !_jobQueue.isEmpty()) {
			ExecutableTask nextTask = _jobQueue.pop();
			try {
				if (nextTask != null) {
					_working = true;
					_execTimer = new Timer();
					// This fires once after the task's timeout. It interrupts this thread only if
					// the task is still running; call() sees the interrupt as an
					// InterruptedException from sleep or wait.
					_execTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							synchronized (_timerLock) {
								if (_working) {
									ExecutionThread.this.interrupt();
								}
							}
						}
					}, nextTask._timeout);
					// On every path, started() comes first and finished() follows with the status.
					nextTask.started(_name);
					nextTask.finished(_name, nextTask.call());
					success = true;
				}
			} catch (InterruptedException e) {
				nextTask.timedout(_name);
				_owner.taskTimeout();
				nextTask.finished(_name, ExecutableTask.EXECUTION_TIMEOUT);
			} catch (Exception e) {
				e.printStackTrace();
				nextTask.finished(_name, ExecutableTask.EXECUTION_FAILED);
			} finally {
				// The thread is paused before the owner is told it is free, and take() resumes it
				// later.
				if (_jobQueue.isEmpty()) {
					// Suspends execution. The pool notifies us if it gets a new task and later resumes this execution.
					this.pauseThread();
					_owner.notifyFree(this);
				}
				// _working is cleared before taskDone(), and a late timer tick then no longer
				// interrupts the thread.
				synchronized (_timerLock) {
					_working = false;
				}
				// Drop an interrupt from a timer tick that came after the task had finished.
				Thread.interrupted();
				_owner.taskDone(success);
				// cancel() stops the timer's background thread, which would otherwise stay alive.
				killExecTimer();
			}
		}
	}

	protected void killExecTimer() {
		if (_execTimer != null) {
			_execTimer.cancel();
			_execTimer.purge();
			_execTimer = null;
		}
	}
	
	/**
	 * @return The assigned ordinal number (in the ThreadPool)
	 */
	public final Integer getOrder() {
		return _order;
	}

	/**
	 * @return {@code true} if the thread has a task currently executing.
	 *         {@code false} otherwise
	 */
	public final boolean isWorking() {
		return _working;
	}

	/**
	 * Queues the task for future execution
	 * 
	 * @param job
	 */
	public void queue(ExecutableTask job) {
		_jobQueue.push(job);
	}
}
