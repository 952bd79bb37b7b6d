/*
 * Process-wide relay that hands each fired notification object to a single registered listener;
 * events fired before a listener is set are discarded.
 */
package com.brivonix.giga.control;

import com.brivonix.gigautil.vo.NotifyVO;

/**
 * single instance responsible by get notification event and fire to registered listener
 *
 */
public class NotificationEventSingleton {
    
    //instance
    private static NotificationEventSingleton instance = null;
    /**
     * Each call to setNotificationListener overwrites this slot, so only the latest listener gets
     * events.
     */
    private NotificationListener _listener = null;
    
    //constructor
    private NotificationEventSingleton(){
        _listener = null;
    }
    
    /**
     * get instance
     */
    public static synchronized  NotificationEventSingleton getInstance(){
        // The synchronized method keeps concurrent first calls from building two instances.
        if(instance == null){
            instance = new NotificationEventSingleton();
        }
        return instance;
    }
    
    public void setNotificationListener(NotificationListener listener)
    {
        _listener = listener;
    }
    
    public void fireEvent(NotifyVO notifyVO)
    {
        if(_listener != null)
        {
            _listener.notificationPerformed(notifyVO);
        }
    }
}
