/*
 * Tests ThreadPool with tasks whose callbacks log "name:event" strings into a shared list, which
 * the asserts then search. The cases are a fast task next to one that outlives its timeout, a busy
 * task that ignores the timeout's interrupt ahead of another task on a single thread, and a
 * ContinuousTask that must finish once. The lists are CopyOnWriteArrayList because the callbacks
 * run on pool threads while the test thread reads.
 */
package br.com.renvivia.ggatlib.ggthreads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class ThreadPoolTest {

	/**
	 * Sleeps for the given duration in call and returns EXECUTION_OK; the timeout goes to
	 * ExecutableTask, which decides when timedout is called.
	 */
	private static class RecordingTask extends ExecutableTask {
		private final String name;
		private final long duration;
		private final List<String> events;

		RecordingTask(String name, long duration, long timeout, List<String> events) {
			super(timeout);
			this.name = name;
			this.duration = duration;
			this.events = events;
		}

		@Override
		public Integer call() throws Exception {
			Thread.sleep(duration);
			return EXECUTION_OK;
		}

		@Override
		public void started(String threadName) {
			events.add(name + ":started");
		}

		@Override
		public void finished(String threadName, Integer executionStatus) {
			events.add(name + ":finished:" + executionStatus);
		}

		@Override
		public void timedout(String threadName) {
			events.add(name + ":timedout");
		}
	}

	@Test
	public void poolRunsTasksAndTimesOutTheSlowOne() {
		List<String> events = new CopyOnWriteArrayList<String>();
		ThreadPool pool = ThreadPool.newResizeableThreadPool(2, 2);
		pool.submitTask(new RecordingTask("fast", 50, 5000, events));
		// Sleeps 5000 ms against a 200 ms timeout, so it must be reported timed out and never
		// finished with EXECUTION_OK.
		pool.submitTask(new RecordingTask("slow", 5000, 200, events));
		pool.awaitTermination();
		assertFalse(pool.hasPendingTasks());
		assertEquals(true, events.contains("fast:finished:" + ExecutableTask.EXECUTION_OK));
		assertEquals(true, events.contains("slow:timedout"));
		assertFalse(events.contains("slow:finished:" + ExecutableTask.EXECUTION_OK));
		pool.shutdown(true);
	}

	/**
	 * The 10 s limit turns a stalled pool into a failed test rather than a hang.
	 */
	@Test(timeout = 10000)
	public void aTaskThatOutlivesItsTimeoutDoesNotStallTheNextOne() {
		List<String> events = new CopyOnWriteArrayList<String>();
		// One thread only, so "next" can start only once "busy" has let the thread go.
		ThreadPool pool = ThreadPool.newFixedThreadPool(1);
		// Busy for 300 ms without sleeping, so the timer's interrupt at 50 ms finds no sleep to end.
		pool.submitTask(new RecordingTask("busy", 0, 50, events) {
			@Override
			public Integer call() {
				long end = System.currentTimeMillis() + 300;
				while (System.currentTimeMillis() < end) {
				}
				return EXECUTION_OK;
			}
		});
		// Sleeps only 10 ms within a 5000 ms timeout, so it should finish with EXECUTION_OK once
		// it gets the thread.
		pool.submitTask(new RecordingTask("next", 10, 5000, events));
		pool.awaitTermination();
		assertEquals(true, events.contains("next:finished:" + ExecutableTask.EXECUTION_OK));
		pool.shutdown(true);
	}

	@Test(timeout = 10000)
	public void aContinuousTaskRunsUntilItEnds() {
		List<String> events = new CopyOnWriteArrayList<String>();
		ThreadPool pool = ThreadPool.newFixedThreadPool(1);
		// Built with no timeout; its call sleeps 300 ms and then returns.
		pool.submitTask(new ContinuousTask() {
			@Override
			public Integer call() throws Exception {
				Thread.sleep(300);
				return EXECUTION_OK;
			}

			@Override
			public void finished(String threadName, Integer executionStatus) {
				events.add("continuous:finished:" + executionStatus);
			}
		});
		pool.awaitTermination();
		// Only finished is logged here, so the exact one-item list proves finished ran once, with
		// EXECUTION_OK.
		assertEquals("[continuous:finished:" + ExecutableTask.EXECUTION_OK + "]", events.toString());
		pool.shutdown(true);
	}
}
