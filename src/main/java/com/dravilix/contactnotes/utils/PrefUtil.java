package com.dravilix.contactnotes.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravilix.contactnotes.R;

/**
 * Values here live in a private file named after the app_name string, apart from the default
 * preferences.
 */
public class PrefUtil {

    // ** Returns whether the main service is in running state.
    public static boolean isServiceRunningState(Context context) {
	// If it is the first time service start. Then Returns true.

	return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("servicestate", true);
    }

    // ** Sets the main service state.
    public static void setServiceRunningState(Context context, boolean state) {
	// commit() writes synchronously, so the state is stored before this returns.
	context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("servicestate", state).commit();
    }

    // ** Get the shared preference.
    public static SharedPreferences getAppPreference(Context context) {
	return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    // ** Save the CallerNameTitle
    public static void setCallerNameTitle(Context context, String key, String strCallerName) {
	SharedPreferences pref = getAppPreference(context);
	SharedPreferences.Editor edit = pref.edit();
	edit.putString(key, strCallerName);
	edit.commit();
    }

    // ** Get the CallerNameTitle
    public static String getCallerNameTitle(Context context, String key, String strCallerName) {
	SharedPreferences pref = getAppPreference(context);
	// strCallerName is the value returned when the key is absent.
	return pref.getString(key, strCallerName);
    }
}
