package com.calvoto.fyardage.model;

import com.calvoto.fyardage.ad.BannerActivity;
import com.calvoto.fyardage.configuration.image.ImageProperty;

/**
 * The service's configuration for this app as the old API answers it at start: the image server,
 * the app's current and forced versions, the banner to show, the session the service hands back
 * and the smart marker registered to the account.
 */
public class AppConfiguration {
    public ConfInfo confInfo;
    public VersionInfo versionInfo;
    public BannerActivity.AdInfo adInfo;
    public AuthInfo authInfo;
    public MarkerInfo markerInfo;

    public static class ConfInfo {
        public ImageProperty imageProterty;
    }

    public static class VersionInfo {
        public int currentVersion;
        public int forceUpdateVersion;
    }

    public static class AuthInfo {
        public int result;
        public boolean logoutFlag;
        public String authKey;
        public String redirectUrl;
    }

    public static class MarkerInfo {
        public String markerNo;
    }
}
