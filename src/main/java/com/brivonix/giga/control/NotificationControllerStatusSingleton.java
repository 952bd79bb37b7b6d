/*
 * Process-wide relay that forwards controller status lists to one registered listener: callers get
 * the shared instance, register a listener, then fire lists through it.
 */
package com.brivonix.giga.control;

import com.brivonix.gigautil.vo.StatusControllers;

import java.util.ArrayList;

public class NotificationControllerStatusSingleton {
    
    private static NotificationControllerStatusSingleton _instance = null;
    /**
     * Only one listener is held; a later registration replaces the earlier one.
     */
    private NotificationControllerStatusListener _listener         = null;
    
    //constructor
    private NotificationControllerStatusSingleton(){
        _listener = null;
    }
    
    public static synchronized NotificationControllerStatusSingleton getInstance(){
        if(_instance == null){
            _instance = new NotificationControllerStatusSingleton();
        }
        return _instance;
    }
    
    public void setNotificationListener(NotificationControllerStatusListener listener){
        _listener = listener;
    }
    
    public void fireControllerStatus(ArrayList<StatusControllers> controllers){
        // With no listener registered, the fired list is dropped without error.
        if(_listener != null){
            _listener.notificationPerformed(controllers);
        }
    }
}
