/*
 * Shows the diary for one round record from the local ORMLite database, as a memo and up to three
 * photos, and lets the user write, edit or delete it. invoke places the fragment with three ids as
 * arguments, and onViewCreated reads them. Each onResume reloads through loadScoreCard, which
 * fills mRecordHole and mRecordDiaryPhoto, and then initViews binds the views from that shared
 * state. Writing and editing hand the same ids to another activity, and its results show up
 * through the next onResume. Deleting asks for confirmation, clears the memo and photos on the
 * first hole, and writes that hole back. It then reloads and rebinds after a fixed delay while a
 * progress dialog is showing.
 */
package com.calvoto.fyardage.view.record.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.RecordDiaryPhotoResponse;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.ormlite.tables.RecordPhoto;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.diary.RoundDiaryWriteActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.photoscore.PhotoShowActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds its state in fields that are rebuilt on every resume, so nothing loaded here outlives one
 * load and bind cycle.
 */
public class RecordDiaryFragment extends Fragment {
    public static final String TAG = "RecordDiaryFragment";

    /**
     * Copied from the fragment arguments and passed unchanged to the write activity, so both
     * screens refer to the same round.
     */
    private long roundSeq;
    private long roundMemberSeq;
    /**
     * Primary key used to query the Record row that holds the diary.
     */
    private long localRecordSeq;

    private View view;

    private LinearLayout lRoundDiary;
    private LinearLayout lNoRoundDiary;

    private ImageView ivDiaryPhoto01;
    private ImageView ivDiaryPhoto02;
    private ImageView ivDiaryPhoto03;
    private TextViewEx tvContents;
    private TextViewEx btnWriteDiary;

    private LinearLayout btnDiaryEdit;
    private LinearLayout btnDiaryDelete;

    /**
     * Rebuilt on every load from the hole lists of all courses, in course order.
     */
    private ArrayList<RecordHole> mRecordHoles = null;
    /**
     * Null means there is nothing to show, either because the record has no holes or because
     * loading failed. initViews then shows the empty layout.
     */
    private RecordHole mRecordHole;

    private Dialog mProgressDialog;

    /**
     * After a load that reaches the photo step, this list starts with a button entry (seq -1,
     * empty URL), followed by one entry per stored photo.
     */
    private ArrayList<RecordDiaryPhotoResponse> mRecordDiaryPhoto = null;

    /**
     * Only deleteScorePhoto uses this field, opening and nulling it on each call. loadScoreCard
     * uses a local helper of the same name instead.
     */
    private RecordOrmHelper helper;
    private Record mRecord;

    private static RecordDiaryFragment getInstance() {
        return new RecordDiaryFragment();
    }

    /**
     * Passes the ids through a Bundle so they survive recreation of the fragment, and replaces any
     * fragment in the container under TAG.
     */
    public static void invoke(AppCompatActivity activity, int containerId, long roundSeq, long roundMemberSeq, long localRecordSeq) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment f = getInstance();
        Bundle bundle = new Bundle();
        bundle.putLong("roundSeq", roundSeq);
        bundle.putLong("roundMemberSeq", roundMemberSeq);
        bundle.putLong("localRecordSeq", localRecordSeq);
        f.setArguments(bundle);

        ft.replace(containerId, f, TAG);
        ft.commit();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initViews looks up its child views from it on every resume.
        view = inflater.inflate(R.layout.fragment_record_diary, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on invoke having set the arguments. A missing key reads as 0.
        roundSeq = getArguments().getLong("roundSeq");
        roundMemberSeq = getArguments().getLong("roundMemberSeq");
        localRecordSeq = getArguments().getLong("localRecordSeq");
    }

