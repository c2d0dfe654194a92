/*
 * Routes a game's SDK calls through one process-wide manager: lifecycle, login, logout, pay, init
 * and exit requests are wrapped in task objects and posted to the activity's UI thread, while role
 * data, set-data, support queries and expand calls run on the caller's thread. Plugin
 * implementations are found by reflection: a static getter on the config class named by
 * CONFIG_CLASS returns a class name, which is loaded with the context's class loader, instantiated
 * and cached in a field once that succeeds. Resolving the adapter factory is the only step that
 * can set bypassCheck, which verifyAndInit and initPlugin read, so the factory must be resolved
 * before them for the bypass to take effect. The manager is also the login listener: it records
 * the current user in UserSession, then forwards each event to the game's listener.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.IExpand;
import com.belsanex.cn.ganga.base.IInitListener;
import com.belsanex.cn.ganga.base.IPayExtend;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.LoginInfo;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.data.StringTable;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class SFOnlineManager implements SFOnlineLoginListener {
	//接口调用统一函数的最前面需要打印出接口的名称和相关的参数值

	private static SFOnlineManager instance;
	
	/**
	 * Filled by the first successful load in getAdapterFactory; while loading fails it stays null
	 * and every call retries the reflection.
	 */
	private IAdapterFactory adapterFactory;
	private IPayExtend payExtend;
	
	private SFOnlineLoginListener loginListener;
	/**
	 * Set to true only in getAdapterFactory, when the configured adapter name equals
	 * BYPASS_ADAPTER ignoring case; nothing sets it back to false.
	 */
	private boolean bypassCheck = false;
	private IInitListener initListener;
	private IExpand expand;

	Handler handler = null;
	String logTag = "sfwarning";
	
	/**
	 * Synchronized so two threads making the first call together cannot both see null and build
	 * separate managers; every later call returns the same object.
	 */
	public static synchronized SFOnlineManager getInstance() {
		if (instance == null) {
			instance = new SFOnlineManager();
		}
		return instance;
	}
	
	/**
	 * Resolves the cached adapter factory, then asks it for the activity stub that isSupported
	 * inspects.
	 */
	IActivityStub getActivityStub(Context context) {
		return getAdapterFactory(context).activityStub();
	}
	
	public final void onCreate(Activity activity) {
		// runOnUiThread runs the task at once when the caller is already on the UI thread and
		// queues it otherwise; onStart through exit, pay, login, logout and init all rely on this.
		activity.runOnUiThread(new CreateTask(this, activity));
	}
	
	/**
	 * Unless bypassed, calls the checker class's CHECK_METHOD with the activity, then requires the
	 * asset file and ends the process with System.exit(0) if it is absent. A class or method that
	 * cannot be found raises an exception that the catch below only logs, so in that case the
	 * process keeps running.
	 */
	protected final void verifyAndInit(Activity activity) {
		try {
			if (!bypassCheck) {
				Class<?> cls = activity.getClassLoader().loadClass(IUtils.bytesToString(StringTable.CHECKER_CLASS));
				if (cls != null) {
					String methodName = IUtils.bytesToString(StringTable.CHECK_METHOD);
					Method method = cls.getMethod(methodName, Context.class);
					if (method != null) {
						// The null receiver means CHECK_METHOD is invoked as a static method
						// taking a Context.
						method.invoke(null, activity);
						
						Log.w(logTag, IUtils.bytesToString(StringTable.CHECK_PASSED));
					} else {
						Log.w(logTag, IUtils.bytesToString(StringTable.CHECK_METHOD_MISSING));
					}
				} else {
					Log.w(logTag, IUtils.bytesToString(StringTable.CHECKER_CLASS_MISSING));
					System.exit(0);
				}
				
				// Runs only after the checker call returned normally; an exception thrown above
				// skips the asset check entirely.
				if(!hasAssetFile(activity)) {
					Log.w(logTag, IUtils.bytesToString(StringTable.ASSET_FILE_MISSING));
					System.exit(0);
				}
			}
		} catch (Exception e) {
			Log.w(logTag, IUtils.bytesToString(StringTable.CHECK_FAILED) + " e = " + e.toString());
		}
	}
	
	/**
	 * Lists the ASSET_DIR folder in the app's assets and reports whether any entry equals
	 * ASSET_FILE ignoring case. An IOException is logged and treated as not found, which makes
	 * verifyAndInit exit.
	 */
	private boolean hasAssetFile(Activity activity) {
		try {
	        String[] files =activity.getAssets().list(IUtils.bytesToString(StringTable.ASSET_DIR));

	        for (int i = 0; i < files.length; i++) {
	            if (files[i].equalsIgnoreCase(IUtils.bytesToString(StringTable.ASSET_FILE)))
	            	return true;
	        }
		} catch (IOException e) {
			Log.w(logTag, IUtils.bytesToString(StringTable.ASSET_FILE) + " e =" + e.toString());
		}
		
		return false;
	}

	/**
	 * Same reflective path as verifyAndInit, but calls INIT_METHOD on the checker class and does
	 * no asset check; all failures end in a log line.
	 */
	protected final void initPlugin(Activity activity) {
		try {
			if (!bypassCheck) {
				Class<?> cls = activity.getClassLoader().loadClass(IUtils.bytesToString(StringTable.CHECKER_CLASS));
				
				if (cls != null) {
					String methodName = IUtils.bytesToString(StringTable.INIT_METHOD);
					Method method = cls.getMethod(methodName, Context.class);
					if (method != null) {
						method.invoke(null, activity);
					} else {
						Log.w(logTag, IUtils.bytesToString(StringTable.INIT_METHOD_MISSING));
					}
				} else {
					Log.w(logTag, IUtils.bytesToString(StringTable.CHECKER_CLASS_MISSING));
					System.exit(0);
				}
			}
		} catch (Exception e) {
			Log.w(logTag, IUtils.bytesToString(StringTable.INIT_METHOD) + " e =" + e.toString());
		}
	}

	public final void onStart(Activity activity) {
		activity.runOnUiThread(new StartTask(this, activity));
	}

	public final void onStop(Activity activity) {
        activity.runOnUiThread(new StopTask(this, activity));
	}

	public final void onDestroy(Activity activity) {
        activity.runOnUiThread(new DestroyTask(this, activity));
	}

	public final void onRestart(Activity activity) {
		activity.runOnUiThread(new RestartTask(this, activity));
	}

	public final void onResume(Activity activity) {
        activity.runOnUiThread(new ResumeTask(this, activity));
	}

	public final void onPause(Activity activity) {
		activity.runOnUiThread(new PauseTask(this, activity));
	}
	
	public final void exit(Activity activity,SFOnlineExitListener listener) {
		activity.runOnUiThread(new ExitTask(this, activity, listener));
	}
	
	/**
	 * Context must be an Activity, because the task is posted through a cast; any other Context
	 * throws ClassCastException here. Absent strings are logged as "null", and the PayInfo
	 * constructor takes the callback URL before the callback info, the reverse of this method's
	 * parameter order.
	 */
	public final void pay(final Context context, final String itemName, final int unitPrice, final int count, String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		Log.w(logTag, IUtils.bytesToString(StringTable.PAY_TAG) + " itemName = " + (itemName != null ? itemName : "null") + " price = " + unitPrice + " count = " + count);
		Log.w(logTag, IUtils.bytesToString(StringTable.PAY_TAG) + " callBackInfo = " + (callBackInfo != null ? callBackInfo : "null") + " callBackUrl = " + (callBackUrl != null ? callBackUrl : "null"));

		final PayInfo payInfo = new PayInfo(itemName, unitPrice, count, callBackUrl, callBackInfo, listener);
		
		((Activity)context).runOnUiThread(new PayTask(this, context, payInfo));
	}
	
	/**
	 * Same flow as pay, except the unit name fills the item-name slot of PayInfo and the request
	 * runs as a PayWithUnitTask.
	 */
	public final void payWithUnit(final Context context, final int unitPrice, final String unitName, final int count, String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		Log.w(logTag, IUtils.bytesToString(StringTable.PAY_WITH_UNIT_TAG) + " price =" + unitPrice + " unitName = " + (unitName != null ? unitName : "null") + " count = " + count);
		Log.w(logTag, IUtils.bytesToString(StringTable.PAY_WITH_UNIT_TAG) + " callBackInfo = " + (callBackInfo != null ? callBackInfo : "null") + " callBackUrl = " + (callBackUrl != null ? callBackUrl : "null"));

		final PayInfo payInfo = new PayInfo(unitName, unitPrice, count, callBackUrl, callBackInfo, listener);
		
		((Activity)context).runOnUiThread(new PayWithUnitTask(this, context, payInfo));
	}
	
	/**
	 * On first use, calls the static ADAPTER_GETTER on the config class to get a class name,
	 * checks it for the bypass name, then creates the factory through its no-argument constructor.
	 * Any failure prints the stack trace and returns null without caching, so the next call tries
	 * again.
	 */
	IAdapterFactory getAdapterFactory(Context context) {
		if (adapterFactory != null) {
			return adapterFactory;
		} else {
			try {
				Class<?> pluginCls = context.getClassLoader().loadClass(IUtils.bytesToString(StringTable.CONFIG_CLASS));
				String pluginName = (String)pluginCls.getMethod(IUtils.bytesToString(StringTable.ADAPTER_GETTER)).invoke(null);
				// A null name throws here and falls into the catch, so the result is null and
				// bypassCheck is left unchanged.
				if (pluginName.equalsIgnoreCase(IUtils.bytesToString(StringTable.BYPASS_ADAPTER))) {
					bypassCheck = true;
				}
				
				adapterFactory = (IAdapterFactory)context.getClassLoader().loadClass(pluginName).newInstance();
	
				return adapterFactory;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}
	
	public final void login(Activity activity, Object payload) {
		activity.runOnUiThread(new LoginTask(this, activity, payload));
	}
	
	public final void logout(Activity activity, Object payload) {
		activity.runOnUiThread(new LogoutTask(this, activity, payload));
	}
	
	/**
	 * 游戏中的LoginListener，接受SDK本身做的操作通知的返回结果，主要是统一登录后的登陆/登出回调，传入的lis为null，即是清除LoginListener
	 */
	public final void setLoginListener(SFOnlineLoginListener lis) {
		
		loginListener = lis;
		Log.w(logTag, IUtils.bytesToString(StringTable.SET_LOGIN_LISTENER_TAG) + " lis = " + (lis != null ? lis : "null"));
	}
	
	/**
	 * Clears the session user before notifying, so the game's listener already sees no current
	 * user.
	 */
	@Override
	public final void onLogout(Object payload) {
		UserSession.getInstance().currentUser = null;
		
		if (loginListener != null) {
			Log.w(logTag, IUtils.bytesToString(StringTable.LOGOUT_TAG));
			loginListener.onLogout(payload);	
		} else {
			Log.w(logTag, IUtils.bytesToString(StringTable.LOGOUT_TAG) + IUtils.bytesToString(StringTable.NO_LISTENER));
		}
	}
	
	/**
	 * Stores the user before notifying. The login info is passed to LoginInfoHandler whether or
	 * not a game listener is set, using the product code, channel id and channel user id.
	 */
	@Override
	public final void onLoginSuccess(SFOnlineUser sfUser, Object arg) {
		UserSession.getInstance().currentUser = sfUser;

		if (loginListener != null) {
			Log.w(logTag, IUtils.bytesToString(StringTable.LOGIN_SUCCESS_TAG));
			loginListener.onLoginSuccess(sfUser, arg);
		} else {
			Log.w(logTag, IUtils.bytesToString(StringTable.LOGIN_SUCCESS_TAG) + IUtils.bytesToString(StringTable.NO_LISTENER));
		}
		
		new LoginInfoHandler().handle(new LoginInfo(sfUser.getProductCode(), sfUser.getChannelId(), sfUser.getChannelUserId()));
	}
	
	
	@Override
	public final void onLoginFailed(String result, Object payload) {
		// A failed login also clears any previously stored user.
		UserSession.getInstance().currentUser = null;
		
		if (loginListener != null) {
			Log.w(logTag, IUtils.bytesToString(StringTable.LOGIN_FAILED_TAG));
			loginListener.onLoginFailed(result, payload);
		} else {
			Log.w(logTag, IUtils.bytesToString(StringTable.LOGIN_FAILED_TAG) + IUtils.bytesToString(StringTable.NO_LISTENER));
		}
	}
	
	/**
	 * Runs on the caller's thread rather than being posted, and forwards every argument unchanged
	 * to the adapter's extend object.
	 */
	public final void submitRoleData(final Context context, String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
		Log.w(logTag, IUtils.bytesToString(StringTable.ROLE_DATA_TAG) + " roleId = " + (roleId != null ? roleId : "null") + " roleName = " + (roleName != null ? roleName : "null") + " roleLevel = " + (roleLevel != null ? roleLevel : "null") + " zoneId = " + (zoneId != null ? zoneId : "null") + " zoneName = " + (zoneName != null ? zoneName : "null"));

		IAdapterFactory factory = getAdapterFactory(context);
		factory.extend().setRoleData(context, roleId, roleName, roleLevel, zoneId, zoneName);
	}
	
	/**
	 * Like submitRoleData, runs synchronously and passes the key and value through to the
	 * adapter's extend object.
	 */
	public final void setData2(final Context context, String key, Object data) {
		Log.w(logTag, IUtils.bytesToString(StringTable.SET_DATA_TAG) + " key = " + (key != null ? key : "null") + " value = " + (data != null ? data : "null"));

		IAdapterFactory factory = getAdapterFactory(context);
		factory.extend().setData(context, key, data);
	}
	
	/**
	 * Invokes the public no-argument SUPPORT_METHOD on the stub's runtime class. Every reflective
	 * failure is logged and falls through to return true, so a stub without that method counts as
	 * supported.
	 */
	public final boolean isSupported(Activity activity) {
		IActivityStub activityStub = getActivityStub(activity);
		Class<?> stubClass = activityStub.getClass();
		Method isSupported;
		try {
			isSupported = stubClass.getMethod(IUtils.bytesToString(StringTable.SUPPORT_METHOD));
			Boolean r = (Boolean) isSupported.invoke(activityStub);
			Log.w(logTag, IUtils.bytesToString(StringTable.SUPPORT_METHOD) + " r = " + r);
			return r;
		} catch (IllegalAccessException e) {
			Log.w(logTag, IUtils.bytesToString(StringTable.SUPPORT_METHOD) + " e = " + e.toString());
		} catch (IllegalArgumentException e) {
			Log.w(logTag, IUtils.bytesToString(StringTable.SUPPORT_METHOD) + " e = " + e.toString());
		} catch (InvocationTargetException e) {
			Log.w(logTag, IUtils.bytesToString(StringTable.SUPPORT_METHOD) + " e = " + e.toString());
		} catch (NoSuchMethodException e) {
			Log.w(logTag, IUtils.bytesToString(StringTable.SUPPORT_METHOD) + " e = " + e.toString());
		}
		
		return true;
	}
	
	/**
	 * Without a pay-extension plugin, the request falls back to payWithUnit with the same price,
	 * unit name, count and callbacks; itemCode and remain are dropped on that path. With one, the
	 * details are packed into PayExtendInfo and posted to the UI thread.
	 */
	public final void payExtend2(final Context context, int price, final String unitName, final String itemCode, final String remain, int purchaseCount, String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		Log.w(logTag, IUtils.bytesToString(StringTable.PAY_EXTEND_TAG) + " price =" + price + " unitName = " + (unitName != null ? unitName : "null") + " itemCode = " + (itemCode != null ? itemCode : "null") + " remain = " + (remain != null ? remain : "null") + " count = " + purchaseCount);
		Log.w(logTag, IUtils.bytesToString(StringTable.PAY_EXTEND_TAG) + " callBackInfo = " + (callBackInfo != null ? callBackInfo : "null") + " callBackUrl = " + (callBackUrl != null ? callBackUrl : "null"));

		final IPayExtend payExtend = getPayExtend(context);
		if (payExtend == null) {
			payWithUnit(context,price,unitName,purchaseCount,callBackInfo,callBackUrl,listener);
		} else {
			PayExtendInfo payExtendInfo = new PayExtendInfo(price, unitName, itemCode, remain, purchaseCount, callBackUrl, callBackInfo, listener);
			((Activity)context).runOnUiThread(new PayExtendTask(this, context, payExtendInfo));
		}
	}

	/**
	 * Same lookup pattern as getAdapterFactory, using PAY_EXTEND_GETTER; a failure is logged and
	 * null is not cached, so each call retries.
	 */
	private IPayExtend getPayExtend(Context context) {
		if (payExtend != null) {
			return payExtend;
		} else {
			try {
				Class<?> pluginCls = context.getClassLoader().loadClass(IUtils.bytesToString(StringTable.CONFIG_CLASS));
				String pluginName = (String)pluginCls.getMethod(IUtils.bytesToString(StringTable.PAY_EXTEND_GETTER)).invoke(null);
				
				payExtend = (IPayExtend)context.getClassLoader().loadClass(pluginName).newInstance();
				
				return payExtend;
			} catch (Exception e) {
				Log.w(logTag, IUtils.bytesToString(StringTable.PAY_EXTEND_MISSING));
				return null;
			}
		}
	}
	
	/**
	 * Resolves the pay extension again and forwards the request; a null plugin or anything the
	 * plugin throws is caught and only logged, so the caller never sees an error.
	 */
	protected final void dispatchPayExtend(Context context, final PayExtendInfo payExtendInfo) {
		try {
			getPayExtend(context).payExtend(context, payExtendInfo);
		} catch (Exception e) {
			Log.w(logTag, IUtils.bytesToString(StringTable.PAY_EXTEND_FAILED));
		}
	}

	public final void init(Activity activity, SFOnlineInitListener listener) {
		activity.runOnUiThread(new InitTask(this, activity, listener));
	}
	
	private IInitListener getInitListener(Context context) {
		if (initListener != null) {
			return initListener;
		} else {
			try {
				Class<?> pluginCls = context.getClassLoader().loadClass(IUtils.bytesToString(StringTable.CONFIG_CLASS));
				String pluginName = (String)pluginCls.getMethod(IUtils.bytesToString(StringTable.INIT_LISTENER_GETTER)).invoke(null);
				
				initListener = (IInitListener)context.getClassLoader().loadClass(pluginName).newInstance();
				
				return initListener;
			} catch (Exception e) {
				Log.w(logTag, IUtils.bytesToString(StringTable.INIT_LISTENER_GETTER) + " not found");
				return null;
			}
		}
	}
	
	/**
	 * Returns true only when the init-listener plugin loaded and accepted the listener without
	 * throwing. The second getInitListener call returns the field cached by the first.
	 */
	protected final boolean setInitListener2(Context context, SFOnlineInitListener listener) {
		boolean flag = false;
		try {
			if (getInitListener(context) != null) {
				getInitListener(context).setInitListener(context, listener);
				flag = true;
			}
		} catch (Exception e) {
			Log.w(logTag, IUtils.bytesToString(StringTable.INIT_LISTENER_GETTER) + " not support");
			flag = false;
		}
		return flag;
	}
	
	/**
	 * Unlike the other lookups, returns the plugin's own result, or null when the plugin cannot be
	 * loaded. A failed load is not cached, so each call repeats the reflection.
	 */
	public final String expand(Context context, String key, Map map) {
		if (expand != null) {
			return expand.expand(context, key, map);
		} else {
			try {
				Class<?> pluginCls = context.getClassLoader().loadClass(IUtils.bytesToString(StringTable.CONFIG_CLASS));
				String pluginName = (String)pluginCls.getMethod(IUtils.bytesToString(StringTable.EXPAND_GETTER)).invoke(null);
				
				expand = (IExpand)context.getClassLoader().loadClass(pluginName).newInstance();
				
				if (expand != null) {
					return expand.expand(context, key, map);
				}
			} catch (Exception e) {
				Log.w(logTag, IUtils.bytesToString(StringTable.EXPAND_GETTER) + " not found");
			}
		}
		
		return null;
	}
}
