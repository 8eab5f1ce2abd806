/*
 * Binds favorite rows into the same row layout the font lists use. Each row is a map holding at
 * least "name" and "icon", and the icon string is parsed back into a drawable resource id.
 */
package com.dalnobex.fontsara;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of favarite, one per favorite row: its name and its list's icon.
 */
public class ListViewAdapter1 extends BaseAdapter {
	LayoutInflater inflater;
	/**
	 * Each map is one favorite; its "icon" value must be a decimal integer string, or parseInt in
	 * getView throws NumberFormatException.
	 */
	ArrayList<HashMap<String, String>> data;

	public ListViewAdapter1(Context context, ArrayList<HashMap<String, String>> data) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Only a fresh view is inflated; a recycled one is rebound with this position's name and
		// icon.
		if (view == null) {
			view = inflater.inflate(R.layout.listview_item, null);
		}
		((TextView) view.findViewById(R.id.title)).setText(data.get(position).get("name"));
		((ImageView) view.findViewById(R.id.icon)).setImageResource(Integer.parseInt(data.get(position).get("icon")));
		return view;
	}
}
