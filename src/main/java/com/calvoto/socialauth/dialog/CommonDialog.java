/*
 * Builds a non-cancelable confirm dialog with an optional title, a message, one or two buttons and
 * an optional checkbox row. The constructors only store texts and listeners in fields. Nothing
 * touches the views until onCreate inflates the layout and initView copies those fields onto it,
 * so every value must be passed through a constructor before the dialog is first shown. The left
 * button closes the dialog unless a left listener is given, and the right button runs only the
 * right listener.
 */
package com.calvoto.socialauth.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.calvoto.socialauth.R;

public class CommonDialog extends AppCompatDialog {

	private TextView tvTitle;
	private TextView tvContents;

	private LinearLayout lBtnLeft;
	private LinearLayout lBtnRight;
	private TextView tvBtnLeft;
	private TextView tvBtnRight;
    private LinearLayout lTitle;
    private LinearLayout lCheckZone;
    private CheckBox checkBox;
	private String title;
	private String contents;

	protected Context m_context;
	private View.OnClickListener rightListener;
	private View.OnClickListener leftListener;

	private String leftBtn;
	private String rightBtn ;
	private String checkBoxTxt;
	private View.OnClickListener checkListener;



	public CommonDialog(Context context) {
		// Only this constructor uses a translucent, no-title theme. It sets no texts or listeners.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		m_context = context;
	}

	public CommonDialog(Context context, String title, String contents, View.OnClickListener rightListener) {
		super(context);
		m_context = context;
		this.title = title;
		this.contents = contents;
		this.rightListener = rightListener;
	}


	/** A dialog with the right (confirm) button alone when isOneButton is true. */
	public CommonDialog(Context context, String title, String contents, View.OnClickListener rightListener, boolean isOneButton) {
		this(context, title, contents, rightListener);
		// The field initializer of isOneButton runs inside the delegated constructor before this
		// assignment, so its later declaration does not reset the value to false.
		this.isOneButton = isOneButton;
	}

	private boolean isOneButton = false;

	public CommonDialog(Context context, String title, String contents, View.OnClickListener leftListener,View.OnClickListener rightListener) {
		super(context);
		m_context = context;
		this.title = title;
		this.contents = contents;
		this.leftListener = leftListener;
		this.rightListener = rightListener;
	}


    public CommonDialog(Context context, String title, String contents, String leftBtn, String rightBtn, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(context);
        m_context = context;
        this.title = title;
        this.contents = contents;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    public CommonDialog(Context context, String title, String contents, String leftBtn, String rightBtn, View.OnClickListener leftListener, View.OnClickListener rightListener, String checkBoxTxt, View.OnClickListener checkListener) {
        super(context);
        m_context = context;
        this.title = title;
        this.contents = contents;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
        this.checkBoxTxt = checkBoxTxt;
        this.checkListener = checkListener;
    }


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_common_social);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back presses and outside touches cannot close the dialog. It closes only through
		// dismiss(), called by the default left action or by a listener.
		setCancelable(false);
		initView();
	}

	private void initView() {
		tvTitle = findViewById(R.id.tvTitle);
		tvContents = findViewById(R.id.tvContents);

		tvBtnLeft = findViewById(R.id.tvBtnLeft);
		tvBtnRight = findViewById(R.id.tvBtnRight);
        checkBox = findViewById(R.id.checkBox);

		tvTitle.setText(title);
		tvContents.setText(contents);
		// A null or empty title hides the whole title row instead of showing a blank bar. lTitle
		// is looked up only in this case.
		if(title == null || title.length() == 0) {
            lTitle = findViewById(R.id.lTitle);
            lTitle.setVisibility(View.GONE);
        }

		// Any non-null checkBoxTxt, even an empty one, makes the checkbox row visible and attaches
		// checkListener to the box itself.
		if(checkBoxTxt != null) {
            lCheckZone = findViewById(R.id.lCheckZone);
            lCheckZone.setVisibility(View.VISIBLE);
            checkBox.setText(checkBoxTxt);
            checkBox.setOnClickListener(checkListener);
        }

        lBtnLeft = findViewById(R.id.lBtnLeft);
		lBtnRight = findViewById(R.id.lBtnRight);

		// Null button texts keep whatever labels the layout declares.
		if(this.leftBtn != null){
			tvBtnLeft.setText(leftBtn);
		}

		if(this.rightBtn != null){
			tvBtnRight.setText(rightBtn);
		}
		// Without a left listener the left button just closes the dialog. A supplied listener
		// replaces that behavior, so it must call dismiss() itself if the dialog should close.
		if(leftListener == null) {
			lBtnLeft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		}else {
			lBtnLeft.setOnClickListener(leftListener);
		}
		// The right button never dismisses on its own, so closing after a confirm is up to
		// rightListener.
		lBtnRight.setOnClickListener(rightListener);
		// GONE removes the left button from the layout entirely, but the click listener set above
		// stays attached.
		if (isOneButton) {
			lBtnLeft.setVisibility(View.GONE);
		}
	}


}
