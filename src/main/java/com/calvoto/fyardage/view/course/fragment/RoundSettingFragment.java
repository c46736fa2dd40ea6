/*
 * Lets the user pick out and in courses, distance target, distance unit and scoring mode for a
 * golf club, then creates a local round record and opens NormevelActivity. After onViewCreated,
 * NormevelProvider loads the club data and calls back into upadateView, which fills the spinners,
 * and then processAutoRoundSetup, which may start a round with no user input. The start and
 * preview buttons route through onClick, which uses the clubOut, ignoreRound and ignoreInCourse
 * flags to decide whether a confirmation dialog comes first. CreateNewRecordTask writes the record
 * inside a database transaction off the main thread. The static isPreView flag is read by
 * TransactionNewRecordCreater and startNormevelView to decide whether the round is only a preview.
 * In parallel, a GPS callback measures the distance to the club and sets clubOut.
 */
package com.calvoto.fyardage.view.course.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.configuration.SettingValuesStore;
import com.calvoto.fyardage.configuration.setting.SettingDefaultValuesStore;
import com.calvoto.fyardage.configuration.setting.items.DefaultScoringMode;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueDistanceToGreen;
import com.calvoto.fyardage.model.MapLocation;
import com.calvoto.fyardage.model.OnGoingRound;
import com.calvoto.fyardage.model.UnitDistance;
import com.calvoto.fyardage.model.NormevelInfo;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.provider.NormevelProvider;
import com.calvoto.fyardage.util.CustomSpinnerAdapter;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.course.subview.GBConnectDialog;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.normevel.NormevelActivity;
import com.calvoto.fyardage.yardageutil.GpsBaseActivity;
import com.calvoto.fyardage.yardageutil.RecordSyncManager;
import com.google.android.gms.location.LocationListener;
import com.j256.ormlite.misc.TransactionManager;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class RoundSettingFragment extends Fragment implements View.OnClickListener {
    public static final int SCORE_CARD = 0;
    public static final int GOLF_GPS = 1;
    public static final int MICRO_WEB = 2;
    public static final int SMART_CADDIE = 3;

    private static final String TAG = "RoundSettingFragment";
    public static final String ARGUMENTS_KEY_TELRADEX_SEQ = "telradexSeq";

    /**
     * Club identifier read from the fragment arguments in onViewCreated and used by
     * NormevelProvider and by GPSAsync to look up the club's coordinates.
     */
    int m_telradexSeq;
    private Locale locale = Locale.getDefault();
    NormevelProvider normevelProvider = null;

    TextViewEx ccNameEng = null;
    TextViewEx ccName = null;
    Spinner spinnerOutCourse = null;
    Spinner spinnerInCourse = null;
    Spinner spinnerDistanceTarget = null;
    Spinner spinnerDistanceUnit = null;
    Spinner spinnerScoreMode = null;
    CustomSpinnerAdapter adapterOutCourse = null;
    CustomSpinnerAdapter adapterInCourse = null;
    CustomSpinnerAdapter adapterDistanceTarget = null;
    CustomSpinnerAdapter adapterDistanceUnit = null;
    CustomSpinnerAdapter adapterScoreMode = null;

    TextViewEx btnRoundStart;
    TextViewEx btnRoundPreview;
    LinearLayout lLayoutGBConnect = null;
    /**
     * Static, so it is shared by every instance and is read by the static
     * TransactionNewRecordCreater without a fragment reference; it must be set before
     * doProcStartRounding is called.
     */
    public static boolean isPreView;

    private Dialog mProgressDialog;

    /**
     * Registered with the host GpsBaseActivity; once GPS is ready it takes the last known location
     * and measures the distance to the club, and on a GPS error it sets clubOut to true so a start
     * will ask for confirmation.
     */
    private GpsBaseActivity.OnGpsPrepareListener gps_callback = new GpsBaseActivity.OnGpsPrepareListener() {
        @Override
        public void onGpsPrepare() {
            ((GpsBaseActivity) getActivity()).getLastLocation(new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Stored in a field because GPSAsync reads it later on its worker thread.
                    mapLocation = new MapLocation(location);
                    new GPSAsync().execute();
                }
            });
        }

        @Override
        public void onGpsPrepareError() {
            setStartButton(true);
        }
    };

    private MapLocation mapLocation;
    /**
     * In meters, matching the unit returned by Location.distanceTo in GPSAsync.
     */
    private final double DISTANCE_TO_THE_CLUB = 1000;//1Km
    private CommonDialog normevelIsRoundDialog;
    private CommonDialog noSelectedInCourceDialog;
    /**
     * True when the user is more than DISTANCE_TO_THE_CLUB away or the distance could not be
     * found; it stays false until the GPS result arrives, so a start before then skips the
     * away-from-club dialog.
     */
    private boolean clubOut;

    private static Fragment getInstance() {
        return new RoundSettingFragment();
    }

    /**
     * Shows a new instance in containerId with the club sequence as an argument; adding it to the
     * back stack lets Back return to the previous screen.
     */
    public static void invoke(AppCompatActivity activity, int containerId, int telradexSeq) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENTS_KEY_TELRADEX_SEQ, telradexSeq);
        Fragment fragment = getInstance();
        fragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        // fragment transition
        FragmentTransaction fmTransaction = fm.beginTransaction();
        fmTransaction.replace(containerId, fragment, TAG);
        fmTransaction.addToBackStack(null);
        fmTransaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.round_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        // set view
        this.ccNameEng = (TextViewEx) view.findViewById(R.id.ccNameEng);
        this.ccName = (TextViewEx) view.findViewById(R.id.ccName);

        this.spinnerOutCourse = (Spinner) view.findViewById(R.id.spinner_out_course);
        // Adapters built with true are the ones later searched for
        // CustomSpinnerAdapter.NOTSELECTED_ITEM, so the out and in course spinners can start with
        // nothing chosen.
        this.adapterOutCourse = new SpinnerAdapter(getContext(), true);
        this.adapterOutCourse.setDropDownViewResource(R.layout.round_setting_spinner_row);
        this.spinnerOutCourse.setAdapter(adapterOutCourse);
        this.spinnerOutCourse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected row's text is blank for NOTSELECTED_ITEM (see
                // SpinnerAdapter.updateView), so an empty label means no out course is chosen and
                // the start button is shown gray.
                try {
                    TextViewEx outCourseName = (TextViewEx) view.findViewById(R.id.tv_spinner_text);

                    if (outCourseName != null) {
                        if (outCourseName.getText().toString().length() > 0)
                            btnRoundStart.setBackgroundResource(R.drawable.btn_orange_long);
                        else
                            btnRoundStart.setBackgroundResource(R.drawable.btn_downloadmap_gray);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        this.spinnerInCourse = (Spinner) view.findViewById(R.id.spinner_in_course);
        this.adapterInCourse = new SpinnerAdapter(getContext(), true);
        this.adapterInCourse.setDropDownViewResource(R.layout.round_setting_spinner_row);
        this.spinnerInCourse.setAdapter(adapterInCourse);

        // The unit, target and score adapters are attached to their spinners only in upadateView,
        // after their items are added.
        this.spinnerDistanceUnit = (Spinner) view.findViewById(R.id.spinner_distance_unit);
        this.adapterDistanceUnit = new SpinnerAdapter(getContext(), false);
        this.adapterDistanceUnit.setDropDownViewResource(R.layout.round_setting_spinner_row);

        this.spinnerDistanceTarget = (Spinner) view.findViewById(R.id.spinner_distance_target);
        this.adapterDistanceTarget = new SpinnerAdapter(getContext(), false);
        this.adapterDistanceTarget.setDropDownViewResource(R.layout.round_setting_spinner_row);

        this.spinnerScoreMode = (Spinner) view.findViewById(R.id.spinner_score_mode);
        this.adapterScoreMode = new SpinnerAdapter(getContext(), false);
        this.adapterScoreMode.setDropDownViewResource(R.layout.round_setting_spinner_row);

        this.lLayoutGBConnect = (LinearLayout) view.findViewById(R.id.lLayoutGBConnect);
        // Uses its own listener, so clicks on this layout bypass the fragment's onClick switch.
        lLayoutGBConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GBConnectDialog gbConnectDialog = new GBConnectDialog(getContext());
                gbConnectDialog.show();
            }
        });


        this.btnRoundStart = (TextViewEx) view.findViewById(R.id.btn_round_start);
        this.btnRoundStart.setOnClickListener(this);
        this.btnRoundPreview = (TextViewEx) view.findViewById(R.id.btn_round_preview);
        this.btnRoundPreview.setOnClickListener(this);

        Bundle args = getArguments();
        // Throws if the fragment was created without arguments; invoke always supplies them.
        m_telradexSeq = args.getInt(ARGUMENTS_KEY_TELRADEX_SEQ);

        // init fetch CC
        this.normevelProvider = new NormevelProvider(getContext(), m_telradexSeq, new NormevelProvider.OnPrepareListener() {
            @Override
            public void onPrepared() {
                // update views
                upadateView();
                processAutoRoundSetup();
            }

            @Override
            public void onFail() {
                NormevelProvider.showNormevelInfoExceptionDialog(getContext(), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getActivity().onBackPressed();
                    }
                });
            }
        });

        //Init GPS Service
        ((GpsBaseActivity) getActivity()).setOnGpsPrepareListener(gps_callback);
    }

    /**
     * Starts a real round at once, with no button press, when the club's country code is not KOR
     * and exactly two active courses are tagged (OUT) or (IN); it selects the first two positions
     * of the out and in spinners.
     */
    public void processAutoRoundSetup() {
        if (isExistKorea() && checkInOutCourseOnly()) {
            spinnerOutCourse.setSelection(0);
            spinnerInCourse.setSelection(1);

            isPreView = false;
            doProcStartRounding();
        }
    }


    /**
     * Counts active courses (status 1) whose English name contains (OUT) or (IN). For example,
     * active courses "A (OUT)", "B (IN)" and "C" give a count of 2 and return true, while a third
     * tagged course gives 3 and returns false. It is also called from CreateNewRecordTask's
     * background thread.
     */
    public boolean checkInOutCourseOnly() {
        int count = 0;
        for (NormevelInfo.CourseInfo courseInfo : normevelProvider.getCourseInfoList()) {
            if (courseInfo.status == 1) {
                if (courseInfo.courseNameEng.contains("(OUT)") || courseInfo.courseNameEng.contains("(IN)")) {
                    count += 1;
                }
            }
        }
        return count == 2;
    }

    public boolean isExistKorea() {
        // Returns true only when the provider exists and its country code, upper-cased, is
        // anything other than KOR.
        if (normevelProvider != null && !"KOR".equals(normevelProvider.getMapInfo().getCountryCode().toUpperCase())
                ) {
            return true;
        } else {
            return false;
        }
    }

    private void upadateView() {
        // In a Korean locale both the English and local club names are shown; otherwise the
        // English field is hidden and ccName carries the English name.
        if (locale.equals(Locale.KOREA)) {
            this.ccNameEng.setText(normevelProvider.getTelradexName(NormevelProvider.LangType.ENG));
            this.ccName.setText(normevelProvider.getTelradexName(NormevelProvider.LangType.LOCAL));
        } else {
            this.ccNameEng.setVisibility(View.GONE);
            this.ccName.setText(normevelProvider.getTelradexName(NormevelProvider.LangType.ENG));
        }

        // 코스 리스트
        List<NormevelInfo.CourseInfo> courseList = normevelProvider.getCourseInfoList();
        // Only courses with status 1 are offered, and the same course list goes into both the out
        // and in adapters.
        for (NormevelInfo.CourseInfo courseInfo : courseList) {
            if (courseInfo.status == 1) {
                this.adapterOutCourse.add(courseInfo);
                this.adapterInCourse.add(courseInfo);
            }
        }

        // Both course spinners start on the not-selected entry, so the user must choose an out
        // course before checkOutCourseSet passes.
        spinnerOutCourse.setAdapter(adapterOutCourse);
        this.spinnerOutCourse.setSelection(adapterOutCourse.indexOf(CustomSpinnerAdapter.NOTSELECTED_ITEM));
        this.spinnerInCourse.setSelection(adapterInCourse.indexOf(CustomSpinnerAdapter.NOTSELECTED_ITEM));

        // 나머지 스피너들의 데이터 구성
        for (final String distanceTarget : getResources().getStringArray(R.array.distanceTargets)) {
            this.adapterDistanceTarget.add(new CustomSpinnerAdapter.SpinnerItem() {
                @Override
                public String getSpinnerItemName() {
                    return distanceTarget;
                }
            });
        }
        this.spinnerDistanceTarget.setAdapter(adapterDistanceTarget);

        this.adapterDistanceUnit.addAll(UnitDistance.values());
        this.spinnerDistanceUnit.setAdapter(adapterDistanceUnit);

        // 설정값 읽어오기
        UnitDistance unitDistance = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);

        // The spinner position chosen is the enum ordinal, so R.array.distanceTargets is matched
        // to DefaultValueDistanceToGreen by position. For example, if the stored default is
        // values()[2], position 2 is selected. The stored value is read again on each pass.
        for (int i = 0; i < DefaultValueDistanceToGreen.values().length; i++) {
            DefaultValueDistanceToGreen defaultValueDistanceToGreen = SettingDefaultValuesStore.DistanceToGreen.getValue(getContext(), DefaultValueDistanceToGreen.class);
            if (defaultValueDistanceToGreen.name().equals(DefaultValueDistanceToGreen.values()[i].name())) {
                this.spinnerDistanceTarget.setSelection(i);
            }
        }
        // Relies on UnitDistance.values() order in the adapter: Meter gives position 0 and any
        // other unit gives position 1.
        this.spinnerDistanceUnit.setSelection(!UnitDistance.Meter.equals(unitDistance) ? 1 : 0);

        // 스코어 카드 형태 초기화
        DefaultScoringMode scoringMode = SettingValuesStore.ScoringMode.getValue(getContext(), DefaultScoringMode.class);

        for (final String scoreMode : getResources().getStringArray(R.array.scoreMode)) {
            this.adapterScoreMode.add(new CustomSpinnerAdapter.SpinnerItem() {
                @Override
                public String getSpinnerItemName() {
                    return scoreMode;
                }
            });
        }
        spinnerScoreMode.setAdapter(adapterScoreMode);
        spinnerScoreMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the spinner position directly to the DefaultScoringMode ordinal and saves
                // it in the default-values store, whereas the initial selection below is read from
                // SettingValuesStore.
                SettingDefaultValuesStore.ScoringMode.setValue(getContext(), DefaultScoringMode.values()[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Simple selects position 0 and every other mode selects position 1, which assumes the
        // scoreMode string array lists Simple first.
        if (scoringMode.equals(DefaultScoringMode.Simple))
            spinnerScoreMode.setSelection(0);
        else
            spinnerScoreMode.setSelection(1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clears any menu items the host activity added, so this screen shows only the action bar
        // title and the up arrow.
        menu.clear();

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.round_setup_fragment));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_round_preview:
                // A preview needs only an out course, skips both confirmation dialogs and is
                // flagged so no ongoing round is saved.
                if (checkOutCourseSet()) {
                    isPreView = true;
                    doProcStartRounding();
                }
                break;
            case R.id.btn_round_start:
                if (checkOutCourseSet()) {
                    // A start passes without a dialog when an in course is chosen, or when the
                    // user already agreed to play without one. After that, if the user is away
                    // from the club and has not yet confirmed, the real-round dialog is shown
                    // instead. Once ignoreRound is set, later starts skip both dialogs.
                    if (ignoreRound || checkInCourseSet() || ignoreInCourse) {
                        if (!ignoreRound && clubOut) {
                            showNormevelIsRoundDialog();
                            break;
                        }
                        isPreView = false;
                        doProcStartRounding();
                        break;
                    } else {
                        showNoSelectedInCourseDialog();
                        break;
                    }
                }
        }
    }

    private void doProcStartRounding() {

        // With no in course, only the out course is passed, so the record is built from a
        // one-element course array; otherwise out then in are passed in that order.
        if (spinnerInCourse.getSelectedItem() == CustomSpinnerAdapter.NOTSELECTED_ITEM) {
            new CreateNewRecordTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (NormevelInfo.CourseInfo) spinnerOutCourse.getSelectedItem());
        } else {
            new CreateNewRecordTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (NormevelInfo.CourseInfo) spinnerOutCourse.getSelectedItem(), (NormevelInfo.CourseInfo) spinnerInCourse.getSelectedItem());
        }
    }

    private boolean ignoreRound = false;
    private boolean ignoreInCourse = false;

    private void showNoSelectedInCourseDialog() {
        // Confirming sets ignoreInCourse and then always goes on to the real-round confirmation
        // rather than starting directly.
        noSelectedInCourceDialog = new CommonDialog(getContext(), "", getString(R.string.roundsetting_notselected_in_course_dialog), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //진행하겠습니다.
                ignoreInCourse = true;
                noSelectedInCourceDialog.dismiss();
                showNormevelIsRoundDialog();
            }
        });
        noSelectedInCourceDialog.show();
    }

    /**
     * Confirming starts a real round and sets ignoreRound, which is also passed to
     * NormevelActivity.
     */
    private void showNormevelIsRoundDialog() {
        normevelIsRoundDialog = new CommonDialog(getContext(), "", getString(R.string.normevel_is_round), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //진행하겠습니다.
                ignoreRound = true;
                // Sets clubOut to true as well as ignoreRound, so the value passed to
                // NormevelActivity reflects the user's choice.
                setStartButton(true);
                normevelIsRoundDialog.dismiss();
                isPreView = false;
                doProcStartRounding();
            }
        });
        normevelIsRoundDialog.show();
    }

    /**
     * For a real round, the record's identifiers and the chosen distance unit are saved to
     * preferences as the ongoing round before NormevelActivity starts.
     */
    private void startNormevelView(Record record) {
        // shared preference 에 telradexName 및 localRecordSeq 기록
        if (!isPreView) {
            OnGoingRound onGoingRound = new OnGoingRound();
            onGoingRound.localRecordSeq = record.getLocalRecordSeq();
            onGoingRound.telradexSeq = record.getTelradexSeq();
            onGoingRound.telradexNameEng = record.getTelradexNameEng();
            onGoingRound.telradexNameLocal = record.getTelradexNameLocal();
            onGoingRound.distanceUnit = (UnitDistance) spinnerDistanceUnit.getSelectedItem();
            PrefConfigurationStore.OnGoingRound.set(getContext(), onGoingRound);
        }

        Intent normevelView = new Intent(getContext(), NormevelActivity.class)
                .putExtra("ignoreRound", this.ignoreRound)
                .putExtra("roundSeq", record.getRoundSeq())
                .putExtra("roundMemberSeq", record.getRoundMemberSeq())
                .putExtra("localRecordSeq", record.getLocalRecordSeq());
        startActivity(normevelView);

        // A preview leaves this screen in place so the user returns to it; a real round finishes
        // the host activity.
        if (!isPreView)
            getActivity().finish(); // 라운드 화면으로 이동하면서 설정화면은 destroy
    }

    /**
     * Shows a toast when no out course is chosen, so callers only need to stop on false.
     */
    private boolean checkOutCourseSet() {
        CustomSpinnerAdapter.SpinnerItem selectedItem = (CustomSpinnerAdapter.SpinnerItem) spinnerOutCourse.getSelectedItem();
        if (selectedItem == null || selectedItem == CustomSpinnerAdapter.NOTSELECTED_ITEM) {
            Utils.showShortToast(this.getContext(), this.getContext().getString(R.string.roundsetting_notselected_out_course_message));
            return false;
        }
        return true;
    }

    /**
     * Unlike checkOutCourseSet this shows nothing, because onClick answers a missing in course
     * with a dialog instead.
     */
    private boolean checkInCourseSet() {
        CustomSpinnerAdapter.SpinnerItem selectedItem = (CustomSpinnerAdapter.SpinnerItem) spinnerInCourse.getSelectedItem();
        if (selectedItem == null || selectedItem == CustomSpinnerAdapter.NOTSELECTED_ITEM) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * customized spinner adapter
     */
    private class SpinnerAdapter extends CustomSpinnerAdapter {
        public SpinnerAdapter(Context context, boolean includeNotSelected) {
            super(context, R.layout.spinner_round_setting_item, R.layout.custom_spinner_row, includeNotSelected);
        }

        @Override
        public void updateDropDownView(int position, View dropDownView, SpinnerItem spinnerItem) {
            TextViewEx textView = (TextViewEx) dropDownView;
            textView.setText(spinnerItem.getSpinnerItemName());
        }

        @Override
        public void updateView(int position, View spinnerItemView, SpinnerItem spinnerItem) {
            // The not-selected entry is shown blank. Any real item marks the start button as
            // selected, and this method never clears that state.
            String text = spinnerItem.getSpinnerItemName();
            if (spinnerItem.equals(NOTSELECTED_ITEM)) text = "";
            // round start 버튼의 활성 여부를 결정한다.
            else btnRoundStart.setSelected(true);

            TextViewEx textView = (TextViewEx) spinnerItemView.findViewById(R.id.tv_spinner_text);
            textView.setText(text);
        }
    }

    /**
     * The dialog is created once and reused, and is shown only if not already visible, so the
     * record task and the GPS task can both call this without stacking dialogs.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = Utils.getLoadingProgressDialog(getContext());
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Runs inside TransactionManager.callInTransaction, so building and inserting the record
     * either commits as one unit or is rolled back when an exception is thrown.
     */
    private static class TransactionNewRecordCreater implements Callable<Record> {
        RecordOrmHelper helper;
        NormevelProvider provider;
        NormevelInfo.CourseInfo[] courseInfos;
        final int distanceToGreen;


        public TransactionNewRecordCreater(RecordOrmHelper helper
                , NormevelProvider provider
                , int distanceToGreen
                , NormevelInfo.CourseInfo[] courseInfos) {
            this.helper = helper;
            this.provider = provider;
            this.courseInfos = courseInfos;
            this.distanceToGreen = distanceToGreen;
        }

        @Override
        public Record call() throws Exception {
            // The courses arrive in the order doProcStartRounding passed them: out first, then in
            // when present.
            Record newRecord = Record.createRecordWithMapInfo(provider.getRawInfo(), courseInfos);
            newRecord.setDistanceToGreen(distanceToGreen);
            newRecord.setServiceNo(1);
            // Reads the static preview flag set just before the task started.
            if (isPreView) {
                newRecord.setPreview(true);
            }
            helper.getDaoRecord().create(newRecord);
            return newRecord;
        }
    }


    static class CreateNewRecordTask extends AsyncTask<NormevelInfo.CourseInfo, Void, Record> {
        /**
         * Holds a spinner position rather than a distance. It keeps 1 if the fragment is gone when
         * onPreExecute runs.
         */
        int distanceToGreen = 1;
        /**
         * Weak, so a task still running does not keep a destroyed fragment alive; each phase gets
         * the fragment again and does nothing if it has been collected.
         */
        WeakReference<RoundSettingFragment> mWeakReference;

        CreateNewRecordTask(RoundSettingFragment fragment) {
            this.mWeakReference = new WeakReference<>(fragment);
        }

        public RoundSettingFragment getFragment() {
            if (this.mWeakReference != null) {
                return mWeakReference.get();
            }
            return null;
        }

        protected void onPreExecute() {
            RoundSettingFragment fragmet = getFragment();
            if (fragmet != null) {
                fragmet.showProgressDialog();
                // Read on the main thread here because doInBackground must not touch the spinner.
                this.distanceToGreen = fragmet.spinnerDistanceTarget.getSelectedItemPosition();
            }

            super.onPreExecute();
        }

        @Override
        protected Record doInBackground(NormevelInfo.CourseInfo... params) {
            RoundSettingFragment fragment = getFragment();
            Record result = null;
            if (fragment != null) {
                RecordOrmHelper helper = RecordOrmHelper.getHelper(fragment.getContext());
                try {
                    // Any exception, including a failed transaction, leaves result null, which
                    // onPostExecute treats as a failure. The helper is closed in finally on every
                    // path.
                    result = TransactionManager.callInTransaction(helper.getConnectionSource(),
                            new TransactionNewRecordCreater(helper, fragment.normevelProvider, this.distanceToGreen, params));

                    RecordSyncManager.instance.synchronizeSaveToServer(fragment.getContext(), result);
                    // In the auto-setup case the worker waits two seconds after saving, which
                    // keeps the progress dialog up before the round screen opens.
                    if (fragment.checkInOutCourseOnly())
                        Thread.sleep(2 * 1000);

                } catch (SQLException sqlException) {
                    sqlException.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    helper.close();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Record result) {
            RoundSettingFragment fragment = getFragment();
            if (fragment != null) {
                // Dismisses the dialog on failure, when the record has no local sequence number,
                // or in the auto case; a valid record then also dismisses it and opens the round
                // screen.
                if (fragment.checkInOutCourseOnly() || result == null || result.getLocalRecordSeq() == 0)
                    fragment.dismissProgressDialog();
                if (result != null && result.getLocalRecordSeq() != 0) {
                    fragment.dismissProgressDialog();
                    fragment.startNormevelView(result);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * The parameter sets clubOut, meaning away from the club or location unknown; it does not
     * change the start button itself.
     */
    public void setStartButton(boolean clubOut) {
        this.clubOut = clubOut;
    }


    /**
     * Raw AsyncTask: doInBackground returns a Double distance in meters, or null when the fragment
     * is detached or any lookup fails.
     */
    private class GPSAsync extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            try {
                if (getContext() == null)
                    return null;
                TelraDex telraDexInfo = Utils.getTelraDexInfo(getContext(), m_telradexSeq);
                Location mPos = new Location("point A");
                mPos.setLatitude(mapLocation.lat);
                mPos.setLongitude(mapLocation.lon);

                Location point = new Location("point B");
                // The club's Y coordinate is used as latitude and X as longitude.
                point.setLatitude(telraDexInfo.getLocationY());
                point.setLongitude(telraDexInfo.getLocationX());

                return Double.valueOf(mPos.distanceTo(point));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            try {
                // A missing result counts as being away from the club. For example, 1500 m sets
                // clubOut to true and 800 m sets it to false.
                if (getContext() == null || result == null) {
                    setStartButton(true);
                } else {
                    double distance = (double) result;

                    if (distance > DISTANCE_TO_THE_CLUB) {
                        setStartButton(true);
                    } else {
                        setStartButton(false);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            dismissProgressDialog();
        }
    }
}
