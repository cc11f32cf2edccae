/*
 * Checks that OrderManager turns a game purchase into a server order and pays it through UCGameSdk
 * with the logged-in user's details. Payment completes asynchronously, so awaitUcPay waits on
 * UCGameSdk's log rather than on a listener outcome.
 */
package com.dorrivan.integrate.userApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrivan.integrate.GameSession;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.sdk.UCSDK;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {

    /** Runs the main looper until UC logs a payment, for up to 10 seconds; returns UC's log. */
    private static String awaitUcPay() throws InterruptedException {
        // Sleeps 50 ms and then runs pending main-looper tasks each round, so work posted to the
        // main thread runs while the test waits; after 10 seconds it returns the log anyway, so
        // the assertions fail instead of hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (!GameSession.logs("UCGameSdk").contains("pay ") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return GameSession.logs("UCGameSdk");
    }

    @Test
    public void serverOrderIsPaidThroughUC() throws Exception {
        GameSession game = new GameSession();
        game.login();
        PayParams pay = new PayParams();
        pay.setProductId("gem60");
        pay.setMoney("6");
        pay.setServerId("s1");
        pay.setRoleId("r1");
        pay.setOrderId("game-order-1");
        // getOrderInfo writes the server order id into oExInfo; it must be numeric and appear as
        // cpOrderId, with money 6 sent as amount=6.00 and the account id that UserManager holds.
        OrderManager.getInstance().getOrderInfo(game.activity, pay);
        String uc = awaitUcPay();
        assertTrue(uc, uc.contains("amount=6.00"));
        assertTrue(uc, pay.getoExInfo().matches("\\d+") && uc.contains("cpOrderId=" + pay.getoExInfo()));
        assertTrue(uc, uc.contains("accountId=" + UserManager.getInstance().getAccountId()));
    }

    @Test
    public void orderAfterSwitchAccountIsForTheNewUser() throws Exception {
        GameSession game = new GameSession();
        game.login();
        // The instance is taken before the switch, so the test shows the same singleton follows
        // the new login.
        OrderManager orders = OrderManager.getInstance();
        UCSDK.getInstance().switchAccount(game.activity);
        assertEquals("logout", game.next());
        assertEquals("loginSuccess", game.next());
        PayParams pay = new PayParams();
        pay.setMoney("6");
        orders.getOrderInfo(game.activity, pay);
        awaitUcPay();
        // userId is private and read by reflection; it must equal the id from the second login,
        // not the first.
        Field userId = OrderManager.class.getDeclaredField("userId");
        userId.setAccessible(true);
        assertEquals(game.loginResult.getUserId(), String.valueOf(userId.get(orders)));
    }
}
