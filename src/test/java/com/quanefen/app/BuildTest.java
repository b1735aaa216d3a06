/*
 * Checks that the generated R class and resources reach Robolectric by inflating the main activity
 * layout and finding its home radio group.
 */
package com.quanefen.app;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The build works: aapt's R and resource APK reach Robolectric, and an app layout inflates. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void inflatesAnAppLayoutThroughTheGeneratedR() {
        // With a null root the layout is inflated detached, with no parent to supply layout
        // params.
        View main = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_main, null);
        assertTrue(main.findViewById(R.id.rg_home) instanceof RadioGroup);
    }
}
