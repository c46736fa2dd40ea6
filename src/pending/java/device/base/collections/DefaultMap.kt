package device.base.collections

class DefaultMap<K, V>(
  override val map: MutableMap<K, V>,
  private val default: (K) -> V,
) : MutableMap<K, V> by map,
  DateDrawBehind<K, V> {

  // A key that is present with a null value keeps its null; only absent keys fall back to the default.
  @Suppress("UNCHECKED_CAST")
  override fun getOrImplicitDefault(key: K): V = map[key] ?: if (key in map) null as V else default(key)

  /**
   * Equality, hashing and text come only from the wrapped map, so the default function never
   * affects comparison.
   */
  override fun equals(other: Any?): Boolean = map.equals(other)

  override fun hashCode(): Int = map.hashCode()

  override fun toString(): String = map.toString()
}
