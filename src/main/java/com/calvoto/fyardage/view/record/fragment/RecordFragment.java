/*
 * Shows the rounds stored in the local record database as a paged list, with filters for year,
 * service and completion and a header of server statistics. On resume, after a 1500 ms delay,
 * loadRecords reads all rows through a raw query into items_org, removes older duplicates from
 * both the database and that list, and then calls filterList. filterList narrows items_org into
 * mItems_temp, sets the round count and starts StatisticsThread. getListItems then copies a
 * growing prefix of mItems_temp into mItems, which is what the adapter shows. The ongoing round
 * kept in preferences decides what the Round button, the header and any matching row do.
 */
package com.calvoto.fyardage.view.record.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.Statistics;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.model.OnGoingRound;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.ScorecardOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.util.LanguageType;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.course.CourseFragmentActivity;
import com.calvoto.fyardage.view.login.MarkerUpgradeAccountActivity;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.main.subview.DownloadProgressDialog;
import com.calvoto.fyardage.view.main.subview.MainFilterPopup;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.photoscore.PhotoScoringFragmentActivity;
import com.calvoto.fyardage.view.record.RecordConstants;
import com.calvoto.fyardage.view.record.RecordDetailFragmentActivity;
import com.calvoto.fyardage.view.record.RecordFragmentActivity;
import com.calvoto.fyardage.view.record.task.DeleteRecordTask;
import com.calvoto.fyardage.view.record.task.MoveNormevelTask;
import com.calvoto.fyardage.view.record.task.RecordMapDownloadTask;
import com.calvoto.fyardage.view.record.view.RoundRecordFilterDialog;
import com.calvoto.fyardage.view.setting.SettingFragmentActivity;
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment;
import com.calvoto.fyardage.view.statistics.StatisticsFragmentActivity;
import com.calvoto.fyardage.view.normevel.RoundFinishActivity;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the header filter, resume, start and profile clicks through onClick; the bottom bar
 * buttons get their own anonymous listeners in onViewCreated.
 */
public class RecordFragment extends Fragment implements View.OnClickListener {

    /**
     * Serves both as the fragment tag in invoke and as the log tag.
     */
    public static final String TAG = "RecordFragment";
    private LinearLayout btnHome;
    private LinearLayout btnRoundRecord;
    private ImageButton imgBtnRoundRocord;
    private LinearLayout btnRound;
    private LinearLayout btnStats;
    private LinearLayout btnMore;
    private RoundRecordFilterDialog filterDialog;
    private CommonDialog dialog;
    private CommonDialog finishDialog;
    private ScorecardOrmHelper helper;
    private TextViewEx tv_header_rounds, tv_header_best, tv_header_avg_score, tv_header_avg_putts, tv_header_gir;

    private static RecordFragment getInstance() {
        RecordFragment fragment = new RecordFragment();
        return fragment;
    }

    /**
     * Replaces whatever fragment is in containerViewId with a fresh instance tagged TAG. commit()
     * only schedules the transaction, so the view does not exist yet when invoke returns, and
     * committing after the activity has saved its state throws IllegalStateException.
     */
    public static void invoke(AppCompatActivity activity, int containerViewId) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(containerViewId, getInstance(), TAG);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The flag is read from preferences before any list is built. Once getListItems has shown
        // the failed photo score warning and saved the flag, the warning does not appear again
        // until that preference is cleared.
        showWarningDialog = getShowWarningDialog(getContext());

        // The filter choices start from static fields on RecordConstants, which showFilterDialog
        // writes back. A new instance of this fragment in the same process therefore reopens with
        // the last filter.
        m_year = RecordConstants.FILTER_YEAR;
        m_service = RecordConstants.FILTER_SERVICE;
        m_status = RecordConstants.FILTER_STATUS;

        btnHome = (LinearLayout) v.findViewById(R.id.btnHome);
        btnRoundRecord = (LinearLayout) v.findViewById(R.id.btnRoundRecord);
        btnRound = (LinearLayout) v.findViewById(R.id.btnRound);
        btnStats = (LinearLayout) v.findViewById(R.id.btnStats);
        btnMore = (LinearLayout) v.findViewById(R.id.btnMore);

        imgBtnRoundRocord = (ImageButton) v.findViewById(R.id.imgBtnRoundRecord);
        // The round record tab is the current screen, so only its icon and label get the pressed
        // look here.
        imgBtnRoundRocord.setBackgroundResource(R.drawable.btn_roundlist_pre);
        TextViewEx tvBtnRoundRecord = (TextViewEx) v.findViewById(R.id.tvBtnRoundRecord);
        tvBtnRoundRecord.setTextColor(Color.parseColor("#f68d0d"));

        // Reads the ongoing round before the list is filled in onResume, so the first rows drawn
        // can already mark it.
        loadOnGoingRound();
        mTextVieweMainHeaderCCname = (TextViewEx) v.findViewById(R.id.tv_main_header_cc_name);
        mTextViewHeaderRoundCount = (TextViewEx) v.findViewById(R.id.tv_header_round_count);
        mTextViewHeaderRoundYear = (TextViewEx) v.findViewById(R.id.tv_header_round_year);
        mTextViewMainHeaderStatus = (TextViewEx) v.findViewById(R.id.tv_main_list_header_status);
        tv_header_rounds = (TextViewEx) v.findViewById(R.id.tv_header_rounds);
        tv_header_best = (TextViewEx) v.findViewById(R.id.tv_header_best);
        tv_header_avg_score = (TextViewEx) v.findViewById(R.id.tv_header_avg_score);
        tv_header_avg_putts = (TextViewEx) v.findViewById(R.id.tv_header_avg_putts);
        tv_header_gir = (TextViewEx) v.findViewById(R.id.tv_header_gir);
        btn_header_filter = (LinearLayout) v.findViewById(R.id.btn_header_filter);
        btn_header_filter.setOnClickListener(this);

