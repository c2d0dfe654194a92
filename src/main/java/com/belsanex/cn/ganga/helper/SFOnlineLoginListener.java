/*
 * Login answers; the manager implements it and receives the channel's answers first.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {

	void onLoginSuccess(SFOnlineUser user, Object payload);

	void onLoginFailed(String result, Object payload);

	void onLogout(Object payload);
}
