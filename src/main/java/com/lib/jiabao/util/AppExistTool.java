/*
 * Caches, once when the class first loads, the package names of every installed app that is
 * neither a system app nor an updated system app, and answers name lookups against that snapshot.
 * The static block fills the list from the application's package manager. Apps installed or
 * removed later are not seen until the process restarts.
 */
package com.lib.jiabao.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lib.jiabao.engine.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * APP是否存在判断
 */
public class AppExistTool {

    public static List<String> appPackages;

    public final static String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    public final static String WEIBO_PACKAGE_NAME = "com.sina.weibo";
    public final static String WEIBO_INTERNATIONAL_PACKAGE_NAME = "com.weico.international";
    public final static String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

    static {
        appPackages = new ArrayList<>();
        appPackages.addAll(getApps());
        LogManager.getLogger().e("appPackages:%s", appPackages);
    }

    private static List<String> getApps(){
        List<String> packageList = new ArrayList<>();
        List<PackageInfo> packageinfos = MainApplication.sharedInstance().getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageinfos.size(); i++) {
            PackageInfo packageinfo = packageinfos.get(i);
            //过滤掉系统app
            if ((ApplicationInfo.FLAG_SYSTEM & packageinfo.applicationInfo.flags) != 0 || (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP & packageinfo.applicationInfo.flags) != 0) {
                // Updated system apps are skipped as well as preinstalled ones, so isExist returns
                // false for both even when present.
                continue;
            }
            packageList.add(packageinfo.packageName);
        }
        return packageList;
    }

    /**
     * Exact, case-sensitive match found by a linear scan of the cached snapshot.
     */
    public static boolean isExist(String appName) {
        for (String app : appPackages) {
            if (appName.equals(app)) {
                return true;
            }
        }
        return false;
    }
}
