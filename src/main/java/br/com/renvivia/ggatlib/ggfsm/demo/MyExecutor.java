/*
 * Demo executor that seeds the context with MyState_1, so the first process cycle submits it.
 */
package br.com.renvivia.ggatlib.ggfsm.demo;

import br.com.renvivia.ggatlib.ggfsm.AbstractMachineExecutor;
import br.com.renvivia.ggatlib.ggfsm.AbstractStateContext;

public class MyExecutor extends AbstractMachineExecutor
{
    public MyExecutor(AbstractStateContext context)
    {
        super(context);
        _stateContext.setCurrentState(new MyState_1(_stateContext));
    }
}
