package com.calvoto.fyardage.view.inputcourse;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.fyardage.view.inputcourse.fragment.InputCourseFragment;

/**
 * Host of the course input screen (a course that is not in the list, for a score card).
 */
public class InputCourseFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (savedInstanceState == null) {
            InputCourseFragment.invoke(this, R.id.content);
        }
    }
}
