/*
 * Lists the rows of the favorite table in a ListView. onCreate styles the action bar, opens the
 * database through DatabaseHelper, finds listView1 and calls FillData. FillData copies each row's
 * font, name, icon and mod columns into a string map, closes the cursor and the database, and
 * hands the maps to ListViewAdapter1. The home button finishes the activity with a custom
 * transition.
 */
package com.dalnobex.fontsara;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

public class favarite extends SherlockActivity {
	DatabaseHelper dbh;
	SQLiteDatabase db;
	
	ListView lst_data;
	ListView list;
	ListViewAdapter1 listAdapter;

	String post;
	ListAdapter adapter;

	
	SharedPreferences chack_;
	String chack_String;
	
	
	public static int  intt =0;
	
	public static int aa=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		    setContentView(R.layout.fontlist);
		    
		    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#A0BE46")));
			getSupportActionBar().setTitle("برگزیده ها");
		
			
			dbh=new DatabaseHelper(getApplicationContext());
			db=dbh.getWritableDatabase();
			db=dbh.getReadableDatabase();
			
			list=(ListView) findViewById(R.id.listView1); 
			   FillData();
	}
		private void FillData() {
	        // Every column is selected, but the loop below reads only font, name, icon and mod, by
	        // name, so the column order in the table does not matter.
	        Cursor c=db.rawQuery("select * from favorite", null);
	           ArrayList<HashMap<String,String>> dataList=new ArrayList<HashMap<String,String>>();

	        // The loop runs getCount times and calls moveToNext before each read, so the first
	        // pass steps from before the first row onto row 0. An empty table gives an empty list.
	        for(int i=0;i<c.getCount();i++)
	        {       
	        	c.moveToNext();
	        	HashMap<String,String> row=new HashMap<String,String>();
	        	String font=c.getString(c.getColumnIndex("font"));
	        	String name=c.getString(c.getColumnIndex("name"));
	        	String icon=c.getString(c.getColumnIndex("icon"));	
	        	String mod=c.getString(c.getColumnIndex("mod"));
	        	
	           row.put("font",font);
	           row.put("icon",icon);
	           row.put("name",name);
	           row.put("mod",mod);
	           
	             dataList.add(row);      
	        }
	        c.close();
	        // The database can be closed here because the adapter works only from the copied maps,
	        // not from the cursor.
	        db.close();

	            listAdapter = new ListViewAdapter1(this, dataList);
				list.setAdapter(listAdapter);


				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					}

				});


	}

		@Override
		    public boolean onOptionsItemSelected(MenuItem item) {
		        switch (item.getItemId()) {

		        // The up arrow closes the screen. overridePendingTransition must follow finish()
		        // to set the exit animation. The method still returns false afterwards.
		        case android.R.id.home:
		            finish();
		            overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
		            break;

		        default:
		            break;
		        }

		        return false;
		    }
}
