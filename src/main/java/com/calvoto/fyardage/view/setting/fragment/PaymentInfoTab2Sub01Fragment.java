/*
 * Shows a scrollable illustrated guide built from eight ImageViews, plus a button that scrolls
 * back to the top. Each ImageView gets a Korean background picture under the ko_KR locale and the
 * matching _eng picture under any other locale. invoke swaps the fragment into a container and
 * adds it to the back stack. onViewCreated binds the views, picks the images and wires the scroll
 * button. The options menu it enables makes onCreateOptionsMenu retitle the action bar. The view
 * fields are valid only after onViewCreated has run.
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
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;

import java.util.Locale;

public class PaymentInfoTab2Sub01Fragment extends Fragment {

    private static final String TAG = PaymentInfoTab2Sub01Fragment.class.getSimpleName();
    /**
     * Captured at construction; only an exact ko_KR default matches Locale.KOREA, so ko alone or
     * en_US falls to the English images.
     */
    private Locale locale = Locale.getDefault();

    /**
     * Suffixes mirror the drawable names; there is no _06 view, so each branch below sets exactly
     * eight backgrounds.
     */
    private ImageView ivScrollTop, iv_tizen_info_05, iv_tizen_info_07, iv_tizen_info_08, iv_tizen_info_09,
                        iv_tizen_info_10, iv_tizen_info_11, iv_tizen_info_12, iv_tizen_info_13;
    private ScrollView scrollView;

    public static Fragment getInstance() {
        return new PaymentInfoTab2Sub01Fragment();
    }

    public static void invoke(AppCompatActivity activity, int containerViewId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment currently fills containerViewId, and TAG lets
        // findFragmentByTag locate this one later.
        transaction.replace(containerViewId, getInstance(), TAG);
        transaction.addToBackStack(null);
        // commit schedules the transaction rather than running it, so the view is created later on
        // the main thread.
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_info_tab2_sub01_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        scrollView = view.findViewById(R.id.scrollView);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);

        iv_tizen_info_05 = view.findViewById(R.id.iv_tizen_info_05);
        iv_tizen_info_07 = view.findViewById(R.id.iv_tizen_info_07);
        iv_tizen_info_08 = view.findViewById(R.id.iv_tizen_info_08);
        iv_tizen_info_09 = view.findViewById(R.id.iv_tizen_info_09);
        iv_tizen_info_10 = view.findViewById(R.id.iv_tizen_info_10);
        iv_tizen_info_11 = view.findViewById(R.id.iv_tizen_info_11);
        iv_tizen_info_12 = view.findViewById(R.id.iv_tizen_info_12);
        iv_tizen_info_13 = view.findViewById(R.id.iv_tizen_info_13);

        // With a ko_KR default, iv_tizen_info_05 gets img_tizen_info_05; with en_US it gets
        // img_tizen_info_05_eng, and the same pairing holds for the other seven.
        if(locale.equals(Locale.KOREA)) {
            iv_tizen_info_05.setBackgroundResource(R.drawable.img_tizen_info_05);
            iv_tizen_info_07.setBackgroundResource(R.drawable.img_tizen_info_07);
            iv_tizen_info_08.setBackgroundResource(R.drawable.img_tizen_info_08);
            iv_tizen_info_09.setBackgroundResource(R.drawable.img_tizen_info_09);
            iv_tizen_info_10.setBackgroundResource(R.drawable.img_tizen_info_10);
            iv_tizen_info_11.setBackgroundResource(R.drawable.img_tizen_info_11);
            iv_tizen_info_12.setBackgroundResource(R.drawable.img_tizen_info_12);
            iv_tizen_info_13.setBackgroundResource(R.drawable.img_tizen_info_13);
        } else {
            iv_tizen_info_05.setBackgroundResource(R.drawable.img_tizen_info_05_eng);
            iv_tizen_info_07.setBackgroundResource(R.drawable.img_tizen_info_07_eng);
            iv_tizen_info_08.setBackgroundResource(R.drawable.img_tizen_info_08_eng);
            iv_tizen_info_09.setBackgroundResource(R.drawable.img_tizen_info_09_eng);
            iv_tizen_info_10.setBackgroundResource(R.drawable.img_tizen_info_10_eng);
            iv_tizen_info_11.setBackgroundResource(R.drawable.img_tizen_info_11_eng);
            iv_tizen_info_12.setBackgroundResource(R.drawable.img_tizen_info_12_eng);
            iv_tizen_info_13.setBackgroundResource(R.drawable.img_tizen_info_13_eng);
        }

        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // (0, 0) is the top scroll offset; smoothScrollTo animates there instead of
                // jumping.
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing removes items contributed by the activity or earlier fragments, so this screen
        // shows only its title and up arrow.
        menu.clear();
        // The cast and getSupportActionBar require an AppCompatActivity host with a support action
        // bar, or this throws.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.payment_info_menu_text01));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Deferring to super returns false, leaving the up arrow to the host activity.
        return super.onOptionsItemSelected(item);
    }
}
