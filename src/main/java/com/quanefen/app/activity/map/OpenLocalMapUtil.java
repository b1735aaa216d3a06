/*
 * Joins the given route values into an androidamap route URI. It only builds the text and starts
 * nothing, so the caller must send it in an intent.
 */
package com.quanefen.app.activity.map;

import android.net.Uri;

/**
 * Builds the URIs that open a route in the AMap (高德地图) app.
 */
public class OpenLocalMapUtil {

    /**
     * The AMap route URI from a start to a destination, for an ACTION_VIEW intent to package
     * com.autonavi.minimap.
     *
     * @param appName 调用方 (sourceApplication)
     * @param slat    起点纬度
     * @param slon    起点经度
     * @param sname   起点名称
     * @param dlat    终点纬度
     * @param dlon    终点经度
     * @param dname   终点名称
     */
    public static String getGdMapUri(String appName, String slat, String slon, String sname,
                                     String dlat, String dlon, String dname) {
        // Coordinates go in unencoded. The names pass through String.valueOf first, so a null name
        // becomes the text "null" before encoding.
        return "androidamap://route?sourceApplication=" + appName
                + "&slat=" + slat + "&slon=" + slon + "&sname=" + Uri.encode(String.valueOf(sname))
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(String.valueOf(dname))
                // dev=0: GCJ-02 coordinates; t=0: by car.
                + "&dev=0&t=0";
    }
}
