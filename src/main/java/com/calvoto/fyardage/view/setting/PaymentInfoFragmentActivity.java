/*
 * Shows one of two membership information pages in the shared content container. A "page" extra of
 * 1 opens the second page's fragment. Any other value, including a missing extra, opens the first.
 */
package com.calvoto.fyardage.view.setting;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.fyardage.view.setting.fragment.PaymentInfoTab1Sub01Fragment;
import com.calvoto.fyardage.view.setting.fragment.PaymentInfoTab2Sub01Fragment;

/**
 * Host of the membership information pages; the "page" extra picks the first (0) or second (1) tab.
 */
public class PaymentInfoFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Added only on the first creation; after a recreation the fragment manager restores the
        // page already shown.
        if (savedInstanceState == null) {
            // A "page" value of 2 or more also lands on the first page.
            if (getIntent().getIntExtra("page", 0) == 1) {
                PaymentInfoTab2Sub01Fragment.invoke(this, R.id.content);
            } else {
                PaymentInfoTab1Sub01Fragment.invoke(this, R.id.content);
            }
        }
    }
}
