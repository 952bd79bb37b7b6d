/*
 * Builds the " - in" or " - out" suffix shown for a log entry, or an empty string. Only BIOMETRIC
 * and MIFARE controllers in SINGLE mode get a suffix, and only when the log has control info. Each
 * model has its own set of log type IDs that always get none.
 */
package com.brivonix.gigautil.util;

import com.brivonix.gigautil.enumerator.ControllerModeEnum;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.enumerator.ControllerTypeEnum;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.LogMonitor;

public class LogTypeUtil {

    /**
     * logMonitor must not be null, though its controller may be.
     */
    public static String verifyInOrOut(LogMonitor logMonitor){
        return verifyInOrOut(logMonitor.getController(), logMonitor.getLog()); 
    }
    public static String verifyInOrOut(Controller controller, com.brivonix.gigautil.vo.Log log){
        // The model is compared with the enum's value, so a null controller, a null model or any
        // other model gives an empty string.
        if(controller != null && controller.getModel() != null && controller.getModel().equals(ControllerModelEnum.BIOMETRIC.getValue())) {
            // A null type ID throws NullPointerException on intValue. The listed IDs skip the
            // direction check.
            switch(log.getTypeId().intValue()) {
            case 15:
            case 114:
            case 119:
            case 121:
            case 500:
                return "";
            default:
                return inOrOut(controller, log);
            }
        } else if(controller != null && controller.getModel() != null && controller.getModel().equals(ControllerModelEnum.MIFARE.getValue())) {
            switch(log.getTypeId().intValue()) {
            case 15:
            case 72:
            case 77:
            case 79:
            case 500:
                return "";
            default:
                return inOrOut(controller, log);
            }
        }
        return "";
    }
    private static String inOrOut(Controller controller, com.brivonix.gigautil.vo.Log log){
        // getMode and getControllerType are called without a null check, so neither may be null
        // here.
        if(controller.getMode().equals(ControllerModeEnum.SINGLE.getValue())){
            if(controller.getControllerType().equals(ControllerTypeEnum.IN.getValue())){
                if(log.getLogControlInfo() != null){
                    // A true control origin keeps the controller's own direction, so an IN
                    // controller gives the in text.
                    if(log.getLogControlInfo().getControlOrigin()){
                        return new StringBuilder(" - ").append(BundleUtil.getString("ipass.simpledetails.controller.type.in")).toString();    
                    }else{
                        return new StringBuilder(" - ").append(BundleUtil.getString("ipass.simpledetails.controller.type.out")).toString();
                    } 
                }   
            }else if(controller.getControllerType().equals(ControllerTypeEnum.OUT.getValue())){
                if(log.getLogControlInfo() != null){
                    // On an OUT controller the result is reversed: a true origin gives the out
                    // text, and false gives the in text.
                    if(log.getLogControlInfo().getControlOrigin()){
                        return new StringBuilder(" - ").append(BundleUtil.getString("ipass.simpledetails.controller.type.out")).toString();    
                    }else{
                        return new StringBuilder(" - ").append(BundleUtil.getString("ipass.simpledetails.controller.type.in")).toString();
                    } 
                }   
            }
        
        }
        // Reached for any other mode, any other controller type, or a log without control info.
        return "";
        
    }

}
