/*
 * Stand-in for AMap navigation's AMapNavi (com.amap.api.navi): the app only names the class as the
 * type of a field it never uses, so the class is empty.
 */
package com.amap.api.navi;

public class AMapNavi {
}
