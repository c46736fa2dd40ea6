package com.calvoto.fyardage.view

import android.content.Intent
import com.calvoto.fyardage.FieldNormevel
import com.calvoto.fyardage.view.splash.SplashActivity
import launcher.Phone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The older version on a small phone (360x740 dp), walked by touch from its start as the launcher
 * does (OldStart): sign-up, the tabs, their lists and dialogs. Each tap finds what it taps, and no
 * screen has a control or text that is 0 px, off the screen or that a touch doesn't reach.
 */
@Config(application = FieldNormevel::class, qualifiers = "w360dp-h740dp-xhdpi")
class SmallPhoneWalkTest : Phone() {
    @Test
    fun eachScreenFromTheStartCanBeUsedByTouch() {
        play(WALK) { app -> Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity::class.java) }
        assertEquals(emptyList<String>(), problems)
    }

    private companion object {
        const val WALK = "wait:2;tap:OK;wait:2;allow;wait:2;tap:sign up email;type:180,100=old@example.com;" +
            "type:180,155=secret123;type:180,211=secret123;tap:Sign up;wait:5;tap:Profile;wait:2;tap:Cancel;tap:OK;wait:3;tap:180,370;wait:2;tap:OK;tap:Close;" +
            "tap:Round;wait:3;tap:Countries;wait:2;tap:Korea;wait:4;tap:Records;wait:3;tap:Filter;wait:1;tap:OK;wait:1;tap:More options;wait:1;tap:Info;wait:2;tap:OK;tap:Stats;wait:3;" +
            "tap:More;wait:2;tap:Distance unit;tap:Yards;tap:My clubs;wait:2;back;wait:1;tap:Home;wait:2"
    }
}
