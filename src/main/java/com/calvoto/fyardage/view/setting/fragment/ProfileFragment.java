/*
 * Shows and edits the signed-in user's profile: nickname, email, country, birth date, handicap,
 * gender, profile picture and current subscription, plus logout and account deletion. The screen
 * first draws the login info held by AuthManager, then refreshes it from the server each time the
 * fragment resumes. Each edit changes the in-memory LogInUserInfo and sends it through
 * requestUpdateUserInfo, which stores it on success and redraws from AuthManager on both outcomes.
 * A picture chosen in PictureSelectFragment arrives by a broadcast registered in onCreate and is
 * uploaded. The purchase list fetched when the view is created fills the subscription line and
 * decides whether account deletion asks for a second confirmation.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.BuildConfig;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.LoginUserInfoWithClubs;
import com.calvoto.fyardage.api.response.ProfileUpload;
import com.calvoto.fyardage.api.response.PurchaseResponse;
import com.calvoto.fyardage.api.response.ResponseObject;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.util.CircleTransform;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.PictureSelectFragment;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.AccountActivity;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.common.InputNumberFloatDialog;
import com.calvoto.fyardage.view.common.NicknameDialog;
import com.calvoto.fyardage.view.common.SingleChoiceDialog;
import com.calvoto.fyardage.view.login.LoginActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.payment.PaymentFragmentActivity;
import com.calvoto.fyardage.view.setting.PaymentInfoFragmentActivity;
import com.calvoto.socialauth.base.SocialAuthBaseFragment;
import com.calvoto.socialauth.session.GfsSessionManager;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All click targets route through the single onClick switch. mType, read from the arguments in
 * onCreate, switches the screen between the Others mode, which shows a confirm button, and the
 * Account mode, which shows logout.
 */
public class ProfileFragment extends SocialAuthBaseFragment implements View.OnClickListener {
    /**
     * Serves as the fragment tag in every transaction, as the back-stack name in one invoke
     * variant, and as the log tag.
     */
    public final static String TAG = "ProfileFragment";

    /**
     * Language half of each Locale built in setLocaleArrayList, so country names are produced in
     * English.
     */
    private final static String DEFAULT_LANGUAGE = "EN";

    /**
     * Bounds passed to InputNumberFloatDialog together with the current handicap. The value is a
     * float, so a handicap such as 12.5 is stored as is.
     */
    private static final float HCP_MIN_VALUE = 0;
    private static final float HCP_MAX_VALUE = 54;

    /**
     * Others shows btn_sign_up_info_ok, which moves on through AccountActivity, and hides logout.
     * Account does the reverse.
     */
    public enum TYPE {Others, Account}

    private Context mContext;

    private ImageView mImageViewProfile;
    private TextViewEx mTextViewNickName;
    private TextViewEx mTextViewEmail;
    private TextViewEx mTextViewCountry;
    private TextViewEx mTextViewBirth;
    private TextViewEx mTextViewHcp;
    private TextViewEx tvBtnPayment01;
    private TextViewEx tvBtnPayment02;
    private TextViewEx tvBtnPayment03;
    private TextViewEx btnDeleteAccount;
    private TextViewEx tvPaymentName;
    private TextViewEx tvPaymentDate;

    /**
     * Shared by the logout dialog and both delete dialogs. Each show reassigns it, and the button
     * listeners dismiss whichever dialog the field holds at click time.
     */
    private CommonDialog dialog;
    /**
     * Set to true by showPaymentRecord when it finds a purchase without a cancel date. It stays
     * false until the purchase request returns, and when true, deletion asks a second time.
     */
    private boolean isPayment = false;

    private ImageView ivBlurBg;
    private RadioGroup mRgGender;

    /**
     * Working copy of the user. Edits are written here before being sent, and setUserInfo
     * reassigns it from AuthManager.
     */
    private LogInUserInfo mLogInUserInfo;

    private TYPE mType;

    /**
     * Maps each ISO three-letter country code to its English country name. Filled once in onCreate
     * and read by the country lookups.
     */
    private HashMap<String, String> mLocaleMaps;
    /**
     * The same country names sorted case-insensitively. Row indexes of the country dialog are
     * indexes into this list.
     */
    private ArrayList<String> mCountryNameArraySorted;
    private SingleChoiceDialog singleChoiceDialog;
    /**
     * Created lazily by showProgressDialog and reused for every request afterwards.
     */
    private Dialog mProgressDialog;
    private Uri mSelectedImageUri;
    private List<PurchaseResponse> itemList;

