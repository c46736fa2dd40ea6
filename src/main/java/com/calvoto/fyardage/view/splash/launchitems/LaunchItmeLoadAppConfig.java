/*
 * Fetches the app configuration from the server, keyed by the SIM country, on a background thread.
 * It stores the image properties and the version, and may show an update dialog. It refreshes the
 * session, login and marker state, and appends at most one pending intent (an auth redirect or an
 * ad banner) to the shared list. Dialogs go through publishProgress while the worker waits on
 * WAIT_OBJECT until a "not now" or "confirm" button notifies it; the other buttons kill the
 * process. Last of all, logged-in users get a user-info refresh, and image properties are loaded
 * from assets if none exist.
 */
package com.calvoto.fyardage.view.splash.launchitems;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ad.BannerActivity;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.LoginUserInfoWithClubs;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.model.AppConfiguration;
import com.calvoto.fyardage.configuration.image.ImageProperty;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.socialauth.session.GfsSessionManager;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.ArrayList;

import retrofit2.Response;

public class LaunchItmeLoadAppConfig extends ILaunchRunnable {

    /**
     * Progress codes that pick which dialog onProgressUpdate builds.
     */
    private static final int UI_THREAD_WITH_UPDATE_POPUP = 1;
    private static final int UI_THREAD_WITH_UNREGIST_POPUP = 2;
    private static final String WAIT_OBJECT = "LaunchItmeLoadAppConfig";
    /**
     * Stays null when the request throws or Retrofit returns no body; every config-based step
     * below is skipped in that case.
     */
    AppConfiguration appConfig = null;