        mListView = (ListView) v.findViewById(R.id.listview_main);
        // The adapter reads mItems directly, so every change to mItems must be followed by
        // mAdapter.notifyDataSetChanged. That override also touches mNoRoundView, which must be
        // bound (just below) before the first refresh in onResume.
        mAdapter = new RecordListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setOnItemLongClickListener(mOnItemLongClickListener);
        // Scrolling to the end drives paging through getListItems.
        mListView.setOnScrollListener(mOnScrollListener);
        // A transparent selector means touching a row shows no highlight.
        mListView.setSelector(R.color.transparent);

        mNoRoundView = v.findViewById(R.id.view_main_no_round);

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        btnRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preferences are read again on each tap, so a round that was started or finished
                // on another screen since the last read is taken into account.
                loadOnGoingRound();
                if (onGoingRound != null) {
                    showRoundOnGoingDialog();
                } else {
                    Intent i = new Intent(getContext(), CourseFragmentActivity.class);
                    i.putExtra("isScoreInput", false);
                    startActivity(i);
                }
            }
        });

        btnStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), StatisticsFragmentActivity.class);
                startActivity(i);
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), SettingFragmentActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress dialog stays up for the fixed 1500 ms delay. new Handler() binds to the
        // looper of the thread calling onResume, so the Runnable runs on the main thread.
        showProgressDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // loadRecords can show and dismiss the same dialog again through getListItems and
                // StatisticsThread. The dismiss here only closes whichever showing is current at
                // that moment.
                loadRecords();
                mAdapter.notifyDataSetChanged();
                dismissProgressDialog();
            }
        }, 1500);
    }

    @Override
    public void onClick(View v) {
        // Of the ids below, only btn_header_filter is given this listener in onViewCreated.
        switch (v.getId()) {
            case R.id.btn_header_filter:
                // filter btn clicked
                showFilterDialog();
                break;

            case R.id.btn_main_header_resume:
            case R.id.btn_main_bottom_resume:
                // Resumes with the round last read into onGoingRound. Unlike the Round button,
                // this path does not reload it from preferences first.
                if (onGoingRound != null) {
                    moveNormevel(onGoingRound.telradexSeq, onGoingRound.localRecordSeq);
                }
                break;

            case R.id.btn_main_header_start:
            case R.id.btn_main_bottom_start:
                Intent intent = new Intent(getActivity(), CourseFragmentActivity.class);
                intent.putExtra("isScoreInput", false);
                startActivity(intent);
                break;

            case R.id.main_profile: {
                LogInUserInfo info = AuthManager.getLoginUserInfo(getContext());
                // A logged-in user whose account state is not 2 opens the profile page in
                // settings; anyone else goes to the upgrade screen. startActivityForResult is
                // called on the activity, so request code 1 comes back to the activity's
                // onActivityResult, not to this fragment.
                if (info != null && info.getAccountState() != 2) {
                    intent = new Intent(getActivity(), SettingFragmentActivity.class);
                    intent.putExtra("fragment", ProfileFragment.class);
                    getActivity().startActivityForResult(intent, 1);
                } else
                    startActivity(new Intent(getContext(), MarkerUpgradeAccountActivity.class));
            }
            break;

            default:
                break;
        }
    }

    /**
     * This is the first step of a two-step confirmation; its confirm button opens
     * showRoundFinishDialog and then closes itself. The dialog is kept in a field so the anonymous
     * listener can dismiss it.
     */
    private void showRoundOnGoingDialog() {
        dialog = new CommonDialog(getContext(), "", getString(R.string.main_round_finish_dialog_msg), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRoundFinishDialog();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showRoundFinishDialog() {
        finishDialog = new CommonDialog(getContext(), "", getString(R.string.main_round_finish), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is cleared before the finish screen starts. onGoingRound still
                // holds the round in memory, so its localRecordSeq can still be passed on below.
                PrefConfigurationStore.OnGoingRound.set(getContext(), null);
                Intent i = new Intent(getContext(), RoundFinishActivity.class);
                i.putExtra("localRecordSeq", onGoingRound.localRecordSeq);
                i.putExtra("goCourse", true);
                startActivity(i);
                finishDialog.dismiss();
            }
        });
        finishDialog.show();
    }

    private void showFilterDialog() {
        // The dialog is given items_org, the full deduplicated list rather than the filtered one,
        // together with the current year, service and status selections.
        filterDialog = new RoundRecordFilterDialog(getContext(), items_org, m_year, m_service, m_status, new RoundRecordFilterDialog.OnSelectedListener() {
            @Override
            public void selected(String year, String service, String state) {
                m_year = year;
                m_service = service;
                m_status = state;
                // The selection is kept in the static fields as well as in this instance, so later
                // instances reuse it.
                RecordConstants.FILTER_YEAR = year;
                RecordConstants.FILTER_SERVICE = service;
                RecordConstants.FILTER_STATUS = state;

                // Passing true makes filterList refresh the year list before it filters.
                filterList(m_year, m_service, m_status, true);
                mAdapter.notifyDataSetChanged();
            }
        });
        filterDialog.show();
    }

    private MainFilterPopup popupFilter;
    private TextViewEx mTextViewMainHeaderStatus;
    private View mBtnHeaderStart;
    private View mBtnBottomResume;
    private View mHeaderResume;
    private View mBtnBottomStart;

    private TextViewEx mTextVieweMainHeaderCCname;
    private TextViewEx mTextViewHeaderRoundCount;
    private TextViewEx mTextViewHeaderRoundYear;
    private ListView mListView;
    private RecordListAdapter mAdapter;
    private View mNoRoundView;

    /**
     * filter dialog
     */
    private ArrayList<String> years = new ArrayList<>();
    /**
     * The pattern uses the default locale and time zone. getYears and the year filter both format
     * with it, so their year strings always compare equal for the same registDate.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
    /**
     * items_org holds every row from the last load minus removed duplicates. mItems_temp holds the
     * rows left after filtering, and mItems holds the prefix of mItems_temp that the adapter
     * shows.
     */
    private List<MainRecordListData> items_org = new ArrayList<>();
    private List<MainRecordListData> mItems = new ArrayList<>();
    private List<MainRecordListData> mItems_temp = new ArrayList<>();
    private String m_year;  // 선택된 년
    private String m_service;  // 선택된 서비스 코드
    private String m_status;  // 선택된 상태 코드

    private LinearLayout btn_header_filter;

    /**
     * 라운드 이어가기
     */
    boolean isFirst = true;
    /**
     * This is refreshed only by loadOnGoingRound. The adapter and the click handlers read whatever
     * value was loaded last.
     */
    public OnGoingRound onGoingRound = null;

    /**
     * The dialog is created lazily once and reused by every show and dismiss call.
     */
    private Dialog mProgressDialog;
    private CommonDialog warningDialog;
    /**
     * Mirrors the isShowWarningDialog preference; both become true together in getListItems.
     */
    private boolean showWarningDialog = false;

    /**
     * Any count of zero or less shows "0": for example, -1 shows "0" and 12 shows "12".
     */
    public void setHeaderCount(int count) {
        if (count > 0) {
            mTextViewHeaderRoundCount.setText(String.valueOf(count));
        } else {
            mTextViewHeaderRoundCount.setText("0");
        }
    }

    /**
     * If reading the preference throws, the exception is only logged and onGoingRound keeps its
     * previous value rather than becoming null.
     */
    public void loadOnGoingRound() {
        try {
            onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(getContext(), OnGoingRound.class);
        } catch (Exception e) {
            Logger.e(TAG, "exception");
        }
    }

    public void setButtonStatusView() {

        loadOnGoingRound();

        // With an ongoing round, the header shows its course name and the resume status and hides
        // the start buttons.
        if (onGoingRound != null) {
            // A local name that is null, empty or only whitespace falls back to the English name.
            // Otherwise the local name is used only when the captured locale equals Locale.KOREA
            // (ko_KR) or Locale.JAPAN (ja_JP) and the name contains that language's characters.
            if (StringUtils.isBlank(onGoingRound.telradexNameLocal)) {
                mTextVieweMainHeaderCCname.setText(onGoingRound.telradexNameEng);
            } else {
                // 언어가 한국어 일경우에 한글이 있는지 체크 / 일본어의 경우에 일본어 체크
                if (locale.equals(Locale.KOREA) && LanguageType.getInstance().hasKor(onGoingRound.telradexNameLocal)) {
                    mTextVieweMainHeaderCCname.setText(onGoingRound.telradexNameLocal);
                } else if (locale.equals(Locale.JAPAN) && LanguageType.getInstance().hasJap(onGoingRound.telradexNameLocal)) {
                    mTextVieweMainHeaderCCname.setText(onGoingRound.telradexNameLocal);
                } else {
                    mTextVieweMainHeaderCCname.setText(onGoingRound.telradexNameEng);
                }
            }
            mTextViewMainHeaderStatus.setText(getString(R.string.main_resume));
            mTextViewMainHeaderStatus.setVisibility(View.VISIBLE);
            mHeaderResume.setVisibility(View.VISIBLE);

            mBtnHeaderStart.setVisibility(View.GONE);
            mBtnBottomStart.clearAnimation();
            mBtnBottomStart.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        } else {
            // In this branch each view is touched only when its field is set.
            if (mTextVieweMainHeaderCCname != null)
                mTextVieweMainHeaderCCname.setText(getString(R.string.main_start));
            if (mTextViewMainHeaderStatus != null)
                mTextViewMainHeaderStatus.setVisibility(View.GONE);
            if (mHeaderResume != null)
                mHeaderResume.setVisibility(View.GONE);

            if (mBtnHeaderStart != null)
                mBtnHeaderStart.setVisibility(View.VISIBLE);
            if (mBtnBottomResume != null) {
                mBtnBottomResume.clearAnimation();
                mBtnBottomResume.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Runs DeleteRecordTask on the record with this localRecordSeq. The task receives this
     * fragment as well as the context.
     */
    public void deleteRecord(long recordSeq) {

        DeleteRecordTask deleteRecordTask = new DeleteRecordTask(getContext(), this);
        deleteRecordTask.execute(recordSeq);

    }

    public void movePhotoScoreActivity(long cardSeq) {
        Intent photoScoreIntent = new Intent(getContext(), PhotoScoringFragmentActivity.class);
        photoScoreIntent.putExtra("cardSeq", cardSeq);
        startActivity(photoScoreIntent);
    }

    public void moveRecordDetailFragmentActivity(long roundSeq, long roundMemberSeq, long localRecordSeq) {
        Intent intent = new Intent(getActivity(), RecordDetailFragmentActivity.class);
        intent.putExtra("roundSeq", roundSeq);
        intent.putExtra("roundMemberSeq", roundMemberSeq);
        intent.putExtra("localRecordSeq", localRecordSeq);
        startActivity(intent);
    }

    /**
     * 라운드 리스트 데이터
     */
    public class MainRecordListData {
        /**
         * The field order follows the column order of query_main_record_list, because the
         * constructor reads the values by position.
         */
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
         * Each value is cast by position to the type declared for that column in the DataType
         * array in loadRecords. Reordering either side breaks the mapping with a
         * ClassCastException. A null in any Long, Integer or Boolean column throws
         * NullPointerException on unboxing. columnNames and columnTypes are not read.
         */
        public MainRecordListData(String[] columnNames, DataType[] columnTypes, Object[] values) {
            this.localRecordSeq = (Long) values[0];
            this.telradexSeq = (Integer) values[1];
            this.roundSeq = (Long) values[2];
            this.roundMemberSeq = (Long) values[3];
            this.telradexNameEng = (String) values[4];
            this.telradexNameLocal = (String) values[5];
            this.modifyDate = (Long) values[6];
            this.registDate = (Long) values[7];
            this.roundDate = (Long) values[8];
            this.totlaStroke = (Integer) values[9];
            this.totalPar = (Integer) values[10];

            this.inputCount = (Integer) values[11];
            this.courseCount = (Integer) values[12];
            this.holeCount = (Integer) values[13];

            this.serviceNo = (Integer) values[14];
            this.externalLogSeq = (Long) values[15];
            this.isPreview = (Boolean) values[16];
            this.logFileUrl = (String) values[17];
            this.resultFileUrl = (String) values[18];

            this.photoScore = (Boolean) values[19];
            this.requestSeq = (Integer) values[20];
            this.status = (Integer) values[21];
            this.isCustom = (Integer) values[22];

            this.memoCount = (Integer) values[23];
            this.photoCount = (Integer) values[24];
            this.nasmoCount = (Integer) values[25];
        }

    }

    /**
     * 라운드 리스트 adapter
     */

    class RecordListAdapter extends BaseAdapter {

        /**
         * These are the serviceNo values getView tells apart. Any other value is drawn like
         * SCORE_CARD.
         */
        public final int SCORE_CARD = 0;
        public final int GOLF_GPS = 1;
        public final int MICRO_WEB = 2;
        public final int SMART_CADDIE = 3;

        @Override
        public int getCount() {
            // Counts only the rows paged into mItems, not all filtered rows in mItems_temp.
            return mItems.size();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            // Every refresh also switches the empty view, showing it when no rows are paged in.
            if (getCount() < 1) {
                mNoRoundView.setVisibility(View.VISIBLE);
            } else {
                mNoRoundView.setVisibility(View.GONE);
            }
        }

        @Override
        public MainRecordListData getItem(int position) {
            // Returns null for a position at or past the end of mItems; the click handlers check
            // for that before using the row.
            if (mItems.size() - 1 < position)
                return null;
            else
                return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                // A recycled row is reused when one is given. Inflating with a null parent means
                // the root layout parameters from the XML are not applied.
                v = LayoutInflater.from(getContext()).inflate(R.layout.main_listview_row, null);
            }

            ImageView serviceImage = (ImageView) v.findViewById(R.id.imgview_main_row_service);
            TextViewEx serviceText = (TextViewEx) v.findViewById(R.id.tv_main_list_row_service);
            TextViewEx txtHole = (TextViewEx) v.findViewById(R.id.tv_main_list_row_hole);
            TextViewEx txtGCName = (TextViewEx) v.findViewById(R.id.tv_main_list_row_title);
            TextViewEx txtDescription = (TextViewEx) v.findViewById(R.id.tv_main_list_row_decription);
            TextViewEx score = (TextViewEx) v.findViewById(R.id.tv_main_score);
            TextViewEx score2 = (TextViewEx) v.findViewById(R.id.tv_main_score2);
            View rowLayout = v.findViewById(R.id.view_main_row_parent);
            View btnRow = v.findViewById(R.id.btn_main_row);
            View imageResume = v.findViewById(R.id.imgview_main_row_play);
            ImageView roundPathLogo = (ImageView) v.findViewById(R.id.imgview_main_row_roundpath);
            ImageView diaryLogo = (ImageView) v.findViewById(R.id.imgview_main_row_diary);

            MainRecordListData item = getItem(position);
            // serviceNo picks the icon and label. For 0, and for any value outside 0 to 3,
            // photoScore chooses between the photo score and GPS score look. Value 2 always shows
            // the GPS score look, and 1 and 3 have their own.
            if (item.serviceNo == SCORE_CARD) {
                if (item.photoScore) {
                    serviceImage.setImageResource(R.drawable.icn_guide_photoscore);
                    serviceText.setText(R.string.main_list_service_photoscore);
                } else {
                    serviceImage.setImageResource(R.drawable.icn_guide_gpsscore);
                    serviceText.setText(R.string.main_list_service0);
                }
            } else if (item.serviceNo == GOLF_GPS) {
                serviceImage.setImageResource(R.drawable.ic_golf_gps);
                serviceText.setText(R.string.main_list_service1);
            } else if (item.serviceNo == MICRO_WEB) {
                serviceImage.setImageResource(R.drawable.icn_guide_gpsscore);
                serviceText.setText(R.string.main_list_service0);
            } else if (item.serviceNo == SMART_CADDIE) {
                serviceImage.setImageResource(R.drawable.ic_smart_caddie);
                serviceText.setText(R.string.main_list_service3);
            } else {    // 구분 값이 없는 경우 기존 scorecard 로 사용
                if (item.photoScore) {
                    serviceImage.setImageResource(R.drawable.icn_guide_photoscore);
                    serviceText.setText(R.string.main_list_service_photoscore);
                } else {
                    serviceImage.setImageResource(R.drawable.icn_guide_gpsscore);
                    serviceText.setText(R.string.main_list_service0);
                }
            }

            // The course name is chosen by the same rule as in setButtonStatusView.
            if (StringUtils.isBlank(item.telradexNameLocal)) {
                txtGCName.setText(item.telradexNameEng);
            } else {
                // 언어가 한국어 일경우에 한글이 있는지 체크 / 일본어의 경우에 일본어 체크
                if (locale.equals(Locale.KOREA) && LanguageType.getInstance().hasKor(item.telradexNameLocal)) {
                    txtGCName.setText(item.telradexNameLocal);
                } else if (locale.equals(Locale.JAPAN) && LanguageType.getInstance().hasJap(item.telradexNameLocal)) {
                    txtGCName.setText(item.telradexNameLocal);
                } else {
                    txtGCName.setText(item.telradexNameEng);
                }
            }

            // The path icon shows whenever resultFileUrl is non-empty. Unlike isBlank, isEmpty
            // counts whitespace as content.
            if (!StringUtils.isEmpty(item.resultFileUrl))
                roundPathLogo.setVisibility(View.VISIBLE);
            else
                roundPathLogo.setVisibility(View.GONE);

            // Only memos and photos turn on the diary icon; nasmoCount has no effect on it.
            diaryLogo.setVisibility((item.memoCount > 0 || item.photoCount > 0) ? View.VISIBLE : View.GONE);

            // getTotalScore opens the record database for every row drawn, so scrolling repeats
            // these reads.
            HashMap<String, Integer> totalScore = getTotalScore(item.localRecordSeq);

            // 총 홀 개수
            txtHole.setText(String.valueOf(item.holeCount));
            // getDateString returns "" for a zero date, and the block below then replaces it with
            // the zero placeholder for the captured locale.
            txtDescription.setText(getDateString(item.roundDate));

            // 날짜가 없을 경우에 기본 날짜를 0000.00.00 으로 표시
            if (item.roundDate == 0) {
                if (locale.equals(Locale.KOREA)) {
                    txtDescription.setText("0000년00월00일 / 00:00");
                } else {
                    txtDescription.setText("0000.00.00 / 00:00");
                }
            }

            // For example, holes with strokes 5, 4 and 0 and per-hole scores 1, 0 and 2 give score
            // 9. The third hole is skipped for score2, which shows "(+1)"; a sum of 0 shows "(0)"
            // and -2 shows "(-2)".
            score.setText(String.valueOf(totalScore.get("score1")));
            int parScore = totalScore.get("score2");
            if (parScore > 0) {
                score2.setText(String.format("(+%d)", parScore));
            } else {
                score2.setText(String.format("(%d)", parScore));
            }

            // The checks run in order and the first match wins. A row of the ongoing round,
            // matched by localRecordSeq alone, shows the play icon in place of the scores.
            if (onGoingRound != null && item.localRecordSeq == onGoingRound.localRecordSeq) {
                imageResume.setVisibility(View.VISIBLE);
                score.setVisibility(View.GONE);
                score2.setVisibility(View.GONE);
                imageResume.setBackgroundResource(R.drawable.st_btn_play);
            } else if (item.photoScore && item.roundMemberSeq == 0) {
                imageResume.setVisibility(View.VISIBLE);
                score.setVisibility(View.GONE);
                score2.setVisibility(View.GONE);
                if (item.status == 5) {
                    imageResume.setBackgroundResource(R.drawable.icn_photoscore_fail);
                } else {
                    imageResume.setBackgroundResource(R.drawable.icn_photoscore_loading);
                }
            } else if (item.courseCount == 2 && item.inputCount == item.holeCount) {
                score.setTextColor(getResources().getColorStateList(R.color.st_main_btn_text));
                score2.setTextColor(getResources().getColorStateList(R.color.st_main_btn_text));
                score.setVisibility(View.VISIBLE);
                score2.setVisibility(View.VISIBLE);
                imageResume.setVisibility(View.GONE);
            } else {
                score.setTextColor(getResources().getColorStateList(R.color.st_main_btn_text_uncomplete));
                score2.setTextColor(getResources().getColorStateList(R.color.st_main_btn_text_uncomplete));
                score.setVisibility(View.VISIBLE);
                imageResume.setVisibility(View.GONE);
                score2.setVisibility(View.VISIBLE);
            }

            return v;
        }

    }

    /**
     * The dialog cannot be cancelled by the user and is shown only when not already showing, so
     * repeated calls open a single dialog. Any exception is only printed.
     */
    public void showProgressDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = Utils.getLoadingProgressDialog(getContext());
                mProgressDialog.setCancelable(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {

            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean lastItemVisibleFlag = false; // 리스트의 모든 데이터를 표출했는지 체크
    private int paging = 1; // 페이징 변수
    /**
     * getListItems shows the first OFFSET * paging filtered rows, so each page adds up to 400
     * rows.
     */
    private final int OFFSET = 400; // 추가 로딩될 갯수
    private boolean mLockListView = false; // 데이터 불러올때 중복안되게 하기위한 변수
    /**
     * Locale.getDefault() is captured once when the class loads. A later change of the system
     * language is not seen until the class is loaded again.
     */
    private static Locale locale = Locale.getDefault();
    /**
     * filterList sets this to true for each new filtered list; it turns false once a pass of
     * getListItems runs past the end of mItems_temp.
     */
    private boolean nextList = false;

    /**
     * 리스트 스크롤에 따른 페이징 이벤트 구현
     **/
    private final AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            // The next page loads only when scrolling comes to rest with the last row visible and
            // no pass is still locked.
            if (scrollState == SCROLL_STATE_IDLE) {
                if (lastItemVisibleFlag && !mLockListView) {
                    getListItems();
                }
            }
        }

        // For example, with 400 rows, a first visible index of 390 and 10 visible rows, 390 + 10
        // >= 400 sets the flag. An empty list never sets it.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // 리스트뷰의 마지막 Item 번호가 아이템의 전체 수보다 크면 마지막 데이터 도달
            lastItemVisibleFlag = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
        }
    };

    /**
     * 길게 누르면 기록 삭제
     */
    AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            // Deletion runs only after the user confirms; cancelling simply closes the dialog.
            new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                    .setMessage(getString(R.string.main_delete))
                    .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The row is looked up again when the user confirms. If the list has
                            // changed while the dialog was open and the position is now past the
                            // end, the error path runs.
                            MainRecordListData item = mAdapter.getItem(position);
                            if (item != null) {
                                deleteRecord(item.localRecordSeq);
                            } else {
                                new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                                        .setMessage(getString(R.string.error_popup_msg))
                                        .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface errorDialog, int errorWhich) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // After the error dialog is confirmed, the host
                                                        // activity is closed 250 ms later.
                                                        getActivity().finish();
                                                    }
                                                }, 250);
                                            }
                                        }).show();
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.popup_cancel), null)
                    .show();
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    };

    /**
     * 리스트 항목 선택 시 진행 중 라운드 / 포토스코어 / 상세 기록으로 이동
     */
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A null here means the position is past the end of mItems.
            MainRecordListData item = mAdapter.getItem(position);
            if (item != null) {
                long localRecordSeq = item.localRecordSeq;
                long roundSeq = item.roundSeq;
                long roundMemberSeq = item.roundMemberSeq;
                int telradexSeq = item.telradexSeq;

                // Resuming needs both telradexSeq and localRecordSeq to match the ongoing round,
                // while the list row marks it by localRecordSeq alone.
                if (onGoingRound != null && onGoingRound.telradexSeq == telradexSeq
                        && onGoingRound.localRecordSeq == localRecordSeq) {
                    moveNormevel(onGoingRound.telradexSeq, onGoingRound.localRecordSeq);
                } else if (item.photoScore && item.roundMemberSeq == 0) {
                    // 5: 포토스코어 실패
                    if (item.status == 5) {
                        showWarningDialog(item);
                    } else {
                        // For any other photo score status, only an information dialog appears.
                        // Its confirm listener is empty, so the button just closes the dialog.
                        new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                                .setMessage(getString(R.string.photo_scoring_processing))
                                .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                    }
                                }).show();
                    }
                } else {
                    moveRecordDetailFragmentActivity(roundSeq, roundMemberSeq, localRecordSeq);
                }
            } else {
                new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                        .setMessage(getString(R.string.error_popup_msg))
                        .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // The host activity is closed 1000 ms after the error dialog is
                                // confirmed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getActivity().finish();
                                    }
                                }, 1000);
                            }
                        }).show();
            }
        }
    };

    /**
     * Rebuilds mItems as the first OFFSET * paging rows of mItems_temp. A pass that runs past the
     * end stops on IndexOutOfBoundsException and clears nextList, so later calls only dismiss the
     * progress dialog and return. For example, with 450 filtered rows and paging 1, a pass copies
     * 400 rows and moves paging to 2. The next pass copies 450 rows, hits the end at index 450 and
     * stops paging.
     */
    private synchronized void getListItems() {
        if (!nextList) {
            dismissProgressDialog();
            return;
        } else {

            showProgressDialog();


            // The lock stays set until the delayed Runnable below clears it, so scroll events
            // during the next 500 ms cannot start another pass.
            mLockListView = true;
            mItems.clear();

            try {
                for (int i = 0; i < OFFSET * paging; ++i) {
                    // The first status 5 row met shows the warning a single time. The flag is set
                    // in memory and committed to preferences before the dialog opens, so no later
                    // row or later launch shows it again.
                    if (mItems_temp.get(i).status == 5) {
                        if (!showWarningDialog) {
                            showWarningDialog = true;
                            setShowWarningDialog(getContext());
                            showWarningDialog(mItems_temp.get(i));
                        }
                    }
                    // The add runs after the status check, so the row at the failing index is
                    // never reached and mItems keeps only the existing rows.
                    mItems.add(mItems_temp.get(i));
                }
            } catch (IndexOutOfBoundsException e) {
                nextList = false;
            }

        }

        // paging grows only while the last pass filled a whole prefix, meaning more rows may
        // remain.
        if (nextList) {
            paging++;
        }

        mAdapter.notifyDataSetChanged();
        isFirst = false;

        // The progress dialog and the scroll lock are released 500 ms after the pass, on the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                mLockListView = false;
            }
        }, 500);
    }

    private void showWarningDialog(MainRecordListData item) {
        // Confirming opens the photo score reject flow for the row's requestSeq and then closes
        // this dialog. Each call replaces the dialog held in warningDialog.
        warningDialog = new CommonDialog(getContext(), "", getString(R.string.round_record_warning_dialog), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoScoringFragmentActivity.showRejectPhotoScore(getContext(), item.requestSeq);
                warningDialog.dismiss();
            }
        }, true);
        warningDialog.show();
    }

    /**
     * Returns "" for 0. Otherwise it formats with 12-hour time and an AM/PM marker, using the
     * Korean pattern and Locale.KOREA when the captured locale is KOREA, and the dotted pattern
     * and Locale.ENGLISH otherwise. For example, 14:05 in the English form ends in "/ 02:05 PM".
     */
    public static String getDateString(long dateStamp) {
        String result = "";
        if (dateStamp == 0) {
            return result;
        }

        Date currentDate = new Date(dateStamp);

        SimpleDateFormat myFormat = null;

        if (locale.equals(Locale.KOREA)) {
            myFormat = new SimpleDateFormat("yyyy년MM월dd일 / hh:mm a", Locale.KOREA);
        } else {
            myFormat = new SimpleDateFormat("yyyy.MM.dd / hh:mm a", Locale.ENGLISH);
        }
        result = myFormat.format(currentDate);
        return result;
    }


    /**
     * Hands both ids to MoveNormevelTask together with this fragment and starts it.
     */
    public void moveNormevel(int telradexSeq, long localRecordSeq) {
        MoveNormevelTask moveNormevelTask = new MoveNormevelTask(this, telradexSeq, localRecordSeq);
        moveNormevelTask.execute();
    }

    private void setShowWarningDialog(Context ctx) {
        // Mode 0 is Context.MODE_PRIVATE. commit() writes synchronously, so the flag is stored
        // before the warning dialog is shown.
        SharedPreferences pref = ctx.getSharedPreferences("User", 0);

        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean("isShowWarningDialog", true);

        editor.commit();
    }

    private boolean getShowWarningDialog(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences("User", 0);

        // Returns false until setShowWarningDialog has stored the flag.
        return pref.getBoolean("isShowWarningDialog", false);
    }

    /**
     * Returns the first TelraDex whose telradexSeq matches, or null when there is none or the
     * query throws. The helper is closed in either case.
     */
    public TelraDex getTelraDex(int telraDexSeq) {
        List<TelraDex> golfClubs = null;

        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(getContext());
        try {
            golfClubs = helper.getDaoTelraDex().queryBuilder().where().eq("telradexSeq", telraDexSeq).query();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }

        if (golfClubs != null && golfClubs.size() > 0)
            return golfClubs.get(0);

        return null;
    }


    /**
     * Adds up strokes and per-hole scores across every course of one record. Any exception while
     * reading is swallowed, so holes gathered before it still count and a record that cannot be
     * read gives 0 for both totals.
     */
    private HashMap<String, Integer> getTotalScore(long localRecordSeq) {

        List<RecordHole> courseHoles = new ArrayList<>();
        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
        try {
            Record record = helper.getDaoRecord().queryForId(localRecordSeq);
            List<RecordCourse> courses = new ArrayList<>(record.getRoundCourseList());
            for (int i = 0; i < courses.size(); i++) {
                courseHoles.addAll(courses.get(i).getRoundHoleList());
            }
        } catch (Exception e) {

        } finally {
            if (helper != null) {
                helper.close();
            }
        }


        // score1 counts every stroke, while score2 adds a hole's score only when that hole has
        // strokes, so holes without input add nothing to the par difference.
        int score1 = 0;
        int score2 = 0;
        for (RecordHole hole : courseHoles) {
            score1 += hole.getStroke();
            if (hole.getStroke() != 0) {
                score2 += hole.getScore();
            }
        }

        HashMap<String, Integer> map = new HashMap<>();
        map.put("score1", score1);
        map.put("score2", score2);
        return map;
    }


    /**
     * Returns at once if the fragment is not attached, since getContext() is null then. The helper
     * is opened and closed within this call.
     */
    public void loadRecords() {
        if (getContext() == null)
            return;
        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
        try {

            // The 26 DataType entries must line up one for one with the columns of
            // query_main_record_list and with the positions read in the MainRecordListData
            // constructor.
            GenericRawResults items = helper.getDaoRecord().queryRaw(
                    getString(R.string.query_main_record_list),
                    new DataType[]{
                            DataType.LONG, DataType.INTEGER,
                            DataType.LONG, DataType.LONG,
                            DataType.STRING, DataType.STRING,
                            DataType.LONG, DataType.LONG,
                            DataType.LONG, DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER,
                            DataType.LONG, DataType.BOOLEAN, DataType.STRING, DataType.STRING, DataType.BOOLEAN,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER
                    }, new RawRowObjectMapper<MainRecordListData>() {
                        @Override
                        public MainRecordListData mapRow(String[] columnNames, DataType[] dataTypes, Object[] resultColumns) throws SQLException {
                            return new MainRecordListData(columnNames, dataTypes, resultColumns);
                        }
                    });
            // The old list is cleared before the field is pointed at the new results, so any
            // object still holding the old list sees it empty.
            items_org.clear();
            items_org = items.getResults();

            mItems.clear();
            Logger.e(TAG, "loadRecords items_org: " + items_org.size());
            // deleteDupleRecord returns true on every path that returns, so filterList runs after
            // each successful query. It rebuilds mItems_temp and mItems with the current filter.
            if (deleteDupleRecord()) {
                filterList(m_year, m_service, m_status, true);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The host activity must be a RecordFragmentActivity, because its recordHelper is reused here.
     * The progress dialog and the task are linked to each other before the dialog opens and the
     * task starts.
     */
    public void downloadMap(MapDownloadManager mapDownloadManager, long roundSeq, long roundMemberSeq) {
        DownloadProgressDialog dialog = new DownloadProgressDialog(getContext());
        RecordOrmHelper helper = ((RecordFragmentActivity) getActivity()).recordHelper;
        RecordMapDownloadTask recordMapDownloadTask = new RecordMapDownloadTask(this, helper, mapDownloadManager, false, roundSeq, roundMemberSeq);
        recordMapDownloadTask.setProgressDialog(dialog);
        dialog.setMapDownloadTask(recordMapDownloadTask);
        dialog.show();
        recordMapDownloadTask.execute();
    }

    /**
     * Builds the "all" label followed by each distinct year of registDate in the order the rows
     * appear, skipping zero dates. For example, rows registered in years A, B and A give all, A,
     * B.
     */
    private ArrayList<String> getYears() {
        // 동적으로 필터에서 연도를 생성한다.
        String all = getString(R.string.main_filter_all);
        if (years.isEmpty()) {
            // 처음인 경우에 "전체" 문구를 추가하고 데이터를 확인하여 연도를 구한다.
            // field: registDate
            years.add(all);
            for (MainRecordListData item : items_org) {
                if (item.registDate != 0) {
                    String y = sdf.format(item.registDate);
                    if (!years.contains(y)) {
                        years.add(y);
                    }
                }
            }
            return years;
        } else {
            // 두번째 부터인 경우에 데이터를 확인하여 연도를 구한다.
            ArrayList<String> temp = new ArrayList<>();
            temp.add(all);
            for (MainRecordListData item : items_org) {
                if (item.registDate != 0) {
                    String y = sdf.format(item.registDate);
                    if (!temp.contains(y)) {
                        temp.add(y);
                    }
                }
            }

            // Only a change in the number of years replaces the stored list.
            if (years.size() != temp.size()) {
                // years 수가 다른 경우 알 수 없는 문제로 판단 => 덮어씌운다.
                years.clear();
                years.addAll(temp);
            }
            return years;
        }
    }

    /**
     * Removes older duplicate records from the database and then from items_org, so the copy with
     * the higher localRecordSeq stays. For example, two rows with seq 10 and 12 that share
     * requestSeq and roundDate delete seq 10.
     */
    private boolean deleteDupleRecord() {
        // items_org 가 비어있으면 true
        if (items_org.isEmpty())
            return true;

        ArrayList<Long> deleteSeq = new ArrayList<>();

        // 중복되는 기록이 있는지 확인
        for (int i = 0; i < items_org.size(); i++) {
            // 중복되는 데이터일 경우에 localRecordSeq 출력, 없을 경우 -1
            long duplindex = searchDupleRecord(items_org.get(i).localRecordSeq, items_org.get(i).requestSeq, items_org.get(i).roundDate);
            // Each row contributes at most one older seq, and a seq is collected once even if
            // several rows point to it.
            if (duplindex != -1 && !deleteSeq.contains(duplindex)) {
                deleteSeq.add(duplindex);
            }
        }


        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
        // The database deletes all run before items_org is pruned. If any lookup or delete throws,
        // the catch also skips the pruning below.
        try {
            for (int i = 0; i < deleteSeq.size(); i++) {
                Record record = helper.getDaoRecord().queryForEq("localRecordSeq", deleteSeq.get(i)).get(0);
                helper.getDaoRecord().delete(record);
            }

            if (deleteSeq.size() > 0) {
                for (int i = 0; i < deleteSeq.size(); i++) {
                    deleteList(deleteSeq.get(i));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }

        return true;
    }

    /**
     * Returns the localRecordSeq of the first row in list order that has a smaller seq and the
     * same requestSeq and roundDate, or -1. Any equal pair of values counts, whatever the
     * requestSeq value is.
     */
    private long searchDupleRecord(long index, long requestSeq, long roundDate) {
        long dupleIndex = -1;

        for (int i = 0; i < items_org.size(); i++) {
            if (items_org.get(i).localRecordSeq < index && items_org.get(i).requestSeq == requestSeq &&
                    items_org.get(i).roundDate == roundDate) {
                dupleIndex = items_org.get(i).localRecordSeq;
                break;
            }
        }

        return dupleIndex;
    }

    private void deleteList(long seq) {
        // Iterator.remove is used so that removing during the loop does not throw
        // ConcurrentModificationException. Every row with that seq is removed.
        Iterator<MainRecordListData> iter = items_org.iterator();
        while (iter.hasNext()) {
            if (iter.next().localRecordSeq == seq)
                iter.remove();
        }
    }

    /**
     * Filters items_org in three stages (year, then service, then completion), stores the result
     * in mItems_temp, sets the header count to its full size, pages the first rows in and requests
     * matching statistics. The isFirst parameter shadows the field of the same name.
     */
    private void filterList(String year, String service, String state, boolean isFirst) {
        Logger.i(TAG, "filterList : " + year + ", " + service + ", " + state + ", " + isFirst + ", " + items_org.size());

        // With no rows, mItems stays as loadRecords cleared it, the header shows 0 and the
        // statistics are asked for again, so a deleted last round's figures go.
        if (items_org.isEmpty()) {
            this.isFirst = false;
            setHeaderCount(0);
            dismissProgressDialog();
            new StatisticsThread("", "-1").execute();
            return;
        }

        if (isFirst) {
            // 필터거나 초회 로딩 시 연도 목록을 갱신한다.
            getYears();
        }

        // 년 / 서비스 / 상태 를 필터한다.

        boolean yearSort = !year.equals(getString(R.string.main_filter_all));
        boolean serviceSort = !service.equals(getString(R.string.main_filter_all));
        boolean stateSort = !state.equals(getString(R.string.main_filter_all));

        if (!yearSort && !serviceSort && !stateSort) {
            mItems.clear();
            // 정렬을 할 필요가 없음.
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

        ArrayList<MainRecordListData> data_y = new ArrayList<>();
        ArrayList<MainRecordListData> data_s = new ArrayList<>();
        ArrayList<MainRecordListData> data_list = new ArrayList<>();

        // year filter
        if (yearSort) {
            // Compares the four-digit year of registDate, formatted in the default time zone.
            for (MainRecordListData data : items_org) {
                String dataYear = sdf.format(new Date(data.registDate));
                if (year.equals(dataYear)) {
                    data_y.add(data);
                }
            }
        } else {
            data_y.addAll(items_org);
        }
        // appId stays -1 when no service is selected, and is sent to StatisticsThread as "-1".
        int appId = -1;

        // The selected label is mapped to a serviceNo. The main_list_service0 label gives 0,
        // main_list_service1 gives 1 and any other label gives 3, so rows with serviceNo 2 never
        // match a service filter.
        if (serviceSort) {
            if (service.equals(getString(R.string.main_list_service0))) {
                appId = 0;
            } else if (service.equals(getString(R.string.main_list_service1))) {
                appId = 1;
            } else {
                appId = 3;
            }
            for (MainRecordListData data : data_y) {
                if (appId == data.serviceNo) {
                    data_s.add(data);
                }
            }
        } else {
            data_s.addAll(data_y);
        }

        // Any selection other than "all" keeps only complete rounds, using the same rule the
        // adapter uses for colouring.
        if (stateSort) {
            for (MainRecordListData data : data_s) {
                // 완료된 라운드만 남긴다.
                if (data.courseCount == 2 && data.inputCount == data.holeCount) {
                    data_list.add(data);
                }
            }
        } else {
            data_list.addAll(data_s);
        }


        // The same steps as in the unfiltered branch, applied to the filtered rows.
        mItems.clear();
        mItems_temp.clear();
        mItems_temp.addAll(data_list);
        nextList = true;
        setHeaderCount(mItems_temp.size());
        getListItems();
        try {
            // The year is passed as selected; the constructor turns the "all" label into an empty
            // string.
            new StatisticsThread(year, String.valueOf(appId)).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches statistics from the server in the background and writes them into the five header
     * views.
     */
    private class StatisticsThread extends AsyncTask<Void, Void, Statistics> {
        boolean isRound18 = true;
        String searchYear;
        String appId;

        public StatisticsThread(String searchYear, String appId) {
            // The "all" label becomes an empty search year, and any other value is sent as it is.
            if (searchYear.equals(getString(R.string.main_filter_all)))
                this.searchYear = "";
            else {
                this.searchYear = searchYear;
            }
            this.appId = appId;
        }

        @Override
        protected Statistics doInBackground(Void... v) {
            Statistics statistics = null;
            try {
                // The request waits 2000 ms first. If the sleep is interrupted, the exception is
                // printed and the request still goes ahead.
                Thread.sleep(2000);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return statistics;
                }
            }
            try {
                Logger.e(TAG, "changed appId : " + appId);
                // Retrofit's execute() runs synchronously on this background thread. An
                // unsuccessful response or any exception leaves the result null.
                Call<Statistics> request = RequestClient.getClient(getContext(), appId).getStatistics(searchYear, isRound18);
                Response<Statistics> result = request.execute();

                Logger.e(TAG, "changed appId : " + appId);
                if (result.isSuccessful()) {
                    try {
                        statistics = result.body();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return statistics;
        }

        @Override
        protected void onPostExecute(Statistics statistics) {
            super.onPostExecute(statistics);

            // The progress dialog is dismissed even when the request failed. A null result leaves
            // the header values as they were.
            dismissProgressDialog();

            if (statistics != null) {
                tv_header_rounds.setText(String.valueOf(statistics.getCompleteRoundCount()));
                tv_header_best.setText(String.valueOf(statistics.getBestScore()));
                // The averages use one decimal place in the default locale. For example, 85.25
                // shows "85.3", and a GIR of 44.44 shows "44.4%".
                tv_header_avg_score.setText(String.format("%.1f", statistics.getAvgScore()));
                tv_header_avg_putts.setText(String.format("%.1f", statistics.getAvgPuttingCount()));
                tv_header_gir.setText(String.format("%.1f", statistics.getAvgGIR()) + "%");
            }
        }
    }

}
