/*
 * Shows and edits a round diary for one stored score record: a memo plus a short row of photos,
 * both kept on the first hole of the record's first course. onViewCreated loads the record's
 * photos into a list whose first entry is an add button, hands that same list to
 * RoundDiaryPhotoAdapter, and prefills the memo. Adding a photo runs permission check, picture
 * picker, broadcast, upload and local list update, in that order; deleting removes the entry and
 * its stored RecordPhoto row. The memo is written back only when the view model fires its save
 * event.
 */
package com.calvoto.fyardage.view.scorecard.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.RecordDiaryPhotoResponse;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.ormlite.tables.RecordPhoto;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.PictureSelectFragment;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.main.subview.EditTextEx;
import com.calvoto.fyardage.view.photoscore.object.MibeTo;
import com.calvoto.fyardage.view.scorecard.ScoreCardFragmentActivity;
import com.calvoto.fyardage.view.scorecard.viewmodel.ScoreCardViewModel;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreCardRoundDiaryFragment extends Fragment {

    public static final String TAG = "ScoreCardRoundDiaryFragment";

    private ScoreCardViewModel viewModel;
    /**
     * Record id from the arguments; -1 when none was given, and every database load queries by
     * this value.
     */
    private long localRecordSeq = -1;
    private View mView;

    private EditTextEx mEtextMemo;
    private RecyclerView recyclerView;
    private RoundDiaryPhotoAdapter mAdapter;

    private RecordOrmHelper helper;

    /**
     * Each database method assigns mRecordHoles and mRecordHole afresh, and most set mRecordHole
     * back to null once done, so callers must reload before use.
     */
    private Record mRecord;
    private ArrayList<RecordHole> mRecordHoles = null;
    /**
     * Shared by reference with the adapter, so adding to or removing from this list and then
     * calling notifyDataSetChanged is what refreshes the grid.
     */
    private ArrayList<RecordDiaryPhotoResponse> mRecordDiaryPhoto = null;
    private RecordHole mRecordHole;
    private long roundSeq, roundMemberSeq;

    private Dialog mProgressDialog;

    /**
     * Request code checked in onActivityResult; a matching OK result closes the host activity.
     */
    private int REQUEST_CODE_FINISH = 0x01;

    /**
     * The bundle keys written here must match those read in onCreate; arguments survive fragment
     * recreation, unlike constructor parameters.
     */
    public static ScoreCardRoundDiaryFragment getInstance(long roundSeq, long roundMemberSeq, long localRecordSeq) {

        ScoreCardRoundDiaryFragment scoreCardRoundInfoFragment = new ScoreCardRoundDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("roundSeq", roundSeq);
        bundle.putLong("roundMemberSeq", roundMemberSeq);
        bundle.putLong("localRecordSeq", localRecordSeq);
        scoreCardRoundInfoFragment.setArguments(bundle);
        return scoreCardRoundInfoFragment;
    }

    public ScoreCardRoundDiaryFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the save event comes from whichever screen of the score card
        // triggers it.
        viewModel = new ViewModelProvider(requireActivity()).get(ScoreCardViewModel.class);

        // Paired with the unregister in onDestroy; the receiver only hears in-app broadcasts of
        // the picture-selected action.
        ContextCompat.registerReceiver(getActivity(), mReceiver, new IntentFilter(PictureSelectFragment.ACTION_PICTURE_SELECTED), ContextCompat.RECEIVER_NOT_EXPORTED);

        roundSeq = getArguments().getLong("roundSeq", -1);
        roundMemberSeq = getArguments().getLong("roundMemberSeq", -1);
        localRecordSeq = getArguments().getLong("localRecordSeq", -1);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_scorecard_round_diary, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: loadScoreCard fills mRecordDiaryPhoto, which initView then passes to the
        // adapter, and the save observer needs the memo view that initView looks up.
        loadScoreCard();

        initView();

        setViewModelEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the OK result up and finishes, so a finished child screen also closes the score
        // card.
        if(REQUEST_CODE_FINISH == requestCode && Activity.RESULT_OK == resultCode){
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mReceiver);

        // Database methods close and clear the helper themselves; this covers the case where one
        // was left open.
        if (helper != null) {
            helper.close();

        }
        helper = null;

        super.onDestroy();
    }

    private void initView() {

        mEtextMemo = (EditTextEx) mView.findViewById(R.id.mEtextMemo);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);

        // Loads the first hole only to read its memo; the handle is dropped right after so later
        // code cannot use a stale entity.
        loadRecordHole();
        if (mRecordHole != null) {
            mEtextMemo.setText(mRecordHole.getMemo());
        }
        mRecordHole = null;

        mAdapter = new RoundDiaryPhotoAdapter(getContext());

        // Every callback is empty; the memo text is read only when the save event arrives.
        mEtextMemo.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        //when load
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

    }

    private void setViewModelEvent(){

        // Observes with the activity as lifecycle owner, so the observer lives as long as the
        // activity, not just this fragment's view.
        viewModel.mRoundDiarySaveEvent.observe(((ScoreCardFragmentActivity) getActivity()), new Observer() {
            @Override
            public void onChanged(@Nullable Object t) {
                Logger.w("Dana updateDB ==================== mRoundDiarySaveEvent");

                // Reloads the first hole because updateDB and the other loaders leave mRecordHole
                // null.
                loadRecordHole();

                mRecordHole.setMemo(mEtextMemo.getText().toString());

                updateDB();
            }
        });

    }

    public void handlePhoto() {

        showPermissionDialog();
    }

    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {

            // Opens the picture picker in the activity's content area; the chosen image comes back
            // through mReceiver rather than a return value.
            PictureSelectFragment.invoke((AppCompatActivity) getActivity(), R.id.content, true, true, true);
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {

            // On denial, offers a shortcut to this app's system settings page where the
            // permissions can be granted by hand.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.permission_alert_title));
            builder.setMessage(getString(R.string.permission_alert_contents));
            // 버튼 클릭시....
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    //intent로 설정 메뉴 띄우기
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    startActivity(intent);
                }
            });
            // 버튼 클릭시....
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    };

    private void showPermissionDialog() {

        // Asks for location, storage write and camera together; the picker opens only if all are
        // granted.
        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Uploads the picked file and, on success, adds the returned photo to the list. Nothing
     * happens when the path does not exist. The local file is deleted after both success and
     * failure, and the progress dialog is hidden in both paths.
     */
    public void uploadMibeToImage(MibeTo mibeTo) {

        File file = new File(mibeTo.cardImageUri);

        if(file.exists()) {

            showProgressDialog();

            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

            Call<RecordDiaryPhotoResponse> call = RequestClient.getClient(getContext()).uploadHolePhoto(1, roundMemberSeq, requestFile);

            call.enqueue(new Callback<RecordDiaryPhotoResponse>() {

                @Override
                public void onResponse(Call<RecordDiaryPhotoResponse> call, Response<RecordDiaryPhotoResponse> response) {

                    // A non-success HTTP response adds nothing but still clears the dialog and the
                    // file below.
                    if(response.isSuccessful()) {

                        RecordDiaryPhotoResponse recordDiaryPhotoResponse = response.body();

                        Logger.w(TAG, "recordDiaryPhotoResponse.holePhotoSeq : " + recordDiaryPhotoResponse.holePhotoSeq);
                        Logger.w(TAG, "recordDiaryPhotoResponse.imageUrl : " + recordDiaryPhotoResponse.imageUrl);

                        addRecordDiaryPhoto(recordDiaryPhotoResponse);

                    }

                    dismissProgressDialog();
                    file.delete();
                }

                @Override
                public void onFailure(Call<RecordDiaryPhotoResponse> call, Throwable t) {
                    t.printStackTrace();

                    file.delete();

                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Skips the append when an entry already has the same holePhotoSeq and the same non-null
     * imageUrl. Example: list has seq 7 with url a.jpg, response is seq 7 with a.jpg, so nothing
     * is added; seq 8 would be appended after the existing entries.
     */
    private void addRecordDiaryPhoto(RecordDiaryPhotoResponse response) {

        boolean isSameData = false;

        for(RecordDiaryPhotoResponse photo : mRecordDiaryPhoto) {

            Log.w(TAG, "Dana 리스트 : " + photo.holePhotoSeq + ", " + photo.imageUrl);

            if(photo.holePhotoSeq == response.holePhotoSeq && response.imageUrl != null && response.imageUrl.equals(photo.imageUrl)) {
                //같으면
                isSameData = true;
                break;
            }
        }

        // Removes the stored RecordPhoto row of every current entry, including the button entry
        // with seq -1, before the list is rebuilt onto the hole below.
        deleteAllScorePhoto();

        if(!isSameData) {

            mRecordDiaryPhoto.add(response);
        }

        mAdapter.notifyDataSetChanged();

        // deleteScorePhoto ends in updateDB, which nulls mRecordHole, so the hole must be reloaded
        // before setScorePhotoList writes to it.
        loadRecordHole();

        setScorePhotoList();
    }

    /**
     * Finds the entry by holePhotoSeq only, removes it by index, then removes its database row.
     * Example: list [button -1, 12, 15], deleting 15 stops at index 2.
     */
    private void delRecordDiaryPhoto(RecordDiaryPhotoResponse response) {

        int index = 0;
        for(RecordDiaryPhotoResponse photo : mRecordDiaryPhoto) {

            if(photo.holePhotoSeq == response.holePhotoSeq) {

                break;
            }
            index++;
        }

        mRecordDiaryPhoto.remove(index);

        deleteScorePhoto(response);

        mAdapter.notifyDataSetChanged();

    }

    private void deleteAllScorePhoto() {

        for(RecordDiaryPhotoResponse photo : mRecordDiaryPhoto) {

            deleteScorePhoto(photo);
        }
    }

    /**
     * Looks up the RecordPhoto with the entry's holePhotoSeq as id; when found it is deleted and
     * the reloaded hole is updated, which also clears mRecordHole.
     */
    private void deleteScorePhoto(RecordDiaryPhotoResponse response) {

        loadRecordHole();

        try {

            helper = RecordOrmHelper.getHelper(getContext());

            RecordPhoto recordSelectPhoto = helper.getDaoRecordPhoto().queryForId(response.holePhotoSeq);

            if(recordSelectPhoto != null ) {

                recordSelectPhoto.delete();

                updateDB();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Closes the helper opened here; loadRecordHole above opened and closed its own.
            helper.close();
            helper = null;
        }
    }

    /**
     * Converts list entries back into RecordPhoto objects, leaving out the add button, and sets
     * them on the currently loaded hole. mRecordHole must be loaded first or this call fails.
     */
    private void setScorePhotoList() {

        List<RecordPhoto> list = new ArrayList<>();

        for(RecordDiaryPhotoResponse photo : mRecordDiaryPhoto) {

            if(!photo.isButton) {

                RecordPhoto recordPhoto = new RecordPhoto();

                recordPhoto.setHolePhotoSeq(photo.holePhotoSeq);
                recordPhoto.setImageUrl(photo.imageUrl);

                list.add(recordPhoto);
            }
        }

        mRecordHole.setScorePhotoList(list);
    }

    /**
     * Writes the current hole to the database. A SQLException is caught and ignored, and
     * mRecordHole is cleared in every case, so each save needs a fresh load.
     */
    private void updateDB() {

        try {

            mRecordHole.update();

        } catch (SQLException e) {
        } finally {

            mRecordHole = null;
        }

    }

    /**
     * Builds the photo list shown on open from the first hole of the record, which is found by
     * joining the hole lists of all courses in order. Any exception leaves the photo list as it
     * was, and the helper is always closed.
     */
    public void loadScoreCard(){

        mRecordHoles = new ArrayList<>();

        helper = RecordOrmHelper.getHelper(getContext());

        try {

            mRecord = helper.getDaoRecord().queryForId(localRecordSeq);

            List<RecordCourse> roundCourseList = new ArrayList<>(mRecord.getRoundCourseList());

            for(RecordCourse course : roundCourseList){

                mRecordHoles.addAll(course.getRoundHoleList());

            }
            // Index 0 is the first hole of the first course; photos and memo are stored only
            // there.
            mRecordHole = mRecordHoles.get(0);

            // the first list item is always the add-photo button
            if(mRecordHole.getScorePhotoList() == null) {

                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));

            } else if (mRecordHole.getScorePhotoList().size() == 0) {

                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));
            }

            else if (mRecordHole.getScorePhotoList().size() > 0) {

                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));

                for(RecordPhoto photo : mRecordHole.getScorePhotoList()) {

                    RecordDiaryPhotoResponse response = new RecordDiaryPhotoResponse(false, photo.getHolePhotoSeq(), photo.getImageUrl());

                    mRecordDiaryPhoto.add(response);
                }

            }

            mRecordHole = null;

        } catch (Exception e) {
        }finally{
            helper.close();
            helper = null;
        }
    }

    /**
     * Same record and hole lookup as loadScoreCard but without touching the photo list; leaves
     * mRecordHole set for the caller and swallows any exception, in which case the previous value
     * remains.
     */
    private void loadRecordHole() {

        mRecordHoles = new ArrayList<>();

        helper = RecordOrmHelper.getHelper(getContext());

        try {

            mRecord = helper.getDaoRecord().queryForId(localRecordSeq);

            List<RecordCourse> roundCourseList = new ArrayList<>(mRecord.getRoundCourseList());

            for(RecordCourse course : roundCourseList){

                mRecordHoles.addAll(course.getRoundHoleList());
            }

            mRecordHole = mRecordHoles.get(0);

        } catch (Exception e) {
        }finally{

            helper.close();
            helper = null;
        }
    }

    /**
     * Renders each entry as either the add-photo tile or a photo with a delete icon, depending on
     * isButton, and forwards taps to the fragment through OnRoundDiaryListener.
     */
    public static class RoundDiaryPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<RecordDiaryPhotoResponse> itemList = new ArrayList<>();
        private OnRoundDiaryListener listener;
        private Context context;

        public RoundDiaryPhotoAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the given list itself rather than a copy, so changes the owner makes show up after
         * notifyDataSetChanged.
         */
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

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.round_diary_photo_item, parent, false);

            return new RoundDiaryPhotoAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final RoundDiaryPhotoAdapter.ViewHolder viewHolder = (RoundDiaryPhotoAdapter.ViewHolder) holder;

            final RecordDiaryPhotoResponse recordDiaryPhotoResponse = itemList.get(position);

            // View holders are reused, so both tiles get their visibility set on every bind rather
            // than relying on the layout default.
            if(recordDiaryPhotoResponse.isButton){
                viewHolder.btnDiaryTakePhoto.setVisibility(View.VISIBLE);
                viewHolder.btnDiaryPhoto.setVisibility(View.GONE);

                viewHolder.btnDiaryTakePhoto.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Caps additions: the button plus three photos makes four entries, so a
                        // tap at that size is ignored.
                        if(itemList.size() < 4) {

                            listener.onRoundDiaryPhotoAdd();
                        }
                    }
                });

            }else{
                viewHolder.btnDiaryTakePhoto.setVisibility(View.GONE);
                viewHolder.btnDiaryPhoto.setVisibility(View.VISIBLE);

                // Captures the bound entry, which the fragment then matches by holePhotoSeq for
                // deletion.
                viewHolder.btnDiaryPhotoDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listener.onRoundDiaryPhotoDel(recordDiaryPhotoResponse);
                    }
                });

                // The stored value is passed through Utils.getDiaryImg before loading, and the
                // result is what Glide fetches.
                String imgUrl = Utils.getDiaryImg(recordDiaryPhotoResponse.imageUrl);

                Logger.e(TAG, "imgUrl : " + imgUrl);

                // 이미지 넣기 순서는 .load -> .fit() or .centerCrop() -> requestListener -> into()
                Glide.with(context)
                        .load(imgUrl)
                        .centerCrop()
                        .addListener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                Toast.makeText(context, context.getString(R.string.photo_load_error), Toast.LENGTH_SHORT).show();
                                // Returning false lets Glide finish its own failure handling after
                                // the toast.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                // Returning false lets Glide put the loaded drawable into the
                                // image view.
                                return false;
                            }
                        })
                        .into(viewHolder.ivDiaryPhoto);

            }
        }

        /**
         * Implemented by the fragment: add opens the permission and picker flow, delete removes
         * the entry locally and from the database.
         */
        public interface OnRoundDiaryListener {

            public void onRoundDiaryPhotoAdd();

            public void onRoundDiaryPhotoDel(RecordDiaryPhotoResponse recordDiaryPhotoResponse);

        }

        /**
         * Holds both tile variants of one item layout; only one is made visible per bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout btnDiaryTakePhoto;
            private RelativeLayout btnDiaryPhoto;
            private ImageView ivDiaryPhoto;

            private ImageView btnDiaryPhotoDelete;

            public ViewHolder(View v) {
                super(v);

                btnDiaryTakePhoto = (LinearLayout) v.findViewById(R.id.btnDiaryTakePhoto);
                btnDiaryPhoto = (RelativeLayout) v.findViewById(R.id.btnDiaryPhoto);
                ivDiaryPhoto = (ImageView) v.findViewById(R.id.ivDiaryPhoto);
                btnDiaryPhotoDelete = (ImageView) v.findViewById(R.id.btnDiaryPhotoDelete);
            }
        }
    }

    /**
     * Gets the picked image path from the picture-selected broadcast and starts the upload;
     * intents without a uri extra are ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PictureSelectFragment.ACTION_PICTURE_SELECTED.equals(intent.getAction())) {
                Uri uri = intent.getParcelableExtra("uri");
                if (uri != null) {

                    MibeTo mibeTo = new MibeTo();
                    // Only the path part of the uri is kept, since the upload opens it as a File.
                    mibeTo.cardImageUri = uri.getPath();

                    //사진을 선택하면 서버에 전송하여 url 얻기.
                    uploadMibeToImage(mibeTo);
                }
            }
        }
    };

    /**
     * Creates the dialog lazily on first use and reuses it for later uploads.
     */
    public void showProgressDialog() {

        if (mProgressDialog == null) {

            mProgressDialog = Utils.getLoadingProgressDialog(getContext());
        }

        mProgressDialog.show();
    }

    public void dismissProgressDialog() {

        // Safe to call when no dialog was ever shown or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
