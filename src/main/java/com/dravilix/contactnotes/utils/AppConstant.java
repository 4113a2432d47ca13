/*
 * Holds the preference key under which the dialed outgoing number is saved, plus other shared
 * labels.
 */
package com.dravilix.contactnotes.utils;

public class AppConstant {
	
	public static String PREF_OUTGOING_NUMBER = "caller_Name";
	public static String PREF_INCOMING_CALL_TYPE = "call_type";
	public static String OUT_GOING = "out_going";
	public static String CALLER_NAME = "caller";

}
