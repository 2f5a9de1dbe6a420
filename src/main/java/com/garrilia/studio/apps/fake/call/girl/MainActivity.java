/*
 * Lets the user set up a fake incoming call and arms an alarm that later fires AlarmReceiver. The
 * caller name, number, picture and delay are all kept in the "JzzFakeCall" SharedPreferences. Each
 * preset button writes a millisecond value under "Delay", while the time picker writes the marker
 * 1 plus an hour and minute. The save button reads these back to choose between an alarm relative
 * to now and one at a time of day. onResume copies stored values back into the views, and pressing
 * back opens a rating dialog instead of leaving.
 */
package com.garrilia.studio.apps.fake.call.girl;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Calendar;

public class MainActivity extends Activity implements View.OnClickListener {
	// buttons
	private Button btnContact, btn15, btn30, btn1, btn5, btn10, btncustom, btnVoice, btnSave;
	/**
	 * Acts as a button; its background shows the picked caller picture.
	 */
	private ImageView btnImg;
	private EditText etName, etNumber;
	// sharedPreferences objects to save data offline
	private SharedPreferences sharedPref;
	/**
	 * Reassigned with a fresh edit() before each batch of writes, so no batch carries over changes
	 * from another.
	 */
	private SharedPreferences.Editor prefEditor;
	// girls images
	private Integer[] Imgs = { R.drawable.girl_a, R.drawable.girl_b,
			R.drawable.girl_c, R.drawable.girl_d, R.drawable.girl_e,
			R.drawable.girl_f, R.drawable.girl_g, R.drawable.girl_h };
	/**
	 * Index into Imgs of the picture last shown; -1 means none yet, so the first tap shows
	 * Imgs[0].
	 */
	private int imgcounter = -1;
	/**
	 * Custom alarm time in 24-hour form. It is restored from preferences in onCreate and replaced
	 * by the time picker.
	 */
	private int myhour = 0;
	private int myminute = 0;
	Calendar mcurrentTime;

