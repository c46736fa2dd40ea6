/*
 * Lets the user sign in with an email and password, and enables the login button only while both
 * fields pass validation. invoke places the fragment in a given container, along with the callback
 * it should report to. A login click shows the progress dialog and starts email authentication on
 * the GfsSessionManager instance, with mGfsSessionCallback registered. That callback dismisses the
 * progress dialog, shows a toast or a fail-count dialog for some results, and forwards each event
 * to the callback from invoke. When no such callback exists, it handles showing progress and
 * finishing itself.
 */
package com.calvoto.socialauth.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.socialauth.R;
import com.calvoto.socialauth.activity.LoginBaseActivity;
import com.calvoto.socialauth.api.response.Authentication;
import com.calvoto.socialauth.base.TextViewEx;
import com.calvoto.socialauth.dialog.LoadingDialog;
import com.calvoto.socialauth.manager.VerifyManger;
import com.calvoto.socialauth.session.GfsSessionCallback;
import com.calvoto.socialauth.session.GfsSessionManager;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

public class EmailLoginFragment extends Fragment implements View.OnClickListener {

    private final static String TAG = "EmailLoginFragment";

    protected TextInputLayout mTextInputLayoutEmail;
    protected EditText mEtextEmail;
    protected TextInputLayout mTextInputLayoutEmailPass;
    protected EditText mEtextPass;
    protected TextInputLayout mTextInputLayoutPassValid;

    private TextViewEx mBtnLogin;
    private Dialog mProgressDialog;

    private String mTestEmail = null;
    private String mTestPass = null;

    private int mContentResId;

    /**
     * The callback and container id are stored in fields rather than fragment arguments. The
     * container id is reused later to open ForgotPasswordFragment in the same place. Adding to the
     * back stack lets back navigation return to the previous screen with the reverse slide
     * animations.
     */
    public static void invoke(final AppCompatActivity activity, final int contentResId, GfsSessionCallback gfsSessionCallback) {
        EmailLoginFragment f = new EmailLoginFragment();
        f.mSessionCallback = gfsSessionCallback;
        f.mContentResId = contentResId;

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(contentResId, f, EmailLoginFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @Nullable MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by others, then turns on the up arrow and title for this screen. The
        // host must be an AppCompatActivity that has a support action bar.
        menu.clear();
        final ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.show();
        actionBar.setTitle(getString(R.string.email_login_actionbar_title));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before leaving, so it is not left open over the previous
                // screen. Up is then handled as a back press, and the item still falls through to
                // super.
                removeKeyboardFocus();
                getActivity().onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.email_login_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.tv_forgot_password).setOnClickListener(this);

        mTextInputLayoutEmail = view.findViewById(R.id.layout_email);
        mEtextEmail = view.findViewById(R.id.etext_email);
        // Each field gets its own watcher, but every watcher re-checks both fields, so editing
        // either one updates the login button.
        mEtextEmail.addTextChangedListener(new CustomTextWatcher());

        mTextInputLayoutEmailPass = view.findViewById(R.id.layout_password);
        mEtextPass = view.findViewById(R.id.etext_password);
        mEtextPass.addTextChangedListener(new CustomTextWatcher());

        mBtnLogin = view.findViewById(R.id.btn_login_email);
        mBtnLogin.setOnClickListener(this);

        // Fields are prefilled only when mTestEmail or mTestPass holds non-empty text.
        if (mTestEmail != null && mTestEmail.length() > 0) {
            mEtextEmail.setText(mTestEmail);
        }
        if (mTestPass != null && mTestPass.length() > 0) {
            mEtextPass.setText(mTestPass);
        }
    }

    @Override
    public void onClick(View view) {
        // Runs for both clickable views, so the keyboard is hidden before login and before
        // navigation.
        removeKeyboardFocus();
        if (view.getId() == R.id.btn_login_email) {
            showProgressDialog();

            final String strEmail = mEtextEmail.getText().toString();
            final String strPass = mEtextPass.getText().toString();
            // The callback is registered on the manager before authenticationEmail is called. The
            // progress dialog shown above is dismissed by that callback's handlers.
            final GfsSessionManager gfsSessionManager = GfsSessionManager.getInstance(getContext());
            gfsSessionManager.setOnGfsSessionCallback(mGfsSessionCallback);
            gfsSessionManager.authenticationEmail(strEmail, strPass);
        } else if (view.getId() == R.id.tv_forgot_password) {
            // Opens password recovery in the same container that was given to invoke.
            ForgotPasswordFragment.invoke((AppCompatActivity) getActivity(), mContentResId);
        }
    }

