/*
 * Robolectric tests for the home screen and the screens it opens. They check the main grid (eight
 * cells while unpaid, six once the "peymanet" preference holds "1"), the four-cell store links
 * grid and the intents its cells send, the payment notification, the sliding menu with its
 * support, comment and exit entries, the display-settings cell, the help page and the about
 * screen. Started activities are read from the application's shadow, so each read takes the next
 * started intent in order.
 */
package com.dalnobex.fontsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Package ids in the same order as appAdapter's labels and icons, so a links pick of i must
	 * open the store page of APPS[i].
	 */
	static final String[] APPS = { "com.hid.raz", "com.iran.TV", "com.Default.Wallpapers", "com.iranian.hide_raz2",
			"com.parsi.note", "com.hafez.fal", "com.android.developer", "com.charbi.soz_pey",
			"com.game.haqiqat_shojaat", "com.persi.santoor" };
	final Application app = RuntimeEnvironment.getApplication();

	List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * Clicks a cell by position and returns the next activity the application was asked to start.
	 */
	static Intent click(MainActivity home, int gridId, int position) {
		GridView grid = (GridView) home.findViewById(gridId);
		grid.performItemClick(grid.getChildAt(position), position, position);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void startShowsBothGridsAndNotifiesWhileUnpaid() throws Exception {
		MainActivity home = (MainActivity) Start.launch();
		// gridView1 is the main grid, and listView1, despite its id, is read as the GridView of
		// store links.
		assertEquals(8, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
		assertEquals(4, ((GridView) home.findViewById(R.id.listView1)).getAdapter().getCount());
		assertEquals(1, notifications().size());
		// The notification's content intent must open the payment screen peymanet.
		Intent opens = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		assertEquals(peymanet.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void paidHidesStoreRowsAndNotification() throws Exception {
		// Writing "1" under "peymanet" before launch marks the app as paid; the home screen then
		// drops two cells and posts no notification.
		app.getSharedPreferences("peymanet", 0).edit().putString("peymanet", "1").commit();
		MainActivity home = (MainActivity) Start.launch();
		assertEquals(6, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void storeLinksAreFourDistinctAppsAndOpenTheirPages() throws Exception {
		// Five launches are checked, so the picks of several launches are tested and not only one.
		for (int run = 0; run < 5; run++) {
			MainActivity home = (MainActivity) Start.launch();
			GridView links = (GridView) home.findViewById(R.id.listView1);
			Set<Integer> picks = new HashSet<Integer>();
			for (int row = 0; row < 4; row++) {
				int pick = (Integer) links.getAdapter().getItem(row);
				assertTrue(pick >= 0 && pick <= 9);
				picks.add(pick);
				Intent view = click(home, R.id.listView1, row);
				assertEquals(Intent.ACTION_VIEW, view.getAction());
				// Each links cell sends ACTION_VIEW on the store page of the package at its picked
				// index.
				assertEquals("bazaar://details?id=" + APPS[pick], view.getDataString());
			}
			assertEquals(4, picks.size());
		}
		MainActivity home = (MainActivity) Start.launch();
		// Main grid cells 6 and 7 are fixed store links, to APPS[0] and APPS[1].
		assertEquals("bazaar://details?id=com.hid.raz", click(home, R.id.gridView1, 6).getDataString());
		assertEquals("bazaar://details?id=com.iran.TV", click(home, R.id.gridView1, 7).getDataString());
	}

	@Test
	public void slidingMenuOpensClosesAndRunsItsEntries() throws Exception {
		MainActivity home = (MainActivity) Start.launch();
		// The support entry is shown only while the sliding menu is open; menu item 1 and Back
		// both toggle the menu, and Back does not finish the activity.
		View support = home.findViewById(R.id.textView1);
		assertFalse(support.isShown());
		shadowOf(home).clickMenuItem(1);
		assertTrue(support.isShown());
		shadowOf(home).clickMenuItem(1);
		assertFalse(support.isShown());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.dispatchKeyEvent(back);
		assertTrue(support.isShown());
		home.dispatchKeyEvent(back);
		assertFalse(support.isShown());
		assertFalse(home.isFinishing());

		shadowOf(home).clickMenuItem(1);
		// The billing service is registered before the support entry opens the payment screen,
		// which sets up billing when it starts.
		Start.registerStore();
		support.performClick();
		Start.next(peymanet.class);
		// After the payment screen opens, the menu is closed, and Back still opens and closes it.
		assertFalse(support.isShown());
		home.dispatchKeyEvent(back);
		assertTrue(support.isShown());
		home.dispatchKeyEvent(back);
		assertFalse(support.isShown());

		// The comment entry and the exit dialog's negative button both send ACTION_EDIT on the
		// app's own store page.
		String ownPage = "bazaar://details?id=com.dalnobex.fontsara";
		home.findViewById(R.id.textView4).performClick();
		Intent comment = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, comment.getAction());
		assertEquals(ownPage, comment.getDataString());

		home.findViewById(R.id.TextView01).performClick();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work the dialog click posted; the negative button leads
		// to the rating page and keeps the app running.
		shadowOf(Looper.getMainLooper()).idle();
		Intent rate = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, rate.getAction());
		assertEquals(ownPage, rate.getDataString());
		assertFalse(home.isFinishing());
		home.findViewById(R.id.TextView01).performClick();
		exit = (AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button finishes the home activity.
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void deviceFontSettingsOpen() throws Exception {
		MainActivity home = (MainActivity) Start.launch();
		// Main grid cell 3 opens the system display settings.
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, click(home, R.id.gridView1, 3).getAction());
	}

	@Test
	public void iFontHelpShowsItsPageAndStoreButton() throws Exception {
		MainActivity home = (MainActivity) Start.launch();
		((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, 4, 4);
		help page = Start.next(help.class);
		assertEquals("آموزش کار با Ifont", page.getTitle().toString());
		assertEquals("file:///android_asset/htc1.html", shadowOf((WebView) page.findViewById(R.id.view1)).getLastLoadedUrl());
		page.getAssets().open("htc1.html").close();
		page.findViewById(R.id.button1).performClick();
		assertEquals("bazaar://details?id=com.kapp.ifont", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void aboutOpensAndItsButtonCloses() throws Exception {
		MainActivity home = (MainActivity) Start.launch();
		// Options item 2 opens the about screen, whose button1 finishes it.
		shadowOf(home).clickMenuItem(2);
		about screen = Start.next(about.class);
		screen.findViewById(R.id.button1).performClick();
		assertTrue(screen.isFinishing());
	}
}
