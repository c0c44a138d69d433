// Stand-in for the Baidu AppX ad SDK's banner, which can't be had here: a plain solid strip of
// fixed height that tells its listener load success and show once it is attached to a window.
// No network, no real ads.
package com.baidu.appx;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class BDBannerAd extends View {

	public interface BannerAdListener {
		void onAdvertisementDataDidLoadFailure();

		void onAdvertisementDataDidLoadSuccess();

		void onAdvertisementViewDidClick();

		void onAdvertisementViewDidShow();

		void onAdvertisementViewWillStartNewIntent();
	}

	private BannerAdListener listener;

	public BDBannerAd(Context context, String appId, String placementId) {
		super(context);
		int height = (int) (50 * context.getResources().getDisplayMetrics().density);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		setBackgroundColor(Color.rgb(255, 193, 7));
	}

	public void setAdListener(BannerAdListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onAdvertisementDataDidLoadSuccess();
			listener.onAdvertisementViewDidShow();
		}
	}
}
