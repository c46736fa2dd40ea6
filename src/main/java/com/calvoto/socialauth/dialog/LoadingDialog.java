/*
 * Shows a transparent dialog with a frame animation and optional message text, created only
 * through two static factories. The constructor inflates the layout at once so the factories can
 * set the message before show(). show() and dismiss() start and stop the animation together with
 * the window.
 */
package com.calvoto.socialauth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.calvoto.socialauth.R;
import com.calvoto.socialauth.base.TextViewEx;

public class LoadingDialog extends Dialog {
    
    private ImageView mImageView;
    
    private AnimationDrawable mAnimationDrawable;
    
    private TextViewEx mTvMessage;
    
    private String msg;
    
    /**
     * Unlike getLoadingDialog, this leaves the dialog cancelable. A non-empty message is displayed
     * and also kept in msg for setPercent.
     */
    public static LoadingDialog getMsgLoadingProgress(final Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        if (message != null && message.length() > 0) {
            dialog.mTvMessage.setVisibility(View.VISIBLE);
            dialog.mTvMessage.setText(message);
            dialog.msg = message;
        }
        return dialog;
    }

    public static LoadingDialog getLoadingDialog(final Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(false);
        return dialog;
    }
    
    /**
     * 생성자
     * 
     * @param context
     */
    private LoadingDialog(final Context context)
    {
        super(context, R.style.LoadiDialogTheme);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflating here rather than in onCreate lets the factories reach mTvMessage right after
        // construction.
        setContentView(R.layout.loading_dialog);
        
        mImageView = findViewById(R.id.imgview_loading_progress);
        mAnimationDrawable = (AnimationDrawable)getContext().getResources().getDrawable(R.drawable.loading_progress);
        mImageView.setImageDrawable(mAnimationDrawable);
        mTvMessage = findViewById(R.id.tv_loading);
    }
    
    @Override
    public void show()
    {
        // The animation starts only after the window is shown and stops after it is dismissed.
        super.show();
        if (mAnimationDrawable != null)
        {
            mAnimationDrawable.start();
        }
        
    }
    
    @Override
    public void dismiss()
    {
        super.dismiss();
        if (mAnimationDrawable != null)
        {
            mAnimationDrawable.stop();
        }
        
    }

    public void setPercent(int progress) {
        // Appends the percentage to the stored message. With msg "Loading " and progress 40, the
        // text becomes "Loading 40%".
        mTvMessage.setText(msg + progress + "%");
    }
}
