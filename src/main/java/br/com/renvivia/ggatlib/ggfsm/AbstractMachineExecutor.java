/*
 * Runs a state machine on its own monitored thread: each process() call takes the context's
 * current state, submits it to a thread pool, and waits on the pool, and the thread stops once the
 * current state is null. States report back over the shared "FsmStates" event bus. The handler
 * methods here move the machine on: a finished state is asked to advance, an advanced state
 * becomes current, and an end or failure clears the current state. The context's current state is
 * shared between the worker thread and these handlers.
 */
package br.com.renvivia.ggatlib.ggfsm;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggthreads.ThreadPool;

import java.util.concurrent.TimeUnit;

public abstract class AbstractMachineExecutor extends MonitoredThread implements Subscribable 
{
	protected static final FsmLogger log = FsmLogger.getLogger();
	protected static EventBus stateBus = EventBus.getEventBus("FsmStates");

	protected ThreadPool _pool = null;
	protected AbstractStateContext _stateContext = null;
	/**
	 * The state last submitted to the pool; stateFinished calls advance on it, so it must be set
	 * before that state can finish.
	 */
	protected AbstractState _nextState = null;

	public AbstractMachineExecutor(AbstractStateContext context) 
	{
		super("AbstractMachineExecutor#[" + context + "]");
		_pool = ThreadPool.newResizeableThreadPool(1, 10);
		
		_processTime = TimeUnit.MILLISECONDS.toMillis(200);
		_stateContext = context;
		
		// Subscribed for every provider, so any state publishing on this bus reaches this
		// executor; the six event names match the handler methods below.
		stateBus.subscribe(this, EventBus.ALL_PROVIDERS, "stateStarted", "stateStarted");
		stateBus.subscribe(this, EventBus.ALL_PROVIDERS, "stateFinished", "stateFinished");
		stateBus.subscribe(this, EventBus.ALL_PROVIDERS, "stateFailed", "stateFailed");
		stateBus.subscribe(this, EventBus.ALL_PROVIDERS, "stateAdvanced", "stateAdvanced");
		stateBus.subscribe(this, EventBus.ALL_PROVIDERS, "stateTimedout", "stateTimedout");
		stateBus.subscribe(this, EventBus.ALL_PROVIDERS, "eom", "eom");
	}

	public void execute()
	{
		resumeThread(); // this will start the thread
		log.debug(_stateContext, "Machine Executor Started ");
	}

	public void executeAndWaitFinish()
	{
		execute();
		awaitExecution();
	}
	
	@Override
	@SuppressWarnings("empty-statement")
	protected void process() 
	{
		_nextState = _stateContext.getCurrentState();
		if (_nextState != null) 
		{
			_pool.submitTask(_nextState);
			// Waits on the pool before returning, so the next call reads the current state as the
			// handlers have updated it.
			_pool.awaitTermination();
		} 
		else
		{
			_pool.shutdown(true);
			killThread();
			// A stopped machine leaves the shared bus, so it does not act on the states of later machines.
			stateBus.leaveAll(this);
			
			log.debug(_stateContext, "Machine Executor Stopped ");
		}
	}

	public void awaitExecution() 
	{
		try 
		{
			// _keepAlive is polled until the worker thread stops itself, which process does once
			// the current state is null.
			while (_keepAlive)
			{
				MonitoredThread.yieldSleep(MonitoredThread.IDLE_THREAD_TIME);
			}
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	public void stateStarted() 
	{
		log.debug(_stateContext, "State execution has Started ");
	}

	public void stateFinished() 
	{
		log.debug(_stateContext, "State execution has Finished");
		// For a state that does not override advance, this publishes eom, which ends the machine.
		_nextState.advance();
	}

	public void stateAdvanced(AbstractState nextState) 
	{
		log.debug(_stateContext, "State has Advanced to " + nextState.whoami());
		_stateContext.setCurrentState(nextState);
	}

	public void stateTimedout() 
	{
		log.debug(_stateContext, "State has Timedout ");
	}

	public void eom() 
	{
		log.debug(_stateContext, "This State Machine has Ended !");
		_stateContext.setCurrentState(null);
	}

	public void stateFailed(String reason) 
	{
		log.debug(_stateContext, "State has Failed to execute: " + reason);
		_stateContext.setCurrentState(null);
	}

	public String uuid() 
	{
		return String.valueOf(this.hashCode());
	}
}
