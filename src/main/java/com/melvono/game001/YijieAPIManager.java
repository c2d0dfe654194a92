/*
 * Connects the game activity to the SFOnlineHelper SDK and relays SDK events back to the game.
 * init() registers this object as the SDK's init and login listener and reads the payment callback
 * address from manifest meta-data. It must run before payment(), which packs the order fields into
 * an encoded reserved string and passes that address to the pay call. The lifecycle, login,
 * logout, exit and role-data methods forward to SFOnlineHelper. SDK callbacks record the current
 * user in userInfo and queue game notifications on the Cocos2dx GL thread.
 */
package com.melvono.game001;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance serves as the listener for SDK init, login and pay results, so all three
 * callback groups share its fields.
 */
public class YijieAPIManager implements SFOnlineInitListener, SFOnlineLoginListener, SFOnlinePayResultListener {

    private GameActivity gameActivity = null;
    
    public YijieAPIManager(GameActivity context) {
        this.gameActivity = context;
    }
    
    public String getBASE64(String s) 
    { 
        if (s == null) 
            return null; 
        // Base64.DEFAULT breaks output lines every 76 characters and ends with a newline.
        // s.getBytes() uses the platform default charset.
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT); 
    }    
    static private final String TAG = "YijieAPIManager===>>";
    

    /**
     * Stays empty until init() fills it from meta-data. payment() passes it to the SDK as the
     * callback address.
     */
    private String pay_call_back = "";
    private final String PAY_CALL_BACK_KEY = "pay_call_back";
    

    public void init() {
        SFOnlineHelper.onCreate(gameActivity, this);
        SFOnlineHelper.setLoginListener(gameActivity, this);
        
        //支付回调地址
        PackageManager pm = gameActivity.getPackageManager(); 
        try {
            ApplicationInfo info = pm.getApplicationInfo(gameActivity.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                // get returns the raw meta-data value, and toString turns a numeric entry into
                // text as well.
                Object payNameObj = info.metaData.get(PAY_CALL_BACK_KEY);
                pay_call_back = payNameObj.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package, so a failure is rethrown unchecked and
            // setup stops.
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }
        
        // An empty value is treated as fatal, so the app cannot start paying without a callback
        // address.
        if (pay_call_back.equals("")) {
            throw new RuntimeException("The name '" + PAY_CALL_BACK_KEY + "' is not defined in the manifest file's meta data.");
        }
        
        Log.d(TAG, "准备加载 plugin_phone");
        
        // The native library is loaded only when the bundle identifier matches this one value.
        if ("com.tencent.tmgp.xjlm.ll".equals(GameActivity.getBundleIdentifier())) {
        	Log.d(TAG, "加载 plugin_phone，1");
        	System.loadLibrary("plugin_phone");
        	Log.d(TAG, "加载 plugin_phone，2");
        }
    }

    public void payment(Bundle bundle) {
        float price = bundle.getFloat("price");
        // The price is scaled by 100 and the cast truncates rather than rounds, e.g. 6.5 gives
        // 650.
        int iPrice = (int)(price * 100);
        String productname = bundle.getString("productname");
        String userid = bundle.getString("userid");
        String productid = bundle.getString("productid");
        String serverid = bundle.getString("serverid");
        String orderid = bundle.getString("orderid");
        // Builds '#'-separated key=value pairs. A missing bundle entry is concatenated as the text
        // "null", e.g. "userid=null#productid=...".
        String reserv = "userid=" + userid + "#productid=" + productid +
                        "#serverid=" + serverid + "#cpname=" + GameActivity.getSDKChannelName()+
                            "#orderid="+ orderid + "#bundleid=" + GameActivity.getBundleIdentifier();
        
        // Fixed at one unit per pay call. The total comes from iPrice alone.
        int    amount = 1;
        // drop the trailing newline appended by the encoder
        String reservBase64 = getBASE64(reserv).substring(0,getBASE64(reserv).length()-1);
        String reservedURLEncode = "";
        try {
            // URL-encoding turns the Base64 characters '+', '/' and '=', and any inner line
            // breaks, into percent escapes. If encoding throws, the pay call still goes out with
            // an empty reserved string.
            reservedURLEncode = URLEncoder.encode(reservBase64, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        Log.d("YijieAPIManagerPayment====>>PAY" , "\n iPrice:" + iPrice + "\n productname:" + productname + "\n amount:" +  amount +  "\n reserv:" +  reserv + 
                "\n reservedURLEncode:" + reservedURLEncode);
        
        // Passing this object routes the result to onFailed, onSuccess or onOderNo below.
        SFOnlineHelper.pay(gameActivity, iPrice, productname, amount, reservedURLEncode, pay_call_back, this);

    }

    public void login(String extension) {
      SFOnlineHelper.login(gameActivity,"Login");
    }

    public void logout() {
        SFOnlineHelper.logout(gameActivity,"LoginOut");
    }
    
    public void onDestroy() {
        SFOnlineHelper.onDestroy(gameActivity);
    }
    
    public void onResume() {
        SFOnlineHelper.onResume(gameActivity);
    }
    
    public void onPause() {
        SFOnlineHelper.onPause(gameActivity);
    }

    public void onStop() {
        SFOnlineHelper.onStop(gameActivity);
    }
    
    public void onRestart() {
        SFOnlineHelper.onRestart(gameActivity);
    }
    
    public void onAlertExitGame() {
    	
    	// onSDKExit(true) closes the activity and ends the process. onNoExiterProvide hands the
    	// exit prompt to the game on its GL thread.
    	SFOnlineExitListener logoutExitListener = new SFOnlineExitListener() {

			@Override
			public void onSDKExit(boolean b) {
				if (b) {
					gameActivity.finish();
					System.exit(0);
				}
			}

			@Override
			public void onNoExiterProvide() {
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					@Override
					public void run() {
						GameActivity.sendAlertExitGame();
					}
				});
			}  
		};
    	
    	// The listener is stored with setData before exit() is called, so the SDK already holds it
    	// when the exit flow starts.
    	SFOnlineHelper.setData(gameActivity, "usercenter", "");
    	SFOnlineHelper.setData(gameActivity, "logoutexitListener",
    			logoutExitListener);// 退出游戏的监听
    	
    	SFOnlineHelper.exit(gameActivity, logoutExitListener);
    }

    public void setUserInfo(Bundle bundle) {
        String roleId = bundle.getString("roleId");
        String roleName = bundle.getString("roleName");
        String roleLevel = bundle.getString("roleLevel");
        // zoneId is stored as an int, so a missing key reads as 0 and is sent as "0".
        String zoneId = bundle.getInt("zoneId") + "";
        String zoneName = bundle.getString("zoneName");
        SFOnlineHelper.setRoleData(gameActivity, roleId,  roleName,  roleLevel,  zoneId,  zoneName);
    }

    public void onEnterLoginScene() {
    	SFOnlineHelper.setData(gameActivity, "showInfo", true);// 是否在通知栏显示和是否显示点击通知栏后弹出的详细信息界面(true,false)
    }

    public void setUserLevelupInfo(Bundle bundle) {
        String roleId = bundle.getString("roleId");
        String roleName = bundle.getString("roleName");
        String roleLevel = bundle.getString("roleLevel");
        String zoneId = bundle.getInt("zoneId") + "";
        String zoneName = bundle.getString("zoneName");
    	// JSONObject.put with a null value leaves that key out, so absent bundle strings are
    	// omitted from the JSON.
    	JSONObject paramsJson = new JSONObject();
    	try {
    		paramsJson.put("roleId", roleId);
    		paramsJson.put("roleName", roleName);
    		paramsJson.put("roleLevel", roleLevel);
    		paramsJson.put("zoneId", zoneId);
    		paramsJson.put("zoneName", zoneName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	SFOnlineHelper.setData(gameActivity, "levelup", paramsJson.toString());// 提交升级的角色信息
    }

	//init --------------------------------------
    @Override
	public void onResponse(String code, String desc) { 
		// Only logs the result. Codes other than success and fail are ignored.
		if (code.equalsIgnoreCase("success")) {
			Log.d(TAG, "onResponse 初始化成功的回调");
		} else if (code.equalsIgnoreCase("fail")) {
			Log.d(TAG, "onResponse 初始化失败的回调:" + desc);
		}
	}
    

	//login ----------------------------------------
    class UserInfo {
    	public String app = null;
    	public String sdk = null;
    	public String uin = null;
    	public String sess = null;
    	
    	public UserInfo(String _app, String _sdk, String _uin, String _sess) {
    		app = _app;
    		sdk = _sdk;
    		uin = _uin;
    		sess = _sess;
    	}
    }
    
    /**
     * Null before the first login and after onLogout, so the next login is not treated as a
     * switch.
     */
    private UserInfo userInfo = null;
    
    /**
     * Carries the login values to the GL thread, where the game-side setter runs.
     */
    class SetSDKUserInfoRunnable implements Runnable {

    	String app = null;
    	String sdk = null;
    	String uin = null;
    	String sess = null;
    	
    	public SetSDKUserInfoRunnable(String _app, String _sdk, String _uin, String _sess) {
    		app = _app;
    		sdk = _sdk;
    		uin = _uin;
    		sess = _sess;
    	}
    	
    	@Override
    	public void run() {
    		GameActivity.setThirdSDKUserInfo(app, sdk, uin, sess);
    	}
    	
    }
    
    @Override
    public void onLoginSuccess(SFOnlineUser user, Object payload) {

        final String app = user.getProductCode();
        final String sdk = user.getChannelId();
        String uin = "";
        String sess = "";
        
        try {
        	uin = URLEncoder.encode(user.getChannelUserId(), "utf-8");
        	// Double quotes in the token are backslash-escaped before URL-encoding, e.g. a"b
        	// becomes a\"b and then a%5C%22b.
        	sess = URLEncoder.encode(user.getToken().replaceAll("\"", "\\\\\""), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } 
        
        // a different account logged in: tell the game to log out the previous one
        if (userInfo != null) {
        	// Compares the URL-encoded ids. The logout event is queued before the new user info,
        	// so the game handles them in that order.
        	if (!uin.equals(userInfo.uin)) {
        		Log.d(TAG, "onLoginSuccess==>>>:\nuserInfo.app:" + userInfo.app + "userInfo.sdk:" + userInfo.sdk + "userInfo.uin:" + userInfo.uin);
        		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            		@Override
            		public void run() {
            			GameActivity.sendLogOutEventFromSDK();
            		}
        		});
        	}
        }
        
        // Replaced before the log below, so that log shows the new user.
        userInfo = new UserInfo(app, sdk, uin, sess);
        
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new SetSDKUserInfoRunnable(app, sdk, uin, sess));
        
        Log.d(TAG, "onLoginSuccess:\nuserInfo.app:" + userInfo.app + "userInfo.sdk:" + userInfo.sdk + "userInfo.uin:" + userInfo.uin);
       
    }

    @Override
    public void onLoginFailed(String code, Object payload) {  //登陆中失败的回调
    	Log.d(TAG, "onLoginFailed" + code);
    	// A failed login is reported to the game as a logout.
    	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
    		@Override
    		public void run() {
    			GameActivity.sendLogOutEventFromSDK();
    		}
		});
    	
    	// For this one bundle identifier, a failed login immediately starts a new login.
    	if ("com.yxgc.xjlm.muzhiwan".equals(GameActivity.getBundleIdentifier())) {
    		login("");
      	}
    }

    @Override
    public void onLogout(Object payload) { // 登出成功的回调
    	Log.d(TAG, "onLogout" + payload);
    	userInfo = null;
    	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
    		@Override
    		public void run() {
    			GameActivity.sendLogOutEventFromSDK();
    		}
		});
    	
    	// Same immediate re-login as in onLoginFailed, for the same bundle identifier.
    	if ("com.yxgc.xjlm.muzhiwan".equals(GameActivity.getBundleIdentifier())) {
    		login("");
      	}
    }
    
    
	//payment --------------------------------------
    @Override
    public void onFailed(String result) {
    	//客户端回调失败的情况
    	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
    		@Override
    		public void run() {
    			GameActivity.sendVerifyIAPFailed();
    		}
    	});
    	// The game is told to treat the purchase as failed. result is not forwarded.
    	Log.i("INFO","YijieAPIManagerPayment===>>> onFailed:\n ");
    }

    @Override
    public void onSuccess(String result) {
    	//客户端回调成功的情况
    	Log.i("INFO","YijieAPIManagerPayment===>>> onSuccess:\n ");


    }

    /**
     * The order-number callback also queues the same verify-failed notice that onFailed sends.
     */
    @Override
    public void onOderNo(String result) {
    	//订单号回调
    	Log.i("INFO","YijieAPIManagerPayment===>>> onOderNo:\n ");
    	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
    		@Override
    		public void run() {
    			GameActivity.sendVerifyIAPFailed();
    		}
    	});
    }

}
