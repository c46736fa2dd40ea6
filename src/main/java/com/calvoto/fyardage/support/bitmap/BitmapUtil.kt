/*
 * Renders a drawable resource, such as a vector, into a new ARGB_8888 bitmap at its intrinsic
 * size.
 */
package com.calvoto.fyardage.support.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object BitmapUtil {

    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)

        // When no drawable is found, a 1 by 1 transparent bitmap is returned instead.
        return drawable?.let {
            // mutate keeps the bounds set below from changing state shared with other users of the
            // same drawable.
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            val bitmap = Bitmap.createBitmap(wrappedDrawable.intrinsicWidth, wrappedDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            wrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
            wrappedDrawable.draw(canvas)
            return bitmap
        } ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // 기본 크기의 빈 비트맵 반환
    }
}
