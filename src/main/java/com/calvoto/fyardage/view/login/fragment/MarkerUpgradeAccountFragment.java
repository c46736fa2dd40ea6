/*
 * Reuses the SocialLoginFragment sign-in screen for upgrading an account. It swaps the parent's
 * description block for upgrade-account text and turns the email button into a wrap-width "Already
 * have an account? LOGIN" line. The action bar also shows the up arrow.
 */
package com.calvoto.fyardage.view.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calvoto.fyardage.R;
import com.calvoto.socialauth.base.TextViewEx;
import com.calvoto.socialauth.fragment.SocialLoginFragment;

public class MarkerUpgradeAccountFragment extends SocialLoginFragment {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The up arrow is enabled after the parent has built its menu.
        super.onCreateOptionsMenu(menu, inflater);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.solcial_login_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The parent sets up its views first, so the changes below act on what it prepared.
        super.onViewCreated(view, savedInstanceState);

        LinearLayout description = view.findViewById(R.id.description);
        // Old content is removed before the new layout is attached into the same container.
        description.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.view_upgrade_account_description, description, true);

        TextViewEx btnEmailLogin = view.findViewById(R.id.btn_email_login);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btnEmailLogin.getLayoutParams();
        // The layout params are edited in place so the button is only as wide as its text.
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;

        // Clearing the transformation method keeps the mixed-case text from being transformed, for
        // example into all caps.
        btnEmailLogin.setTransformationMethod(null);
        String strYes = "Already have an account?";
        String strNo = " LOGIN";
        SpannableString spanStr = new SpannableString(strYes + strNo);
        // The color span covers characters 0 to 24, the question only, so " LOGIN" keeps the
        // button's own text color.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#757575")), 0, strYes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnEmailLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        btnEmailLogin.setText(spanStr);
    }
}
