/*
 * Timer callback that cancels the activity's exitTimer and sets its exitArmed flag back to false.
 */
package com.mj.starsignpair.activity;

import java.util.TimerTask;

final class BirthcalcExitTask extends TimerTask {
	final BirthcalcActivity activity;

	BirthcalcExitTask(BirthcalcActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.exitTimer.cancel();
		activity.exitArmed = false;
	}

}
