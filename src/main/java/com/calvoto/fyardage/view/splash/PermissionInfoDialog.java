/*
 * Shows a full-screen translucent notice that the back key cannot close, so its only way out is
 * the lBtnRight button. onCreate inflates the layout and makes the window background transparent
 * before initView looks up the button, so the click handler is attached only once the view exists.
 * The button runs the caller's optional listener first and then dismisses the dialog.
 */
package com.calvoto.fyardage.view.splash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.calvoto.fyardage.R;

public class PermissionInfoDialog extends AppCompatDialog{

	protected Context m_context;
    private View.OnClickListener listener;
    private LinearLayout lBtnRight;
	
	public PermissionInfoDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		m_context = context;
	}

	public PermissionInfoDialog(Context context, View.OnClickListener listener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		m_context = context;
		this.listener = listener;
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_permission_info);

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Without this, the back key could close the notice without the listener ever running.
		setCancelable(false);

		initView();
	}
	
	
	private void initView() {
        lBtnRight = (LinearLayout) findViewById(R.id.lBtnRight);

        lBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one-argument constructor leaves listener null, so the button then only
                // dismisses the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
	}    
}
