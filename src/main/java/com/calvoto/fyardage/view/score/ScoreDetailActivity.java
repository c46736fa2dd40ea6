package com.calvoto.fyardage.view.score;

/**
 * The score of a round record (the "localRecordSeq" extra) opened from the older main list: the
 * same page as ScoreActivity.
 */
public class ScoreDetailActivity extends ScoreActivity {
}
