/*
 * Logs through one logger, named after the class, that all instances share; setConfig reconfigures
 * that shared logger, so it changes logging for every instance.
 */
package br.com.renvivia.ggatlib.gglog.demo;

import br.com.renvivia.ggatlib.gglog.LogManager;
import br.com.renvivia.ggatlib.gglog.Logger;
import br.com.renvivia.ggatlib.gglog.LoggerConfig;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class MyClass
{
    private static Logger _log = LogManager.getLogger(MyClass.class.getSimpleName());
    private Timer _tmr;

    public MyClass()
    {
        // Timer threads are not daemons, so the JVM stays up after main returns until this task
        // calls System.exit three seconds after construction.
        _tmr = new Timer();

        _tmr.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                _log.warning("Hello from another THREAD !");

                _tmr.purge();
                _tmr = null;
                System.exit(0);
            }
        }, TimeUnit.SECONDS.toMillis(3));
    }

    public void say(String message)
    {
        _log.debug("I say: " + message);
    }

    public void setConfig(LoggerConfig cfg)
    {
        _log.setConfig(cfg);
        _log.info("Gabiroba is always good !");
    }
}
