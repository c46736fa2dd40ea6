/*
 * Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView), an ad
 * service that is not rebuilt: the older version's first main screen keeps a field of this type
 * and shows no ads.
 */
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
