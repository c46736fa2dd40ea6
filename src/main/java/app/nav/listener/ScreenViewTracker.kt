/*
 * Logs a Firebase Analytics screen_view event on every navigation destination change, naming the
 * screen after its route and attaching the destination's arguments as extra parameters. The kind
 * value is stored but never read.
 */
package app.nav.listener

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.calvoto.fyardage.App
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

/**
 * 화면 이동 시 Firebase Analytics에 스크린 뷰 이벤트를 목적지 인자와 함께 전송하는 리스너.
 * `kind`와 상관없이 같은 동작을 한다.
 */
internal class ScreenViewTracker(private val kind: Int) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Destinations with no route log nothing.
        destination.route?.let { route ->
            val firebaseAnalytics = App.firebaseAnalytics
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, route)
                // The route fills both the screen name and the screen class.
                param(FirebaseAnalytics.Param.SCREEN_CLASS, route)
                // Keys starting with android-support-nav:controller are skipped. Every other
                // argument is sent as a string.
                arguments?.let { bundle ->
                    bundle.keySet()?.forEach { key ->
                        if (key != null && key.startsWith("android-support-nav:controller").not()) {
                            // getString returns the empty-string default when a value is missing
                            // or not a string, so a non-string argument is sent as an empty
                            // string.
                            param(key, bundle.getString(key, "")!!)
                        }
                    }
                }
            }
        }
    }
}
