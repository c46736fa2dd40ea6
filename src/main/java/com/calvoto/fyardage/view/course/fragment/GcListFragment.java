/*
 * Shows the golf clubs of one country, or of one state within it, fetched through RequestClient,
 * with an alphabetical side index. invoke puts the arguments in a Bundle and onCreate reads them
 * back; onViewCreated then wires the list, the adapter and the IndexerView and starts the request.
 * Each response goes to GcListAdapter.setItems, which runs LoadIndexerTask to build the letter
 * sections off the main thread, then hides the progress bar and passes the sections to the
 * IndexerView. When a club is selected, UpdateTelraDexTask runs first. After that the club goes
 * either to the listener (score-input mode) or to RoundSettingFragment. In score-input mode a
 * header row at position 0 opens InputCourseFragmentActivity instead.
 */
package com.calvoto.fyardage.view.course.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.FieldNormevel;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.StateClubResponse;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.view.course.OnSelectGolfCourse;
import com.calvoto.fyardage.view.course.subview.IndexerView;
import com.calvoto.fyardage.view.inputcourse.InputCourseFragmentActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.calvoto.fyardage.yardageutil.UpdateTelraDexTask;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the request arguments and the listener, and shares mapDownloadManager and mAdapter with
 * its inner holder and adapter classes.
 */
public class GcListFragment extends Fragment {
    private static final String TAG = "GcListFragment";

