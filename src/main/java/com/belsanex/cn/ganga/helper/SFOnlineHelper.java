/*
 * Static entry point the game calls; each method takes the manager singleton and forwards, so the
 * helper holds no state of its own. onCreate asks the manager to create before it asks it to init.
 * Some calls rename or drop arguments on the way: pay goes to payWithUnit, setRoleData to
 * submitRoleData, setData to setData2, and setLoginListener does not pass its activity on. There
 * is no onStart here.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.core.SFOnlineManager;

/**
 * The game's static entry to the SDK; each call hands on to SFOnlineManager.
 */
public final class SFOnlineHelper {

	private SFOnlineHelper() {
	}

	public static void onCreate(Activity activity, SFOnlineInitListener listener) {
		SFOnlineManager.getInstance().onCreate(activity);
		SFOnlineManager.getInstance().init(activity, listener);
	}

	public static void onStop(Activity activity) {
		SFOnlineManager.getInstance().onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		SFOnlineManager.getInstance().onDestroy(activity);
	}

	public static void onResume(Activity activity) {
		SFOnlineManager.getInstance().onResume(activity);
	}

	public static void onPause(Activity activity) {
		SFOnlineManager.getInstance().onPause(activity);
	}

	public static void onRestart(Activity activity) {
		SFOnlineManager.getInstance().onRestart(activity);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		// Only the listener is passed on; the activity argument goes unused.
		SFOnlineManager.getInstance().setLoginListener(listener);
	}

	public static void login(Activity activity, Object payload) {
		SFOnlineManager.getInstance().login(activity, payload);
	}

	public static void logout(Activity activity, Object payload) {
		SFOnlineManager.getInstance().logout(activity, payload);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		SFOnlineManager.getInstance().exit(activity, listener);
	}

	/**
	 * The argument order shifts between layers: here and in the manager's payWithUnit callBackInfo
	 * comes before callBackUrl, whereas PayInfo's constructor takes the URL first.
	 */
	public static void pay(Context context, int unitPrice, String unitName, int count, String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		SFOnlineManager.getInstance().payWithUnit(context, unitPrice, unitName, count, callBackInfo, callBackUrl, listener);
	}

	public static void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
		SFOnlineManager.getInstance().submitRoleData(context, roleId, roleName, roleLevel, zoneId, zoneName);
	}

	public static void setData(Context context, String key, Object data) {
		SFOnlineManager.getInstance().setData2(context, key, data);
	}
}
