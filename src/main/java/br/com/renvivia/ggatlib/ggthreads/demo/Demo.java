/*
 * Demonstrates the thread library; main runs only the pool demo, which submits ten timed tasks to
 * a resizeable pool and waits for all of them.
 */
package br.com.renvivia.ggatlib.ggthreads.demo;

import br.com.renvivia.ggatlib.ggthreads.ExecutableTask;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggthreads.SingleTaskExecutor;
import br.com.renvivia.ggatlib.ggthreads.ThreadPool;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Demo {
	public static boolean testIt() {
		boolean status = false;
		status |= testThreadPool();
		return status;		
	}
	
	/**
	 * The 2500 ms sleep outlasts the 2000 ms timeout, so the task prints STARTED, TIMEOUT and
	 * FINISHED, taskDone(false) clears isWorking, and FAILED is printed and returned.
	 */
	private static boolean testSingleTaskExecutor() {
		boolean status = false;
		SingleTaskExecutor exec = new SingleTaskExecutor();
		exec.execute(new ExecutableTask(2000) {
			@Override
			public void timedout(String threadName) {
				System.out.println("TIMEOUT");
			}
			@Override
			public void started(String threadName) {
				System.out.println("STARTED");
			}
			@Override
			public void finished( String threadName, Integer executionStatus) {
				System.out.println("FINISHED");
			}
			@Override
			public Integer call() throws Exception {
				Thread.sleep(2500);
				return EXECUTION_OK;
			}
		});
		// Polls every 200 ms until taskDone clears the working flag.
		while(exec.isWorking()) {
			try {
				MonitoredThread.yieldSleep();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		status = exec.getExecutionStatus();
		System.out.println((status) ? "SUCCESS" : "FAILED");
		return status;
	}

	public static boolean testThreadPool() {
		boolean status = false;
		long started = System.currentTimeMillis();
		long finished = 0L;
		System.out.println("STARTED: " + new SimpleDateFormat("HH:mm:ss:SSS")
				.format(new Date(started)));
		// Ten idle threads for ten tasks, so each submission takes its own thread and the pool
		// never grows.
		ThreadPool pool = ThreadPool.newResizeableThreadPool(10, 10);
		pool.submitTask(new MyState("ESTADO 0", 1000, 10000, ExecutableTask.EXECUTION_OK));
		// ESTADO 1 (8000 ms, timeout 4000) and ESTADO 3 (5000 ms, timeout 3000) are interrupted by
		// their timers; ESTADO 5 reports FAILED.
		pool.submitTask(new MyState("ESTADO 1", 8000, 4000, ExecutableTask.EXECUTION_OK));
		pool.submitTask(new MyState("ESTADO 2", 1000, 10000, ExecutableTask.EXECUTION_OK));
		pool.submitTask(new MyState("ESTADO 3", 5000, 3000, ExecutableTask.EXECUTION_OK));
		pool.submitTask(new MyState("ESTADO 4", 6000, 10000, ExecutableTask.EXECUTION_OK));
		pool.submitTask(new MyState("ESTADO 5", 7000, 10000, ExecutableTask.EXECUTION_FAILED));
		pool.submitTask(new MyState("ESTADO 6", 5000, 10000, ExecutableTask.EXECUTION_OK));
		pool.submitTask(new MyState("ESTADO 7", 3000, 10000, ExecutableTask.EXECUTION_OK));
		pool.submitTask(new MyState("ESTADO 8", 4000, 10000, ExecutableTask.EXECUTION_OK));
		pool.submitTask(new MyState("ESTADO 9", 2000, 10000, ExecutableTask.EXECUTION_OK));

		// Returns once every task has called taskDone, about 7 s in, when ESTADO 5 ends.
		pool.awaitTermination();

		System.out.println("Done !");
		finished = System.currentTimeMillis();
		System.out.println("FINISHED: " + new SimpleDateFormat("HH:mm:ss:SSS")
				.format(new Date(finished)));
		System.out.println("Processing time: "
				+ new SimpleDateFormat("mm:ss:SSS")
						.format(new Date(finished - started)));
		return status;
	}

	public static boolean testMonitoredThread() {
		// The thread starts paused; resuming lets it run while this method returns at once.
		MyThread my = new MyThread("DemoThread");
		my.resumeThread();
		return true;
	}
	
	public static void main(String[] args) {
		testIt();
	}
}
