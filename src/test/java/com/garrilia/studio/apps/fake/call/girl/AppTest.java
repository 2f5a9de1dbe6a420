/*
 * Drives the app end to end under Robolectric. Each test launches MainActivity through the
 * launcher intent, presses its views, and checks what ends up in the "JzzFakeCall" preferences,
 * the shadow alarm manager and the next started activity. The click and answer helpers idle the
 * main looper so that posted work finishes before any assertion. next() builds whichever activity
 * the app just started, from the intent the app sent. Robolectric gives each test a fresh
 * application, so preferences, files and alarms start out empty.
 */
package com.garrilia.studio.apps.fake.call.girl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.*;
import java.io.File;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * prefs and alarms read the same Application the activities use, so each test sees what the
	 * app wrote.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("JzzFakeCall", Context.MODE_PRIVATE);
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	/**
	 * Holds the controller of the latest launch, so a test can pause and resume MainActivity and
	 * then check what it shows.
	 */
	private ActivityController<MainActivity> main;

	// starts the app as its launcher icon does
	private MainActivity launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start, post-create, resume and visible, so the activity is ready
		// for clicks.
		return (main = Robolectric.buildActivity(MainActivity.class, launch).setup()).get();
	}

	private <T extends Activity> T next(Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each call to next sees a new
		// start. The test fails if a different class was started.
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(type, i).setup().get();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling runs anything the click posted to the main thread before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() {
		MainActivity a = launch();
		assertEquals("Private", text(a, R.id.editTextName));
		assertEquals("", text(a, R.id.editTextNumber));
		assertEquals("No Voice", text(a, R.id.btnVoice));
	}

	@Test
	public void pictureTapsCycleThroughEight() {
		MainActivity a = launch();
		int[] girls = { R.drawable.girl_a, R.drawable.girl_b, R.drawable.girl_c, R.drawable.girl_d,
				R.drawable.girl_e, R.drawable.girl_f, R.drawable.girl_g, R.drawable.girl_h };
		// Nine taps check the wrap-around: tap index 8 gives 8 % 8 = 0, back to girl_a, and after
		// pause and resume the button shows that picture.
		for (int tap = 0; tap < 9; tap++) {
			click(a, R.id.btnImg);
			assertEquals(girls[tap % 8], prefs.getInt("imgId", 0));
		}
		main.pause().resume();
		assertEquals(R.drawable.girl_a,
				shadowOf(a.findViewById(R.id.btnImg).getBackground()).getCreatedFromResId());
	}

	@Test
	public void presetsStoreDelayAndWhitenOnlyTheirButton() {
		MainActivity a = launch();
		int[] ids = { R.id.btn15Sec, R.id.btn30Sec, R.id.btn1Min, R.id.btn5Min, R.id.btn10Min };
		long[] delays = { 15000, 30000, 60000, 300000, 600000 };
		for (int i = 0; i < ids.length; i++) {
			click(a, ids[i]);
			// Each preset must store its delay in milliseconds (15 s up to 10 min) and turn only
			// its own button's text white.
			assertEquals(delays[i], prefs.getLong("Delay", 0));
			for (int id : ids)
				assertEquals(id == ids[i] ? Color.WHITE : Color.BLACK,
						((Button) a.findViewById(id)).getCurrentTextColor());
		}
	}

	@Test
	public void customTimeIsShownPaddedAndSetForItsNextTurn() {
		MainActivity a = launch();
		click(a, R.id.btn30Sec);
		click(a, R.id.btnCustomMin);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals("Select Time", shadowOf(picker).getTitle());
		assertTrue(shadowOf(picker).getIs24HourView());
		// Cancelling the picker must leave the 30-second preset in Delay.
		picker.cancel();
		assertEquals(30000, prefs.getLong("Delay", 0));
		pick(a, 9, 5);
		// The hour is not padded and the minute is padded to two digits, so 9 and 5 show as
		// "9:05".
		assertEquals("9:05", text(a, R.id.btnCustomMin));
		// A chosen clock time leaves Delay at 1, and a fresh launch then saves an alarm for 9:05.
		assertEquals(1, prefs.getLong("Delay", 0));
		click(launch(), R.id.btnSave); // a later launch keeps the chosen time
		assertAlarmAt(9, 5);
		Calendar now = Calendar.getInstance(); // a begun minute rings tomorrow
		pick(a, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		click(a, R.id.btnSave);
		assertAlarmAt(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
	}

	private void pick(MainActivity a, int hour, int minute) {
		click(a, R.id.btnCustomMin);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// updateTime sets the picker the way a user would before pressing OK.
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	// due at the next hour:minute to come
	private void assertAlarmAt(int hour, int minute) {
		long at = alarms.getNextScheduledAlarm().getTriggerAtMs(), now = System.currentTimeMillis();
		// The trigger must be in the future and at most one day ahead, so a time already begun
		// today has to land tomorrow.
		assertTrue(at > now && at <= now + AlarmManager.INTERVAL_DAY);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(at);
		// The comparison is in seconds of the day, so it also requires second 0: 9:05 gives
		// (9*60+5)*60 = 32700 on both sides only for an alarm at 9:05:00.
		assertEquals((hour * 60 + minute) * 60, (c.get(Calendar.HOUR_OF_DAY) * 60
				+ c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND));
	}

	@Test
	public void saveStoresTheCallerAndSetsOneAlarm() {
		MainActivity a = launch();
		type(a, R.id.editTextName, "Ann");
		type(a, R.id.editTextNumber, "555");
		click(a, R.id.btn30Sec);
		long before = System.currentTimeMillis();
		click(a, R.id.btnSave);
		click(a, R.id.btnSave);
		// Saving twice must leave exactly one scheduled alarm.
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The bounds bracket the save: at least 30000 ms after the time taken before the first
		// click, and at most 30000 ms after now.
		assertTrue(alarm.getTriggerAtMs() >= before + 30000);
		assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 30000);
		// The alarm's PendingIntent must target AlarmReceiver, which the last test shows opening
		// the call screen.
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertEquals("Ann", prefs.getString("name", null));
		assertEquals("555", prefs.getString("number", null));
	}

	@Test
	public void backAsksForARating() {
		MainActivity a = launch();
		a.onBackPressed();
		assertEquals("Rate Us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Positive opens this package's store page and leaves MainActivity running; negative
		// finishes it.
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	/** The phone's contacts, as the test's input. */
	public static class PhoneContacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
			// The rows follow whatever columns the caller asks for, with values placed by position
			// to fit contacts' ID, name, number projection. Selection and sort order are ignored,
			// so rows come back in the order they were added.
			MatrixCursor rows = new MatrixCursor(columns);
			rows.addRow(new Object[] { 1, "Ann", "555 01" });
			rows.addRow(new Object[] { 2, "Bob", "555 02" });
			return rows;
		}

		/**
		 * Returning true marks the provider as loaded; the write methods do nothing.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void contactsPickTheCaller() {
		MainActivity a = launch();
		click(a, R.id.btnContact);
		// no answer from the contacts provider: an empty list
		assertEquals(0, next(contacts.class).getListAdapter().getCount());
		// Registering under the contacts authority makes Phone.CONTENT_URI resolve to this
		// provider.
		Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
		click(a, R.id.btnContact);
		contacts c = next(contacts.class);
		assertEquals(2, c.getListAdapter().getCount());
		// Position 1 with id 2 is Bob, the second row.
		c.getListView().performItemClick(null, 1, 2);
		assertTrue(c.isFinishing());
		// Pausing and resuming lets MainActivity show the caller saved by the tap.
		main.pause().resume();
		assertEquals("Bob", text(a, R.id.editTextName));
		assertEquals("555 02", text(a, R.id.editTextNumber));
	}

	@Test
	public void recordAndChooseAVoice() {
		MainActivity a = launch();
		click(a, R.id.btnVoice);
		recordedVoice v = next(recordedVoice.class);
		// The files folder starts empty, so the count is 0 and the first recording is named "Voice
		// 1".
		click(v, R.id.btnRecord);
		assertEquals("Stop", text(v, R.id.btnRecord));
		click(v, R.id.btnRecord);
		assertEquals("Record", text(v, R.id.btnRecord));
		ListView list = v.findViewById(R.id.listVoices);
		assertEquals("Voice 1", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		assertTrue(v.isFinishing());
		assertEquals("Voice 1", prefs.getString("selectedVoiceName", null));
		main.pause().resume();
		assertEquals("Voice 1", text(a, R.id.btnVoice));
	}

	@Test
	public void theAlarmRingsAndAnswerPlaysTheVoice() throws Exception {
		// the phone's ringtone and a recorded voice
		Uri voice = Uri.fromFile(new File(app.getFilesDir(), "Voice 1"));
		Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		// Robolectric's MediaPlayer loads only data sources that have media info registered. Here
		// both get a 1000 ms sound with no preparation delay, so create succeeds for the ringtone
		// and the voice.
		ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo(1000, 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), sound);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, voice), sound);
		prefs.edit().putString("selectedVoiceName", "Voice 1").apply();
		MainActivity a = launch();
		click(a, R.id.btnImg);
		type(a, R.id.editTextName, "Ann");
		type(a, R.id.editTextNumber, "555");
		click(a, R.id.btnSave);
		// Sending the alarm's PendingIntent fires it now, and idling delivers it to AlarmReceiver.
		alarms.getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Starting an activity from a receiver needs FLAG_ACTIVITY_NEW_TASK. peek reads the intent
		// without removing it, so next() can still use it.
		assertTrue((shadowOf(app).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		incomingCall call = next(incomingCall.class);
		assertEquals("Ann", text(call, R.id.tvName));
		assertEquals("555", text(call, R.id.tvNumber));
		// The single tap on the picture button stored girl_a, which becomes the call screen's
		// background.
		assertEquals(R.drawable.girl_a,
				shadowOf(call.findViewById(R.id.callRoot).getBackground()).getCreatedFromResId());
		assertTrue(call.player.isPlaying() && call.player.isLooping());
		click(call, R.id.btnAnswer);
		// After Answer, the field holds a new player loaded from the voice file.
		assertEquals(DataSource.toDataSource(app, voice), shadowOf(call.player).getDataSource());
		assertTrue(call.player.isPlaying());
		click(call, R.id.btnDecline);
		// Decline releases the voice player and clears the field.
		assertNull(call.player);
		assertTrue(call.isFinishing());
	}
}
