package br.com.renvivia.ggatlib.ggsnmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.net.DatagramSocket;
import java.util.Vector;

import org.junit.Test;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.VariableBinding;

import stubs.snmp.SnmpStandInAgent;

public class SnmpAgentTest {

	private static final String PORTS = ".1.3.6.1.2.1.17.1.2.0";
	private static final String FDB_PORT = ".1.3.6.1.2.1.17.4.3.1.2";

	/**
	 * Joins the bindings as "oid=value" pairs separated by spaces, so a whole result is compared
	 * as one string. The expected strings carry no leading dot, unlike the constants.
	 */
	private static String text(Vector<? extends VariableBinding> bindings) {
		StringBuilder sb = new StringBuilder();
		for (VariableBinding vb : bindings)
			sb.append(vb.getOid()).append('=').append(vb.getVariable()).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void getAndWalkTheBridgeTable() throws Exception {
		int port;
		try (DatagramSocket s = new DatagramSocket(0)) {
			port = s.getLocalPort();
		}
		SnmpStandInAgent bridge = new SnmpStandInAgent("127.0.0.1", port, "public");
		bridge.put(PORTS + "=i:8");
		bridge.put(FDB_PORT + ".0.18.49.170.187.204=i:3");
		bridge.put(FDB_PORT + ".0.18.49.170.187.205=i:5");
		// This entry lies under a sibling column, outside FDB_PORT, so the subtree results must
		// leave it out.
		bridge.put(".1.3.6.1.2.1.17.4.3.1.3.0.18.49.170.187.204=i:3");
		bridge.start();
		try {
			String expected = "1.3.6.1.2.1.17.4.3.1.2.0.18.49.170.187.204=3 1.3.6.1.2.1.17.4.3.1.2.0.18.49.170.187.205=5";

			SnmpAgent v1 = new SnmpAgent("udp", "public", SnmpConstants.version1, "127.0.0.1", port);
			assertEquals("8", v1.getValue(PORTS).toString());
			assertEquals(expected, text(v1.getSubtree(FDB_PORT)));
			// No value was put under this OID, so the get returns null.
			assertNull(v1.getValue(".1.3.6.1.2.1.17.1.3.0"));
			v1.close();

			SnmpAgent v2c = new SnmpAgent("udp", "public", SnmpConstants.version2c, "127.0.0.1", port);
			assertEquals(expected, text(v2c.getSubtree(FDB_PORT)));
			assertEquals(expected, text(v2c.walk(FDB_PORT)));
			v2c.close();
		} finally {
			bridge.stop();
		}
	}

	@Test
	public void closeReleasesTheUdpSocketAndItsThread() throws Exception {
		// 161 is only the remote target; the agent's own transport listens on a port the system
		// picks.
		SnmpAgent agent = new SnmpAgent("udp", "public", SnmpConstants.version2c, "127.0.0.1", 161);
		int local = agent._transport.getListenAddress().getPort();
		agent.close();
		// After close the transport must no longer be listening.
		assertFalse(agent._transport.isListening());
		// The agent's port is free again.
		new DatagramSocket(local).close();
	}
}
