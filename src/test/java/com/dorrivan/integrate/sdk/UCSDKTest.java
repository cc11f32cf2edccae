/*
 * Drives UCSDK through a GameSession and checks both the listener outcomes and what reaches
 * UCGameSdk's log. Each session already performs one successful init, so tests that call initSDK
 * again are checking re-initialisation with other settings. config builds settings from three
 * keys, and role builds a minimal role snapshot with a chosen creation time.
 */
package com.dorrivan.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dorrivan.integrate.GameSession;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

import cn.uc.gamesdk.UCGameSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class UCSDKTest {

    /**
     * isLandscape is fixed at 1; only the app key and the submit switch vary between tests.
     */
    private static SDKConfigData config(String thirdAppKey, String isSubmitData) {
        Properties configs = new Properties();
        configs.setProperty("thirdAppKey", thirdAppKey);
        configs.setProperty("isLandscape", "1");
        configs.setProperty("isSubmitData", isSubmitData);
        return new SDKConfigData(configs);
    }

    /**
     * submitType, VIP level, balance and society stay unset.
     */
    private static SubmitExtraDataParams role(String createTime) {
        SubmitExtraDataParams role = new SubmitExtraDataParams();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel("10");
        role.setServerId("s1");
        role.setServerName("zone one");
        role.setrExInfo(createTime);
        return role;
    }

    @Test
    public void initWithGameIdZeroFailsAndLoginThenFails() throws Exception {
        GameSession game = new GameSession();
        // Re-initialising with an app key of 0 must report initFail, and the next login must then
        // fail rather than fall back on the earlier successful init.
        UCSDK.getInstance().initSDK(game.activity, config("0", "true"));
        assertEquals("initFail", game.next());
        UCSDK.getInstance().login(game.activity);
        assertEquals("loginFail", game.next());
    }

    @Test
    public void onDestroyUnregistersReceiverAndInitRegistersItAgain() throws Exception {
        GameSession game = new GameSession();
        // After SDKDYB.onDestroy reaches UCSDK's activity callback, an exit request must leave the
        // activity running, yet a fresh initSDK must succeed again.
        SDKDYB.getInstance().onDestroy();
        UCSDK.getInstance().ucSdkExit(game.activity);
        assertFalse(game.activity.isFinishing());
        UCSDK.getInstance().initSDK(game.activity, SDKDYB.getInstance().getSDKParams());
        assertEquals("initSuccess", game.next());
    }

    @Test
    public void logoutReachesGame() throws Exception {
        GameSession game = new GameSession();
        game.login();
        UCSDK.getInstance().logout(game.activity);
        assertEquals("logout", game.next());
    }

    @Test
    public void switchAccountLogsOutAndInAgain() throws Exception {
        GameSession game = new GameSession();
        // The first token is kept so the switch can be checked to report logout, then loginSuccess
        // in that order, with a different token.
        String firstToken = game.login().getToken();
        UCSDK.getInstance().switchAccount(game.activity);
        assertEquals("logout", game.next());
        assertEquals("loginSuccess", game.next());
        assertNotEquals(firstToken, game.loginResult.getToken());
    }

    @Test
    public void exitCancelledFailsAndConfirmedFinishes() throws Exception {
        GameSession game = new GameSession();
        // Cancels only the next exit, so the first ucSdkExit yields exitFail and the second goes
        // on to finish the activity and kill the process.
        UCGameSdk.defaultSdk().cancelNextExit();
        UCSDK.getInstance().ucSdkExit(game.activity);
        assertEquals("exitFail", game.next());
        assertFalse(game.activity.isFinishing());

        UCSDK.getInstance().ucSdkExit(game.activity);
        assertTrue(game.activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void roleDataCreatedBefore2018IsSentWithNow() throws Exception {
        GameSession game = new GameSession();
        // Taken in seconds before setData, so the reported creation time can be bounded on both
        // sides.
        long before = System.currentTimeMillis() / 1000;
        UCSDK.getInstance().setData(game.activity, role("1500000000"));
        // The time is read from UCGameSdk's submitRoleData log line; the old creation time must
        // come out between before and now, not as given.
        Matcher sent = Pattern.compile("submitRoleData .*roleCTime=(\\d+)").matcher(GameSession.logs("UCGameSdk"));
        assertTrue(sent.find());
        long roleCTime = Long.parseLong(sent.group(1));
        assertTrue(roleCTime >= before && roleCTime <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void roleDataNotSentWhenSubmitDataOff() throws Exception {
        GameSession game = new GameSession();
        // Re-initialising with isSubmitData false must keep setData from reaching UCGameSdk at
        // all.
        UCSDK.getInstance().initSDK(game.activity, config("1120001", "false"));
        assertEquals("initSuccess", game.next());
        UCSDK.getInstance().setData(game.activity, role("1600000000"));
        assertFalse(GameSession.logs("UCGameSdk").contains("submitRoleData"));
    }

    @Test
    public void gameSignedPaymentReachesUC() throws Exception {
        GameSession game = new GameSession();
        JSONObject order = new JSONObject();
        order.put("callbackInfo", "cb");
        order.put("amount", "6.00");
        order.put("accountId", "acc1");
        order.put("cpOrderId", "cp1001");
        order.put("notifyUrl", "http://localhost/notify");
        order.put("sign", "0123abcd");
        PayParams pay = new PayParams();
        // The order JSON goes in oExInfo, and UCSDK.pay passes its amount and cpOrderId on to
        // UCGameSdk.
        pay.setoExInfo(order.toString());
        UCSDK.getInstance().pay(game.activity, pay);
        String uc = GameSession.logs("UCGameSdk");
        assertTrue(uc, uc.contains("amount=6.00") && uc.contains("cpOrderId=cp1001"));
        // The game-side log shows the amount parsed as a number, with 6.00 becoming 6.0; while no
        // payment has completed, the entry has no colon after payInfo.
        assertTrue(GameSession.logs("DYB_SDK").contains("payInfo6.0,cp1001,"));

        // Logs accumulate, so the colon form checked next can only come from this second, paid
        // attempt.
        UCGameSdk.defaultSdk().markNextPaymentPaid();
        UCSDK.getInstance().pay(game.activity, pay);
        assertTrue(GameSession.logs("DYB_SDK").contains("payInfo:6.0,cp1001,"));
    }

    @Test
    public void signSortsPairsAndLeavesOutSignFields() {
        // One digest covers all the signing rules: pairs sorted by key, sign and signType left
        // out, and the & inside a value and the null value handled exactly as sign does; changing
        // any of these changes the expected hash.
        Map<String, String> req = new HashMap<String, String>();
        req.put("b", "2");
        req.put("a", "x&y");
        req.put("c", null);
        req.put("sign", "s");
        req.put("signType", "MD5");
        assertEquals("711457cd1e3671b07ac42c5de742430a", UCSDK.sign(req, "key"));
    }
}
