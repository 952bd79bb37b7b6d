package br.com.renvivia.ggatlib.ggthreads;

/**
 * Encapsulates light-weight execution of tasks and error handling monitoring in
 * one thread.<br>
 * It uses an {@code ExecutionThread} as the underlying execution facility. Use
 * it for testing purposes only. Otherwise prefer {@code ThreadPool} for
 * multi-threading of small tasks
 * 
 */
public class SingleTaskExecutor implements TaskExecuter {
	protected ExecutionThread _executor = null;
	protected boolean _working = false;
	protected boolean _executionStatus = false;

	/**
	 * Runs a single task
	 * 
	 * @param job
	 */
	public void execute(ExecutableTask job) {
		// Each call starts a new thread with order 1 and replaces _executor.
		_executor = new ExecutionThread(this, 1);
		_executor.queue(job);
		// Set before the thread is resumed, so a quick task's taskDone() is not overwritten.
		_working = true;
		// The thread is resumed after queuing, so its first process() call finds the job.
		_executor.resumeThread();
	}

	@Override
	public void notifyFree(ExecutionThread execThread) {
		_executor.killThread();
	}

	@Override
	public void taskDone(boolean success) {
		// The executor runs one task only. The thread is killed after it, and clearing _working
		// ends the caller's wait loop.
		_executor.killThread();
		_executionStatus = success;
		_working = false;
	}

	@Override
	public void taskTimeout() {
		_executor.killThread();
	}

	/**
	 * @return the _working
	 */
	public boolean isWorking() {
		return _working;
	}

	/**
	 * @return the _executionStatus
	 */
	public boolean getExecutionStatus() {
		return _executionStatus;
	}	
}
