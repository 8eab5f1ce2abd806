/*
 * Builds the home screen: a right-hand sliding menu, text buttons for support, exit and a link to
 * this app's own details page, a list whose first four rows open app details pages, and a
 * one-column grid of feature rows. onCreate picks four distinct indices from 0 to 9 and stores
 * them in static fields. It then wires every click handler, posts a reminder notification while
 * the stored payment flag is 0, and creates a folder on external storage. List rows turn their
 * index into a details URI and open it with a VIEW intent. The options menu and the Back key both
 * open the sliding menu when it is closed and close it when it is open.
 */
package com.dalnobex.fontsara;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.Random;

public class MainActivity extends SherlockActivity {
	/**
	 * Item ids passed to menu.add in onCreateOptionsMenu and matched in onOptionsItemSelected; the
	 * two values must differ, or the switch there has duplicate case labels and does not compile.
	 */
	private static final int aboutID = 2;
	private static final int moreID = 1;
	
	private MenuItem about;
	private MenuItem more;



	/**
	 * Target URI for the list click handler; a tap on positions 0 to 3 overwrites it just before
	 * the VIEW intent is sent.
	 */
	String url;
	AlertDialog dialogDetails = null;
	 /**
	  * True when the sliding menu is closed; it is recomputed from menu.isMenuShowing() before
	  * each use, so other code does not have to keep it in sync.
	  */
	 Boolean menuHidden = true;

	
	/**
	 * Right-side sliding menu created in onCreate; the support and exit handlers, the options menu
	 * and the Back key all open or close it.
	 */
	SlidingMenu menu;
	
@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);
	///////////////تولید رند/////////////
	// pick four different app indices, re-rolling on collisions
	int first= randInt(0,9);
	int second= randInt(0,9);
	
	 if(first==second)
	 {
		 while(second==first)
			 second = randInt(0,9);
	 }
	   
	int third= randInt(0, 9);
	 if(third==second||third==first)
	 {
		 while(third==second||third==first)
			 third = randInt(0,9);
	 }
	 
	 
	int fourth= randInt(0, 9);
	 if(fourth==second||fourth==first||fourth==third)
	 {
		 while(fourth==second||fourth==first||fourth==third)
			 fourth = randInt(0,9);
	 }

	// These statics belong to com.hamed.billing.util.appAdapter, a different class from this
	// package's appAdapter; they are written here and read back before the list below is set up.
	com.hamed.billing.util.appAdapter.one=first;
	com.hamed.billing.util.appAdapter.two=second;
	com.hamed.billing.util.appAdapter.three=third;
	com.hamed.billing.util.appAdapter.four=fourth;
	////////////تولید رند////////////////
	ActionBar actionBar = getSupportActionBar(); 
    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#A0BE46"))); 
	
	////////////////منو///////////
	menu = new SlidingMenu(this);

	// The menu slides in from the right and can be dragged from anywhere on the screen;
	// SLIDING_CONTENT moves only the content area and leaves the action bar in place.
	menu.setMode(SlidingMenu.RIGHT);
	menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	menu.setShadowWidthRes(R.dimen.shadow_width);
	menu.setShadowDrawable(R.drawable.shadow);
	menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
	menu.setFadeDegree(0.5f);
	menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

	// The menu is attached and given its layout before the findViewById calls below run.
	menu.setMenu(R.layout.mee);
			

	//////////////حمایت/////////////////
	final TextView textView = (TextView)findViewById(R.id.textView1);

	textView.setText("حمایت !");

	// Returning false leaves the event unconsumed, so the click listener below still fires; the
	// colour change is only press feedback.
	textView.setOnTouchListener(new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
	  if(event.getAction() == MotionEvent.ACTION_DOWN) {
		  textView.setTextColor(Color.parseColor("#B0B0B0"));
	  }
	  else if (event.getAction() == MotionEvent.ACTION_UP) {
		  textView.setTextColor(Color.parseColor("#000000"));
	  }

	  return false;
		}
	});




	textView.setOnClickListener(new View.OnClickListener()
	{     
	public void onClick(View v)
	{          
	// Opens the peymanet screen, then toggle closes the sliding menu; toggle would open the menu
	// if it were closed.
	Intent i=new Intent( getApplicationContext(), peymanet.class );
	startActivity(i);
	menu.toggle();
	}   } ); 
	
	///////////////حمایت/////////////////
	
	int one = com.hamed.billing.util.appAdapter.one;
    int two=com.hamed.billing.util.appAdapter.two;
    int three=com.hamed.billing.util.appAdapter.three;
    int four=com.hamed.billing.util.appAdapter.four;
	GridView storeGrid=(GridView)findViewById(R.id.listView1);
	// A single column makes the grid behave as a vertical list.
	storeGrid.setNumColumns(1);
	storeGrid.setAdapter(new com.hamed.billing.util.appAdapter(getApplicationContext()));
	storeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		
		
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			                int position, long id) 
	{   
	
		
		// Positions 0 to 3 map to one, two, three and four. Each switch covers exactly the 0 to 9
		// range that randInt(0,9) returns.
		if(position==0)
		{
		// For example, if the picks were 5, 2, 8 and 0, a tap on row 2 switches on three = 8.
		switch(one) 
        {
          case 0:
			  url = "bazaar://details?id=com.hid.raz";  
			
               break;
          case 1:
        	  url  = "bazaar://details?id=com.iran.TV";
        	  break;
          case 2:
        	  url = "bazaar://details?id=com.Default.Wallpapers";
              break;
          case 3:
        	  url = "bazaar://details?id=com.iranian.hide_raz2";
              break;
          case 4:
        	  url  = "bazaar://details?id=com.parsi.note";
              break;
          case 5:
        	  url = "bazaar://details?id=com.hafez.fal";
              break;
          case 6:
        	  url = "bazaar://details?id=com.android.developer";
              break;
          case 7:
        	  url = "bazaar://details?id=com.charbi.soz_pey";
              break;
          case 8:
        	  url  = "bazaar://details?id=com.game.haqiqat_shojaat"; 
              break;
          case 9:
        	  url = "bazaar://details?id=com.persi.santoor";  
              break;

        }  
		}if(position==1)
		{
			switch(two) 
	        {
	          case 0:
				  url = "bazaar://details?id=com.hid.raz";  
				
	               break;
	          case 1:
	        	  url  = "bazaar://details?id=com.iran.TV";
	        	  break;
	          case 2:
	        	  url = "bazaar://details?id=com.Default.Wallpapers";
	              break;
	          case 3:
	        	  url = "bazaar://details?id=com.iranian.hide_raz2";
	              break;
	          case 4:
	        	  url  = "bazaar://details?id=com.parsi.note";
	              break;
	          case 5:
	        	  url = "bazaar://details?id=com.hafez.fal";
	              break;
	          case 6:
	        	  url= "bazaar://details?id=com.android.developer";
	              break;
	          case 7:
	        	  url  = "bazaar://details?id=com.charbi.soz_pey";
	              break;
	          case 8:
	        	  url  = "bazaar://details?id=com.game.haqiqat_shojaat";
	              break;
	          case 9:
	        	  url = "bazaar://details?id=com.persi.santoor";
	              break;

	        }
		}if(position==2)
		{
			switch(three) 
	        {
	          case 0:
				  url = "bazaar://details?id=com.hid.raz"; 
				
	               break;
	          case 1:
	        	  url  = "bazaar://details?id=com.iran.TV";
	        	  break;
	          case 2:
	        	  url = "bazaar://details?id=com.Default.Wallpapers";
	              break;
	          case 3:
	        	  url = "bazaar://details?id=com.iranian.hide_raz2";
	              break;
	          case 4:
	        	  url  = "bazaar://details?id=com.parsi.note";
	              break;
	          case 5:
	        	  url = "bazaar://details?id=com.hafez.fal";
	              break;
	          case 6:
	        	  url = "bazaar://details?id=com.android.developer";
	              break;
	          case 7:
	        	  url = "bazaar://details?id=com.charbi.soz_pey";
	              break;
	          case 8:
	        	  url = "bazaar://details?id=com.game.haqiqat_shojaat";
	              break;
	          case 9:
	        	  url  = "bazaar://details?id=com.persi.santoor";  
	              break;

	        }
		}if(position==3)
		{
			switch(four) 
	        {
	          case 0:
				  url = "bazaar://details?id=com.hid.raz"; 
				
	               break;
	          case 1:
	        	  url = "bazaar://details?id=com.iran.TV";
	        	  break;
	          case 2:
	        	  url = "bazaar://details?id=com.Default.Wallpapers";
	              break;
	          case 3:
	        	  url = "bazaar://details?id=com.iranian.hide_raz2";
	              break;
	          case 4:
	        	  url = "bazaar://details?id=com.parsi.note";
	              break;
	          case 5:
	        	  url = "bazaar://details?id=com.hafez.fal";
	              break;
	          case 6:
	        	  url = "bazaar://details?id=com.android.developer";
	              break;
	          case 7:
	        	  url  = "bazaar://details?id=com.charbi.soz_pey";
	              break;
	          case 8:
	        	  url  = "bazaar://details?id=com.game.haqiqat_shojaat";
	              break;
	          case 9:
	        	  url  = "bazaar://details?id=com.persi.santoor"; 
	              break;

	        }
		}
		// android.intent.action.VIEW is the value of Intent.ACTION_VIEW; the URI uses a custom
		// scheme, so startActivity throws ActivityNotFoundException when no installed app handles
		// it.
		Intent i=new Intent("android.intent.action.VIEW");
		i.setData(Uri.parse(url));
		startActivity(i);
	}   } ); 
	
	
	final TextView texEXIT = (TextView)findViewById(R.id.TextView01);
	   texEXIT.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
		  if(event.getAction() == MotionEvent.ACTION_DOWN) {
			  texEXIT.setTextColor(Color.parseColor("#B0B0B0"));
		  }
		  else if (event.getAction() == MotionEvent.ACTION_UP) {
			  texEXIT.setTextColor(Color.parseColor("#000000"));
		  }
		 
		  return false;
			}
		});

		

		

		texEXIT.setOnClickListener(new View.OnClickListener()
		{     
		public void onClick(View v)
		{
		// Closes the sliding menu, then shows a rating request. The first button finishes this
		// activity; the second opens this app's details page with ACTION_EDIT and leaves the
		// activity running.
		menu.toggle();
		AlertDialog ad = new AlertDialog.Builder(MainActivity.this).create();
		ad.setTitle(" توجه !");
		ad.setMessage("با عرض سلام و خسته نباشید!\nدوستان برای ساخت این نرم افزار ماه ها زحمت کشیده ایم!\nلطفا برای حمایت از ما به برنامه 5 ستاره دهید!!!");
		ad.setButton("بعدا میدم !", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				finish();
			}
		});
		ad.setButton2("ستاره میدم !", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				// The URI is built from the running package name, so it follows the application id
				// rather than a fixed string.
				String url = "bazaar://details?id=" + getApplication().getPackageName();  
				 Intent i = new Intent(Intent.ACTION_EDIT);       
				 i.setData(Uri.parse(url));     
				startActivity(i);
			}
		 });

		ad.show();


	}   } ); 
	   

	   final TextView texCOMMENT = (TextView)findViewById(R.id.textView4);
	   texCOMMENT.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
		  if(event.getAction() == MotionEvent.ACTION_DOWN) {
			  texCOMMENT.setTextColor(Color.parseColor("#B0B0B0"));
		  }
		  else if (event.getAction() == MotionEvent.ACTION_UP) {
			  texCOMMENT.setTextColor(Color.parseColor("#000000"));
		  }
				 
		  return false;
			}
		});


	   // Opens the same details URI as the dialog's second button, directly and without a dialog.
	   texCOMMENT.setOnClickListener(new View.OnClickListener()
		{     
		public void onClick(View v)
		{
	    
			
				 Intent i = new Intent(Intent.ACTION_EDIT);       
				 i.setData(Uri.parse("bazaar://details?id=" + getApplicationContext().getPackageName()));     
				startActivity(i); 

			
		}   } ); 

	   
       
      // The stored value must be an integer string, or Integer.valueOf throws
      // NumberFormatException. The default "0" means a missing key also posts the notification.
      String chack_pey = getSharedPreferences("peymanet", 0).getString("peymanet", "0");
		   int pey=Integer.valueOf(chack_pey);
		   if(pey==0)
		   {
			   addDefaultNotification();
		   }
      
	////////////ساخت دایریکتوری   
		new File("/sdcard/fontsara/").mkdirs();
