/*
 * Collects a round entered from photographed scorecards and submits it to the server. Picked
 * photos are uploaded first, and only their server URLs are kept in mSelectedPhotoCard. A course
 * is read from the local database into mTelraDex, and the round date is held in mCurrentDate. Up
 * to three companion players, either members or server-created temporary players, are kept in
 * mPlayerItems in step with the rows of mPlayerRowContent. Opened with a card sequence, the
 * fragment loads an earlier submission, prefills it, flags the rejected parts from the recallType
 * bits, and resolves its course in a background task. After each change, setSummitButtonStatus
 * recomputes whether submission is enabled.
 */
package com.calvoto.fyardage.view.photoscore.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.calvoto.fyardage.BuildConfig;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.request.PhotoScoreRequest;
import com.calvoto.fyardage.api.request.RoundPartner;
import com.calvoto.fyardage.api.response.MibeToImage;
import com.calvoto.fyardage.api.response.MibeToInfo;
import com.calvoto.fyardage.api.response.ResponseObject;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.ormlite.tables.Scorecard;
import com.calvoto.fyardage.ormlite.tables.Tee;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.PictureSelectFragment;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.course.CourseFragmentActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.photoscore.AddPlayerFragmentActivity;
import com.calvoto.fyardage.view.photoscore.InviteFragmentActivity;
import com.calvoto.fyardage.view.photoscore.PhotoScoringFragmentActivity;
import com.calvoto.fyardage.view.photoscore.PhotoScoringInfoActivity;
import com.calvoto.fyardage.view.photoscore.PhotoShowActivity;
import com.calvoto.fyardage.view.photoscore.object.PLAYER_TYPE;
import com.calvoto.fyardage.view.photoscore.object.MibeTo;
import com.calvoto.fyardage.view.photoscore.object.Player;
import com.calvoto.fyardage.view.photoscore.object.RECALL_TYPE;
import com.calvoto.fyardage.view.record.RecordFragmentActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoScoringFragment extends Fragment implements View.OnClickListener{

    /**
     * Record read from the local database by setClub or updateInfoTask, whose name fills the
     * course field. It is null until one of them succeeds; registrationPhotoScore reads its seq
     * and English name.
     */
    private TelraDex mTelraDex;
    /**
     * Request codes that onActivityResult uses to tell the course picker's result from the
     * add-player result.
     */
    private static final int REQUEST_CODE_SELECT_COURSE = 1;
    private static final int REQUEST_CODE_ADD_PLAYER = 2;
    /**
     * Extra key used both to send the current companions to AddPlayerFragmentActivity and to read
     * its returned list back.
     */
    public static final String KEY_PLAYERS = "Players";
    private EditText mETextPlayerName;
    private ImageView mImageViewCourseName;
    private ImageView mImageViewPlayerThumb;
    private TextViewEx mEtextCourseName;
    private ImageView mPhotoScoreFirst;
    private View mPhotoScoreFirstRow;
    private View mScoringAnotherPrepareView;
    private ImageView mPhotoScoreSecond;
    private View mPhotoScoreSecondRow;
    /**
     * Ordered cards. Index 0 fills the first photo row and is sent as scorecardImageUrl1; index 1
     * fills the second row and is sent as scorecardImageUrl2. onViewCreated replaces the list when
     * state is restored.
     */
    private ArrayList<MibeTo> mSelectedPhotoCard;
    private ScrollView mScrollView;
    private LinearLayout mPlayerRowContent;
    private View mViewAddPlayer;
    private View mViewAddTemporaryPlayer;
    private TextViewEx mTvMyNickname;
    private TextViewEx mTvPhotoScoringTip;

    /**
     * Companion players, not including the logged-in user. Entries are added and removed together
     * with their rows in mPlayerRowContent, so list order matches row order; onClick,
     * addTemporaryPlayer and setAddPlayerStatus cap the list at 3.
     */
    private ArrayList<Player> mPlayerItems;
    private Dialog mProgressDialog;

    private Button mButtonSummit;
    /**
     * -1 means a new entry. Any other value is the sequence of an earlier card: it is loaded by
     * requestMibeToInfo and sent back as requestSeq on submit.
     */
    private long mCardSeq = -1;
    /**
     * Server info for the card being edited. updateInfoTask reads telradexSeq from it, so it must
     * be assigned before that task runs.
     */
    private MibeToInfo mRejectPhotoCardInfo;
    private static final String TAG = "PhotoScoringFragment";
    private static final String KEY_SELECTED_PHOTO_CARD = "photocard";
    private TextViewEx mEtextDate;
    private TextViewEx mEtextTime;
    /**
     * Round date and time shared by both pickers, and sent as epoch milliseconds in roundDate.
     */
    private Date mCurrentDate;

    private static PhotoScoringFragment getInstance() {
        PhotoScoringFragment fragment = new PhotoScoringFragment();
        return fragment;
    }

    /**
     * Puts a fragment with no arguments in the container, so mCardSeq stays -1 and the screen
     * opens as a new entry.
     */
    public static void invoke(AppCompatActivity activity, int containerViewId) {
        // fragment transaction
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();

        PhotoScoringFragment fragment = getInstance();
        transaction.replace(containerViewId, fragment, TAG);
        transaction.commit();
    }

    /**
     * Stores seq under "cardSeq", which onCreate reads, so the fragment opens in edit mode for
     * that card.
     */
    public static void invoke(AppCompatActivity activity, int containerViewId, long seq) {
        // fragment transaction
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();

        PhotoScoringFragment fragment = getInstance();
        Bundle args = new Bundle();
        args.putLong("cardSeq", seq);
        fragment.setArguments(args);
        transaction.replace(containerViewId, fragment, TAG);
        transaction.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments exist only when the seq variant of invoke was used.
        if(getArguments() != null)
            mCardSeq = getArguments().getLong("cardSeq");

        // Both lists are created here, before onViewCreated can swap mSelectedPhotoCard for a
        // restored one.
        mSelectedPhotoCard = new ArrayList<>();

        mPlayerItems = new ArrayList<>();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Gson keeps cards (server URLs and rejected flags) across recreation without
        // MibeTo being Parcelable.
        Gson gson = new Gson();
        String selectedPhotoCard = gson.toJson(mSelectedPhotoCard);
        outState.putString(KEY_SELECTED_PHOTO_CARD, selectedPhotoCard);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so each created view holds exactly one
        // registration of mReceiver.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items already in the menu so that only menu_photo_scoring shows while this
        // fragment is on screen.
        menu.clear();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionbar = activity.getSupportActionBar();

        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setDisplayShowCustomEnabled(false);

        actionbar.setTitle(R.string.photo_scoring_view_title);
        inflater.inflate(R.menu.menu_photo_scoring, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The help item opens the web help page. The result still comes from super, so other
        // items, such as Up, keep their default handling.
        switch (item.getItemId()) {
            case R.id.menu_photo_scoring_help: {
                movePhotoScoreInfo();
                break;
            }
            default: {
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Photo selections come back from PictureSelectFragment as ACTION_PICTURE_SELECTED
        // broadcasts. Because the receiver is not exported, only broadcasts from this app reach
        // it.
        ContextCompat.registerReceiver(getActivity(), mReceiver,
                new IntentFilter(PictureSelectFragment.ACTION_PICTURE_SELECTED),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        return inflater.inflate(R.layout.photo_scoring_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the cards saved in onSaveInstanceState, replacing the empty list made in
        // onCreate, so a recreated screen redraws the same photos in loadPhotoImage.
        if(savedInstanceState != null) {
            Type type = new TypeToken<List<MibeTo>>(){}.getType();
            String jsonString = savedInstanceState.getString(KEY_SELECTED_PHOTO_CARD);
            Gson gson = new Gson();
            mSelectedPhotoCard = gson.fromJson(jsonString, type);
        }

        mButtonSummit = (Button) view.findViewById(R.id.btn_scoring_summit);
        mButtonSummit.setOnClickListener(this);

        View playerRow = view.findViewById(R.id.view_player_me);
        mETextPlayerName = (EditText) playerRow.findViewById(R.id.etext_scoring_player_name);
        mImageViewPlayerThumb = (ImageView) playerRow.findViewById(R.id.imgview_user_profile);

        mEtextCourseName = (TextViewEx) view.findViewById(R.id.etext_scoring_course_name);
        mEtextCourseName.setOnClickListener(this);

        View view_add_player = view.findViewById(R.id.btn_another_photo_scoring);
        View view_draw_photo = view.findViewById(R.id.btn_photo_scoring);

        view_add_player.setOnClickListener(this);
        view_draw_photo.setOnClickListener(this);

        mPhotoScoreFirstRow = view.findViewById(R.id.view_first_score_photo);
        mPhotoScoreSecondRow = view.findViewById(R.id.view_second_score_photo);

        mPhotoScoreFirstRow.findViewById(R.id.btn_photo_score_delete).setOnClickListener(this);
        mPhotoScoreSecondRow.findViewById(R.id.btn_photo_score_delete).setOnClickListener(this);

        mScoringAnotherPrepareView = view.findViewById(R.id.view_scoring_another_prepare);

        mPhotoScoreFirst = (ImageView) mPhotoScoreFirstRow.findViewById(R.id.imgview_photo_score);
        mPhotoScoreSecond = (ImageView) mPhotoScoreSecondRow.findViewById(R.id.imgview_photo_score);

        // Opens a full-size view of card 0. The row is visible only when loadPhotoImage has found
        // at least one card, so get(0) has an element to return.
        mPhotoScoreFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageUrl = Utils.getPhotoScoreImg(mSelectedPhotoCard.get(0).serverImageUrl);
                showPhotoCard(imageUrl);
            }
        });

        mPhotoScoreSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageUrl = Utils.getPhotoScoreImg(mSelectedPhotoCard.get(1).serverImageUrl);
                showPhotoCard(imageUrl);
            }
        });

        // The round time defaults to the moment the view is created; both labels are formatted
        // from it.
        mCurrentDate = new Date();
        mEtextDate = (TextViewEx) view.findViewById(R.id.etext_scoring_date);
        mEtextTime = (TextViewEx) view.findViewById(R.id.etext_scoring_time);
        mEtextDate.setOnClickListener(this);
        mEtextTime.setOnClickListener(this);

        mEtextDate.setText(Utils.getDatePhotoScoringForm(mCurrentDate));
        mEtextTime.setText(Utils.getTimePhotoScoringForm(mCurrentDate));
        mImageViewCourseName = (ImageView) view.findViewById(R.id.imgview_course_name);

        mViewAddPlayer = view.findViewById(R.id.btn_photo_score_add_player);
        mViewAddTemporaryPlayer = view.findViewById(R.id.view_add_temporary_player);
        mViewAddPlayer.setOnClickListener(this);
        mViewAddTemporaryPlayer.setOnClickListener(this);

        mPlayerRowContent = (LinearLayout) view.findViewById(R.id.view_player_content);
        mScrollView = (ScrollView) view.findViewById(R.id.scrollview_photo_scoring);

        mTvMyNickname = (TextViewEx) view.findViewById(R.id.tv_scoring_player_nick_name);

        mTvPhotoScoringTip = (TextViewEx) view.findViewById(R.id.tv_photo_scoring_tip);

        // In edit mode, the button state and the photo rows are set later by updateInfo once the
        // server replies. A new entry draws them now.
        if(mCardSeq != -1) {
            requestMibeToInfo();
            setMeInfo();
        }
        else {
            // A new entry starts with the button enabled. The watcher below then recomputes the
            // state on every edit of the player name.
            mButtonSummit.setEnabled(true);

            mETextPlayerName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setSummitButtonStatus();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Draws any cards restored from saved state; with an empty list, all photo rows are
            // hidden.
            loadPhotoImage();
            setMeInfo();
        }
    }

    /**
     * Fills the form from a fetched card and rebuilds the card list from its one or two URLs. It
     * then flags and labels the rejected parts, redraws the photos, recomputes the button and
     * starts the course lookup. setRejectView must run after the list is rebuilt, because it sets
     * isRejected on those card objects. loadPhotoImage then hides the reason labels only for cards
     * that were not flagged.
     */
    public void updateInfo(MibeToInfo info) {
        mRejectPhotoCardInfo = info;

        mETextPlayerName.setText(mRejectPhotoCardInfo.scorecardUserName);

        // roundDate is taken as epoch milliseconds, which is the value registrationPhotoScore
        // sends back.
        mCurrentDate = new Date(mRejectPhotoCardInfo.roundDate);
        mEtextDate.setText(Utils.getDatePhotoScoringForm(mCurrentDate));
        mEtextTime.setText(Utils.getTimePhotoScoringForm(mCurrentDate));

        // The first URL is always added, so later steps can rely on at least one card in edit
        // mode.
        mSelectedPhotoCard.clear();
        MibeTo card = new MibeTo();
        card.serverImageUrl = mRejectPhotoCardInfo.scorecardImageUrl1;
        mSelectedPhotoCard.add(card);

        // The second photo is optional; it is added only when the server returned a second URL.
        if(mRejectPhotoCardInfo.scorecardImageUrl2 != null) {
            card = new MibeTo();
            card.serverImageUrl = mRejectPhotoCardInfo.scorecardImageUrl2;
            mSelectedPhotoCard.add(card);
        }

        setRejectView(mRejectPhotoCardInfo);
        loadPhotoImage();

        setSummitButtonStatus();
        dismissProgressDialog();

        // updateInfoTask is a single AsyncTask held in a field. An AsyncTask can be executed only
        // once, so updateInfo can run at most once per fragment instance.
        updateInfoTask.execute();
    }

    /**
     * Shows the logged-in user's nickname, cut by limitStringconverter with 12, and their circular
     * profile picture. It also builds a Player for the user, but that Player is not added to
     * mPlayerItems: the user's name reaches the request straight from mETextPlayerName.
     */
    public void setMeInfo() {
        LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(getContext());

        mTvMyNickname.setText(Utils.limitStringconverter(loginUserInfo.getNickName(), 12));

        Player player = new Player();
        player.nickName = loginUserInfo.getNickName();
        player.profile = loginUserInfo.getProfile();
        player.usrId = loginUserInfo.getUsrId();

        String profileImageUrl = Utils.getProfileImg(loginUserInfo.getProfile());
        Glide.with(getContext()).load(profileImageUrl).placeholder(R.drawable.ic_noproflie).circleCrop().transition(DrawableTransitionOptions.withCrossFade()).into(mImageViewPlayerThumb);

        // Keeps player.name equal to the text typed in the user's own name field.
        addPlayerNameTextWatcher(mETextPlayerName, player);
    }

    /**
     * Switches the tip label between its error and normal background and text color.
     */
    public void setPhotoScoringTipTextStatus(boolean isErrorStatus) {
        if(isErrorStatus) {
            mTvPhotoScoringTip.setBackgroundResource(R.drawable.bg_photoscore_tip_error);
            mTvPhotoScoringTip.setTextColor(getResources().getColor(R.color.photo_scoring_tip_reject));
        }
        else {
            mTvPhotoScoringTip.setBackgroundResource(R.drawable.bg_photoscore_tip_normal);
            mTvPhotoScoringTip.setTextColor(getResources().getColor(R.color.photo_scoring_tip_correct));
        }
    }

    /**
     * Adds a watcher so that later edits to a field flagged by setRejectView re-evaluate the
     * submit button.
     */
    public void setTextViewInvalid(TextView tv) {
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For the course field, changes that replace no characters (before == 0), such as
                // the first setText into an empty field, are skipped. setClub and updateInfoTask
                // call setSummitButtonStatus themselves after setting the name.
                if(tv.getId() == R.id.etext_scoring_course_name && before == 0) return;
                setSummitButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Decodes info.recallType as a bitmask. Bit k, counted from the lowest, selects the k-th
     * constant of RECALL_TYPE.values(). For example, recallType 5 (binary 101) selects values()[0]
     * and values()[2]. A first pass flags the affected cards; a second pass updates the views for
     * each selected type.
     */
    public void setRejectView(MibeToInfo info) {
        Logger.w("Dev setRejectView : "+ new Gson().toJson(info));
        List<RECALL_TYPE> tmpList = new ArrayList<>();

        RECALL_TYPE[] recallTypeArray = RECALL_TYPE.values();
        // Only as many bits are read as RECALL_TYPE has constants, so any higher bits in
        // recallType are ignored.
        int tmp = info.recallType;
        boolean isInvalidPhoto = false;

        // each bit of recallType marks one RECALL_TYPE, in declaration order
        for (final RECALL_TYPE type : recallTypeArray) {
            // Tests the lowest bit before the shift at the end of the loop moves the next bit into
            // place.
            if((tmp & 1) == 1) {
                tmpList.add(type);

                // A reason about one photo flags only that card, guarded by the list size, and
                // sets isInvalidPhoto. That flag stops the shared count reasons below from also
                // being written to the photo rows.
                if(type.index == RECALL_TYPE.Invalid_Photo1.index || type.index == RECALL_TYPE.Invalid_Photo2.index) {
                    isInvalidPhoto = true;

                    if(type.index == RECALL_TYPE.Invalid_Photo1.index && mSelectedPhotoCard.size() > 0) {
                        mSelectedPhotoCard.get(0).isRejected = true;
                    }
                    else if(type.index == RECALL_TYPE.Invalid_Photo2.index && mSelectedPhotoCard.size() > 1) {
                        mSelectedPhotoCard.get(1).isRejected = true;
                    }
                }
                else if(type.index == RECALL_TYPE.Invalid_Score_Count.index || type.index == RECALL_TYPE.Invalid_Hole_Count.index) {
                    mSelectedPhotoCard.get(0).isRejected = true;
                    if(mSelectedPhotoCard.size() > 1) {
                        mSelectedPhotoCard.get(1).isRejected = true;
                    }
                }
            }

            // Moves the next bit into the lowest position for the next constant.
            tmp = tmp >> 1;
        }

        // Second pass: maps each selected type, by its index value, to a change in the view.
        for (int i = 0; i < tmpList.size(); i++) {
            RECALL_TYPE type = tmpList.get(i);

            switch (type.index) {
                // 0x01 watches the course field; 0x02 watches the player name field.
                case 0x01: {
                    setTextViewInvalid(mEtextCourseName);
                    break;
                }
                case 0x02: {
                    setTextViewInvalid(mETextPlayerName);
                    break;
                }
                // 0x04 and 0x08 show their message under the first or second photo row.
                case 0x04: {
                    addRejectRow((LinearLayout) mPhotoScoreFirstRow, type.getMessage(getContext()));
                    break;
                }
                case 0x08: {
                    addRejectRow((LinearLayout) mPhotoScoreSecondRow, type.getMessage(getContext()));
                    break;
                }
                // 0x10 and 0x20 fall through to 0x40, so all three put their own message on both
                // photo rows. They do so only when no photo-specific reason was selected.
                case 0x10: {
                }
                case 0x20: {
                }
                case 0x40: {
                    if(isInvalidPhoto == false) {
                        addRejectRow((LinearLayout) mPhotoScoreFirstRow, type.getMessage(getContext()));
                        addRejectRow((LinearLayout) mPhotoScoreSecondRow, type.getMessage(getContext()));
                    }
                    break;
                }
            }
        }
    }

    public void addRejectRow(LinearLayout parent, String msg) {
        // Each photo row has a single reason label. When several reasons target the same row, the
        // one processed last is the one shown.
        View rejectRow = parent.findViewById(R.id.reject_row);
        TextView rejectReaon = (TextView) rejectRow.findViewById(R.id.tv_photo_score_reject);
        rejectReaon.setText(msg);
        rejectRow.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the card for mCardSeq. HTTP 200 passes the body to updateInfo. Any other code, or a
     * network failure, shows a toast and closes the host activity. The progress dialog is
     * dismissed on every path.
     */
    public void requestMibeToInfo() {
        showProgressDialog();
        Logger.w(TAG, "================ requestMibeToInfo");
        Call<MibeToInfo> call =
                RequestClient.getClient(getContext()).requestMibeToInfo(mCardSeq);
        call.enqueue(new Callback<MibeToInfo>() {
            @Override
            public void onResponse(Call<MibeToInfo> call, Response<MibeToInfo> response) {
                Logger.w(TAG, "================ requestMibeToInfo onResponse");
                // Only exactly 200 counts as success here; other 2xx codes also close the screen.
                if(response.code() == 200) {
                    updateInfo(response.body());
                }
                else {
                    Utils.showShortToast(getContext(), getContext().getString(R.string.recject_photoscore_toast));
                    getActivity().finish();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<MibeToInfo> call, Throwable t) {
                dismissProgressDialog();
                Utils.showShortToast(getContext(), getContext().getString(R.string.recject_photoscore_toast));
                getActivity().finish();
            }
        });
    }

    /**
     * Both photo buttons go through the permission check in handlePhoto before the picker opens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_another_photo_scoring:
            case R.id.btn_photo_scoring: {
                handlePhoto();
                break;
            }
            // The delete button's tag is the card that loadPhotoImage bound to that row. After
            // removal, the rows are redrawn and the button state recomputed.
            case R.id.btn_photo_score_delete: {
                MibeTo photo = (MibeTo)v.getTag();
                deleteCardPhotoImage(photo);
                loadPhotoImage();
                setSummitButtonStatus();
                break;
            }
            case R.id.etext_scoring_course_name: {
                handleCourseName();
                break;
            }
            case R.id.etext_scoring_date: {
                showDateDialog(mCurrentDate);
                break;
            }
            case R.id.etext_scoring_time: {
                showTimeDialog(mCurrentDate);
                break;
            }
            // Companions are capped at 3; at the cap, only a toast is shown.
            case R.id.btn_photo_score_add_player: {
                if(mPlayerItems.size() >= 3) {
                    Toast.makeText(getContext(), getContext().getString(R.string.photo_score_limit), Toast.LENGTH_SHORT).show();
                }
                else {
                    addPlayerButton();
                }
                break;
            }
            // A null player means one must first be created on the server; the reply comes back
            // into addTemporaryPlayer with a non-null player.
            case R.id.view_add_temporary_player: {
                addTemporaryPlayer(null);
                break;
            }
            // Submits only after checkInputData has passed, which also guarantees at least one
            // card for registrationPhotoScore.
            case R.id.btn_scoring_summit: {
                if(checkInputData()) {
                    registrationPhotoScore();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Tags the EditText with its Player and copies the typed text into p.name on every change.
     * checkPlayerNames and registrationPhotoScore read p.name, not the view.
     */
    public void addPlayerNameTextWatcher(EditText etext, Player p) {
        etext.setTag(p);
        etext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                p.name = etext.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the current list so the add-player screen starts from it. The edited list returns
     * under KEY_PLAYERS to onActivityResult.
     */
    public void addPlayerButton() {
        Intent intent = new Intent(getContext(), AddPlayerFragmentActivity.class);
        intent.putExtra(KEY_PLAYERS, mPlayerItems);
        startActivityForResult(intent, REQUEST_CODE_ADD_PLAYER);
    }

    /**
     * Rebuilds all companion rows when the returned list differs in size or in any element by
     * equals at the same index. For example, the same two players in swapped order count as a
     * change and are rebuilt.
     */
    public void updatePlayers(ArrayList<Player> players) {
        boolean isDiffs = false;
        // When the sizes differ, the index loop is skipped, so get(i) never reads past the end of
        // mPlayerItems.
        if(players.size() != mPlayerItems.size()) {
            isDiffs = true;
        }
        else {
            for (int i = 0; i < players.size(); i++) {
                if(players.get(i).equals(mPlayerItems.get(i)) == false) {
                    isDiffs = true;
                }
            }
        }

        if(isDiffs == true) {
            // Clears the rows and the list together so that they stay in step while they are
            // re-added.
            mPlayerRowContent.removeAllViews();
            mPlayerItems.clear();
            for (Player player: players) {
                // Members get a member row. Every other type gets a temporary row, which is added
                // directly, with no server call, because the player is non-null.
                if(PLAYER_TYPE.MEMBER.equals(player.type)) {
                    addPlayer(player);
                }
                else {
                    addTemporaryPlayer(player);
                }
            }

            setAddPlayerStatus();
        }
    }

    /**
     * Adds a member row: it sets the nickname (cut by limitStringconverter with 12), watches the
     * name field, prefills any earlier name, and loads the profile picture. The row and the list
     * are updated together; addPlayer itself does not check the cap of 3.
     */
    public void addPlayer(final Player p) {
        final View v = getPlayerRowView();
        mPlayerRowContent.addView(v);
        v.setTag(p);

        mPlayerItems.add(p);

        TextView nickname = (TextView) v.findViewById(R.id.tv_scoring_player_nick_name);
        nickname.setText("" +Utils.limitStringconverter(p.nickName, 12));

        EditText name = (EditText) v.findViewById(R.id.etext_scoring_player_name);
        addPlayerNameTextWatcher(name, p);

        if(p.name != null) {
            name.setText(p.name);
        }

        ImageView profile = (ImageView) v.findViewById(R.id.imgview_user_profile);
        String profileImageUrl = Utils.getProfileImg(p.profile);
        Glide.with(getContext()).load(profileImageUrl).placeholder(R.drawable.ic_noproflie).circleCrop().transition(DrawableTransitionOptions.withCrossFade()).into(profile);

        // Removing a member is local only: the row and the Player are dropped with no server call,
        // unlike temporary players.
        View deleteView = v.findViewById(R.id.view_add_player_delete);
        deleteView.setVisibility(View.VISIBLE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPlayerRowContent.removeView(v);
                mPlayerItems.remove(p);

                setAddPlayerStatus();
            }
        });
    }

    /**
     * Inflates a companion row and hides the view that marks the logged-in user.
     */
    public View getPlayerRowView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.photo_scoring_player_row, null);
        // This marker belongs only to the user's own row.
        v.findViewById(R.id.imgview_user_me).setVisibility(View.GONE);
        return v;
    }

    /**
     * Hides the temporary-player button at 3 companions. The member button stays visible, and
     * onClick enforces the cap for it.
     */
    public void setAddPlayerStatus() {
        if(mPlayerItems.size() >= 3) {
            mViewAddTemporaryPlayer.setVisibility(View.GONE);
        }
        else {
            mViewAddTemporaryPlayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has two modes. A null player starts the server request. A non-null player adds its row,
     * tagged so that checkPlayerNames can find it. The cap is checked on every entry, so a player
     * returned by the server after the list has filled in the meantime is not added.
     */
    public void addTemporaryPlayer(final Player finalPlayer) {
        if(mPlayerItems.size() >= 3) return;

        // The server reply calls this method again with the created player.
        if(finalPlayer == null) {
            requestAddTemporaryPlayer();
            return;
        }

        // Temporary rows always show the fixed temporary profile image instead of loading one.
        final View v = getTemporaryPlayerRowView();
        ImageView profile = (ImageView) v.findViewById(R.id.imgview_user_profile);
        profile.setImageResource(R.drawable.img_profile_temp);
        mPlayerRowContent.addView(v);
        mPlayerItems.add(finalPlayer);
        v.setTag(finalPlayer);
        EditText etext = (EditText) v.findViewById(R.id.etext_scoring_player_name);
        addPlayerNameTextWatcher(etext, finalPlayer);
        if(finalPlayer.name != null) {
            etext.setText(finalPlayer.name);
        }

        setAddPlayerStatus();

        // One listener serves both buttons. Delete asks the server first; invite opens
        // InviteFragmentActivity with the player's inviteMessage.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId() == R.id.tv_scoring_player_delete) {
                    requestDeleteTemporaryPlayer(finalPlayer, v);
                }
                else if(view.getId() == R.id.tv_scoring_player_invite) {
                    Intent intent = new Intent(getActivity(), InviteFragmentActivity.class);
                    intent.putExtra("inviteMessage", finalPlayer.inviteMessage);
                    startActivity(intent);
                }
            }
        };

        v.findViewById(R.id.tv_scoring_player_invite).setOnClickListener(listener);
        v.findViewById(R.id.tv_scoring_player_delete).setOnClickListener(listener);
    }

    /**
     * Creates a temporary player on the server. Only HTTP 201 with a non-null body whose result is
     * 0 adds a row; any other outcome just closes the progress dialog.
     */
    public void requestAddTemporaryPlayer() {
        showProgressDialog();
        Call<Player> creatTemproraryPlayerCall =
                RequestClient.getClient(getContext()).createTemproraryPlayer();
        creatTemproraryPlayerCall.enqueue(new Callback<Player>() {
            @Override
            public void onResponse(Call<Player> call, Response<Player> response) {
                // Success is tested against exactly 201; other success codes are treated as no
                // result.
                if(response.code() == 201) {
                    if(response.body() != null) {
                        Player player = response.body();
                        if(player.result == 0) {
                            // Marks the player TEMPORARY so that a later updatePlayers routes it
                            // to addTemporaryPlayer again.
                            player.type = PLAYER_TYPE.TEMPORARY;
                            addTemporaryPlayer(player);
                        }
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<Player> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Deletes a temporary player on the server by usrNo. The row and the list entry are removed
     * only when the server confirms.
     */
    public void requestDeleteTemporaryPlayer(final Player p, final View row) {
        showProgressDialog();
        Call<ResponseObject> call =
                RequestClient.getClient(getContext()).deleteTemporaryPlayer(p.usrNo);
        call.enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                // Needs both HTTP 200 and a true result in the body; otherwise the row stays.
                if(response.code() == 200 && response.body().result) {
                    mPlayerRowContent.removeView(row);
                    mPlayerItems.remove(p);

                    setAddPlayerStatus();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    public View getTemporaryPlayerRowView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.photo_scoring_temporary_player_row, null);
    }

    /**
     * Does nothing without a selected record. Otherwise it lists that record's tee names in
     * getTeeList order.
     */
    public void showTeeBoxDialog() {
        if (mTelraDex == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.first_select_teebox));

        // items and the dialog labels share one order, so a tapped position indexes the matching
        // Tee.
        final List<Tee> items = new ArrayList<>();
        List<String> dialogItem = new ArrayList<>();
        items.addAll(mTelraDex.getTeeList());

        for (Tee tee: items) {
            dialogItem.add(tee.getTeeName());
        }
        int dialogItemsSize = dialogItem.size();
        CharSequence[] charDialogItems = dialogItem.toArray(new CharSequence[dialogItemsSize]);

        builder.setItems(charDialogItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, final int position) {
                final Tee selectedTee = items.get(position);
            }
        });
        builder.show();
    }

    /**
     * Opens the course picker in photo-score mode; its result returns under
     * REQUEST_CODE_SELECT_COURSE.
     */
    public void handleCourseName() {
        Intent intent = new Intent(getActivity(), CourseFragmentActivity.class);
        intent.putExtra("isScoreInput", true);
        intent.putExtra("isPhotoScore", true);
        intent.putExtra("EXTRA_KEY_PIC_MODE", 0);
        startActivityForResult(intent, REQUEST_CODE_SELECT_COURSE);
    }

    /**
     * Loads the record for gcSeq, shows its name in the course field and recomputes the button.
     * When nothing was found, it returns before the field is touched.
     */
    public void setClub(final int gcSeq, final String gcName) {
        Log.e(TAG, "clubSeq ================== " + gcSeq);
        GcInfoOrmHelper orm = GcInfoOrmHelper.getHelper(getContext());
        TelraDex selectedTelraDex = null;

        // A missing club sets mTelraDex to null; an SQLException leaves the previous club in
        // place. The helper is closed on both paths.
        try {
            selectedTelraDex = orm.getDaoTelraDex().queryForId(gcSeq);
            mTelraDex = selectedTelraDex;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        orm.close();

        if (selectedTelraDex == null) {
            Log.e(TAG, "telraDex is null ==================");
            return;
        }

        // Prefers the non-empty local name. For example, a null or "" local name falls back to the
        // English name.
        if(selectedTelraDex.getTelradexNameLocal() != null
                && selectedTelraDex.getTelradexNameLocal().length() > 0) {
            mEtextCourseName.setText(selectedTelraDex.getTelradexNameLocal());
        }
        else {
            mEtextCourseName.setText(selectedTelraDex.getTelradexNameEng());
        }

        setSummitButtonStatus();
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker leaves the current state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == REQUEST_CODE_SELECT_COURSE) {
                // When the extra is missing, -1 is passed to setClub.
                int intExtra = data.getIntExtra("EXTRA_KEY_RESULT_GC_SEQ", -1);
                setClub(intExtra, null);
            }

            if(requestCode == REQUEST_CODE_ADD_PLAYER) {
                // The add-player screen returns the whole list as a Serializable ArrayList, which
                // replaces the current companions only when it differs.
                ArrayList<Player> players = (ArrayList<Player>) data.getSerializableExtra(KEY_PLAYERS);
                updatePlayers(players);
            }
        }
    }

    /**
     * Disables submission while any card is flagged rejected, or while either name field's default
     * text color equals colorInvalidTextPhoto. For example, two cards with the second rejected
     * give disabled; deleting that card leaves one clean card and re-enables the button.
     */
    public void setSummitButtonStatus() {
        boolean isRejected = false;
        // The flags clear only when rejected cards are removed; no path in this class sets
        // isRejected back to false.
        for(int i = 0; i < mSelectedPhotoCard.size(); i++) {
            if(mSelectedPhotoCard.get(i).isRejected == true) {
                isRejected = true;
            }
        }
        // The check looks only at text color, not at the text, so an empty field does not disable
        // the button here.
        boolean isInvalidText = false;
        if(mETextPlayerName.getTextColors().getDefaultColor() == getResources().getColor(R.color.colorInvalidTextPhoto) ||
                mEtextCourseName.getTextColors().getDefaultColor() == getResources().getColor(R.color.colorInvalidTextPhoto)) {
            isInvalidText = true;
        }
        if(isRejected || isInvalidText) {
            mButtonSummit.setEnabled(false);
        }
        else {
            mButtonSummit.setEnabled(true);
        }
    }

    /**
     * Checks the inputs in order: photo, user name, companion names, course. Only the first
     * failure is reported, as a toast. For example, with no cards and an empty name, only the
     * photo message appears.
     */
    public boolean checkInputData() {
        String message = null;
        // The course check below tests only the text of the course field.
        if(mSelectedPhotoCard.size() < 1) {
            message = getString(R.string.not_exist_photo_score);
        }
        else if(mETextPlayerName.getText().length() < 1) {
            message = getString(R.string.not_exist_player_name);
            Utils.showKeyboardFocus(getContext(), mETextPlayerName);
        }
        else if(checkPlayerNames() == false) {
            message = getString(R.string.not_exist_player_name);
        }
        else if(mEtextCourseName.getText().length() < 1) {
            message = getString(R.string.not_select_course);
        }
        if(message != null) {
            Utils.showShortToast(getContext(), message);
            return false;
        }
        return true;
    }

    /**
     * Returns false at the first companion whose name is null or empty, and moves keyboard focus
     * to that row's name field. A name that was never typed stays null.
     */
    public boolean checkPlayerNames() {
        for (int i = 0; i < mPlayerItems.size(); i++) {
            Player player = mPlayerItems.get(i);
            // The row is found through the Player tag set when the row was added.
            if(player.name == null || player.name.length() < 1) {
                View view = mPlayerRowContent.findViewWithTag(player);
                EditText etext = (EditText) view.findViewById(R.id.etext_scoring_player_name);
                Utils.showKeyboardFocus(getContext(), etext);
                return false;
            }
        }
        return true;
    }

    /**
     * Precondition: checkInputData passed, so at least one card exists, and mTelraDex was set by
     * setClub or updateInfoTask before they wrote the course name.
     */
    public void registrationPhotoScore() {
        int telradexSeq = mTelraDex.getTelradexSeq();
        String gcName = mTelraDex.getTelradexNameEng();
        String scorecardUserName = mETextPlayerName.getText().toString();
        String scoreCardImageUrl1 = mSelectedPhotoCard.get(0).serverImageUrl;
        String scoreCardImageUrl2 = null;
        if(mSelectedPhotoCard.size() > 1) {
            scoreCardImageUrl2 = mSelectedPhotoCard.get(1).serverImageUrl;
        }

        // Each companion becomes a RoundPartner with its usrNo and typed name. The logged-in user
        // is not in the list and is sent through scorecardUserName instead.
        PhotoScoreRequest request = new PhotoScoreRequest();
        request.roundPartnerList = new ArrayList<>();
        for (int i = 0; i < mPlayerItems.size(); i++) {
            Player player = mPlayerItems.get(i);
            RoundPartner partner = new RoundPartner();
            partner.usrNo = player.usrNo;
            partner.scoreCardUsrName = player.name;
            request.roundPartnerList.add(partner);
        }

        // The English name is sent as gcName even when the local name is the one displayed.
        request.roundDate = mCurrentDate.getTime();
        request.telradexSeq = telradexSeq;
        request.gcName = gcName;
        request.scorecardUserName = scorecardUserName;
        request.scorecardImageUrl1 = scoreCardImageUrl1;
        request.scorecardImageUrl2 = scoreCardImageUrl2;

        // Only edit mode sets requestSeq, so a new entry leaves the field at its default.
        if(mCardSeq != -1) {
            request.requestSeq = mCardSeq;
        }

        showProgressDialog();
        Call<Scorecard> call =
                RequestClient.getClient(getContext()).requestPhotoScore(request);
        call.enqueue(new Callback<Scorecard>() {
            @Override
            public void onResponse(Call<Scorecard> call, Response<Scorecard> response) {
                // Success needs a 2xx code and a positive requestSeq. It starts the record sync on
                // the host, casting the host to PhotoScoringFragmentActivity. After 1500 ms it
                // dismisses the dialog, shows a toast, opens the record screen and finishes the
                // host.
                if(response.isSuccessful() && response.body().getRequestSeq() > 0) {
                    new PhotoScoringFragmentActivity.RecordSyncAllThreadMain((PhotoScoringFragmentActivity) getActivity()).execute();

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            Toast.makeText(getContext(), getContext().getString(R.string.photo_score_regist_success_msg), Toast.LENGTH_SHORT).show();
                            moveToRecordFragment();
                            getActivity().finish();
                        }
                    }, 1500);
                }
                else {
                    // A rejected or empty answer only closes the dialog; the form stays as it was
                    // for another try.
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Scorecard> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Opens the record list that follows a successful submission.
     */
    private void moveToRecordFragment() {
        Intent intent = new Intent(getContext(), RecordFragmentActivity.class);
        startActivity(intent);
    }

    /**
     * Removes the first card equal to photo by equals. A null photo removes nothing.
     */
    public void deleteCardPhotoImage(MibeTo photo) {
        for (int i = 0; i < mSelectedPhotoCard.size(); i++) {
            MibeTo data = mSelectedPhotoCard.get(i);
            if(photo != null && data.equals(photo)) {
                mSelectedPhotoCard.remove(data);
                break;
            }
        }
    }

    /**
     * The URL passed in has already gone through Utils.getPhotoScoreImg.
     */
    private void showPhotoCard(String imageUrl) {
        Intent intent = new Intent(getContext(), PhotoShowActivity.class);
        intent.putExtra("imgUri", imageUrl);
        startActivity(intent);
    }

    /**
     * Photo selection always starts with the permission check.
     */
    public void handlePhoto() {
        showPermissionDialog();
    }

    /**
     * When permission is granted, PictureSelectFragment is shown over R.id.content, and its result
     * comes back through mReceiver. When it is denied, a dialog can open this app's settings page
     * so the user can grant permissions there.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            // The picker runs as a fragment, not an activity, which is why its result arrives as a
            // broadcast rather than through onActivityResult.
            PictureSelectFragment.invoke((AppCompatActivity) getActivity(), R.id.content, true, false, true);
        }
        // Cancel only closes the dialog; no photo flow starts.
        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle(getString(R.string.permission_alert_title));
            alert.setMessage(getString(R.string.permission_alert_contents));
            alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alert.create().show();
        }
    };

    /**
     * Asks for location, storage and camera together; the listener fires once the user has
     * answered.
     */
    private void showPermissionDialog() {
        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Turns a picked image into a MibeTo holding only the local file path, then uploads it.
     * Broadcasts with no uri are ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(PictureSelectFragment.ACTION_PICTURE_SELECTED.equals(intent.getAction())) {
                Uri imageUri = intent.getParcelableExtra("uri");
                if(imageUri != null) {
                    MibeTo photo = new MibeTo();
                    // getPath keeps only the path part of the Uri, which uploadMibeToImage opens
                    // as a File.
                    photo.cardImageUri = imageUri.getPath();
                    uploadMibeToImage(photo);
                }
            }
        }
    };

    /**
     * Uploads the local file. A card joins mSelectedPhotoCard only after the server returns its
     * URL, so the list holds server URLs for loadPhotoImage and submission. If the file does not
     * exist, nothing happens and no dialog opens.
     */
    public void uploadMibeToImage(final MibeTo mibeTo) {
        final File file = new File(mibeTo.cardImageUri);
        // All the work, including showing the dialog, sits inside this check, so a missing file
        // leaves no dialog showing.
        if (file.exists()) {
            showProgressDialog();

            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"),
                            file);

            Call<MibeToImage> request =
                    RequestClient.getClient(getContext()).uploadtPhotoScore(requestFile);
            request.enqueue(new Callback<MibeToImage>() {
                @Override
                public void onResponse(Call<MibeToImage> call, final Response<MibeToImage> response) {
                    // A non-2xx reply leaves the card out of the list, but the button is still
                    // recomputed and the file is still deleted.
                    if (response.isSuccessful()) {
                        mibeTo.serverImageUrl = response.body().imageUrl;

                        mSelectedPhotoCard.add(mibeTo);
                        loadPhotoImage();
                    }
                    setSummitButtonStatus();
                    dismissProgressDialog();
                    // The local file is deleted after every reply and every failure, so each
                    // picked image is uploaded at most once.
                    file.delete();
                }

                @Override
                public void onFailure(Call<MibeToImage> call, Throwable t) {
                    t.printStackTrace();
                    file.delete();
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Redraws the photo rows from the card count. With 0 cards, everything is hidden. With 1, the
     * first row and the "add another" view are shown. With 2 or more, the second row is also shown
     * and "add another" is hidden. Each visible delete button is tagged with its card.
     */
    public void loadPhotoImage() {
        if(mSelectedPhotoCard.size() > 0) {
            final MibeTo tmpMibeTo1 = mSelectedPhotoCard.get(0);
            mPhotoScoreFirstRow.setVisibility(View.VISIBLE);
            mPhotoScoreFirstRow.findViewById(R.id.btn_photo_score_delete).setTag(tmpMibeTo1);

            if(tmpMibeTo1.isRejected == false) {
                mPhotoScoreFirstRow.findViewById(R.id.tv_photo_score_reject).setVisibility(View.GONE);
            }
            // This is set before the second block runs, which hides the view again when a second
            // card exists.
            mScoringAnotherPrepareView.setVisibility(View.VISIBLE);
            mPhotoScoreSecondRow.setVisibility(View.GONE);

            String url = Utils.getPhotoScoreImg(tmpMibeTo1.serverImageUrl);
            Logger.e(TAG, "이미지1 : " + url);
            Picasso.get().load(url).into(mPhotoScoreFirst, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Toast.makeText(getContext(), "1" + getContext().getString(R.string.photo_load_error), Toast.LENGTH_SHORT).show();
                    // A failed load drops the card and redraws. For example, with two cards where
                    // the first fails, the former second card moves up into the first row.
                    deleteCardPhotoImage(tmpMibeTo1);
                    loadPhotoImage();
                    setSummitButtonStatus();
                }
            });
        }
        // Only indexes 0 and 1 are ever drawn; any further cards stay in the list but are not
        // shown.
        if(mSelectedPhotoCard.size() > 1) {
            final MibeTo tmpMibeTo2 = mSelectedPhotoCard.get(1);
            mPhotoScoreSecondRow.setVisibility(View.VISIBLE);
            mPhotoScoreSecondRow.findViewById(R.id.btn_photo_score_delete).setTag(tmpMibeTo2);

            if(tmpMibeTo2.isRejected == false) {
                mPhotoScoreSecondRow.findViewById(R.id.tv_photo_score_reject).setVisibility(View.GONE);
            }
            // With two photos shown, the view for adding another is hidden.
            mScoringAnotherPrepareView.setVisibility(View.GONE);
            mPhotoScoreSecondRow.setVisibility(View.VISIBLE);

            String url = Utils.getPhotoScoreImg(tmpMibeTo2.serverImageUrl);
            Logger.e(TAG, "이미지2 : " + url);
            Picasso.get().load(url).into(mPhotoScoreSecond, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Toast.makeText(getContext(), "2" + getContext().getString(R.string.photo_load_error), Toast.LENGTH_SHORT).show();
                    deleteCardPhotoImage(tmpMibeTo2);
                    loadPhotoImage();
                    setSummitButtonStatus();
                }
            });
        }

        // An empty list hides every photo view, which also covers the case where the last card was
        // just deleted.
        if(mSelectedPhotoCard.size() == 0) {
            mPhotoScoreFirstRow.setVisibility(View.GONE);
            mPhotoScoreSecondRow.setVisibility(View.GONE);
            mScoringAnotherPrepareView.setVisibility(View.GONE);
            mPhotoScoreSecondRow.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a date picker at date. The chosen day replaces the year, month and day of mCurrentDate
     * and keeps its time of day. For example, 14:30 on 3 May with 10 June picked gives 14:30 on 10
     * June. The month is zero-based in both Calendar and the picker, so it passes through
     * unchanged.
     */
    public void showDateDialog(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mCurrentDate);
                // set(year, month, day) leaves the hour, minute and second already copied from
                // mCurrentDate.
                calendar.set(year, month, dayOfMonth);
                mCurrentDate = calendar.getTime();
                mEtextDate.setText(Utils.getDatePhotoScoringForm(mCurrentDate));
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Opens a 12-hour time picker at date. The new value takes its day from date as it was when
     * the dialog opened, and its hour and minute from the picker.
     */
    public void showTimeDialog(Date date) {
        final Calendar c = Calendar.getInstance();
        c.setTime(date);

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar calendar = Calendar.getInstance();
                // This five-argument set leaves the seconds and milliseconds from
                // Calendar.getInstance() untouched. For example, picking 09:15 at 17:42:37 gives
                // 09:15:37 plus the current milliseconds.
                calendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
                mCurrentDate = calendar.getTime();
                mEtextTime.setText(Utils.getTimePhotoScoringForm(mCurrentDate));
            }
        }, hour, minute, false);
        timePickerDialog.show();
    }

    /**
     * Looks up the edited card's record by mRejectPhotoCardInfo.telradexSeq off the main thread.
     * On the main thread it then shows the local name, or the English one when the local name is
     * empty, and recomputes the button.
     */
    AsyncTask<String, Void, TelraDex> updateInfoTask = new AsyncTask<String, Void, TelraDex>() {

        @Override
        protected TelraDex doInBackground(String... strings) {
            GcInfoOrmHelper orm = GcInfoOrmHelper.getHelper(getContext());
            TelraDex telraDex  = null;
            try {
                // Runs off the main thread; mTelraDex is written here and read later on the main
                // thread.
                telraDex = orm.getDaoTelraDex().queryForId(mRejectPhotoCardInfo.telradexSeq);
                mTelraDex = telraDex;
            } catch (SQLException e) {
            }
            // The helper is closed whether or not the query succeeded; an SQLException leaves
            // telraDex null.
            orm.close();

            return telraDex;
        }

        @Override
        protected void onPostExecute(TelraDex telraDex) {
            // A missing record is only logged, and the course field stays empty.
            if (telraDex == null) {
                Logger.w("Dev ========================== telraDex is null");
            }
            else {
                Logger.w("Dev ========================== telraDex is not null");
                if(telraDex.getTelradexNameLocal() != null
                        && telraDex.getTelradexNameLocal().length() > 0) {
                    mEtextCourseName.setText(telraDex.getTelradexNameLocal());
                }
                else {
                    mEtextCourseName.setText(telraDex.getTelradexNameEng());
                }
            }

            setSummitButtonStatus();

            super.onPostExecute(telraDex);
        }
    };

    /**
     * One dialog is created lazily and shared. Overlapping requests show the same dialog, and the
     * first one to finish dismisses it for all of them.
     */
    public void showProgressDialog() {
        if(mProgressDialog == null) {
            mProgressDialog = Utils.getLoadingProgressDialog(getContext());
        }
        mProgressDialog.show();
    }

    /**
     * Calls from several callbacks are fine: the dialog is dismissed only when it exists and is
     * showing.
     */
    public void dismissProgressDialog() {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Builds the help URL from the server's web prefix plus a string resource path, and opens it
     * in PhotoScoringInfoActivity.
     */
    public void movePhotoScoreInfo() {
        String webPrefixUrl = BuildConfig.TargetServer.getWebPrefixUrl();
        String url = webPrefixUrl + getString(R.string.photo_scroing_help_url);

        Intent intent = new Intent(getContext(), PhotoScoringInfoActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
