/*
 * Draws floating windows over other apps for the contact whose phone number arrives with the start
 * intent. A matched start shows a pencil button with that contact's note count. Tapping it opens
 * an options window that leads to a note editor, or to a list of earlier notes and from there to
 * one note in full. Each step takes its window off the shared WindowManager and nulls its view
 * field before adding the next; leaving the editor, the options or the list goes back through
 * startCallerNote to a fresh pencil. Notes go through DatabaseHandler, and onDestroy removes any
 * window still referenced.
 */
package com.dravilix.contactnotes.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravilix.contactnotes.R;
import com.dravilix.contactnotes.adapters.PreviousNotesAdapter;
import com.dravilix.contactnotes.bean.ContactDetails;
import com.dravilix.contactnotes.db.DatabaseHandler;
import com.dravilix.contactnotes.utils.AppConstant;

import java.util.ArrayList;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class ContactNotesService extends Service {
	// Refreshed from the database each time the pencil is drawn; it is public and static, so it
	// can be read without the service instance.
	public static int totalSizeOfNotes = 0;
	private WindowManager windowManager;
	private RelativeLayout layout;
	WindowManager.LayoutParams params;
	private int screenWidth;
	private int screenHeight;
	// Set true after each addView and false after each removal. The click handlers check it before
	// removing, so a second tap on a view already taken off the window is skipped.
	public static boolean isViewAttachedOnWindow = false;
	private Button mBtn_Pencil;
	// Each field refers to one overlay while it is on screen and is nulled when that overlay is
	// removed; onDestroy uses these references to find what is still attached.
	private View pencilView, createNoteView, noteOptionsView, previousNotesListView, previousNoteDetailsView;
	private Button btnCreateNotes, btnViewNotes, btnCloseOptions;
	EditText editTextMsg;
	TextView txtSaveCreateNote;
	TextView txtCancelCreateNote;
	TextView txtNotesDetail;
	ImageView imgViewCloseCreateNote;
	ImageView imgCloseDetails;
	private TextView txtViewTotalNotes;
	private ListView listView;
	// Set only by a start whose number matches a contact, and only then is an overlay drawn, so the
	// callbacks below always see a matched contact.
	public static String contactId;
	// Backs the list adapter. Item clicks index into it by position, so it must be the same list
	// handed to the adapter.
	ArrayList<ContactDetails> alNotesDescription;
	private ImageView imgClosePreviousNoteList;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	// Reads the dialled or incoming number from the "Number" extra; a sticky restart brings no
	// intent. When no contact matches it, nothing is shown.
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		/* get number passed in the intent */
		String mob = intent != null ? intent.getStringExtra("Number") : null;

		/* get Id for that uri which is searched by Phone Number */
		String matchedId = getContactId(getApplicationContext(), mob);

		/*
		 * This check is used for start caller notes only when we found Id from
		 * Caller Number
		 */
		if (matchedId != null) {
			// Stored statically before drawing, because the pencil count, the editor and the notes
			// list all read the contact from this field.
			contactId = matchedId;
			startCallerNote(getApplicationContext());
		}

		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	private void startCallerNote(Context context) {
		drawPencil(context);

	}
	// Each call removes a pencil still shown from an earlier start, then inflates a fresh one.
	// Because the window is not focusable, key input stays with the app underneath.
	private void drawPencil(Context context) {

		// The manager is fetched again on each draw, and the other methods do the same before
		// adding their own window.
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Only a pencil left from an earlier start is removed here; windows from other steps are
		// left as they are.
		if (pencilView != null) {
			windowManager.removeView(pencilView);
		}

		// TYPE_SYSTEM_ERROR is a system-level window type that draws above other apps. The pencil
		// spans the full width and only its content's height, and the gravity below pins it to the
		// top.
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,

				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,

				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP;

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		pencilView = inflater.inflate(R.layout.contact_note_pencil, null);
		layout = (RelativeLayout) pencilView.findViewById(R.id.contact_note_Root);
		DisplayMetrics dimension = getResources().getDisplayMetrics();
		screenWidth = dimension.widthPixels;
		screenHeight = dimension.heightPixels;
		mBtn_Pencil = (Button) pencilView.findViewById(R.id.btn_pencil);
		txtViewTotalNotes = (TextView) pencilView.findViewById(R.id.txtViewTotalNotes);

		// The pencil button's own RelativeLayout params are edited in place and reapplied below.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBtn_Pencil.getLayoutParams();
		// Sizes scale from a 480x800 reference screen. On 1080x1920, leftMargin = 1080/480*360 =
		// 810, width = 1080/480*70 = 157 after truncation, height = 1920/800*70 = 168, and the top
		// and bottom margins are 12.
		layoutParams.leftMargin = (int) (screenWidth / 480.0f * 360);
		layoutParams.topMargin = (int) (screenHeight / 800.0f * 5);
		layoutParams.bottomMargin = (int) (screenHeight / 800.0f * 5);
		layoutParams.width = (int) (screenWidth / 480.0f * 70);
		layoutParams.height = (int) (screenHeight / 800.0f * 70);
		mBtn_Pencil.setLayoutParams(layoutParams);

		/* start : display total notes of Contact on Pencil View */
		totalSizeOfNotes = getTotalNotes(contactId, context);
		// The empty-string prefix makes this call setText(CharSequence); passing the int alone
		// would be taken as a string resource id.
		txtViewTotalNotes.setText("" + totalSizeOfNotes);

		/* end : display total notes of Contact on Pencil View */

		windowManager.addView(pencilView, params);
		isViewAttachedOnWindow = true;
		mBtn_Pencil.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				/* remove Pencil View From Window */
				if (windowManager != null && pencilView != null && isViewAttachedOnWindow) {
					// The flag is cleared and the field nulled together with the removal, so the
					// guard fails on any repeated tap.
					isViewAttachedOnWindow = false;
					windowManager.removeView(pencilView);
					pencilView = null;
				}

				/* show Contact Notes Options View on Window */
				showContactNoteOptions(getApplicationContext());

			}
		});

	}
	// Builds a wrap-content, non-focusable options window with three buttons and hands them to
	// selectBtnNotesOption for wiring. The pencil has already been removed by its click handler.
	private void showContactNoteOptions(Context context) {
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,

		WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,

		PixelFormat.TRANSLUCENT);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		noteOptionsView = inflater.inflate(R.layout.contact_notes_options, null);

		/* Start: Attach Buttons from Options View to their respective Id */
		btnCreateNotes = (Button) noteOptionsView.findViewById(R.id.btn_createNotes);
		btnViewNotes = (Button) noteOptionsView.findViewById(R.id.btn_viewPreviousNotes);
		btnCloseOptions = (Button) noteOptionsView.findViewById(R.id.btn_close);
		/* end : Attach Buttons from Options View to their respective Id */

		windowManager.addView(noteOptionsView, params);
		// Marks a window as attached again, so the guards on the option buttons allow its removal.
		isViewAttachedOnWindow = true ;
		/* call a method to click on buttons from option list */
		selectBtnNotesOption(context, btnCreateNotes, btnViewNotes, btnCloseOptions);

	}

	// Create and View first take the options window off, then open the editor or the list. Close
	// removes it and redraws the pencil, which queries the note count again.
	private void selectBtnNotesOption(final Context context, Button btnCreateNotes, Button btnViewNotes, Button btnCloseOptions) {

		/* start : select CreateNote button */
		btnCreateNotes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				/* remove Notes Options from window */
				if (windowManager != null && noteOptionsView != null && isViewAttachedOnWindow) {
					isViewAttachedOnWindow = false;
					windowManager.removeView(noteOptionsView);
					noteOptionsView = null;
				}

				/* show Create Note View in Window */
				showCreateNote(getApplication());

			}
		});
		/* end : select CreateNote button */

		/* start : select View Notes button */
		btnViewNotes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				/* remove Notes Options from window */
				if (windowManager != null && noteOptionsView != null && isViewAttachedOnWindow) {
					isViewAttachedOnWindow = false;
					windowManager.removeView(noteOptionsView);
					noteOptionsView = null;
				}

				/* show Previous Notes List on Window */
				showPreviousNotesList(getApplication());

			}
		});
		/* end : select View Notes button */

		/* start : select Close Options button */
		btnCloseOptions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (windowManager != null) {
					windowManager.removeView(noteOptionsView);
					noteOptionsView = null;
					isViewAttachedOnWindow = false ;
				}
				// Redraws the pencil for the same contact; no note is written on this path.
				startCallerNote(context);

			}
		});
		/* end : select Close Options button */

	}

	private void showCreateNote(final Context context) {
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// This window omits FLAG_NOT_FOCUSABLE, so it can take focus and the EditText can receive
		// keyboard input.
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,

		WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,

		PixelFormat.TRANSLUCENT);

		DisplayMetrics dimension = getResources().getDisplayMetrics();
		screenWidth = dimension.widthPixels;
		screenHeight = dimension.heightPixels;
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		createNoteView = inflater.inflate(R.layout.contact_notes_create, null);
		// The note belongs to the contact it was opened for, even if a later call changes contactId.
		final String noteContactId = contactId;

		// Horizontal padding scales from 480, and vertical padding also uses the screen width,
		// over 800. On a 1080-wide screen, left and right are 22, top is 202 and bottom is 135.
		int left = (int) (screenWidth / 480.0f * 10);
		int right = (int) (screenWidth / 480.0f * 10);
		int top = (int) (screenWidth / 800.0f * 150);
		int bottom = (int) (screenWidth / 800.0f * 100);

		layout = (RelativeLayout) createNoteView.findViewById(R.id.rootContactNoteSave);
		layout.setPadding(left, top, right, bottom);

		// Hides the status and navigation bars while the editor is shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			createNoteView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		}
		editTextMsg = (EditText) createNoteView.findViewById(R.id.editTextMsg);
		txtSaveCreateNote = (TextView) createNoteView.findViewById(R.id.txtSaveCreateNote);
		txtCancelCreateNote = (TextView) createNoteView.findViewById(R.id.btnCancelSave);
		imgViewCloseCreateNote = (ImageView) createNoteView.findViewById(R.id.imgCloseCreateNote);

		windowManager.addView(createNoteView, params);
		isViewAttachedOnWindow = true ;
		txtSaveCreateNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// matches("") is true only for empty text, so a note made only of spaces is still
				// saved.
				if (!editTextMsg.getText().toString().matches("")) {
					// A new handler per save. addNotes closes the database afterwards.
					DatabaseHandler db = new DatabaseHandler(context);
					db.addNotes(noteContactId, editTextMsg.getText().toString());

					if (windowManager != null) {
						windowManager.removeView(createNoteView);
						createNoteView = null;
						isViewAttachedOnWindow = false ;
					}
					// Redrawing the pencil after the save makes its count include the new note.
					startCallerNote(context);
				} else {
					// Empty input keeps the editor open and only shows a toast.
					Toast.makeText(getApplicationContext(), getString(R.string.toast_Msg_EmptyNotes), Toast.LENGTH_LONG).show();
				}

			}
		});

		// Cancel and the close icon both drop the typed text and go back to the pencil without
		// writing anything.
		txtCancelCreateNote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (windowManager != null) {
					windowManager.removeView(createNoteView);
					createNoteView = null;
					isViewAttachedOnWindow = false;
				}
				startCallerNote(context);

			}
		});

		imgViewCloseCreateNote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (windowManager != null) {
					windowManager.removeView(createNoteView);
					createNoteView = null;
					isViewAttachedOnWindow = false;
				}
				startCallerNote(context);

			}
		});
	}

	private void showPreviousNotesList(final Context context) {

		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// The list fills the whole screen, with the same width-based padding as the editor.
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,

		WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,

		PixelFormat.TRANSLUCENT);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		previousNotesListView = inflater.inflate(R.layout.previous_notes_list_layout, null);

		DisplayMetrics dimension = getResources().getDisplayMetrics();
		screenWidth = dimension.widthPixels;
		screenHeight = dimension.heightPixels;

		int left = (int) (screenWidth / 480.0f * 10);
		int right = (int) (screenWidth / 480.0f * 10);
		int top = (int) (screenWidth / 800.0f * 150);
		int bottom = (int) (screenWidth / 800.0f * 100);

		layout = (RelativeLayout) previousNotesListView.findViewById(R.id.rootPreviousNoteList);
		layout.setPadding(left, top, right, bottom);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			previousNotesListView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		}
		listView = (ListView) previousNotesListView.findViewById(R.id.list_data);
		imgClosePreviousNoteList = (ImageView) previousNotesListView.findViewById(R.id.imgClosePreviousNoteList);

		DatabaseHandler db = new DatabaseHandler(context);

		// Queried afresh each time the list is shown, so returning from the detail view lists the
		// current notes of the contact in contactId.
		alNotesDescription = db.getContactNotes(contactId);

		PreviousNotesAdapter adapter = new PreviousNotesAdapter(context, alNotesDescription);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Only the note text is passed on; the detail view gets no row id.
				String savedNotes = alNotesDescription.get(position).getDescription();

				// The list window is removed before the detail window is added, so only one of the
				// two is on screen.
				if (windowManager != null && previousNotesListView != null && isViewAttachedOnWindow) {
					isViewAttachedOnWindow = false;
					windowManager.removeView(previousNotesListView);
					previousNotesListView = null;
				}
				showPreviousNoteDetails(context, savedNotes);
				
			}
		});

		imgClosePreviousNoteList.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (windowManager != null) {
				windowManager.removeView(previousNotesListView);
				previousNotesListView = null;
				isViewAttachedOnWindow = false;
			}
			startCallerNote(context);
			
		
		}
	});

		// The window is added only after the adapter and both listeners are set.
		windowManager.addView(previousNotesListView, params);
		isViewAttachedOnWindow = true ;

	}

	// Shows one note's text full-screen. Its close icon returns to the list rather than to the
	// pencil, and the list reloads its notes.
	private void showPreviousNoteDetails(Context context, String SavedNotes) {

		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,

		WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,

		PixelFormat.TRANSLUCENT);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		previousNoteDetailsView = inflater.inflate(R.layout.previous_notes_detail, null);

		DisplayMetrics dimension = getResources().getDisplayMetrics();
		screenWidth = dimension.widthPixels;
		screenHeight = dimension.heightPixels;

		int left = (int) (screenWidth / 480.0f * 10);
		int right = (int) (screenWidth / 480.0f * 10);
		int top = (int) (screenWidth / 800.0f * 150);
		int bottom = (int) (screenWidth / 800.0f * 100);

		layout = (RelativeLayout) previousNoteDetailsView.findViewById(R.id.rootPreviousNoteDetail);
		layout.setPadding(left, top, right, bottom);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			previousNoteDetailsView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		}

		txtNotesDetail = (TextView) previousNoteDetailsView.findViewById(R.id.txtViewShowMsg);
		// The text is shown as passed in; nothing is read again from the database for the detail
		// view.
		txtNotesDetail.setText(SavedNotes);
		imgCloseDetails = (ImageView) previousNoteDetailsView.findViewById(R.id.imgCloseDetails);

		imgCloseDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (windowManager != null && previousNoteDetailsView != null && isViewAttachedOnWindow) {
					windowManager.removeView(previousNoteDetailsView);
					isViewAttachedOnWindow = false;
					previousNoteDetailsView = null;
				}
				showPreviousNotesList(getApplication());
			}
		});

		windowManager.addView(previousNoteDetailsView, params);
		isViewAttachedOnWindow = true ;

	}


	// Clears the stored dialled number, then removes whichever overlay is still referenced. Each
	// removal nulls its reference so nothing is removed twice.
	@Override
	public void onDestroy() {
		// Removes the saved outgoing number from the default preferences; commit writes this
		// change before the overlays are taken down.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor edit = preferences.edit();
		edit.remove(AppConstant.PREF_OUTGOING_NUMBER);
		edit.commit();

		// Each block below removes one leftover window. Because each step removes its window
		// before adding the next, usually only one of these references is still set.
		if (windowManager != null && noteOptionsView != null) {
			windowManager.removeView(noteOptionsView);
			noteOptionsView = null;
			isViewAttachedOnWindow = false ;
		}
		if (windowManager != null && pencilView != null) {
			((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE)).removeView(pencilView);
			pencilView = null;
			isViewAttachedOnWindow = false ;
		}

		if (windowManager != null && createNoteView != null) {
			((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE)).removeView(createNoteView);
			createNoteView = null;
			isViewAttachedOnWindow = false;
		}

		if (windowManager != null && previousNotesListView != null) {
			((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE)).removeView(previousNotesListView);
			previousNotesListView = null;
			isViewAttachedOnWindow = false;
		}

		if (windowManager != null && previousNoteDetailsView != null) {
			((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE)).removeView(previousNoteDetailsView);
			previousNoteDetailsView = null;
			isViewAttachedOnWindow = false;
		}

		// Cleared once more, so the flag reads false even when no window was left.
		isViewAttachedOnWindow = false;
		super.onDestroy();
	}

	// Asks the contacts provider's phone lookup for the number and returns the _ID of the match as
	// text. It returns null when nothing matches or the query yields no cursor. Uri.encode escapes
	// the number, so characters such as '+' stay inside one path segment.
	private String getContactId(Context context, String mob) {

		/* Initialize Id for Contact */
		String contactId = null;

		/* Create Instance of Content Resolver */
		ContentResolver contentResolver = context.getContentResolver();

		/* create URI which looks up the given phone number in the contacts */

		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(mob));

		/* specify projection for the lookup */
		String[] projection = { ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID };

		/*
		 * Initialize a Cursor for search result when uri, search projection is
		 * passed
		 */
		Cursor cursor = contentResolver.query(uri, projection, null, null, null);

		/* check whether Cursor is not Null */
		if (cursor != null) {

			/* the last matching row wins */
			while (cursor.moveToNext()) {

				/* read the _id column of the matching contact */
				contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));

			}
			/* close the Cursor when all search result and _id is traced */
			cursor.close();

		}
		/* Contact id traced and returned from this method */
		return contactId;
	}

	// Any exception from opening or querying the database is logged and turned into 0, so the
	// pencil then shows 0 instead of failing.
	private int getTotalNotes(String contactID, Context context) {

		int size = 0;
		try {

			DatabaseHandler db = new DatabaseHandler(context);

			// getTotalContactNotes opens and closes the database itself, so nothing is left open
			// here.
			size = db.getTotalContactNotes(contactID);
		} catch (Exception e) {
			Log.e(getString(R.string.app_name), "Error " + e.toString());
		}
		return size;
	}

}
