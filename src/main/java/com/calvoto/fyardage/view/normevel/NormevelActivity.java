/*
 * Shows one stored round record as a swipeable pager with one page per hole. It loads the record
 * and flattens its courses' holes into one ordered list, and both the pager and the AutoHoleFinder
 * index holes by position in that list. When the stored ongoing round points at this record the
 * screen runs in play mode: GPS fixes pass through onLocationChanged to every live page and to the
 * finder, and smart marker broadcasts announce the remaining distance and can add a shot.
 * Otherwise it runs in review mode, which snapshots the record as JSON on load and compares
 * against that snapshot on back press, offering to restore it. Pages are built only after
 * NormevelProvider calls onPrepared. onDestroy resets the scores of unedited holes, queues a
 * server sync and deletes preview records.
 */
package com.calvoto.fyardage.view.normevel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.FieldNormevel;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.MarkerResponse;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.configuration.SettingValuesStore;
import com.calvoto.fyardage.maker.SmartMarker;
import com.calvoto.fyardage.maker.SmartMarkerReceiver;
import com.calvoto.fyardage.model.MapLocation;
import com.calvoto.fyardage.model.OnGoingRound;
import com.calvoto.fyardage.model.UnitDistance;
import com.calvoto.fyardage.model.NormevelInfo;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.ormlite.tables.RecordShotHistory;
import com.calvoto.fyardage.provider.NormevelProvider;
import com.calvoto.fyardage.util.AutoHoleFinder;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.view.course.fragment.RoundSettingFragment;
import com.calvoto.fyardage.view.diary.RoundDiaryWriteActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.normevel.subview.HoleSelectorDialog;
import com.calvoto.fyardage.view.normevel.subview.NaviView;
import com.calvoto.fyardage.view.normevel.subview.OverlayDistanceView;
import com.calvoto.fyardage.view.normevel.subview.RoundChangeHoleDialog;
import com.calvoto.fyardage.view.normevel.subview.RoundScoreDialog;
import com.calvoto.fyardage.view.normevel.subview.NormevelView;
import com.calvoto.fyardage.view.normevel.util.MapCropTransformation;
import com.calvoto.fyardage.yardageutil.GpsBaseActivity;
import com.calvoto.fyardage.yardageutil.RecordSyncManager;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Normevel screen for one record: play mode follows GPS and smart marker presses for the ongoing
 * round; review mode edits a finished record and offers to undo changes on leaving.
 */
