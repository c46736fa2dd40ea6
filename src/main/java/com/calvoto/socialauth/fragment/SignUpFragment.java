/*
 * The email sign-up screen. Its fields, showProgressDialog and signUpEmail come from
 * SocialLoginBaseFragment, which also receives the result. invoke sets the session callback and
 * content container on the new instance before replacing the container with it as a back-stack
 * entry. On click, the email and then the password pair are checked by VerifyManger. Only a form
 * that passes both shows the progress dialog and starts signUpEmail.
 */
package com.calvoto.socialauth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.socialauth.R;
import com.calvoto.socialauth.base.TextViewEx;
import com.calvoto.socialauth.manager.VerifyManger;
import com.calvoto.socialauth.session.GfsSessionCallback;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Sign-up with an email address and a password typed twice; the result comes back through the
 * host's session callback, as with the other sign-in screens.
 */
public class SignUpFragment extends SocialLoginBaseFragment implements View.OnClickListener {
    public static final String TAG = SignUpFragment.class.getSimpleName();

    public static void invoke(AppCompatActivity activity, int contentResId, GfsSessionCallback gfsSessionCallback) {
        SignUpFragment f = new SignUpFragment();
        // These values are assigned to the instance itself rather than passed as fragment
        // arguments.
        f.mSessionCallback = gfsSessionCallback;
        f.mContentResId = contentResId;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(contentResId, f, TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_up_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base fragment handles the view first; then the inherited fields are bound to this
        // layout's own views.
        super.onViewCreated(view, savedInstanceState);
        mTextInputLayoutEmail = view.findViewById(R.id.layout_email);
        mEtextEmail = view.findViewById(R.id.etext_email);
        mTextInputLayoutEmailPass = view.findViewById(R.id.layout_password);
        mEtextPass = view.findViewById(R.id.etext_password);
        mTextInputLayoutPassValid = view.findViewById(R.id.layout_password_valid);
        mEtextPassValid = view.findViewById(R.id.etext_password_valid);
        mBtnSignUp = view.findViewById(R.id.btn_sign_up_email);
        mBtnSignUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String email = mEtextEmail.getText().toString();
        // The && stops at the first failed check, so an invalid email skips the password checks.
        // Both password fields and their layouts are passed so the pair can be compared.
        if (VerifyManger.validateEmail(getContext(), email, mTextInputLayoutEmail)
                && VerifyManger.validatePassword(getContext(), mEtextPass, mEtextPassValid, mTextInputLayoutEmailPass, mTextInputLayoutPassValid)) {
            // The progress dialog opens before the request starts.
            showProgressDialog();
            // The password is read only after it has passed validation.
            signUpEmail(email, mEtextPass.getText().toString());
        }
    }
}
