/*
 * Lists the clubs whose maps are stored locally and lets the user refresh, delete or pick one.
 * loadMyCourses joins each MapInfo row to its TelraDex row, keeping every match in mAllItems and
 * only status-1 clubs in mItems, which MyCourseAdapter displays. When the host pager selects this
 * page, the list is reloaded and requestStatus sends all seqs to the server; update saves any
 * changed fields and reloads again. A download broadcast also triggers a reload, a long press
 * deletes a map record and its file, and a row click leads either to the listener or to the round
 * setting screen.
 */
package com.calvoto.fyardage.view.course.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.FieldNormevel;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.request.StatusRequest;
import com.calvoto.fyardage.api.response.TelraDexStatusResponse;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.ormlite.tables.MapInfo;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.course.CourseFragmentActivity;
import com.calvoto.fyardage.view.course.MapDownloadReceiver;
import com.calvoto.fyardage.view.course.OnSelectGolfCourse;
import com.calvoto.fyardage.view.inputcourse.InputCourseFragmentActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.calvoto.fyardage.yardageutil.MapDownloadTask;
import com.calvoto.fyardage.yardageutil.UpdateTelraDexTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCourseFragment extends Fragment implements ViewPager.OnPageChangeListener {
    private ListView mListView;
    private MyCourseAdapter mAdapter;
    private Dialog mProgressDialog;
    private View mViewNoCourse;
    /**
     * Both flags come from the arguments bundle in onViewCreated; together they decide whether the
     * extra header row exists and where a selected club is sent.
     */
    private boolean isScoreInput = false;
    private boolean isPhotoScore = false;

    /**
     * Every club that has a local map row, whatever its status; requestStatus sends these seqs,
     * and update compares against them.
     */
    private List<TelraDex> mAllItems = new ArrayList<>();
    /**
     * Only the status-1 subset of mAllItems; this is the adapter's data, so its size drives both
     * getCount and the empty view.
     */
    private List<TelraDex> mItems = new ArrayList<>();

    /**
     * True only while the pager has this fragment's page selected; a broadcast reloads the lists
     * either way but redraws the list only when this is true.
     */
    private boolean isVisibleFragmet = false;
    private OnSelectGolfCourse listener;
    private CommonDialog dialog;
    private Locale locale = Locale.getDefault();

    public MyCourseFragment() {
    }

    public MyCourseFragment(OnSelectGolfCourse listener) {
        this.listener = listener;
    }

    /**
     * The two flags go into the arguments bundle, while the listener is kept only in the field set
     * by the constructor.
     */
    public static Fragment getInstance(boolean isScoreInput, boolean isPhotoScore,
                                       OnSelectGolfCourse listener) {
        MyCourseFragment fragment = new MyCourseFragment(listener);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isScoreInput", isScoreInput);
        bundle.putBoolean("isPhotoScore", isPhotoScore);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_course_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header decision below depends on these flags, so they must be read before the
        // adapter and header are set up.
        if (getArguments() != null) {
            isScoreInput = getArguments().getBoolean("isScoreInput");
            isPhotoScore = getArguments().getBoolean("isPhotoScore");
        }

        ((CourseFragmentActivity) getActivity()).addOnOViewpagerChangePageListener(this);
        mListView = (ListView) view.findViewById(R.id.my_course_listview);

        // The header is added before setAdapter, so it sits at list position 0 and every course
        // row is shifted down by one, which the click listener relies on.
        if (isScoreInput && !isPhotoScore) {
            View headerRow = getLayoutInflater().inflate(R.layout.input_score_header_row, null, false);
            mListView.addHeaderView(headerRow);
        }

        mAdapter = new MyCourseAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setOnItemLongClickListener(mOnItemLongClickListener);
        mViewNoCourse = view.findViewById(R.id.view_no_my_course);
        // The receiver is registered here and unregistered in onDestroy, so download events reach
        // this fragment for its whole life.
        mMapDownloadReceiver.addMapDownloadReceiver(getContext());
    }

    AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The header row has no data item, so a long press on it returns false and opens no
            // delete dialog.
            if (parent.getItemAtPosition(position) == null)
                return false;

            dialog = new CommonDialog(getContext(), "", getString(R.string.course_delete_popup),
                    new View.OnClickListener() {
                        public void onClick(View v) {

                            // position and parent are captured from the long press, so the club is
                            // resolved when the user confirms, not when the dialog opens.
                            TelraDex mapInfo = (TelraDex) parent.getItemAtPosition(position);

                            RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
                            try {
                                // MapInfo rows are keyed by the club's telradexSeq, the same key
                                // loadMyCourses uses to join the two tables.
                                MapInfo deleteItem = helper.getDaoMapInfo().queryForId(mapInfo.getTelradexSeq());
                                helper.getDaoMapInfo().delete(deleteItem);
                                // The download service's list is reloaded after the row is gone,
                                // so the service no longer treats this club as downloaded.
                                FieldNormevel.getNormevelDownloadSerive(getContext()).reloadDownloadedList();
                                try {
                                    // A failure to delete the file is only logged; the database
                                    // row is already removed, and the list is still reloaded.
                                    MapDownloadTask.deleteFilePath(deleteItem.getLocalMapPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                loadMyCourses();
                                mAdapter.notifyDataSetChanged();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                            // The dialog closes whether or not the delete succeeded; an
                            // SQLException only skips the reload.
                            dialog.dismiss();
                        }
                    });

            dialog.show();

            return true;
        }
    };

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Position 0 is the input-course header only when the header was added in
            // onViewCreated; in every other mode position 0 is a real course.
            if (isScoreInput && !isPhotoScore && position == 0) {
                moveInputCourseFragmentActivity();
            } else if (!(view.getTag() instanceof MyCourseRowHolder)) {
                // 아무 동작도 하지 않음
            } else {
                ((MyCourseRowHolder) view.getTag()).imageButton.performClick();
            }
        }
    };

    public void requestStatus() {

        StatusRequest requestData = new StatusRequest();
        // The request is built from mAllItems, not mItems, so clubs hidden because their status is
        // not 1 are still checked and can reappear.
        for (TelraDex mapInfo : mAllItems) {
            requestData.gcSeqs.add(mapInfo.getTelradexSeq());
        }

        // With no stored clubs there is nothing to ask, so any showing dialog is closed and no
        // network call is made.
        if (mAllItems.size() < 1) {
            dismissProgressDialog();
            return;
        }

        showProgressDialog();
        RequestClient.getClient(getContext())
                .getTelraDexStatus(requestData)
                .enqueue(new Callback<TelraDexStatusResponse>() {
                    @Override
                    public void onResponse(Call<TelraDexStatusResponse> call, Response<TelraDexStatusResponse> response) {
                        // Only a successful response with a body is applied; in both callbacks the
                        // progress dialog is dismissed.
                        if (response.isSuccessful() && response.body() != null) {
                            List<TelraDexStatusResponse.TelraDexStatus> golfClubsStatus = response.body().golfClubsStatus;
                            update(golfClubsStatus);
                            mAdapter.notifyDataSetChanged();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<TelraDexStatusResponse> call, Throwable t) {
                        dismissProgressDialog();
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Copies the server's modify date, status and normevel status onto each matching club, by
     * telradexSeq.
     */
    public void update(List<TelraDexStatusResponse.TelraDexStatus> golfClubsStatus) {

        boolean isUpdate = false;

        // Nested loop matches local clubs to server entries by telradexSeq. For example, if club 7
        // is stored with status 0 and the server returns status 1, localUpdate becomes true, the
        // row is saved, and the reload moves club 7 into mItems.
        for (TelraDex telraDex : mAllItems) {
            for (TelraDexStatusResponse.TelraDexStatus status : golfClubsStatus) {
                if (telraDex.getTelradexSeq() == status.telradexSeq) {
                    boolean localUpdate = false;
                    if (telraDex.getNormevelModifyDate() != status.normevelModifyDate) {
                        localUpdate = true;

                        telraDex.setNormevelModifyDate(status.normevelModifyDate);
                    }

                    if (telraDex.getStatus() != status.status) {
                        localUpdate = true;
                        telraDex.setStatus(status.status);
                    }

                    if (telraDex.getNormevelStatus() != status.normevelStatus) {
                        localUpdate = true;
                        telraDex.setNormevelStatus(status.normevelStatus);
                    }

                    // Each changed club is written once, even if several fields differ; a failed
                    // save is only logged, and the list is still reloaded.
                    if (localUpdate) {
                        try {
                            telraDex.update();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        isUpdate = true;
                    }
                }
            }
        }

        // The list is rebuilt only when at least one club changed, since a status change can add
        // or remove rows from mItems.
        if (isUpdate)
            loadMyCourses();
    }


    /**
     * Holds one row's views and provides the download button, progress bar, selection and refresh
     * hooks that DownloadCcListHolder calls.
     */
    public class MyCourseRowHolder extends DownloadCcListHolder {
        public LinearLayout listviewRow;

        public TextViewEx tvContryCode, tvTelradexName, tvTelradexLocalName, btnActionFirst, tvTelradexNameFirst, tvTelradexLocalNameFirst,
                tvTelraDexLocalLocation;

        public ImageView imageButton;
        public ProgressBar progressBarFirst, progressBar;

        MyCourseRowHolder(View view, MapDownloadManager helper) {
            super(view, helper);
        }

        @Override
        public void onBindingViews() {
            listviewRow = (LinearLayout) findViewById(R.id.listview_row);
            tvContryCode = (TextViewEx) findViewById(R.id.tv_nation);
            tvTelradexName = (TextViewEx) findViewById(R.id.tv_course_name);
            tvTelradexLocalName = (TextViewEx) findViewById(R.id.tv_course_local_name);
            imageButton = (ImageView) findViewById(R.id.btn_action);
            // A focusable child inside a ListView row stops the row from getting item clicks, so
            // the button is made non-focusable to keep row taps working.
            imageButton.setFocusable(false);
            progressBar = (ProgressBar) findViewById(R.id.download_progressbar);
            tvTelraDexLocalLocation = (TextViewEx) findViewById(R.id.tv_course_local_location);
        }

        @Override
        public ImageView getDownloadImageButton() {
            return imageButton;
        }

        @Override
        public ProgressBar getDownloadProgressView() {
            return progressBar;
        }

        @Override
        public void onTelradexSelected(final TelraDex model) {
            // The keyboard is hidden first, then UpdateTelraDexTask runs for the club's seq, and
            // the next screen opens only from the task's callback.
            Utils.removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());

            new UpdateTelraDexTask(getContext())
                    .setCallbacks(result -> moveRoundSetup(model))
                    .execute(model.getTelradexSeq());
        }

        @Override
        public void executeListRefresh() {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In score input mode the club goes back through the listener; otherwise RoundSettingFragment
     * is shown in the content_course container with the club's seq.
     */
    public void moveRoundSetup(TelraDex model) {

        if (isScoreInput) {
            listener.onSelectGolfCourse(model);
        } else {
            RoundSettingFragment.invoke((AppCompatActivity) getActivity(),
                    R.id.content_course,
                    model.getTelradexSeq());
        }
    }

    private void moveInputCourseFragmentActivity() {
        Intent intent = new Intent(getContext(), InputCourseFragmentActivity.class);
        // The ProfileFragment class is passed as the "fragment" extra for
        // InputCourseFragmentActivity to read.
        intent.putExtra("fragment", ProfileFragment.class);
        startActivity(intent);
    }

    public class MyCourseAdapter extends BaseAdapter {
        MapDownloadManager mapDownloadManager;

        public MyCourseAdapter() {
            // If the download service is not bound yet, the manager stays null until onBind
            // supplies it and redraws the list.
            mapDownloadManager = FieldNormevel.getNormevelDownloadSerive(getContext());
            if (mapDownloadManager == null) {
                FieldNormevel.setOnDownloadServiceListener(getActivity().getApplication(), new FieldNormevel.OnDownloadServiceBindListener() {
                    @Override
                    public void onBind(MapDownloadManager helper) {
                        MyCourseAdapter.this.mapDownloadManager = helper;
                        MyCourseAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getCount() {
            // Returning 0 while the manager is null means no row holder is ever built without a
            // MapDownloadManager.
            if (mapDownloadManager == null) {
                return 0;
            }
            return mItems.size();
        }

        @Override
        public TelraDex getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyCourseRowHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_course_listview_row, null);
                holder = new MyCourseRowHolder(convertView, mapDownloadManager);
                convertView.setTag(holder);
            } else {
                // Recycled rows reuse the holder stored in the tag, so setTelradex and the text
                // updates below must reset every field a previous club may have set.
                holder = (MyCourseRowHolder) convertView.getTag();
            }


            TelraDex model = getItem(position);
            holder.setTelradex(model);
            holder.tvContryCode.setText(model.getCountryCode());
            holder.tvTelradexName.setText(model.getTelradexNameEng());

            if (model.getTelradexNameLocal() != null && model.getTelradexNameLocal().length() > 0) {
                holder.tvTelradexLocalName.setVisibility(View.VISIBLE);
                holder.tvTelradexLocalName.setText(model.getTelradexNameLocal());
            } else {
                holder.tvTelradexLocalName.setVisibility(View.GONE);
            }

            if (model.getCityEng() != null && model.getCityEng().length() > 0) {
                holder.tvTelraDexLocalLocation.setText(model.getCityEng());
                holder.tvTelraDexLocalLocation.setVisibility(View.VISIBLE);
                if (model.getStateEng() != null && model.getStateEng().length() > 0) {
                    // For example, a city "Austin" with state "TX" shows "Austin, TX"; with an
                    // empty state only the city shows, and with no city the whole line is hidden.
                    holder.tvTelraDexLocalLocation.append(", " + model.getStateEng());
                }
            } else {
                holder.tvTelraDexLocalLocation.setVisibility(View.GONE);
            }

            // locale is read once when the fragment is created; outside Locale.KOREA the
            // local-name view gets the English name, though it stays hidden if the local name was
            // empty.
            if (!locale.equals(Locale.KOREA)) {
                holder.tvTelradexLocalName.setText(model.getTelradexNameEng());
            }

            holder.imageButton.setVisibility(View.VISIBLE);
            // updateState lets the holder set the button and progress view from the club's
            // download state after the data is bound.
            holder.updateState();

            return convertView;
        }
    }

    /**
     * synchronized because both page selection and the download receiver call this; each ORM
     * helper is closed in a finally block after use.
     */
    public synchronized void loadMyCourses() {
        RecordOrmHelper recordOrmHelper = RecordOrmHelper.getHelper(getContext());
        List<MapInfo> list = null;
        try {
            list = recordOrmHelper.getDaoMapInfo().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            recordOrmHelper.close();
        }

        // mItems is cleared and refilled in place, so the adapter keeps the same list object.
        if (mItems == null)
            mItems = new ArrayList<>();

        // mAllItems gets one entry per map record that has a club row, while mItems, the
        // adapter's source, keeps only clubs with status 1.
        mItems.clear();
        mAllItems.clear();
        GcInfoOrmHelper gcHelper = GcInfoOrmHelper.getHelper(getContext());
        try {
            // If the map query failed, list is still null; the loop then throws inside the try,
            // the empty catch absorbs it, and both lists stay empty.
            for (MapInfo mapInfo : list) {
                TelraDex item = gcHelper.getDaoTelraDex().queryForId(mapInfo.getTelradexSeq());

                if (item != null) {
                    mAllItems.add(item);
                }
                if (item != null && item.getStatus() == 1) {
                    mItems.add(item);
                }
            }
        } catch (Exception e) {

        } finally {
            gcHelper.close();
        }

        // The empty view follows mItems, so a user whose stored clubs all have a status other than
        // 1 still sees the no-course view.
        if (mItems.size() < 1) {
            mViewNoCourse.setVisibility(View.VISIBLE);
        } else {
            mViewNoCourse.setVisibility(View.GONE);
        }
    }

    MapDownloadReceiver mMapDownloadReceiver = new MapDownloadReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before onViewCreated has built the list and adapter are
            // ignored.
            if (mListView == null || mAdapter == null)
                return;

            loadMyCourses();
            if (isVisibleFragmet) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page index 2 is treated as this fragment's page: selecting it marks it visible, reloads
        // from the database and starts the server status check.
        if (position == 2) {
            isVisibleFragmet = true;
            loadMyCourses();
            requestStatus();

            mAdapter.notifyDataSetChanged();
        } else {
            isVisibleFragmet = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onDestroy() {
        getContext().unregisterReceiver(mMapDownloadReceiver);
        super.onDestroy();
    }

    /**
     * The dialog is created once, made non-cancelable and reused; it is shown only when not
     * already showing, and any exception is printed rather than thrown.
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

    /**
     * Safe to call when no dialog was ever created or it is already hidden; requestStatus relies
     * on this on its early-return path.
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
