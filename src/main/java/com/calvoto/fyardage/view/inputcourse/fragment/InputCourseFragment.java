/*
 * Collects a custom golf round: the course name, out-course and in-course names, a date and time,
 * and par for 18 holes. When the host activity's shared view model signals save, it checks the
 * input, sends it to the server, stores the returned record locally and opens the score card.
 * onViewCreated wires the widgets and a two-page ViewPager; page 0 holds holes 1–9 and the
 * out-course name, page 1 holds holes 10–18 and the in-course name. Text fields push into view
 * model LiveData, radio groups write mHolePar, and the pickers rewrite mCurrentDate. Save flows
 * through checkInputValid and requestRoundWithResp into CreateNewCourseTask, which shows a
 * progress dialog, calls the server, merges pars, writes the database and navigates.
 */
package com.calvoto.fyardage.view.inputcourse.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.request.GameRoundRequest;
import com.calvoto.fyardage.model.RecordListData;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.inputcourse.InputCourseFragmentActivity;
import com.calvoto.fyardage.view.inputcourse.viewmodel.InputCourseViewModel;
import com.calvoto.fyardage.view.main.subview.EditTextEx;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.scorecard.ScoreCardFragmentActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Holds the pars and the chosen date in its own fields, and reads the three names from the
 * activity-scoped view model.
 */
public class InputCourseFragment extends Fragment {
    public static final String TAG = "InputCourseFragment";

