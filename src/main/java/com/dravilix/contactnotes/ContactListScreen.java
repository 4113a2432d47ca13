/*
 * Builds the launcher list from the phone's contacts. onCreate reads one ContactsData per
 * phone-number row from the contacts provider, gets the note counts from DatabaseHandler, and
 * gives both to a ContactListAdapter on a ListView created in code. onItemClick maps the tapped
 * position back into mContacts and saves the contact name in preferences. It then passes the
 * contact id and name to EditNoteListActivity and finishes this screen, so the list and its counts
 * are rebuilt each time the screen is started again.
 */
package com.dravilix.contactnotes;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravilix.contactnotes.adapters.ContactListAdapter;
import com.dravilix.contactnotes.bean.ContactsData;
import com.dravilix.contactnotes.db.DatabaseHandler;
import com.dravilix.contactnotes.utils.AppConstant;
import com.dravilix.contactnotes.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen: every contact's phone number with its note count. A tap opens that
 * contact's notes.
 */
public class ContactListScreen extends ActionBarActivity implements AdapterView.OnItemClickListener {

	/**
	 * Filled once in onCreate, in cursor order. The adapter is built on this same list, so a click
	 * position indexes it directly.
	 */
	private List<ContactsData> mContacts = new ArrayList<ContactsData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] projection = { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI };
		// A null cursor leaves the list empty instead of failing. A contact with several numbers
		// gives several rows that share one contact id.
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, projection, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column indexes follow the projection order. A contact without a photo keeps a
				// null Uri instead of being parsed.
				String photo = cursor.getString(3);
				mContacts.add(new ContactsData(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), photo == null ? null : Uri.parse(photo)));
			}
			cursor.close();
		}
		ListView list = new ListView(this);
		list.setAdapter(new ContactListAdapter(this, mContacts,
				new DatabaseHandler(this).getTotalContactNotesForAdapter()));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactsData contact = mContacts.get(position);
		PrefUtil.setCallerNameTitle(this, AppConstant.CALLER_NAME, contact.getmContactName());
		Intent intent = new Intent(this, EditNoteListActivity.class);
		intent.putExtra(getString(R.string.extra_contact_id), contact.getmContactId());
		intent.putExtra(getString(R.string.extra_contact_name), contact.getmContactName());
		startActivity(intent);
		// Finishing means the back key on the notes screen does not return here.
		finish();
	}
}