////////////ساخت دایریکتوری    
		
		
	GridView gridView=(GridView)findViewById(R.id.gridView1);
	gridView.setNumColumns(1);
	// Rows follow the order of labelIDs in appAdapter. Cases 6 and 7 are reachable only while the
	// payment flag is 0, because getCount drops the last two rows otherwise.
	gridView.setAdapter(new appAdapter(getApplicationContext()));
	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			                int position, long id) 
	{   
		switch(position)
		{
		case 0:
			// startActivity only queues the launch, so the static flag set right after it still
			// takes effect before the new screen is created.
			Intent i=new Intent( getApplicationContext(), favarite.class );
			startActivity(i);
			ListViewAdapter.database_=true;
			break;
		case 1:
			Intent in=new Intent( getApplicationContext(), fontlist.class );
			startActivity(in);
			 // fontPack picks the font pack: 1 is the Persian row, 2 is the Latin row.
			 ListViewAdapter.fontPack=1;
			 // database_ is true only for the favourites row in case 0, and false for both font
			 // pack rows.
			 ListViewAdapter.database_=false;
	          break;
		case 2:
			Intent out=new Intent( getApplicationContext(), fontlist.class );
			startActivity(out);
			 ListViewAdapter.fontPack=2;
			 ListViewAdapter.database_=false;
	          break;
		case 3:
			Intent inn = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
			startActivity(inn);
	          break;
		case 4:
			// These static help fields are set before the help screen is started.
			help.hideStoreButton=0;
              help.webadres="htc1";
              help.title="آموزش کار با Ifont";
        	  Intent ino=new Intent( getApplicationContext(), help.class );
				startActivity(ino);
				break;
		case 5:
			  Intent root=new Intent( getApplicationContext(), rooot.class );
			  startActivity(root);
			  break;
		case 6:
		{
			  String url = "bazaar://details?id=com.hid.raz";  
				Intent iii=new Intent("android.intent.action.VIEW");
				iii.setData(Uri.parse(url));
				startActivity(iii);
			 break;
		}
		case 7:
		{
			  String url = "bazaar://details?id=com.iran.TV";  
				Intent ir=new Intent("android.intent.action.VIEW");
				ir.setData(Uri.parse(url));
				startActivity(ir);
			 break;
		}
		}
		
	}   } ); 

	}
	
