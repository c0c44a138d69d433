/*
 * Helpers the other tests share, and a runnable test that prints one screen. startSite starts the
 * local FortuneSite HTTP server and sends the JVM's plain HTTP traffic to it through the proxy
 * properties. setUp and open build a screen's activity from its name; view finds a widget by the
 * screen's id prefix. query fills the inputs, taps the query button and runs main-thread work
 * until the progress bar is no longer visible. It then reports the toast or the result.
 */
package com.mj.starsignpair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import fortunesite.FortuneSite;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts one screen under Robolectric against the site's stand-in:
 * mvn -q test -Dtest=AppRun -Dscreen=Starsignpair|Namepair|Nametest|Birthcalc [-Dinput="v1,v2,..."]
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
	/**
	 * Static, so one server serves every test in the JVM; it is started once and not stopped here.
	 */
	private static HttpServer site;

	@Test
	public void run() throws Exception {
		startSite();
		Activity activity = open(System.getProperty("screen", "Starsignpair"));
		for (View v : children(activity)) {
			// Each direct child of the layout root needs an id, since getResourceEntryName throws
			// Resources.NotFoundException for a view without one.
			String id = activity.getResources().getResourceEntryName(v.getId());
			if (v instanceof Spinner) {
				Spinner spinner = (Spinner) v;
				List<Object> items = new ArrayList<>();
				for (int i = 0; i < spinner.getCount(); i++) {
					items.add(spinner.getItemAtPosition(i));
				}
				System.out.println("Spinner " + id + ": " + items);
			} else if (v instanceof EditText) {
				System.out.println("EditText " + id + ": " + ((EditText) v).getHint());
			} else if (v instanceof Button) {
				System.out.println("Button " + id + ": " + ((Button) v).getText());
			}
		}
		String input = System.getProperty("input");
		if (input != null && !input.isEmpty()) {
			// String.split keeps empty values between commas but drops trailing ones: "王," yields
			// only ["王"], leaving query one value short.
			System.out.println(query(activity, input.split(",")));
		}
	}

	/** Starts the site's stand-in once and points the JVM's proxy at it. */
	public static void startSite() throws Exception {
		if (site == null) {
			site = FortuneSite.start();
		}
		// Set on every call, not only the first, so QueryJobsTest.errorPaths can point the port
		// elsewhere and then restore it by calling this again.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
	}

	public static Activity open(String screen) throws Exception {
		return setUp(screen).get();
	}

	/** The screen's controller, created, started and resumed. */
	public static ActivityController<? extends Activity> setUp(String screen) throws Exception {
		Class<? extends Activity> type = Class
				.forName("com.mj.starsignpair.activity." + screen + "Activity")
				.asSubclass(Activity.class);
		// setup() runs create, start, resume and makes the activity visible, so the banner is
		// attached to a window and its listener has already fired.
		return Robolectric.buildActivity(type).setup();
	}

	/** The view whose id is the screen's prefix (e.g. namepair) followed by suffix. */
	public static View view(Activity activity, String suffix) {
		// For example, BirthcalcActivity and "_query_btn" give the id birthcalc_query_btn; an
		// unknown name gives identifier 0 and findViewById returns null.
		String prefix = activity.getClass().getSimpleName().replace("Activity", "").toLowerCase();
		return activity.findViewById(activity.getResources().getIdentifier(prefix + suffix, "id",
				activity.getPackageName()));
	}

	private static List<View> children(Activity activity) {
		// Walks only the direct children of the layout root; widgets nested deeper are neither
		// listed nor filled.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		List<View> views = new ArrayList<>();
		for (int i = 0; i < root.getChildCount(); i++) {
			views.add(root.getChildAt(i));
		}
		return views;
	}

	/**
	 * Puts the values into the screen's inputs in layout order, taps the query button, waits for
	 * the task and returns "result: ..." or, when a toast was shown, "toast: ...".
	 */
	public static String query(Activity activity, String... values) throws InterruptedException {
		// Every Spinner and every EditText uses up one value, in layout order. The values must
		// therefore match the number and order of those widgets. A value that matches no spinner
		// item still uses up its place and leaves the selection unchanged.
		int next = 0;
		for (View v : children(activity)) {
			if (v instanceof Spinner) {
				Spinner spinner = (Spinner) v;
				for (int i = 0; i < spinner.getCount(); i++) {
					if (spinner.getItemAtPosition(i).toString().equals(values[next])) {
						spinner.setSelection(i);
					}
				}
				next++;
			} else if (v instanceof EditText) {
				((EditText) v).setText(values[next++]);
			}
		}
		// Reset so that a toast from an earlier call is not reported as this call's outcome.
		ShadowToast.reset();
		view(activity, "_query_btn").performClick();
		View progressBar = view(activity, "_query_progressbar");
		// Each idle runs queued main-thread work, including onPostExecute, which hides the bar. If
		// the click showed no bar, because of a validation or offline toast, the loop ends at
		// once; otherwise it stops after 30 s at most.
		long deadline = System.currentTimeMillis() + 30000;
		while (progressBar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		String toast = ShadowToast.getTextOfLatestToast();
		return toast != null ? "toast: " + toast
				: "result: " + ((TextView) view(activity, "_result")).getText();
	}
}
