/*
 * Gives the tests one shared in-process server and the waiting tools they need. startServer runs
 * the server once and points the app's quanefen.server property at it. logIn drives the real login
 * screen. waitUntil, settle and nextStarted keep running Robolectric's main looper while network
 * answers come back asynchronously. The static server and the system property are the shared
 * state: tests call startServer before anything else, and serverOutOfReach lasts only until the
 * next startServer.
 */
package com.quanefen.app;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quanefen.app.activity.LoginActivity;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the replacement server once per class loader, points the app's server
 * setting at it, and waits for the app's background answers to reach the main thread.
 */
public final class AppTestSupport {
    /**
     * Shared by every test in this class loader; it is created once and never stopped here.
     */
    private static server.Server backEnd;

    private AppTestSupport() {
    }

    /**
     * Starts the replacement server on a free loopback port (once) and sets quanefen.server; every
     * test calls it first.
     */
    public static synchronized server.Server startServer() throws Exception {
        if (backEnd == null) {
            // Port 0 lets the system pick a free port, which port() reads back. The seed path is
            // given only on this first start, so data changed by one test carries into the next
            // unless that test clears it.
            backEnd = server.Server.start(0, "stubs/server/seed.json");
        }
        // This is set on every call, not only the first, so a test that ran serverOutOfReach is
        // pointed back at the live port.
        System.setProperty("quanefen.server", "http://127.0.0.1:" + backEnd.port());
        // ButterKnife's click debounce is static and re-armed by a posted task: a test that ended
        // before that task ran must not swallow the next test's first click
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        return backEnd;
    }

    /** Points the server setting at a loopback port where nothing listens, so every request fails; startServer() points it back. */
    public static void serverOutOfReach() {
        // Nothing is expected to listen on port 1, so connections fail instead of reaching the
        // server.
        System.setProperty("quanefen.server", "http://127.0.0.1:1");
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app has no request in flight and its answers have reached the screen. */
    public static void settle() throws Exception {
        Field instance = OkHttpClientManager.class.getDeclaredField("mInstance");
        Field client = OkHttpClientManager.class.getDeclaredField("mOkHttpClient");
        instance.setAccessible(true);
        client.setAccessible(true);
        // The app's single OkHttp client is reached through OkHttpClientManager's private static
        // fields. Its Dispatcher counts every call of that client, so this waits on all of the
        // app's requests, not just one.
        Dispatcher calls = ((OkHttpClient) client.get(instance.get(null))).getDispatcher();
        // Both counts must be zero: a queued call has not started yet, but it will still answer
        // later.
        waitUntil("answers", () -> calls.getRunningCallCount() == 0 && calls.getQueuedCallCount() == 0);
        // One more idle runs whatever the finished calls posted to the main thread.
        idle();
    }

    /** Waits for the app to start an activity of the given class and returns its intent. */
    public static Intent nextStarted(final Class<?> activity) throws Exception {
        // A one-element array, so that the anonymous Callable can store the match.
        final Intent[] found = new Intent[1];
        waitUntil("start of " + activity.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Drains the started-activity queue until it finds a match. Intents for other
                // classes taken along the way are discarded, and anything started after the match
                // stays queued for the next look.
                while (intent != null && found[0] == null) {
                    if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                        found[0] = intent;
                    }
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * Logs in through LoginActivity as a user would (types phone and password, taps log in) and
     * waits until the app holds the login. The seeded user is 13800000138 / abc123.
     */
    public static void logIn(String phone, String password) throws Exception {
        // Cleared first, so that a login left over from earlier cannot satisfy the wait below.
        LoginBean.getInstance().clean();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The login answer arrives asynchronously, which is why the wait below is needed.
        login.findViewById(R.id.text_login).performClick();
        waitUntil("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoginBean.getInstance().isLogin();
            }
        });
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Fifteen-second deadline. It is checked after each attempt, so the condition always gets
        // at least one try after an idle.
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            looper.idle();
            // Boolean.TRUE.equals treats a null answer as false.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The short sleep lets answers from other threads arrive instead of spinning on idle.
            Thread.sleep(20);
        }
    }
}
