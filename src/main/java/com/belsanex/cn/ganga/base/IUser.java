/*
 * Sign-in hooks; the login and logout tasks pass the manager as the listener for answers.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

public interface IUser {

	void login(Activity activity, Object payload, SFOnlineLoginListener listener);

	void logout(Activity activity, Object payload, SFOnlineLoginListener listener);
}
