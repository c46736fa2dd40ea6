/*
 * Shows the home screen's list of locally stored round records, with a header that summarizes
 * statistics and offers start, resume and finish actions for an ongoing round. loadRecords reads
 * every row through a raw ORMLite query into items_org. filterList narrows those rows by year,
 * service and completion into mItems_temp, and getListItems copies a growing page of that list
 * into mItems, which MainListAdapter renders. Scrolling to the end while the list is idle pulls
 * the next page. AsyncTasks fetch round years, header statistics and refreshed user info, and one
 * shared progress dialog is shown and dismissed around these steps. On first display, initIntent
 * may forward to a web page, offer the marketing consent dialog once, or ask the activity for its
 * daily payment dialog.
 */
package com.calvoto.fyardage.view.main.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.request.MarketingPermitRequest;
import com.calvoto.fyardage.api.request.PushPermitRequest;
import com.calvoto.fyardage.api.response.LoginUserInfoWithClubs;
import com.calvoto.fyardage.api.response.RoundYears;
import com.calvoto.fyardage.api.response.Statistics;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.model.OnGoingRound;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.configuration.image.ImageUrlProvider;
import com.calvoto.fyardage.util.CircleTransform;
import com.calvoto.fyardage.util.LanguageType;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.common.MarketingDialog;
import com.calvoto.fyardage.view.course.CourseFragmentActivity;
import com.calvoto.fyardage.view.login.MarkerUpgradeAccountActivity;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.main.WebActivity;
import com.calvoto.fyardage.view.main.subview.CustomMainListView;
import com.calvoto.fyardage.view.main.subview.DownloadProgressDialog;
import com.calvoto.fyardage.view.main.subview.MainFilterPopup;
import com.calvoto.fyardage.view.main.subview.ParallaxImageView;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.main.task.DeleteRecordTask;
import com.calvoto.fyardage.view.main.task.MainMapDownloadTask;
import com.calvoto.fyardage.view.main.task.MoveNormevelTask;
import com.calvoto.fyardage.view.score.ScoreDetailActivity;
import com.calvoto.fyardage.view.setting.SettingFragmentActivity;
import com.calvoto.fyardage.view.setting.fragment.MarkerFragment;
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.calvoto.socialauth.api.response.CommonResponse;
import com.calvoto.socialauth.session.GfsSessionManager;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the single click listener for the filter, start, resume, finish and profile views wired
 * in onViewCreated and onCreateOptionsMenu. The floating buttons get their own anonymous listeners
 * instead.
 */
public class MainFragment_Old extends Fragment implements View.OnClickListener {

    /**
     * Floating menu views. The plus button rotates, the three l-prefixed layouts slide vertically,
     * and the three r-prefixed layouts are shown or hidden by toggleFab.
     */
    private ImageView btnMainFloatingPlus;
    private ImageView btnMainFloatingPicture;
    private ImageView btnMainFloatingWrite;
    private ImageView btnMainFloatingCourse;
    private LinearLayout lMainFloatingPicture;
    private LinearLayout lMainFloatingWrite;
    private LinearLayout lMainFloatingCourse;
    private RelativeLayout rMainFloatingPicture;
    private RelativeLayout rMainFloatingWrite;
    private RelativeLayout rMainFloatingCourse;


    /**
     * Round count and filter label in the list header. filterList and the filter popup callback
     * rewrite the label whenever the filter changes.
     */
    private TextViewEx mTextViewHeaderRoundCount;
    private TextViewEx mTextViewHeaderRoundYear;

    /**
     * Header statistics that StatisticsThread fills. They fall back to zeros when the request
     * returns nothing.
     */
    private TextViewEx tv_header_rounds;
    private TextViewEx tv_header_best;
    private TextViewEx tv_header_avg_score;
    private TextViewEx tv_header_avg_putts;
    private TextViewEx tv_header_gir;

    private ImageView mImageViewHeaderRoundService;

    private LinearLayout btn_header_filter;

    private Drawable mActionBarBackgroundDrawable;
    private Toolbar mToolbar;
    private TextViewEx mTextViewMainHeaderStatus;

    private TextViewEx mTextVieweMainHeaderCCname;

    private ParallaxImageView mHeaderImageView;

    /**
     * The custom list view also takes the bottom button, the scroll enable flag and the action bar
     * alpha updates from this fragment.
     */
    private CustomMainListView mListView;
    private MainListAdapter mAdapter;

    /**
     * Created lazily on the first filter click and then reused. The current years list is handed
     * to it before every show.
     */
    private MainFilterPopup popupFilter;

    /**
     * Resume block in the header. setButtonStatusView shows it only while an ongoing round is
     * stored, and mBtnHeaderStart takes the opposite visibility.
     */
    private View mHeaderResume;
    private View mBtnHeaderStart;
    private View mMyRoundRow;

    /**
     * setButtonStatusView keeps only one of these two bottom buttons visible and hands that button
     * to the list view with setButtonBottom.
     */
    private View mBtnBottomStart;
    private View mBtnBottomResume;

    /**
     * Empty-state view. The adapter's notifyDataSetChanged override shows it whenever mItems is
     * empty.
     */
    private View mNoRoundView;

    private TextViewEx mTextViewNickname;
    private ImageView mImageViewProfile;
    private ImageView mImgViewCompass;
    private AdView mAdView;

    /**
     * mItems holds only the rows currently displayed, which is a prefix of mItems_temp.
     * mItems_temp holds every row that passed the current filter.
     */
    private List<MainRecordListData> mItems = new ArrayList<>();
    private List<MainRecordListData> mItems_temp = new ArrayList<>();

    /**
     * Filter year choices. The first entry added is the "all" label, then four-digit year strings.
     * getYears builds the list, RoundYearsThread adds server years to it, and both sort it in
     * descending order.
     */
    private ArrayList<String> years = new ArrayList<>();

    /**
     * Formats roundDate milliseconds as a four-digit year in the default locale and time zone.
     * Both the year choices and the year filter use it, so the two always agree.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

    /**
     * Every row from the last query, before any filtering. loadRecords replaces it, and getYears
     * and filterList only read it.
     */
    private List<MainRecordListData> items_org = new ArrayList<>();

    /**
     * Captured once when the fragment is constructed. A system locale change therefore takes
     * effect only after the fragment is recreated.
     */
    private Locale locale = Locale.getDefault();

    /**
     * Created on first use by showProgressDialog and shared by every loader in this class.
     * Whichever dismiss call runs first hides it for all of them.
     */
    private Dialog mProgressDialog;

    /**
     * Cleared by getListItems or by filterList on an empty result. onResume reloads records only
     * after that, so the resume right after creation does not call loadRecords itself.
     */
    boolean isFirst = true;

    /**
     * Set by moveWebView and zeroed by updateRecordView. When both are non-zero on resume,
     * onResume starts a full record sync.
     */
    private long m_roundMemberSeq;
    private long m_roundSeq;
    /**
     * Current filter selections. They start as the "all" label, are updated by the filter popup,
     * and are reapplied by every loadRecords call.
     */
    private String m_year;
    private String m_service;
    private String m_status;

    public final static String                  TAG = MainFragment_Old.class.getSimpleName();
    /**
     * Set true in onViewCreated and not cleared anywhere in this class.
     */
    public  static       boolean                isCreate;

    private boolean isFabOpen = false;

    /**
     * Only invoke calls this factory, so every instance is created with no arguments bundle.
     */
    private static MainFragment_Old getInstance() {
        return new MainFragment_Old();
    }

    /**
     * Adds the fragment rather than replacing the container's content, under TAG so it can be
     * found later. commit is asynchronous, so the returned fragment has no view yet when this
     * returns.
     */
    public static MainFragment_Old invoke(AppCompatActivity activity, int containerId) {
        MainFragment_Old fragment = MainFragment_Old.getInstance();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragment, TAG);
        transaction.commit();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The three filters start as the "all" label, which filterList reads as "no filter".
        m_year = getString(R.string.main_filter_all);
        m_service = getString(R.string.main_filter_all);
        m_status = getString(R.string.main_filter_all);
        isCreate = true;

