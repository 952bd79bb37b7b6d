/*
 * Runs as a consumer thread that takes packages from the SocketManager's arrived list one at a
 * time and turns each into a visible effect: a row in the online monitoring panel, a fired
 * notification event, or a success or error dialog. The loop waits on the SocketManager instance,
 * which is also the lock around the arrived list, so a producer must notify that same object after
 * adding a package. While any acknowledgement is queued in the SocketManager, arrived packages
 * stay in their list. Each package is removed under the lock and then dispatched by its command
 * number outside it. The previous package is kept so a repeated synchronization result can be
 * skipped.
 */
package com.brivonix.giga.control;

import com.brivonix.giga.control.communication.SocketManager;
import com.brivonix.giga.gui.dialog.SyncMessageDialog;
import com.brivonix.giga.gui.util.ReaderControllerFile;
import com.brivonix.giga.view.OnlineMonitoringPanel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.LogMonitor;
import com.brivonix.gigautil.vo.NotifyVO;
import com.brivonix.gigautil.vo.StatusControllers;
import com.brivonix.gigautil.vo.SwitchDoor;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * class that handles packages arrived
 *
 */
public class PackageArrivedHandler implements Runnable
{
    /**
     * Loop flag. stop() clears it under the SocketManager lock, and run() sets it back to true on
     * exit, so the same instance can be started again.
     */
    private boolean _keepAlive                              = true;
    /**
     * Package most recently taken from the queue. The command 6 branch reads its payload through
     * this field and then clears it.
     */
    private Package _packageArrived                         = null;
    private OnlineMonitoringPanel _monitoringPanel          = null;
    /**
     * Package handled just before the current one. The command 27 branch compares against it to
     * skip a repeated result.
     */
    private Package _lastPackageArrived                     = null;
    
    public void run()
    {
        Log.LOGGER.debug("Client: Thread PackageArrivedHandler started");
        
        while(_keepAlive)
        {
            Package packageToProcess = null;
            // verify if exists some package received
            synchronized(SocketManager.getInstance())
            {
                // The condition is checked again after every wake-up or interrupt. The thread
                // keeps waiting while the list is empty and leaves as soon as stop() clears the
                // flag.
                while(_keepAlive && SocketManager.getInstance().getPackagesArrived().size() == 0)
                {
                    try
                    {
                        SocketManager.getInstance().wait();
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt is logged and not rethrown, so the thread simply checks the
                        // condition and waits again.
                        Log.LOGGER.error("Exception: " + e.getMessage(), e);
                    }
                }
                
                if(_keepAlive)
                {
                    // special case, if exists ack pending, wait
                    if(SocketManager.getInstance().getPackagesACKReceived().size() > 0)
                    {
                	// While the acknowledgement list is non-empty, arrived packages stay queued.
                	// The thread waits up to 100 ms or until notified, releasing the lock, then
                	// restarts the outer loop and checks everything again.
                	try
                	{
                	    SocketManager.getInstance().wait(100);
                	}
                	catch (InterruptedException e)
                	{
                	    // trace
                	    Log.LOGGER.error("Exception: " + e.getMessage(), e);
                	}	
                	continue;                	 
                    }

                    // get package arrived
                    _packageArrived = (Package) SocketManager.getInstance().getPackagesArrived().remove(0);
                    // The head is taken so packages are handled in arrival order. packageToProcess
                    // stays null when the loop is ending, so nothing is dispatched after stop().
                    packageToProcess = _packageArrived;
                }
            }

            // Dispatch happens after the lock is released, so the SocketManager monitor is not
            // held while a modal dialog is open.
            if(packageToProcess != null)
            {
                processPackageArrived(packageToProcess);
            }
        }

        // reset keepAlive
        _keepAlive = true;
        
        // trace
        Log.LOGGER.debug("Client: Thread SocketManager finished");
    }
    
    /**
     * Sets the panel that receives log events. While it is null, log packages are dropped.
     */
    public void setOnlineMonitor(OnlineMonitoringPanel monitor)
    {
        _monitoringPanel = monitor;
    }
    
