/*
 * Screen where the user picks a boy's sign and a girl's sign from two spinners. Once both
 * selections are non-empty and the network is available, it calls
 * StarsignpairService.getStarsignPair on a background AsyncTask and shows the reply as HTML.
 * onCreate binds the views, adds a banner ad and preloads an interstitial that the offers button
 * shows. Back uses a two-step exit: the first press sets exitPending and schedules
 * StarsignpairExitTask on a fresh Timer, which clears the flag; a second press before then
 * finishes the activity.
 */
package com.mj.starsignpair.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mj.starsignpair.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 星座配对Activity
 */
public class StarsignpairActivity extends Activity implements View.OnClickListener {
	static final String TAG = StarsignpairActivity.class.getSimpleName();
	/**
	 * StarsignpairExitTask writes this on the Timer thread and onBackPressed reads it on the UI
	 * thread, hence volatile.
	 */
	volatile boolean exitPending = false;
	private TimerTask exitTask;
	/** The exit window's Timer; StarsignpairExitTask cancels it, so its thread ends. */
	Timer exitTimer;

	private Spinner boySpinner;
	/**
	 * boySign and girlSign are set in onClick on the UI thread and read by StarsignpairQueryTask's
	 * doInBackground, so they hold the spinner selections as they were when the button was
	 * clicked.
	 */
	private String boySign;
	private Spinner girlSpinner;
	private String girlSign;
	private Button queryButton;
	private ProgressBar progressBar;
	private TextView resultView;
	private Button offersButton;

	private com.mj.starsignpair.service.StarsignpairService service = new com.mj.starsignpair.service.StarsignpairService();

	/**
	 * This activity's own banner, released with it.
	 */
	private com.baidu.appx.BDBannerAd bannerAd;

	private RelativeLayout bannerContainer;

	private com.baidu.appx.BDInterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_starsignpair);
		
		//initialize data
		boySpinner = (Spinner) findViewById(R.id.starsignpair_boy_spinner);
		girlSpinner = (Spinner) findViewById(R.id.starsignpair_girl_spinner);
		queryButton = (Button) findViewById(R.id.starsignpair_query_btn);
		progressBar = (ProgressBar) findViewById(R.id.starsignpair_query_progressbar);
		resultView = (TextView) findViewById(R.id.starsignpair_result);
		offersButton = (Button) findViewById(R.id.starsignpair_appOffersButton);

		queryButton.setOnClickListener(this);
		offersButton.setOnClickListener(this);

		// 初始化banner接口
		// 应用ID
		String appid = "YOUR_BAIDU_APPX_APP_ID";
		// banner托管ID
		String bannerChannelId = "YOUR_BANNER_AD_PLACEMENT_ID";

		// The same appid goes to both the banner and the interstitial; only the channel ids
		// differ.
		bannerAd = new com.baidu.appx.BDBannerAd(this, appid, bannerChannelId);
		bannerAd.setAdListener(new StarsignpairBannerListener(this));
		bannerContainer = (RelativeLayout) findViewById(R.id.starsignpair_appx_banner_container);
		// The banner is shown only once it is added to the layout container.
		bannerContainer.addView(bannerAd);

		// 初始化插屏接口
		// 插屏托管ID
		String interstitialChannelId = "YOUR_INTERSTITIAL_AD_PLACEMENT_ID";
		interstitialAd = new com.baidu.appx.BDInterstitialAd(this, appid,
				interstitialChannelId);
		interstitialAd.setAdListener(new StarsignpairInterstitialListener(this));
		// Loaded here, before any click, so that showAd on the offers button can use an ad that
		// has already been fetched.
		interstitialAd.loadAd();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.starsignpair_query_btn:
			// The cast assumes the spinner holds String items; getSelectedItem gives null when
			// nothing is selected, which the check below catches.
			boySign = (String) boySpinner.getSelectedItem();
			if (null == boySign || boySign.equals("")) {
				Toast.makeText(getApplicationContext(),
						R.string.starsignpair_boy_prompt, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			girlSign = (String) girlSpinner.getSelectedItem();
			// The girl's sign is checked only after the boy's sign passes, so at most one prompt
			// is shown per click.
			if (null == girlSign || girlSign.equals("")) {
				Toast.makeText(getApplicationContext(),
						R.string.starsignpair_girl_prompt, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Cleared before the network check, so an old result disappears even when the query
			// does not run.
			resultView.setText("");
			if (com.mj.starsignpair.http.NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				progressBar.setVisibility(ProgressBar.VISIBLE);
				// doInBackground never reads this argument; the signs reach it through the
				// activity fields.
				new StarsignpairQueryTask().execute("");
			} else {
				Toast.makeText(getApplicationContext(), R.string.net_error,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.starsignpair_appOffersButton:

			interstitialAd.showAd();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Trace: a press at 0 ms arms the exit; a press at 1500 ms finishes. If no second press
		// comes, the task clears the flag at 2000 ms and the next press only warns again.
		if (exitPending) {
			finish();
		} else {
			exitPending = true;
			Toast.makeText(this, R.string.exit_msg, Toast.LENGTH_SHORT).show();
			exitTask = new StarsignpairExitTask(this);
			// Each first press starts a new Timer that fires once after 2000 ms and is then cancelled.
			exitTimer = new Timer();
			exitTimer.schedule(exitTask, 2000);
		}
	}

	public final class StarsignpairQueryTask extends AsyncTask<Object, Void, Object> {

		@Override
		protected final Object doInBackground(Object... params) {
			return service.getStarsignPair(boySign, girlSign);
		}

		@Override
		protected final void onPostExecute(Object result) {
			// The cast assumes getStarsignPair returns a String or null.
			String resultString = (String) result;
			// Runs on the UI thread, so the progress bar is hidden whether or not the query
			// succeeded.
			progressBar.setVisibility(ProgressBar.GONE);
			// A null or empty reply counts as a failure and leaves resultView blank.
			if (null == resultString || resultString.equals("")) {
				Toast.makeText(getApplicationContext(),
						R.string.starsignpair_error1, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// The service reply is rendered as HTML markup, not shown as plain text.
			resultView.setText(Html.fromHtml(resultString));
		}
	}
}