        mBtnBottomStart = view.findViewById(R.id.btn_main_bottom_start);
        mBtnBottomStart.setOnClickListener(this);

        mBtnBottomResume = view.findViewById(R.id.btn_main_bottom_resume);
        mBtnBottomResume.setOnClickListener(this);

        // The header is inflated without a parent, so the list view supplies its layout params
        // once it is added as a header.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.main_listview_header, null);

        btnMainFloatingPlus = view.findViewById(R.id.btnMainFloatingPlus);
        btnMainFloatingPicture = view.findViewById(R.id.btnMainFloatingPicture);
        btnMainFloatingWrite = view.findViewById(R.id.btnMainFloatingWrite);
        btnMainFloatingCourse = view.findViewById(R.id.btnMainFloatingCourse);

        lMainFloatingPicture = view.findViewById(R.id.lMainFloatingPicture);
        lMainFloatingWrite = view.findViewById(R.id.lMainFloatingWrite);
        lMainFloatingCourse = view.findViewById(R.id.lMainFloatingCourse);

        rMainFloatingPicture = view.findViewById(R.id.rMainFloatingPicture);
        rMainFloatingWrite = view.findViewById(R.id.rMainFloatingWrite);
        rMainFloatingCourse = view.findViewById(R.id.rMainFloatingCourse);

        mTextVieweMainHeaderCCname = mHeaderView.findViewById(R.id.tv_main_header_cc_name);

        mTextViewHeaderRoundCount = mHeaderView.findViewById(R.id.tv_header_round_count);
        mTextViewHeaderRoundYear = mHeaderView.findViewById(R.id.tv_header_round_year);
        mImageViewHeaderRoundService = mHeaderView.findViewById(R.id.imgview_header_round_service);

        mTextViewMainHeaderStatus = mHeaderView.findViewById(R.id.tv_main_list_header_status);

        tv_header_rounds   = mHeaderView.findViewById(R.id.tv_header_rounds);
        tv_header_best     = mHeaderView.findViewById(R.id.tv_header_best);
        tv_header_avg_score = mHeaderView.findViewById(R.id.tv_header_avg_score);
        tv_header_avg_putts = mHeaderView.findViewById(R.id.tv_header_avg_putts);
        tv_header_gir      = mHeaderView.findViewById(R.id.tv_header_gir);

        btn_header_filter = mHeaderView.findViewById(R.id.btn_header_filter);
        btn_header_filter.setOnClickListener(this);


        mBtnHeaderStart = mHeaderView.findViewById(R.id.btn_main_header_start);
        mBtnHeaderStart.setOnClickListener(this);

        mHeaderResume = mHeaderView.findViewById(R.id.view_main_header_resume);
        // The resume and finish buttons are looked up only to attach this listener. onClick tells
        // them apart by view id.
        mHeaderView.findViewById(R.id.btn_main_header_resume).setOnClickListener(this);
        mHeaderView.findViewById(R.id.btn_main_header_finish).setOnClickListener(this);

        mMyRoundRow = mHeaderView.findViewById(R.id.view_main_my_round_row);
        mHeaderView.findViewById(R.id.btn_main_header_start).setOnClickListener(this);

        // setButtonStatusView resizes this image's parent between the before and after round
        // heights.
        mHeaderImageView = mHeaderView.findViewById(R.id.imgview_main_list_header);

        mListView = view.findViewById(R.id.listview_main);
        mAdapter = new MainListAdapter();

        // Added before setAdapter, as ListView requires on older Android versions. It occupies
        // position 0, so every click handler subtracts getHeaderViewsCount to get an adapter
        // index.
        mListView.addHeaderView(mHeaderView);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setOnItemLongClickListener(mOnItemLongClickListener);
        mListView.setOnScrollListener(mOnScrollListener);
        // A transparent selector hides the default press highlight on rows.
        mListView.setSelector(R.color.transparent);

        mImgViewCompass = view.findViewById(R.id.imgview_main_compass);
        mNoRoundView = view.findViewById(R.id.view_main_no_round);

        // initIntent may start WebActivity and return early. initFloatingBtn still runs afterwards
        // either way.
        initIntent();

