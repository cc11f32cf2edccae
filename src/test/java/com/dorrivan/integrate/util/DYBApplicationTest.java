/*
 * Tests DYBApplication, the Application the manifest starts. It loads the SDK settings at startup,
 * installs a default uncaught-exception handler that logs the crash under ConstantUtil.TAG and
 * chains to any handler set earlier, and forwards lifecycle calls to a proxy named in the
 * DYB_APPLICATION_PROXY_NAME meta-data. GameProxy records the calls it receives so their order can
 * be checked.
 */
package com.dorrivan.integrate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dorrivan.integrate.GameSession;
import com.dorrivan.integrate.api.IApplicationListener;
import com.dorrivan.integrate.api.SDKDYB;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DYBApplicationTest {

    /** The game's Application proxy, named in the meta-data. */
    public static class GameProxy implements IApplicationListener {
        /**
         * Static because DYBApplication, not the test, creates the proxy instance; the test clears
         * the list before use.
         */
        static final List<String> calls = new ArrayList<String>();

        @Override
        public void onProxyCreate() {
            calls.add("create");
        }

        @Override
        public void onProxyAttachBaseContext(Context base) {
            calls.add("attach");
        }

        @Override
        public void onProxyConfigurationChanged(Configuration newConfig) {
            calls.add("configuration");
        }
    }

    @Test
    public void startsFromManifestWithoutProxy() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DYBApplication);
        // Shows that SDKDYB was given the application and read the settings asset before any test
        // code ran.
        assertEquals("http://127.0.0.1:18082/istormserver/", SDKDYB.getInstance().getSDKParams().getValue("logUrl"));
        // Calls the installed default handler directly, and the crash message must then appear in
        // the log.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("game crashed"));
        assertTrue(GameSession.logs(ConstantUtil.TAG).contains("game crashed"));
    }

    @Test
    public void uncaughtExceptionStillReachesEarlierHandler() {
        final List<Throwable> earlier = new ArrayList<Throwable>();
        // Installed before onCreate, so DYBApplication finds it and must pass crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> earlier.add(ex));
        DYBApplication app = new DYBApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        Throwable crash = new IllegalStateException("main thread crashed");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertTrue(GameSession.logs(ConstantUtil.TAG).contains("main thread crashed"));
        // The earlier handler must receive the same throwable exactly once.
        assertEquals("[" + crash + "]", earlier.toString());
    }

    @Test
    public void forwardsLifecycleToProxyFromMetaData() {
        Application host = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("DYB_APPLICATION_PROXY_NAME", GameProxy.class.getName());
        // Replaces the package's meta-data so that DYBApplication, reading it through the package
        // manager, finds the proxy name.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).applicationInfo.metaData = metaData;
        GameProxy.calls.clear();

        DYBApplication app = new DYBApplication();
        app.attachBaseContext(host.getBaseContext());
        app.onCreate();
        app.onConfigurationChanged(new Configuration());
        // Attach must reach the proxy before create, and configuration changes follow.
        assertEquals("[attach, create, configuration]", GameProxy.calls.toString());
    }
}
