/*
 * Pairs one marker device with the account, using the marker number kept in preferences as the
 * source of truth for the screen. When no number is stored, the screen shows a spinning search
 * state with the button disabled. The broadcast receiver, registered for as long as the view
 * exists, then sends the first detected device id to the server. On success the number is saved
 * and the screen switches to its registered state. When a number is stored, the enabled button
 * opens a confirm dialog that deletes the marker on the server and clears the preference, which
 * puts the screen back into search. Network callbacks check getView before they touch the UI.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.MarkerResponse;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.maker.SmartMarker;
import com.calvoto.fyardage.maker.SmartMarkerReceiver;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkerFragment extends Fragment implements View.OnClickListener {
    private final static String TAG = MarkerFragment.class.getSimpleName();

    private Dialog mProgressDialog;
    private ImageButton mBtnSearchMarker;
    private ImageView mImageViewSearchStatus;
    private TextViewEx mTextViewSearchStatus;
    private TextViewEx mTextViewMarkerUnregister;
    private TextViewEx mTextViewMarkerNo;
    private View mViewMarkerNo;
    private CommonDialog dialog;
    /**
     * Set when a registration request is sent and cleared in both of its callbacks. The receiver
     * reads it so that only one registration request is pending at a time.
     */
    private boolean mRegistering;

    public MarkerFragment() {

    }

    public static Fragment getInstance() {
        final Fragment fragment = new MarkerFragment();
        return fragment;
    }

    public static void invoke(AppCompatActivity activity, @IdRes int resourceId) {
        FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
        trans.replace(resourceId, MarkerFragment.getInstance(), TAG);
        // The back-stack entry is added only when the manager already holds fragments. When this
        // is the first fragment placed in the activity, Back has no transaction to pop here.
        if(activity.getSupportFragmentManager().getFragments() != null && activity.getSupportFragmentManager().getFragments().size() > 0) {
            trans.addToBackStack(TAG);
        }
        trans.commit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.marker_fragment, container, false);
        // Registered here and unregistered in onDestroyView, so broadcasts reach this fragment
        // only while its view and the fields the receiver reads exist.
        SmartMarkerReceiver.registSmartMarkerReceiver(getContext(), smartMarkerReceiver);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view gets this listener too, but onClick ignores every id except the search
        // button, so taps on the background do nothing.
        view.setOnClickListener(this);
        setHasOptionsMenu(true);

        mBtnSearchMarker = view.findViewById(R.id.view_search_marker);
        mImageViewSearchStatus = view.findViewById(R.id.imgview_search_status);
        // This is the same view as mBtnSearchMarker; the click handler checks its id and its
        // enabled state.
        view.findViewById(R.id.view_search_marker).setOnClickListener(this);
        mTextViewSearchStatus = view.findViewById(R.id.tv_search_marker_status);
        mTextViewMarkerUnregister = view.findViewById(R.id.tv_marker_unregister);
        mViewMarkerNo = view.findViewById(R.id.view_marker_no);
        mTextViewMarkerNo = view.findViewById(R.id.tv_maker_no);
        setMarkerStatus();
    }

    public void setMarkerStatus() {
        // Any non-null stored value counts as registered. A null value puts the screen into search
        // mode, which arms the receiver.
        String markerNo = PrefConfigurationStore.MarkerNo.getObjectValue(getContext(), String.class);

        if(markerNo != null) {
            mTextViewMarkerUnregister.setVisibility(View.GONE);
            mViewMarkerNo.setVisibility(View.VISIBLE);
            // Enabling the search button is the flag that the receiver and onClick read. Enabled
            // means registered and disabled means searching.
            handleMakerAction(true);
            // For example, a stored value of 1234 is displayed as "(1234)".
            mTextViewMarkerNo.setText("(" + markerNo + ")");
        } else {
            handleMakerAction(false);
            mTextViewMarkerUnregister.setVisibility(View.VISIBLE);
            mViewMarkerNo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        actionBar.setTitle(getString(R.string.maker_fragment));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getContext is still available in onDestroyView. Dismissing the progress dialog here is
        // why a later failure callback can skip the dismiss once getView returns null.
        SmartMarkerReceiver.unregistSmartMarkerReceiver(getContext(), smartMarkerReceiver);
        dismissProgressDialog();
    }

    // Registers a detected marker only while searching (search button disabled means no marker registered yet)
    SmartMarkerReceiver smartMarkerReceiver = new SmartMarkerReceiver() {
        @Override
        public void receviedMarker(Context context, SmartMarker smartMarker) {
            if(!mBtnSearchMarker.isEnabled() && !mRegistering) {
                // The device id is sent as a decimal string, e.g. 1234 becomes "1234". The button
                // stays disabled until a registration succeeds; broadcasts received while a
                // request is pending are ignored.
                registrationMarker(Integer.toString(smartMarker.getDeviceId()));
            }
        }
    };

    public void rotateAnimation() {
        // Rotates around the view's centre (0.5, 0.5 of its own size), one full turn every 500 ms,
        // repeating until stopRotate clears it.
        Animation ranim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ranim.setInterpolator(new LinearInterpolator());
        ranim.setRepeatMode(Animation.RESTART);
        ranim.setRepeatCount(Animation.INFINITE);
        ranim.setDuration(500);
        mImageViewSearchStatus.startAnimation(ranim);
    }

    public void stopRotate() {
        mImageViewSearchStatus.clearAnimation();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.view_search_marker) {
            // The button is enabled only in the registered state, so this click always means
            // "offer to unregister".
            if (mBtnSearchMarker.isEnabled()) {
                showUnregisterDialog();
            }
        }
    }

    public void handleMakerAction(boolean isSuccess) {
        // The resource array needs at least two entries: index 0 labels the unregistered state and
        // index 1 the registered state.
        String[] statusStr = getResources().getStringArray(R.array.marker_status);
        if(isSuccess) {
            // The spin is stopped before the icon is hidden so the infinite animation doesn't keep
            // running on a view that is gone.
            stopRotate();
            mImageViewSearchStatus.setImageResource(R.drawable.ico_setting_search);
            mImageViewSearchStatus.setVisibility(View.GONE);
            mTextViewSearchStatus.setText(statusStr[1]);
            mBtnSearchMarker.setEnabled(true);
        } else {
            mImageViewSearchStatus.setImageResource(R.drawable.ico_setting_searching);
            mImageViewSearchStatus.setVisibility(View.VISIBLE);
            mTextViewSearchStatus.setText(statusStr[0]);
            mBtnSearchMarker.setEnabled(false);
            rotateAnimation();
        }
    }

    public void registrationMarker(final String markerNo) {
        mRegistering = true;
        showProgressDialog();
        // The application context is captured so the preference write in the callback still works
        // after the fragment is detached, when getContext would return null.
        final Context appContext = getContext().getApplicationContext();

        JsonObject itemJson = new JsonObject();
        // Sends a body such as {"markerNo":"1234"}.
        itemJson.addProperty("markerNo", markerNo);

        RequestClient.getClient(getContext()).registrationMaker(itemJson).enqueue(new Callback<MarkerResponse>() {
            @Override
            public void onResponse(Call<MarkerResponse> call, Response<MarkerResponse> response) {
                mRegistering = false;
                // Only a result of 1 counts as success. Any other result, or an error reply,
                // leaves the button disabled and clears mRegistering, so the next detected marker
                // triggers another attempt.
                if(response.isSuccessful() && response.body() != null && response.body().result == 1) {
                    PrefConfigurationStore.MarkerNo.set(appContext, markerNo);
                    // The preference is saved even if the view is gone, so the screen opens in the
                    // registered state next time.
                    if(getView() != null) {
                        setMarkerStatus();
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<MarkerResponse> call, Throwable t) {
                mRegistering = false;
                // Returning here also skips dismissProgressDialog; onDestroyView has already
                // dismissed the dialog once the view is gone.
                if(getView() == null) {
                    return;
                }
                // Reapplies the unregistered state, which restarts the spin and keeps the button
                // disabled so searching goes on.
                setMarkerStatus();
                dismissProgressDialog();
                showRegisterFailDialog();
            }
        });
    }

    public void unRegistrationMarker() {
        showProgressDialog();

        // This method is reached only from dialogs opened from the registered state, where a
        // number is stored; a retry reads the number again each time.
        final String markerNo = PrefConfigurationStore.MarkerNo.getObjectValue(getContext(), String.class);
        final Context appContext = getContext().getApplicationContext();

        RequestClient.getClient(getContext()).deleteMarker(markerNo).enqueue(new Callback<MarkerResponse>() {
            @Override
            public void onResponse(Call<MarkerResponse> call, Response<MarkerResponse> response) {
                // Both 1 and -1 clear the stored number. Setting it to null makes setMarkerStatus
                // switch back to search mode, which re-arms the receiver.
                if(response.isSuccessful() && response.body() != null && (response.body().result == 1 || response.body().result == -1)) {
                    PrefConfigurationStore.MarkerNo.set(appContext, null);
                    if(getView() != null) {
                        setMarkerStatus();
                    }
                } else if(getView() != null) {
                    // A non-success reply keeps the number stored and offers a retry, but only
                    // while the view exists to host the dialog.
                    showUnregisterFailDialog();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<MarkerResponse> call, Throwable t) {
                // The progress dialog is dismissed before the view check here, unlike the failure
                // path for registration.
                dismissProgressDialog();
                if(getView() != null) {
                    showUnregisterFailDialog();
                }
            }
        });
    }

    public void showRegisterFailDialog() {
        // Each show method overwrites the shared dialog field. The other listeners read it at
        // click time and close the most recent dialog; this one closes its own dialog.
        final CommonDialog[] failDialog = new CommonDialog[1];
        // The one-element array is needed because the listener is created inside the expression
        // that builds the dialog. An anonymous class can capture only effectively final locals,
        // and the dialog isn't assigned yet at that point.
        failDialog[0] = new CommonDialog(getContext(), "", getString(R.string.register_fail_marker), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                failDialog[0].dismiss();
            }
        });
        dialog = failDialog[0];
        dialog.show();
    }

    public void showUnregisterDialog() {
        // The first listener only closes the dialog. The second starts the delete request and then
        // closes it, so the progress dialog is already showing when this dialog goes away.
        dialog = new CommonDialog(getContext(), "", getString(R.string.unregister_marker),
                getString(R.string.popup_cancel),
                getString(R.string.marker_unregister),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        unRegistrationMarker();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    public void showUnregisterFailDialog() {
        // Built the same way as the unregister prompt; the retry listener simply runs
        // unRegistrationMarker again.
        dialog = new CommonDialog(getContext(), "", getString(R.string.unregister_fail_marker),
                getString(R.string.cancel),
                getString(R.string.marker_unregister_retry),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        unRegistrationMarker();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    public void showProgressDialog() {
        // The dialog is created lazily and reused. The isShowing check keeps the unregister and
        // registration paths from showing it twice.
        if(mProgressDialog == null) {
            mProgressDialog = Utils.getLoadingProgressDialog(getContext());
        }

        if(!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // The null check covers a dismiss, for example from onDestroyView, that comes before any
        // show.
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
