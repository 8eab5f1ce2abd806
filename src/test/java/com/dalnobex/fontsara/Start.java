package com.dalnobex.fontsara;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.farsitel.bazaar.BillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the device: makes the stand-in billing service the store's, starts the app through its
 * launcher entry and prints what the home screen shows. Run it with `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static final String BIND = "ir.cafebazaar.pardakht.InAppBillingService.BIND";

	/** Registers the stand-in where the store's billing service would be, and returns it. */
	static BillingService registerStore() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BillingService store = new BillingService(app);
		ComponentName cn = new ComponentName("com.farsitel.bazaar", BillingService.class.getName());
		// The component and its filter let a query for the BIND action resolve to this service.
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
		shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new IntentFilter(BIND));
		// Binding the matching intent hands store to the caller's connection as its IBinder.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(BIND).setPackage("com.farsitel.bazaar"), cn, store);
		return store;
	}

	/** Starts the launcher activity the manifest names. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// This is null when the manifest names no launcher activity, and the next line then
		// throws.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// when returned.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Asserts that the next activity started is of cls, and starts it. */
	static <T extends Activity> T next(Class<T> cls) {
		// This consumes the recorded start, so a second call sees the one after it; with none it
		// is null.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static String rows(Activity activity, int gridId) {
		GridView grid = (GridView) activity.findViewById(gridId);
		ListAdapter adapter = grid.getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes each row a fresh view, and every row layout must hold
			// R.id.menu_label.
			TextView label = (TextView) adapter.getView(i, null, grid).findViewById(R.id.menu_label);
			// The third label "Fonts" would print as "  2: Fonts".
			rows.append("  ").append(i).append(": ").append(label.getText()).append('\n');
		}
		return rows.toString();
	}

	@Test
	public void start() throws Exception {
		registerStore();
		MainActivity home = (MainActivity) launch();
		System.out.println("Title: " + home.getSupportActionBar().getTitle());
		System.out.println("Sections:\n" + rows(home, R.id.gridView1));
		// rows casts to GridView, so listView1 must be a GridView too.
		System.out.println("Store links:\n" + rows(home, R.id.listView1));
	}
}