    /**
     * Shown, when loaded, before the contacts screen opens.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Shown on each tap of the save button.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));


        // The first interstitial is requested at once so it may be ready by the first contact tap;
        // onClick opens contacts directly if it is not.
        requestNewInterstitial();

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// initialise name, number and image id with defaults
		sharedPref = getSharedPreferences("JzzFakeCall", Context.MODE_PRIVATE);
		// Only name, number and picture are reset on each launch; "Delay", "hour" and "minute"
		// keep whatever an earlier run stored.
		prefEditor = sharedPref.edit();
		prefEditor.putString("name", "Private");
		prefEditor.putString("number", "");
		prefEditor.putInt("imgId", -1);
		prefEditor.apply();
		// the custom time set in an earlier launch
		myhour = sharedPref.getInt("hour", 0);
		// If "Delay" is still 1 from an earlier run, saving without reopening the picker schedules
		// the call for this restored time.
		myminute = sharedPref.getInt("minute", 0);
        // editText initialization
		etName = findViewById(R.id.editTextName);
		etNumber = findViewById(R.id.editTextNumber);
		etName.setText("Private");

        // take Imageview
		btnImg = findViewById(R.id.btnImg);
		// take buttons id
		btnContact = findViewById(R.id.btnContact);
		btn15 = findViewById(R.id.btn15Sec);
		btn30 = findViewById(R.id.btn30Sec);
		btn1 = findViewById(R.id.btn1Min);
		btn5 = findViewById(R.id.btn5Min);
		btn10 = findViewById(R.id.btn10Min);
		btncustom = findViewById(R.id.btnCustomMin);
		btnVoice = findViewById(R.id.btnVoice);
		btnSave = findViewById(R.id.btnSave);
		// set click listeners
		btnContact.setOnClickListener(this);
		btn15.setOnClickListener(this);
		btn30.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn10.setOnClickListener(this);
		btncustom.setOnClickListener(this);
		btnVoice.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imgcounter++;
				btnImg.setBackgroundResource(Imgs[imgcounter]);
				prefEditor = sharedPref.edit();
				// The drawable resource id itself is stored, and onResume applies it directly as
				// the background.
				prefEditor.putInt("imgId", Imgs[imgcounter]);
				prefEditor.apply();
				// Taps walk through the eight images: imgcounter goes 0 to 7 and shows Imgs[7],
				// then drops to -1, so the next tap shows Imgs[0] again.
				if (7 <= imgcounter)
					imgcounter = -1;
			}
		});

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // When an ad was shown, closing it is what opens contacts; a new ad is requested
                // so the next tap can show one too.
                requestNewInterstitial();
                startActivity(new Intent(MainActivity.this, contacts.class));
            }
        });
	}

    /**
     * Builds a default request and loads it into the single interstitial; isLoaded in onClick
     * reports when it has arrived.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnContact) {
            // Either path ends with contacts open: directly here, or from onAdClosed after the ad.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                startActivity(new Intent(this, contacts.class));
            }
		} else if (v.getId() == R.id.btn15Sec) {
			// Each preset stores its delay in milliseconds: 15000 is 15 seconds and 600000 is 10
			// minutes. The chosen button's text turns white and the others turn black.
			prefEditor = sharedPref.edit();
			prefEditor.putLong("Delay", 15000);
			prefEditor.commit();
			btn15.setTextColor(Color.parseColor("#ffffff"));
			btn30.setTextColor(Color.parseColor("#000000"));
			btn1.setTextColor(Color.parseColor("#000000"));
			btn5.setTextColor(Color.parseColor("#000000"));
			btn10.setTextColor(Color.parseColor("#000000"));
			btncustom.setTextColor(Color.parseColor("#000000"));

		} else if (v.getId() == R.id.btn30Sec) {
			prefEditor = sharedPref.edit();
			prefEditor.putLong("Delay", 30000);
			prefEditor.commit();
			btn15.setTextColor(Color.parseColor("#000000"));
			btn30.setTextColor(Color.parseColor("#ffffff"));
			btn1.setTextColor(Color.parseColor("#000000"));
			btn5.setTextColor(Color.parseColor("#000000"));
			btn10.setTextColor(Color.parseColor("#000000"));
			btncustom.setTextColor(Color.parseColor("#000000"));

		} else if (v.getId() == R.id.btn1Min) {
			prefEditor = sharedPref.edit();
			prefEditor.putLong("Delay", 60000);
			prefEditor.commit();
			btn15.setTextColor(Color.parseColor("#000000"));
			btn30.setTextColor(Color.parseColor("#000000"));
			btn1.setTextColor(Color.parseColor("#ffffff"));
			btn5.setTextColor(Color.parseColor("#000000"));
			btn10.setTextColor(Color.parseColor("#000000"));
			btncustom.setTextColor(Color.parseColor("#000000"));

		} else if (v.getId() == R.id.btn5Min) {
			prefEditor = sharedPref.edit();
			prefEditor.putLong("Delay", 300000);
			prefEditor.commit();
			btn15.setTextColor(Color.parseColor("#000000"));
			btn30.setTextColor(Color.parseColor("#000000"));
			btn1.setTextColor(Color.parseColor("#000000"));
			btn5.setTextColor(Color.parseColor("#ffffff"));
			btn10.setTextColor(Color.parseColor("#000000"));
			btncustom.setTextColor(Color.parseColor("#000000"));

		} else if (v.getId() == R.id.btn10Min) {
			prefEditor = sharedPref.edit();
			prefEditor.putLong("Delay", 600000);
			prefEditor.commit();
			btn15.setTextColor(Color.parseColor("#000000"));
			btn30.setTextColor(Color.parseColor("#000000"));
			btn1.setTextColor(Color.parseColor("#000000"));
			btn5.setTextColor(Color.parseColor("#000000"));
			btn10.setTextColor(Color.parseColor("#ffffff"));
			btncustom.setTextColor(Color.parseColor("#000000"));

		} else if (v.getId() == R.id.btnCustomMin) {
			// The picker opens at the current hour and minute. Nothing is stored unless a time is
			// confirmed, so cancelling keeps the previous Delay.
			mcurrentTime = Calendar.getInstance();
			int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
			int minute = mcurrentTime.get(Calendar.MINUTE);
			TimePickerDialog mTimePicker;
			mTimePicker = new TimePickerDialog(this,
					new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker timePicker,
								int selectedHour, int selectedMinute) {
							// The picker uses 24-hour time and the label pads the minutes to two
							// digits, so 9:05 shows as "9:05".
							btncustom.setText(selectedHour + ":"
									+ String.format("%02d", selectedMinute));
							// Delay 1, a custom time of day, is stored once a time is set.
							myhour = selectedHour;
							myminute = selectedMinute;
							prefEditor = sharedPref.edit();
							prefEditor.putLong("Delay", 1);
							// Hour and minute are persisted so that onCreate can restore them on a
							// later launch.
							prefEditor.putInt("hour", myhour);
							prefEditor.putInt("minute", myminute);
							prefEditor.commit();
							btn15.setTextColor(Color.parseColor("#000000"));
							btn30.setTextColor(Color.parseColor("#000000"));
							btn1.setTextColor(Color.parseColor("#000000"));
							btn5.setTextColor(Color.parseColor("#000000"));
							btn10.setTextColor(Color.parseColor("#000000"));
							btncustom.setTextColor(Color.parseColor("#ffffff"));
						}
					}, hour, minute, true);// Yes 24 hour time
			mTimePicker.setTitle("Select Time");
			mTimePicker.show();

		} else if (v.getId() == R.id.btnVoice) {
	        // The button text is later replaced in onResume by the stored "selectedVoiceName".
	        startActivity(new Intent(this,recordedVoice.class));
			btnVoice.setTextColor(Color.parseColor("#ffffff"));
		} else if (v.getId() == R.id.btnSave) {

            // Shows the StartApp ad, then requests another for the next save.
            startAppAd.showAd();
            startAppAd.loadAd();
			// saving name and number
			prefEditor = sharedPref.edit();
			prefEditor.putString("name", etName.getText().toString());
			prefEditor.putString("number", etNumber.getText().toString());
			prefEditor.apply();

			// schedule the fake call alarm
			Intent alarmIntent = new Intent(this, AlarmReceiver.class);
			btnSave.setTextColor(Color.parseColor("#ffffff"));
			// Request code 0 and an identical intent give the same PendingIntent on every save, so
			// AlarmManager.set replaces any earlier pending call instead of adding one.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
					alarmIntent, 0);
			AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
			// Any Delay other than 1 is an offset from now. If no preset was ever chosen, the
			// default 0 makes the alarm due at once.
			if (sharedPref.getLong("Delay", 0) != 1) {
				manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
						+ sharedPref.getLong("Delay", 0), pendingIntent);
			} else if (sharedPref.getLong("Delay", 0) == 1) {
				// The chosen time is placed on today's date with seconds zeroed, or on tomorrow's
				// when it has already begun today.
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				calendar.set(Calendar.HOUR_OF_DAY, myhour);
				calendar.set(Calendar.MINUTE, myminute);
				calendar.set(Calendar.SECOND, 0);
				// At 14:30, a chosen 09:05 becomes today 09:05:00, which has passed, so it moves
				// to tomorrow. A chosen 14:30 also moves, since the equal case counts as passed.
				if (calendar.getTimeInMillis() <= System.currentTimeMillis())
					calendar.add(Calendar.DAY_OF_MONTH, 1);
				manager.set(AlarmManager.RTC_WAKEUP,
						calendar.getTimeInMillis(), pendingIntent);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
        //get selected voice name
		btnVoice.setText(sharedPref.getString("selectedVoiceName", "No Voice"));
        //get value from editextName and editextNumber
		etName.setText(sharedPref.getString("name", "Private"));
		etNumber.setText(sharedPref.getString("number", ""));
        //get img value and if u select then image background change
		if (-1 != sharedPref.getInt("imgId", 0))
			btnImg.setBackgroundResource(sharedPref.getInt("imgId", 0));
	}

	@Override
	public void onBackPressed() {
		// Back never leaves directly; only the dialog's No button finishes the activity.
		DialogFunctRate();
	}

	public void DialogFunctRate() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set dialog message
		alertDialogBuilder.setMessage("if you love our App please rate it 5 stars");
		// set title
		alertDialogBuilder.setTitle("Rate Us");
		alertDialogBuilder.setPositiveButton("yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// The market scheme asks the store app to open this package's own listing.
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + getPackageName())));
					}
				});
		alertDialogBuilder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Closes this activity, which is the only exit path once back has been
						// pressed.
						finish();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
