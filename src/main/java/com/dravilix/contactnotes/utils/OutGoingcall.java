/*
 * Saves each dialed number into default preferences, where the call-state listener reads it once
 * the line goes off-hook.
 */
package com.dravilix.contactnotes.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class OutGoingcall extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		String resultData = getResultData();
		// Null result data means an earlier receiver cancelled the call, so nothing is saved.
		if (resultData != null) {

			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);

			String phoneNumber = intent
					.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(AppConstant.PREF_OUTGOING_NUMBER, phoneNumber);
			editor.commit();

		}

	}

}
