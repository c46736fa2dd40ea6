/*
 * Lets the user write a diary memo and attach photos for one locally stored round record, found by
 * the "localRecordSeq" intent extra. On creation the record is read through RecordOrmHelper. The
 * holes of all its courses are flattened, and the first hole's memo and score photo list fill the
 * memo box and a photo grid that begins with an add-photo button entry. Adding a photo runs a
 * permission check, then PictureSelectFragment, whose broadcast triggers an upload; the server
 * response is merged into the list shared with the adapter. Saving writes the memo and photos into
 * that first hole, marks the record unsynced, hands it to RecordSyncManager and closes the screen.
 */
package com.calvoto.fyardage.view.diary;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.DeleteHolePhoto;
import com.calvoto.fyardage.api.response.RecordDiaryPhotoResponse;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.ormlite.tables.RecordPhoto;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.PictureSelectFragment;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.photoscore.object.MibeTo;
import com.calvoto.fyardage.yardageutil.RecordSyncManager;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoundDiaryWriteActivity extends AppCompatActivity {

    public static final String TAG = "RoundDiaryWriteActivity";

    private RecyclerView recyclerView;
    private RoundDiaryPhotoAdapter mAdapter;


    /**
     * Opened and closed within a single operation by loadScoreCard and deleteScorePhoto, and set
     * back to null each time, so it is never held open between calls.
     */
    private RecordOrmHelper helper;
    /**
     * Opened in onCreate and closed by saveScore or onDestroy, whichever runs first; both set it
     * to null, so the second close is skipped.
     */
    private RecordOrmHelper recordHelper = null;
    /**
     * Loaded by loadRecord at save time and passed to RecordSyncManager; mRecord is the copy
     * loaded in loadScoreCard for display.
     */
    private Record record;
    /**
     * Read from the intent with -1 as the default, then overwritten by loadScoreCard from the
     * stored record; roundMemberSeq is sent with every photo upload.
     */
    private long roundSeq, roundMemberSeq;
    private long localRecordSeq;

    /**
     * Defaults to true; when false, Up navigation asks for confirmation through showBackDialog
     * before leaving.
     */
    private boolean isWrite = true;

    private EditText mEtextMemo;
    /**
     * Every hole of every course, in course order; only index 0 carries the diary.
     */
    private ArrayList<RecordHole> mRecordHoles = null;
    private Record mRecord;
    private RecordHole mRecordHole;

    /**
     * The same list instance the adapter holds, because setItemList keeps the reference, so edits
     * here appear after notifyDataSetChanged. Index 0 is the add-button entry with holePhotoSeq
     * -1.
     */
    private ArrayList<RecordDiaryPhotoResponse> mRecordDiaryPhoto = null;


    /**
     * On grant, PictureSelectFragment opens in R.id.content and reports the chosen picture through
     * mReceiver; on denial, a dialog offers to open this app's system settings page so the
     * permissions can be granted there.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            PictureSelectFragment.invoke(RoundDiaryWriteActivity.this, R.id.content, true, true, true);
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
            AlertDialog.Builder builder = new AlertDialog.Builder(RoundDiaryWriteActivity.this);
            builder.setTitle(getString(R.string.permission_alert_title));
            builder.setMessage(getString(R.string.permission_alert_contents));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.create().show();
        }
    };

    /**
     * Registered as not exported in onCreate and unregistered in onDestroy; a broadcast without a
     * "uri" extra is ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PictureSelectFragment.ACTION_PICTURE_SELECTED.equals(intent.getAction())) {
                Uri selectedPhotoUri = intent.getParcelableExtra("uri");
                if (selectedPhotoUri != null) {
                    MibeTo card = new MibeTo();
                    // The URI path is used as a file-system path, so uploadMibeToImage skips any
                    // URI that does not name an existing local file.
                    card.cardImageUri = selectedPhotoUri.getPath();
                    uploadMibeToImage(card);
                }
            }
        }
    };

    /**
     * Created lazily by showProgressDialog and reused for the upload, delete and save flows.
     */
    private Dialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_diary_write);

        // Extras are read before loadScoreCard because it queries by localRecordSeq, and
        // loadScoreCard must run before initView, which hands mRecordDiaryPhoto and the first
        // hole's memo to the views.
        recordHelper = RecordOrmHelper.getHelper(this);
        roundSeq = getIntent().getLongExtra("roundSeq", -1);
        roundMemberSeq = getIntent().getLongExtra("roundMemberSeq", -1);
        localRecordSeq = getIntent().getLongExtra("localRecordSeq", -1);
        isWrite = getIntent().getBooleanExtra("isWrite", true);

        ContextCompat.registerReceiver(this, mReceiver, new IntentFilter(PictureSelectFragment.ACTION_PICTURE_SELECTED), ContextCompat.RECEIVER_NOT_EXPORTED);
        loadScoreCard();
        initView();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        if (recordHelper != null) {
            recordHelper.close();
            recordHelper = null;
        }
        super.onDestroy();
    }

    public void initView() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        toolbar.setTitle(R.string.round_diary_title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mEtextMemo = (EditText) findViewById(R.id.mEtextMemo);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new RoundDiaryPhotoAdapter(this);
        // The adapter keeps this reference, so the activity's later add and remove calls change
        // the rows directly.
        mAdapter.setItemList(mRecordDiaryPhoto);
        mAdapter.setListener(new RoundDiaryPhotoAdapter.OnRoundDiaryListener() {
            @Override
            public void onRoundDiaryPhotoAdd() {
                handlePhoto();
            }

            @Override
            public void onRoundDiaryPhotoDel(RecordDiaryPhotoResponse recordDiaryPhotoResponse) {
                delRecordDiaryPhoto(recordDiaryPhotoResponse);
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The memo box is prefilled only when the stored memo is non-null and non-empty.
        if (mRecordHole != null && mRecordHole.getMemo() != null && mRecordHole.getMemo().length() > 0) {
            mEtextMemo.setText(mRecordHole.getMemo());
        }
    }

    /**
     * Re-reads the record, stamps its modify date with the current time and clears its synced
     * flag, so the isSynced check in saveScore passes and a sync starts. If the row is missing,
     * the ongoing-round preference is cleared and the activity finishes. Exceptions are swallowed
     * and leave record as it was.
     */
    public void loadRecord() {
        RecordOrmHelper helper = RecordOrmHelper.getHelper(this);
        try {
            record = helper.getDaoRecord().queryForId(this.localRecordSeq);
            if (record == null) {
                PrefConfigurationStore.OnGoingRound.set(this, null);
                finish();
                return;
            }
            record.setModifyDate(new Date().getTime());
            record.setIsSynced(false);
            record.update();


        } catch (Exception e) {
            // do nothing
        } finally {
            helper.close();
        }
    }

    /**
     * Builds the photo rows from the first hole. Example: if the hole has three photos and one URL
     * contains "/photoScoreImg", the list becomes the button plus two photo entries; a null or
     * empty photo list gives only the button. An exception is swallowed, and fields set before it
     * keep their values.
     */
    public void loadScoreCard() {

        mRecordHoles = new ArrayList<>();
        this.helper = RecordOrmHelper.getHelper(this);
        try {
            mRecord = this.helper.getDaoRecord().queryForId(this.localRecordSeq);

            // The whole record is serialized with the Retrofit Gson instance only to be logged in
            // full.
            String text = RequestClient.getRetrofitGson().toJson(mRecord);
            roundSeq = mRecord.getRoundSeq();
            roundMemberSeq = mRecord.getRoundMemberSeq();
            Logger.w(TAG, "roundSeq : " + roundSeq + ", roundMemberSeq : " + roundMemberSeq);
            Logger.printFullLog("Dev", text);

            for (RecordCourse roundCourse : mRecord.getRoundCourseList()) {
                mRecordHoles.addAll(roundCourse.getRoundHoleList());
            }

            // The diary lives on the first hole of the first course; the other holes are collected
            // but not used here.
            mRecordHole = mRecordHoles.get(0);
            if (mRecordHole.getScorePhotoList() == null) {
                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));
            } else if (mRecordHole.getScorePhotoList().size() == 0) {
                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));

            } else if (mRecordHole.getScorePhotoList().size() > 0) {
                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));
                for (RecordPhoto recordPhoto : mRecordHole.getScorePhotoList())
                    if (!recordPhoto.getImageUrl().contains("/photoScoreImg")) {
                        mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(false, recordPhoto.getHolePhotoSeq(), recordPhoto.getImageUrl()));
                    }
            }

        } catch (Exception e) {
        } finally {
            this.helper.close();
            this.helper = null;
        }
    }


    /**
     * db update
     */
    private void updateDB() {
        try {
            mRecordHole.update();
        } catch (SQLException e) {
        }
    }

    /**
     * 저장하지 않고 종료시 실행
     */
    private void showBackDialog() {
        // Confirming calls onBackPressed and leaves without saving; cancelling only closes the
        // dialog.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setMessage(getString(R.string.round_diary_backpressed_msg)) // 메세지 설정
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {        // 버튼 추가
                    public void onClick(DialogInterface dialog, int which) {        // 클릭 이벤트 처리
                    }
                })
                .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {        // 버튼 추가
                    public void onClick(DialogInterface dialog, int which) {    // 클릭 이벤트 처리
                        onBackPressed();
                    }
                })
                .show();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!isWrite) {
                    showBackDialog();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.menu_save:
                // Save sequence: the progress dialog shows, after 100 ms loadRecord,
                // saveRoundDiary and saveScore run on the main looper, and at 1900 ms the dialog
                // closes and the activity finishes. The finish timing is fixed and does not wait
                // for the asynchronous server save.
                showProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRecord();
                        saveRoundDiary();
                        saveScore();
                    }
                }, 100);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        finish();
                    }
                }, 1900);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_round_diary_write, menu);
        return true;
    }

    /**
     * Called with each upload response. typeData becomes 1 when the loop finds a matching entry,
     * and then the response is not appended. Local RecordPhoto rows for every listed seq are
     * deleted first, then the hole's in-memory photo list is rebuilt from the updated rows.
     */
    private void addRecordDiaryPhoto(RecordDiaryPhotoResponse recordDiaryPhotoResponse) {
        int typeData = 0;

        for (RecordDiaryPhotoResponse res : mRecordDiaryPhoto) {
            Log.w(TAG, "Dev 리스트 : " + res.holePhotoSeq + ", " + res.imageUrl);
            if ((res.holePhotoSeq == recordDiaryPhotoResponse.holePhotoSeq) && recordDiaryPhotoResponse.equals(res.imageUrl)) {
                typeData = 1;
                break;
            }
        }

        deleteAllScorePhoto();

        if (typeData == 0) {
            mRecordDiaryPhoto.add(recordDiaryPhotoResponse);
        }
        mAdapter.notifyDataSetChanged();
        setScorePhotoList();
    }

    /**
     * Removes the first entry with the same holePhotoSeq and deletes its local RecordPhoto row.
     * The hole's in-memory photo list is only rebuilt at save time by saveRoundDiary.
     */
    private void delRecordDiaryPhoto(RecordDiaryPhotoResponse recordDiaryPhotoResponse) {

        int cnt = 0;
        for (RecordDiaryPhotoResponse res : mRecordDiaryPhoto) {
            if (res.holePhotoSeq == recordDiaryPhotoResponse.holePhotoSeq) {
                break;
            }
            cnt++;
        }
        mRecordDiaryPhoto.remove(cnt);

        deleteScorePhoto(recordDiaryPhotoResponse);

        mAdapter.notifyDataSetChanged();


    }

    /**
     * Runs deleteScorePhoto for every entry, including the button with seq -1, which deletes
     * something only if a row has that id.
     */
    private void deleteAllScorePhoto() {
        for (RecordDiaryPhotoResponse res : mRecordDiaryPhoto) {

            deleteScorePhoto(res);
        }
    }

    /**
     * Looks up the RecordPhoto by holePhotoSeq. When found, it deletes the row and rewrites
     * mRecordHole through updateDB. The shared helper field is opened and then closed and nulled
     * in finally.
     */
    private void deleteScorePhoto(RecordDiaryPhotoResponse res) {
        try {
            helper = RecordOrmHelper.getHelper(this);

            RecordPhoto recordPhoto = helper.getDaoRecordPhoto().queryForId(res.holePhotoSeq);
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
     * Creates new RecordPhoto objects that carry only seq and URL, and skips the button entry.
     * Example: [button, seq 12, seq 15] gives a two-item list on mRecordHole.
     */
    private void setScorePhotoList() {
        List<RecordPhoto> recordPhotos = new ArrayList<>();
        for (RecordDiaryPhotoResponse recordDiaryPhotoResponse : mRecordDiaryPhoto) {
            if (!recordDiaryPhotoResponse.isButton) {
                RecordPhoto recordPhoto = new RecordPhoto();
                recordPhoto.setHolePhotoSeq(recordDiaryPhotoResponse.holePhotoSeq);
                recordPhoto.setImageUrl(recordDiaryPhotoResponse.imageUrl);
                recordPhotos.add(recordPhoto);
            }
        }

        mRecordHole.setScorePhotoList(recordPhotos);
    }


    /**
     * Order matters: the memo is copied first, old photo rows for the listed seqs are removed, the
     * hole gets fresh RecordPhoto objects, and updateDB then writes the hole.
     */
    private void saveRoundDiary() {
        mRecordHole.setMemo(mEtextMemo.getText().toString());

        deleteAllScorePhoto();

        setScorePhotoList();

        updateDB();

    }


    /**
     * Sync runs only when loadRecord found the record, whose synced flag it has just cleared; the
     * application context is passed to RecordSyncManager. Then recordHelper is closed and nulled,
     * so onDestroy does not close it again.
     */
    private void saveScore() {
        if (record != null && !record.isSynced()) {
            RecordSyncManager.instance.asynchronizeSaveToServer(getApplicationContext(), record);
        }

        if (recordHelper != null) {
            try {
                recordHelper.close();
            } catch (Exception e) {

            }
        }

        recordHelper = null;
    }

    public void handlePhoto() {
        showPermissionDialog();
    }

    /**
     * 권한체크
     */
    private void showPermissionDialog() {
        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }

    /**
     * 사진 업로드
     */
    public void uploadMibeToImage(MibeTo card) {
        final File f = new File(card.cardImageUri);
        if (f.exists()) {
            showProgressDialog();
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), f);
            RequestClient.getClient(this).uploadHolePhoto(1, roundMemberSeq, imageBody).enqueue(new Callback<RecordDiaryPhotoResponse>() {
                @Override
                public void onResponse(Call<RecordDiaryPhotoResponse> call, Response<RecordDiaryPhotoResponse> response) {
                    if (response.isSuccessful()) {
                        RecordDiaryPhotoResponse recordDiaryPhotoResponse = response.body();

                        Logger.w(TAG, "recordDiaryPhotoResponse.holePhotoSeq : " + recordDiaryPhotoResponse.holePhotoSeq);
                        Logger.w(TAG, "recordDiaryPhotoResponse.imageUrl : " + recordDiaryPhotoResponse.imageUrl);

                        // Only a successful HTTP response adds a row; on an error status the file
                        // is still removed.
                        addRecordDiaryPhoto(recordDiaryPhotoResponse);
                    }
                    dismissProgressDialog();
                    f.delete();
                }

                @Override
                public void onFailure(Call<RecordDiaryPhotoResponse> call, Throwable t) {
                    t.printStackTrace();
                    f.delete();
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Asks the server to delete the photo by holePhotoSeq. The response body is ignored, and
     * success and failure both only close the progress dialog.
     */
    public void deleteHolePhoto(RecordDiaryPhotoResponse recordDiaryPhotoResponse) {
        showProgressDialog();
        RequestClient.getClient(this).deleteHolePhoto(recordDiaryPhotoResponse.holePhotoSeq).enqueue(new Callback<DeleteHolePhoto>() {
            @Override
            public void onResponse(Call<DeleteHolePhoto> call, Response<DeleteHolePhoto> response) {

                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DeleteHolePhoto> call, Throwable t) {

                dismissProgressDialog();
            }
        });
    }

    /**
     * The same dialog instance is shown again on later calls instead of a new one being created.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null)
            mProgressDialog = Utils.getLoadingProgressDialog(this);
        mProgressDialog.show();
    }

    /**
     * The isShowing check keeps overlapping flows, such as an upload finishing during save, from
     * dismissing a closed dialog.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }


    /**
     * Renders each entry either as the add-photo button or as a photo tile with a delete control;
     * clicks are passed to OnRoundDiaryListener.
     */
    public static class RoundDiaryPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<RecordDiaryPhotoResponse> itemList = new ArrayList<>();
        private Context context;
        private OnRoundDiaryListener listener;

        public RoundDiaryPhotoAdapter(Context context) {
            this.context = context;
        }

        public void setItemList(List<RecordDiaryPhotoResponse> itemList) {
            this.itemList = itemList;
            notifyDataSetChanged();
        }

        public void setListener(OnRoundDiaryListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.round_diary_photo_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            RecordDiaryPhotoResponse recordDiaryPhotoResponse = itemList.get(position);
            // Hidden first because holders are recycled, and a reused view may still be visible
            // from its previous row.
            viewHolder.lRoundDiary.setVisibility(View.GONE);

            if (recordDiaryPhotoResponse.isButton) {
                viewHolder.lRoundDiary.setVisibility(View.VISIBLE);
                viewHolder.btnDiaryTakePhoto.setVisibility(View.VISIBLE);
                viewHolder.btnDiaryPhoto.setVisibility(View.GONE);

                viewHolder.btnDiaryTakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The size includes the button entry, so up to three photos can be added.
                        // Example: button plus three photos gives size 4, and the limit toast
                        // shows.
                        if (itemList.size() < 4) {
                            listener.onRoundDiaryPhotoAdd();
                        } else {
                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.round_diary_photo_limite_cnt), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            } else {

                // Score-card images collapse to an empty row so they take no space in the grid.
                if (recordDiaryPhotoResponse.imageUrl.contains("/photoScoreImg")) {
                    viewHolder.lRoundDiary.setVisibility(View.GONE);
                    viewHolder.btnDiaryTakePhoto.setVisibility(View.GONE);
                    viewHolder.btnDiaryPhoto.setVisibility(View.GONE);
                } else {
                    viewHolder.lRoundDiary.setVisibility(View.VISIBLE);
                    viewHolder.btnDiaryTakePhoto.setVisibility(View.GONE);
                    viewHolder.btnDiaryPhoto.setVisibility(View.VISIBLE);

                    viewHolder.btnDiaryPhotoDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes this row's entry, and the activity removes the first list
                            // entry with the same holePhotoSeq.
                            listener.onRoundDiaryPhotoDel(recordDiaryPhotoResponse);
                        }
                    });

                    // The stored URL is turned into the load URL by Utils.getDiaryImg, then Glide
                    // center-crops it into the tile.
                    String photoUrl = Utils.getDiaryImg(recordDiaryPhotoResponse.imageUrl);

                    Glide.with(context).load(photoUrl).centerCrop().addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Toast.makeText(context, context.getString(R.string.photo_load_error), Toast.LENGTH_SHORT).show();
                            // Returning false lets Glide carry on with its default handling after
                            // the toast.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(viewHolder.ivDiaryPhoto);
                }
            }
        }

        /**
         * Caches the row's container, button, photo tile, image and delete icon, which
         * onBindViewHolder shows or hides per entry.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout lRoundDiary;
            private LinearLayout btnDiaryTakePhoto;
            private RelativeLayout btnDiaryPhoto;
            private ImageView ivDiaryPhoto;
            private ImageView btnDiaryPhotoDelete;

            public ViewHolder(@NonNull View view) {
                super(view);
                lRoundDiary = (FrameLayout) view.findViewById(R.id.lRoundDiary);
                btnDiaryTakePhoto = (LinearLayout) view.findViewById(R.id.btnDiaryTakePhoto);
                btnDiaryPhoto = (RelativeLayout) view.findViewById(R.id.btnDiaryPhoto);
                ivDiaryPhoto = (ImageView) view.findViewById(R.id.ivDiaryPhoto);
                btnDiaryPhotoDelete = (ImageView) view.findViewById(R.id.btnDiaryPhotoDelete);
            }
        }

        /**
         * Implemented by the activity: add starts the permission and picker flow, and delete
         * removes the entry locally.
         */
        public interface OnRoundDiaryListener {
            void onRoundDiaryPhotoAdd();

            void onRoundDiaryPhotoDel(RecordDiaryPhotoResponse recordDiaryPhotoResponse);
        }
    }
}
