package br.com.renvivia.ggatlib.ggthreads;

/**
 * Notifies the object who has called the previously submitted tasks about
 * several evolutions of a task during its lifetime:
 * <ul>
 * <li>when the thread is free of tasks
 * <li>when the task was executed
 * <li>when the task timed out
 * </ul>
 * 
 */
public interface TaskExecuter {
	/**
	 * Called by the {@code ExecutionThread} to notify its owner that there is
	 * no more pending tasks to handle
	 * 
	 * @param execThread the thread that is free
	 */
	public void notifyFree(ExecutionThread execThread);

	/**
	 * Called by any {@code ExecutionThread} to notify its owner that the
	 * previously submitted task was done
	 * 
	 * @param success whether the execution finished OK or failed
	 */
	public void taskDone(boolean success);

	/**
	 * This is called when a task's call() was interrupted, before finished() and taskDone().
	 */
	public void taskTimeout();

}
