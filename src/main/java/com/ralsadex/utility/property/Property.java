/*
 * Declares a string key-value property store: read with a default, write, remove, reset, plus
 * on/off and true/false value strings.
 */
package com.ralsadex.utility.property;

public interface Property {

	String get(String key,String defVal);
	
	boolean set(String key, String val);
	
	boolean remove(String prop);

	boolean reset();
	
	
	static final String VALUE_ON = "on";
    static final String VALUE_OFF = "off";
    static final String VALUE_TURE = "true";
    static final String VALUE_FALSE = "false";
    
}
