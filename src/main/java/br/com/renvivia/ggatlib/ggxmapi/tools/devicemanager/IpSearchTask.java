/*
 * Searches the network for devices on a SwingWorker thread and fills the device tree in
 * Act_DeviceManagerWindow. doInBackground first writes the host name, local address, netmask and
 * public address into the status label, then starts DeviceManager.ipSearch. Results come back as
 * bus events: each "deviceFound" adds a tree node, and "searchFinished" restores the window's
 * controls, reports the count and unsubscribes the task.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;
import br.com.renvivia.ggatlib.ggutils.StringUtils;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.device.DeviceManager;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.device.DeviceSearchResponse;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions.Act_DeviceManagerWindow;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.DeviceManagerWindow;

import java.awt.Color;
import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

public class IpSearchTask extends SwingWorker<Void, Void> implements Subscribable
{
    /**
     * Public service that answers with the caller's public IP as plain text; the
     * "xmapi.ipcheck.url" property can name another.
     */
    private static final String          IP_CHECK_WS_URL   = System.getProperty( "xmapi.ipcheck.url", "http://icanhazip.com" );
    
    /**
     * Provider name for failure messages on the status bus.
     */
    private static final String          THIS_PROVIDER     = IpSearchTask.class.getSimpleName();
            
    /**
     * Carries the search events this task subscribes to.
     */
    private final static EventBus        devBus            = EventBus.getEventBus( "DeviceManagerEventBus" ); 
    /**
     * Used only to report a failed public address lookup.
     */
    private final static EventBus     statusBus         = EventBus.getEventBus( "StatusMsgEventBus" );
    
    private Act_DeviceManagerWindow _owner            = null;
    private long                    _searchTime       = 0;
    /**
     * Shared instance; searchFinished also reads its device count.
     */
    private DeviceManager           _deviceManager    = DeviceManager.getInstance();
    
    
    /**
     * Subscriptions start at construction and end in searchFinished.
     */
    public IpSearchTask( Act_DeviceManagerWindow owner, long searchTime )
    {
        _owner          = owner;
        _searchTime     = searchTime;
        
        // Manager Bus
        devBus.subscribe( this, EventBus.ALL_PROVIDERS, "deviceFound", "deviceFound" );
        devBus.subscribe( this, EventBus.ALL_PROVIDERS, "searchFinished", "searchFinished" );
    }
    
    
    @Override
    protected Void doInBackground() throws Exception
    {
        // Runs before the search starts; the public address lookup can take several seconds.
        setNetworkStatusText();
        
        _deviceManager.ipSearch( _searchTime, "6c" );

        return null;
    }
    
    
    /**
     * Sets the information text of networking interface
     */
    private void setNetworkStatusText()
    {
        final StringBuilder status = new StringBuilder();
        
        // Declared outside the try so the finally block can tell whether the local host was
        // resolved.
        InetAddress           localHost        = null;
        NetworkInterface      networkInterface = null;
        
        try
        {
            localHost                            = InetAddress.getLocalHost();
            // Returns null when no interface has this address; the netmask step then throws and
            // the catch block takes over.
            networkInterface                     = NetworkInterface.getByInetAddress( localHost );
            
            final String hostName                = localHost.getHostName();
            final String ip                      = localHost.getHostAddress();
            // Fetched before the netmask, so a failed netmask lookup discards this result.
            final String remoteIp                = getExternalIpAddress();
            // Uses the prefix length of the interface address that is the local address shown.
            final String netmask                 = StringUtils.netmaskToIpString( networkInterface.getInterfaceAddresses().stream().filter( address -> address.getAddress().getHostAddress().equals( ip ) ).findFirst().get().getNetworkPrefixLength() );
            
            // Reached only when every lookup succeeded, including finding an interface address
            // whose text equals the local address; findFirst().get() throws when none matches.
            status.append( String.format( " Host: %s     Local Address: %s     NetMask: %s      Remote Address: %s", hostName, ip, netmask, remoteIp ) );
        }
        catch( Exception ex )
        {
            // The builder is still empty here because nothing is appended before the format call,
            // so only this message shows.
            status.append( " Not connected to a local network !" );
        }
        finally
        {
            // Blue whenever the local host resolved, even if a later step failed and the text says
            // not connected.
            _owner.getUi().getLblNetStatus().setForeground( (localHost != null) ? Color.blue : Color.red );
            _owner.getUi().getLblNetStatus().setText( status.toString() );
        }
    }
    

    /**
     * Get external IP address
     */
    private String getExternalIpAddress()
    {
        // Returned unchanged when the request fails.
        String retVal = "No Internet Access";
        
        try
        {
            // 4 seconds as an int count of milliseconds, 4000, the type the timeout setters take.
            final int timeout             = new Long( TimeUnit.SECONDS.toMillis( 4L ) ).intValue();
            final URL ipCheckUrl          = new URL( IP_CHECK_WS_URL );
            final URLConnection con       = ipCheckUrl.openConnection();
            // Connect and read each get their own 4000 ms limit.
            con.setConnectTimeout( timeout );
            con.setReadTimeout( timeout );
            try( final InputStream is          = con.getInputStream();
                 final BufferedReader in       = new BufferedReader( new InputStreamReader( is ) ) )
            {
                // Only the first line is kept. An empty body gives null, which the status format
                // prints as "null".
                retVal = in.readLine();
            }
        }
        catch( Exception ex )
        {
            // The failure goes to the status bus, and the default text is still returned.
            statusBus.publish( THIS_PROVIDER, "setFailStatusText", new Object[]{ "Unable to get external IP: " + ex.getMessage() } );
        }
        
        return retVal;
    }
    
    
    /**
     * Device found message
     */
    public void deviceFound( DeviceSearchResponse device )
    {
        // StringUtils.fromHexIpString converts the response's host address before it is passed to
        // addDeviceNode along with the tooltip.
        final String ip = StringUtils.fromHexIpString( device.getNetCommon().getHostIP() );
          
        final String tooltip = String.format( "Device => { IP: %s, MAC: %s, SN: %s }", 
                                              ip, device.getNetCommon().getMacAddress(), 
                                              device.getNetCommon().getSerialNumber() );
        
        _owner.addDeviceNode( device, ip, tooltip );
    }
     
    
    /**
     * Configuration changed answer
     */
    public void deviceConfigChanged( GeneralResponse response )
    {
        _owner.setInfoStatusText( "@@@@ SUCCESS Configuration successfully changed !" );
    }
    
    
    /**
     * Search finished message
     */
    public void searchFinished()
    {
        final DeviceManagerWindow ui = _owner.getUi();
        
        // Restores the default cursor.
        ui.setCursor( Cursor.getDefaultCursor() );
        
        _owner.setInfoStatusText( "Number of Devices found on the Network: " + _deviceManager.getDeviceCount() );
        
        // Runs before the tree is expanded, so any nodes added there are shown expanded too.
        addCustomDevices();
        
        ui.getBtnIpSearch().setEnabled( true );
        ui.getBtnPing().setEnabled( true );
        ui.getTvDevices().expandAll();
        
        // Marks the worker's progress as complete.
        setProgress( 100 );
        
        // leave the bus
        devBus.leaveAll( this );
    }
    
    
    /**
     * Place to add devices that are not found by the broadcast search.
     */
    private void addCustomDevices()
    {
    }
    
    
    /**
     * Identifier for the bus, taken from this instance's hashCode.
     */
    public String uuid()
    {
        return String.valueOf( this.hashCode() );
    }
}
