package launcher

import android.content.Intent
import com.calvoto.fyardage.FieldNormevel
import com.calvoto.fyardage.view.splash.SplashActivity
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The older version's start (its own program: application FieldNormevel, launch screen
 * SplashActivity), on the same phone and with the same actions as Start.
 */
@Config(application = FieldNormevel::class)
class OldStart : Phone() {
    @Test
    fun start() = play { app -> Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity::class.java) }
}
