/*
 * Hosts the app's home screen: it loads the home fragment into R.id.content, wires a bottom tab
 * bar that opens the record, round, statistics and settings screens, and manages three overlay
 * dialogs (payment, promotion, privacy) whose "don't show today" choices are kept as date strings
 * in the private "User" preferences file. onCreate fixes the order: analytics and tutorial check,
 * layout inflation, database helpers and record filters, ongoing-round load, view wiring, then
 * fragment setup and a background record sync. The round tab and two chained CommonDialogs share
 * the onGoingRound field: a stored round must be finished before a new course can be picked.
 * onDestroy closes the two ORM helpers opened in onCreate and resets the shared record filters.
 */
package com.calvoto.fyardage.view.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoto.fyardage.FieldNormevel;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.model.OnGoingRound;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.course.CourseFragmentActivity;
import com.calvoto.fyardage.view.login.LoginActivity;
import com.calvoto.fyardage.view.main.fragment.MainNewFragment;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.payment.PaymentFragmentActivity;
import com.calvoto.fyardage.view.privacy.PrivacyActivity;
import com.calvoto.fyardage.view.record.RecordConstants;
import com.calvoto.fyardage.view.record.RecordFragmentActivity;
import com.calvoto.fyardage.view.setting.PaymentInfoFragmentActivity;
import com.calvoto.fyardage.view.setting.SettingFragmentActivity;
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment;
import com.calvoto.fyardage.view.statistics.StatisticsFragmentActivity;
import com.calvoto.fyardage.view.tutorial.TutorialActivity;
import com.calvoto.fyardage.view.normevel.RoundFinishActivity;
import com.calvoto.fyardage.yardageutil.RecordSyncAllThread;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Home activity; the fields below hold view references that are only valid after initViews has run
 * on the inflated activity_main layout.
 */
public class MainActivity extends BaseActivity {
	/**
	 * Request code that onActivityResult treats as a request to send the user back to the login
	 * screen.
	 */
	public static final int REQUEST_CODE_SETTING = 1;
	public static final int REQUEST_CODE_SETTING_SMARTMARKER = 2;
	public static final int REQUEST_ENABLE_BT = 19533;

	GcInfoOrmHelper gcInfoHelper = null;
	public RecordOrmHelper recordHelper = null;
	MainNewFragment mainFragment = null;

	private LinearLayout btnHome, btnRoundRecord, btnRound, btnStats, btnMore;

	private RelativeLayout rPaymentDialog, rPromotionDialog, rPrivacyDialog;
	private ImageView btnGoPaymentWatch4, btnGoPaymentTizen, ivCheckToday, ivBackGround, ivNoShowToday, ivBG, ivNoShowTodayPrivacy, ivBGPrivacy;
	private TextView btnDetailPrivacy, btnPurchaseMembership;
	private LinearLayout btnClose, btnCheckShowToday, btnNoShowToday, btnDismiss, btnNoShowTodayPrivacy, btnDismissPrivacy;
	private ImageButton imgBtnHome;
	private LinearLayout lLayoutBtn;

	/**
	 * Checked state of the "don't show today" box; the btnCheckShowToday and btnNoShowToday
	 * handlers both toggle this one flag and write the same lastShowPaymentDialogDate key.
	 */
	private boolean isCheck = false;
	/**
	 * Checked state of the privacy dialog's "don't show today" box, kept apart from isCheck.
	 */
	private boolean isCheckPrivacy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// checkTutorial may start TutorialActivity before this activity has a layout; creation
		// still continues and the tutorial is stacked above.
		super.onCreate(savedInstanceState);
		mainActivity = this;
		sendAnalytics();
		checkTutorial();

		setContentView(R.layout.activity_main);

		// Both helpers stay open for the activity's lifetime and are released in onDestroy.
		gcInfoHelper = GcInfoOrmHelper.getHelper(this);
		recordHelper = RecordOrmHelper.getHelper(this);
		// Record list filters are static and shared with other screens, so they are reset to "ALL"
		// whenever the home screen is created.
		RecordConstants.FILTER_YEAR = "ALL";
		RecordConstants.FILTER_SERVICE = "ALL";
		RecordConstants.FILTER_STATUS = "ALL";

