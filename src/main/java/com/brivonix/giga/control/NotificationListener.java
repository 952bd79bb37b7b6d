package com.brivonix.giga.control;

import com.brivonix.gigautil.vo.NotifyVO;

/**
 * interface responsible by create listener
 *
 */
public interface NotificationListener
{   
    public abstract void notificationPerformed(NotifyVO notifyVO); 
}
