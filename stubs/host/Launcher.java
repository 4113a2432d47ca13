package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilix.contactnotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the phone's launcher, the app's start here (not a test): asks the package manager
 * for the launch intent, starts that activity under Robolectric with the stand-in contacts and
 * prints what the screen shows. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> screenClass = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(screenClass, launch).setup().get();
		System.out.println(screen.getTitle());
		ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			System.out.println(text(row, R.id.name_textview) + "  " + text(row, R.id.number_textview)
					+ "  " + text(row, R.id.textViewCount));
		}
	}

	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}
}
