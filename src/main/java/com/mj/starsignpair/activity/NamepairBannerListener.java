/*
 * Logs each callback from the Baidu AppX banner ad at error level under NamepairActivity's TAG. It
 * takes no other action, so ad events never change the activity's state.
 */
package com.mj.starsignpair.activity;

import android.util.Log;

final class NamepairBannerListener implements com.baidu.appx.BDBannerAd.BannerAdListener {
	final NamepairActivity activity;

	NamepairBannerListener(NamepairActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when banner data fails to load; it only logs, so nothing retries or hides the
	 * container.
	 */
	@Override
	public final void onAdvertisementDataDidLoadFailure() {
		Log.e(NamepairActivity.TAG, "load failure");
	}

	@Override
	public final void onAdvertisementDataDidLoadSuccess() {
		Log.e(NamepairActivity.TAG, "load success");
	}

	@Override
	public final void onAdvertisementViewDidClick() {
		Log.e(NamepairActivity.TAG, "on click");
	}

	@Override
	public final void onAdvertisementViewDidShow() {
		Log.e(NamepairActivity.TAG, "on show");
	}

	@Override
	public final void onAdvertisementViewWillStartNewIntent() {
		Log.e(NamepairActivity.TAG, "leave app");
	}

}
