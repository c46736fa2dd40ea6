/*
 * Shows a static coupon screen. invoke adds a new instance into the given container of the
 * activity and records the transaction on the back stack. The fragment itself only inflates its
 * layout and sets up no data or click handling.
 */
package com.calvoto.fyardage.view.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;

public class PaymentCouponFragment extends Fragment {
    private static final String TAG = "PaymentCouponFragment";

    private static Fragment getInstance() {
        PaymentCouponFragment fragment = new PaymentCouponFragment();
        return fragment;
    }

    /**
     * Uses add rather than replace, so any fragment already in layoutId stays underneath, and
     * addToBackStack(null) lets the back button pop this one off again. The TAG lets the fragment
     * be found later with findFragmentByTag.
     */
    public static void invoke(AppCompatActivity appCompatActivity, int layoutId) {
        FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(layoutId, PaymentCouponFragment.getInstance(), PaymentCouponFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_coupon_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(false);
    }
}
