package br.com.renvivia.ggatlib.ggsnmp.demo;

import br.com.renvivia.ggatlib.ggsnmp.SnmpAgent;

import java.io.IOException;

import org.snmp4j.mp.SnmpConstants;

public class Demo {
    public static void testIt(){
        
        // Passes 0 as the snmp4j version code; the agent is built and its transport opened before
        // any request is made.
        // The agent's address and port can be set with -Dggsnmp.host=... and -Dggsnmp.port=...
        try (SnmpAgent agent = new SnmpAgent("udp","public", SnmpConstants.version1, System.getProperty("ggsnmp.host", "192.168.1.252"), Integer.getInteger("ggsnmp.port", 161))) {
            String oidNumberOfPorts = ".1.3.6.1.2.1.17.1.2.0";
            // A timeout or error status makes getValue return null, printed here as "null".
            System.out.println("oid["+oidNumberOfPorts+"] = "+ agent.getValue(oidNumberOfPorts));
            
            String oidMacAddresses = ".1.3.6.1.2.1.17.4.3.1.2"; 
            SnmpAgent.printVariables(agent.getSubtree(oidMacAddresses));
        } catch (IOException ex) {
            ex.printStackTrace();   
        }
                
    }    
    public static void main(String[] args) {
        testIt();        
    }
}
