/*
 * Shows the notes stored for one contact, filters them as the user types in the action-bar search
 * view, and deletes a note after a long press and a confirmation. setAdapter loads the notes once
 * from DatabaseHandler. alNotesDescription holds what the adapter shows, while mTempList keeps the
 * full loaded set that each search filters from. Tapping a row's edit image opens
 * UpdateNotesActivity with the note text and id, and the create item opens CreateNotesActivity.
 * Back returns to ContactListScreen, and each of these paths finishes this screen.
 */
package com.dravilix.contactnotes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dravilix.contactnotes.adapters.PreviousNoteEditListAdapter;
import com.dravilix.contactnotes.bean.ContactDetails;
import com.dravilix.contactnotes.db.DatabaseHandler;
import com.dravilix.contactnotes.utils.AppConstant;
import com.dravilix.contactnotes.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class EditNoteListActivity extends ActionBarActivity implements
		SearchView.OnQueryTextListener, AdapterView.OnItemLongClickListener {

	private String contactId;
	private String mContactName;
	/**
	 * The list currently shown; after a search it points at mSearchList, so adapter and dialog
	 * positions index into it.
	 */
	List<ContactDetails> alNotesDescription;
	private ListView list;
	PreviousNoteEditListAdapter adapter;
	DatabaseHandler dbHandler;
	private List<ContactDetails> mSearchList;
	/**
	 * Search reads only from this loaded set, so shortening or clearing the query brings notes
	 * back.
	 */
	private List<ContactDetails> mTempList;
	private SearchView mSearchView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editnote_listview);
		list = (ListView) findViewById(R.id.previous_noteedit_listView);
		Intent intent = getIntent();
		contactId = intent.getStringExtra(getString(R.string.extra_contact_id));
		mContactName = intent.getStringExtra(getString(R.string.extra_contact_name));
		// The title comes from a stored preference with an empty default, not from the
		// contact-name extra read above.
		setTitle(PrefUtil.getCallerNameTitle(this, AppConstant.CALLER_NAME, ""));
		alNotesDescription = new ArrayList<ContactDetails>();
		mTempList = new ArrayList<ContactDetails>();
		mSearchList = new ArrayList<ContactDetails>();
		setAdapter();
	}

	private void setAdapter() {
		// Kept as a field so the delete dialog reuses this handler.
		dbHandler = new DatabaseHandler(this);
		alNotesDescription = dbHandler.getContactNotes(contactId);
		mTempList = alNotesDescription;
		adapter = new PreviousNoteEditListAdapter(getApplicationContext(),
				alNotesDescription);
		// Zero rows only trigger a toast; the empty list is still attached to the view.
		if (adapter.getCount() == 0) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.toast_Msg_NoNotesFound), Toast.LENGTH_LONG).show();
		}
		adapter.setListener(new PreviousNoteEditListAdapter.OnEditClickListener() {

			@Override
			public void onEditNoteClick(int position) {
				String desc = alNotesDescription.get(position)
						.getDescription();
				int notesId = alNotesDescription.get(position).getId();
				Intent intent = new Intent(EditNoteListActivity.this,
						UpdateNotesActivity.class);
				intent.putExtra("notes", desc);
				// The id travels as text under "ind"; UpdateNotesActivity turns it back into an
				// int with Integer.parseInt.
				intent.putExtra("ind", String.valueOf(notesId));
				intent.putExtra("contactId", contactId);
				startActivity(intent);
				finish();
			}
		});
		list.setAdapter(adapter);
		list.setOnItemLongClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(
				R.menu.menu_previous_noteedit_listactivity, menu);
		MenuItem searchItem = menu.findItem(R.id.action_search1);
		mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		mSearchView.setOnQueryTextListener(this);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		Intent i;
		switch (item.getItemId()) {
		case R.id.action_createNote:
			i = new Intent(getApplicationContext(), CreateNotesActivity.class);
			// The literal "contactId" key is the one CreateNotesActivity reads.
			i.putExtra("contactId", contactId);
			startActivity(i);
			finish();
			consumed = true;
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}

	/**
	 * Keeps each note whose description contains the query, ignoring case, and points the adapter
	 * at the result. For the query "Call" with notes "call back" and "email", only "call back" is
	 * kept. An empty query matches every non-null description. Notes with a null description are
	 * dropped.
	 */
	private void searchNotes(String newText) {
		int textlength = newText.length();
		mSearchList.clear();
		for (int i = 0; i < mTempList.size(); i++) {
			if (mTempList.get(i).getDescription() != null) {
				// A description shorter than the query cannot contain it, so the lowercase
				// comparison is skipped for it.
				if (textlength <= mTempList.get(i).getDescription().length()) {

					if (mTempList
							.get(i)
							.getDescription()
							.toLowerCase()
							.contains(
									newText.toLowerCase())) {
						mSearchList.add(mTempList.get(i));
					}

				}
			}
			alNotesDescription = mSearchList;
			adapter.setData(alNotesDescription);
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public boolean onQueryTextChange(String newText) {
		searchNotes(newText);
		// Returning false leaves the search view's own handling in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String newText) {
		return false;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Alert!!!");
		alertDialogBuilder.setMessage("Do you want to delete?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// position refers to the list currently shown. The row is removed from the
						// database first, then from that list and from the full set that search
						// reads, and then the view refreshes.
						int notesId = alNotesDescription.get(position).getId();
						dbHandler.deleteNotes(notesId);
						mTempList.remove(alNotesDescription.remove(position));
						adapter.notifyDataSetChanged();
					}
				})

				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		return false;
	}
	
	@Override
	public void onBackPressed() {
		backPressed();
		super.onBackPressed();
	}

	private void backPressed() {
		Intent intent = new Intent(
				getApplicationContext(),
				ContactListScreen.class);
		startActivity(intent);
		finish();

	}

}
