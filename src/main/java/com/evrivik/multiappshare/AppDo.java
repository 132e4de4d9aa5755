/*
 * Holds one app entry's name, package, icon and version, plus whether the user selected it.
 */
package com.evrivik.multiappshare;

import android.graphics.drawable.Drawable;

public class AppDo {
    public String appName = "";
    public String appPackgeName = "";
    public Drawable appIcon;
    public boolean isAppChecked = false;
    public static String apk = "";
    public String version;
}