public class NormevelActivity extends GpsBaseActivity
        implements NormevelProvider.OnPrepareListener, View.OnClickListener, NaviView.OnNaviViewListener
        , NormevelView.NormevelViewDelegate, ViewPager.OnPageChangeListener
        , GpsBaseActivity.OnGpsPrepareListener
        , LocationListener
        , GpsBaseActivity.OnGpsListeningChangeListener
        , HoleSelectorDialog.OnSelectholeListener
        , DrawerLayout.DrawerListener
{
    public static String TAG = "NormevelActivity";

    /**
     * Opened in onCreate and kept open until onDestroy, where it deletes a preview record and is
     * then closed and set to null.
     */
    public RecordOrmHelper recordHelper = null;

    /**
     * Set only by processScoreDB. It is a separate object from the record field, so changes made
     * through it do not reach the pages.
     */
    private Record mRecord;
    /**
     * The next three ids come from intent extras and default to -1 when missing. localRecordSeq
     * selects the Record and also decides between play mode and review mode.
     */
    private long roundSeq;
    private long roundMemberSeq;
    private long localRecordSeq;

    /**
     * Stays null if loadRecord finds no row for localRecordSeq; in that case the activity is
     * already finishing.
     */
    Record record = null;
    /**
     * Gson JSON of the record taken before loadRecord changes its modify date and sync flag; set
     * only in review mode.
     */
    String reviewBackupRecordData = null;
    /**
     * Every hole of every course, in course order then hole order. Pager position i,
     * AutoHoleFinder indexes and getRecordHole(i) all refer to element i of this list.
     */
    ArrayList<RecordHole> holeList = null;
    NormevelProvider provider = null;

    /**
     * Built once, from the first non-empty pager rect, and then shared by every page.
     */
    MapCropTransformation mapCropTransformation = null;

    Rect mapViewSizeRect = null;

    /**
     * Null while GPS is off or before the first fix. After the first fix the same MapLocation
     * instance is updated in place.
     */
    MapLocation currLocation = null;
    /**
     * Starts at 1 and is replaced by the record's stored value once the record loads.
     */
    int distanceToGreenIndex = 1;
    UnitDistance distanceUnit;

    /**
     * Key is golfCourseSeq * 100 + holeNo, so course 12, hole 5 maps to 1205; keys stay distinct
     * only while hole numbers are below 100.
     */
    HashMap<Integer, Boolean> hasShotHistoryHashMap = null;

    NaviView sideMenuView = null;

    ViewPager viewPager = null;

    /**
     * Non-null only in play mode; onCreate sets it to null in review mode, so later writes of hole
     * number and unit are skipped there.
     */
    OnGoingRound onGoingRound = null;
    boolean isReviewMode = false;
    boolean ignoreRound = false;

    /**
     * Created only in play mode and started in onPrepared. In review mode it stays null.
     */
    AutoHoleFinder autoHoleFinderThread = null;

    private Locale locale = Locale.getDefault();

    /**
     * Static, and set back to true by every onCreate; onDestroy checks it before queuing a server
     * save.
     */
    public static boolean isSyncToServer = true;
    /**
     * Static, so the toggle carries over to later instances of this screen within the same
     * process.
     */
    public static boolean isNormevelIp = true;

    private ArrayList<RecordHole> mRecordHoles = null;
    // 시작하면 헤더부분에 있는 버튼들
    ImageButton btnHole;
    ImageButton btnHoleHistory;
    TextViewEx holeNo;
    TextViewEx holePar;
    ImageButton btnMenu;
    ImageButton btnLocationMain;
    /**
     * Its selected state is set by onGpsListenStateChanged, so it tracks whether location updates
     * are on; the marker receiver reads it.
     */
    ImageButton btnGps;
    ImageButton btnEditScore;
    ImageButton btnAddShot;
    ImageButton btnRoundDiary;
    ImageButton btnNormevelIp;
    ImageButton btnLocationRefresh;
    ImageButton btnLocationHoleFix;
    TextViewEx descLocationRefresh;
    TextViewEx descLocationHoleFix;
    ViewGroup locationBackground;
    LinearLayout containerLocationRefresh;
    LinearLayout containerLocationHoleFix;
    DrawerLayout drawer;
    private ImageView ivTutorial;
    private LinearLayout lTutorial;
    CustomViewPagerAdapter mAdapter;
    RelativeLayout normevel_bottom;
    private boolean holeIn = false;
    /**
     * Handles the server lookup started at the end of onCreate. Success and failure both end by
     * registering the smart marker receiver. This means a stored marker number still works when
     * the request fails.
     */
    Callback<MarkerResponse> markerResponse = new Callback<MarkerResponse>() {
        @Override
        public void onResponse(Call<MarkerResponse> call, Response<MarkerResponse> response) {
            // 서버에 등록된 markerId가 없으면 markerId를 null로 만들고 Alert 창을 띄워준다.
            if(response.isSuccessful() && response.body() != null && PrefConfigurationStore.MarkerNo.getObjectValue(NormevelActivity.this, String.class) != null && response.body().markerNo == null){
                //현재 스마트마커의 markerId리셋해줌.
                PrefConfigurationStore.MarkerNo.set(NormevelActivity.this,null);

                // Posts the dialog to the UI thread and cannot be dismissed by tapping outside;
                // only the confirm button closes it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(new ContextThemeWrapper(NormevelActivity.this, R.style.AlertDialogCustom)).setCancelable(false).setNegativeButton(getString(R.string.popup_confirm), null).setMessage(R.string.markerid_another_registered).show();
                    }
                });
            }
            // If the marker number was just cleared above, the register step finds null and
            // registers nothing.
            registSmartmarkerReceiver();
        }

        @Override
        public void onFailure(Call<MarkerResponse> call, Throwable t) {
            registSmartmarkerReceiver();
        }

        private void registSmartmarkerReceiver() {
            // The response can arrive after the screen started closing. In that case no receiver
            // is registered for it.
            if (NormevelActivity.this.isFinishing() || NormevelActivity.this.isDestroyed()) {
                return;
            }
            try {
                // A receiver is registered only when a marker number is stored, so screens without
                // a paired marker never receive broadcasts. The try block swallows any exception
                // the registration throws.
                if (PrefConfigurationStore.MarkerNo.getObjectValue(NormevelActivity.this, String.class) != null) {
                    SmartMarkerReceiver.registSmartMarkerReceiver(NormevelActivity.this, smartMarkerReceiver);
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Runs each check in order and stops at the first that fails: play mode only, a registered
     * device, GPS on, and a playing hole known to the finder. It then shows that hole, builds the
     * message (a long press also records a shot) and fills in the distance.
     */
    SmartMarkerReceiver smartMarkerReceiver = new SmartMarkerReceiver() {
        @Override
        public void receviedMarker(Context context, SmartMarker marker) {
            // Review mode has no finder, so this return also keeps the code below from reading a
            // null autoHoleFinderThread.
            if (NormevelActivity.this.isReviewMode == true) {
                return;
            }

            if (isRegistedDeviceID(context, marker) == false) {
                return;
            }

            if (NormevelActivity.this.btnGps.isSelected() == false) {
                String message = NormevelActivity.this.getString(R.string.marker_click_without_gps);

                NormevelActivity.this.showMarkerMessage(message);
                return;
            }

            // Null until the finder has settled on a hole.
            Integer playingHoleIndex = NormevelActivity.this.autoHoleFinderThread.getPlayingHoleIndex();
            if (playingHoleIndex == null) {
                String message = NormevelActivity.this.getString(R.string.marker_click_without_round);

                NormevelActivity.this.showMarkerMessage(message);
                return;
            }

            // Moves to the playing hole first, so the page that addMarkerShotHistory looks up by
            // tag is the one now selected.
            NormevelActivity.this.viewPager.setCurrentItem(playingHoleIndex);


            String message = NormevelActivity.this.getMarkerClickMessage(playingHoleIndex, marker.isLongClick());

            // Already converted to the current distance unit, although the name says metres.
            int remainderDistanceInMeter = NormevelActivity.this.getRemainderDistance(playingHoleIndex);

            // The spoken text gets the plain digits. The toast gets getLocaleDistanceString, which
            // under the Korea locale spells the number in words, for example 150 in place of
            // digits.
            String ttsMessage = message.replace("{distance}", String.valueOf(remainderDistanceInMeter));
            String toastMessage = message.replace("{distance}", NormevelActivity.this.getLocaleDistanceString(remainderDistanceInMeter));

            ((FieldNormevel)NormevelActivity.this.getApplicationContext()).doTtsAndToastMessage(context, ttsMessage, toastMessage);
        }
    };

    /**
     * Stays false while fixes land within 10000 of the course, so the database check repeats on
     * each fix. It becomes true only when GPS has been switched off for being too far away.
     */
    boolean isCheckGCBounds = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.actList.add(this);

        setContentView(R.layout.activity_normevel);

        recordHelper = RecordOrmHelper.getHelper(this);
        // Each new screen starts with syncing enabled, whatever an earlier screen set.
        isSyncToServer = true;

        // The -1 defaults match no stored record, so loadRecord finishes the screen when
        // localRecordSeq is missing.
        roundSeq = this.getIntent().getLongExtra("roundSeq", -1);
        roundMemberSeq = this.getIntent().getLongExtra("roundMemberSeq", -1);
        localRecordSeq = this.getIntent().getLongExtra("localRecordSeq", -1);

        ignoreRound = this.getIntent().getBooleanExtra("ignoreRound", false);

        // Play mode applies only when the stored round points at this record. For example, a
        // stored localRecordSeq of 42 with an intent value of 42 gives play mode; any other value
        // gives review mode.
        onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(this, OnGoingRound.class);
        if (onGoingRound != null && onGoingRound.localRecordSeq == localRecordSeq) {
            isReviewMode = false;
            distanceUnit = onGoingRound.distanceUnit;
        }
        else {
            isReviewMode = true;
            onGoingRound = null;
        }
        // Review mode, or an ongoing round saved without a unit, falls back to the unit in the
        // settings.
        if (distanceUnit == null) {
            distanceUnit = SettingValuesStore.UnitDistnace.getValue(this, UnitDistance.class);
        }

        // loadRecord may call finish and leave record null. Setup below still runs, but no
        // provider is created, so onPrepared never builds the pager.
        loadRecord();
        if (record != null) {
            preloadRoundCountHasShotHistory();
            // The provider loads course data and answers with onPrepared or onFail; the pages
            // depend on that answer.
            provider = new NormevelProvider(this, record.getTelradexSeq(), this);
            distanceToGreenIndex = record.getDistanceToGreen();
        }

        initViews();
        initDrawerLayout();

        // Only play mode hooks the GPS callbacks and creates the finder. Review mode never turns
        // GPS on by itself.
        if (isReviewMode == false) {
            this.setOnGpsPrepareListener(this);
            this.setOnGpsListeningChanageListener(this);
            initAutoHoleFinderThread();
        }

        // Runs asynchronously; the smart marker receiver is registered only from its callback.
        Call<MarkerResponse> call = RequestClient.getClient(this).getMarkerID();
        call.enqueue(markerResponse);
    }

    /**
     * Reads the record by localRecordSeq, saves a review snapshot, then marks the record unsynced
     * with a fresh modify date. Because of that mark, onDestroy later treats it as changed.
     * Finally it flattens the course holes into holeList. Every exception is swallowed, and
     * holeList stays null if the load stopped early.
     */
    public void loadRecord() {
        RecordOrmHelper helper = RecordOrmHelper.getHelper(this);
        try {
            record = helper.getDaoRecord().queryForId(localRecordSeq);
            if (record == null) {
                // A missing record also clears the stored ongoing round, so the next start does
                // not point back at a record that is gone.
                PrefConfigurationStore.OnGoingRound.set(this, null);
                finish();
                return;
            }

            // The snapshot is taken before the two writes below. finishWithDataChangeCheck
            // therefore copies the sync flag and modify date back before it compares.
            if (isReviewMode) {
                Gson gson = RequestClient.getRetrofitGson();
                reviewBackupRecordData = gson.toJson(record);
            }

            record.setModifyDate((new Date()).getTime());
            record.setIsSynced(false);
            record.update();

            // Rebuilt from the courses in their collection order, which fixes the index of each
            // page.
            holeList = new ArrayList<>();

            Collection<RecordCourse> changedCourseList = record.getRoundCourseList();
            for (RecordCourse course : changedCourseList) {
                Collection<RecordHole> changedRoundHoleList = course.getRoundHoleList();
                holeList.addAll(changedRoundHoleList);
            }
        }
        catch (Exception e) {
        }
        finally {
            helper.close();
        }
    }

    /**
     * Interrupts and drops any earlier finder. The new finder is only constructed here; onPrepared
     * starts it once the pages exist.
     */
    private void initAutoHoleFinderThread() {
        if (autoHoleFinderThread != null && autoHoleFinderThread.isInterrupted() == false) {
            try {
                autoHoleFinderThread.interrupt();
            } catch (Exception e) {
            } finally {
                autoHoleFinderThread = null;
            }
        }

        autoHoleFinderThread = new AutoHoleFinder(provider, holeList);
    }

    /**
     * Reloads the map if it is missing. An unknown key gives null from get, unboxing that null
     * throws, and the catch turns it into false.
     */
    private boolean hasHoleShotHistory(int golfCourseSeq, int holeNo) {
        int hashMapKey = golfCourseSeq * 100 + holeNo;
        if (hasShotHistoryHashMap == null) {
           preloadRoundCountHasShotHistory();
        }

        try {
            return hasShotHistoryHashMap.get(hashMapKey);
        }
        catch (Exception e) {

        }

        return false;
    }

    /**
     * Fills hasShotHistoryHashMap from a raw query, a resource string formatted with the record's
     * local seq and telradex seq. Each row is read as course seq, hole number and shot count. For
     * example, the row 12, 5, 3 stores key 1205 as true. Rows that fail to parse are skipped.
     */
    private void preloadRoundCountHasShotHistory() {
        if (record == null) {
            return;
        }

        if (hasShotHistoryHashMap == null) {
            hasShotHistoryHashMap = new HashMap<>();
        }
        hasShotHistoryHashMap.clear();

        RecordOrmHelper helper = RecordOrmHelper.getHelper(this);

        try
        {
            GenericRawResults<Integer> rawResults = helper.getDaoRecord().queryRaw(
                    String.format(getString(R.string.query_history_count_per_round_hole),
                            record.getLocalRecordSeq(),
                            record.getTelradexSeq()),
                    new RawRowMapper<Integer>() {
                        @Override
                        public Integer mapRow(String[] columnNames, String[] resultColumns) throws java.sql.SQLException {
                            try {
                                int hashMapKey = Integer.parseInt(resultColumns[0]) * 100 + Integer.parseInt(resultColumns[1]);
                                int shotHistoryCountPerRoundHole = Integer.parseInt(resultColumns[2]);

                                hasShotHistoryHashMap.put(hashMapKey, shotHistoryCountPerRoundHole > 0 );
                            }
                            catch (Exception e) {
                            }
                            // The mapper works only through its side effect on the map; its return
                            // value is discarded.
                            return 0;
                        }
                    });
            // Reading all results is what makes mapRow run for every row.
            rawResults.getResults();
        }
        catch( SQLException e )
        {
            e.printStackTrace();
        }
        finally
        {
            helper.close();
        }
    }

    /**
     * The drawer is locked closed, so a swipe cannot open it; the code opens it from the back key
     * or the menu button. onDrawerOpened unlocks it so it can then be swiped shut, and
     * onDrawerClosed locks it again.
     */
    private void initDrawerLayout() {
        drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer.addDrawerListener(this);
        {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this,
                    drawer,
                    null,
                    R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
        }

        // Integer division comes first. A 1000 px screen gives 333 * 2 = 666 px, and a 1080 px
        // screen gives 720 px.
        ViewGroup.LayoutParams param = sideMenuView.getLayoutParams();
        // 사이드 메뉴 너비: 화면 너비의 2/3
        param.width = (getResources().getDisplayMetrics().widthPixels / 3) * 2;
    }

    private void initViews() {
        // Holds the same class lock that setupDataInitView takes around setting the side menu data
        // and the adapter.
        synchronized (NormevelActivity.class) {
            sideMenuView = (NaviView)findViewById(R.id.nav_view);

            viewPager = (ViewPager)findViewById(R.id.viewPager);

            normevel_bottom = (RelativeLayout)findViewById(R.id.normevel_bottom);

            btnHole = (ImageButton)findViewById(R.id.btnHole);
            btnHoleHistory = (ImageButton)findViewById(R.id.btnHoleHistory);
            holeNo = (TextViewEx)findViewById(R.id.holeNo);
            holePar = (TextViewEx)findViewById(R.id.holePar);
            btnMenu = (ImageButton)findViewById(R.id.btnMenu);
            btnLocationMain = (ImageButton)findViewById(R.id.btnLocationMain);
            btnGps = (ImageButton)findViewById(R.id.btnGps);
            btnAddShot = (ImageButton)findViewById(R.id.btnAddShot);
            btnEditScore = (ImageButton)findViewById(R.id.btnEditScore);
            btnRoundDiary = (ImageButton)findViewById(R.id.btnRoundDiary);
            btnNormevelIp = (ImageButton)findViewById(R.id.btnNormevelIp);
            btnLocationRefresh = (ImageButton)findViewById(R.id.btnLocationRefresh);
            btnLocationHoleFix = (ImageButton)findViewById(R.id.btnLocationHoleFix);
            descLocationRefresh = (TextViewEx)findViewById(R.id.descLocationRefresh);
            descLocationHoleFix = (TextViewEx)findViewById(R.id.descLocationHoleFix);
            locationBackground = (ViewGroup)findViewById(R.id.locationBackground);
            containerLocationRefresh = (LinearLayout)findViewById(R.id.containerLocationRefresh);
            containerLocationHoleFix = (LinearLayout)findViewById(R.id.containerLocationHoleFix);

            lTutorial = (LinearLayout) findViewById(R.id.lTutorial);
            ivTutorial = (ImageView) findViewById(R.id.ivTutorial);

            // Only an exact match with the Korea locale gets the Korean tutorial image; every
            // other locale gets the English one.
            if(locale.equals(Locale.KOREA)) {
                ivTutorial.setBackgroundResource(R.drawable.img_round_tutorial_kr);
            }else {
                ivTutorial.setBackgroundResource(R.drawable.img_round_tutorial_eng);
            }

            sideMenuView.setOnNaviViewListener(this);

            // With two offscreen pages on each side, at most five hole pages are alive at once.
            // The loops over pager children reach only these.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(this);
            viewPager.setPageMargin(20);

            normevel_bottom.setBackgroundColor(ContextCompat.getColor(this,R.color.top_color));

            btnHole.setOnClickListener(this);
            holeNo.setOnClickListener(this);
            btnHoleHistory.setOnClickListener(this);

            btnMenu.setOnClickListener(this);
            btnLocationMain.setOnClickListener(this);
            btnGps.setOnClickListener(this);

            btnAddShot.setOnClickListener(this);
            btnEditScore.setOnClickListener(this);
            btnRoundDiary.setOnClickListener(this);

            locationBackground.setOnClickListener(this);
            btnNormevelIp.setOnClickListener(this);
            btnLocationRefresh.setOnClickListener(this);
            btnLocationHoleFix.setOnClickListener(this);
            descLocationRefresh.setOnClickListener(this);
            descLocationHoleFix.setOnClickListener(this);

            btnNormevelIp.setSelected(isNormevelIp);

            // In review mode the menu button is marked selected, so onClick sends it to
            // onBackPressed and the change check instead of the drawer.
            if (isReviewMode) {
                btnGps.setVisibility(View.GONE);
                btnLocationMain.setVisibility(View.GONE);
                btnMenu.setSelected(true);
            }

            // 미리보기 라운드일 경우
            if(RoundSettingFragment.isPreView) {
                btnEditScore.setVisibility(View.GONE);
                btnAddShot.setVisibility(View.GONE);
                btnRoundDiary.setVisibility(View.GONE);

                // A preview round has GPS turned off at once, along with the score and shot
                // controls hidden above.
                turnOffGps();
            }

            // Shown until the first tap, which stores the preference so later screens skip it.
            if( !PrefConfigurationStore.ShowNormevelTutorial.getBooleanValue(this) ) {
                lTutorial.setVisibility(View.VISIBLE);
                lTutorial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefConfigurationStore.ShowNormevelTutorial.set(NormevelActivity.this, true);
                        lTutorial.setVisibility(View.GONE);
                    }
                });
            }
            else {
                lTutorial.setVisibility(View.GONE);
            }
            // Ignoring the round turns GPS off 600 ms after setup rather than immediately.
            if (ignoreRound) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        turnOffGps();
                    }
                }, 600);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume jumps to the hole the finder considers in play, if it has one.
        if (autoHoleFinderThread != null) {
            Integer index = autoHoleFinderThread.getPlayingHoleIndex();
            if (index != null) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Called from onPrepared. It sets the side menu data and the adapter, then shows the starting
     * hole.
     */
    private void setupDataInitView() {
        synchronized (NormevelActivity.class) {
            sideMenuView.setData(record, distanceUnit);

            mAdapter = new CustomViewPagerAdapter();
            viewPager.setAdapter(mAdapter);
        }

        // The pager does not report onPageSelected for its first page, so hole 1 (or no stored
        // round) calls it directly to fill the header. Otherwise, for example a stored holeNo of
        // 5, setCurrentItem(4) triggers it.
        if( onGoingRound == null || onGoingRound.holeNo == 1 )
        {
            onPageSelected(viewPager.getCurrentItem());
        }
        else {
            viewPager.setCurrentItem(onGoingRound.holeNo - 1);
        }
    }

    @Override
    public void onBackPressed() {
        // In play mode back never leaves the screen; it only toggles the drawer. Leaving goes
        // through the drawer's pause or finish.
        if (isReviewMode) {
            finishWithDataChangeCheck();
        }
        else if(drawer.isDrawerOpen(sideMenuView)) {
            drawer.closeDrawer(sideMenuView);
        }
        else {
            drawer.openDrawer(sideMenuView);
        }
    }

    /**
     * Reloads the record from the database and copies the snapshot's sync flag and modify date
     * onto it, so the two fields loadRecord changed do not count as edits. It then compares Gson
     * JSON strings. If they differ, the save dialog opens; if not, the record gets its original
     * two values back and the screen finishes. When the reload fails, currRecord is null and the
     * outer catch ends the method without finishing.
     */
    private void finishWithDataChangeCheck()
    {
        RecordOrmHelper recordOrmHelper = RecordOrmHelper.getHelper(this);
        Gson gson = RequestClient.getRetrofitGson();

        try {
            Record backupRecord = gson.fromJson(reviewBackupRecordData, Record.class);

            Record currRecord = null;
            try {
                currRecord = recordOrmHelper.getDaoRecord().queryForId(record.getLocalRecordSeq());
            } catch (SQLException e) {
            }

            currRecord.setIsSynced(backupRecord.isSynced());
            currRecord.setModifyDate(backupRecord.getModifyDate());
            String currRecordJson = gson.toJson(currRecord);

            if (currRecordJson.equals(reviewBackupRecordData) == false) {
                showSaveDialog(backupRecord);
            } else {
                // An unchanged review leaves the record as it was found. That includes its sync
                // flag, so onDestroy queues no sync for a record that was already synced.
                try {
                    record.setIsSynced(backupRecord.isSynced());
                    record.setModifyDate(backupRecord.getModifyDate());
                    record.update();
                } catch (SQLException e) {
                }

                finish();
            }
        }
        catch (Exception e) {

        }
        finally {
            recordOrmHelper.close();
        }
    }

    /**
     * Exit without saving replaces the stored record with the snapshot. Save keeps the edits and
     * leaves. The neutral button only closes the dialog and stays on the screen.
     */
    private void showSaveDialog(final Record backupRecord) {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setMessage(getString(R.string.normevel_review))
                .setNegativeButton(getString(R.string.normevel_exit_without_saving)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RecordOrmHelper recordOrmHelper = null;

                                try {
                                    recordOrmHelper = RecordOrmHelper.getHelper(NormevelActivity.this);
                                    // The delete and the re-create run in one transaction, so both
                                    // are applied or neither is. The returned snapshot becomes the
                                    // record field, and onDestroy then checks that object's sync
                                    // flag.
                                    record = TransactionManager.callInTransaction(recordOrmHelper.getConnectionSource(), new Callable<Record>() {
                                        @Override
                                        public Record call() throws Exception {
                                            record.delete();
                                            record.getDao().createOrUpdate(backupRecord);

                                            return backupRecord;
                                        }
                                    });
                                } catch (java.sql.SQLException e) {
                                    e.printStackTrace();
                                }finally {
                                    recordOrmHelper.close();
                                }
                                // Calls the base back handling directly. Going through this
                                // class's onBackPressed would run the change check again.
                                NormevelActivity.super.onBackPressed();
                            }
                        })
                .setPositiveButton(getString(R.string.normevel_save)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NormevelActivity.super.onBackPressed();
                            }
                        })
                .setNeutralButton(getString(R.string.popup_cancel), null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in this order: the marker receiver, pager listeners, score reset and sync
        // for unsynced records, deletion of a preview record, the helper, then the finder.
        SmartMarkerReceiver.unregistSmartMarkerReceiver(this, smartMarkerReceiver);

        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }


        // Play mode always reaches this, because loadRecord marked the record unsynced. An
        // unchanged review got its original flag back before finishing.
        if (record != null && !record.isSynced()) {
            processScoreDB();

            // Preview rounds are never sent to the server.
            if(isSyncToServer && !RoundSettingFragment.isPreView) RecordSyncManager.instance.asynchronizeSaveToServer(this.getApplicationContext(), record);
        }

        if( recordHelper != null )
        {
            try {
                // The static preview flag is cleared here, so the next screen opened is not
                // treated as a preview.
                if(RoundSettingFragment.isPreView) {
                    recordHelper.getDaoRecord().delete(record);
                    RoundSettingFragment.isPreView = false;

                    Logger.d(TAG, "미리보기 맵은 로컬에 저장하지 않고 바로 지운다 LocalRecordSeq : " + record.getLocalRecordSeq());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                recordHelper.close();
            } catch (Exception e) {

            }
        }
        recordHelper = null;

        // In review mode the finder is null. The resulting exception is caught, and the field ends
        // null either way.
        try {
            autoHoleFinderThread.interrupt();
        }
        catch (Exception e) {
        }
        finally {
            autoHoleFinderThread = null;
        }

        super.onDestroy();
    }

    private void turnOnGps() {
        // Location updates are delivered to this activity's onLocationChanged.
        addRequestLocationUpdatesListener(this);
    }

    private void turnOffGps() {
        removeRequestLocationUpdatesListener();
    }

    /**
     * The measured rect is cached and measured again only after it has been cleared.
     */
    public Rect getMapViewSize() {
        if (mapViewSizeRect == null) {
            mapViewSizeRect = new Rect();

            // Before the pager is laid out this rect can be empty. getMapCropTransforma checks for
            // that case and clears the cache so the size is measured again.
            viewPager.getLocalVisibleRect(mapViewSizeRect);
        }

        return mapViewSizeRect;
    }

    public boolean isReviewMode() {
        return isReviewMode;
    }

    /**
     * Reads the default locale on each call, unlike the locale field, which is captured when the
     * activity is created.
     */
    private String getLocaleDistanceString(int remainderDistanceInMeter) {
        if (Locale.getDefault().equals(Locale.KOREA)) {
            return numberRead(String.valueOf(remainderDistanceInMeter));
        }
        else {
            return String.valueOf(remainderDistanceInMeter);
        }
    }

    /**
     * Reads a string of digits as Korean number words, walking from the highest place down. For
     * "1500": at place 3 the digit 1 adds only euroName2[3]; place 2 adds euroName1[5] and
     * euroName2[2]; places 1 and 0 add only empty strings. "0" gives an empty string. Any
     * character other than a digit makes parseInt throw.
     */
    public String numberRead(String euroString) {
        String[] euroName1 = {
                "",
                "일",
                "이",
                "삼",
                "사",
                "오",
                "육",
                "칠",
                "팔",
                "구"
        };

        String[] euroName2 = {
                "",
                "십",
                "백",
                "천"
        };

        String[] euroName3 = {
                "",
                "만",
                "억",
                "조",
                "경"
        };

        StringBuffer hanName = new StringBuffer();

        int length = euroString.length();

        // i is the place value counted from the right, with 0 as the ones place. The digit read is
        // at index length - i - 1.
        for (int i = length-1; i >= 0; i--) {
            // 한자리씩 추출
            String eachNumStr = euroString.substring(length-i-1, length-i);

            // 해당 숫자를 int로 변환
            int tempInt = Integer.parseInt(eachNumStr);

            // 해당 숫자의 한글 표시명
            // 일십, 일백, 일천은 일을 빼고 표시해야 하므로 일의 자리일 때만 '일'을 붙인다.
            if( tempInt != 1 || (tempInt == 1 && i== 0) ) {
                hanName.append(euroName1[tempInt]);
            }

            // 해당 숫자가 0이 아닐 경우는 자리수 명도 함께 추가
            if( tempInt > 0 ) {
                hanName.append(euroName2[i%4]);
            }

            // 네 자리마다 만, 억, 조, 경 단위를 추가
            if( i%4 == 0 ) {
                hanName.append(euroName3[i/4]);
            }
        }
        return hanName.toString();
    }

    /**
     * Measures from currLocation to the green point chosen by distanceToGreenIndex on the hole's
     * first green, then multiplies by the yard factor when needed. The int cast truncates, so
     * 150.9 m gives 150 when the unit is metres.
     */
    private int getRemainderDistance(int index) {
        double scale = 1;
        if (distanceUnit == UnitDistance.Yard) {
            scale = UnitDistance.meterToYard(1);
        }

        NormevelInfo.HoleInfo holeInfo = provider.getHoleInfo(holeList.get(index).getRecordCourse().getGolfCourseSeq(), holeList.get(index).getHoleNo());
        // The hole must have at least one green location, or get(0) throws.
        MapLocation greenIpLocation = NormevelInfo.getGreenIpLocation(distanceToGreenIndex, holeInfo.greenLocationList.get(0));

        return (int)(greenIpLocation.distnaceTo(currLocation) * scale);
    }

    /**
     * A long press first records a shot. The two error results return their own message with no
     * hole or distance part, and success puts the tracked notice in front. The hole number is
     * index + 1. The caller replaces the {distance} token in whatever string is returned.
     */
    private String getMarkerClickMessage(int index, boolean isLongClick) {
        String shotHistoryAddMessage = "";
        String distanceUnitString = distanceUnit.getTtsText(this);
        if (isLongClick == true) {
            RecordShotHistory.ShotHistoryAddResult addResult = addMarkerShotHistory(holeList.get(index));
            switch (addResult) {
                case SUCCESS:
                    shotHistoryAddMessage = getString(R.string.toast_shot_history_tracked);
                    break;
                case ERROR_UP_TO_20:
                    return getString(R.string.shothistory_over_20_meesage);
                case ERROR_OUT_OF_BOUNDS:
                    return getString(R.string.toast_msg_addshot_without_bounds_fail);
                default:
                    shotHistoryAddMessage = "";
                    break;
            }
        }

        return shotHistoryAddMessage + getString(R.string.marker_click_remaining_distance, (Integer)(index + 1), distanceUnitString);
    }

    /**
     * The hole's page must be attached to the pager, or findViewWithTag returns null and the next
     * line throws. Without an overlay view the result stays ERROR.
     */
    private RecordShotHistory.ShotHistoryAddResult addMarkerShotHistory(RecordHole hole) {
        RecordShotHistory.ShotHistoryAddResult addResult = RecordShotHistory.ShotHistoryAddResult.ERROR;
        View view = viewPager.findViewWithTag(hole);
        OverlayDistanceView overlayDistanceView = (OverlayDistanceView)view.findViewById(R.id.distanceView);
        if (overlayDistanceView != null) {
             addResult = overlayDistanceView.addNewLastShot();
        }

        return addResult;
    }

    private void showMarkerMessage(String message) {
        // Null messages are dropped without any speech or toast.
        if (message != null) {

            ((FieldNormevel)getApplicationContext()).doTtsWithToastMessage(this, message);
        }
    }

    /**
     * Reloads the record into mRecord. Every hole not marked edited gets putting and stroke set to
     * 0 and is saved. After it runs, only edited holes keep non-zero counts in the database,
     * including strokes that the add-shot button wrote.
     */
    public void processScoreDB()
    {
        mRecordHoles = new ArrayList<>();
        final RecordOrmHelper helper = RecordOrmHelper.getHelper(this);

        try {
            // This local shadows the record field, so the activity's own record object is left
            // untouched.
            Record record = helper.getDaoRecord().queryForId(localRecordSeq); //record Model 불러오기

            mRecord = record;

            // 모든 홀 정보 가져 오기
            Collection<RecordCourse> changedCourseList = mRecord.getRoundCourseList();
            for (RecordCourse course : changedCourseList) {
                Collection<RecordHole> changedHoleList = course.getRoundHoleList();
                mRecordHoles.addAll(changedHoleList);
            }

            // 리셋
            for(RecordHole hole : mRecordHoles) {
                if(!hole.isEdited()) {
                    hole.setPutting(0);
                    hole.setStroke(0);

                    try {
                        hole.update();
                    } catch (SQLException e) {

                    }
                }
            }
        }
        catch (Exception e) {
        }
        finally {
            helper.close();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnHole:
            case R.id.holeNo:
                showRoundChangeHoleDialog();
                break;
            case R.id.btnHoleHistory:
                // The history button is visible only when hasHoleShotHistory is true for the shown
                // hole. Its page is found through the RecordHole tag set by the adapter.
                RecordHole hole = getRecordHole(viewPager.getCurrentItem());
                View view = viewPager.findViewWithTag(hole);
                OverlayDistanceView overayDistanceView = (OverlayDistanceView)view.findViewById(R.id.distanceView);
                overayDistanceView.showShotHistoryDialog();
                break;

            case R.id.btnHoleVideo:
                RecordHole recordHole = getRecordHole(viewPager.getCurrentItem());
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(provider.getHoleInfo(recordHole.getRecordCourse().getGolfCourseSeq(), recordHole.getHoleNo()).holeMoviePath));
                    startActivity(intent);
                }
                catch (Exception e) {

                }
                break;

            // The button is selected only in review mode, where it acts as back and runs the
            // change check.
            case R.id.btnMenu:
                if (v.isSelected()) {
                    onBackPressed();
                }
                else {
                    drawer.openDrawer(sideMenuView);
                }
                break;

            case R.id.btnLocationMain:
                // Requires GPS. With a paired marker it opens the refresh and fix choices; without
                // one it searches for the current hole at once.
                if(isGpsListening()) {
                    String markerNo = PrefConfigurationStore.MarkerNo.getObjectValue(NormevelActivity.this, String.class);
                    if(markerNo != null) {
                        showLocationBtns();
                    } else {
                        findNowHoleWithOutLine();
                    }
                }
                else {
                    Toast.makeText(this, getString(R.string.marker_click_without_gps), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.btnGps:
                if (isGpsListening()) {
                    turnOffGps();
                }
                else {
                    turnOnGps();
                }

                break;

            case R.id.btnAddShot:
                // In play mode an unedited hole's stroke becomes the size of its shot list, read
                // after onClickAddShot. For example, three entries store stroke 3. Edited holes
                // keep the score the user entered.
                hole = holeList.get(viewPager.getCurrentItem());
                NormevelView normevelView = (NormevelView)viewPager.findViewWithTag(hole);
                normevelView.onClickAddShot();

                if (isReviewMode == false && hole.isEdited() == false)
                {
                    hole.setStroke(hole.getShotHistoryList().size());
                    try
                    {
                        hole.update();
                    }
                    catch (SQLException e)
                    {
                        e.printStackTrace();
                    }
                }

                break;

            case R.id.btnEditScore:
                showRoundScoreDialog();
                break;

            case R.id.btnRoundDiary:
                moveRoundDiaryActivity();
                break;

            case R.id.btnNormevelIp:
                setNormevelIp();
                break;

            case R.id.descLocationRefresh:
            case R.id.btnLocationRefresh:
                findNowHoleWithOutLine();
                hideLocationBtns();
                break;

            case R.id.descLocationHoleFix:
            case R.id.btnLocationHoleFix:
                // Tells the finder that the hole on screen is the one being played; the toast
                // shows it 1-based.
                int selectedIndex = viewPager.getCurrentItem();
                autoHoleFinderThread.setCurrHoleIndex(selectedIndex);
                hideLocationBtns();
                Toast.makeText(this, getString(R.string.toast_msg_btn_refresh_location_success, selectedIndex + 1), Toast.LENGTH_LONG).show();
                break;

            case R.id.locationBackground:
                hideLocationBtns();
                break;
        }
    }

    private void moveRoundDiaryActivity() {
        Intent intent = new Intent(this, RoundDiaryWriteActivity.class);

        intent.putExtra("roundSeq", roundSeq);
        intent.putExtra("roundMemberSeq", roundMemberSeq);
        intent.putExtra("localRecordSeq", localRecordSeq);
        intent.putExtra("isWrite", false);

        startActivity(intent);
    }

    /**
     * Asks the finder for the hole at the current position. A found index moves the pager and pins
     * the finder to that hole; null shows the failure toast.
     */
    private void findNowHoleWithOutLine() {
        autoHoleFinderThread.findNowHoleWithOutLine(new AutoHoleFinder.FindHoleCallback() {

            @Override
            public void callback(Integer index) {
                String message = null;
                if (index != null) {
                    viewPager.setCurrentItem(index);
                    autoHoleFinderThread.setCurrHoleIndex(index);
                    message = getString(R.string.toast_msg_btn_refresh_location_success, index + 1);
                }
                else {
                    message = getString(R.string.toast_msg_btn_refresh_location_fail);
                }

                if (message != null) {
                    Toast.makeText(NormevelActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The selected course and hole become a flat pager index: the hole counts of earlier courses
     * plus holeNo - 1. With two 9-hole courses, courseNo 1 and holeNo 3 give 9 + 2 = 11. This
     * arithmetic needs courseNo counted from 0 and holeNo from 1.
     */
    private void showRoundChangeHoleDialog() {
        RoundChangeHoleDialog dialog = RoundChangeHoleDialog.getInstance(record.getLocalRecordSeq(), viewPager.getCurrentItem());
        dialog.setListener(new RoundChangeHoleDialog.OnSelectholeListener() {

            @Override
            public void onSelectedHole(int courseNo, int holeNo) {
                ArrayList<RecordCourse> courseList = new ArrayList<>(record.getRoundCourseList());

                int holeIndex = 0;
                for(int i = 0; i < courseNo; i++) {
                    ArrayList<RecordHole> holeList = new ArrayList<>(courseList.get(i).getRoundHoleList());
                    holeIndex = holeIndex + holeList.size();
                }
                holeIndex = holeIndex + (holeNo - 1);

                viewPager.setCurrentItem(holeIndex);
            }
        });
        dialog.show(getSupportFragmentManager(), "roundChangeHoleDialog");
    }

    private void showRoundScoreDialog() {
        RoundScoreDialog dialog = RoundScoreDialog.getInstance(record.getLocalRecordSeq(), viewPager.getCurrentItem());
        dialog.show(getSupportFragmentManager(), "roundScoreDialog");
    }

    private void setNormevelIp() {
        isNormevelIp = !isNormevelIp;

        btnNormevelIp.setSelected(isNormevelIp);

        // Only the overlay of the last page built is updated here. Other live pages pick up the
        // static flag when they are built again.
        if (currOverlayDistanceView != null) {
            currOverlayDistanceView.setNormevelIp(isNormevelIp);
        }
    }

    /**
     * Visibility is set first, then the set plays in this order: the main button shrinks over
     * 0–150 ms, the refresh icon grows over 105–270 ms and its row fades in over 120–382 ms, and
     * the hole-fix icon rises 25 dp over 262–427 ms while its row fades in over 262–487 ms.
     * Starting the set starts each child animation on the view it is attached to.
     */
    private void showLocationBtns() {
        // INVISIBLE, not GONE, so the main button keeps its place in the layout while the options
        // cover it.
        btnLocationMain.setVisibility(View.INVISIBLE);
        locationBackground.setVisibility(View.VISIBLE);
        containerLocationRefresh.setVisibility(View.VISIBLE);
        containerLocationHoleFix.setVisibility(View.VISIBLE);

        AnimationSet set = new AnimationSet(false);
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 0, 1.0f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(150);
        btnLocationMain.setAnimation(scaleAnimation1);
        set.addAnimation(scaleAnimation1);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(165);
        scaleAnimation2.setStartOffset(105);
        containerLocationRefresh.getChildAt(0).setAnimation(scaleAnimation2);
        set.addAnimation(scaleAnimation2);

        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation1.setDuration(262);
        alphaAnimation1.setStartOffset(120);
        containerLocationRefresh.setAnimation(alphaAnimation1);
        set.addAnimation(alphaAnimation1);

        // 25 dp converted to pixels; at a display density of 3 that is 75 px.
        TranslateAnimation trAnimation = new TranslateAnimation(0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()), 0);
        trAnimation.setDuration(165);
        trAnimation.setStartOffset(262);
        containerLocationHoleFix.getChildAt(0).setAnimation(trAnimation);
        set.addAnimation(trAnimation);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation2.setDuration(225);
        alphaAnimation2.setStartOffset(262);
        containerLocationHoleFix.setAnimation(alphaAnimation2);
        set.addAnimation(alphaAnimation2);

        set.start();
    }

    /**
     * Runs the show sequence in reverse. The hole-fix row sinks and fades over 0–200 ms, the
     * refresh row shrinks and fades over 180–380 ms, and the main button grows back over 250–450
     * ms. Views already set INVISIBLE are still drawn while an animation is attached, so the
     * fade-outs are seen.
     */
    private void hideLocationBtns() {
        btnLocationMain.setVisibility(View.VISIBLE);
        locationBackground.setVisibility(View.INVISIBLE);
        containerLocationRefresh.setVisibility(View.INVISIBLE);
        containerLocationHoleFix.setVisibility(View.INVISIBLE);


        AnimationSet set = new AnimationSet(false);
        TranslateAnimation trAnimation = new TranslateAnimation(0, 0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()));
        trAnimation.setDuration(200);
        containerLocationHoleFix.getChildAt(0).setAnimation(trAnimation);
        set.addAnimation(trAnimation);

        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation1.setDuration(200);
        containerLocationHoleFix.setAnimation(alphaAnimation1);
        set.addAnimation(alphaAnimation1);


        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(200);
        scaleAnimation1.setStartOffset(180);
        containerLocationRefresh.getChildAt(0).setAnimation(scaleAnimation1);
        set.addAnimation(scaleAnimation1);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation2.setDuration(200);
        alphaAnimation2.setStartOffset(180);
        containerLocationRefresh.setAnimation(alphaAnimation2);
        set.addAnimation(alphaAnimation2);


        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(200);
        scaleAnimation2.setStartOffset(250);
        btnLocationMain.setAnimation(scaleAnimation2);
        set.addAnimation(scaleAnimation2);

        set.start();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Unlocked only while open, so the user can swipe it closed; the drawer listener in
        // initDrawerLayout locks it again on close.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onClickPause() {
        // Unlike onClickFinish, this keeps the stored ongoing round, so the round can be resumed
        // later.
        deleteActivityStack();
    }

    @Override
    public void onClickFinish() {

        // Clearing the stored round first means a later open of this record runs in review mode.
        // This screen is left open behind the finish screen.
        PrefConfigurationStore.OnGoingRound.set(this, null);

        drawer.closeDrawer(sideMenuView);

        Intent intent = new Intent(this, RoundFinishActivity.class);

        intent.putExtra("localRecordSeq", localRecordSeq);
        intent.putExtra("goCourse", false);

        startActivity(intent);
    }

    @Override
    public void onChangeDistanceToGreen(int selectedPosition) {
        // Stored on the record, so reopening the round restores the chosen green point.
        distanceToGreenIndex = selectedPosition;

        try {
            record.setDistanceToGreen(distanceToGreenIndex);
            record.update();
        } catch (SQLException e) {
        }
        // Every pager child is a NormevelView, so the cast holds; pages built later get the value
        // from updateDistance.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            ((NormevelView)viewPager.getChildAt(i)).updateDistanceToGreenIndex(distanceToGreenIndex);
        }
    }

    @Override
    public void onChangeDistanceUnit(UnitDistance unitDistance) {
        distanceUnit = unitDistance;

        // Only play mode writes the unit back to the stored round; a change made in review lasts
        // only for this screen.
        if (onGoingRound != null && isReviewMode == false) {
            onGoingRound.distanceUnit = unitDistance;
            PrefConfigurationStore.OnGoingRound.set(this, onGoingRound);
        }

        for (int i = 0; i < viewPager.getChildCount(); i++) {
            ((NormevelView)viewPager.getChildAt(i)).updateDistanceUnit(distanceUnit);
        }
    }

    @Override
    public void onSelectedHole(int currentIndex, int holeNo) {
        // Uses the same course-plus-hole arithmetic as showRoundChangeHoleDialog, with
        // currentIndex taking the place of the course position.
        ArrayList<RecordCourse> courseList = new ArrayList<>(record.getRoundCourseList());

        int holeIndex = 0;
        for(int i = 0; i < currentIndex; i++) {
            ArrayList<RecordHole> holeList = new ArrayList<>(courseList.get(i).getRoundHoleList());
            holeIndex = holeIndex + holeList.size();
        }

        holeIndex = holeIndex + (holeNo - 1);

        viewPager.setCurrentItem(holeIndex);
    }

    @Override
    protected LocationRequest createLocationRequest() {
        // Asks for fixes about every 1500 ms, no faster than every 1000 ms, at high accuracy.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(1500);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return locationRequest;
    }

    @Override
    public void onGpsPrepare() {
        turnOnGps();
    }

    @Override
    public void onGpsPrepareError() {
        turnOffGps();
        // Also reports listening as off, which clears the location on every page and in the
        // finder.
        onGpsListenStateChanged(false);
    }

    @Override
    public void onGpsListenStateChanged(boolean isListening) {
        if (isListening) {
            btnGps.setSelected(true);
        }
        else {
            btnGps.setSelected(false);
            // Passing null sets currLocation to null and pushes that to every page and to the
            // finder.
            onLocationChanged(null);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // Compares the fix with the course's stored coordinates, with Y used as latitude and X
            // as longitude. Above 10000 the fix turns GPS off and returns before any page or the
            // finder sees it. A database error skips the check and the fix is used.
            if (isCheckGCBounds == false) {
                GcInfoOrmHelper gcHelper = GcInfoOrmHelper.getHelper(this);
                try {
                    TelraDex gc = gcHelper.getDaoTelraDex().queryForId(record.getTelradexSeq());
                    float[] distances = MapLocation.distnaceTo(gc.getLocationY(), gc.getLocationX(), location.getLatitude(), location.getLongitude());
                    float distance = distances[0];
                    if (distance > 10000) {
                        turnOffGps();

                        isCheckGCBounds = true;
                        return;
                    }
                } catch (SQLException e) {

                } finally {
                    gcHelper.close();
                }
            }

            // After the first fix the same MapLocation instance is updated instead of a new one
            // being created.
            if (currLocation == null) {
                currLocation = new MapLocation(location);
            }
            else {
                currLocation.setLocation(location);
            }
        }
        else {
            currLocation = null;
        }

        // Every live page gets the new location or null. Pages built later read it through
        // updateDistance.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View childView = viewPager.getChildAt(i);
            if (childView == null) {
                continue;
            }

            ((NormevelView)childView).updateLocation(currLocation);
        }

        if (autoHoleFinderThread != null) {
            try {
                autoHoleFinderThread.setLocation(currLocation);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPrepared() {
        // The pages are built before the finder starts. The finder exists only in play mode.
        setupDataInitView();

        if (autoHoleFinderThread != null) {
            autoHoleFinderThread.start();
        }
    }

    @Override
    public void onFail() {
        // A provider failure closes the screen, because no page can be drawn without its course
        // data.
        finish();
    }

    @Override
    public NormevelProvider getNormevelProvider() {
        return provider;
    }

    @Override
    public RecordHole getRecordHole(int index) {
        // The index must be within holeList; pager positions satisfy this because getCount returns
        // holeList.size().
        return holeList.get(index);
    }

    @Override
    public MapCropTransformation getMapCropTransforma() {
        // Built once. Until the pager reports a non-empty rect this returns null and drops the
        // cached rect, so the next call measures again. A 0×0 rect before layout gives null.
        if (mapCropTransformation == null) {
            Rect size = getMapViewSize();
            if(size.height() > 0 && size.width() > 0){
                mapCropTransformation = new MapCropTransformation(getMapViewSize());
            } else {
                mapViewSizeRect = null;
            }
        }

        return mapCropTransformation;
    }

    @Override
    public MapCropTransformation getMapCropTransforma(Rect rect) {
        // The first non-empty rect wins; later rects are ignored once the transformation exists.
        if (mapCropTransformation == null && rect != null && rect.height() > 0 && rect.width() > 0) {
            mapCropTransformation = new MapCropTransformation(rect);
        }

        return mapCropTransformation;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void updateDistance(NormevelView normevelView) {
        // A newly built page pulls the current green point, unit and location, so it matches pages
        // that received the broadcast updates earlier.
        normevelView.updateDistanceToGreenIndex(distanceToGreenIndex);
        normevelView.updateDistanceUnit(distanceUnit);
        normevelView.updateLocation(currLocation);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        RecordHole currhole = this.getRecordHole(position);
        provider.getHoleInfo(currhole.getRecordCourse().getGolfCourseSeq(), currhole.getHoleNo());
        // Header numbers are 1-based: position 4 shows "Hole 5".
        holeNo.setText(String.format("Hole %d", position + 1));
        holePar.setText(String.format("Par %d", currhole.getPar()));

        if (hasHoleShotHistory(currhole.getRecordCourse().getGolfCourseSeq(), currhole.getHoleNo())) {
            btnHoleHistory.setVisibility(View.VISIBLE);
        }
        else  {
            btnHoleHistory.setVisibility(View.GONE);
        }

        if (onGoingRound != null && isReviewMode == false) {
            // Stored 1-based, so setupDataInitView maps holeNo 5 back to position 4 on the next
            // open.
            onGoingRound.holeNo = position + 1;
            PrefConfigurationStore.OnGoingRound.set(this, onGoingRound);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // A result of OK reloads every hole from the database, so scores changed on the
                // other screen appear here.
                if (resultCode == RESULT_OK) {
                    // 변경된 홀 스코어를 다시 읽어온다
                    for(RecordHole hole : holeList) {
                        try {
                            hole.refresh();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    // 샷 버튼 아이콘 변경
    private OverlayDistanceView currOverlayDistanceView;
    private void setShotButton(boolean holeIn) {
        this.holeIn = holeIn;
        if(ignoreRound) {
            btnAddShot.setImageResource(R.drawable.d_normevel_btn_addshot);
            return;
        }

        if(holeIn){
            btnAddShot.setImageResource(R.drawable.d_normevel_btn_addshot);
        }else {
            btnAddShot.setImageResource(R.drawable.d_normevel_btn_disshot);
        }
    }

    /**
     * One NormevelView per entry of holeList. Each page is tagged with its RecordHole, and the
     * activity finds pages with findViewWithTag on that exact object.
     */
    private class CustomViewPagerAdapter extends PagerAdapter
    {
        LayoutInflater mInflater;

        public CustomViewPagerAdapter() {
            this.mInflater = LayoutInflater.from(NormevelActivity.this);
        }

        @Override
        public Object instantiateItem(ViewGroup pager, int position) {
            NormevelView normevelView = null;

            try
            {
                // Inflated without attaching, then added to the pager by hand at child index 0.
                normevelView = (NormevelView)mInflater.inflate(R.layout.view_normevel, pager, false);

                pager.addView(normevelView, 0);
            }
            catch (Exception e)
            {
                // The finally block still runs before this return, so a page that was inflated but
                // failed to be added is still configured.
                return null;
            }
            finally
            {
                if (normevelView != null)
                {
                    // The page listens for page changes itself; destroyItem removes it again.
                    viewPager.addOnPageChangeListener(normevelView);
                    RecordHole hole = holeList.get(position);
                    normevelView.setTag(hole);
                    normevelView.setDelegate(position, NormevelActivity.this);
                    // A new page learns the current position now, since it missed earlier
                    // selection events.
                    normevelView.onPageSelected(viewPager.getCurrentItem());
                    View taggedView = viewPager.findViewWithTag(hole);
                    // This keeps the overlay of the page built last, which is not always the page
                    // on screen; setNormevelIp updates only this one.
                    currOverlayDistanceView = (OverlayDistanceView)taggedView.findViewById(R.id.distanceView);
                    // The overlay starts with the static IP setting, so a page built after a
                    // toggle matches the button.
                    currOverlayDistanceView.setNormevelIp(isNormevelIp);

                    currOverlayDistanceView.setOnHoleInListener(new OverlayDistanceView.OnHoleInListener() {
                        @Override
                        public void onHoleInChanged(boolean playerIn) {
                        }
                    });
                }
            }

            return normevelView;
        }

        @Override
        public void destroyItem(ViewGroup pager, int position, Object view) {
            NormevelView normevelView = (NormevelView)view;

            // Undoes instantiateItem: the tag, the listener, then the view.
            normevelView.setTag(null);
            viewPager.removeOnPageChangeListener(normevelView);
            pager.removeView(normevelView);
        }

        @Override
        public int getCount() {
            return holeList.size();
        }

        @Override
        public void finishUpdate(View v) {
        }

        @Override
        public void restoreState(Parcelable s, ClassLoader loader) {
        }

        @Override
        public void startUpdate(View v) {
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // The page view itself is the key object returned by instantiateItem.
            return v == o;
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores whatever it is given.
            return null;
        }
    }
}
