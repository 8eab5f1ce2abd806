/*
 * Robolectric tests for the font screens. They launch the home screen through Start, tap a cell of
 * its main grid to open a list, and read rows directly from that list's adapter. They check that
 * both font lists show every title, that a long press toasts the row's position, and that starring
 * one Persian and one Latin font puts both in favorites, each with its own icon.
 */
package com.dalnobex.fontsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {

	/**
	 * As the tests use it, position 0 opens favorites, 1 the Persian list and 2 the Latin one;
	 * Start.next gives back the screen started next as type T.
	 */
	static <T extends Activity> T openSection(int position, Class<T> screen) throws Exception {
		MainActivity home = (MainActivity) Start.launch();
		((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, position, position);
		return Start.next(screen);
	}

	static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.listView1);
	}

	/**
	 * Builds the row without a recycled view, so every call inflates and binds a fresh row that
	 * does not depend on what the ListView has laid out.
	 */
	static View row(Activity screen, int position) {
		return list(screen).getAdapter().getView(position, null, list(screen));
	}

	static String title(View row) {
		return ((TextView) row.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void persianListShowsEveryTitleAndToastsLongPress() throws Exception {
		fontlist screen = openSection(1, fontlist.class);
		ListAdapter adapter = list(screen).getAdapter();
		assertEquals(fontlist.font_title.length, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			assertEquals(fontlist.font_title[i], title(row(screen, i)));
		}
		// Row 5 is long-pressed, and the toast is expected to read "5", the row's position.
		list(screen).getOnItemLongClickListener().onItemLongClick(list(screen), row(screen, 5), 5, 5);
		assertEquals("5", ShadowToast.getTextOfLatestToast());
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void latinListShowsLatinNames() throws Exception {
		fontlist screen = openSection(2, fontlist.class);
		assertEquals(ListViewAdapter.font_english_STYLE.length, list(screen).getAdapter().getCount());
		for (int i = 0; i < ListViewAdapter.font_english_STYLE.length; i++) {
			assertEquals(ListViewAdapter.font_english_STYLE[i], title(row(screen, i)));
		}
	}

	@Test
	public void starredFontsFromBothListsShowInFavorites() throws Exception {
		// The favorites list is checked as empty first, so the two rows counted below are exactly
		// the two starred here.
		favarite empty = openSection(0, favarite.class);
		assertEquals(0, list(empty).getAdapter().getCount());

		// Persian row 3 and then Latin row 1 are starred, and favorites are expected to list them
		// in that insertion order.
		row(openSection(1, fontlist.class), 3).findViewById(R.id.icon).performClick();
		row(openSection(2, fontlist.class), 1).findViewById(R.id.icon).performClick();

		favarite favorites = openSection(0, favarite.class);
		assertEquals(2, list(favorites).getAdapter().getCount());
		assertEquals(fontlist.font_title[3], title(row(favorites, 0)));
		assertEquals(ListViewAdapter.font_english_STYLE[1], title(row(favorites, 1)));
		// Each icon must match the list the font was starred from, as chosen from fontPack at the
		// moment of the tap.
		assertEquals(R.drawable.persian, icon(row(favorites, 0)));
		assertEquals(R.drawable.latin, icon(row(favorites, 1)));
		assertFalse(favorites.db.isOpen());
		shadowOf(favorites).clickMenuItem(android.R.id.home);
		assertTrue(favorites.isFinishing());
	}

	/**
	 * Reads back the resource id the drawable was created from, through Robolectric's drawable
	 * shadow.
	 */
	static int icon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
	}
}
