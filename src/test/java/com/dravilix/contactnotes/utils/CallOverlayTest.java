/*
 * Exercises the call-time flow under Robolectric. Call states set on the shadow TelephonyManager
 * reach IncomingCallReciever, which starts ContactNotesService with the number in the "Number"
 * extra. The service adds overlay views to the window manager, whose shadow lists them. Tests
 * answer a call, click overlay controls by id and check the pencil's note count against
 * DatabaseHandler. The @Before step clears the receiver's statics and delivers one phone-state
 * broadcast before any call state is set.
 */
package com.dravilix.contactnotes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilix.contactnotes.R;
import com.dravilix.contactnotes.db.DatabaseHandler;
import com.dravilix.contactnotes.services.ContactNotesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallOverlayTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
	private final DatabaseHandler db = new DatabaseHandler(app);

	@Before
	public void newPhone() {
		// The receiver keeps its listener and the ringing number in statics, which outlive a test.
		IncomingCallReciever.phoneListener = null;
		IncomingCallReciever.inComingNumber = null;
		// Broadcasts are delivered through the main looper, so it is idled to let the receiver run
		// now.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent offhook() {
		// Going offhook is what starts the service. The returned intent is the one the receiver
		// sent, or null if it sent none.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		return shadowOf(app).getNextStartedService();
	}

	private ServiceController<ContactNotesService> answerCallFrom(String number) {
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		// Rings with the number, goes offhook, then creates the service and runs one startCommand
		// with that intent as start id 1.
		return Robolectric.buildService(ContactNotesService.class, offhook()).create().startCommand(0, 1);
	}

	private List<View> overlays() {
		// The views currently added to the window manager, read through its shadow.
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/** A view of the one overlay shown. */
	private View shown(int id) {
		// Asserts exactly one overlay, so each overlay step must replace the previous view rather
		// than stack on it.
		assertEquals(1, overlays().size());
		View view = overlays().get(0).findViewById(id);
		assertTrue(view != null);
		return view;
	}

	private void click(int id) {
		shown(id).performClick();
	}

	private String pencilCount() {
		return ((TextView) shown(R.id.txtViewTotalNotes)).getText().toString();
	}

	@Test
	public void answeredCallFromAContactShowsThePencilWithItsNoteCount() {
		db.addNotes("1", "call back");
		db.addNotes("1", "owes 20");
		db.addNotes("2", "not Alice's");
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
		Intent start = offhook();
		assertEquals(ContactNotesService.class.getName(), start.getComponent().getClassName());
		// The ringing number travels in the "Number" extra.
		assertEquals("5551234", start.getStringExtra("Number"));
		Robolectric.buildService(ContactNotesService.class, start).create().startCommand(0, 1);
		// The count is 2, not 3, because the note under id "2" belongs to another contact.
		assertEquals("2", pencilCount());
	}

	@Test
	public void aNumberNoContactHasOrARestartWithNoIntentShowsNothing() {
		// A number that matches no contact adds no overlay, and the null-intent restart below adds
		// none either.
		ServiceController<ContactNotesService> service = answerCallFrom("5559876");
		assertEquals(0, overlays().size());
		// The system restarts a killed sticky service with a null intent.
		service.get().onStartCommand(null, Service.START_FLAG_RETRY, 2);
		assertEquals(0, overlays().size());
	}

	@Test
	public void outgoingCallStartsTheServiceWithTheDialledNumber() {
		Intent dial = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550100");
		// The ordered broadcast carries the dialled number as result data. Going offhook then
		// starts the service with that number instead of a ringing one.
		app.sendOrderedBroadcast(dial, null, null, null, Activity.RESULT_OK, "5550100", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5550100", offhook().getStringExtra("Number"));
	}

	@Test
	public void idleStopsTheServiceClearsTheNumberAndTheOverlaysGo() {
		ServiceController<ContactNotesService> service = answerCallFrom("5551234");
		// A second startCommand during the same call still leaves one overlay, since pencilCount
		// asserts the count is one.
		service.startCommand(0, 2);
		assertEquals("0", pencilCount());
		// Set first so the test can show that the idle state clears it.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(AppConstant.PREF_OUTGOING_NUMBER, "5550100").commit();
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(ContactNotesService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(PreferenceManager.getDefaultSharedPreferences(app)
				.getString(AppConstant.PREF_OUTGOING_NUMBER, null));
		// The shadow only records the stop, so destroy is called here to run the service's
		// teardown, which removes the overlays.
		service.destroy();
		assertEquals(0, overlays().size());
	}

	@Test
	public void pencilOpensTheOptionsAndCloseBringsItBack() {
		answerCallFrom("5551234");
		// The pencil swaps to the options view with the create and previous-notes buttons; close
		// swaps back with the count unchanged.
		click(R.id.btn_pencil);
		shown(R.id.btn_createNotes);
		shown(R.id.btn_viewPreviousNotes);
		click(R.id.btn_close);
		assertEquals("0", pencilCount());
	}

	@Test
	public void overlayNoteIsSavedAndThePencilCountsIt() {
		db.addNotes("1", "call back");
		answerCallFrom("5551234");
		assertEquals("1", pencilCount());
		click(R.id.btn_pencil);
		click(R.id.btn_createNotes);
		((EditText) shown(R.id.editTextMsg)).setText("owes 20");
		// The overlay save appends the note at index 1 and refreshes the pencil count from 1 to 2.
		click(R.id.txtSaveCreateNote);
		assertEquals("2", pencilCount());
		assertEquals("owes 20", db.getContactNotes("1").get(1).getDescription());
	}

	@Test
	public void overlayNoteWithEmptyTextCancelOrCloseStoresNothing() {
		answerCallFrom("5551234");
		click(R.id.btn_pencil);
		click(R.id.btn_createNotes);
		// An empty save shows a toast. Cancel and the close icon both drop the draft, so the count
		// stays "0" and the database stays empty.
		click(R.id.txtSaveCreateNote);
		assertEquals("Please enter a note", ShadowToast.getTextOfLatestToast());
		((EditText) shown(R.id.editTextMsg)).setText("draft");
		click(R.id.btnCancelSave);
		click(R.id.btn_pencil);
		click(R.id.btn_createNotes);
		((EditText) shown(R.id.editTextMsg)).setText("draft");
		click(R.id.imgCloseCreateNote);
		assertEquals("0", pencilCount());
		assertEquals(0, db.getTotalContactNotes("1"));
	}

	@Test
	public void previousNotesListShowsDetailsAndClosesBackToThePencil() {
		db.addNotes("1", "call back");
		db.addNotes("1", "owes 20");
		answerCallFrom("5551234");
		click(R.id.btn_pencil);
		click(R.id.btn_viewPreviousNotes);
		ListView list = (ListView) shown(R.id.list_data);
		assertEquals(2, list.getAdapter().getCount());
		// Clicking position 1 shows that note's text in a details view. Closing the details and
		// then the list returns to the pencil with the count unchanged.
		list.performItemClick(null, 1, 1);
		assertEquals("owes 20",
				((TextView) shown(R.id.txtViewShowMsg)).getText().toString());
		click(R.id.imgCloseDetails);
		click(R.id.imgClosePreviousNoteList);
		assertEquals("2", pencilCount());
	}

	@Test
	public void bootStartsTheServiceUnlessItWasRecordedStopped() {
		// Boot starts the service by default. Once PrefUtil records a stopped state, a second boot
		// starts nothing.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ContactNotesService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		PrefUtil.setServiceRunningState(app, false);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}
}
