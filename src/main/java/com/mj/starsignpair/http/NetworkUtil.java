/*
 * Reports whether the device is online by asking the system ConnectivityManager for its active
 * network; BirthcalcActivity calls it before starting a query task.
 */
package com.mj.starsignpair.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/**
	 * True when ConnectivityManager has an active, connected network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as offline.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
