/*
 * Checks the login path: what LoginResult carries after a successful login, that a stopped account
 * server yields loginFail, and that no login is attempted without a network.
 */
package com.dorrivan.integrate.userApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dorrivan.integrate.GameSession;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.sdk.UCSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void loginGivesServerUserAndSettingsAppId() throws Exception {
        GameSession game = new GameSession();
        LoginResult result = game.login();
        // userId comes from the account server and must be numeric, and the token must be
        // UserManager's own and 32 characters long.
        assertTrue(result.getUserId().matches("\\d+"));
        assertEquals(UserManager.getInstance().getToken(), result.getToken());
        assertEquals(32, result.getToken().length());
        // The app id and sub-channel are fixed by the test settings, and thirdAccoutId must mirror
        // UserManager's account id.
        assertEquals("10086", result.getThirdAppId());
        assertEquals("aligames", result.getSubChannel());
        assertEquals(UserManager.getInstance().getAccountId(), result.getThirdAccoutId());
    }

    @Test
    public void loginFailsWhenServerIsDown() throws Exception {
        GameSession game = new GameSession();
        // AccountServer is process-wide, so the finally block restarts it for later tests even
        // when the assertion fails.
        AccountServer.stop();
        try {
            UCSDK.getInstance().login(game.activity);
            assertEquals("loginFail", game.next());
        } finally {
            AccountServer.start();
        }
    }

    @Test
    public void noLoginWithoutNetwork() throws Exception {
        GameSession game = new GameSession();
        ConnectivityManager cm = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, login must log the unavailable message, never call UCGameSdk and
        // deliver no outcome.
        shadowOf(cm).setActiveNetworkInfo(null);
        UCSDK.getInstance().login(game.activity);
        assertTrue(GameSession.logs("DYB_SDK").contains("The network now is unavailable"));
        assertFalse(GameSession.logs("UCGameSdk").contains("login"));
        // nextNow looks only at what is queued at this moment, without waiting.
        assertNull(game.nextNow());
    }
}
