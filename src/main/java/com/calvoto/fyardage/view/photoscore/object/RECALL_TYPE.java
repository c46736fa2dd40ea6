package com.calvoto.fyardage.view.photoscore.object;

import android.content.Context;

import com.calvoto.fyardage.R;

/**
 * Why the service sent a photo score card back: each reason is one bit (index) of the card's
 * recallType, in declaration order.
 */
public enum RECALL_TYPE {
    Invalid_Course_Name(0x01, R.string.recall_invalid_course_name),
    Invalid_Player_Name(0x02, R.string.recall_invalid_player_name),
    Invalid_Photo1(0x04, R.string.recall_invalid_photo),
    Invalid_Photo2(0x08, R.string.recall_invalid_photo),
    Invalid_Score_Count(0x10, R.string.recall_invalid_score_count),
    Invalid_Hole_Count(0x20, R.string.recall_invalid_hole_count),
    Invalid_Others(0x40, R.string.recall_invalid_others);

    public final int index;
    private final int messageId;

    RECALL_TYPE(int index, int messageId) {
        this.index = index;
        this.messageId = messageId;
    }

    public String getMessage(Context context) {
        return context.getString(messageId);
    }
}
