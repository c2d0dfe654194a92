/*
 * Passes a pause of the activity to the channel's activity stub, which the manager picks for that
 * activity.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

final class PauseTask implements Runnable {

	private final SFOnlineManager manager;
	private final Activity activity;

	PauseTask(SFOnlineManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void run() {
		manager.getActivityStub(activity).onPause(activity);
	}
}
