/*
 * Drives a state machine through a chain of Step states. Each Step records its label in RUN and
 * returns a fixed status. Step.advance publishes the next state on the state bus, or falls back to
 * the default advance when the chain ends. The test expects the chain to run in order, to stop
 * after a failing status, and to leave no current state in either case.
 */
package br.com.renvivia.ggatlib.ggfsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.renvivia.ggatlib.ggthreads.ExecutableTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class MachineExecutorTest {

	/**
	 * Static and shared by both runs, so it is cleared before the second machine starts.
	 */
	static final List<String> RUN = new CopyOnWriteArrayList<String>();

	static class Context extends AbstractStateContext {
		/**
		 * Equality is by identity, so two contexts never compare equal.
		 */
		@Override
		public boolean equals(Object obj) {
			return obj == this;
		}
	}

	static class Machine extends AbstractMachineExecutor {
		Machine(AbstractStateContext context, AbstractState first) {
			super(context);
			// The first state is set on the inherited context before any execution.
			_stateContext.setCurrentState(first);
		}
	}

	/** Runs, then hands over to the next state (or ends the machine when there is none). */
	static class Step extends AbstractState {
		private final String label;
		private final int status;
		private final Step next;

		Step(AbstractStateContext ctx, String label, int status, Step next) {
			super(ctx, 5000);
			this.label = label;
			this.status = status;
			this.next = next;
		}

		@Override
		public Integer call() {
			RUN.add(label);
			return status;
		}

		@Override
		public void advance() {
			if (next == null)
				super.advance();
			else
				stateBus.publish(_name, "stateAdvanced", next);
		}
	}

	@Test
	public void statesRunInOrderUntilTheEndOrAFailure() {
		Context ctx = new Context();
		Step c = new Step(ctx, "C", ExecutableTask.EXECUTION_OK, null);
		Step b = new Step(ctx, "B", ExecutableTask.EXECUTION_OK, c);
		new Machine(ctx, new Step(ctx, "A", ExecutableTask.EXECUTION_OK, b)).executeAndWaitFinish();
		assertEquals("[A, B, C]", RUN.toString());
		assertNull(ctx.getCurrentState());

		RUN.clear();
		Context ctx2 = new Context();
		Step never = new Step(ctx2, "never", ExecutableTask.EXECUTION_OK, null);
		// This step has a successor, yet "never" must not run: the expected RUN shows that
		// EXECUTION_FAILED ends the machine without handing over.
		Step failing = new Step(ctx2, "failing", ExecutableTask.EXECUTION_FAILED, never);
		new Machine(ctx2, new Step(ctx2, "first", ExecutableTask.EXECUTION_OK, failing)).executeAndWaitFinish();
		assertEquals("[first, failing]", RUN.toString());
		assertNull(ctx2.getCurrentState());
	}
}
