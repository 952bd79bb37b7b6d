/*
 * Base for one state of the machine: a timed task whose callbacks publish started, finished,
 * failed and timed-out events on the shared "FsmStates" bus under the state's class name, and the
 * executor listens for them. Subclasses supply call() and may override advance() to publish a next
 * state; the default advance ends the machine. A class-wide counter tracks live instances.
 */
package br.com.renvivia.ggatlib.ggfsm;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggthreads.ExecutableTask;
import br.com.renvivia.ggatlib.ggutils.EncryptionUtils;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class AbstractState extends ExecutableTask
{
    /**
     * Raised in the constructor and lowered in finalize, both under the class lock.
     */
    protected static Integer nInstances = 0;
    protected static EventBus stateBus = EventBus.getEventBus("FsmStates");       
    
    public final static Integer getNumInstances() { return nInstances; }
    
    @SerializedName("StateId")
    @Expose
    protected String _stateId = null;

    @SerializedName("ContextOwner")
    @Expose
    protected AbstractStateContext _ownerContext = null;

    @SerializedName("StateName")
    @Expose
    protected String _name = null;

    @SerializedName("StatusMessage")
    @Expose
    protected String _statusMessage = null;        
    
    public AbstractState(AbstractStateContext contextOwner, long timeout)
    {
        super(timeout);
        synchronized (AbstractState.class) { nInstances++; }
        
        _ownerContext = contextOwner;
        // Random id from EncryptionUtils; together with the class name it forms whoami, which
        // equals compares.
        _stateId = EncryptionUtils.createRandomUUID(8);
        _name = this.getClass().getSimpleName();
        _statusMessage = "Not yet executed";
    }
    
    public final String getStateId() { return _stateId; }    
    public final AbstractStateContext getOwnerContext() { return _ownerContext; }    
        
    public void advance() 
    {        
        stateBus.publish(_name, "eom");
    }                        

    public Object whoami()
    {
        // For example, MyState_1 with id X gives "MyState_1[X]:"; FsmLogger's pattern relies on
        // the trailing colon.
        return String.format("%s[%s]:", _name, _stateId);
    }
    
    @Override
    public void started(String threadName)
    {
        stateBus.publish(_name, "stateStarted");
    }

    @Override
    public void finished(String threadName, Integer executionStatus)
    {
        // Any status other than EXECUTION_OK becomes stateFailed, which makes the executor clear
        // the current state.
        if (executionStatus == EXECUTION_OK)
        {
            stateBus.publish(_name, "stateFinished");        
        }
        else
        {
            stateBus.publish(_name, "stateFailed", "Execution failed !");
        }
    }

    @Override
    public void timedout(String threadName)
    {
        // Only the message changes here; the executor just logs stateTimedout and leaves the
        // current state in place.
        _statusMessage = "Execution exeeded the state timeout of " + _timeout + " [ms]";
        stateBus.publish(_name, "stateTimedout");
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize(); 
        synchronized (AbstractState.class) { nInstances--; }
    }
    
    @Override
    public String toString() 
    {
        return JsonUtils.toJson(this, true);
    }    
    
    @Override
    public boolean equals(Object obj)
    {
        return ((AbstractState) obj).whoami().equals(whoami());
    }
}
