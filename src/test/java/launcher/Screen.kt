package launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import java.util.WeakHashMap
import kotlin.math.roundToInt
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/**
 * The phone's screen as a user meets it: the texts of every window (Compose semantics merged as a
 * user sees them, and text views), touches, typing, and screenshots into [out].
 */
class Screen(private val out: File) {
    private val density get() = RuntimeEnvironment.getApplication().resources.displayMetrics.density

    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { wm ->
        wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown }
    }

    private fun origin(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }

    /** Which window each Compose node of the last walk stands in. */
    private val windows = mutableMapOf<SemanticsNode, View>()

    /** Each shown view, with its window; top window last. */
    private fun views(): List<Pair<View, View>> = roots().flatMap { root ->
        fun walk(view: View): List<View> =
            if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        walk(root).map { root to it }
    }

    /** The web views shown. */
    fun webViews() = views().map { it.second }.filterIsInstance<WebView>()

    /** The text of the page that each web view shows (the phone's browser, Phone, gives it). */
    val pages = WeakHashMap<WebView, String>()

    /** Compose nodes (merged as a user sees them) and the views that show a text or can be tapped, top window last. */
    private fun elements(): List<Any> = views().flatMap { (root, view) ->
        fun node(n: SemanticsNode): List<SemanticsNode> = listOf(n).also { windows[n] = root } + n.children.flatMap(::node)
        when {
            view is ViewRootForTest -> node(view.semanticsOwner.rootSemanticsNode)
            view is TextView || view is WebView || view.isClickable || view.contentDescription != null -> listOf(view)
            else -> emptyList()
        }
    }

    /**
     * Lays out what changed in the Compose views, as a phone's frame does before it draws: Compose
     * measures when its view draws, and Robolectric's windows draw nothing by themselves.
     */
    fun layOut() = views().map { it.second }.filterIsInstance<ViewRootForTest>().filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }

    private fun texts(element: Any): List<String> = when (element) {
        is SemanticsNode -> element.config.let { c ->
            c.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                c.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(c.getOrNull(SemanticsProperties.EditableText)?.text)
        }
        is TextView -> listOfNotNull(element.text?.toString(), element.hint?.toString(), element.contentDescription?.toString())
        is WebView -> pages[element].orEmpty().lines().map { it.trim() }
        else -> listOfNotNull((element as View).contentDescription?.toString())
    }.filter { it.isNotBlank() }

    private fun isField(element: Any) =
        element is EditText || (element is SemanticsNode && SemanticsActions.SetText in element.config)

    private fun tappable(element: Any) =
        (element is SemanticsNode && SemanticsActions.OnClick in element.config) || (element is View && element.isClickable)

    /** The element's bounds on the screen, in pixels. */
    private fun bounds(element: Any): RectF = when (element) {
        is SemanticsNode -> element.boundsInWindow.let { b ->
            val at = origin(windows.getValue(element))
            RectF(b.left + at[0], b.top + at[1], b.right + at[0], b.bottom + at[1])
        }
        else -> (element as View).let { v -> origin(v).let { RectF(it[0].toFloat(), it[1].toFloat(), it[0] + v.width.toFloat(), it[1] + v.height.toFloat()) } }
    }

    /**
     * The element on the top window that shows [text]: exactly, else as a part; of those, one that
     * can be tapped first.
     */
    fun find(text: String, editable: Boolean = false): Any? {
        val candidates = elements().filter { !editable || isField(it) }.reversed()
        return listOf<(String) -> Boolean>({ it == text }, { it.contains(text, ignoreCase = true) }).firstNotNullOfOrNull { matches ->
            candidates.filter { e -> texts(e).any(matches) }.let { found -> found.firstOrNull(::tappable) ?: found.firstOrNull() }
        }
    }

    /** The text field at the point ([x], [y] in dp from the screen's top left). */
    fun fieldAt(x: Float, y: Float): Any? = elements().lastOrNull { isField(it) && bounds(it).contains(x * density, y * density) }

    /** The element's middle, in dp from the screen's top left. */
    fun middle(element: Any) = bounds(element).let { it.centerX() / density to it.centerY() / density }

    /** A finger's tap at the point ([x], [y] in dp from the screen's top left), on the top window there. */
    fun tapAt(x: Float, y: Float) = press(x, y)?.invoke(MotionEvent.ACTION_UP, x, y)

    /**
     * A finger put down at the point ([x], [y] in dp from the screen's top left) on the top window
     * there, as the touch screen delivers it; the answer moves it (ACTION_MOVE) or lifts it (ACTION_UP) at a point.
     */
    fun press(x: Float, y: Float): ((Int, Float, Float) -> Unit)? {
        val root = roots().lastOrNull { r -> origin(r).let { RectF(it[0].toFloat(), it[1].toFloat(), it[0] + r.width.toFloat(), it[1] + r.height.toFloat()) }.contains(x * density, y * density) }
            ?: return null.also { println("!! no window at $x,$y") }
        val at = origin(root)
        val down = SystemClock.uptimeMillis()
        val send = { type: Int, px: Float, py: Float ->
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), type, px * density - at[0], py * density - at[1], 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        send(MotionEvent.ACTION_DOWN, x, y)
        return send
    }

    /** Types [value] into the text field, as the keyboard does once the field is tapped. */
    fun type(field: Any, value: String) {
        middle(field).let { (x, y) -> tapAt(x, y) }
        when (field) {
            is SemanticsNode -> field.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value))
            is EditText -> field.setText(value)
        }
    }

    /** Presses the keyboard's action key (search, done, next) of the focused text field. */
    fun pressImeAction() {
        when (val field = elements().lastOrNull { isField(it) && (it as? View)?.isFocused ?: ((it as SemanticsNode).config.getOrNull(SemanticsProperties.Focused) == true) }) {
            is SemanticsNode -> field.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
            is EditText -> field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
            else -> println("!! no text field has the focus")
        }
    }

    /**
     * What the screen shows, one element a line: `[tap]` what can be tapped, `[field]` a text field;
     * those without a text give their middle's point (dp) instead.
     */
    fun lines(): List<String> = elements().mapNotNull { element ->
        val mark = when {
            isField(element) -> "[field] "
            tappable(element) -> "[tap] "
            else -> ""
        }
        val texts = texts(element).ifEmpty {
            if (mark.isEmpty()) return@mapNotNull null
            bounds(element).let { listOf("at ${(it.centerX() / density).roundToInt()},${(it.centerY() / density).roundToInt()}") }
        }
        "$mark${texts.joinToString(" | ")}"
    }

    private var toastsShown = 0

    /** Prints what the screen shows and the toasts since the last print, and saves it as out/step-N.png. */
    fun show(step: Int, title: String, activity: Activity) {
        println("== screen after $title (${activity.javaClass.simpleName})")
        lines().forEach { println("  $it") }
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        toasts.drop(toastsShown).forEach { println("  toast: ${ReflectionHelpers.getField<String>(Shadow.extract(it), "text")}") }
        toastsShown = toasts.size
        val display = activity.window.decorView
        val bitmap = Bitmap.createBitmap(display.width.coerceAtLeast(1), display.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.BLACK) }
        roots().forEach { root ->
            val at = origin(root)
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
