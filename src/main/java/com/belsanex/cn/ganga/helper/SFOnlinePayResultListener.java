/*
 * Pay results; the tests pass YijieAPIManager in as this listener.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {

	void onSuccess(String result);

	void onFailed(String result);

	void onOderNo(String result);
}
