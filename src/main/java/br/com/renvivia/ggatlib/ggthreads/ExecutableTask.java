package br.com.renvivia.ggatlib.ggthreads;

/**
 * Represents an {@code abstract} execution of a task, carried out by a
 * {@code TaskExecuter}, in a dedicated thread.<br>
 * The implementation should override the method {@code #call()} on each
 * implementation
 * 
 */
public abstract class ExecutableTask implements TaskListener {
	/**
	 * Constant used to notify that the task execution failed
	 */
	public static final Integer EXECUTION_FAILED = -1;
	/**
	 * Constant used to notify that the task executed without problems
	 */
	public static final Integer EXECUTION_OK = 0;
	/**
	 * Constant used to notify that the task was interrupted because a timeout
	 * has occurred
	 */
	public static final Integer EXECUTION_TIMEOUT = 1;

	/**
	 * Timeout in milliseconds
	 */
	protected long _timeout = 0L;
	
	/**
	 * The timeout is the delay, in milliseconds, of the Timer that interrupts the thread running
	 * call(). A negative value makes Timer.schedule throw IllegalArgumentException.
	 */
	public ExecutableTask(long timeoutInMillis) {
		_timeout = timeoutInMillis;
	}

	/**
	 * A valid implementation of this method should contain a "while (true)"
	 * block which encapsulates all the required functionality implemented with
	 * {@code Thread.sleep(millis)} inside of the block:<br>
	 * {@code while (true) { // Do something ... don't forget: Thread.sleep();
	 * }}<br>
	 * If needed, use a try-catch block and if the {@code InterruptedException}
	 * is caught, that means that the {@code ExecutionThread} has lost its
	 * execution lease. Use a break block
	 * @return the execution status of the task that this implementation
	 *         represents. Feel free to return a status constant declared in
	 *         this abstract class or return your own.
	 * @throws Exception
	 *             an {@code InterruptedException} is reported as a timeout,
	 *             any other exception is printed and reported as
	 *             {@code EXECUTION_FAILED}
	 */
	public abstract Integer call() throws Exception;
}
