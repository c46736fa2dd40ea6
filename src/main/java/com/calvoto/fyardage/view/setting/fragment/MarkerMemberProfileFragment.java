/*
 * A profile screen with two actions for a marker member. Upgrade opens a separate activity. Logout
 * asks for confirmation, then clears the login through AuthManager and finishes the host activity
 * with RESULT_OK so that its caller can react. Both buttons are wired in onCreateView. The options
 * menu is enabled in onViewCreated only to set the action bar title and the up arrow; the up arrow
 * is routed to the activity's back press.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.view.login.MarkerUpgradeAccountActivity;
import com.calvoto.socialauth.base.SocialAuthBaseFragment;

public class MarkerMemberProfileFragment extends SocialAuthBaseFragment implements View.OnClickListener {
    public final static String TAG = MarkerMemberProfileFragment.class.getSimpleName();

    LinearLayout btnUpgrageAccount;
    LinearLayout btnLogout;

    public MarkerMemberProfileFragment() {

    }

    /**
     * Private, so invoke is the only way to create this screen.
     */
    private static Fragment getInstance() {
        final Fragment fragment = new MarkerMemberProfileFragment();
        return fragment;
    }

    public static void invoke(AppCompatActivity activity, @IdRes int resourceId) {
        Fragment instance = MarkerMemberProfileFragment.getInstance();
        FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();

        trans.replace(resourceId, instance, TAG);
        // The back-stack entry is added only when fragments already exist, as on the marker
        // screen; as the first fragment, this screen has no entry for Back to pop.
        if(activity.getSupportFragmentManager().getFragments() != null && activity.getSupportFragmentManager().getFragments().size() > 0) {
            trans.addToBackStack(TAG);
        }
        trans.commit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.marker_member_profile_fragment, container, false);

        btnLogout = view.findViewById(R.id.btnLogout);
        btnUpgrageAccount = view.findViewById(R.id.btn_upgrade_account);

        btnLogout.setOnClickListener(this);
        btnUpgrageAccount.setOnClickListener(this);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // No menu is inflated after the clear, so the action bar shows only the title and the up
        // arrow.
        menu.clear();

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        actionBar.setTitle(getString(R.string.profile_fragment));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled above reports android.R.id.home. Routing it to onBackPressed pops
        // this screen's back-stack entry when one exists.
        if(item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two buttons is ignored.
        switch (v.getId()) {
            case R.id.btnLogout: logout(); break;
            case R.id.btn_upgrade_account: upgrageAccount(); break;
        }
    }

    private void upgrageAccount() {
        startActivity(new Intent(getContext(), MarkerUpgradeAccountActivity.class));
    }

    //로그아웃
    private void logout() {
        // Nothing changes until the confirm button is pressed; the cancel button has a null
        // listener and just closes the alert.
        new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                .setMessage(getString(R.string.logout_popup))
                .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The login is cleared first, then the result is set before finish so that
                        // it reaches the caller.
                        AuthManager.setLogout(getContext());
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                })
                .setNegativeButton(getString(R.string.popup_cancel), null)
                .show();
    }
}
