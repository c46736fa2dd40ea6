/*
 * Shows the profile screen when the "fragment" extra is the ProfileFragment class, and the
 * settings list in every other case, including when the extra is missing.
 */
package com.calvoto.fyardage.view.setting;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment;
import com.calvoto.fyardage.view.setting.fragment.SettingNewFragment;

/**
 * Host of the settings screens: the settings list, or the screen the "fragment" extra names (the profile).
 */
public class SettingFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Added only on the first creation; after a recreation the fragment manager restores the
        // screen already shown.
        if (savedInstanceState == null) {
            // The extra is compared as a Class object, so the caller must put
            // ProfileFragment.class itself. Calling equals on the class object also keeps a
            // missing extra from throwing.
            if (ProfileFragment.class.equals(getIntent().getSerializableExtra("fragment"))) {
                ProfileFragment.invoke(this, R.id.content);
            } else {
                SettingNewFragment.invoke(this, R.id.content);
            }
        }
    }
}
