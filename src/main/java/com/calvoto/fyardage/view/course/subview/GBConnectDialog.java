/*
 * Shows a centered dialog from the dialog_gbconnect layout on a translucent, title-less theme,
 * whose two clickable layouts both just dismiss it. The window background is cleared after the
 * content view is set, and initView then wires the buttons from that layout.
 */
package com.calvoto.fyardage.view.course.subview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.calvoto.fyardage.R;

public class GBConnectDialog extends AppCompatDialog
{
    private LinearLayout lBtnLeft, lBtnRight;
    protected Context m_context;

    public GBConnectDialog(Context context)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        m_context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gbconnect);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        // Back key and outside touches cannot close it, so only the two buttons dismiss it.
        setCancelable(false);

        initView();
    }

    /**
     * Must run after setContentView, or findViewById returns null for both buttons.
     */
    private void initView() {
        lBtnLeft = findViewById(R.id.lBtnLeft);
        lBtnRight = findViewById(R.id.lBtnRight);

        lBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        lBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
