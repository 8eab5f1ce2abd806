/*
 * Builds the font list screen. onCreate reads the static ListViewAdapter.fontPack to pick both the
 * action-bar title and the source array. It wraps each string in a WorldPopulation and gives the
 * list to a ListViewAdapter on listView1. Long-pressing a row shows the row's position in a toast.
 * The back key and the home button both finish with the same enter/leave animation pair.
 */
package com.dalnobex.fontsara;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

/**
 * Shows one entry per font, Persian or Latin depending on ListViewAdapter.fontPack, which must be
 * set before this activity starts.
 */
public class fontlist extends SherlockActivity {
	/**
	 * Titles used when fontPack is 1. Row i shows font_title[i], so reordering or inserting
	 * entries changes which row shows which name, and the array length sets the row count.
	 */
	public static String font_title[] = new String[] { "\u0627\u062e\u0628\u0640\u0627\u0631", "\u0639\u0631\u0641\u0640\u0627\u062a",
			"\u0627\u0631\u063a\u0648\u0627\u0646", "\u0639\u0633\u0640\u0644", "\u0622\u062a\u06cc\u0640\u0644\u0627",
			"\u0628\u0627\u0646\u0640\u06a9", "\u0628\u0627\u0646\u0640\u0648",
			"\u0628 \u0646\u0627\u0632\u0646\u06cc\u0640\u0646", "\u0686\u0645\u0640\u0631\u0627\u0646",
			"\u0686\u0648\u0628\u0640\u06a9", "\u062f\u0627\u0631\u0627", "\u062f\u0627\u0633\u062a\u0640\u0627\u0646",
			"\u062f\u06cc\u062c\u06cc\u062a\u0640\u0627\u0644", "\u062f\u06cc\u0645\u0648\u0646\u0640\u0627",
			"\u062f\u06cc\u0646\u0640\u0627\u0631", "\u062f\u0648\u0647\u0640\u0647", "\u062f\u0628\u0640\u06cc",
			"\u0627\u0633\u062a\u0642\u0640\u0644\u0627\u0644", "\u0641\u0633\u06cc\u0640\u0644",
			"\u0647\u0627\u062f\u06cc\u0640\u062a", "\u062d\u06a9\u06cc\u0640\u0645",
			"\u062d\u0645\u0627\u0633\u0640\u0647", "\u0647\u0627\u0634\u0640\u0645", "\u062d\u06cc\u0640\u0627\u0637",
			"\u0647\u0648\u0646\u0640\u0627\u0631", "\u0647\u0648\u0631\u0640\u06cc", "\u06a9\u0648\u06cc\u0640\u0631",
			"\u06a9\u0644\u0627\u0633 \u0627\u0648\u0644", "\u06a9\u0631\u0634\u0645\u0647",
			"\u062e\u0644\u06cc\u0640\u062c", "\u062e\u0648\u062f\u06a9\u0640\u0627\u0631",
			"\u06a9\u0648\u0644\u0648\u0631", "\u0645\u0647\u0633\u0640\u0627", "\u0645\u062c\u06cc\u0640\u062f",
			"\u0645\u0628\u0647\u0640\u0645", "\u0646\u0627\u0635\u0631", "\u0646\u0627\u0632\u0646\u06cc\u0640\u0646",
			"\u0646\u06af\u0627\u0631", "\u067e\u0627\u0631\u0633\u0640\u06cc", "\u067e\u0631\u0648\u0627\u0632",
			"\u067e\u0631\u0633\u067e\u0648\u0644\u06cc\u0640\u0633", "\u067e\u06cc\u0631\u0627\u0645\u0648\u0632",
			"\u0642\u0631\u0622\u0646", "\u0631\u0648\u0628\u0627\u0646",
			"\u0631\u0648\u0632\u0646\u0627\u0645\u0640\u0647", "\u0631\u0648\u06cc\u0640\u0627",
			"\u0633\u062d\u0640\u0631", "\u0633\u0644\u0627\u0645", "\u0633\u0644\u0627\u0645\u0640\u062a",
			"\u0633\u0627\u0631\u0627", "\u0633\u0627\u06cc\u0640\u0647", "\u0634\u0645\u0640\u0633",
			"\u0633\u06cc\u0645 \u062e\u0627\u0631\u062f\u0627\u0631", "\u0633\u0644\u0637\u0627\u0646",
			"\u0633\u0631\u06cc\u0627", "\u062b\u0644\u062b", "\u062a\u06cc\u062a\u0640\u0631",
			"\u062a\u0648\u0645\u0627\u0631", "\u0632\u0647\u0631\u0627", "\u0632\u0646\u06af\u0627\u0631" };

	ListViewAdapter adapter;
	/**
	 * An instance field that starts empty for each new activity, so onCreate on a fresh instance
	 * never appends to rows left over from an earlier one.
	 */
	ArrayList<WorldPopulation> arraylist = new ArrayList<WorldPopulation>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fontlist);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#A0BE46")));

		// fontPack equal to 1 picks the Persian title and list; any other value picks the Latin
		// one.
		if (ListViewAdapter.fontPack == 1) {
			getSupportActionBar().setTitle("فونت های پارسی");
		} else {
			getSupportActionBar().setTitle("فونت های لاتین");
		}

		ListView list = (ListView) findViewById(R.id.listView1);

		if (ListViewAdapter.fontPack == 1) {
			// i <= length - 1 visits the same indices as i < length, so every title is added once
			// and in order. An empty array gives an empty list.
			for (int i = 0; i <= font_title.length - 1; i++) {
				WorldPopulation wp = new WorldPopulation(font_title[i]);
				arraylist.add(wp);
			}
		} else {

			// The same index walk over the Latin array, used for any fontPack other than 1.
			for (int i = 0; i <= ListViewAdapter.font_english_STYLE.length - 1; i++) {
				WorldPopulation wp = new WorldPopulation(
						ListViewAdapter.font_english_STYLE[i]);
				arraylist.add(wp);
			}
		}

		adapter = new ListViewAdapter(this, arraylist);
		list.setAdapter(adapter);
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

				// The toast shows the zero-based row index, for example "0" for the first row.
				// Returning false marks the long press as not consumed.
				Toast.makeText(getApplicationContext(), String.valueOf(position),
						Toast.LENGTH_LONG).show();
				return false;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key takes this branch. The event is still passed to super afterwards, like
		// every other key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The up arrow behaves like the back key above: it finishes and applies the same animation
		// pair.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
			break;

		default:
			break;
		}

		// Returns false for every item, including home after it has been handled.
		return false;
	}
}
