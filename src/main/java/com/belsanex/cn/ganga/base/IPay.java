/*
 * Billing hooks; PayTask calls pay and PayWithUnitTask calls payWithUnit.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface IPay {

	void pay(Context context, PayInfo payInfo);

	void payWithUnit(Context context, PayInfo payInfo);
}
