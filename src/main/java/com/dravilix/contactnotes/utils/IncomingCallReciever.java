/*
 * Watches phone call state so that ContactNotesService runs for the length of each call, with the
 * call's number passed as the "Number" extra. The first broadcast registers one listener, kept in
 * a static field. Ringing records the incoming number in static state. Going off-hook starts the
 * service with that number, or with the number OutGoingcall saved if none was recorded. Idle stops
 * the service and clears both numbers.
 */
package com.dravilix.contactnotes.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dravilix.contactnotes.services.ContactNotesService;

public class IncomingCallReciever extends BroadcastReceiver {

	Context mcontext;
	public boolean mServiceOn;
	Intent intent;
	static String inComingNumber = null;

	static MyPhoneStateListener phoneListener;

	@Override
	public void onReceive(Context context, Intent intent) {

		mcontext = context;

		try {
			TelephonyManager tmgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The null check registers at most one listener per process; that listener keeps using
			// the context of the receiver that created it.
			if (phoneListener == null) {
				phoneListener = new MyPhoneStateListener(mcontext);
				tmgr.listen(phoneListener,
						PhoneStateListener.LISTEN_CALL_STATE);
			}
		} catch (Exception e) {
		}

	}

	private class MyPhoneStateListener extends PhoneStateListener {

		public MyPhoneStateListener(Context context) {
			mcontext = context;
		}

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			intent = new Intent(mcontext,
					ContactNotesService.class);

			switch (state) {

			case TelephonyManager.CALL_STATE_RINGING:

				inComingNumber = incomingNumber;
				break;

			case TelephonyManager.CALL_STATE_OFFHOOK: {

				// No ringing number recorded, so this is an outgoing call
				if (inComingNumber == null) {
					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(mcontext);
					// Falls back to "0000" when no dialed number was saved before the line went
					// off-hook.
					String outGoingNumber = pref.getString(
							AppConstant.PREF_OUTGOING_NUMBER, "0000");

					intent.putExtra("Number", outGoingNumber);
					mcontext.startService(intent);
				} else {

					intent.putExtra("Number", inComingNumber);
					mcontext.startService(intent);
				}

				break;
			}
			case TelephonyManager.CALL_STATE_IDLE:

				if (intent != null) {
					mcontext.stopService(intent);

				}

				inComingNumber = null;

				SharedPreferences pref = PreferenceManager
						.getDefaultSharedPreferences(mcontext);

				SharedPreferences.Editor edit = pref.edit();
				// With the key cleared, a later outgoing call that gets no newly saved number uses
				// "0000" instead of this call's number.
				edit.remove(AppConstant.PREF_OUTGOING_NUMBER);
				edit.commit();

				break;
			}
		}
	}
}
