/*
 * Stand-in for CheckVersionLib's core.AllenChecker: startVersionCheck starts the params' service
 * (an AVersionService subclass declared in the manifest) with the params under
 * AVersionService.VERSION_PARAMS_KEY. Under Robolectric a started service is only recorded; a
 * test runs it with Robolectric.buildService(..., intent).
 */
package com.allenliu.versionchecklib.core;

import android.content.Context;
import android.content.Intent;

public class AllenChecker {

    public static void startVersionCheck(Context context, VersionParams versionParams) {
        Intent intent = new Intent(context, versionParams.getService());
        intent.putExtra(AVersionService.VERSION_PARAMS_KEY, versionParams);
        context.startService(intent);
    }
}
