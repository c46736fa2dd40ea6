/*
 * Lets the user pick three record-list filters, year, service and status, as display strings, and
 * hands them to the listener when OK is pressed. The dialog starts from the values passed in. It
 * builds the year choices from the registration dates of the given records and checks the radio
 * buttons that match. Each radio click stores its string in the matching field, unchecks every
 * button in its group by hand, and then checks itself. Back press and outside touch do not close
 * the dialog, so OK is the only way out.
 */
package com.calvoto.fyardage.view.record.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.record.fragment.RecordFragment.MainRecordListData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RoundRecordFilterDialog extends AppCompatDialog {

	public interface OnSelectedListener{
		void selected(String year, String service, String status);
	}
    /**
     * Used to read the string resources that the selections are compared with and set to.
     */
    protected Context m_context;

    // ### 다이얼로그 구성 요소
	private TextView btnOk;
	private RadioButton rYearAll, rYear01, rYear02, rYear03, rYear04, rYear05, rServiceAll, rService01, rService02, rService03
	, rStatusAll, rStatus01;

	/**
	 * Records whose registDate values supply the year choices.
	 */
	private List<MainRecordListData> items_org;

	private OnSelectedListener listener;

	/**
	 * The three selections start from the constructor values and are sent back as they stand when
	 * OK is pressed, changed or not.
	 */
	private String year;
	private String service;
	private String status;
	/**
	 * Index 0 is always the all string; the following entries are distinct years in order of first
	 * appearance.
	 */
	private ArrayList<String> years = new ArrayList<>();
	/**
	 * Turns epoch milliseconds into a four-digit year in the default time zone.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
    public RoundRecordFilterDialog(Context context, List<MainRecordListData> items_org, String year, String service, String status, OnSelectedListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        m_context = context;
        this.items_org = items_org;
        this.year = year;
        this.service = service;
        this.status = status;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_round_record_filter);
        // A zero color makes the window background transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);
		// Years must be ready before initView, which labels the year buttons from them.
		years = getYears();
        initView();
        initEvent();
    }

    private void initView() {
		btnOk = (TextViewEx) findViewById(R.id.btnOk);
		rYearAll = (RadioButton) findViewById(R.id.rYearAll);
		rYear01 = (RadioButton) findViewById(R.id.rYear01);
		rYear02 = (RadioButton) findViewById(R.id.rYear02);
		rYear03 = (RadioButton) findViewById(R.id.rYear03);
		rYear04 = (RadioButton) findViewById(R.id.rYear04);
		rYear05 = (RadioButton) findViewById(R.id.rYear05);

		rServiceAll = (RadioButton) findViewById(R.id.rServiceAll);
		rService01 = (RadioButton) findViewById(R.id.rService01);
		rService02 = (RadioButton) findViewById(R.id.rService02);
		rService03 = (RadioButton) findViewById(R.id.rService03);

		rStatusAll = (RadioButton) findViewById(R.id.rStatusAll);
		rStatus01 = (RadioButton) findViewById(R.id.rStatus01);

		// The year buttons show the records' years after "all"; those beyond them are hidden.
		RadioButton[] yearButtons = {rYear01, rYear02, rYear03, rYear04, rYear05};
		for (int i = 0; i < yearButtons.length; i++) {
			// Index i + 1 skips the all entry; for example, with years [all, A, B], rYear01 shows
			// A, rYear02 shows B, and rYear03 to rYear05 are hidden.
			if (i + 1 < years.size()) yearButtons[i].setText(years.get(i + 1));
			else yearButtons[i].setVisibility(View.GONE);
		}

		// A year that matches no year button's text, the all string included, falls back to the
		// all button.
		if(year.equals(rYear01.getText().toString())){
			rYear01.setChecked(true);
		}else if(year.equals(rYear02.getText().toString())){
			rYear02.setChecked(true);
		}else if(year.equals(rYear03.getText().toString())){
			rYear03.setChecked(true);
		}else if(year.equals(rYear04.getText().toString())){
			rYear04.setChecked(true);
		}else if(year.equals(rYear05.getText().toString())){
			rYear05.setChecked(true);
		}else{
			rYearAll.setChecked(true);
		}

		// The service buttons map to the resource strings out of numeric order: rService01 is
		// service3, rService02 is service1 and rService03 is service2; the click handlers below
		// use the same mapping.
		if(service.equals(m_context.getString(R.string.main_list_service3))){
			rService01.setChecked(true);
		}else if(service.equals(m_context.getString(R.string.main_list_service1))){
			rService02.setChecked(true);
		}else if(service.equals(m_context.getString(R.string.main_list_service2))){
			rService03.setChecked(true);
		}else{
			rServiceAll.setChecked(true);
		}

		// Any status other than completed, including all, checks the all button.
		if(status.equals(m_context.getString(R.string.main_filter_status_completed))){
			rStatus01.setChecked(true);
		}else{
			rStatusAll.setChecked(true);
		}
	}

    private void initEvent() {

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.selected(year, service, status);
				dismiss();
			}
		});

		rYearAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				year = m_context.getString(R.string.main_filter_all);
				// Clearing the whole group before checking the clicked button leaves exactly one
				// checked button in the year group.
				resetYearBtn();
				rYearAll.setChecked(true);
			}
		});

		rYear01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				year = rYear01.getText().toString();
				resetYearBtn();
				rYear01.setChecked(true);
			}
		});

		rYear02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				year = rYear02.getText().toString();
				resetYearBtn();
				rYear02.setChecked(true);
			}
		});

		rYear03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				year = rYear03.getText().toString();
				resetYearBtn();
				rYear03.setChecked(true);
			}
		});

		rYear04.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				year = rYear04.getText().toString();
				resetYearBtn();
				rYear04.setChecked(true);
			}
		});

		rYear05.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				year = rYear05.getText().toString();
				resetYearBtn();
				rYear05.setChecked(true);
			}
		});

		rServiceAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				service = m_context.getString(R.string.main_filter_all);
				// Same clear-then-check step as for years, applied to the four service buttons.
				resetServiceBtn();
				rServiceAll.setChecked(true);
			}
		});

		rService01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				service = m_context.getString(R.string.main_list_service3);
				resetServiceBtn();
				rService01.setChecked(true);
			}
		});

		rService02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				service = m_context.getString(R.string.main_list_service1);
				resetServiceBtn();
				rService02.setChecked(true);
			}
		});

		rService03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				service = m_context.getString(R.string.main_list_service2);
				resetServiceBtn();
				rService03.setChecked(true);
			}
		});

		rStatusAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				status = m_context.getString(R.string.main_filter_all);
				resetStatusBtn();
				rStatusAll.setChecked(true);
			}
		});

		rStatus01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				status = m_context.getString(R.string.main_filter_status_completed);
				resetStatusBtn();
				rStatus01.setChecked(true);
			}
		});
	}

	private void resetYearBtn(){
		rYearAll.setChecked(false);
		rYear01.setChecked(false);
		rYear02.setChecked(false);
		rYear03.setChecked(false);
		rYear04.setChecked(false);
		rYear05.setChecked(false);
	}

	private void resetServiceBtn(){
		rServiceAll.setChecked(false);
		rService01.setChecked(false);
		rService02.setChecked(false);
		rService03.setChecked(false);
	}

	private void resetStatusBtn(){
		rStatusAll.setChecked(false);
		rStatus01.setChecked(false);
	}

	/**
	 * On the first call, builds the list in place. Later calls rebuild it into a temporary list
	 * and replace the stored list only when the count differs, so a change of years with the same
	 * count keeps the old list.
	 */
	private ArrayList<String> getYears(){
		final String ALL = m_context.getString(R.string.main_filter_all);
		if(years.isEmpty()){
			years.add(ALL);
			for(MainRecordListData dto : items_org){
				// Records with registDate 0 add no year.
				if(dto.registDate != 0){
					String year = sdf.format(dto.registDate);
					// The contains check keeps each year once, in the order it first appears in
					// items_org.
					if(!years.contains(year)){
						years.add(year);
					}
				}
			}
		}else{
			ArrayList<String> temp = new ArrayList<>();
			temp.add(ALL);
			for(MainRecordListData dto : items_org){
				if(dto.registDate != 0){
					String year = sdf.format(dto.registDate);
					if(!temp.contains(year)){
						temp.add(year);
					}
				}
			}
			if(years.size() != temp.size()){
				years.clear();
				years.addAll(temp);
			}
		}
		return years;
	}
}
