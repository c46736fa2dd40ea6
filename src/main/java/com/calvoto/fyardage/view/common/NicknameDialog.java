/*
 * Shows a modal prompt where the signed-in user edits a nickname, pre-filled from the stored login
 * info. The left button only closes it. The right button hands the current text to the listener
 * and then closes it. A text watcher keeps the right button disabled while the text is longer than
 * 32 characters, so once the user has typed, only text of at most 32 characters can be confirmed.
 * The dialog is not cancelable, so these two buttons are the only way to close it.
 */
package com.calvoto.fyardage.view.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.view.main.subview.EditTextEx;

/**
 * 닉네임 입력창
 */
public class NicknameDialog extends AppCompatDialog {

    /**
     * Loaded in onCreate and read by initView to pre-fill the field, so it must be set before
     * initView runs.
     */
    private LogInUserInfo mLogInUserInfo;
    protected Context m_context;
    private String title;
    private String contents;
    public OnNicknameListener listener;
    private LinearLayout lTitle, lContents, lBtnLeft, lBtnRight;
    private TextView tvTitle, tvContents;
    private TextView tvBtnLeft, tvBtnRight;
    private TextView tvError;
    private EditTextEx etNickname;
    /**
     * Optional button labels; while null, the buttons keep the text from the layout.
     */
    private String leftBtn, rightBtn;

    public interface OnNicknameListener {
        public void onNickname(String nickname);
    }

    public NicknameDialog(Context context) {
        // This form leaves title and contents null, so initView hides both header rows.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        m_context = context;
    }

    public NicknameDialog(Context context, String title, String contents, OnNicknameListener listener) {
        super(context);
        m_context = context;
        this.title = title;
        this.contents = contents;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_nickname);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back key and outside taps do not close the dialog; only the two buttons do.
        setCancelable(false);

        mLogInUserInfo = AuthManager.getLoginUserInfo(m_context);

        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContents = (TextView) findViewById(R.id.tvContents);
        tvBtnLeft = (TextView) findViewById(R.id.tvBtnLeft);
        tvBtnRight = (TextView) findViewById(R.id.tvBtnRight);
        tvError = (TextView) findViewById(R.id.tvError);
        etNickname = (EditTextEx) findViewById(R.id.etNickname);

        tvTitle.setText(title);
        tvContents.setText(contents);

        // A null or empty title hides the whole title row instead of showing a blank header;
        // contents are handled the same way below.
        if(title == null || title.length() == 0) {
            lTitle = (LinearLayout) findViewById(R.id.lTitle);
            lTitle.setVisibility(View.GONE);
        }
        if(contents == null || contents.length() == 0) {
            lContents = (LinearLayout) findViewById(R.id.lContents);
            lContents.setVisibility(View.GONE);
        }

        lBtnLeft = (LinearLayout) findViewById(R.id.lBtnLeft);
        lBtnRight = (LinearLayout) findViewById(R.id.lBtnRight);

        if(leftBtn != null) tvBtnLeft.setText(leftBtn);
        if(rightBtn != null) tvBtnRight.setText(rightBtn);

        lBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        lBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, with no trimming or empty check.
                listener.onNickname(etNickname.getText().toString());
                dismiss();
            }
        });

        // The dialog starts with no error message shown.
        tvError.setText("");
        tvError.setTextColor(Color.rgb(255, 255, 255));

        // The nickname is set before the watcher is attached, so the pre-filled value is not
        // checked against the length limit until the first edit.
        etNickname.setText(mLogInUserInfo.getNickName());
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change with the whole text. At 33 characters it shows the
                // over-length message and disables both the button row and its label. Deleting
                // back to 32 clears the message and enables them again.
                if(s.length() > 32) {
                    tvError.setText(R.string.nickname_over_length);
                    lBtnRight.setEnabled(false);
                    tvBtnRight.setEnabled(false);
                } else {
                    tvError.setText("");
                    lBtnRight.setEnabled(true);
                    tvBtnRight.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
