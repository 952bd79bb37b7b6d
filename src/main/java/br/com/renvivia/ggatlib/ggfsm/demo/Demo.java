/*
 * Runs the demo machine with FSM logging on, blocks until it ends, then prints Done!.
 */
package br.com.renvivia.ggatlib.ggfsm.demo;

import br.com.renvivia.ggatlib.ggfsm.FsmLogger;

public class Demo
{
    private static void testIt()
    {
        FsmLogger.enableDebug(true);
        
        MyExecutor me = new MyExecutor(new MyContext());
        me.executeAndWaitFinish();
        
        System.out.println("Done!");
    }

    public static void main(String[] args)
    {
        testIt();
    }
}
