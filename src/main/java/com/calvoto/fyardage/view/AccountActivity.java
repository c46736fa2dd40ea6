/*
 * Builds the screen from the shared fragment layout and toolbar, and adds the profile fragment to
 * its content area once. moveMainActivity then hands over to the main screen and closes this one.
 */
package com.calvoto.fyardage.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment;

/**
 * Host of the profile screen right after sign-in or an account upgrade (the "type" extra);
 * moveMainActivity goes on to the main screen.
 */
public class AccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // An intent without the extra gives null here, and that falls back to Others.
            ProfileFragment.TYPE type = (ProfileFragment.TYPE) getIntent().getSerializableExtra("type");
            ProfileFragment.invoke(this, R.id.content, type != null ? type : ProfileFragment.TYPE.Others);
        }
    }

    public void moveMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // If a main screen is already in the task, the screens above it are closed; finish() then
        // removes this one as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
