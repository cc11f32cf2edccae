/*
 * Drives the integration end to end, as a game would. It starts the local AccountServer and
 * registers a listener that queues each event the SDK reports. It then inits, logs in, submits a
 * new role, makes two payments, switches account, logs out and exits. Each step that reports
 * through the listener is followed by await, which takes the next queued event and fails if it is
 * not the expected one, so the order of the callbacks is checked as well. Android log lines go to
 * stdout through ShadowLog, next to the printed events.
 */
package com.renronex.bbdmx.aligames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorrivan.integrate.api.ISDKListener;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.sdk.UCSDK;
import com.dorrivan.integrate.userApi.OrderManager;
import com.dorrivan.integrate.util.ConstantUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.AccountServer;

/**
 * A game's part, run under Robolectric with the app from the manifest: mvn test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * Listener callbacks fill this queue, possibly from other threads, and await drains it on the
     * test thread; the blocking poll lets await wait for a callback that has not arrived yet.
     */
    private final LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<>();

    private void hear(String what, String detail) {
        System.out.println("game heard: " + what + detail);
        heard.add(what);
    }

    private void await(String what) throws InterruptedException {
        // Waits up to 10 seconds. On timeout, got is null and the check below fails with "heard
        // null".
        String got = heard.poll(10, TimeUnit.SECONDS);
        if (!what.equals(got)) {
            throw new AssertionError("expected " + what + ", heard " + got);
        }
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        // start returns at once when the server is already up in this process, so other tests may
        // call it as well.
        AccountServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registered before initSDK so that the init result cannot be missed.
        SDKDYB.getInstance().setSDKListener(new ISDKListener() {
            @Override
            public void onInitSuccess() {
                hear("init success", "");
            }

            @Override
            public void onInitFail() {
                hear("init fail", "");
            }

            @Override
            public void onLoginSuccess(LoginResult result) {
                hear("login", ": userId=" + result.getUserId() + ", token=" + result.getToken()
                        + ", thirdAccoutId=" + result.getThirdAccoutId());
            }

            @Override
            public void onLoginFail() {
                hear("login fail", "");
            }

            @Override
            public void onLogout() {
                hear("logout", "");
            }

            @Override
            public void onExitFail() {
                hear("exit fail", "");
            }
        });

        UCSDK.getInstance().initSDK(activity, SDKDYB.getInstance().getSDKParams());
        // Blocks until init is reported, so login only runs on an SDK whose init has already been
        // heard.
        await("init success");

        UCSDK.getInstance().login(activity);
        await("login");

        SubmitExtraDataParams role = new SubmitExtraDataParams();
        role.setSubmitType(ConstantUtil.CREATE_ROLE);
        role.setServerId("7");
        role.setServerName("Jade Gate");
        role.setRoleId("70001");
        role.setRoleName("Lin Yue");
        role.setRoleLevel("1");
        // Current time in whole seconds: 1600000000123 ms becomes "1600000000".
        role.setrExInfo(String.valueOf(System.currentTimeMillis() / 1000));
        // No await follows, because the listener has no callback for submitted data.
        UCSDK.getInstance().setData(activity, role);

        // a payment whose order the game's own server signed
        Map<String, String> order = new HashMap<>();
        order.put("callbackInfo", "role=70001");
        order.put("amount", "6.00");
        order.put("accountId", "game-account-70001");
        order.put("cpOrderId", "game-" + System.currentTimeMillis());
        order.put("notifyUrl", "http://localhost/pay/notify");
        // Java evaluates the sign call before put, so the signature covers only the four fields
        // added above and not itself.
        order.put("sign", UCSDK.sign(order, "game-pay-key"));
        PayParams signed = new PayParams();
        // The whole signed order travels as JSON in oExInfo; every other PayParams field is left
        // unset.
        signed.setoExInfo(new JSONObject(order).toString());
        UCSDK.getInstance().pay(activity, signed);

        // a payment whose order the account server makes
        PayParams pay = new PayParams();
        pay.setOrderId("game-" + System.currentTimeMillis());
        pay.setProductId("gem60");
        pay.setMoney("6");
        pay.setServerId("7");
        pay.setRoleId("70001");
        pay.setoExInfo("vip=0");
        // No listener event follows this request, so the test waits on the main looper instead.
        OrderManager.getInstance().getOrderInfo(activity, pay);
        // the answer comes on a background thread, which hands the UC payment to the UI thread
        ShadowLooper uiThread = shadowOf(Looper.getMainLooper());
        // Polls at most 200 times 50 ms, about 10 seconds, until work is posted to the main
        // looper; if nothing arrives, the loop simply ends and idle below runs nothing.
        for (int i = 0; i < 200 && uiThread.isIdle(); i++) {
            Thread.sleep(50);
        }
        // Runs the task the background answer posted, which is where the UC payment starts.
        uiThread.idle();

        UCSDK.getInstance().switchAccount(activity);
        // A switch is expected to report a logout first and then a fresh login, in that order.
        await("logout");
        await("login");

        UCSDK.getInstance().logout(activity);
        await("logout");

        // Nothing is awaited here; the printed isFinishing shows whether exit finished the
        // activity.
        UCSDK.getInstance().ucSdkExit(activity);
        System.out.println("game exited: activity finishing=" + activity.isFinishing());
    }
}