    public LaunchItmeLoadAppConfig(Context context, ArrayList<PendingIntent> pendingIntents) {
        super(context, pendingIntents);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            String countryIso = Utils.getSimCountry(context);
            // execute() is synchronous, which is why it is called only from doInBackground.
            appConfig = RequestClient.getClient(context).getConfigration(countryIso).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (appConfig != null) {
            configSetting();
            versionCheck();

            // authinfoCheck runs after adCheck and may log the user out before the isLogin check
            // below.
            PendingIntent adIntent = adCheck();
            PendingIntent authIntent = authinfoCheck();

            // A redirect takes priority: if both intents exist, only the redirect is added to the
            // list.
            if (authIntent != null) {
                adIntent = authIntent;
            }

            if (adIntent != null) {
                pendingIntents.add(adIntent);
            }
        }


        // Runs even when the config fetch failed, as long as a login is still recorded.
        if (AuthManager.isLogin(context)) {
            setUserInfo();
        }

        // 이미지 속성이 없으면 assets 에서 로드.
        try {
            // Falls back to asset image properties when neither the server nor storage gave any.
            // The private loader is called by reflection with a null receiver, and all failures
            // are swallowed.
            if(ImageProperty.getInstance() == null) {
                Method loadMethod = ImageProperty.class.getDeclaredMethod("loadAssetsImageProperty", Context.class);;
                loadMethod.setAccessible(true);
                loadMethod.invoke(null, context);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Saves the server's image property through a private method called by reflection; errors are
     * silently ignored, leaving the previous property in place.
     */
    private void configSetting() {
        if (appConfig.confInfo != null && appConfig.confInfo.imageProterty != null) {
            ImageProperty imageProperty = appConfig.confInfo.imageProterty;

            try {
                Method saveMethod = ImageProperty.class.getDeclaredMethod("saveImageProperty", ImageProperty.class);
                saveMethod.setAccessible(true);
                saveMethod.invoke(null, imageProperty);
            } catch (Exception e) {
            }
        }
    }

    private void versionCheck() {
        if (appConfig.versionInfo != null) {
            // The server's currentVersion is stored only when it differs from the stored value.
            if (PrefConfigurationStore.VersionCode.getIntValue(context) != appConfig.versionInfo.currentVersion) { //현재 로컬에 저장된 버전과 서버로부터 받은 버전 비교
                PrefConfigurationStore.VersionCode.set(context, appConfig.versionInfo.currentVersion);
            }

            // Compares the fixed value 1430 with the server version: 1431 raises the dialog, while
            // 1430 or lower does not.
            if (1430 < appConfig.versionInfo.currentVersion) { // 앱 버전이 서버의 최신 버전보다 낮으면 업데이트 팝업
                publishProgress(UI_THREAD_WITH_UPDATE_POPUP);
                try {
                    // Only spikButtonListener notifies here; the other two buttons kill the
                    // process instead.
                    synchronized (WAIT_OBJECT) {
                        WAIT_OBJECT.wait();
                    }
                } catch (InterruptedException e) {
                }
            }
        }
    }

    private PendingIntent adCheck() {
        return appConfig.adInfo != null ? BannerActivity.getShowBannerPendingIntent(context, appConfig.adInfo) : null;
    }

    /**
     * The login is kept only when result is 1, logoutFlag is false and authKey is non-null. An
     * empty key keeps the login but leaves the session id unchanged. An account in state 2 is
     * logged out when the server sends no marker number. The redirect intent is built whether or
     * not the user stays logged in.
     */
    private PendingIntent authinfoCheck() {
        if (appConfig.authInfo == null) {
            return null;
        }
        if (appConfig.authInfo.result == 1 && !appConfig.authInfo.logoutFlag && appConfig.authInfo.authKey != null) {
            if (appConfig.authInfo.authKey.length() > 0) {
                GfsSessionManager.updateGfsSessionId(context, appConfig.authInfo.authKey);
            }
            if (AuthManager.getLoginUserInfo(context).getAccountState() == 2 &&
                    (appConfig.markerInfo == null || appConfig.markerInfo.markerNo == null)) {

                AuthManager.setLogout(context);
            }

        } else {
            AuthManager.setLogout(context);
        }

        if (AuthManager.isLogin(context)) {
            setMarkerInfo();
        }

        if (appConfig.authInfo.redirectUrl != null) {
            Intent redirectIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.authInfo.redirectUrl));
            // Request code 0 with FLAG_IMMUTABLE; the intent opens redirectUrl in a viewer.
            PendingIntent pi = PendingIntent.getActivity(context, 0, redirectIntent, PendingIntent.FLAG_IMMUTABLE);
            return pi;
        } else {
            return null;
        }
    }

    /**
     * Syncs the stored marker number with the server's. A missing server marker clears the stored
     * one, and if a marker had been stored before, the unregister dialog is shown and the worker
     * waits for its confirm button.
     */
    public void setMarkerInfo() {
        String markerNumber = PrefConfigurationStore.MarkerNo.getObjectValue(context, String.class);

        if (appConfig.markerInfo != null && appConfig.markerInfo.markerNo != null) {
            if (!appConfig.markerInfo.markerNo.equals(markerNumber)) {
                PrefConfigurationStore.MarkerNo.set(context, appConfig.markerInfo.markerNo);
            }
        } else {
            PrefConfigurationStore.MarkerNo.set(context, null);

            if (markerNumber != null) {
                publishProgress(UI_THREAD_WITH_UNREGIST_POPUP);
                try {
                    synchronized (WAIT_OBJECT) {
                        WAIT_OBJECT.wait();
                    }
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Fetches the user's info with the current session id; only a successful response with a
     * non-null body updates the stored login info, and errors are just printed.
     */
    public void setUserInfo() { //로그인된 사용자는 유저 정보 갱신
        try {
            Response<LoginUserInfoWithClubs> response = RequestClient.getClient(context).getUserInfo(GfsSessionManager.getGfsSessionId(context)).execute();
            if (response.isSuccessful()) {
                LoginUserInfoWithClubs result = response.body();
                Log.w("Tester", "userInfo : " + new Gson().toJson(result));
                if (result != null) {
                    AuthManager.updateLoginUserInfo(context, result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        AlertDialog.Builder builder;

        // values[0] is the code passed to publishProgress by versionCheck or setMarkerInfo.
        switch (values[0]) {
            case UI_THREAD_WITH_UPDATE_POPUP: {
                builder = new AlertDialog.Builder(new ContextThemeWrapper(context,R.style.AlertDialogCustom))
                        .setCancelable(false)
                        .setPositiveButton(context.getString(R.string.update_dialog_title), updateButtonListener);
                // Forced update when forceUpdateVersion exceeds 1430 (e.g. 1431): the negative
                // button cancels by killing the process. Otherwise "not now" releases the waiting
                // worker.
                if (1430 < appConfig.versionInfo.forceUpdateVersion) {
                    builder.setMessage(context.getString(R.string.update_dialog_message_force))
                            .setNegativeButton(context.getString(R.string.popup_cancel), cancelButtonListener);
                } else {
                    builder.setMessage(context.getString(R.string.update_dialog_message))
                            .setNegativeButton(context.getString(R.string.popup_not_now), spikButtonListener);
                }
                builder.show();
            }
            break;
            // Its single button notifies the worker blocked in setMarkerInfo.
            case UI_THREAD_WITH_UNREGIST_POPUP: {
                builder =  new AlertDialog.Builder(new ContextThemeWrapper(context,R.style.AlertDialogCustom))
                        .setCancelable(false)
                        .setNegativeButton(context.getString(R.string.popup_confirm),  new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                synchronized (WAIT_OBJECT) {
                                    WAIT_OBJECT.notify();
                                }
                            }
                        });
                builder.setMessage(context.getString(R.string.markerid_another_registered)).show();
            }
        }
    }

    /**
     * Opens the store page for this package. FLAG_ACTIVITY_NEW_TASK is needed when starting an
     * activity from a non-Activity context. The process is then killed, so the waiting worker
     * never resumes.
     */
    DialogInterface.OnClickListener updateButtonListener = new DialogInterface.OnClickListener() { // 업데이트 버튼 클릭 시
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Wakes the worker waiting in versionCheck so startup continues without updating.
     */
    DialogInterface.OnClickListener spikButtonListener = new DialogInterface.OnClickListener() { // 나중에 버튼 클릭 시
        @Override
        public void onClick(DialogInterface dialog, int which) {
            synchronized (WAIT_OBJECT) {
                WAIT_OBJECT.notify();
            }
        }
    };

    /**
     * Ends the process directly, which is how a forced update is refused.
     */
    DialogInterface.OnClickListener cancelButtonListener = new DialogInterface.OnClickListener() { // 취소 버튼 클릭 시
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception ignored) {
            }
        }
    };

}
