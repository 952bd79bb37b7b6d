/*
 * A demo task that sleeps for a given time and returns a fixed status, printing each listener
 * event.
 */
package br.com.renvivia.ggatlib.ggthreads.demo;

import br.com.renvivia.ggatlib.ggthreads.ExecutableTask;

public class MyState extends ExecutableTask {
	private String _name = null;
	private int _duration = 0;
	private int _status = 0;

	public MyState(String name, int duration, int timeout, int status) {
		super(timeout);
		this._duration = duration;
		this._timeout = timeout;
		this._name = name;
		this._status = status;
	}

	@Override
	public Integer call() throws Exception {
		System.out.println(String.format(
				"Executing this state: \"%s\" %d seconds long ...", _name,
				_duration));
		// A timer interrupt during this sleep throws InterruptedException, which the executing
		// thread reports as a timeout instead of returning _status.
		Thread.sleep(_duration);
		return _status;
	}
	
	@Override
	public void started(String threadName) {
		System.out.println(String.format("My TASK was started: %s - [%s] / Dur = %d, T.O = %d",
				_name, threadName, _duration, _timeout));
	}

	@Override
	public void finished(String threadName, Integer executionStatus) {
		// Any status other than EXECUTION_OK, timeout included, prints FAILED.
		System.out.println(String.format("My TASK was finished with %s : - %s / [%s]",
				(executionStatus == ExecutableTask.EXECUTION_OK) ? "OK" : "FAILED", _name , threadName));
	}
	
	@Override
	public void timedout(String threadName) {
		System.err.println(String.format("My TASK was cancelled due to timeout: %s - [%s]",
				_name, threadName));
	}
}
