/*
 * Runs the SDK start for one activity: the package check and init come first, then plug-in init,
 * and only after both the channel's onCreate hook.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

final class CreateTask implements Runnable {

	private final SFOnlineManager manager;
	private final Activity activity;

	CreateTask(SFOnlineManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void run() {
		manager.verifyAndInit(activity);
		manager.initPlugin(activity);
		manager.getActivityStub(activity).onCreate(activity);
	}
}
