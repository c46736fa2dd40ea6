/*
 * Shows the marker login screen. It sets the login_base_activity layout, colors the toolbar and
 * installs it as the action bar, then places MarkerLoginAccountSelectFragment into the content
 * container.
 */
package com.calvoto.fyardage.view.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.login.fragment.MarkerLoginAccountSelectFragment;

public class MarkerLoginActivity extends AppCompatActivity {

    public static final String EXTRA_KEY_MARKER_ID = "markerId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_base_activity);
        initView();
        initFragment();
    }

    protected void initView() {
        Toolbar topToolbar = findViewById(R.id.toolbar);
        topToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        setSupportActionBar(topToolbar);
    }

    protected void initFragment() {
        // Passes the launching intent's extras through unchanged. If the caller put none, this is
        // null.
        MarkerLoginAccountSelectFragment.invoke(this, R.id.content, getIntent().getExtras());
    }
}
