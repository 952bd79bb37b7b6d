/*
 * Holds a random context id and the machine's current state, which the executor reads on each
 * cycle and its handlers replace; null means the machine has ended. Subclasses must define equals.
 */
package br.com.renvivia.ggatlib.ggfsm;

import br.com.renvivia.ggatlib.ggutils.EncryptionUtils;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class AbstractStateContext 
{
    @SerializedName("ContextId")
    @Expose
    protected final String _contextId = EncryptionUtils.createRandomUUID(8);

    @SerializedName("CurrentState")
    @Expose
    protected AbstractState _currentState = null;
    
    public final String getContextId() { return _contextId; }
    public final AbstractState getCurrentState() { return _currentState; }
    public final void setCurrentState(AbstractState currentState) { _currentState = currentState; }
           
    @Override
    public String toString() 
    {
        return JsonUtils.toJson(this, true);
    }
    
    @Override
    public abstract boolean equals(Object obj);
}
