/*
 * Turns a marker session into a full account by reusing LoginActivity's login and sign-up steps.
 * It shows MarkerUpgradeAccountFragment and first snapshots the current session id, user info,
 * club list and marker number. After the social login it moves the marker's scorecards to the new
 * account and replaces the local records. On failure it writes the snapshot back instead of
 * logging out, so the marker session survives. The migration and the restore both read fields set
 * by saveBackUpLoginInfo, so initFragment must have run before processLogin or processSignUp.
 */
package com.calvoto.fyardage.view.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.MenuItem;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.API;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.LoginUserInfoWithClubs;
import com.calvoto.fyardage.api.response.ResponseObject;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.view.AccountActivity;
import com.calvoto.fyardage.view.login.fragment.MarkerUpgradeAccountFragment;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment;
import com.calvoto.fyardage.yardageutil.MyClubManager;
import com.calvoto.socialauth.api.response.Authentication;
import com.calvoto.socialauth.fragment.SocialLoginBaseFragment;
import com.calvoto.socialauth.session.GfsSessionManager;
import com.j256.ormlite.misc.TransactionManager;

import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;

public class MarkerUpgradeAccountActivity extends LoginActivity {

    /**
     * Snapshot of the marker session, null until saveBackUpLoginInfo runs. b_markerNo also names
     * which marker's scores the server migrates.
     */
    LogInUserInfo b_loginUserInfo = null;
    MyClubManager b_clubList = null;
    String b_gfsSessionId = null;
    String b_markerNo = null;

    @Override
    public void initFragment() {
        // Taken before the login fragment appears, so the snapshot reflects the marker session
        // before any new login overwrites it.
        saveBackUpLoginInfo();

        // Reuses the base activity's session callback and scopes, but shows the upgrade fragment
        // in place of the normal login one.
        new SocialLoginBaseFragment.Builder(this)
                .setGfsSessionCallback(mGfsSessionCallback)
                .setGoogleScopes(getGoogleScopes())
                .setFacebookScopes(getFacebookScopes())
                .build(MarkerUpgradeAccountFragment.class)
                .invoke(R.id.content);
    }

    private void saveBackUpLoginInfo() {
        b_gfsSessionId = AuthManager.getGfsSessionId(this);
        b_loginUserInfo = AuthManager.getLoginUserInfo(this);
        b_clubList = MyClubManager.getInstance(this);
        b_markerNo = PrefConfigurationStore.MarkerNo.getObjectValue(this, String.class);
    }

    /**
     * Writes every snapshot value back. The club manager instance is stored into the ClubList
     * preference.
     */
    private void restoreBackupLoginInfo() {
        GfsSessionManager.updateGfsSessionId(this, b_gfsSessionId);
        AuthManager.updateLoginUserInfo(this, b_loginUserInfo);
        PrefConfigurationStore.ClubList.set(this, b_clubList);
        PrefConfigurationStore.MarkerNo.set(this, b_markerNo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Home arrow follows the same path as the Back key, and super's result is
        // still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void processSignUp(Authentication authentication) {
        showProgressDialog();
        // An anonymous task that holds the activity directly, unlike the weak-reference tasks in
        // LoginActivity.
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                API api = RequestClient.getClient(getApplicationContext());

                Boolean login = false;
                try {
                    uploadProfileImage(api, authentication);

                    LoginUserInfoWithClubs userInfoWithClubList = getUserInfoFromServer(api, authentication.gfsSessionId);

                    initSignupUserInfo(api, userInfoWithClubList, authentication);

                    // Runs before setLogin, so a failed migration leaves nothing new stored and
                    // the catch below restores the snapshot.
                    migrateMarkerMemnerScorecard(api, authentication.gfsSessionId);

                    AuthManager.setLogin(getApplicationContext(), userInfoWithClubList, userInfoWithClubList.getClubs());

                    String markerId = MarkerUpgradeAccountActivity.this.getMarkerInfoFromServer(api);
                    MarkerUpgradeAccountActivity.this.setMarkerInfo(markerId);

                    login = true;
                } catch (Exception e) {
                    e.printStackTrace();

                    // Restores the marker session rather than logging out, so the user can retry.
                    restoreBackupLoginInfo();
                }

                return login;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                dismissProgressDialog();

                if (aBoolean) {
                    // 회원 가입 처리
                    Intent intent = new Intent(getApplicationContext(), AccountActivity.class);
                    intent.putExtra("type", ProfileFragment.TYPE.Others);
                    startActivity(intent);
                    finish();
                }
                super.onPostExecute(aBoolean);
            }
        }.execute();
    }

    @Override
    protected void processLogin(final String gfsSessionId) {
        showProgressDialog();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                API api = RequestClient.getClient(getApplicationContext());

                Boolean login = false;
                try {
                    LoginUserInfoWithClubs userInfoWithClubList = getUserInfoFromServer(api, gfsSessionId);

                    // The migration also runs on plain login, so an existing account takes over
                    // the marker's scores too.
                    migrateMarkerMemnerScorecard(api, gfsSessionId);

                    AuthManager.setLogin(getApplicationContext(), userInfoWithClubList, userInfoWithClubList.getClubs());
                    String markerId = MarkerUpgradeAccountActivity.this.getMarkerInfoFromServer(api);
                    MarkerUpgradeAccountActivity.this.setMarkerInfo(markerId);

                    login = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    restoreBackupLoginInfo();
                }

                return login;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                dismissProgressDialog();

                if (aBoolean) {
                    // Login goes straight to MainActivity, while sign-up above opens
                    // AccountActivity first.
                    nextMainActivity();
                }

                super.onPostExecute(aBoolean);
            }
        }.execute();
    }

    /**
     * Inside one ORMLite transaction, it deletes every local row of the record table, then asks
     * the server to move the scores of b_markerNo to gfsSessionId. A non-2xx status, a false
     * result or a null body throws. The transaction then rolls back, which restores the deleted
     * rows and passes the exception to the caller's catch.
     */
    private void migrateMarkerMemnerScorecard(final API requestApis, final String gfsSessionId) throws Exception {
        final RecordOrmHelper ormHelper = RecordOrmHelper.getHelper(MarkerUpgradeAccountActivity.this);
        TransactionManager.callInTransaction(ormHelper.getConnectionSource(), new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                // The delete comes first but only commits if the server call succeeds.
                ormHelper.getDaoRecord().executeRaw("delete from record");

                Call<ResponseObject> call = requestApis.migrateMarkerMemnerScore(gfsSessionId, b_markerNo);
                Response<ResponseObject> response = call.execute();
                if (response.isSuccessful() && response.body().result) {
                    return null;
                }
                throw new Exception();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same as LoginActivity's Back handling, routed through nextMainActivity.
        ProfileFragment fragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(ProfileFragment.TAG);
        if (fragment != null) {
            nextMainActivity();
        } else {
            super.onBackPressed();
        }
    }

    private void nextMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and drops the
        // screens above it. Finishing removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
