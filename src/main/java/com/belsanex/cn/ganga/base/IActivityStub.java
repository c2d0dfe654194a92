/*
 * Lifecycle hooks of a channel plug-in; each core task class calls one with the activity whose
 * callback fired.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

public interface IActivityStub {

	void onCreate(Activity activity);

	void onStart(Activity activity);

	void onStop(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onDestroy(Activity activity);
}
