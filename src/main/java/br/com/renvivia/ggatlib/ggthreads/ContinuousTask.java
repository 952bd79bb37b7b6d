package br.com.renvivia.ggatlib.ggthreads;

/**
 * Represents an {@code abstract} execution of a task, carried out by a
 * {@code TaskExecuter}, in a dedicated thread.<br>
 * The implementation should override the method {@code #call()} on each
 * implementation
 * 
 */
public abstract class ContinuousTask extends ExecutableTask {
	
	/**
	 * The listener callbacks are left empty, so a subclass only has to implement call().
	 */
	public ContinuousTask() {
		// A timeout of 0 makes the timer in ExecutionThread.process() fire as soon as the task
		// starts.
		super(0);
	}

	@Override
	public void started(String threadName) {
	}

	@Override
	public void finished(String threadName, Integer executionStatus) {
	}

	@Override
	public void timedout(String threadName) {
	}
}
