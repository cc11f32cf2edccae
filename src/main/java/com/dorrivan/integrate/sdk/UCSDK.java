/*
 * Connects the game to UCGameSdk through one shared instance that reads config values, starts the
 * SDK with a game id, an orientation and any pull-up data from the launching intent, and then
 * forwards login, role data, payment, exit and logout calls to it. Results come back
 * asynchronously through an annotated event receiver. The receiver passes init, login-failure,
 * logout and exit outcomes to SDKHelper, and hands the login sid to UserManager for the server
 * login. initSDK(Activity, SDKConfigData) must run first, because it sets mActivity and the parsed
 * values that later calls and the receiver read.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCLogLevel;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.userApi.UserManager;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.LogUtil;
import com.dorrivan.integrate.util.NetWorkUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UCSDK {

    /**
     * Created by the first getInstance call and reused by every later call; nothing else assigns
     * it.
     */
    private static UCSDK instance = null;
    public static String TAG = "UCTAG";
    /**
     * Filled in initSDK from the launching intent's data URI, or from its "data" extra when the
     * URI is empty, and then passed to the SDK as "pullup_info".
     */
    public String mPullupInfo;
    /**
     * Set only by initSDK(Activity, SDKConfigData), and read by the exit handler, by ucSdkLogout
     * and, through the login sid handler, by UserManager.login; those paths need that init call to
     * have run.
     */
    private Activity mActivity;
    public boolean mRepeatCreate = false;
    /**
     * Parsed from the "thirdAppKey" config value and put into ParamInfo as the SDK game id.
     */
    private int gameId;
    /**
     * A value of 1 selects landscape orientation and any other value selects portrait.
     */
    private int isLandscape;
    /**
     * Defaults to true and changes only when "isSubmitData" is non-empty; then only the exact text
     * "true" keeps submission on, so "TRUE" or "yes" turn it off.
     */
    private boolean isSubmitData = true;
    private String apiKey;
    /**
     * UC SDK 事件监听
     */
    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {

        // The SDK invokes these private methods by the event number in each Subscribe annotation;
        // this one reports a successful init to SDKHelper.
        @Subscribe(event = 1)
        private void onInitSucc() {
            Log.i(TAG, "初始化成功");
            SDKHelper.initSuccess();
        }

        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            Log.i(TAG, "初始化失败:" + data);
            SDKHelper.initFail();
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // The sid becomes the token argument of UserManager.login, which posts it to the
            // server and reports the final success or failure to SDKHelper itself, so nothing is
            // reported here.
            Log.i(TAG, "uc login succ");
            // 下面调用登录接口
            UserManager.getInstance().login(sid, mActivity);
        }

        /**
         * 登陆失败回调
         */
        @Subscribe(event = 5)
        private void onLoginFailed(String data) {
            Log.i(TAG, "uc login failed" + data);
            SDKHelper.loginFail();
        }

        /**
         * 注销成功回调
         */
        @Subscribe(event = 13)
        private void onLogoutSucc() {
            SDKHelper.onLogout();
        }

        /**
         * 注销失败回调
         */
        @Subscribe(event = 14)
        private void onLogoutFailed() {
        }

        /**
         * 支付创建订单回调
         */
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            // A null order is ignored; otherwise only "amount,orderId,payWay" is logged and no
            // state changes.
            if (null != orderInfo) {
                String payInfo = String.valueOf(orderInfo.getOrderAmount()) + ","
                        + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
                LogUtil.i("payInfo:" + payInfo);

            }
        }

        /**
         * 通知游戏客户端支付SDK退出
         */
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            if (null != orderInfo) {
                String payInfo = String.valueOf(orderInfo.getOrderAmount()) + ","
                        + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
                LogUtil.e("payInfo" + payInfo);
            }
        }

        /**
         * 通知游戏客户端需要退出游戏
         */
        @Subscribe(event = 15)
        private void onExit(String data) {
            // finish() alone only closes the activity, so the current process is also killed to
            // end the game once the SDK posts this event.
            mActivity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String data) {
            SDKHelper.exitFail();
        }
    };

    /**
     * Lazy singleton; every caller shares the same receiver, mActivity and parsed config.
     */
    public static UCSDK getInstance() {
        if (instance == null) {
            instance = new UCSDK();
        }
        return instance;
    }

    /**
     * Integer.parseInt throws NumberFormatException when "thirdAppKey" or "isLandscape" is missing
     * or not numeric; the exception propagates out of initSDK before the SDK is started. apiKey
     * takes the "thirdAppId" value.
     */
    private void parseSDKParams(SDKConfigData params) {
        String strGameId = params.getValue("thirdAppKey");
        String strIsLandscape = params.getValue("isLandscape");
        gameId = Integer.parseInt(strGameId);
        isLandscape = Integer.parseInt(strIsLandscape);
        apiKey = params.getValue("thirdAppId");

        String submit = params.getValue("isSubmitData");
        Log.i(TAG, "submitData=" + submit);
        if(!TextUtils.isEmpty(submit))
            isSubmitData = TextUtils.equals(submit, "true");
    }

    public void initSDK(Activity context, SDKConfigData params) {
        mActivity = context;
        // Order matters: the config has to be parsed before the overload below builds ParamInfo
        // from gameId and isLandscape.
        parseSDKParams(params);
        initSDK(context);
    }

    /**
     * UC输出所有的调试日志。请不要在生产包中使用此配置。
     */
    public void initSDK(final Activity context) {
        // Registered before initSdk so the init success and failure events have a receiver to
        // reach.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
        Intent intent = context.getIntent();
        mPullupInfo = intent.getDataString();
        // Example: a launch with no data URI and a "data" extra of "abc" gives "abc"; with
        // neither, null is passed as pullup_info.
        if (TextUtils.isEmpty(mPullupInfo)) {
            mPullupInfo = intent.getStringExtra("data");
        }

        Log.d(TAG, "mPulluInfo = " + mPullupInfo);
        Log.d(TAG, "gameId=" + gameId);
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.setGameId(gameId);
        paramInfo.setEnablePayHistory(true);
        paramInfo.setEnableUserChange(false);
        // Example: isLandscape 1 gives LANDSCAPE, while 0 or 2 gives PORTRAIT.
        paramInfo.setOrientation(isLandscape == 1 ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("logLevel", UCLogLevel.DEBUG);//日志等级
        sdkParams.put("gameParams", paramInfo);
        sdkParams.put("pullup_info", mPullupInfo);
        try {
            // A missing-activity error is only printed; a normal init result arrives later through
            // the event 1 or event 2 handler.
            UCGameSdk.defaultSdk().initSdk(context, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
        //注销
        SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                Log.d(TAG, "onDestory");
                UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
            }
        });
    }

    /**
     * 调用登录界面
     * 调用登录接口之前，请游戏检查下网络状态
     */
    public void login(Activity context) {
        // Without a network the call returns silently and reports no login failure to SDKHelper.
        if (!NetWorkUtil.isNetworkConnect(context)) {
            LogUtil.d("The network now is unavailable");
            return;
        }
        try {
            // The outcome arrives asynchronously through the event 4 or event 5 handler; only the
            // not-initialised case reports a login failure at once.
            UCGameSdk.defaultSdk().login(context, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            Log.e(TAG, "activity报错，请检查传入的context");
        } catch (AliNotInitException e) {
            e.printStackTrace();
            SDKHelper.loginFail();
        }
    }

    /**
     * 上传扩展数据
     *
     * @param context
     * @param data
     */
    public void setData(Activity context, SubmitExtraDataParams data) {
        submit2UC(context, data);
    }

    /**
     * 上传角色信息
     */
    private void submit2UC(Activity context, SubmitExtraDataParams params) {
        // Role creation time in seconds, taken from getrExInfo.
        long time = 0;
        try {
            // Non-numeric text throws NumberFormatException, a subclass of
            // IllegalArgumentException, which the catch below takes, so no role data is submitted.
            time = Long.parseLong(params.getrExInfo());
            Log.e(TAG, "submit2UC,time=" + String.valueOf(time));
            // Example: "1600000000" is kept, while "0" is replaced by the current time in seconds,
            // so currentTimeMillis 1700000000123 gives 1700000000.
            if (time < 1514739661) {//2018年1月1日
                Log.e(TAG, "getrExInfo,time is error");
                time = System.currentTimeMillis() / 1000;
                Log.e(TAG, "time = " + time);
            }
            Log.i(TAG, "submit type=" + params.getSubmitType());
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("roleId", params.getRoleId());//角色ID
            sdkParams.put("roleName", params.getRoleName());//角色名称
            // roleLevel must be numeric text; otherwise the same NumberFormatException path skips
            // the submit.
            sdkParams.put("roleLevel", Long.parseLong(params.getRoleLevel()));//玩家当前角色等级
            sdkParams.put("zoneId", params.getServerId());//游戏服务器ID
            sdkParams.put("zoneName", params.getServerName());//游戏区服名称
            sdkParams.put("roleCTime", time);//玩家角色创建时间,单位为秒
            Log.e(TAG, "submitData：" +
                    "roleId: " + params.getRoleId() + "&" +
                    "roleName: " + params.getRoleName() + "&" +
                    "roleLevel：" + params.getRoleLevel() + "&" +
                    "zoneId：" + params.getServerId() + "&" +
                    "zoneName：" + params.getServerName() + "&" +
                    "roleCTime：" + time);
            // The parameters are built and logged either way; the config switch only decides
            // whether the SDK receives them.
            if(isSubmitData) {
                UCGameSdk.defaultSdk().submitRoleData(context, sdkParams);
                Log.e(TAG, "UCGameSDK,创建角色或者角色升级，提交游戏扩展数据功能调用成功");
            }else{
                Log.e(TAG, "上传数据接口关闭");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            //call submit data before sdk init
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            //call submit data with an empty activity
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用支付
     *
     * @param context
     * @param data
     */
    public void pay(Activity context, PayParams data) {
        if (!NetWorkUtil.isNetworkConnect(context)) {
            LogUtil.d("The network now is unavailable");
            return;
        }

        SDKParams sdkParams = new SDKParams();
        try {
            // oExInfo must be a JSON object holding all six keys; any missing key throws
            // JSONException and the method returns without paying. signType is always "MD5".
            JSONObject jo = new JSONObject(data.getoExInfo());
            String callbackInfo = jo.getString("callbackInfo");
            String amount = jo.getString("amount");
            String accountId = jo.getString("accountId");
            String cpOrderNumber=jo.getString("cpOrderId");
            String notifyUrl = jo.getString("notifyUrl");
            String sign = jo.getString("sign");
            sdkParams.put("callbackInfo", callbackInfo);
            sdkParams.put("amount", amount);
            sdkParams.put("notifyUrl", notifyUrl);
            sdkParams.put("cpOrderId", cpOrderNumber);
            sdkParams.put("accountId", accountId);
            sdkParams.put("signType", "MD5");
            sdkParams.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Log.e(TAG, "SDKParamKey=" + sdkParams.toString());
        try {
            // Payment progress arrives through the event 7 and event 8 handlers, which only log
            // the order.
            UCGameSdk.defaultSdk().pay(context, sdkParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出
     *
     * @param context
     */
    public void ucSdkExit(Activity context) {
        try {
            // The SDK answers through the event 15 handler, which ends the process, or the event
            // 16 handler, which reports exitFail.
            UCGameSdk.defaultSdk().exit(context, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }

    }

    private void ucSdkLogout() {
        try {
            // Uses mActivity rather than a passed activity, so initSDK must have run first.
            UCGameSdk.defaultSdk().logout(mActivity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成签名代码。
     *
     * @param reqMap 参与签名的参数。
     * @return 签名后的字符串。
     */
    public static String sign(Map<String, String> reqMap, String signKey) {
        // 参与签名的参数按照参数名字典排序
        TreeMap<String, String> reqSortMap = new TreeMap<String, String>(reqMap);

        // Parameters are iterated in name order through the TreeMap and written as key=value with
        // no separator, skipping sign, signType and null values. Then signKey is appended, every
        // '&' is removed, including any inside values, and the result is MD5-hashed. Example:
        // {b=2, a=1, sign=x} with key K hashes "a=1b=2K".
        StringBuilder itemBuilder = new StringBuilder(1024);
        Iterator<Map.Entry<String, String>> iterator = reqSortMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> item = iterator.next();
            if (!"sign".equals(item.getKey()) && !"signType".equals(item.getKey()) && item.getValue() != null) {
                itemBuilder.append(item.getKey()).append("=").append(item.getValue());
            }
        }

        String signBeforeMD5 = itemBuilder.append(signKey).toString().replaceAll("&", "");
        return CryptogramUtil.encryptMD5(signBeforeMD5);
    }

    /**
     * 注销
     */
    public void logout(Activity context) {
        // The context argument is ignored; logout goes through mActivity.
        ucSdkLogout();
    }

    /**
     * 注销后重新登录
     *
     * @param context
     */
    public void switchAccount(Activity context) {
        // Login starts right after the logout request, without waiting for the logout event.
        ucSdkLogout();
        login(context);
    }
}
