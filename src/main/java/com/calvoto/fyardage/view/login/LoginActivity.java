/*
 * Finishes sign-in after a social login by overriding processLogin, which receives a session id,
 * and processSignUp, which receives an Authentication. Each starts a background task that calls
 * the server synchronously through API, stores the user and clubs with AuthManager, then saves the
 * marker number to preferences. Sign-up also uploads the profile photo and pushes extra profile
 * fields before storing the user, and then opens AccountActivity, while login opens MainActivity.
 * A failure anywhere in the chain calls AuthManager.setLogout and leaves the user on this screen.
 * On creation it also requests Bluetooth, location, storage and camera permissions.
 */
package com.calvoto.fyardage.view.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.calvoto.fyardage.api.API;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.LoginUserInfoWithClubs;
import com.calvoto.fyardage.api.response.MarkerResponse;
import com.calvoto.fyardage.api.response.ResponseObject;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.view.AccountActivity;
import com.calvoto.fyardage.view.login.object.LoginScopes;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment;
import com.calvoto.socialauth.activity.LoginBaseActivity;
import com.calvoto.socialauth.api.response.Authentication;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends LoginBaseActivity {

    /**
     * Both callbacks are empty, so whether the user grants or denies permissions does not change
     * the login flow.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including re-creation after a configuration change.
        showPermissionDialog();
    }

    @Override
    public String[] getGoogleScopes() {
        return LoginScopes.SCOPES_GOOGLE;
    }

    @Override
    public String[] getFacebookScopes() {
        return LoginScopes.SCOPES_FACEBOOK;
    }

    @Override
    protected void processSignUp(Authentication authentication) {
        // The dialog shown here is dismissed in the task's onPostExecute, on both success and
        // failure.
        showProgressDialog();
        new ProcessSignUpTask(this, authentication).execute();
    }

    @Override
    protected void sendSignUpOrLoginEvent(Authentication authentication, boolean isFacebookLogin) {
        super.sendSignUpOrLoginEvent(authentication, isFacebookLogin);
        if (authentication != null && 1 != authentication.result) {
            int result = authentication.result;
        }
    }

    @Override
    protected void processLogin(String gfsSessionId) {
        showProgressDialog();
        new ProcessLoginTask(this, gfsSessionId).execute();
    }

    /**
     * Static and holding only a weak reference, so the running network calls do not keep the
     * activity alive. If the activity is gone, doInBackground returns false and onPostExecute does
     * nothing.
     */
    static class ProcessLoginTask extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<LoginActivity> mWeakReference;
        private String gfsSessionId;

        ProcessLoginTask(LoginActivity loginActivity, String gfsSessionId) {
            mWeakReference = new WeakReference<>(loginActivity);
            this.gfsSessionId = gfsSessionId;
        }

        public LoginActivity getActivity() {
            if (mWeakReference != null) {
                return mWeakReference.get();
            }

            return null;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            LoginActivity loginActivity = getActivity();
            if (loginActivity == null) return false;

            API api = RequestClient.getClient(loginActivity);

            Boolean login = false;
            try {
                // Throws on a non-2xx response. A null body would fail at getClubs and also land
                // in the catch.
                LoginUserInfoWithClubs userInfoWithClubList = getUserInfoFromServer(api, gfsSessionId);
                AuthManager.setLogin(loginActivity, userInfoWithClubList, userInfoWithClubList.getClubs());
                // Runs after setLogin. A marker lookup failure returns null rather than throwing,
                // so it clears the stored marker but does not fail the login.
                String markerId = getMarkerInfoFromServer(api);
                loginActivity.setMarkerInfo(markerId);

                login = true;
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the steps above reaches here, and the task reports false.
                AuthManager.setLogout(loginActivity);
            }

            return login;
        }

        @Override
        protected void onPostExecute(Boolean login) {
            LoginActivity loginActivity = getActivity();
            if (loginActivity == null) return;

            loginActivity.dismissProgressDialog();

            // On false, only the dialog is dismissed and the user stays on the login screen.
            if (login) {
                Intent intent = new Intent(loginActivity, MainActivity.class);
                loginActivity.startActivity(intent);
                // Finishing removes the login screen, so Back from MainActivity does not return
                // here.
                loginActivity.finish();
            }

            super.onPostExecute(login);
        }
    }

    /**
     * Same weak-reference pattern as ProcessLoginTask, with extra sign-up steps before the user is
     * stored.
     */
    static class ProcessSignUpTask extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<LoginActivity> mWeakReference;
        private Authentication authentication;

        public ProcessSignUpTask(LoginActivity loginActivity, Authentication authentication) {
            mWeakReference = new WeakReference<>(loginActivity);
            this.authentication = authentication;
        }

        public LoginActivity getActivity() {
            if (mWeakReference != null) {
                return mWeakReference.get();
            }

            return null;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            LoginActivity loginActivity = getActivity();
            if (loginActivity == null) return false;

            API api = RequestClient.getClient(loginActivity);

            Boolean login = false;
            try {
                // Swallows its own errors, so a failed photo upload never stops sign-up.
                loginActivity.uploadProfileImage(api, authentication);

                LoginUserInfoWithClubs userInfoWithClubList = getUserInfoFromServer(api, authentication.gfsSessionId);

                // Modifies userInfoWithClubList in place and sends it to the server. The setLogin
                // call below stores this same object, so the filled-in country, nickname, birthday
                // and gender are kept locally too.
                loginActivity.initSignupUserInfo(api, userInfoWithClubList, authentication);

                AuthManager.setLogin(loginActivity, userInfoWithClubList, userInfoWithClubList.getClubs());

                String markerId = getMarkerInfoFromServer(api);
                loginActivity.setMarkerInfo(markerId);

                login = true;
            } catch (Exception e) {
                e.printStackTrace();
                AuthManager.setLogout(loginActivity);
            }

            return login;
        }

        @Override
        protected void onPostExecute(Boolean login) {
            LoginActivity loginActivity = getActivity();
            if (loginActivity == null) return;

            loginActivity.dismissProgressDialog();

            if (login) {
                // 회원 가입 처리
                Intent intent = new Intent(loginActivity, AccountActivity.class);
                // Tells AccountActivity which profile mode to show.
                intent.putExtra("type", ProfileFragment.TYPE.Others);
                loginActivity.startActivity(intent);
                loginActivity.finish();
            }

            super.onPostExecute(login);
        }
    }

    /**
     * Runs the call synchronously on the calling thread, so it must be used off the main thread. A
     * non-2xx status throws a plain Exception, and a successful body is returned as is.
     */
    protected static LoginUserInfoWithClubs getUserInfoFromServer(API api, String gfsSessionId) throws Exception {
        Call<LoginUserInfoWithClubs> responseCall = api.getUserInfo(gfsSessionId);
        Response<LoginUserInfoWithClubs> response = responseCall.execute();
        if (response.isSuccessful()) {
            return response.body();
        }
        throw new Exception();
    }

    /**
     * Returns the marker number, or null on a network error, a non-2xx status or an empty body. It
     * never throws.
     */
    protected static String getMarkerInfoFromServer(API api) {
        try {
            Call<MarkerResponse> responseCall = api.getMarkerID();
            Response<MarkerResponse> response = responseCall.execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body().markerNo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null and empty both store null. For example, "" clears the preference exactly as null does.
     */
    protected void setMarkerInfo(String markerNo) {
        if (markerNo == null || markerNo.length() == 0) {
            PrefConfigurationStore.MarkerNo.set(this, null);
        } else {
            PrefConfigurationStore.MarkerNo.set(this, markerNo);
        }
    }

    /**
     * Downloads the social profile photo synchronously with Picasso, writes it as a JPEG to the
     * cache directory, sends it to the server, then deletes the file. Every exception is
     * swallowed.
     */
    protected void uploadProfileImage(API api, Authentication authentication) {
        try {
            if (authentication.socialUserInfo.userProfileUrl != null && authentication.socialUserInfo.userProfileUrl.length() != 0) {
                String userProfileUrl = authentication.socialUserInfo.userProfileUrl;
                String gfsSessionId = authentication.gfsSessionId;
                if (userProfileUrl != null) {
                    Bitmap bitmap = Picasso.get().load(userProfileUrl).get();
                    // Uses a fixed file name, so any leftover copy is deleted and the file is
                    // recreated empty before writing.
                    File file = new File(getApplicationContext().getCacheDir().getPath() + "/profile.jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // Quality 100 is the highest JPEG setting. The finally block closes the
                        // stream even if compress throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } finally {
                        fos.close();
                    }

                    Call<ResponseObject> responseCall = api.uploadProfile(gfsSessionId
                            , RequestBody.create(MediaType.parse("image/*"), file)
                    );
                    // The response is not inspected. Only a thrown exception interrupts, and that
                    // is swallowed too.
                    responseCall.execute();

                    file.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills gaps in the server's user record from the device and the social profile, then saves it
     * with updateUserInfo. A parse error or a non-2xx update throws and fails the whole sign-up.
     */
    protected void initSignupUserInfo(API api, LoginUserInfoWithClubs loginUserInfoWithClubs, Authentication authentication) throws Exception {
        // A country code counts as missing when it is null, empty, or the literal text "null" in
        // any case. The default locale's three-letter ISO code replaces it, for example "USA" for
        // Locale.US.
        if (loginUserInfoWithClubs.getCountryCode() == null || loginUserInfoWithClubs.getCountryCode().length() == 0 || loginUserInfoWithClubs.getCountryCode().equalsIgnoreCase("null")) {
            loginUserInfoWithClubs.setCountryCode(Locale.getDefault().getISO3Country());
        }

        if (authentication.nickName != null && authentication.nickName.length() != 0) {
            loginUserInfoWithClubs.setNickName(authentication.nickName);
        }

        if (authentication.socialUserInfo != null) {
            if (authentication.socialUserInfo.birthday != null) {
                // Expects month/day/year in the default locale and time zone. The millisecond
                // value is stored, along with the same day reformatted as yyyyMMdd, with the US
                // locale keeping the digits ASCII.
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                Date parseDate = formatter.parse(authentication.socialUserInfo.birthday);
                loginUserInfoWithClubs.setBirthday(parseDate.getTime());
                loginUserInfoWithClubs.setBirthdayYmd(new SimpleDateFormat("yyyyMMdd", Locale.US).format(parseDate));
            }
            if (authentication.socialUserInfo.gender != null) {
                // The match is case-sensitive. "male" becomes 1 and "female" becomes 2, and any
                // other value leaves the existing gender untouched.
                if ("male".equals(authentication.socialUserInfo.gender)) {
                    loginUserInfoWithClubs.setGender(1);
                } else if ("female".equals(authentication.socialUserInfo.gender)) {
                    loginUserInfoWithClubs.setGender(2);
                }
            }
        }

        // Sent with the new session id. Only a 2xx status counts as success.
        Call<ResponseObject> updateCall = api.updateUserInfo(authentication.gfsSessionId, loginUserInfoWithClubs);
        Response<ResponseObject> updateResponse = updateCall.execute();

        if (updateResponse.isSuccessful()) {
            return;
        }
        throw new Exception();
    }

    @Override
    public void onBackPressed() {
        // While the profile fragment is showing, Back jumps to MainActivity, clearing screens
        // above it, instead of popping the fragment.
        ProfileFragment fragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(ProfileFragment.TAG);
        if (fragment != null) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void showPermissionDialog() {
        String[] PERMISSIONS;
        // On Android 12 (S) and later the split Bluetooth scan, advertise and connect permissions
        // are requested. Below that, connect is listed along with location, storage and camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PERMISSIONS = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        } else {
            PERMISSIONS = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.BLUETOOTH_CONNECT,
            };
        }

        // Results go to permissionListener, whose callbacks do nothing.
        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setPermissions(PERMISSIONS)
                .check();
    }
}
