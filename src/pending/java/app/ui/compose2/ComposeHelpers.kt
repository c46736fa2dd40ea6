/*
 * Small inline helpers for composable code. Some add padding, spacers or a column measure policy
 * and open Composer replaceable groups, while others close groups and nodes in fixed nestings, so
 * they balance only when paired in matching order. Two read the root navigation controller or view
 * model from composition locals. The rest build or format strings, walk indices, or map dependency
 * type numbers 1..8 to names.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import app.dns.CodeResult
import app.dns.RegistryBuilder
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.google.android.gms.internal.auth.zzey
import java.util.Locale

// Helper for padding computation with Dp wrapper, then opens a replaceable group
@Suppress("NOTHING_TO_INLINE")
inline fun paddedModifier(
    padding: Float,
    modifier: Modifier,
    composer: Composer,
    groupKey: Int,
): Modifier {
    // The group opened here stays open after return; the caller must end it later, for instance
    // with remainingCount or one of the end helpers.
    val pd = modifier.padding(Dp(padding))
    composer.startReplaceableGroup(groupKey)
    return pd
}

// Closes the current group, opens the next one and returns how many of maxCount remain after the range
@Suppress("NOTHING_TO_INLINE")
inline fun remainingCount(
    composer: Composer,
    groupKey: Int,
    range: IntRange,
    maxCount: Int,
): Int {
    composer.endReplaceableGroup()
    composer.startReplaceableGroup(groupKey)
    // count() counts elements, so an empty range leaves maxCount unchanged; maxCount 10 with range
    // 2..4 gives 10 - 3 = 7, and a range longer than maxCount gives a negative result.
    return maxCount - range.count()
}

// Builds a start-aligned column measure policy, then opens a replaceable group
@Suppress("NOTHING_TO_INLINE")
@Composable
inline fun columnPolicy(
    alignmentCompanion: Alignment.Companion,
    horizontal: Arrangement.HorizontalOrVertical,
    groupKey: Int,
): MeasurePolicy {
    // The horizontal parameter is used as the column's vertical arrangement, while children are
    // aligned to the start edge.
    val pol = columnMeasurePolicy(horizontal, alignmentCompanion.start)
    currentComposer.startReplaceableGroup(groupKey)
    return pol
}

// Registers the handler and returns a new result carrying the given code
@Suppress("NOTHING_TO_INLINE")
inline fun registerAndWrap(
    registry: RegistryBuilder,
    id: Int,
    route: String,
    handler: CodeResult,
    code: Int,
): CodeResult {
    // The handler is registered first but is not what is returned; the caller gets a fresh
    // CodeResult built only from code.
    registry.register(id, route, handler)
    return CodeResult(code)
}

/**
 * The !! throws NullPointerException when no root nav controller was provided to this composition;
 * the result is typed Any, so callers must cast it.
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
inline fun consumeNavController(): Any = LocalRootNavController.current!!

/**
 * src[idx] throws for an index out of range before transform ever runs.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun mapCharAt(
    src: CharSequence,
    idx: Int,
    transform: (Char) -> Any?,
): Any? = transform(src[idx])

/**
 * The Int is appended in decimal, so concatInt("n=", -5) gives "n=-5".
 */
@Suppress("NOTHING_TO_INLINE")
inline fun concatInt(prefix: String, value: Int): String = prefix + value

@Suppress("NOTHING_TO_INLINE")
inline fun concatStrings(prefix: String, value: String): String = prefix + value

@Suppress("NOTHING_TO_INLINE")
inline fun concatThree(prefix: String, mid: String, suffix: String): String = prefix + mid + suffix

/**
 * Mutates the caller's builder and returns all of its accumulated text, not just the appended
 * part: a builder holding "x" with 12 and ':' gives "x12:".
 */
@Suppress("NOTHING_TO_INLINE")
inline fun appendIntChar(sb: StringBuilder, number: Int, c: Char): String = sb.append(number).append(c).toString()

@Suppress("NOTHING_TO_INLINE")
inline fun appendLongString(sb: StringBuilder, number: Long, tail: String): String = sb.append(number).append(tail).toString()

