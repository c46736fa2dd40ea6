/*
 * Hosts the invite fragment in a toolbar layout and passes the launching intent through to it. The
 * fragment is looked up by tag before anything is added, so after recreation the restored instance
 * is kept rather than joined by a second one. The toolbar home item behaves like back.
 */
package com.calvoto.fyardage.view.photoscore;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.photoscore.fragment.InviteFragment;

public class InviteFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        initView();
        initFragment();
    }

    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void initFragment() {
        // This check only prevents a duplicate if invoke registers the fragment under
        // InviteFragment.TAG.
        if (getSupportFragmentManager().findFragmentByTag(InviteFragment.TAG) == null) {
            InviteFragment.invoke(this, R.id.content, getIntent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