		initShowWarningDialog();
		loadOnGoingRound();
		// Must run after setContentView and before showPrivacyDialog below, because it assigns
		// rPrivacyDialog.
		initViews();

		initFragment();
		
		// The sync task receives this activity, but its completion callback reaches it only
		// through a weak reference.
		new RecordSyncAllThreadMain(this).execute();

		// Show the privacy dialog (Korean locale) unless it was hidden for today
		if(!getSharedPreferences(this).getString("lastShowPrivacyDialogDate", "").equals(getTodayTime())) {
			// Only an exact Locale.KOREA default (language ko, country KR) shows the dialog; the
			// stored date makes it stay hidden for the rest of the day the box was checked.
			if(Locale.getDefault().equals(Locale.KOREA)) {
				showPrivacyDialog();
			}
		}

		// Reads the display metrics only to log the device density.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// How many dpi
		Logger.w("device dpi", "=>" + dm.densityDpi);
	}

	/**
	 * Static nested task, so it has no implicit link to the outer activity; onPostExecute checks
	 * the weak reference and calls back only if the activity object is still reachable.
	 */
	public static class RecordSyncAllThreadMain extends RecordSyncAllThread {
		MainActivity mainActivity;
		WeakReference<MainActivity> mActivityWeakReference;

		public RecordSyncAllThreadMain(MainActivity activity) {
			super(activity);
			mainActivity = activity;
			mActivityWeakReference = new WeakReference<MainActivity>(activity);
		}

		@Override
		protected void onPostExecute(Void result) {
			if (mActivityWeakReference.get() != null) {
				mActivityWeakReference.get().onFinishedSyncRecordAll();
			}
			super.onPostExecute(result);
		}

	}

	private void onFinishedSyncRecordAll() {

	}

	public void showPrivacyDialog() {
		// Relies on initViews having already assigned rPrivacyDialog.
		rPrivacyDialog.setVisibility(View.VISIBLE);
	}

	public void showPaymentDialog() {
	}

	/**
	 * Resets the isShowWarningDialog flag to false on every creation of the home screen; commit
	 * writes it synchronously.
	 */
	private void initShowWarningDialog() {
		SharedPreferences pref = getSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("isShowWarningDialog", false);
		editor.commit();
	}

	/**
	 * Single access point for the "User" preferences file used for every preference read and write
	 * in this class.
	 */
	private static SharedPreferences getSharedPreferences(Context ctx) {
		return ctx.getSharedPreferences("User", Context.MODE_PRIVATE);
	}

	/**
	 * Returns today's date as a yyyy.MM.dd string in the default time zone; comparing two such
	 * strings matches only within the same calendar day, so a stored value stops matching at
	 * midnight.
	 */
	private String getTodayTime() {
		SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy.MM.dd");
		return sdfNow.format(new Date());
	}

	private void moveToSettingFragmentActivity() {
		Intent settingActivityIntent = new Intent(this, SettingFragmentActivity.class);
		// The fragment class itself goes in as a Serializable extra for SettingFragmentActivity to
		// instantiate.
		settingActivityIntent.putExtra("fragment", ProfileFragment.class);
		startActivity(settingActivityIntent);
	}

	public void movePaymentActivity(String type) {
		Intent intent = new Intent(this, PaymentFragmentActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/**
	 * page is passed through unchanged; the Watch4 and membership buttons send 0 and the Tizen
	 * button sends 1.
	 */
	public void movePaymentInfoFragmentActivity(int page) {
		Intent intent = new Intent(this, PaymentInfoFragmentActivity.class);
		intent.putExtra("page", page);
		startActivity(intent);
	}

	public void movePrivacyActivity() {
		Intent intent = new Intent(this, PrivacyActivity.class);
		startActivity(intent);
	}

	public void sendAnalytics() {
		// Assumes the Application object is FieldNormevel; a different application class would
		// fail this cast.
		FieldNormevel application = (FieldNormevel) this.getApplication();
		// Google Analytics 설정
		Tracker mTracker = application.getDefaultTracker();
		// Sends one screen-view hit per onCreate, so each recreation of the activity records
		// another view.
		mTracker.setScreenName("MainActivity");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public void checkTutorial() {
		// Check, FirstLaunch
		if (PrefConfigurationStore.IsAppFirstLaunch.getBooleanValue(this)) {
			startActivity(new Intent(this, TutorialActivity.class));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {

		rPaymentDialog = (RelativeLayout) findViewById(R.id.rPaymentDialog);
		btnCheckShowToday = (LinearLayout) findViewById(R.id.btnCheckShowToday);
		ivCheckToday = (ImageView) findViewById(R.id.ivCheckToday);
		ivBackGround = (ImageView) findViewById(R.id.ivBackGround);
		btnClose = (LinearLayout) findViewById(R.id.btnClose);
		btnGoPaymentWatch4 = (ImageView) findViewById(R.id.btnGoPaymentWatch4);
		btnGoPaymentTizen = (ImageView) findViewById(R.id.btnGoPaymentTizen);
		lLayoutBtn = (LinearLayout) findViewById(R.id.lLayoutBtn);

		rPromotionDialog = (RelativeLayout) findViewById(R.id.rPromotionDialog);
		btnNoShowToday = (LinearLayout) findViewById(R.id.btnNoShowToday);
		btnDismiss = (LinearLayout) findViewById(R.id.btnDismiss);
		ivNoShowToday = (ImageView) findViewById(R.id.ivNoShowToday);
		ivBG = (ImageView) findViewById(R.id.ivBG);
		btnPurchaseMembership = (TextView) findViewById(R.id.btnPurchaseMembership);

		rPrivacyDialog = (RelativeLayout) findViewById(R.id.rPrivacyDialog);
		btnNoShowTodayPrivacy = (LinearLayout) findViewById(R.id.btnNoShowTodayPrivacy);
		btnDismissPrivacy = (LinearLayout) findViewById(R.id.btnDismissPrivacy);
		ivNoShowTodayPrivacy = (ImageView) findViewById(R.id.ivNoShowTodayPrivacy);
		ivBGPrivacy = (ImageView) findViewById(R.id.ivBGPrivacy);
		btnDetailPrivacy = (TextView) findViewById(R.id.btnDetailPrivacy);

		btnHome = (LinearLayout) findViewById(R.id.btnHome);
		btnRoundRecord = (LinearLayout) findViewById(R.id.btnRoundRecord);
		btnRound = (LinearLayout) findViewById(R.id.btnRound);
		btnStats = (LinearLayout) findViewById(R.id.btnStats);
		btnMore = (LinearLayout) findViewById(R.id.btnMore);

		imgBtnHome = (ImageButton) findViewById(R.id.imgBtnHome);
		// Highlights the home tab, since this activity is the home tab.
		imgBtnHome.setBackgroundResource(R.drawable.btn_home_pre);
		TextViewEx tvBtnHome = (TextViewEx) findViewById(R.id.tvBtnHome);
		tvBtnHome.setTextColor(Color.parseColor("#f68d0d"));

		// Same exact Locale.KOREA test as in onCreate: Korean artwork plus the bottom spacer,
		// otherwise English artwork with the spacer removed from layout.
		if(Locale.getDefault().equals(Locale.KOREA)) {
			ivBackGround.setBackgroundResource(R.drawable.img_event_01_kor);
			btnGoPaymentWatch4.setBackgroundResource(R.drawable.btn_event_watch_4);
			btnGoPaymentTizen.setBackgroundResource(R.drawable.btn_event_tizen);
			ivBG.setBackgroundResource(R.drawable.img_summer_discount);
			findViewById(R.id.vSpaceBottom).setVisibility(View.VISIBLE);
		} else {
			ivBackGround.setBackgroundResource(R.drawable.img_event_01_eng);
			btnGoPaymentWatch4.setBackgroundResource(R.drawable.btn_event_watch_4_eng);
			btnGoPaymentTizen.setBackgroundResource(R.drawable.btn_event_tizen_eng);
			ivBG.setBackgroundResource(R.drawable.img_summer_discount_eng);
			findViewById(R.id.vSpaceBottom).setVisibility(View.GONE);
		}

		btnRoundRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, RecordFragmentActivity.class);
				startActivity(i);
			}
		});

		btnRound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reloads on every tap, so a round saved or cleared on another screen since
				// onCreate is taken into account.
				loadOnGoingRound();
				// A stored round blocks starting a new one; the user is first offered to finish it
				// through the chained dialogs.
				if (onGoingRound != null) {
					showRoundOnGoingDialog();
				} else {
					Intent i = new Intent(MainActivity.this, CourseFragmentActivity.class);
					// Opens course selection for play rather than score entry.
					i.putExtra("isScoreInput", false);
					startActivity(i);
				}
			}
		});

		btnStats.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, StatisticsFragmentActivity.class);
				startActivity(i);
			}
		});

		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, SettingFragmentActivity.class);
				startActivity(i);
			}
		});

		btnCheckShowToday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences pref = getSharedPreferences(MainActivity.this);
				SharedPreferences.Editor editor = pref.edit();
				// Checking stores today's date so the payment dialog is suppressed for today;
				// unchecking clears the stored date.
				if(isCheck) {
					isCheck = false;
					ivCheckToday.setBackgroundResource(R.drawable.icn_checkbox_off);
					editor.putString("lastShowPaymentDialogDate", "");
				} else {
					isCheck = true;
					ivCheckToday.setBackgroundResource(R.drawable.icn_checkbox_on);
					editor.putString("lastShowPaymentDialogDate", getTodayTime());
				}
				// commit writes synchronously, so the choice is already on disk if the app is
				// killed right after the tap.
				editor.commit();
			}
		});

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rPaymentDialog.setVisibility(View.GONE);
			}
		});

		btnGoPaymentWatch4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				movePaymentInfoFragmentActivity(0);
			}
		});

		btnGoPaymentTizen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				movePaymentInfoFragmentActivity(1);
			}
		});

		btnNoShowToday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences pref = getSharedPreferences(MainActivity.this);
				SharedPreferences.Editor editor = pref.edit();
				// Toggles the same isCheck flag and preference key as the btnCheckShowToday
				// handler, so the two checkboxes share one state.
				if(isCheck) {
					isCheck = false;
					ivNoShowToday.setBackgroundResource(R.drawable.icn_checkbox_off);
					editor.putString("lastShowPaymentDialogDate", "");
				} else {
					isCheck = true;
					ivNoShowToday.setBackgroundResource(R.drawable.icn_checkbox_on);
					editor.putString("lastShowPaymentDialogDate", getTodayTime());
				}
				editor.commit();
			}
		});

		btnNoShowTodayPrivacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences pref = getSharedPreferences(MainActivity.this);
				SharedPreferences.Editor editor = pref.edit();
				// Same pattern as the payment checkbox but on lastShowPrivacyDialogDate, which
				// onCreate compares with today's date.
				if(isCheckPrivacy) {
					isCheckPrivacy = false;
					ivNoShowTodayPrivacy.setBackgroundResource(R.drawable.icn_checkbox_off);
					editor.putString("lastShowPrivacyDialogDate", "");
				} else {
					isCheckPrivacy = true;
					ivNoShowTodayPrivacy.setBackgroundResource(R.drawable.icn_checkbox_on);
					editor.putString("lastShowPrivacyDialogDate", getTodayTime());
				}
				editor.commit();
			}
		});

		btnDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rPromotionDialog.setVisibility(View.GONE);
			}
		});

		btnDismissPrivacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rPrivacyDialog.setVisibility(View.GONE);
			}
		});

		btnPurchaseMembership.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				movePaymentInfoFragmentActivity(0);
			}
		});
		btnDetailPrivacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				movePrivacyActivity();
			}
		});

	}
	
	public void initFragment() {
		// Lets MainNewFragment attach itself to the R.id.content container; the returned fragment
		// is kept in mainFragment.
		mainFragment = MainNewFragment.invoke(this,R.id.content);
	}

	@Override
	protected void onDestroy() {
		// Helpers are closed and nulled so that no reference to a closed helper remains;
		// recordHelper is also force-closed after the normal close.
		if (gcInfoHelper != null) {
			gcInfoHelper.close();
		}
		gcInfoHelper = null;
		if (recordHelper != null) {
			recordHelper.close();
			recordHelper.forceClose();
		}
		recordHelper = null;
		RecordConstants.FILTER_YEAR = "ALL";
		RecordConstants.FILTER_SERVICE = "ALL";
		RecordConstants.FILTER_STATUS = "ALL";
		// Filters are reset before the superclass teardown so the next screen that reads them sees
		// "ALL".
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for REQUEST_CODE_SETTING acts: it opens the login screen and
		// finishes this one, leaving login as the remaining screen.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_SETTING) {
				Intent i = new Intent(this, LoginActivity.class);
				startActivity(i);
				finish();
			}
		}
	}

	/**
	 * 이하 온게임 처리
	 */
	public OnGoingRound onGoingRound = null;

	/**
	 * onGoingRound is cleared first, so a failing read leaves it null and the round tab then goes
	 * straight to course selection instead of showing a stale round.
	 */
	public void loadOnGoingRound() {
		// 온게임 체크
		try {
			onGoingRound = null;
			onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(this, OnGoingRound.class);
		} catch (Exception e) {
			Logger.e("MainActivity", "exception");
		}
	}

	private CommonDialog dialog, finishDialog;

	private void showRoundOnGoingDialog() {
		// First confirmation step; accepting opens the second dialog before this one is dismissed.
		dialog = new CommonDialog(this, "", getString(R.string.main_round_finish_dialog_msg), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRoundFinishDialog();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void showRoundFinishDialog() {
		// Second confirmation step; accepting clears the stored round and opens
		// RoundFinishActivity for it.
		finishDialog = new CommonDialog(this, "", getString(R.string.main_round_finish), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears only the persisted round; the in-memory onGoingRound still holds it, so
				// its localRecordSeq is still readable on the next lines.
				PrefConfigurationStore.OnGoingRound.set(MainActivity.this, null);
				Intent rfActivityIntent = new Intent(MainActivity.this, RoundFinishActivity.class);
				rfActivityIntent.putExtra("localRecordSeq", onGoingRound.localRecordSeq);
				// goCourse true is passed along with the round's local record number.
				rfActivityIntent.putExtra("goCourse", true);
				startActivity(rfActivityIntent);
				finishDialog.dismiss();
			}
		});
		finishDialog.show();
	}

	// 복사 버퍼 크기(byte)
	private static final int COPY_BUFFER_SIZE = 128;
	/**
	 * Copies source to dest through buffered streams in chunks of at most COPY_BUFFER_SIZE bytes,
	 * then prints the elapsed time and byte count; any exception is printed and the method returns
	 * normally.
	 */
	private static void copyFile(File source, File dest) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		BufferedInputStream bufis = null;
		BufferedOutputStream bufos = null;
		Logger.d("test", "source path : " + source.getAbsolutePath());
		Logger.d("test", "dest path : " + dest.getAbsolutePath());
		// 시간측정용
		long time1 = System.currentTimeMillis();
		// fileSize adds up the byte counts actually read; a 300-byte file could arrive as 128, 128
		// and 44 bytes, giving 300.
		byte[] buf = new byte[COPY_BUFFER_SIZE];
		long fileSize = 0;
		int readSize = 0;
		try {
			fis = new FileInputStream(source);
			bufis = new BufferedInputStream(fis);

			// Opening dest with FileOutputStream creates it or truncates an existing file.
			fos = new FileOutputStream(dest);
			bufos = new BufferedOutputStream(fos);

			//Read From FIle
			while(true) {
				//버퍼사이즈만큼 읽은후 버퍼에 저장
				readSize = bufis.read(buf);

				//더이상 읽을 데이타가 없으면 빠져나감
				if(readSize == -1)
					break;
				//버퍼크기만큼 쓴다
				bufos.write(buf,0,readSize);

				//총파일 사이즈
				fileSize += readSize;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			//스트림 닫기
			try {
				// The buffered output is closed before its underlying stream so that its remaining
				// buffered bytes are flushed into the file first.
				if (bufos != null) {
					bufos.close();
				}
				if (fos != null){
					fos.close();
				}
				if (bufis != null) {
					bufis.close();
				}
				if (fis != null) {
					fis.close();
				}

			} catch (IOException ex) {
				System.out.println("close \ub3c4\uc911 \uc5d0\ub7ec \ubc1c\uc0dd.");
			}
		}
		// Reports elapsed milliseconds since time1 together with the summed byte count, also after
		// a failed copy.
		StringBuffer sb = new StringBuffer();
		sb.append("\uc18c\uc694\uc2dc\uac04 : ").append(System.currentTimeMillis() - time1).append(",FileSize : " + fileSize);
		System.out.println(sb);
	}
}
