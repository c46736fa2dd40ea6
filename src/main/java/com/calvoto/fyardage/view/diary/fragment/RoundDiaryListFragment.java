/*
 * Shows a card list of recorded rounds whose first hole holds a diary memo or photos, and handles
 * viewing, editing and deleting those diaries. loadRecords runs a raw query over saved records
 * and, for each candidate, setRoundDiaryData builds a RoundDiaryData from the record's first hole
 * and appends it to roundDiaryDataList, the same list instance the adapter displays. onResume
 * clears and rebuilds that list through refreshRoundDiaryList. Deletion follows a fixed sequence:
 * confirmation, loadScoreCard filling mRecordHole and mRecordDiaryPhoto, then saveRoundDiary two
 * seconds later clearing the memo and photos, then a refresh two seconds after that.
 * saveRoundDiary depends on the fields loadScoreCard sets, so that order must hold.
 */
package com.calvoto.fyardage.view.diary.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.RecordDiaryPhotoResponse;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.model.OnGoingRound;
import com.calvoto.fyardage.model.RecordListData;
import com.calvoto.fyardage.model.RoundDiaryData;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.ormlite.tables.RecordPhoto;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.diary.RoundDiaryWriteActivity;
import com.calvoto.fyardage.view.photoscore.PhotoShowActivity;
import com.calvoto.fyardage.view.record.RecordDetailFragmentActivity;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 라운드 다이어리 카드 형식 screne
 *
 */
public class RoundDiaryListFragment extends Fragment {
    /**
     * Serves both as the tag of the fragment transaction in invoke and as the log tag.
     */
    private static final String TAG = "RoundDiaryListFragment";

    private View view;
    private Dialog mProgressDialog;

    private LinearLayout lRoundDiary;
    private LinearLayout lNoRoundDiary;

    private RecyclerView recyclerView;
    private RoundDiaryAdapter mAdapter;
    /**
     * Read from preferences once in onCreate and stays null when that read throws.
     */
    public OnGoingRound onGoingRound = null;

    /**
     * Replaced by the query result list on each loadRecords call.
     */
    private List<RecordListData> items_org = new ArrayList<>();
    /**
     * Never reassigned, only cleared and appended to, because the adapter holds this exact
     * instance through setItem.
     */
    private List<RoundDiaryData> roundDiaryDataList = new ArrayList<>();

    /**
     * Used only inside deleteScorePhoto, which assigns it, closes it and sets it back to null on
     * every call.
     */
    private RecordOrmHelper helper;

    /**
     * mRecord, mRecordHole, mRecordHoles and mRecordDiaryPhoto are filled by loadScoreCard and
     * read by the delete steps that follow it.
     */
    private Record mRecord;
    private RecordHole mRecordHole;
    private ArrayList<RecordHole> mRecordHoles = null;
    private ArrayList<RecordDiaryPhotoResponse> mRecordDiaryPhoto = null;

    private static RoundDiaryListFragment getInstance() {
        return new RoundDiaryListFragment();
    }

