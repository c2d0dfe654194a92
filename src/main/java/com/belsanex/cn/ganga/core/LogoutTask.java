/*
 * Starts the channel sign-out with the game's payload; the manager is the listener, so the
 * channel's onLogout reaches it and the session is cleared.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

final class LogoutTask implements Runnable {

	private final SFOnlineManager manager;
	private final Activity activity;
	private final Object payload;

	LogoutTask(SFOnlineManager manager, Activity activity, Object payload) {
		this.manager = manager;
		this.activity = activity;
		this.payload = payload;
	}

	@Override
	public void run() {
		manager.getAdapterFactory(activity).user().logout(activity, payload, manager);
	}
}
