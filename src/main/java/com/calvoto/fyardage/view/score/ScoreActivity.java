/*
 * Looks up a round record by the "localRecordSeq" extra and shows its score page in the content
 * container, using the record's round and member ids. The result is set to RESULT_OK before
 * anything else, so the caller receives OK however the screen is left.
 */
package com.calvoto.fyardage.view.score;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.fyardage.view.record.fragment.RecordScoreFragment;

/**
 * The score of a round record (the "localRecordSeq" extra), opened from the main screen; it
 * answers RESULT_OK so that the caller reloads the scores.
 */
public class ScoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Set before loading, so the result is OK even when the record is not found or the user
        // leaves at once.
        setResult(RESULT_OK);
        // After a recreation the fragment manager restores the score page itself, so the page is
        // added only on the first creation.
        if (savedInstanceState == null) {
            // The value is -1 when the extra is absent; if no record is found, the container stays
            // empty.
            long localRecordSeq = getIntent().getLongExtra("localRecordSeq", -1);
            RecordOrmHelper helper = RecordOrmHelper.getHelper(this);
            try {
                Record record = helper.getDaoRecord().queryForId(localRecordSeq);
                if (record != null) {
                    RecordScoreFragment.invoke(this, R.id.content, record.getRoundSeq(), record.getRoundMemberSeq(), localRecordSeq);
                }
            } catch (Exception e) {
            } finally {
                // Closed in finally, so the helper is released whether the lookup succeeds or
                // throws.
                helper.close();
            }
        }
    }
}
