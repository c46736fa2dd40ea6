/*
 * Runs the home screen. It binds the layout, wires each button to a screen or dialog, and on every
 * resume refreshes the ongoing-round card, the last-round score, the server statistics and, when
 * logged in, the stored user info. Local rounds come from RecordOrmHelper and course details from
 * GcInfoOrmHelper, while the ongoing round is read from PrefConfigurationStore. Statistics and
 * user info are fetched by RequestClient inside AsyncTasks whose results are applied on the UI
 * thread. loadOnGoingRound must run before loadRecords and setOnGoingLayout, because both read
 * onGoingRound and the sums that loadRecords leaves in fields.
 */
package com.calvoto.fyardage.view.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.dorravel.devicelib.GBLaserDeviceRepository;
import com.dorravel.devicelib.GBLaserScanRepository;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.request.MarketingPermitRequest;
import com.calvoto.fyardage.api.request.PushPermitRequest;
import com.calvoto.fyardage.api.response.LoginUserInfoWithClubs;
import com.calvoto.fyardage.api.response.StatisticsSummarayGame;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.model.OnGoingRound;
import com.calvoto.fyardage.model.RecordListData;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.util.CircleTransform;
import com.calvoto.fyardage.util.LanguageType;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.common.MarketingDialog;
import com.calvoto.fyardage.view.course.CourseFragmentActivity;
import com.calvoto.fyardage.view.diary.RoundDiaryListFragmentActivity;
import com.calvoto.fyardage.view.gbconnect.activity.GBConnectIntroActivity;
import com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectIntroViewModel;
import com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectModeViewModel;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.main.WebActivity;
import com.calvoto.fyardage.view.main.subview.DownloadProgressDialog;
import com.calvoto.fyardage.view.main.task.NewMainMapDownloadTask;
import com.calvoto.fyardage.view.main.task.NewMoveNormevelTask;
import com.calvoto.fyardage.view.record.RecordDetailFragmentActivity;
import com.calvoto.fyardage.view.score.ScoreActivity;
import com.calvoto.fyardage.view.setting.PaymentInfoFragmentActivity;
import com.calvoto.fyardage.view.setting.SettingFragmentActivity;
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment;
import com.calvoto.fyardage.view.normevel.RoundFinishActivity;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.calvoto.socialauth.api.response.CommonResponse;
import com.calvoto.socialauth.session.GfsSessionManager;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View fields are filled by initView and are valid only after onCreateView. The round fields below
 * are shared between loadRecords, setOnGoingLayout and the click handlers.
 */
public class MainNewFragment extends Fragment {
    /**
     * Serves both as the fragment-manager tag in invoke and as the log tag.
     */
    public static final String TAG = "MainNewFragment";

    /**
     * Made visible by showPieChart when no statistics arrived, and hidden as soon as they do.
     */
    private RelativeLayout lNoneRound;
    /**
     * Shown only when StatisticsThread returns a non-null summary.
     */
    private LinearLayout lChartInfo;
    private RelativeLayout btnCurrRound;
    private RelativeLayout btnBestScore;

    // 지난 라운드
    private TextView tvCurrRound;
    // 베스트 스코어, 평균 스코어, 평균 퍼팅카운트
    private TextView tvBestScore, tvAvgScore, tvAvgPuttingCount, tvAvgScoreChart;
    /**
     * Both arrows appear only with loaded statistics, which is when the two summary buttons can
     * open a round.
     */
    private ImageView ivCurrRoundArrow, ivBestScoreArrow;

    /**
     * Finish and resume act on onGoingRound and sit inside lLayoutOnGoing, so they are only
     * visible while a round is stored.
     */
    private TextView btnRoundFinish;
    private TextView btnRoundResume;
    private PieChart pieChart;

    /**
     * When a round is already in progress this button asks to finish it instead of starting a new
     * one.
     */
    private LinearLayout lLayoutRoundStartBtn;
    /**
     * Visible exactly when onGoingRound is non-null after setOnGoingLayout runs.
     */
    private LinearLayout lLayoutOnGoing;

    private LinearLayout btnMoveRoundDiary;
    private LinearLayout btnMoveScoreCard;
    private ImageView ivAdvertise1;
    private ImageView ivAdvertise2;
    /**
     * Shared by showRoundFinishDialog and finishRound, so each listener dismisses whatever dialog
     * this field holds when it is clicked.
     */
    private CommonDialog dialog;

    /**
     * Ongoing-round card: course name, "City, State" line, current hole, total strokes and strokes
     * relative to par.
     */
    private TextView tvCurrTelraDex;
    private TextView tvCurrTelraDexLocation;
    private TextView tvCurrTelraDexHole;
    private TextView tvCurrTelraDexScore1;
    private TextView tvCurrTelraDexScore2;
    private ImageView mImageViewProfile;

    /**
     * Its background is swapped by connectLastDevice to mirror the connection state.
     */
    private ImageView btnL20;
    /**
     * Both view models are created in onCreateView, each with its own repository bound to the
     * current context; scanViewModel supplies the last device and viewModel opens the connection.
     */
    private GBConnectIntroViewModel scanViewModel = null;
    private GBConnectModeViewModel viewModel = null;

    /**
     * At most one marketing dialog is kept here; its close handler sets this back to null.
     */
    private MarketingDialog marketingDialog;
    /**
     * Mirrors the "isShowMarketingDialog" preference; once true, setUserInfo takes the
     * privacy-dialog branch instead of the marketing one.
     */
    private boolean isShowMarketingDialog = false;

    /**
     * Adds a new instance to layoutId under TAG and commits. Commit is asynchronous, so the
     * returned fragment has no views until the transaction runs and onCreateView is called.
     */
    public static MainNewFragment invoke(AppCompatActivity activity, int layoutId) {
        final MainNewFragment instance = MainNewFragment.getInstance();
        final FragmentTransaction transaction = activity.getSupportFragmentManager()
            .beginTransaction();
        transaction.add(layoutId, instance, TAG);
        transaction.commit();
        return instance;
    }

