/*
 * Runs a firmware upgrade on a SwingWorker thread and reflects its phases in
 * Act_AdvancedUpgradeDialog. The file name is read from the dialog's text field, and the upgrade
 * is run through the dialog's updater. Events from the firmware updater bus then drive the task's
 * progress and status text: upload packets first, then percentage reports, then a final success or
 * failure. The task leaves the bus when doUpgrade returns or throws.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions.Act_AdvancedUpgradeDialog;

import javax.swing.SwingWorker;

public class FwUpdaterTask extends SwingWorker<Void, Void> implements Subscribable
{
    private final static EventBus  updaterBus     = EventBus.getEventBus( "FirmwareUpdaterEventBus" );

    private Act_AdvancedUpgradeDialog _owner      = null;
    
    
    /**
     * Subscribes to the four upgrade events from any provider as soon as the task is built.
     */
    public FwUpdaterTask( Act_AdvancedUpgradeDialog owner )
    {
        _owner = owner;
        
        /*
         * Firmware Updater
         */
        updaterBus.subscribe( this, EventBus.ALL_PROVIDERS, "upgradeStarted", "upgradeStarted" );
        updaterBus.subscribe( this, EventBus.ALL_PROVIDERS, "uploadProgress", "uploadProgress" );
        updaterBus.subscribe( this, EventBus.ALL_PROVIDERS, "upgradeReport", "upgradeReport" );
        updaterBus.subscribe( this, EventBus.ALL_PROVIDERS, "upgradeFinished", "upgradeFinished" );
    }
    
    
    @Override
    protected Void doInBackground() throws Exception
    {
        setProgress( 0 );
        
        try
        {
            _owner.getUpdater().doUpgrade( _owner.getUi().getTeFileName().getText() );
        }
        finally
        {
            // The task leaves the bus when its upgrade ends, so a later upgrade's events reach only
            // the task that runs it.
            updaterBus.leaveAll( this );
        }

        return null;
    }
    
    
    /**
     * setProgress accepts only 0 to 100, so the bar's minimum must lie in that range.
     */
    public void upgradeStarted()
    {
        _owner.getUi().getPbProgress().setStringPainted( true );
        setProgress( _owner.getUi().getPbProgress().getMinimum() );
        _owner.getUi().getLblProgress().setText( "  Sending:" );
        _owner.setInfoStatusText( "Upgrade started !" );
    }
    
    
    /**
     * When the last packet is sent, the bar restarts from its minimum for the upgrade phase.
     * Otherwise the fractional progress is truncated, so 42.7 becomes 42.
     */
    public void uploadProgress( int currentPacket, int totalPackets, double progress )
    {
        _owner.setInfoStatusText( "Upload progress: " + currentPacket + " / " + totalPackets );
        
        if( currentPacket == totalPackets )
        {
            _owner.setInfoStatusText("Upload done !");
            setProgress( _owner.getUi().getPbProgress().getMinimum() );
            _owner.getUi().getLblProgress().setText( "Upgrading:" );
        }
        else
        {
            setProgress( new Double( progress ).intValue() );
        }
    }
    
    
    public void upgradeReport( int returnCode )
    {
        // Values from 0 to 100 are a percentage, so 57 shows as 57%; anything else, such as -1, is
        // reported as a failure code.
        if( returnCode >= 0 && returnCode <= 100 )
        {
            setProgress( returnCode );
            _owner.setInfoStatusText( "Upgrade progress report : " + returnCode + "%" );
        }
        else
        {
            _owner.setFailStatusText( "Upgrade failed ! Return Code: " + returnCode );
        }
    }
    
    
    /**
     * The outcome handling lives in the dialog.
     */
    public void upgradeFinished( boolean success )
    {
        if( success )
        {
            _owner.upgradeSuceeded();
        }
        else
        {
            _owner.upgradeFailed();
        }
    }
    
    
    /**
     * Identifier for the bus, taken from this instance's hashCode.
     */
    public String uuid()
    {
        return String.valueOf( this.hashCode() );
    }
}
