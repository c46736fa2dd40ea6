/*
 * Shows the settings screen inside a host activity, with a bottom navigation bar, the user's
 * nickname, the distance unit, the app version and two permission switches for push and marketing.
 * initView and initEvent wire every row to another activity, to a sibling fragment swapped into
 * R.id.content, or to a dialog. The isPush and isMarketing fields are shared by the click
 * handlers, the Retrofit callbacks and the LoginUserInfo background task. A toggle flips the field
 * and sends the request under a progress dialog, then either restores the field on failure or
 * refreshes the stored user info, which redraws both switches and closes the dialog.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.BuildConfig;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.request.MarketingPermitRequest;
import com.calvoto.fyardage.api.request.PushPermitRequest;
import com.calvoto.fyardage.api.response.LoginUserInfoWithClubs;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.configuration.SettingValuesStore;
import com.calvoto.fyardage.model.OnGoingRound;
import com.calvoto.fyardage.model.UnitDistance;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.common.SingleChoiceDialog;
import com.calvoto.fyardage.view.course.CourseFragmentActivity;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.record.RecordFragmentActivity;
import com.calvoto.fyardage.view.setting.PaymentInfoFragmentActivity;
import com.calvoto.fyardage.view.setting.WebViewActivity;
import com.calvoto.fyardage.view.statistics.StatisticsFragmentActivity;
import com.calvoto.fyardage.view.normevel.RoundFinishActivity;
import com.calvoto.socialauth.api.response.CommonResponse;
import com.calvoto.socialauth.session.GfsSessionManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that keeps the settings UI in sync with AuthManager's stored login info and with
 * SettingValuesStore's distance unit.
 */
public class SettingNewFragment extends Fragment {
    private static final String TAG = "SettingNewFragment";
    private LinearLayout btnHome, btnRoundRecord, btnRound, btnStats, btnMore;
    private ImageButton imgBtnSetting;
    private TextViewEx tvNickname, tvDistanceType, tvVersion;
    private RelativeLayout btnProfile, btnSubscription, btnMyClubs, btnDistanceType, btnRoundSetup,
            btnMembershipPayment, btnFaq, btnAbout, btnVersion;
    private ImageView ivPush, ivMarketing, ivUpdateArrow;
    private Dialog mProgressDialog;
    /**
     * Set from the stored push permit in initView, flipped right before a request and overwritten
     * again from the refreshed user info; read by showPush on the UI thread.
     */
    private Boolean isPush;
    private Boolean isMarketing;
    /**
     * Stays null until loadOnGoingRound runs, and keeps its previous value if a later load throws.
     */
    private OnGoingRound onGoingRound = null;
    /**
     * Kept as fields so the anonymous click listeners can dismiss the same dialog instance they
     * were created with.
     */
    private CommonDialog dialog;
    private CommonDialog finishDialog;
    /**
     * Captured once when the fragment is created, so a locale change only shows after the fragment
     * is rebuilt.
     */
    private Locale locale = Locale.getDefault();
    private SingleChoiceDialog singleChoiceDialog;

    public static Fragment getInstance() {
        Fragment f = new SettingNewFragment();
        return f;
    }

    /**
     * Replaces whatever is in the given container with a fresh instance tagged with TAG and
     * commits right away; the sibling settings fragments are opened the same way into
     * R.id.content.
     */
    public static void invoke(AppCompatActivity activity, int containerViewId) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(containerViewId, getInstance(), TAG);
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must exist before initEvent runs, because initEvent attaches listeners to fields
        // that initView fills in.
        View v = inflater.inflate(R.layout.setting_new_fragment, container, false);

