/*
 * A billing hook for item orders, reached through PayExtendTask's dispatch.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface IPayExtend {

	void payExtend(Context context, PayExtendInfo payExtendInfo);
}
