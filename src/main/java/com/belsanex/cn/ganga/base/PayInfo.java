/*
 * An immutable order whose fields are set once in the constructor; the pay tasks hand it to the
 * channel's billing, which answers through the listener it carries.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/**
 * One order handed to the channel's billing; the price is in hundredths.
 */
public class PayInfo {

	private final String itemName;
	/**
	 * In hundredths: the game's payment of 6.0 arrives here as 600, with a count of 1.
	 */
	private final int unitPrice;
	private final int count;
	private final String callBackUrl;
	/**
	 * Passed to billing as given; the game's payment path fills it with URL-encoded Base64 order
	 * fields.
	 */
	private final String callBackInfo;
	private final SFOnlinePayResultListener listener;

	public PayInfo(String itemName, int unitPrice, int count, String callBackUrl, String callBackInfo, SFOnlinePayResultListener listener) {
		this.itemName = itemName;
		this.unitPrice = unitPrice;
		this.count = count;
		this.callBackUrl = callBackUrl;
		this.callBackInfo = callBackInfo;
		// Each order keeps its own listener, so the billing answers whoever placed that order.
		this.listener = listener;
	}

	public String getItemName() {
		return itemName;
	}

	public int getUnitPrice() {
		return unitPrice;
	}

	public int getCount() {
		return count;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public String getCallBackInfo() {
		return callBackInfo;
	}

	public SFOnlinePayResultListener getListener() {
		return listener;
	}
}
