/*
 * Builds a tooltip bubble by inflating the SDK's bubble layout into this frame and keeping its
 * pointer, body and close-button views for later use.
 */
package app.login.facebook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.login.R
import com.facebook.login.widget.ToolTipPopup

class ToolTipBubbleView(
    popup: ToolTipPopup,
    context: Context
) :
    FrameLayout(context) {
    val bodyFrame: View
    val bottomPointer: ImageView
    val closeButton: ImageView
    val topPointer: ImageView

    init {
        // Inflation has to run before the lookups below, because findViewById only searches
        // children already attached to this frame.
        LayoutInflater.from(context).inflate(R.layout.com_facebook_tooltip_bubble, this)
        // Each cast throws ClassCastException if the inflated view is not an ImageView.
        topPointer = findViewById<View>(R.id.com_facebook_tooltip_bubble_view_top_pointer) as ImageView
        bottomPointer =
            findViewById<View>(R.id.com_facebook_tooltip_bubble_view_bottom_pointer) as ImageView
        bodyFrame = findViewById(R.id.com_facebook_body_frame)
        closeButton = findViewById<View>(R.id.com_facebook_button_xout) as ImageView
    }
}
