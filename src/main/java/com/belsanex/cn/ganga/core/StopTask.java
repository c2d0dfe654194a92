/*
 * Passes a stop of the activity to the channel's activity stub that the manager finds for it.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

final class StopTask implements Runnable {

	private final SFOnlineManager manager;
	private final Activity activity;

	StopTask(SFOnlineManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void run() {
		manager.getActivityStub(activity).onStop(activity);
	}
}
