/*
 * Stand-in for CheckVersionLib's core.AVersionService (1.x core API): the base of the app's
 * activity.appupdate.UpAppService. The APK download is not rebuilt.
 *
 * API for the subclass:
 *   protected abstract void onResponses(AVersionService service, String response)
 *       called on the main thread with the body of the version URL's answer (HTTP 200 only; on
 *       any failure the service just stops and onResponses is not called).
 *   public void showVersionDialog(String downloadUrl, String title, String updateMsg, Bundle paramBundle)
 *       start the params' dialog activity (a VersionDialogActivity subclass such as
 *       CustomDialogActivity, new task) showing title and updateMsg; paramBundle (e.g. with the
 *       boolean "isForceUpdate") is what that activity's getVersionParamBundle() returns (an empty
 *       Bundle when null). The service then stops.
 *   public static final String VERSION_PARAMS_KEY   (intent extra holding the VersionParams)
 *
 * Server setting: when the system property quanefen.server is set (e.g. http://127.0.0.1:8123),
 * the version URL's scheme, host and port are replaced by it, keeping path and query
 * (http://www.baidu.com -> http://127.0.0.1:8123/).
 */
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class AVersionService extends Service {

    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_TEXT = "text";
    static final String EXTRA_PARAM_BUNDLE = "paramBundle";

    private VersionParams versionParams;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected abstract void onResponses(AVersionService service, String response);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        versionParams = intent == null ? null : (VersionParams) intent.getSerializableExtra(VERSION_PARAMS_KEY);
        if (versionParams == null || versionParams.getRequestUrl() == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        final String url = versionParams.getRequestUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Always a plain GET with no headers or body. The library can apply the request
                // method, headers and parameters carried by its VersionParams, but this stub reads
                // none of them.
                final String response = request(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            stopSelf();
                        } else {
                            onResponses(AVersionService.this, response);
                        }
                    }
                });
            }
        }, "version-check").start();
        return START_NOT_STICKY;
    }

    public void showVersionDialog(String downloadUrl, String title, String updateMsg, Bundle paramBundle) {
        Intent intent = new Intent(this, versionParams.getCustomDownloadActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TEXT, updateMsg);
        intent.putExtra(EXTRA_PARAM_BUNDLE, paramBundle == null ? new Bundle() : paramBundle);
        startActivity(intent);
        stopSelf();
    }

    /** The body of a GET answered with 200, or null. */
    private static String request(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(throughServerSetting(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String throughServerSetting(String url) throws IOException {
        String server = System.getProperty("quanefen.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        String pathAndQuery = new URL(url).getFile();
        if (pathAndQuery.isEmpty()) {
            pathAndQuery = "/";
        }
        return server.replaceAll("/+$", "") + pathAndQuery;
    }
}
