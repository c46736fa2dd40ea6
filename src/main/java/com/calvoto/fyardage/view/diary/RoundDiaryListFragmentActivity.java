/*
 * Builds the screen from the shared fragment layout and toolbar, and adds the round diary list
 * once.
 */
package com.calvoto.fyardage.view.diary;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.fyardage.view.diary.fragment.RoundDiaryListFragment;

/**
 * Host of the round diary list.
 */
public class RoundDiaryListFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Only on a fresh start, since a recreated activity gets its fragment back from the
        // fragment manager.
        if (savedInstanceState == null) {
            RoundDiaryListFragment.invoke(this, R.id.content);
        }
    }
}
