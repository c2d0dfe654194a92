/*
 * Starts the channel sign-in with the game's payload, passing the manager as listener so the
 * answer comes back to it and its session.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

final class LoginTask implements Runnable {

	private final SFOnlineManager manager;
	private final Activity activity;
	private final Object payload;

	LoginTask(SFOnlineManager manager, Activity activity, Object payload) {
		this.manager = manager;
		this.activity = activity;
		this.payload = payload;
	}

	@Override
	public void run() {
		manager.getAdapterFactory(activity).user().login(activity, payload, manager);
	}
}
