/*
 * Stand-in for the UC game SDK, which no registry serves: only the members this project calls.
 * Each call delivers its event at once, on the caller's thread, to every registered receiver.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class UCGameSdk {

    private static final String TAG = "UCGameSdk";
    private static final String[] PAY_KEYS = {"amount", "cpOrderId", "accountId", "sign"};
    private static final String[] ROLE_KEYS = {"roleId", "roleName", "roleLevel", "zoneId", "zoneName", "roleCTime"};
    private static final UCGameSdk INSTANCE = new UCGameSdk();

    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<>();
    private boolean initialized;
    private boolean loggedIn;
    private boolean nextPaymentPaid;
    private boolean cancelNextExit;

    public static UCGameSdk defaultSdk() {
        return INSTANCE;
    }

    public synchronized void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public synchronized void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    /** For tests: the user pays the next payment instead of leaving it. */
    public void markNextPaymentPaid() {
        nextPaymentPaid = true;
    }

    /** For tests: the user cancels the next exit instead of confirming it. */
    public void cancelNextExit() {
        cancelNextExit = true;
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        checkActivity(activity);
        Log.d(TAG, "initSdk " + params);
        ParamInfo gameParams = (ParamInfo) params.get("gameParams");
        initialized = gameParams != null && gameParams.getGameId() > 0;
        if (initialized) {
            post(1);
        } else {
            post(2, "gameId must be above 0");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity, "login", params);
        loggedIn = true;
        // Login succeeds at once with a made-up sid and no user step, unlike the UC SDK, which
        // shows its own login screen first.
        post(4, "sid" + UUID.randomUUID().toString().replace("-", ""));
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity, "logout", params);
        boolean wasLoggedIn = loggedIn;
        loggedIn = false;
        post(wasLoggedIn ? 13 : 14);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity, "exit", params);
        boolean cancel = cancelNextExit;
        cancelNextExit = false;
        post(cancel ? 16 : 15, cancel ? "exit canceled" : "exit confirmed");
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity, "pay", params, PAY_KEYS);
        boolean paid = nextPaymentPaid;
        nextPaymentPaid = false;
        OrderInfo orderInfo = new OrderInfo(Float.parseFloat(String.valueOf(params.get("amount"))),
                String.valueOf(params.get("cpOrderId")), 0); // pay way 0: the user chose none
        // The outcome is set only by markNextPaymentPaid, with no payment screen, whereas the UC
        // SDK lets the user pay or leave on its own screen.
        post(paid ? 7 : 8, orderInfo);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        // Only the keys are checked and the call is logged; nothing is sent and no event follows,
        // whereas the UC SDK uploads the role data.
        checkReady(activity, "submitRoleData", params, ROLE_KEYS);
    }

    private void checkActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
    }

    /** Throws as the SDK does for a missing activity, a call before init or a missing key; logs the call. */
    private void checkReady(Activity activity, String call, SDKParams params, String... keys)
            throws AliLackActivityException, AliNotInitException {
        checkActivity(activity);
        if (!initialized) {
            throw new AliNotInitException(call + " before initSdk");
        }
        for (String key : keys) {
            if (params.get(key) == null) {
                throw new IllegalArgumentException(key + " is missing");
            }
        }
        Log.d(TAG, call + " " + params);
    }

    /** Calls each receiver's method marked with this event number, with the argument it takes. */
    private void post(int event, Object... args) {
        ArrayList<SDKEventReceiver> targets;
        synchronized (this) {
            targets = new ArrayList<>(receivers);
        }
        for (SDKEventReceiver receiver : targets) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    method.invoke(receiver, method.getParameterTypes().length == 0 ? new Object[0] : args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