    private LinearLayout btnCalendar;
    private LinearLayout btnClock;
    private EditTextEx etSelectGolfCourse;
    private TextViewEx tvDate;
    private TextViewEx tvTime;
    private TextViewEx tvTabFront;
    private TextViewEx tvTabBack;
    /**
     * Holds both the date and the time of the round. The date picker changes only year, month and
     * day. The time picker rebuilds it from the date it opened with.
     */
    private Date mCurrentDate;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * 0 means the first tab (holes 1–9) is selected and any other value means the second.
     * setFrontBackTab reads it.
     */
    private int mCurrentPagerPosition = 0;
    /**
     * One slot per hole: 0–8 come from page 0 and 9–17 from page 1. A value of 0 means no par was
     * picked, so checkInputValid rejects the input. The task copies the slots in order onto the
     * server's holes.
     */
    private int mHolePar[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private View vTabUnderLineFront;
    private View vTabUnderLineBack;
    /**
     * Read once when the fragment is created. getTime compares it to decide which AM/PM marker
     * language to use.
     */
    private Locale locale = Locale.getDefault();
    private InputCourseViewModel viewModel;
    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    private Dialog mProgressDialog;

    public InputCourseFragment() {
    }

    private static InputCourseFragment getInstance() {
        return new InputCourseFragment();
    }

    /**
     * Replaces whatever fragment is in containerId with a new instance tagged TAG. commit
     * schedules the transaction rather than running it at once.
     */
    public static void invoke(AppCompatActivity activity, int containerId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerId, getInstance(), InputCourseFragment.TAG);
        ft.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the host activity and this fragment share one instance,
        // including the save flag it sets.
        viewModel = new ViewModelProvider(requireActivity()).get(InputCourseViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_course, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set before the labels below so they show the current moment until the user picks other
        // values.
        mCurrentDate = new Date();
        btnCalendar = view.findViewById(R.id.btnCalendar);
        btnClock = view.findViewById(R.id.btnClock);
        etSelectGolfCourse = view.findViewById(R.id.etSelectGolfCourse);
        tvDate = view.findViewById(R.id.tvDate);
        tvTime = view.findViewById(R.id.tvTime);
        tvTabFront = view.findViewById(R.id.tvTabFront);
        tvTabBack = view.findViewById(R.id.tvTabBack);
        vTabUnderLineFront = view.findViewById(R.id.vTabUnderLineFront);
        vTabUnderLineBack = view.findViewById(R.id.vTabUnderLineBack);

        tvDate.setText(getDate(mCurrentDate));
        tvTime.setText(getTime(mCurrentDate));

        etSelectGolfCourse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the view model always holds the latest text. A cleared
                // field stores an empty string, which checkInputValid treats as missing.
                viewModel.mGolfCourseName.setValue(s.toString());
            }
        });

        btnCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed first so it does not stay over the picker dialog.
                hideKeyboard();
                showDateDialog(mCurrentDate);
            }
        });

        btnClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showTimeDialog(mCurrentDate);
            }
        });

        tvTabFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Only moves the pager. Tab colours change later through onPageSelected.
                mViewPager.setCurrentItem(0);
            }
        });

        tvTabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                mViewPager.setCurrentItem(1);
            }
        });

        mViewPager = view.findViewById(R.id.viewPager);
        mPagerAdapter = new ViewPagerAdapter(getContext());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before setFrontBackTab runs, because that method reads this field and not
                // the argument.
                mCurrentPagerPosition = position;
                setFrontBackTab();
                hideKeyboard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected does not fire for the starting page, so the initial tab styling is
        // applied here.
        setFrontBackTab();
        setViewModelEvent();
    }

    private void setFrontBackTab() {
        // The selected tab gets the accent colour, full opacity and a visible underline. The other
        // tab is white, at 0.6 alpha, with its underline removed.
        if (mCurrentPagerPosition == 0) {
            tvTabFront.setTextColor(Color.parseColor("#f68d0d"));
            tvTabFront.setAlpha(1.0f);

            tvTabBack.setTextColor(Color.parseColor("#ffffff"));
            tvTabBack.setAlpha(0.6f);

            vTabUnderLineFront.setVisibility(View.VISIBLE);
            vTabUnderLineBack.setVisibility(View.GONE);
        } else {
            tvTabFront.setTextColor(Color.parseColor("#ffffff"));
            tvTabFront.setAlpha(0.6f);

            tvTabBack.setTextColor(Color.parseColor("#f68d0d"));
            tvTabBack.setAlpha(1.0f);

            vTabUnderLineFront.setVisibility(View.GONE);
            vTabUnderLineBack.setVisibility(View.VISIBLE);
        }
    }

    private void setViewModelEvent() {
        // The observer follows the activity's lifecycle, not the view's. The cast means the host
        // must be an InputCourseFragmentActivity.
        viewModel.mClickSave.observe(((InputCourseFragmentActivity) getActivity()), new Observer() {
            @Override
            public void onChanged(Object value) {
                if ((boolean) value) {
                    // Resetting to false consumes the event, so a later redelivery does not submit
                    // again. The false value triggers onChanged once more, and the check above
                    // ignores it.
                    viewModel.mClickSave.setValue(false);

                    if (checkInputValid() == true) {
                        requestRoundWithResp();
                    }
                }
            }
        });
    }

    /**
     * Checks run in a fixed order: course name, out-course name, in-course name, then pars. The
     * first failure shows its message and returns false, so each save attempt shows at most one
     * alert. Null and empty both count as missing.
     */
    private boolean checkInputValid() {
        if (TextUtils.isEmpty(viewModel.mGolfCourseName.getValue()) == true) {
            showAlertDialog(getContext().getString(R.string.input_golf_course_name_txt01));
            return false;
        } else if (TextUtils.isEmpty(viewModel.mOutCourseName.getValue()) == true) {
            showAlertDialog(getContext().getString(R.string.input_golf_course_name_txt02));
            return false;
        } else if (TextUtils.isEmpty(viewModel.mInCourseName.getValue()) == true) {
            showAlertDialog(getContext().getString(R.string.input_golf_course_name_txt03));
            return false;
        } else {
            boolean isPassCheck = true;

            // Stops at the first unset hole. For example, if holes 1–17 have a par and hole 18
            // does not, index 17 is 0, so the alert is shown and false is returned.
            for (int index = 0; index < mHolePar.length; index++) {
                if (mHolePar[index] == 0) {
                    showAlertDialog(getContext().getString(R.string.input_golf_course_name_txt04));
                    isPassCheck = false;
                    break;
                }
            }

            return isPassCheck;
        }
    }

    private void showAlertDialog(String message) {
        // The OK button only closes the dialog. Because it is not cancelable, back or an outside
        // tap will not dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                .setMessage(message)
                .setPositiveButton(getContext().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Seeds the picker from the given date. Calendar's 0-based month matches what DatePickerDialog
     * expects.
     */
    public void showDateDialog(Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // Starts from mCurrentDate before setting year, month and day, so the previously
                // chosen hour and minute survive.
                calendar.setTime(mCurrentDate);
                calendar.set(year, monthOfYear, dayOfMonth);
                mCurrentDate = calendar.getTime();
                tvDate.setText(getDate(mCurrentDate));
            }
        }, year, month, day);
        dialog.show();
    }

    public void showTimeDialog(Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // The final argument false opens the picker in 12-hour mode, matching the hh:mm label
        // format.
        TimePickerDialog dialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar calendar = Calendar.getInstance();
                // The date comes from cal, a snapshot taken when the dialog opened. Seconds and
                // milliseconds remain those of the moment the time was set.
                calendar.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), hourOfDay, minute);
                mCurrentDate = calendar.getTime();
                tvTime.setText(getTime(mCurrentDate));
            }
        }, hour, minute, false);
        dialog.show();
    }

    public String getDate(Date date) {
        // Formats with a four-digit year and two-digit month and day, separated by dots. The
        // default locale is used.
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    public String getTime(Date date) {
        // hh is the 12-hour clock, so 14:05 becomes "02:05". The lines below then append the AM/PM
        // marker.
        String time = new SimpleDateFormat("hh:mm").format(date);
        SimpleDateFormat dataFormat;

        // A Korean locale gets the Korean marker. Every other locale gets the US marker, so 14:05
        // ends as "02:05 pm" after lower-casing.
        if (locale.equals(Locale.KOREA)) {
            dataFormat = new SimpleDateFormat(" a", Locale.KOREA);
        } else {
            dataFormat = new SimpleDateFormat(" a", Locale.US);
        }

        return time + dataFormat.format(date).toLowerCase();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the course-name field's window token. That token belongs to the fragment's window,
        // so this closes the keyboard whatever view in that window has focus.
        inputMethodManager.hideSoftInputFromWindow(etSelectGolfCourse.getWindowToken(), 0);
    }

    private void requestRoundWithResp() {
        // Packed as strings because the task's varargs are String. The order is course, out
        // course, in course, then the date as epoch milliseconds, which the task reads back with
        // Long.parseLong.
        ArrayList<String> roundVars = new ArrayList<>();
        roundVars.add(viewModel.mGolfCourseName.getValue());
        roundVars.add(viewModel.mOutCourseName.getValue());
        roundVars.add(viewModel.mInCourseName.getValue());
        roundVars.add(mCurrentDate.getTime() + "");

        CreateNewCourseTask task = new CreateNewCourseTask(InputCourseFragment.this);
        // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of queuing it
        // behind them on the serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, roundVars.get(0), roundVars.get(1), roundVars.get(2), roundVars.get(3));
    }

    class CreateNewCourseTask extends AsyncTask<String, Void, Void> {
        /**
         * Holds the fragment weakly. getFragment returns null once the fragment has been
         * collected.
         */
        WeakReference<InputCourseFragment> mWeakReference;

        CreateNewCourseTask(InputCourseFragment fragment) {
            mWeakReference = new WeakReference<InputCourseFragment>(fragment);
        }

        public InputCourseFragment getFragment() {
            if (mWeakReference != null) {
                return mWeakReference.get();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the main thread before doInBackground, so the progress dialog
            // is up before the network call starts.
            getFragment().showProgressDialog();
        }

        @Override
        protected Void doInBackground(String... params) {
            // One helper per task run. The finally block below closes it whether the request
            // succeeds or throws.
            RecordOrmHelper helper = RecordOrmHelper.getHelper(getFragment().getContext());

            try {
                GameRoundRequest request = new GameRoundRequest();
                // The same text is sent for both the English and the local name of the course, the
                // out course and the in course. Both hole counts are fixed at 9, and the round is
                // flagged as custom.
                request.telradexNameEng = params[0];
                request.telradexNameLocal = params[0];
                request.outCourseNameEng = params[1];
                request.outCourseNameLocal = params[1];
                request.inCourseNameEng = params[2];
                request.inCourseNameLocal = params[2];
                request.roundDate = Long.parseLong(params[3]);
                request.inCourseHoleCnt = 9;
                request.outCourseHoleCnt = 9;
                request.isCustom = 1;


                // execute() is synchronous and blocks this background thread until the server
                // answers or the call throws.
                Response<Record> response = RequestClient.getClient(getFragment().getContext()).roundWithResp(request).execute();

                // A non-success response only dismisses the progress dialog. Nothing is stored and
                // no screen opens.
                if (response.isSuccessful()) {
                    Record record = response.body();
                    long roundSeq = record.getRoundSeq();
                    long telradexSeq = record.getTelradexSeq();
                    Record existRecord = null;

                    ArrayList<RecordHole> allRecordHoles = new ArrayList<>();
                    RecordCourse outRecordCourse = new RecordCourse();
                    RecordCourse inRecordCourse = new RecordCourse();

                    {
                        int index = 0;

                        // holes of all courses are collected; the first course is the out course
                        for (RecordCourse recordCourse : record.getRoundCourseList()) {
                            allRecordHoles.addAll(recordCourse.getRoundHoleList());

                            if (index == 0) {
                                outRecordCourse.setCourseNameEng(recordCourse.getCourseNameEng());
                                outRecordCourse.setCourseNameLocal(recordCourse.getCourseNameLocal());
                            } else {
                                inRecordCourse.setCourseNameEng(recordCourse.getCourseNameEng());
                                inRecordCourse.setCourseNameLocal(recordCourse.getCourseNameLocal());
                            }

                            ++index;
                        }
                    }

                    // Writes the user's pars onto the first 18 holes in the order the server
                    // returned them. If fewer holes come back, get throws
                    // IndexOutOfBoundsException, and the catch below dismisses the dialog.
                    for(int index = 0; index < mHolePar.length; index++) {
                        allRecordHoles.get(index).setPar(mHolePar[index]);
                    }

                    // subList returns views backed by allRecordHoles, not copies, so allRecordHoles
                    // must not change size after this point.
                    List<RecordHole> outRecordHoles = allRecordHoles.subList(0, 9);
                    Logger.w("Lee", "outRecordHoles.size = " + outRecordHoles.size());
                    outRecordCourse.setRoundHoleList(outRecordHoles);

                    // Everything after the first nine holes goes to the in course: indices 9–17
                    // when the server returns 18.
                    List<RecordHole> inRecordHoles = allRecordHoles.subList(9, allRecordHoles.size());
                    Logger.w("Lee", "inRecordHoles.size = " + inRecordHoles.size());
                    inRecordCourse.setRoundHoleList(inRecordHoles);

                    // This rebuilt two-course list replaces the server's list. It keeps only each
                    // course's names and its slice of holes.
                    List<RecordCourse> listTemp = new ArrayList<>();
                    listTemp.add(outRecordCourse);
                    listTemp.add(inRecordCourse);

                    record.setRoundCourseList(listTemp);

                    Logger.w("Lee", "record.getRoundCourseList().size = " + record.getRoundCourseList().size());

                    // The local table is searched only for a positive roundSeq. The first row
                    // whose roundSeq column matches is taken as the existing record.
                    if (roundSeq > 0) {
                        List<Record> list = helper.getDaoRecord().queryForEq("roundSeq", roundSeq);
                        if (list != null && list.size() != 0) {
                            existRecord = list.get(0);
                        }
                    }

                    // The stored row is kept only when it is at least as new and has the same
                    // serviceNo. For example, a stored modifyDate of 100 with a server value of 90
                    // and equal serviceNo keeps the old row, logs "exist" and does not navigate.
                    if ((existRecord != null
                            && record.getModifyDate() <= existRecord.getModifyDate()
                            && record.getServiceNo() == existRecord.getServiceNo()) == false) {
                        if (existRecord != null) {
                            // The old row is deleted by its local key before the new record is
                            // written, so the round is not stored twice.
                            helper.getDaoRecord().deleteById(existRecord.getLocalRecordSeq());
                        }

                        // A record the server marks as deleted is dropped, so neither storage nor
                        // navigation happens.
                        if (record.isDelete() == false) {
                            record.setIsSynced(true);
                            helper.getDaoRecord().createOrUpdate(record);
                            // Read back by roundMemberSeq to get the locally assigned
                            // localRecordSeq that the score card intent needs.
                            RecordListData recordListData = helper.getRecordByRoundMemberSeq(record.getRoundMemberSeq());
                            Logger.i(TAG, "compareSyncRecord createOrUpdate " + roundSeq);
                            Logger.w(TAG, "recordListData " + recordListData.localRecordSeq + " , " + recordListData.telradexNameEng + ", " + recordListData.telradexNameLocal);

                            moveToScoreCardFragmentActivity(record.getRoundSeq(), record.getRoundMemberSeq(), recordListData.localRecordSeq);
                        } else {
                            Logger.i(TAG, "compareSyncRecord isDelete " + roundSeq);
                        }
                    } else {
                        Logger.i(TAG, "compareSyncRecord exist " + roundSeq + ", " + telradexSeq);
                    }

                    // The dialog is dismissed on every path: after storing, on a non-success
                    // response and after an exception.
                    getFragment().dismissProgressDialog();
                } else {
                    getFragment().dismissProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                getFragment().dismissProgressDialog();
            } finally {
                if (helper != null) {
                    try {
                        helper.close();
                    } catch (Exception e) {

                    }
                }
            }

            // The result is unused, and onPostExecute only calls super.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * The third argument is passed under the "localRecordSeq" key. After starting the score card,
     * the host activity's deleteActivityStack runs.
     */
    private void moveToScoreCardFragmentActivity(long roundSeq, long roundMemberSeq, long localRoundMemberSeq) {
        Intent intent = new Intent(getContext(), ScoreCardFragmentActivity.class);
        intent.putExtra("roundSeq", roundSeq);
        intent.putExtra("roundMemberSeq", roundMemberSeq);
        intent.putExtra("localRecordSeq", localRoundMemberSeq);
        getContext().startActivity(intent);
        ((InputCourseFragmentActivity) getActivity()).deleteActivityStack();
    }

    public class ViewPagerAdapter extends PagerAdapter {
        private Context mContext;
        /**
         * Reused by each instantiateItem call and cleared first. It holds only the nine rows of
         * the most recently built page.
         */
        private ArrayList<View> arrHoleItems = new ArrayList<>();
        /**
         * Overwritten on each instantiateItem call, so it refers to the name field of the last
         * page built.
         */
        private EditTextEx etGolfCourseName;

        public ViewPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // Two pages: the out course (holes 1–9) and the in course (holes 10–18).
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and added to the container explicitly below, as
            // instantiateItem requires.
            View view = inflater.inflate(R.layout.input_course_hole_list, null);
            etGolfCourseName = view.findViewById(R.id.etGolfCourseName);

            // Page 0's name field feeds mOutCourseName and page 1's feeds mInCourseName. Their
            // hints reuse the matching validation messages.
            if (position == 0) {
                etGolfCourseName.setHint(getContext().getString(R.string.input_golf_course_name_txt02));
                etGolfCourseName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        viewModel.mOutCourseName.setValue(s.toString());
                    }
                });
            } else {
                etGolfCourseName.setHint(getContext().getString(R.string.input_golf_course_name_txt03));
                etGolfCourseName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        viewModel.mInCourseName.setValue(s.toString());
                    }
                });
            }

            arrHoleItems.clear();
            arrHoleItems.add(view.findViewById(R.id.holeItem01));
            arrHoleItems.add(view.findViewById(R.id.holeItem02));
            arrHoleItems.add(view.findViewById(R.id.holeItem03));
            arrHoleItems.add(view.findViewById(R.id.holeItem04));
            arrHoleItems.add(view.findViewById(R.id.holeItem05));
            arrHoleItems.add(view.findViewById(R.id.holeItem06));
            arrHoleItems.add(view.findViewById(R.id.holeItem07));
            arrHoleItems.add(view.findViewById(R.id.holeItem08));
            arrHoleItems.add(view.findViewById(R.id.holeItem09));

            for (int index = 0; index < arrHoleItems.size(); index++) {
                View holeView = arrHoleItems.get(index);
                // Gives the hole's 0-based index across both pages. Page 1, row index 2 gives 1 ×
                // 9 + 2 = 11, which is hole 12.
                setHoleInfo(position * 9 + index, holeView);
            }

            container.addView(view);

            return view;
        }

        private void setHoleInfo(final int holeIndex, View holeView) {
            // holeIndex is the 0-based hole across both pages (page × 9 + row), so the hole
            // number is holeIndex + 1: 1 for the first row of page 0, 10 for page 1.
            int addIndex = 1;
            TextViewEx tvHoleNo = holeView.findViewById(R.id.tvHoleNo);
            RadioGroup radioGroup = holeView.findViewById(R.id.rdoGroup);
            TextViewEx tvScore = holeView.findViewById(R.id.tvScore);

            tvHoleNo.setText((holeIndex + addIndex) + "H");

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Only these four buttons map to a par of 3, 4, 5 or 6. Any other checked id
                    // leaves the slot as it was.
                    if (checkedId == R.id.rdoBtn03) {
                        // Converts the 1-based hole number to a 0-based mHolePar slot. With
                        // holeIndex 13 and addIndex 1: 13 + 1 − 1 = 13, the par of hole 14.
                        mHolePar[(holeIndex + addIndex) - 1] = 3;
                    } else if (checkedId == R.id.rdoBtn04) {
                        mHolePar[(holeIndex + addIndex) - 1] = 4;
                    } else if (checkedId == R.id.rdoBtn05) {
                        mHolePar[(holeIndex + addIndex) - 1] = 5;
                    } else if (checkedId == R.id.rdoBtn06) {
                        mHolePar[(holeIndex + addIndex) - 1] = 6;
                    }
                }
            });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed. Pars and names live in mHolePar and the view model, so
            // they outlive the page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // identifies the page.
            return v == ((View) obj);
        }
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            // The dialog comes from Utils the first time and is reused for later calls.
            mProgressDialog = Utils.getLoadingProgressDialog(getContext());
        }
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing if no dialog was ever created or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
