/*
 * Drives the device configuration import and export dialog through one static controller. setup
 * binds a dialog and a LoginSession, builds a DeviceUpdater and a Configurator for that session,
 * and wires the dialog's buttons. Export asks for a directory, builds a timestamped .cfg name from
 * the device's software version and has the updater write the file. Import sends a chosen .cfg
 * file to the device, then publishes logoutRequested and closes the dialog. Results go as info or
 * fail messages over "StatusMsgEventBus". The last chosen location persists across dialogs because
 * the instance is static.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.Configurator;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.SystemInfoResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.update.DeviceUpdater;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.AdvancedImportExportDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Act_AdvancedImportExportDialog
{
    /**
     * Provider tag sent with every publish from this class.
     */
    private final static String THIS_PROVIDER = Act_AdvancedImportExportDialog.class.getSimpleName();
    /**
     * Single shared instance. Each setup call overwrites its fields, so the buttons always act on
     * the most recent session.
     */
    private static Act_AdvancedImportExportDialog myInstance = null;
    
    private final static EventBus statusBus = EventBus.getEventBus("StatusMsgEventBus");
    
    private AdvancedImportExportDialog _ui = null;
    private DeviceUpdater _updater = null;
    private Configurator _cfg = null;
    private String _lastUsedDir = null;
    /**
     * Returned by setup. No code in this class assigns it after construction.
     */
    private boolean _setupSuccess = true;
    
    static
    {
        // Created once at class load, so the static setup always has an instance to fill.
        if(myInstance == null)
            myInstance = new Act_AdvancedImportExportDialog() {};
    }
    
    /**
     * Must run before the dialog is used. Each call adds new listeners to the given dialog's
     * buttons, so calling it twice for one dialog makes each click fire twice.
     */
    public static boolean setup(AdvancedImportExportDialog dialog, LoginSession session)
    {
        myInstance._ui = dialog;
        myInstance._updater = new DeviceUpdater(session);
        myInstance._cfg = new Configurator(session);
        
        myInstance.configureUi();
        return myInstance._setupSuccess;
    }
    
    private void configureUi()
    {
        // Appends the remote address of the session's general socket to the existing title.
        _ui.setTitle(_ui.getTitle() + " " + _updater.getSession().getGeneralSocket().getInetAddress());
        // Pressing Enter triggers OK, which only closes the dialog.
        _ui.getRootPane().setDefaultButton(_ui.getBtnOk());
        
        configureButtons();
    }
    
    private void configureButtons()
    {
        _ui.getBtnOk().addActionListener(new ActionListener()
        {            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                _ui.dispose();      
            }
        });
        
        _ui.getBtnCfgImport().addActionListener(new ActionListener()
        {            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                importConfig();
            }
        });
        
        _ui.getBtnCfgExport().addActionListener(new ActionListener()
        {            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                exportConfig();
            }
        });
        
        //Implementing method will first have to be done !
        _ui.getBtnLogExport().setEnabled(false);
        _ui.getBtnLogExport().addActionListener(new ActionListener()
        {            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                exportLog();
            }
        });
    }
    
    private void exportLog()
    {
        // Start directory falls back in order: last used location, then the user.dir property,
        // then "./".
        String curDir = _lastUsedDir == null ? System.getProperty("user.dir") : _lastUsedDir;
        curDir = curDir != null ? curDir : "./";

        JFileChooser chooser = new JFileChooser(curDir);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        
        if(chooser.showOpenDialog(_ui) == JFileChooser.APPROVE_OPTION)
        {
            // The destination field and _lastUsedDir are updated only after the user approves a
            // directory.
            String dir = chooser.getSelectedFile().getAbsolutePath();
            _ui.getTeDestination().setText(dir);
            
            _lastUsedDir = dir;
            setInfoStatusText("Export log is not implemented yet !!!");
        }
    }
    
    private void exportConfig()
    {
        String curDir = _lastUsedDir == null ? System.getProperty("user.dir") : _lastUsedDir;
        curDir = curDir != null ? curDir : "./";

        JFileChooser chooser = new JFileChooser(curDir);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        
        if(chooser.showOpenDialog(_ui) == JFileChooser.APPROVE_OPTION)
        {            
            String dir = chooser.getSelectedFile().getAbsolutePath();
            
            try
            {
                // createCfgFileName can throw IOException while fetching system info, which lands
                // in the catch below.
                String pathToSave = createCfgFileName(dir);
                // The field shows the target path before the export runs, so it still shows it if
                // the export then fails.
                _ui.getTeDestination().setText(pathToSave);
                // A false result becomes an IOException, so both failure kinds share one fail
                // message. _lastUsedDir changes only on success.
                if(!_updater.doExportConfig(pathToSave))
                    throw new IOException("the device sent no complete configuration");
                
                setInfoStatusText("Configuration exported to: " + pathToSave);
                _lastUsedDir = dir;
            }
            catch (IOException ex)
            {
                setFailStatusText("Unable to export config: " + ex.getMessage());
            }
        }
    }
    
    private void importConfig()
    {
        String curDir = _lastUsedDir == null ? System.getProperty("user.dir") : _lastUsedDir;
        curDir = curDir != null ? curDir : "./";
        
        JFileChooser chooser = new JFileChooser(curDir);
        FileNameExtensionFilter filter = new FileNameExtensionFilter("XM Configuration File", "cfg");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        if(chooser.showOpenDialog(_ui) == JFileChooser.APPROVE_OPTION)
        {            
            String file = chooser.getSelectedFile().getAbsolutePath();
            
            try
            {
                // On IOException the dialog stays open and no logout is published.
                _updater.doImportConfig(file);
                
                setInfoStatusText("Configuration imported from: " + file + ". Rebooting device ...");
                // Stores the selected file's path, not its parent directory, as the next chooser's
                // start location.
                _lastUsedDir = chooser.getSelectedFile().getPath();
                _ui.getTeDestination().setText(file);
                
                // Publishes logoutRequested with this session on the status bus, in line with the
                // "Rebooting device" message, then closes the dialog.
                statusBus.publish(THIS_PROVIDER, "logoutRequested", new Object[] { _updater.getSession() });
                _ui.dispose();
            }
            catch (IOException ex)
            {
                setFailStatusText("Unable to import config: " + ex.getMessage());
            }
        }
    }
    
    /**
     * Builds dir/Cfg_<swVersion>_<stamp>.cfg, or dir/Cfg_Version_<stamp>.cfg when no system info
     * is returned. The stamp has year, month, day, 24-hour "HH" hour and minute. Two exports in
     * the same minute therefore get the same name.
     */
    private String createCfgFileName(String dir) throws IOException
    {
        String fileName = null;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmm");
        // A null response selects the "Cfg_Version_" name instead of one built from the software
        // version.
        SystemInfoResponse resp = _cfg.getSystemInfo();
        
        if(resp != null)
        {
            fileName = dir + File.separatorChar + "Cfg_" + resp.getSystemInfo().getSwVersion() + '_' + fmt.format(new Date(System.currentTimeMillis())) + ".cfg"; 
        }
        else
        {
            fileName = dir + File.separatorChar + "Cfg_Version_" + fmt.format(new Date(System.currentTimeMillis())) + ".cfg";
        }
        
        return fileName;
    }
    
    public void setInfoStatusText(String text)
    {
        // The bus message carries the target method name as a string and its arguments as an
        // Object array.
        statusBus.publish(THIS_PROVIDER, "setInfoStatusText", new Object[] { text });
    }
    
    public void setFailStatusText(String text)
    {
        statusBus.publish(THIS_PROVIDER, "setFailStatusText", new Object[] { text });
    }
}
