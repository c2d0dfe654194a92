/*
 * A plug-in hook that answers a keyed query with a string.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.Map;

public interface IExpand {

	String expand(Context context, String key, Map map);
}
