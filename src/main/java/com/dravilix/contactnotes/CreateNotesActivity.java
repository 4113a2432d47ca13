/*
 * Lets the user type a new note for one contact, store it through DatabaseHandler, and then return
 * to EditNoteListActivity for that same contact. The contact id arrives in the "contactId" extra
 * and goes back under the extra_contact_id key. Save, cancel and back all reopen that list and
 * finish this screen.
 */
package com.dravilix.contactnotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.dravilix.contactnotes.db.DatabaseHandler;

public class CreateNotesActivity extends ActionBarActivity {

	private EditText editTxtView;
	/**
	 * Null until onCreate reads it; both the saved note and every return intent carry this value.
	 */
	private String contactId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_notes);
		setTitle(getString(R.string.title_create_Note));
		contactId = getIntent().getStringExtra("contactId");
		editTxtView = (EditText) findViewById(R.id.createText);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_previous_noteupdate, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean consumed = true;
		Intent intent = null;
		switch (item.getItemId()) {
		case R.id.action_saveUpdateNote:
			// matches("") is true only for the empty string, so text made only of spaces is still
			// saved.
			if (!editTxtView.getText().toString().matches("")) {
				DatabaseHandler dbHandler = new DatabaseHandler(
						getApplicationContext());
				dbHandler.addNotes(contactId, editTxtView.getText()
						.toString());
				intent = new Intent(getApplicationContext(),
						EditNoteListActivity.class);
				intent.putExtra(getString(R.string.extra_contact_id), contactId);
				startActivity(intent);
				// The handler is created for this one insert and closed after the list screen has
				// been started.
				dbHandler.close();
				finish();
				consumed = true;
			} else {
				Toast.makeText(getApplicationContext(), "Please Enter Text",
						Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.action_cancelUpdateNote:
			intent = new Intent(getApplicationContext(),
					EditNoteListActivity.class);
			intent.putExtra(getString(R.string.extra_contact_id), contactId);
			startActivity(intent);
			finish();
			consumed = true;

			break;

		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}
	
	@Override
	public void onBackPressed() {
		backPressed();
		super.onBackPressed();
	}

	private void backPressed() {
		Intent intent = new Intent(
				getApplicationContext(),
				EditNoteListActivity.class);
		intent.putExtra(getString(R.string.extra_contact_id), contactId);
		startActivity(intent);
		finish();

	}
}
