/*
 * Opens one of two purchase fragments in the shared fragment layout, chosen by the launching
 * intent's "type" extra: "Manage" opens membership management and any other value, or none, opens
 * the membership purchase.
 */
package com.calvoto.fyardage.view.payment;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.fyardage.view.payment.fragment.PaymentManageFragment;
import com.calvoto.fyardage.view.payment.fragment.PaymentMembershipFragment;

/**
 * Host of the purchase screens: membership management for the "type" extra "Manage", else the membership purchase.
 */
public class PaymentFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // After a recreation the fragment manager restores the fragment it already holds, so a new
        // one is added only on first creation.
        if (savedInstanceState == null) {
            // Calling equals on the literal also handles a missing extra, which then opens the
            // purchase screen.
            if ("Manage".equals(getIntent().getStringExtra("type"))) {
                PaymentManageFragment.invoke(this, R.id.content);
            } else {
                PaymentMembershipFragment.invoke(this, R.id.content);
            }
        }
    }
}
