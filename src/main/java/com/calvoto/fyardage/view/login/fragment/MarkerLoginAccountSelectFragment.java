/*
 * Decides, once the view exists, how to sign in with the marker id passed in the fragment
 * arguments under "markerId". If someone is already logged in and the stored marker number
 * matches, it goes straight to MainActivity. If someone is logged in under a different marker, it
 * inflates a selector that lets the user keep the current login or switch to the marker account.
 * If no one is logged in, it starts the marker login at once. That login runs in a background task
 * that fetches a session, stores the user, marker number and session, and prunes old records.
 * Success opens MainActivity; failure logs out and finishes the host activity.
 */
package com.calvoto.fyardage.view.login.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.API;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.LoginUserInfoWithClubs;
import com.calvoto.fyardage.api.response.RecentMigrationDate;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.socialauth.api.response.LocationAgreement;
import com.calvoto.socialauth.dialog.LoadingDialog;
import com.calvoto.socialauth.session.GfsSessionManager;

import retrofit2.Response;

/**
 * Acts as the click listener for the three selector buttons only, so onClick is reached only after
 * initViewStub has set them.
 */
public class MarkerLoginAccountSelectFragment extends Fragment implements View.OnClickListener {

    /**
     * Read from the arguments in onViewCreated, then used by onClick and by the background login
     * task; it is null until then.
     */
    String newMarkerId = null;

