/*
 * Runs on the Timer thread 2000 ms after a first back press. It cancels that Timer and clears
 * exitPending, so the next back press only shows the warning again.
 */
package com.mj.starsignpair.activity;

import java.util.TimerTask;

final class StarsignpairExitTask extends TimerTask {
	final StarsignpairActivity activity;
	
	StarsignpairExitTask(StarsignpairActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.exitTimer.cancel();
		activity.exitPending = false;
	}

}
