/*
 * Collects a birth date and hour from the screen, fetches a reading for them in the background and
 * shows the reply as formatted text, with a banner and an interstitial ad alongside. onCreate
 * binds the views and listeners and prepares both ads. A query click validates the inputs into
 * fields, which BirthcalcQueryTask passes to the service before rendering the result on the UI
 * thread. The back key needs two presses within two seconds to close the screen.
 */
package com.mj.starsignpair.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mj.starsignpair.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 生辰八字Activity
 */
public class BirthcalcActivity extends Activity implements View.OnClickListener {
	static final String TAG = BirthcalcActivity.class.getSimpleName();
	/**
	 * True for 2000 ms after a first back press; a second press inside that window finishes the
	 * activity. BirthcalcExitTask clears it from the Timer thread.
	 */
	volatile boolean exitArmed = false;
	private TimerTask exitTask;
	/** The exit window's Timer; BirthcalcExitTask cancels it, so its thread ends. */
	Timer exitTimer;

	private Spinner calendarSpinner;
	private EditText yearEdit;
	private EditText monthEdit;
	private EditText dayEdit;
	private Spinner hourSpinner;
	/**
	 * Set on each query click and read by BirthcalcQueryTask in doInBackground, so they must be
	 * assigned before the task starts.
	 */
	private String calendarType;
	private String year;
	private String month;
	private String day;
	private String hour;
	private Button queryButton;
	private ProgressBar progressBar;
	private TextView resultView;
	private Button offersButton;
	private com.mj.starsignpair.service.BirthcalcService service = new com.mj.starsignpair.service.BirthcalcService();

	/**
	 * This activity's own banner, released with it.
	 */
	private com.baidu.appx.BDBannerAd bannerAd;

	private RelativeLayout bannerContainer;

	private com.baidu.appx.BDInterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or each lookup returns null
		// and the later setOnClickListener calls throw.
		setContentView(R.layout.activity_birthcalc);

		// initialize data
		calendarSpinner = (Spinner) findViewById(R.id.birthcalc_calendar_spinner);
		yearEdit = (EditText) findViewById(R.id.birthcalc_year_edt);
		monthEdit = (EditText) findViewById(R.id.birthcalc_month_edt);
		dayEdit = (EditText) findViewById(R.id.birthcalc_day_edt);
		hourSpinner = (Spinner) findViewById(R.id.birthcalc_hour_spinner);
		queryButton = (Button) findViewById(R.id.birthcalc_query_btn);
		progressBar = (ProgressBar) findViewById(R.id.birthcalc_query_progressbar);
		resultView = (TextView) findViewById(R.id.birthcalc_result);
		offersButton = (Button) findViewById(R.id.birthcalc_appOffersButton);

		queryButton.setOnClickListener(this);

		offersButton.setOnClickListener(this);

		// 初始化banner接口
		// 应用ID
		String appid = "YOUR_BAIDU_APPX_APP_ID";
		// banner托管ID
		String bannerChannelId = "YOUR_BANNER_AD_PLACEMENT_ID";

		bannerAd = new com.baidu.appx.BDBannerAd(this, appid, bannerChannelId);
		bannerAd.setAdListener(new BirthcalcBannerListener(this));
		bannerContainer = (RelativeLayout) findViewById(R.id.birthcalc_appx_banner_container);
		bannerContainer.addView(bannerAd);

		// 初始化插屏接口
		// 插屏托管ID
		String interstitialChannelId = "YOUR_INTERSTITIAL_AD_PLACEMENT_ID";
		interstitialAd = new com.baidu.appx.BDInterstitialAd(this, appid,
				interstitialChannelId);
		interstitialAd.setAdListener(new BirthcalcInterstitialListener(this));
		// The interstitial is loaded once here, while the offers button only calls showAd on it.
		interstitialAd.loadAd();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.birthcalc_query_btn:
			// Year, month and day are checked in that order, and the first empty one shows its
			// hint and stops the query before any task starts. Only an exactly empty string is
			// rejected, so a lone space passes.
			calendarType = (String) calendarSpinner.getSelectedItem();
			year = yearEdit.getText().toString();
			if (year.equals("")) {
				Toast.makeText(getApplicationContext(),
						R.string.birthcalc_year_hint, Toast.LENGTH_SHORT).show();
				return;
			}
			month = monthEdit.getText().toString();
			if (month.equals("")) {
				Toast.makeText(getApplicationContext(),
						R.string.birthcalc_month_hint, Toast.LENGTH_SHORT).show();
				return;
			}
			day = dayEdit.getText().toString();
			if (day.equals("")) {
				Toast.makeText(getApplicationContext(),
						R.string.birthcalc_day_hint, Toast.LENGTH_SHORT).show();
				return;
			}
			hour = (String) hourSpinner.getSelectedItem();
			// The old result is cleared before the network check, so it is gone even when the
			// query cannot start.
			resultView.setText("");
			// Without a network only a toast appears, and the progress bar stays hidden.
			if (com.mj.starsignpair.http.NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				progressBar.setVisibility(ProgressBar.VISIBLE);
				// The argument is ignored; the task reads the inputs from the fields.
				new BirthcalcQueryTask().execute("");
			} else {
				Toast.makeText(getApplicationContext(), R.string.net_error,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.birthcalc_appOffersButton:

			interstitialAd.showAd();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// A second press while exitArmed is still true finishes at once. Otherwise the press arms
		// the flag and shows the exit hint.
		if (exitArmed) {
			finish();
		} else {
			exitArmed = true;
			Toast.makeText(this, R.string.exit_msg, Toast.LENGTH_SHORT).show();
			exitTask = new BirthcalcExitTask(this);
			// Each first press starts a new Timer that fires once after 2000 ms and is then cancelled.
			exitTimer = new Timer();
			exitTimer.schedule(exitTask, 2000);
		}
	}

	public final class BirthcalcQueryTask extends AsyncTask<Object, Void, Object> {

		@Override
		protected final Object doInBackground(Object... params) {
			// The inputs come from the activity's fields as they stand when the background thread
			// runs, not from params.
			return service.getBirthcalc(calendarType, year, month, day, hour);
		}

		@Override
		protected final void onPostExecute(Object result) {
			// The cast requires doInBackground to yield a String or null, and any other type
			// throws here.
			String resultString = (String) result;
			progressBar.setVisibility(ProgressBar.GONE);
			// The progress bar is hidden first so it goes away on failure as well as success. A
			// null or empty reply shows only the error toast.
			if (null == resultString || resultString.equals("")) {
				Toast.makeText(getApplicationContext(),
						R.string.birthcalc_error1, Toast.LENGTH_SHORT).show();
				return;
			}
			// The reply is parsed as HTML, so its tags become styled text rather than appearing
			// literally.
			resultView.setText(Html.fromHtml(resultString));
		}
	}
}
