/*
 * Each test starts a GameActivity over reset ChannelPlugins fields, then calls YijieAPIManager or
 * SFOnlineManager and checks two places: what ChannelPlugins recorded, and the events that reached
 * GameNative once the GL thread's queue has drained. setUp drains that queue once and clears the
 * events, so each test sees only its own. The expected lists rely on order, since events arrive in
 * the order they were queued on the GL thread.
 */
package com.melvono.game001;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Base64;

import com.belsanex.cn.ganga.core.SFOnlineManager;
import com.belsanex.cn.ganga.core.UserSession;

import channel.ChannelPlugins;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The SDK's jobs as the game drives them: GameActivity makes YijieAPIManager, which goes through
 * SFOnlineHelper and SFOnlineManager to the channel stand-in, and the answers come back to the
 * game's native side on the GL thread.
 */
@RunWith(RobolectricTestRunner.class)
public class YijieAPIManagerTest {

    /**
     * The callback URL that payment() is expected to put on an order; the manager-level test
     * passes it in explicitly.
     */
    private static final String CALL_BACK = "http://localhost:8080/pay/callback";
    /**
     * Format of the login event: the account fills both slots, so alice gives
     * setThirdSDKUserInfo[xjlm, stubchannel, alice, token%3Aalice]; the doubled percent sign keeps
     * one literal percent sign through String.format.
     */
    private static final String SENT = "setThirdSDKUserInfo[xjlm, stubchannel, %s, token%%3A%s]";

    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private YijieAPIManager api;

    @Before
    public void setUp() throws InterruptedException {
        // These ChannelPlugins fields are static and outlive a test, so they are reset before the
        // activity is built, because building it already records onCreate into LIFECYCLE.
        ChannelPlugins.account = null;
        ChannelPlugins.paid = false;
        ChannelPlugins.supported = true;
        ChannelPlugins.DATA.clear();
        ChannelPlugins.LIFECYCLE.clear();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        api = GameActivity.getYijieAPIManager();
        // Draining the GL queue first lets any events queued during the start arrive before the
        // list is cleared, so they cannot leak into a test's own list.
        events();
        GameNative.EVENTS.clear();
    }

