/*
 * Hosts the golf-course picker. Its tabbed pages (nearby, by country, saved courses) sit in a
 * ViewPager, and a search fragment opens from the menu. Intent extras can switch the screen into
 * score-input mode, which hides the bottom navigation bar and shows an up arrow; a photo-score
 * flag is passed on to the nearby and saved-course pages. The pages and the search fragment are
 * given this activity, and its onSelectGolfCourse returns the chosen club's seq as an OK result
 * and finishes the screen. As a GpsBaseActivity, it also supplies its own location request
 * settings.
 */
package com.calvoto.fyardage.view.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.course.fragment.CountriesFragment;
import com.calvoto.fyardage.view.course.fragment.MyCourseFragment;
import com.calvoto.fyardage.view.course.fragment.NearbyFragment;
import com.calvoto.fyardage.view.course.subview.CourseTabLayout;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.record.RecordFragmentActivity;
import com.calvoto.fyardage.view.search.fragment.SearchFragment;
import com.calvoto.fyardage.view.setting.SettingFragmentActivity;
import com.calvoto.fyardage.view.statistics.StatisticsFragmentActivity;
import com.calvoto.fyardage.yardageutil.GpsBaseActivity;
import com.google.android.gms.location.LocationRequest;

public class CourseFragmentActivity extends GpsBaseActivity implements OnSelectGolfCourse {
    /**
     * 사진 점수 입력 flow 임을 알리는 flag
     */
    public static final String EXTRA_KEY_PIC_MODE = "EXTRA_KEY_PIC_MODE";

    /**
     * Result extra holding the chosen club's seq; the same value also goes under "telradexSeq".
     */
    public static final String EXTRA_KEY_RESULT_GC_SEQ = "EXTRA_KEY_RESULT_GC_SEQ";

    private ActionBar actionbar;
    private LinearLayout lBottomBar;
    private LinearLayout btnHome, btnRoundRecord, btnRound, btnStats, btnMore;
    private ImageButton imgBtnRound;

    // Course View Page
    ViewPager mViewPager;
    CoursePagerAdapter mAdapter;

    /**
     * Both flags are read from the launching intent in onCreate and default to false. They are set
     * before the pager adapter is attached, and getItem reads them when it creates pages.
     */
    private boolean isScoreInput = false;   //점수입력 모드 일때
    private boolean isPhotoScore = false; // 사진 점수 모드 일때

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this screen to the inherited actList.
        actList.add(this);

        setContentView(R.layout.activity_course);
        // 점수입력 모드인지 점검
        isScoreInput = getIntent().getBooleanExtra("isScoreInput", false);
        isPhotoScore = getIntent().getBooleanExtra("isPhotoScore", false);

        //ActionBar 셋팅
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        setSupportActionBar(toolbar);      //커스텀 툴바를 액션바로 지정
        actionbar = getSupportActionBar();
        actionbar.setTitle(getString(R.string.action_bar_title_course));
        actionbar.setDisplayHomeAsUpEnabled(false);     //액션바 아이콘을 업 네비게이션 형태로 표시
        actionbar.setDisplayShowTitleEnabled(true);     //액션바에 표시되는 제목의 표시유무 설정
        actionbar.setDisplayShowCustomEnabled(true);

        //BottomBar 셋팅
        lBottomBar = (LinearLayout) findViewById(R.id.lBottomBar);
        btnHome = (LinearLayout) findViewById(R.id.btnHome);
        btnRoundRecord = (LinearLayout) findViewById(R.id.btnRoundRecord);
        btnRound = (LinearLayout) findViewById(R.id.btnRound);
        btnStats = (LinearLayout) findViewById(R.id.btnStats);
        btnMore = (LinearLayout) findViewById(R.id.btnMore);

        imgBtnRound = (ImageButton) findViewById(R.id.imgBtnRound);
        // The round button stands for this screen itself. It gets the pressed-state icon and the
        // highlight text color, and no click listener is attached to it below.
        imgBtnRound.setBackgroundResource(R.drawable.btn_course_pre);
        TextViewEx tvBtnRound = (TextViewEx) findViewById(R.id.tvBtnRound);
        tvBtnRound.setTextColor(Color.parseColor("#f68d0d"));

