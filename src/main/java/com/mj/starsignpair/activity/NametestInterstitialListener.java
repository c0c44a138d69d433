/*
 * Logs each callback from the Baidu AppX interstitial ad at error level under NametestActivity's
 * TAG. It takes no other action, so loading, showing, hiding and clicks never change the
 * activity's state.
 */
package com.mj.starsignpair.activity;

import android.util.Log;

final class NametestInterstitialListener implements com.baidu.appx.BDInterstitialAd.InterstitialAdListener{
	final NametestActivity activity;
	
	NametestInterstitialListener(NametestActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onAdvertisementDataDidLoadFailure() {
		Log.e(NametestActivity.TAG, "load failure");
	}

	@Override
	public final void onAdvertisementDataDidLoadSuccess() {
		Log.e(NametestActivity.TAG, "load success");		
	}

	@Override
	public final void onAdvertisementViewDidClick() {
		Log.e(NametestActivity.TAG, "on click");
		
	}

	/**
	 * This callback is specific to the interstitial and is absent from the banner listener; it
	 * fires when the ad is dismissed and only logs.
	 */
	@Override
	public final void onAdvertisementViewDidHide() {
		Log.e(NametestActivity.TAG, "on hide");
		
	}

	@Override
	public final void onAdvertisementViewDidShow() {
		Log.e(NametestActivity.TAG, "on show");
		
	}

	@Override
	public final void onAdvertisementViewWillStartNewIntent() {
		Log.e(NametestActivity.TAG, "leave");
		
	}

}
