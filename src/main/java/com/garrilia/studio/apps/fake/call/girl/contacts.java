/*
 * Queries the contacts provider for phone rows sorted by display name and shows each name and
 * number in a two-line list. A tap saves that row's name and number to preferences and closes the
 * screen. The cursor field is shared by both methods: the click reads columns 1 and 2 by their
 * place in the projection, so the projection must stay in the order ID, name, number.
 */
package com.garrilia.studio.apps.fake.call.girl;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the phone's contacts that have a number. Tapping one stores its name and number in the
 * "JzzFakeCall" preferences, which MainActivity shows on resume.
 */
public class contacts extends ListActivity {
	private Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// null when the contacts provider gives no answer: the list is then empty
		cursor = managedQuery(Phone.CONTENT_URI, new String[] { Phone._ID,
				Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME);
		// A null cursor gives an adapter with zero rows; flag 0 means the adapter neither
		// requeries nor registers a content observer.
		setListAdapter(new SimpleCursorAdapter(this,
				android.R.layout.simple_list_item_2, cursor, new String[] {
						Phone.DISPLAY_NAME, Phone.NUMBER }, new int[] {
						android.R.id.text1, android.R.id.text2 }, 0));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The list shows rows in cursor order, so position is the cursor row: tapping the second
		// item moves to row 1.
		cursor.moveToPosition(position);
		getSharedPreferences("JzzFakeCall", MODE_PRIVATE).edit()
				.putString("name", cursor.getString(1))
				.putString("number", cursor.getString(2)).apply();
		finish();
	}
}
