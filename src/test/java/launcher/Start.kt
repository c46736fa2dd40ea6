package launcher

import android.app.Activity
import android.app.Service
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidkeystore.AndroidKeyStoreStandIn
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.devuiRoutes
import backend.oldApiRoutes
import backend.serverLibRoutes
import backend.smartpinRoutes
import backend.webPageRoutes
import com.calvoto.fyardage.App
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The program's start: Robolectric plays the phone. It starts the backend stand-in (stubs/backend)
 * with all its routes, gives the device its ANDROID_ID, creates the App that the manifest names and
 * the launcher activity that the manifest names, and lets the splash run. Then it prints the texts on
 * the screen and saves a screenshot (out/step-0.png); each action of -Dstart.actions (separated by
 * ';') is done in turn, with the screen printed and saved after it:
 *   tap:TEXT         tap the element showing TEXT (its text or content description)
 *   type:FIELD=VALUE type VALUE into the text field labelled or showing FIELD
 *   wait:SECONDS     let the app run (the server answers, the clock goes on)
 *   allow / deny     answer the permission request the app made last
 *   back             press the back key
 * -Dstart.out names the folder of the screenshots (default target/start), -Dstart.wait the seconds
 * the splash is given (default 4). Excluded from the normal test run (app/pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp-xhdpi")
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val out = File(System.getProperty("start.out") ?: "target/start")
    private lateinit var activity: Activity

    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        val server = BackendServer().apply { serverLibRoutes(); smartpinRoutes(); oldApiRoutes(); devuiRoutes(); webPageRoutes() }.start()
        // The stand-in's partner at the smart pin and course data services.
        System.setProperty("fyardage.partner.id", "fyardage")
        System.setProperty("fyardage.partner.key", "fyardage-partner-key")
        // Every phone has an ANDROID_ID; Robolectric's settings keep it in one table for the device.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1ec7ed0a11d001")
        val app = ApplicationProvider.getApplicationContext<App>()
        // A phone's package manager names the app's main process after its package (Robolectric's
        // leaves it empty); WorkManager runs work only in that process.
        app.applicationInfo.processName = app.packageName
        println("backend stand-in on ${server.baseUrl}, app ${app.javaClass.name}")
        // A phone creates the app's content providers as it starts it (Robolectric creates none);
        // the Facebook SDK's starts the SDK. AndroidX's stay out: WorkManager starts through App.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .filterNot { it.name.startsWith("androidx.") }
            .forEach { @Suppress("UNCHECKED_CAST") Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create() }
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).firstOrNull() ?: error("the manifest names no launcher activity")
        open(Intent(Intent.ACTION_MAIN).setClassName(app, launcher.activityInfo.name))
        run(System.getProperty("start.wait")?.toDouble() ?: 4.0)
        show(0, "start")
        System.getProperty("start.actions").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, action ->
                act(action)
                run(1.0)
                show(i + 1, action)
            }
        server.stop()
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper with the clock for [seconds], while the server and workers answer. */
    private fun run(seconds: Double) {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            // The system starts the activities that the app asks for.
            shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity?.let { started ->
                if (started.component?.packageName == activity.packageName) open(started)
            }
        }
    }

    private fun act(action: String) {
        val (verb, arg) = action.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "tap" -> find(arg)?.let { tap(it) } ?: println("!! nothing shows \"$arg\"")
            "type" -> {
                val (field, value) = arg.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                val target = find(field, editable = true)
                when (target) {
                    is SemanticsNode -> {
                        tap(target)
                        target.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value))
                    }
                    is EditText -> target.setText(value)
                    else -> println("!! no text field \"$field\"")
                }
            }
            "wait" -> run(arg.toDouble())
            "allow", "deny" -> answerPermissions(verb == "allow")
            "back" -> activity.onBackPressed()
            else -> println("!! unknown action \"$action\"")
        }
    }

    /** The system's permission dialog: grants or refuses what the app asked for last. */
    private fun answerPermissions(grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: return println("!! no permission request")
        if (grant) {
            shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            prepareServices()
        }
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result }
        )
    }

    private var servicesReady = false

    /**
     * Robolectric creates no service when the app binds one: the system's part is done here for the
     * app's own services, which need the permissions just granted. Robolectric's Bluetooth has no
     * A2DP profile either; the device service asks for it.
     */
    private fun prepareServices() {
        if (servicesReady) return
        servicesReady = true
        val app = activity.application
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(BluetoothA2dp::class.java))
        var waiting = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
            .map { it.name }.filterNot { it.startsWith("androidx.") }
        // A service that binds another on creation starts once that one has its binder.
        repeat(3) {
            waiting = waiting.filter { name ->
                runCatching {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(name) as Class<Service>
                    val intent = Intent(app, type)
                    val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), binder)
                }.isFailure
            }
        }
        waiting.forEach { println("!! service $it does not start") }
    }

    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { wm ->
        wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown }
    }

    /** Which window each Compose node of the last walk stands in. */
    private val windows = mutableMapOf<SemanticsNode, View>()

    /** Compose nodes (merged as a user sees them) and views on screen, top window last. */
    private fun elements(): List<Any> = roots().flatMap { root ->
        val found = mutableListOf<Any>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView) found += view
            if (view is ViewRootForTest) {
                fun node(n: SemanticsNode) {
                    found += n
                    windows[n] = root
                    n.children.forEach(::node)
                }
                node(view.semanticsOwner.rootSemanticsNode)
            }
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        found
    }

    private fun texts(element: Any): List<String> = when (element) {
        is SemanticsNode -> element.config.let { c ->
            c.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                c.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(c.getOrNull(SemanticsProperties.EditableText)?.text)
        }
        is TextView -> listOfNotNull(element.text?.toString(), element.hint?.toString())
        else -> emptyList()
    }.filter { it.isNotBlank() }

    private fun isField(element: Any) =
        element is EditText || (element is SemanticsNode && SemanticsActions.SetText in element.config)

    /** The element on the top window that shows [text]: exactly, else as a part. */
    private fun find(text: String, editable: Boolean = false): Any? {
        val candidates = elements().filter { !editable || isField(it) }.reversed()
        return candidates.firstOrNull { e -> texts(e).any { it == text } }
            ?: candidates.firstOrNull { e -> texts(e).any { it.contains(text, ignoreCase = true) } }
    }

    /** A finger's tap at the middle of the element, as the touch screen delivers it. */
    private fun tap(element: Any) {
        val (root, x, y) = when (element) {
            is SemanticsNode -> {
                val bounds = element.boundsInWindow
                Triple(windows.getValue(element), bounds.center.x, bounds.center.y)
            }
            else -> {
                val view = element as View
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                Triple(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
            }
        }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { type ->
            val event = MotionEvent.obtain(time, time + if (type == MotionEvent.ACTION_UP) 50 else 0, type, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Prints what the screen shows and saves it as out/step-N.png. */
    private fun show(step: Int, title: String) {
        println("== screen after $title (${activity.javaClass.simpleName})")
        elements().forEach { element ->
            val texts = texts(element)
            if (texts.isEmpty()) return@forEach
            val marks = when {
                isField(element) -> "[field] "
                element is SemanticsNode && SemanticsActions.OnClick in element.config -> "[tap] "
                element is View && element.isClickable -> "[tap] "
                else -> ""
            }
            println("  $marks${texts.joinToString(" | ")}")
        }
        val display = activity.window.decorView
        val bitmap = Bitmap.createBitmap(display.width.coerceAtLeast(1), display.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.BLACK) }
        roots().forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        out.mkdirs()
        val file = File(out, "step-$step.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot ${file.absolutePath}")
    }
}
