package br.com.renvivia.ggatlib.ggsnmp;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TreeEvent;
import org.snmp4j.util.TreeUtils;


/**
 * Connects to an SNMP agent and reads values from it
 *
 */
public class SnmpAgent implements Closeable{
	
	/**
	 * Shared by every instance; each GET and GETBULK request takes the next value, starting at 0.
	 */
	private static int requestId = 0;
	
    /**
     * {@linkplain String} with the community
     */
    protected String _community = null;
    
    /**
     * SNMP version
     */
    protected Integer _version = null;
    
    /**
     * {@linkplain Address} of the agent
     */
    protected Address _address = null;
    
    /**
     * Port number of the SNMP agent
     */
    protected Integer _port = null;
    
    /**
     * The max repetitions
     */
    protected int maxRepetitions = 50;
    
    /**
     * The max size response PDU size
     */
    protected int maxSizeResponsePDU = 65535;
	
    /**
     * Default UDP transport mapping
     */
    protected DefaultUdpTransportMapping _transport = null;
    
    /**
     * {@linkplain Snmp} object to send data through
     */
    protected Snmp _snmp = null;
    
    /**
     * Target of the Snmp (uses {@linkplain CommunityTarget}). See {@link #initAgent()}
     */
    protected CommunityTarget _target = null;
    
    public  static void printVariables(Vector<? extends VariableBinding>variables){
        for ( VariableBinding next : variables ) {
            System.out.println(next);
        }
    	
    	
    }
    
    /**
     * Construct the SNMP agent
     * @param protocol the protocol, current only udp protocol is supported
     * @param comunity the community to read
     * @param version the version of the snmp agent
     * @param host the IP host to connect to (IP address)
     * @param port the port the SNMP agent is running on
     */
    public SnmpAgent(String protocol, String comunity, Integer version, String host, Integer port) {
        this._community = comunity;
        this._version = version;
        // snmp4j address syntax is protocol:host/port, so "udp", "agent", 161 gives
        // "udp:agent/161".
        this._address = GenericAddress.parse(String.format("%s:%s/%d", protocol, host, port));
        this._port = port;
        // Each instance creates its own UDP transport and target here, before any request can be
        // sent.
        if (!initAgent()) {
            throw new IllegalStateException("Could not initialize the SNMP transport for " + this._address);
        }
    }
    
    /**
     * Initialize the Agent, and establish the connection
     * @return <code>true</code> if the connection was established, </br>
     * <code>false</code> otherwise
     */
    protected boolean initAgent(){
    	boolean retVal = true;
    	
        try {
            // Create Transport 
            this._transport = new DefaultUdpTransportMapping();
            //Create Snmp Object
            this._snmp = new Snmp(_transport);
            // The transport must be listening before requests go out, or responses arriving on it
            // are not delivered to _snmp.
            this._transport.listen();
            
            //Create community target
            this._target = new CommunityTarget();
            this._target.setCommunity(new OctetString(_community));
            
            //Create UDP target

            this._target.setAddress(_address);
            // Up to 3 retries of 3000 ms each, so an unanswered request blocks about 4 x 3 s = 12
            // s before returning no response.
            this._target.setRetries(3);
            this._target.setTimeout(3000);
            // Passed to snmp4j unchanged, so it must be one of snmp4j's SNMP version codes;
            // GETBULK exists only from SNMPv2c on.
            this._target.setVersion(_version);
            // Read only here, so calling setMaxSizeResponsePDU after construction does not change
            // this target.
            this._target.setMaxSizeRequestPDU(maxSizeResponsePDU);        	
        } catch (IOException ex) {
            ex.printStackTrace();
            
            // Failure is reported only through this return value; the stack trace goes to stderr.
            retVal = false;
        }
    	
    	return retVal;
    }
    
    /**
     * Get the value of the <code>oid</code> and return its {@linkplain Variable} counterpart.<br/>
     * 
     * <p><b>NOTE</b> Use the {@linkplain org.snmp4j.smi.Variable#toString()} method to show the value of the variable</p>
     * 
     * @param oid the OID to obtain the value from
     * @return a {@linkplain Variable} object
     * @throws IOException
     */
    public Variable getValue(String oid) throws IOException {

    	Variable retVal = null;

        PDU pdu = new PDU();
        OID theOID = new OID(oid);
        pdu.add(new VariableBinding(theOID));
        pdu.setType(PDU.GET); 
        pdu.setRequestID(new Integer32(requestId++));
    	    	
        // Blocks until a response arrives or all retries time out.
        ResponseEvent response = this._snmp.get(pdu, this._target);
        
        // null if no answer or error occurred
        if(response != null){
        	// getResponse is null when every attempt timed out.
        	PDU responsePDU = response.getResponse();
        	
            if(responsePDU != null){
                	// Any error status, or a response without a binding for theOID, leaves the
                	// result null.
                	if(responsePDU.getErrorStatus() == PDU.noError){
                		 	retVal = responsePDU.getVariable(theOID);
                	}
            }
        }
        
    	return retVal;
    }