    /**
     * Replaces whatever fragment is in the given container with a new instance tagged TAG and
     * commits the transaction.
     */
    public static void invoke(AppCompatActivity appCompatActivity, int fragmentContainer) {
        final FragmentManager manager = appCompatActivity.getSupportFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(fragmentContainer, getInstance(), TAG);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Runs before any view exists, so the first list is built here and initView can pick the
        // empty or non-empty layout from it; loadRecords returns early when there is no context
        // yet.
        loadRecords();
        loadOnGoingRound();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu leaves no option items for this screen, only the action bar setup
        // below with the up arrow and the diary title.
        menu.clear();
        ActionBar actionBar = ((AppCompatActivity)this.getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);

        actionBar.setTitle(R.string.round_diary_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup root, Bundle bundle)
    {
        setHasOptionsMenu(true);
        view = layoutInflater.inflate(R.layout.fragment_round_diary_list, root, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        // Refreshes every time the fragment resumes, for example after returning from the edit
        // screen; refreshRoundDiaryList clears the list first, so the entries built in onCreate
        // are replaced rather than doubled.
        super.onResume();
        refreshRoundDiaryList();
    }

    /**
     * The adapter gets the same list instance that refreshRoundDiaryList clears and refills. The
     * empty and non-empty layouts are switched here, from the list loaded in onCreate, and again
     * on every refresh.
     */
    private void initView() {
        lRoundDiary = view.findViewById(R.id.lRoundDiary);
        lNoRoundDiary = view.findViewById(R.id.lNoRoundDiary);

        recyclerView = view.findViewById(R.id.recyclerView);
        mAdapter = new RoundDiaryAdapter(getContext());
        Logger.w(TAG, "roundDiaryDataList 사이즈 = " + roundDiaryDataList.size());
        mAdapter.setItem(roundDiaryDataList);
        mAdapter.setListener(new RoundDiaryAdapter.OnRoundDiaryListListener() {
            @Override
            public void onClickRoundDiaryImage(String oldImgUrl) {
                showPhotoCard(oldImgUrl);
            }

            @Override
            public void onClickRoundDiaryRound(RoundDiaryData item) {
                moveRecordDetailFragmentActivity(item.getRoundSeq(), item.getRoundMemberSeq(), item.getLocalRecordSeq());
            }

            @Override
            public void onClickRoundDiaryEdit(RoundDiaryData item) {
                moveRoundDiaryWriteActivity(item.getRoundSeq(), item.getRoundMemberSeq(), item.getLocalRecordSeq());
            }

            @Override
            public void onClickRoundDiaryDelete(RoundDiaryData item) {
                deleteDiary(item.getLocalRecordSeq());
            }
        });
        recyclerView.setAdapter(mAdapter);

        if (roundDiaryDataList.size() > 0) {
            lRoundDiary.setVisibility(View.VISIBLE);
            lNoRoundDiary.setVisibility(View.GONE);
        } else {
            lRoundDiary.setVisibility(View.GONE);
            lNoRoundDiary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any failure reading the stored round is only logged.
     */
    public void loadOnGoingRound()
    {
        try {
            onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(getContext(), OnGoingRound.class);
        } catch (Exception e) {
            Logger.e(TAG, "exception");
        }
    }

    /**
     * Each query row is mapped into RecordListData, and only rows with a memo count or photo count
     * above zero are passed on; this method does not clear roundDiaryDataList, which is why
     * refreshRoundDiaryList clears it before calling.
     */
    public void loadRecords() {
        if (getContext() == null)
            return;
        final RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());

        try {
            // The DataType array has 26 entries and must match the column order and types of the
            // query_main_record_list query, since each entry tells ORMLite how to read the column
            // at that position.
            GenericRawResults<RecordListData> gResults = helper.getDaoRecord().queryRaw(
                    getString(R.string.query_main_record_list),
                    new DataType[]{
                            DataType.LONG, DataType.INTEGER,
                            DataType.LONG, DataType.LONG,
                            DataType.STRING, DataType.STRING, DataType.LONG,
                            DataType.LONG, DataType.LONG, DataType.INTEGER,
                            DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.LONG, DataType.BOOLEAN,
                            DataType.STRING,DataType.STRING, DataType.BOOLEAN, DataType.INTEGER,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.INTEGER
                    }, new RawRowObjectMapper<RecordListData>() {

                        @Override
                        public RecordListData mapRow(
                                String[] columnNames,
                                DataType[] dataTypes, Object[] resultRow)
                                throws SQLException {
                            return new RecordListData(columnNames, dataTypes,
                                    resultRow);
                        }
                    });

            // The old results are cleared before the field is pointed at the new result list from
            // getResults.
            items_org.clear();
            items_org = gResults.getResults();

            Logger.e(TAG, "loadRecords items_org: " + items_org.size());

            for (RecordListData item : items_org) {

                // A positive count only makes the record a candidate; setRoundDiaryData checks the
                // first hole's memo and images again before adding an entry.
                if (item.memoCount > 0 || item.photoCount > 0) {
                    Logger.e(TAG, "loadRecords item: " + item.toString());
                    setRoundDiaryData(item.localRecordSeq);
                }

            }
        } catch (final SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * The image URL is passed to PhotoShowActivity under the extra key imgUri.
     */
    private void showPhotoCard(String oldImgUrl) {
        Intent intent = new Intent(getContext(), PhotoShowActivity.class);
        intent.putExtra("imgUri", oldImgUrl);
        startActivity(intent);
    }

    /**
     * The round, member and local record ids are passed as long extras under the same keys the
     * edit screen uses.
     */
    public void moveRecordDetailFragmentActivity(long roundSeq, long roundMemberSeq, long localRecordSeq) {
        Intent intent = new Intent(getActivity(), RecordDetailFragmentActivity.class);
        intent.putExtra("roundSeq", roundSeq);
        intent.putExtra("roundMemberSeq", roundMemberSeq);
        intent.putExtra("localRecordSeq", localRecordSeq);
        startActivity(intent);
    }

    private void moveRoundDiaryWriteActivity(long roundSeq, long roundMemberSeq, long localRecordSeq) {
        Intent intent = new Intent(getContext(), RoundDiaryWriteActivity.class);
        intent.putExtra("roundSeq", roundSeq);
        intent.putExtra("roundMemberSeq", roundMemberSeq);
        intent.putExtra("localRecordSeq", localRecordSeq);
        // isWrite false opens the diary screen for an existing entry rather than a new one.
        intent.putExtra("isWrite", false);
        startActivity(intent);
    }

    /**
     * Gathers the holes of every course of the record in course order, takes the first one as the
     * diary hole, and builds mRecordDiaryPhoto with a leading entry (true, -1, empty URL) followed
     * by one entry per score photo; any exception is swallowed, leaving earlier field values in
     * place.
     */
    public void loadScoreCard(long localRecordSeq){
        List<RecordCourse> recordCourseList = null;
        mRecordHoles = new ArrayList<>();

        final RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
        try {
            mRecord = helper.getDaoRecord().queryForId(localRecordSeq);

            Logger.printFullLog("Lee RecordDiaryFragment : ", RequestClient.getRetrofitGson().toJson(mRecord));
            recordCourseList = new ArrayList<>(mRecord.getRoundCourseList());

            for (int i = 0; i < recordCourseList.size(); i++) {
                mRecordHoles.addAll(recordCourseList.get(i).getRoundHoleList());
            }

            mRecordHole = mRecordHoles.get(0);

            // A null list and an empty list both give only the leading entry; for example, a hole
            // with two score photos gives three entries, the leading one and then the two photos
            // with their ids and URLs.
            if (mRecordHole.getScorePhotoList() == null) {
                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1L, ""));
            } else if (mRecordHole.getScorePhotoList().size() == 0) {
                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1L, ""));
            } else if (mRecordHole.getScorePhotoList().size() > 0) {
                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1L, ""));
                for(RecordPhoto recordPhoto : mRecordHole.getScorePhotoList()){
                    mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(
                            false,
                            recordPhoto.getHolePhotoSeq(),
                            recordPhoto.getImageUrl()
                    ));
                }
            }

        } catch (Exception e) {
        } finally {
            // The helper is closed whether or not the lookup succeeded.
            helper.close();
        }
    }

    /**
     * Cancel only closes the dialog; confirm shows the progress dialog and loads the diary hole
     * synchronously before the delayed delete step.
     */
    public void deleteDiary(final long localRecordSeq) {
        final Context contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper);

        alertDialog.setMessage(getString(R.string.main_delete_diary))
                .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        loadScoreCard(localRecordSeq);
                        // A Handler created with no arguments posts to the looper of the current
                        // thread, here the thread running the dialog click, and runs
                        // saveRoundDiary 2000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                saveRoundDiary(localRecordSeq);
                            }
                        }, 2000);
                    }
                })
                .setNegativeButton(getString(R.string.popup_cancel), null)
                .show();
    }

    /**
     * 다이어리 메모와 사진을 삭제한 뒤 목록 갱신
     */
    private void saveRoundDiary(long localRecordSeq) {
        // Setting the memo to an empty string makes TextUtils.isEmpty true, so on the next refresh
        // this record no longer yields a card unless a non-photo-score image remains; the refresh
        // runs a further 2000 ms later, about four seconds after confirming.
        mRecordHole.setMemo("");
        deleteAllScorePhoto();
        updateDB();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRoundDiaryList();
                dismissProgressDialog();
            }
        }, 2000);
    }

    /**
     * Every entry is looked up, including the leading one with id -1, which is deleted only if a
     * photo row with that id exists.
     */
    private void deleteAllScorePhoto() {
        for (RecordDiaryPhotoResponse item : mRecordDiaryPhoto) {
            deleteScorePhoto(item);
        }
    }

    /**
     * After each photo row found and deleted, the diary hole is also written, so the hole is
     * updated once per deleted photo and once more in saveRoundDiary.
     */
    private void deleteScorePhoto(RecordDiaryPhotoResponse item) {
        try {
            helper = RecordOrmHelper.getHelper(getContext());

            final RecordPhoto recordPhoto = helper.getDaoRecordPhoto().queryForId(item.holePhotoSeq);
            if (recordPhoto != null) {
                recordPhoto.delete();
                updateDB();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
            helper = null;
        }
    }

    /**
     * The steps run in this order: empty the shared list, rebuild it from the database, notify the
     * adapter, then toggle the two layouts; this relies on initView having created mAdapter and
     * the layouts, which holds because onResume follows onViewCreated.
     */
    private void refreshRoundDiaryList() {
        roundDiaryDataList.clear();
        loadRecords();
        mAdapter.notifyDataSetChanged();
        lRoundDiary.setVisibility(roundDiaryDataList.size() > 0 ? View.VISIBLE : View.GONE);
        lNoRoundDiary.setVisibility(roundDiaryDataList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 기록의 첫 홀 메모와 사진으로 다이어리 항목을 만들어 목록에 추가
     */
    private void setRoundDiaryData(long localRecordSeq) {
        // Builds one card from a record: record ids and names come from the record, while course
        // names, memo and images come from the first hole of the combined hole list.
        RoundDiaryData roundDiaryData = new RoundDiaryData();

        Record record;
        List<RecordCourse> recordCourseList;
        List<RecordHole> recordHoles = new ArrayList<>();
        RecordHole recordHole;

        final RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
        try {
            record = helper.getDaoRecord().queryForId(localRecordSeq);
            recordCourseList = new ArrayList<>(record.getRoundCourseList());

            for (int i = 0; i < recordCourseList.size(); i++) {
                recordHoles.addAll(recordCourseList.get(i).getRoundHoleList());
            }

            // The first hole of the first course holds the diary memo and photos for the whole
            // round.
            recordHole = recordHoles.get(0);

            roundDiaryData.setLocalRecordSeq(record.getLocalRecordSeq());
            roundDiaryData.setTelradexSeq(record.getTelradexSeq());
            roundDiaryData.setRoundSeq(record.getRoundSeq());
            roundDiaryData.setRoundMemberSeq(record.getRoundMemberSeq());
            roundDiaryData.setTelradexNameEng(record.getTelradexNameEng());
            roundDiaryData.setTelradexNameLocal(record.getTelradexNameLocal());
            roundDiaryData.setGolfCourseFront(recordHole.getRecordCourse().getCourseNameEng());
            // The back course name is read from the hole at index 10 of the combined list; for two
            // 9-hole courses, indexes 0 to 8 belong to the front course and index 10 belongs to
            // the back course.
            if (recordHoles.size() > 9) {
                roundDiaryData.setGolfCourseBack(recordHoles.get(10).getRecordCourse().getCourseNameEng());
            }
            roundDiaryData.setModifyDate(record.getModifyDate());
            roundDiaryData.setRegistDate(record.getRegistDate());
            roundDiaryData.setRoundDate(record.getRoundDate());
            roundDiaryData.setMemo(recordHole.getMemo());

            // Photo-score URLs are left out, and the image list stays unset when the hole has no
            // photo list at all.
            List<String> imgUrlList = null;
            if (recordHole.getScorePhotoList() != null) {
                imgUrlList = new ArrayList<>();
                for (RecordPhoto recordPhoto : recordHole.getScorePhotoList()) {
                    if (!recordPhoto.getImageUrl().contains("/photoScoreImg"))
                        imgUrlList.add(recordPhoto.getImageUrl());
                }

                roundDiaryData.setImageUrl(imgUrlList);
            }

            // The entry is added only when the memo is non-empty or at least one image remains;
            // any exception while building this entry ends the method without adding it, because
            // the catch block is empty.
            if (!TextUtils.isEmpty(roundDiaryData.getMemo()) || roundDiaryData.getImageUrl().size() > 0) {
                roundDiaryDataList.add(roundDiaryData);
            }
        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Writes the current mRecordHole back to the database and ignores SQL errors.
     */
    private void updateDB() {
        try {
            mRecordHole.update();
        } catch (SQLException e) {
        }
    }

    /**
     * The loading dialog is created once on first use and reused for later deletes.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = Utils.getLoadingProgressDialog(getContext());
        }
        mProgressDialog.show();
    }

    /**
     * Dismisses only when the dialog exists and is showing, so an extra call does nothing.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
