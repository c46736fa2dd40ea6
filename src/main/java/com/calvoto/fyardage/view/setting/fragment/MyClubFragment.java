/*
 * Shows the user's saved clubs as a list sorted by club id, each row with a display name and
 * either a distance or a status text. The inner adapter pulls clubs from MyClubManager, sorts them
 * and shows or hides the empty-state view. The list is rebuilt on every resume, so changes made
 * elsewhere appear when the user returns. Tapping a row opens AddClubFragment in modify mode for
 * that club, and the options menu opens it in add mode.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.response.ClubInfo;
import com.calvoto.fyardage.configuration.SettingValuesStore;
import com.calvoto.fyardage.model.UnitDistance;
import com.calvoto.fyardage.model.club.Club;
import com.calvoto.fyardage.model.club.ClubGroup;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.yardageutil.MyClubManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class MyClubFragment extends Fragment {

    /**
     * Used as the transaction tag in invoke, so the fragment can be found again by this tag.
     */
    public final static String TAG = "MyClubFragment";
    private ClubAdapter mAdapter;

    public static Fragment getInstance() {
        MyClubFragment fm = new MyClubFragment();
        return fm;
    }

    /**
     * Replaces whatever is in the container with a new instance and adds the change to the back
     * stack, so Back returns to the previous screen.
     */
    public static void invoke(AppCompatActivity activity, int container) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(container, getInstance(), TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    private ListView mListView;
    private UnitDistance unitDistance;

    public MyClubFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.myclub_fragment, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is only set in onViewCreated, so the null check covers a resume that happens
        // without a created view.
        if (mAdapter != null) {
            mAdapter.loadClub();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        unitDistance = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
        // This must be assigned before loadClub runs, because loadClub sets its visibility.
        mViewNoClubs = view.findViewById(R.id.tv_no_clubs);
        mListView = view.findViewById(R.id.listview_myclub);
        mAdapter = new ClubAdapter();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter's sorted list, so the position matches the row
                // shown on screen.
                AddClubFragment.invoke((AppCompatActivity) getActivity(), R.id.content, AddClubFragment.TYPE.MODIFY, (ClubInfo) parent.getAdapter().getItem(position));
            }
        });

    }

    /**
     * The locale is captured once when the fragment is constructed. It is not re-read on later
     * locale changes.
     */
    private Locale locale = Locale.getDefault();

    class ClubAdapter extends BaseAdapter {

        ArrayList<ClubInfo> mItems = new ArrayList<>();

        public void loadClub() {
            mItems.clear();
            // If mcm is null, the loop guard adds nothing, so the list stays empty and the
            // empty-state view is shown.
            MyClubManager mcm = MyClubManager.getInstance(getContext()).refesh(getContext());

            for (int i = 0; mcm != null && i < mcm.size(); i++) {
                mItems.add(mcm.get(i));
            }
            // Sorting by club id fixes the row order regardless of the order the manager returns.
            Collections.sort(mItems, new ClubCompare());
            if (mItems.size() < 1) {
                mViewNoClubs.setVisibility(View.VISIBLE);
            } else {
                mViewNoClubs.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public ClubInfo getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handler looks up the club by position, not by
            // id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflating with a null parent means the row's layout parameters from the XML root
                // are not applied.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.myclub_listview_row, null);
            }

            TextViewEx tv = convertView.findViewById(R.id.tv_myclub_row_title);

            ClubInfo item = getItem(position);
            String displayName = Club.getDisplayName(item);

            // Show Korean club names on a Korean locale
            if (locale.equals(Locale.KOREA)) {
                // This only runs when the default locale equals Locale.KOREA, which is Korean
                // language with the Korea country code. The replacements run in this order on the
                // English display name.
                displayName = displayName.replace("Driver", "드라이버")
                        .replace("Wood", "우드")
                        .replace("Iron", "아이언")
                        .replace("Hybrid", "유틸리티")
                        .replace("PW", "피칭웨지")
                        .replace("AW", "갭웨지")
                        .replace("SW", "샌드웨지")
                        .replace("LW", "로브웨지")
                        .replace("Putter", "퍼터");
            }
            tv.setText(displayName);

            tv = convertView.findViewById(R.id.tv_myclub_row_description);
            // The inactive check comes first, so an inactive putter shows the inactive text rather
            // than "-".
            if (item.activeYn == 0) {
                tv.setText(getString(R.string.club_inactive));
            } else if (item.getClubType() == ClubGroup.Putter.code) {
                tv.setText("-");
            } else {
                // A negative stored distance is shown as 0. The value is treated as meters, and
                // the int cast truncates, so 150.9 shows as "150m".
                double distance = (item.distance < 0 ? 0 : item.distance);
                if (unitDistance == UnitDistance.Yard) {
                    tv.setText(String.format("%dyd", (int) UnitDistance.meterToYard(distance)));
                } else {
                    tv.setText(String.format("%dm", (int) distance));
                }
            }

            return convertView;
        }
    }

    private View mViewNoClubs;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items already in the menu, including those added by the activity, before this
        // fragment's menu is inflated.
        menu.clear();

        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.myclub_fragment));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        inflater.inflate(R.menu.my_clubs_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The superclass result is returned even when the add item is handled here.
        if (item.getItemId() == R.id.menu_my_clubs) {
            AddClubFragment.invoke((AppCompatActivity) getActivity(), R.id.content, AddClubFragment.TYPE.ADD);
        }
        return super.onOptionsItemSelected(item);
    }

    public static class ClubCompare implements Comparator<ClubInfo> {

        @Override
        public int compare(ClubInfo o1, ClubInfo o2) {
            // Explicit comparisons are used instead of subtracting the ids, which avoids overflow.
            // Equal ids return 0, so their relative order is whatever the sort leaves them in.
            if (o1.getClubId() < o2.getClubId())
                return -1;
            else if (o1.getClubId() > o2.getClubId())
                return 1;
            return 0;
        }
    }

}
