/*
 * Shows a fake incoming call: onCreate fills in the caller's name, number and background from
 * preferences and starts the default ringtone on a loop. A single MediaPlayer field holds whatever
 * sound is current. onClick always releases it first, and then either replaces it with the chosen
 * recording (Answer) or finishes the screen (Decline). onDestroy releases whatever is left.
 */
package com.garrilia.studio.apps.fake.call.girl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * The fake call that AlarmReceiver opens: it shows the caller from the "JzzFakeCall" preferences
 * and rings. Answer plays the chosen voice; Decline ends the call.
 */
public class incomingCall extends Activity implements View.OnClickListener {
	private SharedPreferences sharedPref;
	private View btnAnswer;
	/**
	 * Package-visible and possibly null; AppTest reads it to check what is playing.
	 */
	MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_incoming_call);
		sharedPref = getSharedPreferences("JzzFakeCall", MODE_PRIVATE);
		((TextView) findViewById(R.id.tvName)).setText(sharedPref.getString("name", "Private"));
		((TextView) findViewById(R.id.tvNumber)).setText(sharedPref.getString("number", ""));
		// -1 means no picture was chosen
		if (-1 != sharedPref.getInt("imgId", -1))
			findViewById(R.id.callRoot).setBackgroundResource(sharedPref.getInt("imgId", -1));
		btnAnswer = findViewById(R.id.btnAnswer);
		btnAnswer.setOnClickListener(this);
		findViewById(R.id.btnDecline).setOnClickListener(this);
		// null when the phone has no ringtone: the call then shows silent
		player = MediaPlayer.create(this,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
		if (player != null) {
			player.setLooping(true);
			player.start();
		}
	}

	@Override
	public void onClick(View v) {
		// The ringtone stops on either button. Clearing the field means onDestroy never releases
		// this same player again.
		if (player != null)
			player.release();
		player = null;
		if (v.getId() == R.id.btnAnswer) {
			String voice = sharedPref.getString("selectedVoiceName", null);
			// If no voice is chosen, or MediaPlayer.create cannot open the file and returns null,
			// the player stays null and the answered call is silent.
			if (voice != null)
				player = MediaPlayer.create(this,
						Uri.fromFile(new File(getFilesDir(), voice)));
			if (player != null)
				player.start();
			// Once Answer is hidden it cannot be tapped again, so only Decline is left to end the
			// call.
			btnAnswer.setVisibility(View.GONE);
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null)
			player.release();
	}
}
