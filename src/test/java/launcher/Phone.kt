package launcher

import android.app.Activity
import android.app.Application
import android.app.Service
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidkeystore.AndroidKeyStoreStandIn
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.devuiRoutes
import backend.facebookRoutes
import backend.oldApiRoutes
import backend.serverLibRoutes
import backend.smartpinRoutes
import backend.webPageRoutes
import com.calvoto.golfbuddydevicemanager.GbWatchPeer
import com.calvoto.golfbuddydevicemanager.L20Peer
import com.calvoto.golfbuddydevicemanager.VoiceXLPeer
import com.calvoto.golfbuddydevicemanager.VoiceXLRCPeer
import com.calvoto.golfbuddydevicemanager.press
import java.io.File
import java.time.Duration
import java.util.WeakHashMap
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers

/**
 * The phone that Robolectric plays for both starts (Start, OldStart) and the small phone's walk
 * (SmallPhoneWalkTest, 360x740 dp), and their run: the system's
 * part (backend stand-in, device settings, Bluetooth, GPS, activities, permissions, services) and
 * the actions of -Dstart.actions, which Start lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class Phone {
    private val screen = Screen(File(System.getProperty("start.out") ?: "target/start"))
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val adapter get() = app.getSystemService(BluetoothManager::class.java).adapter
    private val gps get() = shadowOf(app.getSystemService(LocationManager::class.java))
    private lateinit var a2dp: BluetoothA2dp

    /** The activities started, the one on top last. */
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val activity get() = activities.last().get()

    /** What a user could not do: an element that no screen showed, a fault of a screen (Screen.faults). */
    protected val problems = mutableListOf<String>()

    /** Starts the phone, then the activity that [first] names for the app, and does each of [actions]. */
    protected fun play(actions: String = System.getProperty("start.actions").orEmpty(), first: (Application) -> Intent) {
        AndroidKeyStoreStandIn.install()
        val server = BackendServer().apply { serverLibRoutes(); smartpinRoutes(); oldApiRoutes(); devuiRoutes(); webPageRoutes(); facebookRoutes() }.start()
        // The stand-in's partner at the smart pin and course data services.
        System.setProperty("fyardage.partner.id", "fyardage")
        System.setProperty("fyardage.partner.key", "fyardage-partner-key")
        // Every phone has an ANDROID_ID; Robolectric's settings keep it in one table for the device.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1ec7ed0a11d001")
        // Native graphics sets itself up on the first bitmap file it decodes, and aborts the JVM when
        // the first decodes run on several threads at once (the app's map download renders holes side by side).
        File.createTempFile("first", ".png").apply { outputStream().use { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
            .let { BitmapFactory.decodeFile(it.path); it.delete() }
        // Frames come with the clock (every 16 ms), so endless animations leave the looper idle.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = app
        // A phone's package manager names the app's main process after its package (Robolectric's
        // leaves it empty); WorkManager runs work only in that process.
        app.applicationInfo.processName = app.packageName
        // An installed app is signed; the older version derives its local key from the signature.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("3082019ea0030201020204465a8f1e300d06092a864886f70d01010b0500"))
        // Bluetooth and location are on, as on a phone; Robolectric's Bluetooth has no A2DP profile.
        shadowOf(adapter).setEnabled(true)
        a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java).also { shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, it) }
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Its storage has room (Robolectric's reports none free): 64 GB, half of it free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 8_000_000, 8_000_000)
        // Its public folders (DCIM …) are in its shared storage, as on a phone (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        SignInPages.installPlayServices(app)
        println("backend stand-in on ${server.baseUrl}, app ${app.javaClass.name}")
        // A phone creates the app's content providers as it starts it (Robolectric creates none);
        // the Facebook SDK's starts the SDK. AndroidX's startup stays out: WorkManager starts through App.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .filterNot { it.name.startsWith("androidx.startup.") }
            .forEach { @Suppress("UNCHECKED_CAST") Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create() }
        open(first(app))
        // The splash runs until the screen after it shows, unless it waits for the user (something to tap).
        val splash = shown("nothing shows") { screen.lines().ifEmpty { null } }
        shown("the splash stays") { screen.lines().takeIf { it != splash || it.any { line -> line.startsWith("[tap]") } } }
        settle()
        problems += screen.show(0, "start", activity).map { "at the start: $it" }
        actions.split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, action ->
                act(action)
                run(1.0)
                settle()
                problems += screen.show(i + 1, action, activity).map { "after $action: $it" }
            }
        server.stop()
    }

    /**
     * Starts an activity of the app; the one below pauses, and stops and is hidden once the new one
     * has started (as Android orders them: a result the new one gives in its onCreate finds it paused).
     */
    private fun open(intent: Intent) {
        val below = activities.lastOrNull()?.pause()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        activities += Robolectric.buildActivity(type, intent).setup()
        below?.stop()?.get()?.let { showWindows(it, false) }
    }

    /** Finished activities are destroyed (the last one stays); the one left on top comes back. */
    private fun closeFinished() {
        val top = activities.last()
        activities.filter { it.get().isFinishing }.forEach { finished ->
            if (activities.size == 1) return
            activities -= finished
            (if (finished == top) finished.pause().stop() else finished).destroy()
        }
        if (activities.last() != top) showWindows(activities.last().restart().resume().get(), true)
    }

    /** Shows or hides an activity's windows (its own and its dialogs'), as the system does when it restarts or stops it. */
    private fun showWindows(activity: Activity, shown: Boolean) = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { wm.getRootView(it) } }
        .filter { (it.layoutParams as WindowManager.LayoutParams).token == activity.window.attributes.token }
        .forEach { it.visibility = if (shown) View.VISIBLE else View.INVISIBLE }

    /** Where the phone stands (gps:), which its GPS reports every second, and when it last did. */
    private var position: Location? = null
    private var lastFix = 0L

    /**
     * Runs the main looper for [seconds], while the server and workers answer: its clock follows
     * the time that passes (at most 100 ms a step, when the machine is slow), frames come with it.
     */
    private fun run(seconds: Double) {
        var last = System.currentTimeMillis()
        val end = last + (seconds * 1000).toLong()
        while (last < end) {
            Thread.sleep(10)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((now - last).coerceAtMost(100)))
            last = now
            screen.layOut()
            position?.takeIf { SystemClock.uptimeMillis() - lastFix >= 1000 }?.let { at ->
                lastFix = SystemClock.uptimeMillis()
                gps.simulateLocation(Location(at).apply { time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })
            }
            // The system starts the activities that the app asks for, and closes those that finish.
            shadowOf(app).nextStartedActivity?.let { started ->
                if (started.component?.packageName == app.packageName && !SignInPages.answer(activity, started)) open(started)
                else if (started.action in pickers) pickImage(started)
            }
            // It hands a started service of the app its start (the services are created once permissions are granted).
            shadowOf(app).nextStartedService?.let { started -> services[started.component?.className]?.withIntent(started)?.startCommand(0, ++starts) }
            closeFinished()
            browse()
        }
    }

    /** The address that each web view was last served. */
    private val served = WeakHashMap<WebView, String>()

    /** The phone's WebView engine, made for the first page. */
    private val browser by lazy { Browser(app.assets) }

    /**
     * The phone's browser: the page that a web view asks for is shown with its scripts run (Browser),
     * its text given to the screen, and the web view's clients told that it started and finished
     * loading; a javascript: URL that the app loads later runs in the page shown.
     */
    private fun browse() = screen.webViews().forEach { web ->
        val url = shadowOf(web).lastLoadedUrl?.takeUnless { it == served[web] } ?: return@forEach
        served[web] = url
        if (url.startsWith("javascript:")) return@forEach browser.run(web, url.removePrefix("javascript:")).let { text -> if (text != null) screen.pages[web] = text }
        shadowOf(web).webViewClient?.onPageStarted(web, url, null)
        screen.pages[web] = browser.load(web, url)
        shadowOf(web).webChromeClient?.onProgressChanged(web, 100)
        shadowOf(web).webViewClient?.onPageFinished(web, url)
    }

    /** The system's photo picker, gallery, file chooser, camera and crop screens. */
    private val pickers = setOf(MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP")

    /**
     * A user who picks (or takes, or crops) one photo: a 640x480 image, written where the app asks
     * (the camera's and crop's output), else in a file of the phone, and handed back as the result.
     */
    private fun pickImage(request: Intent) {
        val photo = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java) ?: Uri.fromFile(File(app.cacheDir, "picked.jpg"))
        app.contentResolver.openOutputStream(photo)!!.use { out ->
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(46, 125, 50)) }.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(photo))
    }

    /** The most seconds that the splash, or what an action looks for, is waited for. */
    private val patience = System.getProperty("start.wait")?.toDouble() ?: 30.0

    /**
     * What [find] finds once the screen shows it: the app runs on meanwhile (its clock, the server),
     * for at most [patience] seconds, before the launcher says that [missing].
     */
    private fun <T : Any> shown(missing: String, find: () -> T?): T? {
        val end = System.currentTimeMillis() + (patience * 1000).toLong()
        while (true) {
            find()?.let { return it }
            if (System.currentTimeMillis() >= end) return null.also { println("!! $missing"); problems += missing }
            run(0.2)
        }
    }

    /** Runs on until the screen shows the same twice, 0.2 s apart (a screen just navigated to composes its texts). */
    private fun settle() {
        var last = screen.lines()
        repeat(25) {
            run(0.2)
            val now = screen.lines()
            if (now == last && now.isNotEmpty()) return
            last = now
        }
    }

    private fun act(action: String) {
        val (verb, arg) = action.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val point = Regex("""([\d.]+),([\d.]+)(?:=(.*))?""").matchEntire(arg)?.destructured
        val at = point?.let { it.component1().toFloat() to it.component2().toFloat() }
        val target = if (at == null && (verb == "tap" || verb == "hold")) shown("nothing shows \"$arg\"") { screen.find(arg) }?.let(screen::middle) ?: return else at
        when {
            verb == "tap" -> screen.tapAt(target!!.first, target.second)
            // A long press: the finger stays down for a second.
            verb == "hold" -> screen.press(target!!.first, target.second)?.let { finger -> run(1.0); finger(MotionEvent.ACTION_UP, target.first, target.second) }
            // The finger moves from the first point to the second in ten steps, 50 ms apart.
            verb == "drag" -> arg.split(',').map { it.toFloat() }.let { (x1, y1, x2, y2) ->
                screen.press(x1, y1)?.let { finger ->
                    (1..10).forEach { i -> run(0.05); finger(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10) }
                    finger(MotionEvent.ACTION_UP, x2, y2)
                }
            }
            verb == "type" -> {
                val (field, value) = arg.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                shown("no text field \"$field\"") { if (at != null) screen.fieldAt(at.first, at.second) else screen.find(field, editable = true) }
                    ?.let { screen.type(it, value) }
            }
            verb == "ime" -> screen.pressImeAction()
            verb == "wait" -> run(arg.toDouble())
            verb == "allow" || verb == "deny" -> answerPermissions(verb == "allow")
            verb == "back" -> activity.onBackPressed()
            verb == "gps" -> position = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = arg.substringBefore(',').toDouble()
                longitude = arg.substringAfter(',').toDouble()
            }.also { lastFix = 0 }
            verb == "device" -> inRange(arg)
            verb == "press" -> press(arg)
            else -> println("!! unknown action \"$action\"")
        }
    }

    /** A stand-in device of the kind switched on beside the phone (the test side's peers). */
    private fun inRange(kind: String) {
        when (kind) {
            "L20" -> L20Peer("C0:FF:EE:00:00:12").advertise(bondable = true)
            "VoiceXL" -> VoiceXLPeer("C0:FF:EE:00:00:22", "A0:B1:C2:D3:E4:22").run {
                advertise()
                // Its speaker side is paired in the phone's settings and plays through A2DP.
                shadowOf(adapter).setBondedDevices(adapter.bondedDevices + adapter.getRemoteDevice("A0:B1:C2:D3:E4:22"))
                connectA2dp(a2dp)
            }
            "VoiceXLRC" -> VoiceXLRCPeer("C0:FF:EE:00:00:23").advertise()
            "GBWatch" -> GbWatchPeer("C0:FF:EE:00:00:31").advertise()
            else -> println("!! no device \"$kind\" (L20, VoiceXL, VoiceXLRC, GBWatch)")
        }
    }

    /**
     * The system's permission dialog: grants or refuses what the app asked for last, and clears the
     * activity's pending request, as the system does when it delivers the answer.
     */
    private fun answerPermissions(grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: return println("!! no permission request")
        if (grant) {
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            prepareServices()
        }
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result }
        )
    }

    private var servicesReady = false
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private var starts = 0

    /**
     * Robolectric creates no service when the app binds one: the system's part is done here for the
     * app's own services, which need the permissions just granted.
     */
    private fun prepareServices() {
        if (servicesReady) return
        servicesReady = true
        var waiting = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
            .map { it.name }.filterNot { it.startsWith("androidx.") }
        // A service that binds another on creation starts once that one has its binder.
        repeat(3) {
            waiting = waiting.filter { name ->
                runCatching {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(name) as Class<Service>
                    val intent = Intent(app, type)
                    val binder = Robolectric.buildService(type, intent).create().also { services[name] = it }.get().onBind(intent)
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), binder)
                }.isFailure
            }
        }
        waiting.forEach { println("!! service $it does not start") }
    }
}
