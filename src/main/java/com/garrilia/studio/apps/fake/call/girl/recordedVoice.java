/*
 * Lists every file in the app's private files folder as a voice. One button toggles between record
 * and stop, and a null recorder field means nothing is recording. Starting builds a MediaRecorder
 * that writes an AMR narrow-band 3GP file, named after the list's next index. Stopping releases
 * the recorder and appends the name to the list. Tapping an entry saves its name to preferences
 * and closes the screen.
 */
package com.garrilia.studio.apps.fake.call.girl;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Records voices with the microphone into the app's files folder and lets the user choose one,
 * stored as "selectedVoiceName", for incomingCall to play when the call is answered.
 */
public class recordedVoice extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private Button btnRecord;
	private ArrayAdapter<String> voices;
	private MediaRecorder recorder;
	private String recordingName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recorded_voice);
		btnRecord = findViewById(R.id.btnRecord);
		btnRecord.setOnClickListener(this);
		// the voices recorded before
		voices = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new ArrayList<String>(Arrays.asList(fileList())));
		ListView listVoices = findViewById(R.id.listVoices);
		listVoices.setAdapter(voices);
		listVoices.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (recorder == null) {
			// The name comes from the list count, and that count includes every file in the
			// folder: with two files listed, the new one is "Voice 3".
			recordingName = "Voice " + (voices.getCount() + 1);
			recorder = new MediaRecorder();
			// MediaRecorder needs the source, then the format, then the encoder and output file,
			// all before prepare.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(new File(getFilesDir(), recordingName).getPath());
			try {
				recorder.prepare();
			} catch (IOException e) {
				// After a failed prepare the recorder is dropped, so the button still reads Record
				// and the next tap tries again.
				recorder.release();
				recorder = null;
				return;
			}
			recorder.start();
			btnRecord.setText("Stop");
		} else {
			recorder.stop();
			recorder.release();
			recorder = null;
			// The name is added only after stop, so the list never shows a recording that is still
			// in progress.
			voices.add(recordingName);
			btnRecord.setText("Record");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the file name is stored; incomingCall looks it up in the files folder.
		getSharedPreferences("JzzFakeCall", MODE_PRIVATE).edit()
				.putString("selectedVoiceName", voices.getItem(position)).apply();
		finish();
	}
}
