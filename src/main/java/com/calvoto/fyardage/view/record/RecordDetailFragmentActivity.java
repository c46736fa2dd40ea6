/*
 * Shows one locally stored round record under three tabs: score, course and round diary. onCreate
 * reads the round, member and local record sequence numbers from the launching intent and loads
 * the record from the ORMLite database to learn whether it is custom. It then builds the tab
 * views, wires the listeners and opens the score tab. Each tab switch calls that tab fragment's
 * invoke with R.id.content and the same three sequence numbers. On the score and course tabs, back
 * and up presses are signalled through the view model's mOnBackPressed instead of closing the
 * screen; the activity finishes when mGoBack turns true or a confirmed delete reports back.
 */
package com.calvoto.fyardage.view.record;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.record.fragment.RecordCourseFragment;
import com.calvoto.fyardage.view.record.fragment.RecordDiaryFragment;
import com.calvoto.fyardage.view.record.fragment.RecordScoreFragment;
import com.calvoto.fyardage.view.record.task.DeleteRecordTask;
import com.calvoto.fyardage.view.record.viewmodel.RecordViewModel;
import com.calvoto.fyardage.yardageutil.GpsBaseActivity;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public class RecordDetailFragmentActivity extends GpsBaseActivity implements ViewModelStoreOwner
{

    private static final String TAG = RecordDetailFragmentActivity.class.getSimpleName();

    /**
     * Taken from the launching intent; each is -1 when its extra is missing and stays 0 when there
     * is no intent at all.
     */
    private long roundSeq;
    private long roundMemberSeq;
    private long localRecordSeq;

    /**
     * Kept in the viewModelStore field below instead of the framework's store, so the
     * RecordViewModel lives only as long as this activity object and is cleared in onDestroy.
     */
    private RecordViewModel viewModel;
    private ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    private ViewModelStore viewModelStore = new ViewModelStore();

    private LinearLayout tabScore;
    private LinearLayout tabCourse;
    private LinearLayout tabRoundDiary;

    private TextViewEx tvTabScore;
    private TextViewEx tvTabCourse;
    private TextViewEx tvTabRoundDiary;

    private View vTabScore;
    private View vTabCourse;
    private View vTabRoundDiary;

    /**
     * 내 라운딩기록 스코어 및 코스 로컬 DB
     */
    private Record mRecord;
    /**
     * Filled by loadScoreCard with the holes of every course of mRecord, in course order.
     */
    private ArrayList<RecordHole> mRecordHoles = null;

    /**
     * Selected tab: 0 is score, 1 is course and 2 is round diary; selectTab treats any value other
     * than 0 or 1 as the diary tab.
     */
    private int currIdx = 0;

    /**
     * Copied from the loaded record; the value 1 removes the course tab and its underline.
     */
    private int isCustom = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.record_detail_fragment_activity);

        if(viewModelFactory == null)
        {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        }

        // Passing this activity as the owner makes the provider use the overridden
        // getViewModelStore.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RecordViewModel.class);

        Intent intent = getIntent();
        if(intent != null)
        {
            roundSeq = intent.getLongExtra("roundSeq", -1);

            roundMemberSeq = intent.getLongExtra("roundMemberSeq", -1);
            localRecordSeq = intent.getLongExtra("localRecordSeq", -1);
            Logger.e(TAG, "1 roundSeq : " + roundSeq + " , roundMemberSeq : " + roundMemberSeq + ", localRecordSeq : " + localRecordSeq);
        }

        // Must run before initView, which reads the isCustom value set here to decide whether the
        // course tab is shown.
        loadScoreCard();

        initView();

        initEvent();

        // 1.스코어만 탭 활성
        selectTab(currIdx);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        this.viewModelStore.clear();
    }

    @Override
    public ViewModelStore getViewModelStore()
    {
        return viewModelStore;
    }

    @Override
    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();

        int UPDATE_INTERVAL = 5000; // 5sec
        int FASTEST_UPDATE_INTERVAL = 3000; // 3sec

        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return mLocationRequest;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Cleared first so that repeated calls do not add a second delete item.
        menu.clear();

        // Relies on initView having installed the toolbar as the support action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.action_bar_title_round_detail));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                Utils.removeKeyboardFocus(this, getCurrentFocus());

                // Same rule as onBackPressed: only the diary tab closes the screen directly, and
                // on the other tabs the press is only signalled.
                if (this.currIdx != 2)
                {
                    this.viewModel.mOnBackPressed.setValue(true);
                }
                else
                {
                    this.finish();
                }
            }
            break;

            case R.id.menu_delete:
                deleteRecord();
                break;
        }

        // Every item, including the two handled above, is also passed on to super.
        return super.onOptionsItemSelected(item);
    }

    private void initView()
    {
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        setSupportActionBar(toolbar);

        this.tabScore = (LinearLayout)this.findViewById(R.id.tabScore);
        this.tabCourse = (LinearLayout)this.findViewById(R.id.tabCourse);
        this.tabRoundDiary = (LinearLayout)this.findViewById(R.id.tabRoundDiary);

        this.tvTabScore = (TextViewEx)this.findViewById(R.id.tvTabScore);
        this.tvTabCourse = (TextViewEx)this.findViewById(R.id.tvTabCourse);
        this.tvTabRoundDiary = (TextViewEx)this.findViewById(R.id.tvTabRoundDiary);

        this.vTabScore = this.findViewById(R.id.vTabScore);
        this.vTabCourse = this.findViewById(R.id.vTabCourse);
        this.vTabRoundDiary = this.findViewById(R.id.vTabRoundDiary);
        // Custom records have no course tab, so both the tab and its underline are removed from
        // the layout.
        if(isCustom == 1) {
            tabCourse.setVisibility(View.GONE);
            vTabCourse.setVisibility(View.GONE);
        }
    }

    private void initEvent()
    {
        this.tabScore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Re-selecting the open tab is skipped, so its fragment is not invoked again; the
                // other two tabs follow the same rule.
                if(currIdx != 0)
                {
                    selectTab(0);
                }
            }
        });

        this.tabCourse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(currIdx != 1)
                {
                    selectTab(1);
                }
            }
        });

        this.tabRoundDiary.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (currIdx != 2)
                {
                    selectTab(2);
                }
            }
        });

        this.viewModel.mGoBack.observe(this, new Observer()
        {
            @Override
            public void onChanged(Object o) {
                // The value is set back to false before finishing, so the view model does not keep
                // holding true.
                if((boolean)o)
                {
                    viewModel.mGoBack.setValue(false);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // On the score and course tabs the press only sets mOnBackPressed to true; the screen
        // stays open until mGoBack becomes true.
        if (this.currIdx != 2)
        {
            this.viewModel.mOnBackPressed.setValue(true);
        }
        else
        {
            this.finish();
        }
    }

    private void selectTab(int idx)
    {
        this.currIdx = idx;

        // All three labels and underlines are reset first, then only the selected tab is coloured
        // orange and its underline shown.
        this.tvTabScore.setTextColor(Color.parseColor("#9a9a9a"));
        this.tvTabCourse.setTextColor(Color.parseColor("#9a9a9a"));
        this.tvTabRoundDiary.setTextColor(Color.parseColor("#9a9a9a"));

        this.vTabScore.setVisibility(View.INVISIBLE);
        this.vTabCourse.setVisibility(View.INVISIBLE);
        this.vTabRoundDiary.setVisibility(View.INVISIBLE);

        if (this.currIdx == 0)
        {
            this.tvTabScore.setTextColor(Color.parseColor("#f68d0d"));
            this.vTabScore.setVisibility(View.VISIBLE);

            // Every tab receives the same three sequence numbers, so all of them work on the same
            // record.
            RecordScoreFragment.invoke(this, R.id.content, this.roundSeq, this.roundMemberSeq, this.localRecordSeq);
        }
        else if (this.currIdx == 1)
        {
            this.tvTabCourse.setTextColor(Color.parseColor("#f68d0d"));
            this.vTabCourse.setVisibility(View.VISIBLE);

            RecordCourseFragment.invoke(this, R.id.content, this.roundSeq, this.roundMemberSeq, this.localRecordSeq);
        }
        else
        {
            this.tvTabRoundDiary.setTextColor(Color.parseColor("#f68d0d"));
            this.vTabRoundDiary.setVisibility(View.VISIBLE);

            RecordDiaryFragment.invoke(this, R.id.content, this.roundSeq, this.roundMemberSeq, this.localRecordSeq);
        }

        // Re-applied because the reset above set vTabCourse to INVISIBLE, which would undo the
        // GONE from initView and make the underline take space again.
        if(isCustom == 1) {
            tabCourse.setVisibility(View.GONE);
            vTabCourse.setVisibility(View.GONE);
        }
    }

    /**
     * 스코어카드 오브젝트 로드 호출
     */
    public void loadScoreCard()
    {
        // Replaced on each call, so holes from an earlier load are not kept.
        mRecordHoles = new ArrayList<RecordHole>();

        RecordOrmHelper mHelper = RecordOrmHelper.getHelper(this);

        try
        {
            // If this lookup or any later step throws, for example when no row matches and mRecord
            // is null, the exception is dropped and isCustom and mRecordHoles keep whatever was
            // set before the failure.
            mRecord = mHelper.getDaoRecord().queryForId(localRecordSeq);

            // The JSON is built only for the log line below.
            String jsonStr = RequestClient.getRetrofitGson().toJson(mRecord);
            isCustom = mRecord.getIsCustom();
            Logger.printFullLog("Alex RecordDetailFragmentActivity > ", jsonStr);

           // Flattens the holes of all courses into one list; for example, two 9-hole courses give
           // 18 entries in course order.
           for (RecordCourse recordCourse : mRecord.getRoundCourseList())
           {
               mRecordHoles.addAll(recordCourse.getRoundHoleList());
           }
        }
        catch(Exception e)
        {
        }
        finally
        {
            // Closed on every path, including after a failed query.
            mHelper.close();
        }
    }

    public void deleteRecord()
    {
        // Wrapped in ContextThemeWrapper so that the dialog takes the AlertDialogCustom style.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(RecordDetailFragmentActivity.this, R.style.AlertDialogCustom));
        builder.setMessage(getString(R.string.main_delete));
        builder.setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field localRecordSeq is handed to execute; the listener ignores its own
                // argument and closes the screen when the task calls back.
                new DeleteRecordTask(RecordDetailFragmentActivity.this, new DeleteRecordTask.OnDeleteRecordListener() {
                    @Override
                    public void onDeleteRecord(long localRecordSeq) {
                        finish();
                    }
                }).execute(localRecordSeq);
            }
        });

        // With a null listener, cancel only dismisses the dialog.
        builder.setNegativeButton(getString(R.string.popup_cancel), null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
