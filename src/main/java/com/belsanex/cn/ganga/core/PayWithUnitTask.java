/*
 * Hands an order to the channel billing's payWithUnit; SFOnlineHelper.pay arrives here through the
 * manager's payWithUnit, with unitPrice in hundredths.
 */
package com.belsanex.cn.ganga.core;

import android.content.Context;

import com.belsanex.cn.ganga.base.PayInfo;

final class PayWithUnitTask implements Runnable {

	private final SFOnlineManager manager;
	private final Context context;
	private final PayInfo payInfo;

	PayWithUnitTask(SFOnlineManager manager, Context context, PayInfo payInfo) {
		this.manager = manager;
		this.context = context;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		manager.getAdapterFactory(context).pay().payWithUnit(context, payInfo);
	}
}
