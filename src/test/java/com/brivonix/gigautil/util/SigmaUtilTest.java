/*
 * Checks that SigmaUtil.getSigmaIDForLogEvent throws IllegalArgumentException for a VEHICLE
 * controller numbered 1 given a new, empty Log.
 */
package com.brivonix.gigautil.util;

import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Log;

import org.junit.Test;

/**
 * Sigma IDs of log events.
 */
public class SigmaUtilTest {

	@Test(expected = IllegalArgumentException.class)
	public void vehicleLogWithoutControlInfoHasNoGate() {
		Controller controller = new Controller();
		controller.setModel(ControllerModelEnum.VEHICLE.getValue());
		controller.setNumberController(1);
		SigmaUtil.getSigmaIDForLogEvent(controller, new Log());
	}
}
