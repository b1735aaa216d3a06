/*
 * Launches the app as a device would and prints what its first screen shows. It starts the
 * replacement server, builds the launcher activity, takes the MainActivity intent that the
 * launcher started and builds that too. It then gives the main looper three seconds to take in
 * answers and prints the visible view tree. print walks the tree depth first, and idName turns
 * view ids into resource entry names for the labels.
 */
package com.quanefen.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanefen.app.activity.MainActivity;
import com.quanefen.app.activity.newactivity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: `mvn -q test -Dtest=LaunchApp`. Starts the replacement server on a free loopback
 * port, launches WelcomeActivity (the launcher) under Robolectric, follows the splash to
 * MainActivity and prints what the main screen and its home tab show.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppTestSupport.startServer();
        System.out.println("replacement server on " + System.getProperty("quanefen.server"));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // This must come after WelcomeActivity is built. The splash's start of MainActivity is
        // taken from the recorded starts, and its intent is reused so MainActivity gets the same
        // extras the splash gave it.
        Intent main = AppTestSupport.nextStarted(MainActivity.class);
        Activity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // let the home tab's requests answer
        long end = System.currentTimeMillis() + 3000;
        // Idles every 50 ms or so for three seconds, about 60 rounds, so answers that arrive after
        // the first idle are still taken in before the tree is printed.
        while (System.currentTimeMillis() < end) {
            AppTestSupport.idle();
            Thread.sleep(50);
        }
        System.out.println("LAUNCHED " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f are looked up by name. NO_ID is -1, and -1 >>> 24 is
        // 0xff, so views without an id print an empty name.
        String id = (view.getId() >>> 24) == 0x7f ? idName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text " + id + ": " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "list " + id + ": " + ((RecyclerView) view).getAdapter().getItemCount() + " rows");
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println(indent + "pages " + id + ": " + ((ViewPager) view).getAdapter().getCount());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children indent two more spaces only under a view whose id resolved to a name,
                // so anonymous layout containers add no depth to the printout.
                print(group.getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
            }
        }
    }

    private static String idName(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            // An id the resources cannot name prints with an empty name and adds no indent,
            // instead of ending the walk with an exception.
            return "";
        }
    }
}
