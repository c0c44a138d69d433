/*
 * Robolectric tests that run the same checks on each of the four screens, which AppRun opens by
 * name. They cover the banner and the interstitial, whose listener calls the tests count as ERROR
 * log entries. They also check that a destroyed screen can be garbage-collected. Last, they check
 * the two-press back exit, including that the Timer thread started by the first press ends once
 * its task has run.
 */
package com.mj.starsignpair;

import static com.mj.starsignpair.AppRun.open;
import static com.mj.starsignpair.AppRun.setUp;
import static com.mj.starsignpair.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.appx.BDBannerAd;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The banner, the offers button, release on destroy and the second back press, on each of the
 * four screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndExitTest {
	/**
	 * Each name plus "Activity" is the class AppRun.setUp loads and the log tag the tests search;
	 * lowercased, the name is also the prefix of the screen's view ids.
	 */
	private static final String[] SCREENS = {"Starsignpair", "Namepair", "Nametest", "Birthcalc"};

	/**
	 * Counts ERROR-level entries under the tag whose message equals the given one exactly; entries
	 * stay until ShadowLog.clear.
	 */
	private static long logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream()
				.filter(item -> item.type == Log.ERROR && item.msg.equals(message)).count();
	}

	@Test
	public void ads() throws Exception {
		for (String screen : SCREENS) {
			String tag = screen + "Activity";
			// Cleared for each screen, so a "load success" counted here comes from this screen's
			// own open.
			ShadowLog.clear();
			Activity activity = open(screen);
			ViewGroup container = (ViewGroup) view(activity, "_appx_banner_container");
			assertTrue(screen, container.getChildAt(0) instanceof BDBannerAd);
			assertTrue(screen, logged(tag, "load success") > 0);
			// Taken before the click, so the assertion demands exactly one more "on show" entry
			// from showAd on top of whatever attaching the banner already logged.
			long shown = logged(tag, "on show");
			view(activity, "_appOffersButton").performClick();
			assertEquals(screen, shown + 1, logged(tag, "on show"));
		}
	}

	@Test
	public void destroyedScreenIsReleased() throws Exception {
		for (String screen : SCREENS) {
			ActivityController<? extends Activity> controller = setUp(screen);
			// The weak reference alone does not keep the activity alive, and the controller is
			// nulled next. Only a reference still held elsewhere can keep the activity alive.
			WeakReference<Activity> released = new WeakReference<>(controller.get());
			controller.pause().stop().destroy();
			controller = null;
			// One System.gc call does not guarantee a collection, so it retries up to 20 times, 50
			// ms apart, for about one second in all.
			for (int i = 0; i < 20 && released.get() != null; i++) {
				System.gc();
				Thread.sleep(50);
			}
			assertNull(screen, released.get());
		}
	}

	@Test
	public void exit() throws Exception {
		for (String screen : SCREENS) {
			Activity activity = open(screen);
			String exitMsg = activity.getString(R.string.exit_msg);
			ShadowToast.reset();
			// A snapshot of the threads taken before the press, so the Timer thread the press
			// starts can be picked out afterwards.
			Set<Thread> before = Thread.getAllStackTraces().keySet();
			activity.onBackPressed();
			assertEquals(screen, exitMsg, ShadowToast.getTextOfLatestToast());
			assertFalse(screen, activity.isFinishing());

			Set<Thread> timers = Thread.getAllStackTraces().keySet();
			// Keeps only new threads named like java.util.Timer's default thread names, such as
			// "Timer-0".
			timers.removeIf(thread -> before.contains(thread) || !thread.getName().startsWith("Timer"));
			// Reads the private exitTask field and runs the task directly instead of waiting 2000
			// ms; each of the four activities must declare a field with this name.
			Field exitTask = activity.getClass().getDeclaredField("exitTask");
			exitTask.setAccessible(true);
			((TimerTask) exitTask.get(activity)).run();
			// The exit window's Timer thread ends once its task has run.
			for (Thread timer : timers) {
				// Waits at most 1000 ms per thread before demanding that it has ended.
				timer.join(1000);
				assertFalse(screen, timer.isAlive());
			}
			ShadowToast.reset();
			// The task has already closed the exit window, so this press re-arms it with the toast
			// instead of finishing.
			activity.onBackPressed();
			assertEquals(screen, exitMsg, ShadowToast.getTextOfLatestToast());
			assertFalse(screen, activity.isFinishing());

			// A second press while the window is still open finishes the activity.
			activity.onBackPressed();
			assertTrue(screen, activity.isFinishing());
		}
	}
}
