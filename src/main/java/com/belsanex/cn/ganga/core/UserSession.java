package com.belsanex.cn.ganga.core;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

/**
 * The signed-in account, kept by SFOnlineManager; null when nobody is signed in.
 */
public final class UserSession {

	private static final UserSession instance = new UserSession();

	public SFOnlineUser currentUser;

	public static UserSession getInstance() {
		return instance;
	}
}
