/*
 * A Callable whose work depends on kind. Kinds 0 and 1 return the result of a call on the
 * FirebaseAnalytics member a. Other kinds render the weakly held view into an RGB_565 bitmap,
 * compress it as a quality-10 JPEG, and return the bytes as Base64 with no line breaks. The view
 * constructor fixes kind 2, while the analytics constructor takes its kind from the caller.
 */
package app.util.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class AnalyticsOrSnapshotTask private constructor(private val kind: Int, private val data: Any) : Callable<Any?> {
    constructor(rootView: View) : this(
        kind = 2,
        data = WeakReference(rootView)
    )

    constructor(analytics: FirebaseAnalytics, kind: Int) : this(
        kind = kind,
        data = analytics
    )


    override fun call(): Any? {
        return when (kind) {
            1 -> (data as FirebaseAnalytics).a.zze()
            0 -> (data as FirebaseAnalytics).a.zzc()
            else -> { // snapshot of the root view as a Base64 JPEG
                // Returns an empty string when the view has been collected or has zero width or
                // height, since a bitmap cannot be created at that size.
                val weakViewRef = data as WeakReference<View>
                val viewToCapture = weakViewRef.get()
                if (viewToCapture == null || viewToCapture.width == 0 || viewToCapture.height == 0) ""
                else {
                    val bitmap = Bitmap.createBitmap(
                        viewToCapture.width,
                        viewToCapture.height,
                        Bitmap.Config.RGB_565
                    )
                    // Drawing onto a Canvas backed by the bitmap copies the view's current
                    // appearance into it.
                    viewToCapture.draw(Canvas(bitmap))
                    val baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos)
                    Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
                }
            }
        }
    }
}
