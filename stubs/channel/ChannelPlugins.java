/*
 * Stand-in for a channel's plug-ins (sign-in, billing, init, exit, extension and activity stub),
 * which the SDK loads by reflection through ChannelConfig. Nothing here talks to a channel:
 * - sign-in succeeds with the account in `account` (a run sets it with -Dchannel.account=NAME),
 *   and fails through onLoginFailed when none is named; logout answers onLogout;
 * - billing answers unpaid through onFailed, unless a test's own call sets `paid`;
 * - init answers success, and exit has no dialog of its own, so it answers onNoExiterProvide;
 * - setData and setRoleData keep what they get, and expand answers what setData kept;
 * - the activity stub keeps each lifecycle call, and isSupported answers `supported`.
 * The state is static because the SDK makes a new instance for each plug-in getter.
 */
package channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.IExpand;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IInitListener;
import com.belsanex.cn.ganga.base.IPay;
import com.belsanex.cn.ganga.base.IPayExtend;
import com.belsanex.cn.ganga.base.IUser;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelPlugins implements IAdapterFactory, IActivityStub, IExtend, IUser, IPay, IPayExtend,
        IInitListener, IExpand {

    private static final String TAG = "StubChannel";
    public static final String PRODUCT_CODE = "xjlm";
    public static final String CHANNEL_ID = "stubchannel";

    public static String account = System.getProperty("channel.account");
    public static boolean paid = false;
    public static boolean supported = true;
    public static PayInfo lastPay;
    public static PayExtendInfo lastPayExtend;
    public static String[] roleData;
    public static final Map<String, Object> DATA = new HashMap<>();
    public static final List<String> LIFECYCLE = new ArrayList<>();

    @Override
    public IActivityStub activityStub() {
        return this;
    }

    @Override
    public IExtend extend() {
        return this;
    }

    @Override
    public IUser user() {
        return this;
    }

    @Override
    public IPay pay() {
        return this;
    }

    @Override
    public void login(Activity activity, Object payload, SFOnlineLoginListener listener) {
        Log.i(TAG, "login account = " + account);
        if (account == null) {
            listener.onLoginFailed("no account named", payload);
        } else {
            listener.onLoginSuccess(new SFOnlineUser(PRODUCT_CODE, CHANNEL_ID, account, "token:" + account), payload);
        }
    }

    @Override
    public void logout(Activity activity, Object payload, SFOnlineLoginListener listener) {
        Log.i(TAG, "logout");
        listener.onLogout(payload);
    }

    @Override
    public void pay(Context context, PayInfo payInfo) {
        payWithUnit(context, payInfo);
    }

    @Override
    public void payWithUnit(Context context, PayInfo payInfo) {
        lastPay = payInfo;
        answer(payInfo, "");
    }

    @Override
    public void payExtend(Context context, PayExtendInfo info) {
        lastPayExtend = info;
        answer(info, " item " + info.getItemCode() + " remain " + info.getRemain());
    }

    private static void answer(PayInfo payInfo, String extra) {
        String order = "order " + payInfo.getItemName() + " x" + payInfo.getCount() + " at " + payInfo.getUnitPrice()
                + extra + " info " + payInfo.getCallBackInfo() + " to " + payInfo.getCallBackUrl();
        Log.i(TAG, order + (paid ? ": paid" : ": unpaid"));
        if (paid) {
            payInfo.getListener().onSuccess(order);
        } else {
            payInfo.getListener().onFailed(order);
        }
    }

    @Override
    public void setInitListener(Context context, SFOnlineInitListener listener) {
        Log.i(TAG, "init");
        listener.onResponse("success", "");
    }

    @Override
    public void exit(Activity activity, SFOnlineExitListener listener) {
        listener.onNoExiterProvide();
    }

    @Override
    public void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId,
            String zoneName) {
        roleData = new String[] {roleId, roleName, roleLevel, zoneId, zoneName};
    }

    @Override
    public void setData(Context context, String key, Object data) {
        DATA.put(key, data);
    }

    @Override
    public String expand(Context context, String key, Map map) {
        Object data = DATA.get(key);
        return data == null ? null : data.toString();
    }

    public boolean isSupported() {
        return supported;
    }

    private void lifecycle(String call) {
        Log.i(TAG, call);
        LIFECYCLE.add(call);
    }

    @Override
    public void onCreate(Activity activity) {
        lifecycle("onCreate");
    }

    @Override
    public void onStart(Activity activity) {
        lifecycle("onStart");
    }

    @Override
    public void onStop(Activity activity) {
        lifecycle("onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        lifecycle("onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        lifecycle("onResume");
    }

    @Override
    public void onPause(Activity activity) {
        lifecycle("onPause");
    }

    @Override
    public void onDestroy(Activity activity) {
        lifecycle("onDestroy");
    }
}
