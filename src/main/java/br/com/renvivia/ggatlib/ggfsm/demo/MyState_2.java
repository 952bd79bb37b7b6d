/*
 * Final demo state: its task succeeds at once, and the inherited advance publishes eom, so the
 * executor clears the current state and stops.
 */
package br.com.renvivia.ggatlib.ggfsm.demo;

import br.com.renvivia.ggatlib.ggfsm.AbstractState;
import br.com.renvivia.ggatlib.ggfsm.AbstractStateContext;
import br.com.renvivia.ggatlib.ggthreads.ExecutableTask;

import java.util.concurrent.TimeUnit;

public class MyState_2 extends AbstractState
{
    public MyState_2(AbstractStateContext contextOwner)
    {
        super(contextOwner, TimeUnit.SECONDS.toMillis(5));
    }

    @Override
    public Integer call() throws Exception
    {
        return ExecutableTask.EXECUTION_OK;
    }
}
