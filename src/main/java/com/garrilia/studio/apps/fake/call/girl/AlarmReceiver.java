/*
 * Receives the broadcast from the alarm that MainActivity schedules, and answers it by opening the
 * incomingCall screen.
 */
package com.garrilia.studio.apps.fake.call.girl;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

public class AlarmReceiver extends BroadcastReceiver {
    AudioManager am;
    Intent service_intent;
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent callIntent = new Intent(context.getApplicationContext(),incomingCall.class);
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TASK, from API
        // 11, empties any task that already holds the screen.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(callIntent);
    }

}
