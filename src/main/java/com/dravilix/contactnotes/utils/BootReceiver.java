package com.dravilix.contactnotes.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravilix.contactnotes.services.ContactNotesService;

/**
 * Restarts the service after boot unless it was recorded as stopped; an unset state counts as
 * running.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

	/*
	 * Starts the main service. Make sure the service is started only when it
	 * is actually necessary.
	 */
	if (PrefUtil.isServiceRunningState(context)) {
	    Intent serviceIntent = new Intent(context, ContactNotesService.class);
	    context.startService(serviceIntent);
	}
    }
}
