/*
 * Passes a restart of the activity, after a stop, to the channel stub the manager looks up for it.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

final class RestartTask implements Runnable {

	private final SFOnlineManager manager;
	private final Activity activity;

	RestartTask(SFOnlineManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void run() {
		manager.getActivityStub(activity).onRestart(activity);
	}
}
