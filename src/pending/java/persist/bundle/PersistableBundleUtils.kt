/*
 * Builds PersistableBundle instances and writes untyped values into them. newBundle sizes a bundle
 * by the given capacity. putValue picks a putter from the value's runtime type. Booleans and
 * boolean arrays go through BooleanBundleHelper. Other supported values use the bundle's own
 * putters. Any other type, such as Float, Short or a List, throws IllegalArgumentException that
 * names the key.
 */
package persist.bundle

import android.os.PersistableBundle
import androidx.annotation.DoNotInline
import kotlin.jvm.JvmStatic

object PersistableBundleUtils {
    @JvmStatic
    @DoNotInline
    fun newBundle(capacity: Int): PersistableBundle = PersistableBundle(capacity)

    /**
     * Dispatch manual por tipo dinâmico (instance-of).
     */
    @JvmStatic
    @DoNotInline
    fun putValue(bundle: PersistableBundle, key: String?, value: Any?) {
        when (value) {
            // A null value is stored as a null String entry, so the key is still present
            // afterwards.
            null -> bundle.putString(key, null as String?)
            is Boolean -> BooleanBundleHelper.putBoolean(bundle, key, value)
            is Double -> bundle.putDouble(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is String -> bundle.putString(key, value)
            is BooleanArray -> BooleanBundleHelper.putBooleanArray(bundle, key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is Array<*> -> {
                // componentType is never null here because value is a Java array. The check below
                // uses the array's declared element type, not its contents.
                val componentType = value.javaClass.componentType!!
                // arrayOf<Any>("a") has element type Object and is rejected, while
                // arrayOf<String?>(null) passes.
                if (String::class.java.isAssignableFrom(componentType)) {
                    @Suppress("UNCHECKED_CAST")
                    val stringArray = value as Array<String?>
                    bundle.putStringArray(key, stringArray)
                } else {
                    throw IllegalArgumentException(
                        "Illegal value array type ${componentType.canonicalName} for key \"$key\""
                    )
                }
            }
            else -> throw IllegalArgumentException(
                "Illegal value type ${value.javaClass.canonicalName} for key \"$key\""
            )
        }
    }
}
