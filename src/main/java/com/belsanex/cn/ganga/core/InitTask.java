/*
 * Hands the game's init listener to the channel's init plug-in; setInitListener2 returns false
 * when there is none, and then this task answers success at once with an empty description.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

final class InitTask implements Runnable {

	private final SFOnlineManager manager;
	private final Activity activity;
	private final SFOnlineInitListener listener;

	InitTask(SFOnlineManager manager, Activity activity, SFOnlineInitListener listener) {
		this.manager = manager;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void run() {
		// A channel without an init plug-in has nothing to wait for.
		if (!manager.setInitListener2(activity, listener)) {
			listener.onResponse("success", "");
		}
	}
}
