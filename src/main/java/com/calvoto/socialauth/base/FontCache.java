/*
 * Keeps Typeface objects loaded from assets in a static map keyed by asset path, so each font file
 * is created once per process.
 */
package com.calvoto.socialauth.base;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
    private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    public static Typeface get(String name,  Context context) {
        Typeface tf = fontCache.get(name);

        if(tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), name);
            } catch (Exception e) {
                // A failed load is not cached, so the next call for that name tries the asset
                // again.
                return null;
            }
            fontCache.put(name, tf);
        }
        return tf;
    }
}