        mViewPager = (ViewPager) findViewById(R.id.pager_select_course);
        mViewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.back_color));
        // Keeps up to five pages on each side of the current one alive. With only a few tabs,
        // switching tabs therefore keeps each page's fragment instead of rebuilding it.
        mViewPager.setOffscreenPageLimit(5);

        CourseTabLayout mTabLayout = (CourseTabLayout) findViewById(R.id.tabs_course);
        mTabLayout.setCustomTabView(R.layout.select_course_tab_layout, R.id.tv_course_tab_title);
        mTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        mAdapter = new CoursePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bottom-bar button starts its screen on top of this one; this activity is
                // not finished.
                Intent intent= new Intent(CourseFragmentActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        btnRoundRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(CourseFragmentActivity.this, RecordFragmentActivity.class);
                startActivity(intent);
            }
        });

        btnStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(CourseFragmentActivity.this, StatisticsFragmentActivity.class);
                startActivity(intent);
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(CourseFragmentActivity.this, SettingFragmentActivity.class);
                startActivity(intent);
            }
        });

        // 점수입력 모드라면
        if (isScoreInput) {
            // In score-input mode the bottom navigation is hidden and the up arrow shown, so the
            // user can only pick a course, search, or go back.
            actionbar.setDisplayHomeAsUpEnabled(true);
            lBottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected LocationRequest createLocationRequest() {
        LocationRequest Request = new LocationRequest();
        // Asks for updates every 5 s (5 * 1000 ms), accepts them as often as every 3 s, and uses
        // high-accuracy priority.
        Request.setInterval(5 * 1000);
        Request.setFastestInterval(3 * 1000);
        Request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return Request;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu first keeps items from being added twice if the menu is inflated
        // again.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_course, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //menu 옵션 아이템 리스너
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Keyboard focus is dropped before leaving the screen through the up arrow.
                Utils.removeKeyboardFocus(this, this.getCurrentFocus());
                onBackPressed();
                break;
            case R.id.menu_search:
                // Opens the search fragment into the content_course container, passing the
                // score-input flag and this activity.
                SearchFragment.invoke(this, R.id.content_course, true,
                        isScoreInput, this);
                break;
        }

        // Items handled above still go on to the superclass call.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The custom action-bar view is switched off before the default back handling runs.
        actionbar.setDisplayShowCustomEnabled(false);
        super.onBackPressed();
    }

    /**
     * Lets callers watch page switches. It can only be used after onCreate has created the pager.
     */
    public void addOnOViewpagerChangePageListener(ViewPager.OnPageChangeListener listener){
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * fragment에서 선택한 골프장의 정보를 액티비티 의 bundle로 전달하기
     *
     * @param tableTelraDex the table golf club
     */
    @Override
    public void onSelectGolfCourse(TelraDex tableTelraDex) {
        // Ends the picker with RESULT_OK. A caller that started this screen for a result reads the
        // seq from the returned intent.
        Intent intent = new Intent();
        intent.putExtra("telradexSeq", tableTelraDex.getTelradexSeq());
        intent.putExtra(EXTRA_KEY_RESULT_GC_SEQ, tableTelraDex.getTelradexSeq());
        setResult(RESULT_OK, intent);
        finish();
    }

    class CoursePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page titles come from a string array, and its length is the page count. The inner class
         * reads the activity's resources when onCreate builds the adapter.
         */
        private String[] mItems = getResources().getStringArray(R.array.select_course_items);

        public CoursePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mItems[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 to 2 map to a fragment, so every page gets one only if the string
            // array has at most three entries.
            switch (position) {
                case 0:
                    // 적용필드 : 주변
                    return NearbyFragment.getInstance(isScoreInput, isPhotoScore, CourseFragmentActivity.this);
                // Unlike the other two pages, the country page is not given the photo-score flag.
                case 1:
                    // 적용필드 : 국가
                    return CountriesFragment.getInstance(isScoreInput, CourseFragmentActivity.this);
                case 2:
                    // 적용필드 : 내 골프장
                    return MyCourseFragment.getInstance(isScoreInput, isPhotoScore, CourseFragmentActivity.this);
            }
            return null;
        }

        @Override
        public int getCount() {
            return mItems.length;
        }
    }
}