    /**
     * process arrived package
     * 
     * @param packg
     */
	private void processPackageArrived(Package packg) {

        // The previous package is read before the field is overwritten, so command 27 can compare
        // against it.
        Package lastReceived = _lastPackageArrived;
        _lastPackageArrived = packg;
        
        // check type of package
        switch (packg.getCommand())
        {
            // Command 6 carries a log payload. _packageArrived is the same object as packg here,
            // because run() assigns both from one removal. The field is cleared afterwards.
            case 6:
            {
                processLogArrived(_packageArrived.getObject());
                _packageArrived = null;
                break;
            }
            case 9:
            {
                // Only a NotifyVO payload is forwarded, and only when the reader controller file
                // accepts its controller ID. Any other payload, including null, is logged as
                // coming from an older server.
                if(packg.getObject() != null && packg.getObject() instanceof NotifyVO)
		    	{
		    	     ReaderControllerFile reader = ReaderControllerFile.getInstance();
		    	     NotifyVO notifyVO = (NotifyVO)packg.getObject();
		    	     
		    	     if(reader.validadeControllerID(notifyVO))
		    	     {
		    	    	 NotificationEventSingleton event = NotificationEventSingleton.getInstance();
		    	         event.fireEvent(notifyVO);
		    	     }
		    	}
		    	else
		    	{
		    	    Log.LOGGER.error("Cliente Auge: Server Auge is old version, check update!");
		    	}
                
                break;
            }
            case 27:
            {
                // reset the value of synch on client session
                boolean isSynchronizing = ClientSession.isSynchronizing();
                // The flag is read before it is cleared, so the error dialog below appears only if
                // a synchronization was in progress. The flag and the blocking dialog are reset
                // even for a repeated package.
                ClientSession.setIsSynchronizing(false);
                
                // dispose dialog that block user action
                SyncMessageDialog.getInstance().disposeSyncMessageDialog();
                
                // ignore the same package arriving twice in a row
                if (lastReceived != null && packg.equals(lastReceived))
                {
                    // Equality is decided by Package.equals against the package handled just
                    // before. A match shows no dialog.
                    return;
                }
                
                // check error type
                if (packg.getType() == TypeResponseEnum.ERROR)
                {
                    String msg = "";
                    if(isSynchronizing)
                    {
                        msg = BundleUtil.getMsg("ipass.msg.syncError") + "\n";
                        // On error the payload is taken as the list of failed controllers. For
                        // example, controllers A and B give the sync error line, the controller
                        // line, then "* A" and "* B", each on its own line.
                        ArrayList<Controller> controllersErrors = (ArrayList<Controller>)packg.getObject();
                        if(controllersErrors != null)
                        {
                            msg += BundleUtil.getMsg("ipass.msg.syncError.controller")+"\n";
                            for(Controller controller : controllersErrors)
                            {
                        	msg += "* "+controller.getName()+"\n";
                            }
                        }
                        else
                        {
                            // With no controller list, the server line is added only when the key
                            // message is "offline". Otherwise the dialog shows just the general
                            // sync error.
                            if("offline".equals(packg.getKeyMsg()))
                            {
                                msg += BundleUtil.getMsg("ipass.msg.syncError.server");
                            }
                        }
                        
                	JOptionPane.showMessageDialog(null, msg, BundleUtil.getString("ipass.title.error"), JOptionPane.ERROR_MESSAGE);
                    }
                }
                else
                {
                    // A success result must carry a non-null key message. The blacklist-sync key
                    // suppresses the success alert.
                    if(!packg.getKeyMsg().equals("ipass.msg.syncBlacklist"))
                    {
                	CommonGuiUtil.alertSuccess(null, "ipass.msg.sync.success", "ipass.title.warning");    	
                    }
                }
                break;
            }
            case 31:
            {
                // check error type
                if (packg.getType() == TypeResponseEnum.ERROR)
                {
                    // The dialog text is the bundle message for the package's key, followed by one
                    // "* name" line per controller. With a null list it is that message plus a
                    // line break.
                    String key = packg.getKeyMsg();
                    
                    String msg = "\n";
                    ArrayList<Controller> controllers = (ArrayList<Controller>)packg.getObject();
                    if(controllers != null)
                    {
                        Iterator<Controller> ite = controllers.iterator();
                        while(ite.hasNext())
                        {
                            Controller controller = ite.next();
                            
                            msg += "* "+controller.getName()+"\n";
                        }    
                    }
                    
                    JOptionPane.showMessageDialog
                       (
                           null, 
                           BundleUtil.getMsg(key) + msg, 
                           BundleUtil.getString("ipass.title.error"), 
                           JOptionPane.ERROR_MESSAGE
                       );
                }
                break;
            }
            case 38:
            {
                // trace
                Log.LOGGER.debug("LOAD_LOGIN");
                break;
            }
            case 41:
            {
                // get switch door
                SwitchDoor switchDoor = (SwitchDoor)packg.getObject();
                // The payload must be a non-null SwitchDoor. A null controller shows nothing;
                // otherwise the message names the controller's first door, so its door list must
                // not be empty.
                Controller controller = switchDoor.getController();
                
                if(controller != null)
                {
                    // Any type other than SUCCESS, including ERROR, shows the error dialog.
                    if (packg.getType().equals(TypeResponseEnum.SUCCESS))
                    {
                	CommonGuiUtil.alertSuccess
                	(
                            BundleUtil.getMsg("controller.open.door.success", new Object[]{((Doors) controller.getDoors().get(0)).getName()}), 
                            "ipass.title.warning"
                        );
                    }
                    else
                    {
                	JOptionPane.showMessageDialog
                	(
                	    null,
                	    BundleUtil.getMsg("controller.open.door.error", new Object[]{((Doors) controller.getDoors().get(0)).getName()}), 
                            BundleUtil.getString("ipass.title.error"),
                            JOptionPane.ERROR_MESSAGE
                        );    	
                    }
                }
                
                break;
            }
            case 36:
            {
                // Only an error result is reported. Success is silent.
                if (packg.getType() == TypeResponseEnum.ERROR)
                {
                    CommonGuiUtil.alertError("ipass.blacklist.update.sync.error", "ipass.title.error");
                }
                break;
            }
            case 44:
            {
                // On success the payload must be a non-null list. An empty list is not forwarded
                // to the status listeners.
                if(packg.getType().equals(TypeResponseEnum.SUCCESS))
                {
                    ArrayList<StatusControllers> statusControllers = 
                                      (ArrayList<StatusControllers>)packg.getObject();
                    if(statusControllers.size() > 0)
                    {
                        NotificationControllerStatusSingleton.getInstance().
                                            fireControllerStatus(statusControllers);
                    }
                }
                break;
            }
            default:
            {
                // trace
                Log.LOGGER.debug("Unknown Package");
            }
        }
    }
    
