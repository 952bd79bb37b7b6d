package br.com.renvivia.ggatlib.ggthreads;

import java.util.Iterator;

/**
 * A {@code ThreadPool} hides the details of the execution management internally
 * and only shows the loading (submission) and waiting (termination) phases
 * 
 * 
 */
public class ThreadPool implements TaskExecuter {
	/**
	 * A thread's index here equals its getOrder().
	 */
	protected Fifo<ExecutionThread> _pool = null;
	/**
	 * These are the indices of threads that can receive a task.
	 */
	protected Fifo<Integer> _available = null;
	private int _resizeStep = 0;
	protected int _jobs = 0;
	protected boolean _fixedSize = false;
	protected boolean _keepAlive = true;

	/**
	 * Static instantiation of the pool
	 * 
	 * @param fixedPoolSize the fixed size of pool
	 * @return a new, fixed size {@code ThreadPool} instance
	 */
	public static ThreadPool newFixedThreadPool(int fixedPoolSize) {
		// take() puts each thread straight back, so tasks go round-robin and queue per thread. For
		// example, with size 2 the threads receive tasks in the order 0, 1, 0, 1.
		ThreadPool tpInstance = new ThreadPool(fixedPoolSize);
		tpInstance._fixedSize = true;
		tpInstance._resizeStep = 0;
		return tpInstance;
	}

	/**
	 * Static instantiation of the pool
	 * 
	 * @param initialSize the initial size of the pool
	 * @param resizeStep the number of threads added when none is available
	 * @return a new, resizeable {@code ThreadPool} instance
	 */
	public static ThreadPool newResizeableThreadPool(int initialSize, int resizeStep) {
		// A taken thread returns only through notifyFree() once its queue empties. With resizeStep
		// 0, take() finds no index when every thread is busy.
		ThreadPool tpInstance = new ThreadPool(initialSize);
		tpInstance._fixedSize = false;
		tpInstance._resizeStep = resizeStep;
		return tpInstance;
	}

	/**
	 * Use the factory methods.
	 */
	private ThreadPool(int initialSize) {
		_pool = new Fifo<ExecutionThread>();
		_available = new Fifo<Integer>();
		grow(initialSize);
	}

	/**
	 * Each new thread starts paused and idles until take() resumes it.
	 */
	protected void grow(int size) {
		ExecutionThread execThread = null;
		for (int i = 0; i < size; i++) {
			// The new thread's position in the pool is its order
			int index = _pool.size();
			execThread = new ExecutionThread(this, index);
			_pool.push(execThread);
			_available.push(index);
		}
	}

	protected ExecutionThread take() {
		if (_available.isEmpty()) {
			grow(_resizeStep);
		}
		Integer idx = _available.pop();
		ExecutionThread execThread = _pool.get(idx);
		if (_fixedSize) {
			putBack(execThread);
		}
		// This throws if the thread was killed, for example by shutdown(true).
		if (!execThread._keepAlive) {
			throw new RuntimeException(
					"A Thread owned by the thread pool is dead: " + execThread);
		}
		execThread.resumeThread();
		return execThread;
	}

	/**
	 * @return the number of available threads in the pool
	 */
	public final int available() {
		return _available.size();
	}

	/**
	 * @return the number of threads currently in the pool
	 */
	public final int getPoolSize() {
		return _pool.size();
	}

	/**
	 * After shutdown() the task is dropped without notice. _jobs counts tasks not yet reported
	 * through taskDone().
	 */
	public void submitTask(ExecutableTask task) {
		if (_keepAlive) {
			take().queue(task);
			synchronized (this) {
				_jobs++;
			}
		}
	}

	/**
	 * Called by an {@code ExecutionThread} whose job queue became empty. The
	 * thread is made available again only in a resizeable pool
	 * 
	 * @param execThread
	 */
	@Override
	public void notifyFree(ExecutionThread execThread) {
		if (!_fixedSize) {
			putBack(execThread);
		}
	}

	protected void putBack(ExecutionThread execThread) {
		_available.push(execThread.getOrder());
		if (!_fixedSize) {
			available();
		}
	}

	/**
	 * Returns {@code true} if there are tasks still undergoing execution
	 * 
	 * @return
	 */
	public synchronized boolean hasPendingTasks() {
		if (_jobs != 0) {
			return true;
		}
		return false;
	}

	@Override
	public synchronized void taskDone(boolean success) {
		// Each executed task calls this once, from the finally block in ExecutionThread.process().
		_jobs--;
	}
	
	/**
	 * Nothing is counted here; a timed-out task still reaches taskDone().
	 */
	@Override
	public void taskTimeout() {
		
	}

	/**
	 * Waits for all tasks to be executed in the {@code ThreadPool} instance
	 */
	public void awaitTermination() {
		try {
			// This polls every 200 ms. An interrupt ends the wait early, and its stack trace is
			// printed.
			while (hasPendingTasks()) {
				MonitoredThread.yieldSleep(MonitoredThread.IDLE_THREAD_TIME);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops accepting new tasks, optionally kills all threads, and waits for
	 * the pending tasks
	 * 
	 * @param forceKill
	 * @see {@code awaitTermination()}
	 */
	public void shutdown(boolean forceKill) {
		// From here on, submitTask() ignores new tasks. Without forceKill the threads stay alive.
		_keepAlive = false;
		for (Iterator<ExecutionThread> it = _pool.iterator(); it.hasNext();) {
			ExecutionThread next = it.next();
			if (forceKill) {
				// kill them all!
				next.interrupt();
				next.killThread();
			}
		}
		// This waits for pending tasks even after a forced kill.
		awaitTermination();
	}

}