    /**
     * Get the bulk content from the <code>oid</code> as a {@linkplain Vector} of {@linkplain VariableBinding}
     * @param oid the OID to get bulk from
     * @return a {@linkplain Vector} of {@linkplain VariableBinding}
     * @throws IOException
     */
    public Vector<? extends VariableBinding> getBulk( String oid ) throws IOException {

        PDU pdu = new PDU();	
        
        OID theOID = new OID(oid);
        
        pdu.add(new VariableBinding(theOID));
        // One round trip returns up to maxRepetitions successors of oid; GETBULK does not stop at
        // the end of oid's subtree, so later bindings may lie outside it.
        pdu.setType(PDU.GETBULK);
        pdu.setRequestID(new Integer32(requestId++));
        pdu.setMaxRepetitions(this.maxRepetitions);
        //Nonrepeaters = 0 ensure that all leaf nodes and sequence elements
        //in the field of action are included in the answer.
        pdu.setNonRepeaters(0);

        ResponseEvent response = this._snmp.send(pdu, this._target);
                
        Vector<? extends VariableBinding> retVal = null;
        
        if(response != null){
        	PDU responsePDU = response.getResponse();
        	
            if(responsePDU != null){
                int errorStatus = responsePDU.getErrorStatus();
                if(errorStatus == PDU.noError){
                	retVal = responsePDU.getVariableBindings();
                } else {
                    // Error text goes to stdout and null is returned, the same result as a
                    // timeout.
                    System.out.println("Error:" + responsePDU.getErrorStatusText());
                }
            }
        }
        
    	return retVal;
    }
    
    /**
     * Get the {@linkplain Vector} of {@linkplain VariableBinding} objects of that has the subtree <code>oid</code><br/>
     * NOTE: Some SNMP agents do not support bulk data, in that case please use the {@linkplain SnmpAgent#walk(String)} method
     * @param oid the OID of the subtree to get the objects from
     * @return a {@linkplain Vector} containing the objects as {@linkplain VariableBinding}
     * @throws IOException
     */
    public Vector<? extends VariableBinding> getSubtree( String oid ) throws IOException {
    	

    	Vector<VariableBinding> retVal = null;
    	
    	OID theOID = new OID( oid );

        TreeUtils treeUtils = new TreeUtils(this._snmp, new DefaultPDUFactory());
        treeUtils.setMaxRepetitions(this.maxRepetitions);
        
        // TreeUtils sends as many requests as needed and stops once returned OIDs leave theOID's
        // subtree.
        List<TreeEvent> events = treeUtils.getSubtree( this._target, theOID );
        
        if(events != null && events.size() >= 0){
        	retVal = new Vector<VariableBinding>();
        	for(TreeEvent event : events){
        		// Events marked as errors are skipped, so a partial result is returned with no
        		// indication of the failure.
        		if(event != null && !(event.isError())){
        			VariableBinding[] varBindings = event.getVariableBindings();
        			for(VariableBinding next : varBindings){
	        			retVal.add(next);
        			}
        		}
        	}
        }
        
    	return retVal;
    }
    
    /**
     * Implements the <code>SNMP walk</code>, in case the agent does not support bulk data
     * @param oid the OID to get the information from
     * @return a {@linkplain Vector} containing the objects as {@linkplain VariableBinding}
     * @throws IOException
     */
    public Vector<? extends VariableBinding> walk(String oid) throws IOException {
    	Vector<VariableBinding> retVal = null;

    	
    	// TreeUtils.walk accepts several root OIDs; only one is used here.
    	OID [] theOID = new OID[1];
		theOID[0] = new OID(oid);
		
		TreeUtils tree = new TreeUtils(_snmp, new DefaultPDUFactory());
		tree.setMaxRepetitions(this.maxRepetitions);
		
		List<TreeEvent> events = tree.walk(this._target, theOID);
		
        if(events != null && events.size() >= 0){
        	retVal = new Vector<VariableBinding>();
        	for(TreeEvent event : events){
        		if(event != null && !(event.isError())){
        			VariableBinding[] varBindings = event.getVariableBindings();
        			for(VariableBinding next : varBindings){
	        			retVal.add(next);
        			}
        		}
        	}
        }
    	
    	return retVal;
    }

    /**
     * Return the maximum repetitions
     * @return the maxRepetitions
     */
    public final int getMaxRepetitions() {
        return this.maxRepetitions;
    }

    /**
     * Set the maximum repetitions
     * @param maxRepetitions the maxRepetitions to set
     */
    public final void setMaxRepetitions(int maxRepetitions) {
        // Applies to the next getBulk, getSubtree or walk call.
        this.maxRepetitions = maxRepetitions;
    }

    /**
     * Return the maximum size of the PDU response 
     * @return the maxSizeResponsePDU
     */
    public final int getMaxSizeResponsePDU() {
        return this.maxSizeResponsePDU;
    }

    /**
     * Set the maximum size of the PDU response
     * @param maxSizeResponsePDU the maxSizeResponsePDU to set
     */
    public final void setMaxSizeResponsePDU(int maxSizeResponsePDU) {
        // Has no effect after construction, because initAgent copies the value into the target
        // only once.
        this.maxSizeResponsePDU = maxSizeResponsePDU;
    }

    /**
     * Get the community
     * @return the community
     */
    public final String getCommunity() {
        return _community;
    }

    /**
     * Get the {@linkplain Address} of the agent
     * @return the address
     */
    public final Address getAddress() {
        return _address;
    }

    /**
     * Get the port of the agent
     * @return the port
     */
    public final Integer getPort() {
        return _port;
    }

    /**
     * Closes the session and its UDP transport, ending its listening thread
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
    	this._snmp.close();
    }

    @Override
    protected void finalize() throws Throwable {
    	// Runs only if the garbage collector finalizes this object; closing the session also
    	// closes its transport.
    	this._snmp.close();
    	super.finalize();
    }
}
