/*
 * Shows a settings list whose rows come from a string array resource. Tapping a row opens a
 * profile, club, about or FAQ screen, opens the app's store page, or shows a distance-unit picker.
 * onViewCreated builds a SettingAdapter and attaches a click listener that branches on row
 * position, so the adapter's row order and the listener's position checks must stay aligned. Both
 * read the logged-in user's account state, and state 2 switches the first row to another profile
 * screen and disables the second. The chosen unit is saved through SettingValuesStore, and the
 * list is refreshed after a change and on every resume.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.support.ServerSetting;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.configuration.SettingValuesStore;
import com.calvoto.fyardage.model.UnitDistance;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.socialauth.activity.WebviewActivity;

public class SettingFragment_Old extends Fragment {

    private static final String TAG = "SettingFragment_Old";

    /**
     * Returns a fresh instance on each call with no arguments set.
     */
    public static Fragment getInstance() {
        SettingFragment_Old settingFragment = new SettingFragment_Old();
        return settingFragment;
    }

    public static void invoke(AppCompatActivity activity, int frameId) {

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment occupies frameId and tags this one with TAG so it can
        // later be looked up by tag.
        transaction.replace(frameId, SettingFragment_Old.getInstance(), TAG);
        transaction.commit();
    }

    private ListView mListView;
    private SettingAdapter mAdapter;

    /**
     * Integer codes returned from getItemViewType; getView compares against them to choose between
     * the normal and marker row layouts.
     */
    enum VIEW_TYPE {
        NORMAL(0), MARKER(1);
        int type;
        VIEW_TYPE(int type) {
            this.type = type;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter exists only after onViewCreated; refreshing here re-reads login info, the
        // stored unit and update state that may have changed while another screen was shown.
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Required for onCreateOptionsMenu to be called, which is where the action bar title is
        // set.
        setHasOptionsMenu(true);

        mListView = (ListView) view.findViewById(R.id.listview_setting);
        mAdapter = new SettingAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Login info is fetched on each tap, so it reflects any login change since the
                // list was drawn; it may be null when nobody is logged in.
                LogInUserInfo info = AuthManager.getLoginUserInfo(getContext());
                if(position == 0) {
                    // Null info is treated like any state other than 2, e.g. state 1 opens
                    // ProfileFragment while state 2 opens MarkerMemberProfileFragment.
                    if(info == null || info.getAccountState() != 2) {
                        ProfileFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
                    } else {
                        MarkerMemberProfileFragment.invoke((AppCompatActivity)getActivity(), R.id.content);
                    }
                }
                else if(position == 1) {
                    // For account state 2 the tap does nothing, matching the greyed title and
                    // hidden arrow that getView draws for this row.
                    if(info == null || info.getAccountState() != 2) {
                        MyClubFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
                    }
                } else if (position == 2) {
                    showUnitPopUp();
                }
                else if(position == 3) {
                    AboutFragment.invoke((AppCompatActivity)getActivity(), R.id.content);
                }
                else if(position == 4) {
                    //FAQ
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    // WebviewActivity reads the "url" and "title" extras; the address goes through
                    // ServerSetting.INSTANCE.url before being passed.
                    intent.putExtra("url", ServerSetting.INSTANCE.url("https://support.example/faq/list"));
                    intent.putExtra("title", "FAQ");
                    startActivity(intent);

                }
                else if(position == 5) {

                    // The version row reacts only when a newer version code is stored; otherwise
                    // the tap is ignored.
                    if(isUpdateAvailable()) {
                        moveToMarket();
                    }
                }

            }
        });
    }

    // 1430 is the version code of this build
    public boolean isUpdateAvailable() {
        // Compares against the version code kept in preferences, e.g. a stored 1431 gives true,
        // while 1430 or lower gives false.
        return 1430 < PrefConfigurationStore.VersionCode.getIntValue(getContext());
    }

    public void moveToMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
        startActivity(intent);

    }

    public void showUnitPopUp() {
        AlertDialog.Builder alert = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
        // Options are listed in enum declaration order.
        final UnitDistance[] unitArray = UnitDistance.values();
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity()
               ,android.R.layout.select_dialog_singlechoice);

        UnitDistance current = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
        // Falls back to the first option when the stored unit matches no constant.
        int checkedItem = 0;
        for(int i=0; i<unitArray.length; i++) {
            if(unitArray[i].equals(current)) {
                checkedItem = i;
            }

            // Labels are the enum constant name plus "s", the same form getView shows in the unit
            // row's description.
            adapter.add(unitArray[i].name() + "s");
        }


        alert.setSingleChoiceItems(adapter, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The selected label is mapped back to an enum by rebuilding each label and
                // comparing strings, so this must use the same format as the labels added above.
                String strName = adapter.getItem(which);
                for(int i=0; i<unitArray.length; i++) {
                    if((unitArray[i].name() + "s").equals(strName)) {
                        SettingValuesStore.UnitDistnace.setValue(getContext(), unitArray[i]);
                        // Refreshes the list so row 2 shows the new unit at once.
                        mAdapter.notifyDataSetChanged();
                    }
                }

                dialog.dismiss();
            }
        });

        alert.show();

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by the activity or other fragments, so this screen shows only the
        // title and the up arrow.
        menu.clear();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.setting_fragment));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    class SettingAdapter extends BaseAdapter {

        String[] items;

        public SettingAdapter() {
            // Row titles and the row count come from the setting_items resource; the positions
            // checked in the click listener and in getView assume this array's order.
            items = getResources().getStringArray(R.array.setting_items);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public String getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row reports NORMAL, so each row is inflated from setting_listview_row.
            return VIEW_TYPE.NORMAL.type;
        }

        @Override
        public int getViewTypeCount() {
            // The ListView keeps a separate pool of recycled views for each of these types.
            return 2;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            int viewType = getItemViewType(position);

            TextViewEx titleText = null;

            // Recycled views are reused as they are, so every attribute below is set again on each
            // call; otherwise a row could keep the visibility or text of another position.
            if(view == null) {
                if(viewType == VIEW_TYPE.NORMAL.type) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.setting_listview_row, null);
                }
                else {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.setting_listview_marker_row, null);
                }
            }

            if(viewType == VIEW_TYPE.NORMAL.type)
            {
                titleText = (TextViewEx) view.findViewById(R.id.tv_setting_row_title);
                titleText.setText(getItem(position));
            } else {
                ImageView iconImage = (ImageView) view.findViewById(R.id.img_view_row_icon);

            }

            TextViewEx descText = (TextViewEx) view.findViewById(R.id.tv_setting_row_description);
            ImageView rightArrow = (ImageView) view.findViewById(R.id.imgview_setting_row_arrow);

            if(titleText != null) {
                titleText.setTextColor(Color.parseColor("#ffffff"));
            }
            if(descText != null) {
                descText.setTextColor(getResources().getColorStateList(R.color.st_text_setting_row));
            }

            // The arrow is shown by default; row 1 and the last row may hide it again below.
            rightArrow.setVisibility(View.VISIBLE);

            LogInUserInfo info = AuthManager.getLoginUserInfo(getContext());
            if(position == 0) {

                // The nickname appears only for a logged-in user whose account state is not 2.
                if(info == null || info.getAccountState() == 2) {
                    descText.setVisibility(View.GONE);
                }
                else {
                    descText.setVisibility(View.VISIBLE);
                    descText.setTextColor(getResources().getColorStateList(R.color.st_text_setting_row));
                    descText.setText(info.getNickName());
                }

            }
            else if(position == 1) {
                descText.setVisibility(View.GONE);
                if(info == null || info.getAccountState() != 2) {
                    rightArrow.setVisibility(View.VISIBLE);
                }
                else {
                    rightArrow.setVisibility(View.GONE);
                    // Greys the title to show the row is inactive for this account state.
                    titleText.setTextColor(Color.parseColor("#AAAAAA"));
                }

            }  else if(position == 2) {
                descText.setVisibility(View.VISIBLE);
                descText.setTextColor(getResources().getColorStateList(R.color.st_text_setting_row));
                descText.setText(SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class).name() + "s");
            }
            else {
                descText.setVisibility(View.GONE);
            }


            // Last row shows the app version
            if(position == items.length - 1) {
                String prefix = "";

                if(isUpdateAvailable()) {
                    // The prefix appears under the same condition that makes a tap on this row
                    // open the store.
                    prefix = "Update ";
                }
                descText.setVisibility(View.VISIBLE);
                descText.setText(prefix + "1.4.3");
                rightArrow.setVisibility(View.GONE);
                descText.setTextColor(Color.parseColor("#ffffff"));
            }

            return view;
        }
    }

}
