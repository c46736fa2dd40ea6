package launcher

import android.content.Intent
import com.calvoto.fyardage.App
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The program's start: Robolectric plays the phone (Phone). It starts the backend stand-in
 * (stubs/backend) with all its routes, gives the device its ANDROID_ID, Bluetooth and GPS on, creates
 * the App that the manifest names and the launcher activity that the manifest names, and lets the
 * splash run until the screen after it shows. Then it prints the texts on the screen (what has none, its middle's point `at X,Y` in dp)
 * and saves a screenshot (out/step-0.png); each
 * action of -Dstart.actions (separated by ';') is done in turn, with the screen printed (once it
 * settles, with the toasts shown meanwhile) and saved after it (tap, hold and type wait for their
 * element to show):
 *   tap:TEXT          tap the element showing TEXT (its text or content description; what can be tapped first)
 *   tap:X,Y           tap the point X,Y (dp from the screen's top left, as the screenshot shows)
 *   hold:TEXT, hold:X,Y  a long press (the finger down for a second) on the element showing TEXT, or at X,Y
 *   drag:X1,Y1,X2,Y2  a finger moved from X1,Y1 to X2,Y2 in half a second
 *   type:FIELD=VALUE  type VALUE into the text field labelled or showing FIELD
 *   type:X,Y=VALUE    type VALUE into the text field at the point X,Y (dp)
 *   ime               press the keyboard's action key (search, done) of the focused text field
 *   wait:SECONDS      let the app run (the server answers, the clock goes on)
 *   allow / deny      answer the permission request the app made last
 *   back              press the back key
 *   gps:LAT,LON       the phone stands there from now on: its GPS reports the place every second
 *   device:KIND       a stand-in device switched on in range: L20, VoiceXL (its speaker paired and
 *                     connected), VoiceXLRC, GBWatch
 *   press:KIND        the user presses the device's button: L20 measures, VoiceXLRC clicks, GBWatch asks for its course
 * -Dstart.out names the folder of the screenshots (default target/start), -Dstart.wait the most
 * seconds that the splash or an action's element is waited for (default 30). OldStart starts the older version the same way. Excluded from the
 * normal test run (app/pom.xml).
 */
@Config(application = App::class)
class Start : Phone() {
    @Test
    fun start() = play { app ->
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).firstOrNull() ?: error("the manifest names no launcher activity")
        Intent(Intent.ACTION_MAIN).setClassName(app, launcher.activityInfo.name)
    }
}