    /**
     * packages that returns a log object
     * 
     * @param object
     */
    private void processLogArrived(Object object)
    {
        // see that type of object arrived
    	if(object instanceof LogMonitor)
    	{
    	    // A payload that is not a LogMonitor, including null, has no effect.
    	    LogMonitor logMonitor = (LogMonitor)object;
    	    // only insert when a monitoring panel is set
    	    if (_monitoringPanel != null)
    	    {
    	    	Log.LOGGER.debug("Inserting logMonitor type: " + logMonitor.getLog().getTypeId().intValue());
    	    	// For log type 15 the fields are cleared on the same object that is then inserted
    	    	// into the panel.
    	    	if (logMonitor.getLog().getTypeId().intValue() == 15)
    	    	{
    	    	    // type 15: clear the user related objects
        	    	logMonitor.setUser(null);
        	    	logMonitor.setSharedUsers(null);
        	    	logMonitor.setSharedVehicles(null);
    	    	}
    	    			
    	    	_monitoringPanel.getOnlineMonitoringPanelControl().insertEvent(logMonitor);
    	    }
    	}
    }
    
    /**
     * The flag is set and notifyAll is called under the SocketManager lock, which wakes a thread
     * blocked in wait(). That thread then sees the flag false and exits; without the notify it
     * could keep waiting on an empty list.
     */
    public void stop()
    {
        synchronized(SocketManager.getInstance())
        {
            _keepAlive = false;
            SocketManager.getInstance().notifyAll();
        }
    }
}
