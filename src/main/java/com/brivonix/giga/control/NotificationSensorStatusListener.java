/*
 * Callback contract receiving a log entry plus whether to show a toast.
 */
package com.brivonix.giga.control;

import com.brivonix.gigautil.vo.LogMonitor;

public interface NotificationSensorStatusListener{
    
    public abstract void notificationPerformed(LogMonitor log, boolean showToast);
}
