package com.dalnobex.fontsara;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

/**
 * Shows a bundled HTML page; callers set the static title, webadres and hideStoreButton before
 * starting it, since no intent extras are read.
 */
public class help extends Activity {

	public static String title;
	public static String webadres;
	Context context;
	public static WebView wv1;
	public String content;
	public String tetext;

	/**
	 * Only the value 1 hides the button. Nothing in this class resets it, so once set it stays in
	 * effect for later launches in the same process.
	 */
	public static int hideStoreButton=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	setTitle(title);

		setContentView(R.layout.view);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		WebView wv;
		wv = (WebView) findViewById(R.id.view1);
		wv.getSettings().setDefaultTextEncodingName("utf-8");
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.loadUrl("file:///android_asset/" + webadres + ".html");



		Button btSTORE = (Button)findViewById(R.id.button1);
		if (hideStoreButton == 1) {
			// INVISIBLE alone would still reserve the button's space, so its height is also forced
			// to 1 pixel.
			btSTORE.setVisibility(View.INVISIBLE);
			ViewGroup.LayoutParams params = btSTORE.getLayoutParams();
			params.height = 1;
			btSTORE.setLayoutParams(params);
		}
		btSTORE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "bazaar://details?id=com.kapp.ifont";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

	}

}
