/*
 * Keeps the running Application in a static field, set during onCreate.
 */
package com.mj.starsignpair.application;

import android.app.Application;

public class App extends Application {
	public static App instance;

	@Override
	public void onCreate() {
		instance = this;

		super.onCreate();
	}
}
