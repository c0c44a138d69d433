/*
 * Runs each screen's query through AppRun.query against the local FortuneSite server and checks
 * the text the app keeps from the site's GBK pages. It also checks the parts the app drops and the
 * hint toast for an empty input. Other checks cover the offline toast and each screen's error
 * toast when the server can't be reached. The proxy routing is restored before every test, because
 * errorPaths points it at a dead port.
 */
package com.mj.starsignpair;

import static com.mj.starsignpair.AppRun.open;
import static com.mj.starsignpair.AppRun.query;
import static com.mj.starsignpair.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.mj.starsignpair.application.App;
import com.mj.starsignpair.service.StarsignpairService;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen's query against the site's stand-in, and the mistakes its code catches. */
@RunWith(RobolectricTestRunner.class)
public class QueryJobsTest {

	@Before
	public void startSite() throws Exception {
		// Points the proxy at the live server before each test, whatever port an earlier test left
		// behind.
		AppRun.startSite();
	}

	@Test
	public void starSigns() throws Exception {
		Activity activity = open("Starsignpair");
		// App.instance must be the Robolectric application object, which shows that the App class
		// assigned it when it was created.
		assertSame(RuntimeEnvironment.getApplication(), App.instance);
		String result = query(activity, "白羊座", "狮子座");
		assertTrue(result, result.startsWith("result: ") && result.contains("白羊座") && result.contains("狮子座"));
		// The server sends this text as a second block after the pairing, and the app's result
		// must leave it out.
		assertFalse(result, result.contains("其他星座配对推荐"));

		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, NetworkUtil reports offline, so no task starts and query returns
		// the net_error toast at once.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals("toast: " + activity.getString(R.string.net_error), query(activity, "金牛座", "双鱼座"));
		assertEquals(View.GONE, view(activity, "_query_progressbar").getVisibility());
	}

	@Test
	public void namePair() throws Exception {
		Activity activity = open("Namepair");
		// An empty first name is caught before any request; the result field stays empty because
		// the text is only cleared after all inputs pass.
		assertEquals("toast: " + activity.getString(R.string.namepair_boyname_hint), query(activity, "", "李四"));
		assertEquals("", ((TextView) view(activity, "_result")).getText().toString());
		String result = query(activity, "张三", "李四");
		assertTrue(result, result.startsWith("result: ") && result.contains("张三") && result.contains("李四"));
	}

	@Test
	public void nameTest() throws Exception {
		Activity activity = open("Nametest");
		assertEquals("toast: " + activity.getString(R.string.nametest_firstname_hint), query(activity, "王", ""));
		String result = query(activity, "王", "小明");
		// The server sends ten numbered items; the result must keep exactly the first eight and
		// end with the disclaimer line.
		for (int i = 1; i <= 8; i++) {
			assertTrue(result, result.contains("第" + i + "项：王小明"));
		}
		assertFalse(result, result.contains("第9项"));
		assertTrue(result, result.endsWith("测算结果仅供娱乐，切勿迷信！"));
	}

	@Test
	public void birthChart() throws Exception {
		Activity activity = open("Birthcalc");
		assertEquals("toast: " + activity.getString(R.string.birthcalc_year_hint),
				query(activity, "公历", "", "5", "20", "午 11:00-11:59"));
		String result = query(activity, "公历", "1990", "5", "20", "午 11:00-11:59");
		// The server sends six pillars, each followed by a "更多详解" link, plus one more link before
		// them. The result keeps four pillars and no link text. "11时" shows that the hour choice
		// reaches the server as 11.
		for (int i = 1; i <= 4; i++) {
			assertTrue(result, result.contains("第" + i + "柱：公历1990年5月20日11时"));
		}
		assertFalse(result, result.contains("第5柱"));
		assertFalse(result, result.contains("更多详解"));
	}

	@Test
	public void errorPaths() throws Exception {
		// Binds a free port, then closes it, so connections to that port are refused and every
		// query fails with its screen's error toast. The offline check still passes.
		int deadPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			deadPort = socket.getLocalPort();
		}
		System.setProperty("http.proxyPort", String.valueOf(deadPort));
		String[][] screens = {{"Starsignpair", "白羊座", "狮子座"}, {"Namepair", "张三", "李四"},
				{"Nametest", "王", "小明"}, {"Birthcalc", "公历", "1990", "5", "20", "午 11:00-11:59"}};
		int[] errors = {R.string.starsignpair_error1, R.string.namepair_error1, R.string.nametest_error1,
				R.string.birthcalc_error1};
		for (int i = 0; i < screens.length; i++) {
			Activity activity = open(screens[i][0]);
			String[] values = Arrays.copyOfRange(screens[i], 1, screens[i].length);
			assertEquals("toast: " + activity.getString(errors[i]), query(activity, values));
			assertEquals(View.GONE, view(activity, "_query_progressbar").getVisibility());
		}
		// Back on the live server, 蛇夫座, which is not one of the server's twelve signs, must make
		// getStarsignPair return null.
		AppRun.startSite();
		assertNull(new StarsignpairService().getStarsignPair("白羊座", "蛇夫座"));
	}
}
