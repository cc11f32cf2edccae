/*
 * Plays the game's side in tests. It starts the stub account server, registers itself as the SDK
 * listener, initialises UCSDK against a Robolectric activity and queues a label for each callback.
 * Tests call next to wait for the following outcome in arrival order, or nextNow to see whether
 * one is waiting. logs reads the messages ShadowLog captured, so tests can inspect what the SDK
 * and UCGameSdk wrote.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorrivan.integrate.api.ISDKListener;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.sdk.UCSDK;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import stubs.server.AccountServer;

/**
 * The game's side in the tests: an activity, UC init from the settings, and a listener that records
 * each outcome the SDK hands back.
 */
public class GameSession implements ISDKListener {

    /**
     * Built and taken through setup, so the activity is resumed before UCSDK sees it.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * volatile because callbacks may arrive on another thread; it is written before loginSuccess
     * is queued, so a test that has taken loginSuccess sees the matching result.
     */
    public volatile LoginResult loginResult;
    /**
     * A thread-safe queue, since callbacks can come from worker threads while the test thread
     * blocks in next.
     */
    private final BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();

    /**
     * Construction fails the test unless init reports success within 10 seconds, so every test
     * starts from a successfully initialised SDK with the account server running.
     */
    public GameSession() throws Exception {
        AccountServer.start();
        SDKDYB.getInstance().setSDKListener(this);
        // Uses the settings SDKDYB already holds, which the application loads at startup.
        UCSDK.getInstance().initSDK(activity, SDKDYB.getInstance().getSDKParams());
        assertEquals("initSuccess", next());
    }

    /** The next outcome the listener heard, or null after 10 seconds. */
    public String next() throws InterruptedException {
        return outcomes.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Returns at once, with null when nothing is queued.
     */
    public String nextNow() {
        return outcomes.poll();
    }

    /**
     * Asserts that the very next outcome is loginSuccess, so any earlier outcome left unconsumed
     * fails this; it then returns the result that callback stored.
     */
    public LoginResult login() throws InterruptedException {
        UCSDK.getInstance().login(activity);
        assertEquals("loginSuccess", next());
        return loginResult;
    }

    /** All that was logged under this tag, one message a line. */
    public static String logs(String tag) {
        // Captured logs accumulate, so a match may come from any earlier message under the tag.
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Override
    public void onInitSuccess() {
        outcomes.add("initSuccess");
    }

    @Override
    public void onInitFail() {
        outcomes.add("initFail");
    }

    @Override
    public void onLoginSuccess(LoginResult result) {
        loginResult = result;
        outcomes.add("loginSuccess");
    }

    @Override
    public void onLoginFail() {
        outcomes.add("loginFail");
    }

    @Override
    public void onLogout() {
        outcomes.add("logout");
    }

    @Override
    public void onExitFail() {
        outcomes.add("exitFail");
    }
}
