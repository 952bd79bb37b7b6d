/*
 * Holds the latest configuration responses read from a device through a Configurator. Each update
 * method fetches one response and stores it. On IOException it keeps the previous value, publishes
 * a failure message on the status bus and returns false. The getters return whatever was last
 * stored, and null before the first successful update, so callers run the matching update first
 * and check its result.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.Configurator;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.AHDEncodeLResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.EncodeCapabilityResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.SimplifyEncodeResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general.GeneralInfoResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general.GeneralLocationResponse;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions.Act_SystemEncodeDialog;

import java.io.IOException;

public class DeviceConfiguration
{

    /**
     * Looked up by name; IpSearchTask uses the same bus name for its status messages.
     */
    private static final EventBus     bus                    = EventBus.getEventBus( "StatusMsgEventBus" );
    /**
     * Named after Act_SystemEncodeDialog rather than this class, so status messages published here
     * carry that provider name.
     */
    private static final String       THIS_PROVIDER          = Act_SystemEncodeDialog.class.getSimpleName();
    
    /**
     * Every fetch goes through this object, which is never replaced after construction.
     */
    private Configurator              _configurator          = null;
    /**
     * Each response field stays null until its update method succeeds once, and a failed update
     * leaves the old value in place.
     */
    private SimplifyEncodeResponse    _simplifyEncode        = null;
    private EncodeCapabilityResponse  _encodeCapability      = null;
    private GeneralInfoResponse       _generalInfo           = null;
    private GeneralLocationResponse   _generalLocation       = null;
    private AHDEncodeLResponse        _ahdEncodeL            = null;
    
    public DeviceConfiguration( Configurator configurator )
    {
        _configurator = configurator;
    }

    /**
     * Only IOException is caught; any other exception from the configurator reaches the caller
     * with the field unchanged.
     */
    public boolean updateGeneralInfo()
    {
        boolean retVal = true;
        
        try
        {
            _generalInfo = _configurator.getGeneralInfo();
        }
        catch( IOException ex )
        {
            setFailStatusText( "Unable to get General Info: " + ex.getMessage() );
            retVal = false;
        }
        
        return retVal;
    }
    
    /**
     * Same contract as updateGeneralInfo, for the location response.
     */
    public boolean updateGeneralLocation()
    {
        boolean retVal = true;
        
        try
        {
            _generalLocation = _configurator.getGeneralLocation();
        }
        catch( IOException ex )
        {
            setFailStatusText( "Unable to get General Location: " + ex.getMessage() );
            retVal = false;
        }
        
        return retVal;
    }
    
    /**
     * Same contract, for the AHD Encode L response; the failure text names it.
     */
    public boolean updateAHDEncodeL()
    {
        boolean retVal = true;
        
        try
        {
            _ahdEncodeL = _configurator.getAHDEncodeL();
        }
        catch( IOException ex )
        {
            setFailStatusText( "Unable to get AHD Encode L: " + ex.getMessage() );
            retVal = false;
        }
        
        return retVal;
    }
    
    /**
     * Same contract, for the encode capability response.
     */
    public boolean updateEncodeCapability()
    {
        boolean retVal = true;
        
        try
        {
            _encodeCapability = _configurator.getEncodeCapability();
        }
        catch( IOException ex )
        {
            setFailStatusText( "Unable to get Encode Capability: " + ex.getMessage() );
            retVal = false;
        }
        
        return retVal;
    }
    
    /**
     * Same contract, for the simplify encode response.
     */
    public boolean updateSimplifyEncode()
    {
        boolean retVal = true;
        
        try
        {
            _simplifyEncode = _configurator.getSimplifyEncode();
        }
        catch( IOException ex )
        {
            setFailStatusText( "Unable to get Simplify Encode: " + ex.getMessage() );
            retVal = false;
        }
        
        return retVal;
    }
    
    /**
     * Returns the object given to the constructor, so callers can make other requests through it.
     */
    public final Configurator getConfigurator()
    {
        return _configurator;
    }

    public final SimplifyEncodeResponse getSimplifyEncode()
    {
        return _simplifyEncode;
    }

    public final EncodeCapabilityResponse getEncodeCapability()
    {
        return _encodeCapability;
    }

    public final GeneralInfoResponse getGeneralInfo()
    {
        return _generalInfo;
    }
    
    public final GeneralLocationResponse getGeneralLocation()
    {
        return _generalLocation;
    }
    
    public final AHDEncodeLResponse getAhdEncodeL()
    {
        return _ahdEncodeL;
    }
 
    
    /**
     * The text is wrapped in a one-element Object array that forms the event's arguments.
     */
    public void setInfoStatusText( String text )
    {
        bus.publish( THIS_PROVIDER , "setInfoStatusText", new Object[]{ text } );
    }
    
    /**
     * Same as setInfoStatusText but under the "setFailStatusText" event, which each update method
     * uses on failure.
     */
    public void setFailStatusText( String text )
    {
        bus.publish( THIS_PROVIDER , "setFailStatusText", new Object[]{ text } );
    }
    
}
