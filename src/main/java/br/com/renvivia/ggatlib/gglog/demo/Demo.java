/*
 * Runs a logging demo from main. It takes a logger from LogManager and registers itself as that
 * logger's forwarder. It logs one message at each of five levels, then has a MyClass instance log
 * two more. About three seconds later, that instance's timer ends the process.
 */
package br.com.renvivia.ggatlib.gglog.demo;

import br.com.renvivia.ggatlib.gglog.LogForwarder;
import br.com.renvivia.ggatlib.gglog.LogManager;
import br.com.renvivia.ggatlib.gglog.Logger;
import br.com.renvivia.ggatlib.gglog.LoggerConfig;

public class Demo implements LogForwarder
{
    Logger _log;
    LoggerConfig _config;

    public Demo()
    {
        _log = LogManager.getLogger();
        _config = null;

        // Registers this object with the logger. Its forward ignores every message, and its
        // setConfig only prints the configuration it receives.
        _log.addLogForwarder(this);
    }

    private static boolean testIt()
    {
        boolean status = true;

        Demo demo = new Demo();
        MyClass mc = new MyClass();

        demo._log.severe("A gabiroba sumiu !");
        demo._log.error("A gabiroba caiu !");
        demo._log.warning("A gabiroba vai cair !");
        demo._log.info("A gabiroba e amarela !");
        demo._log.debug("A gabiroba tem semente esta prestes a cair !");

        mc.say("One message");
        mc.say("Two messages");

        return status;
    }

    public static void main(String[] args)
    {
        Demo.testIt();
    }

    @Override
    public void forward(String message)
    {
    }

    @Override
    public void setConfig(LoggerConfig config)
    {
        System.out.print("Configuration forwarded to me: " + config + "\n");
    }
}
