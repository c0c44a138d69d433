// Stand-in for the Baidu AppX ad SDK's interstitial, which can't be had here: loadAd tells its
// listener load success, showAd after a load tells show. No network, no real ads.
package com.baidu.appx;

import android.content.Context;

public class BDInterstitialAd {

	public interface InterstitialAdListener {
		void onAdvertisementDataDidLoadFailure();

		void onAdvertisementDataDidLoadSuccess();

		void onAdvertisementViewDidClick();

		void onAdvertisementViewDidHide();

		void onAdvertisementViewDidShow();

		void onAdvertisementViewWillStartNewIntent();
	}

	private InterstitialAdListener listener;
	private boolean loaded;

	public BDInterstitialAd(Context context, String appId, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		loaded = true;
		if (listener != null) {
			listener.onAdvertisementDataDidLoadSuccess();
		}
	}

	public void showAd() {
		if (loaded && listener != null) {
			listener.onAdvertisementViewDidShow();
		}
	}
}