    /**
     * Returns a new fragment with the listener set through the constructor; arguments are not set
     * here, so callers must add them, as invoke does.
     */
    public static Fragment getInstance(OnSelectGolfCourse listener) {
        Fragment gcListFragment = new GcListFragment(listener);
        return gcListFragment;
    }

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null, and it
     * is used only in score-input mode.
     */
    private OnSelectGolfCourse listener;
    public GcListFragment() {
    }
    public GcListFragment(OnSelectGolfCourse listener) {
        this.listener = listener;
    }
    /**
     * A null stateUrl makes requestGolfClubs use the country-wide endpoint. add stacks this
     * fragment over whatever is already in frameResId rather than replacing it, and the back-stack
     * entry lets Back remove it again.
     */
    public static void invoke(@NonNull AppCompatActivity act, int frameResId, String countryCode, String stateUrl, String countryName, boolean isScoreInput, OnSelectGolfCourse listener) {
        Fragment fragment = getInstance(listener);
        Bundle args = new Bundle();
        args.putString("country", countryCode);
        args.putString("state", stateUrl);
        args.putString("countryName", countryName);
        args.putBoolean("isScoreInput", isScoreInput);
        fragment.setArguments(args);
        FragmentManager fm = act.getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        trans.add(frameResId, fragment, TAG);
        trans.addToBackStack(null);
        trans.commit();
    }
    private boolean isScoreInput = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the Bundle that invoke sets; the four keys must match the ones written there.
        mCountry = getArguments().getString("country");
        mState = getArguments().getString("state");
        mCountryName = getArguments().getString("countryName");
        isScoreInput = getArguments().getBoolean("isScoreInput");
    }

    private String mState;
    private String mCountry;
    private String mCountryName;

    private GcListAdapter mAdapter;
    private ListView mListView;
    private ProgressBar mProgressBar;
    private IndexerView indexView;
    private TextViewEx mTextViewCurrentIndex;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gc_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and sets the action bar title.
        setHasOptionsMenu(true);

        mListView = view.findViewById(R.id.listview_gc);
        mProgressBar = view.findViewById(R.id.progress_gc_list);

        mAdapter = new GcListAdapter();
        mListView.setAdapter(mAdapter);
        mTextViewCurrentIndex = view.findViewById(R.id.tv_index_current_index);
        indexView = view.findViewById(R.id.index_view);
        indexView.setCurrentIndexTextView(mTextViewCurrentIndex);
        indexView.setListView(mListView);
        // sections is still null here because no items have loaded yet;
        // LoadIndexerTask.onPostExecute later passes the built array.
        indexView.setIndexArray(mAdapter.sections);
        mListView.setOnItemClickListener(mOnItemClickListener);

        // The header becomes ListView position 0, so every club row's position in the click
        // listener is one higher than its adapter position.
        if (isScoreInput) {
            @SuppressLint("InflateParams")
            View inputScoreView = this.getLayoutInflater().inflate(R.layout.input_score_header_row,null,false);
            mListView.addHeaderView(inputScoreView);
        }
        requestGolfClubs();
    }

    private void moveInputCourseFragmentActivity() {
        Intent intent = new Intent(getContext(),InputCourseFragmentActivity.class);
        intent.putExtra("fragment", ProfileFragment.class);
        startActivity(intent);
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the header only when isScoreInput is true; any other position is a row
            // built by getView, whose tag is a GcCourseRowHolder.
            if (isScoreInput && position == 0) {
                moveInputCourseFragmentActivity();
            } else {
                GcCourseRowHolder holder = (GcCourseRowHolder) view.getTag();
                // Forwards a tap anywhere on the row to the row's image button, so both paths
                // share one handler. The button is hidden in score-input mode but still receives
                // this call.
                holder.imageButton.performClick();
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Assumes the host is an AppCompatActivity with a support action bar. The title is the
        // country name when one was passed, otherwise the state value.
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setTitle(mCountryName != null ? mCountryName : mState);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Replaced by each response body, which may be null; the adapter keeps its own reference to
     * the same list.
     */
    List<TelraDex> mItems = new ArrayList<>();
    public void requestGolfClubs() {
        String country = mCountry;
        String state = mState;
        // With no state, the endpoint returns a bare list; with a state, it returns
        // StateClubResponse, whose golfclubs field holds the list.
        if (state == null) {
            RequestClient.getClient(getContext()).getGolfClubs(country, true).enqueue(new Callback<List<TelraDex>>() {
                @Override
                public void onResponse(Call<List<TelraDex>> call, Response<List<TelraDex>> response) {
                    // body() can be null for an unsuccessful response; setItems accepts null,
                    // getCount then returns 0, and the indexer task still hides the progress bar.
                    mItems = response.body();
                    mAdapter.setItems(mItems);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<List<TelraDex>> call, Throwable t) {
                    // On a network failure only the progress bar is hidden; the list keeps
                    // whatever it showed before.
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        } else if (state != null) {
            RequestClient.getClient(getContext()).getGolfClubsStates(country, state, true).enqueue(new Callback<StateClubResponse>() {
                @Override
                public void onResponse(Call<StateClubResponse> call, Response<StateClubResponse> response) {
                    StateClubResponse body = response.body();
                    mItems = body != null ? body.golfclubs : null;
                    mAdapter.setItems(mItems);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<StateClubResponse> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Returns stored clubs in the country whose normevelStatus and status are both non-zero,
     * ordered by English name A to Z. A null or empty state means no state filter. Returns null on
     * SQLException, and the helper is closed in every case.
     */
    public List<TelraDex> query() {
        String country = mCountry;
        String state = mState;
        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(getContext());
        try {
            Dao<TelraDex, Integer> dao = helper.getDaoTelraDex();
            QueryBuilder<TelraDex, Integer> builder = dao.queryBuilder();
            // The column names are database column strings and must match TelraDex's field
            // mapping. Sorting by the English name gives the order that setIndexer's
            // first-occurrence positions rely on.
            Where<TelraDex, Integer> where = builder.orderBy("telradexNameEng", true).where().ne("normevelStatus", 0).and().ne("status", 0).and().eq("countryCode", country);
            // An empty state is treated as no state here, while requestGolfClubs checks only for
            // null.
            if (state != null && !state.isEmpty()) {
                where.and().eq("stateEng", state);
            }
            return where.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            helper.close();
            helper = null;
        }
    }

    /**
     * The view holder for one row. It binds the row's child views, hands the download button and
     * progress bar to DownloadCcListHolder through the getters, and reacts to club selection and
     * list-refresh callbacks.
     */
    public class GcCourseRowHolder extends DownloadCcListHolder {

        GcCourseRowHolder(View v, MapDownloadManager manager) {
            super(v, manager);
        }

        public LinearLayout listviewRow;
        public TextViewEx tvTelradexName;
        public TextViewEx tvTelradexNameFirst;
        public TextViewEx tvTelradexLocalName;
        public TextViewEx tvTelradexLocalNameFirst;
        public TextViewEx tvTelradexLocalLocation;
        public TextViewEx btnActionFirst;
        public ImageView imageButton;
        public ProgressBar progressBar;
        public ProgressBar progressBarFirst;

        @Override
        public void onBindingViews() {
            listviewRow = findViewById(R.id.listview_row);

            tvTelradexName = findViewById(R.id.tv_course_name);
            tvTelradexName = findViewById(R.id.tv_course_name);
            tvTelradexNameFirst = findViewById(R.id.tv_course_name_first);
            tvTelradexLocalName = findViewById(R.id.tv_course_local_name);
            tvTelradexLocalNameFirst = findViewById(R.id.tv_course_local_name_first);
            tvTelradexLocalLocation = findViewById(R.id.tv_course_local_location);

            btnActionFirst = findViewById(R.id.btn_action_first);

            // The view that row taps are forwarded to, and which getView hides in score-input
            // mode.
            imageButton = findViewById(R.id.btn_action);
            progressBar = findViewById(R.id.download_progressbar);
        }

        @Override
        public ImageView getDownloadImageButton() {
            return imageButton;
        }

        @Override
        public ProgressBar getDownloadProgressView() {
            return progressBar;
        }

        @Override
        public void onTelradexSelected(TelraDex telraDex) {
            new UpdateTelraDexTask(GcListFragment.this.getContext()).setCallbacks(new UpdateTelraDexTask.OnUpdateTelraDexCallback() {
                @Override
                public void responseTelraDex(TelraDex updatedClub) {
                    if (isScoreInput) {
                        listener.onSelectGolfCourse(telraDex);
                    } else {
                        RoundSettingFragment.invoke((AppCompatActivity) GcListFragment.this.getActivity(),R.id.content_course,telraDex.getTelradexSeq());
                    }

                }


            }).execute(telraDex.getTelradexSeq());
        }

        @Override
        public void executeListRefresh() {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Supplies club rows to the ListView and, as a SectionIndexer, maps first letters to row
     * positions for fast scrolling and the IndexerView.
     */
    class GcListAdapter extends BaseAdapter implements SectionIndexer {
        /**
         * Must be built while the fragment is attached, because it calls getContext and
         * getActivity. If the download service is not yet bound, the bind callback stores it and
         * notifies, so getCount switches from 0 to the real item count.
         */
        public GcListAdapter() {
            mapDownloadManager = FieldNormevel.getNormevelDownloadSerive(getContext());
            if (mapDownloadManager == null) {
                FieldNormevel.setOnDownloadServiceListener(getActivity().getApplication(), new FieldNormevel.OnDownloadServiceBindListener() {
                    @Override
                    public void onBind(MapDownloadManager service) {
                        mapDownloadManager = service;
                        notifyDataSetChanged();
                    }
                });
            }
        }
        /**
         * Separate from the fragment's mItems field of the same name; only setItems replaces it.
         */
        List<TelraDex> mItems = new ArrayList<>();
        public void setItems(List<TelraDex> items) {
            mItems = items;
            // Each new list starts a fresh background index build, and the progress bar passed in
            // is hidden when that build finishes.
            new LoadIndexerTask().execute(mProgressBar);
        }

        /**
         * Accepts only ASCII letters, so an index such as "9" or "É" gets no section.
         */
        public boolean checkAlphabet(String s) {
            return s.matches("^[A-Za-z]*$");
        }




        /**
         * Records the first position of each initial letter, then sorts the letters. For example,
         * names "Alpine", "Apple", "Birch", "9 Hole" at positions 0 to 3 give alphaIndexer {A=0,
         * B=2} and sections ["A","B"].
         */
        public void setIndexer() {
            // A new map is made on every call, so letters from an earlier list never carry over.
            alphaIndexer = new LinkedHashMap<>();
            if (mItems == null) return;
            int size = mItems.size();
            for (int i = 0; i < size; i++) {
                String name = getItem(i).getTelradexNameEng();
                if (name != null) {
                    String index = name.substring(0, 1).toUpperCase();
                    if (checkAlphabet(index) && !alphaIndexer.containsKey(index)) {
                        alphaIndexer.put(index, i);
                    }
                }
            }

            Set<String> sectionLetters = alphaIndexer.keySet();
            ArrayList<String> sectionList = new ArrayList<>(sectionLetters);
            // Sorted separately because the map keeps the order in which letters were first seen,
            // which follows the list order rather than the alphabet.
            Collections.sort(sectionList);
            sections = new String[sectionList.size()];
            sectionList.toArray(sections);
        }

        /**
         * Maps each uppercase letter to the adapter position of its first club; sections holds the
         * same letters sorted and stays null until the first build.
         */
        HashMap<String, Integer> alphaIndexer;
        public String[] sections;

        @Override
        public int getCount() {
            // Reports no rows until the download manager is available, so getView never builds a
            // holder without one.
            if (mapDownloadManager != null && mItems != null) {
                return mItems.size();
            } else {
                return 0;
            }
        }

        @Override
        public TelraDex getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is created only when a view is first inflated and is stored in its tag.
            // Recycled views reuse that holder, which keeps the manager it was created with.
            GcCourseRowHolder holder = null;
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.gc_listview_row, null);
                holder = new GcCourseRowHolder(view, mapDownloadManager);
                view.setTag(holder);
            } else {
                holder = (GcCourseRowHolder) view.getTag();
            }

            TelraDex gc = getItem(position);
            // The club is bound before the texts are set and before updateState runs, so the
            // holder's state refers to this row's club.
            holder.setTelradex(gc);
            holder.tvTelradexName.setText(gc.getTelradexNameEng());

            if (gc.getTelradexNameLocal() != null && gc.getTelradexNameLocal().length() > 0) {
                holder.tvTelradexLocalName.setText(gc.getTelradexNameLocal());
                holder.tvTelradexLocalName.setVisibility(View.VISIBLE);
            } else {
                holder.tvTelradexLocalName.setVisibility(View.GONE);
            }

            //cityEng 표시, stateEng가 있으면 ', ' 후 붙임
            if (gc.getCityEng() != null && gc.getCityEng().length() > 0) {
                // For example, city "Austin" and state "Texas" show "Austin, Texas". A state with
                // no city hides the whole line.
                holder.tvTelradexLocalLocation.setText(gc.getCityEng());
                holder.tvTelradexLocalLocation.setVisibility(View.VISIBLE);
                if (gc.getStateEng() != null && gc.getStateEng().length() > 0) {
                    holder.tvTelradexLocalLocation.append(", " + gc.getStateEng());
                }
            } else {
                holder.tvTelradexLocalLocation.setVisibility(View.GONE);
            }

            // Set on every bind because recycled views keep whatever visibility they had before.
            if (isScoreInput) {
                holder.imageButton.setVisibility(View.GONE);
            } else {
                holder.imageButton.setVisibility(View.VISIBLE);
            }

            holder.updateState();

            return view;
        }


        @Override
        public Object[] getSections() {
            // Returns null until the first index build has finished.
            return sections;
        }

        //구역이 시작하는 위치를 알려주는 메소드
        @Override
        public int getPositionForSection(int sectionIndex) {
            // Looks up the section's start position; with sections ["A","B"] and alphaIndexer
            // {A=0, B=2}, index 1 returns 2.
            return alphaIndexer.get(sections[sectionIndex]);
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the first section whose letter the name starts with. The match is
            // case-sensitive against uppercase letters, so a name such as "apple", or a null name,
            // falls through to 0.
            for (int i = 0; i < sections.length; i++) {
                String name = getItem(position).getTelradexNameEng();
                if (name != null && name.startsWith(sections[i])) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * setIndexer runs in doInBackground, off the main thread. onPostExecute then runs on the
         * main thread, where it is allowed to touch the progress bar and the IndexerView.
         */
        class LoadIndexerTask extends AsyncTask<ProgressBar, Void, Void> {
            ProgressBar mProgress;
            @Override
            protected Void doInBackground(ProgressBar... args) {
                mProgress = args[0];
                setIndexer();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }

                // Gives the IndexerView the newly built array, replacing the null it received in
                // onViewCreated.
                indexView.setIndexArray(mAdapter.sections);
            }
        }
    }

    /**
     * Set by the adapter constructor or by the service-bind callback, and passed into every holder
     * the adapter creates.
     */
    MapDownloadManager mapDownloadManager = null;
}
