package com.calvoto.fyardage.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calvoto.fyardage.api.response.ClubInfo;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.socialauth.crypt.CryptManger;
import com.calvoto.socialauth.session.GfsSessionManager;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Static login helpers. The session id lives in GfsSessionManager, and the user info is stored
 * encrypted in the private "User" preferences.
 */
public class AuthManager {

    private static final String PREF_KEY_USER_INFO          = "pref_key_userInfo";

    /**
     * Both actions are sent with setPackage, so only this app's receivers get them.
     */
    public static final String ACTION_LOGIN                 = AuthManager.class.getName() + ".LOGIN";
    public static final String ACTION_LOGOUT                = AuthManager.class.getName() + ".LOGOUT";

    private static Gson gson                                = null;


    /**
     * Counts as logged in only when both the session id and the stored user info exist. A failed
     * check calls setLogout, so calling this can wipe state and broadcast ACTION_LOGOUT.
     */
    public static boolean isLogin(Context context) {

        boolean rc = false;

        do {
            // gfs_session_id 가 없다.
            if(GfsSessionManager.getGfsSessionId(context) == null)
                break;

            // 유저 정보 없다.
            if(!getSharedPreferences(context).contains(PREF_KEY_USER_INFO))
                break;

            // 로그인 되었다.
            rc = true;

        } while (false);

        // 로그인이 되어있지 않다. 현재 남아 있는 값들을 모두 제거한다.
        if(!rc) {
            // Partial state, such as a session without user info, is cleared here too.
            setLogout(context);
        }

        return rc;
    }

    /**
     * 로그인 한다.
     *
     * @param context
     * @param userInfo
     * @param clubList
     */
    public static void setLogin(Context context, LogInUserInfo userInfo, ArrayList<ClubInfo> clubList) {

        // user info 등록
        updateLoginUserInfo(context, userInfo);

        // club list 등록
        PrefConfigurationStore.ClubList.set(context, clubList);

        // 로그인 했음을 알리는 Broadcast
        context.sendBroadcast(new Intent(ACTION_LOGIN).setPackage(context.getPackageName()));
    }

    /**
     * 로그아웃
     *
     * @param context
     */
    public static void setLogout(Context context) {

        // gfs_session_id 를 삭제한다.
        GfsSessionManager.updateGfsSessionId(context, null);

        // user info 삭제
        updateLoginUserInfo(context, null);

        // 등록한 golf club 정보 삭제
        PrefConfigurationStore.ClubList.set(context, new ArrayList<ClubInfo>());

        // current on going round 값을 삭제함
        PrefConfigurationStore.OnGoingRound.set(context, null);

        // marker no 값을 삭제함
        PrefConfigurationStore.MarkerNo.set(context, null);

        // 로그아웃 되었음을 알리는 Broadcast
        context.sendBroadcast(new Intent(ACTION_LOGOUT).setPackage(context.getPackageName()));
    }

    /**
     * gfs session id 를 리턴한다.
     *
     * @param context
     * @return
     */
    public static String getGfsSessionId(Context context) {
        // Delegates to GfsSessionManager; isLogin reads the same value.
        return GfsSessionManager.getGfsSessionId(context);
    }

    /**
     * 로그인된 유저 정보를 리턴한다.
     *
     * @param context
     * @return
     */
    public static LogInUserInfo getLoginUserInfo(Context context) {

        // Stays null when nothing is stored or when decryption or JSON parsing throws.
        LogInUserInfo rc = null;

        do {
            try {
                // 기기의 SharedPreference 에서 암호화되어 있는 user info string 을 가져온다.
                String encryptedUserInfo = getSharedPreferences(context).getString(PREF_KEY_USER_INFO, null);
                // A missing key means logged out, not an error.
                if(encryptedUserInfo == null)
                    break;

                // 복호화 한다.
                String userInfo = decryptUserInfo(context, encryptedUserInfo);

                // LogInUserInfo object 로 변환한다.
                rc = getGson().fromJson(userInfo, LogInUserInfo.class);

                // 복호화에 실패하면 decrypt 가 null 을 돌려주므로, 이 경우도 삭제한다.
                if(rc == null)
                    updateLoginUserInfo(context, null);

            } catch (Exception e) {
                // 읽을 수 없는 user info 는 삭제하여 isLogin 이 로그아웃 상태를 보고하도록 한다.
                updateLoginUserInfo(context, null);
            }
        } while (false);

        return rc;
    }

    /**
     * user info 정보를 업데이트 한다.
     *
     * @param context
     * @param userInfo
     */
    public static void updateLoginUserInfo(Context context, LogInUserInfo userInfo) {
        // Any failure is swallowed, so callers cannot tell whether the write happened.
        try {
            // SharedPreference 객체를 가져온다.
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            // A null userInfo removes the key, which setLogout relies on to make isLogin false.
            if(userInfo == null) {
                // user info 가 없으면, 삭제한다.
                editor.remove(PREF_KEY_USER_INFO);

            } else {
                // user info object 를 json 형식의 문자열로 변환한다.
                String strUserInfo = getGson().toJson(userInfo);

                // 암호화 한다.
                String encryptedRefreshToken = encryptUserInfo(context, strUserInfo);

                // 암호화한 데이터를 저장한다.
                editor.putString(PREF_KEY_USER_INFO, encryptedRefreshToken);
            }

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();

        } catch (Exception e) {
            // SharedPreference 에 접근하지 못하였다.
        }
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("User", 0);
    }

    private static String encryptUserInfo(Context context, String user) {
        return CryptManger.encrypt(context, user);
    }

    private static String decryptUserInfo(Context context, String encryptedUserInfo) {
        return CryptManger.decrypt(context, encryptedUserInfo);
    }

    /**
     * One lazily created Gson is shared by every read and write of the user info.
     */
    private static Gson getGson() {
        if(gson == null) {
            synchronized (AuthManager.class) {
                if(gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }
}
