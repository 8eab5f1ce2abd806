/*
 * Shows the about layout. Its only behaviour is the button with id button1, which calls finish()
 * to close this screen and return to the one that started it.
 */
package com.dalnobex.fontsara;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class about extends Activity {
	
	public static WebView wv1;
    public String tetext;
    public String content;
    Context context;
    
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
					
			Button btEXIT=(Button)findViewById(R.id.button1);
		    btEXIT.setOnClickListener(new View.OnClickListener()
			{      
			public void onClick(View v)
			{
			  finish();
			}   } );  
	}
}
