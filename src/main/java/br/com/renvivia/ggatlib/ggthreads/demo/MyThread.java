/*
 * A demo thread that prints a counter with time since class load on each pass, without delay, and
 * kills itself on the tenth pass after printing it.
 */
package br.com.renvivia.ggatlib.ggthreads.demo;

import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;

public class MyThread extends MonitoredThread {
	private static long start = System.currentTimeMillis();
	private int _count = 0;

	public MyThread(String name) {
		super(name);
		_processTime = NO_DELAY_THREAD_TIME;
	}

	@Override
	protected void process() {
		if (++_count >= 10) {
			this.killThread();
		}
		long now = System.currentTimeMillis();
		System.out.println(String.format(
				"[%s] Hello it's me again (%d) [%d ms]", _name,
				_count, (now - start)));
	}
}
