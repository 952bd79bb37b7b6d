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
		// No timeout: the timer in ExecutionThread.process() would fire at once for 0, and a delay
		// of Long.MAX_VALUE overflows Timer's execution time, so half of it stands for never.
		super(Long.MAX_VALUE / 2);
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
