package com.calvoto.fyardage.view.course.subview;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ormlite.tables.TelraDex;

/**
 * The button of a golf club row: a tap picks the club for a round (the listener updates the club
 * and opens the round setup).
 */
public class CustomDownloadMapButton extends AppCompatTextView {

    public interface OnCustomDownloadMapButtonListener {
        void onRefresh();

        void onTelradexSelected(TelraDex telradex);

        /** The map download's state changed. */
        default void onState(int state) {
        }
    }

    private TelraDex mTelradex;
    private Application mApplication;
    private OnCustomDownloadMapButtonListener mListener;

    public CustomDownloadMapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.select_course);
        setOnClickListener(v -> {
            if (mListener != null && mTelradex != null) mListener.onTelradexSelected(mTelradex);
        });
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public void setTelradex(TelraDex telradex) {
        mTelradex = telradex;
        if (mListener != null) mListener.onRefresh();
    }

    public void setOnCustomDownloadMapButtonListener(OnCustomDownloadMapButtonListener listener) {
        mListener = listener;
    }
}
