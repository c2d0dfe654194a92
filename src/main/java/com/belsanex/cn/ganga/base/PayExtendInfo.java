package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/**
 * One order for the pay-extend plug-in: a unit order that also names the item and what remains.
 */
public class PayExtendInfo extends PayInfo {

	private final String itemCode;
	private final String remain;

	public PayExtendInfo(int price, String unitName, String itemCode, String remain, int purchaseCount, String callBackUrl, String callBackInfo, SFOnlinePayResultListener listener) {
		super(unitName, price, purchaseCount, callBackUrl, callBackInfo, listener);
		this.itemCode = itemCode;
		this.remain = remain;
	}

	public String getItemCode() {
		return itemCode;
	}

	public String getRemain() {
		return remain;
	}
}
