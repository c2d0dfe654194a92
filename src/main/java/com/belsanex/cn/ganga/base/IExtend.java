/*
 * Channel hooks for role data, keyed data and exit; ExitTask reaches exit through the adapter
 * factory's extend() with the game's listener.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public interface IExtend {

	void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId, String zoneName);

	void setData(Context context, String key, Object data);

	void exit(Activity activity, SFOnlineExitListener listener);
}
