/*
 * Form for entering a round by hand: the user picks a golf course, a date and a time, and each
 * choice is shown in its text view. Course choice goes through CourseFragmentActivity, started for
 * a result; the returned sequence number is looked up in the local ORM map-info table and the
 * course name is shown. The date and time pickers write into the year, month, day, hour and minute
 * fields and format them for display. A result for request code 1 marks the form edited, so
 * leaving then reports RESULT_OK to the caller.
 */
package com.calvoto.fyardage.view.photoscore;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.MapInfo;
import com.calvoto.fyardage.provider.NormevelProvider;
import com.calvoto.fyardage.view.course.CourseFragmentActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *  스코어 수기로 집계할 때 쓰는 페이지
 * */
public class PhotoScoringFragmentActivity_Old extends AppCompatActivity {

    private LinearLayout btnSelectGolfCourse, btnCalendar, btnClock;
    private TextViewEx tvSelectGolfCourse, tvDate, tvTime;
    /**
     * Request code for the course picker. It must differ from 1, which onActivityResult treats as
     * a finished entry.
     */
    private final int REQUEST_SELECT_GOLF_COURSE = 1334;
    /**
     * Set only by a successful result for request code 1, and decides whether onBackPressed
     * reports RESULT_OK.
     */
    private boolean isEdited = false;

    private TextViewEx btnInputScore;
    private int mTelradexSeq;
    /**
     * After a pick, mMonth holds 1–12 rather than Calendar's 0–11.
     */
    private int mYear, mMonth, mDate;
    /**
     * Hour is kept in 24-hour form, as the time picker gives it.
     */
    private int mHourOfDay, mMinute;
    private NormevelProvider normevelProvider = null;
    private MapInfo mapInfo = null;
    /**
     * Read from the intent; -1 when the extra is absent.
     */
    private long recordSeq = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_scoring_fragment_new);
        recordSeq = getIntent().getLongExtra("recordSeq", -1);
        initView();
    }

    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.action_bar_title_photo_score));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        btnSelectGolfCourse = (LinearLayout) findViewById(R.id.btnSelectGolfCourse);
        btnCalendar = (LinearLayout) findViewById(R.id.btnCalendar);
        btnClock = (LinearLayout) findViewById(R.id.btnClock);

        tvSelectGolfCourse = (TextViewEx) findViewById(R.id.tvSelectGolfCourse);
        tvDate = (TextViewEx) findViewById(R.id.tvDate);
        tvTime = (TextViewEx) findViewById(R.id.tvTime);

        btnSelectGolfCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoScoringFragmentActivity_Old.this, CourseFragmentActivity.class);
                // Tells the course screen it was opened for score input.
                intent.putExtra("isScoreInput", true);
                startActivityForResult(intent, REQUEST_SELECT_GOLF_COURSE);
            }
        });

        btnCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar currentTime = Calendar.getInstance();
                // These locals shadow the fields, so the dialog always opens on today's date and
                // the stored date is unchanged until a pick is made.
                int mYear = currentTime.get(Calendar.YEAR);
                int mMonth = currentTime.get(Calendar.MONTH);
                int mDate = currentTime.get(Calendar.DATE);
                DatePickerDialog d = new DatePickerDialog(PhotoScoringFragmentActivity_Old.this, dateListener, mYear, mMonth, mDate);
                d.show();
            }
        });

        btnClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at 00:00 in 12-hour mode, whatever was picked before.
                TimePickerDialog t = new TimePickerDialog(PhotoScoringFragmentActivity_Old.this, timeListener, 0, 0, false);
                t.show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 counts as a completed entry: the form is marked edited and closed at
            // once with RESULT_OK.
            if (requestCode == 1) {
                isEdited = true;
                onBackPressed();
            } else if (requestCode == REQUEST_SELECT_GOLF_COURSE) {
                // 골프장 선택해서 맵 정보 받아오면 정보 셋팅
                if (data != null) {
                    // Defaults to 0 when the extra is missing; the lookup then runs with id 0.
                    mTelradexSeq = data.getIntExtra("telradexSeq", 0);
                    getGolfCourseInfo(mTelradexSeq);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isEdited) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the ORM helper, reads the MapInfo row whose id is gcSeq and shows it. Any exception is
     * printed, and the helper is closed in finally either way. If no row matches, queryForId
     * returns null, setGolfCourseInfo then throws, and the catch absorbs it, leaving the text
     * unchanged.
     */
    private void getGolfCourseInfo(int gcSeq) {
        RecordOrmHelper ormHelper = RecordOrmHelper.getHelper(this);
        try {
            mapInfo = ormHelper.getDaoMapInfo().queryForId(gcSeq);
            setGolfCourseInfo();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                ormHelper.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setGolfCourseInfo() {
        // The English name is set first, then replaced by the local name when that is non-empty,
        // so the local name wins.
        tvSelectGolfCourse.setText(mapInfo.getTelradexNameEng());
        if (mapInfo.getTelradexNameLocal() != null && mapInfo.getTelradexNameLocal().length() > 0) {
            tvSelectGolfCourse.setText(mapInfo.getTelradexNameLocal());
        }
    }

    //DatePickerDialog date pick listener
    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            mYear = year;
            // Picker months are 0-based, so adding 1 stores 1–12. For example, March arrives as 2
            // and is stored and shown as 03.
            mMonth = monthOfYear + 1;
            mDate = dayOfMonth;

            String monthStr = mMonth < 10 ? "0" + mMonth : "" + mMonth;
            String dateStr = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
            // Shown as the year followed by a two-digit month and day, joined by dots.
            tvDate.setText(mYear + "." + monthStr + "." + dateStr);
        }
    };

    private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            // The fields keep the raw 24-hour values; only the local hourOfDay is changed for
            // display.
            mHourOfDay = hourOfDay;
            mMinute = minute;

            // Midnight shows as 12, so 0:05 becomes 12:05 with the AM string. Hours 1–9 get a
            // leading zero.
            String shour = hourOfDay == 0 ? "12" : hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
            // Afternoon hours drop by 12, so 15:30 becomes 03:30 with the PM string. Noon stays 12
            // and still gets PM, since mHourOfDay is 12.
            if (hourOfDay > 12) {
                hourOfDay = hourOfDay - 12;
                shour = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
            }
            String sminute = minute < 10 ? "0" + minute : "" + minute;
            // Uses the stored 24-hour value, because the local hourOfDay may already have been
            // reduced by 12.
            String timeStr = mHourOfDay >= 12 ? getString(R.string.score_pm) : getString(R.string.score_am);

            tvTime.setText(shour + ":" + sminute + " " + timeStr);
        }
    };

    private String getTodayDate() {
        // Same dotted pattern as the date picker's text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date nowTime = new Date();

        return sdf.format(nowTime);
    }

    private String getTodayTime() {
        // 12-hour clock with an am/pm marker taken from the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        Date nowTime = new Date();

        return sdf.format(nowTime);
    }
}