    /**
     * Confirming leads straight to ForgotPasswordFragment in the container given to invoke. The
     * dialog offers no negative button.
     */
    private void showFailCountDialog() {
        String failOver10 = getString(R.string.login_failed_over10);
        if (Locale.getDefault().equals(Locale.KOREA)) {
            failOver10 = getString(R.string.login_failed_over10);
        }
        new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                .setMessage(failOver10)
                .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ForgotPasswordFragment.invoke((AppCompatActivity)getActivity(), mContentResId);
                    }
                })
                .show();
    }

    /**
     * Created lazily and cached. Inside a LoginBaseActivity the activity's own progress dialog is
     * reused, so showing or dismissing it here affects the same dialog the activity uses.
     * Elsewhere a non-cancelable LoadingDialog is built. A null returned by the activity is not
     * cached, so the lookup repeats on the next call.
     */
    public Dialog getProgressDialog() {
        if(mProgressDialog == null) {
            if(getActivity() instanceof LoginBaseActivity) {
                mProgressDialog = ((LoginBaseActivity)getActivity()).getProgressDialog();
            }else {
                mProgressDialog = LoadingDialog.getLoadingDialog(getContext());
            }
        }
        return mProgressDialog;
    }

    public void showProgressDialog() {
        if(null != getProgressDialog())
            getProgressDialog().show();
    }

    public void dismissProgressDialog() {
        // Dismisses only a dialog that is showing, so repeated calls from several callback events
        // do nothing.
        if(null != getProgressDialog() && getProgressDialog().isShowing())
            getProgressDialog().dismiss();
    }

    /**
     * The outer callback supplied by invoke. It may be null, in which case events are handled
     * locally or not passed on.
     */
    private GfsSessionCallback mSessionCallback;

    private GfsSessionCallback mGfsSessionCallback = new GfsSessionCallback() {
        @Override
        public void onSessionResult(Authentication authentication) {
            Log.i(TAG, "GfsSessionCallback.onSessionResult : " + authentication);
            dismissProgressDialog();
            if(null != authentication) {
                // Local feedback depends on result and failCnt. Result 0 with failCnt 3 shows the
                // invalid-login toast, and result -4 with failCnt 10 shows the fail-count dialog.
                // Result -4 with failCnt 5, or result 0 with failCnt 10, shows nothing here.
                if (authentication.result == 0 && authentication.failCnt < 10) {
                    Toast.makeText(getContext(), getString(R.string.invalid_login_info), Toast.LENGTH_SHORT).show();
                } else if (authentication.result == -4 && authentication.failCnt > 9) {
                    showFailCountDialog();
                }
            }
            // Forwarding happens for every result, including a null authentication.
            if(null != mSessionCallback)
                mSessionCallback.onSessionResult(authentication);
        }

        @Override
        public void onUpdatePassword(boolean isSuccess) {
            Log.i(TAG, "GfsSessionCallback.onUpdatePassword : " + isSuccess);
            dismissProgressDialog();
            if(null != mSessionCallback)
                mSessionCallback.onUpdatePassword(isSuccess);
        }

        @Override
        public void onAgree(Authentication authentication) {
            Log.i(TAG, "GfsSessionCallback.onAgree : " + authentication);
            dismissProgressDialog();
            if(null != mSessionCallback)
                mSessionCallback.onAgree(authentication);
        }

        @Override
        public void onAgreeAge14(boolean isSuccess) {
            Log.i(TAG, "GfsSessionCallback.onAgreeAge14 : " + isSuccess);
            dismissProgressDialog();
            if(null != mSessionCallback)
                mSessionCallback.onAgreeAge14(isSuccess);
        }

        @Override
        public void onResetDormant(boolean isSuccess) {
            Log.i(TAG, "GfsSessionCallback.onResetDormant : " + isSuccess);
            dismissProgressDialog();
            if(null != mSessionCallback)
                mSessionCallback.onResetDormant(isSuccess);
        }

        @Override
        public void onPushPermit(boolean isSuccess) {
            Log.i(TAG, "GfsSessionCallback.onPushPermit : " + isSuccess);
            dismissProgressDialog();
            if(null != mSessionCallback)
                mSessionCallback.onPushPermit(isSuccess);
        }

        @Override
        public void onMarketingPermit(boolean isSuccess) {
            Log.i(TAG, "GfsSessionCallback.onMarketingPermit : " + isSuccess);
            dismissProgressDialog();
            if(null != mSessionCallback)
                mSessionCallback.onMarketingPermit(isSuccess);
        }


        @Override
        public void onShowProgressDialog() {
            // This differs from onDismissProgressDialog. When an outer callback exists, it alone
            // decides about showing progress, and this fragment's dialog is shown only when none
            // was given.
            Log.i(TAG, "GfsSessionCallback.onShowProgressDialog");
            if(null != mSessionCallback)
                mSessionCallback.onShowProgressDialog();
            else
                showProgressDialog();
        }

        @Override
        public void onDismissProgressDialog() {
            Log.i(TAG, "GfsSessionCallback.onDismissProgressDialog");
            // The local dialog is dismissed before forwarding, whether or not an outer callback
            // exists.
            dismissProgressDialog();
            if(null != mSessionCallback)
                mSessionCallback.onDismissProgressDialog();
        }

        @Override
        public void onFinish() {
            Log.i(TAG, "GfsSessionCallback.onFinish");
            // Without an outer callback, finishing ends the host activity.
            if(null != mSessionCallback)
                mSessionCallback.onFinish();
            else
                getActivity().finish();
        }

        @Override
        public void onMoveUpdatePassword() {
            Log.i(TAG, "GfsSessionCallback.onMoveUpdatePassword");
            dismissProgressDialog();
            if(null != mSessionCallback)
                mSessionCallback.onMoveUpdatePassword();
        }
    };

    /**
     * Only hides the soft keyboard for the view that currently has focus. Focus itself is not
     * cleared, and nothing happens when no view is focused.
     */
    public void removeKeyboardFocus() {
        final View focusView = getActivity().getCurrentFocus();
        if(null != focusView) {
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * Shared validation for both text fields. The edited Editable is ignored, and both fields are
     * read directly.
     */
    private class CustomTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            // The email is trimmed first, so surrounding spaces do not affect its check. The
            // password is handed over as the EditText itself.
            final String text = mEtextEmail.getText().toString().trim();
            final boolean emailValid = VerifyManger.validateEmail(getContext(), text, mTextInputLayoutEmail);
            // the password is only checked once the email is valid
            final boolean isPassValid = emailValid && VerifyManger.validatePassword(getContext(), mEtextPass, null, mTextInputLayoutEmailPass, null);
            // The login button is enabled only while both checks pass, and any edit that breaks
            // either check disables it again.
            if(emailValid && isPassValid) {
                mBtnLogin.setEnabled(true);
            }else {
                mBtnLogin.setEnabled(false);
            }
        }
    }
}
