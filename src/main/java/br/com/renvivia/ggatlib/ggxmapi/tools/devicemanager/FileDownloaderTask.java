/*
 * Runs a file download through Act_PlaybackTab on a SwingWorker thread and mirrors its progress in
 * the playback tab. While subscribed, the task listens on the file searcher bus. "downloadStarted"
 * disables the download button and shows a progress icon, and "downloadFinished" reports the
 * outcome in a dialog and restores the controls. doInBackground leaves the bus once
 * executeDownload returns or throws.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;
import br.com.renvivia.ggatlib.ggutils.ImageUtils;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions.Act_PlaybackTab;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

public class FileDownloaderTask extends SwingWorker<Void, Void> implements Subscribable
{
    /**
     * Shared by name with whatever publishes the download events.
     */
    private final static EventBus searcherBus      = EventBus.getEventBus( "FileSearcherEventBus" );

    /**
     * The owner runs the download; this field and the three below are passed unchanged to
     * executeDownload.
     */
    private Act_PlaybackTab       _owner           = null;
    private String                _ip              = null;
    private LoginSession          _session         = null;
    private String                _pathToSave      = null;
    
    
    /**
     * Subscribes to every provider on the searcher bus, so this instance gets download events from
     * any source from when it is built until its download ends.
     */
    public FileDownloaderTask( Act_PlaybackTab owner, String ip, LoginSession session, String pathToSave )
    {
        _owner       = owner;
        _ip          = ip;
        _session     = session;
        _pathToSave  = pathToSave;
        
        /*
         * File downloader
         */
        searcherBus.subscribe( this, EventBus.ALL_PROVIDERS, "downloadStarted", "downloadStarted" );
        searcherBus.subscribe( this, EventBus.ALL_PROVIDERS, "downloadFinished", "downloadFinished" );
    }
    
    
    @Override
    protected Void doInBackground() throws Exception
    {
        // SwingWorker progress starts at 0, and nothing in this class raises it.
        setProgress( 0 );
        
        try
        {
            // Runs on the worker thread.
            _owner.executeDownload( _ip, _session, _pathToSave );
        }
        finally
        {
            // The task leaves the bus when its download ends, so a later download's events reach
            // only the task that runs it.
            searcherBus.leaveAll( this );
        }

        return null;
    }
    
    
    /**
     * Disabling the button keeps a second download from being started in the tab until
     * downloadFinished re-enables it.
     */
    public void downloadStarted()
    {
        _owner.getUi().getBtnDownloadFile().setEnabled( false );
        
        _owner.getUi().getLblDonwloadProgress().setIcon( ImageUtils.loadIcon( "resources/images/download_progress.gif", this.getClass().getClassLoader(), "Download Progress" ) );
        _owner.getUi().getLblDonwloadProgress().setText( "in progress ..." );
        
        _owner.setInfoStatusText( "Download started, please wait the completion ..." );
    }
    
    
    /**
     * The dialog is modal, so the button and label are restored only after the user dismisses it.
     */
    public void downloadFinished( boolean downloadSuccess )
    {
        if( downloadSuccess )
        {
            _owner.setInfoStatusText( "File successfuly downloaded !" );
            
            JOptionPane.showMessageDialog( _owner.getUi(), 
                                          "File successfuly downloaded !", 
                                          "Download Success", 
                                          JOptionPane.INFORMATION_MESSAGE );
        }
        else
        {
            _owner.setInfoStatusText( "File failed to download !" );
            
            JOptionPane.showMessageDialog( _owner.getUi(), 
                                          "File failed to download !", 
                                          "Download Failure", 
                                          JOptionPane.ERROR_MESSAGE );
        }
        
        _owner.getUi().getBtnDownloadFile().setEnabled( true );
        _owner.getUi().getLblDonwloadProgress().setIcon( null );
        _owner.getUi().getLblDonwloadProgress().setText( "" );
    }

    
    /**
     * Identifier for the bus, taken from this instance's hashCode.
     */
    public String uuid()
    {
        return String.valueOf( this.hashCode() );
    }
}
