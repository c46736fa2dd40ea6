/*
 * Hosts the round record screen. It sets the toolbar title without an up arrow, places
 * RecordFragment into R.id.content and offers an info menu item that opens the record guide
 * dialog. Each resume starts MainActivity's record sync task.
 */
package com.calvoto.fyardage.view.record;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.record.fragment.RecordFragment;
import com.calvoto.fyardage.view.record.view.RoundRecordGuideDialog;

public class RecordFragmentActivity extends BaseActivity {

    /**
     * Public, and obtained in onCreate before initFragment, so it is already set when
     * RecordFragment is placed.
     */
    public RecordOrmHelper recordHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);

        recordHelper = RecordOrmHelper.getHelper(this);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.action_bar_title_round_record));
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);

        initView();
        initFragment();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        try
        {
            // Runs on every return to this screen. The inherited mainActivity is cast to
            // MainActivity, and any exception, including a failed cast, is logged instead of
            // thrown.
            new MainActivity.RecordSyncAllThreadMain((MainActivity)mainActivity).execute();
        }
        catch (Exception e)
        {
            Logger.e("Exception", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The super result is ignored; returning true keeps the inflated info menu shown.
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                // The home item goes through onBackPressed, even though the up arrow is turned off
                // in onCreate.
                onBackPressed();
                break;
            }
            case R.id.menu_info:
            {
                showRecordGuideDialog();
                break;
            }

        }

        return super.onOptionsItemSelected(item);
    }

    public void showRecordGuideDialog()
    {
        RoundRecordGuideDialog dlg = new RoundRecordGuideDialog(RecordFragmentActivity.this);
        dlg.show();
    }

    public void initView()
    {

    }

    public void initFragment()
    {
        // Places RecordFragment into the R.id.content container of base_fragment_activity.
        RecordFragment.invoke(this, R.id.content);
    }
}