////////////////////// همه چیز برای نوتفکیشن////////////////
	private void addDefaultNotification() {   
		// Posts under id 1, so a later launch replaces the earlier notification instead of adding
		// a second one. Tapping it opens peymanet through a PendingIntent with request code 0.
		NotificationManager notificationManager = (NotificationManager)           
		getSystemService(NOTIFICATION_SERVICE);
		int icon = R.drawable.ic_lancher;
		CharSequence text = "فونت سرا";    
		CharSequence contentText = "شما هنوز از ما حمایت نکرده اید؟ !!!";
		long when = System.currentTimeMillis();         
		
		Intent intent = new Intent(this, peymanet.class);   
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
		Notification notification = new Notification(icon, text, when);  
		// Vibration pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
		notification.vibrate = new long[] { 0, 100, 200, 300 };
		notification.ledARGB = Color.RED;
		// The LED is set to blink 300 ms on and 300 ms off.
		notification.ledOffMS = 300;  
		notification.ledOnMS = 300;       
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.setLatestEventInfo(this, text, contentText, contentIntent);   
		notificationManager.notify(1, notification); 
		}
 ////////////////////// همه چیز برای نوتفکیشن////////////////
// ===========================منووووو==========================================//
		 @Override
	    public boolean onCreateOptionsMenu(Menu menu) 
		 {
			 // Order values 1 and 2 place about before more; SHOW_AS_ACTION_ALWAYS keeps both as
			 // action bar icons rather than overflow entries.
			 about = menu.add(0,aboutID,1,"درباره ما");
		    more=menu.add(0,moreID,2,"پیشرفته");
		    about.setIcon(android.R.drawable.ic_dialog_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		    more.setIcon(R.drawable.ic_overflow).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		   
		    // Returning true is what lets the menu be displayed.
		    return true;
		  }
		 

	     @Override
	    public boolean onOptionsItemSelected(MenuItem item) 
	    {
	    	switch (item.getItemId()) 
			{
	    	case moreID:
	    		
	    		 // menuHidden is read from the menu, which a swipe or another handler may have
	    		 // opened or closed. showMenu opens the menu; toggle flips it.
	    		 menuHidden = !menu.isMenuShowing();
	    		 // When the menu is closed, showMenu opens it; otherwise toggle closes it, and
	    		 // menuHidden records the new state.
	    		 if(menuHidden){
	        	    	menu.showMenu();
	        	    	menuHidden = false;
	        	    }else{
	        	    	menu.toggle();
	        	    	menuHidden = true;
	        	    }
			    	  
		    	       break;	
			  case aboutID:
				  startActivity(new Intent(getApplicationContext(),
						   about.class));
					break;
				 
			
			}
	    	return false;  
		}
		  
		  
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			// Back is consumed here and never passed to super.onKeyDown, so it only opens or
			// closes the sliding menu and does not leave this screen. Every other key gets the
			// default handling.
			boolean handled = true;
			if (keyCode == KeyEvent.KEYCODE_BACK) 
			    { 
		         menuHidden = !menu.isMenuShowing();
		         if(menuHidden){
		    	    	menu.showMenu();
		    	    	menuHidden = false;
		    	    }else{
		    	    	menu.toggle();
		    	    	menuHidden = true;
		    	    }
			   
		 	    	}
			else
				handled=super.onKeyDown(keyCode,event);
			
		 	return handled;
	} 
		
		public static int randInt(int min, int max) {

		    // nextInt is bounded by (max - min) + 1; for example, randInt(0,9) calls nextInt(10),
		    // which gives 0 to 9, then adds min, which is 0.
		    Random rand = new Random();

		    // nextInt is normally exclusive of the top value,
		    // so add 1 to make it inclusive
		    int randomNum = rand.nextInt((max - min) + 1) + min;

		    return randomNum;
		}	
}
