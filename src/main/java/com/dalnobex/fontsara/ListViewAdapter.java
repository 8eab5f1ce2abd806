/*
 * Builds each row of a font list from WorldPopulation items as a title and a star. Tapping the
 * star writes the row's position, its title, an icon chosen from fontPack and fontPack itself into
 * the favorite table through DatabaseHelper, then shows a toast. fontPack and database_ are
 * static, so the value a screen set last decides what a starred row records.
 */
package com.dalnobex.fontsara;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Rows of fontlist: each font's title and a star that adds the font to favorites. Only the star
 * is clickable, so a long press on the row still reaches the list.
 */
public class ListViewAdapter extends BaseAdapter {
	/** The list fontlist shows: 1 is the Persian list, any other value the Latin one. */
	public static int fontPack;
	/** Set by MainActivity: true when it opens favorites, false when it opens a font list. */
	public static boolean database_;
	/** Names of the Latin fonts; an entry's index here is its position in the Latin list. */
	public static String font_english_STYLE[] = new String[] { "Roboto", "Ubuntu", "Comic", "Courier",
			"Georgia", "Verdana", "Tahoma", "Times", "Segoe", "Helvetica" };

	Context mContext;
	LayoutInflater inflater;
	/**
	 * Held by reference, so getCount and getView follow any later change the caller makes to this
	 * list.
	 */
	private List<WorldPopulation> worldpopulationlist;

	public ListViewAdapter(Context context, List<WorldPopulation> worldpopulationlist) {
		mContext = context;
		this.worldpopulationlist = worldpopulationlist;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return worldpopulationlist.size();
	}

	@Override
	public Object getItem(int position) {
		return worldpopulationlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// A recycled row is reused when the list passes one, and only a fresh view is inflated, so
		// every field below must be set again on each call.
		if (view == null) {
			view = inflater.inflate(R.layout.listview_item, null);
		}
		// Kept final so the star's listener inserts the title this row showed when it was bound.
		final String title = worldpopulationlist.get(position).getTitle();
		((TextView) view.findViewById(R.id.title)).setText(title);
		ImageView star = (ImageView) view.findViewById(R.id.icon);
		star.setImageResource(R.drawable.star);
		// A new listener is attached on each bind and replaces the one a recycled view carried, so
		// the stored position always matches the row on screen.
		star.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SQLiteDatabase db = new DatabaseHelper(mContext).getWritableDatabase();
				// Example: starring row 3 while fontPack is 1 stores (3, its title,
				// R.drawable.persian, 1); with fontPack 2 the same tap stores R.drawable.latin and
				// 2.
				db.execSQL("insert into favorite (font, name, icon, mod) values (?, ?, ?, ?)", new Object[] {
						position, title, fontPack == 1 ? R.drawable.persian : R.drawable.latin,
						fontPack });
				// The database is opened for each tap and closed right after the insert, so no
				// connection is held between clicks.
				db.close();
				Toast.makeText(mContext, "به برگزیده ها اضافه شد", Toast.LENGTH_SHORT).show();
			}
		});
		return view;
	}
}