    /** What the game's native side received, once all that is queued on the GL thread has run. */
    private static List<String> events() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The marker is queued behind everything already waiting on the GL thread, so when it
        // counts down all earlier events have run.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(done::countDown);
        // Five seconds bounds the wait; a GL thread that never runs the marker fails the test here
        // instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // A copy, so later events do not change a list the test already holds.
        return new ArrayList<>(GameNative.EVENTS);
    }

    private static boolean logged(String tag, String start) {
        // Matches by prefix, so a message may carry extra text after start, such as an exception's
        // class name.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }

    @Test
    public void initRunsChecksAndChannelCreateAndAnswersSuccess() {
        // Index 0, not just presence: the channel's create hook must be the first lifecycle call
        // recorded.
        assertEquals("onCreate", ChannelPlugins.LIFECYCLE.get(0));
        // The checker class is absent in this build, so its lookup fails with
        // ClassNotFoundException and the start still goes on to init.
        assertTrue(logged("sfwarning", "package check failed e = java.lang.ClassNotFoundException"));
        // The success log shows that init answered even though the package check failed.
        assertTrue(logged("YijieAPIManager===>>", "onResponse 初始化成功的回调"));
    }

    @Test
    public void emptyPayCallBackStopsTheStart() throws Exception {
        // Blanking the metadata in the installed package info affects only activities built after
        // this line, hence the second build below.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("pay_call_back", "");

        // create() alone is enough, because the start already throws in onCreate.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(GameActivity.class).create());
        assertTrue(e.getMessage().contains("'pay_call_back' is not defined"));
    }

    @Test
    public void loginAndLogoutReachTheGameAndTheSession() throws InterruptedException {
        ChannelPlugins.account = "alice";
        api.login("");
        // The session is checked before any GL drain, so it is already set when login returns.
        assertEquals("alice", UserSession.getInstance().currentUser.getChannelUserId());
        // Exactly one event: a first login sends the user info and no logout.
        assertEquals(Arrays.asList(String.format(SENT, "alice", "alice")), events());

        api.logout();
        assertNull(UserSession.getInstance().currentUser);
        // Index 1, because events() returns everything received since setUp, with the login event
        // still at 0.
        assertEquals("sendLogOutEventFromSDK[]", events().get(1));
    }

    @Test
    public void failedLoginClearsTheSessionAndLogsTheGameOut() throws InterruptedException {
        ChannelPlugins.account = "alice";
        api.login("");
        // With no account the second login fails, which both clears the session and sends a logout
        // to the game.
        ChannelPlugins.account = null;
        api.login("");

        assertNull(UserSession.getInstance().currentUser);
        // Index 0 holds the first login's user info; the logout follows at 1.
        assertEquals("sendLogOutEventFromSDK[]", events().get(1));
    }

    @Test
    public void accountSwitchQueuesLogoutBeforeTheNewUser() throws InterruptedException {
        ChannelPlugins.account = "alice";
        api.login("");
        // Logging in again as the same account repeats the user-info event without a logout, as
        // the expected list shows.
        api.login("");
        ChannelPlugins.account = "bob";
        // A different account: the logout is queued before bob's user info, never after it.
        api.login("");

        assertEquals(Arrays.asList(String.format(SENT, "alice", "alice"), String.format(SENT, "alice", "alice"),
                "sendLogOutEventFromSDK[]", String.format(SENT, "bob", "bob")), events());
    }

    @Test
    public void paymentReachesBillingAndUnpaidFailsTheOrder() throws Exception {
        Bundle order = new Bundle();
        // A price of 6.0 becomes a unitPrice of 600 in hundredths, and this order gives a count of
        // 1.
        order.putFloat("price", 6.0f);
        order.putString("productname", "gems");
        order.putString("userid", "u1");
        order.putString("productid", "p1");
        order.putString("serverid", "s1");
        order.putString("orderid", "o1");
        api.payment(order);

        assertEquals(600, ChannelPlugins.lastPay.getUnitPrice());
        assertEquals(1, ChannelPlugins.lastPay.getCount());
        assertEquals(CALL_BACK, ChannelPlugins.lastPay.getCallBackUrl());
        // The callback info is URL-encoded Base64 of UTF-8 text; undoing the URL layer first and
        // then the Base64 layer yields the '#'-joined key=value fields below.
        String reserv = new String(Base64.decode(URLDecoder.decode(ChannelPlugins.lastPay.getCallBackInfo(), "utf-8"),
                Base64.DEFAULT), "utf-8");
        // cpname and bundleid are not in the Bundle; the game adds them from its own channel name
        // and package.
        assertEquals("userid=u1#productid=p1#serverid=s1#cpname=stubchannel#orderid=o1#bundleid=com.yxgc.xjlm", reserv);
        // With paid false the channel reports failure, and the game receives sendVerifyIAPFailed.
        assertEquals(Arrays.asList("sendVerifyIAPFailed[]"), events());

        ChannelPlugins.paid = true;
        // Once paid, a second payment adds no event, so the count stays at the first failure's 1.
        api.payment(order);
        assertEquals(1, events().size());
    }

    @Test
    public void managerPayAndPayExtendReachBilling() throws InterruptedException {
        SFOnlineManager manager = SFOnlineManager.getInstance();
        // The manager's pay takes the item name before the price, and callBackInfo before the URL.
        manager.pay(activity, "sword", 300, 2, "info", CALL_BACK, api);
        assertEquals("sword", ChannelPlugins.lastPay.getItemName());
        assertEquals("info", ChannelPlugins.lastPay.getCallBackInfo());
        assertEquals(CALL_BACK, ChannelPlugins.lastPay.getCallBackUrl());

        // payExtend2 takes the price first, then name, item code and remain; 100 in hundredths is
        // a price of 1.0.
        manager.payExtend2(activity, 100, "gems", "item7", "3", 1, "info", CALL_BACK, api);
        assertEquals("item7", ChannelPlugins.lastPayExtend.getItemCode());
        assertEquals("3", ChannelPlugins.lastPayExtend.getRemain());
        // Both orders fail because paid is still false, giving one event each in call order.
        assertEquals(Arrays.asList("sendVerifyIAPFailed[]", "sendVerifyIAPFailed[]"), events());
    }

    @Test
    public void exitWithoutChannelDialogShowsTheGameAlert() throws InterruptedException {
        // With no channel dialog the game shows its own alert; the two DATA entries are keyed
        // values the exit path handed to the channel.
        api.onAlertExitGame();

        assertEquals("", ChannelPlugins.DATA.get("usercenter"));
        assertTrue(ChannelPlugins.DATA.get("logoutexitListener") != null);
        assertEquals(Arrays.asList("sendAlertExitGame[]"), events());
    }

    @Test
    public void roleAndDataReachTheChannelExtension() throws Exception {
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        role.putString("roleName", "Hero");
        role.putString("roleLevel", "9");
        role.putString("zoneName", "East");
        api.setUserInfo(role);
        // zoneId is not in the Bundle, so it arrives as "0"; the other four pass through
        // unchanged, in setRoleData's parameter order.
        assertArrayEquals(new String[] {"r1", "Hero", "9", "0", "East"}, ChannelPlugins.roleData);

        // Stored with putInt; getString below returns "5" whether the JSON holds the number or a
        // string.
        role.putInt("zoneId", 5);
        api.setUserLevelupInfo(role);
        assertEquals("5", new JSONObject((String) ChannelPlugins.DATA.get("levelup")).getString("zoneId"));

        api.onEnterLoginScene();
        // Entering the login scene stores Boolean true under showInfo, which expand later reads
        // back as the string "true".
        assertEquals(true, ChannelPlugins.DATA.get("showInfo"));
    }

    @Test
    public void lifecycleReachesTheChannelActivityStub() {
        // Cleared so that the onCreate recorded during setUp does not count; only the steps below
        // are recorded.
        ChannelPlugins.LIFECYCLE.clear();
        controller.pause().stop().restart().resume();
        // GameActivity has no onStart of its own, so the start goes to the manager directly to
        // reach the stub.
        SFOnlineManager.getInstance().onStart(activity);
        // The second pause and stop, then destroy, give the list its last three entries.
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onResume", "onStart", "onPause", "onStop",
                "onDestroy"), ChannelPlugins.LIFECYCLE);
    }

    @Test
    public void isSupportedAndExpandAnswerThroughThePlugins() {
        SFOnlineManager manager = SFOnlineManager.getInstance();
        // isSupported follows the supported field on every call, not only on the first.
        assertTrue(manager.isSupported(activity));
        ChannelPlugins.supported = false;
        assertFalse(manager.isSupported(activity));

        api.onEnterLoginScene();
        // A stored Boolean comes back as the string "true"; a key that was never set in this test,
        // such as levelup, gives null.
        assertEquals("true", manager.expand(activity, "showInfo", null));
        assertNull(manager.expand(activity, "levelup", null));
    }
}