        initFloatingBtn();
    }

    private void initFloatingBtn() {
        // Each of the four floating buttons only calls toggleFab, so any of them opens or closes
        // the menu.
        btnMainFloatingPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFab();
            }
        });

        btnMainFloatingPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFab();
            }
        });

        btnMainFloatingWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFab();
            }
        });


        btnMainFloatingCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFab();
            }
        });

    }

    /**
     * The flag flips first, then every animation runs for 400 ms. Opening rotates the plus button
     * by -45 degrees and slides the three layouts up by 240, 480 and 720 pixels, which spaces them
     * 240 pixels apart. The r-layouts are shown after 400 ms, when the slide ends. Closing returns
     * everything to 0 and hides the r-layouts on the next message-loop turn, while the slide back
     * is still running.
     */
    private void toggleFab() {
        if(isFabOpen) {
            isFabOpen = !isFabOpen;
            ObjectAnimator.ofFloat(btnMainFloatingPlus, View.ROTATION, 0f).setDuration(400).start();
            ObjectAnimator.ofFloat(lMainFloatingPicture, View.TRANSLATION_Y, 0f).setDuration(400).start();
            ObjectAnimator.ofFloat(lMainFloatingWrite, View.TRANSLATION_Y, 0f).setDuration(400).start();
            ObjectAnimator.ofFloat(lMainFloatingCourse, View.TRANSLATION_Y, 0f).setDuration(400).start();

            // A zero delay still posts the Runnable, so the hide runs after this method returns
            // rather than inline.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rMainFloatingPicture.setVisibility(View.GONE);
                    rMainFloatingWrite.setVisibility(View.GONE);
                    rMainFloatingCourse.setVisibility(View.GONE);
                }
            },0);

        } else {
            isFabOpen = !isFabOpen;
            ObjectAnimator.ofFloat(btnMainFloatingPlus, View.ROTATION, -45f).setDuration(400).start();
            ObjectAnimator.ofFloat(lMainFloatingPicture, View.TRANSLATION_Y, -240f).setDuration(400).start();
            ObjectAnimator.ofFloat(lMainFloatingWrite, View.TRANSLATION_Y, -480f).setDuration(400).start();
            ObjectAnimator.ofFloat(lMainFloatingCourse, View.TRANSLATION_Y, -720f).setDuration(400).start();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rMainFloatingPicture.setVisibility(View.VISIBLE);
                    rMainFloatingWrite.setVisibility(View.VISIBLE);
                    rMainFloatingCourse.setVisibility(View.VISIBLE);
                }
            },400);
        }
    }

    /**
     * When the launching intent carries both a non-blank roundSeq and a non-blank roundMemberSeq,
     * the round's web page opens and the dialog logic below is skipped. Otherwise the user sees
     * either the one-time marketing consent dialog or the activity's payment dialog, at most once
     * per calendar day.
     */
    private void initIntent(){
        Intent intent = getActivity().getIntent();
        if(intent != null){
            // Both extras are read as strings. A missing or blank value for either one falls
            // through to the dialog logic.
            String roundSeqRemote = intent.getStringExtra("roundSeq");
            String roundMemberSeqRemote = intent.getStringExtra("roundMemberSeq");

            if(!StringUtils.isBlank(roundSeqRemote)
                    && !StringUtils.isBlank(roundMemberSeqRemote)){
                Logger.e(TAG,"roundSeq : " + roundSeqRemote +" , roundMemberSeq : "+roundMemberSeqRemote);
                Logger.e(TAG,"roundSeq : " + roundSeqRemote +" , roundMemberSeq : "+roundMemberSeqRemote);
                Logger.e(TAG,"roundSeq : " + roundSeqRemote +" , roundMemberSeq : "+roundMemberSeqRemote);
                Logger.e(TAG,"roundSeq : " + roundSeqRemote +" , roundMemberSeq : "+roundMemberSeqRemote);
                Logger.e(TAG,"roundSeq : " + roundSeqRemote +" , roundMemberSeq : "+roundMemberSeqRemote);

                Intent i = new Intent(getActivity(), WebActivity.class);
                i.putExtra("roundSeq",roundSeqRemote);
                i.putExtra("roundMemberSeq",roundMemberSeqRemote);
                startActivity(i);
                return;
            }
        }

        isShowMarketingDialog = checkShowMarketingDialog();
        Logger.i(TAG, "isShowMarketingDialog: " + isShowMarketingDialog);
        LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(getContext());
        // The consent dialog appears only for a logged-in user whose push or marketing permit is
        // "N" in any letter case, and only if the persisted flag says it was never shown. A null
        // permit value does not count as "N".
        if (loginUserInfo != null && ("N".equalsIgnoreCase(loginUserInfo.getPushPermit()) || "N".equalsIgnoreCase(loginUserInfo.getMarketingPermit())) && !isShowMarketingDialog) {
            showMarketingDialog(loginUserInfo.getPushPermit(), loginUserInfo.getMarketingPermit());
        }
        else {
            // In this branch the flag is set even though no consent dialog was shown, so it marks
            // the decision as made for this fragment instance.
            isShowMarketingDialog = true;
            // This compares the stored "lastShowPaymentDialogDate" string with today's
            // "yyyy.MM.dd" string. This fragment only reads that key. The cast requires the host
            // activity to be MainActivity.
            if (!getSharedPreferences(getContext()).getString("lastShowPaymentDialogDate", "").equals(getTodayTime())) {
                ((MainActivity) getActivity()).showPaymentDialog();
            }
        }
    }

    /**
     * Uses the default locale and time zone, so "today" rolls over at local midnight.
     */
    private String getTodayTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date();
        return format.format(date);
    }

    /**
     * Recomputed on every onScroll. It is true when the last list item, header included, is at
     * least partly on screen.
     */
    private boolean lastItemVisibleFlag = false;
    private View 	mHeaderView;

    /**
     * Next page number for getListItems, which shows paging * OFFSET rows. It only ever increases,
     * so after a long scroll a reload or refilter shows that many rows at once.
     */
    private int paging = 1;

    /**
     * Rows added per page. With paging 3, getListItems tries to copy the first 60 filtered rows.
     */
    private final int OFFSET = 20;

    public void deleteRecord(long localRecordSeq){
        // The task receives this fragment and the record id. It runs asynchronously, so this
        // returns before the record is removed.
        new DeleteRecordTask(this).execute(localRecordSeq);
    }

    AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            // Long presses on the header return false, so the press is not consumed and no dialog
            // opens.
            if (position < mListView.getHeaderViewsCount()) return false;

            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.main_delete))
                    .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row is looked up when the user confirms, not at long-press time.
                            // If mItems changed while the dialog was open, the same index may name
                            // a different record.
                            final long localRecordSeq = mAdapter.getItem(position - mListView.getHeaderViewsCount()).localRecordSeq;
                            deleteRecord(localRecordSeq);
                        }
                    }).setNegativeButton(getString(R.string.popup_cancel),null).show();

            return true;
        }
    };

    /**
     * Remembering both ids makes the next onResume, after WebActivity closes, start a record sync.
     * The ids travel as strings, matching the string extras that initIntent forwards to the same
     * activity.
     */
    public void moveWebView(long roundSeq , long roundMemberSeq) {

        m_roundSeq = roundSeq;
        m_roundMemberSeq = roundMemberSeq;

        Intent i = new Intent(getActivity(), WebActivity.class);
        i.putExtra("roundSeq",String.valueOf(roundSeq));
        i.putExtra("roundMemberSeq",String.valueOf(roundMemberSeq));

        startActivity(i);
    }

    public void moveScore(long localRecordSeq) {
        // Passed as a long extra under "localRecordSeq".
        Intent intent = new Intent(getActivity(), ScoreDetailActivity.class);
        intent.putExtra("localRecordSeq",localRecordSeq);
        startActivity(intent);
    }

    public void setHeaderCount(int count){
        // Zero or a negative count shows an empty label rather than "0".
        if(count > 0) mTextViewHeaderRoundCount.setText(String.valueOf(count));
        else mTextViewHeaderRoundCount.setText("");
    }

    /**
     * The stored ongoing round, or null when none is stored. It is reloaded by setButtonStatusView
     * and updateRecordView, and read by the click handlers and by getView to pick the resume
     * target and the play icon.
     */
    public OnGoingRound onGoingRound = null;

    long time = 0L;

    /**
     * The cast goes through Class<?> because getObjectValue is typed by the class it is given. If
     * reading fails, the exception is only logged and onGoingRound keeps its previous value
     * instead of becoming null.
     */
    public void loadOnGoingRound(){
        try{
            final Class<?> clazz = OnGoingRound.class;
            onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(getContext(), (Class<OnGoingRound>) clazz);
        } catch (Exception e) {
            Logger.e(TAG,"exception");
        }
    }

    /**
     * Switches the header and bottom buttons between the two round states after reloading
     * onGoingRound. With no ongoing round it shows the start layout with heights of 245dp and
     * 104dp. With one it shows the course name, the resume controls and heights of 291dp and
     * 150dp. At a density of 2.0, 245dp becomes 490 pixels, and the int cast truncates any
     * fraction.
     */
    public void setButtonStatusView(){

        loadOnGoingRound();

        if(onGoingRound == null){
            mTextVieweMainHeaderCCname.setText(getString(R.string.main_start));
            mTextViewMainHeaderStatus.setVisibility(View.GONE);
            mHeaderResume.setVisibility(View.GONE);
            mBtnHeaderStart.setVisibility(View.VISIBLE);

            // Any running animation on the bottom button being hidden is stopped before it is set
            // to GONE, on both paths.
            mBtnBottomResume.clearAnimation();
            mBtnBottomResume.setVisibility(View.GONE);
            mListView.setButtonBottom(mBtnBottomStart);
            mHeaderImageView.setImageResource(R.drawable.img_main_before);

            ((RelativeLayout)mHeaderImageView.getParent()).getLayoutParams().height
                    = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 245, getResources().getDisplayMetrics());

            ((LinearLayout)mTextViewMainHeaderStatus.getParent()).getLayoutParams().height
                    = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 104, getResources().getDisplayMetrics());
        }
        else{
            // The local course name is used only when it is non-blank and the device locale equals
            // Locale.KOREA with Korean text in the name, or Locale.JAPAN with Japanese text. Every
            // other case shows the English name. Locale.equals also compares the country, so a
            // plain "ko" locale without KR shows the English name.
            if(StringUtils.isBlank(onGoingRound.telradexNameLocal)){
                mTextVieweMainHeaderCCname.setText(onGoingRound.telradexNameEng);
            }
            else{

                boolean locale_check = false;

                if(locale.equals(Locale.KOREA)){
                    if(LanguageType.getInstance().hasKor(onGoingRound.telradexNameLocal)){
                        mTextVieweMainHeaderCCname.setText(onGoingRound.telradexNameLocal);
                        locale_check = true;
                    }
                }

                if(locale.equals(Locale.JAPAN)){
                    if(LanguageType.getInstance().hasJap(onGoingRound.telradexNameLocal)){
                        mTextVieweMainHeaderCCname.setText(onGoingRound.telradexNameLocal);
                        locale_check = true;
                    }
                }

                if(!locale_check){
                    mTextVieweMainHeaderCCname.setText(onGoingRound.telradexNameEng);
                }

            }
            mTextViewMainHeaderStatus.setText(getString(R.string.main_resume));
            mTextViewMainHeaderStatus.setVisibility(View.VISIBLE);
            mHeaderResume.setVisibility(View.VISIBLE);
            mBtnHeaderStart.setVisibility(View.GONE);

            mBtnBottomStart.clearAnimation();
            mBtnBottomStart.setVisibility(View.GONE);
            mListView.setButtonBottom(mBtnBottomResume);
            mHeaderImageView.setImageResource(R.drawable.img_main_after);

            ((RelativeLayout)mHeaderImageView.getParent()).getLayoutParams().height
                    = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 291, getResources().getDisplayMetrics());

            ((LinearLayout)mTextViewMainHeaderStatus.getParent()).getLayoutParams().height
                    = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());

            // Only this branch refreshes the rows here, so the ongoing round's play icon appears.
            // Callers such as finishRound notify the adapter after the no-round path themselves.
            mAdapter.notifyDataSetChanged();
        }
        mListView.computeDownScrolling(true);
    }

    /**
     * Zeroing the ids after the reload stops the next onResume from starting another sync for the
     * same web visit.
     */
    public void updateRecordView() {
        loadOnGoingRound();
        showProgressDialog();
        loadRecords();
        m_roundSeq = 0;
        m_roundMemberSeq = 0;
    }

    public void loadRecords(){
        // Returns before any database work once the fragment is detached, because the query needs
        // a context for the helper and the query string.
        if (getContext() == null)
            return;

        final RecordOrmHelper mHelper = RecordOrmHelper.getHelper(getContext());

        try {

            // The i-th type converts the i-th column of the resource query, and MainRecordListData
            // reads resultValues[i] with a matching cast. Changing the query's column order or
            // count requires changing this array and that constructor together. A NULL in any
            // numeric or boolean column makes the unboxing cast throw.
            final DataType[] dataTypes = new DataType[] {
                    DataType.LONG,
                    DataType.INTEGER,
                    DataType.LONG,
                    DataType.LONG,
                    DataType.STRING,
                    DataType.STRING,
                    DataType.LONG,
                    DataType.LONG,
                    DataType.LONG,
                    DataType.INTEGER,
                    DataType.INTEGER,
                    DataType.INTEGER,
                    DataType.INTEGER,
                    DataType.INTEGER,
                    DataType.INTEGER,
                    DataType.LONG,
                    DataType.BOOLEAN,
                    DataType.STRING,
                    DataType.STRING,
                    DataType.BOOLEAN,
                    DataType.INTEGER,
                    DataType.INTEGER,
                    DataType.INTEGER,
                    DataType.INTEGER,
                    DataType.INTEGER,
                    DataType.INTEGER
            };

            final GenericRawResults<MainRecordListData> rawResults = mHelper.getDaoRecord().queryRaw(getString(R.string.query_main_record_list),
                    dataTypes, new RawRowObjectMapper<MainRecordListData>() {
                        public MainRecordListData mapRow(String[] columnNames, DataType[] resultTypes, Object[] resultValues) throws SQLException {
                            return new MainRecordListData(columnNames, resultTypes, resultValues);
                        }
                    });

            // getResults reads every row into a new list. The list is filtered from the start with
            // the current filters, and the year choices are rebuilt because isUpdate is true.
            items_org.clear();
            items_org = rawResults.getResults();
            mItems.clear();
            filterList(m_year, m_service, m_status, true);

            // Starts after the local years are built, so server years are merged into the same
            // list.
            new RoundYearsThread().execute();

        } catch (SQLException e) {
            // On a query error the progress dialog is dismissed here, and the old items_org is
            // kept.
            e.printStackTrace();
            dismissProgressDialog();
        } finally {
            // The helper is closed on both success and failure. The adapter is then notified
            // regardless of the outcome.
            mHelper.close();
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.clear();

        View toolbar = LayoutInflater.from(getContext()).inflate(R.layout.custom_main_toolbar, null);

        mTextViewNickname = toolbar.findViewById(R.id.tv_main_nickname);
        mImageViewProfile = toolbar.findViewById(R.id.main_profile);

        toolbar.findViewById(R.id.main_profile).setOnClickListener(this);
        // The host must be an AppCompatActivity with a support action bar. The custom view
        // replaces the default title.
        ActionBar actionBar =((AppCompatActivity)getActivity()).getSupportActionBar();

        // 기본 타이틀 글을 표시하지 않는다.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(toolbar);
        actionBar.setDisplayShowCustomEnabled(true);

        inflater.inflate(R.menu.menu_main, menu);

        // The marker icon shows its checked state whenever a MarkerNo value is stored.
        String markerNo = PrefConfigurationStore.MarkerNo.getObjectValue(getContext(), String.class);

        if(null!=markerNo)
            menu.findItem(R.id.menu_marker).setIcon(R.drawable.d_btn_smartmarker_checked);
        else
            menu.findItem(R.id.menu_marker).setIcon(R.drawable.d_btn_smartmarker);



        setUserInfo(menu);
    }

    /**
     * Does nothing unless a user is logged in. Account state 2 takes the branch that hides the
     * marker item and shows the upgrade prompt; any other state shows the nickname on one line at
     * 16dp and loads the profile image. When called with a null menu, as LoginUserInfo does, the
     * marker item's visibility is left unchanged.
     */
    public void setUserInfo(Menu menu) {
        if(AuthManager.isLogin(getContext())){
            LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(getContext());

            if(loginUserInfo.getAccountState() != 2) {
                //닉네임 & 프로필
                if (null != mTextViewNickname) {
                    mTextViewNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    mTextViewNickname.setMaxLines(1);
                    mTextViewNickname.setText(loginUserInfo.getNickName());
                }

                loadProfile(loginUserInfo.getProfile());
            }
            else{
                // 게스트 일때 메뉴 선택 불가
                if(null != menu)
                    menu.findItem(R.id.menu_marker).setVisible(false);

                //닉네임 & 프로필
                if (null != mTextViewNickname) {
                    mTextViewNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    mTextViewNickname.setMaxLines(2);
                    mTextViewNickname.setText(getString(R.string.main_header_upgrade));
                }

                if (null != mImageViewProfile) {
                    mImageViewProfile.setImageResource(R.drawable.ico_main_upgrade);
                }
            }
        }
    }

    /**
     * Returns the user shared preferences for read/write operations.
     *
     * @param context
     *            current application context
     * @return shared preferences
     */
    private static SharedPreferences getSharedPreferences(final Context context) {
        // Reads and writes the private "User" preferences file, which holds the marketing flag and
        // the payment dialog date.
        return context.getSharedPreferences("User",
                Context.MODE_PRIVATE);
    }

    /**
     * true once the consent question is settled for this instance. checkShowMarketingDialog seeds
     * it from the persisted flag.
     */
    private boolean isShowMarketingDialog = false;

    private boolean checkShowMarketingDialog() {
        SharedPreferences pref = getSharedPreferences(getContext());
        return pref.getBoolean("isShowMarketingDialog", false);
    }

    private void saveShowMarketingDialog() {
        SharedPreferences prefs = getSharedPreferences(getContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("isShowMarketingDialog", true);
        // commit writes synchronously, so the flag is on disk before the dialog is even created.
        edit.commit();
    }

    public void loadProfile(String val){
        // Does nothing for a null profile value or before the toolbar exists. Picasso loads the
        // image asynchronously, shows the default icon as placeholder and on error, and crops the
        // result to a circle.
        if(null != val && null != mImageViewProfile){
            Picasso.get().load(ImageUrlProvider.getProfileImage(val,false))
                    .placeholder(R.drawable.ico_main_profile_default)
                    .error(R.drawable.ico_main_profile_default)
                    .transform(new CircleTransform())
                    .into(mImageViewProfile);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(m_roundSeq != 0 && m_roundMemberSeq != 0){
            try {
                // The cast requires MainActivity as host. Any failure to start the sync is only
                // printed.
                new MainActivity.RecordSyncAllThreadMain((MainActivity) getActivity()).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(null!= mListView)
            mListView.setisEnalbedScroll(true);

        getActivity().supportInvalidateOptionsMenu();

        if(!isFirst) {
            showProgressDialog();
            loadRecords();
        }

        setButtonStatusView();

        if(AuthManager.isLogin(getContext())){
            new LoginUserInfo().execute();
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Scrolling is disabled while paused and turned back on in onResume.
        if(null!= mListView)
            mListView.setisEnalbedScroll(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean  onOptionsItemSelected(MenuItem item) {

        // Both screens are started from the activity, so their results arrive in the activity's
        // onActivityResult with request code 2 for the marker screen and 1 for settings. true is
        // returned for every item, including unknown ones.
        switch (item.getItemId()) {
            case R.id.menu_marker:
                Intent intent = new Intent(getActivity(), SettingFragmentActivity.class);
                intent.putExtra("fragment", MarkerFragment.class);
                getActivity().startActivityForResult(intent, 2);
                break;
            case R.id.menu_setting:
                Intent intent_setting = new Intent(getActivity(), SettingFragmentActivity.class);
                getActivity().startActivityForResult(intent_setting,1);
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_header_filter: {

                if (popupFilter == null) {
                    popupFilter = new MainFilterPopup(getContext(), new MainFilterPopup.OnSelectedListener() {
                        @Override
                        public void selected(String year, String service, String status) {
                            m_year = year;
                            m_service = service;
                            m_status = status;
                            mTextViewHeaderRoundYear.setText(year);
                            filterList(year, service, status, false);

                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

                if(popupFilter != null){
                    // The list is handed over on each show, so years that RoundYearsThread added
                    // after the popup was created are also offered.
                    popupFilter.setYears(years);
                }

                popupFilter.show();

                break;
            }
            case R.id.main_profile: {
                LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(getContext());
                // Missing login info, or account state 2, opens the upgrade screen instead of the
                // profile settings.
                if (loginUserInfo != null && loginUserInfo.getAccountState() != 2) {
                    Intent intent_setting = new Intent(getActivity(), SettingFragmentActivity.class);
                    intent_setting.putExtra("fragment", ProfileFragment.class);
                    getActivity().startActivityForResult(intent_setting, 1);
                } else {
                    startActivity(new Intent(getContext(), MarkerUpgradeAccountActivity.class));
                }
                break;
            }
            case R.id.btn_main_header_finish:
                finishRound();
                break;
            case R.id.btn_main_header_start:
            case R.id.btn_main_bottom_start:{
                Intent intent = new Intent(getActivity(), CourseFragmentActivity.class);
                intent.putExtra("isScoreInput", false);
                startActivity(intent);
                break;
            }
            case R.id.btn_main_header_resume:
            case R.id.btn_main_bottom_resume:{
                // Resume does nothing when no ongoing round is stored. Otherwise it uses the
                // stored round's ids, not a list row's ids.
                if(onGoingRound != null){
                    moveNormevel(onGoingRound.telradexSeq, onGoingRound.localRecordSeq);
                }
                break;
            }
        }
    }


    /**
     * Builds the year choices from roundDate; records with a zero date add nothing. The first
     * call fills years; later calls replace it only when the number of distinct years differs. A
     * different set of the same size keeps the old entries.
     */
    private ArrayList<String> getYears() {

        // The "all" label is sorted along with the years by the descending sort. It stays first
        // only if it compares greater than the digit strings.
        String header = getString(R.string.main_filter_all);

        if(years.isEmpty()){
            years.add(header);

            for (MainRecordListData data : items_org) {
                String year = null;
                if (data.roundDate != 0)
                    year = sdf.format(data.roundDate);

                if (year != null && !years.contains(year))
                    years.add(year);
            }
        }
        else{
            ArrayList<String> years_check = new ArrayList<>();

            years_check.add(header);

            for (MainRecordListData data : items_org) {
                String year = null;
                if (data.roundDate != 0)
                    year = sdf.format(data.roundDate);

                if (year != null && !years_check.contains(year))
                    years_check.add(year);
            }

            if(years.size() != years_check.size()){
                years.clear();
                years.addAll(years_check);
            }
        }

        // Descending string order: "2019", "2021", "2020" becomes "2021", "2020", "2019".
        // Four-digit years sort the same way as numbers.
        Collections.sort(years, Collections.reverseOrder());

        Logger.i(TAG, "getYears : " + years);
        return years;

    }

    /**
     * Applies the three filters to items_org in turn: year, then service, then completion. The
     * result goes into mItems_temp, the first page is shown, and statistics matching the year and
     * service are requested. With isUpdate the year choices are rebuilt first.
     */
    private void filterList(String year, String service, String status, boolean isUpdate) {

        // An empty database clears isFirst and the count, closes the dialog and stops. No
        // statistics request starts, and mItems stays as the caller left it.
        if (items_org.isEmpty()) {
            isFirst = false;
            setHeaderCount(0);
            dismissProgressDialog();
            return;
        }

        if (isUpdate)
            getYears();

        // Each value is compared case-insensitively with the "all" label. Anything else counts as
        // an active filter.
        boolean checkYear = !getString(R.string.main_filter_all).equalsIgnoreCase(year);             // 연도전체
        boolean checkService = !getString(R.string.main_filter_all).equalsIgnoreCase(service);       // 서비스전체
        boolean checkStatus = !getString(R.string.main_filter_all).equalsIgnoreCase(status);         // 상태전체


        // With no active filter, every row is shown and statistics are requested with an empty
        // year and app id "-1".
        if (checkYear == false && checkService == false && checkStatus == false) {
            mImageViewHeaderRoundService.setBackgroundResource(R.drawable.ic_main_header);
            mTextViewHeaderRoundYear.setText(getString(R.string.main_filter_all_years));

            mItems.clear();
            mItems_temp.clear();
            mItems_temp.addAll(items_org);

            nextList = true;
            setHeaderCount(mItems_temp.size());
            getListItems();

            try {
                new StatisticsThread("", "-1").execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        // Stays -1 when no service filter is set, and is sent to statistics as "-1".
        int appId = -1;
        ArrayList<MainRecordListData> temp_items = new ArrayList<>();

        if (checkYear) {
            for (MainRecordListData data : items_org) {

                // The year filter matches the four-digit year of roundDate, the same date getYears
                // builds its choices from.
                String resultDate = sdf.format(new Date(data.roundDate));
                if (year.equalsIgnoreCase(resultDate))
                    temp_items.add(data);
            }
            if (checkStatus) {
                // The year resource must hold a single %s for the year. The appended " [%s]" takes
                // the completed-status label.
                mTextViewHeaderRoundYear.setText(String.format(getString(R.string.main_filter_sel_year) + " [%s]", year, getString(R.string.main_filter_status_completed)));
            } else {
                mTextViewHeaderRoundYear.setText(String.format(getString(R.string.main_filter_sel_year), year));
            }
        } else {
            if (checkStatus) {
                mTextViewHeaderRoundYear.setText(String.format("%s [%s]", getString(R.string.main_filter_all_years), getString(R.string.main_filter_status_completed)));
            } else {
                mTextViewHeaderRoundYear.setText(getString(R.string.main_filter_all_years));
            }
            temp_items.addAll(items_org);
        }

        ArrayList<MainRecordListData> temp_items2 = new ArrayList<>();

        // Matches the label with case-sensitive equals. service0 selects app id 0 and service1
        // selects 1, and every other label selects 3.
        if (checkService) {
            if (service.equals(getString(R.string.main_list_service0))) {
                mImageViewHeaderRoundService.setBackgroundResource(R.drawable.ic_score_card);
                appId = 0;
            } else if (service.equals(getString(R.string.main_list_service1))) {
                mImageViewHeaderRoundService.setBackgroundResource(R.drawable.ic_golf_gps);
                appId = 1;
            } else {
                mImageViewHeaderRoundService.setBackgroundResource(R.drawable.ic_smart_caddie);
                appId = 3;
            }
            for (MainRecordListData data : temp_items) {
                if (appId == data.serviceNo){
                    temp_items2.add(data);
                }
            }
        } else {
            mImageViewHeaderRoundService.setBackgroundResource(R.drawable.ic_main_header);
            temp_items2.addAll(temp_items);
        }

        ArrayList<MainRecordListData> temp_items3 = new ArrayList<>();

        if (checkStatus) {
            for (MainRecordListData temp : temp_items2) {
                // Completed means courseCount is 2 and every hole has input. With holeCount 18 and
                // inputCount 18 the row passes; with inputCount 17 it does not. getView uses the
                // same test to pick the score color.
                if (temp.courseCount == 2 && temp.inputCount == temp.holeCount) {    // Completed
                    temp_items3.add(temp);
                }
            }
        } else {
            temp_items3.addAll(temp_items2);
        }

        // mItems is emptied so the next page is rebuilt from the first filtered row.
        mItems.clear();
        mItems_temp.clear();
        mItems_temp.addAll(temp_items3);

        nextList = true;
        setHeaderCount(mItems_temp.size());
        getListItems();

        try {
            new StatisticsThread(year, String.valueOf(appId)).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishRound() {
        // Confirming only clears the locally stored ongoing round. setButtonStatusView then
        // reloads it as null and shows the start layout, and the adapter refresh removes the play
        // icon from that row.
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.main_round_finish)).setPositiveButton(getString(R.string.main_round_finish_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefConfigurationStore.OnGoingRound.set(getContext(), null);
                setButtonStatusView();
                mAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton(getString(R.string.popup_cancel), null).create().show();
    }

    /**
     * Returns the first row with a matching telradexSeq. It returns null when there is no match or
     * the query throws, and the helper is closed either way.
     */
    public TelraDex getTelraDex(int telraDexSeq){

        GcInfoOrmHelper mGcInfoHelper = GcInfoOrmHelper.getHelper(getContext());
        List<TelraDex> mTelraDex = null;
        try {
            mTelraDex = mGcInfoHelper.getDaoTelraDex().queryBuilder().where().eq("telradexSeq", telraDexSeq).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            mGcInfoHelper.close();
        }

        if(mTelraDex != null && mTelraDex.size() > 0){
            return mTelraDex.get(0);
        }
        else{
            return null;
        }
    }

    public void moveNormevel(final int telradexSeq, final long localRecordSeq) {
        // Only hands the ids to MoveNormevelTask, which runs asynchronously.
        new MoveNormevelTask(this,telradexSeq, localRecordSeq).execute();
    }

    /**
     * mLockListView is true while a page loads and for 500 ms afterwards, which blocks
     * scroll-triggered loads. nextList is true while more filtered rows may remain, and filterList
     * sets it before each first page.
     */
    private boolean mLockListView 	= false;
    private boolean nextList        = false;

    /**
     * Copies the first paging * OFFSET rows of mItems_temp into mItems. Running past the end
     * clears nextList, and paging advances only when the whole range fit. With 25 filtered rows
     * and paging 1, the first call copies 20 rows and moves to page 2. The second call stops at
     * index 25 with 25 rows, clears nextList and leaves paging at 2. Later calls only dismiss the
     * dialog.
     */
    synchronized private void getListItems() {
        if (!nextList) {
            dismissProgressDialog();
            return;
        }

        showProgressDialog();

        mLockListView = true;

        mItems.clear();

        int length = paging * OFFSET;
        for (int i = 0 ; i < length; i++){
            try{
                mItems.add(mItems_temp.get(i));
            }
            catch (IndexOutOfBoundsException e){
                nextList = false;
                break;
            }
        }
        if(nextList)
            paging +=1;

        mAdapter.notifyDataSetChanged();

        isFirst = false;
        Logger.e(TAG, "그냥 : " + paging);
        // The lock and the dialog are released 500 ms later, which stops another idle-scroll event
        // from loading again at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                mLockListView = false;
            }
        }, 500);
    }


    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps on the header are ignored, and positions after it are shifted down by the
            // header count to index mItems.
            if (position < mListView.getHeaderViewsCount()) return;

            long localRecordSeq_click = mAdapter.getItem(position - mListView.getHeaderViewsCount()).localRecordSeq;
            long roundSeq_click = mAdapter.getItem(position - mListView.getHeaderViewsCount()).roundSeq;
            int telraDexSeq = mAdapter.getItem(position - mListView.getHeaderViewsCount()).telradexSeq;
            long roundMemberSeq_click = mAdapter.getItem(position - mListView.getHeaderViewsCount()).roundMemberSeq;

            int serviceNo = mAdapter.getItem(position-mListView.getHeaderViewsCount()).serviceNo;

            // Only the row matching both the club and the local record of the ongoing round
            // returns to the normevel screen. Every other row opens the round's web page.
            if(onGoingRound != null && onGoingRound.telradexSeq == telraDexSeq
                            && onGoingRound.localRecordSeq == localRecordSeq_click){
                moveNormevel(onGoingRound.telradexSeq, onGoingRound.localRecordSeq);
            } else {
                moveWebView(roundSeq_click, roundMemberSeq_click);
            }
        }
    };

    /**
     * Returns "" for 0, which stands for no date. Otherwise it uses English month abbreviations, a
     * 12-hour clock with AM or PM, and the default time zone.
     */
    public static String getDateString(long msecs) {
        if (msecs == 0)
            return "";

        Date date = new Date(msecs);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MMM.dd / hh:mm a", Locale.ENGLISH);

        return sdf.format(date);
    }

    /**
     * Renders mItems, the current page. getItemId returns 0 for every row, so positions, not ids,
     * identify rows.
     */
    class MainListAdapter extends BaseAdapter {

        /**
         * Values compared against MainRecordListData.serviceNo in getView.
         */
        public final int SCORE_CARD     = 0;
        public final int GOLF_GPS       = 1;
        public final int MICRO_WEB      = 2;
        public final int SMART_CADDIE   = 3;

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            if(getCount() < 1)
                mNoRoundView.setVisibility(View.VISIBLE);
            else
                mNoRoundView.setVisibility(View.GONE);
        }

        @Override
        public MainRecordListData getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(MainFragment_Old.this.getContext()).inflate(R.layout.main_listview_row, null);


            ImageView imgview_main_row_service = (ImageView) convertView.findViewById(R.id.imgview_main_row_service);
            TextViewEx tv_main_list_row_service = (TextViewEx) convertView.findViewById(R.id.tv_main_list_row_service);
            TextViewEx tv_main_list_row_hole = (TextViewEx) convertView.findViewById(R.id.tv_main_list_row_hole);

            TextViewEx tv_main_list_row_title = (TextViewEx) convertView.findViewById(R.id.tv_main_list_row_title);
            TextViewEx tv_main_list_row_decription = (TextViewEx) convertView.findViewById(R.id.tv_main_list_row_decription);

            TextViewEx tv_main_list_row_score = (TextViewEx) convertView.findViewById(R.id.tv_main_score);
            TextViewEx tv_main_list_row_score2 = (TextViewEx) convertView.findViewById(R.id.tv_main_score2);
            View view_main_row_parent = convertView.findViewById(R.id.view_main_row_parent);


            convertView.findViewById(R.id.btn_main_row);
            View imgview_main_row_play = convertView.findViewById(R.id.imgview_main_row_play);

            final MainRecordListData item = getItem(position);

            // The listener is replaced on every bind, so a recycled row always acts on the item it
            // currently shows.
            view_main_row_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This row-level click checks only localRecordSeq, unlike the list's
                    // item-click listener, which also compares telradexSeq.
                    if(onGoingRound != null && item.localRecordSeq == onGoingRound.localRecordSeq){
                        moveNormevel(item.telradexSeq, item.localRecordSeq);
                    }
                    else{
                        moveWebView(item.roundSeq, item.roundMemberSeq);
                    }
                }
            });

            // serviceNo 0 and 2 use the score-card icon, 1 uses the GPS icon, and any other value
            // uses the smart-caddie icon. The label below gives 0, 1 and 2 their own strings and
            // uses service3 for all other values.
            if (item.serviceNo == SCORE_CARD) {
                imgview_main_row_service.setImageResource(R.drawable.ic_score_card);
            } else if (item.serviceNo == GOLF_GPS) {
                imgview_main_row_service.setImageResource(R.drawable.ic_golf_gps);

            } else if(item.serviceNo == 2){
                imgview_main_row_service.setImageResource(R.drawable.ic_score_card);
            } else {
                imgview_main_row_service.setImageResource(R.drawable.ic_smart_caddie);
            }

            if (item.serviceNo == SCORE_CARD) {
                tv_main_list_row_service.setText(R.string.main_list_service0);
            } else if (item.serviceNo == GOLF_GPS) {
                tv_main_list_row_service.setText(R.string.main_list_service1);
            } else if (item.serviceNo == 2) {
                tv_main_list_row_service.setText(R.string.main_list_service2);
            } else {
                tv_main_list_row_service.setText(R.string.main_list_service3);
            }

            // Picks the course name with the same locale rules as the header in
            // setButtonStatusView.
            if(StringUtils.isBlank(item.telradexNameLocal)){
                tv_main_list_row_title.setText(item.telradexNameEng);
            }
            else{
                boolean locale_check = false;

                if(locale.equals(Locale.KOREA)){
                    if(LanguageType.getInstance().hasKor(item.telradexNameLocal)){
                        tv_main_list_row_title.setText(item.telradexNameLocal);
                        locale_check = true;
                    }
                }

                if(locale.equals(Locale.JAPAN)){
                    if(LanguageType.getInstance().hasJap(item.telradexNameLocal)){
                        tv_main_list_row_title.setText(item.telradexNameLocal);
                        locale_check = true;
                    }
                }
                if(!locale_check){
                    tv_main_list_row_title.setText(item.telradexNameEng);
                }
            }

            if(!StringUtils.isBlank(item.logFileUrl) && !StringUtils.isBlank(item.resultFileUrl)){
                tv_main_list_row_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            else{
                tv_main_list_row_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            tv_main_list_row_hole.setText(String.valueOf(item.holeCount));
            tv_main_list_row_decription.setText(getDateString(item.roundDate));

            tv_main_list_row_score.setText(String.valueOf(item.totlaStroke));
            // The score relative to par. 85 strokes on par 72 shows "(+13)", 70 shows "(-2)"
            // because %d prints the minus sign itself, and 72 shows "(0)".
            int score = item.totlaStroke - item.totalPar;
            if(score < 0)
                tv_main_list_row_score2.setText(String.format("(%d)", score));
            else if(score > 0)
                tv_main_list_row_score2.setText(String.format("(+%d)", score));
            else
                tv_main_list_row_score2.setText(String.format("(%d)", score));

            // The ongoing round's row shows the play icon instead of scores. Completed rows use
            // the normal score colors, and all others use the incomplete colors.
            if (onGoingRound != null && item.localRecordSeq == onGoingRound.localRecordSeq) {
                imgview_main_row_play.setVisibility(View.VISIBLE);
                tv_main_list_row_score.setVisibility(View.GONE);
                tv_main_list_row_score2.setVisibility(View.GONE);
            } else if (item.courseCount == 2 && item.inputCount == item.holeCount) {
                tv_main_list_row_score.setTextColor(getResources().getColorStateList(R.color.st_main_btn_text));
                tv_main_list_row_score2.setTextColor(getResources().getColorStateList(R.color.st_main_btn_text));
                tv_main_list_row_score.setVisibility(View.VISIBLE);
                tv_main_list_row_score2.setVisibility(View.VISIBLE);
                imgview_main_row_play.setVisibility(View.GONE);
            } else {
                tv_main_list_row_score.setTextColor(getResources().getColorStateList(R.color.st_main_btn_text_uncomplete));
                tv_main_list_row_score2.setTextColor(getResources().getColorStateList(R.color.st_main_btn_text_uncomplete));
                tv_main_list_row_score.setVisibility(View.VISIBLE);
                tv_main_list_row_score2.setVisibility(View.VISIBLE);
                imgview_main_row_play.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The next page loads only when scrolling has stopped, the last item is visible and no
            // page load is in progress.
            if (scrollState == SCROLL_STATE_IDLE
                    && lastItemVisibleFlag
                    && mLockListView == false) {
                getListItems();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // totalItemCount includes the header. With first 10, visible 12 and total 22, 10 + 12
            // >= 22 sets the flag. An empty adapter keeps it false.
            lastItemVisibleFlag = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);

            if (mHeaderView != null) {
                mListView.setActionBarAlpha(firstVisibleItem, visibleItemCount, totalItemCount);
                if (true) mListView.computeDownScrolling(true);
            }
        }
    };

    /**
     * One row of the main record query, kept by this fragment for filtering, paging and display.
     */
    class MainRecordListData {

        public long localRecordSeq;
        public int telradexSeq;
        public long roundSeq;
        public long roundMemberSeq;
        public String telradexNameEng;
        public String telradexNameLocal;
        public long modifyDate;
        public long registDate;
        public long roundDate;
        public int totlaStroke;
        public int totalPar;
        public int inputCount;
        public int courseCount;
        public int holeCount;
        public int serviceNo;
        public long externalLogSeq;
        public boolean isPreview;
        public String logFileUrl;
        public String resultFileUrl;
        public boolean photoScore;
        public int requestSeq;
        public int status;
        public int isCustom;
        public int memoCount;
        public int photoCount;
        public int nasmoCount;

        /**
         * Ignores columnNames and resultTypes and reads values by position. Index 0 is
         * localRecordSeq and index 25 is nasmoCount, in the same order as the DataType array in
         * loadRecords.
         */
        public MainRecordListData(String[] columnNames, DataType[] resultTypes, Object[] resultValues) {
            localRecordSeq = (long)resultValues[0];
            telradexSeq = (int)resultValues[1];
            roundSeq = (long)resultValues[2];
            roundMemberSeq = (long)resultValues[3];
            telradexNameEng = (String)resultValues[4];
            telradexNameLocal = (String)resultValues[5];
            modifyDate = (long)resultValues[6];
            registDate = (long)resultValues[7];
            roundDate = (long)resultValues[8];
            totlaStroke = (int)resultValues[9];
            totalPar = (int)resultValues[10];
            inputCount = (int)resultValues[11];
            courseCount = (int)resultValues[12];
            holeCount = (int)resultValues[13];
            serviceNo = (int)resultValues[14];
            externalLogSeq = (long)resultValues[15];
            isPreview = (boolean)resultValues[16];
            logFileUrl = (String)resultValues[17];
            resultFileUrl = (String)resultValues[18];
            photoScore = (boolean)resultValues[19];
            requestSeq = (int)resultValues[20];
            status = (int)resultValues[21];
            isCustom = (int)resultValues[22];
            memoCount = (int)resultValues[23];
            photoCount = (int)resultValues[24];
            nasmoCount = (int)resultValues[25];
        }
    }

    /**
     * Fetches the server's list of round years with a blocking call on the background thread. It
     * returns null on an unsuccessful response or any exception.
     */
    private class RoundYearsThread extends AsyncTask<Void, Void, RoundYears> {

        public RoundYearsThread() {}

        @Override
        protected RoundYears doInBackground(Void... params) {

            RoundYears roundYears = null;
            Response<RoundYears> response = null;
            try {
                response = RequestClient.getClient(getContext()).getRoundYears().execute();
                if(!response.isSuccessful()) {
                    Logger.e(TAG, "getRoundYears fail : " + response.toString());
                    return roundYears;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return roundYears;
            }

            try {

                roundYears = response.body();
                Logger.i(TAG, "getRoundYears response : " + roundYears);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return roundYears;
        }

        @Override
        protected void onPostExecute(RoundYears roundYears) {
            dismissProgressDialog();
            if(null == roundYears)
                return;
            ArrayList<String> mYears = roundYears.getRoundYears();
            if(null == mYears)
                return;
            for(String item : mYears) {
                if(!years.contains(item))
                {
                    years.add(item);
                    Logger.i(TAG, "year add : " + item);
                }
            }
            Collections.sort(years, Collections.reverseOrder());
            Logger.i(TAG, "years : " + years);
        }
    }

    private class StatisticsThread extends AsyncTask<Void, Void, Statistics> {

        /**
         * appId selects the client through RequestClient.getClient(context, appId). isRound18 is
         * always true for these requests.
         */
        String appId = "";
        String searchYear = "";
        boolean isRound18 = true;

        /**
         * The "all" label becomes an empty search year. Any other value, including the "" that
         * filterList passes for no filters, is sent as given.
         */
        public StatisticsThread(String searchYear, String appId){
            if (getString(R.string.main_filter_all).equalsIgnoreCase(searchYear))
                this.searchYear = "";
            else
                this.searchYear = searchYear;
            this.appId = appId;
        }

        @Override
        protected Statistics doInBackground(Void... params) {

            Statistics statistics = null;
            Response<Statistics> response = null;
            try {
                Logger.e(TAG, "getStatistics appId : " + appId + ", searchYear: " + searchYear + ", isRound18 : " + isRound18);
                response = RequestClient.getClient(getContext(), appId).getStatistics(searchYear, isRound18).execute();
                if(!response.isSuccessful()){
                    Logger.e(TAG, "getStatistics fail : " + response.toString());
                    return statistics;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return statistics;
            }

            try {

                statistics = response.body();
                Logger.i(TAG, "getStatistics response : " + statistics);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return statistics;
        }

        @Override
        protected void onPostExecute(final Statistics statistics) {
            // onPostExecute already runs on the UI thread, so runOnUiThread executes the Runnable
            // immediately. Nothing happens once the fragment is detached.
            dismissProgressDialog();
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != statistics) {
                        tv_header_rounds.setText(String.valueOf(statistics.getCompleteRoundCount()));
                        tv_header_best.setText(String.valueOf(statistics.getBestScore()));
                        // Formatted with one decimal in the default locale. An average of 87.46
                        // shows "87.5", or "87,5" in locales that use a decimal comma.
                        tv_header_avg_score.setText(String.format("%.1f", statistics.getAvgScore()));
                        tv_header_avg_putts.setText(String.format("%.1f", statistics.getAvgPuttingCount()));
                        tv_header_gir.setText(String.format("%.1f", statistics.getAvgGIR()) + "%");
                    } else {
                        // A failed or empty response resets every statistic to 0 rather than
                        // keeping the old values.
                        tv_header_rounds.setText(String.valueOf(0));
                        tv_header_best.setText(String.valueOf(0));
                        tv_header_avg_score.setText(String.valueOf(0));
                        tv_header_avg_putts.setText(String.valueOf(0));
                        tv_header_gir.setText(String.valueOf(0) + "%");
                    }

                    mListView.deferNotifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The host must be MainActivity because the task uses its recordHelper. The task and the
     * dialog are linked to each other before the dialog is shown and the task started. Any
     * exception during setup is only logged.
     */
    public void downloadMap(final MapDownloadManager mapDownMgr, final long ID, final long roundSeq) {
        // Create the download progress dialog before starting the download
        DownloadProgressDialog progressDialog;
        try {
            progressDialog = new DownloadProgressDialog(getContext());

            final RecordOrmHelper mRecordHelper = ((MainActivity)getActivity()).recordHelper;
            MainMapDownloadTask task = new MainMapDownloadTask(MainFragment_Old.this, mRecordHelper, mapDownMgr, false, ID, roundSeq);
            task.setProgressDialog(progressDialog);
            progressDialog.setMapDownloadTask(task);
            progressDialog.show();
            task.execute();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Creates the dialog on first use as non-cancelable and shows it only if it is not already
     * showing, so repeated calls never stack dialogs. Failures, for example with no context, are
     * only logged.
     */
    public void showProgressDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = Utils.getLoadingProgressDialog( getContext());
                mProgressDialog.setCancelable(false);
            }
            if ( !mProgressDialog.isShowing())
            {
                mProgressDialog.show();
            }
        } catch (Exception e){
            Logger.e(TAG, e);
        }
    }

    /**
     * Does nothing when no dialog exists or it is hidden. Exceptions during dismiss are logged.
     */
    public void dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }catch (Exception e){
            Logger.e(TAG, e);
        }
    }

    /**
     * Sends the marketing consent for the logged-in user asynchronously. It is reached only from
     * the marketing dialog, which initIntent opens only when login info exists. On a successful
     * response with result true, it refreshes user info and shows a toast with the consent message
     * and the current time. A failure only closes the progress dialog.
     */
    private void marketingPermit(final boolean marketingPermitYn) {

        LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(getContext());

        MarketingPermitRequest marketingPermitRequest = new MarketingPermitRequest();
        marketingPermitRequest.marketingPermitYN 	= marketingPermitYn ? "Y" : "N";
        marketingPermitRequest.usrId 				= loginUserInfo.getUsrId();

        showProgressDialog();

        String token = AuthManager.getGfsSessionId(getContext());
        final Call<CommonResponse> response = RequestClient.getClient(getContext())
                .marketingPermit(token, marketingPermitRequest);
        response.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissProgressDialog();

                if(response.isSuccessful()) {
                    Log.w("Dana", "response.body() : " + new Gson().toJson(response.body()));
                    if(response.body().result) {
                        new LoginUserInfo().execute();
                        String toastMessage = "";
                        if (marketingPermitYn) {
                            // msg02 follows consent and msg01 follows refusal. A blank line
                            // separates the message from a "yyyy.MM.dd hh:mm" timestamp.
                            toastMessage = getContext().getString(R.string.marketing_dialog_toast_msg02) + "\n" + "\n" + convertDisplayDate(System.currentTimeMillis());
                        } else {
                            toastMessage = getContext().getString(R.string.marketing_dialog_toast_msg01) + "\n" + "\n" + convertDisplayDate(System.currentTimeMillis());
                        }
                        Toast.makeText(getContext(), toastMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends push consent as 1 or 0 with push type 1. On a successful result, user info is
     * refreshed, with no toast.
     */
    private void pushPermit(boolean permit) {
        PushPermitRequest request = new PushPermitRequest();
        request.permitYn = permit ? 1 : 0;
        request.pushType = 1;

        showProgressDialog();
        String token = AuthManager.getGfsSessionId(getContext());
        final Call<CommonResponse> response = RequestClient.getClient(getContext())
                .pushPermit(token, request);
        response.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissProgressDialog();
                if(response.isSuccessful()) {
                    Log.w("Dana", "response.body() : " + new Gson().toJson(response.body()));
                    if(response.body().result) {
                        new LoginUserInfo().execute();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    private void showMarketingDialog(String pushPermit, String marketPermit) {

        Logger.i(TAG, "showMarketingDialog: " + pushPermit + ", " + marketPermit);

        try {
            // The flag is set and persisted before the dialog is built, so a failure while
            // building or showing it still prevents it from being offered again.
            isShowMarketingDialog = true;
            saveShowMarketingDialog();

            // The checkboxes start from a case-sensitive "Y" comparison. Each toggle sends its own
            // request at once through pushPermit or marketingPermit, and closing the dialog does
            // nothing.
            MarketingDialog marketingDialog = new MarketingDialog(getContext(), "Y".equals(pushPermit), "Y".equals(marketPermit),
                    new MarketingDialog.OnSetCompleteListener() {

                        @Override
                        public void onPush(boolean permit) {
                            pushPermit(permit);
                        }

                        @Override
                        public void onMarketing(boolean permit) {
                            marketingPermit(permit);
                        }

                        @Override
                        public void onClose() {

                        }

                    });
            marketingDialog.show();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Refreshes the stored login info from the server and returns true only when a body arrived
     * and was saved. onPostExecute then redraws the toolbar with setUserInfo(null), leaving the
     * menu unchanged, and dismisses the shared dialog.
     */
    private class LoginUserInfo extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                // The blocking call is fine here because doInBackground runs on a background
                // thread. The session id comes from GfsSessionManager.
                final Call<LoginUserInfoWithClubs> call = RequestClient.getClient(getContext()).getUserInfo(GfsSessionManager.getGfsSessionId(getContext()));
                final Response<LoginUserInfoWithClubs> response = call.execute();
                if(response.isSuccessful()) {
                    final LoginUserInfoWithClubs userInfo = response.body();
                    if(null != userInfo)  {
                        AuthManager.updateLoginUserInfo(getContext(), userInfo);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            try {
                if((Boolean)result)
                    setUserInfo(null);
                dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String convertDisplayDate(long time) {
        // Uses a 12-hour clock without an AM or PM marker, English formatting and the default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd hh:mm", Locale.ENGLISH);
        return formatter.format(new Date(time));
    }

}
