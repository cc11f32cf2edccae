/*
 * Asks the game server to create an order for a purchase, then opens the UCGameSdk payment with
 * the order the server returns. Static fields read the server URL, keys and channel from the
 * SDKDYB config when the class loads, so that config must exist before first use. getOrderInfo
 * signs the order fields with MD5 and posts them asynchronously. On a response code of 200 it
 * passes the returned transactionId and oExInfo signature to the SDK pay call on the UI thread. It
 * depends on UserManager already holding the numeric user id stored by a successful server login.
 */
package com.dorrivan.integrate.userApi;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.LogUtil;

import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManager {

    public static final String TAG = OrderManager.class.getName();
    /**
     * Must stay first among the static fields, because the fields after it read from params during
     * class initialisation.
     */
    private static SDKConfigData params = SDKDYB.getInstance().getSDKParams();
    private static String logUrl = params.getValue("logUrl");
    private static String appKey = params.getValue("logKey");
    private static String appSecret = params.getValue("appSecret");//app签名
    private static String advChannel = params.getValue("advChannel");
    private int userId;
    private static OrderManager instance;

    /**
     * Integer.parseInt throws when no user id has been stored yet, so the first getInstance call
     * must come after login.
     */
    private OrderManager() {
        userId = Integer.parseInt(UserManager.getInstance().getUserId());
    }

    public static OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }


    public void getOrderInfo(final Activity activity, final PayParams data) {
        // Re-read on every call, so a later login under another user is used for new orders.
        userId = Integer.parseInt(UserManager.getInstance().getUserId());
        // "api/order" is appended with no separator, so logUrl must end in '/'.
        StringBuffer urlSb = new StringBuffer(logUrl);
        urlSb.append("api/order");

        String productId = data.getProductId();
        String gameZoneId = data.getServerId();
        String roleId = data.getRoleId();
        String gameOrderId = data.getOrderId();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("productId", productId);
        params.put("gameZoneId", gameZoneId);
        params.put("roleId", roleId);
        params.put("appKey", appKey);//你的AppKey
        params.put("channel", advChannel);//你的渠道
        params.put("gameOrderId", gameOrderId);//游戏发起的订单号
        params.put("cpPrivateInfo", data.getoExInfo());//游戏发起支付的私有信息
        // The signature input is userId, productId, advChannel, gameZoneId, roleId, gameOrderId,
        // appKey and appSecret concatenated in this order, unlike the map; a null String appends
        // the text "null".
        StringBuffer sb1 = new StringBuffer();
        sb1.append(userId);
        sb1.append(productId);
        sb1.append(advChannel);
        sb1.append(gameZoneId);
        sb1.append(roleId);
        sb1.append(gameOrderId);
        sb1.append(appKey);
        sb1.append(appSecret);
        String sign =CryptogramUtil.encryptMD5(sb1.toString());
        params.put("sign", sign);
        HttpConnectionUtil.asyncConnect(urlSb.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onFault() {
                // A failed request is only printed; the game receives no payment failure callback.
                System.out.println("request failed, didn't get the effective orderInfo");
            }

            @Override
            public void onComplete(String response, Object custom) {
                LogUtil.d("response: " + response);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // A code other than 200 is dropped silently, and a missing "data" field or key
                    // goes to the JSONException catch.
                    if (jsonObj.getInt("code") == HttpURLConnection.HTTP_OK) {
                        final String transactionId = jsonObj.getJSONObject("data").getString("transactionId");
                        final String sign = jsonObj.getJSONObject("data").getString("oExInfo");
                        // Overwrites oExInfo on the caller's PayParams object with the server
                        // transaction id.
                        data.setoExInfo(transactionId);
                        // The SDK pay call is posted to the activity's UI thread rather than made
                        // inside the network callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SDKParams params = new SDKParams();
                                params.put("roleId", data.getRoleId());
                                // Example: money "6" becomes "6.00" and "12.5" becomes "12.50";
                                // non-numeric money makes Double.valueOf throw before pay is
                                // called.
                                DecimalFormat df = new DecimalFormat("######0.00");
                                String amount = df.format(Double.valueOf(data.getMoney()));
                                params.put("amount", amount);
                                params.put("serverId", data.getServerId());
                                // The SDK order id is the server transactionId, not the game's own
                                // order id.
                                params.put("cpOrderId", transactionId);
                                params.put("accountId", UserManager.getInstance().getAccountId());
                                params.put("signType", "MD5");
                                params.put("sign", sign);
                                try {
                                    UCGameSdk.defaultSdk().pay(activity, params);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (AliNotInitException e) {
                                    e.printStackTrace();
                                } catch (AliLackActivityException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
