/*
 * Runs the startup screen. It reads a deep-link URI and a launch scheme, and it closes at once
 * when the application's activity stack already holds more than one entry. Otherwise it runs
 * LaunchManager and waits until the splash has been visible for at least MIN_VISIBLE_TIME before
 * routing the user. Routing checks the stored notice flag and the logged-in user's dormant, age-14
 * and password flags. The GfsSessionManager dialogs report back through the session callback,
 * which reruns LaunchManager, until startSplash opens the scheme, main or login screen and
 * finishHandler finishes the splash. The pendingIntents and startTime fields carry state between
 * these asynchronous steps.
 */
package com.calvoto.fyardage.view.splash;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvoto.fyardage.FieldNormevel;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.login.LoginActivity;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.main.WebActivity;
import com.calvoto.fyardage.view.main.fragment.MainFragment_Old;
import com.calvoto.fyardage.view.splash.launchitems.LaunchManager;
import com.calvoto.fyardage.view.splash.util.LaunchSchemePendingIntent;
import com.calvoto.socialauth.api.response.Authentication;
import com.calvoto.socialauth.session.GfsSessionCallback;
import com.calvoto.socialauth.session.GfsSessionManager;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class SplashActivity extends AppCompatActivity {
    /**
     * Minimum time in ms that the splash stays up, measured from startTime, which is set in
     * onCreate.
     */
    private static final long MIN_VISIBLE_TIME = 1500;
    private static final String TAG = "SplashActivity";
    private Dialog mProgressDialog;
    private AnimationDrawable mDrawable;
    /**
     * Request code for the password reset screen; onActivityResult reruns the launch flow for it
     * whatever the resultCode.
     */
    private final int RESULT_PASSWORD_UPDATE = 10302;
    /**
     * List handed over by the latest LaunchManager run; the notice dialog's button reads it later.
     */
    private ArrayList<PendingIntent> pendingIntents;
    /**
     * Parsed from the launching intent; when it is non-null, startSplash sends it instead of
     * opening the main or login screen.
     */
    private PendingIntent launchScheme = null;
    private long startTime = 0;
    private GfsSessionManager gfsSessionManager;
    /**
     * Query parameters of a VIEW deep link, forwarded to WebActivity or MainActivity only when
     * both are non-blank.
     */
    private String roundSeq,roundMemberSeq;
    private boolean checked = false;

    interface OnClickPasswordOver3Month
    {
        void onClickOk();
        void onClickCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initScheme runs first, so roundSeq and roundMemberSeq are set even when the activity
        // finishes early below.
        initScheme();

        startTime = System.currentTimeMillis();
        launchScheme = LaunchSchemePendingIntent.parseLaunchScheme(this, getIntent());

        // With more than one entry in the stack list, the scheme is sent if present and the splash
        // closes without layout, session setup or LaunchManager.
        if (((FieldNormevel) this.getApplication()).getActivityStackList().size() > 1) {
            if (launchScheme != null) {
                try {
                    launchScheme.send();
                } catch (PendingIntent.CanceledException e) {
                    /* ignore! */
                }
            }

            finish();
            return;
        }

        setContentView(R.layout.activity_splash);
        ImageView imgview = (ImageView) findViewById(R.id.imgview_splash);

        // The cast requires the layout's image drawable to be an AnimationDrawable, which
        // onWindowFocusChanged starts and stops.
        mDrawable = (AnimationDrawable) imgview.getDrawable();



        gfsSessionManager = GfsSessionManager.getInstance(this);
        // Each result callback (session, password update, agree, age 14, dormant reset, push and
        // marketing permits) reruns LaunchManager, so routing is decided again on the refreshed
        // user info.
        gfsSessionManager.setOnGfsSessionCallback(new GfsSessionCallback() {
            @Override
            public void onSessionResult(Authentication authentication) {
                Logger.w(TAG,"onSessionResult "+authentication);
                // Only onSessionResult and onUpdatePassword close the progress dialog here; the
                // other results rely on onDismissProgressDialog.
                dismissProgressDialog();
                processLaunchManager(true);
            }

            @Override
            public void onUpdatePassword(boolean status) {
                Logger.w(TAG,"onUpdatePassword "+status);
                dismissProgressDialog();
                processLaunchManager(true);
            }

            @Override
            public void onAgree(Authentication authentication) {
                Logger.w(TAG,"onUpdatePassword "+authentication);
                processLaunchManager(true);
            }

            @Override
            public void onAgreeAge14(boolean status) {
                Logger.w(TAG,"onAgreeAge14 "+status);
                processLaunchManager(true);
            }

            @Override
            public void onResetDormant(boolean status) {
                Logger.w(TAG,"onResetDormant "+status);
                processLaunchManager(true);
            }

            @Override
            public void onPushPermit(boolean status) {
                Logger.w(TAG,"onPushPermit "+status);
                processLaunchManager(true);
            }

            @Override
            public void onMarketingPermit(boolean status) {
                Logger.w(TAG,"onMarketingPermit "+status);
                processLaunchManager(true);
            }

            @Override
            public void onShowProgressDialog() {
                Logger.w(TAG,"onShowProgressDialog ");
                showProgressDialog();
            }

            @Override
            public void onDismissProgressDialog() {
                Logger.w(TAG,"onDismissProgressDialog ");
                dismissProgressDialog();
            }

            @Override
            public void onFinish() {
                Logger.w(TAG,"onFinish ");
                finish();
            }

            @Override
            public void onMoveUpdatePassword() {
                Logger.w(TAG,"onMoveUpdatePassword ");
                moveUpdatePassword();
            }
        });

        // The flag is true only after the notice has been confirmed once. On first launch
        // LaunchManager runs after 1500 ms, and its end shows the notice.
        if (checkShowPermissionInfoDialog()) {
            processLaunchManager(false);
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    processLaunchManager(false);
                }
            }, 1500);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RESULT_PASSWORD_UPDATE:
                processLaunchManager(true);
                break;

            default:
                break;
        }
    }

    /**
     * Each call builds a new LaunchManager, whose onPrepareLauch callback stores the queued
     * intents and schedules the routing decision.
     */
    private void processLaunchManager(final boolean isReturn) {

        new LaunchManager(this, new LaunchManager.OnLaunchListener() {

            @Override
            public void onPrepareLauch(ArrayList<PendingIntent> pendingIntents) {

                SplashActivity.this.pendingIntents = pendingIntents;
                long elapsedTime = System.currentTimeMillis() - startTime;
                // Example: 400 ms after onCreate, routing is posted 1100 ms later; after 2000 ms
                // the delay is -500, is clamped to 0 and routing runs at once.
                long delayTime = MIN_VISIBLE_TIME - elapsedTime;

                if (delayTime < 0) {
                    delayTime = 0;
                }
                Log.w("Lee", "==================== onPrepareLauch =================");

                // User info is read when LaunchManager reports, not when the posted runnable runs;
                // null means no stored login.
                LogInUserInfo userInfo = AuthManager.getLoginUserInfo(SplashActivity.this);

                Logger.i(TAG,"processLaunchManager userInfo: "+userInfo);

                // Posting on the decor view runs the routing on the UI thread after the computed
                // delay.
                SplashActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Until the notice has been confirmed, routing stops at the dialog, and
                        // its button continues through startSplash without the user checks below.
                        if (checkShowPermissionInfoDialog()) {
                            if (userInfo == null) {
                                startSplash(SplashActivity.this.pendingIntents);
                            }else {

                                // Checks run in order and only the first match applies: dormant
                                // account, then age-14 consent "N" in any case, then
                                // getPasswordOver3Month "Y" when inFlowType is 0. Each dialog's
                                // outcome returns through the session callback.
                                if ("Y".equals(userInfo.getDormantYn())) {
                                    gfsSessionManager.showDormantDialog(userInfo.getUsrId());
                                }else if ("N".equalsIgnoreCase(userInfo.getAgreeAge14())) {
                                    gfsSessionManager.showAgreeAge14Dialog(userInfo.getUsrId());
                                }else if (userInfo.getInFlowType() == 0 && "Y".equals(userInfo.getPasswordOver3Month())) {
                                    gfsSessionManager.showPasswordOver3MonthDialog(userInfo.getUsrId());
                                }else {
                                    startSplash(SplashActivity.this.pendingIntents);
                                }

                            }
                        } else {
                            showPermissionInfoDialog();
                        }

                    }
                }, delayTime);

            }
        });

    }

    private void initScheme() {
        final Intent intent = getIntent();
        // Only VIEW intents that carry data are parsed; other launches leave roundSeq and
        // roundMemberSeq null.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            final Uri uri = intent.getData();
            Logger.e(TAG,"Uri uri = intent.getData(); : "+uri);
            if (uri != null) {
                roundSeq= uri.getQueryParameter("roundSeq");
                roundMemberSeq= uri.getQueryParameter("roundMemberSeq");

                Logger.e(TAG,"roundSeq : "+roundSeq+" , roundMemberSeq : "+roundMemberSeq);

                // When MainFragment_Old.isCreate is set, WebActivity is opened here right away,
                // before the splash routing has run.
                if (MainFragment_Old.isCreate)
                {
                    Intent i=new Intent(this, WebActivity.class);

                    // Both values must be non-blank; otherwise nothing is started here.
                    if(!StringUtils.isBlank(roundSeq) && !StringUtils.isBlank(roundMemberSeq) ) {
                        Logger.e(TAG,"roundSeq : "+roundSeq+" , roundMemberSeq : "+roundMemberSeq);
                        Logger.e(TAG,"roundSeq : "+roundSeq+" , roundMemberSeq : "+roundMemberSeq);
                        Logger.e(TAG,"roundSeq : "+roundSeq+" , roundMemberSeq : "+roundMemberSeq);
                        Logger.e(TAG,"roundSeq : "+roundSeq+" , roundMemberSeq : "+roundMemberSeq);
                        Logger.e(TAG,"roundSeq : "+roundSeq+" , roundMemberSeq : "+roundMemberSeq);

                        i.putExtra("roundSeq",roundSeq);
                        i.putExtra("roundMemberSeq",roundMemberSeq);
                        startActivity(i);
                    }
                }

            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The animation plays only while the window has focus, so it pauses while another window,
        // such as a dialog, holds focus.
        if (hasFocus) {
            mDrawable.start();
        } else {
            mDrawable.stop();
        }
    }

    /**
     * Opens exactly one destination, then passes the first queued intent, if any, to
     * finishHandler, which sends it and finishes this activity 500 ms later.
     */
    public void startSplash(ArrayList<PendingIntent> pendingIntents){

        if (launchScheme != null) {
            // With a launch scheme, the queued intents are dropped so that only the scheme is
            // sent.
            pendingIntents = null;
            try {
                launchScheme.send();
            } catch (PendingIntent.CanceledException e) {
                /* ignore! */
            }
        } else if (AuthManager.isLogin(this)) {
            moveMain();
        } else {
            moveLogin();
        }

        Message msg;
        try {
            if (pendingIntents == null || pendingIntents.size() == 0) {
                msg = finishHandler.obtainMessage(0);
            } else {
                // Only the first queued intent is carried; any later entries are not sent from
                // here.
                msg = finishHandler.obtainMessage(0, pendingIntents.get(0) );
            }

            finishHandler.sendMessageDelayed(msg, 500);
        } catch (Exception e) {
            // If building or queueing the delayed message throws, the splash still finishes
            // immediately, without a pending intent.
            finishHandler.sendEmptyMessage(0);
        }

    }
    // Sends the pending intent carried by the message, if any, then closes the splash screen.
    Handler finishHandler = new Handler() {
        public void handleMessage(Message msg) {
            PendingIntent p = null;
            try {

                // A failing send is caught and ignored, so finish() below still runs.
                if (msg.obj != null) {
                    p = (PendingIntent) msg.obj;
                }

                if (p != null) {
                    p.send();
                }

            } catch (Exception e) {
            }
            finish();
            super.handleMessage(msg);
        }
    };

    public void moveLogin(){

        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(i);
    }


    /**
     * Reached through the session callback's onMoveUpdatePassword; the LoginActivity result
     * returns to onActivityResult under RESULT_PASSWORD_UPDATE.
     */
    public void moveUpdatePassword() {

        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(this);
        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                        i.putExtra("resetPassword", true);
                        i.putExtra("usrId", userInfo.getUsrId());
                        startActivityForResult(i, RESULT_PASSWORD_UPDATE);
    }

    public void moveMain(){
        Intent i = new Intent(SplashActivity.this, MainActivity.class);

        // Deep-link values are forwarded only when both are non-blank.
        if(!StringUtils.isBlank(roundSeq) && !StringUtils.isBlank(roundMemberSeq) ) {
            i.putExtra("roundSeq",roundSeq);
            i.putExtra("roundMemberSeq",roundMemberSeq);
        }

        startActivity(i);
    }

    /**
     * Reads the flag from the private "User" preferences; a missing key gives false, so a fresh
     * install shows the notice.
     */
    private boolean checkShowPermissionInfoDialog() {
        SharedPreferences settings = getSharedPreferences(this);
        return settings.getBoolean("isPermissionInfoDialog", false);
    }

    private void saveShowPermissionInfoDialog() {
        SharedPreferences settings = getSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("isPermissionInfoDialog", true);
        // commit writes synchronously, so the flag is stored before startSplash runs, and the next
        // launch skips both the notice and the extra 1500 ms wait.
        editor.commit();
    }

    private void showPermissionInfoDialog() {

        PermissionInfoDialog login = new PermissionInfoDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveShowPermissionInfoDialog();
                // On first launch pendingIntents holds what LaunchManager queued before the
                // notice.
                startSplash(pendingIntents);
            }
        });
        login.show();
    }

    private static SharedPreferences getSharedPreferences(Context ctx) {
        return ctx.getSharedPreferences("User", Context.MODE_PRIVATE);
    }

    /**
     * The loading dialog is created once and reused, isShowing prevents a second show, and
     * exceptions are printed rather than thrown.
     */
    public void showProgressDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = Utils.getLoadingProgressDialog(this);

                mProgressDialog.setCancelable(false);
            }

            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
