/*
 * Shows a text view and four buttons in a typeface loaded from assets. Each button either opens
 * peymanet or opens a help page. The choice rests on pey, read once in onCreate from the
 * "peymanet" preferences. A value of 0, the default when nothing is stored, opens peymanet; any
 * other value sets help's static title, webadres and hideStoreButton and then starts help.
 */
package com.dalnobex.fontsara;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class rooot extends Activity{

	
	Typeface face;
	Button bt1,bt2,bt3,bt4;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	        setContentView(R.layout.root);
	        
	        
			SharedPreferences chack_ = getSharedPreferences("peymanet", Context.MODE_PRIVATE);
			String chack_String = chack_.getString("peymanet", "0");

		   // final so the click listeners can capture it. It is read only here, so a purchase made
		   // in peymanet unlocks the pages only after this activity is created again.
		   final int pey=Integer.valueOf(chack_String);
	        
		    TextView tx=(TextView)findViewById(R.id.textView1);
	        
	        // f.TTF is loaded once and shared by the text view and all four buttons.
	        face=Typeface.createFromAsset(getAssets(), "f.TTF");
	        tx.setTypeface(face);
	        tx.setTextSize(17);
	        
	        bt1=(Button)findViewById(R.id.button1);
	        bt2=(Button)findViewById(R.id.button2);
	        bt3=(Button)findViewById(R.id.button3);
	        bt4=(Button)findViewById(R.id.button4);
	    
	        bt1.setTypeface(face);
	        bt2.setTypeface(face);
	        bt3.setTypeface(face);
	        bt4.setTypeface(face);
	        
	        
	        bt1.setOnClickListener(new View.OnClickListener() {
					
				@Override
				public void onClick(View v) {
					
					// 0 means no purchase has been recorded, so the button leads to the purchase
					// screen instead of the page.
					if(pey==0){
						startActivity(new Intent(getApplicationContext(), peymanet.class));
						

					}
					else{

						// The button's own label becomes the help window title, and "95" makes
						// help load 95.html from assets.
						help.title=bt1.getText().toString();
						help.webadres="95";
						startActivity(new Intent(getApplicationContext(), help.class));
						// Setting hideStoreButton after startActivity still takes effect, because
						// help's onCreate runs only after this click handler returns.
						help.hideStoreButton=1;

					}
						       
					}
				});
			
	        
	        
	        bt2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					
					if(pey==0){
						startActivity(new Intent(getApplicationContext(), peymanet.class));
					}
					else{

						help.title=bt2.getText().toString();
						// Same flow as the first button, but it opens 96.html.
						help.webadres="96";
						startActivity(new Intent(getApplicationContext(), help.class));
						help.hideStoreButton=1;
					}

				}
			});
	        
	        bt3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				 
					if(pey==0){
						startActivity(new Intent(getApplicationContext(), peymanet.class));
					}
					else{
						help.title=bt3.getText().toString();
						// Opens 97.html.
						help.webadres="97";
						startActivity(new Intent(getApplicationContext(), help.class));
						help.hideStoreButton=1;

					}
				}
			});
	        
	        bt4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					if(pey==0){
						startActivity(new Intent(getApplicationContext(), peymanet.class));
					}
					else{

						help.title=bt4.getText().toString();
						// Opens 152.html.
						help.webadres="152";
						startActivity(new Intent(getApplicationContext(), help.class));
						help.hideStoreButton=1;

					}

				}
			});
	        
	        
	 }
}
