/*
 * Writes one login's three identifiers to the warning log under the same tag as the package-check
 * messages.
 */
package com.belsanex.cn.ganga.core;

import android.util.Log;

import com.belsanex.cn.ganga.base.LoginInfo;

class LoginInfoHandler {

	void handle(LoginInfo info) {
		Log.w("sfwarning", "login productCode = " + info.getProductCode() + " channelId = " + info.getChannelId() + " channelUserId = " + info.getChannelUserId());
	}
}
