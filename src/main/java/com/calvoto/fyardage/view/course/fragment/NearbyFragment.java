/*
 * Shows golf courses near the device's position in a list inside CourseFragmentActivity and leads
 * the user from a chosen course into round setup or score input. Once the activity reports GPS
 * ready, onGpsPrepare gets the last known location and requestNearBy fetches nearby courses over
 * Retrofit. Each result's distance is stored as the TelraDex tag and the item is appended to
 * NearByListAdapter. The adapter reports zero rows until a MapDownloadManager is bound, and
 * setListViewStatus chooses the empty-list message from connectivity, permission and
 * location-setting checks. Row clicks and per-row download buttons refresh the course with
 * UpdateTelraDexTask before moveRoundSetup runs.
 */
package com.calvoto.fyardage.view.course.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.FieldNormevel;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.TelraDexListItem;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.configuration.SettingValuesStore;
import com.calvoto.fyardage.model.MapLocation;
import com.calvoto.fyardage.model.OnGoingRound;
import com.calvoto.fyardage.model.UnitDistance;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.util.LanguageType;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.course.CourseFragmentActivity;
import com.calvoto.fyardage.view.course.OnSelectGolfCourse;
import com.calvoto.fyardage.view.course.subview.CustomDownloadMapButton;
import com.calvoto.fyardage.view.inputcourse.InputCourseFragmentActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment;
import com.calvoto.fyardage.yardageutil.GpsBaseActivity;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.calvoto.fyardage.yardageutil.UpdateTelraDexTask;
import com.google.android.gms.location.LocationListener;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for GPS readiness, for ViewPager page changes and for list row clicks; all three
 * listeners are registered in onViewCreated.
 */
public class NearbyFragment extends Fragment implements GpsBaseActivity.OnGpsPrepareListener, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {

    /**
     * Search radius in kilometres, used when the distance unit is not Yard.
     */
    private static final double NEARBY_DISTANCE_KM   = 30D;
    /**
     * Radius for the Yard setting: 30 passed through UnitDistance.mileToMeter and divided by 1000,
     * so it is on the same kilometre scale as the constant above.
     */
    private static final double NEARBY_DISTANCE_MILE = UnitDistance.mileToMeter(NEARBY_DISTANCE_KM)/1000;
    /**
     * Kilometre value of one mile on the same scale, used in getView to decide how many decimals a
     * mile distance gets.
     */
    private static final double MILE_TO_KILOMETER   = UnitDistance.mileToMeter(1)/1000;

    private Dialog mProgressDialog;
    private View   mListStatusView;
    private TextViewEx mTvListStatus;
    private View   mMoveLocationSetting;
    /**
     * Callback that receives the chosen course in score-input mode; only the one-argument
     * constructor sets it.
     */
    private OnSelectGolfCourse listener;

    private UnitDistance unitDistance;

    /** Score Input 사용여부 */
    private boolean isScoreInput = false;
    /** 사진 score 입력 여부*/
    private boolean isPhotoScore = false;
    /** 진행중인 OnGoing 라운드 저장 처리*/
    public OnGoingRound onGoingRound = null;

    private NearByListAdapter adapter = null;
    /**
     * Radius sent to the server; starts at the kilometre value and onViewCreated swaps in the
     * mile-based value for the Yard setting.
     */
    private double nearByDistance = NEARBY_DISTANCE_KM;
    /**
     * Captured once when the fragment is created; getView compares it with KOREA and JAPAN to
     * decide which course name to show.
     */
    private Locale locale = Locale.getDefault();

    public NearbyFragment(){
        super();
    }

    public NearbyFragment(OnSelectGolfCourse listener){
        super();
        this.listener = listener;
    }

