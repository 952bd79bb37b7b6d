/*
 * Runs application shutdown as a timed ExecutableTask. It first registers a JVM shutdown hook that
 * disposes every FFMpeg codec and halts. It then stops playback and asks the window controller to
 * log out each session in the shared login map. It polls until both the map and the controller
 * report no active quads, then calls exit(0), which runs that hook. The loop ends only once
 * entries leave the shared map elsewhere, because hasActiveQuads checks only its size. If the
 * 15-second task timeout passes first, timedout halts with status -1.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager;

import br.com.renvivia.ggatlib.ggthreads.ExecutableTask;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggxmapi.jni.FFMpegVideoCodec;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions.Act_DeviceManagerWindow;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions.Act_PlaybackTab;

public class ShutdownTask extends ExecutableTask
{
    /**
     * 15 * 1000 ms = 15 seconds, handed to ExecutableTask as the task timeout.
     */
    private final static long DEFAULT_SHUTDOWN_TIMEOUT = 15 * 1000L;
    
    private Act_DeviceManagerWindow _control = null;
    private ObservableHashMap<String, LoginSession> _loginMap = null;
    
    public ShutdownTask(Act_DeviceManagerWindow control, ObservableHashMap<String, LoginSession> loginMap)
    {
        super(DEFAULT_SHUTDOWN_TIMEOUT);
        
        _loginMap = loginMap;
        _control = control;
    }

    @Override
    public Integer call() throws Exception
    {
        doShutdown();
        return EXECUTION_OK;
    }
    
    public void doShutdown() throws InterruptedException
    {
        // Registered before exit(0) so the exit sequence runs it. halt(0) inside the hook ends the
        // JVM at once, without waiting on anything else still running.
        addExitHook();
        
        Act_PlaybackTab.haltPlayback();
        stopAllQuads();
        
        // Both sources must report no active quads. MonitoredThread.yieldSleep runs between
        // checks, so the loop does not spin without pause.
        while(hasActiveQuads() || _control.hasActiveQuads())
            MonitoredThread.yieldSleep();
        
        Runtime.getRuntime().exit(0);
    }
    
    public void stopAllQuads()
    {
        System.out.println(String.format("Stopping all quads (%d) !", _loginMap.size()));
        // Takes the keys as an array first, so logoutRequested can remove entries from the map
        // while this loop runs.
        Object[] activeIps = _loginMap.keySet().toArray().clone();
        
        // Walks from the last key to the first. HashMap key order is unspecified, so the logout
        // order is arbitrary.
        for (int idx = activeIps.length - 1; idx >= 0; idx -= 1)
        {
            String next = (String) activeIps[idx];
            _control.logoutRequested(_loginMap.get(next));
        }
    }
    
    public boolean hasActiveQuads()
    {
        return _loginMap.size() > 0;
    }
    
    private void addExitHook()
    {
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            @Override
            public void run()
            {
                System.out.println(String.format("All (%d) Codecs have been disposed", FFMpegVideoCodec.disposeAll()));
                System.out.println("System shutdown complete !");
                Runtime.getRuntime().halt(0);
            }
        });
    }

    @Override
    public void started(String threadName)
    {
        System.out.println("Shutdown process started !");
    }

    @Override
    public void finished(String threadName, Integer executionStatus)
    {
        System.out.println("Shutdown process finished !");
    }

    @Override
    public void timedout(String threadName)
    {
        System.out.println("Shutdown process has timed out. Halting application !");
        // Runtime.halt does not start shutdown hooks, so this path skips the codec-disposal hook
        // unless exit was already under way.
        Runtime.getRuntime().halt(-1);
    }
}