/**
 * The locale changes some mappings, for example a Turkish locale lowercases "I" to a dotless i.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun toLowerLocale(s: String, loc: Locale): String = s.lowercase(loc)

/**
 * Naming args = args spreads the vararg array as the format arguments instead of passing one
 * array; the default locale applies.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun formatArgs(fmt: String, vararg args: Any?): String = String.format(fmt, args = args)

@Suppress("NOTHING_TO_INLINE")
inline fun formatArgsLocale(loc: Locale, fmt: String, vararg args: Any?): String =
    String.format(
        loc,
        fmt,
        args = args,
    )

@Suppress("NOTHING_TO_INLINE")
inline fun newBuilderFrom(seed: String): StringBuilder {
    val sb = StringBuilder()
    sb.append(seed)
    return sb
}

@Suppress("NOTHING_TO_INLINE")
inline fun indicesFrom(
    list: ArrayList<*>,
    startInclusive: Int,
): IntIterator {
    // until excludes list.size, so indices run from startInclusive to size - 1; a start of 3 on a
    // three-element list yields nothing.
    val range = startInclusive until list.size
    return range.iterator()
}

@Suppress("NOTHING_TO_INLINE", "UNUSED_PARAMETER")
inline fun iteratorOf(
    sequence: Sequence<Any?>,
    selector: (Any?) -> Any?,
): Iterator<Any?> = sequence.iterator()

@Composable
@Suppress("NOTHING_TO_INLINE")
inline fun spacerWidth(dp: Float, modifierCompanion: Modifier.Companion) {
    Spacer(modifierCompanion.width(Dp(dp)))
}

@Composable
@Suppress("NOTHING_TO_INLINE")
inline fun spacerHeight(dp: Float, modifierCompanion: Modifier.Companion, groupKey: Int) {
    Spacer(modifierCompanion.height(Dp(dp)))
    // Unlike spacerWidth, this leaves a new replaceable group open after placing the spacer.
    currentComposer.startReplaceableGroup(groupKey)
}

// Closes a group, its node and the two enclosing groups
@Suppress("NOTHING_TO_INLINE")
inline fun endNodeGroups(composer: Composer) {
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}

@Suppress("NOTHING_TO_INLINE")
inline fun castToNull(param: zzey?) {
    // Returns normally only for null; any non-null argument throws ClassCastException, so this
    // works as a check that the value is absent.
    if (param != null) throw ClassCastException()
}

@Suppress("NOTHING_TO_INLINE")
inline fun castToNullObject(param: Any?) {
    if (param != null) throw ClassCastException()
}

/**
 * The result depends only on isTraceInProgress().
 */
@Suppress("NOTHING_TO_INLINE", "UNUSED_PARAMETER")
inline fun isTracing(scope: AnimatedContentScope, entry: NavBackStackEntry): Boolean = isTraceInProgress()

// Closes two nested nodes with their groups and reports whether tracing is active
@Suppress("NOTHING_TO_INLINE")
inline fun endNestedNodeGroupsAndCheckTrace(composer: Composer): Boolean {
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // Tracing is checked only after all eight closing calls have run.
    return isTraceInProgress()
}

@Suppress("NOTHING_TO_INLINE")
@Composable
inline fun consumeViewModel(): Any = LocalRootViewModel.current!!

@Suppress("NOTHING_TO_INLINE")
inline fun concatStringBuilder(seed: String, middle: String, trail: String): String {
    val sb = StringBuilder()
    sb.append(seed).append(middle).append(trail)
    return sb.toString()
}

// Closes two groups, their node and the two enclosing groups
@Suppress("NOTHING_TO_INLINE")
inline fun endTwoGroupsNodeTwoGroups(composer: Composer) {
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}

// Closes two nested nodes with their groups
@Suppress("NOTHING_TO_INLINE")
inline fun endNestedNodeGroups(composer: Composer) {
    // Runs the same closing sequence as endNestedNodeGroupsAndCheckTrace, without the trace check.
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}

// Name of a dependency type; throws for values outside 1..8
fun dependencyTypeName(type: Int): String =
    when (type) {
        // dependencyTypeName(6) returns "TOP", while 0 or 9 fall to else and throw
        // NullPointerException instead of returning.
        1 -> "UNKNOWN"
        2 -> "HORIZONTAL_DIMENSION"
        3 -> "VERTICAL_DIMENSION"
        4 -> "LEFT"
        5 -> "RIGHT"
        6 -> "TOP"
        7 -> "BOTTOM"
        8 -> "BASELINE"
        else -> throw NullPointerException()
    }

// Name of a dependency type; "null" for values outside 1..8
fun dependencyTypeString(type: Int): String =
    when (type) {
        // The else branch returns the four-letter text "null", not a null reference, so the result
        // is never null.
        1 -> "UNKNOWN"
        2 -> "HORIZONTAL_DIMENSION"
        3 -> "VERTICAL_DIMENSION"
        4 -> "LEFT"
        5 -> "RIGHT"
        6 -> "TOP"
        7 -> "BOTTOM"
        8 -> "BASELINE"
        else -> "null"
    }
