/*
 * Drives the app's start under Robolectric against the back end from AppTestSupport. The splash
 * (WelcomeActivity) hands over to MainActivity, which can show a forced advert first; without a
 * network the splash sends the user to the settings. The version check runs through UpAppService
 * into the CustomDialogActivity prompt, and the main screen switches tabs and exits on a second
 * back press. Tests steer the app by editing the back end's JSON store in place. Each edited value
 * is put back in a finally block, so a failed assertion does not leave it changed for code that
 * reads the same store afterwards.
 */
package com.quanefen.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanefen.app.activity.MainActivity;
import com.quanefen.app.activity.appupdate.CustomDialogActivity;
import com.quanefen.app.activity.appupdate.UpAppService;
import com.quanefen.app.activity.newactivity.AdvertActivity;
import com.quanefen.app.activity.newactivity.WelcomeActivity;
import com.quanefen.app.fragment.HomeIndicateRecommendFragment2;
import com.quanefen.app.fragment.NewClassificationFragment;
import com.quanefen.app.fragment.NewMineFragemnt;
import com.quanefen.app.fragment.NewShopCarFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start with its advert, the update prompt, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The tab fragment classes that assertShown counts; any other fragment the manager holds, such
     * as a nested one, is ignored there.
     */
    private static final List<Class<?>> TABS = Arrays.<Class<?>>asList(HomeIndicateRecommendFragment2.class,
            NewClassificationFragment.class, NewShopCarFragment.class, NewMineFragemnt.class);
    /**
     * Back end set up before each test; its store holds the adverts and version entries that the
     * tests edit to pick the app's path.
     */
    private server.Server backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = AppTestSupport.startServer();
    }

    /** The splash asks for the advert and opens the main screen; a forced advert shows first. */
    @Test
    public void startShowsForcedAdvertThatCountsDownOrIsSkipped() throws Exception {
        // The first stored advert is the one the start is expected to use, as the imgurl checks
        // below show.
        JsonObject advert = backEnd.store().data("adverts").getAsJsonArray().get(0).getAsJsonObject();
        // With isforce at 1, the main screen must open AdvertActivity before anything else.
        advert.addProperty("isforce", 1);
        Intent main;
        // The flag only has to hold while the splash runs inside setup(), so it is reset before
        // the assertions that follow.
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            main = AppTestSupport.nextStarted(MainActivity.class);
            assertTrue(welcome.isFinishing());
        } finally {
            advert.addProperty("isforce", 0);
        }
        String image = advert.get("imgurl").getAsString();
        // The splash passes the advert's image on to the main screen as the "url" extra.
        assertEquals(image, main.getStringExtra("url"));

        // Building the main screen from the splash's own intent makes it start the advert with
        // that same url.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent advertIntent = AppTestSupport.nextStarted(AdvertActivity.class);
        assertEquals(image, advertIntent.getStringExtra("url"));

        // the countdown closes the advert after 4 s
        AdvertActivity counted = Robolectric.buildActivity(AdvertActivity.class, advertIntent).setup().get();
        TextView skip = counted.findViewById(R.id.guide_go);
        // At 1.1 s the label must read 跳过2; another 3 s (4.1 s in all) passes the 4 s close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("跳过2", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(counted.isFinishing());

        // the skip label closes it at once
        AdvertActivity skipped = Robolectric.buildActivity(AdvertActivity.class, advertIntent).setup().get();
        skipped.findViewById(R.id.guide_go).performClick();
        assertTrue(skipped.isFinishing());
        // Skipping also sets RESULT_OK as the advert's result.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(skipped).getResultCode());
    }

    /** The start with no network: the prompt opens the settings, and on return with the network on the start goes on. */
    @Test
    public void startWithoutNetworkGoesOnAfterTheSettings() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is kept so it can be put back before the return from the
        // settings.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the splash sees no connection and shows its prompt in place of
        // starting the main screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run before the started activity is read.
        AppTestSupport.idle();
        // The settings are started for a result, so the return is simulated with receiveResult
        // below.
        Intent settings = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        // The network must be back before the result arrives, because the start goes on only when
        // the network is on again.
        shadowOf(cm).setActiveNetworkInfo(online);
        // CANCELED is the default result of a closed activity, so the start has to go on by the
        // network state alone.
        shadowOf(welcome).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppTestSupport.nextStarted(MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    /** A newer version on the server shows the prompt; dismissing closes it, or the app when forced. */
    @Test
    public void updatePromptClosesItselfOrTheAppWhenForced() throws Exception {
        JsonObject version = backEnd.store().data("version").getAsJsonObject();
        // The test treats version_code 2 as newer than the installed build; the finally block
        // resets it to 1.
        version.addProperty("version_code", 2);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            CustomDialogActivity prompt = checkVersion();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
            // The prompt's message is the stored update_msg.
            assertEquals(version.get("update_msg").getAsString(), shadowOf(dialog).getMessage().toString());
            // The negative button dismisses the prompt; when not forced, only the prompt finishes
            // and the main screen stays.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            AppTestSupport.idle();
            assertTrue(prompt.isFinishing());
            assertFalse(main.isFinishing());

            // Forced now: the same dismissal must also finish the main screen built above.
            version.addProperty("isforce", 1);
            prompt = checkVersion();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            AppTestSupport.idle();
            assertTrue(prompt.isFinishing());
            assertTrue(main.isFinishing());
        } finally {
            version.addProperty("version_code", 1);
            version.addProperty("isforce", 0);
        }
    }

    /** Runs the version check as the splash starts it and opens the prompt it asks for. */
    private CustomDialogActivity checkVersion() throws Exception {
        // Building the splash starts the main screen and services; the splash itself is not kept.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppTestSupport.nextStarted(MainActivity.class);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may be started first, so these are skipped until UpAppService appears.
        while (!service.getComponent().getClassName().equals(UpAppService.class.getName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // startCommand runs AVersionService.onStartCommand, which fetches the version URL on a
        // background thread and hands the answer to UpAppService on the main looper. The prompt is
        // started from showVersionDialog.
        Robolectric.buildService(UpAppService.class, service).create().startCommand(0, 1);
        Intent prompt = AppTestSupport.nextStarted(CustomDialogActivity.class);
        return Robolectric.buildActivity(CustomDialogActivity.class, prompt).setup().get();
    }

    /** The four tabs, the "flag" extra on the running main screen, two back presses exit. */
    @Test
    public void mainScreenTabsFlagAndDoubleBackExit() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertShown(main, HomeIndicateRecommendFragment2.class);
        // The tabs are clicked out of their layout order so that each switch is checked against a
        // different previous tab.
        main.findViewById(R.id.rb_home_classification).performClick();
        assertShown(main, NewClassificationFragment.class);
        main.findViewById(R.id.rb_home_mine).performClick();
        assertShown(main, NewMineFragemnt.class);
        main.findViewById(R.id.rb_home_shopCar).performClick();
        assertShown(main, NewShopCarFragment.class);
        main.findViewById(R.id.rb_home_home).performClick();
        assertShown(main, HomeIndicateRecommendFragment2.class);

        // newIntent reaches the running screen: "carflag" must switch it to the shop car and
        // "loginflag" back to home.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("flag", "carflag"));
        assertShown(main, NewShopCarFragment.class);
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("flag", "loginflag"));
        assertShown(main, HomeIndicateRecommendFragment2.class);

        SecurityManager before = System.getSecurityManager();
        // An array so the anonymous manager can write the status; -1 means System.exit was never
        // called.
        final int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so installing and later restoring the manager is
            // not refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status is recorded, then the exit is turned into an exception so the test
                // JVM keeps running.
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // The first press only shows the toast and starts the 2 s window.
            pressBack(main);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertEquals(-1, exitStatus[0]);
            try {
                // A second press inside that window calls System.exit(0), which the manager stops
                // with a SecurityException.
                pressBack(main);
            } catch (SecurityException expected) {
                // System.exit was stopped here
            }
        } finally {
            // The old manager is restored before idling, so later code runs without the exit trap.
            System.setSecurityManager(before);
            // let the 2 s reset of the pending exit run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // Exit status 0 is what the app passed to System.exit.
        assertEquals(0, exitStatus[0]);
        assertTrue(main.isFinishing());
    }

    private static void pressBack(MainActivity main) {
        // Only the down event is sent, so the app's back handling has to act on key down.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Exactly one of the four tab pages is the shown one, and it is the given one. */
    private static void assertShown(MainActivity main, Class<?> tab) {
        // 100 ms of idling lets pending fragment transactions commit before the fragments are
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int shown = 0;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            View v = f.getView();
            // A tab counts only if its view is on screen and its menu is visible; a hidden tab
            // fails at least one of these.
            if (TABS.contains(f.getClass()) && v != null && v.isShown() && f.isMenuVisible()) {
                shown++;
                assertEquals(tab, f.getClass());
            }
        }
        // Zero shown tabs or more than one fails here, even when the given tab is among them.
        assertEquals(1, shown);
    }
}
