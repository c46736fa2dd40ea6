/*
 * Builds the terms and privacy page addresses from a web prefix taken from the build config. Picks
 * a language query fragment from the default locale. Reads string or integer values from the app's
 * manifest meta-data. All members are static and used without an instance, and each meta-data
 * reader queries the package manager with GET_META_DATA and swallows any failure.
 */
package com.calvoto.socialauth.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calvoto.socialauth.BuildConfig;

import java.util.Locale;

public class MetaTagManager {

    private static final String TAG = "MetaTagManager";
    public static final String KEY_APP_ID = "com.calvoto.socialAuth.AppId";
    public static final String KEY_TERMS_OF_USE = "com.calvoto.socialAuth.TermsOfUseUrl";
    public static final String KEY_PRIVACY_POLICY = "com.calvoto.socialAuth.PrivacyPolicyUrl";

    /**
     * Read once at class load, so later changes to what getWebPrefixUrl returns are not seen by
     * the two URL methods, which only append a fixed path.
     */
    private static final String BASE_WEB_URL = BuildConfig.TargetServer.getWebPrefixUrl();

    public static String getTermsOfUseUrl(Context context){
        return BASE_WEB_URL + "/common/terms?header=false";
    }

    public static String getPrivacyPolicy(Context context){
        return BASE_WEB_URL + "/common/privacy?header=false";
    }

    public static String getLang() {
        String currentLang = null;
        // Only an exact match on Locale.KOREA (ko_KR) gives ko; ko with another country or none
        // gives en.
        if (Locale.getDefault().equals(Locale.KOREA)) {
            currentLang = "&lang=ko";
        } else {
            currentLang = "&lang=en";
        }
        return currentLang;
    }

    public static String getMetaInfoString(Context context, String key){
        String ret = null;

        try {
            ApplicationInfo appInfo = null;
            PackageManager packMgmr = context.getPackageManager();
            String packageName = context.getPackageName();
            // Any failure here, such as the package not being found, goes to the catch below and
            // leaves ret null.
            appInfo = packMgmr.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            Bundle aBundle = appInfo.metaData;
            if(aBundle != null){
                ret = aBundle.getString(key);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static int getMetaInfoInteger(Context context, String key){
        // Stays -1 if the lookup throws or the app has no meta-data. A bundle that lacks the key
        // instead yields Bundle.getInt's default of 0, so 0 does not prove the key is present.
        int ret = -1;

        try {
            ApplicationInfo appInfo = null;
            PackageManager packMgmr = context.getPackageManager();
            String packageName = context.getPackageName();
            appInfo = packMgmr.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            Bundle aBundle = appInfo.metaData;
            if(aBundle != null){
                ret = aBundle.getInt(key);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
