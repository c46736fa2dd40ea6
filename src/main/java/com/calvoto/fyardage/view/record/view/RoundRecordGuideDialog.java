/*
 * Shows the dialog_round_record layout in a translucent dialog with no title bar. Back press and
 * outside touch are disabled, so only the OK button, which simply dismisses it, closes the dialog.
 */
package com.calvoto.fyardage.view.record.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public class RoundRecordGuideDialog extends AppCompatDialog {
    protected Context m_context;

    // ### 다이얼로그 구성 요소
	private TextView btnOk;

    public RoundRecordGuideDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        m_context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_round_record);
        // A zero color makes the window background transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);
        initView();
    }

    private void initView() {
		// The cast requires the btnOk view in this layout to be a TextViewEx.
		btnOk = (TextViewEx) findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
