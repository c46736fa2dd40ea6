/*
 * Shows a connection screen as a fragment that a host activity places with invoke, which swaps it
 * into a container and pushes a back stack entry. onCreateView inflates the layout, and
 * onViewCreated then looks up the search button and loading views; showLoading and hideLoading use
 * those views, so they only work after that step. onAttach registers a Back callback tied to this
 * fragment, and onDetach removes it. onCreateOptionsMenu clears the menu and sets the action bar
 * title and up arrow.
 */
package com.calvoto.fyardage.view.gbconnect.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;

import java.util.Locale;

public class GBConnectFragment extends Fragment {
    /**
     * Simple class name, passed to replace in invoke so the fragment manager can find this
     * instance by tag.
     */
    private final static String TAG = GBConnectFragment.class.getSimpleName();

    private Locale locale = Locale.getDefault();

    private LinearLayout lLayoutLoading;
    private ImageView ivCircleLoading;

    private LinearLayout btnSearch;
    private GBConnectListAdapter mAdapter;

    /**
     * Null until onAttach runs; onAttach assigns a new callback on each attach and onDetach
     * removes it.
     */
    private OnBackPressedCallback callback = null;

    public static Fragment getInstance() {
        return new GBConnectFragment();
    }

    public static void invoke(AppCompatActivity activity
            , @IdRes int containerViewId) {
        // replace drops whatever fragment sits in containerViewId, and addToBackStack(null) lets
        // Back bring it back. commit schedules the change instead of running it at once.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, getInstance(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.gb_connect_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);

        btnSearch = view.findViewById(R.id.btnSearch);
        lLayoutLoading = view.findViewById(R.id.lLayoutLoading);
        ivCircleLoading = view.findViewById(R.id.ivCircleLoading);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.callback = new OnBackPressedCallback(true ) {
            @Override
            public void handleOnBackPressed() {
                // Pops the back stack entry added by invoke, as Back does without this callback.
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        };
        // With this fragment as lifecycle owner, the dispatcher uses the callback only while the
        // fragment is started and drops it once the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the callback created in onAttach, so a later attach, which makes a new
        // callback, leaves only that one registered.
        this.callback.remove();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items that others put in the menu, so this screen shows only the action bar
        // setup below.
        menu.clear();

        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(getString(R.string.gb_connect_actionbar_title));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    private void showLoading() {
        lLayoutLoading.setVisibility(View.VISIBLE);

        // setFillAfter(false) returns the icon to its starting pose when the animation ends or is
        // cleared, instead of leaving it at its last rotated angle.
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotation);
        animation.setFillAfter(false);
        ivCircleLoading.startAnimation(animation);
    }

    private void hideLoading() {
        lLayoutLoading.setVisibility(View.GONE);
        // Stops the rotation that showLoading started on the icon.
        ivCircleLoading.clearAnimation();
    }
}
