package launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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

    /** The windows shown, bottom first: by window type (an activity's below its dialogs), then as they were added. */
    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { wm ->
        wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown }.sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }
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

    /**
     * What a user can't use on the screen's top window: a control (what can be tapped, a text
     * field) or a shown text that is 0 px, off the screen or cut by a view that holds it (a list
     * or a scroll view brings in what it holds), a control that a touch at its middle doesn't reach (another view
     * above takes it), one with no word, picture or shape, a text that a view drawn after it
     * covers, and a text in its background's colour. What an overlay (a view over the whole
     * window) covers is not meant to be reached.
     */
    fun faults(): List<String> {
        val top = roots().lastOrNull()?.rootView ?: return emptyList()
        val window = bounds(top)
        // Whether [view] lies over [under] as part of an overlay: the view that holds it there (beside what holds [under])
        // covers 4/5 of the window, or is an open drawer.
        fun overlay(view: View, under: View): Boolean {
            val branch = generateSequence(view) { it.parent as? View }.takeWhile { !it.isAncestorOf(under) }.last()
            return branch.width * branch.height >= top.width * top.height * 4 / 5 || (branch.layoutParams as? DrawerLayout.LayoutParams)?.gravity?.let { it != Gravity.NO_GRAVITY } == true
        }
        fun name(view: View) = view.javaClass.simpleName + (if (view.id > 0) " #" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else "") +
            ((view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")
        fun scrolls(view: View) = view is ScrollView || view is HorizontalScrollView || view is NestedScrollView || view is AdapterView<*> || view is RecyclerView || view is ViewPager
        val faults = mutableListOf<String>()
        // The shown views in the order they draw, and the texts among them.
        val drawn = mutableListOf<View>()
        val texts = mutableListOf<TextView>()
        // A window smaller than the screen (a dialog) shows what lies below it where it paints nothing.
        val part = roots().first().rootView.let { top.width < it.width || top.height < it.height }
        // Where a view can be seen: inside each view that holds it, up to a list or scroll view, which then counts instead.
        fun cut(view: View): Boolean {
            var seen = bounds(view)
            for (holder in generateSequence(view.parent) { it.parent }.filterIsInstance<View>()) {
                if (scrolls(holder)) seen = bounds(holder) else if (!bounds(holder).apply { inset(-1f, -1f) }.contains(seen)) return true
            }
            return !RectF(window).apply { inset(-1f, -1f) }.contains(seen)
        }
        fun walk(view: View, behind: Int, painted: Boolean) {
            if (!view.isShown || view is ViewRootForTest || view is WebView) return
            drawn += view
            val colour = (view.background as? ColorDrawable)?.color?.takeIf { Color.alpha(it) > 0 } ?: (view.background as? GradientDrawable)?.color?.defaultColor ?: behind
            val text = view is TextView && view.text.isNotBlank()
            if (view.isClickable || view is EditText || text) {
                val seen = Rect().also { view.getGlobalVisibleRect(it) }
                val reached by lazy { hit(top, seen.exactCenterX(), seen.exactCenterY()) }
                when {
                    view.width == 0 || view.height == 0 -> faults += "${name(view)} is 0 px"
                    cut(view) -> faults += "${name(view)} is off the screen or cut (at ${bounds(view)})"
                    view.isClickable && reached?.let { it != view && !view.isAncestorOf(it) && !overlay(it, view) } == true -> faults += "${name(view)} is covered: a touch reaches ${name(reached!!)}"
                    view.isClickable && view !is TextView && view !is AdapterView<*> && !view.hasContent() -> faults += "${name(view)} has no word, picture or shape"
                    text && contrast((view as TextView).currentTextColor, colour) < 1.5 -> faults += "${name(view)} is in its background's colour"
                    text && part && !painted && !view.hasPaint() -> faults += "${name(view)} has no background: it shows over the screen below"
                    text -> texts += view as TextView
                }
            }
            (view as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it), colour, painted || view.hasPaint()) } }
        }
        walk(top, Color.WHITE, false)
        // A view with a colour or picture that draws over a quarter of a text or more.
        texts.forEach { text ->
            val at = bounds(text)
            drawn.drop(drawn.indexOf(text) + 1).firstOrNull { view ->
                !view.isAncestorOf(text) && !overlay(view, text) && view.hasPaint() && RectF(at).let { it.intersect(bounds(view)) && it.width() * it.height() * 4 >= at.width() * at.height() }
            }?.let { faults += "${name(text)} is covered by ${name(it)}" }
        }
        return faults
    }

    /** The view that a touch at ([x], [y], pixels in [view]'s parent) goes to: the topmost that can be tapped there. */
    private fun hit(view: View, x: Float, y: Float): View? {
        if (!view.isShown || x < view.left || x >= view.right || y < view.top || y >= view.bottom) return null
        val inner = (view as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt).sortedBy { it.z }.reversed() }.orEmpty()
            .firstNotNullOfOrNull { hit(it, x - view.left + view.scrollX, y - view.top + view.scrollY) }
        return inner ?: view.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun View.isAncestorOf(other: View): Boolean = generateSequence(other.parent) { it.parent }.any { it === this }

    /** Whether the view paints itself: a colour or shape behind it, or a picture. */
    private fun View.hasPaint() = (background != null && (background as? ColorDrawable)?.color?.let { Color.alpha(it) > 0 } != false) || (this is ImageView && drawable != null)

    /** Whether a control shows something: a text, a picture, a coloured shape. */
    private fun View.hasContent(): Boolean = contentDescription?.isNotBlank() == true || (this is TextView && text.isNotBlank()) || hasPaint() ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).isShown && getChildAt(it).hasContent() })

    /** The contrast ratio of two colours (1 to 21), as the accessibility guidelines count it. */
    private fun contrast(a: Int, b: Int): Double {
        fun lum(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }.let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
        return (maxOf(lum(a), lum(b)) + 0.05) / (minOf(lum(a), lum(b)) + 0.05)
    }

    private var toastsShown = 0

    /**
     * Prints what the screen shows, its faults (`!!`) and the toasts since the last print, saves it
     * as out/step-N.png, and gives the faults.
     */
    fun show(step: Int, title: String, activity: Activity): List<String> {
        println("== screen after $title (${activity.javaClass.simpleName})")
        lines().forEach { println("  $it") }
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        toasts.drop(toastsShown).forEach { println("  toast: ${ReflectionHelpers.getField<String>(Shadow.extract(it), "text")}") }
        toastsShown = toasts.size
        val faults = faults().onEach { println("  !! $it") }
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
        return faults
    }
}
