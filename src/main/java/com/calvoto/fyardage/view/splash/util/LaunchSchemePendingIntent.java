package com.calvoto.fyardage.view.splash.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.view.login.MarkerLoginActivity;

public class LaunchSchemePendingIntent {

    /**
     * Returns a PendingIntent only for a public_scheme URI (any case) with host "login" and path
     * "/marker". Any other URI, or any exception such as missing data, gives null.
     */
    public static PendingIntent parseLaunchScheme(Context context, Intent intent) {
        try {
            if (!context.getString(R.string.public_scheme).equalsIgnoreCase(intent.getScheme())) {
                return null;
            }

            Uri uri = intent.getData();
            String host = uri.getHost();
            String path = uri.getPath();

            if ("login".equalsIgnoreCase(host) && "/marker".equalsIgnoreCase(path)) {
                return markerLogin(context, uri);
            }
        }
        catch (Exception ex) {
            // intent 처리가 꼬인 경우 null을 넘겨 준다.
        }

        return null;
    }

    private static PendingIntent markerLogin(Context context, Uri uri) {
        String markerId = uri.getQueryParameter("markerNo");
        String currentMarkerId = PrefConfigurationStore.MarkerNo.getObjectValue(context, String.class);

        // 현재 로그인 정보와 다를 경우에만 마커 로그인으로 이동
        if ((markerId != null) && (!markerId.equals(currentMarkerId))) {
            Intent intent = new Intent(context, MarkerLoginActivity.class);
            intent.putExtra("markerId", markerId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // Request code 0 with FLAG_UPDATE_CURRENT: if an equal PendingIntent already
            // exists, the system keeps that one and replaces its extras with these.
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return null;
    }
}
