package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's contacts provider (authority com.android.contacts), a system app of
 * Android that no registry serves. It answers the two queries the app makes from the contacts in
 * contacts.txt beside it (id|name|number a line): the phone list (CommonDataKinds.Phone.CONTENT_URI)
 * and the PhoneLookup filter uri, matched on the number's digits. No contact has a photo.
 */
public class ContactsProvider extends ContentProvider {

	private final List<String[]> contacts = new ArrayList<String[]>();

	@Override
	public boolean onCreate() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("contacts.txt"), StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (!line.isEmpty()) {
					contacts.add(line.split("\\|"));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		boolean lookup = uri.getPathSegments().get(0).equals("phone_lookup");
		MatrixCursor cursor = new MatrixCursor(projection);
		for (String[] contact : contacts) {
			if (lookup && !digits(contact[2]).equals(digits(uri.getLastPathSegment()))) {
				continue;
			}
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				row[i] = column(contact, projection[i]);
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	private static String column(String[] contact, String name) {
		switch (name) {
		case "_id":
		case "contact_id":
			return contact[0];
		case "display_name":
			return contact[1];
		case "data1":
		case "number":
			return contact[2];
		default:
			return null;
		}
	}

	private static String digits(String number) {
		return number.replaceAll("[^0-9]", "");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
