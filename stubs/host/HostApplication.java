package host;

import android.app.Application;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * Stand-in for the phone under Robolectric: the application of every run, which registers the
 * stand-in contacts provider that a phone has as a system app.
 */
public class HostApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
	}
}
