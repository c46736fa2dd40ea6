/*
 * Shows the alternate login screen from its own layout, with the same fade-and-slide entrance and
 * action bar setup as SocialLoginFragment. The Facebook and Google buttons start sign-in through
 * the base class helpers. The email button replaces this fragment with EmailLoginFragment in the
 * same container, passing on the outer session callback. Its link builder works as in
 * SocialLoginFragment but matches the *_txt string resources.
 */
package com.calvoto.socialauth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.calvoto.socialauth.R;
import com.calvoto.socialauth.activity.WebviewActivity;
import com.calvoto.socialauth.manager.MetaTagManager;

public class SocialLoginNewFragment extends SocialLoginBaseFragment implements View.OnClickListener {
    private static final String TAG = "SocialLoginNewFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to run, which empties the menu and hides the up arrow
        // and title.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        // Assumes an AppCompatActivity host with a support action bar.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    public SocialLoginNewFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.solcial_login_fragment_new, container, false);
        startAnimation(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four buttons use this fragment as their listener, and onClick dispatches on the view
        // id.
        view.findViewById(R.id.btn_login_facebook).setOnClickListener(this);
        view.findViewById(R.id.btn_login_google).setOnClickListener(this);
        view.findViewById(R.id.btn_login_email).setOnClickListener(this);
        view.findViewById(R.id.btn_login_naver).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login_facebook) {
            signUpFacebook();
        } else if (v.getId() == R.id.btn_login_google) {
            // Shows the progress dialog before Google sign-in starts; Facebook shows none here.
            showProgressDialog();
            signUpGoogle();
        } else if (v.getId() == R.id.btn_login_email) {
            // mContentResId is the container recorded by invoke, so EmailLoginFragment takes this
            // fragment's place.
            EmailLoginFragment.invoke(
                    (AppCompatActivity) getActivity(),
                    mContentResId,
                    mSessionCallback);
        }
    }

    private void moveUpdatePasswordFragment(String usr_id) {
        // Replaces this fragment with the password update screen for the given user id, in the
        // same container.
        UpdatePasswordFragment.invoke(
                (AppCompatActivity) getActivity(),
                mContentResId,
                usr_id,
                mSessionCallback);
    }

    public void startAnimation(View view) {
        // Delays both parts by 200 ms and runs them for 800 ms, sharing one decelerating
        // interpolator. The view slides up from 5% of its height below its place and fades from 0
        // to 1.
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

    public SpannableStringBuilder addClickSpan(String values) {
        // Spans are placed on the bracket-free text. For example, "See [Privacy] now" becomes "See
        // Privacy now", with '[' at 4 and ']' at 12, so the end is 12+1-2=11 and the span is
        // 4..11. Each pass removes the first remaining pair from values, so its indexes match the
        // clean text.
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

                    // A match opens WebviewActivity with the URL plus the language suffix and the
                    // link text as its title; text matching neither resource string stays
                    // clickable but opens nothing.
                    if (getResources().getString(R.string.terms_of_service_txt).equals(clickString)) {
                        url = MetaTagManager.getTermsOfUseUrl(getContext());
                    } else if (getResources().getString(R.string.privacy_policy_txt).equals(clickString)) {
                        url = MetaTagManager.getPrivacyPolicy(getContext());
                    }

                    if (url != null) {
                        url = url + MetaTagManager.getLang();
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", clickString);
                        startActivity(intent);
                    }
                }
            };

            styledString.setSpan(clickableSpan, positionStartClean, positionEndSpan, 0);

            // Continues after the span, since earlier brackets are already gone from values.
            positionStart = values.indexOf("[", positionEndSpan);
        }
        return styledString;
    }
}
