package com.melvono.game001;

import android.app.Activity;
import android.os.Bundle;

import com.melvono.game001.notification.NotificationUtils;
import com.yxgc.xjlm.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game's own activity: shows the engine's GL view, starts the SDK through YijieAPIManager and
 * hands each lifecycle call on to it. The static methods are the game's native side's way in and
 * out: the four events go to GameNative, which the game's native code answers.
 */
public class GameActivity extends Activity {

    private static GameActivity instance = null;

    private YijieAPIManager yijieAPIManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(new Cocos2dxGLSurfaceView(this));
        NotificationUtils.init(this);
        yijieAPIManager = new YijieAPIManager(this);
        yijieAPIManager.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationUtils.stopLocalPushService();
        yijieAPIManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NotificationUtils.startLocalPushService();
        yijieAPIManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        yijieAPIManager.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        yijieAPIManager.onRestart();
    }

    @Override
    protected void onDestroy() {
        yijieAPIManager.onDestroy();
        super.onDestroy();
    }

    public static YijieAPIManager getYijieAPIManager() {
        return instance.yijieAPIManager;
    }

    public static String getBundleIdentifier() {
        return instance.getPackageName();
    }

    public static String getSDKChannelName() {
        return instance.getString(R.string.sdk_channel_name);
    }

    public static void setThirdSDKUserInfo(String app, String sdk, String uin, String sess) {
        GameNative.onEvent("setThirdSDKUserInfo", app, sdk, uin, sess);
    }

    public static void sendLogOutEventFromSDK() {
        GameNative.onEvent("sendLogOutEventFromSDK");
    }

    public static void sendVerifyIAPFailed() {
        GameNative.onEvent("sendVerifyIAPFailed");
    }

    public static void sendAlertExitGame() {
        GameNative.onEvent("sendAlertExitGame");
    }
}
