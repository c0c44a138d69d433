/*
 * Logs each callback from the Baidu AppX banner ad at error level under StarsignpairActivity's
 * TAG. It takes no other action, so ad events never change the activity's state.
 */
package com.mj.starsignpair.activity;

import android.util.Log;

final class StarsignpairBannerListener implements com.baidu.appx.BDBannerAd.BannerAdListener{
	final StarsignpairActivity activity;
	
	StarsignpairBannerListener(StarsignpairActivity activity){
		this.activity = activity;
	}

	/**
	 * Called when banner data fails to load; it only logs, so nothing retries or hides the
	 * container.
	 */
	@Override
	public final void onAdvertisementDataDidLoadFailure() {
		Log.e(StarsignpairActivity.TAG, "load failure");
	}

	@Override
	public final void onAdvertisementDataDidLoadSuccess() {
		Log.e(StarsignpairActivity.TAG, "load success");		
	}

	@Override
	public final void onAdvertisementViewDidClick() {
		Log.e(StarsignpairActivity.TAG, "on click");
		
	}

	@Override
	public final void onAdvertisementViewDidShow() {
		Log.e(StarsignpairActivity.TAG, "on show");
		
	}

	@Override
	public final void onAdvertisementViewWillStartNewIntent() {
		Log.e(StarsignpairActivity.TAG, "leave app");
		
	}

}
