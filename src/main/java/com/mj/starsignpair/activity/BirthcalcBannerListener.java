/*
 * Logs each callback from the Baidu AppX banner ad at error level under BirthcalcActivity's TAG.
 * It takes no other action, so ad loading, clicks and leaving the app change nothing in the
 * activity.
 */
package com.mj.starsignpair.activity;

import android.util.Log;

final class BirthcalcBannerListener implements com.baidu.appx.BDBannerAd.BannerAdListener{
	final BirthcalcActivity activity;

	BirthcalcBannerListener(BirthcalcActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called by the banner SDK when ad data fails to load; it only logs, so no retry happens here.
	 */
	@Override
	public final void onAdvertisementDataDidLoadFailure() {
		Log.e(BirthcalcActivity.TAG, "load failure");
	}

	@Override
	public final void onAdvertisementDataDidLoadSuccess() {
		Log.e(BirthcalcActivity.TAG, "load success");
	}

	@Override
	public final void onAdvertisementViewDidClick() {
		Log.e(BirthcalcActivity.TAG, "on click");
	}

	@Override
	public final void onAdvertisementViewDidShow() {
		Log.e(BirthcalcActivity.TAG, "on show");
	}

	@Override
	public final void onAdvertisementViewWillStartNewIntent() {
		Log.e(BirthcalcActivity.TAG, "leave app");
	}

}
