/*
 * Reads user types and the visit type from the "type-user" resource bundle; getTypes splits the
 * "type" entry on semicolons and caches the list in a static field.
 */
package com.brivonix.gigautil.util;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class TypeUserUtil {

    private static ResourceBundle _usersBundle = ResourceBundle.getBundle("type-user");
    private static List<String> types = null;

    public static List<String> getTypes() {
        // An empty list counts as not loaded, so an empty "type" entry is read again on every
        // call.
        if(types == null || types.size() == 0){
            String values;
            types = new ArrayList<String>();
            values = _usersBundle.getString("type");
            if(values != null && !values.isEmpty()){
                String[] val = values.split(";");
                if (val != null) {
                    for (String str : val) {
                        types.add(str);
                    }
                }
            }
        }
        return types;
    }
    
    public static String getVisitType() {
		return _usersBundle.getString("visit");
	}
}
