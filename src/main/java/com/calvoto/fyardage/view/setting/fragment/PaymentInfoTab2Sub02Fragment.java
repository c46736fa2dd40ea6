/*
 * Shows a scrollable illustrated purchase guide whose pictures and sections depend on whether the
 * default locale is exactly ko_KR. invoke swaps it into a container on the back stack.
 * onCreateView inflates the layout. onViewCreated binds the views, then either sets Korean artwork
 * or sets the _eng artwork and hides two Korea-only sections. The options menu it enables makes
 * onCreateOptionsMenu set the action bar title. The scroll-top button returns the scroll view to
 * its start.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

import java.util.Locale;

public class PaymentInfoTab2Sub02Fragment extends Fragment {

    private static final String TAG = PaymentInfoTab2Sub02Fragment.class.getSimpleName();
    /**
     * Captured once per instance; ko_KR matches Locale.KOREA, while ko alone, en_US or any other
     * default selects the English branch.
     */
    private Locale locale = Locale.getDefault();

    /**
     * iv_tizen_purchase_05 and iv_tizen_purchase_05_eng are two separate views, toggled by
     * visibility instead of by swapping one image.
     */
    private ImageView ivScrollTop, iv_tizen_purchase_02, iv_tizen_purchase_03, iv_tizen_purchase_04,
                        iv_tizen_purchase_05, iv_tizen_purchase_06, iv_tizen_purchase_07, iv_tizen_purchase_08,
                        iv_tizen_purchase_05_eng;
    private LinearLayout btnLeft, lLayoutNo09, lLayoutArrow, lLayoutLeft;
    private TextViewEx tvLeft;
    private ScrollView scrollView;

    public static Fragment getInstance() {
        return new PaymentInfoTab2Sub02Fragment();
    }

    public static void invoke(AppCompatActivity activity, int containerViewId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace removes the fragment currently in containerViewId, and the back-stack entry lets
        // the back button restore it.
        transaction.replace(containerViewId, getInstance(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_info_tab2_sub02_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        btnLeft = view.findViewById(R.id.btnLeft);
        lLayoutLeft = view.findViewById(R.id.lLayoutLeft);
        tvLeft = view.findViewById(R.id.tvLeft);
        scrollView = view.findViewById(R.id.scrollView);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);

        // lLayoutNo09 and lLayoutArrow are only ever hidden here, in the non-Korean branch.
        lLayoutNo09 = view.findViewById(R.id.lLayoutNo09);
        lLayoutArrow = view.findViewById(R.id.lLayoutArrow);

        iv_tizen_purchase_02 = view.findViewById(R.id.iv_tizen_purchase_02);
        iv_tizen_purchase_03 = view.findViewById(R.id.iv_tizen_purchase_03);
        iv_tizen_purchase_04 = view.findViewById(R.id.iv_tizen_purchase_04);
        iv_tizen_purchase_05 = view.findViewById(R.id.iv_tizen_purchase_05);
        iv_tizen_purchase_06 = view.findViewById(R.id.iv_tizen_purchase_06);
        iv_tizen_purchase_07 = view.findViewById(R.id.iv_tizen_purchase_07);
        iv_tizen_purchase_08 = view.findViewById(R.id.iv_tizen_purchase_08);
        iv_tizen_purchase_05_eng = view.findViewById(R.id.iv_tizen_purchase_05_eng);

        // Views are freshly inflated for each view creation, so the Korean branch leaves
        // lLayoutNo09 and lLayoutArrow at whatever visibility the layout declares.
        if(locale.equals(Locale.KOREA)) {
            // Only this image uses setImageResource, which sets the view's source and is scaled by
            // its scaleType; the others change the background, which stretches to the view's
            // bounds.
            iv_tizen_purchase_02.setImageResource(R.drawable.img_tizen_purchase_02);
            iv_tizen_purchase_03.setBackgroundResource(R.drawable.img_tizen_purchase_03);
            iv_tizen_purchase_04.setBackgroundResource(R.drawable.img_tizen_purchase_04);
            // Exactly one of the two _05 views stays VISIBLE in each branch, so the guide never
            // shows both versions.
            iv_tizen_purchase_05.setVisibility(View.VISIBLE);
            iv_tizen_purchase_05_eng.setVisibility(View.GONE);
            iv_tizen_purchase_06.setBackgroundResource(R.drawable.img_tizen_purchase_06);
            iv_tizen_purchase_07.setBackgroundResource(R.drawable.img_tizen_purchase_07);
            iv_tizen_purchase_08.setBackgroundResource(R.drawable.img_tizen_purchase_08);
        } else {
            iv_tizen_purchase_02.setImageResource(R.drawable.img_tizen_purchase_02_eng);
            iv_tizen_purchase_03.setBackgroundResource(R.drawable.img_tizen_purchase_03_eng);
            iv_tizen_purchase_04.setBackgroundResource(R.drawable.img_tizen_purchase_04_eng);
            iv_tizen_purchase_05.setVisibility(View.GONE);
            iv_tizen_purchase_05_eng.setVisibility(View.VISIBLE);
            iv_tizen_purchase_06.setBackgroundResource(R.drawable.img_tizen_purchase_06_eng);
            iv_tizen_purchase_07.setBackgroundResource(R.drawable.img_tizen_purchase_07_eng);
            iv_tizen_purchase_08.setBackgroundResource(R.drawable.img_tizen_purchase_08_eng);

            // GONE instead of INVISIBLE, so these sections take no space and the content below
            // moves up.
            lLayoutNo09.setVisibility(View.GONE);
            lLayoutArrow.setVisibility(View.GONE);
        }

        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls to offset (0, 0) with an animation rather than an instant jump.
                scrollView.smoothScrollTo(0, 0);
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing drops items from the activity or other fragments, so only the title and up
        // arrow below remain.
        menu.clear();
        // Requires an AppCompatActivity host with a support action bar; otherwise the cast or the
        // null bar throws.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.payment_info_menu_text02));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Fragment's default returns false, so the up arrow is left to the host activity.
        return super.onOptionsItemSelected(item);
    }
}
