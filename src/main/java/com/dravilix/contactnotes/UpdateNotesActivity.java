/*
 * Edits the text of one existing note. The note id, its current text and the contact id arrive as
 * extras from the note list. Saving writes the new text through DatabaseHandler and then returns
 * to EditNoteListActivity for that contact. Save, cancel and back all reopen that list and finish
 * this screen.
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

public class UpdateNotesActivity extends ActionBarActivity {
	
	/**
	 * Holds the "ind" extra as text. The save step parses it with Integer.parseInt, which throws
	 * NumberFormatException for null or non-numeric text, so it must be a decimal integer.
	 */
	private String mNotesId;
	private EditText mEditUpdateMsg;
	private DatabaseHandler mDatabaseHandler;
	private String mcontactId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_notes);
		setTitle(getString(R.string.title_update_note));
		// One handler lives for the whole screen and is used only by the save step.
		mDatabaseHandler = new DatabaseHandler(this);
		mEditUpdateMsg =(EditText) findViewById(R.id.editTextMsg);
		final Intent intent = getIntent();
		if (intent != null) {
			 mNotesId = intent.getStringExtra("ind");
			String notes = intent.getStringExtra("notes");
			mcontactId = intent.getStringExtra("contactId");
			mEditUpdateMsg.setText(notes);
		}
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
			// As on the create screen, only a fully empty field is rejected; the toast appears and
			// this screen stays open.
			if (!mEditUpdateMsg.getText().toString().matches("")) {
				mDatabaseHandler.updateNotes(Integer.parseInt(mNotesId),
						mEditUpdateMsg.getText().toString());
				intent = new Intent(getApplicationContext(),
						EditNoteListActivity.class);
				intent.putExtra(getString(R.string.extra_contact_id), mcontactId);
				startActivity(intent);
				finish();
				consumed = true;
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.toast_Msg_EmptyNotes),
						Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.action_cancelUpdateNote:
			intent = new Intent(getApplicationContext(),
					EditNoteListActivity.class);
			intent.putExtra(getString(R.string.extra_contact_id), mcontactId);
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
		Intent intent = new Intent(getApplicationContext(), EditNoteListActivity.class);
		intent.putExtra(getString(R.string.extra_contact_id), mcontactId);
		startActivity(intent);
		finish();

	}
}
