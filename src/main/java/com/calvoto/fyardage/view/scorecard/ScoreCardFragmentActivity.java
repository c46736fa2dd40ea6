/*
 * Hosts the score-entry and round-diary pages for one local Record, whose ids come in as intent
 * extras. onCreate loads the record, stamps it as modified and unsynced, and then builds the
 * toolbar and the two-page pager. The save menu item raises a diary-save event on the view model.
 * On fixed timers it then resets unedited holes, pushes the record to the server and opens the
 * record list. Back and Up both open a confirm dialog whose confirm button deletes the record on a
 * background task.
 */
package com.calvoto.fyardage.view.scorecard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.course.subview.CourseTabLayout;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.record.RecordFragmentActivity;
import com.calvoto.fyardage.view.record.task.DeleteRecordTask;
import com.calvoto.fyardage.view.scorecard.fragment.InsertScoreCardFragment;
import com.calvoto.fyardage.view.scorecard.fragment.ScoreCardRoundDiaryFragment;
import com.calvoto.fyardage.view.scorecard.viewmodel.ScoreCardViewModel;
import com.calvoto.fyardage.yardageutil.RecordSyncManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScoreCardFragmentActivity extends BaseActivity
		implements ViewModelStoreOwner {
	public static String	TAG	= "ScoreCardFragmentActivity";

	private ViewPager		mViewPager;
	private CoursePagerAdapter mAdapter;
	private CommonDialog	dialog;

	private Dialog			mProgressDialog;

	// Intent로부터 받아오는 RoundSeq, roundMemberSeq, localRecordSeq
	private long			roundSeq;
	private long			roundMemberSeq;
	/**
	 * Starts at -1, the same default the intent lookup uses when the extra is missing.
	 */
	private long			localRecordSeq	= -1;
	private Record			record;


	/**
	 * This activity supplies its own store through getViewModelStore, so the ViewModelProvider
	 * built in onCreate keeps the view model here, and clearing it in onDestroy releases that view
	 * model.
	 */
	private ViewModelStore viewModelStore = new ViewModelStore();
	private ScoreCardViewModel viewModel;
	private ViewModelProvider.AndroidViewModelFactory viewModelFactory;

	/**
	 * Opened in onCreate and closed by either saveScore or onDestroy; it is set to null after
	 * closing so the other path skips it.
	 */
	private RecordOrmHelper	recordHelper	= null;

	@Override
	protected void onCreate(
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actList.add(this);
		setContentView(R.layout.activity_scorecard_fragment);
		recordHelper = RecordOrmHelper.getHelper(this);

		if (viewModelFactory == null) {
			viewModelFactory = ViewModelProvider.AndroidViewModelFactory
					.getInstance(getApplication());
		}

		viewModel = new ViewModelProvider(this, viewModelFactory)
				.get(ScoreCardViewModel.class);

		roundSeq = getIntent().getLongExtra("roundSeq", -1);
		roundMemberSeq = getIntent().getLongExtra("roundMemberSeq", -1);
		localRecordSeq = getIntent().getLongExtra("localRecordSeq", -1);

		// finish() inside loadRecord does not stop onCreate, so initView still runs when the
		// record is missing.
		loadRecord();
		initView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		viewModelStore.clear();
		if (recordHelper != null) {
			try {
				recordHelper.close();
			} catch (Exception e) {

			}
			recordHelper = null;
		}
	}

	@Override
	public ViewModelStore getViewModelStore() {
		return viewModelStore;
	}

	public void initView() {

		Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
		toolBar.setBackgroundColor(
				ContextCompat.getColor(this, R.color.top_color));

		setSupportActionBar(toolBar);
		ActionBar actionbar = getSupportActionBar();
		actionbar.setTitle(getString(R.string.action_bar_title_insert_score));
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setDisplayShowTitleEnabled(true);
		toolBar.setNavigationOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(
					View v) {
				showExitDialog();

			}
		});

		mViewPager = (ViewPager) findViewById(R.id.pager_select_course);
		mViewPager.setBackgroundColor(
				ContextCompat.getColor(this, R.color.back_color));
		// Page fragments within five positions of the current one stay attached, so with only a
		// few items none is torn down when the user swipes.
		mViewPager.setOffscreenPageLimit(5);

		final CourseTabLayout courseTab = findViewById(R.id.tabs_course);
		courseTab.setCustomTabView(R.layout.select_course_tab_layout,
				R.id.tv_course_tab_title);
		courseTab.setBackgroundColor(
				ContextCompat.getColor(this, R.color.top_color));
		mAdapter = new CoursePagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		courseTab.setViewPager(mViewPager);


	}

	public void loadRecord() {
		// Uses its own helper, separate from the recordHelper field, and closes it in the finally
		// block; exceptions are swallowed.
		RecordOrmHelper helper = RecordOrmHelper.getHelper(this);
		try {
			Dao<Record, Long> daoRecord = helper.getDaoRecord();
			record = daoRecord.queryForId(localRecordSeq);
			// With no matching row, the ongoing-round preference is cleared and the activity
			// closes.
			if (record == null) {
				// 참조하는 Record가 없는 경우 예외처리
				PrefConfigurationStore.OnGoingRound.set(this, null);
				finish();
				return;
			}
			/**
			 * modifyDate의 갱신
			 */
			record.setModifyDate((new Date()).getTime());
			/**
			 * isSynced변수의 갱신
			 */
			record.setIsSynced(false);
			// Marking the record unsynced here is what lets the later check in saveScore pass, so
			// a save always triggers processScoreDB and the server upload.
			record.update();

		} catch (SQLException e) {

		} catch (Exception e) {

		} finally {
			helper.close();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(
			Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(
			MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_save:
			// The steps run on fixed delays, not on completion: the progress dialog and diary-save
			// event come first, saveScore runs at 1500 ms, and at 3500 ms the dialog closes, the
			// record list opens and the activity stack is cleared.
			showProgressDialog(); //로딩창 실행

			viewModel.mRoundDiarySaveEvent.setValue(true);
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					saveScore();
				}

			}, 1500);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissProgressDialog();
					moveToRecordFragment();
					deleteActivityStack();
				}

			}, 3500);
		}
		// Returns the superclass result for every item, including save.
		return super.onOptionsItemSelected(item);
	}

	private void saveScore() {
		/**
		 * 서버저장 시작
		 */
		if (record != null && !record.isSynced()) {
			// The database writes run first, and then the in-memory record is handed to the sync
			// manager for the server upload.
			processScoreDB();
			RecordSyncManager.instance
					.asynchronizeSaveToServer(getApplicationContext(), record);
		}
		if (recordHelper != null) {
			try {
				recordHelper.close();
			} catch (Exception e) {

			}
		}
		// Set to null even if close threw, so onDestroy does not close it again.
		recordHelper = null;
	}

	public void processScoreDB() {
		List<RecordHole> insertHoles = new ArrayList<RecordHole>();
		RecordOrmHelper helper = RecordOrmHelper.getHelper(this);
		try {
			Dao<Record, Long> recordDao = helper.getDaoRecord();

			// The record is re-read from the database rather than taken from the field, so the
			// holes reflect what the score fragments have stored.
			Record localRecord = recordDao.queryForId(localRecordSeq);
			for (RecordCourse course : localRecord.getRoundCourseList()) {
				insertHoles.addAll(course.getRoundHoleList());
			}
			for (RecordHole hole : insertHoles) {
				Logger.w("processScoreDB",
						"Pat holeNo:" + hole.getHoleNo() + ", " + hole.isEdited());

				// Holes the user never touched get zero putts and zero strokes. A failed hole
				// update is skipped and the loop continues; any other exception ends the loop
				// silently.
				if (!hole.isEdited()) {
					hole.setPutting(0);
					hole.setStroke(0);
					try {
						hole.update();
					} catch (SQLException e) {
					}
				}
			}
		} catch (Exception e) {
		} finally {
			helper.close();
		}
	}

	/**
	 * On success it shows a toast, starts the main screen's full sync, and after 5000 ms closes
	 * the progress dialog and clears the activity stack. On failure it only closes the dialog, so
	 * the user stays on the scorecard.
	 */
	DeleteRecordTask.OnDeleteRecordListener deleteRecordListener = new DeleteRecordTask.OnDeleteRecordListener() {

		@Override
		public void onDeleteRecord(
				long recordSeq) {
			Toast.makeText(ScoreCardFragmentActivity.this,
					getString(R.string.round_finish_del_toast),
					Toast.LENGTH_SHORT).show();
			new MainActivity.RecordSyncAllThreadMain(
					(MainActivity) mainActivity).execute();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissProgressDialog();
					deleteActivityStack();
				}
			}, 5000);

		}

		@Override
		public void onDeleteRecordFailed(
				long recordSeq) {
			dismissProgressDialog();
		}
	};

	/**
	 * 레코드의 삭제작업을 수행합니다.
	 */
	public void deleteRecord(
			long saveRecordSeq) {
		// The progress dialog stays up until one of the listener callbacks dismisses it.
		showProgressDialog();
		DeleteRecordTask task = new DeleteRecordTask(this,
				deleteRecordListener);
		task.execute(saveRecordSeq);
	}

	private void showExitDialog() {
		// Confirming deletes the local record for this round; the dialog has an empty title.
		dialog = new CommonDialog(this, "",
				getString(R.string.score_card_activity_backkey_dialog_txt),
				new View.OnClickListener() {
					@Override
					public void onClick(
							View v) {
						deleteRecord(localRecordSeq);
					}
				});
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// Back does not close the screen directly; it shows the same delete-confirm dialog as the
		// Up button.
		showExitDialog();
	}

	class CoursePagerAdapter extends FragmentStatePagerAdapter {

		private String[] mItems;

		public CoursePagerAdapter(
				FragmentManager fm) {
			super(fm);
			// Page titles and the page count both come from this string array.
			mItems = getResources().getStringArray(R.array.select_score_card_items);

		}

		@Override
		public CharSequence getPageTitle(
				int position) {
			return mItems[position];
		}

		@Override
		public Fragment getItem(
				int position) {
			// Position 0 is score entry and position 1 is the round diary, both built from the
			// same three ids; any other position returns null, so the array must not hold more
			// than two entries.
			switch (position) {
			case 0:
				return InsertScoreCardFragment.getInstance(roundSeq, roundMemberSeq, localRecordSeq);
			case 1:
				return ScoreCardRoundDiaryFragment.getInstance(roundSeq, roundMemberSeq, localRecordSeq);
			default:
				return null;
			}
		}

		@Override
		public int getCount() {
			return mItems.length;
		}

	}


	public void showProgressDialog() {
		// Created once on first use and reused for later shows.
		if (mProgressDialog == null) {
			mProgressDialog = Utils.getLoadingProgressDialog(this);
		}

		mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		// Does nothing when the dialog was never created or is already hidden.
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
	}

	private void moveToRecordFragment() {
		// Opens the record list with no extras.
		Intent intent = new Intent(this, RecordFragmentActivity.class);
		startActivity(intent);
	}

}
