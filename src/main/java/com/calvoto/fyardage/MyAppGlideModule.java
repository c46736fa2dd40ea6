/*
 * Empty AppGlideModule subclass that keeps Glide's app-wide default options.
 */
package com.calvoto.fyardage;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
