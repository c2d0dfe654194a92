/*
 * Unlike the other pay tasks, this goes through the manager's dispatchPayExtend rather than
 * through the adapter factory's pay().
 */
package com.belsanex.cn.ganga.core;

import android.content.Context;

import com.belsanex.cn.ganga.base.PayExtendInfo;

final class PayExtendTask implements Runnable {

	private final SFOnlineManager manager;
	private final Context context;
	private final PayExtendInfo payExtendInfo;

	PayExtendTask(SFOnlineManager manager, Context context, PayExtendInfo payExtendInfo) {
		this.manager = manager;
		this.context = context;
		this.payExtendInfo = payExtendInfo;
	}

	@Override
	public void run() {
		manager.dispatchPayExtend(context, payExtendInfo);
	}
}
