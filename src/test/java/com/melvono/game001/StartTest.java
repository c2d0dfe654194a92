package com.melvono.game001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its launcher does: the splash runs out, then the GameActivity that it asked
 * for starts the SDK. The app's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashStartsTheGame() {
        ShadowLog.stream = System.out;
        YijieSplashScreen splash = Robolectric.buildActivity(YijieSplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        Log.i("StartTest", "splash ended, starting " + next.getComponent().getClassName());

        Robolectric.buildActivity(GameActivity.class, next).setup();
        assertTrue(ShadowLog.getLogsForTag("YijieAPIManager===>>").stream()
                .anyMatch(item -> item.msg.equals("onResponse 初始化成功的回调")));
    }
}
