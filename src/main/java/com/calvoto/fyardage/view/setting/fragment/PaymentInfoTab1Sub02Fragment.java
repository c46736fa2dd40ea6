/*
 * Shows a page with two switchable panels, picked by a pair of buttons, plus a scroll-to-top
 * button. Each panel holds images whose resources follow the default locale. invoke swaps a new
 * instance into a container on the back stack. onViewCreated binds the views, picks the image set,
 * wires the buttons and then calls showLayout. showLayout reads the shared showLeft flag to style
 * both buttons and to show one panel while hiding the other. Turning on the options menu lets
 * onCreateOptionsMenu set the action bar title and up arrow.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.graphics.Color;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

import java.util.Locale;

public class PaymentInfoTab1Sub02Fragment extends Fragment {
    /**
     * Tag the fragment is added under in invoke, so the fragment manager can find this instance by
     * it.
     */
    private static final String TAG = PaymentInfoTab1Sub02Fragment.class.getSimpleName();

    private LinearLayout btnLeft, btnRight;
    private LinearLayout lLayoutLeft, lLayoutRight;
    private TextViewEx tvLeft, tvRight;
    /**
     * Which panel is shown: true for lLayoutLeft, false for lLayoutRight. It lives in the
     * instance, not in saved state. Returning from the back stack keeps the last choice, while a
     * newly created instance starts on the left.
     */
    private boolean showLeft = true;

    private ScrollView scrollView;
    private ImageView ivScrollTop;

    /**
     * Two groups of image slots, eight `w` and six `a`. Each is filled from its Korean-locale or
     * `_eng` drawable in onViewCreated.
     */
    private ImageView iv_purchase_w_02;
    private ImageView iv_purchase_w_03;
    private ImageView iv_purchase_w_04;
    private ImageView iv_purchase_w_05;
    private ImageView iv_purchase_w_06;
    private ImageView iv_purchase_w_07;
    private ImageView iv_purchase_w_08;
    private ImageView iv_purchase_w_09;

    private ImageView iv_purchase_a_02;
    private ImageView iv_purchase_a_03;
    private ImageView iv_purchase_a_04;
    private ImageView iv_purchase_a_05;
    private ImageView iv_purchase_a_06;
    private ImageView iv_purchase_a_07;

    /**
     * Read once when the instance is constructed, so a later locale change shows only in a newly
     * created instance.
     */
    private Locale locale = Locale.getDefault();

    public static Fragment getInstance(){
        return new PaymentInfoTab1Sub02Fragment();
    }

    /**
     * Replaces the fragment in containerViewId with a new instance and records the change on the
     * back stack, so Back restores the earlier fragment. commit runs the transaction later, not at
     * once.
     */
    public static void invoke(AppCompatActivity appCompatActivity, int containerViewId){
        FragmentManager fm = appCompatActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerViewId, PaymentInfoTab1Sub02Fragment.getInstance(), TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(R.layout.payment_info_tab1_sub02_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed for onCreateOptionsMenu to run at all; without it the title and up arrow would
        // not change.
        setHasOptionsMenu(true);

        btnLeft = view.findViewById(R.id.btnLeft);
        btnRight = view.findViewById(R.id.btnRight);

        lLayoutLeft = view.findViewById(R.id.lLayoutLeft);
        lLayoutRight = view.findViewById(R.id.lLayoutRight);

        tvLeft = view.findViewById(R.id.tvLeft);
        tvRight = view.findViewById(R.id.tvRight);

        scrollView = view.findViewById(R.id.scrollView);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);

        iv_purchase_w_02 = view.findViewById(R.id.iv_purchase_w_02);
        iv_purchase_w_03 = view.findViewById(R.id.iv_purchase_w_03);
        iv_purchase_w_04 = view.findViewById(R.id.iv_purchase_w_04);
        iv_purchase_w_05 = view.findViewById(R.id.iv_purchase_w_05);
        iv_purchase_w_06 = view.findViewById(R.id.iv_purchase_w_06);
        iv_purchase_w_07 = view.findViewById(R.id.iv_purchase_w_07);
        iv_purchase_w_08 = view.findViewById(R.id.iv_purchase_w_08);
        iv_purchase_w_09 = view.findViewById(R.id.iv_purchase_w_09);

        iv_purchase_a_02 = view.findViewById(R.id.iv_purchase_a_02);
        iv_purchase_a_03 = view.findViewById(R.id.iv_purchase_a_03);
        iv_purchase_a_04 = view.findViewById(R.id.iv_purchase_a_04);
        iv_purchase_a_05 = view.findViewById(R.id.iv_purchase_a_05);
        iv_purchase_a_06 = view.findViewById(R.id.iv_purchase_a_06);
        iv_purchase_a_07 = view.findViewById(R.id.iv_purchase_a_07);

        // Needs an exact language-and-country match with Locale.KOREA. Korean without a country,
        // or with another region, falls to the `_eng` branch.
        if(locale.equals(Locale.KOREA)){
            iv_purchase_w_02.setBackgroundResource(R.drawable.img_purchase_w_02);
            iv_purchase_w_03.setBackgroundResource(R.drawable.img_purchase_w_03);
            iv_purchase_w_04.setBackgroundResource(R.drawable.img_purchase_w_04);
            iv_purchase_w_05.setBackgroundResource(R.drawable.img_purchase_w_05);
            iv_purchase_w_06.setBackgroundResource(R.drawable.img_purchase_w_06);
            iv_purchase_w_07.setBackgroundResource(R.drawable.img_purchase_w_07);
            iv_purchase_w_08.setBackgroundResource(R.drawable.img_purchase_w_08);
            iv_purchase_w_09.setBackgroundResource(R.drawable.img_purchase_w_09);

            iv_purchase_a_02.setBackgroundResource(R.drawable.img_purchase_a_02);
            iv_purchase_a_03.setBackgroundResource(R.drawable.img_purchase_a_03);
            iv_purchase_a_04.setBackgroundResource(R.drawable.img_purchase_a_04);
            iv_purchase_a_05.setBackgroundResource(R.drawable.img_purchase_a_05);
            iv_purchase_a_06.setBackgroundResource(R.drawable.img_purchase_a_06);
            iv_purchase_a_07.setBackgroundResource(R.drawable.img_purchase_a_07);
        }else{
            iv_purchase_w_02.setBackgroundResource(R.drawable.img_purchase_w_02_eng);
            iv_purchase_w_03.setBackgroundResource(R.drawable.img_purchase_w_03_eng);
            iv_purchase_w_04.setBackgroundResource(R.drawable.img_purchase_w_04_eng);
            iv_purchase_w_05.setBackgroundResource(R.drawable.img_purchase_w_05_eng);
            iv_purchase_w_06.setBackgroundResource(R.drawable.img_purchase_w_06_eng);
            iv_purchase_w_07.setBackgroundResource(R.drawable.img_purchase_w_07_eng);
            iv_purchase_w_08.setBackgroundResource(R.drawable.img_purchase_w_08_eng);
            iv_purchase_w_09.setBackgroundResource(R.drawable.img_purchase_w_09_eng);

            iv_purchase_a_02.setBackgroundResource(R.drawable.img_purchase_a_02_eng);
            iv_purchase_a_03.setBackgroundResource(R.drawable.img_purchase_a_03_eng);
            iv_purchase_a_04.setBackgroundResource(R.drawable.img_purchase_a_04_eng);
            iv_purchase_a_05.setBackgroundResource(R.drawable.img_purchase_a_05_eng);
            iv_purchase_a_06.setBackgroundResource(R.drawable.img_purchase_a_06_eng);
            iv_purchase_a_07.setBackgroundResource(R.drawable.img_purchase_a_07_eng);
        }

        // Each button only sets the flag and redraws. Tapping the button already selected
        // reapplies the same styling with no other effect.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeft = true;
                showLayout();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeft = false;
                showLayout();
            }
        });

        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Animates the scroll view back to offset (0, 0).
                scrollView.smoothScrollTo(0, 0);
            }
        });

        // Applies the current showLeft state, left on first creation or the last choice when the
        // view is rebuilt from the back stack. It must come after all views are bound, since
        // showLayout touches both buttons, both texts and both panels.
        showLayout();
    }

    /**
     * The two branches mirror each other. The selected button gets the filled drawable and white
     * text, the other gets the line drawable and `#f68d0d` text. GONE rather than INVISIBLE means
     * the hidden panel takes no room in the scroll view.
     */
    private void showLayout() {
        if(showLeft){
            btnLeft.setBackgroundResource(R.drawable.btn_orange_short);
            btnRight.setBackgroundResource(R.drawable.btn_orange_line_short);

            tvLeft.setTextColor(Color.parseColor("#ffffff"));
            tvRight.setTextColor(Color.parseColor("#f68d0d"));

            lLayoutLeft.setVisibility(View.VISIBLE);
            lLayoutRight.setVisibility(View.GONE);
        }else{
            btnLeft.setBackgroundResource(R.drawable.btn_orange_line_short);
            btnRight.setBackgroundResource(R.drawable.btn_orange_short);

            tvLeft.setTextColor(Color.parseColor("#f68d0d"));
            tvRight.setTextColor(Color.parseColor("#ffffff"));

            lLayoutLeft.setVisibility(View.GONE);
            lLayoutRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing leaves no menu items from the host or other fragments on this page.
        menu.clear();

        // The cast assumes an AppCompatActivity host with a support action bar. Otherwise the cast
        // fails, or actionBar is null and setTitle throws.
        ActionBar actionBar = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.payment_info_menu_text02));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Returns the superclass result, false for a plain Fragment, so item selection, up arrow
     * included, is left to the host activity.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
