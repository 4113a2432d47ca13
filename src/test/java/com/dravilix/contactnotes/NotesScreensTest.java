/*
 * Drives the note screens end to end under Robolectric. Each test seeds notes in the app database,
 * reaches EditNoteListActivity by tapping the first row of ContactListScreen, and follows each
 * started activity by reading the next started intent and building that activity from it.
 * Assertions compare what the note list shows with what the database holds for contact id "1".
 * Screens hand over by starting one another, so openNext must be called once per start, in the
 * order the starts happen.
 */
package com.dravilix.contactnotes;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dravilix.contactnotes.bean.ContactDetails;
import com.dravilix.contactnotes.db.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Uses the same application context as the screens, so notes added here are the ones they
	 * read.
	 */
	private final DatabaseHandler db = new DatabaseHandler(app);

	/**
	 * Takes the oldest unread started intent and checks that it targets the expected class. It
	 * then runs the activity through setup with that intent so the extras arrive.
	 */
	private <T extends Activity> T openNext(Class<T> screen) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps Alice's row (contact id 1) in the launcher screen and opens what it starts. */
	private EditNoteListActivity openAlicesNotes() {
		// Row 0 is the contact whose counts follow id "1". The click goes through onItemClick,
		// which starts the notes screen.
		shadowOf(ContactListScreenTest.contactList(Robolectric.setupActivity(ContactListScreen.class)))
				.performItemClick(0);
		return openNext(EditNoteListActivity.class);
	}

	private static ListView noteList(EditNoteListActivity screen) {
		return (ListView) screen.findViewById(R.id.previous_noteedit_listView);
	}

	private static List<String> descriptions(List<ContactDetails> notes) {
		List<String> texts = new ArrayList<String>();
		for (ContactDetails note : notes) {
			texts.add(note.getDescription());
		}
		return texts;
	}

	/**
	 * Reads adapter items rather than row views, so the result reflects the current filtered
	 * content without laying out rows.
	 */
	private static List<String> shown(EditNoteListActivity screen) {
		ListView list = noteList(screen);
		List<ContactDetails> notes = new ArrayList<ContactDetails>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			notes.add((ContactDetails) list.getAdapter().getItem(i));
		}
		return descriptions(notes);
	}

	/**
	 * Reads the database directly to confirm that screen actions were persisted.
	 */
	private List<String> stored() {
		return descriptions(db.getContactNotes("1"));
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Calls the long-click listener directly with a null view and asserts the delete prompt before
	 * pressing the button. The looper is then idled so work posted by the click runs before the
	 * caller asserts.
	 */
	private static void longPressAndAnswer(EditNoteListActivity screen, int position, int button) {
		ListView list = noteList(screen);
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to delete?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first walk of the view tree that returns the first SearchView found, or null.
	 */
	private static SearchView searchView(View view) {
		if (view instanceof SearchView) {
			return (SearchView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				SearchView found = searchView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void tappingAContactOpensItsNotesUnderItsName() {
		db.addNotes("1", "call back");
		// A note under id "2" must not appear on the id "1" screen.
		db.addNotes("2", "not Alice's");
		EditNoteListActivity notes = openAlicesNotes();
		assertEquals("Alice Moreau", notes.getTitle().toString());
		assertEquals(asList("call back"), shown(notes));
	}

	@Test
	public void aContactWithoutNotesGetsTheNoNotesToast() {
		openAlicesNotes();
		assertEquals("No notes found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void createSavesTheNoteAndReopensTheList() {
		db.addNotes("1", "call back");
		// The save step reopens the list, and the new note follows the existing one.
		shadowOf(openAlicesNotes()).clickMenuItem(R.id.action_createNote);
		CreateNotesActivity create = openNext(CreateNotesActivity.class);
		type(create, R.id.createText, "owes 20");
		shadowOf(create).clickMenuItem(R.id.action_saveUpdateNote);
		assertEquals(asList("call back", "owes 20"), shown(openNext(EditNoteListActivity.class)));
	}

	@Test
	public void createWithEmptyTextCancelOrBackStoresNothing() {
		shadowOf(openAlicesNotes()).clickMenuItem(R.id.action_createNote);
		CreateNotesActivity create = openNext(CreateNotesActivity.class);
		// An empty save shows a toast and keeps the screen open. Cancel and back each reopen the
		// list without storing the draft.
		shadowOf(create).clickMenuItem(R.id.action_saveUpdateNote);
		assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());

		type(create, R.id.createText, "draft");
		shadowOf(create).clickMenuItem(R.id.action_cancelUpdateNote);
		shadowOf(openNext(EditNoteListActivity.class)).clickMenuItem(R.id.action_createNote);
		create = openNext(CreateNotesActivity.class);
		type(create, R.id.createText, "draft");
		create.onBackPressed();
		openNext(EditNoteListActivity.class);
		assertEquals(asList(), stored());
	}

	@Test
	public void editIconOpensTheNoteAndSaveUpdatesIt() {
		db.addNotes("1", "call back");
		db.addNotes("1", "owes 20");
		ListView list = noteList(openAlicesNotes());
		// Row 1's edit icon opens UpdateNotesActivity prefilled with that note. Saving replaces
		// the text in place, so the order is kept.
		list.getAdapter().getView(1, null, list).findViewById(R.id.imgSelectEditNote).performClick();
		UpdateNotesActivity update = openNext(UpdateNotesActivity.class);
		assertEquals("owes 20", ((EditText) update.findViewById(R.id.editTextMsg)).getText().toString());
		type(update, R.id.editTextMsg, "owes 30");
		shadowOf(update).clickMenuItem(R.id.action_saveUpdateNote);
		assertEquals(asList("call back", "owes 30"), shown(openNext(EditNoteListActivity.class)));
	}

	@Test
	public void updateWithEmptyTextCancelOrBackChangesNothing() {
		db.addNotes("1", "call back");
		ListView list = noteList(openAlicesNotes());
		list.getAdapter().getView(0, null, list).findViewById(R.id.imgSelectEditNote).performClick();
		// The intent is kept so the same edit screen can be rebuilt twice, once for cancel and
		// once for back.
		Intent edit = shadowOf(app).getNextStartedActivity();
		UpdateNotesActivity update = Robolectric.buildActivity(UpdateNotesActivity.class, edit).setup().get();
		type(update, R.id.editTextMsg, "");
		shadowOf(update).clickMenuItem(R.id.action_saveUpdateNote);
		assertEquals("Please enter a note", ShadowToast.getTextOfLatestToast());
		assertFalse(update.isFinishing());

		type(update, R.id.editTextMsg, "changed");
		shadowOf(update).clickMenuItem(R.id.action_cancelUpdateNote);
		openNext(EditNoteListActivity.class);
		update = Robolectric.buildActivity(UpdateNotesActivity.class, edit).setup().get();
		type(update, R.id.editTextMsg, "changed");
		update.onBackPressed();
		openNext(EditNoteListActivity.class);
		assertEquals(asList("call back"), stored());
	}

	@Test
	public void longPressYesDeletesTheNoteAndNoKeepsIt() {
		db.addNotes("1", "call back");
		db.addNotes("1", "owes 20");
		EditNoteListActivity notes = openAlicesNotes();
		// The negative answer comes first and must leave both the list and the database unchanged;
		// the positive answer then removes row 0 from both.
		longPressAndAnswer(notes, 0, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(asList("call back", "owes 20"), shown(notes));
		assertEquals(asList("call back", "owes 20"), stored());

		longPressAndAnswer(notes, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(asList("owes 20"), shown(notes));
		assertEquals(asList("owes 20"), stored());
	}

	@Test
	public void searchIgnoresCaseAndAnEmptyQueryShowsEveryNote() {
		db.addNotes("1", "Call back");
		db.addNotes("1", "owes 20");
		db.addNotes("1", "callback after 6");
		EditNoteListActivity notes = openAlicesNotes();
		SearchView search = searchView(notes.getWindow().getDecorView());
		// "CALL" matches "Call back" and "callback after 6" but not "owes 20", so matching is
		// case-insensitive and anywhere in the text. The empty query then restores every note in
		// stored order.
		search.setQuery("CALL", false);
		assertEquals(asList("Call back", "callback after 6"), shown(notes));
		search.setQuery("", false);
		assertEquals(asList("Call back", "owes 20", "callback after 6"), shown(notes));
	}

	@Test
	public void aNoteDeletedDuringASearchStaysGoneWhenTheSearchChanges() {
		db.addNotes("1", "Call back");
		db.addNotes("1", "owes 20");
		EditNoteListActivity notes = openAlicesNotes();
		SearchView search = searchView(notes.getWindow().getDecorView());
		search.setQuery("call", false);
		// Deleting while filtered to "call" also removes "Call back" from the full list, so
		// clearing the query shows only "owes 20".
		longPressAndAnswer(notes, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(asList(), shown(notes));
		search.setQuery("", false);
		assertEquals(asList("owes 20"), shown(notes));
	}

	@Test
	public void backFromTheNotesOpensTheContactListWithFreshCounts() {
		EditNoteListActivity notes = openAlicesNotes();
		// The note is added after the notes screen opened. Going back starts a new
		// ContactListScreen, which reads the count afresh as 1.
		db.addNotes("1", "call back");
		notes.onBackPressed();
		ListView contacts = ContactListScreenTest.contactList(openNext(ContactListScreen.class));
		assertEquals("Notes: 1",
				ContactListScreenTest.text(contacts.getAdapter().getView(0, null, contacts), R.id.textViewCount));
	}
}
