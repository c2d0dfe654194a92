/*
 * Asks the channel's extension to run its exit flow; the channel answers the game's listener with
 * its own dialog's result or with onNoExiterProvide.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

final class ExitTask implements Runnable {

	private final SFOnlineManager manager;
	private final Activity activity;
	private final SFOnlineExitListener listener;

	ExitTask(SFOnlineManager manager, Activity activity, SFOnlineExitListener listener) {
		this.manager = manager;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void run() {
		manager.getAdapterFactory(activity).extend().exit(activity, listener);
	}
}
