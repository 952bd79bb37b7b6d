/*
 * Contract for a command that exposes a text payload and a list of numeric destinations.
 */
package com.brivonix.gigautil.interfaces;

import java.util.ArrayList;

public interface ControllersCommandInterface {

	public String getPayload();

	public ArrayList<Number> getDestinations();

}
