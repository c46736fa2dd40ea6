/*
 * Shows the photo-scoring fragment for one score card and makes every way out pass through a
 * confirmation dialog. The card sequence and reject flag come from the launching intent, which
 * showRejectPhotoScore builds with the reject flag set. The fragment is added only on a fresh
 * start, so a restored one is not doubled. Toolbar navigation, the home menu item and the back key
 * all open the same dialog, and its confirm action is what finishes the activity.
 */
package com.calvoto.fyardage.view.photoscore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calvoto.fyardage.R;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.photoscore.fragment.PhotoScoringFragment;
import com.calvoto.fyardage.yardageutil.RecordSyncAllThread;

import java.lang.ref.WeakReference;

public class PhotoScoringFragmentActivity extends AppCompatActivity {

	/**
	 * Record-sync task that reaches this activity only through a weak reference, so a pending task
	 * does not keep the activity from being collected.
	 */
	public static class RecordSyncAllThreadMain extends RecordSyncAllThread {

		WeakReference<PhotoScoringFragmentActivity> mActivityWeakReference;

		public RecordSyncAllThreadMain(PhotoScoringFragmentActivity activity) {
			super(activity);
			mActivityWeakReference = new WeakReference<>(activity);
		}

		@Override
		protected void onPostExecute(Void result) {
			PhotoScoringFragmentActivity activity = mActivityWeakReference.get();
			super.onPostExecute(result);
		}
	}

	/**
	 * Stays -1 when the intent has no "cardSeq" extra.
	 */
	private long cardSeq = -1;
	/**
	 * showRejectPhotoScore sets this to true; any launch without the extra leaves it false.
	 */
	private boolean isReject = false;
	private CommonDialog warningDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_fragment_activity);
		cardSeq = getIntent().getLongExtra("cardSeq", -1);
		isReject = getIntent().getBooleanExtra("isReject", false);
		initView();
		if(savedInstanceState == null) {
			initFragment();
		}
	}

	public void initView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Replaces the toolbar's default up navigation so leaving needs confirmation.
		toolbar.setNavigationOnClickListener(new View.OnClickListener()  {
			@Override
			public void onClick(View view) {
				showExitDialog();
			}
		});
	}
	public void initFragment() {
		PhotoScoringFragment.invoke(this, R.id.content, cardSeq);
	}

	/**
	 * Writes both extras onCreate reads, under the same keys.
	 */
	public static void showRejectPhotoScore(Context context, long cardSeq) {
		Intent intent = new Intent(context, PhotoScoringFragmentActivity.class);
		intent.putExtra("cardSeq", cardSeq);
		intent.putExtra("isReject", true);
		context.startActivity(intent);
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
	public void onBackPressed() {
		// Super is not called, so back alone never closes the screen; only the dialog's confirm
		// does.
		showExitDialog();
	}

	private void showExitDialog() {
		// The title is empty and the body comes from a string resource; the listener is the only
		// path to finish().
		new CommonDialog(this, "", getString(R.string.score_card_activity_backkey_dialog_txt),
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				}
		).show();
	}

}