    private static Fragment getInstance() {
        Fragment fragment = new ProfileFragment();

        return fragment;
    }

    /**
     * Replaces the container's content without a back-stack entry, so Back does not return to the
     * replaced fragment.
     */
    public static void invoke(AppCompatActivity activity, int containerViewId, ProfileFragment.TYPE type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);

        Fragment fragment = getInstance();
        fragment.setArguments(bundle);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment, TAG);
        transaction.commit();
    }

    /**
     * Opens the Account mode. The back-stack entry named TAG is added only when the manager
     * already holds fragments, so Back from a first screen does not pop to an empty container.
     */
    public static void invoke(AppCompatActivity activity, int containerViewId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ProfileFragment.TYPE.Account);

        Fragment fragment = getInstance();
        fragment.setArguments(bundle);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment, TAG);
        if(activity.getSupportFragmentManager().getFragments() != null &&
                activity.getSupportFragmentManager().getFragments().size() > 0) {
            transaction.addToBackStack(TAG);
        }
        transaction.commit();
    }

    /**
     * The caller decides whether Back can return. The entry is added without a name, so it cannot
     * be popped by TAG.
     */
    public static void invoke(AppCompatActivity activity, int containerViewId, boolean addToBackStack) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ProfileFragment.TYPE.Account);

        Fragment fragment = getInstance();
        fragment.setArguments(bundle);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment, TAG);
        if(addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept for dialogs, toasts, preferences and RequestClient calls made later from callbacks.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before any view is bound, because setUserInfo and the country dialog both read
        // these tables.
        setLocaleArrayList();

        // Every invoke variant puts this argument, so the arguments bundle is present when the
        // fragment comes from invoke.
        mType = (TYPE)getArguments().getSerializable("type");

        // Paired with the unregister call in onDestroy. RECEIVER_NOT_EXPORTED keeps other apps
        // from delivering to this receiver.
        ContextCompat.registerReceiver(getActivity(), mReceiver, new IntentFilter(PictureSelectFragment.ACTION_PICTURE_SELECTED),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a payment screen or from the picture picker
        // pulls fresh user data. The cached copy drawn in onViewCreated is replaced only when the
        // task reports success.
        new LoginUserInfo().execute();
    }

    @Override
    public void onDestroy() {
        // Must match the registration in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(mReceiver);

        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_fragment, container, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Drops items contributed by the host so that only the up arrow shows. In the Others mode
        // the title is the enum's name, the literal text Others, rather than a string resource.
        menu.clear();
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if(TYPE.Others.equals(mType))
            actionBar.setTitle(TYPE.Others.name());
        else
            actionBar.setTitle(getString(R.string.profile_fragment));

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // The home arrow is routed to the activity's back handling, and the call still
                // falls through to super.
                getActivity().onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without this call onCreateOptionsMenu is never invoked, and the title and up arrow are
        // not set.
        setHasOptionsMenu(true);

        mImageViewProfile = view.findViewById(R.id.imgview_account_profile);
        ivBlurBg = view.findViewById(R.id.ivBlurBg);
        mImageViewProfile.setOnClickListener(this);

        mTextViewNickName = view.findViewById(R.id.tv_account_nickname);
        mTextViewEmail = view.findViewById(R.id.tv_account_email);
        mTextViewCountry = view.findViewById(R.id.tv_account_country);
        mTextViewBirth = view.findViewById(R.id.tv_account_birth);
        mTextViewHcp = view.findViewById(R.id.tv_hcp);
        tvBtnPayment01 = view.findViewById(R.id.tvBtnPayment01);
        tvBtnPayment02 = view.findViewById(R.id.tvBtnPayment02);
        tvBtnPayment03 = view.findViewById(R.id.tvBtnPayment03);
        btnDeleteAccount = view.findViewById(R.id.btnDeleteAccount);
        tvPaymentName = view.findViewById(R.id.tvPaymentName);
        tvPaymentDate = view.findViewById(R.id.tvPaymentDate);

        mTextViewNickName.setOnClickListener(this);
        mTextViewEmail.setOnClickListener(this);
        mTextViewCountry.setOnClickListener(this);
        mTextViewBirth.setOnClickListener(this);
        mTextViewHcp.setOnClickListener(this);
        tvBtnPayment01.setOnClickListener(this);
        tvBtnPayment02.setOnClickListener(this);
        tvBtnPayment03.setOnClickListener(this);
        btnDeleteAccount.setOnClickListener(this);

        view.findViewById(R.id.view_hcp).setOnClickListener(this);

        mRgGender = view.findViewById(R.id.rb_account_gender);

        // Only one of the two bottom buttons is visible and wired to a listener, depending on the
        // mode.
        if(TYPE.Others.equals(mType)) {
            view.findViewById(R.id.btn_sign_up_info_ok).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_sign_up_info_ok).setOnClickListener(this);

            view.findViewById(R.id.btn_account_logout).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.btn_account_logout).setOnClickListener(this);

            view.findViewById(R.id.btn_sign_up_info_ok).setVisibility(View.GONE);
        }

        // Draws the cached user immediately, then starts the purchase fetch that fills the payment
        // name and date asynchronously.
        setUserInfo();

        requestPurchase();
    }

    /**
     * Reacts only to the picture-selected action. The Uri from the uri extra is kept, and its
     * getPath result is handed to the upload as a file path. A missing extra leaves the upload
     * unstarted.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(PictureSelectFragment.ACTION_PICTURE_SELECTED.equals(intent.getAction())) {
                mSelectedImageUri = intent.getParcelableExtra("uri");

                if(mSelectedImageUri != null) {
                    uploadUserProfileThumb(mSelectedImageUri.getPath());
                }
            }
        }
    };

    /**
     * Returns early when AuthManager holds no user, which leaves the layout's own text in the
     * views. Any exception while drawing is caught and logged, so a partly updated screen can
     * remain.
     */
    public void setUserInfo() {
        try {
            if(AuthManager.getLoginUserInfo(mContext) == null) {
                return;
            }

            mLogInUserInfo = AuthManager.getLoginUserInfo(mContext);

            mTextViewEmail.setText(mLogInUserInfo.getUsrId());

            mTextViewNickName.setText(mLogInUserInfo.getNickName()); //nick name
            mTextViewEmail.setText(mLogInUserInfo.getUsrId()); //email
            // The stored code is an ISO three-letter key. A code absent from mLocaleMaps yields
            // null, which shows no country name.
            mTextViewCountry.setText(getSelectedLocaleCountryName(mLogInUserInfo.getCountryCode()));
            mTextViewBirth.setText(getDate(mLogInUserInfo));
            // Float text, for example 12.5 becomes "12.5", and a whole value shows as "18.0".
            mTextViewHcp.setText(mLogInUserInfo.getHcp() + ""); // handicap

            loadProfileImage();

            // The listener is detached while the checked state is set programmatically. Otherwise
            // check or clearCheck would fire requestUpdateUserInfo, whose callback calls this
            // method again.
            mRgGender.setOnCheckedChangeListener(null);
            // Gender codes: 1 checks the male button, 2 checks the female button, and any other
            // value clears both.
            if(mLogInUserInfo.getGender() == 1) { //Male
                mRgGender.check(R.id.rb_male);
            } else if(mLogInUserInfo.getGender() == 2) { // female
                mRgGender.check(R.id.rb_female);
            } else {
                mRgGender.clearCheck();
            }
            mRgGender.setOnCheckedChangeListener(mOnCheckedChangeListener);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void loadProfileImage() {
        // Utils builds the URL from the stored profile value, and CircleTransform makes Picasso
        // draw the image as a circle into the view.
        String _url = Utils.getProfileImg(mLogInUserInfo.getProfile());
        Picasso.get().load(_url).transform(new CircleTransform()).into(mImageViewProfile);
    }

    /**
     * Prefers the eight-character yyyyMMdd text and falls back to epoch millis. For example, a
     * month part of "03" and a day part of "07" give month index 2 and day 7, and the label ends
     * in year-3-7 with no zero padding. Returns null when neither source is usable or parsing
     * throws.
     */
    public String getDate(LogInUserInfo info) {
        if(StringUtils.isNotEmpty(mLogInUserInfo.getBirthdayYmd()) &&
            mLogInUserInfo.getBirthdayYmd().length() == 8) {
            try {
                String _birth = mLogInUserInfo.getBirthdayYmd();
                String y = _birth.substring(0, 4);
                String m = _birth.substring(4, 6);
                String d = _birth.substring(6, 8);

                int year = Integer.valueOf(y);
                // The result is reduced by one to match Calendar's zero-based month, and the label
                // adds one back.
                int month = Integer.valueOf(m, 10) -1;
                int day = Integer.valueOf(d);

                Logger.i(TAG, "getDate birth: " + year + "/" + (month + 1) + "/" + day + ", " + _birth + ", " + mLogInUserInfo.getBirthday() + ", " + mLogInUserInfo.getBirthdayYmd());

                return getString(R.string.profile_birth_sel) + year + "-" + (month + 1) + "-" + day;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(info.getBirthday() != -1) {
            try {
                // The fields are read in UTC because showDateDialog stores midnight UTC. Reading
                // in a zone west of UTC would move the day back by one.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis(mLogInUserInfo.getBirthday());

                int y = calendar.get(Calendar.YEAR);
                int m = calendar.get(Calendar.MONTH);
                int d = calendar.get(Calendar.DAY_OF_MONTH);

                Logger.i(TAG, "getDate birth: " + y + "/" + (m + 1) + "/" + d + ", " + calendar.getTimeInMillis() + ", " + mLogInUserInfo.getBirthday() + ", " + mLogInUserInfo.getBirthdayYmd());

                // Rebuilds the same year, month and day in the default zone. The printed fields
                // equal y, m+1 and d.
                Calendar cal = Calendar.getInstance();
                cal.set(y, m, d, 0, 0, 0);

                return getString(R.string.profile_birth_sel) + cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        // Routes each clickable view by id. Unknown ids fall through to default and do nothing.
        switch (v.getId()) {
        case R.id.btn_sign_up_info_ok:
            moveMainActivity();
            break;
        case R.id.btn_account_logout:
            showLogoutDialog();
            break;
        case R.id.tvBtnPayment01:
            movePaymentInfoFragmentActivity();
            break;
        case R.id.tvBtnPayment02:
            movePaymentCoupon();
            break;
        case R.id.tvBtnPayment03:
            movePaymentActivity("Manage");
            break;
        case R.id.imgview_account_profile:
            showPictureSelectDialog();
            break;
        case R.id.tv_account_nickname:
            showNicknameDialog();
            break;
        case R.id.view_hcp:
            showHandicapDialog();
            break;
        case R.id.btnDeleteAccount:
            showDeleteAccountDialog();
            break;
        case R.id.tv_account_birth:
            // Seeds the picker's initial date in this order: the yyyyMMdd text first, then stored
            // millis when they are positive, otherwise January 1 thirty-five years before the
            // current year.
            Calendar calendar = Calendar.getInstance();
            if(StringUtils.isNotEmpty(mLogInUserInfo.getBirthdayYmd()) &&
                    mLogInUserInfo.getBirthdayYmd().length() == 8) {
                try {
                    String _birth = mLogInUserInfo.getBirthdayYmd();
                    String y = _birth.substring(0, 4);
                    String m = _birth.substring(4, 6);
                    String d = _birth.substring(6, 8);

                    int year = Integer.valueOf(y);
                    int month = Integer.valueOf(m, 10) -1;
                    int day = Integer.valueOf(d);

                    Logger.i(TAG, "showDateDialog init birth: " + year + "/" + (month + 1) + "/" + day + ", " + _birth + ", " + mLogInUserInfo.getBirthday() + ", " + mLogInUserInfo.getBirthdayYmd());

                    calendar.set(year, month, day, 0, 0, 0);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(mLogInUserInfo.getBirthday() > 0) {
                // This branch requires millis greater than 0, whereas getDate accepts any value
                // except -1. A zero here falls through to the default year.
                try {
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.setTimeInMillis(mLogInUserInfo.getBirthday());

                    int y = cal.get(Calendar.YEAR);
                    int m = cal.get(Calendar.MONTH);
                    int d = cal.get(Calendar.DAY_OF_MONTH);

                    Logger.i(TAG, "showDateDialog init birth: " + y + "/" + (m + 1) + "/" + d + ", " + cal.getTimeInMillis() + ", " + mLogInUserInfo.getBirthday() + ", " + mLogInUserInfo.getBirthdayYmd());

                    calendar.set(y, m, d, 0, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // If today's year is Y, the picker opens at January 1 of Y minus 35.
                Calendar today = Calendar.getInstance();
                int y = today.get(Calendar.YEAR) - 35;

                Logger.i(TAG, "showDateDialog init birth: " + y + "/1/1, " + today.getTimeInMillis() + ", " + mLogInUserInfo.getBirthday() + ", " + mLogInUserInfo.getBirthdayYmd());

                // Month 0 is January in Calendar.
                calendar.set(y, 0, 1, 0, 0, 0);
            }
            showDateDialog(calendar);
            break;
        case R.id.tv_account_country:
            showCountryDialog();
            break;
        default:
            break;
        }
    }

    /**
     * Any checked id other than rb_male is sent as 2. The listener is attached only after
     * setUserInfo has set the initial state, and each change sends the whole user.
     */
    RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            mLogInUserInfo.setGender(checkedId == R.id.rb_male ? 1 : 2);
            requestUpdateUserInfo();
        }
    };

    public void showPictureSelectDialog() {
        // The picker is pushed into R.id.content only when both permissions are held. Otherwise
        // the permission request is shown instead.
        if(checkStoragePermission()) {
            PictureSelectFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Requests storage write and camera access together. The listener callbacks are empty, so
     * granting permission lets the next tap on the image open the picker.
     */
    private void showPermissionDialog() {
        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }

    private boolean checkStoragePermission() {
        // A permission counts as held unless it is PERMISSION_DENIED, and both permissions must
        // pass.
        int permissionStorage = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCamera = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);

        if(permissionStorage != PackageManager.PERMISSION_DENIED &&
                permissionCamera != PackageManager.PERMISSION_DENIED) {
            return true;
        }

        return false;
    }

    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {

        }
    };

    public void uploadUserProfileThumb(String path) {
        File file = new File(path);
        if(path != null && file.exists()) {
            showProgressDialog();

            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

            Call<ProfileUpload> call = RequestClient.getClient(mContext).uploadProfile(requestFile);
            call.enqueue(new Callback<ProfileUpload>() {
                @Override
                public void onResponse(Call<ProfileUpload> call, Response<ProfileUpload> response) {

                    if(response.isSuccessful()) {

                        // The result string is what Utils.getProfileImg turns into the image URL
                        // in loadProfileImage.
                        mLogInUserInfo.setProfile(response.body().result);
                        AuthManager.updateLoginUserInfo(mContext, mLogInUserInfo);

                        loadProfileImage();
                    }

                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ProfileUpload> call, Throwable t) {
                    dismissProgressDialog();
                    Utils.showShortToast(mContext, getString(R.string.not_available_internet));
                }
            });
        }
    }

    private void showNicknameDialog() {
        // The entered nickname is written straight into the working user and sent with the rest of
        // its fields.
        NicknameDialog nicknameDialog = new NicknameDialog(mContext, getString(R.string.profile_nickname), "", new NicknameDialog.OnNicknameListener() {
            @Override
            public void onNickname(String value) {
                mLogInUserInfo.setNickName(value);
                requestUpdateUserInfo();
            }
        });
        nicknameDialog.show();
    }

    public void showCountryDialog() {
        // Looks up the current country code's name and then its row. The result is -1 when the
        // name is not found, for example when the code is unknown.
        int selectedPosition = getSelectedCountryPosition(getSelectedLocaleCountryName(mLogInUserInfo.getCountryCode()));
        singleChoiceDialog = new SingleChoiceDialog(mContext, mContext.getString(R.string.profile_locales), mCountryNameArraySorted,
                selectedPosition, new SingleChoiceDialog.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(int position) {
                // Maps the picked row back to its name, and the name back to the ISO three-letter
                // code through mLocaleMaps.
                final String value = mCountryNameArraySorted.get(position);
                String countryCode = getSelectedCountryCode(value);
                mLogInUserInfo.setCountryCode(countryCode);
                // The dialog is dismissed before the request, so the progress dialog shows over
                // the profile screen.
                singleChoiceDialog.dismiss();

                requestUpdateUserInfo();
            }
        });
        singleChoiceDialog.show();
    }

    private void showHandicapDialog() {
        // Passes the current handicap together with the range 0 to 54. The callback writes the
        // chosen float and sends it.
        new InputNumberFloatDialog(getContext(),getContext().getString(R.string.profile_hcp),"", mLogInUserInfo.getHcp(),HCP_MIN_VALUE,HCP_MAX_VALUE,getContext().getString(R.string.profile_hcp_input),getContext().getString(R.string.profile_hcp_hint), new InputNumberFloatDialog.OnHandicapListener() {
            @Override
            public void onSetValue(float value) {
                mLogInUserInfo.setHcp(value);
                requestUpdateUserInfo();
            }
        }).show();
    }

    public void showDateDialog(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Stores the birth date in two forms: epoch millis of midnight UTC and zero-padded
        // yyyyMMdd text. Both getDate and the picker seed in onClick then find the same calendar
        // day.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        try {
                            TimeZone tz = TimeZone.getTimeZone("UTC");
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                            df.setTimeZone(tz);
                            // Month and day are not zero-padded in this text. SimpleDateFormat
                            // still parses single-digit numbers, so month index 2 and day 7
                            // produce "-3-7T00:00:00Z" after the year.
                            String nowAsISO = year + "-" + (month + 1) + "-" + dayOfMonth + "T00:00:00Z";
                            Date date = df.parse(nowAsISO);
                            Logger.i(TAG, "showDateDialog utc birth: " + nowAsISO + ", " + date.getTime());

                            long _birth = date.getTime();

                            Logger.i(TAG, "showDateDialog set birth: " + year + "/" + (month + 1) + "/" + dayOfMonth + ", " + _birth);

                            mLogInUserInfo.setBirthday(_birth);


                            // %02d pads each part, so month index 2 and day 7 give the year
                            // followed by 0307. This is the eight-character form that getDate
                            // checks for.
                            String _br = String.format(Locale.US, "%d%02d%02d", year, (month + 1), dayOfMonth);

                            Logger.i(TAG, "showDateDialog set birth: " + year + "/" + (month + 1) + "/" + dayOfMonth + ", " + _br);
                            mLogInUserInfo.setBirthdayYmd(_br);

                            // Sent only after both forms are set. A parse failure is caught and
                            // logged, and nothing is sent.
                            requestUpdateUserInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);
        dialog.show();
    }

    public void moveMainActivity() {
        // Does nothing unless the host is AccountActivity, the host used in the Others mode.
        if(getActivity() instanceof AccountActivity) {
            ((AccountActivity) getActivity()).moveMainActivity();
        }
    }

    public void movePaymentInfoFragmentActivity() {
        startActivity(new Intent(mContext, PaymentInfoFragmentActivity.class));
    }

    public void movePaymentActivity(String type) {
        Intent intent = new Intent(mContext, PaymentFragmentActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void movePaymentCoupon() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the coupon page under the API server prefix in whichever app handles ACTION_VIEW
        // for that URL.
        intent.setData(Uri.parse(BuildConfig.TargetServer.getApiPrefixUrl() + "coupon/index.jsp"));
        startActivity(intent);
    }

    /**
     * Sends the whole in-memory user. On success it is persisted through AuthManager. setUserInfo
     * runs on both outcomes, so mLogInUserInfo and the views are reloaded from what AuthManager
     * holds, and the gender listener is detached and reattached on each redraw.
     */
    public void requestUpdateUserInfo() {
        showProgressDialog();

        Call<ResponseObject> call = RequestClient.getClient(mContext).updateUserInfo(mLogInUserInfo);
        call.enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                // The shared progress dialog is dismissed even if another request started it.
                dismissProgressDialog();

                if(response.isSuccessful()) {
                    AuthManager.updateLoginUserInfo(mContext, mLogInUserInfo);
                }

                setUserInfo();
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                dismissProgressDialog();

                setUserInfo();

                Utils.showShortToast(mContext, getString(R.string.not_available_internet));
            }
        });
    }

    public void logout() {
        // Ends the session through AuthManager before the preference reset and the jump to login.
        AuthManager.setLogout(mContext);

        try {
            // Resets the marketing flag in the User preferences. commit writes synchronously, and
            // a failure is only logged, so logout continues.
            SharedPreferences pref = getContext().getSharedPreferences("User", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isShowMarketingDialog", false);
            editor.commit();
        } catch(Exception e) {
            Log.e(TAG, "logout", e);
        }

        // After 500 ms on the main thread, LoginActivity starts. getContext is read when the
        // Runnable runs, not when it is posted.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK starts LoginActivity in a fresh task and
                // removes the current task's activities, so Back cannot return to the profile.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getContext().startActivity(intent);
            }
        }, 500);
    }

    /**
     * Fetches the user synchronously on the AsyncTask's background thread using the current
     * session id. It returns true only for a successful response with a body, which it stores.
     * onPostExecute redraws on the main thread only when the result is true, so errors leave the
     * cached screen as it is.
     */
    private class LoginUserInfo extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            try {
                Response<LoginUserInfoWithClubs> response = RequestClient.getClient(mContext).getUserInfo(GfsSessionManager.getGfsSessionId(mContext)).execute();
                if(response.isSuccessful()) {
                    LoginUserInfoWithClubs loginUserInfo = response.body();

                    if(loginUserInfo != null) {
                        AuthManager.updateLoginUserInfo(mContext, loginUserInfo);

                        return true;
                    }

                    return false;
                } else {
                    return false;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            try {
                // doInBackground returns Boolean on every path, so the cast holds.
                if((Boolean)result) {
                    setUserInfo();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A single dialog is shared by all requests. When requests overlap, such as the purchase fetch
     * and an update, the first callback to arrive dismisses it for both.
     */
    public void showProgressDialog() {
        if(mProgressDialog == null) {
            mProgressDialog = Utils.getLoadingProgressDialog(mContext);
        }

        if(!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog has been created yet or it is already hidden.
     */
    public void dismissProgressDialog() {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * A null code, or the literal text "null", falls back to the default locale's three-letter
     * country. The keys are scanned for an exact, case-sensitive match, for example "USA" returns
     * its English name. Returns null when no key matches.
     */
    public String getSelectedLocaleCountryName(String countryCode) {
        if(countryCode == null || countryCode.equals("null")) {
            countryCode = Locale.getDefault().getISO3Country();
        }

        Iterator<String> iterator = mLocaleMaps.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();

            if(key.equals(countryCode)) {
                return mLocaleMaps.get(key);
            }
        }

        return null;
    }

    /**
     * Returns the position in the sorted list, or -1 when the name is absent or null.
     */
    public int getSelectedCountryPosition(String countryName) {
        int index=0;
        for(String value :mCountryNameArraySorted) {
            if(value.equals(countryName)) {
                return index;
            }

            index++;
        }

        return -1;
    }

    /**
     * Reverse lookup from name to code. It finds the name's position while walking values() and
     * returns the key at that position in keySet(), since both views of one unchanged HashMap
     * iterate in the same order. A null name uses the default locale's country, and no match
     * returns null.
     */
    public String getSelectedCountryCode(String countryName) {
        if(countryName == null) {
            countryName = getSelectedLocaleCountryName(null);
        }

        int index=0;

        Iterator<String> iterator = mLocaleMaps.values().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();

            if(key.equals(countryName)) {
                // keySet().toArray() is built only for the matching name, not once per iteration.
                return (String)mLocaleMaps.keySet().toArray()[index];
            }

            index++;
        }

        return null;
    }

    /**
     * Each ISO two-letter code becomes a Locale with language EN. Its three-letter code keys the
     * map, and its country name, rendered in that locale, goes into the list, for example US gives
     * key USA. Only the list is sorted, ignoring case. The HashMap keeps its own order.
     */
    public void setLocaleArrayList() {
        mCountryNameArraySorted = new ArrayList<String>();
        mLocaleMaps = new HashMap<String, String>();

        String[] locales = Locale.getISOCountries();
        for(int i=0; i<locales.length; ++i){
            Locale l = new Locale(DEFAULT_LANGUAGE, locales[i]);
            String country = l.getDisplayCountry(l);

            mLocaleMaps.put(l.getISO3Country(), country);
            mCountryNameArraySorted.add(country);
        }

        // sort by name
        Collections.sort(mCountryNameArraySorted, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });
    }

    /**
     * Turns day-first, 12-hour text into year-first, 24-hour text. For example, a time of 01:30:00
     * PM comes out as 13:30:00, and dd/MM/yyyy becomes yyyy-MM-dd. Parse failures are wrapped and
     * rethrown.
     */
    public static String convertToDate(String dateString) throws Exception {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.US);

        try {
            Date convertedDate = sdf.parse(dateString);

            SimpleDateFormat sdfnewformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            return sdfnewformat.format(convertedDate);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    /**
     * Parses the text in the default zone and adds that zone's offset at that instant, including
     * daylight saving. In a zone nine hours ahead of UTC, 10:00:00 comes out as 19:00:00.
     */
    public static String utcToLocaltime(String sDate) throws Exception {
        TimeZone tz = TimeZone.getDefault();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long date = df.parse(sDate).getTime();
            date += tz.getOffset(date);

            return df.format(date).replace("+0000", "");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    /**
     * Adds the default zone's offset to the raw millis, then formats them with a default-zone
     * formatter.
     */
    public static String utcToLocaltime(long date) throws Exception {
        TimeZone tz = TimeZone.getDefault();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date += tz.getOffset(date);

            return df.format(date).replace("+0000", "");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    /**
     * Inverse of the string version: it subtracts the default zone's offset. In a zone nine hours
     * ahead of UTC, 19:00:00 becomes 10:00:00.
     */
    public static String localtimeToUTC(String sDate) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone tz = TimeZone.getDefault();
        try {
            long date = df.parse(sDate).getTime();
            date -= tz.getOffset(date);

            return df.format(date).replace("+0000", "");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }


    /**
     * Cancel only dismisses. OK dismisses the dialog, then logs out.
     */
    private void showLogoutDialog(){
        dialog = new CommonDialog(mContext,"",mContext.getString(R.string.logout_popup),mContext.getString(R.string.cancel),mContext.getString(R.string.ok),
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                logout();
            }
        });
        dialog.show();
    }
    /**
     * Confirming either asks again when isPayment is true, because an active subscription was
     * found, or sends the delete request directly.
     */
    private void showDeleteAccountDialog(){
        dialog = new CommonDialog(mContext,
                mContext.getString(R.string.profile_delete_account_dialog_txt01),
                mContext.getString(R.string.profile_delete_account_dialog_txt02),
                mContext.getString(R.string.popup_cancel),
                mContext.getString(R.string.delete_account),
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(isPayment){
                    showCheckDeleteAccountDialog();
                }else{
                    requestDeleteAccount();
                }
            }
        });
        dialog.show();
    }
    /**
     * Second confirmation, shown only when an uncancelled purchase exists. Here the request is
     * queued before the dialog is dismissed.
     */
    private void showCheckDeleteAccountDialog(){
        dialog = new CommonDialog(mContext,
                mContext.getString(R.string.profile_delete_account_dialog_txt01),
                mContext.getString(R.string.profile_delete_account_dialog_txt03),
                mContext.getString(R.string.popup_cancel),
                mContext.getString(R.string.delete_account),
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                requestDeleteAccount();
                dialog.dismiss();

            }
        });
        dialog.show();

    }
    /**
     * Shows no progress dialog. Only a successful response has an effect: a toast, then logout.
     * Transport failures and unsuccessful responses change nothing on screen.
     */
    private void requestDeleteAccount(){
        Call<ResponseObject> call = RequestClient.getClient(mContext).deleteAccount();
        call.enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                if(response.isSuccessful()) {
                    Toast.makeText(mContext,mContext.getString(R.string.profile_delete_account_txt),Toast.LENGTH_SHORT).show();
                    logout();
                }
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {

            }
        });
    }
    /**
     * Started from onViewCreated. A successful body goes to showPaymentRecord, and the shared
     * progress dialog is dismissed on both outcomes.
     */
    private void requestPurchase(){
        showProgressDialog();
        Call<List<PurchaseResponse>> call = RequestClient.getClient(mContext).requestPurchases();
        call.enqueue(new Callback<List<PurchaseResponse>>() {
            @Override
            public void onResponse(Call<List<PurchaseResponse>> call, Response<List<PurchaseResponse>> response) {
                if(response.isSuccessful()) {

                    showPaymentRecord(response.body());

                }
                dismissProgressDialog();
            }
            @Override
            public void onFailure(Call<List<PurchaseResponse>> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }
    /**
     * A null or empty list shows dashes. Otherwise the first non-null entry whose cancelDate is
     * null or empty is treated as active: isPayment is set, its product name and start date are
     * shown, and the loop stops. If every entry is cancelled, both views keep their layout text
     * and isPayment stays false.
     */
    private void showPaymentRecord(List<PurchaseResponse> list){
        if(list == null ){
            tvPaymentName.setText("-");
            tvPaymentDate.setText("-");
            return;
        }else if(list.size() == 0){
            tvPaymentName.setText("-");
            tvPaymentDate.setText("-");
            return;
        }

        for(int i=0; i<list.size(); i++){
            PurchaseResponse vo = list.get(i);
            if(vo == null) continue;

            if(!StringUtils.isNotEmpty(vo.cancelDate)){
                isPayment = true;
                tvPaymentName.setText(vo.getProductName(mContext));
                // startDate is a text of epoch milliseconds. A non-numeric value throws
                // NumberFormatException inside the response callback.
                tvPaymentDate.setText(getMilisecondToDate(Long.parseLong(vo.startDate)));
                break;
            }

        }
    }
    /**
     * Formats in the default zone, so one instant can show as different days in different zones.
     */
    private String getMilisecondToDate( Long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(timestamp);
        return sdf.format(date);
    }
    /**
     * Maps three known product ids to their strings. Any other id gets the fourth string.
     */
    private String convertProductName(String productId){
        if(productId.equals("smartcaddie_1month_app")){
            return mContext.getString(R.string.payment_purchase_product01);
        }else if(productId.equals("smartcaddie_1year_app")){
            return mContext.getString(R.string.payment_purchase_product02);
        }else if(productId.equals("smartcaddie_2year_app")){
            return mContext.getString(R.string.payment_purchase_product03);
        }else{
            return mContext.getString(R.string.payment_purchase_product04);
        }
    }

}
