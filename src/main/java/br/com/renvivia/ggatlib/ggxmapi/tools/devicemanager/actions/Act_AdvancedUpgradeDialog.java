/*
 * Drives the firmware upgrade dialog through one static controller. setup binds the dialog, IP and
 * session, wires the buttons, and fills in the device's hardware model and firmware version from
 * Configurator. Upgrade starts a new FwUpdaterTask that gets this controller, and the task's
 * "progress" property updates the progress bar. upgradeSuceeded and upgradeFailed reset the
 * cursor, report the result, close the dialog and publish logoutRequested for the session. The
 * static reboot asks for confirmation and then calls doReboot on a new DeviceUpdater.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.Configurator;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.SystemInfo;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.update.DeviceUpdater;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.FwUpdaterTask;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.AdvancedUpgradeDialog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Act_AdvancedUpgradeDialog implements PropertyChangeListener
{
    private final static String THIS_PROVIDER = Act_AdvancedUpgradeDialog.class.getSimpleName();
    /**
     * Shared instance. Its getters expose the current dialog, IP and updater, and FwUpdaterTask
     * receives this object.
     */
    private static Act_AdvancedUpgradeDialog myInstance = null;
    
    private final static EventBus statusBus = EventBus.getEventBus("StatusMsgEventBus");
    
    private AdvancedUpgradeDialog _ui = null;
    private DeviceUpdater _updater = null;
    private String _ip = null;
    private String _lastUsedDir = null;
    private FwUpdaterTask _task = null;
    private boolean _setupSuccess = true;
    
    static
    {
        if(myInstance == null)
            myInstance = new Act_AdvancedUpgradeDialog() {};
    }
    
    public static boolean setup(AdvancedUpgradeDialog dialog, String ip, LoginSession session)
    {
        // Reset on every call so a failure from an earlier setup does not carry over.
        myInstance._setupSuccess = true;
        myInstance._ui = dialog;
        myInstance._ip = ip;
        myInstance._updater = new DeviceUpdater(session);
        // Buttons are wired before the system-info request, so they work even when that request
        // fails. Repeated setup on one dialog adds duplicate listeners.
        myInstance.configureUi();
        
        Configurator cfg = new Configurator(session);
        
        try
        {
            SystemInfo info = cfg.getSystemInfo().getSystemInfo();
            myInstance._ui.getLblModel().setText(info.getHardware());
            myInstance._ui.getLblFwVersion().setText(info.getSwVersion());
        }
        catch (IOException ex)
        {
            // On IOException the model and version labels keep their previous text, and setup
            // returns false.
            myInstance._setupSuccess = false;
            statusBus.publish(THIS_PROVIDER, "setFailStatusText", new Object[] { "Unable to retrieve system information: " + ex.getMessage() });
        }
        
        return myInstance._setupSuccess;
    }
    
    public static boolean reboot(LoginSession session)
    {   
        Object[] options = { "Reboot", "Cancel" };
        // Cancel is the preselected option. The first custom option, "Reboot", maps to YES_OPTION
        // (0). Closing the window returns CLOSED_OPTION (-1), which counts as cancel.
        int result = JOptionPane.showOptionDialog(null, "Are you sure you want to Reboot the device ?", "Device Reboot", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
        
        if(result == JOptionPane.YES_OPTION)
        {
            DeviceUpdater updater = new DeviceUpdater(session);
            
            try
            {
                // Returns the updater's own result. An IOException becomes a fail message and
                // false.
                return updater.doReboot();
            }
            catch (IOException ex)
            {
                statusBus.publish(THIS_PROVIDER, "setFailStatusText", new Object[] { "Unable to reboot device: " + ex.getMessage() });
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    public final DeviceUpdater getUpdater()
    {
        return _updater;
    }

    public final AdvancedUpgradeDialog getUi()
    {
        return _ui;
    }

    public final String getIp()
    {
        return _ip;
    }
    
    private void configureUi()
    {
        _ui.setTitle(_ui.getTitle() + " " + _updater.getSession().getGeneralSocket().getInetAddress());
        // Enter triggers Cancel, not Upgrade, so a stray key press does not start flashing.
        _ui.getRootPane().setDefaultButton(_ui.getBtnCancel());
        
        configureButtons();
    }
    
    private void configureButtons()
    {
        _ui.getBtnCancel().addActionListener(new ActionListener()
        {            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Only a task that exists and has not finished is cancelled with true. The dialog
                // is closed in every case.
                if(_task != null && !_task.isDone())
                    _task.cancel(true);
                
                _ui.dispose();
            }
        });
        
        _ui.getBtnBrowse().addActionListener(new ActionListener()
        {            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                browseFirmware();
            }
        });
        
        _ui.getBtnUpgrade().addActionListener(new ActionListener()
        {            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                doUpgrade();
            }
        });
    }
    
    private void browseFirmware()
    {
        String curDir = _lastUsedDir == null ? System.getProperty("user.dir") : _lastUsedDir;
        curDir = curDir != null ? curDir : "./";
        
        JFileChooser chooser = new JFileChooser(curDir);
        FileNameExtensionFilter filter = new FileNameExtensionFilter("XM Firmware File", "bin");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        if(chooser.showOpenDialog(_ui) == JFileChooser.APPROVE_OPTION)
        {
            String file = chooser.getSelectedFile().getAbsolutePath();
            _ui.getTeFileName().setText(file);
            // Stores the file path itself as the next chooser's start location.
            _lastUsedDir = chooser.getSelectedFile().getPath();
        }
    }
    
    private void doUpgrade()
    {
        // The wait cursor stays until upgradeSuceeded or upgradeFailed restores the default.
        _ui.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));            
        
        // Each click creates a new task and replaces _task, so Cancel reaches only the latest one.
        _task = new FwUpdaterTask(this);
        _task.addPropertyChangeListener(this);
        _task.execute();
    }
    
    public void setInfoStatusText(String text)
    {
        statusBus.publish(THIS_PROVIDER, "setInfoStatusText", new Object[] { text });
    }
    
    public void setFailStatusText(String text)
    {
        statusBus.publish(THIS_PROVIDER, "setFailStatusText", new Object[] { text });
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        String prop = evt.getPropertyName();
        
        // Compares by reference, so it matches only when the event's name is the same String
        // instance as the literal "progress".
        if("progress" == prop)
        {
            // The new value is cast to Integer and given to the progress bar unchanged.
            int progress = (Integer) evt.getNewValue();
            _ui.getPbProgress().setValue(progress);
        }
    }
    
    public void upgradeSuceeded()
    {
        _ui.setCursor(Cursor.getDefaultCursor());
        setInfoStatusText("Upgrade succeeded !");
        
        // The modal message blocks until the user dismisses it. Only then is the dialog closed and
        // the logout published.
        JOptionPane.showMessageDialog(_ui, "Upgrade succeeded ! Device will now reboot ...", "Firmware Upgrade", JOptionPane.INFORMATION_MESSAGE);
        _ui.dispose();
        statusBus.publish(THIS_PROVIDER, "logoutRequested", new Object[] { _updater.getSession() });
    }
    
    public void upgradeFailed()
    {
        _ui.setCursor(Cursor.getDefaultCursor());
        setFailStatusText("Upgrade failed !");
        
        // Failure takes the same steps as success: message, close, then logoutRequested for the
        // session.
        JOptionPane.showMessageDialog(_ui, "Upgrade failed ! Device will now reboot ...", "Firmware Upgrade", JOptionPane.ERROR_MESSAGE);
        _ui.dispose();
        statusBus.publish(THIS_PROVIDER, "logoutRequested", new Object[] { _updater.getSession() });
    }
}
