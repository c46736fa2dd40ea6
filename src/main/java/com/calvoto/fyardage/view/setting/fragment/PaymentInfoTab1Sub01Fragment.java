/*
 * Shows a scrolling page of sixteen images, with a button that scrolls back to the top. Each image
 * gets one of two resources, the plain one or its `_eng` counterpart, depending on the default
 * locale. Callers open the page through invoke, which swaps a new instance into a container and
 * puts it on the back stack. onViewCreated binds every view, picks the image set and turns on the
 * options menu, which in turn lets onCreateOptionsMenu set the action bar title and up arrow.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;

import java.util.Locale;

public class PaymentInfoTab1Sub01Fragment extends Fragment {
    /**
     * Tag the fragment is added under in invoke, so the fragment manager can find this instance by
     * it later.
     */
    private static final String TAG = PaymentInfoTab1Sub01Fragment.class.getSimpleName();

    private ScrollView scrollView;
    private ImageView ivScrollTop;

    /**
     * Image slots bound in onViewCreated; each gets its picture as a background drawable from one
     * of two parallel resource sets.
     */
    private ImageView iv_watch_4_set_01;
    private ImageView iv_watch_4_set_02;
    private ImageView iv_watch_4_set_03;
    private ImageView iv_watch_4_set_04;
    private ImageView iv_watch_4_set_05;
    private ImageView iv_watch_4_set_06;
    private ImageView iv_watch_4_set_07;
    private ImageView iv_watch_4_set_08;
    private ImageView iv_watch_4_set_09;
    private ImageView iv_watch_4_set_10;

    private ImageView iv_watch_4_set_12;
    private ImageView iv_watch_4_set_13;
    private ImageView iv_watch_4_set_14;
    private ImageView iv_watch_4_set_15;
    private ImageView iv_watch_4_set_16;
    private ImageView iv_watch_4_set_17;

    /**
     * Read once when the instance is constructed, so a later locale change reaches this page only
     * through a newly created instance.
     */
    private Locale locale = Locale.getDefault();

    /**
     * Factory returning a new instance with no arguments; invoke calls it on every navigation, so
     * no instance is reused.
     */
    public static Fragment getInstance(){
        return new PaymentInfoTab1Sub01Fragment();
    }

    /**
     * Replaces whatever fragment sits in containerViewId with a new instance. addToBackStack(null)
     * makes Back undo the replace and restore the earlier fragment. commit schedules the
     * transaction instead of running it at once, and throws if called after the activity has saved
     * its state.
     */
    public static void invoke(AppCompatActivity appCompatActivity, int containerViewId){
        FragmentManager fm = appCompatActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerViewId, PaymentInfoTab1Sub01Fragment.getInstance(), TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself; attaching here would add it twice.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_info_tab1_sub01_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without this call onCreateOptionsMenu is never invoked, so the title and up arrow below
        // would not be set.
        setHasOptionsMenu(true);

        scrollView = view.findViewById(R.id.scrollView);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);

        iv_watch_4_set_01 = view.findViewById(R.id.iv_watch_4_set_01);
        iv_watch_4_set_02 = view.findViewById(R.id.iv_watch_4_set_02);
        iv_watch_4_set_03 = view.findViewById(R.id.iv_watch_4_set_03);
        iv_watch_4_set_04 = view.findViewById(R.id.iv_watch_4_set_04);
        iv_watch_4_set_05 = view.findViewById(R.id.iv_watch_4_set_05);
        iv_watch_4_set_06 = view.findViewById(R.id.iv_watch_4_set_06);
        iv_watch_4_set_07 = view.findViewById(R.id.iv_watch_4_set_07);
        iv_watch_4_set_08 = view.findViewById(R.id.iv_watch_4_set_08);
        iv_watch_4_set_09 = view.findViewById(R.id.iv_watch_4_set_09);
        iv_watch_4_set_10 = view.findViewById(R.id.iv_watch_4_set_10);

        iv_watch_4_set_12 = view.findViewById(R.id.iv_watch_4_set_12);
        iv_watch_4_set_13 = view.findViewById(R.id.iv_watch_4_set_13);
        iv_watch_4_set_14 = view.findViewById(R.id.iv_watch_4_set_14);
        iv_watch_4_set_15 = view.findViewById(R.id.iv_watch_4_set_15);
        iv_watch_4_set_16 = view.findViewById(R.id.iv_watch_4_set_16);
        iv_watch_4_set_17 = view.findViewById(R.id.iv_watch_4_set_17);

        // Equality needs both the language and the country to match Locale.KOREA. For example,
        // Korean with no country, or Korean with another region, takes the else branch and gets
        // the `_eng` images.
        if(locale.equals(Locale.KOREA)){
            iv_watch_4_set_01.setBackgroundResource(R.drawable.img_watch_4_set_01);
            iv_watch_4_set_02.setBackgroundResource(R.drawable.img_watch_4_set_02);
            iv_watch_4_set_03.setBackgroundResource(R.drawable.img_watch_4_set_03);
            iv_watch_4_set_04.setBackgroundResource(R.drawable.img_watch_4_set_04);
            iv_watch_4_set_05.setBackgroundResource(R.drawable.img_watch_4_set_05);
            iv_watch_4_set_06.setBackgroundResource(R.drawable.img_watch_4_set_06);
            iv_watch_4_set_07.setBackgroundResource(R.drawable.img_watch_4_set_07);
            iv_watch_4_set_08.setBackgroundResource(R.drawable.img_watch_4_set_08);
            iv_watch_4_set_09.setBackgroundResource(R.drawable.img_watch_4_set_09);
            iv_watch_4_set_10.setBackgroundResource(R.drawable.img_watch_4_set_10);

            iv_watch_4_set_12.setBackgroundResource(R.drawable.img_watch_4_set_12);
            iv_watch_4_set_13.setBackgroundResource(R.drawable.img_watch_4_set_13);
            iv_watch_4_set_14.setBackgroundResource(R.drawable.img_watch_4_set_14);
            iv_watch_4_set_15.setBackgroundResource(R.drawable.img_watch_4_set_15);
            iv_watch_4_set_16.setBackgroundResource(R.drawable.img_watch_4_set_16);
            iv_watch_4_set_17.setBackgroundResource(R.drawable.img_watch_4_set_17);
        }else{
            iv_watch_4_set_01.setBackgroundResource(R.drawable.img_watch_4_set_01_eng);
            iv_watch_4_set_02.setBackgroundResource(R.drawable.img_watch_4_set_02_eng);
            iv_watch_4_set_03.setBackgroundResource(R.drawable.img_watch_4_set_03_eng);
            iv_watch_4_set_04.setBackgroundResource(R.drawable.img_watch_4_set_04_eng);
            iv_watch_4_set_05.setBackgroundResource(R.drawable.img_watch_4_set_05_eng);
            iv_watch_4_set_06.setBackgroundResource(R.drawable.img_watch_4_set_06_eng);
            iv_watch_4_set_07.setBackgroundResource(R.drawable.img_watch_4_set_07_eng);
            iv_watch_4_set_08.setBackgroundResource(R.drawable.img_watch_4_set_08_eng);
            iv_watch_4_set_09.setBackgroundResource(R.drawable.img_watch_4_set_09_eng);
            iv_watch_4_set_10.setBackgroundResource(R.drawable.img_watch_4_set_10_eng);

            iv_watch_4_set_12.setBackgroundResource(R.drawable.img_watch_4_set_12_eng);
            iv_watch_4_set_13.setBackgroundResource(R.drawable.img_watch_4_set_13_eng);
            iv_watch_4_set_14.setBackgroundResource(R.drawable.img_watch_4_set_14_eng);
            iv_watch_4_set_15.setBackgroundResource(R.drawable.img_watch_4_set_15_eng);
            iv_watch_4_set_16.setBackgroundResource(R.drawable.img_watch_4_set_16_eng);
            iv_watch_4_set_17.setBackgroundResource(R.drawable.img_watch_4_set_17_eng);
        }

        // Animates the scroll view back to offset (0, 0), the top-left of its content.
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollView.smoothScrollTo(0, 0);

            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing drops any items the host or other fragments put in the menu, so this page shows
        // only the action bar set up below.
        menu.clear();

        // The cast assumes the host is an AppCompatActivity with a support action bar. Another
        // host fails the cast, and a host without one leaves actionBar null.
        ActionBar actionBar = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.payment_info_menu_text01));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Returns the superclass result, false for a plain Fragment, so every item, including the up
     * arrow, passes on to the host activity.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
