/*
 * Shows the main login screen. It fades and slides its layout in, wires the Facebook, Google,
 * email-login and email-sign-up buttons, and turns the bracketed parts of the bottom description
 * into links that open the terms of use or privacy policy in WebviewActivity. The sign-in buttons
 * call the base class helpers. The email buttons and a preset user id instead replace this
 * fragment with another one in the same container, handing on the outer session callback.
 */
package com.calvoto.socialauth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.calvoto.socialauth.R;
import com.calvoto.socialauth.activity.WebviewActivity;
import com.calvoto.socialauth.base.TextViewEx;
import com.calvoto.socialauth.manager.MetaTagManager;

public class SocialLoginFragment extends SocialLoginBaseFragment implements View.OnClickListener {
    private static final String TAG = "SocialLoginFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items the activity or other fragments added, then hides the up arrow and
        // title. This assumes the host is an AppCompatActivity with a support action bar.
        menu.clear();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    public SocialLoginFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.solcial_login_fragment, container, false);
        startAnimation(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_facebook_signup).setOnClickListener(this);
        view.findViewById(R.id.btn_google_signup).setOnClickListener(this);
        view.findViewById(R.id.btn_email_login).setOnClickListener(this);
        view.findViewById(R.id.btn_sign_up_email).setOnClickListener(this);

        TextViewEx tvBottomDescription = view.findViewById(R.id.tv_bottom_description);
        tvBottomDescription.setText(addClickSpan(getString(R.string.bottom_description_second_row)), TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans built by addClickSpan.
        tvBottomDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // A user id from the builder skips this screen and goes straight to the password update
        // fragment, which replaces this one.
        if (mUsrId != null) moveUpdatePasswordFragment(mUsrId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_facebook_signup) {
            signUpFacebook();
        } else if (v.getId() == R.id.btn_google_signup) {
            // Only the Google path shows the progress dialog before sign-in.
            showProgressDialog();
            signUpGoogle();
        }

        // This is a separate if chain from the social buttons, but the view ids differ, so at most
        // one branch runs per click. mContentResId lets the next fragment replace this one in the
        // same container.
        if (v.getId() == R.id.btn_email_login) {
            EmailLoginFragment.invoke(
                    (AppCompatActivity) getActivity(),
                    mContentResId,
                    mSessionCallback);
        } else if (v.getId() == R.id.btn_sign_up_email) {
            SignUpFragment.invoke(
                    (AppCompatActivity) getActivity(),
                    mContentResId,
                    mSessionCallback);
        }
    }

    private void moveUpdatePasswordFragment(String usr_id) {
        UpdatePasswordFragment.invoke(
                (AppCompatActivity) getActivity(),
                mContentResId,
                usr_id,
                mSessionCallback);
    }

    public void startAnimation(View view) {
        // Both animations start after 200 ms and run for 800 ms with one shared decelerating
        // interpolator. The view rises from 5% of its own height below its place while alpha goes
        // from 0 to 1.
        AnimationSet animSet = new AnimationSet(true);
        animSet.setInterpolator(new DecelerateInterpolator());
        /* Y축 */
        TranslateAnimation animYTranslate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.05f,
                Animation.RELATIVE_TO_SELF, 0.00f);
        animYTranslate.setDuration(800);
        animYTranslate.setStartOffset(200);
        /* 알파 : 점점 진해지기만 함 */
        AlphaAnimation animAlpha = new AlphaAnimation(0, 1);
        animAlpha.setStartOffset(200);
        animAlpha.setDuration(800);
        animSet.addAnimation(animYTranslate);
        animSet.addAnimation(animAlpha);

        view.startAnimation(animSet);
    }

    /**
     * Removes every square bracket and marks each bracketed run as a link. For "Agree to [Terms]
     * and [Privacy]" the text becomes "Agree to Terms and Privacy". The first '[' is at 9 and ']'
     * at 15, so the end is 15+1-2=14 and the span 9..14 is "Terms". With that pair removed from
     * values, the next '[' is at 19 and ']' at 27, giving the span 19..26, "Privacy". Brackets
     * must not nest.
     */
    public SpannableStringBuilder addClickSpan(String values) {
        final String cleanString = values.replaceAll("\\[|\\]", "");
        SpannableStringBuilder styledString = new SpannableStringBuilder(cleanString);

        int positionStart = values.indexOf("[");

        while (positionStart != -1) {

            final int positionStartClean = positionStart;

            int positionEndSpan = values.indexOf("]", positionStart) + 1;

            positionEndSpan -= 2; // two characters are taken out from the end of the string, so we adjust

            values = values.replaceFirst("\\[", "");
            values = values.replaceFirst("\\]", "");

            final String clickString = values.substring(positionStartClean, positionEndSpan);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    String url = null;
                    // Only text equal to the terms or privacy string resource gets a URL; any
                    // other bracketed text is clickable but opens nothing.
                    if (getResources().getString(R.string.term_of_service).equals(clickString)) {
                        url = MetaTagManager.getTermsOfUseUrl(getContext());
                    } else if (getResources().getString(R.string.privacy_policy).equals(clickString)) {
                        url = MetaTagManager.getPrivacyPolicy(getContext());
                    }

                    if (url != null) {
                        // Appends the language suffix from MetaTagManager, and the link text
                        // doubles as the web view's title.
                        url = url + MetaTagManager.getLang();
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", clickString);
                        startActivity(intent);
                    }
                }
            };

            styledString.setSpan(clickableSpan, positionStartClean, positionEndSpan, 0);

            // Searches from the span end, since everything before it is already free of brackets.
            positionStart = values.indexOf("[", positionEndSpan);
        }
        return styledString;
    }
}
