/*
 * Activity base class that forwards every onActivityResult call to one optional listener, such as
 * a SocialAuthManger listener awaiting a login result.
 */
package com.calvoto.socialauth.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.calvoto.socialauth.manager.SocialAuthManger;

public class SocialAuthBaseActivity extends AppCompatActivity implements OnActivityResultCallback {

    private SocialAuthManger.OnActivityResultListener mOnActivityResultListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handler runs first, so fragments still receive their results.
        super.onActivityResult(requestCode, resultCode, data);
        if (mOnActivityResultListener != null) {
            mOnActivityResultListener.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setOnActivityResultCallback(SocialAuthManger.OnActivityResultListener onActivityResultListener) {
        // Only one listener is held, and setting a new one replaces the old.
        this.mOnActivityResultListener = onActivityResultListener;
    }
}
