/*
 * Checks for the AMap app and starts its route planning screen with an explicit intent.
 * openGaoDeNavi builds an amapuri route query from an optional start and a required destination,
 * URL-encodes the names, and sends ACTION_VIEW to the AMap package.
 */
package com.quanefen.app.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands navigation over to the AMap (高德地图) app.
 */
public class MapNaviUtils {
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";

    /**
     * Whether the AMap app is installed, judged by its data folder (no Context is at hand here).
     */
    public static boolean isGdMapInstalled() {
        return new File("/data/data/" + PN_GAODE_MAP).exists();
    }

    /**
     * Opens AMap's route planning from the start to the destination. A 0.0, 0.0 start leaves the
     * start out, so AMap starts from the device's own location. Throws when AMap is absent.
     *
     * @param slat  起点纬度
     * @param slon  起点经度
     * @param sname 起点名称 (may be null)
     * @param dlat  终点纬度
     * @param dlon  终点经度
     * @param dname 终点名称
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(context.getPackageName());
        // Example: a start of 0.0, 0.0 adds no start keys at all, so sname is dropped too. A start
        // of 31.2, 0.0 still counts as given.
        if (slat != 0 || slon != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon);
            if (sname != null) {
                uri.append("&sname=").append(Uri.encode(sname));
            }
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon);
        if (dname != null) {
            uri.append("&dname=").append(Uri.encode(dname));
        }
        // dev=0: the coordinates are GCJ-02 (AMap's own); t=0: by car.
        uri.append("&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Setting the package limits the intent to AMap. When AMap is absent, startActivity throws
        // ActivityNotFoundException instead of offering other apps.
        intent.setPackage(PN_GAODE_MAP);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
