package com.brivonix.gigautil.util;

import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Log;
import com.brivonix.gigautil.vo.LogControlInfo;

/**
 * The Class SigmaUtil.
 */
public class SigmaUtil {

	/** The Constant SYMBOLS. */
	private static final char[] SYMBOLS = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E',
		'F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T'};
	
	/**
	 * Gets the sigma id for vehicular gate.
	 * 
	 * @param controller the controller
	 * @param gateNumber the gate number
	 * @return the sigma id for vehicular gate
	 * @throws Exception the exception
	 */
	public static String getSigmaIDForVehicularGate(Controller controller, int gateNumber) throws Exception {
		
		//** case the controller is of type 'VEHICLE'
		if (controller.getModel().intValue() == ControllerModelEnum.VEHICLE.getValue().intValue() ){
			
			//** case the gate number is in range: 1-4
			if (gateNumber > 0 && gateNumber < 5){
				
				// Only gates 1 to 4 reach the formula, so each controller number owns four
				// consecutive IDs.
				return calcuteVehicularSigmaID(controller, gateNumber);
			//** case not in range
			} else{
				
				throw new Exception("Gate number is not in range: 1-4.");
			}
		//** case it is not of type 'VEHICLE'
		} else{
			
			throw new Exception(new StringBuilder("Controller must be of type ").append(ControllerModelEnum.VEHICLE.getLabel()).append(".").toString());

		}
		
	}
	
	/**
	 * Gets the sigma id for touch controller.
	 * 
	 * @param controller the controller
	 * @return the sigma id for touch controller
	 * @throws Exception the exception
	 */
	public static String getSigmaIDForTouchController(Controller controller) throws Exception{
		
		//** case the controller is of type 'BIOMETRIC'
		if (controller.getModel().intValue() == ControllerModelEnum.BIOMETRIC.getValue().intValue() ){
			
			return calculateControllerSigmaID(controller, false);
		//** case it is not of type 'BIOMETRIC'
		} else{
			
			throw new Exception(new StringBuilder("Controller must be of type ").append(ControllerModelEnum.BIOMETRIC.getLabel()).append(".").toString());
			
		}
		
	}
	
	/**
	 * Gets the sigma id for proximity controller.
	 * 
	 * @param controller the controller
	 * @param isReader the is reader
	 * @return the sigma id for proximity controller
	 * @throws Exception the exception
	 */
	public static String getSigmaIDForProximityController(Controller controller, boolean isReader) throws Exception{
		
		//** case the controller is of type 'MIFARE'
		if (controller.getModel().intValue() == ControllerModelEnum.MIFARE.getValue().intValue() ){
			
			return calculateControllerSigmaID(controller, isReader);
		//** case it is not of type 'MIFARE'
		} else{
			
			throw new Exception(new StringBuilder("Controller must be of type ").append(ControllerModelEnum.MIFARE.getLabel()).append(".").toString());
			
		}
		
	}
	
	/**
	 * Gets the sigma id for log event.
	 * 
	 * @param controller the controller
	 * @param log the log
	 * @return the sigma id for log event
	 */
	public static String getSigmaIDForLogEvent(Controller controller, Log log) {
		//Vehicle
		if (controller.getModel().intValue() == ControllerModelEnum.VEHICLE.getValue().intValue() ){
			// The lowest-numbered pressed button is the gate; with no button set, or no control
			// info, this is -1, and it is rejected.
			int doorNumber = getDoorNumber(log);
			if (doorNumber < 1) {
				throw new IllegalArgumentException("Gate number is not in range: 1-4.");
			}
			return calcuteVehicularSigmaID(controller, doorNumber);
			
		//touch and proximity
		} else {
			// a MIFARE event that did not originate at the controller is attributed to its reader
			boolean isReader = false;
			// Without control info the event goes to the controller itself, not its reader.
			if(log.getLogControlInfo() != null && controller.getModel().equals(ControllerModelEnum.MIFARE.getValue())){
				isReader = !log.getLogControlInfo().getControlOrigin();
			}
			return calculateControllerSigmaID(controller, isReader);
		}
	}

	/**
	 * Calcute vehicular sigma id.
	 * 
	 * @param controller the controller
	 * @param gateNumber the gate number
	 * @return the string
	 */
	private static String calcuteVehicularSigmaID(Controller controller, int gateNumber) {
		
		return convertBase(calculate(controller.getNumberController().intValue(), gateNumber));
	}
	
	/**
	 * Calculate controller sigma id.
	 * 
	 * @param controller the controller
	 * @param isReader the is reader
	 * @return the string
	 */
	private static String calculateControllerSigmaID(Controller controller, boolean isReader) {
		
		// Controllers take the gate 1 slot, 4n - 3, and a reader the next, 4n - 2: controller 2
		// gives 5, or 6 for its reader.
		int sigmaID = calculate(controller.getNumberController().intValue(), 1);
		
		if (isReader) {
			sigmaID++;
		}
		
		return convertBase(sigmaID);
	}

	/**
	 * Calculate.
	 * 
	 * @param numberController the number controller
	 * @param gateNumber the gate number
	 * @return the int
	 */
	private static int calculate(int numberController, int gateNumber) {
		
		// Controller 3, gate 2 gives 12 - 2 = 10, shown as "000A"; controller 1, gate 1 gives 1.
		return (numberController * 4) - (4 - gateNumber);
	}
	
	/**
	 * Gets the door number.
	 * 
	 * @param log the log
	 * @return the door number
	 */
	private static int getDoorNumber(Log log) {
		
		// Stays -1 when the log has no control info or no button flag is set; button 1 wins when
		// several are set.
		int doorNumber = -1;
		
		LogControlInfo logControlInfo = log.getLogControlInfo();
		
		if (logControlInfo == null) {
			return doorNumber;
		}
		if (logControlInfo.getButton1()) {
			doorNumber = 1;
		} else if (logControlInfo.getButton2()) {
			doorNumber = 2;
		} else if (logControlInfo.getButton3()) {
			doorNumber = 3;
		} else if (logControlInfo.getButton4()) {
			doorNumber = 4;
		}
		
		return doorNumber;

	}
	
	/**
	 * Convert base.
	 * 
	 * @param sigmaID the sigma id
	 * @return the string
	 */
	private static String convertBase(int sigmaID) {
		
		// Base 30, digits 0-9 then A-T. Zero gives "0000"; a negative ID makes the symbol lookup
		// throw.
		return padLeft(convert(sigmaID, SYMBOLS.length, 0, ""));
	}
	
	/**
	 * Convert.
	 * 
	 * @param number the number
	 * @param base the base
	 * @param position the position
	 * @param result the result
	 * @return the string
	 */
	private static String convert(int number, int base, int position, String result) {

		// Each step takes the digit at this position and removes it before the next, higher one:
		// 31 gives "1", then "11".
		if (number < Math.pow(base, position + 1)){
			return SYMBOLS[number / (int) Math.pow(base, position)] + result;
		}
		
		int remainder = number % (int) Math.pow(base, position + 1);
		
		return convert(number - remainder, base, (position + 1), SYMBOLS[(remainder / (int) Math.pow(base, position))  ] + result);
	}
	
	/**
	 * Pad left.
	 * 
	 * @param s the s
	 * @return the string
	 */
	public static String padLeft(String s) {
		String padding = "0000";
		// Shorter results are zero-filled; a fifth symbol, from IDs of 810000 (30^4) up, makes
		// substring throw.
		return padding.substring(s.length()) + s;
	}
	
}
