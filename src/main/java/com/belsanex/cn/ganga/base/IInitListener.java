/*
 * An init plug-in hook; when there is none, InitTask answers success itself.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

public interface IInitListener {

	void setInitListener(Context context, SFOnlineInitListener listener);
}
