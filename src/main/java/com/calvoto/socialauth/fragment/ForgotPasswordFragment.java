/*
 * Pushed by invoke, it replaces the given container, with slide animations, as a back-stack entry.
 * A click reads the typed address and lets VerifyManger check it against the email layout. Only a
 * valid address is sent, as resetPasswordMail through RequestClient. The asynchronous answer
 * becomes a toast, and only a confirmed send pops the screen off the back stack.
 */
package com.calvoto.socialauth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.socialauth.R;
import com.calvoto.socialauth.api.RequestClient;
import com.calvoto.socialauth.api.response.ResetPasswordMailResponse;
import com.calvoto.socialauth.manager.VerifyManger;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to mail a password reset link to the given address.
 */
public class ForgotPasswordFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = ForgotPasswordFragment.class.getSimpleName();

    private EditText mEtextEmail;
    private TextInputLayout mTextInputLayoutEmail;

    /**
     * The four animations are for enter, exit, pop-enter and pop-exit, so Back slides the previous
     * screen in from the left.
     */
    public static void invoke(AppCompatActivity activity, int contentResId) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(contentResId, new ForgotPasswordFragment(), TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forgot_password_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mTextInputLayoutEmail = view.findViewById(R.id.layout_email);
        mEtextEmail = view.findViewById(R.id.etext_email);
        view.findViewById(R.id.btn_reset_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String email = mEtextEmail.getText().toString();
        // An invalid address returns here, so no request is made.
        if (!VerifyManger.validateEmail(getContext(), email, mTextInputLayoutEmail)) return;
        RequestClient.getClient(getContext()).resetPasswordMail(email).enqueue(new Callback<ResetPasswordMailResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordMailResponse> call, Response<ResetPasswordMailResponse> response) {
                // Success needs all three: for example, HTTP 200 with result 0, or with an empty
                // body, shows the failure toast and keeps the screen open for a retry.
                boolean sent = response.isSuccessful() && response.body() != null && response.body().result == 1;
                // The answer can come after the fragment has left its activity. With no context
                // there, the toast and the back-stack pop are skipped.
                if (getContext() == null) return;
                Toast.makeText(getContext(), sent ? R.string.reset_password_mail_sent : R.string.reset_password_fail_toast, Toast.LENGTH_SHORT).show();
                // Popping only on success keeps the typed address on screen after a refusal.
                if (sent) getParentFragmentManager().popBackStack();
            }

            @Override
            public void onFailure(Call<ResetPasswordMailResponse> call, Throwable t) {
                // A network failure shows the same toast as a refusal from the server.
                if (getContext() != null) Toast.makeText(getContext(), R.string.reset_password_fail_toast, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
