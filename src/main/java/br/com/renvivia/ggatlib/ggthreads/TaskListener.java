package br.com.renvivia.ggatlib.ggthreads;

/**
 * A listener strategy used by the task executing classes
 * 
 */
public interface TaskListener {
	/**
	 * These run on the executing thread. started() precedes call(), timedout() precedes
	 * finished(), and finished() gets call()'s result or a status constant.
	 */
	public void started(String threadName);
	public void finished(String threadName, Integer executionStatus);
	public void timedout(String threadName);
}
