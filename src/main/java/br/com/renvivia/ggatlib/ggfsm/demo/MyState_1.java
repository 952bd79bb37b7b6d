/*
 * First demo state: its task succeeds at once within a five-second timeout, and its advance hands
 * the machine on to MyState_2.
 */
package br.com.renvivia.ggatlib.ggfsm.demo;

import br.com.renvivia.ggatlib.ggfsm.AbstractState;
import br.com.renvivia.ggatlib.ggfsm.AbstractStateContext;
import br.com.renvivia.ggatlib.ggthreads.ExecutableTask;

import java.util.concurrent.TimeUnit;

public class MyState_1 extends AbstractState
{
    public MyState_1(AbstractStateContext contextOwner)
    {
        super(contextOwner, TimeUnit.SECONDS.toMillis(5));
    }

    @Override
    public Integer call() throws Exception
    {
        return ExecutableTask.EXECUTION_OK;
    }
    
    @Override
    public void advance()
    {
        // The executor's stateAdvanced handler makes this new state current.
        stateBus.publish(_name, "stateAdvanced", new MyState_2(_ownerContext));
    }
}
