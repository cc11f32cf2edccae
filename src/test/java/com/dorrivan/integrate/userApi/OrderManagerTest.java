package com.dorrivan.integrate.userApi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrivan.integrate.GameSession;
import com.dorrivan.integrate.bean.PayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {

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
        OrderManager.getInstance().getOrderInfo(game.activity, pay);
        long deadline = System.currentTimeMillis() + 10000;
        while (!GameSession.logs("UCGameSdk").contains("pay ") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String uc = GameSession.logs("UCGameSdk");
        assertTrue(uc, uc.contains("amount=6.00"));
        assertTrue(uc, pay.getoExInfo().matches("\\d+") && uc.contains("cpOrderId=" + pay.getoExInfo()));
        assertTrue(uc, uc.contains("accountId=" + UserManager.getInstance().getAccountId()));
    }
}
