/*
 * Checks the launcher list under Robolectric. It stores notes for contact ids "1" and "3", starts
 * ContactListScreen, and reads row texts through the adapter. Its static helpers are shared with
 * NotesScreensTest.
 */
package com.dravilix.contactnotes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilix.contactnotes.db.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactListScreenTest {

	static ListView contactList(ContactListScreen screen) {
		// ContactListScreen sets a ListView as its whole content view, so it is the only child of
		// android.R.id.content.
		return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsEachContactWithItsNoteCount() {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		db.addNotes("1", "call back");
		db.addNotes("1", "owes 20");
		db.addNotes("3", "birthday");

		ListView list = contactList(Robolectric.setupActivity(ContactListScreen.class));

		// Three rows come from the contacts provider. The counts tie row 0 to id "1" (two notes)
		// and row 2 to id "3" (one note), while row 1 has none.
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Alice Moreau", text(first, R.id.name_textview));
		assertEquals("555-1234", text(first, R.id.number_textview));
		assertEquals("Notes: 2", text(first, R.id.textViewCount));
		assertEquals("Notes: 0", text(list.getAdapter().getView(1, null, list), R.id.textViewCount));
		assertEquals("Notes: 1", text(list.getAdapter().getView(2, null, list), R.id.textViewCount));
	}
}
