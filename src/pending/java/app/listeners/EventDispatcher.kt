/*
 * Plays two roles, depending on what target holds. As a listener event, it reports one Boolean
 * player state change, chosen by kind, with flag as the new value. As a navigation bar listener,
 * it passes the selected menu item to NavigationUI together with the NavController target.
 */
package app.listeners

import android.view.MenuItem
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView

// target is an EventTime when used as a listener event, or a NavController when used for item selection
class EventDispatcher(private val target: Any, private val flag: Boolean, private val kind: Int) :
    ListenerSet.Event<AnalyticsListener>, NavigationBarView.OnItemSelectedListener {

    override fun invoke(listener: AnalyticsListener) {
        val eventTime = target as AnalyticsListener.EventTime
        when (kind) {
            0 -> {
                // Kind 0 reports the same change to both loading callbacks, and any kind above 2
                // reports shuffle mode.
                listener.onLoadingChanged(eventTime, flag)
                listener.onIsLoadingChanged(eventTime, flag)
            }
            1 -> listener.onSkipSilenceEnabledChanged(eventTime, flag)
            2 -> listener.onIsPlayingChanged(eventTime, flag)
            else -> listener.onShuffleModeChanged(eventTime, flag)
        }
    }

    /**
     * A target of the wrong type throws ClassCastException at the cast; flag is passed through as
     * the third argument.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, target as NavController, flag)
}
