/*
 * Lets a host activity or fragment accept a listener for forwarded activity results.
 */
package com.calvoto.socialauth.base;

import com.calvoto.socialauth.manager.SocialAuthManger;

public interface OnActivityResultCallback {

    void setOnActivityResultCallback(SocialAuthManger.OnActivityResultListener onActivityResultListener);
}