        initView(v);
        initEvent();
        return v;
    }

    private void initView(View v) {

        btnHome = v.findViewById(R.id.btnHome);
        btnRoundRecord = v.findViewById(R.id.btnRoundRecord);
        btnRound = v.findViewById(R.id.btnRound);
        btnStats = v.findViewById(R.id.btnStats);
        btnMore = v.findViewById(R.id.btnMore);
        // Marks the settings tab as the current one in the bottom bar by using the pressed
        // drawable and a highlight text color on its label.
        imgBtnSetting = v.findViewById(R.id.imgBtnSetting);
        imgBtnSetting.setBackgroundResource(R.drawable.btn_more_pre);

        TextViewEx tvBtnSetting = v.findViewById(R.id.tvBtnSetting);
        tvBtnSetting.setTextColor(Color.parseColor("#f68d0d"));

        tvNickname = v.findViewById(R.id.tvNickname);
        tvDistanceType = v.findViewById(R.id.tvDistanceType);
        tvVersion = v.findViewById(R.id.tvVersion);

        btnProfile = v.findViewById(R.id.btnProfile);
        btnSubscription = v.findViewById(R.id.btnSubscription);
        btnMyClubs = v.findViewById(R.id.btnMyClubs);
        btnDistanceType = v.findViewById(R.id.btnDistanceType);
        btnRoundSetup = v.findViewById(R.id.btnRoundSetup);
        btnMembershipPayment = v.findViewById(R.id.btnMembershipPayment);
        btnFaq = v.findViewById(R.id.btnFaq);
        btnAbout = v.findViewById(R.id.btnAbout);
        btnVersion = v.findViewById(R.id.btnVersion);

        ivPush = v.findViewById(R.id.ivPush);
        ivMarketing = v.findViewById(R.id.ivMarketing);
        ivUpdateArrow = v.findViewById(R.id.ivUpdateArrow);

        // Reads the cached login info once; the nickname, unit label and both switch states shown
        // on open all come from this snapshot plus the unit store.
        LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(getContext());

        tvNickname.setText(loginUserInfo.getNickName());
        UnitDistance distance = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);

        // In the Korean locale the label is Korean for meter when the unit is named Meter and
        // Korean for yard otherwise; elsewhere it is the enum name plus "s", so Meter shows as
        // "Meters".
        if(locale.equals(Locale.KOREA)){
            if(distance.name().equals("Meter")){
                tvDistanceType.setText("미터");
            }
            else {
                tvDistanceType.setText("야드");
            }
        }
        else {
            tvDistanceType.setText(distance.name() + "s");
        }


        String versionTitle = "";
        // Adds an "Update " prefix and shows the arrow only when the stored latest version code is
        // higher than the one this build compares against.
        if(isUpdateAvailable()){
            ivUpdateArrow.setVisibility(View.VISIBLE);
            versionTitle = "Update ";
        }

        tvVersion.setText(versionTitle + "1.4.3");
        tvVersion.setTextColor(Color.parseColor("#ffffff"));

        // Any value other than "Y", including lowercase or empty, turns the switch off.
        isPush = loginUserInfo.getPushPermit().equals("Y");
        isMarketing = loginUserInfo.getMarketingPermit().equals("Y");

        Log.w("DevLog", "getPushPermit : " + loginUserInfo.getPushPermit() + " / getMarketingPermit : " + loginUserInfo.getMarketingPermit());

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        btnRoundRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RecordFragmentActivity.class);
                startActivity(intent);
            }
        });

        btnRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the ongoing round from preferences on each tap so a round started or
                // finished elsewhere is noticed before choosing where to go.
                SettingNewFragment.this.loadOnGoingRound();

                if (onGoingRound != null) {
                    showRoundOnGoingDialog();
                } else {
                    Intent intent = new Intent(getContext(), CourseFragmentActivity.class);
                    // Opens course selection in play mode rather than score entry.
                    intent.putExtra("isScoreInput", false);

                    startActivity(intent);
                }
            }
        });

        btnStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), StatisticsFragmentActivity.class);
                startActivity(intent);
            }
        });

        // Draws both switches from the flags just read above.
        showPush();
        showMarketing();
    }

    /**
     * Reads a stored round object from preferences; on any exception the error is only logged and
     * the field is left unchanged.
     */
    public void loadOnGoingRound() {
        try {
            onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(getContext(), OnGoingRound.class);
        } catch(Exception e) {
            Logger.e(TAG, "exception");
        }
    }

    /**
     * First of two confirmations: its confirm button opens the finish dialog, so finishing a round
     * takes two taps.
     */
    private void showRoundOnGoingDialog() {
        dialog = new CommonDialog(getContext(), "", getString(R.string.main_round_finish_dialog_msg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoundFinishDialog();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showRoundFinishDialog() {
        finishDialog = new CommonDialog(getContext(), "", getString(R.string.main_round_finish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored round before leaving, while the in-memory onGoingRound field
                // still holds its localRecordSeq for the intent below.
                PrefConfigurationStore.OnGoingRound.set(getContext(), null);
                Intent intent = new Intent(getContext(), RoundFinishActivity.class);
                intent.putExtra("localRecordSeq", onGoingRound.localRecordSeq);
                // Tells the finish screen to go on to course selection afterwards.
                intent.putExtra("goCourse", true);
                startActivity(intent);
                finishDialog.dismiss();
            }
        });
        finishDialog.show();
    }

    private void showPush() {
        // Posted to the UI thread because LoginUserInfo calls this from its background thread
        // after refreshing the user info.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isPush){
                    ivPush.setBackgroundResource(R.drawable.icn_switch_on);
                }
                else {
                    ivPush.setBackgroundResource(R.drawable.icn_switch_off);
                }
            }
        });
    }

    private void showMarketing() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isMarketing){
                    ivMarketing.setBackgroundResource(R.drawable.icn_switch_on);
                }
                else {
                    ivMarketing.setBackgroundResource(R.drawable.icn_switch_off);
                }
            }
        });
    }

    private void initEvent() {
        // Profile
        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
        btnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 마커회원인 경우
                if(userInfo.getAccountState() == 2) {
                    // An account state of 2 opens the marker-member profile screen; any other
                    // value opens the regular profile.
                    MarkerMemberProfileFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
                }
                // 마커회원 아닌 경우
                else {
                    ProfileFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
                }
            }
        });

        // Subscription
        btnSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnMyClubs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyClubFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
            }
        });

        // Distance Type
        btnDistanceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 showUnitDialog();
            }
        });

        // round setup
        btnRoundSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetDefaultFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
            }
        });

        // membership & payment
        btnMembershipPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PaymentInfoFragmentActivity.class);
                startActivity(intent);
            }
        });

        // FAQ
        btnFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the FAQ page address from the build's target server prefix and opens it
                // in the app's web view with a localized title.
                String url = BuildConfig.TargetServer.getWebPrefixUrl() + "/faq/list?header=false";
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getContext().getString(R.string.setting_new_text12));
                startActivity(intent);
            }
        });

        // About
        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
            }
        });

        // Version
        btnVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the version row does nothing unless a newer version code has been
                // stored.
                if(isUpdateAvailable()){
                    moveToMarket();
                }
            }
        });

        // Push
        ivPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the request is sent, so the request carries the new
                // wanted value; the callbacks restore it if the server does not confirm.
                isPush = !isPush;
                pushPermit(isPush);
            }
        });

        // Marketing
        ivMarketing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMarketing = !isMarketing;
                marketingPermit(isMarketing);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so that onCreateOptionsMenu below is called for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items left by a previous screen so the toolbar shows only this screen's title.
        menu.clear();

        // make tool bar
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        actionBar.setTitle(getString(R.string.setting_fragment));
        // No up arrow, since settings is a top-level tab reached from the bottom bar.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Compares a fixed version code of 1430 with the value saved in preferences; for example a
     * stored 1440 returns true and a stored 1430 returns false.
     */
    public boolean isUpdateAvailable(){

        // installed version code compared against the latest one stored in preferences
        int version = 1430;
        int latestVersion = PrefConfigurationStore.VersionCode.getIntValue(getContext());

        return version < latestVersion;

    }

    // 거리단위 세팅 변경
    public void showUnitDialog() {

        // Builds the dialog labels in enum order so a picked position maps back to the same index
        // of unitArray.
        UnitDistance[] unitArray = UnitDistance.values();
        ArrayList<String> arrUnit = new ArrayList<>();

        UnitDistance unit = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
        int defaultPosition = 0;

        for(int i = 0; i < unitArray.length; i++ ){

            // Preselects the row of the unit currently saved; if none matches, the first row is
            // preselected.
            if(unitArray[i].equals(unit)){
                defaultPosition = i;
            }

            if(locale.equals(Locale.KOREA)){
                if(unitArray[i].name().equals("Meter")){
                    arrUnit.add("미터");
                }
                else {
                    arrUnit.add("야드");
                }
            }
            else {
                arrUnit.add(unitArray[i].name() + "s");
            }


        }

        singleChoiceDialog = new SingleChoiceDialog(getContext(), "", arrUnit, defaultPosition, new SingleChoiceDialog.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(int position) {

                // Turns the picked label back into "name plus s" form: the Korean labels become
                // "Meters" or "Yards" and other labels already have that form, so picking the
                // Korean meter label matches the constant named Meter below.
                String changeUnitName = arrUnit.get(position);

                if(changeUnitName.equals("미터"))
                    changeUnitName = "Meters";
                else if(changeUnitName.equals("야드"))
                    changeUnitName = "Yards";

                for(int i = 0; i < unitArray.length; i++ ){
                    if((unitArray[i].name() + "s").equals(changeUnitName)) {
                        // Saves the matching unit, then reads it back so the label shows exactly
                        // what the store now holds.
                        SettingValuesStore.UnitDistnace.setValue(getContext(), unitArray[i]);
                        UnitDistance distance = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);

                        if(locale.equals(Locale.KOREA)){
                            if(distance.name().equals("Meter")){
                                tvDistanceType.setText("미터");
                            }
                            else {
                                tvDistanceType.setText("야드");
                            }
                        }
                        else {
                            tvDistanceType.setText(distance.name()  + "s");
                        }
                    }
                }

                // Closes the dialog even when no enum constant matched the label, in which case
                // nothing is saved.
                singleChoiceDialog.dismiss();
            }
        });
        singleChoiceDialog.show();
    }

    // 구글 플레이스토어 이동
    public void moveToMarket(){
        // Opens the store listing for this app's own package through the market URI scheme.
        final String appPackageName = getContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + appPackageName));
        startActivity(intent);
    }

    // 마케팅 변경 api
    private void marketingPermit(boolean isMarketingOn) {
        LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(getContext());

        MarketingPermitRequest request = new MarketingPermitRequest();
        // The marketing API takes "Y" or "N" plus the user id, unlike the push API, which takes 1
        // or 0.
        request.marketingPermitYN = isMarketingOn ? "Y" : "N";
        request.usrId = loginUserInfo.getUsrId();

        // The dialog is not cancelable, so the user cannot toggle again while this request is
        // pending.
        showProgressDialog();
        RequestClient.getClient(getContext())
                .marketingPermit(AuthManager.getGfsSessionId(getContext()), request)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                        // On success the progress dialog stays up here; LoginUserInfo closes it
                        // once the refreshed info is back.
                        if(response.isSuccessful() && response.body() != null && response.body().result) {
                            String msg = "";
                            if(isMarketingOn){
                                // The toast names the new state and appends the time of the
                                // change, formatted by convertDisplayDate.
                                msg =  getContext().getString(R.string.marketing_dialog_toast_msg02) + "\n\n" + convertDisplayDate(System.currentTimeMillis());
                            }
                            else {
                                msg = getContext().getString(R.string.marketing_dialog_toast_msg01) + "\n\n" + convertDisplayDate(System.currentTimeMillis());
                            }
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

                            new LoginUserInfo().execute();
                        }
                        else {
                            // Restores the flag to the value from before the tap when the call
                            // fails or the server does not report success.
                            isMarketing = !isMarketingOn;
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        isMarketing = !isMarketingOn;
                        dismissProgressDialog();
                    }
                });
    }

    // 푸시 변경 api
    private void pushPermit(boolean isPushOn) {
        AuthManager.getLoginUserInfo(getContext());

        PushPermitRequest request = new PushPermitRequest();
        // Sends 1 to turn push on and 0 to turn it off, with pushType fixed at 1.
        request.permitYn = isPushOn ? 1 : 0;
        request.pushType = 1;

        showProgressDialog();
        RequestClient.getClient(getContext())
                .pushPermit(AuthManager.getGfsSessionId(getContext()), request)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        if(response.isSuccessful()) {

                            Log.w("DevLog", "response.body() : " + new Gson().toJson(response.body()));
                            // Only a success response with result set to true triggers the
                            // refresh; the return skips the rollback below, leaving the progress
                            // dialog for LoginUserInfo to close.
                            if(response.body() != null && response.body().result){
                                new SettingNewFragment.LoginUserInfo().execute();
                                return;
                            }


                        }
                        // Reached for an HTTP error, a missing body or result false, and restores
                        // the flag to the value from before the tap.
                        isPush = !isPushOn;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        isPush = !isPushOn;
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Background refresh of the user info after a permit change: it runs the request synchronously
     * off the UI thread, stores the result, re-reads both flags from it and redraws the switches.
     */
    private class LoginUserInfo extends AsyncTask<Void, Void, Boolean> {


        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // A blocking execute call is used here because doInBackground already runs on a
                // worker thread.
                Response<LoginUserInfoWithClubs> response = RequestClient.getClient(getContext())
                        .getUserInfo(GfsSessionManager.getGfsSessionId(getContext())).execute();

                if (response.isSuccessful()) {
                    LoginUserInfoWithClubs data = response.body();
                    if(data != null) {
                        // Saves the server copy first, so the flags below are read from the
                        // updated store rather than from the response object.
                        AuthManager.updateLoginUserInfo(getContext(), data);

                        LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(getContext());
                        isPush = loginUserInfo.getPushPermit().equals("Y");
                        isMarketing = loginUserInfo.getMarketingPermit().equals("Y");

                        showPush();
                        showMarketing();

                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // On a failed refresh the flags keep the values set by the tap, and no switch
                    // is redrawn.
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            try {
                // Runs whether the refresh succeeded or not, so the dialog opened by the permit
                // request is always closed here; the try block keeps a closing error from crashing
                // the app.
                dismissProgressDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Creates the dialog lazily and reuses it, and skips show when it is already visible, so two
     * overlapping requests share one dialog.
     */
    public void showProgressDialog() {
        try {
            if(mProgressDialog == null){
                mProgressDialog = Utils.getLoadingProgressDialog(getContext());
                mProgressDialog.setCancelable(false);
            }

            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            // Safe to call before any dialog was made, since the null check turns that into a
            // no-op.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public String convertDisplayDate(long date) {
        // The pattern gives year.month.day followed by a 12-hour hour and minutes with no AM or PM
        // marker, so a time of 14:05 is shown as 02:05.
        return new SimpleDateFormat("yyyy.MM.dd hh:mm", Locale.ENGLISH).format(new Date(date));
    }
}
