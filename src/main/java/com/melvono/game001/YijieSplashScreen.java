/*
 * Splash screen with a white background. When the splash ends it starts GameActivity and finishes
 * itself, so Back does not return to it.
 */
package com.melvono.game001;

import android.content.Intent;
import android.graphics.Color;

import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;

public class YijieSplashScreen extends SFOnlineSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;//白色背景
	}

	@Override
	public void onSplashStop() {
		startActivity(new Intent(this, GameActivity.class));		
        finish();
	}

}