    /**
     * Replaces whatever occupies containerId and tags the fragment with its class name; a null
     * activity does nothing. args must not be null, because onViewCreated reads "markerId" from
     * it.
     */
    public static void invoke(AppCompatActivity activity, int containerId, Bundle args) {
        if (activity != null) {
            MarkerLoginAccountSelectFragment f = new MarkerLoginAccountSelectFragment();
            f.setArguments(args);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(containerId, f, MarkerLoginAccountSelectFragment.class.getName());
            transaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu would never be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing drops menu items added by the host or other fragments. The cast below assumes
        // an AppCompatActivity host that has a support action bar.
        menu.clear();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout holds the viewAccountSelector stub, which stays uninflated unless
        // initViewStub runs.
        View v = inflater.inflate(R.layout.fragment_marker_login_account_select, container, false);

        // Animation start
        startAnimation(v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        newMarkerId = getArguments().getString("markerId");

        if (AuthManager.isLogin(getContext())) {
            String oldMarkerId = PrefConfigurationStore.MarkerNo.getObjectValue(getContext(), String.class);
            // A missing stored number counts as a mismatch, so the selector is shown. For example,
            // stored "A" and new "A" opens main, while stored "B" shows the selector.
            if (oldMarkerId != null && oldMarkerId.equals(newMarkerId)) {
                doGoMainActivity();
            } else {
                initViewStub(view);
            }
        } else {
            doLoginWithMarkerId();
        }
    }

    /**
     * Must run at most once per view, because an inflated ViewStub leaves the hierarchy and a
     * second lookup of its id would return null.
     */
    private void initViewStub(@NonNull View view) {
        ViewStub stub = view.findViewById(R.id.viewAccountSelector);
        View accountSelector = stub.inflate();
        btnAccountLoginId = accountSelector.findViewById(R.id.btn_account_login_id);
        btnAccountMarker =  accountSelector.findViewById(R.id.btn_account_marker);
        btnAccountSelectConfirm =  accountSelector.findViewById(R.id.btn_account_select_confirm);

        // Click listener setting
        btnAccountLoginId.setOnClickListener(this);
        btnAccountMarker.setOnClickListener(this);
        btnAccountSelectConfirm.setOnClickListener(this);

        ((TextViewEx) accountSelector.findViewById(R.id.account_login_id))
                .setText(AuthManager.getLoginUserInfo(getContext()).getUsrId());

        // Animation start
        startAnimation(accountSelector);
    }

    /**
     * The translation and the fade both wait 200 ms and then run for 800 ms under one shared
     * decelerate interpolator. The view rises from 5% of its own height below its place to its
     * place while its alpha goes from 0 to 1. The whole fragment view and later the selector each
     * get this entrance.
     */
    public void startAnimation(View container){
        // 1. Animation set 생성
        AnimationSet animSet = new AnimationSet(true);
        animSet.setInterpolator(new DecelerateInterpolator());

        // 2. translation을 이용하여 view 아래에서 위로 이동
        Animation animTrans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.05f, Animation.RELATIVE_TO_SELF, 0.0f);
        animTrans.setDuration(800);
        animTrans.setStartOffset(200);

        // 3. alpha animation 이용하여 view - invisible(gone) ->visible
        Animation animAlpha = new AlphaAnimation(0.0f, 1.0f);
        animAlpha.setStartOffset(200);
        animAlpha.setDuration(800);

        animSet.addAnimation(animTrans);
        animSet.addAnimation(animAlpha);
        container.startAnimation(animSet);
    }

    /**
     * These stay null until initViewStub assigns them.
     */
    View btnAccountLoginId;
    View btnAccountMarker;
    View btnAccountSelectConfirm;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_account_login_id:
            case R.id.btn_account_marker:
                // Keeps the two options mutually exclusive, and confirm becomes enabled once
                // either one is picked.
                btnAccountLoginId.setSelected(v == btnAccountLoginId);
                btnAccountMarker.setSelected(v == btnAccountMarker);
                btnAccountSelectConfirm.setEnabled(true);
                break;

            case R.id.btn_account_select_confirm:
                // Keeping the current login just leaves; choosing the marker logs out first so the
                // marker login replaces the old session.
                if (btnAccountLoginId.isSelected()) {
                    doGoMainActivity();
                } else {
                    doLogout();
                    doLoginWithMarkerId();
                }
                break;
        }
    }

    /**
     * Created lazily on first show and reused afterwards.
     */
    Dialog mProgressDialog;

    private Dialog getProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog.getLoadingDialog(getContext());
        }
        return mProgressDialog;
    }

    private void showProgressDialog() {
        if (getProgressDialog() != null) {
            getProgressDialog().show();
        }
    }

    private void dismissProgressDialog() {
        // Never creates the dialog, so it is a no-op when nothing was shown.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void doLogout() {
        AuthManager.setLogout(getContext());
    }

    private void doLoginWithMarkerId() {
        showProgressDialog();
        // The task keeps the application's context: the fragment may be detached before it ends.
        final Context context = getContext().getApplicationContext();
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                // Both clients come from the same context. This one serves the user-info and
                // migration-date calls, and client below serves the marker login.
                API clubinfoClient = RequestClient.getClient(context);
                boolean result = false;


                try {
                    API client = RequestClient.getClient(context);

                    // Runs synchronously on the background thread; the session id in this response
                    // feeds the user-info request.
                    Response<LocationAgreement> agreementResponse = client.loginMarkerAccount(newMarkerId).execute();
                    if (agreementResponse.isSuccessful()) {
                        String gfsSessionId = agreementResponse.body().gfsSessionId;
                        Response<LoginUserInfoWithClubs> userResponse = clubinfoClient.getUserInfo(gfsSessionId).execute();
                        if (userResponse.isSuccessful()) {
                            LoginUserInfoWithClubs loginUserInfo = userResponse.body();
                            // Session, login and marker number are stored only after both
                            // responses succeed.
                            GfsSessionManager.updateGfsSessionId(context, gfsSessionId);
                            AuthManager.setLogin(context, loginUserInfo, loginUserInfo.getClubs());

                            PrefConfigurationStore.MarkerNo.set(context, newMarkerId);

                            // A failed or empty migration-date response does not fail the login.
                            // Otherwise records with modifyDate at or below that date are deleted;
                            // with date 1000, records at 800 and 1000 go and 1200 stays.
                            Response<RecentMigrationDate> recentMigrateDate = clubinfoClient.getRecentMigrateDate().execute();
                            if (recentMigrateDate.isSuccessful() && recentMigrateDate.body() != null) {
                                RecordOrmHelper.getHelper(context).getDaoRecord().queryRaw(String.format("delete from record where modifyDate <= %d", recentMigrateDate.body().recentMigrationDate));
                            }

                            result = true;
                        } else {
                            // Both failures are routed into the catch, which logs out. An
                            // exception from the delete also logs out the login just stored and
                            // leaves result false.
                            throw new Exception();
                        }
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    AuthManager.setLogout(context);
                }

                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // A result that comes after the fragment was detached has no screen left to leave.
                if (getContext() == null) return;
                // Success opens the main screen; failure finishes the host activity.
                dismissProgressDialog();
                if (result) {
                    doGoMainActivity();
                } else {
                    finishThisActivity();
                }
                super.onPostExecute(result);
            }
        }.execute();
    }

    private void doGoMainActivity() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishThisActivity();
    }

    private void finishThisActivity() {
        // Requires an attached fragment; the background path checks getContext before reaching
        // here.
        getActivity().finish();
    }

}
