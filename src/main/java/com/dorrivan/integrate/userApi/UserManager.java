/*
 * Performs the server login after the UC SDK supplies a session id, and keeps the resulting
 * identity in a singleton for later calls. Static config values are read from SDKDYB when the
 * class loads. login posts device details, channel data and an MD5 signature asynchronously. On a
 * response code of 200 it stores the token, userId and accountId, builds a LoginResult and passes
 * it to SDKHelper; every other outcome is reported as a login failure. OrderManager reads the
 * stored userId and accountId when it builds payments.
 */
package com.dorrivan.integrate.userApi;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DateUtil;
import com.dorrivan.integrate.util.DeviceUtil;
import com.dorrivan.integrate.util.LogUtil;
import com.dorrivan.integrate.util.NetWorkUtil;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {

    public static final String TAG = UserManager.class.getName();
    private static SDKConfigData params = SDKDYB.getInstance().getSDKParams();
    private static String appKey = params.getValue("logKey");
    private static String logUrl = params.getValue("logUrl");
    private static String appId = params.getValue("appId");
    private static String advChannel = params.getValue("advChannel");
    private static String sdkVersion = params.getValue("sdkVersion");
    private static String subChannel = params.getValue("subChannel");
    private static UserManager instance;
    /**
     * Numeric text from the server login response; OrderManager parses it with Integer.parseInt.
     */
    private String userId;
    private String token;
    /**
     * Written only by its setter; login stores the server's "thirdId" in accountId instead.
     */
    private String thirdUserId;
    private String accountId;
    /**
     * startTime and endTime bracket the request, from building it to a successful response, and
     * are used only for the timing log.
     */
    private long startTime;
    private long endTime;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void login(String token, final Activity context) {
        StringBuffer urlSb = new StringBuffer(logUrl);
        startTime = System.currentTimeMillis();
        urlSb.append("api/login");
        Log.e(TAG,urlSb.toString());

        Map<String, Object> params = new HashMap<String, Object>();
        // 0 means connected over Wi-Fi and 1 means any other state, including no connection.
        params.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
        params.put("model", Build.MODEL);
        params.put("operatorOs", "android" + Build.VERSION.RELEASE);
        params.put("deviceNo", DeviceUtil.getDeviceId(context));
        params.put("version", DeviceUtil.getVersion(context));//返回软件版本号
        params.put("sdkVersion", sdkVersion);//sdk版本号
        // Combines the MAC address and the Android id with '#' between them.
        params.put("device", DeviceUtil.getLocalMacAddress(context) + "#" + DeviceUtil.getAndroidId(context));
        params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.put("appKey", appKey);
        params.put("token", token);
        params.put("advChannel", advChannel);
        Log.e(TAG,"advChannel="+advChannel);
        params.put("advSubChannel", subChannel);
        Log.e(TAG,"subChannel="+subChannel);
        // The signature is the MD5 of token, advChannel and appKey concatenated; for example token
        // "t1", channel "c" and key "k" give MD5 of "t1ck".
        StringBuffer sb1 = new StringBuffer();
        sb1.append(token);
        sb1.append(advChannel);
        sb1.append(appKey);
        String sign =CryptogramUtil.encryptMD5(sb1.toString());
        params.put("sign", sign);

        // Returns at once; the login result reaches the game only through SDKHelper in these
        // callbacks.
        HttpConnectionUtil.asyncConnect(urlSb.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onFault() {
                System.out.println("fail ...");
                SDKHelper.loginFail();
            }

            @Override
            public void onComplete(String response, Object custom) {
                Log.e(TAG,"login response received");
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj.getInt("code") == HttpURLConnection.HTTP_OK) {
                        // data must hold userId, token and thirdId; any missing key throws
                        // JSONException, which is reported as a login failure.
                        String userId = jsonObj.getJSONObject("data").getString("userId");
                        // The server token replaces the SDK sid that was passed in as the token
                        // argument.
                        String token = jsonObj.getJSONObject("data").getString("token");
                        String thirdAcc = jsonObj.getJSONObject("data").getString("thirdId");//用户信息
                        UserManager.getInstance().setToken(token);
                        UserManager.getInstance().setUserId(userId);
                        UserManager.getInstance().setAccountId(thirdAcc);
                        LoginResult result = encodeLoginResult(token, userId, thirdAcc);
                        // Set only on success, so the timing log never covers failed attempts.
                        endTime = System.currentTimeMillis();
                        LogUtil.d("endTime ::::" + endTime);
                        LogUtil.d("Post Need Time :::::" + (endTime - startTime));
                        SDKHelper.loginSuccess(result);
                    } else {
                        SDKHelper.loginFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    SDKHelper.loginFail();
                }
            }
        });

    }

    /**
     * A null subChannel is turned into "" in the static field itself, and a sub-channel is set on
     * the result only when it is non-empty. thirdAppId comes from the "appId" config value and the
     * third account id comes from the response.
     */
    private LoginResult encodeLoginResult(String token, String userId, String thirdAcc) {
        LoginResult loginResult = new LoginResult();
        loginResult.setToken(token);
        loginResult.setUserId(userId);
        if (subChannel == null) {
            subChannel = "";
        }
        if (!subChannel.equals("")) {
            loginResult.setSubChannel(subChannel);
        }
        loginResult.setThirdAppId(appId);
        loginResult.setThirdAccoutId(thirdAcc);
        return loginResult;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
