/*
 * Fragment version of the activity base class: onActivityResult calls go to one optional listener.
 */
package com.calvoto.socialauth.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calvoto.socialauth.manager.SocialAuthManger;

public class SocialAuthBaseFragment extends Fragment implements OnActivityResultCallback {

    private SocialAuthManger.OnActivityResultListener mOnActivityResultListener;

    @Override
    public void setOnActivityResultCallback(SocialAuthManger.OnActivityResultListener onActivityResultListener) {
        // Replaces any earlier listener. Passing null stops forwarding.
        this.mOnActivityResultListener = onActivityResultListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Default handling runs before the listener is notified.
        super.onActivityResult(requestCode, resultCode, data);
        if (mOnActivityResultListener != null) {
            mOnActivityResultListener.onResult(requestCode, resultCode, data);
        }
    }
}