    /**
     * Returns a fresh fragment each call with no arguments bundle.
     */
    private static MainNewFragment getInstance() {
        return new MainNewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.main_new_fragment, container, false);

        // The view models are built before initView so they already exist when the laser button's
        // listener can fire.
        scanViewModel = new GBConnectIntroViewModel(getContext(), new GBLaserScanRepository(getContext()));
        viewModel = new GBConnectModeViewModel(getContext(), new GBLaserDeviceRepository(getContext()));

        initView(view);
        return view;
    }

    /**
     * Null means no round in progress. Set by loadOnGoingRound and read by setOnGoingLayout,
     * loadRecords, the resume and start buttons and finishRound.
     */
    public OnGoingRound onGoingRound = null;
    /**
     * Captured once when the fragment is constructed; it picks the banner images and which course
     * name language to show.
     */
    private Locale locale = Locale.getDefault();
    /**
     * Both stay zero until moveWebView or moveRecordDetailFragmentActivity stores them; from then
     * on every onResume starts a record sync.
     */
    private long m_roundSeq, m_roundMemberSeq;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the host's options-menu callbacks reach this fragment, which setUserInfo uses to
        // hide menu_marker.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only after the user opened a round from here. The cast requires the host to be
        // MainActivity; any exception from the cast or task start is caught and logged.
        if (m_roundSeq != 0 && m_roundMemberSeq != 0) {
            try {
                new MainActivity.RecordSyncAllThreadMain((MainActivity) getActivity()).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only logged-in users refresh their info; the progress dialog shown here is dismissed by
        // LoginUserInfo.onPostExecute whatever its outcome.
        if(AuthManager.isLogin(getContext())) {
            showProgressDialog();
            new LoginUserInfo().execute();
        }

        // Order matters: loadRecords compares records with onGoingRound, and setOnGoingLayout
        // displays the sums loadRecords computes.
        loadOnGoingRound();
        loadRecords();
        setOnGoingLayout();
        // A fresh statistics fetch runs on each resume; if starting it throws, the progress dialog
        // is closed so it cannot stay up.
        try {
            new StatisticsThread().execute();
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up the last connected device; when there is one, connects to it by address and
     * observes connectStatus with this fragment as owner, switching btnL20's background and
     * showing a connect or disconnect toast for each update.
     */
    private void connectLastDevice() {
        BluetoothDevice lastDevice = scanViewModel.getLastConnectedDevice();
        if (lastDevice != null) {
            String lastConnectedDeviceAddr = lastDevice.getAddress();
            Logger.w("Morgan" + " 이전에 연결되었던 기기 " + lastDevice.getAddress());
            viewModel.connectGatt("DORRAVEL aim L20", lastConnectedDeviceAddr);

            viewModel.connectStatus.observe(this, isConnected -> {
                if (isConnected) {
                    btnL20.setBackgroundResource(R.drawable.btn_l_20_pre);
                    Toast.makeText(getContext(), getContext().getString(R.string.gb_connect_toast_msg), Toast.LENGTH_SHORT).show();
                } else {
                    btnL20.setBackgroundResource(R.drawable.btn_l_20_none);
                    Toast.makeText(getContext(), getContext().getString(R.string.gb_disconnect_toast_msg), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Latest result of StatisticsThread; null until it finishes or when the fetch failed, and the
     * best-score button does nothing while null.
     */
    private StatisticsSummarayGame summarayGameList;

    /**
     * Binds every view, picks locale-specific banners and attaches all click listeners; must run
     * once per created view.
     */
    private void initView(View view) {
        btnL20 = (ImageView) view.findViewById(R.id.btnL20);
        tvCurrTelraDex = (TextView) view.findViewById(R.id.tvCurrTelraDex);
        tvCurrTelraDexLocation = (TextView) view.findViewById(R.id.tvCurrTelraDexLocation);
        tvCurrTelraDexHole = (TextView) view.findViewById(R.id.tvCurrTelraDexHole);
        tvCurrTelraDexScore1 = (TextView) view.findViewById(R.id.tvCurrTelraDexScore1);
        tvCurrTelraDexScore2 = (TextView) view.findViewById(R.id.tvCurrTelraDexScore2);
        tvCurrRound = (TextView) view.findViewById(R.id.tvCurrRound);
        tvBestScore = (TextView) view.findViewById(R.id.tvBestScore);
        tvAvgScore = (TextView) view.findViewById(R.id.tvAvgScore);
        tvAvgPuttingCount = (TextView) view.findViewById(R.id.tvAvgPuttingCount);
        tvAvgScoreChart = (TextView) view.findViewById(R.id.tvAvgScoreChart);
        ivCurrRoundArrow = (ImageView) view.findViewById(R.id.ivCurrRoundArrow);
        ivBestScoreArrow = (ImageView) view.findViewById(R.id.ivBestScoreArrow);
        lNoneRound = (RelativeLayout) view.findViewById(R.id.lNoneRound);
        lChartInfo = (LinearLayout) view.findViewById(R.id.lChartInfo);
        btnCurrRound = (RelativeLayout) view.findViewById(R.id.btnCurrRound);
        btnBestScore = (RelativeLayout) view.findViewById(R.id.btnBestScore);
        btnRoundFinish = (TextView) view.findViewById(R.id.btnRoundFinish);
        btnRoundResume = (TextView) view.findViewById(R.id.btnRoundResume);
        pieChart = (PieChart) view.findViewById(R.id.piechart);
        lLayoutRoundStartBtn = (LinearLayout) view.findViewById(R.id.lLayoutRoundStartBtn);
        lLayoutOnGoing = (LinearLayout) view.findViewById(R.id.lLayoutOnGoing);
        btnMoveRoundDiary = (LinearLayout) view.findViewById(R.id.btnMoveRoundDiary);
        btnMoveScoreCard = (LinearLayout) view.findViewById(R.id.btnMoveScoreCard);
        mImageViewProfile = (ImageView) view.findViewById(R.id.mImageViewProfile);
        ivAdvertise1 = (ImageView) view.findViewById(R.id.ivAdvertise1);
        ivAdvertise2 = (ImageView) view.findViewById(R.id.ivAdvertise2);
        // Locale.KOREA is exactly Korean language with Korea region, so any other locale,
        // including Korean with another region, gets the English banners.
        if (locale.equals(Locale.KOREA)) {
            ivAdvertise1.setBackgroundResource(R.drawable.img_banner_01);
            ivAdvertise2.setBackgroundResource(R.drawable.img_banner_02);
        } else {
            ivAdvertise1.setBackgroundResource(R.drawable.img_banner_01_eng);
            ivAdvertise2.setBackgroundResource(R.drawable.img_banner_02_eng);
        }

        //레이저 스캐너
        btnL20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the chain permission check, then Bluetooth-on check, then the connect
                // screen.
                checkBluetoothPermission();
            }
        });

        // 프로필 설정 이동
        mImageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                moveToSettingFragmentActivity();
            }
        });

        // 지난 라운드 이동
        btnCurrRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens the round whose strokes Last round shows. Nothing happens while
                // there is none.
                if (lastRound != null) {
                    RecordListData recordListData = lastRound;
                    moveRecordDetailFragmentActivity(recordListData.roundSeq, recordListData.roundMemberSeq, recordListData.localRecordSeq);
                }
            }
        });

        // 베스트 스코어 이동
        btnBestScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (summarayGameList != null) {
                    // The server gives the best round's seqs, but the detail screen also needs the
                    // local record id, so the round is looked up on the device by roundMemberSeq;
                    // if it is not stored locally a toast is shown and nothing opens.
                    RecordListData recordListData = loadLocalRecordByRoundMemberSeq(summarayGameList.getBestScoreRoundMemberSeq());
                    if (recordListData == null) {
                        Toast.makeText(getContext(), getString(R.string.fail_read_database), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // roundSeq and roundMemberSeq come from the server summary while
                    // localRecordSeq comes from the local lookup above.
                    moveRecordDetailFragmentActivity(
                        summarayGameList.getBestScoreRoundSeq(),
                        summarayGameList.getBestScoreRoundMemberSeq(),
                        recordListData.localRecordSeq
                    );
                }
            }
        });

        // 라운드 종료
        btnRoundFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishRound();
            }
        });
        // 라운드 재개
        btnRoundResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored when no round is stored, since the task needs the course seq and local
                // record id of the ongoing round.
                if (onGoingRound != null) {
                    moveNormevel(onGoingRound.telradexSeq, onGoingRound.localRecordSeq);
                }
            }
        });
        // 라운드 시작
        lLayoutRoundStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one round can be active: with one stored, the start button opens
                // showRoundFinishDialog, whose confirmation leads into finishRound's own dialog.
                if (onGoingRound != null) {
                    showRoundFinishDialog();
                } else {
                    final Intent courseIntent = new Intent(getActivity(), CourseFragmentActivity.class);
                    // False tells the course screen this is a live round start, not a score-entry
                    // flow.
                    courseIntent.putExtra("isScoreInput", false);
                    startActivity(courseIntent);
                }
            }
        });
        // 스코어 카드
        btnMoveScoreCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveScoreActivity();
            }
        });
        // 라운드 다이어리
        btnMoveRoundDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveRoundDiaryActivity();
            }
        });

        // 광고1
        ivAdvertise1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed address in the external browser through Utils.sendToBrowser.
                Utils.sendToBrowser(getContext(), "https://banner.example/promo");
            }
        });
        // 광고2
        ivAdvertise2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second banner leads to the payment info screen rather than a web page.
                moveToPaymentInfoFragmentActivity();
            }
        });
    }

    /**
     * Fills the ongoing-round card from onGoingRound, the local course row and the sums set by
     * loadRecords, so it shows stale totals if called before loadRecords.
     */
    public void setOnGoingLayout() {
        if (onGoingRound != null) {
            // Returns null when the course is not in the local database, which hides the location
            // line below.
            TelraDex telraDex = getTelraDex(onGoingRound.telradexSeq);
            lLayoutOnGoing.setVisibility(View.VISIBLE);
            // Name choice: a blank local name falls back to English; a Korea locale with Korean
            // characters, or a Japan locale with Japanese characters, shows the local name;
            // anything else shows English, e.g. a Korea locale with a Latin-only local name shows
            // the English name.
            if (StringUtils.isBlank(onGoingRound.telradexNameLocal)) {
                tvCurrTelraDex.setText(onGoingRound.telradexNameEng);
            } else {
                if (locale.equals(Locale.KOREA) && LanguageType.getInstance().hasKor(onGoingRound.telradexNameLocal)) {
                    tvCurrTelraDex.setText(onGoingRound.telradexNameLocal);
                } else if (locale.equals(Locale.JAPAN) && LanguageType.getInstance().hasJap(onGoingRound.telradexNameLocal)) {
                    tvCurrTelraDex.setText(onGoingRound.telradexNameLocal);
                } else {
                    tvCurrTelraDex.setText(onGoingRound.telradexNameEng);
                }
            }

            // The location line needs a city; the state is appended only after it, e.g. city
            // "Springfield" and state "IL" give "Springfield, IL", while a state without a city
            // hides the line.
            if (telraDex != null && telraDex.getCityEng() != null && telraDex.getCityEng().length() > 0) {
                tvCurrTelraDexLocation.setText(telraDex.getCityEng());
                tvCurrTelraDexLocation.setVisibility(View.VISIBLE);

                if (telraDex.getStateEng() != null && telraDex.getStateEng().length() > 0) {
                    tvCurrTelraDexLocation.append(", " + telraDex.getStateEng());
                }
            } else {
                tvCurrTelraDexLocation.setVisibility(View.GONE);
            }

            // Hole number with an "H" suffix, e.g. 7 becomes "7H".
            tvCurrTelraDexHole.setText(onGoingRound.holeNo + "H");
            tvCurrTelraDexScore1.setText(String.valueOf(sumScore));
            // A positive total keeps "+", zero shows "(0)" and a negative value already carries
            // its "-", e.g. sumStroke 4 gives "(+4)" and -2 gives "(-2)".
            if (sumStroke == 0) plusMinus = "";
            tvCurrTelraDexScore2.setText("(" + plusMinus + sumStroke + ")");

        } else {
            lLayoutOnGoing.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored ongoing-round object; if reading throws, onGoingRound keeps its previous
     * value because the assignment never happens.
     */
    public void loadOnGoingRound() {
        try {
            onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(getContext(), OnGoingRound.class);
        } catch (Exception e) {
            Logger.e(TAG, "exception");
        }
    }

    /**
     * A null summary shows the empty-state layout and leaves the chart unchanged; otherwise the
     * chart gets four slices for par, birdie, bogey and double bogey averages.
     */
    private void showPieChart(StatisticsSummarayGame summarayGame){
        ArrayList<PieEntry> arrayList = new ArrayList<>();

        if(summarayGame == null){
            lNoneRound.setVisibility(View.VISIBLE);
            return;
        } else {
            lNoneRound.setVisibility(View.GONE);
        }
                // ArrayList 에는 pieEntry 형식의 데이터만 들어갑니다.
        String parStr = String.format("%d", Math.round(summarayGame.getAvgPar()));
        String birdieStr = String.format("%d", Math.round(summarayGame.getAvgBirdie()));
        String bogeyStr = String.format("%d", Math.round(summarayGame.getAvgBogey()));
        String doubleBogeyStr = String.format("%d", Math.round(summarayGame.getAvgDoubleBogey()));
        // Each average is rounded to a whole number and parsed back to float, so slice and label
        // agree; e.g. an average par of 41.6 becomes 42, a slice of 42f labelled "42%".
        arrayList.add(new PieEntry(Float.parseFloat(parStr), parStr + "%"));
        arrayList.add(new PieEntry(Float.parseFloat(birdieStr), birdieStr + "%"));
        arrayList.add(new PieEntry(Float.parseFloat(bogeyStr), bogeyStr + "%"));
        arrayList.add(new PieEntry(Float.parseFloat(doubleBogeyStr), doubleBogeyStr + "%"));

        // pieDataSet 에는 차트에 연결되는 모든 데이터 값들이 들어갑니다.
        // String label 에는 차트 옆에 설명으로 들어가는 name 을 작성합니다.
        PieDataSet pieDataSet = new PieDataSet(arrayList, "Election Results");

        // Numeric values are hidden; the visible text is the entry label, which already carries
        // the rounded number and "%".
        pieDataSet.setDrawValues(false);
        pieDataSet.setDrawIcons(false);

        // 차트에 표시되는 파이의 간격
        pieDataSet.setSliceSpace(0.5f);
        // 차트 안으로 들어가는 상태값 조절
        pieDataSet.setSelectionShift(0f);

        // 파이 그래프의 색상
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors are applied by index, so the first color paints the first entry added above and
        // so on; reordering one list without the other swaps the colors.
        colors.add(Color.parseColor("#7591ff"));
        colors.add(Color.parseColor("#79d500"));
        colors.add(Color.parseColor("#f68d0d"));
        colors.add(Color.parseColor("#ff545f"));
        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextColor(Color.WHITE);
        pieChart.setData(pieData);

        // Clears any highlighted slice left from a previous data set.
        pieChart.highlightValues(null);
        // Slice sizes are shares of the four values' sum, so with 42, 5, 30 and 13 (total 90) the
        // par slice covers 42/90 of the circle while its label still reads "42%".
        pieChart.setUsePercentValues(true);
        pieChart.setDrawEntryLabels(true);
        pieChart.setRotationEnabled(false);
        // 차트 하단 설명
        pieChart.setDescription(null);
        // 중간의 색상 채우기 (기본 흰색)
        pieChart.setHoleColor(Color.parseColor("#00000000"));
        // 중간의 원 길이 조절 (기본 50f)
        pieChart.setHoleRadius(65f);
        // 내부 pieChart text size
        pieChart.setEntryLabelTextSize(8f);
        // The legend is turned off because each slice's own label shows its value.
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);


        // Forces a redraw with the new data.
        pieChart.invalidate();
    }

    /**
     * First confirmation, shown from the start button while a round is active; confirming
     * dismisses it and opens finishRound's second dialog, which replaces the dialog field.
     */
    private void showRoundFinishDialog() {
        dialog = new CommonDialog(getContext(), "", getString(R.string.main_round_finish_dialog_msg),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finishRound();
                    }
                });
        dialog.show();
    }

    /**
     * Asks for confirmation; on confirm the stored ongoing round is cleared and
     * RoundFinishActivity opens with that round's local record id and goCourse false. onGoingRound
     * must be non-null when confirm is tapped.
     */
    public void finishRound() {
        dialog = new CommonDialog(getContext(), "", getString(R.string.main_round_finish),
            getString(R.string.popup_cancel), getString(R.string.main_round_finish_title),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            },
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is copied before the preference is cleared; the onGoingRound field
                    // itself stays set until the next loadOnGoingRound on resume.
                    long localRecordSeq = onGoingRound.localRecordSeq;

                    PrefConfigurationStore.OnGoingRound.set(getContext(), null);

                    final Intent finishIntent = new Intent(getContext(), RoundFinishActivity.class);
                    finishIntent.putExtra("localRecordSeq", localRecordSeq);
                    finishIntent.putExtra("goCourse", false);
                    startActivity(finishIntent);

                    dialog.dismiss();

                }
            });
        dialog.show();
    }

    /**
     * Resuming is delegated to NewMoveNormevelTask, which receives this fragment along with the
     * course seq and local record id.
     */
    public void moveNormevel(int telraDexSeq, long localRecordSeq) {
        new NewMoveNormevelTask(this, telraDexSeq, localRecordSeq).execute();
    }

    /**
     * Loads the record first; if the query throws, or returns null so reading its id throws, the
     * exception is caught and nothing opens. Otherwise ScoreActivity starts at hole index 0 with
     * request code 1.
     */
    public void moveScoreCard(long localRecordSeq) {
        int currHoleIndex = 0;

        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
        try {
            Record record = helper.getDaoRecord().queryForId(localRecordSeq);
            Intent intent = new Intent(getActivity(), ScoreActivity.class);
            intent.putExtra("localRecordSeq", record.getLocalRecordSeq());
            intent.putExtra("holeIndex", currHoleIndex);
            startActivityForResult(intent, 1);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    //라운드 다이어리
    public void moveRoundDiaryActivity() {
        final Intent intent = new Intent(getActivity(), RoundDiaryListFragmentActivity.class);
        startActivity(intent);
    }

    //스코어 카드
    public void moveScoreActivity() {
        final Intent intent = new Intent(getActivity(), ScoreActivity.class);
        startActivity(intent);
    }

    //골프장 정보 조회
    public TelraDex getTelraDex(int telradexSeq) {
        // Queries the local course table by telradexSeq and returns the first match, or null when
        // none matches or the query throws; the helper is closed in finally either way.
        GcInfoOrmHelper telraDexHelper = GcInfoOrmHelper.getHelper(getContext());
        List<TelraDex> golfClubs = null;
        try {
            golfClubs = telraDexHelper.getDaoTelraDex().queryBuilder()
                .where()
                .eq("telradexSeq", telradexSeq)
                .query();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            telraDexHelper.close();
        }

        if (golfClubs != null && golfClubs.size() > 0) {
            return golfClubs.get(0);
        }

        return null;
    }


    /**
     * Stores both seqs so the next onResume starts a record sync, then passes them to WebActivity
     * as strings, unlike the detail screen which receives longs.
     */
    public void moveWebView(long roundSeq, long roundMemberSeq) {
        m_roundSeq = roundSeq;
        m_roundMemberSeq = roundMemberSeq;
        final Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("roundSeq", String.valueOf(m_roundSeq));
        intent.putExtra("roundMemberSeq", String.valueOf(m_roundMemberSeq));
        startActivity(intent);
    }

    /**
     * Does nothing unless logged in. Account state 2 hides menu_marker (only when a menu is
     * passed) and shows the upgrade icon; any other state loads the profile picture. Then it picks
     * a consent dialog.
     */
    public void setUserInfo(Menu menu) {
        if (AuthManager.isLogin(getContext())) {
            LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(getContext());

            if (loginUserInfo.getAccountState() != 2) {
                loadProfile(loginUserInfo.getProfile());
            } else {
                if (menu != null) {
                    menu.findItem(R.id.menu_marker).setVisible(false);
                }

                if (mImageViewProfile != null) {
                    mImageViewProfile.setImageResource(R.drawable.ico_main_upgrade);
                }
            }

            isShowMarketingDialog = checkShowMarketingDialog();
            Logger.i(TAG, "isShowMarketingDialog: " + isShowMarketingDialog);
            // Privacy branch when neither permit is "N" or the flag is already set; marketing
            // branch otherwise. E.g. push "Y", marketing "N" and flag false open the marketing
            // dialog with push on and marketing off.
            if (( !"N".equals(loginUserInfo.getPushPermit()) && !"N".equals(loginUserInfo.getMarketingPermit()) ) || isShowMarketingDialog) {
                if (marketingDialog != null && marketingDialog.isShowing()) {
                    return;
                }

                // Set in memory only; the preference itself is written by saveShowMarketingDialog
                // when the marketing dialog closes.
                isShowMarketingDialog = true;
                showPrivacyDialog();
            } else {
                showMarketingDialog(loginUserInfo.getPushPermit(), loginUserInfo.getMarketingPermit());
            }
        }
    }

    /**
     * Today's date as "yyyy.MM.dd" in the default locale; the daily dialog checks match only a
     * stored value written in the same pattern.
     */
    private String getTodayTime() {
        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy.MM.dd");
        return transFormat.format(new Date());
    }


    /**
     * All flags and dates here live in the private "User" preferences file.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("User", Context.MODE_PRIVATE);
    }

    /**
     * False when the key was never written, which is what sends a first-time user to the marketing
     * dialog.
     */
    private boolean checkShowMarketingDialog() {
        SharedPreferences pref = getSharedPreferences(getContext());

        return pref.getBoolean("isShowMarketingDialog", false);
    }

    /**
     * commit writes synchronously; nothing in this class ever sets the flag back to false.
     */
    private void saveShowMarketingDialog() {
        SharedPreferences pref = getSharedPreferences(getContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isShowMarketingDialog", true);
        editor.commit();
    }

    /**
     * Does nothing when there is no profile value or the view is not bound yet. Picasso shows the
     * default icon while loading and on failure and crops the image to a circle.
     */
    public void loadProfile(String profile) {
        if (profile == null || mImageViewProfile == null) {
            return;
        }

        String profileImgUrl = Utils.getProfileImg(profile);
        Picasso.get()
            .load(profileImgUrl)
            .placeholder(R.drawable.ico_main_profile_default)
            .error(R.drawable.ico_main_profile_default)
            .transform(new CircleTransform())
            .into(mImageViewProfile);
    }

    //l20 스캔
    private void moveToGBConnectFragmentActivity() {
        // Reached only after permissions are granted and the Bluetooth adapter is enabled.
        final Intent intent = new Intent(getActivity(), GBConnectIntroActivity.class);
        startActivity(intent);
    }
    //설정
    private void moveToSettingFragmentActivity() {
        final Intent intent = new Intent(getActivity(), SettingFragmentActivity.class);
        // The fragment class is passed as a Serializable extra so the settings screen opens on the
        // profile page.
        intent.putExtra("fragment", ProfileFragment.class);
        startActivity(intent);
    }
    //결제
    private void moveToPaymentInfoFragmentActivity() {
        final Intent intent = new Intent(getActivity(), PaymentInfoFragmentActivity.class);
        startActivity(intent);
    }

    /**
     * Zero returns ""; any other timestamp is formatted in the default time zone with an English
     * month abbreviation and a 12-hour clock with AM/PM.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateString(long timeStamp) {
        if (timeStamp == 0) return "";
        Date date = new Date(timeStamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MMM.dd / hh:mm a", Locale.ENGLISH);
        return dateFormat.format(date);
    }

    /**
     * The task and the progress dialog keep references to each other so the dialog can control the
     * download; the dialog is shown before the task starts.
     */
    public void downloadMap(MapDownloadManager downloadManager, long roundSeq, long roundMemberSeq) {
        DownloadProgressDialog progressDialog = new DownloadProgressDialog(getContext());

        // Reuses the host's record helper, so the host must be MainActivity.
        RecordOrmHelper helper = ((MainActivity) getActivity()).recordHelper;

        NewMainMapDownloadTask downloadTask = new NewMainMapDownloadTask(this, helper, downloadManager, false, roundSeq, roundMemberSeq);
        downloadTask.setProgressDialog(progressDialog);
        progressDialog.setMapDownloadTask(downloadTask);
        progressDialog.show();
        downloadTask.execute();
    }

    /**
     * Dismisses any dialog already showing, so the second check is normally false and a new one is
     * built. Initial toggles are on only for "Y"; any other value, including null, starts off.
     */
    private void showMarketingDialog(String pushPermit, String marketingPermit) {
        Logger.w(TAG, "showMarketingDialog: " + pushPermit + ", " + marketingPermit);
        try {
            if (marketingDialog != null && marketingDialog.isShowing()) {
                marketingDialog.dismiss();
            }

            if (marketingDialog != null && marketingDialog.isShowing()) {
                Logger.w(TAG, "marketingDialog is not null ==========");
            } else {
                // Each toggle sends its request immediately; closing persists the shown flag,
                // drops the reference and reruns setUserInfo.
                marketingDialog = new MarketingDialog(getContext(), "Y".equals(pushPermit), "Y".equals(marketingPermit), new MarketingDialog.OnSetCompleteListener() {
                    @Override
                    public void onPush(boolean isPush) {
                        pushPermit(isPush);
                    }

                    @Override
                    public void onMarketing(boolean isMarketing) {
                        marketingPermit(isMarketing);
                    }

                    @Override
                    public void onClose() {
                        isShowMarketingDialog = true;
                        saveShowMarketingDialog();
                        marketingDialog.dismiss();
                        marketingDialog = null;

                        // With the flag now true, this pass takes the privacy branch instead of
                        // reopening the marketing dialog.
                        setUserInfo(null);
                    }
                });
                marketingDialog.show();
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Shows the host's payment dialog unless "lastShowPaymentDialogDate" equals today; a missing
     * value reads as "" and never matches.
     */
    private void showPaymentDialog() {
        SharedPreferences pref = getSharedPreferences(getContext());

        String userInfoEncryptHexString = pref.getString("lastShowPaymentDialogDate", "");
        Logger.w("Morgan", "userInfoEncryptHexString : " + userInfoEncryptHexString);
        Logger.w("Morgan", "getTodayTime : " + getTodayTime());

        if (!userInfoEncryptHexString.equals(getTodayTime())) {
            ((MainActivity) getActivity()).showPaymentDialog();
        }
    }

    /**
     * Same daily check as the payment dialog, using "lastShowPrivacyDialogDate" and the host's
     * privacy dialog.
     */
    private void showPrivacyDialog() {
        SharedPreferences pref = getSharedPreferences(getContext());

        String userInfoEncryptHexString = pref.getString("lastShowPrivacyDialogDate", "");
        Logger.w("Morgan", "userInfoEncryptHexString : " + userInfoEncryptHexString);
        Logger.w("Morgan", "getTodayTime : " + getTodayTime());

        if (!userInfoEncryptHexString.equals(getTodayTime())) {
            ((MainActivity) getActivity()).showPrivacyDialog();
        }
    }

    /**
     * Sends "Y" or "N" with the user id and session id. On a successful response with result true,
     * user info is reloaded, whose completion closes the progress dialog, and a toast shows the
     * matching message with the current time; every other outcome closes the progress dialog here.
     */
    private void marketingPermit(boolean isPermit) {
        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
        // update user info. 마케팅 수신동의 -----------------------------
        MarketingPermitRequest request = new MarketingPermitRequest();
        request.marketingPermitYN = isPermit ? "Y" : "N";
        request.usrId = userInfo.getUsrId();

        showProgressDialog();
        RequestClient.getClient(getContext()).marketingPermit(AuthManager.getGfsSessionId(getContext()), request)
            .enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    if (response.isSuccessful()) {
                        Log.w("Morgan", "response.body() : " + new Gson().toJson(response.body()));
                        if (response.body().result) {
                            // 유저 정보 업데이트.
                            new LoginUserInfo().execute();

                            String msg;
                            if (isPermit) {
                                msg = getContext().getString(R.string.marketing_dialog_toast_msg02);
                                // The toast carries the time of the change, formatted by
                                // convertDisplayDate.
                                msg += "\n\n" + convertDisplayDate(System.currentTimeMillis());
                            } else {
                                msg = getContext().getString(R.string.marketing_dialog_toast_msg01);
                                msg += "\n\n" + convertDisplayDate(System.currentTimeMillis());
                            }
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        } else {
                            dismissProgressDialog();
                        }
                    } else {
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    dismissProgressDialog();
                }
            });
    }

    /**
     * Sends 1 or 0 with push type 1; success reloads user info, which closes the progress dialog,
     * and any other outcome closes it here, with no toast.
     */
    private void pushPermit(boolean isPermit) {
        //푸시 알림 동의 -----------------------------
        PushPermitRequest request = new PushPermitRequest();
        request.permitYn = isPermit ? 1 : 0;
        request.pushType = 1;

        showProgressDialog();
        RequestClient.getClient(getContext()).pushPermit(AuthManager.getGfsSessionId(getContext()), request)
            .enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    if (response.isSuccessful()) {
                        Log.w("Morgan", "response.body() : " + new Gson().toJson(response.body()));
                        if (response.body().result) {
                            // 유저 정보 업데이트.
                            new LoginUserInfo().execute();
                        } else {
                            dismissProgressDialog();
                        }
                    } else {
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    dismissProgressDialog();
                }
            });
    }

    /**
     * Formats with a 12-hour clock and no AM/PM marker, in English and the default time zone.
     */
    public String convertDisplayDate(long timeStamp) {
        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy.MM.dd hh:mm", Locale.ENGLISH);
        Date date = new Date(timeStamp);
        return transFormat.format(date);
    }



    //라운드 결과 이동
    public void moveRecordDetailFragmentActivity(long roundSeq, long roundMemberSeq, long localRecordSeq) {
        // Storing the seqs makes the next onResume start a record sync.
        m_roundSeq = roundSeq;
        m_roundMemberSeq = roundMemberSeq;
        Intent intent = new Intent(getActivity(), RecordDetailFragmentActivity.class);
        intent.putExtra("roundSeq", m_roundSeq);
        intent.putExtra("roundMemberSeq", m_roundMemberSeq);
        intent.putExtra("localRecordSeq", localRecordSeq);
        startActivity(intent);
    }

    /**
     * Created lazily on first use, made non-cancelable, then reused by the user-info refresh,
     * consent requests and statistics path.
     */
    private Dialog mProgressDialog;

    public void showProgressDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = Utils.getLoadingProgressDialog(getContext());
                mProgressDialog.setCancelable(false);
            }

            // The showing check avoids a second show when several requests start before the first
            // completes.
            if (mProgressDialog.isShowing() == false)
                mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog was never created or is not showing; exceptions are only
     * logged.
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

    public void checkBluetoothPermission() {
        // 권한설정 확인
        showPermissionDialog();
    }

    private void showPermissionDialog() {
        // Android 12 and later need the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions
        // in addition to location; earlier versions ask for location only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            TedPermission.create()
                .setPermissionListener(permissionListener)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.BLUETOOTH_SCAN
                    , Manifest.permission.BLUETOOTH_CONNECT)
                .check();
        } else {
            TedPermission.create()
                .setPermissionListener(permissionListener)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION)
                .check();
        }
    }

    /**
     * Granting every permission continues to the Bluetooth-on check; a denial shows a dialog whose
     * OK button opens this app's system settings page.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            // 권한 허용 한 후 스캔 화면
            checkBluetoothOn();
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
            // 권한 거부 한 후 팝업띄우기
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.permission_alert_title));
            builder.setMessage(getString(R.string.permission_alert_contents));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package-scheme URI points the settings screen at this app's details
                    // page.
                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    };

    /**
     * Without an adapter nothing happens. An enabled adapter opens the connect screen; a disabled
     * one shows a dialog whose OK launches the system enable request.
     */
    private void checkBluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (adapter.isEnabled()) {
                moveToGBConnectFragmentActivity();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.gb_permission_title));
                builder.setMessage(getString(R.string.gb_permission_message));
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 블루투스 활성화 다이얼로그
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, 19533);
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Totals for the ongoing round, written by loadRecords and read by setOnGoingLayout; plusMinus
     * is reset to "+" on every load.
     */
    private int sumScore = 0;
    private int sumStroke = 0;
    private String plusMinus = "+";
    /**
     * Replaced wholesale by the helper's list on each load.
     */
    private List<RecordListData> items_org = new ArrayList<>();
    /**
     * Record chosen as "last round" by loadRecords; null when only the ongoing round or nothing
     * qualifies.
     */
    private RecordListData lastRound;

    /**
     * Returns early when the fragment has no context. Walks the helper's records in their returned
     * order: the ongoing round only feeds the totals, and the first other eligible record becomes
     * the last round.
     */
    public void loadRecords() {
        if (getContext() == null) return;

        RecordListData recordListData = null;
        RecordOrmHelper helper = null;

        try {
            helper = RecordOrmHelper.getHelper(getContext());
            items_org.clear();
            items_org = helper.getRecords();
            Logger.e(TAG, "loadRecords items_org: " + items_org.size());
            sumScore = 0; sumStroke = 0; plusMinus = "+";
            int maxHoleCount = -999;
            // 진행 중인 라운드는 합계만 계산하고, 그 외 첫 번째 기록을 지난 라운드로 사용
            for (RecordListData item : items_org) {
                // Only holes marked edited count, e.g. edited holes with strokes 5, 4, 6 over pars
                // 4, 4, 5 give sumScore 15 and sumStroke 2, shown as "15" and "(+2)".
                if (onGoingRound != null && item.localRecordSeq == onGoingRound.localRecordSeq) {
                    Record record = helper.getDaoRecord().queryForId(item.localRecordSeq);
                    List<RecordHole> allHoles = new ArrayList<>();
                    for (RecordCourse course : record.getRoundCourseList()) {
                        allHoles.addAll(course.getRoundHoleList());
                    }
                    for (RecordHole hole : allHoles) {
                        if (hole.isEdited()) {
                            sumScore += hole.getStroke();
                            sumStroke += hole.getStroke() - hole.getPar();
                        }
                    }

                    // Cleared for negatives because the number already prints its own "-".
                    if (sumStroke < 0) {
                        plusMinus = "";
                    }
                } else {
                    // Photo-score records without a server roundMemberSeq are never picked as the
                    // last round.
                    if (item.photoScore && item.roundMemberSeq == 0) {
                        continue;
                    }

                    if (item.courseCount == 2 && item.inputCount == item.holeCount) {
                        // -999 marks that no record was chosen yet; in either branch the first
                        // eligible record sets it and every later one is skipped, so its stored
                        // value is only a marker.
                        if (maxHoleCount == -999) {
                            maxHoleCount = item.totlaStroke;
                        } else {
                            continue;
                        }
                    } else {
                        if (maxHoleCount == -999) {
                            maxHoleCount = item.totlaStroke;
                        } else {
                            continue;
                        }
                    }

                    // Only reached by the first eligible non-ongoing record.
                    recordListData = item;
                }
            }

            // tvCurrRound shows score1 of the picked record, which is the sum of strokes over all
            // its holes; with none but the round in progress, "-" as before any round.
            lastRound = recordListData;
            // Returning from inside the try still runs the finally block, so the helper is closed.
            if (recordListData == null) { tvCurrRound.setText("-"); return; }
            HashMap<String, Integer> map = getTotalScore(recordListData.localRecordSeq);
            tvCurrRound.setText(String.valueOf(map.get("score1")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Failures while closing are swallowed so they cannot hide the earlier result.
            if (helper != null) {
                try {
                    helper.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns null when there is no context, the lookup throws, or the helper finds no matching
     * record.
     */
    public RecordListData loadLocalRecordByRoundMemberSeq(long roundMemberSeq) {
        if (getContext() == null) {
            return null;
        }

        RecordListData recordListData = null;
        RecordOrmHelper helper = null;

        try {
            helper = RecordOrmHelper.getHelper(getContext());
            recordListData = helper.getRecordByRoundMemberSeq(roundMemberSeq);
            Logger.e(TAG, "loadLocalRecordByRoundMemberSeq recordListData: " + recordListData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (helper != null) {
                try {
                    helper.close();
                } catch (Exception e) {
                }
            }
        }

        return recordListData;
    }

    /**
     * score1 sums the strokes of every hole; score2 sums each hole's score only where its stroke
     * is non-zero, e.g. strokes 5, 0, 4 give score1 9 and score2 from the first and third holes
     * only. A missing record or failed query yields zero for both.
     */
    private HashMap<String, Integer> getTotalScore(long localRecordSeq) {
        Record record = null;
        List<RecordHole> allHoles = new ArrayList<>();

        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
        try {
            record = helper.getDaoRecord().queryForId(localRecordSeq);
            for (RecordCourse course : record.getRoundCourseList()) {
                allHoles.addAll(course.getRoundHoleList());
            }
        } catch (Exception e) {

        } finally {
            // Closed whether or not the query succeeded.
            helper.close();
        }

        int score1 = 0, score2 = 0;

        for (RecordHole hole : allHoles) {
            score1 += hole.getStroke();
            if (hole.getStroke() != 0) {
                score2 += hole.getScore();
            }
        }

        HashMap<String, Integer> result = new HashMap<>();
        result.put("score1", score1);
        result.put("score2", score2);
        return result;
    }


    /**
     * Refreshes the stored login user info with a blocking request in the background, returning
     * true only when the response succeeds with a non-null body. On true, setUserInfo(null)
     * redraws the profile and consent dialogs; the progress dialog is dismissed in every case.
     */
    private class LoginUserInfo extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            try {
                Response<LoginUserInfoWithClubs> loginUserInfoResponse = null;

                loginUserInfoResponse = RequestClient.getClient(getContext())
                    .getUserInfo(GfsSessionManager.getGfsSessionId(getContext()))
                    .execute();

                if (loginUserInfoResponse.isSuccessful()) {
                    LoginUserInfoWithClubs loginUserInfo = loginUserInfoResponse.body();
                    if (loginUserInfo != null) {
                        AuthManager.updateLoginUserInfo(getContext(), loginUserInfo);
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
                // The untyped AsyncTask hands back an Object, which is unboxed here into the
                // boolean from doInBackground.
                if ((boolean) result) {
                    setUserInfo(null);
                }
                dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the statistics summary with a blocking call and returns null on an unsuccessful
     * response or any exception, which the UI then treats as having no statistics.
     */
    private class StatisticsThread extends AsyncTask<Void, Void, StatisticsSummarayGame> {
        @Override
        protected StatisticsSummarayGame doInBackground(final Void... voids) {
            StatisticsSummarayGame statistics = null;

            try {
                // The "-1" client argument and the (true, 5) query parameters are passed as-is to
                // the request.
                Response<StatisticsSummarayGame> response = RequestClient.getClient(getContext(), "-1")
                    .getStatisticsSummaryGames(true, 5)
                    .execute();
                if (response.isSuccessful()) {
                    try {
                        statistics = response.body();

                        Logger.w(TAG, "" + new Gson().toJson(statistics));
                    } catch (final Exception e){
                        e.printStackTrace();
                    }
                } else {
                    Logger.e(TAG, "getStatistics fail : " + response.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return statistics;
        }

        @Override
        protected void onPostExecute(final StatisticsSummarayGame statisticsSummarayGameList) {
            try {
                // If the fragment was detached, getActivity() returns null and the resulting
                // exception is caught, so no views are updated.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        summarayGameList = statisticsSummarayGameList;
                        // With a summary, best score, averages to one decimal and the rounded
                        // average inside the chart are shown; without one, the numbers read 0 and
                        // the chart info and arrows are hidden.
                        if (summarayGameList != null) {
                            tvBestScore.setText(String.valueOf(summarayGameList.getBestScore()));
                            tvAvgScore.setText(String.format("%.1f", summarayGameList.getAvgScore()));
                            tvAvgPuttingCount.setText(String.format("%.1f", summarayGameList.getAvgPuttingCount()));

                            // Rounded to a whole number for the chart center, e.g. an average of
                            // 92.5 shows "93".
                            tvAvgScoreChart.setText(String.format("%d", Math.round(summarayGameList.getAvgScore())));
                            lChartInfo.setVisibility(View.VISIBLE);
                            ivCurrRoundArrow.setVisibility(View.VISIBLE);
                            ivBestScoreArrow.setVisibility(View.VISIBLE);
                        } else {
                            tvBestScore.setText(String.valueOf(0));
                            tvAvgScore.setText(String.valueOf(0));
                            tvAvgPuttingCount.setText(String.valueOf(0));
                            lChartInfo.setVisibility(View.GONE);
                            ivCurrRoundArrow.setVisibility(View.GONE);
                            ivBestScoreArrow.setVisibility(View.GONE);
                        }
                        // Called in both cases, since showPieChart itself handles null by showing
                        // the empty-state layout.
                        showPieChart(summarayGameList);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
