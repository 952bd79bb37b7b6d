/*
 * Stand-in for the SNMP agent (a network bridge) that the 006 ggsnmp demo queries.
 */
package stubs.snmp;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * An SNMP v1/v2c agent on snmp4j that serves the objects it is given (OID to Integer or text) for one
 * community: GET, GETNEXT and GETBULK in OID order, as the ggsnmp SnmpAgent's get and walk use them.
 *
 * Run: java -cp ... stubs.snmp.SnmpStandInAgent &lt;address&gt; &lt;port&gt; &lt;community&gt; &lt;oid&gt;=&lt;value&gt; ...
 * where a value is "i:&lt;number&gt;" (Integer32) or "s:&lt;text&gt;" (OctetString).
 */
public class SnmpStandInAgent implements CommandResponder {

	private final TreeMap<OID, Variable> objects = new TreeMap<OID, Variable>();
	private final OctetString community;
	private final Snmp snmp;

	public SnmpStandInAgent(String address, int port, String community) throws IOException {
		this.community = new OctetString(community);
		snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(address + "/" + port)));
		snmp.addCommandResponder(this);
	}

	/** Adds an object from "oid=i:number" or "oid=s:text". */
	public void put(String assignment) {
		int eq = assignment.indexOf('=');
		String oid = assignment.substring(0, eq).trim();
		String value = assignment.substring(eq + 1).trim();
		Variable variable;
		if (value.startsWith("i:"))
			variable = new Integer32(Integer.parseInt(value.substring(2)));
		else if (value.startsWith("s:"))
			variable = new OctetString(value.substring(2));
		else
			throw new IllegalArgumentException("value must start with i: or s: -> " + assignment);
		objects.put(new OID(oid.startsWith(".") ? oid.substring(1) : oid), variable);
	}

	public void start() throws IOException {
		snmp.listen();
	}

	public void stop() throws IOException {
		snmp.close();
	}

	@Override
	public void processPdu(CommandResponderEvent event) {
		PDU request = event.getPDU();
		if (request == null || !community.equals(new OctetString(event.getSecurityName())))
			return; // a wrong community gets no answer, as with a real agent
		boolean v1 = event.getMessageProcessingModel() == org.snmp4j.mp.MessageProcessingModel.MPv1;
		PDU response = (PDU) request.clone();
		response.setType(PDU.RESPONSE);
		response.setErrorStatus(PDU.noError);
		response.setErrorIndex(0);
		switch (request.getType()) {
			case PDU.GET:
			case PDU.GETNEXT:
				for (int i = 0; i < response.size(); i++) {
					VariableBinding vb = response.get(i);
					Map.Entry<OID, Variable> found = request.getType() == PDU.GET ? exact(vb.getOid()) : objects.higherEntry(vb.getOid());
					if (found != null) {
						vb.setOid(found.getKey());
						vb.setVariable(found.getValue());
					} else if (v1) {
						response.setErrorStatus(PDU.noSuchName);
						response.setErrorIndex(i + 1);
						break;
					} else {
						// A missing object always gets noSuchObject in this stub, while a real v2c
						// agent answers noSuchInstance when the object type exists but that
						// instance does not.
						vb.setVariable(request.getType() == PDU.GET ? Null.noSuchObject : Null.endOfMibView);
					}
				}
				break;
			case PDU.GETBULK:
				response.clear(); // this also resets the request id, which the answer must keep
				response.setRequestID(request.getRequestID());
				int nonRepeaters = Math.max(0, Math.min(request.getNonRepeaters(), request.size()));
				for (int i = 0; i < nonRepeaters; i++)
					response.add(next(request.get(i).getOid()));
				// A max-repetitions of zero still yields one round here, while a real agent then
				// returns no bindings for the repeating variables.
				for (int r = 0; r < Math.max(1, request.getMaxRepetitions()); r++) {
					// The bulk answer is never cut down to the largest response size the request
					// allows, as a real agent's answer would be.
					for (int i = nonRepeaters; i < request.size(); i++) {
						OID from = r == 0 ? request.get(i).getOid() : response.get(response.size() - (request.size() - nonRepeaters)).getOid();
						response.add(next(from));
					}
				}
				break;
			default:
				response.setErrorStatus(PDU.genErr);
		}
		try {
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
					event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
					event.getStateReference(), new StatusInformation());
			event.setProcessed(true);
		} catch (MessageException ex) {
			System.err.println("SNMP stand-in: could not answer: " + ex.getMessage());
		}
	}

	private Map.Entry<OID, Variable> exact(OID oid) {
		Variable value = objects.get(oid);
		return value == null ? null : new java.util.AbstractMap.SimpleEntry<OID, Variable>(oid, value);
	}

	private VariableBinding next(OID oid) {
		Map.Entry<OID, Variable> found = objects.higherEntry(oid);
		return found != null ? new VariableBinding(found.getKey(), found.getValue()) : new VariableBinding(oid, Null.endOfMibView);
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("Usage: SnmpStandInAgent <address> <port> <community> <oid>=i:<number>|s:<text> ...");
			System.exit(1);
		}
		SnmpStandInAgent agent = new SnmpStandInAgent(args[0], Integer.parseInt(args[1]), args[2]);
		for (int i = 3; i < args.length; i++)
			agent.put(args[i]);
		agent.start();
		System.out.println("SNMP stand-in agent on udp:" + args[0] + "/" + args[1] + " serving " + agent.objects.size() + " objects");
		Thread.currentThread().join();
	}
}