    @Override
    public void onResume() {
        // loadScoreCard must run before initViews because initViews reads the mRecordHole it sets.
        // Doing both here means returning from the write activity shows the updated diary.
        loadScoreCard();
        initViews();

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Closes a progress dialog that may still be open, for example if the fragment goes away
        // during the delete delay.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Runs on every resume and after each delete. Looking up the views and setting the listeners
     * again is harmless, since each setter replaces the previous listener.
     */
    private void initViews() {
        lRoundDiary = view.findViewById(R.id.lRoundDiary);
        lNoRoundDiary = view.findViewById(R.id.lNoRoundDiary);

        ivDiaryPhoto01 = view.findViewById(R.id.ivDiaryPhoto01);
        ivDiaryPhoto02 = view.findViewById(R.id.ivDiaryPhoto02);
        ivDiaryPhoto03 = view.findViewById(R.id.ivDiaryPhoto03);

        tvContents = view.findViewById(R.id.tvContents);

        btnWriteDiary = view.findViewById(R.id.btnWriteDiary);

        btnDiaryEdit = view.findViewById(R.id.btnDiaryEdit);
        btnDiaryDelete = view.findViewById(R.id.btnDiaryDelete);


        btnDiaryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 스코어 기록 수정에서 왔을 때도 프래그먼트의 onResume 호출됨 ( SQLite에서 다시 읽을때 )
                moveRoundDiaryWriteActivity(false);
            }
        });

        btnDiaryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDiary(localRecordSeq);
            }
        });

        btnWriteDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveRoundDiaryWriteActivity(true);
            }
        });


        // Everything is reset to hidden and empty first, so photos or a memo from an earlier bind
        // don't stay on screen when the data now has fewer.
        ivDiaryPhoto01.setVisibility(View.GONE);
        ivDiaryPhoto02.setVisibility(View.GONE);
        ivDiaryPhoto03.setVisibility(View.GONE);
        tvContents.setText("");

        if (mRecordHole == null) {
            lRoundDiary.setVisibility(View.GONE);
            lNoRoundDiary.setVisibility(View.VISIBLE);
            return;
        }
        // A null photo list is treated as empty, so the size checks below never meet null.
        Collection<RecordPhoto> scorePhotoList = mRecordHole.getScorePhotoList() != null ? mRecordHole.getScorePhotoList() : new ArrayList<RecordPhoto>();

        Logger.w("Lee", "mRecordHole.getScorePhotoList().size() ==== " + scorePhotoList.size());
        if (mRecordHole.getMemo() == null)
            Logger.w("Lee", "mRecordHole.getMemo() is null");
        else
            Logger.w("Lee", "mRecordHole.getMemo() not null");

        // Picks one of three cases. With no photos and a null memo, the empty layout is shown.
        // With at least one photo, the diary layout is shown. Otherwise the memo decides. For
        // example, after a delete the memo is "" with no photos, so the last branch runs and shows
        // the empty layout.
        if (scorePhotoList.size() == 0 && mRecordHole.getMemo() == null) {
            lRoundDiary.setVisibility(View.GONE);
            lNoRoundDiary.setVisibility(View.VISIBLE);

        } else if (mRecordHole != null && scorePhotoList.size() > 0){
            lRoundDiary.setVisibility(View.VISIBLE);
            lNoRoundDiary.setVisibility(View.GONE);

            // Position in the photo list, which decides the image view each photo goes to.
            int i =0;

            for (RecordPhoto curRecordPhoto : scorePhotoList) {

                Logger.w("Lee " + i + " : " + curRecordPhoto.getImageUrl());

                // Only the first three photos fill the three image views, and any later ones are
                // not shown. A "/photoScoreImg" URL still uses up its slot, because i advances
                // anyway, so that view stays hidden.
                if (i == 0 ) {
                    if (curRecordPhoto.getImageUrl().contains("/photoScoreImg")) {
                    } else {
                        ivDiaryPhoto01.setVisibility(View.VISIBLE);

                        // The same derived URL is given to Glide and to the tap handler, so the
                        // preview and the full view use one address.
                        String imgUrl1 = Utils.getDiaryImg(curRecordPhoto.getImageUrl());

                        Glide.with(getContext())
                                .load(imgUrl1)
                                .into(ivDiaryPhoto01);

                        Logger.e(TAG, "imgUrl1 : " + imgUrl1);

                        // The lambda captures imgUrl1, which is effectively final, so each view
                        // opens the photo it shows.
                        ivDiaryPhoto01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPhotoCard(imgUrl1);
                            }
                        });
                    }

                } else if (i == 1) {
                    if (curRecordPhoto.getImageUrl().contains("/photoScoreImg")) {
                    }else {
                        ivDiaryPhoto02.setVisibility(View.VISIBLE);

                        String imgUrl2 = Utils.getDiaryImg(curRecordPhoto.getImageUrl());

                        Glide.with(getContext())
                                .load(imgUrl2)
                                .into(ivDiaryPhoto02);

                        Logger.e(TAG, "imgUrl2 : " + imgUrl2);

                        ivDiaryPhoto02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPhotoCard(imgUrl2);
                            }
                        });
                    }

                } else if (i == 2) {
                    if (curRecordPhoto.getImageUrl().contains("/photoScoreImg")) {
                    }else {
                        ivDiaryPhoto03.setVisibility(View.VISIBLE);
                        final String imgUrl3 = Utils.getDiaryImg(curRecordPhoto.getImageUrl());

                        Logger.e(TAG, "imgUrl3 : " + imgUrl3);

                        Glide.with(getContext())
                                .load(imgUrl3)
                                .into(ivDiaryPhoto03);

                        ivDiaryPhoto03.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPhotoCard(imgUrl3);
                            }
                        });
                    }
                }

                i++;
            }


            // A memo is shown only if it is non-blank after trimming, so spaces alone leave the
            // text view empty.
            if ( mRecordHole.getMemo() != null && mRecordHole.getMemo().trim().length() > 0 ) {
                tvContents.setText(mRecordHole.getMemo());
            }
        } else {
            // Memo-only case: the diary layout appears only for a memo that is non-blank after
            // trimming.
            if ( mRecordHole.getMemo() != null  && mRecordHole.getMemo().trim().length() > 0 ) {
                lRoundDiary.setVisibility(View.VISIBLE);
                lNoRoundDiary.setVisibility(View.GONE);

                if ( mRecordHole.getMemo() != null && mRecordHole.getMemo().trim().length() > 0 ) {
                    tvContents.setText(mRecordHole.getMemo());
                }

            } else {
                lRoundDiary.setVisibility(View.GONE);
                lNoRoundDiary.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Queries the Record by localRecordSeq and flattens its holes. Any exception, including a
     * missing record whose null is then dereferenced, is caught and leaves mRecordHole null. The
     * local helper is closed in finally on every path.
     */
    public void loadScoreCard() {
        // A fresh list on each call keeps repeated resumes from piling up holes.
        mRecordHoles = new ArrayList<>();

        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());

        try {
            // queryForId returns null when no row has this id, which makes the loop below throw
            // into the catch.
            mRecord = helper.getDaoRecord().queryForId(localRecordSeq);

            Logger.printFullLog("Lee RecordDiaryFragment : ", RequestClient.getRetrofitGson().toJson(mRecord));

            for (RecordCourse curRecordCourse : mRecord.getRoundCourseList()) {
                mRecordHoles.addAll(curRecordCourse.getRoundHoleList());
            }

            // The diary's memo and photos live on the first hole of the first course. With no
            // holes, get(0) throws and the catch below clears mRecordHole.
            mRecordHole = mRecordHoles.get(0);


            // Each branch puts the button entry first. For example, stored photos with seqs 5 and
            // 7 give [button(-1,""), (5,url), (7,url)].
            if (mRecordHole.getScorePhotoList() == null) {
                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));
            } else if (mRecordHole.getScorePhotoList().size() == 0) {
                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));
            } else if (mRecordHole.getScorePhotoList().size() > 0) {

                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));

                for (RecordPhoto curRecordPhoto : mRecordHole.getScorePhotoList()) {
                    mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(false, curRecordPhoto.getHolePhotoSeq(), curRecordPhoto.getImageUrl()));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            mRecordHole = null;
        } finally {
            helper.close();
        }
    }

    // 라운드 일기 삭제 확인 후 메모와 사진 삭제
    public void deleteDiary(long localRecordSeq) {
        // Only the confirm button starts the delete. The cancel button has no listener, so it just
        // closes the dialog.
        new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom)).setMessage(getString(R.string.main_delete_diary))
                .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog is shown before the work starts, and the delayed
                        // task in saveRoundDiary closes it.
                        showProgressDialog();
                        saveRoundDiary();
                    }
                })
                .setNegativeButton(getString(R.string.popup_cancel), null)
                .show();
    }

    /**
     * Clears the diary in memory, removes the photo rows and writes the hole. The memo is set to
     * "" rather than null, so initViews later takes its memo-blank branch.
     */
    private void saveRoundDiary() {
        mRecordHole.setMemo("");
        deleteAllScorePhoto();

        // Writes the hole, including the cleared memo, whether or not any photo row was found and
        // deleted.
        updateDB();

        // Reloads after 3000 ms on a Handler built on the calling thread's looper, here the main
        // thread, since the click callback runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment's view is gone by then, it skips the rebind but still closes the
                // dialog.
                if (getView() == null) {
                    dismissProgressDialog();
                    return;
                }
                loadScoreCard();
                initViews();
                dismissProgressDialog();
            }
        }, 3000);

    }

    /**
     * Also visits the button entry with seq -1. deleteScorePhoto deletes only rows that its lookup
     * actually finds.
     */
    private void deleteAllScorePhoto() {
        for (RecordDiaryPhotoResponse curRecordDiaryPhoto : mRecordDiaryPhoto) {
            deleteScorePhoto(curRecordDiaryPhoto);
        }
    }

    /**
     * Looks up the photo row by holePhotoSeq, deletes it if found, and writes the hole again. The
     * helper is opened and closed within each call.
     */
    private void deleteScorePhoto(RecordDiaryPhotoResponse curRecordDiaryPhotoResponse) {

        RecordPhoto mRecordPhoto = null;
        try {
            helper = RecordOrmHelper.getHelper(getContext());

            mRecordPhoto = helper.getDaoRecordPhoto().queryForId(curRecordDiaryPhotoResponse.holePhotoSeq);

            if (mRecordPhoto != null) {
                mRecordPhoto.delete();
                updateDB();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
            helper = null;
        }

    }

    private void setScorePhotoList() {
        List<RecordPhoto> recordPhotoList = new ArrayList<>();

        for (RecordDiaryPhotoResponse curRecordDiaryPhoto : mRecordDiaryPhoto) {
            if (curRecordDiaryPhoto.isButton == false) {
                RecordPhoto mRecordPhoto = new RecordPhoto();
                mRecordPhoto.setHolePhotoSeq(curRecordDiaryPhoto.holePhotoSeq);
                mRecordPhoto.setImageUrl(curRecordDiaryPhoto.imageUrl);
                recordPhotoList.add(mRecordPhoto);
            }
        }
        mRecordHole.setScorePhotoList(recordPhotoList);
    }

    /**
     * Persists mRecordHole, including its memo, through its own update method.
     */
    private void updateDB() {
        try {
            mRecordHole.update();
        } catch (SQLException e) {
        }
    }

    /**
     * Opens the full-size view, passing the image URL under the "imgUri" extra.
     */
    private void showPhotoCard(String mDiaryImg1) {
        Intent mIntent = new Intent(getContext(), PhotoShowActivity.class);
        mIntent.putExtra("imgUri", mDiaryImg1);
        startActivity(mIntent);
    }

    /**
     * isWrite is true from the write button and false from the edit button. The ids go through
     * unchanged, so the activity opens the same record.
     */
    private void moveRoundDiaryWriteActivity(boolean isWrite) {
        Intent mIntent = new Intent(getContext(), RoundDiaryWriteActivity.class);
        mIntent.putExtra("roundSeq", roundSeq);
        mIntent.putExtra("roundMemberSeq", roundMemberSeq);
        mIntent.putExtra("localRecordSeq", localRecordSeq);
        mIntent.putExtra("isWrite", isWrite);
        startActivity(mIntent);
    }

    /**
     * The dialog is created once and reused on later calls.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = Utils.getLoadingProgressDialog(getContext());
        }
        mProgressDialog.show();
    }

    /**
     * Closes the dialog only if it exists and is showing, so calling this twice, from the delayed
     * task and from onDestroy, is harmless.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
