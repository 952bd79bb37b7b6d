/*
 * Binds a Monitor to one channel and quad index, and registers it as a Session with the given
 * session id and the authenticator of the monitor's login session. The monitor must be non-null
 * and must hold a login session, or the super call throws a NullPointerException.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.monitor;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.Session;

public class MonitorSession
extends Session {
	protected Monitor _monitor = null;
	protected Integer _channel = null;
	protected Integer _quadIndex = null;
	
	//----------------------------------------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------------------------------------

	public MonitorSession(Monitor monitor,
				          int channel,
				          int quadIndex,
				          Integer sessionId) {
		
		// Constructor of base class.
		super(sessionId, monitor.getLoginSession().getAuthenticator());

		// Field values.
		_monitor = monitor;
		_channel = channel;
		_quadIndex = quadIndex;
	}
	
	//----------------------------------------------------------------------------------------------
	// Getters
	//----------------------------------------------------------------------------------------------
	
	public final Monitor getMonitor() {
		return _monitor;
	}
	
	public final Integer getChannel() {
		return _channel;
	}
	
    public int getQuadIndex() {
        return _quadIndex;
    }
	
	//----------------------------------------------------------------------------------------------
	// Destructor
	//----------------------------------------------------------------------------------------------
	
	@Override
    protected void finalize()
            throws Throwable {
        super.finalize();

        // Runs only if and when the garbage collector finalizes this object, so the keep-alives
        // stop at no predictable moment.
        stopKeepAlives(); // Stops keep alives.
        System.gc();
    }
}