    /**
     * Stores the two mode flags in the arguments Bundle, which onViewCreated reads back; the
     * listener is kept in a field, not in the Bundle.
     */
    public static Fragment getInstance(boolean isScoreInput, boolean isPhotoScore, OnSelectGolfCourse listener) {
        NearbyFragment fragment = new NearbyFragment(listener);

        Bundle args = new Bundle();
        args.putBoolean("isScoreInput", isScoreInput);
        args.putBoolean("isPhotoScore", isPhotoScore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        return inflater.inflate(R.layout.nearby_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both flags default to false when no arguments were set.
        if(getArguments() != null){
            isScoreInput = getArguments().getBoolean("isScoreInput");
            isPhotoScore = getArguments().getBoolean("isPhotoScore");
        }

        // The unit is read once here; setListViewStatus reads it again for its message.
        unitDistance = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
        if(unitDistance == UnitDistance.Yard) {
            nearByDistance = NEARBY_DISTANCE_MILE;
        }

        ListView lv = (ListView) view.findViewById(R.id.nearby_listview);
        lv.setOnItemClickListener(this);

        // Only score input that is not photo-based gets the header row, so in that mode ListView
        // position 0 is the header and onItemClick treats it as the "enter a course" entry.
        if (isScoreInput && !isPhotoScore) {
            lv.addHeaderView(getLayoutInflater().inflate(R.layout.input_score_header_row, null, false));
        }

        // Constructing the adapter also loads the ongoing round and starts waiting for the map
        // download service if it is not bound yet.
        adapter = new NearByListAdapter(getContext());
        lv.setAdapter(adapter);

        mListStatusView = view.findViewById(R.id.layout_list_status);
        mTvListStatus = (TextViewEx) view.findViewById(R.id.tv_list_status);
        mMoveLocationSetting = view.findViewById(R.id.btn_location_setting);

        // The host activity must be both a GpsBaseActivity and a CourseFragmentActivity; either
        // cast throws ClassCastException otherwise.
        GpsBaseActivity activity = (GpsBaseActivity) this.getActivity();
        activity.setOnGpsPrepareListener(this);

        CourseFragmentActivity courseFragmentActivity = (CourseFragmentActivity) getActivity();
        courseFragmentActivity.addOnOViewpagerChangePageListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called by the activity when GPS is ready; the last known location is turned into a
     * MapLocation and passed to requestNearBy.
     */
    public void onGpsPrepare() {
        GpsBaseActivity activity = (GpsBaseActivity) this.getActivity();
        activity.getLastLocation(new LocationListener() {
            public void onLocationChanged(Location location) {
                MapLocation userLocation = new MapLocation(location);
                userLocation.boundingCoordinates(30);
                requestNearBy(userLocation);
            }
        });
    }

    /**
     * Runs when GPS cannot be prepared, so the list shows why it is empty; any exception from the
     * status update is only printed.
     */
    public void onGpsPrepareError(){
        try {
            setListViewStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int position) {

        // Redraws the rows whenever the first page of the pager is selected.
        if (position == 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    /**
     * Checks run in a fixed order and the first match wins: no internet, then no location
     * permission, then location setting off, then an empty list; otherwise the status panel is
     * hidden. The permission and setting messages appear only while the list is empty, so results
     * already shown stay visible. Because getCount is 0 until the download manager binds, the "no
     * course" text can show until onBind calls this again.
     */
    public void setListViewStatus() {
        final GpsBaseActivity activity = (GpsBaseActivity) this.getActivity();

        if (!Utils.isConnectedInternet(getContext())) {
            mListStatusView.setVisibility(View.VISIBLE);
            mTvListStatus.setText(getString(R.string.not_connected_internet));
            mMoveLocationSetting.setVisibility(View.GONE);
        } else if (!activity.getPermissionsGranted() && adapter.getCount() < 1) {
            mListStatusView.setVisibility(View.VISIBLE);
            mTvListStatus.setText(getString(R.string.app_gps_disable));
            mMoveLocationSetting.setVisibility(View.GONE);
        } else if (!activity.getLocationUsableGranted() && adapter.getCount() < 1) {
            mListStatusView.setVisibility(View.VISIBLE);
            mTvListStatus.setText(getString(R.string.setting_gps_disable));
            mMoveLocationSetting.setVisibility(View.VISIBLE);
            // Only the location-setting case shows the button, and it opens the activity's GPS
            // settings screen.
            mMoveLocationSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showGlobalGpsSettingView();
                }
            });
        } else if (adapter.getCount() < 1) {
            mListStatusView.setVisibility(View.VISIBLE);
            String message = getString(R.string.near_nocourse);
            // The unit is read again so the suffix matches the current setting; a unit that is
            // neither Yard nor Meter gets no suffix.
            unitDistance = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
            if (unitDistance == UnitDistance.Yard) {
                message += getString(R.string.near_nocourse_mile);
            } else if(unitDistance == UnitDistance.Meter) {
                message += getString(R.string.near_nocourse_km);
            }

            mListStatusView.setVisibility(View.VISIBLE);
            mTvListStatus.setText(message);
            mMoveLocationSetting.setVisibility(View.GONE);
        } else {
            mListStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the header present, position 0 opens course input. Otherwise any row in score-input
        // mode, or any row past the first, is forwarded to its action button, so both share one
        // click path. When not in score input, a click on position 0 does nothing here; that row
        // is handled by its own buttons.
        Log.e("Lee", "onItemClick isScoreInput : " + isScoreInput + ", position : " + position);
        // 어플리케이션에서 입력 리스트 선택이고 헤더를 선택한 경우 = 코스 입력 화면 호출
        if (isScoreInput && !isPhotoScore && position == 0) {
            // just forward to input course screen

            moveInputCourseFragmentActivity();
        }
        // 어플 홈에서 근처 코스 선택하거나, 어플 리와인드에서 코스 하나를 선택 후 근처 코스 뷰에서 코스 선택하는 경우
        else if (isScoreInput || position != 0) {
            //imageButton 클릭 리스너 - 라운드 세팅 호출함수 참조
            ((CourseRowHolder) view.getTag()).imageButton.performClick();
        }
    }

    /**
     * Starts InputCourseFragmentActivity with ProfileFragment's class passed under the "fragment"
     * extra.
     */
    private void moveInputCourseFragmentActivity() {
        Intent i = new Intent(getContext(), InputCourseFragmentActivity.class);
        i.putExtra("fragment", ProfileFragment.class);
        startActivity(i);
    }

    /**
     * Reads the saved ongoing round from preferences; any failure leaves onGoingRound unchanged,
     * so the first row is then drawn as an ordinary course.
     */
    public void loadOnGoingRound() {
        try {
            onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(getContext(), OnGoingRound.class);

        } catch (Exception e) {
            // 예외처리하여 프로세스 유지
            Logger.e("NearbyFragment", "exception");

        }
    }

    /** 선택한 골프장으로 라운드 설정 이동 */
    public void moveRoundSetup(TelraDex telradex) {
        // In score-input mode the course goes to the listener; otherwise RoundSettingFragment is
        // opened in R.id.content_course for the course's sequence number.
        if (isScoreInput) {
            listener.onSelectGolfCourse(telradex);
        } else {
            RoundSettingFragment.invoke((AppCompatActivity) getActivity(), R.id.content_course, telradex.getTelradexSeq());
        }
    }

    /** 주변 골프장 Retrofit 호출 */
    public void requestNearBy(MapLocation userLocation) {
        String latitude = Double.toString(userLocation.lat);
        String longitude = Double.toString(userLocation.lon);
        // The radius is cast to int, so any fraction is dropped, e.g. 48.3 is sent as 48; at most
        // 1000 items are requested.
        int limit = 1000;

        // The dialog is shown before the call is queued, and both callbacks dismiss it whatever
        // the outcome.
        showProgressDialog();
        RequestClient
                .getClient(getContext())
                .getNearTelraDexInfo(latitude, longitude, (int) nearByDistance, limit)
                .enqueue(new Callback<List<TelraDexListItem>>() {
                    @Override
                    public void onResponse(Call<List<TelraDexListItem>> call, Response<List<TelraDexListItem>> response) {
                        // An unsuccessful response leaves the list unchanged and only closes the
                        // dialog.
                        if (response.isSuccessful()) {
                            List<TelraDex> clubs = new ArrayList<>();
                            for (TelraDexListItem item : response.body()) {
                                TelraDex club = new TelraDex();
                                club.setTelradexSeq(item.telraDexSeq);
                                club.setTelradexNameEng(item.telradexNameEng);
                                club.setTelradexNameLocal(item.telradexNameLocal);
                                // The server's distance becomes the tag, so getView shows it and
                                // SortDistance will not recalculate it.
                                club.setTag(item.distance);
                                club.setNormevelModifyDate(item.normevelModifyDate);
                                clubs.add(club);
                            }
                            // Appends to whatever the adapter already holds; the status check
                            // afterwards hides the empty-list panel once rows exist.
                            adapter.addAll(clubs);

                            try {
                                setListViewStatus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<List<TelraDexListItem>> call, Throwable t) {
                        // After a failure the status panel is updated only when the device is
                        // offline; other failures only close the dialog.
                        if (!Utils.isConnectedInternet(getContext())) {
                            try {
                                setListViewStatus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /** 로딩 window 호출 */
    public void showProgressDialog() {
        // The dialog is created on first use and reused afterwards; show is skipped while it is
        // already visible.
        if(mProgressDialog == null){
            mProgressDialog = Utils.getLocationLoadingProgressDialog(getContext());
        }
        if (mProgressDialog.isShowing() == false) {
            mProgressDialog.show();
        }
    }

    /** 로딩 window 해제 */
    public void dismissProgressDialog() {
        // Safe to call before showProgressDialog has ever run, because a null dialog is skipped.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Orders courses by ascending distance from currLocation, filling in a missing tag lazily
     * during the sort. A course's distance is worked out only when its tag is null, so each course
     * is counted at most once in exceptCount. Those beyond the limit sort to the end, so trimming
     * exceptCount items from the tail removes them. Example: limit 30 and distances 5, 41 and 12
     * sort to 5, 12, 41 with exceptCount 1.
     */
    private static class SortDistance implements Comparator<TelraDex> {
        MapLocation currLocation;
        double limitValue;
        int exceptCount = 0;
        double distance = 0;

        public SortDistance(MapLocation currLocation, double limitValue) {
            this.currLocation = currLocation;
            this.limitValue = limitValue;
        }

        @Override
        public int compare(TelraDex club1, TelraDex club2) {
            if (club1.getTag() == null) {
                club1.setTag(distance = calcDistance(club1));
                if (distance > limitValue)
                    exceptCount++;
            }
            if (club2.getTag() == null) {
                club2.setTag(distance = calcDistance(club2));
                if (distance > limitValue)
                    exceptCount++;
            }
            // Both tags are non-null here, so their Double values are compared directly.
            return club1.getTag().compareTo(club2.getTag());
        }

        public double calcDistance(TelraDex club1) {
            // locationY is passed as latitude and locationX as longitude, the same mapping as the
            // bounding-box query; dividing by 1000 gives the kilometre scale used by the limit.
            return (currLocation.distnaceTo(club1.getLocationY(), club1.getLocationX()) / 1000D);
        }
    }

    /**
     * Loads courses from the local ORMLite database inside a bounding box, then sorts them by
     * distance and drops those past the radius.
     */
    private static class NearByQueryTask extends AsyncTask<Void, Void, List<TelraDex>> {
        Context context;
        MapLocation currLocation;
        MapLocation[] bounds;
        double nearByDistance;

        public NearByQueryTask(Context ctx, MapLocation currLocation, MapLocation[] bounds, double nearByDistance) {
            this.context = ctx;
            this.currLocation = currLocation;
            this.bounds = bounds;
            this.nearByDistance = nearByDistance;
        }

        @Override
        protected List<TelraDex> doInBackground(Void... params) {
            // The helper is closed in the finally block whether the query succeeds or not.
            GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(context);
            List<TelraDex> clubs = null;
            int exceptCount = 0;
            try {
                QueryBuilder<TelraDex, Integer> qb = helper.getDaoTelraDex().queryBuilder();
                // All six clauses are joined with AND: status and normevelStatus must be non-zero,
                // and latitude and longitude must lie between bounds[0] (lower corner) and
                // bounds[1] (upper corner), inclusive.
                Where where = qb.where();
                where.and(
                        where.ne("status", 0),
                        where.ne("normevelStatus", 0),
                        where.ge("locationY", bounds[0].lat),
                        where.ge("locationX", bounds[0].lon),
                        where.le("locationY", bounds[1].lat),
                        where.le("locationX", bounds[1].lon)
                );
                clubs = qb.query();
                // With no current location the list stays unsorted and exceptCount stays 0, so
                // nothing is trimmed.
                if (clubs != null && currLocation != null) {
                    SortDistance sd = new SortDistance(currLocation, nearByDistance);
                    Collections.sort(clubs, sd);
                    exceptCount = sd.exceptCount;
                    // Sorting a single-element list never calls compare, so its tag would stay
                    // null; it is filled in here so getView can read a distance.
                    if (clubs.size() == 1) {
                        clubs.get(0).setTag(sd.calcDistance(clubs.get(0)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                helper.close();
            }
            // Keeps the closest items, e.g. 10 results with exceptCount 3 return subList(0, 7), a
            // view backed by the queried list.
            return clubs.subList(0, clubs.size() - exceptCount);
        }
    }



    /**
     * Adapter for the course rows; an inner class, so it reads the fragment's mode flags, unit,
     * locale and ongoing round directly.
     */
    public class NearByListAdapter extends ArrayAdapter<TelraDex> {

        MapDownloadManager mapDownloadManager = null;

        public NearByListAdapter(Context context) {
            super(context, 0);

            // onGoingRound must be loaded before any row is drawn, because getView uses it to mark
            // the course being played.
            loadOnGoingRound();

            mapDownloadManager = FieldNormevel.getNormevelDownloadSerive(context);
            // When the download service is not bound yet, a listener stores the manager once it
            // binds, redraws the list and refreshes the status panel if rows are waiting.
            if (mapDownloadManager == null) {
                FieldNormevel.setOnDownloadServiceListener(getActivity().getApplication(), new FieldNormevel.OnDownloadServiceBindListener() {
                    @Override
                    public void onBind(MapDownloadManager manager) {
                        mapDownloadManager = manager;
                        notifyDataSetChanged();
                        if (getCount() > 0) {
                            try {
                                setListViewStatus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getCount() {
            // Reports no rows until a manager exists, so every holder created in getView receives
            // a non-null manager.
            if (mapDownloadManager == null) {
                return 0;
            } else {
                return super.getCount();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            CourseRowHolder holder;

            // Standard view recycling: a new row gets its holder stored as the view tag, and a
            // recycled row reuses it, so the holder is created once per row view.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.nearby_listview_row, null);
                holder = new CourseRowHolder(view, mapDownloadManager);
                view.setTag(holder);
            } else {
                holder = (CourseRowHolder) view.getTag();
            }

            TelraDex telradex = getItem(position);
            holder.setTelradex(telradex);


            // Only the first row gets the download-map button wired up. Its selection runs
            // UpdateTelraDexTask before round setup.
            if(position==0){
                holder.btnDownloadMap.setTelradex(telradex);
                // The listener redraws the list on refresh and, on selection, refreshes the course
                // data before opening round setup; state changes are ignored.
                holder.btnDownloadMap.setOnCustomDownloadMapButtonListener(new CustomDownloadMapButton.OnCustomDownloadMapButtonListener() {
                    @Override
                    public void onRefresh() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onTelradexSelected(TelraDex telradex) {
                        new UpdateTelraDexTask(getContext())
                                .setCallbacks((response) -> moveRoundSetup(telradex))
                                .execute(telradex.getTelradexSeq());
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
            }

            // The tag is a Double in kilometres. It comes from item.distance in requestNearBy
            // or from SortDistance.
            double distance = telradex.getTag();
            // For Yard, distances of 10 miles or more get one decimal and shorter ones two, e.g. a
            // tag of 20 gives "%.1fmi" and a tag of 5 gives "%.2fmi". For other units, 1 km or
            // more shows one decimal (3.27 becomes "3.3km") and under 1 km shows whole metres
            // (0.45 becomes "450m").
            if(unitDistance == UnitDistance.Yard){
                if( distance >= (10D*MILE_TO_KILOMETER)) {
                    // 10 mile 이상은 1자리수 표시
                    holder.tvDistance.setText(String.format("%.1fmi", UnitDistance.meterToMile(distance * 1000D)));
                } else {
                    // 10 mile 미만은 2자리수 표시
                    holder.tvDistance.setText(String.format("%.2fmi", UnitDistance.meterToMile(distance * 1000D)));
                }
            } else {
                if(distance >= 1) {
                    holder.tvDistance.setText(String.format("%.1fkm", distance));
                } else {
                    holder.tvDistance.setText(String.format("%.0fm", distance * 1000D));
                }
            }

            // 최상위 어플리케이션 화면에서 입력리스트(헤더로 코스입력)를 선택하면서 최상위 어플리케이션 화면에 근접한 코스
            if (position == 0 && !isScoreInput) {
                // The ongoing-round layout replaces the first row only when its sequence number
                // matches the saved round's.
                boolean isCurrentTelraDex = onGoingRound != null && onGoingRound.telradexSeq == telradex.getTelradexSeq();

                if (isCurrentTelraDex) {
                    holder.listviewRow.setVisibility(View.GONE);
                    holder.listviewRowFirst.setVisibility(View.GONE);
                    holder.lLayoutOnGoing.setVisibility(View.VISIBLE);
                    // The local name is shown only when the locale is Korea or Japan and the name
                    // contains that language's script; otherwise the English name is used.
                    if (StringUtils.isBlank(onGoingRound.telradexNameLocal)) {
                        holder.tvCurrTelraDex.setText(onGoingRound.telradexNameEng);
                    } else {
                        if (locale.equals(Locale.KOREA) && LanguageType.getInstance().hasKor(onGoingRound.telradexNameLocal))
                            holder.tvCurrTelraDex.setText(onGoingRound.telradexNameLocal);
                        else if (locale.equals(Locale.JAPAN) && LanguageType.getInstance().hasJap(onGoingRound.telradexNameLocal))
                            holder.tvCurrTelraDex.setText(onGoingRound.telradexNameLocal);
                        else
                            holder.tvCurrTelraDex.setText(onGoingRound.telradexNameEng);
                    }
                    // Shows "City, State" when both exist, the city alone when there is no state,
                    // and hides the line when there is no city.
                    if (telradex.getCityEng() != null && telradex.getCityEng().length() > 0) {
                        holder.tvCurrTelraDexLocation.setText(telradex.getCityEng());
                        holder.tvCurrTelraDexLocation.setVisibility(View.VISIBLE);
                        if (telradex.getStateEng() != null && telradex.getStateEng().length() > 0) {
                            holder.tvCurrTelraDexLocation.append(", " + telradex.getStateEng());
                        }
                    } else {
                        holder.tvCurrTelraDexLocation.setVisibility(View.GONE);
                    }
                } else {
                    // Ordinary first-row layout: with a local name, the local name is the main
                    // line and the English name the second line.
                    holder.listviewRow.setVisibility(View.GONE);
                    holder.listviewRowFirst.setVisibility(View.VISIBLE);
                    holder.lLayoutOnGoing.setVisibility(View.GONE);
                    holder.tvTelradexNameFirst.setText(telradex.getTelradexNameEng());
                    if (telradex.getTelradexNameLocal() != null && telradex.getTelradexNameLocal().length() > 0) {
                        holder.tvTelradexNameFirst.setText(telradex.getTelradexNameLocal());
                        holder.tvTelradexLocalNameFirst.setText(telradex.getTelradexNameEng());
                        holder.tvTelradexLocalNameFirst.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTelradexLocalNameFirst.setVisibility(View.GONE);
                    }

                    // Outside the Korean locale the English name replaces the local one and the
                    // second line is hidden, e.g. a course with a local name seen in the Japanese
                    // locale shows only its English name.
                    if (!locale.equals(Locale.KOREA)) {
                        holder.tvTelradexNameFirst.setVisibility(View.VISIBLE);
                        holder.tvTelradexNameFirst.setText(telradex.getTelradexNameEng());
                        holder.tvTelradexLocalNameFirst.setVisibility(View.GONE);
                    }

                    // Both branches make the action button visible.
                    if (isScoreInput) {
                        holder.imageButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            // 입력리스트(헤더로 코스입력) 이전화면을 선택하면서 화면에 근접한 코스 또는 모든 근접한 코스
            else {
                // Rows past the first, and every row in score-input mode, use the plain layout
                // with the same name rules as the first row.
                holder.listviewRow.setVisibility(View.VISIBLE);
                holder.listviewRowFirst.setVisibility(View.GONE);
                holder.lLayoutOnGoing.setVisibility(View.GONE);

                holder.tvTelradexName.setText(telradex.getTelradexNameEng());
                if (telradex.getTelradexNameLocal() != null && telradex.getTelradexNameLocal().length() > 0) {
                    holder.tvTelradexName.setText(telradex.getTelradexNameLocal());
                    holder.tvTelradexLocalName.setText(telradex.getTelradexNameEng());
                    holder.tvTelradexLocalName.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTelradexLocalName.setVisibility(View.GONE);
                }
                if (!locale.equals(Locale.KOREA)) {
                    holder.tvTelradexName.setVisibility(View.VISIBLE);
                    holder.tvTelradexName.setText(telradex.getTelradexNameEng());
                    holder.tvTelradexLocalName.setVisibility(View.GONE);
                }

                if (isScoreInput) {
                    holder.imageButton.setVisibility(View.VISIBLE);
                } else {
                    holder.imageButton.setVisibility(View.VISIBLE);
                }
            }

            // Runs after every view of this row has been set for the current position.
            holder.updateState();

            return view;
        }
    }

    /**
     * Holds the views of one list row and links it to the base holder's download handling through
     * the accessors and callbacks below.
     */
    public class CourseRowHolder extends DownloadCcListHolder{

        public LinearLayout listviewRow;
        public LinearLayout listviewRowFirst;
        public LinearLayout lLayoutOnGoing;
        public TextViewEx tvDistance;
        public TextViewEx tvTelradexName;
        public TextViewEx tvTelradexNameFirst;
        public TextViewEx tvTelradexLocalName;
        public TextViewEx tvTelradexLocalNameFirst;
        public ImageView  imageButton;
        public CustomDownloadMapButton btnDownloadMap;
        public ProgressBar progressBar;

        // 현재 플레이 중인 항목 (onGoingRound 가 있을 경우에만 표시됨)
        private TextView tvCurrTelraDex;
        private TextView tvCurrTelraDexLocation;
        private TextView tvCurrTelraDexHole;
        private TextView tvCurrTelraDexScore1;
        private TextView tvCurrTelraDexScore2;
        private TextView btnRoundFinish;
        private TextView btnRoundResume;



        CourseRowHolder (View view, MapDownloadManager manager) {
            super(view, manager);
        }

        @Override
        public void onBindingViews() {
            // Every row layout holds all three variants (plain, first row and ongoing round);
            // getView shows exactly one of them.
            listviewRow      = (LinearLayout) findViewById(R.id.listview_row);
            listviewRowFirst = (LinearLayout) findViewById(R.id.listview_row_first);
            lLayoutOnGoing   = (LinearLayout) findViewById(R.id.lLayoutOnGoing);
            tvDistance       = (TextViewEx) findViewById(R.id.tv_distance);
            tvTelradexName   = (TextViewEx) findViewById(R.id.tv_course_name);
            tvTelradexNameFirst = (TextViewEx) findViewById(R.id.tv_course_name_first);
            tvTelradexLocalName = (TextViewEx) findViewById(R.id.tv_course_local_name);
            tvTelradexLocalNameFirst = (TextViewEx) findViewById(R.id.tv_course_local_name_first);

            imageButton = (ImageView) findViewById(R.id.btn_action);
            progressBar = (ProgressBar) findViewById(R.id.download_progressbar);
            btnDownloadMap = (CustomDownloadMapButton) findViewById(R.id.btnDownloadMap);
            // The download button is given the hosting activity's Application.
            btnDownloadMap.setApplication(NearbyFragment.this.getActivity().getApplication());

            tvCurrTelraDex         = (TextViewEx) findViewById(R.id.tvCurrTelraDex);
            tvCurrTelraDexLocation = (TextViewEx) findViewById(R.id.tvCurrTelraDexLocation);
            tvCurrTelraDexHole     = (TextViewEx) findViewById(R.id.tvCurrTelraDexHole);
            tvCurrTelraDexScore1   = (TextViewEx) findViewById(R.id.tvCurrTelraDexScore1);
            tvCurrTelraDexScore2   = (TextViewEx) findViewById(R.id.tvCurrTelraDexScore2);
            btnRoundFinish = (TextViewEx)findViewById(R.id.btnRoundFinish);
            btnRoundResume = (TextViewEx)findViewById(R.id.btnRoundResume);

        }

        @Override
        public ImageView getDownloadImageButton() {
            // The action button is returned as the base holder's download button, so the same view
            // that onItemClick clicks is what the base holder uses for downloads.
            return imageButton;
        }

        @Override
        public ProgressBar getDownloadProgressView() {
            return progressBar;
        }

        @Override
        public void onTelradexSelected(TelraDex telradex) {
            // Refreshes the course with UpdateTelraDexTask and opens round setup from its
            // callback, so setup starts only after the task has returned.
            new UpdateTelraDexTask(NearbyFragment.this.getContext())
                    .setCallbacks((response) -> moveRoundSetup(telradex))
                    .execute(telradex.getTelradexSeq());
        }

        @Override
        public void executeListRefresh() {
            // Redraws the whole list through the fragment's adapter.
            NearbyFragment.this.adapter.notifyDataSetChanged();
        }
    }
}
